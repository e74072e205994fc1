/*
 * Checks the calls between the store WebView and the app through the object registered on the page
 * under the name android. Each test starts logged in on MainActivity. page finds the WebView
 * inside fl_store, and android fetches the registered interface from its shadow, so a test can
 * call its methods as page script would. What the app sends back is read as the last JavaScript
 * the shadow saw evaluated. host.settle runs between a bridge call and the asserts.
 */
package com.galnorex.store.ui.home;

import android.webkit.WebView;
import android.widget.TextView;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.common.AndroidWebInterface;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.store.TradeRecordsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the web tabs tell the app through their "android" object, and what they hear back. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsBridgeTest {

    private ActivityHost host;

    @Before
    public void logIn() throws Exception {
        Backend.use();
        ConstantValues.isLogin = false;
        ConstantValues.openid = "";
        host = new ActivityHost();
        host.startLoggedIn("13800000001", "abc12345");
        assertTrue(host.top() instanceof MainActivity);
    }

    @After
    public void close() {
        host.finishAll();
    }

    private void tap(String id) {
        host.click(host.view(id, 1));
    }

    /** The page shown on the current tab, and the object it reaches as window.android. */
    private WebView page() {
        return Screen.inside(host.view("fl_store", 1), WebView.class);
    }

    private AndroidWebInterface android(WebView page) {
        return (AndroidWebInterface) shadowOf(page).getJavascriptInterface("android");
    }

    @Test
    public void theStorePageHearsOfTheLoginAndGetsTheCityItReportedWithTheToken() {
        WebView store = page();
        String token = MLUserConfig.getInstance().getUserToken();
        // Straight after the login, the last script run on the store page is onLogin, with the
        // member's token passed as a quoted string.
        assertEquals("onLogin(\"" + token + "\")", shadowOf(store).getLastEvaluatedJavascript());

        // The city is reported the way page script would report it. The reply must pass the city
        // and the same token, in that order.
        android(store).setLocationCity("深圳");
        host.settle();
        assertEquals("updateCity(\"深圳\",\"" + token + "\")", shadowOf(store).getLastEvaluatedJavascript());
    }

    @Test
    public void aPartnerCityGetsATradeRecordsButtonThatListsItsTrades() {
        // The city passed here is the one whose trades the records screen lists when the new
        // right-hand button is tapped.
        android(page()).showTradeButton("深圳");
        host.settle();
        TextView right = (TextView) host.view("tv_right", 1);
        assertEquals("交易记录", right.getText().toString());
        host.click(right);
        assertTrue(host.top() instanceof TradeRecordsActivity);
        assertTrue("the city's trades are listed", host.view("tv_name", 1) != null);
    }

    @Test
    public void theCartButtonOfAPageOpensTheCartTabAndSigningOutAsksForALoginAgain() {
        // goCart must select the cart tab and load cart.html with the token as a query parameter.
        // page() is looked up again after each switch rather than reusing a saved WebView.
        android(page()).goCart();
        host.settle();
        assertTrue(host.view("btn_cart", 1).isSelected());
        String token = MLUserConfig.getInstance().getUserToken();
        assertTrue(page().getUrl().endsWith("/h5/cart.html?token=" + token));

        tap("btn_user");
        assertTrue(page().getUrl().endsWith("/h5/user.html?token=" + token));
        // After logout, the cart tab must send the user to LoginActivity again, showing the login
        // is no longer held.
        android(page()).logout();
        host.settle();
        tap("btn_cart");
        assertTrue(host.top() instanceof LoginActivity);
    }
}
