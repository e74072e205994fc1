/*
 * Stand-in for Tencent LiteAV's TXLiveBase (com.tencent.rtmp), here only the licence set-up. It
 * stands in for Tencent's licence server, which refuses every licence: whatever URL, key, setting
 * or date, no licence is ever valid, so TXLivePusher.startPusher fails with the licence error.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

public class TXLiveBase {

    private static final String TAG = "TXLiveBase";
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    private String licenceUrl;
    private String licenceKey;

    private TXLiveBase() {
    }

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
        Log.w(TAG, "licence refused: " + licenceUrl);
    }

    /** The licence server refuses every licence. */
    boolean isLicenceValid() {
        return false;
    }
}
