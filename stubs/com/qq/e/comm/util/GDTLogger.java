/*
 * Stand-in for the GDT ad SDK's logger (com.qq.e.comm.util.GDTLogger), which no registry serves:
 * writes to the Android log.
 */
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {

    private static final String TAG = "gdt_ad_mob";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
