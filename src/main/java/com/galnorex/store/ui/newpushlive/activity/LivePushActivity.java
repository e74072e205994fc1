/*
 * Runs the anchor's side of a live stream. It loads the room details, asks for camera and
 * microphone permission, then builds a Tencent pusher with the saved beauty settings and shows the
 * camera preview. Starting goes through an in-layout confirm dialog: confirming fetches a push URL
 * and IM identity from LiveController, logs into IM, starts RTMP push and starts the heartbeat.
 * live_status (0 not started, 1 live, 2 failed) drives the dialog text, the button labels and what
 * confirm, cancel and back do. Group IM messages feed the comment list and the tips, and pusher
 * events can switch to the failed state and stop the push.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.adapter.LiveCommentAdap;
import com.galnorex.store.ui.newlive.entity.LiveComment;
import com.galnorex.store.ui.newlive.entity.TencentCustomMsg;
import com.galnorex.store.ui.newlive.entity.UserBean;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newpushlive.RequestUrlConsts;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.controller.LiveController;
import com.galnorex.store.ui.newpushlive.entiy.live.BeautyManager;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;
import com.galnorex.store.ui.newpushlive.util.ImageTools;
import com.galnorex.store.ui.newpushlive.util.LiveLog;
import com.galnorex.store.ui.newpushlive.util.NetUtils;
import com.galnorex.store.ui.newpushlive.util.TXPhoneStateListener;
import com.galnorex.store.ui.newpushlive.util.service.HeartBeatService;
import com.galnorex.store.ui.newpushlive.views.LivePushProAddWindow;
import com.galnorex.store.ui.newpushlive.views.LivePushProPopupWindow;
import com.galnorex.store.ui.newpushlive.views.LivePushSettingWindow;
import com.galnorex.store.utils.DialogUtil;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间
 */
public class LivePushActivity extends BABaseActivity implements ITXLivePushListener, IService.IAnchorProManager {

    private static final String TAG = "LivePushActivity";
    /**
     * These view fields are filled by the generated binder when ButterKnife.bind runs in initGui.
     * They are package-private so the binder in the same package can assign them, and they are
     * null before binding.
     */
    TextView btn_live_pro;
    TextView tv_pusher_net_error_warning;
    TXCloudVideoView pusher_view;
    View view_push_bg;
    RelativeLayout view_live_push;
    CircularImage ivLiveIcon;
    TextView tvLiveNickname;
    TextView tvLiveAudienceNum;
    ImageView btnChangeCamera;
    RecyclerView rvLiveComment;
    TextView btnLiveStart;
    LinearLayout llLiveZan;
    TextView tvLiveZanCount;
    LinearLayout ll_live_bottom_button;
    ImageView btnLiveDialogClose;
    TextView tvLiveDialogText;
    Button btnLiveDialogCancle;
    Button btnLiveDialogConfirm;
    RelativeLayout dialogLive;
    TextView tvImTip1;
    TextView tvImTip2;
    TextView tvImTip3;
    TextView tvImTip4;
    TextView btnLiveViewNormal;
    TextView btnLiveViewBeauty;
    TextView tvLiveVideovitrate;
    TextView btnLiveSetBeauty;
    TextView btn_live_show_setting;
    TextView tvKindGuanghua;
    LinearLayout btnKindGuanghua;
    TextView tvKindZiran;
    LinearLayout btnKindZiran;
    TextView tvKindMenglong;
    LinearLayout btnKindMenglong;
    LinearLayout llBeautyKind;
    TextView tvBeautyLevelNumber;
    TextView tvBeautyLevelName;
    SeekBar barBeautyProgress;
    RelativeLayout rlBeautyLevel;
    ImageView ivChooseMeiyanStyle;
    TextView tvChooseMeiyanStyle;
    LinearLayout btnChooseMeiyanStyle;
    ImageView ivChooseMeiyan;
    TextView tvChooseMeiyan;
    LinearLayout btnChooseMeiyan;
    ImageView ivChooseMeibai;
    TextView tvChooseMeibai;
    LinearLayout btneChooseMeibai;
    ImageView ivChooseHongrun;
    TextView tvChooseHongrun;
    LinearLayout btnChooseHongrun;
    LinearLayout dialog_live_beauty;//美颜整体

    private TXLivePusher mLivePusher;// 推流器
    private TXLivePushConfig mLivePushConfig;// 推流配置

    /**
     * Chooses which level the seek bar edits. It is set by clickChooseMeiyan and read by the seek
     * bar listener.
     */
    private int currentBeautyStatus = 0;//当前美颜状态 0:磨皮，1:美白，2:红润
    /**
     * Applied to the engine in initPusher, so a style chosen before the pusher exists still takes
     * effect.
     */
    private int beautyStyle = 0;//当前美颜风格 0:光滑，1:自然，2:朦胧
    /**
     * The three levels are kept even when the plain view zeroes them on the engine, so
     * clickBeautyView can restore them. They are also what saveBeauty stores.
     */
    private int meiyan_level = 0;//当前美颜等级
    private int meibai_level = 0;//当前美白等级
    private int hongrun_level = 0;//当前红润等级

    /**
     * Acquired in initGui and released in onDestroy, so the screen stays on for the life of this
     * screen.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Created around the pusher in initListener and unregistered in onDestroy.
     */
    private PhoneStateListener mPhoneListener = null;//电话 监听

    /**
     * This one list object is shared with the adapter. Every change to it is followed by setList
     * so the adapter shows the change.
     */
    private List<LiveComment> comment_list;
    private LiveCommentAdap commentAdap;

    /**
     * Created in initData; startRTMPPush and onPushEvent use it to format their log text.
     */
    private LiveLog liveLog = null;
    private LiveController controller;// 请求 管理
    /**
     * Filled from the start or resume response. startRTMPPush validates push_url, and loginIM
     * needs both identity values.
     */
    private String push_url = "", userID = "", userSig = "";// cdn 推流地址 用户userid  用户USIG

    /**
     * Read by showLiveDialog, clickConfirm, clickCancel, onBackPressed and onPushEvent. It becomes
     * 1 only after startRTMPPush succeeds or the pusher reports the start of the push.
     */
    private int live_status = 0;// 0： 开始状态，1：开始直播，2：直播失败状态
    private LivePushSettingWindow pushSettingWindow;
    private boolean isMirror = true;//视频是否镜像显示
    private String liveId;//直播ID
    private String anchor_id;
    /**
     * Stays null when the intent has no liveId, so every use of it checks for null first.
     */
    private HeartBeatService beatService;
    /**
     * Null until initPusher runs. Until then the beauty methods only update the fields above.
     */
    private TXBeautyManager beautyManager;
    /**
     * Kept so the listener can be removed before a new one is registered, and again in onDestroy.
     */
    private V2TIMSimpleMsgListener imMsgListener;
    /**
     * Binds the views first, then sets full screen and takes a full wake lock that onDestroy
     * releases. The liveId and anchor_id from the intent drive every later server call and the
     * heartbeat.
     */
    @Override
    protected void initGui() {
        ButterKnife.bind(this);
        // 全屏，保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        // liveId may be missing. In that case no heartbeat service is made and the server calls
        // receive null.
        liveId = getIntent().getStringExtra("liveId");
        anchor_id = getIntent().getStringExtra("anchor_id");
        if (liveId != null) {
            beatService = new HeartBeatService(liveId);
        }

        controller = new LiveController();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_push;
    }

    /**
     * Sets up the comment list, then fetches the room details. The adapter holds comment_list
     * itself, which is why later code can change that list and call setList with it.
     */
    @Override
    protected void initData() {
        liveLog = new LiveLog();
        comment_list = new ArrayList<>();
        commentAdap = new LiveCommentAdap(comment_list, activity);
        rvLiveComment.setLayoutManager(new LinearLayoutManager(activity));
        rvLiveComment.setAdapter(commentAdap);

        getLiveMsg();// 获取直播信息
    }

    /**
     * Asks for the camera and microphone. The pusher is only created once permission handling
     * reaches permissionSuccess below.
     */
    @Override
    protected void initAction() {
        //获取权限
        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }


    /**
     * Loads the room details to fill the header and restore the saved beauty settings. Both
     * callbacks close the progress dialog, and a failure only shows the server message.
     */
    private void getLiveMsg() {
        showProgressDialog();
        controller.getStartLive(liveId, new IService.IStartLive() {
            @Override
            public void onSuccess(LiveDetailBean detailBean, BeautyManager beautyManager) {
                hideProgressDialog();
                if (detailBean != null) {
                    if (detailBean.getAvatar() != null) {
                        Glide.with(activity).load(detailBean.getAvatar())
                                .placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivLiveIcon);
                    }
                    // A paused room is mapped to the failed state and the recovery dialog with its
                    // default text. Confirming then retries the start, and cancelling closes the
                    // room.
                    if (detailBean.getStatus() == 1) {//直播暂停
                        live_status = 2;// 2：直播失败状态
                        showLiveDialog(live_status, "");
                    }
                    setPushBtn();
                    tvLiveNickname.setText(detailBean.getNickname() != null ? detailBean.getNickname() : "");

                }

                // The beauty values may arrive before or after initPusher. If beautyManager is
                // still null, the click methods only store the style and levels in fields and
                // initPusher applies them later; otherwise they go to the engine at once.
                if (beautyManager != null) {
                    //默认选中美颜风格
                    beautyStyle = beautyManager.getBeautyStyle();
                    // The default branch also covers 0 and any unknown value, so a style of 5, for
                    // example, selects smooth.
                    switch (beautyStyle) {
                        default://默认光滑
                            clickGuanghua();
                            break;
                        case 1://默认自然
                            clickZiran();
                            break;
                        case 2://默认朦胧
                            clickMenglong();
                            break;
                    }
                    //默认选中美颜状态
                    clickBeautyView(beautyManager.getBeautyLevel(), beautyManager.getWhitenessLevel(), beautyManager.getRuddyLevel());
                }

            }

            @Override
            public void onFailure(String sMsg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(sMsg);
            }
        });
    }

    //上麦推流
    private void getPushMsg() {
        // Asks the server to start the stream. On success it stores the push URL and IM identity,
        // logs into IM, then starts the RTMP push. Only if the pusher accepts does it hide the
        // dialog, post the room notice, mark the room live and start the heartbeat. If the push
        // does not start, the status and dialog stay as they were, so the user can confirm again.
        showProgressDialog();
        // Disabled to block a second start request while this one is pending. It is re-enabled
        // once the request returns.
        btnLiveDialogConfirm.setEnabled(false);
        controller.startLive(liveId, new IService.IStartLive() {
            @Override
            public void onSuccess(LiveDetailBean detailBean, BeautyManager beautyManager) {
                if (detailBean != null) {
                    // A null URL and an empty URL both take the no-URL branch, which only shows a
                    // toast.
                    if (detailBean.getPush_url() != null && !TextUtils.isEmpty(detailBean.getPush_url())) {
                        push_url = detailBean.getPush_url();
                        userID = detailBean.getIdentifier();
                        userSig = detailBean.getSign();
                        Log.e(TAG, "userID:---- " + userID);
                        // Here both identity values only need to be non-null. loginIM also rejects
                        // empty values and returns without logging in.
                        if (userID != null && userSig != null) {
                            loginIM();
                        } else {
                            DialogUtil.getInstance().makeToast("没有返回IM登录信息");
                        }

                        // 开播先登录Im
                        if (startRTMPPush()) {
                            dialogLive.setVisibility(View.GONE);
                            if ( detailBean.getLive_room_announcement() != null && detailBean.getLive_room_announcement().length() > 0) {
                                // The notice replaces any comments already shown and becomes the
                                // first row.
                                comment_list.clear();
                                comment_list.add(new LiveComment("", "公告", detailBean.getLive_room_announcement()));
                                commentAdap.setList(comment_list);
                            }

                            live_status = 1;
                            setPushBtn();
                            //心跳
                            if (beatService != null && anchor_id != null) {
                                beatService.startBeat(anchor_id);
                            }
                        }
                    } else {
                        DialogUtil.getInstance().makeToast("没有获取到推流地址");
                    }
                } else {
                    DialogUtil.getInstance().makeToast("没有获取到推流地址");
                }
                // Re-enabled on every success path, including a missing URL or a push that did not
                // start.
                btnLiveDialogConfirm.setEnabled(true);
                hideProgressDialog();
            }

            @Override
            public void onFailure(String sMsg) {
                btnLiveDialogConfirm.setEnabled(true);
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(sMsg);
            }
        });
    }

    //弹出提示框
    private void showLiveDialog(int live_status, String reason) {
        // The text comes from the status passed in, not from the field. reason must not be null
        // because equals is called on it; callers pass an empty string to get the default failure
        // text, and a reason such as a camera failure is followed by the hint that cancelling
        // closes the room.
        if (live_status == 2) {
            if (!reason.equals("")) {
                tvLiveDialogText.setText(reason + ",点击取消关闭直播间。");
            } else {
                tvLiveDialogText.setText("当前直播间异常，是否尝试恢复？取消则会关闭直播间。");
            }
        } else if (live_status == 1) {
            tvLiveDialogText.setText("是否结束直播？");
        } else {
            tvLiveDialogText.setText("是否开播？");
        }
        dialogLive.setVisibility(View.VISIBLE);
    }

    private void clickConfirm(int live_status) {
        // Without a network only a toast is shown. Otherwise any status other than live starts or
        // retries the stream, and live ends it.
        if (NetUtils.isConnected(activity)) {
            if (live_status != 1) {
                //开始直播
                if (pusher_view.getVisibility() != View.VISIBLE) {
                    pusher_view.setVisibility(View.VISIBLE);
                    openCamere();
                }
                getPushMsg();
            } else {
                stopLive();
            }
        } else {
            DialogUtil.getInstance().makeToast("当前网络异常");
        }
    }

    //关闭直播间
    private void clickCancel(int live_status) {
        // Only the failed state turns cancel into closing the room. From not-started or live,
        // cancel just hides the dialog.
        if (live_status != 2) {
            dialogLive.setVisibility(View.GONE);
        } else {
            stopLive();
            dialogLive.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: initPusher creates mLivePusher, initListener hands it to the phone
     * listener, and openCamere does nothing without it.
     */
    @Override
    protected void permissionSuccess() {
        super.permissionSuccess();
        initPusher();
        initListener();
        openCamere();
    }

    //IM 用登录
    private void loginIM() {
        // Returns early when either credential is null or empty. Only a successful login
        // subscribes to group messages, so after a failed login no comments or tips arrive.
        if (userID == null || TextUtils.isEmpty(userID) || userSig == null || TextUtils.isEmpty(userSig)) {
            Log.e(TAG, "IM登录失败，用户名为空: ");
            return;
        }

        V2TIMManager.getInstance().login(userID, userSig, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.e("TAD", "login failed. code: " + i + " IM登录失败: " + s);
            }

            @Override
            public void onSuccess() {
                Log.e("TAD", "IM登录成功: ");
                getIMGroupMsg();
            }
        });
    }

    // 打开相机
    private void openCamere() {
        // Stops any running preview before starting one on pusher_view, so each call restarts the
        // preview; it is called on permission, on confirm and on resume. Without a pusher it does
        // nothing.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
            mLivePusher.startCameraPreview(pusher_view);
        }
    }

    /**
     * Relies on initPusher having run, because mLivePusher is used here without a null check.
     */
    private void switchCamera() {
        mLivePusher.switchCamera();
    }

    //处理IM 消息
    private void dealIMTextMsg(TIMMessage timMessage, TIMElem elem) {
        // Loads the sender's profile asynchronously and, when it arrives, appends the avatar,
        // nickname and text as a comment. elem must be a TIMTextElem or the cast fails inside the
        // callback. A null message is ignored and a profile error is only logged.
        if (timMessage == null) {
            return;
        }
        timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {

            @Override
            public void onError(int i, String s) {
                Log.e("LivePushActivity:" + i, "onError: " + s);
            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                String liveAvatarString = timUserProfile.getFaceUrl();
                String nicknameString = timUserProfile.getNickName();
                String content = ((TIMTextElem) elem).getText();
                Log.e(TAG, "消息：" + content);
                comment_list.add(new LiveComment(liveAvatarString, nicknameString, content));
                commentAdap.setList(comment_list);
                // Scrolls to the newest row; the list is never empty at this point because a row
                // was just added.
                rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);
            }
        });
    }

    //观看人数
    private void dealIMViewNum(TencentCustomMsg customMsg) {
        // Counts above 10000 are shown in units of ten thousand with one decimal and a W suffix:
        // 12345 becomes 1.2345 and prints as 1.2W, while exactly 10000 is shown as it is. A
        // non-numeric value makes parseInt throw, and the catch in the custom-message listener
        // logs it.
        String viewnumStr = customMsg.getView_num();
        int viewnum = Integer.parseInt(viewnumStr);
        if (viewnum > 10000) {
            double tempnum = viewnum / 10000.0;
            viewnumStr = String.format("%.1f", tempnum) + "W";
        }
        tvLiveAudienceNum.setText("观看" + viewnumStr);
    }

    //点赞数
    private void dealIMLikeNum(TencentCustomMsg customMsg) {
        // The like count is shown exactly as received, with no formatting.
        String likenumStr = customMsg.getLike_num();
        tvLiveZanCount.setText(likenumStr);
    }

    //购买通知
    private void dealIMBuy(TencentCustomMsg customMsg) {
        // Shows a buy notice naming the first user in the message, whose elements are cast to
        // UserBean; with no users nothing changes. Every branch of the isreal and buy checks calls
        // showTips on the same view, so the notice appears whenever a user is present.
        if (customMsg.getUser() != null && customMsg.getUser().size() > 0) {
            String text = ((UserBean) customMsg.getUser().get(0)).getNickname() + "正在购买";
            tvImTip4.setText(text);
            //是否为假人数据，0：真数据，1：假数据
            if (customMsg.getIsreal() == 0) {
                if (customMsg.getBuy() != null) {
                    showTips(tvImTip4);
                } else {
                    showTips(tvImTip4);
                }
            } else {
                showTips(tvImTip4);
            }
        }
    }

    //来了
    private void dealIMComin(TencentCustomMsg customMsg) {
        // Works like dealIMBuy but uses the join text and the second tip view.
        if (customMsg.getUser() != null && customMsg.getUser().size() > 0) {
            String text = ((UserBean) customMsg.getUser().get(0)).getNickname() + "来直播间啦";
            tvImTip2.setText(text);
            //是否为假人数据，0：真数据，1：假数据
            if (customMsg.getIsreal() == 0) {
                if (customMsg.getComin() != null) {
                    showTips(tvImTip2);
                } else {
                    showTips(tvImTip2);
                }
            } else {
                showTips(tvImTip2);
            }
        }
    }

    //关注
    private void dealIMSubscribe(TencentCustomMsg customMsg) {
        // Falls back to generic wording when the message carries no nickname, so the follow tip is
        // always shown.
        if (customMsg.getNickname() != null) {
            tvImTip1.setText(customMsg.getNickname() + "关注主播啦");
        } else {
            tvImTip1.setText("用户关注主播啦");
        }
        showTips(tvImTip1);
    }

    //分享直播间
    private void dealIMShare(TencentCustomMsg customMsg) {
        // Same pattern as dealIMSubscribe, using the share text and the third tip view.
        if (customMsg.getNickname() != null) {
            tvImTip3.setText(customMsg.getNickname() + "分享直播间啦");
        } else {
            tvImTip3.setText("用户分享直播间啦");
        }

        showTips(tvImTip3);
    }

    /****
     * @description: 获取腾讯即时通讯 消息
     */
    private void getIMGroupMsg() {
        // Removes the previous listener first, because loginIM can run again on resume, and two
        // listeners would add every comment twice.
        if (imMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(imMsgListener);
        }
        imMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                // Group text goes straight into the comment list; sender is used without a null
                // check.
                comment_list.add(new LiveComment(sender.getFaceUrl(), sender.getNickName(), text));
                commentAdap.setList(comment_list);
                rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                Log.e("TAD", msgID + "====" + new String(customData));

                try {
                    // The payload is parsed as JSON into TencentCustomMsg and dispatched on its
                    // type. Any failure, such as bad JSON or a missing type (a switch on a null
                    // String throws), is caught below and only logged, so one bad message does not
                    // stop later ones.
                    Gson gson = new Gson();
                    TencentCustomMsg customMsg = gson.fromJson(new String(customData), TencentCustomMsg.class);
                    switch (customMsg.getType()) {
                        case "view_num":
                            dealIMViewNum(customMsg);
                            break;
                        case "like_num":
                            dealIMLikeNum(customMsg);
                            break;
                        case "live_subscribe":
                            dealIMSubscribe(customMsg);
                            break;
                        case "live_share":
                            dealIMShare(customMsg);
                            break;
                        case "live_tips":
                            // A tipstype of 1 is a buy notice; any other value is treated as a
                            // join notice.
                            if (customMsg.getTipstype() == 1) {
                                dealIMBuy(customMsg);
                            } else {
                                dealIMComin(customMsg);
                            }
                            break;
                        // These types are accepted and ignored on this screen.
                        case "live_status":
                            break;
                        case "product":
                            break;
                        case "teach_product":
                            break;
                        case "sync_product_price":
                            break;
                        case "grant_limit_product":
                            break;
                        case "push_draw":
                            break;
                        case "draw_lottery":
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Log.e("LivePushActivity", "onNewMessages: " + e.getMessage());
                }

            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(imMsgListener);
    }

    /**
     * Makes the view visible and attaches the auto-disappear animation; when the animation ends
     * the view is hidden again. A new call on the same view replaces both the animation and its
     * listener.
     */
    private void showTips(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.auto_disapear1500);
        view.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initListener() {
        // The pusher is passed to the listener, so initPusher must have run. The listener is
        // registered for call state on the application context's TelephonyManager, and onDestroy
        // removes it with LISTEN_NONE.
        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void initPusher() {
        // Creates a new pusher and config each time it runs, on permission and on resume. It sets
        // a GOP of 2 and turns touch focus off, then pushes the stored style and levels into the
        // beauty manager and rebuilds the settings window.
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();

        mLivePushConfig.setVideoEncodeGop(2);
        mLivePushConfig.setTouchFocus(false);
        mLivePusher.setConfig(mLivePushConfig);

        // From this point beautyManager is non-null, and beauty clicks reach the engine directly.
        beautyManager = mLivePusher.getBeautyManager();
        beautyManager.setBeautyStyle(beautyStyle);
        beautyManager.setBeautyLevel(meiyan_level);
        beautyManager.setWhitenessLevel(meibai_level);
        beautyManager.setRuddyLevel(hongrun_level);

        initSetting();
    }

    private void initSetting() {
        // The quality callbacks switch the pusher's preset, passing the check state as the second
        // setVideoQuality argument with the third fixed to false. onDismiss restores the controls
        // that showPushSetting hid.
        pushSettingWindow = new LivePushSettingWindow(activity, new LivePushSettingWindow.IPushSetting() {
            @Override
            public void onDismiss() {
                ll_live_bottom_button.setVisibility(View.VISIBLE);
                rvLiveComment.setVisibility(View.VISIBLE);
                btn_live_pro.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStandard(boolean isCheck) {
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_STANDARD_DEFINITION, isCheck, false);
                }
            }

            @Override
            public void onHigh(boolean isCheck) {
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION, isCheck, false);
                }
            }

            @Override
            public void onSuper(boolean isCheck) {
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_SUPER_DEFINITION, isCheck, false);
                }
            }

            @Override
            public void onUltra(boolean isCheck) {
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_ULTRA_DEFINITION, isCheck, false);
                }
            }

            @Override
            public void showVBA(boolean isCheck) {
                tvLiveVideovitrate.setVisibility(isCheck ? View.VISIBLE : View.GONE);
            }

            @Override
            public void mute(boolean isCheck) {
                if (mLivePusher != null) {
                    mLivePusher.setMute(isCheck);
                }
            }
        });

    }

    private boolean startRTMPPush() {
        Log.e("开始 RTMP 推流-----", push_url);
        TXLiveBase.getInstance().setLicence(this, RequestUrlConsts.tencent_LicenceUrl, RequestUrlConsts.tencent_Key);
        Log.e("tencent_LicenceUrl", RequestUrlConsts.tencent_LicenceUrl);

        // 推流地址
        String rtmpUrl = push_url;
        // An upper-case scheme with surrounding spaces passes. An empty URL or any other scheme
        // shows a toast and returns false before the pusher is touched.
        if (TextUtils.isEmpty(rtmpUrl) || (!rtmpUrl.trim().toLowerCase().startsWith("rtmp://"))) {
            Toast.makeText(getApplicationContext(), "推流地址不合法，目前支持rtmp推流", Toast.LENGTH_SHORT).show();
            Bundle msg = new Bundle();
            msg.putString("EVT_MSG", "检查地址合法性");
            Log.e(TAG, liveLog.setLogText(null, msg, 998));
            return false;
        }

        Bundle checkMsg = new Bundle();
        checkMsg.putString("EVT_MSG", "检查地址合法性");
        Log.e(TAG, liveLog.setLogText(null, checkMsg, 999));
        // Set here because stopRTMPPush clears it, so each new push registers this screen again.
        mLivePusher.setPushListener(this);

        Bitmap bitmap = ImageTools.decodeResource(getResources(), R.drawable.pause_publish);
        mLivePushConfig.setPauseImg(bitmap);
        mLivePushConfig.setPauseImg(300, 5);
        mLivePusher.setConfig(mLivePushConfig);

        int result = mLivePusher.startPusher(rtmpUrl.trim());
        if (result == -5) {
            // License 校验失败，弹出带指南链接的提示
            String licenceURL = "https://cloud.tencent.com/document/product/454/34750";
            String errorMsg = "License 校验失败";
            // The coloured, clickable span covers only the guide title between the brackets.
            // errorMsg has 12 characters, so start = 12 + 7 = 19 and end = 12 + 19 = 31, which
            // selects the 12 characters of the title and leaves out both brackets.
            int start = (errorMsg + " 详情请点击[").length();
            int end = errorMsg.length() + " 详情请点击[License 使用指南".length();
            SpannableStringBuilder ss = new SpannableStringBuilder(errorMsg + " 详情请点击[License 使用指南]");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(licenceURL);
                    intent.setData(uri);
                    startActivity(intent);
                }
            };
            ss.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView licenceMsg = new TextView(this);
            licenceMsg.setMovementMethod(LinkMovementMethod.getInstance());
            licenceMsg.setText(ss);
            licenceMsg.setPadding(20, 0, 20, 0);
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            // Confirming stops the push and the preview and hides any progress dialog the caller
            // left open.
            dialog.setTitle("推流失败").setView(licenceMsg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    stopRTMPPush();
                    hideProgressDialog();
                }
            });
            dialog.show();
            return false;
        } else if (result == 0) {
            return true;
        }
        return false;
    }

    /**
     * When live, it shows the bitrate text, the settings button and the likes, and sets the end
     * label. Any other status hides them and sets the start label. Only the live branch re-enables
     * the confirm button.
     */
    private void setPushBtn() {
        if (live_status == 1) {
            btnLiveDialogConfirm.setEnabled(true);
            tvLiveVideovitrate.setVisibility(View.VISIBLE);
            btn_live_show_setting.setVisibility(View.VISIBLE);
            btnLiveStart.setText("结束");
            llLiveZan.setVisibility(View.VISIBLE);
        } else {
            tvLiveVideovitrate.setVisibility(View.GONE);
            btn_live_show_setting.setVisibility(View.GONE);
            btnLiveStart.setText("开播");
            llLiveZan.setVisibility(View.GONE);
        }
    }

    // 直播 回调
    @Override
    public void onPushEvent(int event, Bundle msg) {
        // A network event retries the push only while live. Address, camera and microphone
        // failures switch to the failed state, show the reason and stop the push. When the push
        // begins the dialog is hidden; if the status was failed, the push is started again, the
        // status set to live and the heartbeat restarted.
        String pushEventLog = "receive event: " + event + ", " + msg.getString("EVT_MSG");
        Log.e("推流器状态回调", liveLog.setLogText(null, msg, event));
        if (event == -1307) {//网络状态
            showNetBusyTips(tv_pusher_net_error_warning);
            if (live_status == 1) {
                startRTMPPush();
            }

        } else if (event == -1313) {//推流地址不合法
            live_status = 2;// 2：直播失败状态
            showLiveDialog(2, "推流地址非法");
            stopRTMPPush();
        } else if (event == -1301) {//打开摄像头失败
            live_status = 2;// 2：直播失败状态
            showLiveDialog(2, "打开摄像头失败");
            stopRTMPPush();
        } else if (event == -1302) {//打开麦克风失败
            live_status = 2;// 2：直播失败状态
            showLiveDialog(2, "打开麦克风失败");
            stopRTMPPush();
        } else if (event == 1002) {//推流开始
            Log.e(TAG, "onPushEvent: " + "PUSH_EVT_PUSH_BEGIN");
            if (live_status == 2) {
                startRTMPPush();
                live_status = 1;
                setPushBtn();

                if (beatService != null && anchor_id != null) {
                    beatService.startBeat(anchor_id);
                }
            }
            dialogLive.setVisibility(View.GONE);
        }
    }

    //推流器 状态回调
    @Override
    public void onNetStatus(Bundle status) {
        // The pusher calls this repeatedly. The bundle's VIDEO_BITRATE is shown as it is in Kbps,
        // so 1200 shows as 1200Kbps.
        tvLiveVideovitrate.setText("实时码率：" + status.getInt("VIDEO_BITRATE") + "Kbps");//实时码率
    }

    private void stopRTMPPush() {
        // Clears the push listener before stopping, so onPushEvent gets no events while the push
        // is torn down. Hiding pusher_view tells clickConfirm to reopen the camera, and the
        // heartbeat is stopped even when no pusher exists.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            pusher_view.setVisibility(View.GONE);
            // 释放图片
            mLivePushConfig.setPauseImg(null);
        }
        if (beatService != null) {
            beatService.stopBeat();
        }
    }

    //结束直播
    private void stopLive() {
        // Stops the push locally and finishes the activity, then tells the server the stream has
        // ended. Neither server callback acts on the result.
        stopRTMPPush();
        finish();
        live_status = 2;
        controller.finishLive(liveId, new IService.ILiveTip() {
            @Override
            public void onSuccess(String sMsg) {

            }

            @Override
            public void onFailure(String sMsg) {

            }
        });

    }

    //重新 开始直播
    private void resumeLive() {
        // Rebuilds the pusher, the phone listener and the preview, then asks the server to resume.
        // On success it follows the getPushMsg path, except that the room notice is posted before
        // the URL check and the IM login relies on loginIM's own checks.
        showProgressDialog();
        initPusher();
        initListener();
        openCamere();
        controller.resumeLive(liveId, new IService.IStartLive() {
            @Override
            public void onSuccess(LiveDetailBean detailBean, BeautyManager beautyManager) {
                if (detailBean != null) {
                    if ( detailBean.getLive_room_announcement() != null && detailBean.getLive_room_announcement().length() > 0) {
                        comment_list.clear();
                        comment_list.add(new LiveComment("", "公告", detailBean.getLive_room_announcement()));
                        commentAdap.setList(comment_list);
                    }
                    if (detailBean.getPush_url() != null && !TextUtils.isEmpty(detailBean.getPush_url())) {
                        push_url = detailBean.getPush_url();
                        userID = detailBean.getIdentifier();
                        userSig = detailBean.getSign();
                        Log.e(TAG, "ulserID:---- " + userID);
                        loginIM();
                        hideProgressDialog();
                        if (startRTMPPush()) {
                            dialogLive.setVisibility(View.GONE);
                            hideProgressDialog();
                            live_status = 1;
                            setPushBtn();

                            //心跳
                            if (beatService != null && anchor_id != null) {
                                beatService.startBeat(anchor_id);
                            }
                        }
                    } else {
                        hideProgressDialog();
                        DialogUtil.getInstance().makeToast("没有获取到推流地址");
                    }
                } else {
                    hideProgressDialog();
                    DialogUtil.getInstance().makeToast("没有获取到推流地址");
                }

            }

            @Override
            public void onFailure(String sMsg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(sMsg);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Releases what this screen acquired: the push and preview, the IM listener, the phone
        // listener, the wake lock and the heartbeat. stopRTMPPush already stops the heartbeat, so
        // the last step repeats it.
        super.onDestroy();
        stopRTMPPush();
        if (imMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(imMsgListener);
        }
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        if (beatService != null) {
            beatService.stopBeat();
        }
    }

    /**
     * While live, back asks whether to end the stream instead of leaving, and confirming that
     * dialog calls stopLive.
     */
    @Override
    public void onBackPressed() {
        //如果直播停止状态直接退出
        if (live_status == 1) {
            showLiveDialog(live_status, "");
        } else {
            super.onBackPressed();
        }
    }

    //显示商品列表
    private void showProManager() {
        // Passes this activity as the IAnchorProManager, so the popup can show and hide this
        // screen's progress dialog. Its add callback opens the add-product window.
        LivePushProPopupWindow livePushProPopupWindow = new LivePushProPopupWindow(activity, controller, liveId, this);
        livePushProPopupWindow.showAtLocation(pusher_view, Gravity.CENTER, 0, 0);
        livePushProPopupWindow.setiAddPro(new LivePushProPopupWindow.IAddPro() {
            @Override
            public void showProWindow() {
                showAddProManager();
            }
        });
    }

    //显示添加商品列表
    private void showAddProManager() {
        LivePushProAddWindow livePushProAddWindow = new LivePushProAddWindow(activity, controller, liveId, this);
        livePushProAddWindow.showAtLocation(pusher_view, Gravity.CENTER, 0, 0);
    }

    private void showPushSetting() {
        // The settings button is only visible while live, and by then initPusher has created this
        // window. The bottom controls come back through the window's onDismiss or a tap on
        // rl_push_ui.
        pushSettingWindow.showAtLocation(pusher_view, Gravity.CENTER, 0, 0);
        ll_live_bottom_button.setVisibility(View.GONE);
        rvLiveComment.setVisibility(View.GONE);
        btn_live_pro.setVisibility(View.GONE);
    }

    public void onViewClicked(View v) {
        // The single click entry for every view the binder wires; an id with no case here does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_live_dialog_close://直播间提示::关闭
                dialogLive.setVisibility(View.GONE);
                break;
            case R.id.btn_live_dialog_cancle://直播间提示:取消
                clickCancel(live_status);
                break;
            case R.id.btn_live_dialog_confirm://直播间提示：确定
                clickConfirm(live_status);
                break;
            case R.id.btn_change_camera://切换摄像头
                switchCamera();
                break;
            case R.id.btn_live_start://开始直播
                showLiveDialog(live_status, "");
                break;
            case R.id.btn_live_view_normal://美颜原图
                clickOriginalView();
                break;
            case R.id.btn_live_view_beauty://美颜预览
                clickBeautyView(meiyan_level, meibai_level, hongrun_level);
                break;
            case R.id.btn_live_set_beauty://设置美颜
                clickSetBeauty();
                break;
            case R.id.btn_live_beauty_close://关闭美颜
                dialog_live_beauty.setVisibility(View.GONE);
                ll_live_bottom_button.setVisibility(View.VISIBLE);
                rvLiveComment.setVisibility(View.VISIBLE);
                btn_live_pro.setVisibility(View.VISIBLE);
                //保存美颜值
                controller.saveBeauty(beautyStyle, meiyan_level, meibai_level, hongrun_level);
                break;
            case R.id.btn_kind_guanghua://光滑美颜
                clickGuanghua();
                break;
            case R.id.btn_kind_ziran://自然美颜
                clickZiran();
                break;
            case R.id.btn_kind_menglong://朦胧美颜
                clickMenglong();
                break;
            case R.id.btn_choose_meiyan_style://选择风格
                clickChooseKind();
                break;
            case R.id.btn_choose_meiyan://选择磨皮
                clickChooseMeiyan(0);
                break;
            case R.id.btne_choose_meibai://选择美白
                clickChooseMeiyan(1);
                break;
            case R.id.btn_choose_hongrun://选择红润
                clickChooseMeiyan(2);
                break;
            case R.id.btn_live_show_setting:
                showPushSetting();
                break;
            case R.id.btn_live_pro:
                showProManager();
                break;
            case R.id.rl_push_ui:
                // Taps on this area only restore hidden controls and never hide them.
                if (ll_live_bottom_button.getVisibility() == View.GONE) {
                    ll_live_bottom_button.setVisibility(View.VISIBLE);
                    rvLiveComment.setVisibility(View.VISIBLE);
                    btn_live_pro.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    //清洁模式
    private void clickOriginalView() {
        // Zeroes the three levels on the engine but keeps the fields, so switching back to the
        // beauty view restores them. The style is left unchanged.
        btnLiveViewNormal.setBackgroundResource(R.drawable.circle30_white_bg);
        btnLiveViewBeauty.setBackgroundResource(R.drawable.circle_bg_live_tag6);
        btnLiveSetBeauty.setVisibility(View.GONE);
        if (beautyManager != null) {
            beautyManager.setBeautyLevel(0);
            beautyManager.setWhitenessLevel(0);
            beautyManager.setRuddyLevel(0);
        }
    }

    //美颜模式
    private void clickBeautyView(int meiyan_level, int meibai_level, int hongrun_level) {
        // Stores the three levels and sends each non-zero one to the engine. A zero is stored but
        // not sent, so the engine keeps its last value for that item; after the plain view, for
        // example, that value stays at 0.
        btnLiveViewNormal.setBackgroundResource(R.drawable.circle_bg_live_tag6);
        btnLiveViewBeauty.setBackgroundResource(R.drawable.circle30_white_bg);
        btnLiveSetBeauty.setVisibility(View.VISIBLE);
        this.meiyan_level = meiyan_level;
        this.meibai_level = meibai_level;
        this.hongrun_level = hongrun_level;
        if (beautyManager != null) {
            if (meiyan_level != 0) {
                beautyManager.setBeautyLevel(meiyan_level);
            }
            if (meibai_level != 0) {
                beautyManager.setWhitenessLevel(meibai_level);
            }
            if (hongrun_level != 0) {
                beautyManager.setRuddyLevel(hongrun_level);
            }

        }
    }

    //设置美颜
    private void clickSetBeauty() {
        // Opens the beauty panel only when neither the confirm dialog nor the panel is already
        // showing, and hides the bottom controls as showPushSetting does.
        if (dialogLive.getVisibility() == View.GONE && dialog_live_beauty.getVisibility() == View.GONE) {
            dialog_live_beauty.setVisibility(View.VISIBLE);
            ll_live_bottom_button.setVisibility(View.GONE);
            rvLiveComment.setVisibility(View.GONE);
            btn_live_pro.setVisibility(View.GONE);

            // A new listener is attached each time the panel opens, replacing the old one.
            barBeautyProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //如果是通过触屏触发的改变，fromUser为true，否则为false
                    if (fromUser) {
                        // Only user drags apply here. setProgress in clickChooseMeiyan reports
                        // fromUser as false, so switching items does not write the old bar
                        // position into the new item's level.
                        tvBeautyLevelNumber.setText(progress + "");
                        // currentBeautyStatus decides which level a drag edits; the field and the
                        // engine are updated together.
                        switch (currentBeautyStatus) {
                            case 0://磨皮
                                Log.e(TAG, "onProgressChanged: meiyan_level111:" + meiyan_level);
                                Log.e(TAG, "onProgressChanged: meibai_level111:" + meibai_level);
                                Log.e(TAG, "onProgressChanged: hongrun_level111:" + hongrun_level);
                                if (beautyManager != null) {
                                    beautyManager.setBeautyLevel(progress);
                                }
                                meiyan_level = progress;
                                break;
                            case 1://美白
                                Log.e(TAG, "onProgressChanged: meiyan_level222:" + meiyan_level);
                                Log.e(TAG, "onProgressChanged: meibai_level222:" + meibai_level);
                                Log.e(TAG, "onProgressChanged: hongrun_level222:" + hongrun_level);
                                if (beautyManager != null) {
                                    beautyManager.setWhitenessLevel(progress);
                                }
                                meibai_level = progress;
                                break;
                            case 2://红润
                                Log.e(TAG, "onProgressChanged: meiyan_level333:" + meiyan_level);
                                Log.e(TAG, "onProgressChanged: meibai_level333:" + meibai_level);
                                Log.e(TAG, "onProgressChanged: hongrun_level33:" + hongrun_level);
                                if (beautyManager != null) {
                                    beautyManager.setRuddyLevel(progress);
                                }
                                hongrun_level = progress;
                                break;
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        }
    }

    //选择美颜风格
    private void clickChooseKind() {
        // Shows the style row in place of the level bar, highlights the style tab and resets the
        // three level tabs to white.
        llBeautyKind.setVisibility(View.VISIBLE);
        rlBeautyLevel.setVisibility(View.GONE);

        ivChooseMeiyanStyle.setColorFilter(getResources().getColor(R.color.menu_blue));
        tvChooseMeiyanStyle.setTextColor(getResources().getColor(R.color.menu_blue));

        ivChooseMeiyan.setColorFilter(getResources().getColor(R.color.white));
        tvChooseMeiyan.setTextColor(getResources().getColor(R.color.white));

        ivChooseMeibai.setColorFilter(getResources().getColor(R.color.white));
        tvChooseMeibai.setTextColor(getResources().getColor(R.color.white));

        ivChooseHongrun.setColorFilter(getResources().getColor(R.color.white));
        tvChooseHongrun.setTextColor(getResources().getColor(R.color.white));

    }

    //选择子项（0磨皮，1美白，2红润）
    private void clickChooseMeiyan(int currentBeanty) {
        // Loads the chosen item's stored level into the label, the number and the bar, applies it
        // to the engine again and highlights that item's tab. Any value other than 0, 1 or 2 skips
        // the switch but still sets the status and swaps the panels, and the seek bar then edits
        // no level.
        switch (currentBeanty) {
            case 0:
                tvBeautyLevelName.setText("磨皮");
                tvBeautyLevelNumber.setText(meiyan_level + "");
                barBeautyProgress.setProgress(meiyan_level);
                if (beautyManager != null) {
                    beautyManager.setBeautyLevel(meiyan_level);
                }
                Log.e(TAG, "onProgressChanged: meiyan_level444:" + meiyan_level);

                ivChooseMeiyanStyle.setColorFilter(getResources().getColor(R.color.white));
                tvChooseMeiyanStyle.setTextColor(getResources().getColor(R.color.white));

                ivChooseMeiyan.setColorFilter(getResources().getColor(R.color.menu_blue));
                tvChooseMeiyan.setTextColor(getResources().getColor(R.color.menu_blue));

                ivChooseMeibai.setColorFilter(getResources().getColor(R.color.white));
                tvChooseMeibai.setTextColor(getResources().getColor(R.color.white));

                ivChooseHongrun.setColorFilter(getResources().getColor(R.color.white));
                tvChooseHongrun.setTextColor(getResources().getColor(R.color.white));

                break;
            case 1:
                tvBeautyLevelName.setText("美白");
                tvBeautyLevelNumber.setText(meibai_level + "");
                barBeautyProgress.setProgress(meibai_level);
                if (beautyManager != null) {
                    beautyManager.setWhitenessLevel(meibai_level);
                }
                Log.e(TAG, "onProgressChanged: meibai_level555:" + meibai_level);

                ivChooseMeiyan.setColorFilter(getResources().getColor(R.color.white));
                tvChooseMeiyan.setTextColor(getResources().getColor(R.color.white));

                ivChooseMeibai.setColorFilter(getResources().getColor(R.color.menu_blue));
                tvChooseMeibai.setTextColor(getResources().getColor(R.color.menu_blue));

                ivChooseHongrun.setColorFilter(getResources().getColor(R.color.white));
                tvChooseHongrun.setTextColor(getResources().getColor(R.color.white));

                ivChooseMeiyanStyle.setColorFilter(getResources().getColor(R.color.white));
                tvChooseMeiyanStyle.setTextColor(getResources().getColor(R.color.white));

                break;
            case 2:
                tvBeautyLevelName.setText("红润");
                tvBeautyLevelNumber.setText(hongrun_level + "");
                barBeautyProgress.setProgress(hongrun_level);
                if (beautyManager != null) {
                    beautyManager.setRuddyLevel(hongrun_level);
                }
                Log.e(TAG, "onProgressChanged: hongrun_level666:" + hongrun_level);

                ivChooseMeiyan.setColorFilter(getResources().getColor(R.color.white));
                tvChooseMeiyan.setTextColor(getResources().getColor(R.color.white));

                ivChooseMeibai.setColorFilter(getResources().getColor(R.color.white));
                tvChooseMeibai.setTextColor(getResources().getColor(R.color.white));

                ivChooseHongrun.setColorFilter(getResources().getColor(R.color.menu_blue));
                tvChooseHongrun.setTextColor(getResources().getColor(R.color.menu_blue));

                ivChooseMeiyanStyle.setColorFilter(getResources().getColor(R.color.white));
                tvChooseMeiyanStyle.setTextColor(getResources().getColor(R.color.white));

                break;
        }
        // Set after the switch so that from now on the seek bar listener edits this item.
        currentBeautyStatus = currentBeanty;
        llBeautyKind.setVisibility(View.GONE);
        rlBeautyLevel.setVisibility(View.VISIBLE);

    }

    //光滑美颜
    private void clickGuanghua() {
        // Records the style for initPusher and saveBeauty, applies it when the engine exists, and
        // recolors the three labels so only the chosen one is highlighted.
        beautyStyle = 0;
        if (beautyManager != null) {
            beautyManager.setBeautyStyle(0);
        }
        tvKindGuanghua.setTextColor(getResources().getColor(R.color.menu_blue));
        tvKindZiran.setTextColor(getResources().getColor(R.color.white));
        tvKindMenglong.setTextColor(getResources().getColor(R.color.white));
    }

    //自然美颜
    private void clickZiran() {
        // Same steps as clickGuanghua for style 1.
        beautyStyle = 1;
        if (beautyManager != null) {
            beautyManager.setBeautyStyle(1);
        }

        tvKindGuanghua.setTextColor(getResources().getColor(R.color.white));
        tvKindZiran.setTextColor(getResources().getColor(R.color.menu_blue));
        tvKindMenglong.setTextColor(getResources().getColor(R.color.white));
    }

    //朦胧美颜
    private void clickMenglong() {
        // Same steps as clickGuanghua for style 2.
        beautyStyle = 2;
        if (beautyManager != null) {
            beautyManager.setBeautyStyle(2);
        }
        tvKindGuanghua.setTextColor(getResources().getColor(R.color.white));
        tvKindZiran.setTextColor(getResources().getColor(R.color.white));
        tvKindMenglong.setTextColor(getResources().getColor(R.color.menu_blue));
    }

    /**
     * These two IAnchorProManager callbacks let the product popups, which receive this activity,
     * drive its progress dialog.
     */
    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

}
