/*
 * Process-wide mutable static fields shared by the live-push code; only StoreId starts with a
 * value.
 */
package com.galnorex.store.ui.newpushlive;

public class Constant {

    public static String uid;
    public static String ticket;
    public static String openid;
    public static boolean isShanghuLogin;

    public static String StoreId = "1451";
    public static String IMAppID;

}
