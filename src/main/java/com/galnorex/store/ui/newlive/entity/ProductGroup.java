/*
 * Describes one product group on a store page: its id, owning store, name and label, and how its
 * listing is drawn, meaning which parts (name, price, product name, buy button) show and the buy
 * button style. Every field is a String with a plain getter and setter, and nothing here ties one
 * field to another or checks any value.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * 店铺首页分组信息
 */
public class ProductGroup implements Serializable {
    /**
     * All eleven fields start null. group_id and store_id are text, so matching a group to a store
     * means string equality, where "7" and "07" do not match.
     */
    private String group_id;
    private String store_id;
    private String group_name;
    /**
     * The is_show_ flags are text rather than booleans; calling equals on a constant string with
     * the flag as argument returns false for null, whereas calling equals on a null flag throws
     * NullPointerException.
     */
    private String is_show_name;
    /**
     * list_style_size and list_style_type are stored as given; the class does not check them
     * against any set of allowed values.
     */
    private String list_style_size;
    private String list_style_type;
    private String is_show_price;
    private String is_show_product_name;
    private String is_show_buy_button;
    private String buy_button_style;
    private String group_label;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIs_show_name() {
        return is_show_name;
    }

    public void setIs_show_name(String is_show_name) {
        this.is_show_name = is_show_name;
    }

    public String getList_style_size() {
        return list_style_size;
    }

    public void setList_style_size(String list_style_size) {
        this.list_style_size = list_style_size;
    }

    public String getList_style_type() {
        return list_style_type;
    }

    public void setList_style_type(String list_style_type) {
        this.list_style_type = list_style_type;
    }

    public String getIs_show_price() {
        return is_show_price;
    }

    public void setIs_show_price(String is_show_price) {
        this.is_show_price = is_show_price;
    }

    public String getIs_show_product_name() {
        return is_show_product_name;
    }

    public void setIs_show_product_name(String is_show_product_name) {
        this.is_show_product_name = is_show_product_name;
    }

    public String getIs_show_buy_button() {
        return is_show_buy_button;
    }

    public void setIs_show_buy_button(String is_show_buy_button) {
        this.is_show_buy_button = is_show_buy_button;
    }

    public String getBuy_button_style() {
        return buy_button_style;
    }

    public void setBuy_button_style(String buy_button_style) {
        this.buy_button_style = buy_button_style;
    }

    public String getGroup_label() {
        return group_label;
    }

    public void setGroup_label(String group_label) {
        this.group_label = group_label;
    }
}
