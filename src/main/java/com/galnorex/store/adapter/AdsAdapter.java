/*
 * Shows news items and express ads mixed in one list, picking a layout per item from its runtime
 * class. The type delegate maps every TTNativeExpressAd to type 2 and any other object to type 1,
 * and the two types are bound to separate layouts. Type 1 rows fill news fields through the
 * MLBaseViewHolder image and text helpers. Type 2 rows put the ad's own view into a container and
 * attach a dislike callback that drops the ad from the list. The context is cast to Activity when
 * binding ads, so it must be an Activity.
 */
package com.galnorex.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.galnorex.store.R;
import com.galnorex.store.bean.NewsResult;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AdsAdapter extends BaseQuickAdapter<Object,MLBaseViewHolder> {
    private Context context;
    public AdsAdapter(Context context, List<Object> data) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object o) {
                // Express ads get type 2 whatever their image mode, since type 1 rows need a news
                // item. Any non-ad object gets type 1.
                if(o instanceof TTNativeExpressAd){
                    TTNativeExpressAd ad = (TTNativeExpressAd) o;
                    if(ad.getImageMode() == 2) {
                        return 2;
                    } else if(ad.getImageMode() == 3) {
                        return 2;
                    } else if(ad.getImageMode() == 4) {
                        return 2;
                    } else if(ad.getImageMode() == 5) {
                        return 2;
                    } else if(ad.getImageMode() == 16) {
                        return 2;
                    } else if(ad.getImageMode() == 15) {
                        return 2;
                    } else {
                        return 2;
                    }
                } else {
                    return 1;
                }
            }
        });
        // The type numbers here must match those returned by getItemType, or a row gets no layout.
        getMultiTypeDelegate().registerItemType(1, R.layout.item_normal_news)
                              .registerItemType(2, R.layout.item_gdt_ad);
    }

    @Override
    protected void convert(MLBaseViewHolder holder, Object item) {
        // Type 1 is given to every non-ad object, so the list may hold only JsonNewsItem and
        // TTNativeExpressAd; anything else fails this cast.
        if(holder.getItemViewType() == 1) {
            NewsResult.JsonNewsItem news = (NewsResult.JsonNewsItem) item;
            holder.setImageUrl(R.id.iv_news_img, R.drawable.default_ad_ins, news.thumb)
                    .setImageRoundUrl(R.id.iv_news_author, R.drawable.head2, news.headface)
                    .setText(R.id.tv_news_author, news.username)
                    .setText(R.id.tv_news_title, news.title)
                    .setText(R.id.tv_news_time, news.timestr);
        } else {
            TTNativeExpressAd ad = (TTNativeExpressAd) item;
            // The dislike callback is set again each time an ad row is bound, so it always refers
            // to the ad now shown.
            bindDislike(ad);
            ViewGroup bannerContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            View adView = ad.getExpressAdView();
            if (adView != null) {
                // Android will not add a view that already has a parent, so the ad view is moved
                // in only when it is detached; if it is attached, the container is left as it is.
                if (adView.getParent() == null) {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(adView);
                }
            }
        }
    }

    private Map<MLBaseViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    /**
     * 设置广告的不喜欢回调，选择后从列表中移除该广告
     */
    private void bindDislike(TTNativeExpressAd ad) {
        // This cast fails unless the adapter was built with an Activity context.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // The ad is removed by object from the backing list, and then the whole list is
                // redrawn, because the positions after it shift by one.
                mData.remove(ad);
                notifyDataSetChanged();
            }
            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }
}
