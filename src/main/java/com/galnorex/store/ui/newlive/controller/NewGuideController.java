/*
 * Fetches sharing data for the guide module: poster details and a share code string. Both methods
 * post a form built from RequestParams.getCommonMap plus the current ConstantValues.StoreId, then
 * branch on err_code in the reply. "0" delivers the result, "10000" and "20000" restart the app at
 * the login screen, and "30001" adopts err_msg as the new store id and resends. The inherited
 * retryTime counter limits those resends and is one field per instance, so both methods on the
 * same controller share a single count.
 */
package com.galnorex.store.ui.newlive.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galnorex.store.MLApplication;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.entity.SharePosterMsg;
import com.galnorex.store.ui.newlive.util.SharedPreferenceUtil;
import com.galnorex.store.ui.newpushlive.controller.BaseController;

import java.util.List;
import java.util.Map;

/**
 *  新手引导模块的控制器
 */

public class NewGuideController extends BaseController {

    //跟随小程序模块的控制器
    public void getPosterMsg(final IServiece.ISharePosterMsg iSharePosterMsg) {
        // StoreId is read at send time, so a resend after a 30001 reply picks up the store id
        // taken from err_msg.
        Map<String, Object> para1 = RequestParams.getCommonMap();
        para1.put("store_id", ConstantValues.StoreId);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.getPosterMsg, para1, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                iSharePosterMsg.onFailure("" + errorCode);
            }

            @Override
            public void onSuccess(String response) {
                // An empty reply, or one without the text err_code anywhere in it, is reported as
                // a failure without being parsed.
                if (!TextUtils.isEmpty(response)) {
                    Log.e(TAG, "获取海报信息" + response);
                    if (response.contains("err_code")) {
                        JsonObject asJsonObject = new JsonParser().parse(response).getAsJsonObject();
                        switch (asJsonObject.get("err_code").getAsString()) {
                            case "0":
                                // A success resets the shared counter, so the next 30001 sequence
                                // starts again from zero.
                                retryTime = 0;
                                // Only the first parsed entity is handed to the callback.
                                List<SharePosterMsg> posterMsgs = manager.resolveEntity(SharePosterMsg.class, response, "产品购买信息");
                                iSharePosterMsg.onSuccess(posterMsgs.get(0));
                                break;
                            case "20000":
                            case "10000":
                                //需要重新登录
                                Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                                // The login screen is started from the application context, which
                                // needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops the existing
                                // stack. Neither callback method is called on this branch.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                MLApplication.getInstance().startActivity(intent);
                                break;
                            case "30001":
                                // With the counter at 0: the first 30001 makes it 1 and resends,
                                // the second makes it 2 and resends, and the third makes it 3,
                                // resets it to 0 and reports Error30001, so a sequence has at most
                                // two resends.
                                retryTime++;
                                ConstantValues.StoreId = asJsonObject.get("err_msg").getAsString();
                                if (retryTime < 3)
                                    getPosterMsg(iSharePosterMsg);
                                else {
                                    retryTime = 0;
                                    iSharePosterMsg.onFailure("Error30001");
                                }

                                break;
                            default:
                                // For any other code, the failure carries err_msg when present,
                                // otherwise the whole raw reply.
                                if (asJsonObject.has("err_msg"))
                                    iSharePosterMsg.onFailure(asJsonObject.get("err_msg").getAsString());
                                else {
                                    iSharePosterMsg.onFailure(response);
                                }
                                break;
                        }
                    } else {
                        iSharePosterMsg.onFailure(response);
                    }
                } else {
                    // An empty reply is reported with a fixed message instead of the response
                    // text.
                    iSharePosterMsg.onFailure("获取海报信息返回空");
                }

            }
        });
    }
    //跟随小程序模块的控制器 使用模板进行扫描
    public void getAppUrl(final String path, final String id, final String shareType, final IServiece.IString iString) {
        Map<String, Object> para1 = RequestParams.getCommonMap();
        //url
        para1.put("path", path);
        //商品id
        para1.put("id", id);
        //用户id
        if (path != null && !path.contains("product/details")) {
            // This line runs only when path is non-null and lacks "product/details"; any other
            // path leaves uid out of the form. Double quote characters are stripped from the
            // stored UID.
            String uid = SharedPreferenceUtil.getInfoFromShared("UID").replaceAll("\"", "");
            para1.put("uid", uid);
        }
        //分享人id
        String share_uid = SharedPreferenceUtil.getInfoFromShared("UID").replaceAll("\"", "");
        // share_uid is always sent and uses the same stored UID, with its quotes removed in the
        // same way.
        para1.put("share_uid", share_uid);
        para1.put("shareType", shareType);
        para1.put("store_id", ConstantValues.StoreId);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.get_share_qrcode, para1, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                // The failure text is the numeric error code followed by the literal "arg1".
                iString.faied(errorCode + "arg1");
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Log.e(TAG, "获取小程序码" + response);
                    if (response.contains("err_code")) {
                        JsonObject asJsonObject = new JsonParser().parse(response).getAsJsonObject();
                        switch (asJsonObject.get("err_code").getAsString()) {
                            case "0":
                                retryTime = 0;
                                // For this endpoint the result string itself arrives in err_msg; a
                                // "0" reply without err_msg is treated as a failure carrying the
                                // JSON text.
                                if (asJsonObject.has("err_msg"))
                                    iString.success(asJsonObject.get("err_msg").getAsString());
                                else iString.faied(asJsonObject.toString());

                                break;
                            case "20000":
                            case "10000":
                                //需要重新登录
                                Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                MLApplication.getInstance().startActivity(intent);
                                break;
                            case "30001":
                                retryTime++;
                                // err_msg becomes the global store id before the resend, so it
                                // affects every later request in the app, not only this one. The
                                // resend repeats path, id and shareType and reads the UID from
                                // storage again.
                                ConstantValues.StoreId = asJsonObject.get("err_msg").getAsString();
                                if (retryTime < 3)
                                    getAppUrl(path, id, shareType, iString);
                                else {
                                    retryTime = 0;
                                    iString.faied("Error30001");
                                }

                                break;
                            default:
                                if (asJsonObject.has("err_msg"))
                                    iString.faied(asJsonObject.get("err_msg").getAsString());
                                else {
                                    iString.faied(response);
                                }
                                break;
                        }
                    } else {
                        iString.faied(response);
                    }

                } else {
                    // An empty reply is reported with a fixed message, not the response itself.
                    iString.faied("获取小程序码");
                }

            }
        });
    }


}
