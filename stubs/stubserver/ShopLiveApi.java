/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the live side
 * of the live-shop API under /shop/api/ (live list and rooms, their products and coupons, likes,
 * bookings, following anchors, lotteries, the WeChat user's create_user/LOGIN, the IM identity of
 * MAIN_TAB, share posters and their QR codes), seeded from the "live" key of seed.json. A room
 * hears of its lotteries through its IM group: each open one (push_draw) when a viewer enters,
 * the winners (draw_lottery) at the end time. Replies
 * use the live-shop envelope: err_code 0 with the payload in err_msg; 10000 when the request's
 * ticket names no user; 30001 with the right store id in err_msg when the request's store_id is
 * unknown or not the live's; 1000 with a message for any other refusal. It also serves the
 * product pages the live rooms link to and the QR code pictures (a pattern drawn from the shared
 * link, standing in for WeChat's mini-program codes).
 */
package stubserver;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class ShopLiveApi {

    static final int OK = 0;
    static final int REFUSED = 1000;
    static final int LOGIN_NEEDED = 10000;
    static final int STORE_REDIRECT = 30001;

    private static final String API = "/shop/api/";
    private static final String PRODUCT_PAGE = "/shop/webapp/live/product";
    private static final String QRCODE = "/shop/webapp/qrcode";
    /** The IM user the back end's messages to a room come from. */
    private static final String BACKEND_IM_ID = "administrator";

    /** A refused request: its reply. */
    private static class Refusal extends Exception {
        final Map<String, Object> reply;

        Refusal(int code, String msg) {
            super(msg);
            reply = refuse(code, msg);
        }
    }

    private interface LiveHandler {
        Object handle(Request request) throws Exception;
    }

    /** A product of a live, with its place and state in that live. */
    private static class LiveProduct {
        String productId;
        String sort;
        String isTop;
        int teachStatus;
        int seckillStatus;
        int priceStatus;
        String seckillPrice;
        String video;
    }

    private static class Live {
        String id;
        String storeId;
        String anchorId;
        int status;
        String title;
        String description;
        String cover;
        long startMillis;
        String stream;
        String groupId;
        String announcement;
        int seedViews;
        int likes;
        /** Users who have entered the room (get_live_info). */
        final Set<String> viewers = new HashSet<>();
        /** Users in the room now: entered and not quit. */
        final Set<String> inRoom = new HashSet<>();
        final List<LiveProduct> products = new ArrayList<>();
        final List<String> couponIds = new ArrayList<>();
        String subscribeCoupon;
    }

    private static class Draw {
        String id;
        String liveId;
        String name;
        int winners;
        long endMillis;
        final Set<String> participants = new LinkedHashSet<>();
        /** Drawn at the first request after the end; null until then. */
        List<String> winnerUids;
        final Map<String, Map<String, String>> addresses = new HashMap<>();
    }

    private final StubServer server;
    private final ShopUsers users;
    private final JsonObject data;
    private final String defaultStore;
    private final int listPageSize;
    private final int linkPageSize;
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> anchors = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private final Map<String, Live> lives = new LinkedHashMap<>();
    private final Map<String, Draw> draws = new LinkedHashMap<>();
    /** Coupon id to how many have been claimed. */
    private final Map<String, Integer> claimedCount = new HashMap<>();
    /** uid to the anchors the user follows. */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** uid to the lives the user has booked. */
    private final Map<String, Set<String>> bookings = new HashMap<>();
    /** uid to the coupons the user has claimed. */
    private final Map<String, Set<String>> claims = new HashMap<>();
    private final Random random = new Random();
    /** Draws each lottery at its end time. */
    private final ScheduledExecutorService drawClock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stub lottery draws");
        thread.setDaemon(true);
        return thread;
    });

    ShopLiveApi(StubServer server) {
        this.server = server;
        this.users = server.shopUsers;
        this.data = server.seed.getAsJsonObject("live");
        defaultStore = data.get("default_store_id").getAsString();
        listPageSize = data.get("list_page_size").getAsInt();
        linkPageSize = data.get("link_page_size").getAsInt();
        index(data.getAsJsonArray("stores"), "store_id", stores);
        index(data.getAsJsonArray("anchors"), "anchor_id", anchors);
        index(data.getAsJsonArray("products"), "product_id", products);
        index(data.getAsJsonArray("coupons"), "id", coupons);
        long now = System.currentTimeMillis();
        for (JsonElement element : data.getAsJsonArray("lives")) {
            readLive(element.getAsJsonObject(), now);
        }
        for (Draw draw : draws.values()) {
            drawClock.schedule(() -> announceWinners(draw), Math.max(0, draw.endMillis - now), TimeUnit.MILLISECONDS);
        }
    }

    /** Stops the lottery clock. */
    void stop() {
        drawClock.shutdownNow();
    }

    private static void index(JsonArray array, String key, Map<String, JsonObject> into) {
        for (JsonElement element : array) {
            into.put(element.getAsJsonObject().get(key).getAsString(), element.getAsJsonObject());
        }
    }

    private void readLive(JsonObject o, long now) {
        Live live = new Live();
        live.id = o.get("live_id").getAsString();
        live.storeId = o.get("store_id").getAsString();
        live.anchorId = o.get("anchor_id").getAsString();
        live.status = o.get("status").getAsInt();
        live.title = o.get("title").getAsString();
        live.description = o.get("description").getAsString();
        live.cover = o.get("cover_img").getAsString();
        live.startMillis = now + o.get("starts_in").getAsLong() * 1000L;
        live.stream = o.get("stream").getAsString();
        live.groupId = o.get("group_id").getAsString();
        live.announcement = o.get("announcement").getAsString();
        live.seedViews = o.get("view_num").getAsInt();
        live.likes = o.get("like_num").getAsInt();
        for (JsonElement element : o.getAsJsonArray("products")) {
            JsonObject p = element.getAsJsonObject();
            LiveProduct lp = new LiveProduct();
            lp.productId = p.get("product_id").getAsString();
            lp.sort = p.get("sort").getAsString();
            lp.isTop = p.get("is_top").getAsString();
            lp.teachStatus = p.has("teach_status") ? p.get("teach_status").getAsInt() : 0;
            lp.seckillStatus = p.has("seckill_status") ? p.get("seckill_status").getAsInt() : 0;
            lp.priceStatus = p.has("price_status") ? p.get("price_status").getAsInt() : 0;
            lp.seckillPrice = p.has("seckill_price") ? p.get("seckill_price").getAsString() : null;
            lp.video = p.has("video") ? p.get("video").getAsString() : null;
            live.products.add(lp);
        }
        for (JsonElement id : o.getAsJsonArray("coupons")) {
            live.couponIds.add(id.getAsString());
        }
        live.subscribeCoupon = o.has("subscribe_coupon") ? o.get("subscribe_coupon").getAsString() : null;
        for (JsonElement element : o.getAsJsonArray("draws")) {
            JsonObject d = element.getAsJsonObject();
            Draw draw = new Draw();
            draw.id = d.get("draw_id").getAsString();
            draw.liveId = live.id;
            draw.name = d.get("name").getAsString();
            draw.winners = d.get("winners").getAsInt();
            draw.endMillis = now + d.get("ends_in").getAsLong() * 1000L;
            if (d.has("participants")) {
                for (JsonElement openid : d.getAsJsonArray("participants")) {
                    draw.participants.add(users.save(openid.getAsString()).uid);
                }
            }
            draws.put(draw.id, draw);
        }
        lives.put(live.id, live);
    }

    void register() {
        on("get_live_list", this::liveList);
        on("get_live_detail", r -> liveDetail(r, false));
        on("get_live_info", r -> liveDetail(r, true));
        on("get_live_pro", this::livePro);
        on("get_live_link_pro", this::liveLinkPro);
        on("get_live_coupon_list", this::liveCoupons);
        on("getSubscribeCoupon", this::subscribeCoupon);
        on("set_live_like", this::like);
        on("SHOP_PERSONAL_CENTER_LQ_YHQ", this::claimCoupon);
        on("book_live", this::book);
        on("subscribe_anchor", this::subscribeAnchor);
        on("signUpLottery", this::signUpLottery);
        on("winLotteryAddr", this::winnerAddress);
        on("quitGroup", this::quitGroup);
        on("create_user", this::createUser);
        on("LOGIN", this::login);
        on("MAIN_TAB", this::mainTab);
        on("getPosterMsg", this::posterMsg);
        on("get_share_qrcode", this::shareQrcode);
        server.route(PRODUCT_PAGE, r -> guarded(this::productPage, r));
        server.route(QRCODE, r -> guarded(this::qrcodePicture, r));
    }

    private void on(String name, LiveHandler handler) {
        server.route(API + name, r -> guarded(handler, r));
    }

    /** One request at a time; a Refusal becomes its reply. */
    private synchronized Object guarded(LiveHandler handler, Request request) throws Exception {
        try {
            return handler.handle(request);
        } catch (Refusal refusal) {
            return refusal.reply;
        }
    }

    static Map<String, Object> ok(Object msg) {
        return ShopMall.ok(msg);
    }

    /** Success with no message: the app then shows its own text. */
    static Map<String, Object> done() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("err_code", OK);
        return reply;
    }

    static Map<String, Object> refuse(int code, String msg) {
        return ShopMall.refuse(code, msg);
    }

    // ---- who, where, which

    private ShopUsers.ShopUser user(Request r) {
        return users.byTicket(r.params.get("ticket"));
    }

    private ShopUsers.ShopUser loggedIn(Request r) throws Refusal {
        ShopUsers.ShopUser user = user(r);
        if (user == null) {
            throw new Refusal(LOGIN_NEEDED, "请先登录");
        }
        return user;
    }

    private String knownStore(Request r) throws Refusal {
        String store = r.get("store_id");
        if (!stores.containsKey(store)) {
            throw new Refusal(STORE_REDIRECT, defaultStore);
        }
        return store;
    }

    private Live live(Request r) throws Refusal {
        Live live = lives.get(r.get("live_id"));
        if (live == null) {
            throw new Refusal(REFUSED, "直播不存在");
        }
        return live;
    }

    /** The live the request names, asked for from its own store. */
    private Live liveOfStore(Request r) throws Refusal {
        Live live = live(r);
        if (!live.storeId.equals(r.get("store_id"))) {
            throw new Refusal(STORE_REDIRECT, live.storeId);
        }
        return live;
    }

    private static int page(Request r) {
        try {
            return Math.max(1, Integer.parseInt(r.get("page").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String uid) {
        Set<String> set = map.get(uid);
        if (set == null) {
            set = new HashSet<>();
            map.put(uid, set);
        }
        return set;
    }

    private String url(String path) {
        return path == null || path.isEmpty() ? "" : server.url() + path;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String startTime(Live live) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(live.startMillis));
    }

    // ---- JSON of the things

    private Map<String, Object> productJson(LiveProduct lp, Live live) {
        JsonObject p = products.get(lp.productId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("product_id", lp.productId);
        json.put("name", p.get("name").getAsString());
        json.put("image", url(p.get("image").getAsString()));
        json.put("price", lp.priceStatus == 1 && lp.seckillPrice != null ? lp.seckillPrice : p.get("price").getAsString());
        json.put("original_price", p.get("original_price").getAsString());
        json.put("quantity", p.get("quantity").getAsString());
        json.put("is_self_support", p.get("is_self_support").getAsInt());
        json.put("url", server.url() + PRODUCT_PAGE + "?id=" + lp.productId);
        json.put("is_top", lp.isTop);
        json.put("sort", lp.sort);
        json.put("teach_status", lp.teachStatus);
        json.put("seckill_status", lp.seckillStatus);
        json.put("price_status", lp.priceStatus);
        List<Map<String, Object>> videos = new ArrayList<>();
        if (lp.video != null) {
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("product_id", lp.productId);
            video.put("filesrc", url(lp.video));
            videos.add(video);
        }
        json.put("recordvideo", videos);
        json.put("live_id", live.id);
        return json;
    }

    private Map<String, Object> couponJson(String couponId, String liveId) {
        JsonObject c = coupons.get(couponId);
        Map<String, Object> json = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : c.entrySet()) {
            json.put(field.getKey(), field.getValue().getAsString());
        }
        json.put("number", c.get("number").getAsString());
        json.put("used_number", String.valueOf(claimed(couponId)));
        json.put("is_all_product", c.get("is_all_product").getAsInt());
        json.put("grant_status", 1);
        json.put("live_id", liveId);
        return json;
    }

    private int claimed(String couponId) {
        Integer count = claimedCount.get(couponId);
        return count == null ? 0 : count;
    }

    private Map<String, Object> liveDetailJson(Live live, ShopUsers.ShopUser user) {
        JsonObject anchor = anchors.get(live.anchorId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("live_id", live.id);
        json.put("status", String.valueOf(live.status));
        json.put("title", live.title);
        json.put("description", live.description);
        json.put("cover_img", url(live.cover));
        json.put("start_time", startTime(live));
        json.put("anchor_id", live.anchorId);
        json.put("nickname", anchor.get("nickname").getAsString());
        json.put("avatar", url(anchor.get("avatar").getAsString()));
        json.put("anchorintro", anchor.get("intro").getAsString());
        json.put("subscribe", user != null && setOf(follows, user.uid).contains(live.anchorId) ? 1 : 0);
        json.put("is_preparetips", user != null && setOf(bookings, user.uid).contains(live.id) ? 1 : 0);
        json.put("group_id", live.groupId);
        json.put("live_url", server.url() + "/shop/webapp/live/room?id=" + live.id);
        if (live.status == 1) {
            Map<String, Object> pull = new LinkedHashMap<>();
            pull.put("flv_url", server.url() + "/shop/live/" + live.stream + ".flv");
            json.put("pull_url_arr", pull);
        }
        json.put("live_room_announcement", live.announcement);
        json.put("view_num", String.valueOf(live.seedViews + live.viewers.size()));
        json.put("like_num", String.valueOf(live.likes));
        List<Map<String, Object>> seckill = new ArrayList<>();
        for (LiveProduct lp : live.products) {
            if (lp.teachStatus == 1 && !json.containsKey("teach_product")) {
                json.put("teach_product", productJson(lp, live));
            }
            if (lp.priceStatus == 1) {
                seckill.add(productJson(lp, live));
            }
        }
        json.put("seckill_product", seckill);
        return json;
    }

    // ---- the endpoints

    /** get_live_list: store_id, page, keys (in the title or the anchor's name). */
    private Object liveList(Request r) throws Refusal {
        String store = knownStore(r);
        String keys = r.get("keys").trim();
        List<Live> found = new ArrayList<>();
        for (Live live : lives.values()) {
            String anchorName = anchors.get(live.anchorId).get("nickname").getAsString();
            if (live.storeId.equals(store) && (keys.isEmpty() || live.title.contains(keys) || anchorName.contains(keys))) {
                found.add(live);
            }
        }
        int from = (page(r) - 1) * listPageSize;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < Math.min(found.size(), from + listPageSize); i++) {
            Live live = found.get(i);
            JsonObject anchor = anchors.get(live.anchorId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", live.id);
            item.put("status", live.status);
            item.put("title", live.title);
            item.put("cover_img", url(live.cover));
            item.put("avatar", url(anchor.get("avatar").getAsString()));
            item.put("nickname", anchor.get("nickname").getAsString());
            item.put("like_num", String.valueOf(live.likes));
            item.put("start_time", startTime(live));
            list.add(item);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("next_page", from + listPageSize < found.size());
        return ok(page);
    }

    /** get_live_detail and get_live_info (entering the room): store_id, live_id. */
    private Object liveDetail(Request r, boolean entering) throws Refusal {
        Live live = liveOfStore(r);
        ShopUsers.ShopUser user = user(r);
        if (entering && user != null) {
            live.viewers.add(user.uid);
            live.inRoom.add(user.uid);
            for (Draw draw : draws.values()) {
                if (draw.liveId.equals(live.id) && draw.winnerUids == null && System.currentTimeMillis() < draw.endMillis) {
                    Map<String, Object> message = new LinkedHashMap<>();
                    message.put("type", "push_draw");
                    message.put("status", 1);
                    message.put("draw_id", draw.id);
                    message.put("end_time", String.valueOf(draw.endMillis / 1000));
                    tellRoom(live, message);
                }
            }
        }
        return ok(liveDetailJson(live, user));
    }

    /** get_live_pro: store_id, live_id; every product of the live. */
    private Object livePro(Request r) throws Refusal {
        Live live = liveOfStore(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (LiveProduct lp : live.products) {
            list.add(productJson(lp, live));
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("list", list);
        return ok(msg);
    }

    /** get_live_link_pro: store_id, live_id, page; next_page "1" while another page follows. */
    private Object liveLinkPro(Request r) throws Refusal {
        Live live = liveOfStore(r);
        int from = (page(r) - 1) * linkPageSize;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < Math.min(live.products.size(), from + linkPageSize); i++) {
            list.add(productJson(live.products.get(i), live));
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("products", list);
        msg.put("next_page", from + linkPageSize < live.products.size() ? "1" : "0");
        return ok(msg);
    }

    /** get_live_coupon_list: store_id, live_id. */
    private Object liveCoupons(Request r) throws Refusal {
        Live live = liveOfStore(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : live.couponIds) {
            list.add(couponJson(id, live.id));
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("list", list);
        msg.put("next_page", false);
        return ok(msg);
    }

    /** getSubscribeCoupon: live_id; list is the coupon for following the anchor, or empty. */
    private Object subscribeCoupon(Request r) throws Refusal {
        Live live = live(r);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("list", live.subscribeCoupon == null ? new ArrayList<>() : couponJson(live.subscribeCoupon, live.id));
        return ok(msg);
    }

    /** set_live_like: live_id. */
    private Object like(Request r) throws Refusal {
        loggedIn(r);
        Live live = live(r);
        live.likes++;
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("like_num", String.valueOf(live.likes));
        return ok(msg);
    }

    /**
     * SHOP_PERSONAL_CENTER_LQ_YHQ: coupon_id, and live_id when claimed in a live room (the coupon
     * must then be one of that live's). A user claims each coupon once, while any are left; the
     * coupon for following the anchor needs the user to follow.
     */
    private Object claimCoupon(Request r) throws Refusal {
        ShopUsers.ShopUser user = loggedIn(r);
        String couponId = r.get("coupon_id");
        JsonObject coupon = coupons.get(couponId);
        if (coupon == null && r.get("live_id").isEmpty()) {
            // Claimed on a product page: one of the mall's store coupons, kept in its wallet.
            String refused = server.mall.claimCoupon(user, couponId);
            if (refused != null) {
                throw new Refusal(REFUSED, refused);
            }
            return ok("领取成功");
        }
        if (coupon == null) {
            throw new Refusal(REFUSED, "优惠券不存在");
        }
        if (!r.get("live_id").isEmpty()) {
            Live live = live(r);
            boolean subscribeCoupon = couponId.equals(live.subscribeCoupon);
            if (!live.couponIds.contains(couponId) && !subscribeCoupon) {
                throw new Refusal(REFUSED, "该优惠券不属于本直播间");
            }
            if (subscribeCoupon && !setOf(follows, user.uid).contains(live.anchorId)) {
                throw new Refusal(REFUSED, "关注主播后才能领取");
            }
        }
        Set<String> mine = setOf(claims, user.uid);
        if (mine.contains(couponId)) {
            throw new Refusal(REFUSED, "您已领取过该优惠券");
        }
        if (claimed(couponId) >= coupon.get("number").getAsInt()) {
            throw new Refusal(REFUSED, "优惠券已被领完");
        }
        mine.add(couponId);
        claimedCount.put(couponId, claimed(couponId) + 1);
        return ok("领取成功");
    }

    /** book_live: live_id; only a live that has not started can be booked, once. */
    private Object book(Request r) throws Refusal {
        ShopUsers.ShopUser user = loggedIn(r);
        Live live = live(r);
        if (live.status != 0) {
            throw new Refusal(REFUSED, "直播已开始，无需预约");
        }
        if (!setOf(bookings, user.uid).add(live.id)) {
            throw new Refusal(REFUSED, "您已预约过该直播");
        }
        return ok("预约成功");
    }

    /** subscribe_anchor: live_id, anchor_id, status 1 follow / 0 unfollow. */
    private Object subscribeAnchor(Request r) throws Refusal {
        ShopUsers.ShopUser user = loggedIn(r);
        live(r);
        String anchorId = r.get("anchor_id");
        if (!anchors.containsKey(anchorId)) {
            throw new Refusal(REFUSED, "主播不存在");
        }
        if ("1".equals(r.get("status"))) {
            setOf(follows, user.uid).add(anchorId);
            return ok("关注成功");
        }
        if ("0".equals(r.get("status"))) {
            setOf(follows, user.uid).remove(anchorId);
            return ok("已取消关注");
        }
        throw new Refusal(REFUSED, "关注状态不正确");
    }

    /** Draws the winners of a lottery whose time is up, once: a random pick of the participants. */
    private void drawIfDue(Draw draw) {
        if (draw.winnerUids != null || System.currentTimeMillis() < draw.endMillis) {
            return;
        }
        draw(draw);
    }

    private void draw(Draw draw) {
        List<String> pool = new ArrayList<>(draw.participants);
        Collections.shuffle(pool, random);
        draw.winnerUids = new ArrayList<>(pool.subList(0, Math.min(draw.winners, pool.size())));
    }

    /** At a lottery's end time: draws it, if no request has, and tells the room its winners. */
    private synchronized void announceWinners(Draw draw) {
        if (draw.winnerUids == null) {
            draw(draw);
        }
        Map<String, Object> members = new LinkedHashMap<>();
        for (String uid : draw.winnerUids) {
            ShopUsers.ShopUser user = users.byUid(uid);
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("nickname", text(user.nickname));
            member.put("avatar", text(user.avatar));
            member.put("code", String.format(Locale.ROOT, "%04d", random.nextInt(10000)));
            members.put(uid, member);
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", "draw_lottery");
        message.put("draw_id", draw.id);
        message.put("name", draw.name);
        message.put("member_list", members);
        tellRoom(lives.get(draw.liveId), message);
    }

    /**
     * Whether the IM stand-in is there: when the app runs in this process (its main looper
     * exists); run alone, the server has no IM to tell.
     */
    static boolean imInProcess() {
        return Looper.getMainLooper() != null;
    }

    /** Sends the live's IM group a custom message from the back end, through the IM stand-in. */
    private static void tellRoom(Live live, Map<String, Object> message) {
        if (imInProcess()) {
            V2TIMManager.getInstance().sendGroupCustomMessageFrom(BACKEND_IM_ID,
                    new Gson().toJson(message).getBytes(StandardCharsets.UTF_8), live.groupId);
        }
    }

    /** signUpLottery: draw_id; a user signs up once, before the draw. */
    private Object signUpLottery(Request r) throws Refusal {
        ShopUsers.ShopUser user = loggedIn(r);
        Draw draw = draws.get(r.get("draw_id"));
        if (draw == null) {
            throw new Refusal(REFUSED, "抽奖活动不存在");
        }
        drawIfDue(draw);
        if (draw.winnerUids != null) {
            throw new Refusal(REFUSED, "抽奖已结束");
        }
        if (!draw.participants.add(user.uid)) {
            throw new Refusal(REFUSED, "您已报名，请等待开奖");
        }
        return done();
    }

    /** winLotteryAddr: live_id, id (the draw), address, phone, postal_code; winners only. */
    private Object winnerAddress(Request r) throws Refusal {
        ShopUsers.ShopUser user = loggedIn(r);
        Live live = live(r);
        Draw draw = draws.get(r.get("id"));
        if (draw == null || !draw.liveId.equals(live.id)) {
            throw new Refusal(REFUSED, "抽奖活动不存在");
        }
        drawIfDue(draw);
        if (draw.winnerUids == null) {
            throw new Refusal(REFUSED, "尚未开奖");
        }
        if (!draw.winnerUids.contains(user.uid)) {
            throw new Refusal(REFUSED, "您未中奖");
        }
        if (!AccountApi.isPhone(r.get("phone").trim())) {
            throw new Refusal(REFUSED, "请填写正确的手机号");
        }
        if (r.get("address").trim().isEmpty()) {
            throw new Refusal(REFUSED, "请填写收货地址");
        }
        if (!r.get("postal_code").trim().matches("\\d{6}")) {
            throw new Refusal(REFUSED, "请填写正确的邮编");
        }
        Map<String, String> address = new LinkedHashMap<>();
        address.put("phone", r.get("phone").trim());
        address.put("address", r.get("address").trim());
        address.put("postal_code", r.get("postal_code").trim());
        draw.addresses.put(user.uid, address);
        return done();
    }

    /** quitGroup: live_id; the user leaves the room. */
    private Object quitGroup(Request r) throws Refusal {
        Live live = live(r);
        ShopUsers.ShopUser user = user(r);
        if (user != null) {
            live.inRoom.remove(user.uid);
        }
        return ok("已退出直播间");
    }

    /** create_user: openid (required), union_id, nickname, avatar, sex, province, city. */
    private Object createUser(Request r) throws Refusal {
        String openid = r.get("openid").trim();
        if (openid.isEmpty()) {
            throw new Refusal(REFUSED, "缺少openid");
        }
        ShopUsers.ShopUser user = users.save(openid);
        if (!r.get("union_id").isEmpty()) {
            user.unionid = r.get("union_id");
        }
        if (!r.get("nickname").isEmpty()) {
            user.nickname = r.get("nickname");
        }
        if (!r.get("avatar").isEmpty()) {
            user.avatar = r.get("avatar");
        }
        if (!r.get("sex").isEmpty()) {
            user.sex = r.get("sex");
        }
        if (!r.get("province").isEmpty()) {
            user.province = r.get("province");
        }
        if (!r.get("city").isEmpty()) {
            user.city = r.get("city");
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("uid", user.uid);
        return ok(msg);
    }

    /** LOGIN: openid of a created user; err_msg {uid, ticket}. */
    private Object login(Request r) throws Refusal {
        ShopUsers.ShopUser user = users.byOpenid(r.get("openid").trim());
        if (user == null) {
            throw new Refusal(REFUSED, "用户不存在，请先授权");
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("uid", user.uid);
        msg.put("ticket", users.login(user));
        return ok(msg);
    }

    /** MAIN_TAB: the IM app and global group; with a user, the user's IM identifier and sign. */
    private Object mainTab(Request r) throws Exception {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("sdk_im_id", data.get("im_app_id").getAsString());
        msg.put("global_group_id", data.get("global_group_id").getAsString());
        ShopUsers.ShopUser user = user(r);
        if (user != null) {
            String identifier = "live_" + user.uid;
            msg.put("identifier", identifier);
            msg.put("sign", imSign(identifier));
            msg.put("FaceUrl", text(user.avatar));
            // as the back end imports its accounts into the IM server, with their users' profiles
            if (imInProcess()) {
                V2TIMManager.getInstance().setProfileFrom(identifier, text(user.nickname), text(user.avatar));
            }
        }
        return ok(msg);
    }

    /** The IM user's signature: HMAC-SHA256 of the identifier and app id with the IM secret. */
    private String imSign(String identifier) throws Exception {
        // This sign is only the bare HMAC, encoded as URL-safe Base64 without padding. Tencent
        // IM's UserSig is different: it is a compressed JSON record that also carries the
        // identifier, app id, issue time and expiry, so this sign never expires and has a
        // different form.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(data.get("im_secret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] sign = mac.doFinal((identifier + ":" + data.get("im_app_id").getAsString()).getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(sign);
    }

    /** getPosterMsg: store_id; the sharing user and the store's four newest products. */
    private Object posterMsg(Request r) throws Refusal {
        ShopUsers.ShopUser user = loggedIn(r);
        String store = knownStore(r);
        List<JsonObject> ofStore = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (p.get("store_id").getAsString().equals(store)) {
                ofStore.add(p);
            }
        }
        ofStore.sort((a, b) -> b.get("added").getAsString().compareTo(a.get("added").getAsString()));
        List<Map<String, Object>> newest = new ArrayList<>();
        for (JsonObject p : ofStore.subList(0, Math.min(4, ofStore.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("product_id", p.get("product_id").getAsString());
            item.put("name", p.get("name").getAsString());
            item.put("image", url(p.get("image").getAsString()));
            item.put("price", p.get("price").getAsString());
            newest.add(item);
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("avatar", text(user.avatar));
        msg.put("nickname", text(user.nickname));
        msg.put("new_products", newest);
        return ok(msg);
    }

    /**
     * get_share_qrcode: path (the page shared, required), id, uid, share_uid, shareType,
     * store_id; err_msg is the address of the code's picture for that link.
     */
    private Object shareQrcode(Request r) throws Exception {
        String store = knownStore(r);
        String path = r.get("path").trim();
        if (path.isEmpty()) {
            throw new Refusal(REFUSED, "缺少分享页面");
        }
        // WeChat's unlimited mini-program code takes a scene of at most 32 characters. This scene
        // holds the whole shared path plus id, uid, share_uid and store_id, and nothing checks its
        // length.
        StringBuilder scene = new StringBuilder(path).append("?id=").append(r.get("id"));
        if (!r.get("uid").isEmpty()) {
            scene.append("&uid=").append(r.get("uid"));
        }
        scene.append("&share_uid=").append(r.get("share_uid")).append("&store_id=").append(store);
        return ok(server.url() + QRCODE + "?scene=" + URLEncoder.encode(scene.toString(), "UTF-8"));
    }

    /** The product page a live room links to: id. */
    private Object productPage(Request r) {
        JsonObject p = products.get(r.get("id"));
        if (p == null) {
            return new StubServer.Reply(404, "text/plain; charset=utf-8", "no such product".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(p.get("name").getAsString())
                + "</title></head><body><img src=\"" + escape(url(p.get("image").getAsString())) + "\" alt=\"\">"
                + "<h1>" + escape(p.get("name").getAsString()) + "</h1>"
                + "<p>￥" + escape(p.get("price").getAsString()) + "</p>"
                + "<p>库存 " + escape(p.get("quantity").getAsString()) + "</p></body></html>";
        return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A QR-code-like picture of scene: 25 by 25 modules, the three corner finder squares and the
     * other modules from the SHA-256 of scene, so each link has its own picture.
     */
    private Object qrcodePicture(Request r) throws Exception {
        String scene = r.get("scene");
        if (scene.isEmpty()) {
            return new StubServer.Reply(404, "text/plain; charset=utf-8", "no scene".getBytes(StandardCharsets.UTF_8));
        }
        // Unlike a real QR code, this picture has no timing or format patterns and encodes no
        // data. A scanner cannot read scene back from it; only the three corner squares look like
        // those of a QR code.
        int modules = 25;
        int scale = 8;
        int quiet = 4;
        byte[] bits = MessageDigest.getInstance("SHA-256").digest(scene.getBytes(StandardCharsets.UTF_8));
        int size = (modules + quiet * 2) * scale;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                boolean dark = finder(x, y, modules);
                if (!inFinderZone(x, y, modules)) {
                    int bit = (y * modules + x) % (bits.length * 8);
                    dark = ((bits[bit / 8] >> (bit % 8)) & 1) == 1;
                }
                fill(image, (x + quiet) * scale, (y + quiet) * scale, scale, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (x < quiet * scale || y < quiet * scale || x >= size - quiet * scale || y >= size - quiet * scale) {
                    image.setRGB(x, y, 0xFFFFFF);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StubServer.Reply(200, "image/png", png.toByteArray());
    }

    private static boolean inFinderZone(int x, int y, int modules) {
        return (x < 8 && y < 8) || (x >= modules - 8 && y < 8) || (x < 8 && y >= modules - 8);
    }

    /** The finder squares: a 7-module ring, a white ring and a 3-module core, in three corners. */
    private static boolean finder(int x, int y, int modules) {
        int fx = x >= modules - 8 ? x - (modules - 7) : x;
        int fy = y >= modules - 8 ? y - (modules - 7) : y;
        if (fx < 0 || fy < 0 || fx > 6 || fy > 6) {
            return false;
        }
        boolean ring = fx == 0 || fy == 0 || fx == 6 || fy == 6;
        boolean core = fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4;
        return ring || core;
    }

    private static void fill(BufferedImage image, int left, int top, int scale, int rgb) {
        for (int y = top; y < top + scale; y++) {
            for (int x = left; x < left + scale; x++) {
                image.setRGB(x, y, rgb);
            }
        }
    }
}
