/*
 * Plays a recorded video through the Tencent TXLivePlayer with pause and seek controls and shows
 * the anchor's avatar and name. It also offers a slide-up panel of the session's products, from
 * which the user can add an item to the cart or switch to a product's recorded video. initGui
 * reads the intent extras and builds the controllers and adapter that initAction and initData then
 * use, so it has to run first. Player events drive the seek bar and time labels, and the lifecycle
 * methods pause, resume and stop the player and hold a wake lock. The IShowShoppingView methods at
 * the end serve as the view handed to publicController.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.adapter.LiveListProRvAdap;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.ui.newlive.controller.PublicController;
import com.galnorex.store.ui.newlive.entity.BuyProductVo;
import com.galnorex.store.ui.newlive.entity.LivePro;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newlive.util.ConponmentUtils;
import com.galnorex.store.ui.newlive.util.EventBusUtil;
import com.galnorex.store.utils.DialogUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯云点播视频
 * <p>
 */

public class LiveVideoActivity extends BABaseActivity implements IServiece.IShowShoppingView {
    private static final String TAG = "LiveVideoActivity";

    /**
     * These view fields are filled by the view binder and set back to null by its unbind.
     */
    TXCloudVideoView txVideoView;//腾讯云视频控件
    ImageView ivLiveVideoBg;//背景图
    TextView tvVideoLoading;//播放异常
    CircularImage ivVideoAnchorIcon;//主播头像
    TextView tvVideoNickname;//主播昵称
    TextView btnVideoSubscribeAnchor;//关注主播
    ImageView btnVideoClose;//关闭
    ImageView iv_video_pause;//暂停或继续播放
    SeekBar seekbarLiveVideo;//播放进度滑块
    TextView tv_video_start;//播放位置
    TextView tv_video_duration;//播放时长
    TextView tvVideoProCount;//商品数量
    RelativeLayout btnVideoProShow;//商品列表
    TextView tvLivingProCount;//商品数量
    RecyclerView rvLivePro;//商品列表
    TextView btnLiveProlistClose;//商品列表关闭按钮
    LinearLayout llLiveProlist;//商品列表布局

    /**
     * Keeps the screen on while the activity is in the foreground: acquired in onResume, released
     * in onPause, and left null if the power service is unavailable.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * 0 means the anchor isn't followed and the follow button is shown; any other value hides it.
     */
    private int subscirbe = 0;
    private String anchor_id = "";
    private String live_id = "";
    /**
     * Replaced when the user picks a product that has a recorded video, which startPlay then
     * plays.
     */
    private String video_url = "";
    private LiveController controller;//请求控制器
    private PublicController publicController;
    private ConponmentUtils conponmentUtils;
    private LiveListProRvAdap adap_pro;//商品列表适配器
    /**
     * Starts as an empty list and is replaced by the server's list on success; the same list is
     * handed to the adapter, so adapter positions index straight into it.
     */
    private List<ProductListBean> show_list;//商品列表数据
    /**
     * Null until startPlay gets a non-empty URL; each such call replaces it with a new player.
     */
    private TXLivePlayer mLivePlayer;

    @Override
    protected int getContentLayout() {
        Log.e(TAG, "LiveVideoActivity");
        return R.layout.activity_live_video;
    }

    @Override
    protected void initGui() {
        // getSystemService can return null, in which case no wake lock is made and the lifecycle
        // methods skip it.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }

        // A missing extra yields null and overwrites the empty-string default; startPlay and
        // subscribeAnchor check for null.
        live_id = getIntent().getStringExtra("live_id");
        video_url = getIntent().getStringExtra("video_url");
        anchor_id = getIntent().getStringExtra("anchor_id");
        // A missing extra defaults to 0, which leaves the follow button visible.
        subscirbe = getIntent().getIntExtra("subscirbe", 0);

        btnVideoSubscribeAnchor.setVisibility(subscirbe == 0 ? View.VISIBLE : View.GONE);

        controller = new LiveController();
        publicController=new PublicController(this);
        conponmentUtils=new ConponmentUtils(this,display,publicController);

        rvLivePro.setLayoutManager(new LinearLayoutManager(activity));
        show_list = new ArrayList<>();
        // The adapter is attached to the RecyclerView only in showProView, not here.
        adap_pro = new LiveListProRvAdap(show_list, activity,3);

        setLoadingView();
    }

    /**
     * 加载中
     */
    private void setLoadingView() {
        Drawable d = getResources().getDrawable(R.drawable.icon_tv_loading);
        // setCompoundDrawables draws the drawable at its own bounds, so they must be set first,
        // here 90 by 80 pixels.
        d.setBounds(0, 0, 90, 80);
        tvVideoLoading.setCompoundDrawables(null, d, null, null);
        tvVideoLoading.setCompoundDrawablePadding(10);
        tvVideoLoading.setText("主播就要出来啦~");
    }

    @Override
    protected void initAction() {
        adap_pro.setLiveProClick(new LiveListProRvAdap.ILiveProClick() {
            @Override
            public void showShopping(View view, int position) {//视频购物车
                // Only non-emptiness is checked; position is taken to be within show_list.
                if(show_list!=null&&show_list.size()>0)
                {
                    publicController.getBuyProductMsg(show_list.get(position).getProduct_id());
                }
            }

            @Override
            public void goProDetail(View view, int position) {
                if(show_list!=null&&show_list.size()>0)
                {
                    display.goProDetail(show_list.get(position).getUrl());
                }
            }

            @Override
            public void goLiveVideo(View view, int position) {
                // Each link of the chain is checked before use; only the first recorded video of
                // the product is played.
                if(show_list!=null&&show_list.size()>0&&show_list.get(position)!=null&&show_list.get(position).getRecordvideo() != null && show_list.get(position).getRecordvideo().size() > 0 && show_list.get(position).getRecordvideo().get(0) != null && show_list.get(position).getRecordvideo().get(0).getFilesrc() != null)
                {
                    video_url=show_list.get(position).getRecordvideo().get(0).getFilesrc();
                    // startPlay builds a new player, so the current one is stopped first or it
                    // would keep playing after its reference is replaced.
                    if(mLivePlayer != null)
                    {
                        mLivePlayer.stopPlay(true);
                    }
                    startPlay();
                }
            }
        });
        seekbarLiveVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            /**
             * 拖拽进度条，滑块位置改变的时候被回调
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from the progress events also triggers this callback with fromUser
                // false, so without that check every progress update would seek; drags while
                // paused move the bar but don't seek.
                if(fromUser && mLivePlayer != null && mLivePlayer.isPlaying())
                {
                    mLivePlayer.seek(progress);
                }
            }

            /**
             * 触碰滑块时被回调
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            /**
             * 离开滑块时被回调
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initData() {
        // Avatar and name come from static fields of LiveController rather than the intent;
        // empty_default shows while loading and on failure, and a null or empty name becomes an
        // empty string.
        Glide.with(activity).load(LiveController.anchor_icon).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivVideoAnchorIcon);//主播头像
        tvVideoNickname.setText(LiveController.anchor_name != null && !LiveController.anchor_name.equals("") ? LiveController.anchor_name : "");//主播昵称
        // The product request runs asynchronously, so playback starts without waiting for it.
        getLivePro();
        startPlay();//开始播放视频
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        // Closes the product panel on every start, including when a video is picked from it.
        hideProView();//隐藏相应商品列表
        // With no URL no player is created, so mLivePlayer may stay null and later callers check
        // for that.
        if (video_url == null || video_url.equals("")) {
            DialogUtil.getInstance().makeToast( "回放视频不存在");
            return;
        }
        Log.e(TAG, "startPlay开始播放: " + video_url);
        // Order matters: the listener is set on the new player before startPlay so the first
        // events, such as PLAY_EVT_PLAY_BEGIN, are not missed.
        initPlayer();
        setConfig();
        // PLAY_TYPE_VOD_MP4 plays the URL as an on-demand MP4 file rather than a live stream.
        mLivePlayer.startPlay(video_url, TXLivePlayer.PLAY_TYPE_VOD_MP4);
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        mLivePlayer = new TXLivePlayer(activity);
        mLivePlayer.setPlayerView(txVideoView);
    }

    /**
     * 监听播放状态回调
     */
    private void setConfig() {
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                Log.e(TAG, "onPlayEvent111: " + event );
                // A lost connection stops playback, brings back the background image and swaps the
                // loading text for an error message with its icon removed; nothing here retries.
                if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {//网络异常
                    Log.e(TAG, "onPlayEvent222: " + event);
                    mLivePlayer.stopPlay(true);
                    ivLiveVideoBg.setVisibility(View.VISIBLE);//显示背景图
                    tvVideoLoading.setText("当前网络异常，请检查网络后刷新重试");
                    tvVideoLoading.setCompoundDrawables(null, null, null, null);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {//播放进度
                    // Progress and duration are whole seconds. For progress 125 the start label
                    // shows " 2: 5" (125 / 60 = 2, 125 % 60 = 5, each padded with a space to width
                    // 2), and duration 3600 gives "/60: 0".
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    seekbarLiveVideo.setProgress(progress);
                    tv_video_start.setText(String.format("%2d:%2d", progress / 60, progress % 60));
                    tv_video_duration.setText("/" + String.format("%2d:%2d", duration / 60, duration % 60));
                    seekbarLiveVideo.setMax(duration);//总时长
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {//播放开始
                    Log.e(TAG, "开始播放PLAY_EVT_START_VIDEO_DECODER: ");
                    ivLiveVideoBg.setVisibility(View.GONE);//隐藏背景图
                    tvVideoLoading.setVisibility(View.GONE);//隐藏加载
                    iv_video_pause.setVisibility(View.VISIBLE);//播放状态
                }
            }

            @Override
            public void onNetStatus(Bundle status) {

            }
        });
    }

    /**
     * 直播商品列表
     */
    private void getLivePro() {
        controller.getLivePro(live_id, new IServiece.ILivePro() {
            @Override
            public void onFailure(String str) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast( str);
            }

            @Override
            public void onSuccess(LivePro livePro) {
                hideProgressDialog();
                // On a null or empty result both counts show 0 and show_list keeps its earlier
                // value, so the product button then shows the empty-list toast.
                if (livePro == null || livePro.getList() == null || livePro.getList().size() <= 0) {
                    tvVideoProCount.setText("0");
                    tvLivingProCount.setText("全部商品(0)");
                    return;
                }
                tvVideoProCount.setText("" + livePro.getList().size());
                tvLivingProCount.setText("全部商品(" + livePro.getList().size() + ")");
                show_list=livePro.getList();
                adap_pro.setList(show_list);
            }
        });
    }

    /**
     * 关注/取消关注
     */
    private void subscribeAnchor() {
        // A null anchor id sends nothing; an empty one still goes to the server.
        if (anchor_id == null)
            return;
        showProgressDialog();
        // The requested state is the opposite of subscirbe: 0 sends 1 to follow, and any other
        // value sends 0.
        controller.subAnchor(live_id, anchor_id, subscirbe == 0 ? 1 : 0, new IServiece.IString() {
            @Override
            public void success(String str) {
                DialogUtil.getInstance().makeToast( str);
                hideProgressDialog();
                // With subscirbe 0, a successful request hides the follow button.
                btnVideoSubscribeAnchor.setVisibility(subscirbe == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void faied(String str) {
                DialogUtil.getInstance().makeToast( str);
                hideProgressDialog();
            }
        });
    }

    /**
     * Receives the five taps routed by the view binder and dispatches on the tapped view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_video_pro_show://显示商品列表
                if (show_list == null || show_list.size() <= 0) {
                    DialogUtil.getInstance().makeToast("主播还没上传宝贝");
                } else {
                    showProView();
                }
                break;
            case R.id.btn_video_close://关闭直播间
                finish();
                break;
            case R.id.btn_video_subscribe_anchor://关注主播
                subscribeAnchor();
                break;
            case R.id.iv_video_pause://暂停或继续播放
                // Toggles on the player's own playing state and sets the icon to the action the
                // next tap performs: icon_live_start after pausing, icon_live_pause after
                // resuming.
                if(mLivePlayer.isPlaying())
                {
                    mLivePlayer.pause();//暂停播放
                    iv_video_pause.setImageResource(R.drawable.icon_live_start);
                }else
                {
                    mLivePlayer.resume();//继续播放
                    iv_video_pause.setImageResource(R.drawable.icon_live_pause);
                }
                break;
            case R.id.ll_live_prolist://商品列表
                hideProView();
                break;
        }
    }

    /**
     * 隐藏商品列表
     */
    private void hideProView(){
        // The visibility check keeps a repeated hide, such as the one from startPlay, from
        // re-running the exit animation.
        if (llLiveProlist.getVisibility() == View.VISIBLE) {
            Animation bottom_out = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_exit);
            llLiveProlist.setAnimation(bottom_out);
            llLiveProlist.setVisibility(View.GONE);
        }
    }
    /**
     * 显示商品列表
     */
    private void showProView(){
        if (llLiveProlist.getVisibility() == View.GONE) {
            Animation bottom_in = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_enter);
            llLiveProlist.setAnimation(bottom_in);
            llLiveProlist.setVisibility(View.VISIBLE);
            // The panel's own close button is hidden; closing is done by tapping the panel.
            btnLiveProlistClose.setVisibility(View.GONE);//隐藏关闭按钮
            // Setting the adapter on each show makes the list display the current show_list.
            rvLivePro.setAdapter(adap_pro);//更新商品列表
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acquired here and released in onPause so the calls stay paired; a wake lock counts
        // acquisitions by default, so an unpaired acquire would keep the screen on.
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }

        // 没有可播放的视频时播放器未创建
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mWakeLock != null) {
            mWakeLock.release();
        }

        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            // The player is stopped before the video view it renders into is destroyed.
            mLivePlayer.stopPlay(true);
        }
        txVideoView.onDestroy();
    }

    @Override
    public void onFailure(String str) {
        // Closes any open progress dialog and shows the failure message.
        hideProgressDialog();
        DialogUtil.getInstance().makeToast( str);
    }

    /**
     * 添加至购物车
     */
    @Override
    public void showCartView(String actionType, BuyProductVo buyProductVo) {
        // The product panel is closed and conponmentUtils shows the buy dialog for this live
        // session; on success a toast confirms it and an event named ShoppingCartFragment is
        // posted through EventBusUtil.
        hideProgressDialog();
        hideProView();
        conponmentUtils.alertBuyButton(true, true,actionType, live_id,buyProductVo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String str) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast( str);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast( "成功加入购物车");
                EventBusUtil.sendEvent("ShoppingCartFragment");
            }
        });
    }

    @Override
    public void start(boolean yesorno) {
        if(yesorno)
            showProgressDialog();
        else
            hideProgressDialog();
    }
}
