/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the accounts,
 * the SMS codes sent to phones and the login tokens, kept in memory.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Accounts {

    /** How long a sent code can be used. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    /** How long a login lasts. */
    static final long TOKEN_LIFETIME_S = 30L * 24 * 3600;

    public static class Account {
        public String uid;
        public String phone;
        public String password;
        public String nickname;
        public String avatar;
        public String spread_uid;
        /** WeChat profile, once signed in or bound with WeChat (openid null until then). */
        public String openid;
        public String unionid;
        public String sex;
        public String province;
        public String city;
    }

    private static class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 1001;

    Accounts(JsonObject seed) {
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject o = element.getAsJsonObject();
            Account account = new Account();
            account.uid = o.get("uid").getAsString();
            account.phone = o.get("phone").getAsString();
            account.password = o.get("password").getAsString();
            account.nickname = o.get("nickname").getAsString();
            account.avatar = o.get("avatar").getAsString();
            account.spread_uid = o.get("spread_uid").getAsString();
            accounts.add(account);
            nextUid = Math.max(nextUid, Integer.parseInt(account.uid) + 1);
        }
    }

    public synchronized Account byPhone(String phone) {
        for (Account account : accounts) {
            if (phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byUid(String uid) {
        for (Account account : accounts) {
            if (uid.equals(account.uid)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byOpenid(String openid) {
        for (Account account : accounts) {
            if (openid.equals(account.openid)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byToken(String token) {
        return tokens.get(token);
    }

    /** Makes a six-digit code for the phone; the stand-in for the SMS is the server's console. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        System.out.println("[stub sms] code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the one last sent to the phone and still valid; it is used up then. */
    public synchronized boolean useCode(String phone, String code) {
        Code sent = codes.get(phone);
        if (sent == null || sent.expires < System.currentTimeMillis() || !sent.value.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    public synchronized Account create(String phone, String password, String spreadUid) {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        account.phone = phone;
        account.password = password;
        account.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        account.avatar = "";
        account.spread_uid = spreadUid;
        accounts.add(account);
        return account;
    }

    /**
     * An account made by signing in with WeChat: no phone and no password until the user binds
     * and sets them.
     */
    public synchronized Account createFromWechat(String openid, String spreadUid) {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        account.openid = openid;
        account.nickname = "";
        account.avatar = "";
        account.spread_uid = spreadUid;
        accounts.add(account);
        return account;
    }

    /** Logs the account in: a new token, with its expiry as unix seconds, and the profile. */
    public synchronized Map<String, Object> login(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        Map<String, Object> info = new HashMap<>();
        info.put("token", token);
        info.put("expires_time", String.valueOf(System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_S));
        info.put("uid", account.uid);
        info.put("phone", account.phone == null ? "" : account.phone);
        info.put("nickname", account.nickname);
        info.put("avatar", account.avatar);
        return info;
    }
}
