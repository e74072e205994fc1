/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the account
 * endpoints of the account/rebate API. Replies use its envelope: status and code "200" on
 * success, another code with a message in msg when refused, the payload in data.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountApi {

    private final StubServer server;
    private final Accounts accounts;

    AccountApi(StubServer server) {
        this.server = server;
        this.accounts = server.accounts;
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "200");
        reply.put("code", "200");
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> refuse(String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "400");
        reply.put("code", "400");
        reply.put("msg", msg);
        return reply;
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    void register() {
        server.route("/api/verify", this::verify);
        server.route("/api/login", this::passwordLogin);
        server.route("/api/login/mobile", this::mobileLogin);
        server.route("/api/register", this::registerAccount);
        server.route("/api/register/reset", this::resetPassword);
    }

    /** getVCode: phone, and type=login for a code that logs in or resets a password. */
    private Object verify(Request request) {
        String phone = request.get("phone");
        if (!isPhone(phone)) {
            return refuse("手机号格式不正确");
        }
        boolean registered = accounts.byPhone(phone) != null;
        if ("login".equals(request.get("type")) && !registered) {
            return refuse("该手机号尚未注册");
        }
        if (!"login".equals(request.get("type")) && registered && request.params.get("token") == null) {
            return refuse("该手机号已注册");
        }
        accounts.sendCode(phone);
        return ok("验证码已发送", null);
    }

    /** psLogin: account (the phone) and password. */
    private Object passwordLogin(Request request) {
        Accounts.Account account = accounts.byPhone(request.get("account"));
        if (account == null || !request.get("password").equals(account.password)) {
            return refuse("账号或密码错误");
        }
        return ok("登录成功", accounts.login(account));
    }

    /** mobileLogin: phone and the code sent to it. */
    private Object mobileLogin(Request request) {
        String phone = request.get("phone");
        Accounts.Account account = accounts.byPhone(phone);
        if (account == null) {
            return refuse("该手机号尚未注册");
        }
        if (!accounts.useCode(phone, request.get("captcha"))) {
            return refuse("验证码错误或已过期");
        }
        return ok("登录成功", accounts.login(account));
    }

    /** register: account (the phone), password, captcha and an optional spread (invite) code. */
    private Object registerAccount(Request request) {
        String phone = request.get("account");
        if (!isPhone(phone)) {
            return refuse("手机号格式不正确");
        }
        if (accounts.byPhone(phone) != null) {
            return refuse("该手机号已注册");
        }
        if (request.get("password").isEmpty()) {
            return refuse("请输入密码");
        }
        if (!accounts.useCode(phone, request.get("captcha"))) {
            return refuse("验证码错误或已过期");
        }
        accounts.create(phone, request.get("password"), request.get("spread"));
        return ok("注册成功", null);
    }

    /** registerRest: account (the phone), the new password and the code sent to it. */
    private Object resetPassword(Request request) {
        String phone = request.get("account");
        Accounts.Account account = accounts.byPhone(phone);
        if (account == null) {
            return refuse("该手机号尚未注册");
        }
        if (request.get("password").isEmpty()) {
            return refuse("请输入密码");
        }
        if (!accounts.useCode(phone, request.get("captcha"))) {
            return refuse("验证码错误或已过期");
        }
        account.password = request.get("password");
        return ok("密码已重置", null);
    }
}
