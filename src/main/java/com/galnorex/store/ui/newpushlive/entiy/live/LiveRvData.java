/*
 * Pairs two strings, blueString and grayString, which are set through the constructor and can be
 * replaced through setters; nothing here checks either for null.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

public class LiveRvData {
    private String blueString;
    private String grayString;

    public LiveRvData(String blueString, String grayString) {
        this.blueString = blueString;
        this.grayString = grayString;
    }

    public String getBlueString() {
        return blueString;
    }

    public void setBlueString(String blueString) {
        this.blueString = blueString;
    }

    public String getGrayString() {
        return grayString;
    }

    public void setGrayString(String grayString) {
        this.grayString = grayString;
    }
}
