package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * Presale data of an order: the final-payment rebate and the presale type.
 */
public class PresaleInfoBean implements Serializable {
    private double privileged_cash;
    private String presale_type;

    public double getPrivileged_cash() {
        return privileged_cash;
    }

    public String getPresale_type() {
        return presale_type;
    }
}
