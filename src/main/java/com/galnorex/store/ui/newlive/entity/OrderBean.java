/*
 * Holds an order read from the server for the pay screen. Every field has a getter and none has a
 * setter, so the object only changes through deserialization. It implements Serializable so it can
 * be passed between screens in an Intent.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * The order being paid. type: 0 normal, 1 virtual, 2 takeaway, 3 scan, 4 to 6 presale, 10
 * reservation; status 0 awaiting payment.
 */
public class OrderBean implements Serializable {
    /**
     * type is an int, while status is text, so compare type with numbers and status with the
     * string "0".
     */
    private int type;
    private String status;
    /**
     * These two fees are doubles, while postage and total below are text. Adding them together
     * requires parsing the text first.
     */
    private double install_service_fee;
    private double float_amount;
    private String postage;
    private String total;
    private String order_id;
    /**
     * All the send_other_* values are text and have no defaults beyond null when the reply omits
     * them.
     */
    private String send_other_number;
    private String send_other_per_number;
    private String send_other_hour;
    private String send_other_comment;
    private String send_other_type;
    private String peerpay_content;
    private String peerpay_type;

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public double getInstall_service_fee() {
        return install_service_fee;
    }

    public double getFloat_amount() {
        return float_amount;
    }

    public String getPostage() {
        return postage;
    }

    public String getTotal() {
        return total;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSend_other_number() {
        return send_other_number;
    }

    public String getSend_other_per_number() {
        return send_other_per_number;
    }

    public String getSend_other_hour() {
        return send_other_hour;
    }

    public String getSend_other_comment() {
        return send_other_comment;
    }

    public String getSend_other_type() {
        return send_other_type;
    }

    public String getPeerpay_content() {
        return peerpay_content;
    }

    public String getPeerpay_type() {
        return peerpay_type;
    }
}
