/*
 * Plays a live stream for a viewer inside the BaseLiveActivity lifecycle. initSelfView finds the
 * views and creates the player. fillSelfData stores goods and share details and starts playback
 * from the entry's play URL, with the stream type worked out from the URL. Player events show or
 * hide the loading dialog and stop playback on the events chosen in onPlayEvent. Popularity and
 * audience are refreshed whenever the live duration reaches a positive multiple of 10. The IM
 * group is joined after IM login; on destroy, the exit request is posted, the group is left with
 * logout on either outcome, and the player is stopped.
 */
package com.galnorex.store.ui.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.adapter.LiveOnlineAdapter;
import com.galnorex.store.bean.JsonTCLive;
import com.galnorex.store.constants.Logger;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.im.IMMessageMgr;
import com.galnorex.store.utils.DialogUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频播放页面，用于观看直播
 */
public class LivePlayActivity extends BaseLiveActivity implements ITXLivePlayListener {

    /**
     * Created in initPlayer during initSelfView; stopPlay null-checks it, but startPlay does not.
     */
    private TXLivePlayer mLivePlayer;
    protected TXLivePlayConfig mTXLivePlayConfig;
    private LiveOnlineAdapter mOnlineAdapter;

    private String goodsTitle;
    private String goodsDesc;
    private String goodsLink;
    private TextView tvFire, tvShare, tvDetail;
    private RecyclerView rvOnline;
    private String shareTitle, shareUrl, shareImage;
    /**
     * Set from data.play_url in fillSelfData and read by startPlay.
     */
    private String rtmpPushUrl;


    /**
     * The audience list scrolls horizontally and starts empty until data arrives.
     */
    private void findViews() {
        tvFire = (TextView) findViewById(R.id.tv_fire);
        tvShare = (TextView) findViewById(R.id.rtmproom_share_btn);
        tvDetail = (TextView) findViewById(R.id.rtmproom_detail_btn);

        rvOnline = (RecyclerView) findViewById(R.id.rv_online);
        rvOnline.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<String> list = new ArrayList<>();
        mOnlineAdapter = new LiveOnlineAdapter(list);
        rvOnline.setAdapter(mOnlineAdapter);
    }

    /**
     * Details starts visible, and fillSelfData hides it when there is no goods link; the player is
     * created last.
     */
    private void initRoleInView() {
        tvFire.setVisibility(View.VISIBLE);
        rvOnline.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        initPlayer();
    }

    private void initPlayer() {
        //player config 播放器配置
        mLivePlayer = new TXLivePlayer(this);
        mTXLivePlayConfig = new TXLivePlayConfig();
        mTXLivePlayConfig.setEnableMessage(false);//设置接收sei消息
        mTXLivePlayConfig.setAutoAdjustCacheTime(true);  // 自动调整缓存
        mTXLivePlayConfig.setMaxAutoAdjustCacheTime(5);  // 最大自动缓存时间
        mTXLivePlayConfig.setMinAutoAdjustCacheTime(1);  // 最小自动缓存时间
        mLivePlayer.setConfig(mTXLivePlayConfig);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The exit request and group quit are sent before the player stops.
        exitRoom();
        stopPlay();
        mTXLivePlayConfig = null;
        super.onDestroy();
    }

    private void startPlay() {
        // mPusherView comes from the base class and is where the stream renders.
        mLivePlayer.setPlayerView(mPusherView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(true); // hardware decode
        mLivePlayer.setRenderMode(0);

        // A non-zero result is treated as a bad address: a toast is shown and playback does not
        // start.
        if (mLivePlayer.startPlay(rtmpPushUrl, getPlayType(rtmpPushUrl)) != 0) {
            showToast("播放地址错误");
            return;
        }
    }

    private void stopPlay() {
        // The loading dialog is dismissed even when the player was never created.
        dismissLoadingDialog();
        if (mLivePlayer != null) {
            // The listener is detached first, so no further events reach onPlayEvent while
            // stopping.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        Logger.i("receive event: " + event + ", " + bundle.getString("EVT_MSG"));

        // -2301 is matched here before the generic negative branch, so it stops playback instead
        // of showing a toast. Other negative codes fall through to the last branch and display
        // EVT_MSG.
        if (event == -2301 || event == 2006) {
            // 连接断开或播放结束时停止播放
            stopPlay();
        } else if (event == 2009) {
            bundle.getInt("EVT_PARAM1", 0);
            bundle.getInt("EVT_PARAM2", 0);
        } else if (event == 2011) {
            return;
        } else if (event == 2003 || event == 2004) {
            // 取消加载菊花
            dismissLoadingDialog();
        } else if (event == 2007) {
            // 缓冲中，显示加载动画
            showLoadingDialog();
        } else if (event < 0) {
            showToast(bundle.getString("EVT_MSG"));
        }
    }


    /**
     * Called from imLoginSuc. It does nothing without an IM manager; a failure is only logged, and
     * success needs no action.
     */
    protected void joinIMGroup() {
        if (null != mIMMessageMgr) {
            mIMMessageMgr.jionGroup(groupId, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String msg) {
                    Logger.e("[IM] 进群失败[" + msg + ":" + code + "]");
                }

                @Override
                public void onSuccess(Object... args) {

                }
            });
        }

    }

    /**
     * The exit request is posted with a null callback, so its response is not handled. Logout
     * follows both a failed and a successful group quit, but never happens when there is no IM
     * manager.
     */
    private void exitRoom() {
        String url = UrlClass.newInstance().exitTcLive();
        Map<String, Object> params = RequestParams.fillCommonParamsMap(this);
        params.put("id", groupId);
        Map<String, Object> encryptParamsRsa = RequestParams.encryptParamsRsa(params);
        OKHttpUtils.getInstance().requestPost(url, encryptParamsRsa, null);
        if (null != mIMMessageMgr) {
            mIMMessageMgr.quitGroup(groupId, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String msg) {
                    Logger.e("[IM] 退群失败:" + code + ":" + msg);
                    logout();
                }

                @Override
                public void onSuccess(Object... args) {
                    Logger.i("[IM] 退群成功");
                    logout();
                }
            });
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The dialog fields are filled by fillSelfData and are null before the first data arrives.
        switch (view.getId()) {
            case R.id.rtmproom_share_btn:
                DialogUtil.getInstance().showShareDialog(this, groupId, shareTitle, shareTitle, shareUrl, shareImage);
                break;
            case R.id.rtmproom_detail_btn:
                DialogUtil.getInstance().showPushGoodsDialog(this, goodsTitle, goodsDesc, goodsLink);
                break;
            default:
                break;
        }
    }

    /**
     * 获取播放类型
     *
     * @return 0:rtmp; 1:flv; 3:hls; 4:mp4
     */
    public int getPlayType(String url) {
        int type = 0;
        if (url.startsWith("rtmp://")) {
            type = 0;
        } else if (url.contains(".m3u8")) {
            type = 3;
        } else if (url.contains(".mp4")) {
            type = 4;
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
            type = 1;
        }
        return type;
    }

    @Override
    protected void imLoginSuc() {
        joinIMGroup();
    }

    @Override
    protected void setSelfListener() {
        tvShare.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
    }

    @Override
    protected void initSelfView() {
        findViews();
        initRoleInView();
    }

    @Override
    protected void runSecondsTask() {
        // Example: durations 10, 20 and 30 trigger a refresh, while 0 and 15 do not. The flag is
        // set before getData is called.
        if (mLiveDuaration > 0 && mLiveDuaration % 10 == 0) {
            mIsRefreshData = true;
            getData();
        }
    }

    @Override
    protected void fillSelfData(JsonTCLive data) {
        goodsDesc = data.goods_intro;
        goodsLink = data.goods_link;
        goodsTitle = data.goods_title;
        // The details button is hidden when the entry has no goods link.
        tvDetail.setVisibility(TextUtils.isEmpty(goodsLink) ? View.GONE : View.VISIBLE);
        shareTitle = data.nick_name + "正在直播，快来围观";
        shareUrl = data.share_url;
        shareImage = data.image;
        // Assigned before startPlay below, which reads it.
        rtmpPushUrl = data.play_url;
        tvFire.setText(data.popularity);
        // Playback restarts on every call here; refreshSelfData only updates the counters.
        startPlay();
        mOnlineAdapter.setNewData(data.audience);
    }

    @Override
    protected void refreshSelfData(JsonTCLive data) {
        tvFire.setText(data.popularity);
        mOnlineAdapter.setNewData(data.audience);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pusher;
    }
}
