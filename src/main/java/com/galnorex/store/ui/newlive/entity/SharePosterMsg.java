package com.galnorex.store.ui.newlive.entity;

import java.util.List;

/**
 * What a share poster shows besides its QR code (getPosterMsg): the sharer's avatar and nickname
 * and the store's newest products.
 */
public class SharePosterMsg {
    private String avatar;
    private String nickname;
    private List<ProductListBean> new_products;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public List<ProductListBean> getNew_products() {
        return new_products;
    }
}
