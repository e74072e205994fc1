/*
 * Wraps the app's live-room HTTP calls. Most methods start from RequestParams.getCommonMap, add
 * their arguments, post through the OKHttpUtils singleton, and turn the JSON reply into calls on
 * an IServiece callback. Replies are dispatched on err_code: "0" means success, and in most
 * methods "30001" replaces the global ConstantValues.StoreId with err_msg and sends the same
 * request again. Requests read shared globals such as the store id and openid, which postWxInfo,
 * its chained weiXinLogin, loginInterface and getMainTab write. getLiveInfo and getLiveDetail also
 * copy the fetched live into the class's static fields.
 */
package com.galnorex.store.ui.newlive.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.galnorex.store.MLApplication;
import com.galnorex.store.bean.JsonRebate;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveCoupon;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveCouponListBean;
import com.galnorex.store.ui.newlive.entity.LiveDetail;
import com.galnorex.store.ui.newlive.entity.LiveList;
import com.galnorex.store.ui.newlive.entity.LivePro;
import com.galnorex.store.ui.newlive.entity.LoginVo;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.galnorex.store.ui.newlive.util.SharedPreferenceUtil;
import com.galnorex.store.ui.newpushlive.Constant;
import com.galnorex.store.ui.newpushlive.RequestUrlConsts;
import com.galnorex.store.utils.DateUtils;
import com.galnorex.store.utils.GsonUtils;
import com.galnorex.store.ui.newpushlive.controller.BaseController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseController, which supplies the manager used to resolve replies into entity lists and
 * the TAG used in log calls. It declares no instance fields of its own, so any instance behaves
 * the same way.
 */
public class LiveController extends BaseController {
    /**
     * Static snapshot of the most recently loaded live, shared by all instances and written only
     * by getLiveInfo and getLiveDetail after a successful reply. Each field starts empty and is
     * overwritten only by non-null values, so a field the server omits keeps whatever an earlier
     * live left in it.
     */
    public static String live_time = "";
    public static String cover_img = "";
    public static String live_description = "";
    public static String live_title = "";
    public static String anchor_name = "";
    public static String anchor_icon = "";
    public static String live_status="";


    /**
     * Posts shipping details for a draw entry and reports a message through iString. A reply
     * without the text err_code goes to faied unchanged. Code 0 yields err_msg or a fixed fallback
     * through success. Codes 10000 and 20000 open LoginActivity without calling iString. Code
     * 30001 resends with the same arguments after adopting err_msg as the store id. Any other code
     * reports err_msg.
     */
    public void winLotteryAddr(final String liveId, final String draw_id, final String address, final String phone, final String postal_code, final IServiece.IString iString) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("live_id", liveId);
        reParams.put("id", draw_id);
        reParams.put("address", address);
        reParams.put("phone", phone);
        reParams.put("postal_code", postal_code);
        // Only live_id and id appear in this log line; the address, phone and postal code travel
        // in the POST body.
        Log.e("中奖地址提交", ServiceUrlManager.winLotteryAddr + "&live_id=" + liveId + "&id=" + draw_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.winLotteryAddr, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("中奖地址提交", json);
                // This is a substring check, not a parse: any body whose text contains err_code is
                // treated as a JSON object, so the parse below throws if that text is not a JSON
                // object.
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    String err_code = jsonObject.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            if (jsonObject.has("err_msg")) {
                                String err_msg = jsonObject.get("err_msg").toString();
                                iString.success(err_msg);
                            } else {
                                iString.success("提交成功");
                            }
                            break;
                        case "10000":
                        case "20000":
                            //登录
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than an activity; combined with
                            // CLEAR_TASK it drops the existing back stack so the login screen
                            // starts a fresh task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                            MLApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg carries a replacement store id that becomes the global
                            // ConstantValues.StoreId before the same call is made again; this
                            // method adds no store_id key of its own, so the new value matters to
                            // the requests that read that global.
                            ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                            winLotteryAddr(liveId, draw_id, address, phone, postal_code, iString);
                            break;
                        default:
                            iString.faied(jsonObject.get("err_msg").getAsString());
                            break;
                    }
                } else {
                    iString.faied(json);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Transport failures are reported as the numeric code turned into text, e.g. 500
                // becomes "500".
                iString.faied(errorCode + "");
            }
        });
    }


    /**
     * Enrolls the current user in the draw identified by draw_id. Reply handling matches
     * winLotteryAddr, including the login redirect for 10000 and 20000 and the resend on 30001,
     * but with its own fixed fallback text on success.
     */
    public void signUpLottery(final String draw_id, final IServiece.IString iString) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("draw_id", draw_id);
        Log.e("报名抽奖活动", ServiceUrlManager.signUpLottery + "&draw_id=" + draw_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.signUpLottery, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("报名抽奖活动", json);
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();

                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    String err_code = jsonObject.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            if (jsonObject.has("err_msg")) {
                                String err_msg = jsonObject.get("err_msg").toString();
                                iString.success(err_msg);
                            } else {
                                iString.success("报名成功");
                            }
                            break;
                        case "10000":
                        case "20000":
                            //登录
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                            MLApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                            signUpLottery(draw_id, iString);
                            break;
                        default:
                            iString.faied(jsonObject.get("err_msg").getAsString());
                            break;
                    }
                } else {
                    iString.faied(json);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                iString.faied(errorCode + "");
            }
        });
    }


    /**
     * Fetches the coupon tied to following a live's anchor. On code 0, err_msg must be a JSON
     * object. If err_msg has no list member, neither callback runs. There is no login redirect
     * here, so 10000 and 20000 fall to the default failure path with err_msg.
     */
    public void getSubscribeCoupon(final String live_id, final IServiece.ISubscribeCoupon iSubscribeCoupon) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("live_id", live_id);
        Log.e("关注主播优惠券", ServiceUrlManager.getSubscribeCoupon + "&live_id=" + live_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.getSubscribeCoupon, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("关注主播优惠券", json);
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();

                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    String err_code = jsonObject.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            JsonObject err_msg = jsonObject.get("err_msg").getAsJsonObject();
                            if (err_msg.has("list")) {
                                // instanceof on the JsonElement separates an object from an array
                                // or primitive. For example, "list":{...} is deserialized into one
                                // LiveCoupon with a fresh Gson, while "list":[] reports failure
                                // with a fixed message.
                                if (err_msg.get("list") instanceof JsonObject) {
                                    iSubscribeCoupon.onSuccess(new Gson().fromJson(err_msg.get("list"), LiveCoupon.class));
                                }else{
                                    iSubscribeCoupon.onFailure("没有设置关注优惠券");
                                }
                            }
                            break;
                        case "30001":
                            ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                            getSubscribeCoupon(live_id, iSubscribeCoupon);
                            break;
                        default:
                            iSubscribeCoupon.onFailure(jsonObject.get("err_msg").getAsString());
                            break;
                    }
                } else {
                    iSubscribeCoupon.onFailure(json);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                iSubscribeCoupon.onFailure(errorCode + "");
            }
        });
    }


    /**
     * Fire-and-forget: there is no callback parameter, the reply is only logged and a transport
     * failure is ignored, so callers cannot tell whether the request succeeded.
     */
    public void quitGroup(final String live_id) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("live_id", live_id);
        Log.e("quitGroup", ServiceUrlManager.quitGroup + "&live_id=" + live_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.quitGroup, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("退出群组", "退出群组:" + json);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }


    /**
     * Requests one page of the live list for the current global store id, filtered by keys; page
     * is sent as decimal text, so 2 becomes "2". A reply with no err_code text produces no
     * callback at all.
     */
    public void getLiveList(final int page, final String keys, final IServiece.ILiveList iLiveList) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("store_id", ConstantValues.StoreId);
        reParams.put("page", page + "");
        reParams.put("keys", keys);
        Log.e("获取直播列表", ServiceUrlManager.get_live_list + "&store_id=" + ConstantValues.StoreId + "&page=" + page
                + "&keys=" + keys);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.get_live_list, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("获取直播列表", "获取直播列表:" + json);
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();

                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    String err_code = jsonObject.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            // The whole reply text goes to the inherited manager with an empty
                            // third argument. The code relies on the resolved list holding at
                            // least one LiveList, since index 0 is read directly.
                            List<LiveList> liveLists = manager.resolveEntity(LiveList.class, json, "");
                            iLiveList.onSuccess(liveLists.get(0));
                            break;
                        case "30001":
                            ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                            getLiveList(page, keys, iLiveList);
                            break;
                        default:
                            iLiveList.onFailure(jsonObject.get("err_msg").getAsString());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                iLiveList.onFailure(errorCode + "");
            }
        });
    }


    /**
     * Loads a live's details plus its two product groups, hands all three to
     * iLiveDetail.onSuccess, then copies non-null fields of the same detail into the static
     * snapshot fields. It shares its reply handling with getLiveDetail and differs in the endpoint
     * and the order the fields are copied.
     */
    public void getLiveInfo(final String live_id, final IServiece.ILiveDetail iLiveDetail) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("store_id", ConstantValues.StoreId);
        reParams.put("live_id", live_id);
        Log.e("获取直get_live_info_url>>>", ServiceUrlManager.get_live_info + "&store_id=" + ConstantValues.StoreId + "&live_id=" + live_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.get_live_info, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    String err_code = jsonObject.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            // err_msg must be a JSON object here, because getAsJsonObject throws
                            // on a string or array.
                            JsonObject err_msg = jsonObject.get("err_msg").getAsJsonObject();
                            List<ProductListBean> laproducts = new ArrayList<>();
                            List<ProductListBean> spproducts = new ArrayList<>();
                            // Either product key may arrive as an array or as a single object, and
                            // both shapes are normalized to a list. For example,
                            // {"teach_product":{...}} yields a one-item list. A missing key, or
                            // another shape such as JSON null or a string, leaves the empty list
                            // created above.
                            if (err_msg.has("teach_product")) {
                                if (err_msg.get("teach_product") instanceof JsonArray) {
                                    // GsonUtils.jsonToBean receives the element's JSON text and a
                                    // TypeToken for List<ProductListBean>; the anonymous TypeToken
                                    // subclass is what keeps the generic element type available at
                                    // run time.
                                    laproducts = GsonUtils.jsonToBean(err_msg.get("teach_product").toString(), new TypeToken<List<ProductListBean>>() {
                                    });
                                } else if (err_msg.get("teach_product") instanceof JsonObject) {
                                    ProductListBean productListBean = new Gson().fromJson(err_msg.get("teach_product").toString(), ProductListBean.class);
                                    laproducts.add(productListBean);
                                }
                            }
                            if (err_msg.has("seckill_product")) {
                                if (err_msg.get("seckill_product") instanceof JsonArray) {
                                    Log.e(TAG, "onSuccess: ------teach_product  JsonArray");
                                    spproducts = GsonUtils.jsonToBean(err_msg.get("seckill_product").toString(), new TypeToken<List<ProductListBean>>() {
                                    });
                                } else if (err_msg.get("seckill_product") instanceof JsonObject) {
                                    Log.e(TAG, "onSuccess: ------teach_product   instanceof JsonObject");
                                    ProductListBean productListBean = new Gson().fromJson(err_msg.get("seckill_product").toString(), ProductListBean.class);
                                    spproducts.add(productListBean);
                                }
                            }
                            // The reply body is read twice: once above as a JsonObject for the
                            // product lists, and here whole by the manager to build the
                            // LiveDetail.
                            List<LiveDetail> details = manager.resolveEntity(LiveDetail.class, json, "");
                            // The callback runs before the static fields below are updated, so
                            // code inside onSuccess that reads LiveController.live_title and the
                            // others still sees the previous live's values.
                            iLiveDetail.onSuccess(details.get(0), laproducts, spproducts);
                            if (details.get(0) != null) {
                                if (details.get(0).getStatus() != null) {
                                    live_status = details.get(0).getStatus();
                                }
                                if (details.get(0).getCover_img() != null) {
                                    cover_img = details.get(0).getCover_img();
                                }
                                if (details.get(0).getDescription() != null) {
                                    live_description = details.get(0).getDescription();
                                }
                                if (details.get(0).getStart_time() != null) {
                                    live_time = details.get(0).getStart_time();
                                    Log.e(TAG, "开播时间: " + live_time);
                                    // A start time with no colon is taken as epoch seconds:
                                    // appending three zeros turns it into milliseconds, e.g. "90"
                                    // becomes 90000, which DateUtils.long2Str then formats. Such a
                                    // value must be all digits, because Long.valueOf throws on
                                    // anything else. A value that already contains a colon is kept
                                    // as the text it arrived as.
                                    if (!live_time.contains(":")) {
                                        live_time = DateUtils.long2Str(Long.valueOf(live_time + "000"), true);
                                    }
                                }
                                if (details.get(0).getTitle() != null) {
                                    live_title = details.get(0).getTitle();
                                }
                                if (details.get(0).getAvatar() != null) {
                                    anchor_icon = details.get(0).getAvatar();
                                }
                                if (details.get(0).getNickname() != null) {
                                    anchor_name = details.get(0).getNickname();
                                }
                            }
                            break;
                        case "30001":
                            ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                            getLiveInfo(live_id, iLiveDetail);
                            break;
                        default:
                            iLiveDetail.onFailure(jsonObject.get("err_msg").getAsString());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                iLiveDetail.onFailure(errorCode + "");
            }
        });
    }

    /**
     * Same request shape and reply handling as getLiveInfo, but against the get_live_detail
     * endpoint. Success delivers the detail and both product lists, then refreshes the static
     * snapshot fields; code 30001 re-requests with the new store id.
     */
    public void getLiveDetail(final String live_id, final IServiece.ILiveDetail iLiveDetail) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("store_id", ConstantValues.StoreId);
        reParams.put("live_id", live_id);
        Log.e("获取直播详情url>>>", ServiceUrlManager.get_live_detail + "&store_id=" + ConstantValues.StoreId + "&live_id=" + live_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.get_live_detail, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    String err_code = jsonObject.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            JsonObject err_msg = jsonObject.get("err_msg").getAsJsonObject();
                            List<ProductListBean> laproducts = new ArrayList<>();
                            List<ProductListBean> spproducts = new ArrayList<>();
                            if (err_msg.has("teach_product")) {
                                if (err_msg.get("teach_product") instanceof JsonArray) {
                                    laproducts = GsonUtils.jsonToBean(err_msg.get("teach_product").toString(), new TypeToken<List<ProductListBean>>() {
                                    });
                                } else if (err_msg.get("teach_product") instanceof JsonObject) {
                                    ProductListBean productListBean = new Gson().fromJson(err_msg.get("teach_product").toString(), ProductListBean.class);
                                    laproducts.add(productListBean);
                                }
                            }
                            if (err_msg.has("seckill_product")) {
                                if (err_msg.get("seckill_product") instanceof JsonArray) {
                                    Log.e(TAG, "onSuccess: ------teach_product  JsonArray");
                                    spproducts = GsonUtils.jsonToBean(err_msg.get("seckill_product").toString(), new TypeToken<List<ProductListBean>>() {
                                    });
                                } else if (err_msg.get("seckill_product") instanceof JsonObject) {
                                    Log.e(TAG, "onSuccess: ------teach_product   instanceof JsonObject");
                                    ProductListBean productListBean = new Gson().fromJson(err_msg.get("seckill_product").toString(), ProductListBean.class);
                                    spproducts.add(productListBean);
                                }
                            }
                            List<LiveDetail> details = manager.resolveEntity(LiveDetail.class, json, "");
                            iLiveDetail.onSuccess(details.get(0), laproducts, spproducts);
                            if (details.get(0) != null) {
                                if (details.get(0).getStatus() != null) {
                                    live_status = details.get(0).getStatus();
                                }
                                if (details.get(0).getCover_img() != null) {
                                    cover_img = details.get(0).getCover_img();
                                }
                                if (details.get(0).getDescription() != null) {
                                    live_description = details.get(0).getDescription();
                                }
                                if (details.get(0).getTitle() != null) {
                                    live_title = details.get(0).getTitle();
                                }
                                if (details.get(0).getStart_time() != null) {
                                    live_time = details.get(0).getStart_time();
                                    Log.e(TAG, "开播时间: " + live_time);
                                    if (!live_time.contains(":")) {
                                        live_time = DateUtils.long2Str(Long.valueOf(live_time + "000"), true);
                                    }
                                }
                                if (details.get(0).getAvatar() != null) {
                                    anchor_icon = details.get(0).getAvatar();
                                }
                                if (details.get(0).getNickname() != null) {
                                    anchor_name = details.get(0).getNickname();
                                }
                            }
                            break;
                        case "30001":
                            ConstantValues.StoreId = jsonObject.get("err_msg").getAsString();
                            getLiveDetail(live_id, iLiveDetail);
                            break;
                        default:
                            iLiveDetail.onFailure(jsonObject.get("err_msg").getAsString());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                iLiveDetail.onFailure(errorCode + "");
            }
        });
    }

    /**
     * 创建用户
     */
    public static void postWxInfo(JsonRebate jsonRebate) {
        // Without an openid, nothing is stored or sent. Otherwise the openid becomes the global
        // ConstantValues.openid and is persisted, then the profile is posted to create_user. Only
        // on code 0 does weiXinLogin run, and it reads that same global openid, so the assignment
        // here must happen before the request.
        if (TextUtils.isEmpty(jsonRebate.openid)) {
            return;
        }
        String nickname = jsonRebate.nickname;
        String headimgurl = jsonRebate.headimgurl;
        String sex = jsonRebate.sex;
        String province = jsonRebate.province;
        String city = jsonRebate.city;
        ConstantValues.openid = jsonRebate.openid;
        MLUserConfig.getInstance().put("openid", jsonRebate.openid);
        // Each profile field is persisted only when non-empty, so an empty value never overwrites
        // one saved earlier; the request below still sends the raw values as they are.
        if (!TextUtils.isEmpty(jsonRebate.nickname)) {
            MLUserConfig.getInstance().put("nickname", jsonRebate.nickname);
        }
        if (!TextUtils.isEmpty(jsonRebate.headimgurl)) {
            MLUserConfig.getInstance().put("avatar", jsonRebate.headimgurl);
        }
        if (!TextUtils.isEmpty(jsonRebate.sex)) {
            MLUserConfig.getInstance().put("sex", jsonRebate.sex);
        }
        if (!TextUtils.isEmpty(jsonRebate.province)) {
            MLUserConfig.getInstance().put("province", jsonRebate.province);
        }
        if (!TextUtils.isEmpty(jsonRebate.city)) {
            MLUserConfig.getInstance().put("city", jsonRebate.city);
        }
        if (!TextUtils.isEmpty(jsonRebate.unionid)) {
            MLUserConfig.getInstance().put("unionid", jsonRebate.unionid);
        }
        Map<String, Object> huabiMap = RequestParams.getCommonMap();
        huabiMap.put("store_id", ConstantValues.StoreId);
        huabiMap.put("openid", ConstantValues.openid);
        huabiMap.put("union_id", jsonRebate.unionid);
        // This path always sends phone as an empty string.
        huabiMap.put("phone", "");
        huabiMap.put("nickname", nickname);
        huabiMap.put("avatar", headimgurl);
        huabiMap.put("sex", sex);
        huabiMap.put("province", province);
        huabiMap.put("city", city);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.create_user, huabiMap, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    Log.e("TAG", ":create_user>>>" + jsonObject);
                    // Only code 0 continues to the login call; any other code, a body without
                    // err_code, or a transport failure ends the chain without notice.
                    if (jsonObject.has("err_code") && jsonObject.get("err_code").getAsString().equals("0")) {
                        weiXinLogin();
                    }
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    /**
     * 微信登录接口
     */
    public static void weiXinLogin() {
        // Logs in with the global openid and store id, so ConstantValues.openid must be set first,
        // as postWxInfo does. On code 0 it stores uid in ConstantValues.uid and under the key UID
        // in shared preferences. It then parses the same reply into LoginVo entities with a fresh
        // ResultManager. Only a first entity with a non-null ticket sets isLogin and persists the
        // ticket. Failures produce no callback.
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("openid", ConstantValues.openid);
        reParams.put("store_id", ConstantValues.StoreId);
        reParams.put("platform", "android");
        reParams.put("apptype", "1");
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.LOGIN, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("TAG", "微信登录接口:" + json);
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    Log.e("TAG", "jsonObject:" + jsonObject);
                    if (jsonObject.has("err_code")) {
                        if (jsonObject.get("err_code").getAsString().equals("0")) {
                            // get on a JsonObject returns null for an absent key, so a reply
                            // without uid skips the uid step but still goes on to ticket parsing.
                            if (jsonObject.get("err_msg").getAsJsonObject().get("uid") != null) {
                                Log.e("TAG", "uid: " + "::::" + jsonObject.get("err_msg").getAsJsonObject().get("uid").getAsString());
                                ConstantValues.uid = jsonObject.get("err_msg").getAsJsonObject().get("uid").getAsString();
                                SharedPreferenceUtil.setInfoToShared("UID", jsonObject.get("err_msg").getAsJsonObject().get("uid").getAsString());
                            }
                            //解析实体类
                            ResultManager resultManager = new ResultManager<>();
                            List<LoginVo> loginVos = resultManager.resolveEntity(LoginVo.class, json, "微信登录接口");
                            // Because of the nested checks, a null list, an empty list, a null
                            // first entry and a null ticket all leave isLogin and ticket
                            // unchanged.
                            if (loginVos != null) {
                                if (loginVos.size() > 0) {
                                    if (loginVos.get(0) != null) {
                                        if (loginVos.get(0).getTicket() != null) {
                                            ConstantValues.isLogin = true;
                                            ConstantValues.ticket = loginVos.get(0).getTicket();
                                            SharedPreferenceUtil.setInfoToShared("ticket", ConstantValues.ticket);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (jsonObject.has("err_msg")) {
                                String err_msg = jsonObject.get("err_msg").getAsString();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }


    /**
     * Fetches the product set of a live and passes the first resolved LivePro to onSuccess. Unlike
     * most methods here, the body is parsed with no prior err_code text check, so a reply must be
     * a JSON object containing err_code for the switch to be reached.
     */
    public void getLivePro(final String live_id, final IServiece.ILivePro iLivePro) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("store_id", ConstantValues.StoreId);
        reParams.put("live_id", live_id);
        Log.e("获取直播商品 ", ServiceUrlManager.get_live_pro + "&store_id=" + ConstantValues.StoreId + "&live_id=" + live_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.get_live_pro, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();
                switch (err_code) {
                    case "0":
                        List<LivePro> livePros = manager.resolveEntity(LivePro.class, json, "");
                        iLivePro.onSuccess(livePros.get(0));
                        break;
                    case "30001":
                        ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                        getLivePro(live_id, iLivePro);
                        break;
                    default:
                        iLivePro.onFailure(jsonObject.get("err_msg").getAsString());
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode) {
                iLivePro.onFailure(errorCode + "");
            }
        });
    }

    /**
     * Paged product request against the link-product endpoint, with page sent as text; code 30001
     * resends with the same page. Unlike getLivePro it checks for err_code text first. Replies
     * lacking err_code text, or non-zero replies without err_msg, still reach onFailure with the
     * raw body or the JSON text.
     */
    public void getLiveLinkPro(final String live_id, final int page, final IServiece.ILivePro iLivePro) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("store_id", ConstantValues.StoreId);
        reParams.put("live_id", live_id);
        reParams.put("page", page + "");
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.get_live_link_pro, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    String err_code = jsonObject.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            List<LivePro> livePros = manager.resolveEntity(LivePro.class, json, "");
                            iLivePro.onSuccess(livePros.get(0));
                            break;
                        case "30001":
                            ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                            getLiveLinkPro(live_id, page, iLivePro);
                            break;
                        default:
                            if (jsonObject.has("err_msg")) {
                                iLivePro.onFailure(jsonObject.get("err_msg").getAsString());
                            } else {
                                iLivePro.onFailure(jsonObject.toString());
                            }
                            break;
                    }
                } else {
                    iLivePro.onFailure(json);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                iLivePro.onFailure(errorCode + "");
            }
        });
    }


    /**
     * Loads the coupon list of a live for the current store id and passes the first resolved
     * LiveCouponListBean on. Like getLivePro, it parses the body without first checking for
     * err_code text.
     */
    public void getLiveCoupon(final String live_id, final IServiece.ILiveCoupon iLiveCoupon) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("store_id", ConstantValues.StoreId);
        reParams.put("live_id", live_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.get_live_coupon_list, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();
                switch (err_code) {
                    case "0":
                        List<LiveCouponListBean> liveCouponLists = manager.resolveEntity(LiveCouponListBean.class, json, "");
                        iLiveCoupon.onSuccess(liveCouponLists.get(0));
                        break;
                    case "30001":
                        ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                        getLiveCoupon(live_id, iLiveCoupon);
                        break;
                    default:
                        iLiveCoupon.onFailure(jsonObject.get("err_msg").getAsString());
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode) {
                iLiveCoupon.onFailure(errorCode + "");
            }
        });
    }

    /**
     * Sends one like for a live with no callback; the reply is only logged. Code 30001 updates the
     * global store id but does not resend the like, and other codes and transport failures are
     * ignored.
     */
    public void setLike(String live_id) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("live_id", live_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.set_live_like, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("直播点赞:", json);
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();
                switch (err_code) {
                    case "0":
                        break;
                    case "30001":
                        ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }


    /**
     * Claims a coupon within a live. start() is called before the request is posted, so a caller
     * can react before the reply arrives. The callback may be null, which the start, success and
     * transport-failure paths check. Code 30001 adopts the new store id and reports a fixed
     * failure message instead of sending again.
     */
    public void getCoupon(String couponId, final String live_id, final IServiece.IReceiveCoupon iReceiveCoupon) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("coupon_id", couponId);
        reParams.put("live_id", live_id);
        if (iReceiveCoupon != null) {
            iReceiveCoupon.start();
        }
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String responseInfo)
            {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(responseInfo).getAsJsonObject();
                // The check is on the parsed object rather than the raw text, so the body must
                // already parse as a JSON object.
                if (jsonObject.has("err_code")) {
                    String err_code = jsonObject.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            if (iReceiveCoupon != null) {
                                iReceiveCoupon.onSuccess();
                            }
                            break;
                        case "30001":
                            ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                            iReceiveCoupon.error("领取失败");
                            break;
                        default:
                            String err_msg = jsonObject.get("err_msg").getAsString();
                            iReceiveCoupon.error(err_msg);
                            break;
                    }
                } else {
                    iReceiveCoupon.error(jsonObject.toString());
                }
            }

            @Override
            public void onFailure(int errorCode)
            {
                if (iReceiveCoupon != null) {
                    iReceiveCoupon.error(errorCode + "");
                }
            }
        });
    }


    /**
     * Books a live for the user, sending the global openid and cfrom fixed at "1". Code 0 reports
     * err_msg or a fixed fallback, and 30001 resends after adopting the new store id.
     */
    public void bookLive(final String live_id, final IServiece.IString iString) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("live_id", live_id);
        reParams.put("cfrom", "1");
        reParams.put("openid", ConstantValues.openid);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.book_live, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                if (jsonObject.has("err_code")) {
                    String err_code = jsonObject.get("err_code").getAsString();
                    String err_msg = "";
                    switch (err_code) {
                        case "0":
                            if (jsonObject.has("err_msg")) {
                                // err_msg is read with getAsString, so on code 0 it must be a
                                // primitive; an object or array value throws.
                                err_msg = jsonObject.get("err_msg").getAsString();
                            } else {
                                err_msg = "预约成功";
                            }
                            iString.success(err_msg);
                            break;
                        case "30001":
                            ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                            bookLive(live_id, iString);
                            break;
                        default:
                            err_msg = jsonObject.get("err_msg").getAsString();
                            iString.faied(err_msg);
                            break;
                    }
                } else {
                    // Reached when the parsed object has no err_code: an err_msg there is still
                    // passed on, otherwise a fixed failure text is used.
                    if (jsonObject.has("err_msg")) {
                        String err_msg = jsonObject.get("err_msg").getAsString();
                        iString.faied(err_msg);
                    } else {
                        iString.faied("预约失败");
                    }

                }

            }

            @Override
            public void onFailure(int errorCode) {
                iString.faied(errorCode + "");
            }
        });
    }


    /**
     * Changes the user's follow state for an anchor within a live. status is sent as decimal text,
     * e.g. 1 becomes "1", and its meaning is left to the server. Success yields err_msg or a fixed
     * fallback. A failure without err_msg falls back to the raw reply, and 30001 resends with the
     * same arguments.
     */
    public void subAnchor(final String live_id, final String anchor_id, final int status, final IServiece.IString iString) {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("live_id", live_id);
        reParams.put("anchor_id", anchor_id);
        reParams.put("status", status + "");
        Log.e("关注主播", ServiceUrlManager.subscribe_anchor + "&live_id=" + live_id + "&anchor_id=" + anchor_id + "&status=" + status);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.subscribe_anchor, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    String err_code = jsonObject.get("err_code").getAsString();
                    String err_msg = "";
                    switch (err_code) {
                        case "0":
                            if (jsonObject.has("err_msg")) {
                                err_msg = jsonObject.get("err_msg").getAsString();
                            } else {
                                err_msg = "操作成功";
                            }
                            iString.success(err_msg);
                            break;
                        case "30001":
                            ConstantValues.StoreId=jsonObject.get("err_msg").getAsString();
                            subAnchor(live_id, anchor_id, status, iString);
                            break;
                        default:
                            if (jsonObject.has("err_msg")) {
                                err_msg = jsonObject.get("err_msg").getAsString();
                                iString.faied(err_msg);
                            } else {
                                iString.faied(json);
                            }
                            break;
                    }
                } else {
                    iString.faied(json);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                iString.faied(errorCode + "");
            }
        });
    }


    /**
     * Logs in with the phone and password placed in the map below, built from getCommonMap2 rather
     * than getCommonMap, with the device id from MLUserConfig as dev_id. On code 0 it stores the
     * credentials, sets isGetOut to false, empties Constant.openid and saves the ticket. All these
     * writes go to Constant, not to the ConstantValues used by the other requests here.
     */
    public void loginInterface() {
        Map<String, Object> reParams = RequestParams.getCommonMap2();
        reParams.put("phone", "13888888888");
        reParams.put("password", "PASSWORD_PLACEHOLDER");
        reParams.put("type", "1");
        reParams.put("dev_id", MLUserConfig.getInstance().getUserId());
        reParams.put("platform", "android");
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.LOGIN(), reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e(TAG, "登录Json:" + json);
                if (json.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        if (jsonObject.get("err_code").getAsString().equals("0")) {
                            // The credentials are read back from reParams, which the anonymous
                            // callback can capture because the local is never reassigned and so is
                            // effectively final.
                            SharedPreferenceUtil.setInfoToShared("USER_NAME", (String) reParams.get("phone"));
                            SharedPreferenceUtil.setInfoToShared("PASS_WORD", (String) reParams.get("password"));
                            SharedPreferenceUtil.setInfoToShared("isGetOut", false);
                            Constant.openid = "";
                            if (jsonObject.get("err_msg").getAsJsonObject().has("ticket")) {
                                Constant.ticket = jsonObject.get("err_msg").getAsJsonObject().get("ticket").getAsString();
                                SharedPreferenceUtil.setInfoToShared("ticket1", Constant.ticket);
                            }
                            if (jsonObject.get("err_msg").getAsJsonObject().has("store_id")) {
                                // "0".equals avoids calling equals on a possibly null receiver,
                                // and getAsString also turns a numeric 0 into "0", so both forms
                                // set isShanghuLogin. Any other value clears that flag and becomes
                                // Constant.StoreId.
                                if ("0".equals(jsonObject.get("err_msg").getAsJsonObject().get("store_id").getAsString())) {
                                    Constant.isShanghuLogin = true;
                                } else {
                                    Constant.isShanghuLogin = false;
                                    // read the store_id value as a plain string
                                    String storeId = jsonObject.get("err_msg").getAsJsonObject().get("store_id").getAsString();
                                    Constant.StoreId = storeId;
                                }
                            } else {
                                Log.e(TAG, "onSuccess: 登录没有返回store_id");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * Reads app-wide settings for the current store and copies any keys present into
     * ConstantValues; absent keys leave earlier values in place. Only code 0 is handled. Any parse
     * or cast error is caught and printed, and there is no callback, so callers never see a
     * failure.
     */
    public void getMainTab() {
        Map<String, Object> reParams = RequestParams.getCommonMap();
        reParams.put("store_id", ConstantValues.StoreId);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.MAIN_TAB, reParams, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String responseInfo) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(responseInfo).getAsJsonObject();
                    Log.e(TAG, "获取底部导航: " + responseInfo);
                    String err_code = jsonObject.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            JsonObject errMsg = jsonObject.get("err_msg").getAsJsonObject();
                            // Two key names feed the same field; if a reply carries both, the
                            // second check runs last and its value is kept.
                            if (errMsg.has("skd_im_id")) {
                                ConstantValues.IMAppID = errMsg.get("skd_im_id").getAsString();
                            }
                            if (errMsg.has("sdk_im_id")) {
                                ConstantValues.IMAppID = errMsg.get("sdk_im_id").getAsString();
                            }
                            if (errMsg.has("global_group_id")) {
                                ConstantValues.global_group_id = errMsg.get("global_group_id").getAsString();
                            }
                            if (errMsg.has("identifier")) {
                                ConstantValues.identifier = errMsg.get("identifier").getAsString();
                            }
                            if (errMsg.has("sign")) {
                                ConstantValues.sign = errMsg.get("sign").getAsString();
                            }
                            if (errMsg.has("FaceUrl")) {
                                ConstantValues.user_icon = errMsg.get("FaceUrl").getAsString();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

}
