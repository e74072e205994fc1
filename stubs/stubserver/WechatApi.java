/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the account
 * endpoints of the account/rebate API that deal with WeChat and the logged-in user. Signing in
 * with WeChat makes (or finds) the account of the openid and logs it in; such an account has no
 * phone until bindPhone and no password until wechatPs. The user is named by the request's token;
 * without a valid one the reply is status "410000".
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class WechatApi {

    static final String NOT_LOGGED_IN = "410000";

    private final StubServer server;
    private final Accounts accounts;
    /** The inviter of an account nobody invited. */
    private final String defaultSpreadUid;

    WechatApi(StubServer server) {
        this.server = server;
        this.accounts = server.accounts;
        this.defaultSpreadUid = server.seed.getAsJsonObject("core").get("default_spread_uid").getAsString();
    }

    void register() {
        server.route("/api/wechat/auth", this::wechatAuth);
        server.route("/api/user", this::userInfo);
        server.route("/api/binding", this::bindPhone);
        server.route("/api/wechat/password", this::setPassword);
        server.route("/api/wechat/bind", this::bindWechat);
        server.route("/api/wechat/info", this::wechatInfo);
    }

    /** The reply for a request without a valid login token. */
    static Map<String, Object> notLoggedIn() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", NOT_LOGGED_IN);
        reply.put("code", NOT_LOGGED_IN);
        reply.put("msg", "请先登录");
        return reply;
    }

    private static void takeProfile(Accounts.Account account, Request request) {
        account.unionid = request.get("unionid");
        account.nickname = request.get("nickname");
        account.avatar = request.get("headimgurl");
        account.sex = request.get("sex");
        account.province = request.get("province");
        account.city = request.get("city");
    }

    /** wechatAuth: the WeChat profile (openid, unionid, nickname, headimgurl, sex, province, city). */
    private Object wechatAuth(Request request) {
        String openid = request.get("openid");
        if (openid.isEmpty()) {
            return AccountApi.refuse("微信授权失败");
        }
        Accounts.Account account;
        synchronized (accounts) {
            account = accounts.byOpenid(openid);
            if (account == null) {
                account = accounts.createFromWechat(openid, defaultSpreadUid);
            }
            takeProfile(account, request);
        }
        return AccountApi.ok("登录成功", accounts.login(account));
    }

    /** getUserInfo: the logged-in account; phone is empty until one is bound. */
    private Object userInfo(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        data.put("phone", account.phone == null ? "" : account.phone);
        data.put("nickname", account.nickname);
        data.put("avatar", account.avatar);
        data.put("spread_uid", account.spread_uid);
        return AccountApi.ok("", data);
    }

    /** bindPhone: phone and the code sent to it, for an account that has no phone yet. */
    private Object bindPhone(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return notLoggedIn();
        }
        String phone = request.get("phone");
        if (!AccountApi.isPhone(phone)) {
            return AccountApi.refuse("手机号格式不正确");
        }
        synchronized (accounts) {
            if (account.phone != null) {
                return AccountApi.refuse("已绑定手机号");
            }
            if (accounts.byPhone(phone) != null) {
                return AccountApi.refuse("该手机号已被其他账号使用");
            }
            if (!accounts.useCode(phone, request.get("captcha"))) {
                return AccountApi.refuse("验证码错误或已过期");
            }
            account.phone = phone;
        }
        return AccountApi.ok("绑定成功", null);
    }

    /** wechatPs: the password of a WeChat account, and the inviter's uid (spread) if any. */
    private Object setPassword(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return notLoggedIn();
        }
        String password = request.get("password");
        if (password.isEmpty()) {
            return AccountApi.refuse("请输入密码");
        }
        synchronized (accounts) {
            account.password = password;
            String spread = request.get("spread");
            if (!spread.isEmpty() && defaultSpreadUid.equals(account.spread_uid)) {
                account.spread_uid = spread;
            }
        }
        return AccountApi.ok("设置成功", null);
    }

    /** bindWechat: the WeChat profile, bound to the logged-in account. */
    private Object bindWechat(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return notLoggedIn();
        }
        String openid = request.get("openid");
        if (openid.isEmpty()) {
            return AccountApi.refuse("微信授权失败");
        }
        synchronized (accounts) {
            Accounts.Account owner = accounts.byOpenid(openid);
            if (owner != null && owner != account) {
                return AccountApi.refuse("该微信已绑定其他账号");
            }
            account.openid = openid;
            takeProfile(account, request);
        }
        return AccountApi.ok("绑定成功", null);
    }

    /** getWechatInfo: the account's uid and WeChat profile; openid is empty when none is bound. */
    private Object wechatInfo(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        data.put("openid", text(account.openid));
        data.put("unionid", text(account.unionid));
        data.put("nickname", account.openid == null ? "" : text(account.nickname));
        data.put("headimgurl", account.openid == null ? "" : text(account.avatar));
        data.put("sex", text(account.sex));
        data.put("province", text(account.province));
        data.put("city", text(account.city));
        return AccountApi.ok("", data);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
