/*
 * Answers one question, whether there is a working connection right now, from the
 * ConnectivityManager system service.
 */
package com.galnorex.store.ui.newpushlive.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtils {

    /** Whether a network is active and connected. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service available, the answer is no network rather than an
        // exception.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, for example in
        // airplane mode, and that counts as not connected.
        return info != null && info.isConnected();
    }
}
