package com.galnorex.store.utils;

import android.content.Context;
import android.util.SparseArray;

import com.galnorex.store.constants.MLUserConfig;
import com.qq.e.comm.pi.AdData;

/**
 * Checks and conversions shared by the screens.
 */
public class CommonUtil {

    /** Taps on the same view closer together than this are repeats. */
    private static final long FAST_CLICK_MS = 1000;
    private static final SparseArray<Long> lastClicks = new SparseArray<>();

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True when the view with this id was tapped less than a second ago. */
    public static boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(viewId);
        lastClicks.put(viewId, now);
        return last != null && now - last < FAST_CLICK_MS;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkMobileNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 6 to 16 characters, no spaces. */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("\\S{6,16}");
    }

    /** The six-digit SMS code. */
    public static boolean checkVCode(CharSequence code) {
        return code != null && code.toString().matches("\\d{6}");
    }

    public static boolean isLogin(Context context) {
        return MLUserConfig.getInstance().isLogin();
    }

    /** For the ad logs: the video ad's player as text, or "no video" for an ad without one. */
    public static String getVideoInfo(AdData.VideoPlayer player) {
        return player == null ? "no video" : String.valueOf(player);
    }
}
