/*
 * Pairs an ad display switch with a text for the ad's position; both are strings that are stored
 * and returned unchanged, with no parsing.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * A new instance has both fields null until their setters run.
 */
public class ProductDetailsCustomFieldAdVo implements Serializable {
    // 页面是否有显示
    private String page_has_ad;
    // 广告版位简介
    private String position;

    public String getPage_has_ad() {
        return page_has_ad;
    }

    public void setPage_has_ad(String page_has_ad) {
        this.page_has_ad = page_has_ad;
    }


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
