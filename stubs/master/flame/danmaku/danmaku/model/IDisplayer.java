/*
 * Stand-in for DanmakuFlameMaster's IDisplayer (master.flame.danmaku.danmaku.model): what the
 * parser reports about the screen the danmaku view draws on.
 */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    float getDensity();
}
