/*
 * Derives every address from getServerUrl, which is read again on each call, so changing the
 * stored setting moves later requests without a restart. An API endpoint is the server URL plus
 * "/api/" and a fixed path. A web page is the server URL plus a page path, with the login token
 * added as a query parameter when one is stored. newInstance returns an object with no state; the
 * helpers it uses are static.
 */
package com.galnorex.store.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galnorex.store.MLApplication;
import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.MLUserConfig;

/**
 * Addresses of the account/rebate back end and of the store's web pages. The server address is a
 * setting: the "server_url" entry of the "settings" preferences, else the server_url resource.
 */
public class UrlClass {

    public static final String SETTINGS = "settings";
    public static final String KEY_SERVER_URL = "server_url";

    public static UrlClass newInstance() {
        return new UrlClass();
    }

    /**
     * Reads through the application instance, so it must not run before MLApplication.onCreate.
     * The stored value is used exactly as written; one ending in "/" would give "//api/" in every
     * address.
     */
    public static String getServerUrl() {
        Context context = MLApplication.getInstance();
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(KEY_SERVER_URL, context.getString(R.string.server_url));
    }

    private static String api(String path) {
        // Adds no separator beyond "/api/". A server URL S and the path "login/mobile" give S +
        // "/api/login/mobile".
        return getServerUrl() + "/api/" + path;
    }

    public String getVCode() { return api("verify"); }
    public String mobileLogin() { return api("login/mobile"); }
    public String psLogin() { return api("login"); }
    public String register() { return api("register"); }
    public String registerRest() { return api("register/reset"); }
    public String wechatAuth() { return api("wechat/auth"); }
    public String getUserInfo() { return api("user"); }
    public String bindPhone() { return api("binding"); }
    public String wechatPs() { return api("wechat/password"); }
    public String bindWechat() { return api("wechat/bind"); }
    public String getWechatInfo() { return api("wechat/info"); }
    public String rebateMission() { return api("rebate/mission"); }
    public String getAdIndex() { return api("ad/index"); }
    public String getAdCount() { return api("ad/count"); }
    public String getAdReport() { return api("ad/report"); }
    public String newsList() { return api("news/list"); }
    public String newsDetail() { return api("news/detail"); }
    public String getPaymentIndex() { return api("pay/index"); }
    public String paymentAccount() { return api("pay/balance"); }
    public String getWxPaymentResult() { return api("pay/wechat_result"); }
    public String getTradeRecords() { return api("trade/records"); }
    public String getIncomeRecords() { return api("income/records"); }
    public String tcLiveList() { return api("tclive/list"); }
    public String getTCLiveDetail() { return api("tclive/detail"); }
    public String addTCLive() { return api("tclive/add"); }
    public String uploadTCLiveImg() { return api("tclive/upload"); }
    public String endTCLive() { return api("tclive/end"); }
    public String exitTcLive() { return api("tclive/exit"); }

    /** A page of the store's web back end, with the stored login token as the API's requests carry it. */
    private static String page(String path) {
        // Read on every call, so a page opened after login or logout carries the current token.
        String token = MLUserConfig.getInstance().getUserToken();
        // Uri.encode escapes characters such as "+" or "&" so the token arrives as one query
        // value. With no token the bare page address is returned. When there is a token, "?" is
        // added, so the page path must not carry a query of its own.
        return getServerUrl() + path
                + (TextUtils.isEmpty(token) ? "" : "?" + ConstantValues.USER_TOKEN + "=" + Uri.encode(token));
    }

    /**
     * A fresh address is built on each call, so a copy kept by a caller would not follow later
     * token or server changes.
     */
    public String storeHome() { return page("/h5/index.html"); }
    public String cartHome() { return page("/h5/cart.html"); }
    public String userHome() { return page("/h5/user.html"); }
}
