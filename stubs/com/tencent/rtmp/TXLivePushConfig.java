/*
 * Stand-in for Tencent LiteAV's TXLivePushConfig (com.tencent.rtmp): the pusher settings the app
 * sets, kept as values.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    private int videoResolution;
    private int hardwareAcceleration;
    private int homeOrientation;
    private Bitmap pauseImg;
    private int pauseTime;
    private int pauseFps;
    private int pauseFlag;
    private int videoEncodeGop;
    private boolean touchFocus = true;

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        pauseTime = time;
        pauseFps = fps;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setVideoEncodeGop(int seconds) {
        videoEncodeGop = seconds;
    }

    public void setTouchFocus(boolean enable) {
        touchFocus = enable;
    }
}
