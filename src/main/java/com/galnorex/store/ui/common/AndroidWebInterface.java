package com.galnorex.store.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.ui.store.IncomeRecordsActivity;
import com.galnorex.store.ui.store.PaymentActivity;
import com.just.agentweb.AgentWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * The object the store, cart and user-centre pages reach as window.android: what those pages tell
 * the app. Its methods run on the web view's bridge thread; the events reach their subscribers on
 * the main thread.
 */
public class AndroidWebInterface {

    private final Context context;

    /**
     * @param agentWeb the page's web view, and index the tab it belongs to (0 store, 1 cart, 3
     *                 user, -1 a goods page): given by the fragments, not needed by these calls
     */
    public AndroidWebInterface(AgentWeb agentWeb, Context context, int index) {
        this.context = context;
    }

    /** The user signed out on the page: the app forgets the login and the store page reloads. */
    @JavascriptInterface
    public void logout() {
        MLUserConfig.getInstance().removeUserInfo();
        EventBus.getDefault().post(new MLEvent.LogoutEvent());
    }

    /** The device's position as the page found it; the user-centre page gets it back. */
    @JavascriptInterface
    public void setLocation(double lat, double lon) {
        EventBus.getDefault().post(new MLEvent.LocationEvent(lat, lon));
    }

    /** The city the user is in or chose; the store page gets it back with the login token. */
    @JavascriptInterface
    public void setLocationCity(String city) {
        EventBus.getDefault().post(new MLEvent.LocationCityEvent(city));
    }

    /** The user is a partner of this city: the store's title bar offers its trade records. */
    @JavascriptInterface
    public void showTradeButton(String city) {
        EventBus.getDefault().post(new MLEvent.ShowTradeButtonEvent(city));
    }

    /** Opens the payment screen for one order. */
    @JavascriptInterface
    public void pay(String orderId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("INTENT_BEAN", orderId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the user's income records. */
    @JavascriptInterface
    public void goIncomeRecords() {
        Intent intent = new Intent(context, IncomeRecordsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** An order was paid on the page itself. */
    @JavascriptInterface
    public void paySuccess() {
        EventBus.getDefault().post(new MLEvent.PaymentSucEvent());
    }

    /** The page sends the user to the cart tab. */
    @JavascriptInterface
    public void goCart() {
        EventBus.getDefault().post(new MLEvent.GoodsToCartEvent());
    }
}
