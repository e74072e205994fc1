/*
 * Stand-in for the Bianxianmao ad SDK's BDManager (com.bianxianmao.sdk.manager), which no registry
 * serves. Ads are a service that is not rebuilt: the user data an app binds goes nowhere.
 */
package com.bianxianmao.sdk.manager;

import android.content.Context;

public class BDManager {

    private static final BDManager INSTANCE = new BDManager();

    public static BDManager getStance() {
        return INSTANCE;
    }

    /**
     * Ties the app's user (e.g. "cuid=<user id>") to its ads under appKey.
     */
    public void bindUserData(Context context, String appKey, String userData) {
    }
}
