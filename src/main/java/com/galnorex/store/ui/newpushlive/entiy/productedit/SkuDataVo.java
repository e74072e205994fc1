/*
 * Holds one SKU's values, all as strings, and is Serializable so it can travel inside Android
 * intents and bundles. Only sku_id, price and quantity have both a getter and a setter.
 * change_price_name has only a setter.
 */
package com.galnorex.store.ui.newpushlive.entiy.productedit;

import java.io.Serializable;

/**
 * One SKU of a product. properties reads "pid:vid;pid:vid"; property_name is its readable label.
 */
public class SkuDataVo implements Serializable {

    private String sku_id;
    /**
     * Price and quantity are stored as text, not numbers, so a caller that computes with them must
     * parse them and handle text that is not a number.
     */
    private String price;
    private String quantity;
    private String saleqty;
    private String property_name;
    private String properties;
    private String change_price_name;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSaleqty() {
        return saleqty;
    }

    public String getProperty_name() {
        return property_name;
    }

    public String getProperties() {
        return properties;
    }

    public void setChange_price_name(String change_price_name) {
        this.change_price_name = change_price_name;
    }
}
