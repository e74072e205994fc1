/*
 * Stand-in for the Bianxianmao ad SDK's BDAdvanceFeedAd (com.bianxianmao.sdk), which no registry
 * serves. Ads are a service that is not rebuilt: loadAD always delivers, on the main thread, one
 * blank feed item (see BDAdvanceFeedItem).
 */
package com.bianxianmao.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BDAdvanceFeedAd {

    private BDAdvanceFeedListener listener;

    public BDAdvanceFeedAd(Activity activity, ViewGroup container, String adId) {
    }

    public void setBdAdvanceFeedListener(BDAdvanceFeedListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final BDAdvanceFeedListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<BDAdvanceFeedItem> ads = new ArrayList<>();
            ads.add(new BDAdvanceFeedItem());
            target.onLoadAd(ads);
        });
    }
}
