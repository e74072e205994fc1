/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the old
 * "Tencent Cloud live" endpoints of the account API (/api/tclive/..., used by ui.live): the list of
 * lives and replays, a live's detail (a viewer who opens it joins its audience, exit leaves it),
 * cover upload, creating a live and ending it. Seeded from the "tclives" of seed.json's "push" key;
 * the IM groups of the seeded lives on air are made as their anchors' apps made them.
 * Replies use the account API's envelope; the user is the one the request's token names.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TcLiveApi {

    static final int PAGE_SIZE = 10;

    static class TcLive {
        String id, uid, title, image, is_mobile, is_live, is_top, stream_name, goods_title, goods_intro, goods_link, share_url;
        int popularity;
        /** The uids of the viewers in the room now. */
        Set<String> audience = new LinkedHashSet<>();
    }

    private final StubServer server;
    private final Map<String, TcLive> lives = new LinkedHashMap<>();
    private final Map<String, String> imSigs = new LinkedHashMap<>();
    private int nextId = 1;
    private int nextImage = 1;

    TcLiveApi(StubServer server) {
        this.server = server;
        for (JsonElement e : server.seed.getAsJsonObject("push").getAsJsonArray("tclives")) {
            JsonObject o = e.getAsJsonObject();
            TcLive live = new TcLive();
            live.id = o.get("id").getAsString();
            live.uid = o.get("uid").getAsString();
            live.title = o.get("title").getAsString();
            live.image = o.get("image").getAsString();
            live.is_mobile = o.get("is_mobile").getAsString();
            live.is_live = o.get("is_live").getAsString();
            live.is_top = o.get("is_top").getAsString();
            live.popularity = o.get("popularity").getAsInt();
            live.stream_name = o.get("stream_name").getAsString();
            live.goods_title = o.get("goods_title").getAsString();
            live.goods_intro = o.get("goods_intro").getAsString();
            live.goods_link = o.get("goods_link").getAsString();
            live.share_url = o.get("share_url").getAsString();
            lives.put(live.id, live);
            nextId = Math.max(nextId, Integer.parseInt(live.id) + 1);
            // its anchor went on air elsewhere, and his app made the room's IM group
            if ("1".equals(live.is_live) && ShopLiveApi.imInProcess()) {
                V2TIMManager.getInstance().createGroupFrom(live.uid, live.id);
            }
        }
    }

    void register() {
        server.route("/api/tclive/list", this::list);
        server.route("/api/tclive/detail", this::detail);
        server.route("/api/tclive/add", this::add);
        server.route("/api/tclive/upload", this::upload);
        server.route("/api/tclive/end", this::end);
        server.route("/api/tclive/exit", this::exit);
    }

    private Accounts.Account user(Request request) {
        return server.accounts.byToken(request.get("token"));
    }

    private String playUrl(TcLive live) {
        return "1".equals(live.is_live) ? "rtmp://localhost/live/" + live.stream_name
                : server.url() + "/vod/" + live.stream_name + ".mp4";
    }

    /** A live as the list shows it. */
    private Map<String, Object> row(TcLive live) {
        Accounts.Account owner = server.accounts.byUid(live.uid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", live.id);
        row.put("nick_name", owner == null ? "" : owner.nickname);
        row.put("headface", owner == null ? "" : owner.avatar);
        row.put("image", live.image);
        row.put("popularity", String.valueOf(live.popularity));
        row.put("is_live", live.is_live);
        row.put("is_top", live.is_top);
        row.put("is_mobile", live.is_mobile);
        return row;
    }

    /** tcLiveList: page (from 0) of the lives on air (type 1) or of the replays (type 2), pinned first. */
    private synchronized Object list(Request request) {
        String type = request.get("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return AccountApi.refuse("type 只能是 1 或 2");
        }
        int page;
        try {
            page = Math.max(0, Integer.parseInt(request.get("page")));
        } catch (NumberFormatException e) {
            page = 0;
        }
        List<TcLive> found = new ArrayList<>();
        for (TcLive live : lives.values()) {
            if ("1".equals(live.is_live) == "1".equals(type)) {
                found.add(live);
            }
        }
        found.sort((a, b) -> Integer.compare("1".equals(a.is_top) ? 0 : 1, "1".equals(b.is_top) ? 0 : 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = page * PAGE_SIZE; i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
            rows.add(row(found.get(i)));
        }
        return AccountApi.ok("获取成功", rows);
    }

    /** getTCLiveDetail: id; a viewer of a live on air joins its audience. */
    private synchronized Object detail(Request request) {
        Accounts.Account user = user(request);
        if (user == null) {
            return AccountApi.refuse("请先登录");
        }
        TcLive live = lives.get(request.get("id"));
        if (live == null) {
            return AccountApi.refuse("直播不存在");
        }
        boolean owner = live.uid.equals(user.uid);
        if (!owner && "1".equals(live.is_live) && live.audience.add(user.uid)) {
            live.popularity++;
        }
        Map<String, Object> data = row(live);
        data.put("im_user_sin", imSig(user.uid));
        data.put("goods_title", live.goods_title);
        data.put("goods_intro", live.goods_intro);
        data.put("goods_link", WebPages.address(server, live.goods_link));
        data.put("share_url", live.share_url);
        data.put("play_url", playUrl(live));
        if (owner) {
            data.put("push_url", "rtmp://localhost/push/" + live.stream_name);
        }
        List<String> audience = new ArrayList<>();
        for (String uid : live.audience) {
            Accounts.Account viewer = server.accounts.byUid(uid);
            audience.add(viewer == null ? "" : viewer.avatar);
        }
        data.put("audience", audience);
        return AccountApi.ok("获取成功", data);
    }

    /** The IM UserSig of a user, made once. */
    private String imSig(String uid) {
        String sig = imSigs.get(uid);
        if (sig == null) {
            sig = UUID.randomUUID().toString().replace("-", "");
            imSigs.put(uid, sig);
        }
        return sig;
    }

    /** uploadTCLiveImg: the cover in the multipart field live_img; served back at its filepath. */
    private synchronized Object upload(Request request) {
        byte[] image = request.files.get("live_img");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (image == null || image.length == 0) {
            reply.put("status", "0");
            reply.put("error", "请选择图片");
            return reply;
        }
        String path = "/api/tclive/img/cover" + nextImage++ + ".jpg";
        server.route(path, r -> new StubServer.Reply(200, "image/jpeg", image));
        reply.put("status", "1");
        reply.put("filepath", server.url() + path);
        return reply;
    }

    /** addTCLive: title, is_mobile ("0" landscape), streamName and image (the uploaded cover). */
    private synchronized Object add(Request request) {
        Accounts.Account user = user(request);
        if (user == null) {
            return AccountApi.refuse("请先登录");
        }
        String title = request.get("title").trim();
        if (title.isEmpty()) {
            return AccountApi.refuse("请输入非空直播标题");
        }
        if (request.get("image").isEmpty()) {
            return AccountApi.refuse("请设置封面");
        }
        if (request.get("streamName").isEmpty()) {
            return AccountApi.refuse("streamName 不能为空");
        }
        for (TcLive live : lives.values()) {
            if (live.uid.equals(user.uid) && "1".equals(live.is_live)) {
                return AccountApi.refuse("你有一场未结束的直播");
            }
        }
        TcLive live = new TcLive();
        live.id = String.valueOf(nextId++);
        live.uid = user.uid;
        live.title = title;
        live.image = request.get("image");
        live.is_mobile = "0".equals(request.get("is_mobile")) ? "0" : "1";
        live.is_live = "1";
        live.is_top = "0";
        live.stream_name = request.get("streamName");
        live.goods_title = "";
        live.goods_intro = "";
        live.goods_link = "";
        live.share_url = "";
        lives.put(live.id, live);
        Map<String, Object> data = row(live);
        data.put("push_url", "rtmp://localhost/push/" + live.stream_name);
        return AccountApi.ok("创建成功", data);
    }

    /** endTCLive: the owner ends the live; it becomes a replay. */
    private synchronized Object end(Request request) {
        Accounts.Account user = user(request);
        if (user == null) {
            return AccountApi.refuse("请先登录");
        }
        TcLive live = lives.get(request.get("id"));
        if (live == null || !live.uid.equals(user.uid)) {
            return AccountApi.refuse("直播不存在");
        }
        if (!"1".equals(live.is_live)) {
            return AccountApi.refuse("直播已结束");
        }
        live.is_live = "0";
        live.audience.clear();
        return AccountApi.ok("直播已结束", null);
    }

    /** exitTcLive: the viewer leaves the room. */
    private synchronized Object exit(Request request) {
        Accounts.Account user = user(request);
        if (user == null) {
            return AccountApi.refuse("请先登录");
        }
        TcLive live = lives.get(request.get("id"));
        if (live == null) {
            return AccountApi.refuse("直播不存在");
        }
        live.audience.remove(user.uid);
        return AccountApi.ok("已退出", null);
    }
}
