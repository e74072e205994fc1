package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * One picture of a product.
 */
public class ProductDetailsProductImagesVo implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
