/*
 * Stand-in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku.danmaku.parser): the
 * source of the initial items (parse()), and the displayer the view sets on it in prepare().
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    private IDisplayer displayer;

    protected abstract Danmakus parse();

    /** Called by the view on prepare: parses with the given displayer. */
    public Danmakus load(IDisplayer displayer) {
        this.displayer = displayer;
        Danmakus danmakus = parse();
        return danmakus != null ? danmakus : new Danmakus();
    }

    public IDisplayer getDisplayer() {
        return displayer;
    }
}
