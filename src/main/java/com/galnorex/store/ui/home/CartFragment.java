/*
 * Cart tab web page built on StoreFragment. It loads cartHome once and afterwards refreshes it
 * through a JavaScript call instead of reloading. It loads the page again after login and when
 * back is pressed on the order-details page.
 */
package com.galnorex.store.ui.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galnorex.store.constants.Logger;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.UrlClass;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends StoreFragment {
    /**
     * 触发订单详情 toBack
     */
    private boolean isOrderDetailToBack;
    /**
     * Set after the first full load. It decides whether initData does a first load or a JS
     * refresh, and whether onLoginEvent acts.
     */
    private boolean isInited;

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    @Override
    public void initData() {
        if (isInited) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("refreshCart");
        } else {
            super.initData();
            isInited = true;
        }

        setLoadedData(false);
    }

    @Override
    protected void justifyTitle(String title, Activity activity) {
        // Remembered so that the back handling below reloads the cart page, instead of navigating,
        // while the order-details title is showing.
        isOrderDetailToBack = TextUtils.equals(title, "订单详情");
        if (isToHome) {
            super.initData();
            ((MainActivity) activity).setButtonSelect(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onLoginEvent(MLEvent.LoginEvent loginEvent) {
        if (isInited) {
            // The page receives the new user token through onLogin before it is reloaded.
            mAgentWeb.getJsAccessEntrace().quickCallJs("onLogin", MLUserConfig.getInstance().getUserToken());
            Logger.i("loginToRefresh -----> Cart");
            super.initData();
        }
    }

    @Override
    protected String getWebUrl() {
        return UrlClass.newInstance().cartHome();
    }

    @Override
    protected int getIndex() {
        return 1;
    }

    @Override
    protected void returnBack() {
        if (isOrderDetailToBack) {
            super.initData();
        } else {
            super.returnBack();
        }
    }

    @Override
    protected boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (isOrderDetailToBack) {
            super.initData();
            // Consumes the event for whatever keyCode is passed while order details is showing.
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }
}
