/*
 * A danmaku renderer that draws each item over a translucent black rounded background and draws no
 * text stroke. The background rectangle spans the item's measured size, inset 5dp at the top and
 * bottom.
 */
package com.galnorex.store.ui.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/**
 * 圆角背景
 */
public class RoundBackgroundCacheStuffer extends SpannedCacheStuffer {

    /**
     * One paint is shared across all background draws and reconfigured on each call.
     */
    final Paint paint = new Paint();
    Context context;

    public RoundBackgroundCacheStuffer(Context context) {
        this.context = context;
    }

    @Override
    public void drawStroke(BaseDanmaku danmu, String lineText, Canvas canvas, float left, float top, Paint paint) {

    }

    @Override
    protected void drawBackground(BaseDanmaku danmu, Canvas canvas, float left, float top) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAlpha(110);
        paint.setAntiAlias(true);//抗锯齿
        // With density 3, dp2px(5) gives 15, so the rectangle is inset 15px at the top and the
        // bottom.
        RectF rect = new RectF(left, top + dp2px(5), left + danmu.paintWidth, top + danmu.paintHeight - dp2px(5));
        canvas.drawRoundRect(rect, dp2px(100), dp2px(100), paint);//第二个参数是x半径，第三个参数是y半径
    }

    /**
     * dp转px
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 100dp at density 2.5 gives
        // 250.5, which becomes 250.
        return (int) (dpValue * scale + 0.5f);
    }
}
