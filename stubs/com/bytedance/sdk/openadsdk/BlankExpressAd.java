/*
 * Part of the stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry
 * serves: one blank express ad (see TTNativeExpressAd for what it reports and when).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Draws the ad locally instead of fetching a creative from Pangle's servers as the real SDK does:
 * a light-gray frame with the label 广告 and a × that reports "不感兴趣" at position 0. Its height is
 * the slot's height converted from dp, or wrap-content when that height is 0 or less. Callbacks
 * are posted to the main thread, and onAdShow fires at most once, after a listener is set and the
 * view is attached and shown.
 */
class BlankExpressAd implements TTNativeExpressAd {

    private static final int IMAGE_MODE_LARGE_IMG = 3;
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shown;

    BlankExpressAd(Context context, AdSlot slot) {
        width = slot.expressViewWidth;
        height = slot.expressViewHeight;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        int heightPx = height > 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                height, context.getResources().getDisplayMetrics()) : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.DKGRAY);
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "不感兴趣");
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, INTERACTION_TYPE_BROWSER);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                main.post(() -> reportShown());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void reportShown() {
        if (!shown && listener != null && view.isShown()) {
            shown = true;
            listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
        }
    }

    @Override
    public int getImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
        if (view.isAttachedToWindow()) {
            main.post(() -> reportShown());
        }
    }

    @Override
    public void render() {
        main.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    @Override
    public void destroy() {
        main.removeCallbacksAndMessages(null);
        listener = null;
        dislikeCallback = null;
    }
}
