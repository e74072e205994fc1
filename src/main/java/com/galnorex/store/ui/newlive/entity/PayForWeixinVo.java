package com.galnorex.store.ui.newlive.entity;

/**
 * Answer of a WeChat or Alipay order submit; total_fee is the amount in cents.
 */
public class PayForWeixinVo {
    private String total_fee;

    public String getTotal_fee() {
        return total_fee;
    }
}
