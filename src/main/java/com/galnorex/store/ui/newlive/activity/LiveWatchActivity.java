/*
 * Runs a viewer's screen for one live room. It plays the room's FLV stream in a TXLivePlayer,
 * fills the room header, product slots, product list and coupons from LiveController requests, and
 * reacts to Tencent IM group messages. initGui builds the player, adapters and wake lock and
 * starts the IM login, and initAction then wires the click callbacks, the player listener and one
 * message listener. Custom IM payloads are decoded from JSON into TencentCustomMsg and routed by
 * their type string to small handlers that show or hide overlay views. Much of the overlay state
 * lives in view visibility, view tags and button text, which later taps in onViewClicked read
 * back. Lifecycle methods hold the wake lock while the screen is in front, and finish and
 * onDestroy leave the group, stop playback and detach the listener.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galnorex.store.MLApplication;
import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.ui.newlive.BlurTransformation;
import com.galnorex.store.ui.newlive.GlideRoundTransform;
import com.galnorex.store.ui.newlive.adapter.LiveCommentAdap;
import com.galnorex.store.ui.newlive.adapter.LiveCouponAdapter;
import com.galnorex.store.ui.newlive.adapter.LiveListProRvAdap;
import com.galnorex.store.ui.newlive.adapter.LiveLotteryWinUserRvAdap;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.ui.newlive.controller.PublicController;
import com.galnorex.store.ui.newlive.entity.BuyProductVo;
import com.galnorex.store.ui.newlive.entity.LiveComment;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveCoupon;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveCouponListBean;
import com.galnorex.store.ui.newlive.entity.LiveDetail;
import com.galnorex.store.ui.newlive.entity.LivePro;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.entity.TencentCustomMsg;
import com.galnorex.store.ui.newlive.entity.UserBean;
import com.galnorex.store.ui.newlive.event.ItemClick;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newlive.util.ConponmentUtils;
import com.galnorex.store.ui.newlive.util.EventBusUtil;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.ui.newlive.util.TimeCountdown;
import com.galnorex.store.ui.newlive.view.GoneWithHeat.LoveLayout;
import com.galnorex.store.utils.DialogUtil;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LiveWatchActivity extends BABaseActivity implements IServiece.IShowShoppingView {
    private static final String TAG = "LiveWatchActivity";
    /**
     * Room id taken from the launching intent. Each controller call here passes it: detail, info,
     * products, coupons, likes, coupon claims, the lottery address and the group quit.
     */
    private String live_id = "";
    /**
     * Audience count as text from getLiveInfo. parseNum converts it with Integer.parseInt, so it
     * must hold digits or be null.
     */
    private String view_num = "0";
    private String anchor_id = "";
    private Runnable lotteryCountdown; // 抽奖倒计时，关闭时停止
    private int is_subscribe = 0;//是否已关注主播
    private boolean canReceiveLimit = true;
    private LiveController controller;
    private PublicController publicController;
    private ConponmentUtils conponmentUtils;
    /**
     * Latest grant_limit_product message. showLimitDialog reads its coupon fields, and a tap on
     * the countdown claims its id as a type 2 coupon.
     */
    private TencentCustomMsg limit_coupon;
    private LiveCouponAdapter adap_coupon;
    private LiveCoupon subscribe_Coupon;
    /**
     * getLiveCoupon swaps in the server list and hands that same list to adap_coupon, so the
     * positions the click handler uses match the rows shown.
     */
    private List<LiveCoupon> coupon_list;
    /**
     * Chat feed behind adap_comment. An announcement clears it and goes in first; IM text messages
     * and the user's own sent comments are appended, each followed by setList and a scroll to the
     * last index.
     */
    private List<LiveComment> comment_list;
    private LiveCommentAdap adap_comment;
    private LiveListProRvAdap adap_pro;
    /**
     * Product list behind adap_pro. getLivePro replaces it with the server list, and the product
     * click callbacks index into it by adapter position.
     */
    private List<ProductListBean> show_list;

    /**
     * Keyboard height in pixels from the last layout pass, after the status and navigation bar
     * heights are subtracted. A positive value is taken to mean the keyboard is open.
     */
    private int realKeyboardHeight = 0;

    /**
     * IM group id. Only getLiveDetail sets it, and onViewClicked skips sending a comment while it
     * is still empty.
     */
    private String groupId = "";
    /**
     * Read only by showShare2, which returns early while this is empty.
     */
    private String live_url = "";
    /**
     * Kept as a field so onDestroy can remove exactly this listener instance.
     */
    private V2TIMSimpleMsgListener simpleMsgListener;
    private TXLivePlayer mLivePlayer;
    /**
     * FLV pull URL from the detail responses. dealIMLiveStatus restarts playback from it, so a
     * start message that arrives before any response does nothing.
     */
    private String pull_url;

    //保持屏幕常亮
    private PowerManager.WakeLock mWakeLock;

    /**
     * Timer shared by the coupon toast countdown. Timer.cancel makes a Timer unusable, so the task
     * sets this to null and startReceiveCount builds a new one when needed.
     */
    Timer timer = new Timer();
    /**
     * At most one countdown task runs at a time, because startReceiveCount cancels the old task
     * before it schedules another.
     */
    private ReceiveCouponTimerTask receiveCouponTimerTask = null;

    TextView btnCouponLimitTimeClose;
    RelativeLayout rlCouponLimitTimeCount;
    TextView tvCouponLimitTimeCountNumber;
    RelativeLayout rlCouponLimitTimeGet;
    TextView tvCouponLimitTimeName;
    TextView tvCouponLimitTimeType;
    TextView tvCouponLimitTimeUseDate;
    TextView tvCouponLimitTimeFaceMoney;
    TextView tvCouponLimitTimeLimit;
    TextView btnGetCoupon;
    RecyclerView rvLiveComment;
    RecyclerView rvLivePro;

    TXCloudVideoView txCloudView;
    ImageView iv_bg;

    RelativeLayout dialogLiveLotteryStart;
    TextView tvDialogLotteryStartShiFen;
    TextView tvDialogLotteryStartGeFen;
    TextView tvDialogLotteryStartShiMiao;
    TextView btnDialogLotterySignUp;
    TextView tvDialogLotteryStartGeMiao;
    RelativeLayout btnStartLottery;

    TextView tvLotteryCount;
    RelativeLayout dialogLiveLotteryWin;
    RecyclerView rvWinLotteryList;
    TextView btnWinLotteryAddress;
    RelativeLayout dialogLiveLotteryWinAddress;
    TextView tvWinLotteryName;
    TextView tvWinLotteryNickname;
    CircularImage ivWinLotteryUserIcon;
    TextView tvWinLotteryCode;
    TextView tvLotteryWinAddressCode;
    TextView tv_win_lottery_tip;
    TextView btnWinLotteryAddressLatter;
    TextView btnWinLotteryAddressSure;
    LinearLayout btnWinLotteryAddressFill;
    EditText etTvLotteryWinAddressPhone;
    EditText etTvLotteryWinAddressAddr;
    EditText etEtTvLotteryWinPostalCode;
    RelativeLayout dialogFailLotteryList;
    RecyclerView rvFailLotteryWinList;
    LinearLayout dialogLiveCouponDialog;
    TextView tvDialogCouponFace;
    TextView btnDialogCouponReceive;
    TextView btnDialogCouponUse;
    TextView tvDialogCouponCount;
    RelativeLayout dialogLiveCouponLimitTime;
    RelativeLayout rlCouponLimitTimeGetSuccess;
    LinearLayout rlCouponLimitTimeGetFailed;

    LinearLayout dialogLiveCouponAutoSubscribe;
    TextView tvSubscribeCouponFaceMoney;
    TextView tvSubscribeCouponLimit;
    TextView tvSubscribeCouponName;

    TextView tvSubscribeCouponType;
    TextView tvSubscribeCouponUseDate;
    TextView btnDialogSubscribeBtn;
    RelativeLayout rl_subscribe_coupon_bg;
    RelativeLayout llNoLive;
    TextView tvNoLive;
    TextView tvSendMsg;
    ImageView btnLiveShare;
    ImageView btnLiveZan;
    TextView tvLiveZanCount;
    ImageView btnLiveClos;
    TextView btn_living_subscribe_anchor;
    LoveLayout love_layout;

    RelativeLayout rl_live_view;
    RelativeLayout rl_live_parent;

    EditText etLiveComment;
    TextView btnLiveCommtSend;
    CircularImage ivLiveIcon;
    TextView tvLiveNickname;
    TextView tvLiveAudienceNum;
    RelativeLayout btnLiveProShow;
    TextView tvLiveShowProCount;
    TextView tvImTip1;
    TextView tvImTip2;
    TextView tvImTip3;
    TextView tvImTip4;
    ImageView btn_clear_secreen;
    LinearLayout llEditSend;
    LinearLayout llLiveProlist;
    TextView tv_living_pro_count;
    TextView btn_live_prolist_close;
    TextView tv_login_im_failed;
    RelativeLayout rlIntroPro1;
    ImageView ivIntroProImg1;
    TextView tvIntroProSort1;
    ImageView ivIntroProImg2;
    TextView tvIntroProSort2;
    TextView tv_intro_pro_tag2;
    ImageView ivIntroProImg3;
    RelativeLayout rlIntroPro2;
    RelativeLayout rlIntroPro3;
    TextView tvIntroProSort3;
    TextView tv_intro_pro_tag3;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_watch;
    }

    /**
     * Builds everything the later callbacks use: the wake lock, the player bound to txCloudView,
     * both controllers and the three adapters. initAction dereferences adap_coupon, adap_pro and
     * mLivePlayer, so those must exist before it runs.
     */
    @Override
    protected void initGui() {
        //获取系统服务
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // FULL_WAKE_LOCK keeps the screen on while it is held. The lock is acquired only in
            // onResume and released in onPause, and it stays null when the power service is
            // missing.
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        SizeUtil.getRoundDrawable(btn_live_prolist_close, 80, new int[]{0, 0, 0, 0});
        // cover_img is a static field on LiveController. The intent value is a first guess, and
        // the detail responses overwrite it when they carry a cover; showShare2 requires it to be
        // non-empty.
        LiveController.cover_img = getIntent().getStringExtra("cover_img");
        Drawable nav_up = getResources().getDrawable(R.drawable.icon_tv_loading);
        // setCompoundDrawables draws nothing for a drawable without bounds, unlike the
        // WithIntrinsicBounds variant, so the icon is given a 90 by 80 pixel box here.
        nav_up.setBounds(0, 0, 90, 80);
        tvNoLive.setCompoundDrawables(null, nav_up, null, null);
        tvNoLive.setCompoundDrawablePadding(10);
        tvNoLive.setText("主播就要出来啦~");


        live_id = getIntent().getStringExtra("live_id");
        controller = new LiveController();
        publicController = new PublicController(this);
        conponmentUtils = new ConponmentUtils(LiveWatchActivity.this, display, publicController);

        mLivePlayer = new TXLivePlayer(activity);
        //关联player对象与界面上的view
        mLivePlayer.setPlayerView(txCloudView);


        // rvLivePro gets no adapter here. showProView sets it each time the panel opens and
        // switches between products and coupons in this one list.
        rvLivePro.setLayoutManager(new LinearLayoutManager(activity));
        show_list = new ArrayList<>();
        adap_pro = new LiveListProRvAdap(show_list, activity, 1);
        coupon_list = new ArrayList<>();
        adap_coupon = new LiveCouponAdapter(coupon_list, activity);
        comment_list = new ArrayList<>();
        adap_comment = new LiveCommentAdap(comment_list, activity);
        rvLiveComment.setLayoutManager(new LinearLayoutManager(activity));
        rvLiveComment.setAdapter(adap_comment);
        // editlong is the bottom margin that getKeyBoardHeight saved on an earlier keyboard
        // opening, so the input bar starts at the last known keyboard height. A value of 0 means
        // nothing has been saved yet and the layout margin is kept.
        if ((int) MLUserConfig.getInstance().get("editlong", 0) > 0) {
            ((RelativeLayout.LayoutParams) llEditSend.getLayoutParams()).bottomMargin = (int) MLUserConfig.getInstance().get("editlong", 0);
        }
        // Logs in only when the process-wide flag says IM is not already logged in.
        checkIMLogin();
    }

    /**
     * Sets automatic cache adjustment and installs the event listener that switches between the
     * video and the no-live placeholder.
     */
    private void setConfig() {
        TXLivePlayConfig _config = new TXLivePlayConfig();
        _config.setAutoAdjustCacheTime(true);
        _config.setMinAutoAdjustCacheTime(1.0f);
        mLivePlayer.setConfig(_config);

        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // Any of these five error codes stops playback, clearing the last frame, and shows
                // the waiting text without the loading icon. A live_status message of 2 or 3
                // starts playback again.
                if (i == -2301 ||
                        i == -2302 ||
                        i == -2303 ||
                        i == -2304 ||
                        i == -2305
                ) {
                    mLivePlayer.stopPlay(true);
                    llNoLive.setVisibility(View.VISIBLE);
                    tvNoLive.setText("主播暂时离开了，请耐心等待一会。\n更多惊喜即将登场");
                    tvNoLive.setCompoundDrawables(null, null, null, null);
                } else if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    rl_live_view.setVisibility(View.VISIBLE);
                    llNoLive.setVisibility(View.GONE);
                } else if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    llNoLive.setVisibility(View.VISIBLE);
                    tvNoLive.setText("直播已结束");
                    tvNoLive.setCompoundDrawables(null, null, null, null);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    /**
     * Wires the adapter click callbacks, then the player configuration and the IM message
     * listener. It relies on the adapters and player created in initGui.
     */
    @Override
    protected void initAction() {
        getKeyBoardHeight();
        // The face value is parked in tvDialogCouponFace's tag so that showCouponDialog can show
        // it after the claim succeeds. Type 0 marks an ordinary coupon.
        adap_coupon.setItemClick((View view, int position) -> {
            if (coupon_list != null && coupon_list.size() > 0) {
                tvDialogCouponFace.setTag(coupon_list.get(position).getFace_money());
                receiveCoupon(coupon_list.get(position).getId(), 0);//领取优惠券
            }
        });
        // showShopping and goProDetail both open the product's URL page, while goLiveVideo does
        // nothing. The position indexes show_list, which getLivePro keeps in step with the
        // adapter.
        adap_pro.setLiveProClick(new LiveListProRvAdap.ILiveProClick() {
            @Override
            public void showShopping(View view, int position) {
                if (show_list != null && show_list.size() > 0) {
                    display.goProDetail(show_list.get(position).getUrl());
                }
            }

            @Override
            public void goProDetail(View view, int position) {
                if (show_list != null && show_list.size() > 0) {
                    display.goProDetail(show_list.get(position).getUrl());
                }
            }

            @Override
            public void goLiveVideo(View view, int position) {

            }
        });
        setConfig();
        // One listener is registered per activity, and onDestroy removes it.
        getIMGroupMsg();
    }

    // 3S 弹窗倒计时
    private class ReceiveCouponTimerTask extends TimerTask {
        /**
         * Starts at 4 because each tick decrements before it displays. The first tick, one second
         * after scheduling, shows 3S; later ticks show 2S and 1S, and the fourth tick at about
         * four seconds hides the dialog.
         */
        int recLen1 = 4;

        @Override
        public void run() {
            // Timer runs its tasks on a background thread, so the view work is posted to the UI
            // thread; recLen1 is read and changed only there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen1--;
                    if (recLen1 == 0) {
                        // Cancelling ends the whole Timer, so the field is set to null for
                        // startReceiveCount to rebuild.
                        timer.cancel();
                        timer = null;
                        dialogLiveCouponDialog.setVisibility(View.GONE);
                    } else {
                        tvDialogCouponCount.setText(recLen1 + "S后自动关闭");
                    }
                }
            });
        }
    }

    /**
     * Restarts the countdown from the beginning, so a second claim inside the window resets it
     * instead of running two countdowns on one dialog.
     */
    private void startReceiveCount() {
        if (timer == null) {
            timer = new Timer();
        }
        if (receiveCouponTimerTask != null) {
            receiveCouponTimerTask.cancel();
            receiveCouponTimerTask = null;
        }
        receiveCouponTimerTask = new ReceiveCouponTimerTask();
        // The first run comes after 1000 ms, then one run every 1000 ms.
        timer.schedule(receiveCouponTimerTask, 1000, 1000);
    }

    /**
     * Sends four independent requests. Nothing here orders their callbacks, so getLiveDetail and
     * getLiveInfo both set the same status views and may both call startPlay with the same URL.
     */
    @Override
    protected void initData() {
        getLiveDetail();
        getLiveInfo();
        getLivePro(false);
        getLiveCoupon();
    }

    /**
     * Reads status, group id, cover, nickname, stream URL and announcement. It is the only source
     * of groupId, so sending chat depends on this response.
     */
    private void getLiveDetail() {
        controller.getLiveDetail(live_id, new IServiece.ILiveDetail() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }

            @Override
            public void onSuccess(LiveDetail detail, List<ProductListBean> teachList, List<ProductListBean> seckillList) {
                if (detail != null) {
                    String status = detail.getStatus();
                    // Status "1" counts as live: chat, like and close controls show and the
                    // placeholder hides. "0" shows the not-started text and any other value the
                    // ended text. The share button is hidden in every case.
                    rvLiveComment.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
                    tvSendMsg.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
                    btnLiveShare.setVisibility(View.GONE);
                    btnLiveZan.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
                    tvLiveZanCount.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
                    btnLiveClos.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);

                    llNoLive.setVisibility(status.equals("1") ? View.GONE : View.VISIBLE);
                    tvNoLive.setText(status.equals("0") ? "主播正在来的路上" : "直播已结束");
                    tvNoLive.setCompoundDrawables(null, null, null, null);

                    anchor_id = detail.getAnchor_id();
                    groupId = detail.getGroup_id();
                    Log.e(TAG, "groupId: " + groupId);
                    if (detail.getLive_url() != null) {
                        live_url = detail.getLive_url();
                    }

                    // isDestroy guards each Glide call, because Glide rejects loads for a
                    // destroyed activity. The cover is drawn blurred as the page background.
                    if (detail.getCover_img() != null && !MLApplication.isDestroy(LiveWatchActivity.this)) {
                        LiveController.cover_img = detail.getCover_img();
                        Glide.with(activity).load(LiveController.cover_img).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new BlurTransformation(LiveWatchActivity.this)).into(iv_bg);
                    }
                    if (detail.getNickname() != null) {
                        tvLiveNickname.setText(detail.getNickname());
                    }
                    // Playback starts only with a non-empty FLV URL; the same check sits in
                    // getLiveInfo.
                    if (detail.getPull_url_arr() != null && detail.getPull_url_arr().getFlv_url() != null) {
                        pull_url = detail.getPull_url_arr().getFlv_url();
                        if (pull_url != null && !pull_url.equals("")) {
                            startPlay(pull_url);
                        }
                    }

                    // The announcement clears any chat lines already in the feed and sits at index
                    // 0, with its label in the nickname slot.
                    if (detail.getLive_room_announcement() != null && detail.getLive_room_announcement().length() > 0) {
                        comment_list.clear();
                        comment_list.add(new LiveComment("", "公告", detail.getLive_room_announcement()));
                        adap_comment.setList(comment_list);
                    }
                }
            }
        });
    }

    /**
     * Logs in with the stored identifier and signature and records the result in the process-wide
     * flag that checkIMLogin reads on the next visit. Sending and liking are enabled only on
     * success, and the failure path logs and disables them.
     */
    private void loginIM(String identifier, String sign) {
        V2TIMManager.getInstance().login(identifier, sign, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.e("TAD", "login failed. code: " + i + " errmsg: " + s);
                ConstantValues.loginIMCallback = false;
                tvSendMsg.setEnabled(ConstantValues.loginIMCallback);
                btnLiveZan.setEnabled(ConstantValues.loginIMCallback);
            }

            @Override
            public void onSuccess() {
                Log.e("TAD", "onSuccess: ");
                ConstantValues.loginIMCallback = true;
                tv_login_im_failed.setVisibility(View.GONE);
                tvSendMsg.setEnabled(ConstantValues.loginIMCallback);
                btnLiveZan.setEnabled(ConstantValues.loginIMCallback);
            }
        });
    }

    /**
     * Works like getLiveDetail but also fills the subscribe state, avatar, audience and like
     * counts, and the explained and flash sale product slots. It does not set groupId.
     */
    private void getLiveInfo() {
        controller.getLiveInfo(live_id, new IServiece.ILiveDetail() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }

            @Override
            public void onSuccess(LiveDetail detail, List<ProductListBean> teachList, List<ProductListBean> seckillList) {
                if (detail != null) {
                    // view_num and like_num must be integer strings, because parseNum runs
                    // Integer.parseInt on them and treats only null as 0.
                    view_num = detail.getView_num();
                    String status = detail.getStatus();
                    rvLiveComment.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
                    tvSendMsg.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
                    btnLiveShare.setVisibility(View.GONE);
                    btnLiveZan.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
                    btnLiveClos.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);

                    llNoLive.setVisibility(status.equals("1") ? View.GONE : View.VISIBLE);
                    tvNoLive.setText(status.equals("0") ? "主播正在来的路上" : "直播已结束");
                    tvNoLive.setCompoundDrawables(null, null, null, null);

                    is_subscribe = detail.getSubscribe();
                    btn_living_subscribe_anchor.setVisibility(View.GONE);

                    if (detail.getLive_url() != null) {
                        live_url = detail.getLive_url();
                    }


                    if (detail.getCover_img() != null && !MLApplication.isDestroy(LiveWatchActivity.this)) {
                        LiveController.cover_img = detail.getCover_img();
                        Glide.with(activity).load(LiveController.cover_img).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new BlurTransformation(LiveWatchActivity.this)).into(iv_bg);
                    }
                    if (detail.getAvatar() != null && !MLApplication.isDestroy(LiveWatchActivity.this)) {
                        Glide.with(activity).load(detail.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivLiveIcon);
                    }
                    if (detail.getNickname() != null) {
                        tvLiveNickname.setText(detail.getNickname());
                    }

                    // parseNum also stores each raw count as an Integer in the view's tag. The
                    // like button later adds one to tvLiveZanCount's tag.
                    tvLiveAudienceNum.setText("观看" + parseNum(tvLiveAudienceNum, view_num));
                    tvLiveZanCount.setText(parseNum(tvLiveZanCount, detail.getLike_num()));
                    if (detail.getPull_url_arr() != null && detail.getPull_url_arr().getFlv_url() != null) {
                        pull_url = detail.getPull_url_arr().getFlv_url();
                        if (pull_url != null && !pull_url.equals("")) {
                            startPlay(pull_url);
                        }
                    }

                    if (detail.getLive_room_announcement() != null && detail.getLive_room_announcement().length() > 0) {
                        comment_list.clear();
                        comment_list.add(new LiveComment("", "公告", detail.getLive_room_announcement()));
                        adap_comment.setList(comment_list);
                    }
                    // The explained product goes to slot 1 and flash sale items to slots 2 and 3;
                    // each helper touches only its own slots.
                    setTeachPro(teachList);
                    setSeckillPro(seckillList);
                }
            }
        });
    }

    /**
     * Maps the first two list items to slots 2 and 3 and ignores any later items. A slot is filled
     * only when its item has price_status 1, and a slot whose item fails that test keeps what it
     * showed before. A null or empty list hides both slots.
     */
    private void setSeckillPro(List<ProductListBean> seckillList) {
        if (seckillList != null && seckillList.size() > 0) {
            Log.e(TAG, "当前正在秒杀商品: " + seckillList.toString());
            if (seckillList.size() > 1) {
                if (seckillList.get(0).getPrice_status() == 1) {
                    rlIntroPro2.setVisibility(View.VISIBLE);
                    // The product id in the tag is what a tap sends to getBuyProductMsg, and what
                    // dealIMSeckillPro compares when it hides a slot.
                    rlIntroPro2.setTag(seckillList.get(0).getProduct_id());
                    if (seckillList.get(0).getImage() != null && seckillList.get(0).getImage().length() > 0 && !MLApplication.isDestroy(this)) {
                        Glide.with(activity).load(seckillList.get(0).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3))).into(ivIntroProImg2);
                    }
                    // With price "9.90" the label reads "· 秒杀中/￥9.90"; without a price only the
                    // flash sale label shows.
                    tv_intro_pro_tag2.setText(seckillList.get(0).getPrice() != null ? ("· 秒杀中/￥" + seckillList.get(0).getPrice()) : "· 秒杀中");
                    tvIntroProSort2.setText(seckillList.get(0).getSort() != null ? seckillList.get(0).getSort() : "");
                }
                if (seckillList.get(1).getPrice_status() == 1) {
                    rlIntroPro3.setVisibility(View.VISIBLE);
                    rlIntroPro3.setTag(seckillList.get(1).getProduct_id());
                    if (seckillList.get(1).getImage() != null && seckillList.get(1).getImage().length() > 0 && !MLApplication.isDestroy(this)) {
                        Glide.with(activity).load(seckillList.get(1).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3))).into(ivIntroProImg3);
                    }
                    tv_intro_pro_tag3.setText(seckillList.get(1).getPrice() != null ? ("· 秒杀中/￥" + seckillList.get(1).getPrice()) : "· 秒杀中");
                    tvIntroProSort3.setText(seckillList.get(1).getSort() != null ? seckillList.get(1).getSort() : "");
                }
            } else {
                // With exactly one item only slot 2 can be filled, and slot 3 is always hidden.
                if (seckillList.get(0).getPrice_status() == 1) {
                    rlIntroPro2.setVisibility(View.VISIBLE);
                    rlIntroPro2.setTag(seckillList.get(0).getProduct_id());
                    if (seckillList.get(0).getImage() != null && seckillList.get(0).getImage().length() > 0 && !MLApplication.isDestroy(this)) {
                        Glide.with(activity).load(seckillList.get(0).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3))).into(ivIntroProImg2);
                    }
                    tv_intro_pro_tag2.setText(seckillList.get(0).getPrice() != null ? ("· 秒杀中/￥" + seckillList.get(0).getPrice()) : "· 秒杀中");
                    tvIntroProSort2.setText(seckillList.get(0).getSort() != null ? seckillList.get(0).getSort() : "");
                }
                rlIntroPro3.setVisibility(View.GONE);
            }
        } else {
            rlIntroPro2.setVisibility(View.GONE);
            rlIntroPro3.setVisibility(View.GONE);
        }
    }

    /**
     * Shows slot 1 only when the first item has teach_status 1. Otherwise, including a null or
     * empty list, slot 1 keeps its previous state.
     */
    private void setTeachPro(List<ProductListBean> teachList) {
        if (teachList != null && teachList.size() > 0 && teachList.get(0).getTeach_status() == 1) {
            Log.e(TAG, "当前正在讲解商品: " + teachList.toString());
            rlIntroPro1.setVisibility(View.VISIBLE);
            if (teachList.get(0).getImage() != null && teachList.get(0).getImage().length() > 0 && !MLApplication.isDestroy(this)) {
                Glide.with(activity).load(teachList.get(0).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3))).into(ivIntroProImg1);
            }
            if (teachList.get(0).getProduct_id() != null) {
                rlIntroPro1.setTag(teachList.get(0).getProduct_id());
            }
            tvIntroProSort1.setText(teachList.get(0).getSort() != null ? teachList.get(0).getSort() : "");
        }
    }

    private void startPlay(String url) {
        Log.e(TAG, "startPlay: 开始播放");
        // The second argument is the same play type that dealIMLiveStatus passes when it restarts
        // playback.
        mLivePlayer.startPlay(url, 1);
    }

    /**
     * isShow true means the user asked for the list. A progress dialog shows, and after the
     * response the product panel opens, or a toast says there are no products.
     */
    private void getLivePro(boolean isShow) {
        if (isShow) {
            showProgressDialog();
        }
        controller.getLivePro(live_id, new IServiece.ILivePro() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }

            @Override
            public void onSuccess(LivePro livePro) {
                hideProgressDialog();
                if (livePro != null && livePro.getList() != null && livePro.getList().size() > 0) {
                    tvLiveShowProCount.setText(livePro.getList().size() + "");
                    tv_living_pro_count.setText("全部商品(" + livePro.getList().size() + ")");
                    // An empty response leaves show_list and the adapter as they were, so the
                    // isShow check below uses the earlier list.
                    show_list = livePro.getList();
                    adap_pro.setList(show_list);
                } else {
                    // The counters are reset to 0 so that dealIMProduct can always parse the text
                    // as an integer.
                    tvLiveShowProCount.setText("0");
                    tv_living_pro_count.setText("全部商品(0)");
                }
                //是否是在显示view
                if (isShow) {
                    if (show_list != null && show_list.size() > 0) {
                        showProView(true);
                    } else {
                        DialogUtil.getInstance().makeToast("主播还没有上传宝贝");
                    }
                }
            }
        });
    }

    /**
     * A non-empty response replaces coupon_list. The get-coupon button then shows whenever the
     * list the activity holds is non-empty.
     */
    private void getLiveCoupon() {
        controller.getLiveCoupon(live_id, new IServiece.ILiveCoupon() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }

            @Override
            public void onSuccess(LiveCouponListBean liveCouponList) {
                hideProgressDialog();
                if (liveCouponList != null && liveCouponList.getList() != null && liveCouponList.getList().size() > 0) {
                    coupon_list = liveCouponList.getList();
                    adap_coupon.setCoupon_list(coupon_list);
                }
                btnGetCoupon.setVisibility(coupon_list != null && coupon_list.size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Closes the bottom panel and shows the claimed coupon's face value from the tag set by the
     * click, or "0" when no tag is set. It then starts the close countdown.
     */
    private void showCouponDialog() {
        hideProView();
        dialogLiveCouponDialog.setVisibility(View.VISIBLE);//弹出可用优惠券
        tvDialogCouponCount.setText("3S后自动关闭");
        tvDialogCouponFace.setText(tvDialogCouponFace.getTag() != null ? (String) tvDialogCouponFace.getTag() : "0");
        startReceiveCount();
    }

    /**
     * Acts only while the limit coupon dialog is open, switching it from the countdown view to the
     * result view. booleanValue true with a coupon shows the coupon card and a use-now button;
     * anything else shows the failure view and a close button.
     */
    private void showLimitDialog(boolean booleanValue) {
        if (dialogLiveCouponLimitTime.getVisibility() == View.VISIBLE) {
            rlCouponLimitTimeCount.setVisibility(View.GONE);
            rlCouponLimitTimeGet.setVisibility(View.VISIBLE);
            btnCouponLimitTimeClose.setVisibility(View.VISIBLE);
            if (booleanValue && limit_coupon != null) {
                rlCouponLimitTimeGetSuccess.setVisibility(View.VISIBLE);
                rlCouponLimitTimeGetFailed.setVisibility(View.GONE);
                // Face money is floored to whole units, so 12.9 shows as 12.
                tvCouponLimitTimeFaceMoney.setText((int) Math.floor(limit_coupon.getFace_money()) + "");
                // A limit of "0.00" means no minimum spend; "100.00" shows as 满100.00可用.
                tvCouponLimitTimeLimit.setText(limit_coupon.getLimit_money() != null && limit_coupon.getLimit_money().equals("0.00") ? "无门槛" : ("满" + limit_coupon.getLimit_money() + "可用"));
                tvCouponLimitTimeName.setText(limit_coupon.getName() != null ? limit_coupon.getName() : "");
                // is_all_product 0 shows the unrestricted label, and any other value shows the
                // restricted one.
                tvCouponLimitTimeType.setText(limit_coupon.getIs_all_product() == 0 ? "不限商品" : "限商品");
                // value_type "0" means validity counted from claiming: late_begin "2" and
                // late_value "7" give 领取2天后生效，有效期7天. Other values show a fixed start to end range.
                // Both getValue_type and getLate_begin must be non-null here, because equals is
                // called on them.
                if (limit_coupon.getValue_type().equals("0")) {
                    if (limit_coupon.getLate_begin().equals("0")) {
                        tvCouponLimitTimeUseDate.setText("领取后当天生效，有效期" + limit_coupon.getLate_value() + "天");
                    } else {
                        tvCouponLimitTimeUseDate.setText("领取" + limit_coupon.getLate_begin() + "天后生效，有效期" + limit_coupon.getLate_value() + "天");
                    }
                } else {
                    tvCouponLimitTimeUseDate.setText("有效期:" + limit_coupon.getStart_time() + "-" + limit_coupon.getEnd_time());
                }
                // This button text also holds state: onViewClicked opens the product list when the
                // text reads 立即使用.
                btnCouponLimitTimeClose.setText("立即使用");
            } else {
                rlCouponLimitTimeGetSuccess.setVisibility(View.GONE);
                rlCouponLimitTimeGetFailed.setVisibility(View.VISIBLE);
                btnCouponLimitTimeClose.setText("关闭");
            }
        }
    }

    /**
     * Toggles the overlay layer rl_live_view with a slide animation and swaps the button icon. The
     * video view underneath is not touched.
     */
    private void clearScreen() {
        if (rl_live_view.getVisibility() == View.VISIBLE) {
            btn_clear_secreen.setBackgroundResource(R.drawable.icon_clear_screen);
            Animation leftToRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
            rl_live_view.setAnimation(leftToRightAnim);
            rl_live_view.setVisibility(View.GONE);
        } else {
            btn_clear_secreen.setBackgroundResource(R.drawable.icon_clear_secren2);
            Animation translate = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
            rl_live_view.setAnimation(translate);
            rl_live_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the sender's profile asynchronously, then appends the text with the avatar and
     * nickname. elem must be a TIMTextElem or the cast throws, and a failed profile lookup drops
     * the message.
     */
    private void dealIMTextMsg(final TIMMessage msg, TIMElem elem) {
        if (msg == null) {
            return;
        }

        //获取消息发送者头像昵称等资料
        msg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(final TIMUserProfile timUserProfile) {
                final String header = timUserProfile.getFaceUrl();
                final String title = ((TIMTextElem) elem).getText();
                String identifier = msg.getSender();
                Log.e(TAG, "消息：" + title);
                // A sender id is cut at its last underscore, so "u12_3" becomes "u12".
                if (identifier.contains("_")) {
                    identifier = identifier.substring(0, identifier.lastIndexOf("_"));
                }
                comment_list.add(new LiveComment(header, timUserProfile.getNickName(), title));
                adap_comment.setList(comment_list);
                rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);
            }
        });
    }

    /**
     * Uses the same scaling as parseNum but stores no tag: 25000 shows as 观看2.5W, while 10000
     * stays 观看10000. A missing or non-numeric view_num throws, and the listener catches and logs
     * it.
     */
    private void dealIMViewNum(TencentCustomMsg msg) {
        String viewNum = msg.getView_num();
        int view_int = Integer.parseInt(viewNum);
        if (view_int > 10000) {
            viewNum = String.format("%.1f", view_int / 10000.0) + "W";
        }
        tvLiveAudienceNum.setText("观看" + viewNum);
    }

    /**
     * Formats a count for display and stores the parsed int in tv's tag. Counts above 10000 become
     * tenths of ten thousand with a W suffix: "12345" gives 1.2345, which formats as "1.2W". Null
     * counts as 0, non-numeric text throws NumberFormatException, and the decimal separator
     * follows the default locale.
     */
    private String parseNum(TextView tv, String like_num) {
        if (like_num == null) {
            like_num = "0";
        }
        int like_int = Integer.parseInt(like_num);
        tv.setTag(like_int);
        if (like_int > 10000) {
            like_num = String.format("%.1f", like_int / 10000.0) + "W";
        }
        return like_num;
    }

    private void dealIMLikeNum(TencentCustomMsg msg) {
        tvLiveZanCount.setText(parseNum(tvLiveZanCount, msg.getLike_num()));
        // The heart animation for an incoming like runs only from API 22 up; a tap on the like
        // button adds it on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            love_layout.addLoveView();
        }

    }

    /**
     * Adds one to the count shown in tvLiveShowProCount instead of fetching again. The text must
     * parse as an integer, and show_list itself is not updated until the next getLivePro.
     */
    private void dealIMProduct() {
        //主播上传商品后更改后的提示
        int show_pro_count = Integer.parseInt(tvLiveShowProCount.getText().toString()) + 1;
        tvLiveShowProCount.setText(show_pro_count + "");
        tv_living_pro_count.setText("全部商品(" + show_pro_count + ")");
    }


    /**
     * Only the first listed user is named. With isreal 0 the tip's repeat count comes from
     * buy.xfrequency when present; otherwise it repeats once.
     */
    private void dealIMBuy(TencentCustomMsg msg) {
        //用户购买成功后提示
        if (msg.getUser() != null && msg.getUser().size() > 0) {
            String str = msg.getUser().get(0).getNickname() + "正在购买";
            tvImTip4.setText(str);
            if (msg.getIsreal() == 0) {
                if (msg.getBuy() != null) {
                    showTips(tvImTip4, msg.getBuy().getXfrequency(), false);
                } else {
                    showTips(tvImTip4, 1, true);
                }
            } else {
                showTips(tvImTip4, 1, true);
            }
        }
    }

    /**
     * Same rules as dealIMBuy, with the repeat count taken from comin.xfrequency.
     */
    private void dealIMComin(TencentCustomMsg msg) {
        //用户进入直播间后提示
        if (msg.getUser() != null && msg.getUser().size() > 0) {
            String str = msg.getUser().get(0).getNickname() + "来直播间啦";
            tvImTip2.setText(str);
            if (msg.getIsreal() == 0) {
                if (msg.getComin() != null) {
                    showTips(tvImTip2, msg.getComin().getXfrequency(), false);
                } else {
                    showTips(tvImTip2, 1, true);
                }
            } else {
                showTips(tvImTip2, 1, true);
            }
        }
    }

    /**
     * A missing nickname falls back to a generic user label, and the tip repeats once.
     */
    private void dealIMSubscribe(TencentCustomMsg msg) {
        //用户关注主播后
        if (msg.getNickname() != null) {
            tvImTip1.setText(msg.getNickname() + "关注主播啦");
        } else {
            tvImTip1.setText("用户关注主播啦");
        }
        showTips(tvImTip1, 1, true);
    }

    private void dealIMShare(TencentCustomMsg msg) {
        //用户分享直播间
        if (msg.getNickname() != null) {
            tvImTip3.setText(msg.getNickname() + "分享直播间啦");
        } else {
            tvImTip3.setText("用户分享直播间啦");
        }
        showTips(tvImTip3, 1, true);
    }

    /**
     * Status 1 finishes this screen first, which also leaves the group through finish, and then
     * opens the finish page for live_id.
     */
    private void dealIMLiveStatus(TencentCustomMsg msg) {
        //直播状态:0断开 1结束 2、3开始
        if (msg.getStatus() == 0) {
            mLivePlayer.stopPlay(true);
            llNoLive.setVisibility(View.VISIBLE);
            tvNoLive.setText("主播暂时离开了，请耐心等待一会。\n更多惊喜即将登场");
            tvNoLive.setCompoundDrawables(null, null, null, null);
        } else if (msg.getStatus() == 1) {
            finish();
            Log.e(TAG, "直播结束啦live_id=" + live_id);
            display.goLiveFinish(live_id);
        } else if (msg.getStatus() == 2 || msg.getStatus() == 3) {
            if (pull_url != null && !pull_url.equals("")) {
                mLivePlayer.startPlay(pull_url, 1);
                llNoLive.setVisibility(View.GONE);
                rl_live_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * teach_status arrives here as a string, unlike the int in the product list. Any value but "1"
     * leaves slot 1 unchanged.
     */
    private void dealIMTeachPro(TencentCustomMsg msg) {
        //主播设置讲解商品显示
        if (msg.getTeach_status() != null && msg.getTeach_status().equals("1")) {
            rlIntroPro1.setVisibility(View.VISIBLE);
            if (msg.getImage() != null && msg.getImage().length() > 0 && !MLApplication.isDestroy(this)) {
                Glide.with(activity).load(msg.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3))).into(ivIntroProImg1);
            }
            if (msg.getProduct_id() != null) {
                rlIntroPro1.setTag(msg.getProduct_id());
            }
            tvIntroProSort1.setText(msg.getSort() != null ? msg.getSort() : "");
        }
    }

    /**
     * price_status "1" fills the first hidden slot, slot 2 before slot 3, and is ignored when both
     * are visible. Any other status hides each slot whose tag equals the message's product id;
     * equals only matches when the tag holds the same type that getProduct_id returns.
     */
    private void dealIMSeckillPro(TencentCustomMsg msg) {
        //主播设置秒杀商品显示
        if (msg.getPrice_status() != null && msg.getPrice_status().equals("1")) {
            if (rlIntroPro2.getVisibility() == View.GONE) {
                rlIntroPro2.setVisibility(View.VISIBLE);
                if (msg.getProduct_id() != null) {
                    rlIntroPro2.setTag(msg.getProduct_id());
                }
                if (msg.getImage() != null && msg.getImage().length() > 0 && !MLApplication.isDestroy(this)) {
                    Glide.with(activity).load(msg.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3))).into(ivIntroProImg2);
                }
                tv_intro_pro_tag2.setText(msg.getPrice() != null ? ("．秒杀中/￥" + msg.getPrice()) : "．秒杀中");
                tvIntroProSort2.setText(msg.getSort() != null ? msg.getSort() : "");
            } else if (rlIntroPro3.getVisibility() == View.GONE) {
                rlIntroPro3.setVisibility(View.VISIBLE);
                if (msg.getProduct_id() != null) {
                    rlIntroPro3.setTag(msg.getProduct_id());
                }
                if (msg.getImage() != null && msg.getImage().length() > 0 && !MLApplication.isDestroy(this)) {
                    Glide.with(activity).load(msg.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).transform(new GlideRoundTransform(activity, SizeUtil.dip2px(activity, 3))).into(ivIntroProImg3);
                }
                tv_intro_pro_tag3.setText(msg.getPrice() != null ? ("．秒杀中/￥" + msg.getPrice()) : "．秒杀中");
                tvIntroProSort3.setText(msg.getSort() != null ? msg.getSort() : "");
            }
        } else {
            if (msg.getProduct_id() != null) {
                if (rlIntroPro2.getTag() != null && rlIntroPro2.getTag().equals(msg.getProduct_id())) {
                    rlIntroPro2.setVisibility(View.GONE);
                }
                if (rlIntroPro3.getTag() != null && rlIntroPro3.getTag().equals(msg.getProduct_id())) {
                    rlIntroPro3.setVisibility(View.GONE);
                }
            }
        }
    }

    private void dealIMLimitCoupon(TencentCustomMsg msg) {
        if (msg != null) {
            hideProView();
            limit_coupon = msg;
            // Only grant_status "1" opens the limit-coupon dialog. The flag set here also decides
            // whether receiveCoupon contacts the server for a limit coupon.
            canReceiveLimit = limit_coupon.getGrant_status().equals("1");
            if (canReceiveLimit) {
                // Opening the limit dialog hides the other two coupon dialogs and starts at the
                // countdown view, where a tap claims the coupon.
                dialogLiveCouponAutoSubscribe.setVisibility(View.GONE);
                dialogLiveCouponDialog.setVisibility(View.GONE);
                dialogLiveCouponLimitTime.setVisibility(View.VISIBLE);
                rlCouponLimitTimeCount.setVisibility(View.VISIBLE);
                rlCouponLimitTimeGet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status 1 shows the lottery button and dialog and stores draw_id for sign-up. Any other
     * status hides both and does not cancel the countdown.
     */
    private void dealIMLotteryStart(TencentCustomMsg msg) {
        if (msg != null) {
            if (msg.getStatus() == 1) {
                if (msg.getDraw_id() != null) {
                    btnDialogLotterySignUp.setTag(msg.getDraw_id());
                }
                btnStartLottery.setVisibility(View.VISIBLE);
                dialogLiveLotteryStart.setVisibility(View.VISIBLE);
                // end_time must be a numeric string because Long.valueOf is applied to it.
                // A newer lottery's countdown replaces the one shown.
                TimeCountdown.cancel(lotteryCountdown);
                if (msg.getEnd_time() != null)
                    lotteryCountdown = TimeCountdown.getCountDown(Long.valueOf(msg.getEnd_time()), new TimeCountdown.ILiveCount() {
                        @Override
                        public void getCountDown(String dayStr, String hourStr, String minuteStr, String secondStr) {
                            // Each tick splits minutes and seconds into tens and units digits for
                            // the four boxes. "07" and "45" show 0, 7 and 4, 5, so both strings
                            // must parse as integers.
                            tvLotteryCount.setText(minuteStr + ":" + secondStr);
                            tvDialogLotteryStartShiFen.setText((Integer.parseInt(minuteStr) / 10) + "");
                            tvDialogLotteryStartGeFen.setText((Integer.parseInt(minuteStr) % 10) + "");
                            tvDialogLotteryStartShiMiao.setText((Integer.parseInt(secondStr) / 10) + "");
                            tvDialogLotteryStartGeMiao.setText((Integer.parseInt(secondStr) % 10) + "");
                        }
                    });
            } else {
                btnStartLottery.setVisibility(View.GONE);
                dialogLiveLotteryStart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one adapter over all winners. If the current uid is a key, the win dialog shows that
     * user's name, avatar, code and the address flow; otherwise the same list appears in the
     * no-win dialog. A null or empty map is only logged.
     */
    private void dealIMLotteryWin(TencentCustomMsg msg) {
        if (msg != null && msg.getMember_list() != null && msg.getMember_list().size() > 0) {
            // open_many_draw hides the fill-later button and shows the tip; otherwise the reverse
            // happens.
            if (msg.isOpen_many_draw()) {
                btnWinLotteryAddressLatter.setVisibility(View.GONE);
                btnWinLotteryAddressLatter.setVisibility(View.GONE);
                tv_win_lottery_tip.setVisibility(View.VISIBLE);
            } else {
                btnWinLotteryAddressLatter.setVisibility(View.VISIBLE);
                btnWinLotteryAddressLatter.setVisibility(View.VISIBLE);
                tv_win_lottery_tip.setVisibility(View.GONE);
            }
            // Winners are keyed by user_id. The current user has won only if
            // ConstantValues.uid is one of the keys.
            Map<String, UserBean> member_list = msg.getMember_list();//key:user_id
            Collection<UserBean> userBeans = msg.getMember_list().values();
            ArrayList<UserBean> userList = new ArrayList<UserBean>(userBeans);
            LiveLotteryWinUserRvAdap adap = new LiveLotteryWinUserRvAdap(activity, userList);

            boolean has_me = false;
            for (String key : member_list.keySet()) {
                if (key.equals(ConstantValues.uid)) {
                    has_me = true;
                    break;
                }
            }
            if (has_me) {//是否包含自己(判断自己是否中奖)
                // postLotteryAddress submits the draw id stored in this tag.
                btnWinLotteryAddressSure.setTag(msg.getDraw_id());
                UserBean userBean = member_list.get(ConstantValues.uid);
                tvWinLotteryName.setText(msg.getName() != null ? msg.getName() : "");
                tvWinLotteryNickname.setText(userBean.getNickname() != null ? (userBean.getNickname() + "恭喜您中奖啦") : "恭喜您中奖啦");
                Glide.with(activity).load(userBean.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivWinLotteryUserIcon);
                // The code lines change only when the winner has a non-empty code; otherwise they
                // keep their previous text.
                if (userBean.getCode() != null && !userBean.getCode().equals("")) {
                    tvWinLotteryCode.setText(String.format(getResources().getString(R.string.tvWinLotteryCode), userBean.getCode()));
                    tvLotteryWinAddressCode.setText(String.format(getResources().getString(R.string.tvLotteryWinAddressCode), userBean.getCode()));
                }

                rvWinLotteryList.setNestedScrollingEnabled(false);
                rvWinLotteryList.setLayoutManager(new LinearLayoutManager(activity));
                rvWinLotteryList.setAdapter(adap);
                dialogLiveLotteryWin.setVisibility(View.VISIBLE);
            } else {
                rvFailLotteryWinList.setLayoutManager(new LinearLayoutManager(activity));
                rvFailLotteryWinList.setAdapter(adap);
                dialogFailLotteryList.setVisibility(View.VISIBLE);
            }
        } else {
            Log.e(TAG, "dealIMLotteryWin: 没人中奖");
        }
    }

    private void getIMGroupMsg() {
        // Registered once, from initAction; every room message reaches this one listener.
        simpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                // Plain group text goes straight into the feed with the sender's avatar and
                // nickname.
                comment_list.add(new LiveComment(sender.getFaceUrl(), sender.getNickName(), text));
                adap_comment.setList(comment_list);
                rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                try {
                    Log.e("TAD", "ew String(customData):" + new String(customData));
                    // Custom data is decoded from JSON with Gson. A bad payload, a null type
                    // (switching on a null string throws) or any exception in a handler is caught
                    // below and logged, and later messages still arrive normally.
                    TencentCustomMsg msg = new Gson().fromJson(new String(customData), TencentCustomMsg.class);
                    switch (msg.getType()) {
                        case "view_num"://观看人数变化
                            dealIMViewNum(msg);
                            break;
                        case "like_num"://点赞人数变化
                            dealIMLikeNum(msg);
                            break;
                        case "product"://主播上传商品后更改后的提示
                            dealIMProduct();
                            break;

                        case "live_tips":
                            // tipstype 1 is a purchase, and every other value is treated as
                            // someone entering the room.
                            if (msg.getTipstype() == 1) {//用户购买成功后提示
                                dealIMBuy(msg);
                            } else {//用户进入直播间后提示
                                dealIMComin(msg);
                            }
                            break;
                        case "live_subscribe"://用户关注主播后
                            dealIMSubscribe(msg);
                            break;
                        case "live_share"://用户分享直播间
                            dealIMShare(msg);
                            break;
                        case "live_status"://直播状态变化
                            dealIMLiveStatus(msg);
                            break;
                        case "teach_product"://主播设置讲解商品显示
                            dealIMTeachPro(msg);

                            break;

                        case "sync_product_price"://主播设置秒杀商品显示
                            dealIMSeckillPro(msg);
                            break;
                        case "grant_limit_product"://限时领券
                            dealIMLimitCoupon(msg);
                            break;

                        case "push_draw"://抽奖开始
                            dealIMLotteryStart(msg);
                            break;
                        case "draw_lottery"://抽奖结束
                            dealIMLotteryWin(msg);
                            break;
                        // Unknown types are ignored.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onNewMessages: " + e.getMessage());
                }
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);
    }

    /**
     * Sets send and like from the global flag at once, and loginIM updates both when it answers.
     */
    private void checkIMLogin() {
        tv_login_im_failed.setVisibility(View.GONE);
        tvSendMsg.setEnabled(ConstantValues.loginIMCallback);
        btnLiveZan.setEnabled(ConstantValues.loginIMCallback);
        if (!ConstantValues.loginIMCallback) {
            loginIM(ConstantValues.identifier, ConstantValues.sign);
        }
    }


    /**
     * Empty text is dropped. On success the text is appended with the stored user icon, and
     * hideKeyBoard closes the keyboard and clears the input. On failure the text stays in the box
     * and only a log line is written.
     */
    private void sendComment(String sb, String groupId) {
        if (TextUtils.isEmpty(sb)) {
            return;
        }
        String message = sb;
        V2TIMManager.getInstance().sendGroupTextMessage(message, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                comment_list.add(new LiveComment(ConstantValues.user_icon, v2TIMMessage.getNickName(), v2TIMMessage.getTextElem().getText()));
                adap_comment.setList(comment_list);
                rvLiveComment.smoothScrollToPosition(comment_list.size() - 1);
                hideKeyBoard();
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }
        });
    }

    private void receiveCoupon(String coupon_id, int coupon_type) {//coupon_type 0:普通优惠券 1:关注优惠券 2:限时优惠券
        // This flag gates only limit coupons. It starts true and changes only when a limit-coupon
        // message arrives. Once a grant_status other than "1" sets it false, a limit-coupon
        // claim skips the server and goes to showLimitDialog(false).
        if (coupon_type != 2 || canReceiveLimit) {
            controller.getCoupon(coupon_id, live_id, new IServiece.IReceiveCoupon() {
                @Override
                public void start() {
                    showProgressDialog();
                }

                @Override
                public void onSuccess() {
                    hideProgressDialog();
                    // Success by type: 1 restyles the subscribe dialog and its button, 2 shows the
                    // limit result card, and 0 or any other value shows the auto-closing claimed
                    // dialog.
                    switch (coupon_type) {
                        case 1:
                            rl_subscribe_coupon_bg.setBackgroundResource(R.drawable.bg_abouted);
                            btnDialogSubscribeBtn.setText("立即使用");
                            break;
                        case 2:
                            showLimitDialog(true);
                            break;
                        default:
                            showCouponDialog();//弹出领取提示
                            break;
                    }
                }

                @Override
                public void error(String msg) {
                    hideProgressDialog();
                    // Failure by type: 1 closes the subscribe dialog with a toast, 2 shows the
                    // limit failure view, and others close the bottom panel with a toast.
                    switch (coupon_type) {
                        case 1:
                            dialogLiveCouponAutoSubscribe.setVisibility(View.GONE);
                            DialogUtil.getInstance().makeToast(msg);
                            break;
                        case 2:
                            showLimitDialog(false);
                            break;
                        default:
                            hideProView();
                            DialogUtil.getInstance().makeToast(msg);
                            break;
                    }
                }
            });
        } else {
            showLimitDialog(false);
        }
    }

    /**
     * Checks the visible frame on every layout pass of rl_live_parent to infer the keyboard.
     * Example: a root of 2340 px and a visible frame of 1500 px give 840; minus a status bar of 80
     * and navigation of 0 leaves 760, so the bar shows with margin 760 plus dp_10, saved as
     * editlong. While the lottery address form is open the input bar stays hidden.
     */
    private void getKeyBoardHeight() {
        final View myLayout = getWindow().getDecorView();
        rl_live_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarHeight;

            @Override
            public void onGlobalLayout() {
                int nowKeyboardLength = 0;
                Rect rect = new Rect();
                rl_live_parent.getWindowVisibleDisplayFrame(rect);
                int keyboardHeight = myLayout.getRootView().getHeight() - (rect.bottom - rect.top);
                // A gap above 100 px resets the cached status bar height to 0 before the lookup
                // below. If the reflective lookup fails, the field keeps whatever value it already
                // had.
                if (keyboardHeight > 100) {
                    statusBarHeight = 0;
                }

                try {
                    //获取status_bar_height资源的ID
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int navHeight = isNavigationBarShow(getWindowManager());//导航栏高度
                //判断键盘打开还是关闭
                nowKeyboardLength = keyboardHeight - statusBarHeight - navHeight;
                realKeyboardHeight = nowKeyboardLength;
                if (realKeyboardHeight > 0 && dialogLiveLotteryWinAddress.getVisibility() == View.GONE) {
                    llEditSend.setVisibility(View.VISIBLE);
                    MLUserConfig.getInstance().put("editlong", (int) (realKeyboardHeight + getResources().getDimension(R.dimen.dp_10)));
                    ((RelativeLayout.LayoutParams) llEditSend.getLayoutParams()).bottomMargin = (int) MLUserConfig.getInstance().get("editlong", 0);
                    llEditSend.invalidate();
                    // Focus moves into the comment box so typing lands there once the keyboard
                    // opens from tv_send_msg.
                    etLiveComment.requestFocus();
                } else {
                    llEditSend.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Returns a height in pixels, not a flag: the real display height minus the app's usable
     * height, for example 2340 minus 2214 gives 126, or 0 when the two match.
     */
    public int isNavigationBarShow(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        int heightPixels1 = metrics.heightPixels;
        int widthPixels1 = metrics.widthPixels;

        DisplayMetrics metrics2 = new DisplayMetrics();
        display.getMetrics(metrics2);
        int heightPixels2 = metrics2.heightPixels;
        int widthPixels2 = metrics2.widthPixels;
        return heightPixels1 - heightPixels2;
    }

    private void showKeyBoard() {
        //打开系统键盘
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // toggleSoftInput flips the keyboard state, so calling it while the keyboard is already
        // open hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideKeyBoard() {
        //隐藏系统键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Also clears the input, which is how sendComment empties the box after a successful send.
        imm.hideSoftInputFromWindow(tvSendMsg.getWindowToken(), 0);
        etLiveComment.setText("");
    }

    /**
     * 显示产品列表
     */
    private void showProView(boolean hasPro) {
        // Does nothing while the panel is already open, so the adapter swap happens only when it
        // opens. hasPro true shows products with the count header, and false shows coupons with a
        // close button.
        if (llLiveProlist.getVisibility() == View.GONE) {
            dialogLiveCouponDialog.setVisibility(View.GONE);
            btn_clear_secreen.setVisibility(View.GONE);
            Animation translate = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_enter);
            llLiveProlist.setAnimation(translate);
            llLiveProlist.setVisibility(View.VISIBLE);
            tv_living_pro_count.setVisibility(hasPro ? View.VISIBLE : View.GONE);
            btn_live_prolist_close.setVisibility(hasPro ? View.GONE : View.VISIBLE);
            rvLivePro.setAdapter(hasPro ? adap_pro : adap_coupon);
        }
    }

    /**
     * 隐藏产品列表
     */
    private void hideProView() {
        // Acts only while the panel is open, and brings back the clear-screen button that
        // showProView hid.
        if (llLiveProlist.getVisibility() == View.VISIBLE) {
            Animation translate = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_exit);
            llLiveProlist.setAnimation(translate);
            llLiveProlist.setVisibility(View.GONE);
            btn_clear_secreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One click handler for the overlay controls, dispatched on view id. Several branches read
     * state back from view tags and button text that the message handlers and responses stored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_lottery://查看抽奖信息
                dialogLiveLotteryStart.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_get_coupon:
                if (coupon_list != null && coupon_list.size() > 0) {
                    adap_coupon.setCoupon_list(coupon_list);
                    showProView(false);
                } else {
                    DialogUtil.getInstance().makeToast("主播还没有发放优惠券");
                }
                break;
            case R.id.btn_coupon_limit_time_close:
                dialogLiveCouponLimitTime.setVisibility(View.GONE);
                if (btnCouponLimitTimeClose.getText().toString().equals("立即使用")) {
                    showProView(true);//显示产品列表
                }
                break;
            case R.id.tv_coupon_limit_time_count_number://倒计时领取优惠券
                if (limit_coupon != null && limit_coupon.getId() != null) {
                    // The countdown number is the claim button for the limit coupon; type 2 goes
                    // through the canReceiveLimit check in receiveCoupon.
                    receiveCoupon(limit_coupon.getId(), 2);
                }
                break;
            case R.id.btn_dialog_coupon_receive:
                //继续观看
                showProView(false);
                break;
            case R.id.btn_dialog_coupon_use:
                //立即使用

                showProView(true);//显示产品列表
                break;

            case R.id.dialog_live_coupon_dialog:
                dialogLiveCouponDialog.setVisibility(View.GONE);
                break;
            case R.id.dialog_live_coupon_auto_subscribe:
                dialogLiveCouponAutoSubscribe.setVisibility(View.GONE);
                break;
            case R.id.dialog_live_coupon_limit_time:
                dialogLiveCouponLimitTime.setVisibility(View.GONE);
                break;
            case R.id.dialog_live_lottery_start://关闭报名抽奖对话框
                dialogLiveLotteryStart.setVisibility(View.GONE);
                break;
            case R.id.btn_dialog_lottery_sign_up://点击报名抽奖
                // The tag holds the draw id from the last push_draw message. With no such message
                // the tag is null and signUpLottery returns at once.
                signUpLottery((String) btnDialogLotterySignUp.getTag());
                break;

            case R.id.btn_win_lottery_address: //点击填写中奖地址
                dialogLiveLotteryWin.setVisibility(View.GONE);
                dialogLiveLotteryWinAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_win_lottery_address_fill://点击填写中奖地址
                dialogLiveLotteryWinAddress.setVisibility(View.VISIBLE);
                break;

            // Declining, or tapping either win dialog background, hides only the address form and
            // leaves a fill button for reopening it.
            case R.id.btn_win_lottery_address_latter://暂不填写,隐藏填写中奖地址输入框,对话框
            case R.id.dialog_live_lottery_win:
            case R.id.dialog_live_lottery_win_address:
                dialogLiveLotteryWinAddress.setVisibility(View.GONE);
                btnWinLotteryAddressFill.setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_fail_lottery_list://未中奖
                dialogFailLotteryList.setVisibility(View.GONE);
                break;
            case R.id.btn_win_lottery_address_sure://领奖地址输入好了
                postLotteryAddress((String) btnWinLotteryAddressSure.getTag());
                break;


            case R.id.btn_live_clos://退场
                finish();
                break;
            case R.id.btn_live_zan://点赞
                love_layout.addLoveView();
                controller.setLike(live_id);
                // The tag normally holds an Integer set by parseNum, either from getLiveInfo or
                // from a like_num message; without one the count starts from 0. The count goes up
                // locally at once, without waiting for setLike.
                int num = (tvLiveZanCount.getTag() instanceof Integer ? (int) tvLiveZanCount.getTag() : 0) + 1;
                tvLiveZanCount.setText(parseNum(tvLiveZanCount, num + ""));
                break;
            case R.id.btn_live_commt_send://发送评论
                // groupId stays empty until getLiveDetail answers, so a tap before then sends
                // nothing.
                if (!TextUtils.isEmpty(groupId)) {
                    sendComment(etLiveComment.getText().toString(), groupId);
                }
                break;
            case R.id.tv_send_msg://输入聚焦
                showKeyBoard();
                break;
            case R.id.btn_live_share://分享
                showShare2();
                break;

            case R.id.btn_clear_secreen:
                clearScreen();
                break;


            case R.id.rl_intro_pro1://点击显示商品(主播讲解)
                // The tag holds the slot's product id; the result comes back through
                // showCartView or onFailure.
                if (rlIntroPro1.getTag() != null) {
                    publicController.getBuyProductMsg(rlIntroPro1.getTag().toString());
                }
                break;
            case R.id.rl_intro_pro2://点击显示商品(秒杀商品)
                if (rlIntroPro2.getTag() != null) {
                    publicController.getBuyProductMsg(rlIntroPro2.getTag().toString());
                }
                break;
            case R.id.rl_intro_pro3://点击显示商品(秒杀商品)
                if (rlIntroPro3.getTag() != null) {
                    publicController.getBuyProductMsg(rlIntroPro3.getTag().toString());
                }
                break;

            case R.id.btn_live_pro_show://显示全部商品
                getLivePro(true);
                break;
            case R.id.ll_live_prolist:
            case R.id.btn_live_prolist_close:
                hideProView();
                break;
            default:
                break;
        }
    }

    /**
     * A null draw id is logged and nothing is sent. On success the start dialog and lottery button
     * hide and showKeyBoard toggles the keyboard; on failure only a toast shows.
     */
    private void signUpLottery(String draw_id) {
        if (draw_id == null) {
            Log.e(TAG, "报名抽奖活动: draw_id空");
            return;
        }
        showProgressDialog();
        controller.signUpLottery(draw_id, new IServiece.IString() {
            @Override
            public void success(String string) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(string);
                dialogLiveLotteryStart.setVisibility(View.GONE);
                btnStartLottery.setVisibility(View.GONE);
                showKeyBoard();
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }
        });
    }

    /**
     * Checks, in order, the live id, the draw id, then the trimmed phone, address and postal code.
     * The first empty field gets a toast and nothing is sent. Success hides the form and the fill
     * button.
     */
    private void postLotteryAddress(String draw_id) {
        if (live_id == null) {
            return;
        }
        if (draw_id == null) {
            return;
        }
        if (etTvLotteryWinAddressPhone.getText().toString().trim().length() == 0) {
            DialogUtil.getInstance().makeToast("请填写中奖联系电话");
            return;
        }
        if (etTvLotteryWinAddressAddr.getText().toString().trim().length() == 0) {
            DialogUtil.getInstance().makeToast("请填写中奖地址");
            return;
        }
        if (etEtTvLotteryWinPostalCode.getText().toString().trim().length() == 0) {
            DialogUtil.getInstance().makeToast("请填写邮编");
            return;
        }
        showProgressDialog();
        controller.winLotteryAddr(live_id, draw_id, etTvLotteryWinAddressAddr.getText().toString().trim(), etTvLotteryWinAddressPhone.getText().toString().trim(), etEtTvLotteryWinPostalCode.getText().toString().trim(), new IServiece.IString() {
            @Override
            public void success(String string) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(string);
                dialogLiveLotteryWinAddress.setVisibility(View.GONE);
                btnWinLotteryAddressFill.setVisibility(View.GONE);
            }

            @Override
            public void faied(String msg) {
                DialogUtil.getInstance().makeToast(msg);
                hideProgressDialog();
            }
        });
    }

    /**
     * The close button and a status 1 message both come through here. After the framework finish
     * call, it clears the three slot images and leaves the IM group for live_id.
     */
    @Override
    public void finish() {
        super.finish();
        Glide.with(this).clear(ivIntroProImg1);
        Glide.with(this).clear(ivIntroProImg2);
        Glide.with(this).clear(ivIntroProImg3);
        controller.quitGroup(live_id);
    }

    /**
     * Stops playback and clears the last frame, releases the video view, cancels any lottery
     * countdown and detaches the message listener so no handler updates this screen afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLivePlayer.stopPlay(true); // true代表清除最后一帧画面
        txCloudView.onDestroy();
        TimeCountdown.cancel(lotteryCountdown);
        if (simpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
        }
    }

    /**
     * Acquiring here and releasing in onPause keeps the wake lock balanced, so it is held only
     * while the screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        mLivePlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        mLivePlayer.pause();
    }

    /**
     * Called by publicController when a product lookup from a slot tap fails.
     */
    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        DialogUtil.getInstance().makeToast(msg);
    }

    /**
     * Result of getBuyProductMsg after a product slot tap. It closes the product panel and shows
     * the buy sheet; a successful cart addition shows a toast and sends an event named
     * ShoppingCartFragment.
     */
    @Override
    public void showCartView(String product_id, BuyProductVo buyProductVo) {
        hideProgressDialog();
        hideProView();
        conponmentUtils.alertBuyButton(true, false, product_id, live_id, buyProductVo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast("成功加入购物车");
                EventBusUtil.sendEvent("ShoppingCartFragment");
            }
        });
    }

    /**
     * publicController uses this to show and hide the progress dialog around its request.
     */
    @Override
    public void start(boolean isStart) {
        if (isStart) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }


    /**
     * Shows the view, plays the fade animation repeatTime extra times after the first run, and
     * hides the view when it ends. A new tip on the same view replaces the animation running on
     * it.
     */
    private void showTips(View view, int repeatTime, boolean isAutoHide) {
        view.setVisibility(View.VISIBLE);
        Animation disappear = AnimationUtils.loadAnimation(activity, R.anim.auto_disapear1500);
        disappear.setRepeatCount(repeatTime);
        view.setAnimation(disappear);
        disappear.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * Sharing needs both a cover image and a room URL from the detail responses; without either,
     * the tap is ignored.
     */
    private void showShare2() {
        if (LiveController.cover_img == null || LiveController.cover_img.equals("")) {
            return;
        }
        if (live_url == null || live_url.equals("")) {
            return;
        }
        display.shareLive(live_id);
    }


}
