/*
 * Carries the same kind of order payment data as OrderPayVo, but it is filled only through
 * setters. It declares no constructor, so Java gives it a no-argument one and every reference
 * field starts as null. Its coupon list is flat, one coupon per element, instead of OrderPayVo's
 * list of lists, and it has no presale field. Each getter returns the exact reference its setter
 * stored, with no copying and no null handling.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A fresh instance has every field null, so a caller must check each value it reads before use.
 */
public class OrderPayVo2 implements Serializable {

    /**
     * Same type as points_data, but a separate field filled by its own setter.
     */
    private OrderPayPointsDataVo order_point;// 积分表
    private OrderBean order;
    private UserBean user;
    private StoreVo store;
    /**
     * Both flags are held as strings; nothing here converts or checks their text.
     */
    private String alipay;       // 支付宝支付标志 微信支付标志
    private String weixin;
    private PhysicalStore now_physical;//当前实体门店

    private List<OrderPayLogisticListVo> logistic_list;// 物流表

    private List<UserAddressVo> user_address_list;// 用户地址表
    private UserAddressVo user_address;// 用户地址表
    private List<OrderPaySelffetchListVo> selffetch_list;//自提数据
    /**
     * Flat list, one coupon per element, unlike OrderPayVo's nested list, so coupon data must be
     * flattened or regrouped to move between the two classes.
     */
    private List<CouponBean> user_coupon_list;// 优惠卷表
    private List<ProductListBean> product_list;// 商品表


    private OrderPayPointsDataVo points_data;// 积分表,我的积分抵用
    private OrderPayCreditSettingVo credit_setting;// 积分表,下单可获积分
    private List<OrderPayRewardListVo> reward_list;// 积分表,下单可获积分

    private List<OrderPayPayListVo> pay_list;// 收银台支持的支付方式 支付宝和微信


    public OrderPayPointsDataVo getOrder_point() {
        return order_point;
    }

    public void setOrder_point(OrderPayPointsDataVo order_point) {
        this.order_point = order_point;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public PhysicalStore getNow_physical() {
        return now_physical;
    }

    public void setNow_physical(PhysicalStore now_physical) {
        this.now_physical = now_physical;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this object.
     */
    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }

    public List<OrderPayLogisticListVo> getLogistic_list() {
        return logistic_list;
    }

    public void setLogistic_list(List<OrderPayLogisticListVo> logistic_list) {
        this.logistic_list = logistic_list;
    }

    public UserAddressVo getUser_address() {
        return user_address;
    }

    public void setUser_address(UserAddressVo user_address) {
        this.user_address = user_address;
    }

    public List<UserAddressVo> getUser_address_list() {
        return user_address_list;
    }

    public void setUser_address_list(List<UserAddressVo> user_address_list) {
        this.user_address_list = user_address_list;
    }

    public List<OrderPaySelffetchListVo> getSelffetch_list() {
        return selffetch_list;
    }

    public void setSelffetch_list(List<OrderPaySelffetchListVo> selffetch_list) {
        this.selffetch_list = selffetch_list;
    }

    public OrderPayPointsDataVo getPoints_data() {
        return points_data;
    }

    public void setPoints_data(OrderPayPointsDataVo points_data) {
        this.points_data = points_data;
    }


    public List<CouponBean> getUser_coupon_list() {
        return user_coupon_list;
    }

    /**
     * Replaces the whole reference. Passing null clears the list, and later changes to the passed
     * list are seen here because it is not copied.
     */
    public void setUser_coupon_list(List<CouponBean> user_coupon_list) {
        this.user_coupon_list = user_coupon_list;
    }

    public OrderPayCreditSettingVo getCredit_setting() {
        return credit_setting;
    }

    public void setCredit_setting(OrderPayCreditSettingVo credit_setting) {
        this.credit_setting = credit_setting;
    }


    public List<OrderPayRewardListVo> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<OrderPayRewardListVo> reward_list) {
        this.reward_list = reward_list;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public StoreVo getStore() {
        return store;
    }

    public void setStore(StoreVo store) {
        this.store = store;
    }

    public List<OrderPayPayListVo> getPay_list() {
        return pay_list;
    }

    public void setPay_list(List<OrderPayPayListVo> pay_list) {
        this.pay_list = pay_list;
    }
}
