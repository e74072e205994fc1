/*
 * Holds one product's purchase data, which getBuyProductMsg parses and hands to showCartView. It
 * carries the product, its SKU list and its property list, plus two custom field lists: one for
 * cart selection and one for reservations.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance works only if the product bean and the list element types are
 * serializable as well.
 */
public class BuyProductVo implements Serializable {
    private ProductListBean product;//商品信息
    private List<SkuListBean> sku_list;//商品规格
    private List<OpenGroupBuyingPropertyListVo> property_list;//商品属性
    private List<OpenGroupBuyingCustomFieldListVo> custom_field_list;//购物车选择的自定义
    private List<OpenGroupBuyingCustomFieldListVo> reservation_custom_fields;//预约时候选择的自定义

    public ProductListBean getProduct() {
        return product;
    }

    public void setProduct(ProductListBean product) {
        this.product = product;
    }

    /**
     * The list getters return the stored lists themselves, so a caller's edits change this object.
     */
    public List<SkuListBean> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SkuListBean> sku_list) {
        this.sku_list = sku_list;
    }

    public List<OpenGroupBuyingPropertyListVo> getProperty_list() {
        return property_list;
    }

    public void setProperty_list(List<OpenGroupBuyingPropertyListVo> property_list) {
        this.property_list = property_list;
    }

    public List<OpenGroupBuyingCustomFieldListVo> getCustom_field_list() {
        return custom_field_list;
    }

    public void setCustom_field_list(List<OpenGroupBuyingCustomFieldListVo> custom_field_list) {
        this.custom_field_list = custom_field_list;
    }

    public List<OpenGroupBuyingCustomFieldListVo> getReservation_custom_fields() {
        return reservation_custom_fields;
    }

    public void setReservation_custom_fields(List<OpenGroupBuyingCustomFieldListVo> reservation_custom_fields) {
        this.reservation_custom_fields = reservation_custom_fields;
    }
}
