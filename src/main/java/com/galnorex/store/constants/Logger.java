/*
 * Each method body is empty, so calls with any message, null included, do nothing.
 */
package com.galnorex.store.constants;

/**
 * 日志工具类，当前不输出任何日志
 */
public class Logger {
    private static final String TAG = "ML";

    public static void d(String msg) {
    }

    public static void e(String msg) {
    }

    public static void i(String msg) {
    }
}
