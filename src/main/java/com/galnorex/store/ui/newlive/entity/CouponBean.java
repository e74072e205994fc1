/*
 * Describes one coupon with its store id, coupon id, name, face value and is_self value, all as
 * strings, plus a boolean choose flag.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /**
     * coupon_id : 1
     * cname : 测试
     * face_money : 10
     * is_self : 0
     */

    private String store_id;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    private String coupon_id;
    private String cname;
    private String face_money;
    private String is_self;
    /**
     * Starts false and changes only through the constructor or setChoose.
     */
    private boolean choose = false;

    /**
     * The only constructor sets the name, face value, is_self and choose. coupon_id and store_id
     * stay null until their setters run, so toString shows them as null.
     */
    public CouponBean(String cname, String face_money, String is_self, boolean choose) {
        this.cname = cname;
        this.face_money = face_money;
        this.is_self = is_self;
        this.choose = choose;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getFace_money() {
        return face_money;
    }

    public void setFace_money(String face_money) {
        this.face_money = face_money;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public String toString() {
        // Includes all six fields, which makes it easy to check which ones a parsed or constructed
        // coupon actually has.
        return "CouponBean{" +
                "store_id='" + store_id + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                ", cname='" + cname + '\'' +
                ", face_money='" + face_money + '\'' +
                ", is_self='" + is_self + '\'' +
                ", choose=" + choose +
                '}';
    }
}
