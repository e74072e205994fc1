/*
 * Stand-in for the Bianxianmao ad SDK's BDAdvanceFeedListener (com.bianxianmao.sdk), which no
 * registry serves: the outcome of a feed load (see BDAdvanceFeedAd) and the events of a feed item.
 */
package com.bianxianmao.sdk;

import android.view.View;

import com.bxm.sdk.ad.advance.feed.BxmFeedAd;

import java.util.List;

public interface BDAdvanceFeedListener {

    void onLoadAd(List<BDAdvanceFeedItem> ads);

    void onAdFailed();

    interface AdInteractionListener {

        void onAdShow(BxmFeedAd ad);

        void onAdClicked(View view, BxmFeedAd ad);
    }
}
