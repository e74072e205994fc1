/*
 * Payment payload holding order, prepay, signing, balance and price fields, all as strings.
 */
package com.galnorex.store.bean;

public class JsonPayment {
    public String out_trade_no;
    public String balance;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String orderString;
    public String price;
}
