/*
 * Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku.danmaku.model.android):
 * draws an item's (possibly spanned) single-line text: background, then stroke, then the text and
 * a border when the item has a border colour. Subclasses override drawBackground and drawStroke.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text, 0, text.length()) + 2 * danmaku.padding;
        danmaku.paintHeight = fm.descent - fm.ascent + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        drawBackground(danmaku, canvas, left, top);
        String lineText = danmaku.text == null ? "" : danmaku.text.toString();
        float x = left + danmaku.padding;
        float y = top + danmaku.padding - paint.getFontMetrics().ascent;
        drawStroke(danmaku, lineText, canvas, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(danmaku.textColor);
        canvas.drawText(lineText, x, y, paint);
        if (danmaku.borderColor != 0) {
            Paint border = new Paint();
            border.setStyle(Paint.Style.STROKE);
            border.setColor(danmaku.borderColor);
            canvas.drawRect(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight, border);
        }
    }

    /** Outlines the text in the item's shadow colour (none when it is 0), with the paint's stroke width. */
    public void drawStroke(BaseDanmaku danmu, String lineText, Canvas canvas, float left, float top, Paint paint) {
        if (danmu.textShadowColor == 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(danmu.textShadowColor);
        canvas.drawText(lineText, left, top, paint);
    }

    /** Draws behind the item; nothing by default. */
    protected void drawBackground(BaseDanmaku danmu, Canvas canvas, float left, float top) {
    }
}
