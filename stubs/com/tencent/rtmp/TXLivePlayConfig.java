/*
 * Stand-in for Tencent LiteAV's TXLivePlayConfig (com.tencent.rtmp): the player settings the
 * app sets, kept as values.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    private boolean enableMessage;
    private boolean autoAdjustCacheTime;
    private float maxAutoAdjustCacheTime;
    private float minAutoAdjustCacheTime;

    public void setEnableMessage(boolean enable) {
        enableMessage = enable;
    }

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }
}
