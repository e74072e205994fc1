package com.galnorex.store.ui.newlive.entity;

/**
 * One buy button of the product page: type (self_buy, peerpay_buy, send_other, add_cart or
 * no_buy) and label.
 */
public class ProductDetailSpayBtnArrVo {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
