package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * One delivery mode an order allows: express, selffetch or local.
 */
public class OrderPayLogisticListVo implements Serializable {
    private String type;

    public String getType() {
        return type;
    }
}
