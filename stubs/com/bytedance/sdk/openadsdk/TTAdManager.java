/*
 * Stand-in for the Pangle ad SDK's TTAdManager (com.bytedance.sdk.openadsdk), which no registry
 * serves: makes the ad loaders (see TTAdSdk).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);

    /**
     * Asks for the permissions the SDK would like; the blank ads need none.
     */
    void requestPermissionIfNecessary(Context context);
}
