/*
 * Stand-in for DanmakuFlameMaster's IDanmakuView (master.flame.danmaku.controller): the calls the
 * app makes on its danmaku view (implemented by master.flame.danmaku.ui.widget.DanmakuView).
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void setCallback(DrawHandler.Callback callback);

    void prepare(BaseDanmakuParser parser, DanmakuContext context);

    void enableDanmakuDrawingCache(boolean enable);

    void start();

    void show();

    void hide();

    boolean isShown();

    boolean isPaused();

    void resume();

    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);

    void release();
}
