package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * Postage range of a product on a postage template.
 */
public class PostageTpl implements Serializable {
    private String min;
    private String max;

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }
}
