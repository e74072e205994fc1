/*
 * Live-room record that also carries the envelope fields through the raw BaseBean type. Every
 * field is a string except audience, which is a list of strings.
 */
package com.galnorex.store.bean;

import java.util.ArrayList;

/**
 * 直播间数据实体
 *
 */
public class JsonTCLive extends BaseBean {

    public String id;
    public String headface;
    public String image;
    public String popularity;
    public String nick_name;
    public String is_live;
    public String is_top;
    public ArrayList<String> audience;
    public String is_mobile;
    public String im_user_sin;
    public String share_url;
    public String goods_title;
    public String goods_intro;
    public String goods_link;
    public String push_url;
    public String play_url;
}
