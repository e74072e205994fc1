/*
 * Fills RegisterActivity from a fresh start and checks the submit button, the code check and a
 * finished registration. type settles the host after every field, so the form's checks run between
 * fields. fillForm adds matching passwords and taps tv_agreement to accept the terms.
 */
package com.galnorex.store.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.bean.JsonLoginResult;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.http.ResponseCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private ActivityHost host;

    @Before
    public void openRegistration() throws Exception {
        Backend.use();
        host = new ActivityHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
    }

    private void type(String id, String text) {
        Screen.field(host.view(id, 1)).setText(text);
        host.settle(50, 1000);
    }

    private void fillForm(String phone, String code) {
        type("te_phone", phone);
        type("et_vcode", code);
        type("te_ps", "abc12345");
        type("te_reps", "abc12345");
        host.click(host.view("tv_agreement", 1));
    }

    @Test
    public void registersWithTheSmsCodeAndTheNewAccountLogsIn() throws Exception {
        type("te_phone", "13900000123");
        host.click(host.view("btn_vcode", 1));
        // The code is read only after btn_vcode has been tapped; assertNotNull shows one was
        // issued for this phone.
        String code = Backend.smsCode("13900000123");
        assertNotNull(code);

        fillForm("13900000123", code);
        View ok = host.view("btn_ok", 1);
        assertTrue(ok.isEnabled());
        host.click(ok);
        // no invite code: the dialog asks, and its left button registers anyway
        host.click(host.view("btn_cancel", 1));
        // A finished registration closes the only screen, so no activity is left on top.
        assertNull("the screen closes after registering", host.top());

        // The new account is checked with a separate password login. onFailure stores nothing, so
        // on a failure reply stays null and the await condition never becomes true.
        AtomicReference<JsonLoginResult> reply = new AtomicReference<>();
        LoginRequest.requestPasswordLogin("13900000123", "abc12345",
                new ResponseCallBack<JsonLoginResult>(RuntimeEnvironment.getApplication(), JsonLoginResult.class) {
                    @Override
                    public void onSuccess(JsonLoginResult result) {
                        reply.set(result);
                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
        // The login answers asynchronously, so the test waits until the callback has stored a
        // result before asserting.
        Backend.await(() -> reply.get() != null);
        assertTrue(reply.get().isSuccess());
    }

    @Test
    public void submitStaysOffUntilThePasswordsMatchAndTheAgreementIsAccepted() {
        type("te_phone", "13900000124");
        type("et_vcode", "123456");
        type("te_ps", "abc12345");
        // The repeated password differs in its last character, so tv_error shows the mismatch and
        // btn_ok stays off. Correcting it still leaves btn_ok off until the agreement is accepted.
        type("te_reps", "abc12346");
        TextView error = (TextView) host.view("tv_error", 1);
        assertEquals("两次输入的密码不一致", error.getText().toString());
        assertFalse(host.view("btn_ok", 1).isEnabled());
        type("te_reps", "abc12345");
        assertFalse("agreement not yet accepted", host.view("btn_ok", 1).isEnabled());
        host.click(host.view("tv_agreement", 1));
        assertTrue(host.view("btn_ok", 1).isEnabled());
    }

    @Test
    public void aWrongCodeIsShownAndTheScreenStays() throws Exception {
        type("te_phone", "13900000125");
        host.click(host.view("btn_vcode", 1));
        // As in the first test, a code is issued, and the form gets one that differs from it:
        // 111111 if 000000 was issued, else 000000.
        fillForm("13900000125", "000000".equals(Backend.smsCode("13900000125")) ? "111111" : "000000");
        host.click(host.view("btn_ok", 1));
        // btn_cancel submits without an invite code. Here the backend refuses the code, so the
        // screen stays open with the error shown.
        host.click(host.view("btn_cancel", 1));
        assertNotNull(host.top());
        assertEquals("验证码错误或已过期", ((TextView) host.view("tv_error", 1)).getText().toString());
    }
}
