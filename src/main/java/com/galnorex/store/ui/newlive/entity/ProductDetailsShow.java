/*
 * Groups seven text values whose names mark parts of a product detail page to show or hide, each
 * with a plain getter and setter. No method looks past its own field, so the values are
 * independent and can be set in any order.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

public class ProductDetailsShow implements Serializable {
    public String getShow_share() {
        return show_share;
    }

    public void setShow_share(String show_share) {
        this.show_share = show_share;
    }

    /**
     * Each of the seven fields is a String that starts null. A null getter result means the value
     * was never set, and a caller testing for a particular text must handle that case itself.
     */
    private String show_share;
    private String customer_service_show;
    private String promotion_info_show;
    private String product_info_show;
    private String buy_record_show;
    private String comment_show;
    private String relation_product_show;

    public String getCustomer_service_show() {
        return customer_service_show;
    }

    public void setCustomer_service_show(String customer_service_show) {
        this.customer_service_show = customer_service_show;
    }

    public String getPromotion_info_show() {
        return promotion_info_show;
    }

    public void setPromotion_info_show(String promotion_info_show) {
        this.promotion_info_show = promotion_info_show;
    }

    public String getProduct_info_show() {
        return product_info_show;
    }

    public void setProduct_info_show(String product_info_show) {
        this.product_info_show = product_info_show;
    }

    public String getBuy_record_show() {
        return buy_record_show;
    }

    public void setBuy_record_show(String buy_record_show) {
        this.buy_record_show = buy_record_show;
    }

    public String getComment_show() {
        return comment_show;
    }

    public void setComment_show(String comment_show) {
        this.comment_show = comment_show;
    }

    public String getRelation_product_show() {
        return relation_product_show;
    }

    public void setRelation_product_show(String relation_product_show) {
        this.relation_product_show = relation_product_show;
    }
}
