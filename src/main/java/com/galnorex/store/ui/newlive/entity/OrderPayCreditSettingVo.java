/*
 * Carries the platform credit settings used when paying an order, as three plain strings with no
 * parsing or checks.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

public class OrderPayCreditSettingVo implements Serializable {
    private String platform_credit_open;//使用情况
    private String platform_credit_name;//积分名称
    /**
     * Stored as text, so any credit-to-money conversion must parse it first; a zero or empty value
     * has to be handled by that caller.
     */
    private String platform_credit_use_value;//积分使用比例  抵扣数量（积分）等于 1金额

    public String getPlatform_credit_open() {
        return platform_credit_open;
    }

    public void setPlatform_credit_open(String platform_credit_open) {
        this.platform_credit_open = platform_credit_open;
    }

    public String getPlatform_credit_name() {
        return platform_credit_name;
    }

    public void setPlatform_credit_name(String platform_credit_name) {
        this.platform_credit_name = platform_credit_name;
    }

    public String getPlatform_credit_use_value() {
        return platform_credit_use_value;
    }

    public void setPlatform_credit_use_value(String platform_credit_use_value) {
        this.platform_credit_use_value = platform_credit_use_value;
    }
}
