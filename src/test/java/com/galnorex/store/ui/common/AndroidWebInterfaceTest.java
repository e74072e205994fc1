/*
 * Calls the bridge methods of AndroidWebInterface directly, the way its pages do. The interface is
 * built with a null first argument, the application and 0. The tests check three effects: the
 * login state held by MLUserConfig, the EventBus events that Tabs records in posting order, and
 * the activity started on the application. JUnit makes a new test object for each test, so each
 * one gets fresh Tabs and a fresh interface, and an event index counts only that test's events.
 */
package com.galnorex.store.ui.common;

import android.app.Application;
import android.content.Intent;

import com.galnorex.store.bean.LoginInfo;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.ui.store.PaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidWebInterfaceTest {

    /** Hears every event the pages can cause. */
    public static class Tabs {
        /**
         * Events are added in the order they are posted, whatever their type, so tests can check
         * both the type and the order.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onLogout(MLEvent.LogoutEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onLocation(MLEvent.LocationEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onCity(MLEvent.LocationCityEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onTrade(MLEvent.ShowTradeButtonEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onPaid(MLEvent.PaymentSucEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onCart(MLEvent.GoodsToCartEvent event) {
            events.add(event);
        }
    }

    private final Tabs tabs = new Tabs();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built as a field, so each test talks to a new interface with nothing left from another test.
     */
    private final AndroidWebInterface page = new AndroidWebInterface(null, app, 0);

    @Before
    public void listen() {
        EventBus.getDefault().register(tabs);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(tabs);
    }

    @Test
    public void signingOutOnThePageForgetsTheLoginAndTellsTheStore() {
        // A token with an expiry time is stored first, so that logout has a saved login to clear.
        LoginInfo info = new LoginInfo();
        info.token = "t0k3n";
        info.expires_time = "1900000000";
        MLUserConfig.getInstance().setUserToken(info, false);
        page.logout();
        // The stored login must be gone, and exactly one LogoutEvent must be the first event
        // heard.
        assertFalse(MLUserConfig.getInstance().isLogin());
        assertTrue(tabs.events.get(0) instanceof MLEvent.LogoutEvent);
    }

    @Test
    public void whereTheUserIsGoesToTheTabsThatShowIt() {
        // The coordinates are passed as doubles, and the event must give them back as the strings
        // "22.54" and "114.06".
        page.setLocation(22.54, 114.06);
        page.setLocationCity("深圳");
        page.showTradeButton("广州");
        // The three calls must give three events in call order: location, then city, then the
        // trade-button event carrying its own city.
        MLEvent.LocationEvent location = (MLEvent.LocationEvent) tabs.events.get(0);
        assertEquals("22.54", location.getLat());
        assertEquals("114.06", location.getLon());
        assertEquals("深圳", ((MLEvent.LocationCityEvent) tabs.events.get(1)).getCity());
        assertEquals("广州", ((MLEvent.ShowTradeButtonEvent) tabs.events.get(2)).getCity());
    }

    @Test
    public void theStoreOpensThePaymentOfAnOrderAndHearsOfPaymentsAndTheCart() {
        // pay must start PaymentActivity with the order id in INTENT_BEAN; getNextStartedActivity
        // reads the next intent started on the application.
        page.pay("ORD1001");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ORD1001", started.getStringExtra("INTENT_BEAN"));

        page.paySuccess();
        page.goCart();
        // pay posts no event that Tabs hears, so the payment-success and cart events are at index
        // 0 and 1.
        assertTrue(tabs.events.get(0) instanceof MLEvent.PaymentSucEvent);
        assertTrue(tabs.events.get(1) instanceof MLEvent.GoodsToCartEvent);
    }
}
