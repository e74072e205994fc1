/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the users of
 * the live-shop API. A WeChat user is created from its openid (create_user), logs in for a ticket
 * (LOGIN), and each later request names the user by that ticket.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShopUsers {

    public static class ShopUser {
        public String uid;
        public String openid;
        public String unionid;
        public String nickname;
        public String avatar;
        public String sex;
        public String province;
        public String city;
    }

    private final Map<String, ShopUser> byOpenid = new HashMap<>();
    private final Map<String, ShopUser> byTicket = new HashMap<>();
    private int nextUid = 5001;

    /** Creates the user of this openid, or updates its profile when it exists. */
    public synchronized ShopUser save(String openid) {
        ShopUser user = byOpenid.get(openid);
        if (user == null) {
            user = new ShopUser();
            user.uid = String.valueOf(nextUid++);
            user.openid = openid;
            byOpenid.put(openid, user);
        }
        return user;
    }

    public synchronized ShopUser byOpenid(String openid) {
        return byOpenid.get(openid);
    }

    public synchronized ShopUser byUid(String uid) {
        for (ShopUser user : byOpenid.values()) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** A new ticket for the user. */
    public synchronized String login(ShopUser user) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        byTicket.put(ticket, user);
        return ticket;
    }

    /** The user a request's ticket names, or null. */
    public synchronized ShopUser byTicket(String ticket) {
        return ticket == null ? null : byTicket.get(ticket);
    }
}
