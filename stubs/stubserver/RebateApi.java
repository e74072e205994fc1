/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the "earn
 * money" endpoints of the account/rebate API. Ads: each user has a number of rewarded ad views a
 * day; a click (type 2) or a finished reward video (type 3) uses one and earns the reward, a shown
 * ad (type 1) is only counted. News: the articles of the seed. Rebate: the user's QR code for
 * scan-and-play, with the day's brokerage, its maximum and the hours the code changes. The user is
 * named by the request's token.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RebateApi {

    static final int NEWS_PAGE_SIZE = 10;

    /** One user's rewarded ads on one day. */
    private static class AdDay {
        int used;
        int videos;
        BigDecimal income = BigDecimal.ZERO;
    }

    private final StubServer server;
    private final Accounts accounts;
    private final int dailyCount;
    private final BigDecimal reward;
    private final String interval;
    private final List<JsonObject> news = new ArrayList<>();
    private final JsonObject rebate;
    /** uid, then day, to the ads of that day. */
    private final Map<String, Map<LocalDate, AdDay>> adDays = new HashMap<>();
    private final long started = System.currentTimeMillis() / 1000;

    RebateApi(StubServer server) {
        this.server = server;
        this.accounts = server.accounts;
        JsonObject core = server.seed.getAsJsonObject("core");
        JsonObject ads = core.getAsJsonObject("ads");
        dailyCount = ads.get("daily_count").getAsInt();
        reward = new BigDecimal(ads.get("reward").getAsString());
        interval = ads.get("interval").getAsString();
        for (Map.Entry<String, JsonElement> entry : ads.getAsJsonObject("yesterday_videos").entrySet()) {
            day(entry.getKey(), LocalDate.now().minusDays(1)).videos = entry.getValue().getAsInt();
        }
        for (JsonElement element : core.getAsJsonArray("news")) {
            news.add(element.getAsJsonObject());
        }
        rebate = core.getAsJsonObject("rebate");
    }

    void register() {
        server.route("/api/ad/index", this::adIndex);
        server.route("/api/ad/count", this::adCount);
        server.route("/api/ad/report", this::adReport);
        server.route("/api/news/list", this::newsList);
        server.route("/api/news/detail", this::newsDetail);
        server.route("/api/rebate/mission", this::rebateMission);
        server.route("/api/rebate/qrcode", this::qrcodeImage);
    }

    private synchronized AdDay day(String uid, LocalDate date) {
        return adDays.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(date, k -> new AdDay());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** getAdIndex: the rewarded views left today, today's income and the seconds between ad loads. */
    private Object adIndex(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return WechatApi.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            AdDay today = day(account.uid, LocalDate.now());
            data.put("count", String.valueOf(dailyCount - today.used));
            data.put("income", money(today.income));
        }
        data.put("interval", interval);
        return AccountApi.ok("", data);
    }

    /** getAdCount: the reward videos watched yesterday. */
    private Object adCount(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return WechatApi.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            data.put("count", String.valueOf(day(account.uid, LocalDate.now().minusDays(1)).videos));
        }
        return AccountApi.ok("", data);
    }

    /** getAdReport: type 1 shown, 2 clicked, 3 reward video watched; mstime names the ad and comes back. */
    private Object adReport(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return WechatApi.notLoggedIn();
        }
        String type = request.get("type");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            return AccountApi.refuse("未知的广告事件");
        }
        String msg = "";
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            AdDay today = day(account.uid, LocalDate.now());
            if (type.equals("3")) {
                today.videos++;
            }
            if (!type.equals("1")) {
                if (today.used < dailyCount) {
                    today.used++;
                    today.income = today.income.add(reward);
                } else {
                    msg = "今日次数已用完";
                }
            }
            data.put("count", String.valueOf(dailyCount - today.used));
            data.put("income", money(today.income));
        }
        data.put("mstime", request.get("mstime"));
        return AccountApi.ok(msg, data);
    }

    /** An article's creation time, as unix seconds: the seed gives its age in minutes. */
    private long created(JsonObject article) {
        return started - article.get("age_minutes").getAsLong() * 60;
    }

    private static String age(long created) {
        long minutes = Math.max(0, (System.currentTimeMillis() / 1000 - created) / 60);
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    /** newsList (sealed): page from 0, newest first; flag "1" marks an article that may be listed. */
    private Object newsList(Request request) {
        int page;
        try {
            page = Integer.parseInt(request.get("page"));
        } catch (NumberFormatException e) {
            return AccountApi.refuse("页码不正确");
        }
        if (page < 0) {
            return AccountApi.refuse("页码不正确");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = page * NEWS_PAGE_SIZE; i < Math.min(news.size(), (page + 1) * NEWS_PAGE_SIZE); i++) {
            JsonObject article = news.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("articleid", article.get("articleid").getAsString());
            item.put("title", article.get("title").getAsString());
            item.put("username", article.get("username").getAsString());
            item.put("headface", WebPages.address(server, article.get("headface").getAsString()));
            item.put("thumb", WebPages.address(server, article.get("thumb").getAsString()));
            item.put("flag", article.get("flag").getAsString());
            item.put("timestr", age(created(article)));
            items.add(item);
        }
        return AccountApi.ok("", items);
    }

    /** newsDetail (sealed): articleid. */
    private Object newsDetail(Request request) {
        for (JsonObject article : news) {
            if (article.get("articleid").getAsString().equals(request.get("articleid"))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("articleid", article.get("articleid").getAsString());
                data.put("title", article.get("title").getAsString());
                data.put("username", article.get("username").getAsString());
                data.put("headface", WebPages.address(server, article.get("headface").getAsString()));
                data.put("created", String.valueOf(created(article)));
                data.put("content", article.get("content").getAsString());
                List<Map<String, String>> images = new ArrayList<>();
                for (JsonElement element : article.getAsJsonArray("images")) {
                    JsonObject image = element.getAsJsonObject();
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("url", WebPages.address(server, image.get("url").getAsString()));
                    item.put("width", image.get("width").getAsString());
                    item.put("height", image.get("height").getAsString());
                    images.add(item);
                }
                data.put("imageList", images);
                return AccountApi.ok("", data);
            }
        }
        return AccountApi.refuse("文章不存在");
    }

    /**
     * rebateMission (m=system, c=scanPlay, a=getQrcaode): the user's WeChat profile (open_id ...)
     * and uid. Answers without the envelope: the QR code's address, the hours it changes, the day's
     * brokerage and its maximum, and is_finish: "1" maximum reached, "2" the code does not change
     * (no hours set), "3" no reward today (maximum 0), empty otherwise.
     */
    private Object rebateMission(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return WechatApi.notLoggedIn();
        }
        if (!"system".equals(request.get("m")) || !"scanPlay".equals(request.get("c"))
                || !"getQrcaode".equals(request.get("a"))) {
            return AccountApi.refuse("未知的任务");
        }
        if (request.get("open_id").isEmpty()) {
            return AccountApi.refuse("请先授权绑定微信");
        }
        JsonObject brokerages = rebate.getAsJsonObject("brokerage");
        BigDecimal brokerage = new BigDecimal(brokerages.has(account.uid) ? brokerages.get(account.uid).getAsString() : "0");
        BigDecimal max = new BigDecimal(rebate.get("max_brokerage").getAsString());
        List<String> times = new ArrayList<>();
        for (JsonElement time : rebate.getAsJsonArray("times")) {
            times.add(time.getAsString());
        }
        String finish = "";
        if (max.signum() == 0) {
            finish = "3";
        } else if (brokerage.compareTo(max) >= 0) {
            finish = "1";
        } else if (times.isEmpty()) {
            finish = "2";
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("uid", account.uid);
        reply.put("openid", request.get("open_id"));
        reply.put("level", rebate.get("level").getAsString());
        reply.put("rate", rebate.get("rate").getAsString());
        reply.put("adCodeId", request.get("adCodeId"));
        reply.put("image", server.url() + "/api/rebate/qrcode?uid=" + account.uid);
        reply.put("times", times);
        reply.put("brokerage", money(brokerage));
        reply.put("max_brokerage", money(max));
        reply.put("is_finish", finish);
        return reply;
    }

    /**
     * The QR code picture of a user, as PNG. A stand-in for a QR encoder: a 25x25 grid of modules
     * with the three corner finder squares, the other modules taken from a hash of the user's
     * invite link, so each user's code is its own and stays the same.
     */
    private Object qrcodeImage(Request request) throws Exception {
        String uid = request.get("uid");
        if (uid.isEmpty()) {
            return new StubServer.Reply(404, "text/plain; charset=utf-8", "no uid".getBytes(StandardCharsets.UTF_8));
        }
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest((server.url() + "/invite?uid=" + uid).getBytes(StandardCharsets.UTF_8));
        int modules = 25;
        boolean[][] dark = new boolean[modules][modules];
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                int bit = (y * modules + x) % (hash.length * 8);
                dark[y][x] = (hash[bit / 8] >> (bit % 8) & 1) == 1;
            }
        }
        int[][] corners = {{0, 0}, {modules - 7, 0}, {0, modules - 7}};
        for (int[] corner : corners) {
            for (int y = -1; y <= 7; y++) {
                for (int x = -1; x <= 7; x++) {
                    int cx = corner[0] + x;
                    int cy = corner[1] + y;
                    if (cx < 0 || cy < 0 || cx >= modules || cy >= modules) {
                        continue;
                    }
                    boolean ring = x == 0 || y == 0 || x == 6 || y == 6;
                    boolean core = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                    dark[cy][cx] = x >= 0 && y >= 0 && x <= 6 && y <= 6 && (ring || core);
                }
            }
        }
        int scale = 8;
        int quiet = 4;
        int size = (modules + 2 * quiet) * scale;
        byte[] rgb = new byte[size * size * 3];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int my = y / scale - quiet;
                int mx = x / scale - quiet;
                boolean on = my >= 0 && mx >= 0 && my < modules && mx < modules && dark[my][mx];
                Arrays.fill(rgb, (y * size + x) * 3, (y * size + x) * 3 + 3, (byte) (on ? 0 : 255));
            }
        }
        return new StubServer.Reply(200, "image/png", Png.encode(size, size, rgb));
    }
}
