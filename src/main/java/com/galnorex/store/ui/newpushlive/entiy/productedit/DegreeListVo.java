/*
 * Holds one entry of a degree list as twenty String fields, reached only through plain getters and
 * setters with no checks or derived values. It is the element type of the lists in ProductDegree
 * and ProductEditMsgVo, so a change here alters what both of them carry. Values that look numeric
 * or like flags are all kept as text, such as discount, the limits, the ratios and the is_ fields.
 * Callers parse or compare them themselves.
 */
package com.galnorex.store.ui.newpushlive.entiy.productedit;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the computed version changes
 * with the field set. ProductDegree and ProductEditMsgVo hold lists of this type, so serializing
 * either of them requires this class to stay serializable.
 */
public class DegreeListVo implements Serializable {


    /**
     * Every field is null until its setter is called. The class declares no constructor, so new
     * instances come from the implicit no-argument one.
     */
    private String uid;
    private String store_id;
    private String name;
    private String level_pic;
    private String rule_type;
    private String level_num;
    /**
     * discount is text, so arithmetic needs a parse first. For example, new BigDecimal("8.5")
     * yields 8.5, while a null or non-numeric value throws.
     */
    private String discount;
    private String is_postage_free;
    private String trade_limit;
    private String amount_limit;
    private String points_limit;
    /**
     * timestamp is stored as plain text with no format enforced here, so converting it, for
     * instance with Long.parseLong, is the caller's job and throws on non-numeric text.
     */
    private String timestamp;
    private String points_discount_ratio;
    private String points_discount_toplimit;
    /**
     * The is_ fields are strings rather than booleans, so a truth test is a string comparison
     * chosen by the caller. Calling equals on a constant, not on the getter's result, avoids a
     * NullPointerException when the field is unset.
     */
    private String is_discount;
    private String is_points_discount_toplimit;
    private String is_points_discount_ratio;
    private String degree_month;
    private String new_level_pic;
    private String pigcms_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public String getRule_type() {
        return rule_type;
    }

    public void setRule_type(String rule_type) {
        this.rule_type = rule_type;
    }

    public String getLevel_num() {
        return level_num;
    }

    public void setLevel_num(String level_num) {
        this.level_num = level_num;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIs_postage_free() {
        return is_postage_free;
    }

    public void setIs_postage_free(String is_postage_free) {
        this.is_postage_free = is_postage_free;
    }

    public String getTrade_limit() {
        return trade_limit;
    }

    public void setTrade_limit(String trade_limit) {
        this.trade_limit = trade_limit;
    }

    public String getAmount_limit() {
        return amount_limit;
    }

    public void setAmount_limit(String amount_limit) {
        this.amount_limit = amount_limit;
    }

    public String getPoints_limit() {
        return points_limit;
    }

    public void setPoints_limit(String points_limit) {
        this.points_limit = points_limit;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPoints_discount_ratio() {
        return points_discount_ratio;
    }

    public void setPoints_discount_ratio(String points_discount_ratio) {
        this.points_discount_ratio = points_discount_ratio;
    }

    public String getPoints_discount_toplimit() {
        return points_discount_toplimit;
    }

    public void setPoints_discount_toplimit(String points_discount_toplimit) {
        this.points_discount_toplimit = points_discount_toplimit;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getIs_points_discount_toplimit() {
        return is_points_discount_toplimit;
    }

    public void setIs_points_discount_toplimit(String is_points_discount_toplimit) {
        this.is_points_discount_toplimit = is_points_discount_toplimit;
    }

    public String getIs_points_discount_ratio() {
        return is_points_discount_ratio;
    }

    public void setIs_points_discount_ratio(String is_points_discount_ratio) {
        this.is_points_discount_ratio = is_points_discount_ratio;
    }

    public String getDegree_month() {
        return degree_month;
    }

    public void setDegree_month(String degree_month) {
        this.degree_month = degree_month;
    }

    public String getNew_level_pic() {
        return new_level_pic;
    }

    public void setNew_level_pic(String new_level_pic) {
        this.new_level_pic = new_level_pic;
    }

    public String getPigcms_id() {
        return pigcms_id;
    }

    public void setPigcms_id(String pigcms_id) {
        this.pigcms_id = pigcms_id;
    }
}
