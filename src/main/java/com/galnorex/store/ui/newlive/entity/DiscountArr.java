package com.galnorex.store.ui.newlive.entity;

/**
 * One promotion line of a product: its title and an HTML message.
 */
public class DiscountArr {
    private String name;
    private String msg;

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}
