package com.galnorex.store.ui.newpushlive.util;

import android.content.Context;

import com.galnorex.store.ui.newlive.util.SizeUtil;

/**
 * Size conversions of the anchor screens; the work is SizeUtil's.
 */
public class UtilsMethod {

    /** dp to pixels on this screen. */
    public static int dip2px(Context context, int dpValue) {
        return SizeUtil.dip2px(context, dpValue);
    }
}
