/*
 * Drives the mall screens under Robolectric the way a user does. Each test starts an activity
 * through ActivityHost, finds views by id name and position, taps or types, then reads the text or
 * which activity is on top. Before each test a new live-shop user is signed in through
 * MallRequests, its uid is stored in shared preferences and isLogin is set; afterwards all
 * activities are finished and isLogin is cleared. Views appear only after asynchronous replies, so
 * every lookup goes through waitFor, which polls the host and settles it between tries. Some tests
 * save addresses directly with the SAVE_ADDRESS request, so checkout has known addresses to show.
 */
package com.galnorex.store.ui.newlive;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.newlive.activity.ChangeAddressActivity;
import com.galnorex.store.ui.newlive.activity.GoodsActivity;
import com.galnorex.store.ui.newlive.activity.LiveWatchActivity;
import com.galnorex.store.ui.newlive.activity.OrderForGoodsActivity;
import com.galnorex.store.ui.newlive.activity.OrderForGoodsYuyueActivity;
import com.galnorex.store.ui.newlive.activity.ProductDetailsActivity;
import com.galnorex.store.ui.newlive.activity.ShoppingCartActivity;
import com.galnorex.store.ui.newlive.activity.WebViewActivity;
import com.galnorex.store.ui.newlive.activity.WholesaleListActivity;
import com.galnorex.store.ui.newlive.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall screens driven as a user drives them, from a signed-in live-shop user. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the whole of each scrolling page is on it.
@Config(qualifiers = "w400dp-h4000dp")
public class MallScreensTest {

    /**
     * The stub backend for this test. Its url() builds the links handed to the browser screen.
     */
    private StubServer server;
    /**
     * Starts and tracks the activities, and keeps a log of toasts and started activities that the
     * asserts search for entries such as "[toast] …" and "[started OrderForGoodsActivity]".
     */
    private ActivityHost host;

    @Before
    public void signIn() throws Exception {
        server = Backend.use();
        // what the live shop's WeChat login leaves behind
        SharedPreferenceUtil.setInfoToShared("UID", MallRequests.signIn(server).uid);
        // isLogin is static and decides whether the cart opens or sends the user to login, so
        // close() clears it again.
        ConstantValues.isLogin = true;
        host = new ActivityHost();
    }

    @After
    public void close() {
        // Finishes every activity the host started, so no screen carries over into the next test.
        host.finishAll();
        ConstantValues.isLogin = false;
    }

    /**
     * Passes the product id and store 1451 as extras, and returns only once the name view can be
     * found.
     */
    private void openProduct(String id) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("PRODUCT_ID", id).putExtra("PRODUCT_NAME", "商品").putExtra("STORE_ID", "1451"));
        waitFor("activity_product_details_name", 1);
    }

    /** The view once it is on the screen (replies may take a while). */
    private View waitFor(String id, int n) {
        // Allows ten seconds of wall-clock time. Each miss calls host.settle(100, 500) before
        // looking again. If the view never appears, the message names the id and position, for
        // example "rl_lingqu #1".
        long end = System.currentTimeMillis() + 10000;
        View view;
        while ((view = host.view(id, n)) == null && System.currentTimeMillis() < end) {
            host.settle(100, 500);
        }
        assertNotNull(id + " #" + n, view);
        return view;
    }

    /**
     * Waits for the n-th view with that id, taps it, then settles, so a new activity, dialog or
     * toast is in place before the next call.
     */
    private void tap(String id, int n) {
        Screen.tap(waitFor(id, n));
        host.settle();
    }

    /**
     * Position 1 is the first matching view.
     */
    private void tap(String id) {
        tap(id, 1);
    }

    /**
     * Sets the text directly, with no tap or settle. The reservation tests touch the field first.
     */
    private void type(String id, int n, String text) {
        Screen.field(waitFor(id, n)).setText(text);
    }

    /** A finger put down on the view and lifted. */
    private void touch(String id, int n) {
        // Sends a down and an up at (1,1) with the same time, for fields that react to raw touch
        // events rather than clicks. On the third reservation field this brings up the picker
        // whose button1 is tapped later.
        View view = waitFor(id, n);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        host.settle();
    }

    /**
     * The cast needs the id to name a TextView or a subclass of it.
     */
    private String text(String id, int n) {
        return ((TextView) waitFor(id, n)).getText().toString();
    }

    private String text(String id) {
        return text(id, 1);
    }

    /** The buy sheet of the T-shirt page, white M. */
    private void buyShirt(String button) {
        tap(button);
        tap("alert_type_details_adapter_name", 1);
        tap("alert_type_details_adapter_name", 3);
    }

    /**
     * Province, city and area are each picked by position from a dialog list (3, 1 and 2). On the
     * order page they become the second line of the address text.
     */
    private void addAddress(String name, String tel) {
        type("activity_change_address_name", 1, name);
        type("activity_change_address_tel", 1, tel);
        tap("activity_change_address_province");
        tap("adapter_aert_dialog_address_text", 3);
        tap("activity_change_address_city");
        tap("adapter_aert_dialog_address_text", 1);
        tap("activity_change_address_area");
        tap("adapter_aert_dialog_address_text", 2);
        type("activity_change_address_address", 1, "文三路100号");
        type("activity_change_detail_address", 1, "3幢201");
        tap("activity_change_address_save");
    }

    /**
     * Saves an address through the request layer instead of the form. Province and city are fixed
     * and only the area code varies. When two are saved, checkout first shows the later one.
     */
    private void saveAddress(String name, String area) throws Exception {
        MallRequests.post(ServiceUrlManager.SAVE_ADDRESS, MallRequests.params("tel", "13800000009", "name", name,
                "province", "330000", "city", "330100", "area", area, "address", "文三路100号", "address_detail", "3幢201",
                "lng", "120.1470", "lat", "30.2790", "zipcode", "310012"));
    }

    @Test
    public void theLiveRoomsProductPanelOpensTheProductsPage() {
        // Opens live 1001. The lottery dialog is dismissed with host.click, then the first product
        // in the product panel is tapped.
        host.start(new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class).putExtra("live_id", "1001"));
        host.click(waitFor("dialog_live_lottery_start", 1));
        tap("btn_live_pro_show");
        tap("iv_show_pro", 1);
        assertTrue(host.top() instanceof GoodsActivity);
        // The product page is a WebView inside the pager, and its URL carries product id 3001, not
        // the live id.
        WebView page = Screen.inside(waitFor("vp_live_main", 1), WebView.class);
        assertTrue(page.getUrl(), page.getUrl().endsWith("/shop/webapp/live/product?id=3001"));
        // Going back lands on the live room, so GoodsActivity was stacked on top of it.
        host.back();
        assertTrue(host.top() instanceof LiveWatchActivity);
    }

    @Test
    public void productPageShowsTheProductLikesItAndClaimsACouponOnce() {
        openProduct("101");
        assertEquals("¥68.00", text("activity_product_details_price"));
        assertEquals("库存：80", text("activity_product_details_surplus"));
        assertEquals("云岭咖啡供货商", text("tv_store_name"));

        tap("activity_product_details_heart_like");
        assertTrue(host.log.contains("[toast] 已喜欢"));

        // The first coupon is claimed. The panel is opened again and the same coupon gives a
        // different toast the second time.
        tap("rl_coupon");
        assertEquals("新客立减券", text("tv_name", 1));
        tap("rl_lingqu", 1);
        assertTrue(host.log.contains("[toast] 领取成功"));
        tap("rl_coupon");
        tap("rl_lingqu", 1);
        assertTrue(host.log.contains("[toast] 您已经领取过该优惠券"));
    }

    @Test
    public void buyingNowAsksForAnAddressThenPaysAndShowsTheResultPage() {
        openProduct("102");
        buyShirt("activity_product_details_buyMyself_text");
        // With white M chosen, the sheet shows 59.00 and stock 20. One tap on add makes the
        // quantity 2, which the order page shows as ×2.
        assertEquals("¥ 59.00", text("alert_dialog_shopping_price"));
        assertEquals("库存：20", text("alert_dialog_shopping_quantity"));
        tap("alert_dialog_shopping_add");
        // This new user has no saved address, so buying opens the address form first. Saving it
        // continues to the order page.
        tap("alert_dialog_shopping_buy");
        assertTrue(host.top() instanceof ChangeAddressActivity);
        addAddress("李四", "13800000009");

        assertTrue(host.top() instanceof OrderForGoodsActivity);
        assertEquals("李四  13800000009\n浙江省  杭州市  西湖区\n文三路100号", text("activity_order_or_goods_address"));
        assertEquals("×2", text("activity_order_or_goods_list_number"));
        // 2 × 59.00 less the 9折 discount (11.80) and 满100减10
        assertEquals("需付款：¥96.20", text("activity_order_or_goods_total_result"));
        // The third payment row completes the order and opens the result in the app's browser. Its
        // URL must carry the same static ticket that was set at sign-in.
        tap("activity_order_or_goods_pay_item", 3);
        assertTrue(host.top() instanceof WebViewActivity);
        String url = ((WebView) waitFor("activity_webview_wv", 1)).getUrl();
        assertTrue(url, url.contains("/shop/wap/pay_result?order_no=PIG") && url.contains("&ticket=" + ConstantValues.ticket));
    }

    @Test
    public void theCartChangesQuantitiesDeletesLinesAndChecksOut() {
        openProduct("102");
        // Two cart lines are added: white M, then the pair of options 2 and 3.
        buyShirt("activity_product_details_addShopCard");
        tap("alert_dialog_shopping_addCard");
        assertTrue(host.log.contains("[toast] 加入购物车成功"));
        tap("activity_product_details_addShopCard");
        tap("alert_type_details_adapter_name", 2);
        tap("alert_type_details_adapter_name", 3);
        tap("alert_dialog_shopping_addCard");
        tap("activity_product_details_shopCard");
        assertTrue(host.top() instanceof ShoppingCartActivity);
        // 128.00 is 59.00 plus 69.00, the lowest and highest SKU prices of product 102.
        assertEquals("合计：128.00元", text("activity_shopping_card_totalPrice"));

        // In edit mode the second line is ticked and the bottom button deletes it. Plus then
        // raises the first line to 2.
        tap("activity_shopping_card_edit");
        tap("adapter_shopping_cart_check", 2);
        tap("activity_shopping_card_bottom_submitOrDel");
        tap("adapter_shopping_cart_quantity_edit_add", 1);
        tap("activity_shopping_card_edit");
        assertNull(host.view("adapter_shopping_cart_check", 2));
        // Only one line is left, so the 2 in the checkout label is the quantity, not the number of
        // lines.
        assertEquals("结算(2)", text("activity_shopping_card_bottom_submitOrDel"));

        // Checkout also goes through the address form, because this user has no saved address.
        tap("activity_shopping_card_bottom_submitOrDel");
        assertTrue(host.top() instanceof ChangeAddressActivity);
        addAddress("李四", "13800000009");
        assertTrue(host.top() instanceof OrderForGoodsActivity);
        assertEquals("×2", text("activity_order_or_goods_list_number"));
    }

    @Test
    public void theSpecRowAfterTheCartButtonOrdersAndOpensTheCheckout() {
        openProduct("102");
        // The cart sheet is opened and closed first. Opened from the spec row afterwards, the same
        // button orders instead of adding to the cart.
        buyShirt("activity_product_details_addShopCard");
        host.back();
        buyShirt("rl_guige");
        tap("alert_dialog_shopping_addCard");
        assertFalse(host.log.contains("[toast] 加入购物车成功"));
        assertTrue(host.log.contains("[started OrderForGoodsActivity]"));
    }

    @Test
    public void theSheetRefusesASoldOutSizeAndOrdersFromTheStoreTheServerNames() {
        openProduct("102");
        tap("activity_product_details_buyMyself_text");
        // Options 2 and 4 make a combination with no stock. The sheet refuses it with a toast and
        // stays open.
        tap("alert_type_details_adapter_name", 2);
        tap("alert_type_details_adapter_name", 4);
        tap("alert_dialog_shopping_addCard");
        assertTrue(host.log.contains("[toast] 库存不足"));
        // The label shows the sheet is in buy mode, even though the button's id names the cart.
        assertEquals("下一步", text("alert_dialog_shopping_addCard"));

        tap("alert_type_details_adapter_name", 1);
        tap("alert_type_details_adapter_name", 3);
        // The global store id is changed just before ordering. The order still starts, and StoreId
        // is 1451 again afterwards, so the ordering step writes the id back.
        ConstantValues.StoreId = "1452";
        tap("alert_dialog_shopping_addCard");
        assertTrue(host.log.contains("[started OrderForGoodsActivity]"));
        assertEquals("1451", ConstantValues.StoreId);
    }

    @Test
    public void aCartLineOpensItsProductsPage() {
        openProduct("102");
        // A cart line's name opens the details page for that line's product.
        buyShirt("activity_product_details_addShopCard");
        tap("alert_dialog_shopping_addCard");
        tap("activity_product_details_shopCard");
        tap("adapter_shopping_cart_name", 1);
        assertTrue(host.top() instanceof ProductDetailsActivity);
        assertEquals("纯棉短袖T恤", text("activity_product_details_name"));
    }

    @Test
    public void aReservationWithoutDepositIsTakenUpAtTheChosenStore() throws Exception {
        // Reservations need a saved address. For product 105, pressing the sheet's button with the
        // first field empty gives a prompt toast.
        saveAddress("李四", "330106");
        openProduct("105");
        tap("tv_yuyue");
        tap("alert_dialog_shopping_addCard");
        assertTrue(host.log.contains("[toast] 请填写信息"));
        // The field is touched before typing, as the flow in touch() describes.
        touch("adapter_tip_edit", 1);
        type("adapter_tip_edit", 1, "王五");
        tap("alert_dialog_shopping_addCard");
        assertTrue(host.top() instanceof OrderForGoodsYuyueActivity);
        assertEquals("姓名：王五", text("alert_dialog_order_msg_adapter_content", 1));
        // Product 105 takes no deposit, so the total is 0.00.
        assertEquals("预约定金：¥0.00", text("activity_order_or_goods_total_result"));

        // Reserving online still requires an offline store. It is chosen from the self-pickup
        // list, and then the pay result opens in the browser.
        tap("tv_yuyueOnline");
        assertTrue(host.log.contains("[toast] 请选择一个线下门店"));
        tap("activity_order_or_goods_zt");
        tap("alert_dialog_order_selffetch_type_adapter_choose", 1);
        tap("tv_yuyueOnline");
        assertTrue(host.top() instanceof WebViewActivity);
        assertTrue(((WebView) waitFor("activity_webview_wv", 1)).getUrl().contains("/shop/wap/pay_result?order_no="));
    }

    @Test
    public void aReservationsDateFieldTakesThePickedTime() throws Exception {
        // Product 104 has three fields. The third opens a date picker when touched.
        saveAddress("李四", "330106");
        openProduct("104");
        tap("tv_yuyue");
        touch("adapter_tip_edit", 1);
        type("adapter_tip_edit", 1, "王五");
        touch("adapter_tip_edit", 2);
        type("adapter_tip_edit", 2, "13800000009");
        touch("adapter_tip_edit", 3);
        // button1 is the dialog's positive button, so the field takes the picker's preset time in
        // yyyy-MM-dd HH:mm form, as the regex checks.
        tap("button1");
        String picked = text("adapter_tip_edit", 3);
        assertTrue(picked, picked.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        tap("alert_dialog_shopping_addCard");
        assertTrue(host.top() instanceof OrderForGoodsYuyueActivity);
        assertEquals("到店时间：" + picked, text("alert_dialog_order_msg_adapter_content", 3));
        // Unlike product 105, product 104 takes a deposit of 30.00.
        assertEquals("预约定金：¥30.00", text("activity_order_or_goods_total_result"));
    }

    @Test
    public void theWholesaleShopOfAProductSortsItsProducts() {
        openProduct("101");
        // The wholesale link opens the supplier's shop.
        tap("ll_btn_golist");
        assertTrue(host.top() instanceof WholesaleListActivity);
        assertEquals("客服电话：0871-66668888", text("tv_store_tel"));
        // The price sort and the sales sort put different products first. Tapping the first image
        // then opens the first product of the current sort.
        tap("btn_jiage");
        assertEquals("保山小粒咖啡生豆 5kg", text("tv_whole_pro_name", 1));
        tap("btn_xiaoliang");
        assertEquals("中度烘焙咖啡豆 1kg", text("tv_whole_pro_name", 1));
        tap("iv_whole_img", 1);
        assertEquals("中度烘焙咖啡豆 1kg", text("activity_product_details_name"));
    }

    @Test
    public void theBottomTabsShowRecordsFilteredCommentsTheirPicturesAndRelatedProducts() {
        openProduct("101");
        tap("product_details_bottom_cjjl");
        assertEquals("Leo", text("adapter_product_details_bottom_view_cjjl_name", 1));
        tap("product_details_bottom_pj");
        // Filter 03 shows the comment asserted next. Filter 04 lists comments with pictures.
        tap("product_details_bottom_view_pj_03");
        assertEquals("包装破了一个角。", text("adapter_product_details_bottom_view_pj_details", 1));
        tap("product_details_bottom_view_pj_04");
        // the comment's own picture (the first is the commenter's avatar) opens the viewer
        tap("adapter_product_details_bottom_view_pj_pic", 2);
        assertNotNull(host.view("show_image_im", 1));
        tap("show_image_im_close");

        // The related-products tab's second name opens that product. The expected title keeps the
        // two leading full-width spaces the page shows.
        tap("product_details_bottom_tdbb");
        tap("tv_name", 2);
        assertEquals("　　手工陶瓷马克杯（可刻字）", text("activity_product_details_name"));
        // After the viewer is closed there are two activities: the first details page and the
        // related product's page on top of it.
        assertEquals(2, host.activities().size());
    }

    @Test
    public void anAddressMovedToAnotherProvinceAsksForItsDistrictAgain() throws Exception {
        // The change-address link edits the single saved address. Moving it to province 4 and city
        // 1 leaves no district, so saving is refused with a toast.
        saveAddress("张三", "330106");
        openProduct("102");
        buyShirt("activity_product_details_buyMyself_text");
        tap("alert_dialog_shopping_buy");
        tap("activity_order_or_goods_change_address");
        tap("activity_change_address_province");
        tap("adapter_aert_dialog_address_text", 4);
        tap("activity_change_address_city");
        tap("adapter_aert_dialog_address_text", 1);
        tap("activity_change_address_save");
        assertTrue(host.log.contains("[toast] 请先选择区县"));
    }

    @Test
    public void checkoutSwitchesAddressCouponAndDeliveryMode() throws Exception {
        // Two addresses are saved, and checkout opens with the later one.
        saveAddress("张三", "330106");
        saveAddress("李四", "330102");
        openProduct("102");
        tap("rl_coupon");
        tap("rl_lingqu", 1);
        buyShirt("activity_product_details_buyMyself_text");
        tap("alert_dialog_shopping_buy");
        assertTrue(text("activity_order_or_goods_address").startsWith("李四"));

        // the chosen address becomes the default and the page reloads with it
        tap("activity_order_or_goods_switch_address");
        tap("switch_address_layout", 1);
        assertTrue(text("activity_order_or_goods_address").startsWith("张三"));

        // 53.10 is 59.00 less the ten-percent discount of 5.90 seen in the buy-now test.
        assertEquals("需付款：¥53.10", text("activity_order_or_goods_total_result"));
        tap("order_or_goods_coupon_list_adapter_list_adapter_text", 2);
        // The second coupon row takes 5.00 more off: 53.10 − 5.00 = 48.10.
        assertEquals("需付款：¥48.10", text("activity_order_or_goods_total_result"));
        // same-city delivery adds the fee for the distance
        tap("activity_order_or_goods_tc");
        // The distance fee here is 5.00, which brings 48.10 back to 53.10.
        assertEquals("需付款：¥53.10", text("activity_order_or_goods_total_result"));
        tap("activity_order_or_goods_zt");
        // Picking the second self-pickup store replaces the delivery address line with that
        // store's name.
        tap("alert_dialog_order_selffetch_type_adapter_choose", 2);
        assertTrue(text("activity_order_or_goods_address").startsWith("银河优选滨江店"));
    }

    @Test
    public void webPagesOfTheCartAndMemberCentreAreNotShownInTheBrowser() {
        // The cart's web address starts the native cart instead, and the browser finishes, leaving
        // one activity. The member-centre address closes the browser and starts nothing the host
        // tracks.
        host.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", server.url() + "/wap/shoppingCat/index"));
        assertTrue(host.top() instanceof ShoppingCartActivity);
        assertEquals("the browser closes", 1, host.activities().size());
        host.finishAll();

        host.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", server.url() + "/wap/ucenter.php"));
        assertNull(host.top());
    }

    @Test
    public void linksInTheBrowserOpenTheAppsOwnScreens() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", server.url() + "/shop/wap/pay_result?order_no=x"));
        WebView web = (WebView) waitFor("activity_webview_wv", 1);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // false lets the WebView load an ordinary page itself. The member centre is intercepted
        // (true) and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "/wap/other.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, server.url() + "/wap/ucenter.php"));
        assertEquals(1, host.activities().size());

        // A product link is intercepted, and the id query parameter becomes PRODUCT_ID. settle()
        // lets the new activity come up before top() is read.
        assertTrue(client.shouldOverrideUrlLoading(web, server.url() + "/wap.php?c=product&a=index&id=102&store_id=1451"));
        host.settle();
        assertTrue(host.top() instanceof ProductDetailsActivity);
        assertEquals("102", host.top().getIntent().getStringExtra("PRODUCT_ID"));
        host.back();

        // A pay link opens the order page with its id parameter as ORDER_NO. The extra &x=1 is
        // left out.
        assertTrue(client.shouldOverrideUrlLoading(web, server.url() + "/wap/pay.php?id=PIG20240101000000000001&x=1"));
        host.settle();
        assertTrue(host.top() instanceof OrderForGoodsActivity);
        assertEquals("PIG20240101000000000001", host.top().getIntent().getStringExtra("ORDER_NO"));
    }

    @Test
    public void aLoggedOutUserIsSentToLoginInsteadOfTheCart() {
        // isLogin is cleared after sign-in set it, so the product page sees a logged-out user. The
        // cart button then starts login in place of the details page, which leaves one activity.
        ConstantValues.isLogin = false;
        openProduct("102");
        tap("activity_product_details_shopCard");
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals(1, host.activities().size());
    }
}
