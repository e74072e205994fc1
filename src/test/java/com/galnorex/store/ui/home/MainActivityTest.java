/*
 * Drives MainActivity from the launcher intent through its bottom tabs, the login they require,
 * and the store WebView's back handling. launch starts each test logged out. logIn walks the cart
 * tab through LoginActivity with a password. page reports which pager page is showing. WebView
 * history and page titles are injected through Robolectric shadows, and pressBack and title settle
 * the host after each event so the asserts see the result.
 */
package com.galnorex.store.ui.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityHost host;

    @Before
    public void launch() throws Exception {
        Backend.use();
        // the live-shop login lives in process-wide statics
        ConstantValues.isLogin = false;
        ConstantValues.openid = "";
        host = new ActivityHost();
        // The launcher intent opens whatever activity the app declares for launch; the first test
        // checks that this is MainActivity.
        host.start(host.launcherIntent());
    }

    @After
    public void close() {
        host.finishAll();
    }

    private int page() {
        // The tab tests below assert these pager pages: 0 store, 1 cart, 2 rebate, 3 user, 4 live.
        return ((ViewPager) host.view("vp_main", 1)).getCurrentItem();
    }

    private void tap(String id) {
        host.click(host.view(id, 1));
    }

    private void logIn() {
        // The cart tab is used as the way in because it demands a login. After a successful
        // password login the app must be back on MainActivity.
        tap("btn_cart");
        assertTrue(host.top() instanceof LoginActivity);
        // The phone and password fields are filled only after tv_password is tapped.
        tap("tv_password");
        Screen.field(host.view("te_phone", 1)).setText("13800000001");
        Screen.field(host.view("te_ps", 1)).setText("abc12345");
        tap("btn_login");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void opensOnTheStoreTabWithItsWebPage() {
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(host.view("btn_store", 1).isSelected());
        assertEquals(0, page());
        WebView store = Screen.inside(host.view("fl_store", 1), WebView.class);
        assertNotNull(store);
        // The URL is also the failure message, so a wrong page reports which one loaded; only its
        // path suffix is compared.
        assertTrue(store.getUrl(), store.getUrl().endsWith("/h5/index.html"));
    }

    @Test
    public void cartUserAndRebateTabsAskForALoginFirst() {
        tap("btn_user");
        assertTrue(host.top() instanceof LoginActivity);
        // Leaving the login screen without logging in must keep the pager on the store page.
        host.back();
        assertEquals(0, page());

        logIn();
        // Once logged in, each tab switches the pager directly instead of opening LoginActivity.
        tap("btn_cart");
        assertEquals(1, page());
        tap("btn_rebate");
        assertEquals(2, page());
        assertNotNull("the earn-money tab shows its sub-tabs", host.view("tv_ad", 1));
        tap("btn_user");
        assertEquals(3, page());
        tap("btn_store");
        assertEquals(0, page());
    }

    @Test
    public void liveTabOpensOnceTheWechatAccountReachesTheLiveShop() {
        logIn();
        tap("btn_live");
        // no WeChat yet: the app asks to authorise it
        tap("btn_confirm");
        // the earn-money tab hands the WeChat profile to the live shop, which logs in
        tap("btn_rebate");
        // isLogin was set false in launch, so finding it true here shows the rebate tab completed
        // the live-shop login.
        assertTrue(ConstantValues.isLogin);
        tap("btn_live");
        assertEquals(4, page());
        assertTrue(host.view("btn_live", 1).isSelected());
        assertNotNull("the live list shows the seeded lives", host.view("tv_livelist_title", 1));
    }

    /** The device's back key, through the activity's key handling. */
    private void pressBack() {
        // Both the down and the up event are sent, as a real key press delivers them, so the
        // activity's own key handling sees a complete press.
        Activity top = host.top();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
    }

    @Test
    public void theBackKeyGoesBackInTheStorePageBeforeLeavingTheApp() {
        WebView store = Screen.inside(host.view("fl_store", 1), WebView.class);
        String home = store.getUrl();
        // a page the store page opened: the renderer is not run, so its history is set here
        shadowOf(store).pushEntryToHistory(home);
        shadowOf(store).pushEntryToHistory(home.replace("index.html", "cart.html"));
        // With index.html then cart.html in the history, one back must step the WebView back to
        // index.html while MainActivity stays. A second back, with no history left, must close the
        // app, leaving host.top() null.
        pressBack();
        assertEquals(home, store.getUrl());
        assertTrue(host.top() instanceof MainActivity);
        pressBack();
        assertNull(host.top());
    }

    private void title(WebView page, String title) {
        // Calls the chrome client the activity installed on the WebView, as the WebView would when
        // a page reports its title, so the activity's title handling runs.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, title);
        host.settle();
    }

    @Test
    public void aDeeperStorePageHasABackButtonInsteadOfTheTabs() {
        WebView store = Screen.inside(host.view("fl_store", 1), WebView.class);
        String home = store.getUrl();
        shadowOf(store).pushEntryToHistory(home);
        shadowOf(store).pushEntryToHistory(home.replace("index.html", "cart.html"));
        // With history to go back to and a title other than the home page's, the asserts expect a
        // title bar showing that title in place of the tab bar.
        title(store, "商品详情");
        assertEquals("商品详情", ((android.widget.TextView) host.view("tv_title", 1)).getText().toString());
        assertNull(host.view("btn_store", 1));

        // rl_back steps the WebView back to the home URL. The home page's title must then bring
        // the tabs back and remove the back button.
        tap("rl_back");
        assertEquals(home, store.getUrl());
        title(store, "首页");
        assertNull(host.view("rl_back", 1));
        assertNotNull(host.view("btn_store", 1));
    }
}
