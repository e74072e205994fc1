package com.galnorex.store.ui.newlive.entity;

/**
 * One entry of the product browsing history: the product, its picture and price, and when it was
 * viewed.
 */
public class ShopPersonalCenterProductListVo {
    private String product_id;
    private String name;
    private String image;
    private String time;
    private String price;

    public ShopPersonalCenterProductListVo(String product_id, String name, String image, String time, String price) {
        this.product_id = product_id;
        this.name = name;
        this.image = image;
        this.time = time;
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }
}
