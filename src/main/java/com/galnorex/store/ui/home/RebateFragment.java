/*
 * Shows the earning screen: four text tabs switch between child fragments for ads, the game
 * center, the mission center and QR codes, hosted in fl_rebate through the child FragmentManager.
 * Each child is tagged with its tab index as a string, so after recreation initData reuses the
 * instance the manager already holds rather than adding a duplicate. On start and on every login
 * event it fetches WeChat info from the server, stores the returned uid, binds it to the ad SDK
 * and forwards the data to LiveController. EventBus ad events are passed on to the ads child.
 */
package com.galnorex.store.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bianxianmao.sdk.manager.BDManager;
import com.galnorex.store.MLBaseVFragment;
import com.galnorex.store.R;
import com.galnorex.store.bean.RebateResult;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.ad.MissionCenterFragment;
import com.galnorex.store.ui.login.LoginRequest;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.ui.rebate.AdsFragment;
import com.galnorex.store.ui.rebate.GameCenterFragment;
import com.galnorex.store.ui.rebate.QrcodeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的赚钱
 */
public class RebateFragment extends MLBaseVFragment implements View.OnClickListener {
    private TextView missionTv;

    private RelativeLayout advanceNativeAdContainer;
    private ImageView ivLevel;
    private TextView tvLevel;
    private TextView tvLabel;
    /**
     * Tab labels in the same order as fragments; index i is the tag read in onClick and the
     * position passed to showFragment.
     */
    private TextView[] textViews = new TextView[4];
    private TextView tvLabel3;
    private QrcodeFragment qrcodeFragment;
    private AdsFragment adsFragment;
    private GameCenterFragment videoFragment;
    /**
     * Index i holds the child tagged String.valueOf(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String adsLabel;
    private String countLabel;
    private String qrcodeLabel;
    private long preCount;

    public static RebateFragment newInstance() {
        return new RebateFragment();
    }


    @Override
    public void initData() {
        // Cleared first so a repeated initData does not append a second set of four children.
        fragments.clear();
        adsFragment = (AdsFragment) restoredOr(0, AdsFragment.newInstance());
        fragments.add(adsFragment);
        videoFragment = (GameCenterFragment) restoredOr(1, GameCenterFragment.newInstance());
        fragments.add(videoFragment);
        fragments.add(restoredOr(2, MissionCenterFragment.newInstance()));
        qrcodeFragment = (QrcodeFragment) restoredOr(3, QrcodeFragment.newInstance());
        fragments.add(qrcodeFragment);
        // Opens tab 1, the game center, by default; this touches textViews, so initView must have
        // run before initData.
        showFragment(1);
        getWechatInfo();
    }


    /**
     * Returns the child already held under the tab's tag, or the new instance when there is none.
     */
    private Fragment restoredOr(int index, Fragment created) {
        Fragment old = getChildFragmentManager().findFragmentByTag(String.valueOf(index));
        // The fresh instance has already been constructed even when an existing one is returned.
        return old != null ? old : created;
    }

    @Override
    public void initView() {
        missionTv = (TextView) view.findViewById(R.id.tv_mission);
        advanceNativeAdContainer = (RelativeLayout) view.findViewById(R.id.advanceNativeAdContainer);
        ivLevel = (ImageView) view.findViewById(R.id.iv_level);
        tvLevel = (TextView) view.findViewById(R.id.tv_level);
        tvLabel = (TextView) view.findViewById(R.id.tv_label4);
        textViews[0] = (TextView) view.findViewById(R.id.tv_ad);
        textViews[1] = (TextView) view.findViewById(R.id.tv_video);
        textViews[2] = (TextView) view.findViewById(R.id.tv_rebate);
        textViews[3] = (TextView) view.findViewById(R.id.tv_qrcode);
        tvLabel3 = (TextView) view.findViewById(R.id.tv_label3);
        qrcodeLabel = getString(R.string.rebate_label4) + "10%";
        adsLabel = getString(R.string.rebate_ad_hint2) + "0元";
        countLabel = getString(R.string.rebate_ad_hint1) + "0次";
    }

    @Override
    public void setListener() {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTag(i);
            textViews[i].setOnClickListener(this);
        }
        // The check avoids the exception EventBus throws when the same object registers twice.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ad:
            case R.id.tv_video:
            case R.id.tv_rebate:
            case R.id.tv_qrcode:
                int flag = (int) v.getTag();
                showFragment(flag);
                break;
        }
    }

    /**
     * 显示不同的tab
     */
    private void showFragment(int flag) {
        for (int i = 0; i < textViews.length; i++) {
            // The selected tab is bold and gets rebate_tab_line as its bottom drawable, the others
            // plain with none. Example: flag 2 highlights tv_rebate only.
            boolean selected = (i == flag ? true : false);
            textViews[i].setSelected(selected);
            textViews[i].getPaint().setFakeBoldText(selected);
            textViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, selected ? R.drawable.rebate_tab_line : 0);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Every child is hidden first and only the selected one is shown again, so one child
            // stays visible after the commit.
            transaction.hide(fragments.get(i));
            if (i == flag) {
                // 如果内存优化，重建后就不会add了
                if (!fragments.get(i).isAdded() && getChildFragmentManager().findFragmentByTag(String.valueOf(i)) == null) {
                    transaction.add(R.id.fl_rebate, fragments.get(i), String.valueOf(i));
                }
                transaction.show(fragments.get(i));
                // The mission center reloads its data each time its tab is shown, not only the
                // first time.
                if (fragments.get(i) instanceof MissionCenterFragment) {
                    ((MissionCenterFragment) fragments.get(i)).initData();
                }
            }
        }
        // Commits even after the host's state has been saved instead of throwing, at the cost that
        // this change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rebate;
    }

    /**
     * 获取微信信息
     */
    private void getWechatInfo() {
        // The loading dialog is dismissed on both success and failure.
        showLoadingDialog();
        LoginRequest.requestWechatInfo(new ResponseCallBack<RebateResult>(context, RebateResult.class) {
            @Override
            public void onSuccess(RebateResult result) {
                dismissLoadingDialog();
                if (result != null && result.data != null) {
                    // Only when status is not the string 410000 is the uid stored, bound to the ad
                    // SDK as cuid=<uid> and the data posted to LiveController; a null result or
                    // data does nothing.
                    if (!result.status.equals("410000")) {
                    MLUserConfig.getInstance().setUserId(result.data.uid);
                    BDManager.getStance().bindUserData(context, "YOUR_BDM_APP_KEY", "cuid=" + MLUserConfig.getInstance().getUserId());
                    LiveController.postWxInfo(result.data);
                    }
                }

            }

            @Override
            public void onFailure(int status) {
                dismissLoadingDialog();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdsEvent(MLEvent.AdsEvent event) {
        // The ads child is null if an event arrives before initData has run.
        if (adsFragment != null) {
            adsFragment.changeCount(event.getCount(), event.getMstime(), event.getType());
        }
    }


    /**
     * Fetches WeChat info again after a login so the stored uid, ad binding and live data follow
     * the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(MLEvent.LoginEvent event) {
        //再次获取信息
        getWechatInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view stops bus events while it is gone; the guard in setListener
        // lets it register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
