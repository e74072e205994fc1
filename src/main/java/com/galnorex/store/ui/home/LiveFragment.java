/*
 * Live tab with two LiveInternalFragment pages, indexes 0 and 1, in a ViewPager switched by two
 * text tabs. On initData, a logged-in user with a stored live id is asked whether to continue or
 * end that broadcast. Continuing reopens LivePusherActivity. Ending clears the id and posts an end
 * request. The add button that would open PusherPrepareActivity is hidden in initView.
 */
package com.galnorex.store.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.MLBaseVFragment;
import com.galnorex.store.R;
import com.galnorex.store.adapter.ViewPagerAdapter;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.ui.live.LiveInternalFragment;
import com.galnorex.store.ui.live.LivePusherActivity;
import com.galnorex.store.ui.live.PusherPrepareActivity;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveFragment extends MLBaseVFragment implements View.OnClickListener {

    private View lineLive;
    private View lineReview;
    private TextView tvLive;
    private TextView tvReview;
    private ViewPager mPager;
    private View addView;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public void initData() {
        // 获取直播间id    存在 提示继续直播
        if (MLUserConfig.getInstance().isLogin()) {
            // A non-empty live id stored in MLUserConfig marks a broadcast that was left unended.
            final String liveId = MLUserConfig.getInstance().getTCLiveID();
            if (!TextUtils.isEmpty(liveId)){
                DialogUtil.getInstance().showGlobalDialogWithTitle(context, false, "提示", "你有一场未结束的直播，是否继续？", "结束", "继续", false, new DialogUtil.OnButtonListener() {
                    @Override
                    public void onClickLeft() {
                        // The id is cleared before the request is sent, so the prompt will not
                        // appear again even if ending fails.
                        MLUserConfig.getInstance().setTCLiveID("");
                        endTCLive(liveId);
                    }

                    @Override
                    public void onClickRight() {
                        Intent intent = new Intent(context, LivePusherActivity.class);
                        intent.putExtra("intent_id", liveId);
                        // Passes the stored id and landscape flag so the pusher screen reopens the
                        // same broadcast.
                        intent.putExtra("is_landscape", MLUserConfig.getInstance().getTCLandScape());
                        startActivity(intent);
                    }
                });
            }
        }

        // The pager is rebuilt with the child fragment manager on every initData call, then the
        // first tab is selected.
        List<Fragment> list = new ArrayList<>();
        list.add(LiveInternalFragment.newInstance(0));
        list.add(LiveInternalFragment.newInstance(1));
        mPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), list));
        selectTab(0);
    }

    // 结束直播
    private void endTCLive(String liveId) {
        String url = UrlClass.newInstance().endTCLive();
        // Common request fields plus the live id are passed through RequestParams.encryptParamsRsa
        // before posting. No callback is supplied, so nothing here reacts to the response.
        Map<String, Object> params = RequestParams.fillCommonParamsMap(context);
        params.put("id", liveId);
        Map<String, Object> endParams = RequestParams.encryptParamsRsa(params);
        OKHttpUtils.getInstance().requestPost(url, endParams, null);
    }

    @Override
    public void initView() {
        lineLive = view.findViewById(R.id.iv_live);
        lineReview = view.findViewById(R.id.iv_review);
        tvLive = (TextView) view.findViewById(R.id.tv_live);
        tvReview = (TextView) view.findViewById(R.id.tv_review);
        mPager = (ViewPager) view.findViewById(R.id.vp_live);
        addView = view.findViewById(R.id.iv_add);

        // The add icon starts hidden, so the listener set in setListener fires only once something
        // makes it visible.
        addView.setVisibility(View.GONE);
    }

    private void selectTab(int i) {
        // Both tabs are first reset to unselected, 16dip and no indicator. The chosen one is then
        // raised to 20dip with its indicator, and any i other than 0 selects the second tab.
        lineReview.setVisibility(View.INVISIBLE);
        lineLive.setVisibility(View.INVISIBLE);
        tvLive.setSelected(false);
        tvReview.setSelected(false);
        tvLive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvReview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        if (i == 0) {
            tvLive.setSelected(true);
            lineLive.setVisibility(View.VISIBLE);
            tvLive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            tvReview.setSelected(true);
            lineReview.setVisibility(View.VISIBLE);
            tvReview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }
        // Moves the pager to the same index, keeping the tab styling and the visible page in step
        // when a tab is tapped.
        mPager.setCurrentItem(i);
    }


    @Override
    public void setListener() {
        view.findViewById(R.id.iv_add).setOnClickListener(this);
        tvLive.setOnClickListener(this);
        tvReview.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap is dropped when CommonUtil.isFastClick reports a repeat for the same view id.
        if (CommonUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_live:
                selectTab(0);
                break;
            case R.id.tv_review:
                selectTab(1);
                break;
            case R.id.iv_add:
                Intent intent = new Intent(context, PusherPrepareActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }
}
