/*
 * Static helpers that build a parameter map for each rebate-related endpoint and post it through
 * OKHttpUtils to a URL from UrlClass. The ad and QR code requests start from
 * RequestParams.getCommonMap and add the uid from MLUserConfig. The news requests start from
 * fillCommonParamsMap and send the result through encryptParamsRsa. Callers handle the responses,
 * except requestAdReport, which handles its own response and posts an AdsEvent on EventBus.
 */
package com.galnorex.store.ui.rebate;

import android.content.Context;
import android.text.TextUtils;

import com.galnorex.store.bean.AdsResult;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.utils.GsonUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RebateRequest {

  /**
   * request ad index
   *
   * @param callBack
   * @param <T>
   */
  public static <T> void requestAdIndex(ResponseCallBack<T> callBack) {
    // uid is read when the request is made, so it reflects whatever MLUserConfig holds at that
    // moment, such as the value QrcodeFragment stores.
    Map<String, Object> indexParams = RequestParams.getCommonMap();
    indexParams.put("uid", MLUserConfig.getInstance().getUserId());
    OKHttpUtils.getInstance()
        .requestPost(UrlClass.newInstance().getAdIndex(), indexParams, callBack);
  }

  /**
   * request ad count
   *
   * @param callBack
   * @param <T>
   */
  public static <T> void requestAdCount(ResponseCallBack<T> callBack) {
    Map<String, Object> indexParams = RequestParams.getCommonMap();
    indexParams.put("uid", MLUserConfig.getInstance().getUserId());
    OKHttpUtils.getInstance()
        .requestPost(UrlClass.newInstance().getAdCount(), indexParams, callBack);
  }

  /**
   * submit ad report and post the result as an event
   *
   * @param type ad type
   * @param countTime ms
   * @param context
   * @param <T>
   */
  public static <T> void requestAdReport(int type, String countTime, Context context) {
    Map<String, Object> indexParams = RequestParams.getCommonMap();
    // The caller's ad type and countTime, sent under the key mstime.
    indexParams.put("type", type);
    indexParams.put("mstime", countTime);
    indexParams.put("uid", MLUserConfig.getInstance().getUserId());
    OKHttpUtils.getInstance()
        .requestPost(UrlClass.newInstance().getAdReport(), indexParams,
            new ResponseCallBack<AdsResult>(context, AdsResult.class) {
              @Override public void onFailure(int statusCode) {
              }

              @Override public void onSuccess(AdsResult result) {
                // Nothing is posted when the response is missing or unsuccessful, or on failure,
                // so subscribers hear only about recorded reports.
                if (result == null || !result.isSuccess() || result.data == null) return;
                EventBus.getDefault()
                    .post(new MLEvent.AdsEvent(result.data.count, result.data.mstime, type));
              }
            });
  }

  /**
   * request rebate qrcode
   *
   * @param wechatJsonStr {} wechat info json string
   * @param callBack
   * @param <T>
   */
  public static <T> void requestQrcode(String wechatJsonStr, ResponseCallBack<T> callBack) {
    // A null or empty string returns before any request, so the callback is never called.
    if (TextUtils.isEmpty(wechatJsonStr)) return;
    // A plain text replace on the whole JSON, so every occurrence of openid becomes open_id and
    // every occurrence of gender becomes sex, keys included.
    wechatJsonStr = wechatJsonStr.replace("openid", "open_id").replace("gender", "sex");
    Map<String, Object> qrcodeParams = RequestParams.getCommonMap();
    // The parsed Wechat fields go in before uid and the fixed keys, so those later puts override
    // any same-named fields from the JSON.
    qrcodeParams.putAll(GsonUtils.jsonToBean(wechatJsonStr, Map.class));
    qrcodeParams.put("uid", MLUserConfig.getInstance().getUserId());
    qrcodeParams.put("adCodeId", "");
    qrcodeParams.put("m", "system");
    qrcodeParams.put("c", "scanPlay");
    qrcodeParams.put("a", "getQrcaode");

    OKHttpUtils.getInstance()
        .requestPost(UrlClass.newInstance().rebateMission(), qrcodeParams, callBack);
  }

  /**
   * request news
   *
   * @param page
   */
  public static <T> void requestNews(int page, Context context, ResponseCallBack<T> callBack) {
    // News requests use the context-filled common map and send it through encryptParamsRsa, unlike
    // the plain maps above.
    Map<String, Object> indexParams = RequestParams.fillCommonParamsMap(context);
    indexParams.put("page", page);
    OKHttpUtils.getInstance()
        .requestPost(UrlClass.newInstance().newsList(),
            RequestParams.encryptParamsRsa(indexParams), callBack);
  }

  /**
   * request news detail
   *
   * @param articleId
   * @param context
   * @param callBack
   * @param <T>
   */
  public static <T> void requestNewsDetail(String articleId, Context context,
      ResponseCallBack<T> callBack) {
    Map<String, Object> indexParams = RequestParams.fillCommonParamsMap(context);
    // The server expects the id under the key articleid.
    indexParams.put("articleid", articleId);
    OKHttpUtils.getInstance()
        .requestPost(UrlClass.newInstance().newsDetail(),
            RequestParams.encryptParamsRsa(indexParams), callBack);
  }
}
