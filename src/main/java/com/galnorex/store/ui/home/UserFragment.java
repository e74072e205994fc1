/*
 * Shows the user page in the same web container as tab index 3, so the base class's index-0
 * handlers skip it. The first initData builds the browser, and later calls only ask the page to
 * refresh through refreshUser. Login events send the token and run the base setup again. Location
 * events are forwarded only after the first initData.
 */
package com.galnorex.store.ui.home;

import android.app.Activity;

import com.galnorex.store.constants.Logger;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.UrlClass;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends StoreFragment {

    /**
     * Set after the first full setup and never reset.
     */
    private boolean isInited;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void initData() {
        if (isInited) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("refreshUser");
        } else {
            super.initData();
            isInited = true;
        }
        setLoadedData(false);
    }

    @Override
    protected void justifyTitle(String title, Activity activity) {
        // Selects tab 0 when the page title is a home title.
        if (isToHome) {
            ((MainActivity) activity).setButtonSelect(0);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(MLEvent.LoginEvent loginEvent) {
        if (isInited) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("onLogin", MLUserConfig.getInstance().getUserToken());
            Logger.i("loginToRefresh -----> User");
            // Calls the base initData directly, bypassing the refreshUser branch, so the browser
            // setup runs again.
            super.initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(MLEvent.LocationEvent locationEvent) {
        // Location updates are dropped until the browser exists.
        if (isInited) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("updateLocation", locationEvent.getLon(), locationEvent.getLat());
        }
    }

    @Override
    protected String getWebUrl() {
        return UrlClass.newInstance().userHome();
    }

    @Override
    protected int getIndex() {
        return 3;
    }
}
