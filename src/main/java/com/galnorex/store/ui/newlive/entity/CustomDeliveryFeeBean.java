/*
 * Holds one custom delivery fee tier, a consume_amount paired with a delivery_fee;
 * OrderPaySelffetchListVo keeps a list of these.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

//自定义运费实体类
public class CustomDeliveryFeeBean implements Serializable {
    /**
     * A double that defaults to 0.0, while the fee stays text.
     */
    private  double consume_amount;
    private  String delivery_fee;

    public double getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(double consume_amount) {
        this.consume_amount = consume_amount;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }
}
