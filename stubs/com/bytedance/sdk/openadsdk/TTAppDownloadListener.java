/*
 * Stand-in for the Pangle ad SDK's TTAppDownloadListener (com.bytedance.sdk.openadsdk), which no
 * registry serves. The app only names the type; blank ads download nothing.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
