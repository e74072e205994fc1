package com.galnorex.store.ui.newlive;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.Backend;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.ShopUsers;
import stubserver.StubServer;

/** For the mall tests: a signed-in live-shop user, and requests sent the way the screens send them. */
class MallRequests {

    /** A new user of the live shop whose ticket the app now sends. */
    static ShopUsers.ShopUser signIn(StubServer server) {
        ShopUsers.ShopUser user = server.shopUsers.save("test-" + UUID.randomUUID());
        user.nickname = "测试用户";
        ConstantValues.ticket = server.shopUsers.login(user);
        ConstantValues.StoreId = "1451";
        return user;
    }

    /** The common parameters plus the given key/value pairs. */
    static Map<String, Object> params(String... keysAndValues) {
        Map<String, Object> map = RequestParams.getCommonMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Posts through the app's client and returns the answer's text. */
    static String post(String url, Map<String, Object> params) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        OKHttpUtils.getInstance().requestPost(url, params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                reply.set(s);
            }

            @Override
            public void onFailure(int code) {
                reply.set("failed " + code);
            }
        });
        Backend.await(() -> reply.get() != null);
        return reply.get();
    }

    static JsonObject json(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }
}
