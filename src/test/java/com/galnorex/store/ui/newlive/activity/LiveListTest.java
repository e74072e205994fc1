/*
 * Drives the list of lives from two entry points: the live tab reached after a logged-in start of
 * the main screen, and LiveManagerActivity opened for a viewer signed in with an openid. Tests
 * count the status views in every window to see what search finds, and tap them to see which
 * screen each live's state opens. Setup clears isLogin, openid and the push side's ticket, so each
 * test begins signed out of the live shop.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.newlive.LiveViewer;
import com.galnorex.store.ui.newpushlive.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live list: the live tab of MainActivity and the standalone LiveManagerActivity. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    private ActivityHost host;

    @Before
    public void start() throws Exception {
        Backend.use();
        ConstantValues.isLogin = false;
        ConstantValues.openid = "";
        Constant.ticket = null;
        host = new ActivityHost();
    }

    @After
    public void close() {
        host.finishAll();
    }

    /**
     * Unlike the mall tests' tap, it does not wait: the view must already be there, and a missing
     * one fails with its id.
     */
    private void tap(String id, int n) {
        View view = host.view(id, n);
        assertNotNull(id, view);
        Screen.tap(view);
        host.settle();
    }

    /**
     * Counts status views across all windows, one for each listed live.
     */
    private int titles() {
        return Screen.find(host.windows(), "tv_livelist_status").size();
    }

    /** The member, whose WeChat the live shop takes, opens the live tab. */
    private void openLiveTab() {
        // Starts the main screen logged in as this member. The first live-tab tap leads through
        // confirm and the rebate tab, so btn_live is tapped again to come back to the list.
        host.startLoggedIn("13800000001", "abc12345");
        tap("btn_live", 1);
        tap("btn_confirm", 1);
        tap("btn_rebate", 1);
        tap("btn_live", 1);
    }

    @Test
    public void liveTabOpensEachLiveByItsState() {
        openLiveTab();
        // Three lives open three different screens: watch, booking and finished.
        assertEquals(3, titles());

        tap("tv_livelist_status", 1);
        assertTrue(host.top() instanceof LiveWatchActivity);
        host.click(host.view("dialog_live_lottery_start", 1));
        tap("btn_live_clos", 1);
        tap("tv_livelist_status", 2);
        assertTrue(host.top() instanceof LiveBookActivity);
        tap("btn_book_back", 1);
        tap("tv_livelist_status", 3);
        assertTrue(host.top() instanceof LiveFinishActivity);
        tap("btn_finish_live_back", 1);

        // search by the anchor's name, then the one-column view
        Screen.field(host.view("et_search", 1)).setText("阿杰");
        tap("btn_go_search", 1);
        assertEquals(1, titles());
        assertEquals("数码新品首发夜", ((TextView) host.view("tv_livelist_title", 1)).getText().toString());
        Screen.field(host.view("et_search", 1)).setText("无此直播");
        tap("btn_go_search", 1);
        // A query that matches nothing leaves no rows. btn_view then changes the grid to a
        // non-grid layout.
        assertEquals(0, titles());
        tap("btn_view", 1);
        assertFalse(((RecyclerView) host.view("rv", 1)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void liveTabsEntryLogsTheAnchorInAndOpensItsLiveManager() {
        openLiveTab();
        tap("webview_title_right_text", 1);
        // This is the push-side LiveManagerActivity, written with its full name because a class
        // with the same simple name exists in this package.
        assertTrue(host.top() instanceof com.galnorex.store.ui.newpushlive.activity.LiveManagerActivity);
        assertEquals("坚果年货节", ((TextView) host.view("tv_anchor_live_title", 1)).getText().toString());
    }

    @Test
    public void standaloneListSearchesAndSwitchesItsView() throws Exception {
        // The standalone list needs a viewer signed in with an openid, not a main-screen login.
        LiveViewer.signIn("openid_list_1");
        host.start(new Intent(RuntimeEnvironment.getApplication(), LiveManagerActivity.class));
        assertEquals(3, titles());
        Screen.field(host.view("et_search", 1)).setText("春季");
        tap("btn_go_search", 1);
        assertEquals(1, titles());
        tap("btn_view", 1);
        assertFalse(((RecyclerView) host.view("rv", 1)).getLayoutManager() instanceof GridLayoutManager);
        assertEquals("春季家居焕新", ((TextView) host.view("tv_live_title", 1)).getText().toString());
        tap("tv_status", 1);
        assertTrue(host.top() instanceof LiveFinishActivity);
        host.back();
        Screen.field(host.view("et_search", 1)).setText("无此直播");
        tap("btn_go_search", 1);
        // After a search that matches nothing, no status view is left.
        assertNull(host.view("tv_status", 1));
    }
}
