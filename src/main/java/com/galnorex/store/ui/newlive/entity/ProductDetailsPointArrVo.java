package com.galnorex.store.ui.newlive.entity;

/**
 * One points line of a product: its label and the number of points.
 */
public class ProductDetailsPointArrVo {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
