/*
 * Stand-in for the GDT ad SDK's RewardVideoAD (com.qq.e.ads.rewardvideo), which no registry
 * serves. Ads are a service that is not rebuilt: loadAD always gets a blank ad, and showAD plays
 * it through at once and rewards: onADShow, onADExpose, onReward, onVideoComplete, onADClose.
 * Events come on the main thread, after the call that caused them.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private static final long VALID_MS = 30 * 60 * 1000L;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * When the loaded ad stops being showable, on the SystemClock.elapsedRealtime clock.
     */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown || SystemClock.elapsedRealtime() >= expireTimestamp) {
            main.post(() -> listener.onError(new AdError(4014, "没有可展示的广告，请先加载广告")));
            return;
        }
        shown = true;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
