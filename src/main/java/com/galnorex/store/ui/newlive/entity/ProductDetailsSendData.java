package com.galnorex.store.ui.newlive.entity;

/**
 * Where a product ships from and who sends it.
 */
public class ProductDetailsSendData {
    private String address;
    private String send_name;

    public String getAddress() {
        return address;
    }

    public String getSend_name() {
        return send_name;
    }
}
