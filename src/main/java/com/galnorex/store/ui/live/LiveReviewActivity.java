/*
 * Plays back the recording of a live broadcast. initView sets the screen orientation from the
 * "is_landscape" extra and binds the views. getData then posts an encrypted detail request for the
 * "intent_id" extra. Its callback fills the playback, goods and share fields, shows the
 * broadcaster's avatar and name, and calls startPlay, which relies on the views bound in initView.
 * While the player's bottom controls are visible, the info overlay and goods button are hidden.
 * The lifecycle overrides pause, resume and release the player, and floating-window mode is exempt
 * from pausing and resetting.
 */
package com.galnorex.store.ui.live;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.bean.JsonTCLive;
import com.galnorex.store.bean.LiveDetailResult;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.GlideUtils;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.listener.IBottomControlListener;

import java.util.Map;

/**
 * 腾讯云回看
 */
public class LiveReviewActivity extends MLBaseActivity {

    private String tcLiveId;
    private View cl_info;
    private View goodsView;
    private ImageView ivHeadface;
    private TextView tvName;
    private SuperPlayerView mSuperPlayerView;
    private String videoUrl;
    private String shareTitle;
    private String shareUrl;
    private String shareImage;
    private String goodsTitle;
    private String goodsDesc;
    private String goodsLink;

    @Override
    protected int getLayoutId() {
        // Flags are added while the layout id is returned, so the screen stays full-screen and
        // awake for the whole replay.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_review;
    }

    @Override
    public void initView() {
        String isLandscape = getIntent().getStringExtra("is_landscape");
        // Only "0" selects landscape; any other value, including a missing extra (null), gives
        // portrait.
        setRequestedOrientation(TextUtils.equals(isLandscape, "0") ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        cl_info = findViewById(R.id.cl_info);
        goodsView = findViewById(R.id.rtmproom_detail_btn);
        ivHeadface = (ImageView) findViewById(R.id.iv_broader_headface);
        tvName = (TextView) findViewById(R.id.tv_broader_name);
        mSuperPlayerView = (SuperPlayerView) findViewById(R.id.superVodPlayerView);
        mSuperPlayerView.setUseLoading(true);
    }

    @Override
    public void getData() {
        showLoadingDialog();
        tcLiveId = getIntent().getStringExtra("intent_id");
        String addUrl = UrlClass.newInstance().getTCLiveDetail();
        Map<String, Object> paramMap = RequestParams.fillCommonParamsMap(this);
        paramMap.put("id", tcLiveId);
        // Encryption runs after "id" is put, so the id travels inside the encrypted map with the
        // common params.
        paramMap = RequestParams.encryptParamsRsa(paramMap);
        OKHttpUtils.getInstance().requestPost(addUrl, paramMap,
                new ResponseCallBack<LiveDetailResult>(this, LiveDetailResult.class) {

                    @Override
                    public void onFailure(int errorNo) {
                        // On failure only the loading dialog is dismissed; the screen stays
                        // without video.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(LiveDetailResult result) {
                        dismissLoadingDialog();
                        // A null result is dropped silently, after the loading dialog is already
                        // gone.
                        if (result == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            JsonTCLive data = result.data;
                            if (data != null) {
                                videoUrl = data.play_url;
                                goodsTitle = data.goods_title;
                                goodsLink = data.goods_link;
                                goodsDesc = data.goods_intro;
                                shareUrl = data.share_url;
                                // The share title is the broadcaster's nickname followed by a
                                // fixed "is live" suffix.
                                shareTitle = data.nick_name + "正在直播，快来围观";
                                shareImage = data.image;
                                // The goods button is shown only when a goods link came back.
                                goodsView.setVisibility(TextUtils.isEmpty(goodsLink) ? View.GONE : View.VISIBLE);
                                GlideUtils.loadUrlWithRoundZhanwei(context, ivHeadface, data.headface, R.drawable.head2);
                                tvName.setText(data.nick_name);
                                // Playback starts only here, after videoUrl has been assigned from
                                // the response.
                                startPlay();
                            }
                        } else {
                            // A non-success response shows the server's message and does not start
                            // playback.
                            showToast(result.msg);
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        mSuperPlayerView.setOnBottomControlListener(new IBottomControlListener() {
            @Override
            public void onViewState(boolean isShow) {
                // The info overlay is the inverse of the controls: hidden while they show, visible
                // again when they hide.
                int visibility = isShow ? View.GONE : View.VISIBLE;
                cl_info.setVisibility(visibility);
                // Both conditions are required: the controls must be hidden and a link must exist.
                // Before the detail response, goodsLink is null, so the button stays hidden.
                goodsView.setVisibility(isShow || TextUtils.isEmpty(goodsLink) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFullScreen() {

            }
        });
        findViewById(R.id.rl_back).setOnClickListener(this);
        // Both clicks go to onClick below, which tells them apart by view id.
        findViewById(R.id.rtmproom_detail_btn).setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // play mode 3: floating window
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() != 3) {
            // Skipping the pause in that mode lets playback keep running in the floating window
            // after the activity stops.
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed only when it reports play state 1; any other state is left
        // untouched.
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mSuperPlayerView != null) {
            mSuperPlayerView.release();
            // release always runs, but the reset is skipped for the same floating-window mode that
            // onStop exempts.
            if (mSuperPlayerView.getPlayMode() != 3) {
                mSuperPlayerView.resetPlayer();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rtmproom_detail_btn) {
            // The dialog is given the goods fields filled in getData; the button is only visible
            // when goodsLink is non-empty.
            DialogUtil.getInstance().showPushGoodsDialog(this, goodsTitle, goodsDesc, goodsLink);
        }
    }

    private void startPlay() {
        // A null or empty URL means no recording exists yet. The right button closes the screen,
        // and the left one only dismisses the dialog.
        if (TextUtils.isEmpty(videoUrl)) {
            //回放地址为空
            DialogUtil.getInstance().showGlobalDialogWithTitle(this, false, "提示", "回看还未生成，稍后再来~",
                    "取消", "确定", false, new DialogUtil.OnButtonListener() {
                        @Override
                        public void onClickRight() {
                            finish();
                        }

                        @Override
                        public void onClickLeft() {

                        }
                    });
        } else {
            if (mSuperPlayerView != null) {
                mSuperPlayerView.playWithModel(videoUrl, "");
            }
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }
}
