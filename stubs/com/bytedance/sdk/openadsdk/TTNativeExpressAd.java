/*
 * Stand-in for the Pangle ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk), which no
 * registry serves. Ads are a service that is not rebuilt: each ad is a blank view, a plain
 * background with the word 广告 and a × that means "not interested". render() reports
 * onRenderSuccess; onAdShow comes once when the view is first attached and shown; a tap on the
 * view reports onAdClicked; a tap on the × reports the dislike callback's onSelected.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {

    /**
     * The ad's layout; 3 (large image) for every blank ad.
     */
    int getImageMode();

    View getExpressAdView();

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void render();

    void destroy();

    interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
