/*
 * Holds a claimable coupon as Gson reads it, with getters only. Each field is text, so amounts and
 * times must be parsed before any arithmetic.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * A store coupon the user may claim. start_time and end_time are Unix seconds as text.
 */
public class CouponUser implements Serializable {
    private String coupon_id;
    private String name;
    private String number;
    private String face_money;
    private String limit_money;
    /**
     * Holds seconds, not milliseconds, so multiply by 1000 before building a java.util.Date. For
     * example, "60" becomes 60000 ms.
     */
    private String start_time;
    private String end_time;
    private String desc;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getFace_money() {
        return face_money;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDesc() {
        return desc;
    }
}
