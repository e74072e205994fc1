/*
 * Stand-in for Tencent LiteAV's TXLivePlayer (com.tencent.rtmp), a stream player. This plain
 * stand-in decodes nothing: it keeps the player's state (URL, type, playing/paused, position,
 * view, config) and, as the real player does, reports PLAY_EVT_PLAY_BEGIN to its listener
 * through the main looper once a valid URL starts playing.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private static final int PLAY_TYPE_LIVE_RTMP = 0;
    private static final int PLAY_TYPE_MAX = PLAY_TYPE_VOD_MP4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private TXLivePlayConfig config;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private boolean hardwareDecode;
    private int renderMode;
    private String url;
    private int playType;
    private boolean started;
    private boolean paused;
    private int position;

    public TXLivePlayer(Context context) {
        this.context = context;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /**
     * Returns 0 when playing starts, -1 for an empty URL, -2 for a URL that does not fit the
     * type (RTMP type needs rtmp://, the others http:// or https://), -3 for an unknown type.
     */
    public int startPlay(String playUrl, int type) {
        if (playUrl == null || playUrl.trim().isEmpty()) {
            return -1;
        }
        if (type < PLAY_TYPE_LIVE_RTMP || type > PLAY_TYPE_MAX) {
            return -3;
        }
        String lower = playUrl.trim().toLowerCase();
        boolean fits = type == PLAY_TYPE_LIVE_RTMP
                ? lower.startsWith("rtmp://")
                : lower.startsWith("http://") || lower.startsWith("https://");
        if (!fits) {
            return -2;
        }
        mainHandler.removeCallbacksAndMessages(null);
        url = playUrl.trim();
        playType = type;
        started = true;
        paused = false;
        position = 0;
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
        return 0;
    }

    public void stopPlay(boolean clearLastFrame) {
        mainHandler.removeCallbacksAndMessages(null);
        started = false;
        paused = false;
        position = 0;
    }

    public void pause() {
        if (started) {
            paused = true;
        }
    }

    public void resume() {
        if (started) {
            paused = false;
        }
    }

    public boolean isPlaying() {
        return started && !paused;
    }

    public void seek(int seconds) {
        if (started) {
            position = Math.max(0, seconds);
        }
    }

    private void report(final int event, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener current = listener;
                if (current != null && started) {
                    Bundle param = new Bundle();
                    param.putString("EVT_MSG", message);
                    current.onPlayEvent(event, param);
                }
            }
        });
    }
}
