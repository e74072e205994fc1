/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the anchor
 * API under /anchor/api/<method>, used by the anchor and assistant screens (ui.newpushlive). An
 * anchor or assistant logs in (LOGIN) for a ticket; every other request names its account by that
 * ticket and works on the account's store: lives created, products added, shown, pinned, explained,
 * priced and stocked, recordings, beauty settings, pushes started and ended, heartbeats. Seeded
 * from the "push" key of seed.json. Replies: {"err_code": 0, "err_msg": payload}, another numeric
 * code with a message when refused, 10000 when the ticket is missing or unknown.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AnchorApi {

    static final int NEED_LOGIN = 10000;
    static final int REFUSED = 1;
    /** resetLogin's code for a live that is not on air. */
    static final int NOT_STARTED = 1000;
    static final int PAGE_SIZE = 10;

    static class Account {
        String uid, role, phone, password, store_id, nickname, avatar, anchorintro;
    }

    static class Sku {
        String sku_id, properties, property_name, price, quantity;
    }

    static class Product {
        String product_id, store_id, name, image, price, original_price, quantity, has_property;
        List<Sku> sku_list = new ArrayList<>();
    }

    static class Record {
        String recordid, record_taskid, product_id, status;
    }

    /** A product in a live, with its state there. */
    static class LivePro {
        Product product;
        String is_show = "0";
        String is_top = "0";
        int teach_status;
        int price_status;
        /** Flash-sale prices while price_status is 1: the product's, and per SKU. */
        String salePrice;
        Map<String, String> skuSalePrice = new HashMap<>();
        int saleqty;
        Map<String, Integer> skuSaleqty = new HashMap<>();
        int sort;
        List<Record> records = new ArrayList<>();
    }

    static class Live {
        String id, store_id, anchor_id, assistant_uid, title, description, start_time, cover_img, tagids, is_show,
                live_room_announcement, push_url, identifier, sign;
        int status;
        List<LivePro> products = new ArrayList<>();
        JsonObject stats = new JsonObject();
        JsonArray coupons = new JsonArray();
        int heartbeats;
        long lastHeartbeat;
    }

    private final StubServer server;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, JsonObject> stores = new HashMap<>();
    private final JsonArray tags;
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Live> lives = new LinkedHashMap<>();
    private final Map<String, Account> tickets = new HashMap<>();
    private final Map<String, int[]> beauty = new HashMap<>();
    private int nextLiveId = 1;
    private int nextRecordId = 1;

    AnchorApi(StubServer server) {
        this.server = server;
        JsonObject push = server.seed.getAsJsonObject("push");
        for (JsonElement e : push.getAsJsonArray("anchor_accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.uid = str(o, "uid");
            a.role = str(o, "role");
            a.phone = str(o, "phone");
            a.password = str(o, "password");
            a.store_id = str(o, "store_id");
            a.nickname = str(o, "nickname");
            a.avatar = str(o, "avatar");
            a.anchorintro = str(o, "anchorintro");
            accounts.add(a);
        }
        for (JsonElement e : push.getAsJsonArray("stores")) {
            stores.put(str(e.getAsJsonObject(), "store_id"), e.getAsJsonObject());
        }
        tags = push.getAsJsonArray("tags");
        for (JsonElement e : push.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.product_id = str(o, "product_id");
            p.store_id = str(o, "store_id");
            p.name = str(o, "name");
            p.image = str(o, "image");
            p.price = str(o, "price");
            p.original_price = str(o, "original_price");
            p.quantity = str(o, "quantity");
            p.has_property = str(o, "has_property");
            if (o.has("sku_list")) {
                for (JsonElement s : o.getAsJsonArray("sku_list")) {
                    JsonObject so = s.getAsJsonObject();
                    Sku sku = new Sku();
                    sku.sku_id = str(so, "sku_id");
                    sku.properties = str(so, "properties");
                    sku.property_name = str(so, "property_name");
                    sku.price = str(so, "price");
                    sku.quantity = str(so, "quantity");
                    p.sku_list.add(sku);
                }
            }
            products.put(p.product_id, p);
        }
        for (JsonElement e : push.getAsJsonArray("lives")) {
            JsonObject o = e.getAsJsonObject();
            Live live = new Live();
            live.id = str(o, "id");
            live.store_id = str(o, "store_id");
            live.anchor_id = str(o, "anchor_id");
            live.assistant_uid = str(o, "assistant_uid");
            live.title = str(o, "title");
            live.description = str(o, "description");
            live.start_time = str(o, "start_time");
            live.status = o.get("status").getAsInt();
            live.cover_img = str(o, "cover_img");
            live.tagids = str(o, "tagids");
            live.is_show = str(o, "is_show");
            live.live_room_announcement = str(o, "live_room_announcement");
            live.stats = o.getAsJsonObject("stats");
            live.coupons = o.getAsJsonArray("coupons");
            for (JsonElement pe : o.getAsJsonArray("products")) {
                addPro(live, products.get(str(pe.getAsJsonObject(), "product_id")), str(pe.getAsJsonObject(), "quantity"));
            }
            lives.put(live.id, live);
            nextLiveId = Math.max(nextLiveId, Integer.parseInt(live.id) + 1);
        }
    }

    void register() {
        route("LOGIN", this::login);
        route("getLiveTag", this::getLiveTag);
        route("getAssistantInfo", this::getAssistantInfo);
        route("addLive", this::addLive);
        route("getLiveList", this::getLiveList);
        route("getLiveData", this::getLiveData);
        route("getLivePro", this::getLivePro);
        route("addLivePro", this::addLivePro);
        route("getAssitantPro", this::getAssitantPro);
        route("showLivePro", this::showLivePro);
        route("showLivePro_all", this::showLiveProAll);
        route("biuLivePro", this::biuLivePro);
        route("introPro", this::introPro);
        route("changeProPrice", this::changeProPrice);
        route("changeProQuantity", this::changeProQuantity);
        route("startRecord", this::startRecord);
        route("stopRecord", this::stopRecord);
        route("resetRecord", this::resetRecord);
        route("deleteRecord", this::deleteRecord);
        route("getStartLive", this::getStartLive);
        route("startLive", this::startLive);
        route("resumeLive", this::resumeLive);
        route("finishLive", this::finishLive);
        route("saveBeauty", this::saveBeauty);
        route("resetLogin", this::resetLogin);
        route("heartBeat", this::heartBeat);
    }

    /** An endpoint that needs a logged-in account. */
    private interface Signed {
        Object handle(Request request, Account account) throws Exception;
    }

    private void route(String method, Signed handler) {
        server.route("/anchor/api/" + method, request -> {
            if ("LOGIN".equals(method)) {
                return handler.handle(request, null);
            }
            Account account = tickets.get(request.get("ticket"));
            if (account == null) {
                return fail(NEED_LOGIN, "请先登录");
            }
            String storeId = request.get("store_id");
            if (!storeId.isEmpty() && !storeId.equals(account.store_id)) {
                return fail(REFUSED, "无权操作该店铺");
            }
            synchronized (this) {
                return handler.handle(request, account);
            }
        });
    }

    /** The anchor API answers in the live shop's envelope. */
    static Map<String, Object> ok(Object payload) {
        return ShopMall.ok(payload);
    }

    static Map<String, Object> fail(int code, String msg) {
        return ShopMall.refuse(code, msg);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Integer count(String text) {
        try {
            int n = Integer.parseInt(text.trim());
            return n < 0 ? null : n;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(String text) {
        try {
            double d = Double.parseDouble(text.trim());
            return d > 0 ? String.format("%.2f", d) : null;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static int page(Request request) {
        Integer page = count(request.get("page"));
        return page == null || page < 1 ? 1 : page;
    }

    private Object login(Request request, Account none) {
        for (Account a : accounts) {
            if (a.phone.equals(request.get("phone")) && a.password.equals(request.get("password"))) {
                String ticket = UUID.randomUUID().toString().replace("-", "");
                synchronized (this) {
                    tickets.put(ticket, a);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("ticket", ticket);
                info.put("store_id", a.store_id);
                info.put("uid", a.uid);
                info.put("role", a.role);
                return ok(info);
            }
        }
        return fail(REFUSED, "账号或密码错误");
    }

    private Object getLiveTag(Request request, Account account) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("tagids", tags);
        return ok(payload);
    }

    private Account anchorOf(String storeId) {
        for (Account a : accounts) {
            if ("anchor".equals(a.role) && a.store_id.equals(storeId)) {
                return a;
            }
        }
        return null;
    }

    private Object getAssistantInfo(Request request, Account account) {
        Account anchor = anchorOf(account.store_id);
        Map<String, Object> payload = new LinkedHashMap<>();
        if (anchor != null) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("avatar", anchor.avatar);
            card.put("nickname", anchor.nickname);
            card.put("anchorintro", anchor.anchorintro);
            payload.put("anchor", card);
        }
        List<Map<String, Object>> assistants = new ArrayList<>();
        for (Account a : accounts) {
            if ("assistant".equals(a.role) && a.store_id.equals(account.store_id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", a.uid);
                row.put("nickname", a.nickname);
                row.put("avatar", a.avatar);
                row.put("phone", a.phone);
                row.put("ishavelive", hasOpenLive(a.uid) ? 1 : 0);
                assistants.add(row);
            }
        }
        payload.put("assistant", assistants);
        payload.put("next_page", false);
        return ok(payload);
    }

    /** Whether the assistant is assigned to a live that has not ended. */
    private boolean hasOpenLive(String uid) {
        for (Live live : lives.values()) {
            if (uid.equals(live.assistant_uid) && live.status != 2) {
                return true;
            }
        }
        return false;
    }

    private void addPro(Live live, Product product, String quantity) {
        LivePro pro = new LivePro();
        pro.product = product;
        int stock = count(product.quantity) == null ? 0 : count(product.quantity);
        Integer wanted = count(quantity);
        pro.saleqty = wanted == null ? stock : Math.min(wanted, stock);
        for (Sku sku : product.sku_list) {
            Integer skuStock = count(sku.quantity);
            pro.skuSaleqty.put(sku.sku_id, skuStock == null ? 0 : skuStock);
        }
        pro.sort = live.products.size() + 1;
        live.products.add(pro);
    }

    /**
     * Reads a product_ids/product_arr list: [{"product_id", "quantity"}], each a product of the
     * store; null when the text is not such a list.
     */
    private List<String[]> productList(String text, String storeId) {
        List<String[]> list = new ArrayList<>();
        if (text.trim().isEmpty()) {
            return list;
        }
        try {
            for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Product product = products.get(str(o, "product_id"));
                if (product == null || !product.store_id.equals(storeId)) {
                    return null;
                }
                list.add(new String[]{product.product_id, str(o, "quantity")});
            }
        } catch (RuntimeException e) {
            return null;
        }
        return list;
    }

    private Object addLive(Request request, Account account) {
        if (!"anchor".equals(account.role)) {
            return fail(REFUSED, "只有主播可以创建直播");
        }
        String title = request.get("title").trim();
        if (title.isEmpty()) {
            return fail(REFUSED, "直播标题不能为空");
        }
        String startTime = request.get("start_time").trim();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setLenient(false);
        try {
            if (format.parse(startTime).getTime() < System.currentTimeMillis() - 60_000) {
                return fail(REFUSED, "开播时间不能早于当前时间");
            }
        } catch (ParseException e) {
            return fail(REFUSED, "开播时间格式不正确");
        }
        List<String[]> chosen = productList(request.get("product_ids"), account.store_id);
        if (chosen == null) {
            return fail(REFUSED, "商品不存在");
        }
        String assistantUid = request.get("staffadminuid").replace("[", "").replace("]", "").replace("\"", "").trim();
        if (!assistantUid.isEmpty()) {
            Account assistant = null;
            for (Account a : accounts) {
                if (a.uid.equals(assistantUid) && "assistant".equals(a.role) && a.store_id.equals(account.store_id)) {
                    assistant = a;
                }
            }
            if (assistant == null) {
                return fail(REFUSED, "助理不存在");
            }
            if (hasOpenLive(assistantUid)) {
                return fail(REFUSED, "该助理已有未结束的直播");
            }
        }
        for (String tagId : request.get("tagids").split(",")) {
            if (!tagId.trim().isEmpty() && !hasTag(tagId.trim())) {
                return fail(REFUSED, "标签不存在");
            }
        }
        Live live = new Live();
        live.id = String.valueOf(nextLiveId++);
        live.store_id = account.store_id;
        live.anchor_id = account.uid;
        live.assistant_uid = assistantUid;
        live.title = title;
        live.description = request.get("description");
        live.start_time = startTime;
        live.status = 0;
        live.cover_img = "";
        live.tagids = request.get("tagids");
        live.is_show = request.get("is_show");
        live.live_room_announcement = "";
        for (String[] pro : chosen) {
            addPro(live, products.get(pro[0]), pro[1]);
        }
        lives.put(live.id, live);
        Map<String, Object> detail = detail(live);
        detail.put("msg", "直播创建成功");
        return ok(detail);
    }

    private boolean hasTag(String id) {
        for (JsonElement tag : tags) {
            if (id.equals(str(tag.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    /** The LiveDetailBean of a live. */
    private Map<String, Object> detail(Live live) {
        Account anchor = null;
        for (Account a : accounts) {
            if (a.uid.equals(live.anchor_id)) {
                anchor = a;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", live.id);
        d.put("anchor_id", live.anchor_id);
        d.put("status", live.status);
        d.put("title", live.title);
        d.put("description", live.description);
        d.put("avatar", anchor == null ? "" : anchor.avatar);
        d.put("nickname", anchor == null ? "" : anchor.nickname);
        d.put("start_time", live.start_time);
        d.put("cover_img", live.cover_img);
        d.put("live_room_announcement", live.live_room_announcement);
        return d;
    }

    /** The live of the request's key, when the account may work on it; else null. */
    private Live live(Request request, String key, Account account) {
        Live live = lives.get(request.get(key));
        if (live == null || !live.store_id.equals(account.store_id)) {
            return null;
        }
        if ("assistant".equals(account.role) && !account.uid.equals(live.assistant_uid)) {
            return null;
        }
        return live;
    }

    private Object getLiveList(Request request, Account account) {
        String status = request.get("status");
        if (!"1".equals(status) && !"2".equals(status)) {
            return fail(REFUSED, "status 只能是 1 或 2");
        }
        List<Live> found = new ArrayList<>();
        for (Live live : lives.values()) {
            boolean mine = live.store_id.equals(account.store_id)
                    && ("anchor".equals(account.role) || account.uid.equals(live.assistant_uid));
            boolean wanted = "1".equals(status) ? live.status != 2 : live.status == 2;
            if (mine && wanted) {
                found.add(live);
            }
        }
        found.sort(Comparator.comparing((Live l) -> l.start_time));
        if ("2".equals(status)) {
            java.util.Collections.reverse(found);
        }
        int page = page(request);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            rows.add(detail(found.get(i)));
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        JsonObject store = stores.get(account.store_id);
        payload.put("live_manage_announcement", store == null ? "" : str(store, "live_manage_announcement"));
        payload.put("next_page", found.size() > page * PAGE_SIZE);
        payload.put("list", rows);
        return ok(payload);
    }

    private Object getLiveData(Request request, Account account) {
        Live live = live(request, "id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("view_num", stat(live, "view_num"));
        data.put("comment_num", stat(live, "comment_num"));
        data.put("like_num", stat(live, "like_num"));
        Map<String, Object> productsData = new LinkedHashMap<>();
        productsData.put("product_total", String.valueOf(live.products.size()));
        productsData.put("add_cart_num", stat(live, "add_cart_num"));
        productsData.put("add_order_num", stat(live, "add_order_num"));
        productsData.put("pay_order_num", stat(live, "pay_order_num"));
        productsData.put("order_pay_money", live.stats.has("order_pay_money") ? str(live.stats, "order_pay_money") : "0.00");
        data.put("products_data", productsData);
        data.put("coupons_data", live.coupons);
        return ok(data);
    }

    private static String stat(Live live, String key) {
        return live.stats.has(key) ? str(live.stats, key) : "0";
    }

    /** A store product as the pickers list it. */
    private static Map<String, Object> pickerRow(Product p) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("product_id", p.product_id);
        row.put("name", p.name);
        row.put("image", p.image);
        row.put("price", p.price);
        row.put("original_price", p.original_price);
        row.put("quantity", p.quantity);
        row.put("has_property", p.has_property);
        return row;
    }

    /** getLivePro: the store's products a live can take (all of them for a live not created yet). */
    private Object getLivePro(Request request, Account account) {
        Live live = null;
        if (!request.get("live_id").isEmpty()) {
            live = live(request, "live_id", account);
            if (live == null) {
                return fail(REFUSED, "直播不存在");
            }
        }
        List<Product> found = new ArrayList<>();
        for (Product p : products.values()) {
            if (p.store_id.equals(account.store_id) && (live == null || pro(live, p.product_id) == null)) {
                found.add(p);
            }
        }
        return ok(productPage(found, page(request), AnchorApi::pickerRow));
    }

    private interface Row<T> {
        Map<String, Object> of(T item);
    }

    private static <T> Map<String, Object> productPage(List<T> found, int page, Row<T> row) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            rows.add(row.of(found.get(i)));
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("list", rows);
        payload.put("next_page", found.size() > page * PAGE_SIZE);
        payload.put("total", String.valueOf(found.size()));
        return payload;
    }

    private static LivePro pro(Live live, String productId) {
        for (LivePro pro : live.products) {
            if (pro.product.product_id.equals(productId)) {
                return pro;
            }
        }
        return null;
    }

    private Object addLivePro(Request request, Account account) {
        Live live = live(request, "live_id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        if (live.status == 2) {
            return fail(REFUSED, "直播已结束");
        }
        List<String[]> chosen = productList(request.get("product_arr"), account.store_id);
        if (chosen == null || chosen.isEmpty()) {
            return fail(REFUSED, "请选择商品");
        }
        int added = 0;
        for (String[] p : chosen) {
            if (pro(live, p[0]) == null) {
                addPro(live, products.get(p[0]), p[1]);
                added++;
            }
        }
        return added == 0 ? fail(REFUSED, "商品已在直播间") : ok("已添加" + added + "件商品");
    }

    /** A product of a live as the assistant's lists show it (ProLive). */
    private static Map<String, Object> liveRow(LivePro pro) {
        Product p = pro.product;
        Map<String, Object> row = pickerRow(p);
        row.put("price", pro.price_status == 1 ? pro.salePrice : p.price);
        row.put("saleqty", String.valueOf(pro.saleqty));
        row.put("sort", String.valueOf(pro.sort));
        row.put("is_top", pro.is_top);
        row.put("is_show", pro.is_show);
        row.put("teach_status", pro.teach_status);
        row.put("price_status", pro.price_status);
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Sku sku : p.sku_list) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("sku_id", sku.sku_id);
            s.put("properties", sku.properties);
            s.put("property_name", sku.property_name);
            s.put("price", pro.price_status == 1 && pro.skuSalePrice.containsKey(sku.sku_id) ? pro.skuSalePrice.get(sku.sku_id) : sku.price);
            s.put("quantity", sku.quantity);
            s.put("saleqty", String.valueOf(pro.skuSaleqty.get(sku.sku_id)));
            skus.add(s);
        }
        row.put("sku_list", skus);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Record r : pro.records) {
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("recordid", r.recordid);
            rec.put("record_taskid", r.record_taskid);
            rec.put("product_id", r.product_id);
            rec.put("status", r.status);
            records.add(rec);
        }
        row.put("recordvideo", records);
        row.put("record_status", pro.records.isEmpty() ? "-1" : pro.records.get(0).status);
        return row;
    }

    /** getAssitantPro: status 0 every product of the live, 1 those on the shelf, 2 the sold-out ones. */
    private Object getAssitantPro(Request request, Account account) {
        Live live = live(request, "live_id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        String status = request.get("status");
        String keyword = request.get("keyword").trim();
        List<LivePro> found = new ArrayList<>();
        for (LivePro pro : live.products) {
            if (!keyword.isEmpty() && !pro.product.name.contains(keyword)) {
                continue;
            }
            boolean soldOut = pro.saleqty == 0;
            if ("0".equals(status) || ("1".equals(status) && "1".equals(pro.is_show) && !soldOut)
                    || ("2".equals(status) && soldOut)) {
                found.add(pro);
            }
        }
        if (!"0".equals(status) && !"1".equals(status) && !"2".equals(status)) {
            return fail(REFUSED, "status 只能是 0、1 或 2");
        }
        if ("1".equals(status)) {
            found.sort(Comparator.comparing((LivePro p) -> "1".equals(p.is_top) ? 0 : 1).thenComparing(p -> p.sort));
        }
        return ok(productPage(found, page(request), AnchorApi::liveRow));
    }

    /** The product of a live that the request names, or a refusal. */
    private Object target(Request request, Account account, LivePro[] out) {
        Live live = live(request, "live_id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        if (live.status == 2) {
            return fail(REFUSED, "直播已结束");
        }
        LivePro pro = pro(live, request.get("product_id"));
        if (pro == null) {
            return fail(REFUSED, "商品不在直播间");
        }
        out[0] = pro;
        return null;
    }

    private Object showLivePro(Request request, Account account) {
        LivePro[] pro = new LivePro[1];
        Object refused = target(request, account, pro);
        if (refused != null) {
            return refused;
        }
        String isShow = request.get("is_show");
        if (!"0".equals(isShow) && !"1".equals(isShow)) {
            return fail(REFUSED, "is_show 只能是 0 或 1");
        }
        pro[0].is_show = isShow;
        if ("0".equals(isShow)) {
            pro[0].is_top = "0";
        }
        return ok("1".equals(isShow) ? "商品已展示" : "商品已下架");
    }

    private Object showLiveProAll(Request request, Account account) {
        Live live = live(request, "live_id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        if (live.products.isEmpty()) {
            return fail(REFUSED, "直播间还没有商品");
        }
        for (LivePro pro : live.products) {
            pro.is_show = "1";
        }
        return ok("商品已全部展示");
    }

    private Object biuLivePro(Request request, Account account) {
        LivePro[] pro = new LivePro[1];
        Object refused = target(request, account, pro);
        if (refused != null) {
            return refused;
        }
        if (!"1".equals(pro[0].is_show)) {
            return fail(REFUSED, "请先展示该商品");
        }
        for (LivePro other : lives.get(request.get("live_id")).products) {
            other.is_top = "0";
        }
        pro[0].is_top = "1";
        return ok("置顶成功");
    }

    private Object introPro(Request request, Account account) {
        LivePro[] pro = new LivePro[1];
        Object refused = target(request, account, pro);
        if (refused != null) {
            return refused;
        }
        String status = request.get("status");
        if ("1".equals(status)) {
            for (LivePro other : lives.get(request.get("live_id")).products) {
                if (other.teach_status == 1 && other != pro[0]) {
                    return fail(REFUSED, "请先结束正在讲解的商品");
                }
            }
            if (pro[0].teach_status != 0) {
                return fail(REFUSED, "该商品已讲解过");
            }
            pro[0].teach_status = 1;
            return ok("开始讲解");
        }
        if ("-1".equals(status)) {
            if (pro[0].teach_status != 1) {
                return fail(REFUSED, "该商品未在讲解");
            }
            pro[0].teach_status = -1;
            return ok("讲解结束");
        }
        return fail(REFUSED, "status 只能是 1 或 -1");
    }

    /** sku_data/sync_data: [{"sku_id": 5, "price": 9.9, "quantity": 7}], or null when unreadable. */
    private static JsonArray skuList(String text) {
        try {
            return new JsonParser().parse(text).getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object changeProPrice(Request request, Account account) {
        LivePro[] found = new LivePro[1];
        Object refused = target(request, account, found);
        if (refused != null) {
            return refused;
        }
        LivePro pro = found[0];
        String changeType = request.get("change_type");
        if ("0".equals(changeType)) {
            if (pro.price_status != 1) {
                return fail(REFUSED, "该商品不在秒杀中");
            }
            pro.price_status = 0;
            pro.salePrice = null;
            pro.skuSalePrice.clear();
            return ok("秒杀已结束");
        }
        if (!"1".equals(changeType) && !"2".equals(changeType)) {
            return fail(REFUSED, "change_type 只能是 0、1 或 2");
        }
        if (pro.price_status == 1) {
            return fail(REFUSED, "该商品已在秒杀中");
        }
        Map<String, String> skuPrices = new HashMap<>();
        String price;
        if ("1".equals(pro.product.has_property) && "0".equals(request.get("sync_status"))) {
            JsonArray skus = skuList(request.get("sku_data"));
            if (skus == null || skus.size() == 0) {
                return fail(REFUSED, "请填写规格价格");
            }
            for (JsonElement e : skus) {
                JsonObject o = e.getAsJsonObject();
                String skuId = str(o, "sku_id");
                String skuPrice = money(str(o, "price"));
                if (!pro.skuSaleqty.containsKey(skuId) || skuPrice == null) {
                    return fail(REFUSED, "规格价格不正确");
                }
                skuPrices.put(skuId, skuPrice);
            }
            price = null;
            for (String p : skuPrices.values()) {
                if (price == null || Double.parseDouble(p) < Double.parseDouble(price)) {
                    price = p;
                }
            }
        } else {
            price = money(request.get("price"));
            if (price == null) {
                return fail(REFUSED, "请输入正确的价格");
            }
            for (Sku sku : pro.product.sku_list) {
                skuPrices.put(sku.sku_id, price);
            }
        }
        pro.price_status = 1;
        pro.salePrice = price;
        pro.skuSalePrice = skuPrices;
        pro.is_show = "1".equals(changeType) ? "1" : "0";
        return ok("秒杀价已生效");
    }

    private Object changeProQuantity(Request request, Account account) {
        LivePro[] found = new LivePro[1];
        Object refused = target(request, account, found);
        if (refused != null) {
            return refused;
        }
        LivePro pro = found[0];
        if ("1".equals(pro.product.has_property)) {
            JsonArray skus = skuList(request.get("sync_data"));
            if (skus == null || skus.size() == 0) {
                return fail(REFUSED, "请填写规格可售量");
            }
            Map<String, Integer> changed = new HashMap<>(pro.skuSaleqty);
            for (JsonElement e : skus) {
                JsonObject o = e.getAsJsonObject();
                String skuId = str(o, "sku_id");
                Integer qty = count(str(o, "quantity"));
                Sku sku = null;
                for (Sku s : pro.product.sku_list) {
                    if (s.sku_id.equals(skuId)) {
                        sku = s;
                    }
                }
                if (sku == null || qty == null || qty > count(sku.quantity)) {
                    return fail(REFUSED, "可售量不能大于库存");
                }
                changed.put(skuId, qty);
            }
            pro.skuSaleqty = changed;
            int total = 0;
            for (int q : changed.values()) {
                total += q;
            }
            pro.saleqty = total;
        } else {
            Integer qty = count(request.get("quantity"));
            if (qty == null) {
                return fail(REFUSED, "请输入正确的可售量");
            }
            if (qty > count(pro.product.quantity)) {
                return fail(REFUSED, "可售量不能大于库存");
            }
            pro.saleqty = qty;
        }
        return ok("可售量已修改");
    }

    private Record record(LivePro pro, Request request) {
        for (Record r : pro.records) {
            if (r.recordid.equals(request.get("recordid")) && r.record_taskid.equals(request.get("record_taskid"))) {
                return r;
            }
        }
        return null;
    }

    /** The live's product holding the recording the request names. */
    private LivePro recordOwner(Live live, Request request) {
        for (LivePro pro : live.products) {
            if (record(pro, request) != null) {
                return pro;
            }
        }
        return null;
    }

    private Object startRecord(Request request, Account account) {
        LivePro[] found = new LivePro[1];
        Object refused = target(request, account, found);
        if (refused != null) {
            return refused;
        }
        Live live = lives.get(request.get("live_id"));
        if (live.status != 1) {
            return fail(REFUSED, "直播未开始，不能录制");
        }
        for (LivePro pro : live.products) {
            for (Record r : pro.records) {
                if ("0".equals(r.status)) {
                    return fail(REFUSED, "请先结束上个录播再继续操作");
                }
            }
        }
        if (!found[0].records.isEmpty()) {
            return fail(REFUSED, "该商品已有录制，请先删除");
        }
        Record r = new Record();
        r.recordid = String.valueOf(nextRecordId);
        r.record_taskid = "task-" + live.id + "-" + nextRecordId++;
        r.product_id = found[0].product.product_id;
        r.status = "0";
        found[0].records.add(r);
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("recordid", r.recordid);
        payload.put("record_taskid", r.record_taskid);
        payload.put("product_id", r.product_id);
        payload.put("status", r.status);
        return ok(payload);
    }

    private Object stopRecord(Request request, Account account) {
        Live live = live(request, "live_id", account);
        LivePro pro = live == null ? null : recordOwner(live, request);
        if (pro == null) {
            return fail(REFUSED, "录制不存在");
        }
        Record r = record(pro, request);
        if (!"0".equals(r.status)) {
            return fail(REFUSED, "录制已结束");
        }
        r.status = "1";
        return ok("终止录制成功");
    }

    private Object resetRecord(Request request, Account account) {
        Live live = live(request, "live_id", account);
        LivePro pro = live == null ? null : recordOwner(live, request);
        if (pro == null || !pro.product.product_id.equals(request.get("product_id"))) {
            return fail(REFUSED, "录制不存在");
        }
        pro.records.remove(record(pro, request));
        return ok("录制已重置");
    }

    /** deleteRecord: a finished recording goes; a running one is refused in plain text, as the recorder says it. */
    private Object deleteRecord(Request request, Account account) {
        Live live = live(request, "live_id", account);
        LivePro pro = live == null ? null : recordOwner(live, request);
        if (pro == null) {
            return fail(REFUSED, "录制不存在");
        }
        Record r = record(pro, request);
        if ("0".equals(r.status)) {
            return new StubServer.Reply(200, "text/plain; charset=utf-8",
                    ("Can not delete running task " + r.record_taskid).getBytes(StandardCharsets.UTF_8));
        }
        pro.records.remove(r);
        return ok("删除录制成功");
    }

    /** The live the anchor pushes: only the live's own anchor may. */
    private Live anchorLive(Request request, String key, Account account) {
        Live live = live(request, key, account);
        return live != null && account.uid.equals(live.anchor_id) ? live : null;
    }

    private Object getStartLive(Request request, Account account) {
        Live live = anchorLive(request, "id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        Map<String, Object> payload = detail(live);
        int[] saved = beauty.get(account.uid);
        if (saved != null) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("beautyStyle", saved[0]);
            b.put("beautyLevel", saved[1]);
            b.put("whitenessLevel", saved[2]);
            b.put("ruddyLevel", saved[3]);
            payload.put("beauty_manager", b);
        }
        return ok(payload);
    }

    /** The detail with what the pusher needs: push_url, the IM user (identifier) and its sig. */
    private Map<String, Object> pushDetail(Live live, Account account) {
        if (live.push_url == null) {
            live.push_url = "rtmp://" + "localhost" + "/live/store" + live.store_id + "_live" + live.id;
            live.identifier = "anchor_" + account.uid;
            live.sign = UUID.randomUUID().toString().replace("-", "");
        }
        Map<String, Object> payload = detail(live);
        payload.put("push_url", live.push_url);
        payload.put("identifier", live.identifier);
        payload.put("sign", live.sign);
        return payload;
    }

    private Object startLive(Request request, Account account) {
        Live live = anchorLive(request, "id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        if (live.status == 2) {
            return fail(REFUSED, "直播已结束");
        }
        live.status = 1;
        return ok(pushDetail(live, account));
    }

    private Object resumeLive(Request request, Account account) {
        Live live = anchorLive(request, "live_id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        if (live.status != 1) {
            return fail(REFUSED, "直播未在进行中");
        }
        return ok(pushDetail(live, account));
    }

    private Object finishLive(Request request, Account account) {
        Live live = anchorLive(request, "id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        if (live.status != 1) {
            return fail(REFUSED, "直播未在进行中");
        }
        live.status = 2;
        for (LivePro pro : live.products) {
            for (Record r : pro.records) {
                if ("0".equals(r.status)) {
                    r.status = "1";
                }
            }
        }
        return ok("直播已结束");
    }

    private Object saveBeauty(Request request, Account account) {
        int[] levels = new int[4];
        String[] keys = {"beautyStyle", "beautyLevel", "whitenessLevel", "ruddyLevel"};
        for (int i = 0; i < keys.length; i++) {
            Integer value = count(request.get(keys[i]));
            if (value == null || value > (i == 0 ? 2 : 9)) {
                return fail(REFUSED, keys[i] + " 不正确");
            }
            levels[i] = value;
        }
        beauty.put(account.uid, levels);
        return ok("美颜设置已保存");
    }

    /** resetLogin: the assistant frees the live's anchor from a stuck push, so the anchor can resume. */
    private Object resetLogin(Request request, Account account) {
        Live live = live(request, "live_id", account);
        if (live == null) {
            return fail(REFUSED, "直播不存在");
        }
        if (live.status != 1) {
            return fail(NOT_STARTED, "本场直播未开始");
        }
        live.push_url = null;
        live.identifier = null;
        live.sign = null;
        live.lastHeartbeat = 0;
        return ok("重置登录状态成功");
    }

    /** heartBeat: a JSON body {id, anchor_id, store_id, ticket, request_from}; kept per live. */
    private Object heartBeat(Request request, Account account) {
        Live live = anchorLive(request, "id", account);
        if (live == null || !live.anchor_id.equals(request.get("anchor_id"))) {
            return fail(REFUSED, "直播不存在");
        }
        if (live.status != 1) {
            return fail(REFUSED, "直播未在进行中");
        }
        live.heartbeats++;
        live.lastHeartbeat = System.currentTimeMillis();
        return ok("ok");
    }

    /** The heartbeats a live has had (for the server's owner and tests). */
    public synchronized int heartbeats(String liveId) {
        Live live = lives.get(liveId);
        return live == null ? 0 : live.heartbeats;
    }
}
