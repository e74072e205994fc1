/*
 * Stand-in for the Bianxianmao (Bxm) SDK's BxmFeedAd (com.bxm.sdk.ad.advance.feed), which no
 * registry serves: the ad behind a feed item, handed to the interaction callbacks. The app calls
 * nothing on it.
 */
package com.bxm.sdk.ad.advance.feed;

public interface BxmFeedAd {
}
