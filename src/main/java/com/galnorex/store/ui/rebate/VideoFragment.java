/*
 * Shows a rebate video screen: it fetches yesterday's video view count into a hint and, once the
 * permission request reports granted, loads a feed ad into a container. The watch button stays
 * disabled until an ad arrives. initView must run first because it binds btnWatch, tvHint and the
 * ad container, which the callbacks of initData and the ad load rely on. Every button change goes
 * through setEnable, which posts to a main-thread Handler. onDestroyView drops pending posts, and
 * onDestroy releases the loaded ad item.
 */
package com.galnorex.store.ui.rebate;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bianxianmao.sdk.BDAdvanceFeedAd;
import com.bianxianmao.sdk.BDAdvanceFeedItem;
import com.bianxianmao.sdk.BDAdvanceFeedListener;
import com.bxm.sdk.ad.advance.feed.BxmFeedAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galnorex.store.MLBaseVFragment;
import com.galnorex.store.R;
import com.galnorex.store.bean.AdsResult;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.ad.TTAdManagerHolder;
import com.galnorex.store.utils.PermissionsListener;
import com.galnorex.store.utils.PermissionsManager;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends MLBaseVFragment implements BDAdvanceFeedListener {
    private Button btnWatch;
    private FrameLayout advanceNativeAdContainer;
    BDAdvanceFeedItem bdAdvanceFeedItem;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTAdNative mTTAdNative;
    /**
     * count starts as "-", so the hint shows a placeholder until a successful reply replaces it.
     */
    private String count = "-", mstime;
    /**
     * Bound to the main looper, so button updates posted from ad SDK callbacks run on the UI
     * thread whatever thread the callback used.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvHint;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }


    @Override
    public void initData() {
        // The count request is sent before the permission prompt, so the hint updates whether or
        // not the permissions are granted.
        initIndex();
        // The ad is loaded only on grant. On denial nothing happens and the button keeps the
        // disabled state set in initView.
        PermissionsManager.getInstance().requestPermissions(context, new PermissionsListener() {
            @Override
            public void onGranted() {
                initAd();

            }

            @Override
            public void onDenied() {

            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    private void initIndex() {
        RebateRequest.requestAdCount(new ResponseCallBack<AdsResult>(context, AdsResult.class) {
            @Override
            public void onSuccess(AdsResult adsResult) {
                // A failed, unsuccessful or data-less reply leaves count and the hint unchanged,
                // for example still showing "-".
                if (adsResult != null && adsResult.isSuccess()) {
                    if (adsResult.data != null) {
                        count = adsResult.data.count;
                        tvHint.setText("昨日浏览视频 " + count + " 次 ");
                    }
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    public void initAd() {
        // The ad renders into advanceNativeAdContainer and reports back to this fragment through
        // onLoadAd or onAdFailed.
        BDAdvanceFeedAd bdAdvanceFeedAd = new BDAdvanceFeedAd(getActivity(), advanceNativeAdContainer, "800360002003");
        bdAdvanceFeedAd.setBdAdvanceFeedListener(VideoFragment.this);
        bdAdvanceFeedAd.loadAD();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public boolean isLazyLoadFragment() {
        return false;
    }

    @Override
    public void initView() {
        btnWatch = view.findViewById(R.id.btn_watch);
        advanceNativeAdContainer = view.findViewById(R.id.advance_native_ad_container);
        // The button is disabled until onLoadAd, so it can't be tapped before an ad is registered
        // on it.
        setEnable(false);
        tvHint = view.findViewById(R.id.tv_ads);
        // Before the count reply arrives this shows the placeholder "-".
        tvHint.setText("昨日浏览视频 " + count + " 次 ");
        //Step1:获取TTAdManager对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //Step2:申请部分权限，如read_phone_state
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());

        //Step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getContext());

    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Passing null removes every pending runnable, so a queued setEnable can't touch
            // btnWatch after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * The change is posted rather than applied at once. Enabled shows the video2 text and disabled
     * shows video3.
     */
    private void setEnable(final boolean enable) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    btnWatch.setEnabled(enable);
                    if (enable) {
                        btnWatch.setText(R.string.video2);
                    } else {
                        btnWatch.setText(R.string.video3);
                    }
                }
            });
        }
    }


    @Override
    public void setListener() {

    }

    @Override
    public void onLoadAd(List<BDAdvanceFeedItem> ads) {
        setEnable(true);
        // Only the first ad of the list is used; the rest are ignored.
        bdAdvanceFeedItem = ads.get(0);
        List<View> clickViews = new ArrayList<>();
        // btnWatch is the click view, so the ad item handles taps on it as ad interactions;
        // setListener adds no click handling of its own.
        clickViews.add(btnWatch);
        bdAdvanceFeedItem.registerViewForInteraction(advanceNativeAdContainer,
                clickViews,

                new BDAdvanceFeedListener.AdInteractionListener() {
                    @Override
                    public void onAdShow(BxmFeedAd feedAd) {

                    }

                    @Override
                    public void onAdClicked(View view, BxmFeedAd feedAd) {

                    }

                });


    }

    @Override
    public void onAdFailed() {
        // On a failed load the button is held disabled with the video3 text.
        setEnable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when no ad was loaded, for example when permissions were denied or the
        // load failed.
        if (bdAdvanceFeedItem != null) {
            bdAdvanceFeedItem.destroy();
        }
    }

}
