/*
 * Holds the display settings for a product detail page. These are show or hide switches for page
 * sections and buttons, button names, the title, logo and description of a generated QR code, a
 * share switch, a fan count and a member alias. Every value is a string except show_share, an int,
 * so callers compare the switches as text, and an unset string reads as null while show_share
 * reads as 0. Unlike the other entity classes here, it does not implement Serializable, so Java
 * object serialization of a Serializable object that holds a non-null reference to it fails.
 */
package com.galnorex.store.ui.newlive.entity;

public class ProductDetailStoreConfigShow {

    public String getPromotion_info_show() {
        return promotion_info_show;
    }

    public void setPromotion_info_show(String promotion_info_show) {
        this.promotion_info_show = promotion_info_show;
    }

    /**
     * Declared after its accessors; field order has no effect in Java, so it can be moved freely.
     */
    private String promotion_info_show;//营销信息

    public String getProduct_info_show() {
        return product_info_show;
    }

    public void setProduct_info_show(String product_info_show) {
        this.product_info_show = product_info_show;
    }

    private String product_info_show;//商品详情信息



    /**
     * These section switches are raw strings; nothing here maps them to booleans, so an unset
     * switch reads as null and the caller must treat that case.
     */
    private String buy_record_show;//购买记录
    private String comment_show;//评论
    private String relation_product_show;//相关商品
    private String customer_service_show;//智能客服


    /**
     * Switches for the product list view; like the others they are stored as given, with no check
     * on their values.
     */
    private String list_fz_show;//列表复制
    private String list_go_home_show;//回到首页按钮
    private String list_default_show;//默认样式
    private String list_price_show;//商品价格样式

    private String list_salenum_show;//已售件数
    private String list_display_show;//是否显示商品列表
    private String physical_store_show;//是否显示线下门店功能
    private String sale_price_show;//是否显示售卖价格

    private String cert_shop_show;//是否显示认证官方旗舰店（自营商城的标识）
    private String change_goods_show;//是否显示【店铺跳商品按钮】
    private String under_line_show;//是否展示划线价

    private String db_show;//是否显示保袋
    private String coupon_show;//是否显示专属优惠券(包括店铺优惠券和商品券)
    private String spec_show;//是否显示商品规格



    /**
     * The accessors that follow begin with detail_show and then go by field order, so the method
     * list does not match the declaration order exactly.
     */
    private String detail_show;//是否显示商品主图
    private String home_btn_show;
    private String add_cart_show;//加购物车
    private String onbuy_show;//立即购买按钮
    /**
     * Button names are display text rather than switches, so an empty or null name passes through
     * to the caller unchanged.
     */
    private String shop_home_btn_name;//店铺首页按钮名称
    private String product_info_btn_name;//商品介绍按钮名称

    private String open_good_show;
    /**
     * The logo, title and description strings are kept exactly as set, with no format check on the
     * logo value.
     */
    private String live_code_logo;//生成二维码LOGO图片
    private String live_code_title;//生成二维码标题
    private String live_code_description;

    /**
     * The only int field, so it is never null. It defaults to 0 when unset, which means a caller
     * cannot tell a value that was never sent from an explicit 0.
     */
    private int show_share;
    /**
     * The fan count is kept as a string, so it must be parsed before any arithmetic, and it is
     * null if never set.
     */
    private String fans_num;
    private String member_alias;// 会员昵称

    /**
     * All getters and setters below are plain pass-throughs, with no validation, trimming or
     * defaults.
     */
    public String getDetail_show() {
        return detail_show;
    }

    public void setDetail_show(String detail_show) {
        this.detail_show = detail_show;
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

    public String getCustomer_service_show() {
        return customer_service_show;
    }

    public void setCustomer_service_show(String customer_service_show) {
        this.customer_service_show = customer_service_show;
    }

    public String getList_fz_show() {
        return list_fz_show;
    }

    public void setList_fz_show(String list_fz_show) {
        this.list_fz_show = list_fz_show;
    }

    public String getList_go_home_show() {
        return list_go_home_show;
    }

    public void setList_go_home_show(String list_go_home_show) {
        this.list_go_home_show = list_go_home_show;
    }

    public String getList_default_show() {
        return list_default_show;
    }

    public void setList_default_show(String list_default_show) {
        this.list_default_show = list_default_show;
    }

    public String getList_price_show() {
        return list_price_show;
    }

    public void setList_price_show(String list_price_show) {
        this.list_price_show = list_price_show;
    }

    public String getList_salenum_show() {
        return list_salenum_show;
    }

    public void setList_salenum_show(String list_salenum_show) {
        this.list_salenum_show = list_salenum_show;
    }

    public String getList_display_show() {
        return list_display_show;
    }

    public void setList_display_show(String list_display_show) {
        this.list_display_show = list_display_show;
    }

    public String getPhysical_store_show() {
        return physical_store_show;
    }

    public void setPhysical_store_show(String physical_store_show) {
        this.physical_store_show = physical_store_show;
    }

    public String getSale_price_show() {
        return sale_price_show;
    }

    public void setSale_price_show(String sale_price_show) {
        this.sale_price_show = sale_price_show;
    }

    public String getCert_shop_show() {
        return cert_shop_show;
    }

    public void setCert_shop_show(String cert_shop_show) {
        this.cert_shop_show = cert_shop_show;
    }

    public String getChange_goods_show() {
        return change_goods_show;
    }

    public void setChange_goods_show(String change_goods_show) {
        this.change_goods_show = change_goods_show;
    }

    public String getUnder_line_show() {
        return under_line_show;
    }

    public void setUnder_line_show(String under_line_show) {
        this.under_line_show = under_line_show;
    }

    public String getDb_show() {
        return db_show;
    }

    public void setDb_show(String db_show) {
        this.db_show = db_show;
    }

    public String getCoupon_show() {
        return coupon_show;
    }

    public void setCoupon_show(String coupon_show) {
        this.coupon_show = coupon_show;
    }

    public String getSpec_show() {
        return spec_show;
    }

    public void setSpec_show(String spec_show) {
        this.spec_show = spec_show;
    }

    public String getHome_btn_show() {
        return home_btn_show;
    }

    public void setHome_btn_show(String home_btn_show) {
        this.home_btn_show = home_btn_show;
    }

    public String getAdd_cart_show() {
        return add_cart_show;
    }

    public void setAdd_cart_show(String add_cart_show) {
        this.add_cart_show = add_cart_show;
    }

    public String getOnbuy_show() {
        return onbuy_show;
    }

    public void setOnbuy_show(String onbuy_show) {
        this.onbuy_show = onbuy_show;
    }

    public String getShop_home_btn_name() {
        return shop_home_btn_name;
    }

    public void setShop_home_btn_name(String shop_home_btn_name) {
        this.shop_home_btn_name = shop_home_btn_name;
    }

    public String getProduct_info_btn_name() {
        return product_info_btn_name;
    }

    public void setProduct_info_btn_name(String product_info_btn_name) {
        this.product_info_btn_name = product_info_btn_name;
    }

    public String getOpen_good_show() {
        return open_good_show;
    }

    public void setOpen_good_show(String open_good_show) {
        this.open_good_show = open_good_show;
    }

    public String getLive_code_logo() {
        return live_code_logo;
    }

    public void setLive_code_logo(String live_code_logo) {
        this.live_code_logo = live_code_logo;
    }

    public String getLive_code_title() {
        return live_code_title;
    }

    public void setLive_code_title(String live_code_title) {
        this.live_code_title = live_code_title;
    }

    public String getLive_code_description() {
        return live_code_description;
    }

    public void setLive_code_description(String live_code_description) {
        this.live_code_description = live_code_description;
    }

    /**
     * Returns 0 when setShow_share was never called.
     */
    public int getShow_share() {
        return show_share;
    }

    public void setShow_share(int show_share) {
        this.show_share = show_share;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getMember_alias() {
        return member_alias;
    }

    public void setMember_alias(String member_alias) {
        this.member_alias = member_alias;
    }
}
