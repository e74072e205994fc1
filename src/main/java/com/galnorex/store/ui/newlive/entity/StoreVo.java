package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * The store of an order or a coupon list.
 */
public class StoreVo implements Serializable {
    private String logo;
    private String name;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }
}
