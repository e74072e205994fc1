/*
 * Robolectric tests that drive the anchor's live screens against the stub backend. Most tests
 * first log in as the anchor through the live list's controller and wait until the static ticket
 * is set. They then open a screen with an Intent carrying string extras, tap views found by id
 * name or by visible text, and check the shown texts, the top activity, toast entries in the
 * host's log, and the stub server's heartbeat count. setUp resets the static fields that the
 * screens read (ticket, store id, openid, the anchor flag and the cached live detail), so one
 * test's login or detail does not carry into the next. close finishes every activity the host
 * started.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.content.Intent;
import android.Manifest;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.ui.newpushlive.Constant;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.entiy.live.BeautyManager;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The anchor's screens, opened with the extras their callers pass, after the anchor login
 * of the live list's controller.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorScreensTest {

    /**
     * Starts activities, finds views by id name and settles pending work; a new one is made for
     * each test.
     */
    private ActivityHost host;
    /**
     * Kept so a test can ask the stub's anchor API how many heartbeats reached it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        // anchorLogin waits for the ticket to become non-null, so the ticket must start as null or
        // that wait would pass at once.
        Constant.ticket = null;
        // The login test checks that the store id is still "1451" after the anchor login.
        Constant.StoreId = "1451";
        Constant.openid = null;
        ConstantValues.isAnchor = true;
        // The cached live detail is static, so it is cleared to keep an earlier test's detail off
        // the data screen.
        LiveDataActivity.liveDetail = null;
        host = new ActivityHost();
        // the anchor allows the camera and the microphone the push room asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void close() {
        host.finishAll();
    }

    /**
     * The login answers asynchronously, so Backend.await polls until the ticket arrives. This is
     * the newlive controller; the tests that add, start or finish a live use the newpushlive
     * controller by its full name.
     */
    private void anchorLogin() throws Exception {
        new LiveController().loginInterface();
        Backend.await(() -> Constant.ticket != null);
    }

    /**
     * Extras are read in key and value pairs, so open(X, "liveId", "302") puts one extra; an odd
     * count throws at extras[i + 1].
     */
    private void open(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        host.start(intent);
    }

    private void tap(String id) {
        tap(id, 1);
    }

    /**
     * n is handed to host.view to choose among views that share the id; the tag and product tests
     * pass 2 to reach a second entry.
     */
    private void tap(String id, int n) {
        View view = host.view(id, n);
        // A missing id fails here with its name, instead of failing inside Screen.tap.
        assertNotNull("no " + id, view);
        Screen.tap(view);
        // Settling after each tap lets posted work and backend replies land before the next lookup
        // or assertion.
        host.settle();
    }

    /**
     * A missing view gives a NullPointerException, and a view that is not a TextView gives a
     * ClassCastException.
     */
    private String text(String id) {
        return ((TextView) host.view(id, 1)).getText().toString();
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE, together with its children, and
     * returns the first TextView whose whole text equals the given text. "8800" therefore does not
     * match "8800人".
     */
    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Screen.withText searches every window, dialogs included, and the first match is tapped.
     */
    private void tapText(String text) {
        List<View> found = Screen.withText(host.windows(), text);
        assertFalse("no " + text, found.isEmpty());
        Screen.tap(found.get(0));
        host.settle();
    }

    /**
     * Toasts show up in the host log as entries such as "[toast] 直播标题不能为空", and only an exact
     * entry counts.
     */
    private boolean logged(String entry) {
        return host.log.contains(entry);
    }

    @Test
    public void withoutTheAnchorLoginTheManagerSendsToLogin() {
        // No login has run, so the ticket is still null from setUp.
        open(LiveManagerActivity.class);
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void anchorLoginListsTheUpcomingLiveWithItsCountdown() throws Exception {
        anchorLogin();
        assertEquals("1451", Constant.StoreId);
        open(LiveManagerActivity.class);
        assertEquals("坚果年货节", text("tv_anchor_live_title"));
        // The countdown is four colon-separated numbers, for example "1:02:03:04".
        assertTrue(text("tv_anchor_live_countdown").matches("\\d+:\\d+:\\d+:\\d+"));
        tap("btn_anchor_go_liveroom");
        assertTrue(host.top() instanceof LivePushActivity);
        // The room is opened with the live's id and the anchor's id as string extras.
        assertEquals("302", host.top().getIntent().getStringExtra("liveId"));
        assertEquals("9001", host.top().getIntent().getStringExtra("anchor_id"));
        assertEquals("小美主播", text("tv_live_nickname"));
    }

    @Test
    public void historyRowOpensTheLiveData() throws Exception {
        anchorLogin();
        open(LiveManagerActivity.class);
        // The history tab is reached by its label, not by an id.
        tapText("历史直播");
        assertEquals("已结束", text("tv_status"));
        tap("tv_live_title");
        assertTrue(host.top() instanceof LiveDataActivity);
        assertEquals("春季上新专场", text("tv_lived_title"));
        assertNotNull(byText(host.view("rv_hudong", 1), "8800"));
        // 支付订单 is the number of paid orders, 支付金额 the money
        RecyclerView products = (RecyclerView) host.view("rv_tuijian", 1);
        // The RecyclerView binds only rows on screen, so the fifth row is scrolled into view and
        // settled before its texts are searched.
        products.scrollToPosition(4);
        host.settle();
        assertNotNull(byText(products, "37"));
        assertNotNull(byText(products, "3588.00"));
    }

    @Test
    public void createdLiveWithTagAssistantAndProductIsListed() throws Exception {
        anchorLogin();
        open(LiveCreateActivity.class);
        assertEquals("小美主播", text("tv_cl_anchor_name"));
        Screen.field(host.view("et_cl_live_title", 1)).setText("周五专场");
        tap("btn_cl_show_date");
        // The first NumberPicker input field found sits inside the year wheel, so its parent is
        // that wheel.
        NumberPicker year = (NumberPicker) host.view("numberpicker_input", 1).getParent();
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // NumberPicker.setValue does not call the change listener, so the listener is called by
        // hand with the old and new year, as a user's turn would.
        year.setValue(next);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, next - 1, next);
        tapText("确定");
        // Next year is used so that the start time is in the future.
        assertTrue(text("tv_cl_live_start_time").startsWith(next + "-"));

        tap("btn_cl_add_assistant");
        tap("tv_assistant_name", 1);
        tap("btn_dialog_cl_assistant_sure");
        assertEquals("助理阿青", text("tv_cl_live_assistant_name"));
        tap("btn_cl_choose_tag");
        // The tag button lists the chosen tags, each one followed by a comma.
        tap("tv_live_tag_name", 2);
        assertEquals("美妆,", text("btn_cl_choose_tag"));

        tap("btn_cl_add_pro");
        assertTrue(host.top() instanceof LiveAssistantAddProActivity);
        // The first product is checked, and the add button returns to the create screen with that
        // product listed.
        tap("tv_assistant_add_pro_check", 1);
        tap("btn_assistant_add_some_pro");
        assertTrue(host.top() instanceof LiveCreateActivity);
        assertEquals("纯棉短袖T恤", text("tv_assistant_add_pro_name"));

        tap("btn_cl_confirm");
        // After a confirm the create screen is gone; the top is either empty or some other screen.
        assertTrue(host.top() == null || !(host.top() instanceof LiveCreateActivity));
        open(LiveManagerActivity.class);
        View list = host.view("rv", 1);
        assertNotNull(byText(list, "周五专场"));
    }

    @Test
    public void theUpcomingListTakesANewLiveWhileItIsShown() throws Exception {
        anchorLogin();
        open(LiveManagerActivity.class);
        String nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-06-01 20:00";
        // The live is added while the manager is on top, with a start time next year. Both
        // callbacks are empty because the test checks only the list on screen.
        new com.galnorex.store.ui.newpushlive.controller.LiveController().addLive("晚间加场", "", nextYear, "", "", "", "1", new IService.ILiveDetail() {
            @Override
            public void onSuccess(LiveDetailBean detail) {
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
        host.settle();
        assertTrue(host.top() instanceof LiveManagerActivity);
        assertNotNull("the created live is listed without leaving the screen", byText(host.view("rv", 1), "晚间加场"));
    }

    @Test
    public void withNoUpcomingLiveTheManagerOffersToCreateOne() throws Exception {
        anchorLogin();
        // the anchor's one upcoming live (302) is started and ended
        com.galnorex.store.ui.newpushlive.controller.LiveController lives = new com.galnorex.store.ui.newpushlive.controller.LiveController();
        // Holds "ended" on success or the backend's error message, so the wait ends on either
        // outcome.
        AtomicReference<String> ended = new AtomicReference<>();
        IService.ILiveTip tip = new IService.ILiveTip() {
            @Override
            public void onSuccess(String msg) {
                ended.set("ended");
            }

            @Override
            public void onFailure(String errMsg) {
                ended.set(errMsg);
            }
        };
        lives.startLive("302", new IService.IStartLive() {
            @Override
            public void onSuccess(LiveDetailBean liveDetailBean, BeautyManager manager) {
                // The finish is sent only after the start succeeds; a failed start records its
                // error instead.
                lives.finishLive("302", tip);
            }

            @Override
            public void onFailure(String errMsg) {
                ended.set(errMsg);
            }
        });
        Backend.await(() -> ended.get() != null);
        assertEquals("ended", ended.get());
        open(LiveManagerActivity.class);
        tap("btn_go_create_live");
        assertTrue(host.top() instanceof LiveCreateActivity);
    }

    @Test
    public void createRefusesAMissingTitleOrTime() throws Exception {
        anchorLogin();
        open(LiveCreateActivity.class);
        // An empty title is refused first; once a title is set, a missing start time is refused.
        // The screen stays open after both.
        tap("btn_cl_confirm");
        assertTrue(logged("[toast] 直播标题不能为空"));
        Screen.field(host.view("et_cl_live_title", 1)).setText("周五专场");
        tap("btn_cl_confirm");
        assertTrue(logged("[toast] 请选择开播时间"));
        assertTrue(host.top() instanceof LiveCreateActivity);
    }

    @Test
    public void assistantShowsAStoreProductAndStartsItsFlashSale() throws Exception {
        anchorLogin();
        open(LiveAssistantActivity.class, "liveId", "302");
        tap("btn_assistant_pro_store");
        assertEquals("手工坚果礼盒", text("tv_assistant_store_pro_name"));
        // Puts the store product on the shelf, and the on-shelf tab then lists it.
        tap("btn_tv_assistant_store_show");
        tap("btn_assistant_pro_show");
        assertEquals("手工坚果礼盒", text("tv_assistant_show_pro_name"));
        tap("btn_assistant_show_pro_change_price");
        // The flash-sale price is entered as "66" and is shown with two decimals as "￥66.00"; the
        // button then turns into the end-of-sale action.
        Screen.field(host.view("et_change_pro_price", 1)).setText("66");
        tap("btn_change_pro_start");
        assertTrue(logged("[toast] 秒杀价已生效"));
        assertEquals("￥66.00", text("tv_assistant_show_pro_price"));
        assertEquals("结束秒杀", text("btn_assistant_show_pro_change_price"));
    }

    @Test
    public void aStockEditOnTheStoreTabActsOnThatTabsProduct() throws Exception {
        anchorLogin();
        open(LiveAssistantActivity.class, "liveId", "302");
        tap("btn_assistant_pro_store");
        tap("btn_tv_assistant_store_show");
        // The second product on the add page is checked and added, then back returns to the
        // assistant screen.
        tap("btn_assistant_add_pro");
        tap("tv_assistant_add_pro_check", 2);
        tap("btn_assistant_add_some_pro");
        host.back();
        // the on-shelf tab holds the nut box, the store tab the nut box and the face cream
        tap("btn_assistant_pro_show");
        tap("btn_assistant_pro_store");
        // Every row has its own button with the same id, so the button is taken from the second
        // row itself.
        host.click(row(1).findViewById(R.id.btn_tv_assistant_store_set_quantity));
        // The dialog shows the total stock of the product in that row.
        assertEquals("总库存：50", text("tv_change_quantity_all"));
        Screen.field(host.view("et_change_quantity", 1)).setText("20");
        tap("btn_change_quantity_start");
        // The edited second row is put on the shelf. The on-shelf tab then shows the edited stock
        // of 20 for it, while the first row keeps 300.
        host.click(row(1).findViewById(R.id.btn_tv_assistant_store_show));
        tap("btn_assistant_pro_show");
        assertEquals("可售量：300", ((TextView) row(0).findViewById(R.id.tv_assistant_show_pro_can_sale)).getText().toString());
        assertEquals("可售量：20", ((TextView) row(1).findViewById(R.id.tv_assistant_show_pro_can_sale)).getText().toString());
    }

    /** The row at that place of the product list, scrolled onto the screen. */
    private View row(int position) {
        RecyclerView list = (RecyclerView) host.view("rv", 1);
        list.scrollToPosition(position);
        host.settle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the list is scrolled and settled first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addProductPageAddsTheCheckedProductToTheLive() throws Exception {
        anchorLogin();
        open(LiveAssistantAddProActivity.class, "liveId", "302");
        assertEquals("纯棉短袖T恤", text("tv_assistant_add_pro_name"));
        tap("tv_assistant_add_pro_check", 1);
        // The button counts the checked products in full-width brackets.
        assertEquals("确定（1）", text("btn_assistant_add_some_pro"));
        tap("btn_assistant_add_some_pro");
        assertTrue(logged("[toast] 已添加1件商品"));
        // The added product leaves the list, so the next product becomes the first name shown.
        assertEquals("保湿面霜50g", text("tv_assistant_add_pro_name"));
    }

    @Test
    public void pushStartIsRefusedWithTheLicenceMessageAndNoHeartbeat() throws Exception {
        anchorLogin();
        open(LivePushActivity.class, "liveId", "302", "anchor_id", "9001");
        tap("btn_live_start");
        assertEquals("是否开播？", text("tv_live_dialog_text"));
        tap("btn_live_dialog_confirm");
        // alertTitle and button1 are the platform AlertDialog's title and positive button.
        assertEquals("推流失败", text("alertTitle"));
        assertNotNull(host.view("button1", 1));
        assertFalse(Screen.withText(host.windows(), "License 校验失败 详情请点击[License 使用指南]").isEmpty());
        tap("button1");
        assertEquals("开播", text("btn_live_start"));
        // The pause gives any heartbeat timer time to reach the stub server before the count of
        // zero is checked.
        Thread.sleep(300);
        assertEquals(0, server.anchorApi.heartbeats("302"));
        // the anchor may try again, with the camera's preview back
        assertTrue(host.view("btn_live_dialog_confirm", 1).isEnabled());
        // The start dialog's confirm is tapped again, and the pusher view is visible once more.
        tap("btn_live_dialog_confirm");
        assertEquals(View.VISIBLE, host.view("pusher_view", 1).getVisibility());
    }

    @Test
    public void beautyChosenInTheRoomIsSavedForTheNextVisit() throws Exception {
        anchorLogin();
        open(LivePushActivity.class, "liveId", "302", "anchor_id", "9001");
        tap("btn_live_set_beauty");
        tap("btn_kind_ziran");
        tap("btn_live_beauty_close");
        // Closing every screen makes the second open a new visit, which can only show the choice
        // if it was saved.
        host.finishAll();
        open(LivePushActivity.class, "liveId", "302", "anchor_id", "9001");
        // The chosen beauty style's label is tinted menu_blue.
        int blue = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.menu_blue);
        assertEquals(blue, ((TextView) host.top().findViewById(R.id.tv_kind_ziran)).getCurrentTextColor());
    }

    @Test
    public void productPopupOfTheRoomPutsAStoreProductOnTheShelf() throws Exception {
        anchorLogin();
        open(LivePushActivity.class, "liveId", "302", "anchor_id", "9001");
        tap("btn_live_pro");
        // The room's product popup starts with the empty tip.
        assertNotNull(host.view("tv_empty_tip", 1));
        tap("btn_push_pro_store");
        tap("btn_tv_assistant_store_show");
        tap("btn_push_pro_show");
        assertEquals("手工坚果礼盒", text("tv_assistant_show_pro_name"));
        // The add button inside the popup opens the add list, whose first product is the T-shirt.
        tap("iv_btn_live_pro_add");
        assertEquals("纯棉短袖T恤", text("tv_assistant_add_pro_name"));
    }
}
