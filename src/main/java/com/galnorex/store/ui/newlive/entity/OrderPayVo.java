/*
 * Holds the data for one order payment screen as a single serializable object: products,
 * logistics, addresses, self-pickup, points, coupons, user, store, order and payment methods. The
 * fourteen-argument constructor fills most fields in one step. The two payment flags and the
 * current physical store are not constructor arguments, so they are set afterwards through their
 * setters. Getters and setters pass references straight through, so any list handed in or taken
 * out stays shared with the caller rather than copied.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java object serialization of an instance throws NotSerializableException if any non-null field
 * refers to an object whose class is not Serializable, so each nested bean type must be
 * serializable for that to succeed.
 */
public class OrderPayVo implements Serializable {

    private List<ProductListBean> product_list;// 商品表
    private List<OrderPayLogisticListVo> logistic_list;// 物流表
    private UserAddressVo user_address;// 用户地址表
    private List<UserAddressVo> user_address_list;// 用户地址表

    private List<OrderPaySelffetchListVo> selffetch_list;//自提数据
    private OrderPayPointsDataVo points_data;// 积分表,我的积分抵用
    private OrderPayCreditSettingVo credit_setting;// 积分表,下单可获积分
    private List<OrderPayRewardListVo> reward_list;// 积分表,下单可获积分
    /**
     * Coupons come as a list of lists, so a reader walks the outer list and then each inner coupon
     * list; OrderPayVo2 carries the same name as a flat list.
     */
    private List<List<CouponBean>> user_coupon_list;// 优惠卷表
    /**
     * Shares its type with points_data but is a separate reference; setting one leaves the other
     * unchanged.
     */
    private OrderPayPointsDataVo order_point;// 积分表

    private UserBean user;
    private StoreVo store;
    private OrderBean order;
    private List<OrderPayPayListVo> pay_list;// 收银台支持的支付方式 支付宝和微信

    /**
     * Both flags are strings rather than booleans and are not constructor arguments, so they stay
     * null until setAlipay and setWeixin are called.
     */
    private String alipay;       // 支付宝支付标志 微信支付标志
    private String weixin;
    /**
     * Also outside the constructor, so it is null until setNow_physical runs.
     */
    private PhysicalStore now_physical;//当前实体门店
    private PresaleInfoBean presale_info;

    /**
     * Stores each argument exactly as given, with no null checks or copies. Because this
     * constructor is declared, Java adds no no-argument constructor, so any code that builds an
     * OrderPayVo must pass all fourteen values, using null for any it lacks.
     */
    public OrderPayVo(List<ProductListBean> product_list, List<OrderPayLogisticListVo> logistic_list,
                      UserAddressVo user_address, List<UserAddressVo> user_address_list, List<OrderPaySelffetchListVo> selffetch_list,
                      OrderPayPointsDataVo points_data, OrderPayCreditSettingVo credit_setting, List<OrderPayRewardListVo> reward_list,
                      List<List<CouponBean>> user_coupon_list, OrderPayPointsDataVo order_point, UserBean user, StoreVo store, OrderBean order,
                      List<OrderPayPayListVo> pay_list) {
        super();
        this.product_list = product_list;
        this.logistic_list = logistic_list;
        this.user_address = user_address;
        this.user_address_list = user_address_list;

        this.selffetch_list = selffetch_list;
        this.points_data = points_data;
        this.credit_setting = credit_setting;
        this.reward_list = reward_list;
        this.user_coupon_list = user_coupon_list;
        this.order_point = order_point;
        this.user = user;

        this.store = store;
        this.order = order;
        this.pay_list = pay_list;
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
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's products.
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


    /**
     * A caller reads two levels, the outer list and then each inner list, and either level can be
     * null if it was never supplied.
     */
    public List<List<CouponBean>> getUser_coupon_list() {
        return user_coupon_list;
    }

    public void setUser_coupon_list(List<List<CouponBean>> user_coupon_list) {
        this.user_coupon_list = user_coupon_list;
    }

    public OrderPayPointsDataVo getOrder_point() {
        return order_point;
    }

    public void setOrder_point(OrderPayPointsDataVo order_point) {
        this.order_point = order_point;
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

    public void setUser_address_list(List<UserAddressVo> user_address_list) {
        this.user_address_list = user_address_list;
    }

    public StoreVo getStore() {
        return store;
    }

    public void setStore(StoreVo store) {
        this.store = store;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public List<OrderPayPayListVo> getPay_list() {
        return pay_list;
    }

    public void setPay_list(List<OrderPayPayListVo> pay_list) {
        this.pay_list = pay_list;
    }
}
