package com.galnorex.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.ui.ad.TTAdManagerHolder;
import com.galnorex.store.ui.newlive.broadcast.NetworkConnectChangedReceiver;

/**
 * The application: keeps the process-wide instance and makes the one-time set-up the rest of the
 * code relies on (MLUserConfig needs its context before any read or write, the ad screens the
 * Pangle SDK set up).
 */
public class MLApplication extends Application {

    private static MLApplication instance;

    public static MLApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MLUserConfig.getInstance().initContext(this);
        ConstantValues.width = getResources().getDisplayMetrics().widthPixels;
        registerReceiver(new NetworkConnectChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        TTAdManagerHolder.init(this);
    }

    /**
     * True when the context is an activity that is finishing or destroyed, so that images are not
     * loaded into a screen that is going away.
     */
    public static boolean isDestroy(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return context == null;
    }
}
