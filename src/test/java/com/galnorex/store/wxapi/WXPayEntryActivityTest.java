/*
 * Robolectric tests that the WeChat Pay callback activity forwards the pay answer's error code as
 * a PaymentEvent on the default EventBus, which the payment screen listens to, and then closes
 * itself. An intent that carries no WeChat answer closes it with no event.
 */
package com.galnorex.store.wxapi;

import com.galnorex.store.constants.MLEvent;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    public static class PaymentListener {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onPayment(MLEvent.PaymentEvent event) {
            codes.add(event.getErrCode());
        }
    }

    private final PaymentListener listener = new PaymentListener();

    @Before
    public void listen() {
        EventBus.getDefault().register(listener);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void wechatsPayAnswerGoesToThePaymentScreenAndTheCallbackCloses() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        // The code is already recorded on the next line, so onResp posts before it returns, and -2
        // is passed through unchanged.
        activity.onResp(resp);
        assertEquals(1, listener.codes.size());
        assertEquals(-2, (int) listener.codes.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIntentThatIsNotWechatsAnswerClosesWithoutAnEvent() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        // Created with no intent from WeChat, the activity finishes at once and posts nothing.
        assertTrue(activity.isFinishing());
        assertTrue(listener.codes.isEmpty());
    }
}
