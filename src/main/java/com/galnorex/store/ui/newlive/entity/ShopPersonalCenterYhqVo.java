/*
 * Bundles a StoreVo, a list of CouponUser entries and a next_page text, each with a plain getter
 * and setter. The list is stored and returned by reference and is null until set, so callers
 * should check it before iterating.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺个人中心优惠券实体类
 */
public class ShopPersonalCenterYhqVo implements Serializable {
    private StoreVo store;
    public StoreVo getStore() {
        return store;
    }

    public void setStore(StoreVo store) {
        this.store = store;
    }
    public List<CouponUser> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponUser> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    private List<CouponUser> coupon_list;
    private String next_page;

}
