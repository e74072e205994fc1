/*
 * Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget): a plain View
 * that keeps the items added and scrolls each across from right to left, starting at its time on
 * the danmaku timer, in the first free row, drawn by the context's cache stuffer.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /** Time (ms) an item takes to cross the view at speed factor 1. */
    private static final long SCROLL_DURATION = 4000;

    private static class Item {
        final BaseDanmaku danmaku;
        int row = -1;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean paused = true;
    private long elapsedBeforeResume;
    private long resumedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        final float density = getResources().getDisplayMetrics().density;
        // The parser runs on the calling thread here, where DanmakuFlameMaster parses on its draw
        // thread.
        List<BaseDanmaku> parsed = parser.load(new IDisplayer() {
            @Override
            public float getDensity() {
                return density;
            }
        }).getItems();
        for (BaseDanmaku danmaku : parsed) {
            addDanmaku(danmaku);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        // Only switches the view's layer type here; in DanmakuFlameMaster the flag decides whether
        // items are drawn from cached bitmaps.
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** Starts the danmaku timer from 0. */
    @Override
    public void start() {
        elapsedBeforeResume = 0;
        paused = true;
        resume();
    }

    @Override
    public void resume() {
        if (paused) {
            paused = false;
            resumedAt = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public long getCurrentTime() {
        return paused ? elapsedBeforeResume : elapsedBeforeResume + SystemClock.uptimeMillis() - resumedAt;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (config == null || item == null) {
            return;
        }
        if (config.duplicateMergingEnabled) {
            for (Item other : items) {
                if (TextUtils.equals(String.valueOf(other.danmaku.text), String.valueOf(item.text))) {
                    return;
                }
            }
        }
        items.add(new Item(item));
        invalidate();
    }

    /** Stops the timer and drops the items, handing each back to the cache stuffer's proxy. */
    @Override
    public void release() {
        paused = true;
        for (Item item : items) {
            if (config != null && config.cacheStufferProxy != null) {
                config.cacheStufferProxy.releaseResource(item.danmaku);
            }
        }
        items.clear();
    }

    /**
     * Timing, layout and drawing all run here on the UI thread, once per frame while not paused,
     * where DanmakuFlameMaster's DanmakuView does them on its own draw-handler thread.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        int width = getWidth();
        long duration = (long) (SCROLL_DURATION / (config.scrollSpeedFactor > 0 ? config.scrollSpeedFactor : 1));
        boolean hadItems = !items.isEmpty();
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            BaseDanmaku d = item.danmaku;
            if (now < d.getTime()) {
                continue;
            }
            // Every item is placed as a right-to-left scroller in a row counted from the top,
            // whatever its type, where the library also lays out fixed top and bottom items.
            float left = left(d, now, width, duration);
            if (left + d.paintWidth < 0 && item.row >= 0) {
                it.remove();
                if (config.cacheStufferProxy != null) {
                    config.cacheStufferProxy.releaseResource(d);
                }
                continue;
            }
            setUpPaint(d);
            if (item.row < 0) {
                if (config.cacheStufferProxy != null) {
                    config.cacheStufferProxy.prepareDrawing(d, false);
                }
                config.cacheStuffer.measure(d, paint);
                item.row = freeRow(item, now, width, duration);
                if (callback != null) {
                    callback.danmakuShown(d);
                }
            }
            config.cacheStuffer.drawDanmaku(d, canvas, left, item.row * d.paintHeight, paint);
        }
        if (!items.isEmpty()) {
            if (!paused) {
                postInvalidateOnAnimation();
            }
        } else if (hadItems && callback != null) {
            callback.drawingFinished();
        }
    }

    private void setUpPaint(BaseDanmaku d) {
        paint.setTextSize(d.textSize > 0 ? d.textSize : 16 * getResources().getDisplayMetrics().density);
        paint.setStrokeWidth(config.danmakuStyleValue);
        paint.setColor(d.textColor);
    }

    private float left(BaseDanmaku d, long now, int width, long duration) {
        float progress = (float) (now - d.getTime()) / duration;
        return width - progress * (width + Math.max(d.paintWidth, 0));
    }

    /** The first row whose last item has fully entered the view, else the row whose last item is furthest in. */
    private int freeRow(Item item, long now, int width, long duration) {
        int rows = Math.max(1, (int) (getHeight() / Math.max(item.danmaku.paintHeight, 1)));
        float[] tails = new float[rows];
        for (Item other : items) {
            if (other != item && other.row >= 0 && other.row < rows) {
                BaseDanmaku o = other.danmaku;
                tails[other.row] = Math.max(tails[other.row], left(o, now, width, duration) + o.paintWidth);
            }
        }
        int best = 0;
        for (int row = 0; row < rows; row++) {
            if (tails[row] <= width) {
                return row;
            }
            if (tails[row] < tails[best]) {
                best = row;
            }
        }
        return best;
    }
}
