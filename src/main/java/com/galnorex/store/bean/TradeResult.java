/*
 * Trade list response in which each entry holds price, nickname, headimgurl and time as strings.
 */
package com.galnorex.store.bean;

import java.util.List;

public class TradeResult extends BaseBean<List<TradeResult.JsonTrade>>{
    public class JsonTrade{
        public String price;
        public String nickname;
        public String headimgurl;
        public String time;
    }
}
