/*
 * Stand-in for Tencent LiteAV's TXBeautyManager (com.tencent.liteav.beauty), the beauty filter
 * of a pusher. Plain stand-in: it keeps the style and levels; nothing is rendered.
 */
package com.tencent.liteav.beauty;

public class TXBeautyManager {

    private int beautyStyle;
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddyLevel;

    public void setBeautyStyle(int style) {
        beautyStyle = style;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(int level) {
        whitenessLevel = level;
    }

    public void setRuddyLevel(int level) {
        ruddyLevel = level;
    }
}
