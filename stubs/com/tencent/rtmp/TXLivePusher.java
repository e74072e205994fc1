/*
 * Stand-in for Tencent LiteAV's TXLivePusher (com.tencent.rtmp), the camera and RTMP pusher.
 * Plain stand-in: no camera, encoder or network; it keeps the pusher's state (config, quality,
 * beauty, preview, BGM, mute...) and reports BGM start through the main looper. A push needs a
 * licence and the licence server (TXLiveBase) refuses every one, so startPusher returns the
 * licence failure code -5 and no push starts.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    /** startPusher result: the licence check failed. */
    private static final int ERR_LICENCE_CHECK_FAIL = -5;

    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int errCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private OnBGMNotify bgmNotify;
    private TXCloudVideoView previewView;
    private int videoQuality;
    private boolean adjustBitrate;
    private boolean adjustResolution;
    private int renderRotation;
    private Bitmap filter;
    private String pushUrl;
    private boolean pushing;
    private boolean pushPaused;
    private boolean frontCamera = true;
    private boolean mute;
    private String bgmPath;
    private boolean bgmPaused;
    private float bgmVolume = 1f;
    private float micVolume = 1f;
    private int reverb;
    private int voiceChangerType;

    public TXLivePusher(Context context) {
        this.context = context;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
        this.adjustBitrate = adjustBitrate;
        this.adjustResolution = adjustResolution;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        beautyManager.setBeautyStyle(style);
        beautyManager.setBeautyLevel(beautyLevel);
        beautyManager.setWhitenessLevel(whiteningLevel);
        beautyManager.setRuddyLevel(ruddyLevel);
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setFilter(Bitmap bitmap) {
        filter = bitmap;
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void setBGMNofify(OnBGMNotify notify) {
        bgmNotify = notify;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Returns 0 when the push starts, -5 when the licence check fails. */
    public int startPusher(String url) {
        if (!TXLiveBase.getInstance().isLicenceValid()) {
            return ERR_LICENCE_CHECK_FAIL;
        }
        pushUrl = url;
        pushing = true;
        pushPaused = false;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        pushPaused = false;
        pushUrl = null;
    }

    public void pausePusher() {
        if (pushing) {
            pushPaused = true;
        }
    }

    public void resumePusher() {
        if (pushing) {
            pushPaused = false;
        }
    }

    /**
     * Only onBGMStart is ever posted, and a stopBGM that runs before the post drops it.
     * onBGMProgress and onBGMComplete never arrive here, whereas the SDK reports progress while
     * the music plays and completion when it ends.
     */
    public void playBGM(String path) {
        bgmPath = path;
        bgmPaused = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnBGMNotify current = bgmNotify;
                if (current != null && bgmPath != null) {
                    current.onBGMStart();
                }
            }
        });
    }

    public void stopBGM() {
        bgmPath = null;
        bgmPaused = false;
    }

    public void pauseBGM() {
        if (bgmPath != null) {
            bgmPaused = true;
        }
    }

    public void resumeBGM() {
        if (bgmPath != null) {
            bgmPaused = false;
        }
    }

    public void setBGMVolume(float volume) {
        bgmVolume = volume;
    }

    public void setMicVolume(float volume) {
        micVolume = volume;
    }

    public void setReverb(int type) {
        reverb = type;
    }

    public void setVoiceChangerType(int type) {
        voiceChangerType = type;
    }
}
