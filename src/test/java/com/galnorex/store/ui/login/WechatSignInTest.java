/*
 * Tests WeChat sign-in through LoginRequest against the stub server that Backend.use() selects
 * before each test. Each request hands an AtomicReference to into(), and answer() returns the
 * parsed reply once it arrives. signIn stores the returned token in MLUserConfig, and the later
 * calls (userInfo, requestBindPhone, requestWechatPs) run as that user, so a signIn must come
 * first. The last test makes a binding call with no sign-in and expects the not-logged-in status
 * instead.
 */
package com.galnorex.store.ui.login;

import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.bean.JsonLoginResult;
import com.galnorex.store.bean.RebateResult;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static com.galnorex.store.host.Replies.answer;
import static com.galnorex.store.host.Replies.into;
import static com.galnorex.store.host.Replies.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WechatSignInTest {

    @Before
    public void pointAtStubServer() throws Exception {
        // Each test starts against the stub server so that accounts, codes and tokens come from
        // it.
        Backend.use();
    }

    /** The profile ShareSDK exports after WeChat authorises the user (gender 0: male). */
    private static String export(String openid) {
        // Only the openid varies; the unionid is derived from it, so two calls with the same
        // openid describe the same WeChat user.
        return "{\"openid\":\"" + openid + "\",\"unionid\":\"u" + openid + "\",\"nickname\":\"微信用户\","
                + "\"icon\":\"\",\"gender\":\"0\",\"province\":\"广东\",\"city\":\"深圳\"}";
    }

    /** Signs in with WeChat and keeps the token, as the login screen does. */
    private static JsonLoginResult signIn(String openid) throws Exception {
        AtomicReference<JsonLoginResult> reply = new AtomicReference<>();
        // The export text is sent as is; the callback fills reply and answer() blocks until it is
        // set.
        LoginRequest.requestWechatAuth(export(openid), into(reply, JsonLoginResult.class));
        JsonLoginResult result = answer(reply);
        // The server message is the assertion text, so a refused sign-in shows the reason.
        assertTrue(result.msg, result.isSuccess());
        // Storing the token is what makes the following LoginRequest calls act for this user;
        // without it they would run unauthenticated.
        MLUserConfig.getInstance().setUserToken(result.data, false);
        return result;
    }

    private static JsonLoginResult userInfo() throws Exception {
        AtomicReference<JsonLoginResult> reply = new AtomicReference<>();
        LoginRequest.requestUserInfo(into(reply, JsonLoginResult.class));
        return answer(reply);
    }

    private static BaseBean sendCode(String phone) throws Exception {
        AtomicReference<BaseBean> reply = new AtomicReference<>();
        LoginRequest.requestVCode(phone, false, into(reply, BaseBean.class));
        return answer(reply);
    }

    @Test
    public void aNewWechatUserBindsAPhoneSetsAPasswordAndThenLogsInWithThem() throws Exception {
        signIn("oTestNew0001");
        JsonLoginResult info = userInfo();
        // A fresh WeChat account has an empty phone, which is why the test binds one next.
        assertEquals("", info.data.phone);
        assertEquals("nobody invited this user", "1005926", info.data.spread_uid);

        // The SMS code must be requested first; Backend.smsCode then reads the code the stub
        // issued for that number.
        assertTrue(sendCode("13900000301").isSuccess());
        AtomicReference<BaseBean> bound = new AtomicReference<>();
        LoginRequest.requestBindPhone("13900000301", Backend.smsCode("13900000301"), into(bound, BaseBean.class));
        assertTrue(answer(bound).msg, bound.get().isSuccess());
        assertEquals("13900000301", userInfo().data.phone);

        AtomicReference<BaseBean> password = new AtomicReference<>();
        // The second argument is an inviter id: the next userInfo shows spread_uid changed from
        // the default value to 1001.
        LoginRequest.requestWechatPs("abc12345", "1001", into(password, BaseBean.class));
        assertTrue(answer(password).isSuccess());
        assertEquals("1001", userInfo().data.spread_uid);

        // Logging in with the bound phone and new password shows the WeChat account now also has
        // phone credentials.
        logIn("13900000301", "abc12345");
    }

    @Test
    public void theSameWechatUserSignsInToTheSameAccount() throws Exception {
        String uid = signIn("oTestAgain01").data.uid;
        // The same openid maps to the same uid on a second sign-in, and a different openid maps to
        // a different uid.
        assertEquals(uid, signIn("oTestAgain01").data.uid);
        assertNotEquals(uid, signIn("oTestOther01").data.uid);
    }

    @Test
    public void aWechatAlreadyBoundElsewhereIsRefusedAndTheAccountKeepsNone() throws Exception {
        signIn("oTestTaken01");
        // The session moves to a phone account, so the bind below tries to attach an openid that
        // already belongs to the WeChat account created above.
        logIn("13800000001", "abc12345");
        AtomicReference<BaseBean> bind = new AtomicReference<>();
        LoginRequest.requestBindWechat(export("oTestTaken01"), into(bind, BaseBean.class));
        assertFalse(answer(bind).isSuccess());
        assertEquals("该微信已绑定其他账号", bind.get().msg);

        AtomicReference<RebateResult> wechat = new AtomicReference<>();
        LoginRequest.requestWechatInfo(into(wechat, RebateResult.class));
        // The refused binding leaves the phone account (uid 1001) with an empty openid.
        assertEquals("1001", answer(wechat).data.uid);
        assertEquals("", wechat.get().data.openid);
    }

    @Test
    public void anAccountWithoutPasswordCannotBeEnteredWithAnEmptyOne() throws Exception {
        signIn("oTestNoPass01");
        assertTrue(sendCode("13900000302").isSuccess());
        AtomicReference<BaseBean> bound = new AtomicReference<>();
        LoginRequest.requestBindPhone("13900000302", Backend.smsCode("13900000302"), into(bound, BaseBean.class));
        assertTrue(answer(bound).isSuccess());

        AtomicReference<JsonLoginResult> login = new AtomicReference<>();
        // The account was created by WeChat and only had a phone bound, so it has no password; an
        // empty password must still be refused.
        LoginRequest.requestPasswordLogin("13900000302", "", into(login, JsonLoginResult.class));
        assertFalse(answer(login).isSuccess());
    }

    @Test
    public void withoutALoginBindingIsRefused() throws Exception {
        AtomicReference<BaseBean> reply = new AtomicReference<>();
        // No signIn ran in this test, so the request carries no user token and the expected reply
        // status is 410000.
        LoginRequest.requestBindPhone("13900000303", "123456", into(reply, BaseBean.class));
        assertEquals("410000", answer(reply).status);
    }
}
