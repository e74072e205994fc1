/*
 * Static request builders for store endpoints. Each one starts from RequestParams.getCommonMap,
 * adds its own fields, and sends to a UrlClass address through the OKHttpUtils singleton, handing
 * the parsed reply to the given callback. The payment calls use POST, and the record listings use
 * GET with a page number.
 */
package com.galnorex.store.ui.store;

import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.http.UrlClass;

import java.util.Map;

public class StoreRequest {

    public static <T> void requestPaymentIndex(
            String orderId, ResponseCallBack<T> responseCallBack) {
        Map<String, Object> map = RequestParams.getCommonMap();
        map.put("orderId", orderId);
        // Returns the order's price, balance and payment parameters that PaymentActivity reads.
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().getPaymentIndex(), map,
                responseCallBack);
    }

    public static <T> void requestAccountPayment(
            String orderId, String price, ResponseCallBack<T> responseCallBack) {
        Map<String, Object> map = RequestParams.getCommonMap();
        map.put("orderId", orderId);
        // price is sent as the caller's string, unparsed.
        map.put("price", price);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().paymentAccount(), map,
                responseCallBack);
    }

    public static <T> void requestWxPaymentResult(
            String out_trade_no, ResponseCallBack<T> responseCallBack) {
        Map<String, Object> map = RequestParams.getCommonMap();
        // The trade number comes from the payment index reply.
        map.put("out_trade_no", out_trade_no);
        OKHttpUtils.getInstance().requestPost(UrlClass.newInstance().getWxPaymentResult(), map,
                responseCallBack);
    }

    public static <T> void requestTradeRecords(
            String city, int page, ResponseCallBack<T> responseCallBack) {
        Map<String, Object> map = RequestParams.getCommonMap();
        map.put("city", city);
        // The page is sent as given, with no bounds check.
        map.put("page", page);
        OKHttpUtils.getInstance().requestGet(UrlClass.newInstance().getTradeRecords(), map,
                responseCallBack);
    }

    public static <T> void requestIncomeRecords(
            int type, int page, ResponseCallBack<T> responseCallBack) {
        Map<String, Object> map = RequestParams.getCommonMap();
        // type selects the record kind. IncomeFragment passes 0 or 1 and pages from 1.
        map.put("type", type);
        map.put("page", page);
        OKHttpUtils.getInstance().requestGet(UrlClass.newInstance().getIncomeRecords(), map,
                responseCallBack);
    }
}
