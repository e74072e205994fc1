package com.galnorex.store.ui.newlive.entity;

/**
 * Whether the product takes part in an activity, a coupon or a game; each flag is the text "true"
 * or "false".
 */
public class ACG {
    private String activity;
    private String coupon;
    private String game;

    public String getActivity() {
        return activity;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getGame() {
        return game;
    }
}
