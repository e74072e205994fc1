/*
 * Tests mall checkout against the stub server for a user signed in before each test. order posts
 * ADD_ORDER with is_add_cart 0 and returns the new order number. checkout fetches the ORDER_PAY
 * page for that number. The tests then save addresses, ask for postage or same-city delivery fees
 * through PublicController, and submit ORDER_PAY_SAVE with a payment type, coupon or points. They
 * check totals, order status and points on later checkout pages, so each step depends on the state
 * the earlier ones left on the server.
 */
package com.galnorex.store.ui.newlive;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.Backend;
import com.galnorex.store.ui.newlive.adapter.ProductDetailCouponAdapter;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.PublicController;
import com.galnorex.store.ui.newlive.entity.CouponUser;
import com.galnorex.store.ui.newlive.entity.DeliverFee;
import com.galnorex.store.ui.newlive.entity.OrderPayVo;
import com.galnorex.store.ui.newlive.entity.UserAddressVo;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.ShopUsers;
import stubserver.StubServer;

import static com.galnorex.store.ui.newlive.MallRequests.json;
import static com.galnorex.store.ui.newlive.MallRequests.params;
import static com.galnorex.store.ui.newlive.MallRequests.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallCheckoutRequestTest {

    private StubServer server;
    /**
     * The signed-in user, kept so the coupon test can claim coupons through server.mall as the
     * same user.
     */
    private ShopUsers.ShopUser user;

    @Before
    public void signIn() throws Exception {
        server = Backend.use();
        user = MallRequests.signIn(server);
    }

    private UserAddressVo saveAddress(String city, String area) throws Exception {
        // The province and street fields are fixed; only the city and area codes vary, and the
        // server decides whether that pair is accepted.
        String body = post(ServiceUrlManager.SAVE_ADDRESS, params("tel", "13800000009", "name", "李四", "province", "330000",
                "city", city, "area", area, "address", "文三路100号", "address_detail", "3幢201", "lng", "120.1470",
                "lat", "30.2790", "zipcode", "310012"));
        List<UserAddressVo> saved = new ResultManager<UserAddressVo>().resolveEntity(UserAddressVo.class, body, "");
        // A refused address does not resolve, so this returns null; the first test uses that for
        // its rejected city and area pair.
        return saved == null ? null : saved.get(0);
    }

    /** Buys at once, as the buy sheet does: the answer is the new order's number. */
    private String order(String productId, String skuId, String quantity, String... extra) throws Exception {
        // live_id is empty, so the order is not tied to a live room.
        Map<String, Object> p = params("store_id", ConstantValues.StoreId, "product_id", productId, "sku_id", skuId,
                "quantity", quantity, "send_other", "0", "is_add_cart", "0", "live_id", "");
        for (int i = 0; i < extra.length; i += 2) {
            // Extra pairs are added after the defaults, so they can add keys such as type or
            // custom fields, or replace a default.
            p.put(extra[i], extra[i + 1]);
        }
        JsonObject reply = json(post(ServiceUrlManager.ADD_ORDER, p));
        // A failed order fails here with the whole reply as the message, so callers only get order
        // numbers that were created.
        assertEquals(reply.toString(), "0", reply.get("err_code").toString());
        return reply.get("err_msg").getAsString();
    }

    private JsonObject checkout(String orderNo) throws Exception {
        JsonObject reply = json(post(ServiceUrlManager.ORDER_PAY, params("order_no", orderNo, "store_id", ConstantValues.StoreId, "live_id", "")));
        assertEquals("0", reply.get("err_code").toString());
        // On success, err_msg holds the checkout page object, not a message.
        return reply.getAsJsonObject("err_msg");
    }

    private String postage(String orderNo, String addressId, String provinceId) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        new PublicController().getOederPostage(orderNo, addressId, provinceId, new IServiece.IString() {
            @Override
            public void success(String s) {
                reply.set(s);
            }

            @Override
            public void faied(String msg) {
                reply.set("failed " + msg);
            }
        });
        Backend.await(() -> reply.get() != null);
        return reply.get();
    }

    private Object deliveryFee(String lng, String lat) throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        new PublicController().getDeliverFee("301", lng, lat, "李四", "13800000009", "", "68.00", "68.00", "", "{}",
                new IServiece.IDeliverFee() {
                    @Override
                    public void onSuccess(DeliverFee fee) {
                        reply.set(fee);
                    }

                    @Override
                    public void onFailure(String error) {
                        reply.set(error);
                    }
                });
        Backend.await(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void aSavedAddressIsTheCheckoutsAddressAndItsPostageComesAsANumber() throws Exception {
        // The first city and area pair is refused, so no address comes back; the second is saved,
        // and the reply fills in the province and area names.
        assertNull(saveAddress("310100", "310101"));
        UserAddressVo address = saveAddress("330100", "330106");
        assertEquals("浙江省", address.getProvince_txt());
        assertEquals("西湖区", address.getArea_txt());

        String orderNo = order("101", "1011", "1");
        JsonObject page = checkout(orderNo);
        // The checkout uses the saved address without being told it, and the new order's status is
        // 0 (unpaid).
        assertEquals(address.getAddress_id(), page.getAsJsonObject("user_address").get("address_id").getAsString());
        assertEquals("1", page.getAsJsonArray("product_list").get(0).getAsJsonObject().get("pro_num").getAsString());
        assertEquals("0", page.getAsJsonObject("order").get("status").getAsString());

        // The checkout adds Float.valueOf of the postage text to its total.
        assertEquals(8.0f, Float.valueOf(postage(orderNo, address.getAddress_id(), address.getProvince())), 0.001f);
        // An unsupported province makes the controller call faied with the quoted server message.
        assertEquals("failed \"此地区不支持配送\"", postage(orderNo, address.getAddress_id(), "999999"));
        // The raw reply lists postage per store under err_dom.postaage_list, keyed by store id:
        // "8.00" for 1451, matching the 8.0 the controller returned.
        JsonObject perStore = json(post(ServiceUrlManager.ORDER_POSTAGE, params("order_no", orderNo, "address_id", address.getAddress_id(),
                "province_id", address.getProvince())));
        assertEquals("8.00", perStore.getAsJsonObject("err_dom").getAsJsonObject("postaage_list").get("1451").getAsString());
    }

    @Test
    public void walletPaymentLeavesTheOrderUnpaidAndTestPaymentPaysItOnce() throws Exception {
        UserAddressVo address = saveAddress("330100", "330106");
        String orderNo = order("101", "1011", "1");
        // The same map is sent up to three times, with only payType changed between sends.
        Map<String, Object> submit = params("orderNo", orderNo, "shipping_method", "express", "address_id", address.getAddress_id(),
                "postage_list", "", "msg", "", "payType", "weixin");

        JsonObject weixin = json(post(ServiceUrlManager.ORDER_PAY_SAVE, submit));
        assertEquals("0", weixin.get("err_code").toString());
        // A WeChat payment only starts the payment; err_dom is not_pay and the order stays at
        // status 0.
        assertEquals("not_pay", weixin.get("err_dom").getAsString());
        assertEquals("0", checkout(orderNo).getAsJsonObject("order").get("status").getAsString());

        submit.put("payType", "test");
        JsonObject test = json(post(ServiceUrlManager.ORDER_PAY_SAVE, submit));
        // The test payment type pays at once and returns a relative pay_result address for this
        // order.
        assertEquals("pay_result?order_no=" + orderNo, test.get("err_msg").getAsString());
        assertEquals("1", checkout(orderNo).getAsJsonObject("order").get("status").getAsString());
        // The result page is fetched under /wap/ with the ticket appended and shows the payment as
        // successful.
        assertTrue(post(ServiceUrlManager.getServiceBaseUrl() + "/wap/" + test.get("err_msg").getAsString() + "&ticket=" + ConstantValues.ticket,
                params()).contains("支付成功"));

        JsonObject again = json(post(ServiceUrlManager.ORDER_PAY_SAVE, submit));
        // A second submit for a paid order is refused, so payment happens only once.
        assertEquals("订单已支付", again.get("err_msg").getAsString());
    }

    @Test
    public void discountRewardCouponAndPointsLowerTheTotal() throws Exception {
        // Claimed from the product page's coupon list, which posts to the coupon-claim endpoint.
        AtomicBoolean claimed = new AtomicBoolean();
        ProductDetailCouponAdapter coupons = new ProductDetailCouponAdapter(RuntimeEnvironment.getApplication(), new ArrayList<CouponUser>());
        // The adapter's dismiss callback is the only sign that the claim finished, so the test
        // waits on it.
        coupons.setiDismiss(() -> claimed.set(true));
        coupons.getShopDetailCouponLqYhq("501");
        Backend.await(claimed::get);
        // Coupon 501 is now claimed, so a second claim is refused. Coupon 503 is refused as
        // expired.
        assertEquals("您已经领取过该优惠券", server.mall.claimCoupon(user, "501"));
        assertEquals("优惠券已过期", server.mall.claimCoupon(user, "503"));
        UserAddressVo address = saveAddress("330100", "330106");
        // 2 × 69.00 = 138.00; 9折 takes 13.80, 满100减10 takes 10, the coupon 5, 100 points 1.00; no postage.
        String orderNo = order("102", "1023", "2");
        JsonObject page = checkout(orderNo);
        // user_coupon_list is an array of arrays; this takes the first coupon of the first group.
        JsonObject coupon = page.getAsJsonArray("user_coupon_list").get(0).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("10.00", page.getAsJsonArray("reward_list").get(0).getAsJsonObject().get("money").getAsString());
        // The user has 500 points before this order; the submit below spends 100 of them for 1.00.
        assertEquals("500", page.getAsJsonObject("points_data").get("point").getAsString());

        JsonObject paid = json(post(ServiceUrlManager.ORDER_PAY_SAVE, params("orderNo", orderNo, "shipping_method", "express",
                "address_id", address.getAddress_id(), "msg", "", "user_coupon_id[0]", coupon.get("coupon_id").getAsString(),
                "point", "100.0", "point_money", "1.0", "payType", "offline")));
        assertEquals(orderNo, paid.getAsJsonObject("err_msg").get("order_no").getAsString());
        // The stored total is 138.00 − 13.80 − 10 − 5 − 1.00 = 108.20.
        assertEquals("108.20", checkout(orderNo).getAsJsonObject("order").get("total").getAsString());

        JsonObject next = checkout(order("101", "1011", "1"));
        // The next checkout shows 500 − 100 = 400 points and no coupons left, so both the coupon
        // and the points were used up.
        assertEquals("400", next.getAsJsonObject("points_data").get("point").getAsString());
        assertEquals(0, next.getAsJsonArray("user_coupon_list").size());
    }

    @Test
    public void aReservationWithoutDepositIsTakenUpAtAStoreAndOneWithDepositIsNot() throws Exception {
        // type 10 makes this a reservation; product 105 needs no deposit, so its total is 0.00.
        String free = order("105", "", "1", "type", "10", "custom[0][name]", "姓名", "custom[0][type]", "text", "custom[0][value]", "王五");
        JsonObject freeOrder = checkout(free).getAsJsonObject("order");
        assertEquals("0.00", freeOrder.get("total").getAsString());
        // With nothing to pay, completing the reservation at store 301 returns the /wap/
        // pay_result address for the order.
        JsonObject done = json(post(ServiceUrlManager.ORDER_YUYUE_COMPLATE, params("order_id", freeOrder.get("order_id").getAsString(),
                "physical_id", "301")));
        assertEquals("/wap/pay_result?order_no=" + free, done.get("err_msg").getAsString());

        // Product 104 can only be reserved, so ordering it without type 10 is refused.
        JsonObject notReservable = json(post(ServiceUrlManager.ADD_ORDER, params("store_id", ConstantValues.StoreId, "product_id", "104",
                "sku_id", "", "quantity", "1", "is_add_cart", "0")));
        assertEquals("该商品只能预约", notReservable.get("err_msg").getAsString());
        // These custom fields leave out their [type] entries; the test expects the reservation to
        // go through anyway.
        String deposit = order("104", "", "1", "type", "10", "custom[0][name]", "姓名", "custom[0][value]", "王五",
                "custom[1][name]", "手机", "custom[1][value]", "13800000009", "custom[2][name]", "到店时间", "custom[2][value]", "2030-01-01 10:00");
        JsonObject depositOrder = checkout(deposit).getAsJsonObject("order");
        String page = post(ServiceUrlManager.ORDER_PAY, params("order_no", deposit));
        // The same page is also read through ResultManager into OrderPayVo, as the checkout screen
        // reads it; the total of 30.00 is the deposit.
        OrderPayVo vo = new ResultManager<OrderPayVo>().resolveEntity(OrderPayVo.class, page, "").get(0);
        assertEquals("30.00", vo.getOrder().getTotal());
        // The custom fields come back in order, so index 2 is the visit time.
        assertEquals("到店时间", vo.getProduct_list().get(0).getComment_arr().get(2).getName());
        assertTrue(vo.getUser_coupon_list().isEmpty());
        assertEquals("消费币", vo.getCredit_setting().getPlatform_credit_name());
        JsonObject refused = json(post(ServiceUrlManager.ORDER_YUYUE_COMPLATE, params("order_id", depositOrder.get("order_id").getAsString(),
                "physical_id", "301")));
        // Completing a reservation whose deposit is unpaid is refused.
        assertEquals("请先支付预约定金", refused.get("err_msg").getAsString());
    }

    @Test
    public void sameCityFeeGrowsWithDistanceAndStopsAtTheDeliveryRadius() throws Exception {
        // The fee rises with distance from store 301: the nearest point costs 5.00, a farther one
        // 19.00, and one outside the delivery radius fails with the quoted message.
        assertEquals("5.00", ((DeliverFee) deliveryFee("120.1470", "30.2790")).getDelivery_fee());
        assertEquals("19.00", ((DeliverFee) deliveryFee("120.2107", "30.2077")).getDelivery_fee());
        assertEquals("\"超出配送范围\"", deliveryFee("121.4737", "31.2304"));
    }
}
