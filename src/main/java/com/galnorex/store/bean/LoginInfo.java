/*
 * Logged-in user's data: phone, uid, token and expiry, plus profile and rebate fields that mirror
 * JsonRebate. MLUserConfig persists uid, nickname, avatar and phone from it, and separately the
 * token and expires_time.
 */
package com.galnorex.store.bean;

import java.util.List;

public class LoginInfo {
    public String phone;
    public String uid;
    public String token;
    public String expires_time;
    public String spread_uid;
    public String nickname;
    public String avatar;

    public String openid;
    public String headimgurl;
    public String sex;
    public String city;
    public String province;
    public String country;
    public String unionid;
    public String level;
    public String rate;
    public String image;
    public String adCodeId;
    public String brokerage;
    public String max_brokerage;
    public String is_finish;
    public List<String> times;
}
