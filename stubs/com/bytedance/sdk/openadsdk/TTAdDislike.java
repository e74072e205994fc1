/*
 * Stand-in for the Pangle ad SDK's TTAdDislike (com.bytedance.sdk.openadsdk), which no registry
 * serves: the "not interested" choice on an ad (see TTNativeExpressAd.setDislikeCallback).
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
