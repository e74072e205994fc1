/*
 * Walks the login screen's routes: the SMS code, a first WeChat sign-in with phone binding and
 * password setting, leaving that step, the password reset and the agreement links. openLogin
 * starts at the launcher, taps the cart tab and expects LoginActivity, so every test begins there
 * logged out. type fills a field and then settles the host, so whatever the typing sets off has
 * run before the next step. Backend.smsCode returns the code issued for a phone, which the tests
 * type to pass verification.
 */
package com.galnorex.store.ui.login;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.common.AgentWebActivity;
import com.galnorex.store.ui.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galnorex.store.host.Replies.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login screen's ways in, reached from the cart tab as a user without a login does. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ActivityHost host;

    @Before
    public void openLogin() throws Exception {
        Backend.use();
        ConstantValues.isLogin = false;
        ConstantValues.openid = "";
        host = new ActivityHost();
        host.start(host.launcherIntent());
        tap("btn_cart");
        assertTrue(host.top() instanceof LoginActivity);
    }

    @After
    public void close() {
        host.finishAll();
    }

    private void tap(String id) {
        host.click(host.view(id, 1));
    }

    private void type(String id, String text) {
        Screen.field(host.view(id, 1)).setText(text);
        host.settle(50, 1000);
    }

    private String text(String id) {
        return ((TextView) host.view(id, 1)).getText().toString();
    }

    @Test
    public void theCodeSentToThePhoneLogsInAndAWrongOneIsShown() {
        type("te_phone", "13800000001");
        tap("btn_vcode");
        assertTrue(host.top() instanceof VcodeActivity);
        assertEquals("13800000001", Screen.field(host.view("te_phone", 1)).getText().toString());

        // The wrong code is chosen to differ from the issued one: 111111 if 000000 was issued,
        // otherwise 000000. So if 482913 was issued, 000000 is typed.
        type("et_vcode", "000000".equals(Backend.smsCode("13800000001")) ? "111111" : "000000");
        tap("btn_ok");
        assertEquals("验证码错误或已过期", text("tv_error"));
        // A refused code must not leave a login behind.
        assertFalse(MLUserConfig.getInstance().isLogin());

        type("et_vcode", Backend.smsCode("13800000001"));
        tap("btn_ok");
        assertTrue(host.top() instanceof MainActivity);
        // Only MainActivity may remain, so the login and code screens must be finished, not left
        // on the back stack.
        assertEquals(1, host.activities().size());
        assertTrue(MLUserConfig.getInstance().isLogin());
    }

    @Test
    public void aNewWechatUserBindsAPhoneSetsAPasswordAndNextTimeSignsStraightIn() throws Exception {
        tap("btn_wechat");
        assertTrue("no phone yet: binding one", host.top() instanceof BindPhoneActivity);
        type("te_phone", "13900000401");
        tap("btn_vcode");
        type("et_vcode", Backend.smsCode("13900000401"));
        tap("btn_ok");

        assertTrue(host.top() instanceof PasswordSetActivity);
        assertTrue("nobody invited the user: the invite field shows", host.view("et_incode", 1) != null);
        type("te_ps", "abc12345");
        type("te_reps", "abc12345");
        // The agreement is accepted through tv_agreement before btn_ok submits the password.
        tap("tv_agreement");
        tap("btn_ok");
        // no invite code: the dialog asks, its left button submits without one
        tap("btn_cancel");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, host.activities().size());
        // The account created above is then logged in by phone and password through Replies.logIn.
        logIn("13900000401", "abc12345");

        // Removing the stored user info logs out locally. The cart tab then leads to the login
        // screen again, and WeChat must find the bound phone on the backend.
        MLUserConfig.getInstance().removeUserInfo();
        tap("btn_cart");
        tap("btn_wechat");
        assertTrue("the bound account signs in at once", host.top() instanceof MainActivity);
        assertEquals(1, host.activities().size());
        assertTrue(MLUserConfig.getInstance().isLogin());
    }

    @Test
    public void leavingThePasswordStepAsksFirstThenGoesHome() {
        tap("btn_wechat");
        type("te_phone", "13900000402");
        tap("btn_vcode");
        type("et_vcode", Backend.smsCode("13900000402"));
        tap("btn_ok");
        // Back on the password step raises a dialog. btn_confirm keeps the screen, while a second
        // back followed by btn_cancel leaves for MainActivity without a password being set.
        host.back();
        assertTrue("the dialog keeps the screen", host.top() instanceof PasswordSetActivity);
        tap("btn_confirm");
        assertTrue(host.top() instanceof PasswordSetActivity);
        host.back();
        tap("btn_cancel");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, host.activities().size());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        tap("tv_forget");
        assertTrue(host.top() instanceof ForgetActivity);
        type("te_phone", "13800000001");
        tap("btn_vcode");
        type("et_vcode", Backend.smsCode("13800000001"));
        type("te_ps", "newpass99");
        // btn_next resets the password and returns to LoginActivity.
        tap("btn_next");
        assertTrue("back on the login screen", host.top() instanceof LoginActivity);

        tap("tv_password");
        type("te_phone", "13800000001");
        type("te_ps", "abc12345");
        // With the old password the login stays on LoginActivity; the new one must reach
        // MainActivity.
        tap("btn_login");
        assertTrue("the old password is gone", host.top() instanceof LoginActivity);
        type("te_ps", "newpass99");
        tap("btn_login");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void theResetWaitsForTheSmsCodeWhenItIsTypedLast() {
        tap("tv_forget");
        type("te_phone", "13800000001");
        tap("btn_vcode");
        type("te_ps", "newpass99");
        // With only the phone and the new password filled, btn_next stays disabled. Typing the
        // code last must enable it, so the enable check reacts to the code field as well.
        assertFalse(host.view("btn_next", 1).isEnabled());
        type("et_vcode", Backend.smsCode("13800000001"));
        assertTrue(host.view("btn_next", 1).isEnabled());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirPages() {
        // The pages are listed in the order of the agreement text's two links: link i must open
        // pages[i].
        String[] pages = {"file:///android_asset/agreements.html", "file:///android_asset/privacy.html"};
        for (int i = 0; i < pages.length; i++) {
            // The TextView and its spans are fetched again on each pass because the screen is
            // returned to through back; a view from the earlier pass is not reused.
            TextView agreement = (TextView) host.view("tv_agreement", 1);
            Spanned text = (Spanned) agreement.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(2, links.length);
            links[i].onClick(agreement);
            host.settle();
            assertTrue(host.top() instanceof AgentWebActivity);
            // The WebView is found by searching the decor view of the activity on top, not by id.
            WebView page = Screen.inside(host.top().getWindow().getDecorView(), WebView.class);
            assertEquals(pages[i], page.getUrl());
            host.back();
            assertTrue(host.top() instanceof LoginActivity);
        }
    }
}
