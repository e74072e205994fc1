/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the live-shop
 * mall, kept in memory and seeded from the "mall" key of seed.json. It holds the store and its
 * products (stock, sales, likes), comments and buy records, the store's coupons and what each user
 * owns: cart lines, orders, addresses, claimed coupons and shop points. ShopMallApi and
 * ShopOrderApi answer the requests from this state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ShopMall {

    public static class Sku {
        public String id;
        public String properties;
        public BigDecimal price;
        public int quantity;
    }

    public static class Product {
        public JsonObject data;
        public String id;
        public String name;
        public BigDecimal price;
        public int quantity;
        public int sales;
        public int collect;
        public final Map<String, Sku> skus = new LinkedHashMap<>();

        public String text(String key) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** Stock of one SKU, or of the product when it has none. */
        public int stock(Sku sku) {
            return sku == null ? quantity : sku.quantity;
        }

        public int totalStock() {
            if (skus.isEmpty()) {
                return quantity;
            }
            int sum = 0;
            for (Sku sku : skus.values()) {
                sum += sku.quantity;
            }
            return sum;
        }

        public boolean reservation() {
            return !"0".equals(text("is_reservation"));
        }
    }

    /** A line of a cart or an order: a product, its SKU, how many, and the buyer's messages. */
    public static class Line {
        public String id;
        public String productId;
        public String skuId;
        public int number;
        public List<Map<String, String>> messages = new ArrayList<>();
        /** Unit price when the line was ordered. */
        public BigDecimal price;
    }

    public static class Address {
        public String id;
        public String name;
        public String tel;
        public String province;
        public String city;
        public String area;
        public String address;
        public String detail;
        public String zipcode;
        public String lat;
        public String lng;
    }

    public static class UserCoupon {
        public String id;
        public String couponId;
        public boolean used;
    }

    public static class Order {
        public String id;
        public String no;
        public String uid;
        public int type;
        /** 0 awaiting payment, 1 paid (or confirmed for payment on delivery). */
        public int status;
        public String liveId = "";
        public List<Line> lines = new ArrayList<>();
        public String payType = "";
        public String shipping = "";
        public String addressId = "";
        public String selffetchId = "";
        public String message = "";
        public List<String> coupons = new ArrayList<>();
        public int points;
        public BigDecimal postage = BigDecimal.ZERO;
        public BigDecimal total = BigDecimal.ZERO;
    }

    final StubServer server;
    final JsonObject seed;
    final String storeId;
    final Map<String, Product> products = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> buyRecords = new ArrayList<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, Integer> couponsLeft = new HashMap<>();
    /** Region code to {name, parent code}; provinces have parent "0". */
    final Map<String, String[]> areas = new HashMap<>();

    final Map<String, List<Line>> carts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, List<Address>> addresses = new HashMap<>();
    final Map<String, String> defaultAddress = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, List<UserCoupon>> wallets = new HashMap<>();
    final Map<String, Integer> points = new HashMap<>();

    private int nextId = 1;
    private int nextOrder = 1;

    public ShopMall(StubServer server) {
        this.server = server;
        this.seed = server.seed.getAsJsonObject("mall");
        this.storeId = seed.getAsJsonObject("store").get("store_id").getAsString();
        List<JsonObject> catalogue = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            catalogue.add(e.getAsJsonObject());
        }
        // The live rooms and the wholesale suppliers' shops sell products too: each joins the
        // catalogue, with what it lacks (specs, SKUs, order terms) from other_product_defaults,
        // and its list picture as its page's picture.
        List<JsonElement> others = new ArrayList<>();
        server.seed.getAsJsonObject("live").getAsJsonArray("products").forEach(others::add);
        for (JsonElement supplier : seed.getAsJsonArray("wholesale_stores")) {
            supplier.getAsJsonObject().getAsJsonArray("products").forEach(others::add);
        }
        for (JsonElement e : others) {
            JsonObject o = seed.getAsJsonObject("other_product_defaults").deepCopy();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                o.add(field.getKey(), field.getValue());
            }
            o.getAsJsonArray("images").add(o.get("image"));
            catalogue.add(o);
        }
        for (JsonObject o : catalogue) {
            Product p = new Product();
            p.data = o;
            p.id = o.get("product_id").getAsString();
            p.name = o.get("name").getAsString();
            p.price = new BigDecimal(o.get("price").getAsString());
            p.quantity = o.get("quantity").getAsInt();
            p.sales = o.get("sales").getAsInt();
            p.collect = o.get("collect").getAsInt();
            for (JsonElement s : o.getAsJsonArray("skus")) {
                JsonObject so = s.getAsJsonObject();
                Sku sku = new Sku();
                sku.id = so.get("sku_id").getAsString();
                sku.properties = so.get("properties").getAsString();
                sku.price = new BigDecimal(so.get("price").getAsString());
                sku.quantity = so.get("quantity").getAsInt();
                p.skus.put(sku.id, sku);
            }
            products.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("buy_records")) {
            buyRecords.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            coupons.put(c.get("coupon_id").getAsString(), c);
            couponsLeft.put(c.get("coupon_id").getAsString(), c.get("number").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            JsonArray a = e.getAsJsonArray();
            areas.put(a.get(0).getAsString(), new String[]{a.get(1).getAsString(), a.get(2).getAsString()});
        }
        new ShopMallApi(this).register();
        new ShopOrderApi(this).register();
    }

    // ---- replies of the live-shop envelope: numeric err_code, payload in err_msg

    static Map<String, Object> ok(Object msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("err_code", 0);
        reply.put("err_msg", msg);
        return reply;
    }

    static Map<String, Object> ok(Object msg, Object dom) {
        Map<String, Object> reply = ok(msg);
        reply.put("err_dom", dom);
        return reply;
    }

    static Map<String, Object> refuse(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("err_code", code);
        reply.put("err_msg", msg);
        return reply;
    }

    static Map<String, Object> needLogin() {
        return refuse(10000, "请先登录");
    }

    /**
     * A request for another store than this one: 30001 names the store to use instead, and
     * err_dom "1" tells the app to switch to it and ask again. Null when the store is right or
     * not given.
     */
    Map<String, Object> wrongStore(Request request) {
        String asked = request.get("store_id");
        if (asked.isEmpty() || asked.equals(storeId)) {
            return null;
        }
        Map<String, Object> reply = refuse(30001, storeId);
        reply.put("err_dom", "1");
        return reply;
    }

    ShopUsers.ShopUser user(Request request) {
        return server.shopUsers.byTicket(request.get("ticket"));
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A 23-character order number: "PIG", the time to the second and a 6-digit counter. */
    synchronized String newOrderNo() {
        return "PIG" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format(Locale.ROOT, "%06d", nextOrder++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    static Integer integer(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    JsonObject store() {
        return seed.getAsJsonObject("store");
    }

    // ---- what a user owns

    synchronized List<Line> cart(String uid) {
        List<Line> cart = carts.get(uid);
        if (cart == null) {
            cart = new ArrayList<>();
            carts.put(uid, cart);
        }
        return cart;
    }

    /** The user's addresses; the seed's list for the user's openid is copied in on first use. */
    synchronized List<Address> addresses(ShopUsers.ShopUser user) {
        List<Address> list = addresses.get(user.uid);
        if (list == null) {
            list = new ArrayList<>();
            addresses.put(user.uid, list);
            JsonObject seeded = seed.getAsJsonObject("addresses");
            if (user.openid != null && seeded.has(user.openid)) {
                for (JsonElement e : seeded.getAsJsonArray(user.openid)) {
                    JsonObject o = e.getAsJsonObject();
                    Address a = new Address();
                    a.id = newId();
                    a.name = o.get("name").getAsString();
                    a.tel = o.get("tel").getAsString();
                    a.province = o.get("province").getAsString();
                    a.city = o.get("city").getAsString();
                    a.area = o.get("area").getAsString();
                    a.address = o.get("address").getAsString();
                    a.detail = o.get("address_detail").getAsString();
                    a.zipcode = o.get("zipcode").getAsString();
                    a.lat = o.get("lat").getAsString();
                    a.lng = o.get("lng").getAsString();
                    list.add(a);
                }
                if (!list.isEmpty()) {
                    defaultAddress.put(user.uid, list.get(0).id);
                }
            }
        }
        return list;
    }

    synchronized Address address(ShopUsers.ShopUser user, String id) {
        for (Address a : addresses(user)) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    synchronized Address defaultAddress(ShopUsers.ShopUser user) {
        List<Address> list = addresses(user);
        Address found = address(user, defaultAddress.get(user.uid));
        return found != null ? found : list.isEmpty() ? null : list.get(0);
    }

    synchronized Set<String> likes(String uid) {
        Set<String> set = likes.get(uid);
        if (set == null) {
            set = new HashSet<>();
            likes.put(uid, set);
        }
        return set;
    }

    synchronized List<UserCoupon> wallet(String uid) {
        List<UserCoupon> list = wallets.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            wallets.put(uid, list);
        }
        return list;
    }

    /** The user's shop points; a new user starts with the seed's user_points. */
    synchronized int points(String uid) {
        Integer p = points.get(uid);
        if (p == null) {
            p = seed.get("user_points").getAsInt();
            points.put(uid, p);
        }
        return p;
    }

    /**
     * Claims one of the store's coupons for the user: null when claimed, else why not. A coupon
     * that ran out, expired or was claimed by the user already cannot be claimed.
     */
    public synchronized String claimCoupon(ShopUsers.ShopUser user, String couponId) {
        JsonObject c = coupons.get(couponId);
        if (c == null) {
            return "优惠券不存在";
        }
        if (!valid(c)) {
            return "优惠券已过期";
        }
        for (UserCoupon owned : wallet(user.uid)) {
            if (owned.couponId.equals(couponId)) {
                return "您已经领取过该优惠券";
            }
        }
        int left = couponsLeft.get(couponId);
        if (left <= 0) {
            return "优惠券已领完";
        }
        couponsLeft.put(couponId, left - 1);
        UserCoupon owned = new UserCoupon();
        owned.id = newId();
        owned.couponId = couponId;
        wallet(user.uid).add(owned);
        return null;
    }

    static boolean valid(JsonObject coupon) {
        long now = System.currentTimeMillis() / 1000;
        return now >= coupon.get("start_time").getAsLong() && now <= coupon.get("end_time").getAsLong();
    }

    /** Why this many of a product (or SKU) cannot be bought, or null. */
    static String checkQuantity(Product p, Sku sku, int number) {
        if (number > p.stock(sku)) {
            return "库存不足";
        }
        int quota = Integer.parseInt(p.text("buyer_quota"));
        if (quota > 0 && number > quota) {
            return "每人限购" + quota + "件";
        }
        return null;
    }

    /** A new order of the user awaiting payment, for the goods' price. */
    synchronized Order newOrder(ShopUsers.ShopUser user, List<Line> lines) {
        Order order = new Order();
        order.id = newId();
        order.no = newOrderNo();
        order.uid = user.uid;
        order.lines = new ArrayList<>(lines);
        order.total = goods(order);
        orders.put(order.no, order);
        return order;
    }

    /** The user's order with this number, or this id when no number is given; else null. */
    synchronized Order order(ShopUsers.ShopUser user, String no, String id) {
        for (Order order : orders.values()) {
            if (order.uid.equals(user.uid) && (no.isEmpty() ? order.id.equals(id) : order.no.equals(no))) {
                return order;
            }
        }
        return null;
    }

    // ---- prices of lines

    BigDecimal unitPrice(Product p, Sku sku) {
        return sku == null ? p.price : sku.price;
    }

    /** "name:value" pairs of a SKU's properties, e.g. 颜色 白色 and 尺码 M. */
    List<Map<String, String>> skuData(Product p, Sku sku) {
        List<Map<String, String>> data = new ArrayList<>();
        if (sku == null) {
            return data;
        }
        for (String pair : sku.properties.split(";")) {
            String[] pv = pair.split(":");
            for (JsonElement e : p.data.getAsJsonArray("properties")) {
                JsonObject prop = e.getAsJsonObject();
                if (!prop.get("pid").getAsString().equals(pv[0])) {
                    continue;
                }
                for (JsonElement v : prop.getAsJsonArray("values")) {
                    if (v.getAsJsonObject().get("vid").getAsString().equals(pv[1])) {
                        Map<String, String> item = new LinkedHashMap<>();
                        item.put("name", prop.get("name").getAsString());
                        item.put("value", v.getAsJsonObject().get("value").getAsString());
                        data.add(item);
                    }
                }
            }
        }
        return data;
    }

    static BigDecimal goods(Order order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line line : order.lines) {
            sum = sum.add(line.price.multiply(BigDecimal.valueOf(line.number)));
        }
        return sum;
    }

    /** Money off the lines of discounted products: a discount d (tenths) takes (10 - d) / 10. */
    BigDecimal lineDiscounts(Order order) {
        BigDecimal off = BigDecimal.ZERO;
        for (Line line : order.lines) {
            BigDecimal d = decimal(products.get(line.productId).text("discount"));
            if (d != null && d.signum() > 0 && d.compareTo(BigDecimal.TEN) < 0) {
                off = off.add(line.price.multiply(BigDecimal.valueOf(line.number))
                        .multiply(BigDecimal.TEN.subtract(d)).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP));
            }
        }
        return off;
    }

    /** The best full-reduction rule the amount reaches, or null. */
    JsonObject reward(BigDecimal amount) {
        JsonObject best = null;
        for (JsonElement e : seed.getAsJsonArray("rewards")) {
            JsonObject r = e.getAsJsonObject();
            if (amount.compareTo(new BigDecimal(r.get("limit").getAsString())) >= 0
                    && (best == null || new BigDecimal(r.get("limit").getAsString()).compareTo(new BigDecimal(best.get("limit").getAsString())) > 0)) {
                best = r;
            }
        }
        return best;
    }

    /**
     * Express postage of an order: the dearest line's postage, none when the goods reach the
     * free-postage amount.
     */
    BigDecimal expressPostage(Order order) {
        if (goods(order).compareTo(new BigDecimal(seed.get("free_postage").getAsString())) >= 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal postage = BigDecimal.ZERO;
        for (Line line : order.lines) {
            postage = postage.max(new BigDecimal(products.get(line.productId).text("postage")));
        }
        return postage;
    }

    /** Metres between two points on the earth. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double r1 = Math.toRadians(lat1);
        double r2 = Math.toRadians(lat2);
        double a = r1 - r2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        return 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(r1) * Math.cos(r2) * Math.pow(Math.sin(b / 2), 2))) * 6378137.0;
    }

    /**
     * Same-city delivery fee from the store to a point: the base fee within limit_space km, then
     * delivery_beyond_fee per started delivery_beyond_space km. Null beyond the delivery radius.
     */
    BigDecimal localFee(double metres) {
        JsonObject ph = seed.getAsJsonObject("physical");
        if (metres > Double.parseDouble(ph.get("delivery_scope").getAsString())) {
            return null;
        }
        double limit = Double.parseDouble(ph.get("limit_space").getAsString()) * 1000;
        BigDecimal fee = new BigDecimal(ph.get("limit_fee").getAsString());
        if (metres > limit) {
            double step = Double.parseDouble(ph.get("delivery_beyond_space").getAsString()) * 1000;
            long steps = (long) Math.ceil((metres - limit) / step);
            fee = fee.add(new BigDecimal(ph.get("delivery_beyond_fee").getAsString()).multiply(BigDecimal.valueOf(steps)));
        }
        return fee;
    }

    JsonObject selffetch(String id) {
        for (JsonElement e : seed.getAsJsonArray("selffetch_list")) {
            if (e.getAsJsonObject().get("pigcms_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Marks an order paid (or confirmed): takes the stock, counts the sales and buy records, and
     * uses up its coupons and points.
     */
    synchronized void complete(Order order, ShopUsers.ShopUser user) {
        order.status = 1;
        for (Line line : order.lines) {
            Product p = products.get(line.productId);
            Sku sku = line.skuId == null ? null : p.skus.get(line.skuId);
            if (sku != null) {
                sku.quantity -= line.number;
            } else {
                p.quantity -= line.number;
            }
            p.sales += line.number;
            JsonObject record = new JsonObject();
            record.addProperty("product_id", p.id);
            record.addProperty("nickname", user.nickname == null ? "" : user.nickname);
            record.addProperty("avatar", user.avatar == null ? "" : user.avatar);
            record.addProperty("add_time", now());
            record.addProperty("pro_num", String.valueOf(line.number));
            buyRecords.add(record);
        }
        for (UserCoupon c : wallet(user.uid)) {
            if (order.coupons.contains(c.id)) {
                c.used = true;
            }
        }
        points.put(user.uid, points(user.uid) - order.points);
    }
}
