package com.galnorex.store.ui.newlive.entity;

/**
 * One value cell of the buy dialog's property grids: the property id, the value id and the cell's
 * state (1 selectable, 2 not offered by any SKU that fits the other choices, 3 selected).
 */
public class AlertDialogShoppingVo {
    private String pid;
    private String vid;
    private int state;

    public AlertDialogShoppingVo(String pid, String vid, int state) {
        this.pid = pid;
        this.vid = vid;
        this.state = state;
    }

    public String getPid() {
        return pid;
    }

    public String getVid() {
        return vid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
