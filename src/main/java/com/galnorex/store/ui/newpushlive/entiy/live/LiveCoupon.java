/*
 * Holds one coupon of a live session, mostly as text: identifiers, counts, money amounts, a value
 * type, start and end times, plus late_begin and late_value. Only grant_status and is_all_product
 * are integers, and both start at 0 until set. LiveCouponListBean carries a page of these.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

public class LiveCoupon {

    private String number;
    private String live_id;
    /**
     * Amounts and counts are strings, so any arithmetic or comparison needs parsing first, and
     * Integer.parseInt or BigDecimal throws on non-numeric text.
     */
    private String limit_money;
    private String used_number;
    /**
     * Stays 0 when the source supplies no value.
     */
    private int grant_status = 0;
    /**
     * id is distinct from live_id, which ties the coupon to a live session.
     */
    private String id;
    private String total_amount;
    private String name;
    private String face_money;
    private String value_type;
    /**
     * Times are kept as raw strings with no format check; parse them before comparing.
     */
    private String start_time;
    private String end_time;
    private String late_begin;
    private String late_value;
    /**
     * Integer flag defaulting to 0; nothing here restricts it to 0 or 1.
     */
    private int is_all_product = 0;

    public int getIs_all_product() {
        return is_all_product;
    }

    public void setIs_all_product(int is_all_product) {
        this.is_all_product = is_all_product;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace_money() {
        return face_money;
    }

    public void setFace_money(String face_money) {
        this.face_money = face_money;
    }

    public String getValue_type() {
        return value_type;
    }

    public void setValue_type(String value_type) {
        this.value_type = value_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLate_begin() {
        return late_begin;
    }

    public void setLate_begin(String late_begin) {
        this.late_begin = late_begin;
    }

    public String getLate_value() {
        return late_value;
    }

    public void setLate_value(String late_value) {
        this.late_value = late_value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }

    public String getUsed_number() {
        return used_number;
    }

    public void setUsed_number(String used_number) {
        this.used_number = used_number;
    }

    public int getGrant_status() {
        return grant_status;
    }

    public void setGrant_status(int grant_status) {
        this.grant_status = grant_status;
    }
}
