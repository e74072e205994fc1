package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * One SKU of a product. properties joins "pid:vid" pairs with ";" in property order.
 */
public class SkuListBean implements Serializable {
    private String sku_id;
    private String properties;
    private String price;
    private String quantity;

    public String getSku_id() {
        return sku_id;
    }

    public String getProperties() {
        return properties;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }
}
