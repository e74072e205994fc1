/*
 * Part of the stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry
 * serves: the manager and loader behind TTAdManager and TTAdNative, handing out blank ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

class BlankAdManager implements TTAdManager {

    @Override
    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    List<TTNativeExpressAd> ads = new ArrayList<>();
                    for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
                        ads.add(new BlankExpressAd(context, adSlot));
                    }
                    listener.onNativeExpressAdLoad(ads);
                });
            }
        };
    }

    @Override
    public void requestPermissionIfNecessary(Context context) {
    }
}
