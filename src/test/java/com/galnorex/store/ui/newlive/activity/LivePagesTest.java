/*
 * Drives the pages around a live room (booking, finished, replay and share poster) through
 * ActivityHost against the stub back end, signed in as one viewer. Each test opens a page with a
 * live_id extra, taps views found by their id name, lets posted work run with settle, and then
 * reads texts, adapter counts or the host's log. The before step must run in full, since the after
 * step finishes everything opened on the shared host. Some tests leave static state behind, such
 * as the store id or the values that reach the poster.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.newlive.LiveViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The pages around a live room: booking, finished, replay and share poster. */
@RunWith(RobolectricTestRunner.class)
public class LivePagesTest {

    private ActivityHost host;

    @Before
    public void signIn() throws Exception {
        // The back end is set up before the viewer signs in, so the sign-in and every page opened
        // later talk to it.
        Backend.use();
        LiveViewer.signIn("openid_pages_1");
        host = new ActivityHost();
    }

    @After
    public void close() {
        host.finishAll();
    }

    /**
     * The live id goes in as a string extra under "live_id", which is the key each page here
     * reads.
     */
    private void open(Class<?> screen, String liveId) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("live_id", liveId));
    }

    private void tap(String id) {
        // The 1 asks for the first view whose id has this name.
        View view = host.view(id, 1);
        // Passing the id as the message makes a failure name the view that was missing.
        assertNotNull(id, view);
        Screen.tap(view);
        // Settling after the tap lets the work the tap posted finish before the next assertion
        // reads the screen.
        host.settle();
    }

    private String text(String id) {
        // A missing view gives a NullPointerException here rather than an assertion message.
        return ((TextView) host.view(id, 1)).getText().toString();
    }

    /** The grids lie below the screen's end, in a scroll view: read from the list itself. */
    private RecyclerView list(int id) {
        return host.top().findViewById(id);
    }

    @Test
    public void bookingPageShowsTheComingLiveAndFollowsItsAnchor() {
        open(LiveBookActivity.class, "1002");
        assertEquals("数码新品首发夜", text("tv_book_live_title"));
        // Live 1002 has four linked products, and each one is a row of the grid's adapter.
        assertEquals(4, list(R.id.rv_live_book_list).getAdapter().getItemCount());
        tap("btn_book_anchor_subscribe");
        // The first tap follows the anchor and the second unfollows, so the label goes back to its
        // first text.
        assertEquals("√ 已关注", text("btn_book_anchor_subscribe"));
        tap("btn_book_anchor_subscribe");
        assertEquals("+ 关注", text("btn_book_anchor_subscribe"));

        // the countdown to the start stops with the page
        TextView seconds = (TextView) host.view("tv_book_countdown_second", 1);
        // The seconds view is held before going back, because the closed page can no longer be
        // looked up through the host.
        host.back();
        String shown = seconds.getText().toString();
        // The clock moves on by about two and a half seconds, more than two ticks, and the text
        // must not change.
        host.settle(2500, 2500);
        assertEquals(shown, seconds.getText().toString());
    }

    @Test
    public void aProductsCartIconOpensItsBuySheet() {
        open(LiveBookActivity.class, "1002");
        // Adapter position 1 is the second product. Its view holder exists only once the grid has
        // laid that row out.
        host.click(list(R.id.rv_live_book_list).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.btn_live_shopping_cart));
        assertEquals("智能手环 心率监测", text("alert_dialog_shopping_name"));
        tap("alert_dialog_shopping_addCard");
        assertTrue(host.log.contains("[toast] 成功加入购物车"));
    }

    @Test
    public void storeRedirectStillFillsTheLinkedProducts() {
        // The store id is a shared static. It is set to another store first so the test can show
        // that opening the page switches it.
        ConstantValues.StoreId = "1";
        open(LiveBookActivity.class, "1002");
        // Opening live 1002 moves the global store id to that live's store, and the product grid
        // still fills with the four products.
        assertEquals("1451", ConstantValues.StoreId);
        assertEquals(4, list(R.id.rv_live_book_list).getAdapter().getItemCount());
    }

    @Test
    public void finishedPageFollowsAndPlaysAProductsReplay() {
        open(LiveFinishActivity.class, "1003");
        assertEquals("春季家居焕新", text("tv_finish_live_title"));
        RecyclerView products = list(R.id.rv_live_finish_pro_list);
        assertEquals(3, products.getAdapter().getItemCount());

        // Product 0's video button opens the replay page for that product.
        host.click(products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_live_pro_video));
        assertTrue(host.top() instanceof LiveVideoActivity);
        assertEquals("小美", text("tv_video_nickname"));
        assertEquals("3", text("tv_video_pro_count"));
        tap("btn_video_pro_show");
        // The product sheet is searched across all windows, so its three names count even though
        // they sit outside the activity's own view tree.
        assertEquals(3, Screen.find(host.windows(), "tv_show_pro_name").size());
        // Clicking the sheet's backdrop closes it before the follow button is tapped.
        host.click(host.view("ll_live_prolist", 1));
        tap("btn_video_subscribe_anchor");
        // On the replay page the follow button goes away once tapped, rather than changing its
        // label.
        assertNull(host.view("btn_video_subscribe_anchor", 1));
        tap("btn_video_close");

        assertTrue(host.top() instanceof LiveFinishActivity);
        // Once the replay is closed, the finished page is on top again. One tap on its own button
        // shows the followed label.
        tap("btn_finish_live_anchor_subscribe");
        assertEquals("√ 已关注", text("btn_finish_live_anchor_subscribe"));
    }

    @Test
    public void sharePosterOfALiveAndOfTheStore() {
        // the live's details reach the poster through LiveController's statics
        open(LiveBookActivity.class, "1002");
        // The booking page must already be open so that live 1002's details are in place when the
        // poster asks for them by path and id.
        host.start(new Intent(RuntimeEnvironment.getApplication(), SharePosterActivity.class)
                .putExtra(SharePosterActivity.path_TAG, "pages/LIVEVIDEO/pages/liveVideo/liveVideoDetail")
                .putExtra(SharePosterActivity.id_TAG, "1002").putExtra("shareType", ""));
        assertEquals("阿杰", text("tv_user_name3"));
        assertEquals("数码新品首发夜", ((TextView) host.top().findViewById(R.id.tv_live_title)).getText().toString());
        tap("btn_save_pic");
        assertTrue(host.log.contains("[toast] 保存成功"));
        host.back();

        // Without extras, the poster shows the store and its products instead of a live.
        host.start(new Intent(RuntimeEnvironment.getApplication(), SharePosterActivity.class));
        assertEquals("小明", text("tv_user_name1"));
        assertNotNull(host.view("iv_product_icon1", 1));
    }
}
