/*
 * Robolectric tests of the payment screen, each opened for one order: paying from the balance, an
 * Alipay payment that comes back unpaid followed by WeChat's answer arriving as a PaymentEvent,
 * and an order that costs more than the balance. Success is seen in two ways: no activity is left
 * on top, and exactly one PaymentSucEvent reaches a listener on the default EventBus. That
 * listener is registered before the screen opens and unregistered after each test.
 */
package com.galnorex.store.ui.store;

import android.content.Intent;
import android.widget.TextView;

import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;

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

import static com.galnorex.store.host.Replies.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /** What the store page hears. */
    public static class PaidListener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onPaid(MLEvent.PaymentSucEvent event) {
            events.add(event);
        }
    }

    private final PaidListener paid = new PaidListener();
    private ActivityHost host;

    @Before
    public void logInAndListen() throws Exception {
        Backend.use();
        logIn("13800000001", "abc12345");
        EventBus.getDefault().register(paid);
        host = new ActivityHost();
    }

    @After
    public void stopListening() {
        host.finishAll();
        // The default bus outlives the test, so the listener is unregistered to keep it from
        // collecting events posted by later tests.
        EventBus.getDefault().unregister(paid);
    }

    private void open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        // The screen reads the order id from the INTENT_BEAN extra.
        intent.putExtra("INTENT_BEAN", orderId);
        host.start(intent);
    }

    private String text(String id) {
        return ((TextView) host.view(id, 1)).getText().toString();
    }

    @Test
    public void payingFromTheBalanceClosesTheScreenAndTellsTheStore() throws Exception {
        open("ORD1005");
        assertEquals("35.00", text("tv_price"));
        assertTrue(text("tv_balance").startsWith("(账户余额："));
        assertTrue("the balance covers the price", host.view("cl_balance", 1).isEnabled());

        host.click(host.view("cl_balance", 1));
        host.click(host.view("btn_submit", 1));

        // No activity on top means the payment screen finished itself after the balance payment.
        assertNull(host.top());
        assertEquals(1, paid.events.size());
    }

    @Test
    public void aCancelledAlipayKeepsTheScreenUntilWechatPayAnswers() throws Exception {
        open("ORD1001");
        // Alipay is the default choice; its stand-in answers "cancelled by the user" (6001)
        host.click(host.view("btn_submit", 1));
        assertFalse(host.top().isFinishing());
        assertTrue(paid.events.isEmpty());

        // -1 and 0 are the codes the WeChat callback forwards (see WXPayEntryActivityTest). -1
        // must show a toast and keep the screen, and 0 must close it and report success once.
        EventBus.getDefault().post(new MLEvent.PaymentEvent(-1));
        host.settle();
        assertEquals("[toast] 支付失败", host.log.get(host.log.size() - 1));
        assertSame(PaymentActivity.class, host.top().getClass());

        EventBus.getDefault().post(new MLEvent.PaymentEvent(0));
        host.settle();
        assertNull(host.top());
        assertEquals(1, paid.events.size());
    }

    @Test
    public void anOrderAboveTheBalanceIsLeftToWechatOrAlipay() throws Exception {
        open("ORD1004");
        assertEquals("999.00", text("tv_price"));
        assertFalse(host.view("cl_balance", 1).isEnabled());
        assertTrue(host.view("tv_unenough", 1).isShown());

        // WeChat Pay hands the order to the WeChat app (none on this device): nothing is paid yet
        host.click(host.view("cl_wx", 1));
        host.click(host.view("btn_submit", 1));
        // The screen stays open, waiting for a PaymentEvent that never comes in this test.
        assertSame(PaymentActivity.class, host.top().getClass());
        assertTrue(paid.events.isEmpty());
    }
}
