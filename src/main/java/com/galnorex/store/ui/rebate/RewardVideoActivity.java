/*
 * Loads a reward video ad when getData runs and shows it as soon as the load callback arrives,
 * acting as its own RewardVideoADListener. Most callbacks only log. The start-time string from the
 * launching intent is stored and sent with a report when the video completes. Closing the ad
 * finishes the activity, and errors appear as a toast.
 */
package com.galnorex.store.ui.rebate;

import android.content.Intent;
import android.os.SystemClock;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.utils.DialogUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import java.util.Date;
import java.util.Locale;

/**
 * 激励视频页面
 * */

public class RewardVideoActivity extends MLBaseActivity implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;
    private boolean videoCached;
    //开始时间
    private String mstime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewards_video;
    }

    @Override
    public void initView() {

    }

    /**
     * 监听器设置<br>
     */
    @Override
    public void setListener() {

    }

    /**
     * 请求数据<br>
     */
    @Override
    public void getData() {
        Intent intent = getIntent();
        // This value is kept only so onVideoComplete can send it with the completion report.
        mstime = intent.getStringExtra("INTENT_BEAN");

        rewardVideoAD = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this);
        adLoaded = false;
        videoCached = false;
        //加载广告
        rewardVideoAD.loadAD();
    }

    /**
     * 广告加载成功，可在此回调后进行广告展示
     **/
    @Override
    public void onADLoad() {
        adLoaded = true;

        // The expire timestamp is treated as an elapsedRealtime value, and adding
        // currentTimeMillis turns the time left into a wall-clock Date. If it equals
        // elapsedRealtime plus 1,800,000 ms, the logged date is 30 minutes from now.
        GDTLogger.i("load ad success ! expireTime = " + new Date(System.currentTimeMillis()
                + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime()));
        // The ad is shown straight from the load callback, without waiting for onVideoCached.
        // hasShown stops the same loaded ad from being shown twice.
        if (rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                rewardVideoAD.showAD();
            } else {
                DialogUtil.getInstance().makeToast("此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        } else {
            DialogUtil.getInstance().makeToast("成功加载广告后再进行广告展示！");
        }
    }

    /**
     * 视频素材缓存成功，可在此回调后进行广告展示
     */
    @Override
    public void onVideoCached() {
        videoCached = true;
        GDTLogger.i("onVideoCached");
    }

    /**
     * 激励视频广告页面展示
     */
    @Override
    public void onADShow() {
        GDTLogger.i("onADShow");
    }

    /**
     * 激励视频广告曝光
     */
    @Override
    public void onADExpose() {
        GDTLogger.i("onADExpose");
    }

    /**
     * 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）
     */
    @Override
    public void onReward() {
        GDTLogger.i("onReward");
    }

    /**
     * 激励视频广告被点击
     */
    @Override
    public void onADClick() {
        GDTLogger.i("onADClick");
    }

    /**
     * 激励视频播放完毕
     */
    @Override
    public void onVideoComplete() {
        GDTLogger.i("onVideoComplete");
        // The completion event is the only one that reports back, sending the fixed type 3 and the
        // stored start time.
        RebateRequest.requestAdReport(3, mstime, this);
    }

    /**
     * 激励视频广告被关闭
     */
    @Override
    public void onADClose() {
        GDTLogger.i("onADClose");
        finish(); //被关闭后结束页面
    }

    /**
     * 广告流程出错
     */
    @Override
    public void onError(AdError adError) {
        // An error does not finish the activity; it only shows the code and message as a toast.
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        DialogUtil.getInstance().makeToast(msg);
    }
}
