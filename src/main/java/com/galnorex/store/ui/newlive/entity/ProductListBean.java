/*
 * One class covers every product list the live shop returns, so any given reply fills only some of
 * the fields. Gson leaves the others null, or 0 for the int flags. Callers read the group of
 * fields that belongs to their context. There are getters only and no setters.
 */
package com.galnorex.store.ui.newlive.entity;

import com.galnorex.store.ui.newpushlive.entiy.live.Recordvideo;

import java.util.List;

/**
 * A product as the live-shop server lists it: in live rooms and their pages (sort, is_top "1",
 * teach_status/seckill_status/price_status 1 when on, recorded videos), in wholesale lists and
 * posters, and as an order line at checkout (pro_price, pro_num, discount in tenths, is_present,
 * is_self, the buyer's comment_arr). Money and counts are text.
 */
public class ProductListBean {
    private String product_id;
    private String name;
    private String image;
    private String price;
    private String original_price;
    private String min_price;
    private String max_price;
    private String quantity;
    private String url;
    /**
     * is_top is text and is compared with "1". The status fields below are ints and are compared
     * with 1, so the two forms must not be mixed.
     */
    private String is_top;
    private String sort;
    /**
     * When a reply omits one of these int flags, it reads as 0, meaning off.
     */
    private int teach_status;
    private int seckill_status;
    private int price_status;
    private int is_self_support;
    /**
     * Null when the reply omits it; check before iterating.
     */
    private List<Recordvideo> recordvideo;
    /**
     * pro_price and pro_num are the order line's unit price and count. For example, "12.50" and
     * "2" make 25.00 before any discount.
     */
    private String pro_price;
    private String pro_num;
    /**
     * Holds the discount in tenths. For example, "8.5" means 8.5 / 10 = 0.85 of the price, so
     * 25.00 becomes 21.25.
     */
    private String discount;
    private String is_present;
    private String is_self;
    /**
     * Holds PropertyListBean name and value pairs, which are the buyer's messages for this order
     * line.
     */
    private List<PropertyListBean> comment_arr;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUrl() {
        return url;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getSort() {
        return sort;
    }

    public int getTeach_status() {
        return teach_status;
    }

    public int getSeckill_status() {
        return seckill_status;
    }

    public int getPrice_status() {
        return price_status;
    }

    public int getIs_self_support() {
        return is_self_support;
    }

    public List<Recordvideo> getRecordvideo() {
        return recordvideo;
    }

    public String getPro_price() {
        return pro_price;
    }

    public String getPro_num() {
        return pro_num;
    }

    public String getDiscount() {
        return discount;
    }

    public String getIs_present() {
        return is_present;
    }

    public String getIs_self() {
        return is_self;
    }

    public List<PropertyListBean> getComment_arr() {
        return comment_arr;
    }
}
