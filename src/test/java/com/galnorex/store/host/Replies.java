package com.galnorex.store.host;

import com.galnorex.store.bean.JsonLoginResult;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.login.LoginRequest;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** For tests: the answer of one request, and a logged-in user. */
public class Replies {

    /** A callback that keeps the answer; a failed request fails the test. */
    public static <T> ResponseCallBack<T> into(AtomicReference<T> reply, Class<T> type) {
        return new ResponseCallBack<T>(RuntimeEnvironment.getApplication(), type) {
            @Override
            public void onSuccess(T t) {
                reply.set(t);
            }

            @Override
            public void onFailure(int code) {
                throw new AssertionError("no answer: " + code);
            }
        };
    }

    /** Waits for the answer. */
    public static <T> T answer(AtomicReference<T> reply) throws Exception {
        Backend.await(() -> reply.get() != null);
        return reply.get();
    }

    /** Logs in with the password, as the login screen does, and keeps the token. */
    public static void logIn(String phone, String password) throws Exception {
        AtomicReference<JsonLoginResult> reply = new AtomicReference<>();
        LoginRequest.requestPasswordLogin(phone, password, into(reply, JsonLoginResult.class));
        JsonLoginResult result = answer(reply);
        if (!result.isSuccess()) {
            throw new AssertionError("login refused: " + result.msg);
        }
        MLUserConfig.getInstance().setUserToken(result.data, false);
        MLUserConfig.getInstance().setUserId(result.data.uid);
    }
}
