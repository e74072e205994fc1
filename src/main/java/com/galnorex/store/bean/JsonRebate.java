/*
 * Serializable record combining rebate fields with user-profile fields; every field is a string
 * except times, which is a list of strings.
 */
package com.galnorex.store.bean;

import java.io.Serializable;
import java.util.List;

public class JsonRebate implements Serializable{
    public String level;
    public String rate;
    public String image;
    public String adCodeId;
    public String brokerage;
    public String max_brokerage;
    public String is_finish;
    public List<String> times;
    public String openid;
    public String uid;
    public String nickname;
    public String headimgurl;
    public String sex;
    public String city;
    public String province;
    public String country;
    public String unionid;

    /**
     * Prints every field in declaration order, with each string value wrapped in single quotes;
     * null values print as null.
     */
    @Override
    public String toString() {
        // times is left unquoted and uses the list's own toString. For example, level "2" with
        // times ["a", "b"] renders as JsonRebate{level='2', ..., times=[a, b], ...}.
        return "JsonRebate{" +
                "level='" + level + '\'' +
                ", rate='" + rate + '\'' +
                ", image='" + image + '\'' +
                ", adCodeId='" + adCodeId + '\'' +
                ", brokerage='" + brokerage + '\'' +
                ", max_brokerage='" + max_brokerage + '\'' +
                ", is_finish='" + is_finish + '\'' +
                ", times=" + times +
                ", openid='" + openid + '\'' +
                ", uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", sex='" + sex + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
