package com.galnorex.store.ui.newlive.entity;

/**
 * One trust badge of a product. type is RZ (certified), 7D (seven-day return), DB (guaranteed) or
 * MD (store).
 */
public class CreditArr {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
