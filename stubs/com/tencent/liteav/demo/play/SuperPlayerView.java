/*
 * Stand-in for the Tencent LiteAV SuperPlayer demo module's SuperPlayerView (a video player view).
 * No video is decoded: it keeps the model (URL, title), the play mode and the play state, shows
 * the title, the state and the URL, and has a control bar (play/pause, full screen) that a tap on
 * the view shows or hides; both are reported to the IBottomControlListener.
 * Play state: 0 nothing loaded, 1 playing, 2 paused by the user. onPause/onResume (the activity's
 * life) suspend and resume playback without changing the play state, so a paused video stays
 * paused when the page comes back. Play mode: 1 window, 2 full screen (3, the floating window,
 * is never entered).
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.listener.IBottomControlListener;

public class SuperPlayerView extends FrameLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int MODE_WINDOW = 1;
    private static final int MODE_FULLSCREEN = 2;

    private final TextView tvTitle;
    private final TextView tvState;
    private final LinearLayout llControls;
    private final TextView btnPlayPause;

    private String url;
    private int playState = STATE_NONE;
    private int playMode = MODE_WINDOW;
    private boolean suspended;
    private boolean useLoading;
    private IBottomControlListener bottomControlListener;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setPadding(24, 24, 24, 24);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        tvState = new TextView(context);
        tvState.setTextColor(Color.WHITE);
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        llControls = new LinearLayout(context);
        llControls.setOrientation(LinearLayout.HORIZONTAL);
        llControls.setBackgroundColor(Color.parseColor("#80000000"));
        llControls.setVisibility(GONE);
        btnPlayPause = controlButton(context, "暂停");
        btnPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playState == STATE_PLAYING) {
                    playState = STATE_PAUSED;
                } else if (playState == STATE_PAUSED) {
                    playState = STATE_PLAYING;
                }
                showState();
            }
        });
        TextView btnFullScreen = controlButton(context, "全屏");
        btnFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playMode = playMode == MODE_FULLSCREEN ? MODE_WINDOW : MODE_FULLSCREEN;
                if (bottomControlListener != null) {
                    bottomControlListener.onFullScreen();
                }
            }
        });
        llControls.addView(btnPlayPause);
        llControls.addView(btnFullScreen);
        addView(llControls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // A tap on the picture shows or hides the control bar.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = llControls.getVisibility() != VISIBLE;
                llControls.setVisibility(show ? VISIBLE : GONE);
                if (bottomControlListener != null) {
                    bottomControlListener.onViewState(show);
                }
            }
        });
        showState();
    }

    private static TextView controlButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(32, 24, 32, 24);
        button.setClickable(true);
        return button;
    }

    private void showState() {
        if (playState == STATE_NONE) {
            tvState.setText(useLoading ? "加载中..." : "");
        } else {
            boolean playing = playState == STATE_PLAYING && !suspended;
            tvState.setText((playing ? "播放中" : "已暂停") + "\n" + url);
        }
        btnPlayPause.setText(playState == STATE_PLAYING ? "暂停" : "播放");
    }

    public void setUseLoading(boolean useLoading) {
        this.useLoading = useLoading;
        showState();
    }

    public void setOnBottomControlListener(IBottomControlListener listener) {
        bottomControlListener = listener;
    }

    /** Loads url and starts playing it. */
    public void playWithModel(String url, String title) {
        this.url = url;
        tvTitle.setText(title);
        playState = STATE_PLAYING;
        suspended = false;
        showState();
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getPlayState() {
        return playState;
    }

    /** The page goes to the background: playback stops until onResume. */
    public void onPause() {
        suspended = true;
        showState();
    }

    public void onResume() {
        suspended = false;
        showState();
    }

    /** Stops playback and lets go of the loaded video. */
    public void release() {
        url = null;
        playState = STATE_NONE;
        suspended = false;
        showState();
    }

    /** Back to the initial view: no title, window mode, control bar hidden. */
    public void resetPlayer() {
        release();
        tvTitle.setText("");
        playMode = MODE_WINDOW;
        llControls.setVisibility(GONE);
    }
}
