/*
 * Stand-in for the Pangle ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk), which no
 * registry serves. The app only names the type.
 */
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
