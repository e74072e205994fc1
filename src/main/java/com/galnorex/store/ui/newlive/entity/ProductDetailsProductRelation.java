/*
 * Holds one related product with getters only. price, original_price and sales are text, so any
 * arithmetic or comparison on them needs parsing first.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * A product of the same store, shown under the product page.
 */
public class ProductDetailsProductRelation implements Serializable {
    private String product_id;
    private String name;
    private String image;
    private String price;
    private String original_price;
    private String sales;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getSales() {
        return sales;
    }
}
