/*
 * Builds the live-shop endpoint addresses by appending fixed paths to the configured server
 * address: getServiceBaseUrl adds /shop, and url adds /api/ and the endpoint name. The constants
 * are computed once, when the class is first initialised, so they keep the server address in
 * effect at that moment. getServiceBaseUrl reads the address again on every call.
 */
package com.galnorex.store.ui.newlive;

import com.galnorex.store.http.UrlClass;

/**
 * Addresses of the live-shop back end, under the server address setting (see UrlClass).
 */
public class ServiceUrlManager {

    /**
     * Reads UrlClass.getServerUrl() on each call: with server address S it returns S + "/shop".
     */
    public static String getServiceBaseUrl() {
        return UrlClass.getServerUrl() + "/shop";
    }

    /**
     * The name becomes the last path segment exactly as written, case included. For example,
     * url("LOGIN") gives S + "/shop/api/LOGIN".
     */
    private static String url(String name) {
        return getServiceBaseUrl() + "/api/" + name;
    }

    /**
     * Static initialisers run in textual order when the class loads, and each one calls url.
     * UrlClass therefore has to be able to give its server address by that time.
     */
    public static final String ADD_ORDER = url("ADD_ORDER");
    public static final String BUY_PRODUCT_MSG = url("BUY_PRODUCT_MSG");
    public static final String CHANGE_SHOP_CART_NUMBER = url("CHANGE_SHOP_CART_NUMBER");
    public static final String COMMENT_LIST = url("COMMENT_LIST");
    public static final String DELETE_PRODUCT = url("DELETE_PRODUCT");
    public static final String LOGIN = url("LOGIN");
    public static final String MAIN_TAB = url("MAIN_TAB");
    public static final String ORDER_PAY = url("ORDER_PAY");
    public static final String ORDER_PAY_SAVE = url("ORDER_PAY_SAVE");
    public static final String ORDER_POSTAGE = url("ORDER_POSTAGE");
    public static final String ORDER_YUYUE_COMPLATE = url("ORDER_YUYUE_COMPLATE");
    public static final String PAY_SHOP_CART = url("PAY_SHOP_CART");
    public static final String PRODUCT_BUY_LIST = url("PRODUCT_BUY_LIST");
    public static final String PRODUCT_LIKE = url("PRODUCT_LIKE");
    public static final String PRODUCT_NOT_LIKE = url("PRODUCT_NOT_LIKE");
    public static final String SAVE_ADDRESS = url("SAVE_ADDRESS");
    public static final String SET_DEFUALT_ADDRESS = url("SET_DEFUALT_ADDRESS");
    public static final String SHOP_CART_LIST = url("SHOP_CART_LIST");
    public static final String SHOP_DETAILS = url("SHOP_DETAILS");
    public static final String SHOP_PERSONAL_CENTER_LQ_YHQ = url("SHOP_PERSONAL_CENTER_LQ_YHQ");
    public static final String SHOP_PERSONAL_CENTER_YHQ = url("SHOP_PERSONAL_CENTER_YHQ");
    public static final String SHOW_SHOP_CART = url("SHOW_SHOP_CART");
    /**
     * From here on the names are in lower or mixed case. The path segment keeps that case, since
     * each argument spells its constant's name exactly.
     */
    public static final String book_live = url("book_live");
    public static final String create_user = url("create_user");
    public static final String getPosterMsg = url("getPosterMsg");
    public static final String getSubscribeCoupon = url("getSubscribeCoupon");
    public static final String get_deliveryfee = url("get_deliveryfee");
    public static final String get_live_coupon_list = url("get_live_coupon_list");
    public static final String get_live_detail = url("get_live_detail");
    public static final String get_live_info = url("get_live_info");
    public static final String get_live_link_pro = url("get_live_link_pro");
    public static final String get_live_list = url("get_live_list");
    public static final String get_live_pro = url("get_live_pro");
    public static final String get_share_qrcode = url("get_share_qrcode");
    public static final String quitGroup = url("quitGroup");
    public static final String set_live_like = url("set_live_like");
    public static final String signUpLottery = url("signUpLottery");
    public static final String subscribe_anchor = url("subscribe_anchor");
    public static final String wholesale_list = url("wholesale_list");
    public static final String winLotteryAddr = url("winLotteryAddr");
}
