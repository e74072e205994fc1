package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * One pay method of the checkout: its label and type (weixin, alipay, offline, ponit or test).
 */
public class OrderPayPayListVo implements Serializable {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
