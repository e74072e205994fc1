/*
 * Carries the same-city delivery fee result that getDeliverFee parses and passes to its listener:
 * delivery type, distance, fee method, fee and error text, all as strings. Unlike most beans here,
 * it does not implement Serializable.
 */
package com.galnorex.store.ui.newlive.entity;

/**
 * 配送费实体类
 */
public class DeliverFee {
    /**
     * delivery_fee : 0.10
     * deliveryfeemsg :
     */

    private String local_type;//当前配送类型
    private String distance;//与商家距离
    private String feetype;//配送费计费方式
    /**
     * A string such as 0.10, as in the sample above, so callers parse it before any arithmetic.
     */
    private String delivery_fee;//配送费
    private String deliveryfeemsg;//配送错误信息

    public String getLocal_type() {
        return local_type;
    }

    public void setLocal_type(String local_type) {
        this.local_type = local_type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFeetype() {
        return feetype;
    }

    public void setFeetype(String feetype) {
        this.feetype = feetype;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getDeliveryfeemsg() {
        return deliveryfeemsg;
    }

    public void setDeliveryfeemsg(String deliveryfeemsg) {
        this.deliveryfeemsg = deliveryfeemsg;
    }
}
