package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * One buy record of a product: when, how many, and the buyer's avatar and nickname.
 */
public class ProductBuyListOrderVo implements Serializable {
    private String add_time;
    private String pro_num;
    private String avatar;
    private String nickname;

    public String getAdd_time() {
        return add_time;
    }

    public String getPro_num() {
        return pro_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
