/*
 * Runs live room 1001 as a viewer would see it, with one freshly signed-in viewer per test and a
 * fixed screen size. Each test calls enter, which starts the stub back end, signs in and opens the
 * room. It then taps views by id name and ordinal, pushes group messages with LiveViewer.push to
 * act as other users or the back end, and reads texts, view tags, toasts and the host log. The
 * after step relies on enter having set the host. Most tests first close the lottery sign-up
 * dialog that appears on entry.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.newlive.LiveViewer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live room 1001 (on air, group live_group_1001), entered as the live list enters it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class LiveWatchActivityTest {

    /**
     * The instant-message group of room 1001. Pushes to it reach the open room.
     */
    private static final String GROUP = "live_group_1001";
    private ActivityHost host;

    /**
     * Each test must call this before anything else, because the host field is set only here and
     * the after step uses it.
     */
    private String enter(String openid) throws Exception {
        Backend.use();
        String uid = LiveViewer.signIn(openid);
        host = new ActivityHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class)
                .putExtra("live_id", "1001").putExtra("cover_img", ""));
        return uid;
    }

    @After
    public void close() {
        host.finishAll();
    }

    /**
     * n is the ordinal of the view with that id name, counted from 1. For example,
     * ("tv_live_comment", 3) is the third comment row.
     */
    private void tap(String id, int n) {
        View view = host.view(id, n);
        assertNotNull(id, view);
        Screen.tap(view);
        host.settle();
    }

    private String text(String id, int n) {
        return ((TextView) host.view(id, n)).getText().toString();
    }

    private boolean shown(String id) {
        return host.view(id, 1) != null;
    }

    private boolean toast(String text) {
        // Toasts reach the host log as lines beginning with "[toast] ".
        return host.log.contains("[toast] " + text);
    }

    @Test
    public void chatOfTheRoomShowsAndTheViewerSpeaks() throws Exception {
        enter("openid_watch_chat");
        assertEquals("小美", text("tv_live_nickname", 1));
        assertTrue(host.view("tv_send_msg", 1).isEnabled());

        LiveViewer.push(GROUP, "live_other", "主播好", null);
        host.settle();
        // The pushed message lands in the second comment row, so one row is already filled when
        // the viewer enters.
        assertTrue(text("tv_live_comment", 2).endsWith("主播好"));

        // the input bar rises with the soft keyboard; an empty send sends nothing
        host.click(host.view("dialog_live_lottery_start", 1));
        assertFalse(shown("ll_edit_send"));
        tap("tv_send_msg", 1);
        tap("btn_live_commt_send", 1);
        // Sending the empty field adds no row, so there is still no third comment.
        assertNull(host.view("tv_live_comment", 3));
        Screen.field(host.view("et_live_comment", 1)).setText("有优惠吗");
        tap("btn_live_commt_send", 1);
        assertEquals("his nickname from the back end's IM account", "小明 有优惠吗", text("tv_live_comment", 3));
        // After a real send, the input bar is hidden again.
        assertFalse("the bar goes with the keyboard", shown("ll_edit_send"));
    }

    @Test
    public void likesCouponsProductsAndClearScreen() throws Exception {
        enter("openid_watch_coupon");
        host.click(host.view("dialog_live_lottery_start", 1));
        // The like count is kept as an Integer in the view's tag, so the test reads it from there
        // and not from the text.
        int likes = (int) host.view("tv_live_zan_count", 1).getTag();
        tap("btn_live_zan", 1);
        // One tap on the like button raises the tag by exactly one.
        assertEquals(likes + 1, (int) host.view("tv_live_zan_count", 1).getTag());

        // a limit coupon that is not granted leaves the room's other coupons to claim
        LiveViewer.push(GROUP, "live_backend", null, "{\"type\":\"grant_limit_product\",\"grant_status\":\"0\"}");
        tap("btn_get_coupon", 1);
        tap("tv_live_coupon_name", 1);
        assertEquals("10.00", text("tv_dialog_coupon_face", 1));
        tap("btn_dialog_coupon_receive", 1);
        tap("tv_live_coupon_name", 1);
        // A second claim of the same coupon gets the already-claimed toast instead of a second
        // grant.
        assertTrue(toast("您已领取过该优惠券"));

        tap("btn_live_pro_show", 1);
        // The sheet header shows all four of the room's products.
        assertEquals("全部商品(4)", text("tv_living_pro_count", 1));
        tap("tv_show_pro_name", 2);
        assertTrue(host.top() instanceof GoodsActivity);
        host.back();
        // Tapping the product sheet's backdrop closes it once the goods page is left.
        host.click(host.view("ll_live_prolist", 1));

        // The clear-screen button toggles. The first tap hides the room's overlay with the anchor
        // nickname, and the second shows it again.
        tap("btn_clear_secreen", 1);
        assertNull(host.view("tv_live_nickname", 1));
        tap("btn_clear_secreen", 1);
        assertTrue(shown("tv_live_nickname"));
    }

    @Test
    public void theServersLotteryOpensToTheViewerAndItsWinnerGivesAnAddress() throws Exception {
        // the room's lottery 51, drawn eight seconds after the server starts
        JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(StubServer.DEFAULT_SEED)),
                StandardCharsets.UTF_8), JsonObject.class);
        seed.getAsJsonObject("live").getAsJsonArray("lives").get(0).getAsJsonObject().getAsJsonArray("draws")
                .get(0).getAsJsonObject().addProperty("ends_in", 8);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The stub server reads the seed path from this property while enter starts it. Clearing
        // it in the finally block lets later tests use the default seed.
        System.setProperty("stub.seed", file.toString());
        try {
            enter("openid_lottery_winner");
        } finally {
            System.clearProperty("stub.seed");
        }
        tap("btn_dialog_lottery_sign_up", 1);
        assertTrue(toast("报名成功"));
        // Signing up closes the sign-up dialog.
        assertNull(host.view("dialog_live_lottery_start", 1));

        // The test polls for up to 20 seconds of real time, settling each round, because the draw
        // happens on the server's clock.
        long end = System.currentTimeMillis() + 20000;
        while (host.view("dialog_live_lottery_win", 1) == null && System.currentTimeMillis() < end) {
            host.settle();
        }
        assertNotNull("the only participant wins", host.view("dialog_live_lottery_win", 1));
        tap("btn_win_lottery_address", 1);
        Screen.field(host.view("et_tv_lottery_win_address_phone", 1)).setText("13800000002");
        Screen.field(host.view("et_tv_lottery_win_address_addr", 1)).setText("深圳市南山区科技园1号");
        Screen.field(host.view("et_et_tv_lottery_win_postal_code", 1)).setText("518000");
        // The address form takes a phone, an address and a postal code. Submitting it toasts and
        // closes the address dialog.
        tap("btn_win_lottery_address_sure", 1);
        assertTrue(toast("提交成功"));
        assertNull(host.view("dialog_live_lottery_win_address", 1));
    }

    @Test
    public void aProductSlotOpensTheBuySheetOfItsProduct() throws Exception {
        enter("openid_watch_buy");
        // the open lottery's sign-up, shown as the viewer enters, closes when its backdrop is tapped
        host.click(host.view("dialog_live_lottery_start", 1));
        // The second product slot opens the buy sheet for that slot's product.
        tap("rl_intro_pro2", 1);
        assertEquals("无线蓝牙耳机 降噪版", text("alert_dialog_shopping_name", 1));
        tap("alert_dialog_shopping_buy", 1);
        // Buying starts the order page, which the host records in its log.
        assertTrue(host.log.contains("[started OrderForGoodsActivity]"));
    }

    @Test
    public void theBuySheetsHeaderOpensTheProductsPageWithItsPictureAndPoster() throws Exception {
        enter("openid_watch_page");
        host.click(host.view("dialog_live_lottery_start", 1));
        tap("rl_intro_pro2", 1);
        tap("btn_rl_go_pro_detail", 1);
        assertTrue(host.top() instanceof ProductDetailsActivity);
        // The product page's title and its banner both come from the product chosen in the buy
        // sheet.
        assertEquals("无线蓝牙耳机 降噪版", text("webview_title_text", 1));
        assertTrue("its list picture", shown("product_banner"));
        tap("iv_share", 1);
        assertEquals("无线蓝牙耳机 降噪版", text("tv_produce_name", 1));
    }

    @Test
    public void endOfTheLiveOpensTheFinishedPage() throws Exception {
        enter("openid_watch_end");
        // A live_status message with status 1 from the back end ends the live, and the room opens
        // the finished page.
        LiveViewer.push(GROUP, "live_backend", null, "{\"type\":\"live_status\",\"status\":1}");
        host.settle();
        assertTrue(host.top() instanceof LiveFinishActivity);
        assertEquals("夏日护肤好物专场", text("tv_finish_live_title", 1));
        // The loop goes back until no finished page is on top, however many were stacked.
        while (host.top() instanceof LiveFinishActivity) {
            host.back();
        }
    }
}
