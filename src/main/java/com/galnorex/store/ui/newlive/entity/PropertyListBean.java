package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * A name and value pair: a chosen SKU property of a cart line, or a buyer message of an order
 * line.
 */
public class PropertyListBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
