/*
 * Wraps the store's live-streaming endpoints as asynchronous POST calls that report back through
 * IService callback interfaces: live tags, anchor info, creating, starting, resuming and finishing
 * a live, recordings, and the products attached to a live. Each call copies the common parameter
 * map from RequestParams.getCommonMap2(), adds its own fields (often the static Constant.StoreId),
 * logs the request, and hands it to the OKHttpUtils singleton. Most response handlers follow one
 * pattern. A body mentioning err_code is parsed with Gson, code "0" counts as success, "10000" or
 * "20000" restarts the app at LoginActivity without notifying the caller, and other codes forward
 * err_msg or the raw body to onFailure. Calls that add or finish a live broadcast refreshLiveList
 * on the event bus, and deleteRecord can chain into resetRecord with the same callback.
 */
package com.galnorex.store.ui.newpushlive.controller;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galnorex.store.MLApplication;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.newlive.util.EventBusUtil;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.galnorex.store.ui.newpushlive.Constant;
import com.galnorex.store.ui.newpushlive.RequestUrlConsts;
import com.galnorex.store.ui.newpushlive.entiy.live.BeautyManager;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveAnchorInfo;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveData;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveList;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveProList;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveTag;
import com.galnorex.store.ui.newpushlive.entiy.live.Recordvideo;

import java.util.List;
import java.util.Map;

/**
 * Declares no instance fields, so its methods share only static values such as Constant.StoreId
 * and ConstantValues.physical_id, read when each request map is built; overlapping calls on one
 * instance do not interfere inside this class.
 */
public class LiveController extends BaseController {
    /**
     * Log tag for most response logs; several request logs use their own literal tags instead.
     */
    private static final String TAG = "LiveController";
    /**
     * Event name posted through EventBusUtil after a live is added or finished; it is public so
     * other classes can compare incoming events against the same constant.
     */
    public static final String refreshLiveList = "refreshLiveList";

    /**
     * Fetches the store's live tag data and passes the first resolved LiveTag to the callback.
     * Only the common parameters are posted; the store id appears in the logged URL but is not
     * added to the map. A code "0" body must also contain err_msg to count as success; without it
     * the raw body goes to onFailure.
     */
    public void getLiveTag(IService.ILiveTag iLiveTag) {
        // getCommonMap2 supplies the shared request fields; every method here adds its own keys to
        // the returned map before posting it.
        Map<String, Object> params = RequestParams.getCommonMap2();

        Log.e("直播标签>>>", RequestUrlConsts.getLiveTag() + "&store_id=" + Constant.StoreId);
        // The request runs asynchronously, and the anonymous ResponseCallBack turns the body into
        // exactly one onSuccess or onFailure call on iLiveTag, except on the login-redirect branch
        // where neither method is called.
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.getLiveTag(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "直播标签: " + result);
                // This substring test on the raw text decides whether to parse at all: a body that
                // does not mention err_code skips Gson and is forwarded whole to onFailure.
                if (result.contains("err_code")) {
                    // The body is parsed here only to read err_code and err_msg; on success the
                    // raw string is handed again to ResultManager to build the entity list.
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    // err_code is read with getAsString, so a JSON number 0 and a JSON string "0"
                    // both compare equal to "0" below.
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            // resolveEntity returns a list; only its first element is forwarded,
                            // so callers receive a single LiveTag per response.
                            List<LiveTag> recordVideos = new ResultManager<LiveTag>().resolveEntity(LiveTag.class, result, "获取商品利润信息");
                            iLiveTag.onSuccess(recordVideos.get(0));
                        } else {
                            iLiveTag.onFailure(result);
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        // For codes 10000 and 20000 the message is only logged and the user is
                        // sent to the login screen; neither callback method runs on this branch.
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an Activity; CLEAR_TASK alongside it drops the
                        // existing back stack, so the user cannot navigate back into the live
                        // screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            // toString on a Gson element keeps JSON quoting, so a string err_msg
                            // "x" reaches the caller as "\"x\"" with its quotes, unlike the
                            // getAsString calls used in addLive's failure branch.
                            iLiveTag.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTag.onFailure(result);
                        }
                    }
                } else
                    iLiveTag.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                // errorNo from the HTTP layer is dropped here, so every transport error reaches
                // iLiveTag as the same one-letter string.
                iLiveTag.onFailure("s");
            }
        });
    }

    /**
     * Asks the server to reset the login state for the live identified by liveId. On code "0"
     * err_msg is passed as plain text, or a fixed success text when err_msg is absent. Code "1000"
     * is mapped to a fixed failure text saying the live has not started, so the caller can show it
     * directly.
     */
    public void resetLogin(String liveId, IService.ILiveTip iLiveTip) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        // live_id is the only field added to the common map; no store id is posted with this
        // request.
        params.put("live_id", liveId);
        Log.e("重置登录状态>>>", RequestUrlConsts.creatLottery() + "&live_id=" + liveId);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.resetLogin(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "重置登录状态: " + result);
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            String err_msg = jsonObject.get("err_msg").getAsString();
                            iLiveTip.onSuccess(err_msg);
                        } else {
                            iLiveTip.onSuccess("操作成功");
                        }
                    } else if (code.equals("1000")) {
                        // equals compares whole strings, so "1000" here never matches the login
                        // code "10000" tested next; this method alone gives 1000 its own message.
                        iLiveTip.onFailure("本场直播未开始");
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveTip.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    }
                } else
                    iLiveTip.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveTip.onFailure("s");
            }
        });
    }

    /**
     * Creates a new live for the current store from the form values and returns the server's
     * LiveDetailBean for it. Every argument is posted as a string under its server field name,
     * with des sent as description. A null body, an empty resolve, or a non-JSON body is reported
     * through onFailure, never onSuccess.
     */
    public void addLive(String title, String des, String start_time, String product_ids, String staffadminuid, String tagids, String is_show, IService.ILiveDetail iLiveDetail) {
        Map<String, Object> map = RequestParams.getCommonMap2();
        // Constant.StoreId is read when the map is built, so it must already hold the current
        // store's id before a live is created.
        map.put("store_id", Constant.StoreId);
        map.put("title", title);
        map.put("description", des);
        map.put("start_time", start_time);
        map.put("product_ids", product_ids);
        map.put("staffadminuid", staffadminuid);
        map.put("tagids", tagids);
        map.put("is_show", is_show);
        Log.e("添加直播url:", RequestUrlConsts.addLive() + "&store_id=" + Constant.StoreId + "&title=" + title + "&description=" + des + "&start_time=" + start_time + "&product_ids=" + product_ids + "&staffadminuid=" + staffadminuid + "&is_show=" + is_show);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.addLive(), map, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "添加直播: " + result);
                // Unlike the tag and record handlers, this one checks result for null first and
                // reports a fixed no-data text instead of dereferencing it.
                if (result != null) {
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        if (code.equals("0")) {
                            // The refresh event goes out as soon as the code is 0, before the
                            // entity list is checked, so list screens reload even when the detail
                            // cannot be resolved and the caller gets the no-data failure.
                            EventBusUtil.sendEvent(refreshLiveList);
                            List<LiveDetailBean> recordVideos = new ResultManager<LiveDetailBean>().resolveEntity(LiveDetailBean.class, result, "直播列表");
                            // The list is checked for null and emptiness, so a code-0 body that
                            // resolves to nothing becomes a failure with the fixed no-data text
                            // rather than an index error.
                            if (recordVideos != null && recordVideos.size() > 0) {
                                iLiveDetail.onSuccess(recordVideos.get(0));
                            } else {
                                iLiveDetail.onFailure("没有获取到数据");
                            }
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            if (jsonObject.has("err_msg")) {
                                // getAsString unwraps the message text without JSON quotes, so the
                                // caller can display it as is.
                                iLiveDetail.onFailure(jsonObject.get("err_msg").getAsString());
                            } else {
                                iLiveDetail.onFailure(result);
                            }
                        }
                    } else
                        iLiveDetail.onFailure(result);
                } else {
                    iLiveDetail.onFailure("没有获取到数据");
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveDetail.onFailure("s");
            }
        });
    }

    /**
     * Loads the profile returned by the getAssistantInfo endpoint for this store, with dtype
     * posted unchanged next to the store id. The first resolved LiveAnchorInfo goes to onSuccess.
     * As in getLiveTag, a code "0" body without err_msg is reported as a failure carrying the raw
     * body.
     */
    public void getAnchorInfo(String dtype, IService.ILiveAnchorInfo iLiveDetail) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("store_id", Constant.StoreId);
        params.put("dtype", dtype);
        Log.e("获取助理、主播 信息>>>", RequestUrlConsts.getAssistantInfo() + "&store_id=" + Constant.StoreId);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.getAssistantInfo(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "获取助理、主播 信息: " + result);
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            List<LiveAnchorInfo> recordVideos = new ResultManager<LiveAnchorInfo>().resolveEntity(LiveAnchorInfo.class, result, "获取助理");
                            // Only element 0 of the resolved list reaches the callback; any
                            // further entries the body yields are ignored.
                            iLiveDetail.onSuccess(recordVideos.get(0));
                        } else {
                            iLiveDetail.onFailure(result);
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveDetail.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveDetail.onFailure(result);
                        }
                    }
                } else
                    iLiveDetail.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveDetail.onFailure("s");
            }
        });
    }

    /**
     * Stores four beauty-filter settings on the server with no callback, so the caller learns
     * nothing about the outcome; the response is only logged and transport errors are ignored.
     * whiteLevel is posted under the key whitenessLevel.
     */
    public void saveBeauty(int beautyStyle, int beautyLevel, int whiteLevel, int ruddyLevel) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        // Each int becomes its decimal string with + "", so beautyLevel 5 is posted as "5" and a
        // negative value such as -1 as "-1".
        params.put("beautyStyle", beautyStyle + "");
        params.put("beautyLevel", beautyLevel + "");
        params.put("whitenessLevel", whiteLevel + "");
        params.put("ruddyLevel", ruddyLevel + "");
        Log.e("保存美颜设置>>>", RequestUrlConsts.saveBeauty() + "&beautyStyle=" + beautyStyle + "&beautyLevel=" + beautyLevel + "&whitenessLevel=" + whiteLevel + "&ruddyLevel=" + ruddyLevel);
        // Both callback methods return without notifying anyone, so this call is fire-and-forget
        // from the caller's point of view.
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.saveBeauty(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "保存美颜设置: " + result);
            }

            @Override
            public void onFailure(int errorNo) {
            }
        });
    }

    /**
     * Deletes a recording task identified by record_taskid and recordid for the given live.
     * product_id is not posted here; it is kept only for the fallback that calls resetRecord with
     * the same ids and the same callback when the server answers that the task is still running.
     * In that case iLiveTip receives resetRecord's outcome, not a deletion result.
     */
    public void deleteRecord(String live_id, String product_id, String record_taskid, String recordid, IService.ILiveTip iLiveTip) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        // Both the task id and the record id are posted, so the caller must hold both values from
        // the recording it wants removed.
        params.put("live_id", live_id);
        params.put("store_id", Constant.StoreId);
        params.put("record_taskid", record_taskid);
        params.put("recordid", recordid);
        Log.e("删除录播>>>", RequestUrlConsts.deleteRecord() + "&record_taskid=" + record_taskid + "&recordid=" + recordid + "&live_id=" + live_id);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.deleteRecord(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "删除录播: " + result);
                // The err_code test comes first: the running-task text is only searched for in
                // bodies without err_code, so a JSON error response containing that phrase takes
                // the normal err_code path instead of the fallback.
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            String err_msg = jsonObject.get("err_msg").getAsString();
                            iLiveTip.onSuccess(err_msg);
                        } else {
                            // When err_msg is missing, a fixed deletion-success text is passed to
                            // onSuccess.
                            iLiveTip.onSuccess("删除录制成功");
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveTip.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    }
                } else if (result.contains("Can not delete running task"))
                    resetRecord(live_id, product_id, record_taskid, recordid, iLiveTip);
                else
                    iLiveTip.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveTip.onFailure("s");
            }
        });
    }

    /**
     * Stops a recording task, posting the same live, store, task and record ids as deleteRecord,
     * with record_id sent under the key recordid. Code "0" passes err_msg or a fixed stop-success
     * text to onSuccess; unlike deleteRecord, there is no follow-up call on any response.
     */
    public void stopRecord(String live_id, String record_taskid, String record_id, IService.ILiveTip iLiveTip) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", live_id);
        params.put("store_id", Constant.StoreId);
        params.put("record_taskid", record_taskid);
        // The server key is recordid for both this call and deleteRecord, so the two requests
        // carry the same field set.
        params.put("recordid", record_id);
        Log.e("停止录播>>>", RequestUrlConsts.stopRecord() + "&record_taskid=" + record_taskid + "&recordid=" + record_id + "&live_id=" + live_id);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.stopRecord(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "停止录播: " + result);
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            String err_msg = jsonObject.get("err_msg").getAsString();
                            iLiveTip.onSuccess(err_msg);
                        } else {
                            iLiveTip.onSuccess("终止录制成功");
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveTip.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    }
                } else
                    iLiveTip.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveTip.onFailure("s");
            }
        });
    }

    /**
     * Resets a recording for a live product. It posts the deleteRecord fields plus product_id, and
     * deleteRecord reuses it with its own arguments and callback when a running task cannot be
     * deleted, so a change here also changes that fallback path. Code "0" passes err_msg or a
     * fixed success text to onSuccess.
     */
    public void resetRecord(String live_id, String product_id, String record_taskid, String recordid, IService.ILiveTip iLiveTip) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", live_id);
        params.put("store_id", Constant.StoreId);
        // product_id is the one field this request adds beyond what deleteRecord and stopRecord
        // post.
        params.put("product_id", product_id);
        params.put("record_taskid", record_taskid);
        params.put("recordid", recordid);
        Log.e("重置录播>>>", RequestUrlConsts.resetRecord() + "&record_taskid=" + record_taskid + "&recordid=" + recordid + "&live_id=" + live_id + "&product_id=" + product_id);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.resetRecord(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "重置录播: " + result);
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            String err_msg = jsonObject.get("err_msg").getAsString();
                            iLiveTip.onSuccess(err_msg);
                        } else {
                            iLiveTip.onSuccess("修改成功");
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveTip.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    }
                } else
                    iLiveTip.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveTip.onFailure("s");
            }
        });
    }

    /**
     * Starts recording one product of a live and reports through ILiveStartRecord, whose onSuccess
     * takes the first resolved Recordvideo. A code "0" body without err_msg is routed to onFailure
     * with a fixed text.
     */
    public void startRecord(String live_id, String product_id, IService.ILiveStartRecord iLiveTip) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", live_id);
        params.put("store_id", Constant.StoreId);
        params.put("product_id", product_id);
        Log.e("开始录播>>>", RequestUrlConsts.startRecord() + "&live_id=" + live_id + "&product_id=" + product_id);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.startRecord(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "开始录播: " + result);
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            List<Recordvideo> recordVideos = new ResultManager<Recordvideo>().resolveEntity(Recordvideo.class, result, "开始录播");
                            // resolveEntity builds Recordvideo objects from the whole body; only
                            // element 0 is forwarded.
                            iLiveTip.onSuccess(recordVideos.get(0));
                        } else {
                            iLiveTip.onFailure("修改成功");
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveTip.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    }
                } else
                    iLiveTip.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveTip.onFailure("s");
            }
        });
    }

    /**
     * Attaches products to a live. product_arr is posted as one preformatted string, so the caller
     * must build it in the format the server expects. On code "0" onSuccess receives err_msg or a
     * fixed success text.
     */
    public void addLivePro(String live_id, String product_arr, IService.ILiveTip iLiveTip) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", live_id);
        // No store id is added here; the live is identified by live_id alone on top of the common
        // fields.
        params.put("product_arr", product_arr);
        Log.e("直播添加产品>>>", RequestUrlConsts.addLivePro() + "&live_id=" + live_id + "&product_arr=" + product_arr);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.addLivePro(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "直播添加产品: " + result);
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            String err_msg = jsonObject.get("err_msg").getAsString();
                            iLiveTip.onSuccess(err_msg);
                        } else {
                            iLiveTip.onSuccess("修改成功");
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveTip.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    }
                } else
                    iLiveTip.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveTip.onFailure("s");
            }
        });
    }

    /**
     * Loads one page of the products attached to a live. The first resolved LiveProList goes to
     * onSuccess, and a code "0" body without err_msg is reported as a failure with the raw body.
     */
    public void getLivePro(String live_id, int page, IService.ILiveProList iLiveTip) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", live_id);
        // page becomes its decimal string, so page 2 is posted as "2".
        params.put("page", page + "");
        Log.e(TAG, "直播添加产品列表: " + RequestUrlConsts.getLivePro() + "&live_id=" + live_id + "&page=" + page);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.getLivePro(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "直播添加产品列表: " + result);
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            List<LiveProList> recordVideos1 = new ResultManager<LiveProList>().resolveEntity(LiveProList.class, result, "直播添加产品列表");
                            iLiveTip.onSuccess(recordVideos1.get(0));
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveTip.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    }
                } else
                    iLiveTip.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveTip.onFailure("s");
            }
        });
    }

    /**
     * Changes the stock quantity of one product within a live. quantity is posted as given, and
     * the type argument travels under the key sync_data. On code "0" onSuccess receives err_msg or
     * a fixed success text.
     */
    public void changeProQuantity(String live_id, String product_id, String type, String quantity, IService.ILiveTip iLiveTip) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", live_id);
        params.put("product_id", product_id);
        // The parameter name and the server key differ here; callers pass the sync_data value as
        // type.
        params.put("sync_data", type);
        params.put("quantity", quantity);
        Log.e("LiveController", "修改直播产品库存: " + RequestUrlConsts.changeProQuantity() + "&live_id=" + live_id + "&product_id=" + product_id + "&sync_data=" + type + "&quantity=" + quantity);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.changeProQuantity(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "修改直播产品库存: " + result);
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            String err_msg = jsonObject.get("err_msg").getAsString();
                            iLiveTip.onSuccess(err_msg);
                        } else {
                            iLiveTip.onSuccess("修改成功");
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveTip.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    }
                } else
                    iLiveTip.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveTip.onFailure("s");
            }
        });
    }

    /**
     * Changes the price of a live product, with skuData posted as sku_data next to the single
     * price. type is posted as sync_status, and the response is handled as in changeProQuantity:
     * err_msg or a fixed text on code "0".
     */
    public void changeProPrice(String live_id, String product_id, String price, String skuData, String type, int changeType, IService.ILiveTip iLiveTip) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", live_id);
        params.put("product_id", product_id);
        params.put("price", price);
        params.put("sku_data", skuData);
        params.put("sync_status", type);
        // changeType is posted as its decimal string, so changeType 1 becomes "1".
        params.put("change_type", changeType + "");
        Log.e("LiveController", RequestUrlConsts.changeProPrice() + "&live_id=" + live_id + "&product_id=" + product_id + "&price=" + price + "&sku_data=" + skuData + "&sync_status=" + type + "&change_type=" + changeType);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.changeProPrice(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "商品改价: " + result);
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String code = jsonObject.get("err_code").getAsString();
                    if (code.equals("0")) {
                        if (jsonObject.has("err_msg")) {
                            String err_msg = jsonObject.get("err_msg").getAsString();
                            iLiveTip.onSuccess(err_msg);
                        } else {
                            iLiveTip.onSuccess("修改成功");
                        }
                    } else if (code.equals("10000") || code.equals("20000")) {
                        Log.e("TAG", jsonObject.get("err_msg").toString());
                        Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MLApplication.getInstance().startActivity(intent);
                    } else {
                        if (jsonObject.has("err_msg")) {
                            iLiveTip.onFailure(jsonObject.get("err_msg").toString());
                        } else {
                            iLiveTip.onFailure(result);
                        }
                    }
                } else
                    iLiveTip.onFailure(result);
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveTip.onFailure("s");
            }
        });
    }

    /**
     * Loads one page of the store's lives filtered by status, posting status and page as the
     * strings given. Only the response is logged, not the request URL. The first resolved LiveList
     * goes to onSuccess; a null body or a code-0 body that resolves to nothing gives the fixed
     * no-data failure.
     */
    public void getLiveList(String status, String page, IService.ILiveList iLiveLsit) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("store_id", Constant.StoreId);
        // physical_id comes from static ConstantValues and is read when the map is built, just
        // like the store id above it.
        params.put("physical_id", ConstantValues.physical_id);
        params.put("status", status);
        params.put("page", page);

        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.getLiveList(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // status is prefixed to the logged body, which separates responses for different
                // status values in the log.
                Log.e(TAG, status + "直播管理列表: " + result);
                if (result != null) {
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        if (code.equals("0")) {
                            // No err_msg presence check is made before resolving, unlike
                            // getLiveTag; emptiness of the result is checked instead.
                            List<LiveList> recordVideos = new ResultManager<LiveList>().resolveEntity(LiveList.class, result, "直播列表");
                            if (recordVideos != null && recordVideos.size() > 0) {
                                iLiveLsit.onSuccess(recordVideos.get(0));
                            } else {
                                iLiveLsit.onFailure("没有获取到数据");
                            }
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            if (jsonObject.has("err_msg")) {
                                iLiveLsit.onFailure(jsonObject.get("err_msg").getAsString());
                            } else {
                                iLiveLsit.onFailure(result);
                            }
                        }
                    } else
                        iLiveLsit.onFailure(result);
                } else {
                    iLiveLsit.onFailure("没有获取到数据");
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveLsit.onFailure("s");
            }
        });
    }

    /**
     * Loads the data record for the live with the given id for this store. The first resolved
     * LiveData goes to onSuccess, and an empty resolve becomes the fixed no-data failure.
     */
    public void getLiveData(String id, IService.ILiveData iLiveLsit) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("store_id", Constant.StoreId);
        params.put("id", id);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.getLiveData(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getLiveData---", "onSuccess: " + result);
                // A null body, or one that does not mention err_code, is reported before parsing.
                if (result == null || !result.contains("err_code")) {
                    iLiveLsit.onFailure(result == null ? "没有获取到数据" : result);
                    return;
                }
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                Log.e("getLiveData---", "onSuccess: " + jsonObject.toString());
                // After the early return above, result is known to be non-null and to mention
                // err_code, so only the code value decides the branch from here.
                String code = jsonObject.get("err_code").getAsString();
                if (code.equals("0")) {
                    if (result != null) {
                        List<LiveData> recordVideos = new ResultManager<LiveData>().resolveEntity(LiveData.class, result, "直播列表");
                        if (recordVideos != null && recordVideos.size() > 0) {
                            iLiveLsit.onSuccess(recordVideos.get(0));
                        } else {
                            iLiveLsit.onFailure("没有获取到数据");
                        }
                    } else {
                        iLiveLsit.onFailure("没有获取到数据");
                    }
                } else if (code.equals("10000") || code.equals("20000")) {
                    Log.e("TAG", jsonObject.get("err_msg").toString());
                    Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MLApplication.getInstance().startActivity(intent);
                } else {
                    if (jsonObject.has("err_msg")) {
                        iLiveLsit.onFailure(jsonObject.get("err_msg").toString());
                    } else {
                        iLiveLsit.onFailure(result);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iLiveLsit.onFailure("s");
            }
        });
    }

    /**
     * Loads what the push-stream page needs for a live: the LiveDetailBean and, when present,
     * saved beauty settings. On code "0" it resolves the detail list, then reads err_msg again as
     * a JSON object to look for beauty_manager. Both success calls pass the same first detail
     * element.
     */
    public void getStartLive(String id, IService.IStartLive iStartLive) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("id", id);
        params.put("store_id", Constant.StoreId);
        Log.e("推流页信息", RequestUrlConsts.getStartLive() + "&id=" + id + "&store_id=" + Constant.StoreId);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.getStartLive(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Log.e("进入直播---", "onSuccess: " + result);
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        if (code.equals("0")) {
                            List<LiveDetailBean> beautyManagers = new ResultManager<LiveDetailBean>().resolveEntity(LiveDetailBean.class, result, "直播列表");
                            if (beautyManagers != null && beautyManagers.size() > 0) {
                                // err_msg is read as an object only after the detail list resolved
                                // to at least one element; an empty resolve fails before this
                                // point.
                                JsonObject obj = jsonObject.get("err_msg").getAsJsonObject();
                                if (obj.has("beauty_manager")) {
                                    // The instanceof test separates an object value from JSON
                                    // null, arrays and primitives, none of which map onto
                                    // BeautyManager; all of those yield a null beauty argument, as
                                    // does a missing key.
                                    if (obj.get("beauty_manager") instanceof JsonObject) {
                                        // A fresh Gson instance maps the beauty_manager object
                                        // onto BeautyManager by field name.
                                        BeautyManager beautyManager = new Gson().fromJson(obj.get("beauty_manager").getAsJsonObject(), BeautyManager.class);
                                        iStartLive.onSuccess(beautyManagers.get(0), beautyManager);
                                    } else {
                                        iStartLive.onSuccess(beautyManagers.get(0), null);
                                    }
                                } else {
                                    iStartLive.onSuccess(beautyManagers.get(0), null);
                                }
                            } else {
                                iStartLive.onFailure("没有获取到数据");
                            }
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            if (jsonObject.has("err_msg")) {
                                iStartLive.onFailure(jsonObject.get("err_msg").getAsString());
                            } else {
                                iStartLive.onFailure(result);
                            }
                        }
                    } else
                        iStartLive.onFailure(result);
                } else {
                    iStartLive.onFailure("没有获取到数据");
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iStartLive.onFailure("s");
            }
        });
    }

    /**
     * Tells the server to start the live with this id and returns the resolved LiveDetailBean with
     * a null beauty argument. It shares IStartLive with getStartLive and resumeLive, so
     * implementations must accept a null BeautyManager.
     */
    public void startLive(String id, IService.IStartLive iStartLive) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("id", id);
        // The same id is posted under both id and live_id, so whichever key the endpoint reads
        // carries the value.
        params.put("live_id", id);
        params.put("store_id", Constant.StoreId);
        Log.e("开始直播url:", RequestUrlConsts.startLive() + "&live_id=" + id + "&id=" + id + "&store_id=" + Constant.StoreId);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.startLive(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("开始直播---", "onSuccess: " + result);
                if (result != null) {
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        if (code.equals("0")) {
                            List<LiveDetailBean> recordVideos = new ResultManager<LiveDetailBean>().resolveEntity(LiveDetailBean.class, result, "直播列表");
                            if (recordVideos != null && recordVideos.size() > 0) {
                                iStartLive.onSuccess(recordVideos.get(0), null);
                            } else {
                                iStartLive.onFailure("没有获取到数据");
                            }
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            if (jsonObject.has("err_msg")) {
                                iStartLive.onFailure(jsonObject.get("err_msg").toString());
                            } else {
                                iStartLive.onFailure(result);
                            }
                        }
                    } else
                        iStartLive.onFailure(result);
                } else {
                    iStartLive.onFailure("没有获取到数据");
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iStartLive.onFailure("s");
            }
        });
    }

    /**
     * Ends the live with this id. The body is not inspected: any response that reaches onSuccess,
     * including one carrying an error code, posts refreshLiveList and calls onSuccess with an
     * empty string, so only transport failures reach onFailure.
     */
    public void finishLive(String id, IService.ILiveTip iStartLive) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("id", id);
        params.put("store_id", Constant.StoreId);
        Log.e("结束直播url:", RequestUrlConsts.startLive() + "&live_id=" + id + "&id=" + id + "&store_id=" + Constant.StoreId);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.finishLive(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("结束直播---", "onSuccess: " + result);
                // The event is posted before the callback, so subscribers are notified even if the
                // caller's onSuccess throws.
                EventBusUtil.sendEvent(refreshLiveList);
                // An empty string is passed because no message is taken from the response.
                iStartLive.onSuccess("");
            }

            @Override
            public void onFailure(int errorNo) {
                iStartLive.onFailure("s");
            }
        });
    }

    /**
     * Resumes the live identified by liveId, posted as live_id together with the store id, and
     * returns the resolved LiveDetailBean with a null beauty argument. Handling matches startLive,
     * including the fixed no-data failure for a null body or an empty resolve.
     */
    public void resumeLive(String liveId, IService.IStartLive iStartLive) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", liveId);
        params.put("store_id", Constant.StoreId);
        Log.e("恢复直播", RequestUrlConsts.resumeLive() + "&live_id=" + liveId);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.resumeLive(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("恢复直播---", "onSuccess: " + result);
                if (result != null) {
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        if (code.equals("0")) {
                            // The same LiveDetailBean resolution as startLive is used, so both
                            // calls hand the caller the same entity type.
                            List<LiveDetailBean> recordVideos = new ResultManager<LiveDetailBean>().resolveEntity(LiveDetailBean.class, result, "直播列表");
                            if (recordVideos != null && recordVideos.size() > 0) {
                                iStartLive.onSuccess(recordVideos.get(0), null);
                            } else {
                                iStartLive.onFailure("没有获取到数据");
                            }
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            if (jsonObject.has("err_msg")) {
                                iStartLive.onFailure(jsonObject.get("err_msg").toString());
                            } else {
                                iStartLive.onFailure(result);
                            }
                        }
                    } else
                        iStartLive.onFailure(result);
                } else {
                    iStartLive.onFailure("没有获取到数据");
                }
            }

            // A transport failure is passed to the caller with the fixed message "s".
            @Override
            public void onFailure(int errorNo) {
                iStartLive.onFailure("s");
            }
        });
    }

    /**
     * Shows or hides one product in a live, posting is_show as its decimal string, so 1 becomes
     * "1". The store id appears in the logged URL but is not added to the posted map.
     */
    public void showPro(String liveId, String product_id, int is_show, IService.ILiveTip iStartLive) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", liveId);
        params.put("product_id", product_id);
        params.put("is_show", is_show + "");
        Log.e("展示商品---", RequestUrlConsts.showLivePro() + "&live_id=" + liveId + "&product_id=" + product_id + "&is_show=" + is_show + "&store_id=" + Constant.StoreId);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.showLivePro(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        // err_msg is read before the code is examined, so it must be present in
                        // every body that contains err_code; the same text serves as the success
                        // message on code 0 and the failure message otherwise.
                        String msg = jsonObject.get("err_msg").getAsString();
                        if (code.equals("0")) {
                            iStartLive.onSuccess(msg);
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            iStartLive.onFailure(msg);
                        }
                    } else
                        iStartLive.onFailure(result);
                } else {
                    iStartLive.onFailure("没有获取到数据");
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iStartLive.onFailure("s");
            }
        });
    }

    /**
     * Shows all products of a live in one request, adding only live_id to the common fields. The
     * response is handled as in showPro, with err_msg read up front for both outcomes.
     */
    public void showAllPro(String liveId, IService.ILiveTip iStartLive) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", liveId);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.showLivePro_all(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("一键展示商品---", "onSuccess: " + result);
                if (result != null) {
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        // As in showPro, msg is taken as a plain string, so it reaches the caller
                        // without JSON quotes on both the success and failure paths.
                        String msg = jsonObject.get("err_msg").getAsString();
                        if (code.equals("0")) {
                            iStartLive.onSuccess(msg);
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            iStartLive.onFailure(msg);
                        }
                    } else
                        iStartLive.onFailure(result);
                } else {
                    iStartLive.onFailure("没有获取到数据");
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iStartLive.onFailure("s");
            }
        });
    }

    /**
     * Posts live_id and product_id to the biuLivePro endpoint. The response is handled as in
     * showPro: err_msg is read up front and passed to onSuccess on code 0 or to onFailure
     * otherwise.
     */
    public void biuPro(String liveId, String product_id, IService.ILiveTip iStartLive) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", liveId);
        params.put("product_id", product_id);
        Log.e("置顶商品", "***liveId:*** " + liveId + "***proId***" + product_id);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.biuLivePro(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("置顶商品---", "onSuccess: " + result);
                if (result != null) {
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        // err_msg is required here as in showPro; on the login codes it is only
                        // logged.
                        String msg = jsonObject.get("err_msg").getAsString();
                        if (code.equals("0")) {
                            iStartLive.onSuccess(msg);
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            iStartLive.onFailure(msg);
                        }
                    } else
                        iStartLive.onFailure(result);
                } else {
                    iStartLive.onFailure("没有获取到数据");
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iStartLive.onFailure("s");
            }
        });
    }

    /**
     * Posts a status for one live product to the introPro endpoint, with no request log. The
     * response is handled as in showPro.
     */
    public void introPro(String liveId, String product_id, int status, IService.ILiveTip iStartLive) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", liveId);
        params.put("product_id", product_id);
        // String.valueOf gives the same decimal text as + "" elsewhere, so status 0 is posted as
        // "0".
        params.put("status", String.valueOf(status));
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.introPro(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("讲解商品---", "onSuccess: " + result);
                if (result != null) {
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        String msg = jsonObject.get("err_msg").getAsString();
                        if (code.equals("0")) {
                            iStartLive.onSuccess(msg);
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            iStartLive.onFailure(msg);
                        }
                    } else
                        iStartLive.onFailure(result);
                } else {
                    iStartLive.onFailure("没有获取到数据");
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iStartLive.onFailure("s");
            }
        });
    }

    /**
     * Loads one page of store products for the assistant page of a live, filtered by keyWords and
     * status. The first resolved LiveProList goes to onSuccess; a null body or an empty resolve
     * gives the fixed no-data failure.
     */
    public void getAssitantProStore(String liveId, String keyWords, int status, int page, IService.ILiveProList iStartLive) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("live_id", liveId);
        params.put("store_id", Constant.StoreId);
        // keyWords is posted as given; page and status below become decimal strings, so page 1 and
        // status 0 are sent as "1" and "0".
        params.put("keyword", keyWords);
        params.put("page", page + "");
        params.put("status", status + "");
        Log.e("助理页商品", RequestUrlConsts.getAssitantPro() + "&keyword=" + keyWords + "&page=" + page + "&status=" + status + "&live_id=" + liveId);
        OKHttpUtils.getInstance().requestPost(RequestUrlConsts.getAssitantPro(), params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    if (result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        if (code.equals("0")) {
                            List<LiveProList> recordVideos = new ResultManager<LiveProList>().resolveEntity(LiveProList.class, result, "直播列表");
                            // Returning the first element mirrors getLivePro, so both product
                            // lists reach their callers as a single LiveProList.
                            if (recordVideos != null && recordVideos.size() > 0) {
                                iStartLive.onSuccess(recordVideos.get(0));
                            } else {
                                iStartLive.onFailure("没有获取到数据");
                            }
                        } else if (code.equals("10000") || code.equals("20000")) {
                            Log.e("TAG", jsonObject.get("err_msg").toString());
                            Intent intent = new Intent(MLApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MLApplication.getInstance().startActivity(intent);
                        } else {
                            if (jsonObject.has("err_msg")) {
                                iStartLive.onFailure(jsonObject.get("err_msg").toString());
                            } else {
                                iStartLive.onFailure(result);
                            }
                        }
                    } else
                        iStartLive.onFailure(result);
                } else {
                    iStartLive.onFailure("没有获取到数据");
                }
            }

            @Override
            public void onFailure(int errorNo) {
                iStartLive.onFailure("s");
            }
        });
    }
}
