package com.galnorex.store.ui.ad;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnorex.store.MLBaseVFragment;
import com.galnorex.store.R;
import com.galnorex.store.bean.AdsResult;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.rebate.RebateRequest;
import com.galnorex.store.ui.rebate.RewardVideoActivity;

/**
 * The "earn money" tab's missions: how many rewarded ads are left today and what they earned, and
 * the mission to watch a reward video. The counts are asked again each time the tab is shown.
 */
public class MissionCenterFragment extends MLBaseVFragment implements View.OnClickListener {

    private TextView tvHint;
    private Button btnVideo;

    public static MissionCenterFragment newInstance() {
        return new MissionCenterFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mission_center;
    }

    @Override
    public boolean isLazyLoadFragment() {
        return false;
    }

    @Override
    public void initView() {
        tvHint = view.findViewById(R.id.tv_mission_hint);
        btnVideo = view.findViewById(R.id.btn_reward_video);
        showCount("-", "-");
    }

    @Override
    public void setListener() {
        btnVideo.setOnClickListener(this);
    }

    /**
     * The host calls this on every showing of the tab, also before this fragment has its view;
     * the view's creation loads then.
     */
    @Override
    public void initData() {
        if (view == null) {
            return;
        }
        RebateRequest.requestAdIndex(new ResponseCallBack<AdsResult>(context, AdsResult.class) {
            @Override
            public void onSuccess(AdsResult result) {
                if (view == null || result == null || !result.isSuccess() || result.data == null) {
                    return;
                }
                showCount(result.data.count, result.data.income);
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    private void showCount(String count, String income) {
        tvHint.setText(getStringRes(R.string.rebate_ad_hint1) + count + " 次，"
                + getStringRes(R.string.rebate_ad_hint2) + income + " 元");
        boolean left = !TextUtils.equals(count, "0");
        btnVideo.setEnabled(left);
        btnVideo.setText(left ? R.string.video2 : R.string.video3);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reward_video) {
            // The start time names this viewing in its report.
            Intent intent = new Intent(context, RewardVideoActivity.class);
            intent.putExtra("INTENT_BEAN", String.valueOf(System.currentTimeMillis()));
            startActivity(intent);
        }
    }
}
