/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the product
 * side of the live-shop mall under /shop/api/: product pages and what the buy sheet needs, likes,
 * buy records and comments, the store's coupons, a wholesale supplier's shop, and the cart
 * (adding, changing, removing lines). Replies use the live-shop envelope with numeric codes: 0
 * with the payload in err_msg, 1000 with a message when refused, 10000 without a login, 30001
 * naming the store to use.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopMallApi {

    static final int PAGE_SIZE = 10;

    private final ShopMall mall;

    ShopMallApi(ShopMall mall) {
        this.mall = mall;
    }

    void register() {
        route("wholesale_list", this::wholesaleList);
        route("SHOP_DETAILS", this::productDetails);
        route("SHOW_SHOP_CART", this::showCart);
        route("BUY_PRODUCT_MSG", this::buyMessage);
        route("ADD_ORDER", this::addOrder);
        route("SHOP_PERSONAL_CENTER_YHQ", this::storeCoupons);
        route("PRODUCT_LIKE", request -> like(request, true));
        route("PRODUCT_NOT_LIKE", request -> like(request, false));
        route("PRODUCT_BUY_LIST", this::buyRecords);
        route("COMMENT_LIST", this::comments);
        route("SHOP_CART_LIST", this::cartList);
        route("DELETE_PRODUCT", this::deleteLines);
        route("CHANGE_SHOP_CART_NUMBER", this::changeNumber);
    }

    private void route(String name, StubServer.Handler handler) {
        mall.server.route("/shop/api/" + name, handler);
    }

    // ---- product pages

    /** wholesale_store_id, sort ("" | sales | price_asc | price_desc), page. */
    private Object wholesaleList(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        JsonObject supplier = null;
        for (JsonElement e : mall.seed.getAsJsonArray("wholesale_stores")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(request.get("wholesale_store_id"))) {
                supplier = e.getAsJsonObject();
            }
        }
        if (supplier == null) {
            return ShopMall.refuse(1000, "批发商不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : supplier.getAsJsonArray("products")) {
            list.add(e.getAsJsonObject());
        }
        String sort = request.get("sort");
        if ("sales".equals(sort)) {
            list.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        } else if ("price_asc".equals(sort)) {
            list.sort((a, b) -> new BigDecimal(a.get("price").getAsString()).compareTo(new BigDecimal(b.get("price").getAsString())));
        } else if ("price_desc".equals(sort)) {
            list.sort((a, b) -> new BigDecimal(b.get("price").getAsString()).compareTo(new BigDecimal(a.get("price").getAsString())));
        } else if (!sort.isEmpty()) {
            return ShopMall.refuse(1000, "排序方式不正确");
        }
        Integer page = ShopMall.integer(request.get("page"));
        if (page == null || page < 1) {
            page = 1;
        }
        Map<String, Object> store = new LinkedHashMap<>();
        for (String key : new String[]{"logo", "name", "tel", "intro"}) {
            store.put(key, supplier.get(key).getAsString());
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("wholesale_store", store);
        reply.put("product_list", page(list, page));
        reply.put("next_page", page * PAGE_SIZE < list.size());
        return ShopMall.ok(reply);
    }

    static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    /** id (the product), store_id: everything the product page shows. */
    private Object productDetails(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        ShopMall.Product p = mall.products.get(request.get("id"));
        if (p == null) {
            return ShopMall.refuse(1000, "商品不存在或已下架");
        }
        ShopUsers.ShopUser user = mall.user(request);
        boolean liked;
        synchronized (mall) {
            liked = user != null && mall.likes(user.uid).contains(p.id);
        }
        JsonObject store = mall.store();
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("store_id", mall.storeId);
        product.put("product_id", p.id);
        product.put("name", p.name);
        product.put("image", p.text("image"));
        product.put("price", ShopMall.money(p.price));
        product.put("original_price", p.text("original_price"));
        product.put("quantity", String.valueOf(p.totalStock()));
        product.put("sales", String.valueOf(p.sales));
        product.put("collect", String.valueOf(p.collect));
        product.put("postage_type", "0");
        product.put("postage", p.text("postage"));
        product.put("postage_show", "1");
        product.put("sales_show", "1");
        product.put("quantity_show", "1");
        product.put("collect_show", "1");
        product.put("buyer_quota", p.text("buyer_quota"));
        product.put("is_fx", "0");
        product.put("is_self_support", p.text("is_self_support"));
        product.put("is_reservation", p.text("is_reservation"));
        product.put("reservation_deposit", p.text("reservation_deposit"));
        product.put("after_subscribe_discount", "");
        product.put("is_collect", liked ? "1" : "0");
        product.put("info", p.text("info"));
        product.put("wholesale_product_id", p.text("wholesale_product_id"));
        product.put("supplier_id", p.text("supplier_id"));
        List<Map<String, String>> images = new ArrayList<>();
        for (JsonElement e : p.data.getAsJsonArray("images")) {
            images.add(Collections.singletonMap("image", e.getAsString()));
        }
        product.put("images", images);

        Map<String, Object> page = new LinkedHashMap<>();
        page.put("isset_live", 0);
        page.put("live_id", "");
        page.put("product", product);
        page.put("image_icon_arr", p.data.getAsJsonArray("tags"));
        page.put("show_gift", "0");
        for (JsonElement e : mall.seed.getAsJsonArray("wholesale_stores")) {
            JsonObject supplier = e.getAsJsonObject();
            if (supplier.get("id").getAsString().equals(p.text("supplier_id"))) {
                page.put("wholesale_store_name", supplier.get("name").getAsString());
                page.put("wholesale_store_logo", supplier.get("logo").getAsString());
            }
        }
        Map<String, Object> storeVo = new LinkedHashMap<>();
        for (String key : new String[]{"store_id", "name", "logo", "tel", "physical_count", "contact_show", "substore_show"}) {
            storeVo.put(key, store.get(key));
        }
        page.put("store", storeVo);
        int[] counts = commentCounts(p.id);
        Map<String, String> commentData = new LinkedHashMap<>();
        commentData.put("t1", String.valueOf(counts[2]));
        commentData.put("t2", String.valueOf(counts[1]));
        commentData.put("t3", String.valueOf(counts[0]));
        commentData.put("t4", String.valueOf(counts[3]));
        page.put("comment_data", commentData);
        StringBuilder reward = new StringBuilder();
        for (JsonElement e : mall.seed.getAsJsonArray("rewards")) {
            reward.append(reward.length() == 0 ? "" : "<br>").append(e.getAsJsonObject().get("content").getAsString());
        }
        page.put("reward", reward.toString());
        List<String> propertyList = new ArrayList<>();
        for (JsonElement e : p.data.getAsJsonArray("properties")) {
            JsonObject prop = e.getAsJsonObject();
            List<String> values = new ArrayList<>();
            for (JsonElement v : prop.getAsJsonArray("values")) {
                values.add(v.getAsJsonObject().get("value").getAsString());
            }
            propertyList.add(prop.get("name").getAsString() + "：" + String.join("，", values));
        }
        page.put("property_list", propertyList);
        List<Map<String, String>> buttons = new ArrayList<>();
        if (p.totalStock() <= 0) {
            buttons.add(button("no_buy", "已售罄"));
        } else {
            buttons.add(button("self_buy", "立即购买"));
            buttons.add(button("add_cart", "加入购物车"));
        }
        page.put("pay_btn_arr", buttons);
        Map<String, String> points = new LinkedHashMap<>();
        points.put("name", "店铺积分");
        points.put("number", String.valueOf(p.price.intValue()));
        page.put("point_arr", Collections.singletonList(points));
        Map<String, String> send = new LinkedHashMap<>();
        send.put("address", p.text("send_address"));
        send.put("send_name", store.get("name").getAsString());
        page.put("send_data", send);
        List<Map<String, String>> discounts = new ArrayList<>();
        discounts.add(line("积分抵现", "每" + mall.seed.getAsJsonObject("points").get("price").getAsString() + "积分抵1元"));
        discounts.add(line("包邮", "满" + mall.seed.get("free_postage").getAsString() + "元包邮"));
        discounts.add(line("满减", reward.toString()));
        page.put("discount_arr", discounts);
        page.put("credit_arr", store.getAsJsonArray("credits"));
        List<Map<String, String>> relations = new ArrayList<>();
        for (ShopMall.Product other : mall.products.values()) {
            if (!other.id.equals(p.id) && relations.size() < 6) {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("product_id", other.id);
                r.put("name", other.name);
                r.put("image", other.text("image"));
                r.put("price", ShopMall.money(other.price));
                r.put("original_price", other.text("original_price"));
                r.put("sales", String.valueOf(other.sales));
                relations.add(r);
            }
        }
        page.put("product_relation_list", relations);
        Map<String, String> acg = new LinkedHashMap<>();
        acg.put("activity", "false");
        acg.put("coupon", mall.coupons.isEmpty() ? "false" : "true");
        acg.put("game", "false");
        page.put("a_c_g_arr", acg);
        Map<String, String> share = new LinkedHashMap<>();
        share.put("title", p.name);
        share.put("image", p.text("image"));
        page.put("share_data", share);
        page.put("is_collect", liked ? 1 : 0);
        Map<String, String> fx = new LinkedHashMap<>();
        fx.put("is_fx", "0");
        fx.put("button", "");
        page.put("fx_data", fx);
        page.put("store_config_show", mall.seed.getAsJsonObject("store_config_show"));
        return ShopMall.ok(page);
    }

    private static Map<String, String> button(String type, String name) {
        Map<String, String> b = new LinkedHashMap<>();
        b.put("type", type);
        b.put("name", name);
        return b;
    }

    private static Map<String, String> line(String name, String msg) {
        Map<String, String> d = new LinkedHashMap<>();
        d.put("name", name);
        d.put("msg", msg);
        return d;
    }

    /** Good (4-5), neutral (3), bad (1-2) and with-picture comment counts of a product. */
    private int[] commentCounts(String productId) {
        int[] counts = new int[4];
        for (JsonObject c : mall.comments) {
            if (!c.get("product_id").getAsString().equals(productId)) {
                continue;
            }
            int score = c.get("score").getAsInt();
            counts[score >= 4 ? 0 : score == 3 ? 1 : 2]++;
            if (c.getAsJsonArray("attachment_list").size() > 0) {
                counts[3]++;
            }
        }
        return counts;
    }

    /** store_id: numeric err_msg 1 when the store shows its cart entry. */
    private Object showCart(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        return ShopMall.ok(mall.store().get("show_cart").getAsInt());
    }

    /** product_id, store_id: what the buy sheet offers. */
    private Object buyMessage(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        ShopMall.Product p = mall.products.get(request.get("product_id"));
        if (p == null) {
            return ShopMall.refuse(1000, "商品不存在或已下架");
        }
        BigDecimal min = p.skus.isEmpty() ? p.price : null;
        BigDecimal max = min;
        List<Map<String, String>> skus = new ArrayList<>();
        synchronized (mall) {
            for (ShopMall.Sku sku : p.skus.values()) {
                min = min == null ? sku.price : min.min(sku.price);
                max = max == null ? sku.price : max.max(sku.price);
                Map<String, String> s = new LinkedHashMap<>();
                s.put("sku_id", sku.id);
                s.put("properties", sku.properties);
                s.put("price", ShopMall.money(sku.price));
                s.put("quantity", String.valueOf(sku.quantity));
                skus.add(s);
            }
        }
        Map<String, String> product = new LinkedHashMap<>();
        product.put("product_id", p.id);
        product.put("name", p.name);
        product.put("image", p.text("image"));
        product.put("min_price", ShopMall.money(min));
        product.put("max_price", ShopMall.money(max));
        product.put("original_price", p.text("original_price"));
        product.put("quantity", String.valueOf(p.totalStock()));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("product", product);
        reply.put("sku_list", skus);
        reply.put("property_list", p.data.getAsJsonArray("properties"));
        reply.put("custom_field_list", p.reservation() && !"2".equals(p.text("is_reservation"))
                ? reservationFields(p) : p.data.getAsJsonArray("custom_fields"));
        reply.put("reservation_custom_fields", reservationFields(p));
        return ShopMall.ok(reply);
    }

    private static JsonElement reservationFields(ShopMall.Product p) {
        return p.data.has("reservation_custom_fields") ? p.data.get("reservation_custom_fields") : new com.google.gson.JsonArray();
    }

    /**
     * store_id, product_id, sku_id, quantity, send_other, is_add_cart ("1" into the cart, "0" a
     * new order whose number is the answer), type ("10" a reservation), live_id, and the buyer's
     * fields as custom[i] (JSON text with name, type and value) or custom[i][name|type|value].
     */
    private Object addOrder(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        ShopMall.Product p = mall.products.get(request.get("product_id"));
        if (p == null) {
            return ShopMall.refuse(1000, "商品不存在或已下架");
        }
        boolean reservation = "10".equals(request.get("type"));
        if (reservation && !p.reservation()) {
            return ShopMall.refuse(1000, "该商品不支持预约");
        }
        if (!reservation && "1".equals(p.text("is_reservation"))) {
            return ShopMall.refuse(1000, "该商品只能预约");
        }
        boolean toCart = "1".equals(request.get("is_add_cart"));
        if (toCart && reservation) {
            return ShopMall.refuse(1000, "预约商品不能加入购物车");
        }
        Integer number = ShopMall.integer(request.get("quantity"));
        if (number == null || number < 1) {
            return ShopMall.refuse(1000, "请选择购买数量");
        }
        List<Map<String, String>> messages = customFields(request);
        JsonElement required = reservation ? reservationFields(p) : p.data.get("custom_fields");
        for (JsonElement e : required.getAsJsonArray()) {
            String field = e.getAsJsonObject().get("field_name").getAsString();
            if (!hasValue(messages, field)) {
                return ShopMall.refuse(1000, "请填写" + field);
            }
        }
        synchronized (mall) {
            ShopMall.Sku sku = null;
            if (!p.skus.isEmpty()) {
                sku = p.skus.get(request.get("sku_id"));
                if (sku == null) {
                    return ShopMall.refuse(1000, "请选择商品规格");
                }
            }
            List<ShopMall.Line> cart = mall.cart(user.uid);
            ShopMall.Line existing = null;
            if (toCart) {
                for (ShopMall.Line line : cart) {
                    if (line.productId.equals(p.id) && (sku == null || sku.id.equals(line.skuId))) {
                        existing = line;
                    }
                }
            }
            int wanted = number + (existing == null ? 0 : existing.number);
            String refused = ShopMall.checkQuantity(p, sku, wanted);
            if (refused != null) {
                return ShopMall.refuse(1000, refused);
            }
            if (toCart) {
                if (existing == null) {
                    existing = new ShopMall.Line();
                    existing.id = mall.newId();
                    existing.productId = p.id;
                    existing.skuId = sku == null ? null : sku.id;
                    cart.add(existing);
                }
                existing.number = wanted;
                existing.messages = messages;
                return ShopMall.ok("加入购物车成功");
            }
            ShopMall.Line line = new ShopMall.Line();
            line.id = mall.newId();
            line.productId = p.id;
            line.skuId = sku == null ? null : sku.id;
            line.number = number;
            line.messages = messages;
            line.price = mall.unitPrice(p, sku);
            ShopMall.Order order = mall.newOrder(user, Collections.singletonList(line));
            order.type = reservation ? 10 : 0;
            order.liveId = request.get("live_id");
            if (reservation) {
                order.total = new BigDecimal(p.text("reservation_deposit")).multiply(BigDecimal.valueOf(number));
            }
            return ShopMall.ok(order.no);
        }
    }

    private static boolean hasValue(List<Map<String, String>> messages, String name) {
        for (Map<String, String> m : messages) {
            if (name.equals(m.get("name")) && m.get("value") != null && !m.get("value").trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The buyer's fields in index order, as name and value pairs. */
    static List<Map<String, String>> customFields(Request request) {
        Map<Integer, Map<String, String>> byIndex = new TreeMap<>();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            String key = param.getKey();
            if (!key.startsWith("custom[")) {
                continue;
            }
            int close = key.indexOf(']');
            Integer index = ShopMall.integer(key.substring(7, close));
            if (index == null) {
                continue;
            }
            Map<String, String> field = byIndex.computeIfAbsent(index, i -> new LinkedHashMap<>());
            if (close == key.length() - 1) {
                try {
                    JsonObject o = new JsonParser().parse(param.getValue()).getAsJsonObject();
                    field.put("name", text(o, "name"));
                    field.put("value", text(o, "value"));
                } catch (RuntimeException notJson) {
                    field.put("value", param.getValue());
                }
            } else {
                String part = key.substring(close + 2, key.length() - 1);
                if ("name".equals(part) || "value".equals(part)) {
                    field.put(part, param.getValue());
                }
            }
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> field : byIndex.values()) {
            Map<String, String> pair = new LinkedHashMap<>();
            pair.put("name", field.get("name") == null ? "" : field.get("name"));
            pair.put("value", field.get("value") == null ? "" : field.get("value"));
            list.add(pair);
        }
        return list;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // ---- coupons, likes, buy records, comments

    /** store_id, page: the store's coupons that can still be claimed. */
    private Object storeCoupons(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        Integer page = ShopMall.integer(request.get("page"));
        if (page == null || page < 1) {
            page = 1;
        }
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (mall) {
            for (JsonObject c : mall.coupons.values()) {
                if (!ShopMall.valid(c)) {
                    continue;
                }
                Map<String, String> coupon = new LinkedHashMap<>();
                for (String key : new String[]{"coupon_id", "name", "face_money", "limit_money", "start_time", "end_time", "desc"}) {
                    coupon.put(key, c.get(key).getAsString());
                }
                coupon.put("number", "剩余" + mall.couponsLeft.get(c.get("coupon_id").getAsString()) + "张");
                list.add(coupon);
            }
        }
        Map<String, String> store = new LinkedHashMap<>();
        store.put("logo", mall.store().get("logo").getAsString());
        store.put("name", mall.store().get("name").getAsString());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("store", store);
        reply.put("coupon_list", page(list, page));
        reply.put("next_page", page * PAGE_SIZE < list.size() ? "true" : "false");
        return ShopMall.ok(reply);
    }

    /** dataid (the product), type "1" (a product), store_id. */
    private Object like(Request request, boolean like) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        if (!"1".equals(request.get("type"))) {
            return ShopMall.refuse(1000, "只能喜欢商品");
        }
        ShopMall.Product p = mall.products.get(request.get("dataid"));
        if (p == null) {
            return ShopMall.refuse(1000, "商品不存在或已下架");
        }
        synchronized (mall) {
            boolean changed = like ? mall.likes(user.uid).add(p.id) : mall.likes(user.uid).remove(p.id);
            if (!changed) {
                return ShopMall.refuse(1000, like ? "您已经喜欢过了" : "您还没有喜欢过");
            }
            p.collect += like ? 1 : -1;
        }
        return ShopMall.ok(like ? "已喜欢" : "已取消喜欢");
    }

    /** product_id, page: who bought the product, newest first. */
    private Object buyRecords(Request request) {
        String productId = request.get("product_id");
        if (!mall.products.containsKey(productId)) {
            return ShopMall.refuse(1000, "商品不存在或已下架");
        }
        Integer page = ShopMall.integer(request.get("page"));
        if (page == null || page < 1) {
            page = 1;
        }
        List<JsonObject> list = new ArrayList<>();
        synchronized (mall) {
            for (JsonObject r : mall.buyRecords) {
                if (r.get("product_id").getAsString().equals(productId)) {
                    list.add(0, r);
                }
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("order_list", page(list, page));
        reply.put("count", String.valueOf(list.size()));
        reply.put("max_page", String.valueOf((list.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        reply.put("next_page", page * PAGE_SIZE < list.size() ? "true" : "false");
        return ShopMall.ok(reply);
    }

    /** type "PRODUCT", data_id, tab (HAO good, ZHONG neutral, CHA bad, IMAGE with pictures), page. */
    private Object comments(Request request) {
        if (!"PRODUCT".equals(request.get("type"))) {
            return ShopMall.refuse(1000, "评论类型不正确");
        }
        String productId = request.get("data_id");
        if (!mall.products.containsKey(productId)) {
            return ShopMall.refuse(1000, "商品不存在或已下架");
        }
        String tab = request.get("tab");
        Integer page = ShopMall.integer(request.get("page"));
        if (page == null || page < 1) {
            page = 1;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mall.comments) {
            if (!c.get("product_id").getAsString().equals(productId)) {
                continue;
            }
            int score = c.get("score").getAsInt();
            boolean pictures = c.getAsJsonArray("attachment_list").size() > 0;
            if (tab.isEmpty() || ("HAO".equals(tab) && score >= 4) || ("ZHONG".equals(tab) && score == 3)
                    || ("CHA".equals(tab) && score <= 2) || ("IMAGE".equals(tab) && pictures)) {
                list.add(c);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("comment_list", page(list, page));
        reply.put("count", String.valueOf(list.size()));
        reply.put("max_page", String.valueOf((list.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        reply.put("no_next_page", page * PAGE_SIZE < list.size() ? "false" : "true");
        return ShopMall.ok(reply);
    }

    // ---- the cart

    /** store_id: the user's cart, lines that can be bought and lines that no longer can. */
    private Object cartList(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        List<Map<String, Object>> available = new ArrayList<>();
        List<Map<String, Object>> unable = new ArrayList<>();
        synchronized (mall) {
            for (ShopMall.Line line : mall.cart(user.uid)) {
                ShopMall.Product p = mall.products.get(line.productId);
                ShopMall.Sku sku = line.skuId == null ? null : p.skus.get(line.skuId);
                int stock = p.stock(sku);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pigcms_id", line.id);
                row.put("store_id", mall.storeId);
                row.put("product_id", p.id);
                row.put("sku_id", line.skuId == null ? "0" : line.skuId);
                row.put("name", p.name);
                row.put("image", p.text("image"));
                row.put("price", ShopMall.money(mall.unitPrice(p, sku)));
                row.put("pro_price", ShopMall.money(mall.unitPrice(p, sku)));
                row.put("pro_num", line.number);
                row.put("quantity", String.valueOf(stock));
                row.put("sku_data", mall.skuData(p, sku));
                row.put("is_self_support", Integer.parseInt(p.text("is_self_support")));
                row.put("status", stock <= 0 ? "4" : "1");
                (stock <= 0 ? unable : available).add(row);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("store_name", mall.store().get("name").getAsString());
        reply.put("cart_list", available);
        reply.put("now_physical_product_list", available);
        reply.put("other_physical_product_list", new ArrayList<>());
        reply.put("now_physical_unable_list", unable);
        return ShopMall.ok(reply);
    }

    /** store_id, cart_id[i]: removes those lines from the user's cart. */
    private Object deleteLines(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        List<String> ids = indexed(request, "cart_id");
        if (ids.isEmpty()) {
            return ShopMall.refuse(1000, "请选择要删除的商品");
        }
        synchronized (mall) {
            if (!mall.cart(user.uid).removeIf(line -> ids.contains(line.id))) {
                return ShopMall.refuse(1000, "购物车中没有这些商品");
            }
        }
        return ShopMall.ok("删除成功");
    }

    /** Values of name[0], name[1], ... in index order. */
    static List<String> indexed(Request request, String name) {
        Map<Integer, String> byIndex = new TreeMap<>();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            String key = param.getKey();
            if (key.startsWith(name + "[") && key.endsWith("]")) {
                Integer index = ShopMall.integer(key.substring(name.length() + 1, key.length() - 1));
                if (index != null && !param.getValue().isEmpty()) {
                    byIndex.put(index, param.getValue());
                }
            }
        }
        return new ArrayList<>(byIndex.values());
    }

    /** cart_id, sku_id, product_id, number: the new quantity of a cart line. */
    private Object changeNumber(Request request) {
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        Integer number = ShopMall.integer(request.get("number"));
        if (number == null || number < 1) {
            return ShopMall.refuse(1000, "数量至少为1");
        }
        synchronized (mall) {
            for (ShopMall.Line line : mall.cart(user.uid)) {
                if (!line.id.equals(request.get("cart_id"))) {
                    continue;
                }
                if (!line.productId.equals(request.get("product_id"))) {
                    return ShopMall.refuse(1000, "商品与购物车不符");
                }
                ShopMall.Product p = mall.products.get(line.productId);
                ShopMall.Sku sku = line.skuId == null ? null : p.skus.get(line.skuId);
                String refused = ShopMall.checkQuantity(p, sku, number);
                if (refused != null) {
                    return ShopMall.refuse(1000, refused);
                }
                line.number = number;
                return ShopMall.ok("修改成功");
            }
        }
        return ShopMall.refuse(1000, "购物车中没有该商品");
    }
}
