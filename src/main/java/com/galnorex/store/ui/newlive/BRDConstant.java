package com.galnorex.store.ui.newlive;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts between the checkout screens, kept inside this app: the checkout reloads on
 * ORDER_FOR_GOODS_ACTIVITY_BRD (sent after the default address changed), and the order lists
 * are told to refresh after an order was paid or submitted.
 */
public class BRDConstant {

    public static final String ORDER_FOR_GOODS_ACTIVITY_BRD = "com.galnorex.store.ORDER_FOR_GOODS_ACTIVITY_BRD";
    private static final String ALL_ORDER_ACTIVITY_BRD = "com.galnorex.store.ALL_ORDER_ACTIVITY_BRD";

    public static void orderForGoodsActivityBRD(Context context) {
        send(context, ORDER_FOR_GOODS_ACTIVITY_BRD);
    }

    public static void allOrderActivityBRD(Context context) {
        send(context, ALL_ORDER_ACTIVITY_BRD);
    }

    private static void send(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
