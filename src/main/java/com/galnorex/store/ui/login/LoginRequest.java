/*
 * Builds and sends the login-related HTTP requests. Each method starts from
 * RequestParams.getCommonMap(), adds its own fields, and hands the map to the OKHttpUtils
 * singleton with an endpoint from UrlClass. The response reaches the caller only through its
 * ResponseCallBack. Phone-based requests use the key phone, account-and-password requests use
 * account, and SMS codes go under captcha. The two WeChat methods share one conversion of the
 * exported ShareSDK data.
 */
package com.galnorex.store.ui.login;

import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.utils.GsonUtils;

import java.util.Map;

/**
 * 登录相关接口请求
 */
public class LoginRequest {

    /**
     * 获取短信验证码
     */
    public static <T> void requestVCode(String phone, boolean isLogin, ResponseCallBack<T> back) {
        // The phone is saved in the user config as soon as a code is requested, before the server
        // answers.
        MLUserConfig.getInstance().setUserPhone(phone);
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("phone", phone);
        // type=login is added only for the login flow; otherwise the key is left out entirely.
        if (isLogin) {
            params.put("type", "login");
        }
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().getVCode(), params, back);
    }

    /**
     * 手机号登录
     */
    public static <T> void requestVCodeLogin(String phone, String code, ResponseCallBack<T> back) {
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("phone", phone);
        params.put("captcha", code);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().mobileLogin(), params, back);
    }

    /**
     * 手机号密码登录
     */
    public static <T> void requestPasswordLogin(String phone, String ps, ResponseCallBack<T> back) {
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("account", phone);
        params.put("password", ps);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().psLogin(), params, back);
    }

    /**
     * 注册
     */
    public static <T> void requestRegister(String phone, String pass, String code, String spread, ResponseCallBack<T> back) {
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("account", phone);
        params.put("password", pass);
        params.put("spread", spread);
        params.put("captcha", code);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().register(), params, back);
    }

    /**
     * 重置密码
     */
    public static <T> void requestRegisterReset(String phone, String pass, String code, ResponseCallBack<T> back) {
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("account", phone);
        params.put("password", pass);
        params.put("captcha", code);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().registerRest(), params, back);
    }

    /**
     * 微信授权登录
     */
    public static <T> void requestWechatAuth(String userInfo, ResponseCallBack<T> back) {
        // Plain text replacement renames every occurrence of gender to sex and icon to headimgurl
        // anywhere in the JSON, in keys and values alike, before the text is parsed into a map.
        String replace = userInfo.replace("gender", "sex").replace("icon", "headimgurl");
        Map<String, Object> params = RequestParams.getCommonMap();
        Map<String, Object> jsonToMap = GsonUtils.jsonToBean(replace, Map.class);
        // Parsed entries overwrite any common parameter that has the same key.
        params.putAll(jsonToMap);
        // sex must be present and print as an integer, or the parse throws before any request is
        // sent. 0 is sent as 1 and any other value as 2, so an exported 0 becomes 1 while 1 or 2
        // becomes 2.
        int sex = Integer.parseInt(params.get("sex").toString());
        params.put("sex", sex == 0 ? 1 : 2);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().wechatAuth(), params, back);
    }

    /**
     * 绑定微信
     */
    public static <T> void requestBindWechat(String userInfo, ResponseCallBack<T> back) {
        // Same conversion as requestWechatAuth, sent to the bind endpoint instead.
        String replace = userInfo.replace("gender", "sex").replace("icon", "headimgurl");
        Map<String, Object> params = RequestParams.getCommonMap();
        Map<String, Object> jsonToMap = GsonUtils.jsonToBean(replace, Map.class);
        params.putAll(jsonToMap);
        int sex = Integer.parseInt(params.get("sex").toString());
        params.put("sex", sex == 0 ? 1 : 2);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().bindWechat(), params, back);
    }

    /**
     * 绑定手机号
     */
    public static <T> void requestBindPhone(String phone, String code, ResponseCallBack<T> back) {
        // Like requestVCode, it saves the phone locally before the request is sent.
        MLUserConfig.getInstance().setUserPhone(phone);
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("captcha", code);
        params.put("phone", phone);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().bindPhone(), params, back);
    }

    /**
     * 提交微信账号的密码及推广人
     */
    public static <T> void requestWechatPs(String password, String spread, ResponseCallBack<T> back) {
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("password", password);
        params.put("spread", spread);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().wechatPs(), params, back);
    }

    /**
     * 微信信息
     */
    public static <T> void requestWechatInfo(ResponseCallBack<T> back) {
        // Both info requests are GETs that carry only the common parameters.
        OKHttpUtils.getInstance().requestGet(UrlClass.newInstance().getWechatInfo(), RequestParams.getCommonMap(), back);
    }

    /**
     * 获取用户信息
     */
    public static <T> void requestUserInfo(ResponseCallBack<T> back) {
        OKHttpUtils.getInstance().requestGet(UrlClass.newInstance().getUserInfo(), RequestParams.getCommonMap(), back);
    }

}
