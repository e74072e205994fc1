/*
 * Calls LoginRequest directly, with no screen, and checks the backend's answers to a password
 * login, a wrong password and a wrong SMS code at registration. Each request gets a callback from
 * into(reply, type), which stores its result in that reference. answer(reply) yields the result
 * the asserts read.
 */
package com.galnorex.store.ui.login;

import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.bean.JsonLoginResult;
import com.galnorex.store.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static com.galnorex.store.host.Replies.answer;
import static com.galnorex.store.host.Replies.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    @Before
    public void pointAtStubServer() throws Exception {
        Backend.use();
    }

    @Test
    public void registeredAccountLogsInWithItsPassword() throws Exception {
        AtomicReference<JsonLoginResult> reply = new AtomicReference<>();
        LoginRequest.requestPasswordLogin("13800000001", "abc12345", into(reply, JsonLoginResult.class));
        JsonLoginResult result = answer(reply);
        assertTrue(result.isSuccess());
        assertNotNull(result.data.token);
        assertFalse(result.data.token.isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedWithAMessage() throws Exception {
        AtomicReference<JsonLoginResult> reply = new AtomicReference<>();
        LoginRequest.requestPasswordLogin("13800000001", "wrong-password", into(reply, JsonLoginResult.class));
        JsonLoginResult result = answer(reply);
        assertFalse(result.isSuccess());
        assertEquals("账号或密码错误", result.msg);
    }

    @Test
    public void codeOtherThanTheOneSentIsRefused() throws Exception {
        AtomicReference<BaseBean> sent = new AtomicReference<>();
        // A code is requested first so the phone has one issued. The registration can then fail
        // only because the typed code differs from it.
        LoginRequest.requestVCode("13900000002", false, into(sent, BaseBean.class));
        assertTrue(answer(sent).isSuccess());
        AtomicReference<BaseBean> reply = new AtomicReference<>();
        LoginRequest.requestRegister("13900000002", "abc12345", "not-the-code", "", into(reply, BaseBean.class));
        assertFalse(answer(reply).isSuccess());
        // reply.get() is the same result that answer(reply) just returned.
        assertEquals("验证码错误或已过期", reply.get().msg);
    }
}
