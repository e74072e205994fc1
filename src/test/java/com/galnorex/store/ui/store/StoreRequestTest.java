/*
 * Robolectric tests of StoreRequest against the backend, logged in as the same user before each
 * test. Each request is made through a callback from Replies.into that stores the parsed reply in
 * an AtomicReference, and answer then returns that reply for the checks. The tests cover the order
 * payment flow (offer, balance payment, repeated and refused payments), paged trade records of a
 * city, income records with their totals, and the server's reply when no one is logged in.
 */
package com.galnorex.store.ui.store;

import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.bean.IncomeResult;
import com.galnorex.store.bean.PaymentResult;
import com.galnorex.store.bean.TradeResult;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;

import static com.galnorex.store.host.Replies.answer;
import static com.galnorex.store.host.Replies.into;
import static com.galnorex.store.host.Replies.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreRequestTest {

    @Before
    public void logInTheSeededUser() throws Exception {
        Backend.use();
        logIn("13800000001", "abc12345");
    }

    /**
     * Fetches an order's payment offer: its price, the user's balance, and the WeChat prepay id
     * and Alipay order string.
     */
    private static PaymentResult index(String orderId) throws Exception {
        AtomicReference<PaymentResult> reply = new AtomicReference<>();
        StoreRequest.requestPaymentIndex(orderId, into(reply, PaymentResult.class));
        return answer(reply);
    }

    private static BaseBean payFromBalance(String orderId, String price) throws Exception {
        AtomicReference<BaseBean> reply = new AtomicReference<>();
        StoreRequest.requestAccountPayment(orderId, price, into(reply, BaseBean.class));
        return answer(reply);
    }

    @Test
    public void anOrderIsPaidFromTheBalanceOnce() throws Exception {
        PaymentResult offer = index("ORD1003");
        assertTrue(offer.isSuccess());
        assertEquals("120.00", offer.data.price);
        BigDecimal before = new BigDecimal(offer.data.balance);
        assertNotNull(offer.data.prepayid);
        assertNotNull(offer.data.orderString);

        // Pays with the offered price; the next test shows that a different price is refused.
        BaseBean paid = payFromBalance("ORD1003", offer.data.price);
        assertTrue(paid.msg, paid.isSuccess());

        // The order is now paid, so both a new offer and a second payment are refused with the
        // same message.
        PaymentResult again = index("ORD1003");
        assertFalse(again.isSuccess());
        assertEquals("订单已支付", again.msg);
        assertEquals("订单已支付", payFromBalance("ORD1003", "120.00").msg);
        PaymentResult other = index("ORD1002");
        // The balance is read through another order's offer. compareTo is used because
        // BigDecimal.equals also compares scale, so 80.0 and 80.00 would differ. With a balance of
        // 200.00 before, ORD1002 must show 80.00.
        assertEquals(0, before.subtract(new BigDecimal("120.00")).compareTo(new BigDecimal(other.data.balance)));
    }

    @Test
    public void paymentsTheBalanceCannotCoverOrThatNameAnotherPriceAreRefused() throws Exception {
        assertEquals("余额不足", payFromBalance("ORD1004", "999.00").msg);
        assertEquals("支付金额不正确", payFromBalance("ORD1002", "1.00").msg);
        assertEquals("订单不存在", index("NO-SUCH-ORDER").msg);
        assertTrue("a refused payment leaves the order to pay", index("ORD1004").isSuccess());
    }

    @Test
    public void tradeRecordsOfACityComeNewestFirstPageByPage() throws Exception {
        AtomicReference<TradeResult> first = new AtomicReference<>();
        StoreRequest.requestTradeRecords("深圳", 1, into(first, TradeResult.class));
        assertTrue(answer(first).isSuccess());
        // A full first page holds ten records and the second page the remaining two, so the city
        // has twelve records.
        assertEquals(10, first.get().data.size());
        // Times are compared as strings, so the first record must sort after the tenth. The space
        // check shows that each time holds more than a bare date.
        assertTrue(first.get().data.get(0).time.compareTo(first.get().data.get(9).time) > 0);
        assertTrue(first.get().data.get(0).time.contains(" "));

        AtomicReference<TradeResult> second = new AtomicReference<>();
        StoreRequest.requestTradeRecords("深圳", 2, into(second, TradeResult.class));
        assertEquals(2, answer(second).data.size());

        AtomicReference<TradeResult> noCity = new AtomicReference<>();
        StoreRequest.requestTradeRecords(null, 1, into(noCity, TradeResult.class));
        assertFalse(answer(noCity).isSuccess());
    }

    @Test
    public void incomeRecordsOfATypeComeWithTheirTotal() throws Exception {
        AtomicReference<IncomeResult> transfers = new AtomicReference<>();
        // Type 0 gives the same total and rows that the income screen shows on its transfer tab
        // (15.50, three rows).
        StoreRequest.requestIncomeRecords(0, 1, into(transfers, IncomeResult.class));
        IncomeResult result = answer(transfers);
        assertTrue(result.isSuccess());
        assertEquals("15.50", result.data.total);
        assertEquals(3, result.data.list.size());

        AtomicReference<IncomeResult> beyond = new AtomicReference<>();
        // Page 2 of type 1 has no rows, yet the total 48.80 is still given, so the total covers
        // the whole type rather than one page.
        StoreRequest.requestIncomeRecords(1, 2, into(beyond, IncomeResult.class));
        assertEquals("48.80", answer(beyond).data.total);
        assertTrue(beyond.get().data.list.isEmpty());

        AtomicReference<IncomeResult> unknown = new AtomicReference<>();
        // Type 2 is not a known type, so the request fails.
        StoreRequest.requestIncomeRecords(2, 1, into(unknown, IncomeResult.class));
        assertFalse(answer(unknown).isSuccess());
    }

    @Test
    public void withoutALoginTheServerAsksForOne() throws Exception {
        // Removing the stored user drops the login, and the server then answers with status 410000
        // instead of data.
        MLUserConfig.getInstance().removeUserInfo();
        AtomicReference<IncomeResult> reply = new AtomicReference<>();
        StoreRequest.requestIncomeRecords(0, 1, into(reply, IncomeResult.class));
        assertFalse(answer(reply).isSuccess());
        assertEquals("410000", reply.get().status);
    }
}
