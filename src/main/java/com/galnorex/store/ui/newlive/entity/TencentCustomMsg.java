package com.galnorex.store.ui.newlive.entity;

import java.util.List;
import java.util.Map;

/**
 * A custom message of a live room's IM group, sent as JSON. type says what happened:
 * view_num, like_num, product, live_tips (tipstype 1 a purchase, else an arrival; user holds who,
 * and when isreal is 0 buy/comin hold how often to repeat the tip), live_subscribe, live_share,
 * live_status (status 0 paused, 1 ended, 2 or 3 resumed), teach_product, sync_product_price,
 * grant_limit_product (a limit-time coupon), push_draw (a lottery opens, status 1, until end_time
 * in unix seconds) and draw_lottery (member_list: the winners by user id).
 */
public class TencentCustomMsg {
    private String type;
    private String view_num;
    private String like_num;
    private int tipstype;
    private int isreal;
    private List<UserBean> user;
    private Frequency buy;
    private Frequency comin;
    private String nickname;
    private int status;
    private String teach_status;
    private String price_status;
    private String image;
    private String product_id;
    private String sort;
    private String price;
    private String grant_status;
    private double face_money;
    private String limit_money;
    private String name;
    private int is_all_product;
    private String value_type;
    private String late_begin;
    private String late_value;
    private String start_time;
    private String end_time;
    private String id;
    private String draw_id;
    private Map<String, UserBean> member_list;
    private boolean open_many_draw;

    public String getType() {
        return type;
    }

    public String getView_num() {
        return view_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public int getTipstype() {
        return tipstype;
    }

    public int getIsreal() {
        return isreal;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public Frequency getBuy() {
        return buy;
    }

    public Frequency getComin() {
        return comin;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public String getTeach_status() {
        return teach_status;
    }

    public String getPrice_status() {
        return price_status;
    }

    public String getImage() {
        return image;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSort() {
        return sort;
    }

    public String getPrice() {
        return price;
    }

    public String getGrant_status() {
        return grant_status;
    }

    public double getFace_money() {
        return face_money;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getName() {
        return name;
    }

    public int getIs_all_product() {
        return is_all_product;
    }

    public String getValue_type() {
        return value_type;
    }

    public String getLate_begin() {
        return late_begin;
    }

    public String getLate_value() {
        return late_value;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getDraw_id() {
        return draw_id;
    }

    public Map<String, UserBean> getMember_list() {
        return member_list;
    }

    public boolean isOpen_many_draw() {
        return open_many_draw;
    }

    /**
     * How many more times a purchase or arrival tip repeats.
     */
    public static class Frequency {
        private int xfrequency;

        public int getXfrequency() {
            return xfrequency;
        }
    }
}
