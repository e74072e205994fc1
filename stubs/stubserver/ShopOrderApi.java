/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the checkout
 * side of the live-shop mall under /shop/api/: orders from the cart, the checkout page's data,
 * postage and same-city fees, submitting and paying an order, finishing a reservation, and the
 * user's delivery addresses; plus the payment result page under /shop/wap/. WeChat Pay and
 * Alipay are billing the stand-in cannot do: submitting with them leaves the order unpaid
 * (err_dom "not_pay"). Payment on delivery ("offline") confirms the order, "test" pays it.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopOrderApi {

    private final ShopMall mall;

    ShopOrderApi(ShopMall mall) {
        this.mall = mall;
    }

    void register() {
        route("PAY_SHOP_CART", this::orderFromCart);
        route("ORDER_PAY", this::checkout);
        route("ORDER_POSTAGE", this::postage);
        route("get_deliveryfee", this::deliveryFee);
        route("ORDER_PAY_SAVE", this::submit);
        route("ORDER_YUYUE_COMPLATE", this::finishReservation);
        route("SET_DEFUALT_ADDRESS", this::setDefaultAddress);
        route("SAVE_ADDRESS", this::saveAddress);
        mall.server.route("/shop/wap/pay_result", this::payResultPage);
    }

    private void route(String name, StubServer.Handler handler) {
        mall.server.route("/shop/api/" + name, handler);
    }

    /** cart_id[i], store_id: an order of those cart lines, which leave the cart. */
    private Object orderFromCart(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        List<String> ids = ShopMallApi.indexed(request, "cart_id");
        synchronized (mall) {
            List<ShopMall.Line> chosen = new ArrayList<>();
            for (ShopMall.Line line : mall.cart(user.uid)) {
                if (ids.contains(line.id)) {
                    chosen.add(line);
                }
            }
            if (chosen.isEmpty() || chosen.size() != ids.size()) {
                return ShopMall.refuse(1000, "请选择购物车中的商品");
            }
            List<ShopMall.Line> lines = new ArrayList<>();
            for (ShopMall.Line line : chosen) {
                ShopMall.Product p = mall.products.get(line.productId);
                ShopMall.Sku sku = line.skuId == null ? null : p.skus.get(line.skuId);
                String refused = ShopMall.checkQuantity(p, sku, line.number);
                if (refused != null) {
                    return ShopMall.refuse(1000, p.name + refused);
                }
                ShopMall.Line copy = new ShopMall.Line();
                copy.id = mall.newId();
                copy.productId = line.productId;
                copy.skuId = line.skuId;
                copy.number = line.number;
                copy.messages = line.messages;
                copy.price = mall.unitPrice(p, sku);
                lines.add(copy);
            }
            mall.cart(user.uid).removeAll(chosen);
            return ShopMall.ok(mall.newOrder(user, lines).no);
        }
    }

    /** order_no (store_id, live_id): all the checkout page shows for one of the user's orders. */
    private Object checkout(Request request) {
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        synchronized (mall) {
            ShopMall.Order order = mall.order(user, request.get("order_no"), "");
            if (order == null) {
                return ShopMall.refuse(1000, "订单不存在");
            }
            BigDecimal goods = ShopMall.goods(order);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("order", orderVo(order));
            Map<String, String> userVo = new LinkedHashMap<>();
            userVo.put("avatar", user.avatar == null ? "" : user.avatar);
            userVo.put("nickname", user.nickname == null ? "" : user.nickname);
            userVo.put("point_balance", "0");
            page.put("user", userVo);
            JsonObject points = mall.seed.getAsJsonObject("points").deepCopy();
            points.addProperty("point", String.valueOf(mall.points(user.uid)));
            page.put("points_data", points);
            page.put("selffetch_list", mall.seed.getAsJsonArray("selffetch_list"));
            List<Map<String, String>> addresses = new ArrayList<>();
            for (ShopMall.Address a : mall.addresses(user)) {
                addresses.add(addressVo(a));
            }
            page.put("user_address_list", addresses);
            ShopMall.Address chosen = mall.defaultAddress(user);
            if (chosen != null) {
                page.put("user_address", addressVo(chosen));
            }
            page.put("now_physical", mall.seed.getAsJsonObject("physical"));
            Map<String, String> store = new LinkedHashMap<>();
            store.put("logo", mall.store().get("logo").getAsString());
            store.put("name", mall.store().get("name").getAsString());
            page.put("store", store);
            List<Map<String, Object>> lines = new ArrayList<>();
            for (ShopMall.Line line : order.lines) {
                lines.add(lineVo(line));
            }
            page.put("product_list", lines);
            List<Map<String, String>> logistics = new ArrayList<>();
            logistics.add(java.util.Collections.singletonMap("type", "express"));
            if (mall.seed.getAsJsonArray("selffetch_list").size() > 0) {
                logistics.add(java.util.Collections.singletonMap("type", "selffetch"));
            }
            if (order.type != 10) {
                logistics.add(java.util.Collections.singletonMap("type", "local"));
            }
            page.put("logistic_list", logistics);
            List<Map<String, String>> rewards = new ArrayList<>();
            JsonObject reward = order.type == 10 ? null : mall.reward(goods.subtract(mall.lineDiscounts(order)));
            if (reward != null) {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("money", reward.get("money").getAsString());
                r.put("reward_content", reward.get("content").getAsString());
                r.put("is_self", "false");
                rewards.add(r);
            }
            page.put("reward_list", rewards);
            List<Map<String, Object>> usable = new ArrayList<>();
            if (order.type != 10) {
                for (ShopMall.UserCoupon owned : mall.wallet(user.uid)) {
                    JsonObject c = mall.coupons.get(owned.couponId);
                    if (!owned.used && ShopMall.valid(c) && goods.compareTo(new BigDecimal(c.get("limit_money").getAsString())) >= 0) {
                        Map<String, Object> bean = new LinkedHashMap<>();
                        bean.put("store_id", mall.storeId);
                        bean.put("coupon_id", owned.id);
                        bean.put("cname", c.get("name").getAsString() + "（满" + c.get("limit_money").getAsString() + "减" + c.get("face_money").getAsString() + "）");
                        bean.put("face_money", c.get("face_money").getAsString());
                        bean.put("is_self", "false");
                        usable.add(bean);
                    }
                }
            }
            List<List<Map<String, Object>>> groups = new ArrayList<>();
            if (!usable.isEmpty()) {
                groups.add(usable);
            }
            page.put("user_coupon_list", groups);
            page.put("pay_list", mall.seed.getAsJsonArray("pay_list"));
            page.put("alipay", "1");
            page.put("credit_setting", mall.seed.getAsJsonObject("credit_setting"));
            return ShopMall.ok(page);
        }
    }

    private Map<String, Object> orderVo(ShopMall.Order order) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("order_id", order.id);
        vo.put("order_no", order.no);
        vo.put("type", order.type);
        vo.put("status", order.status);
        vo.put("install_service_fee", 0);
        vo.put("float_amount", 0);
        vo.put("postage", ShopMall.money(order.postage));
        vo.put("total", ShopMall.money(order.total));
        for (String key : new String[]{"send_other_number", "send_other_per_number", "send_other_hour", "send_other_comment",
                "send_other_type", "peerpay_content", "peerpay_type"}) {
            vo.put(key, "");
        }
        return vo;
    }

    private Map<String, Object> lineVo(ShopMall.Line line) {
        ShopMall.Product p = mall.products.get(line.productId);
        ShopMall.Sku sku = line.skuId == null ? null : p.skus.get(line.skuId);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("product_id", p.id);
        vo.put("sku_id", line.skuId == null ? "0" : line.skuId);
        vo.put("name", p.name);
        vo.put("image", p.text("image"));
        vo.put("pro_price", ShopMall.money(line.price));
        vo.put("pro_num", String.valueOf(line.number));
        vo.put("discount", p.text("discount"));
        vo.put("is_present", "0");
        vo.put("is_self", "false");
        vo.put("sku_data", mall.skuData(p, sku));
        vo.put("comment_arr", line.messages);
        return vo;
    }

    Map<String, String> addressVo(ShopMall.Address a) {
        Map<String, String> vo = new LinkedHashMap<>();
        vo.put("address_id", a.id);
        vo.put("name", a.name);
        vo.put("tel", a.tel);
        vo.put("province", a.province);
        vo.put("city", a.city);
        vo.put("area", a.area);
        vo.put("province_txt", mall.areas.get(a.province)[0]);
        vo.put("city_txt", mall.areas.get(a.city)[0]);
        vo.put("area_txt", mall.areas.get(a.area)[0]);
        vo.put("address", a.address);
        vo.put("address_detail", a.detail);
        vo.put("zipcode", a.zipcode);
        vo.put("lat", a.lat);
        vo.put("lng", a.lng);
        return vo;
    }

    /**
     * order_no, address_id, province_id: the express postage to that address, as a number, with
     * the postage per store in err_dom.
     */
    private Object postage(Request request) {
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        synchronized (mall) {
            ShopMall.Order order = mall.order(user, request.get("order_no"), "");
            if (order == null) {
                return ShopMall.refuse(1000, "订单不存在");
            }
            ShopMall.Address address = mall.address(user, request.get("address_id"));
            if (address == null) {
                return ShopMall.refuse(1000, "请先添加收货地址");
            }
            String[] province = mall.areas.get(request.get("province_id"));
            if (province == null || !"0".equals(province[1])) {
                return ShopMall.refuse(1009, "此地区不支持配送");
            }
            BigDecimal postage = order.type == 10 ? BigDecimal.ZERO : mall.expressPostage(order);
            Map<String, Object> perStore = new LinkedHashMap<>();
            perStore.put(mall.storeId, ShopMall.money(postage));
            Map<String, Object> dom = new LinkedHashMap<>();
            dom.put("postaage_list", perStore);
            dom.put("supllier_postage", 0);
            return ShopMall.ok(postage.setScale(2, RoundingMode.HALF_UP), dom);
        }
    }

    /**
     * physical_id, lng, lat, payprice (and the receiver and order fields): the same-city delivery
     * fee from the store to that point.
     */
    private Object deliveryFee(Request request) {
        Map<String, Object> moved = mall.wrongStore(request);
        if (moved != null) {
            return moved;
        }
        if (mall.user(request) == null) {
            return ShopMall.needLogin();
        }
        JsonObject physical = mall.seed.getAsJsonObject("physical");
        if (!physical.get("pigcms_id").getAsString().equals(request.get("physical_id"))) {
            return ShopMall.refuse(1000, "门店不存在");
        }
        BigDecimal lng = ShopMall.decimal(request.get("lng"));
        BigDecimal lat = ShopMall.decimal(request.get("lat"));
        if (lng == null || lat == null) {
            return ShopMall.refuse(1000, "请先在地图上定位收货地址");
        }
        double metres = ShopMall.distance(lng.doubleValue(), lat.doubleValue(),
                physical.get("lon").getAsDouble(), physical.get("lat").getAsDouble());
        BigDecimal fee = mall.localFee(metres);
        if (fee == null) {
            return ShopMall.refuse(1009, "超出配送范围");
        }
        BigDecimal pay = ShopMall.decimal(request.get("payprice"));
        BigDecimal min = physical.get("delivery_min_amount").getAsBigDecimal();
        if (pay == null || pay.compareTo(min) < 0) {
            return ShopMall.refuse(1000, "满" + ShopMall.money(min) + "元起送");
        }
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("local_type", physical.get("local_type").getAsString());
        reply.put("distance", String.valueOf(Math.round(metres)));
        reply.put("feetype", "distance");
        reply.put("delivery_fee", ShopMall.money(fee));
        reply.put("deliveryfeemsg", "");
        return ShopMall.ok(reply);
    }

    /**
     * orderNo, shipping_method (express | selffetch | local) with address_id or selffetch_id,
     * msg, user_coupon_id[i], point, payType (weixin | alipay | offline | test): fixes the order's
     * delivery, discounts and total, then pays as the pay type allows.
     */
    private Object submit(Request request) {
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        String payType = request.get("payType");
        if (!payType.equals("weixin") && !payType.equals("alipay") && !payType.equals("offline") && !payType.equals("test")) {
            return ShopMall.refuse(1000, "不支持的支付方式");
        }
        synchronized (mall) {
            ShopMall.Order order = mall.order(user, request.get("orderNo"), "");
            if (order == null) {
                return ShopMall.refuse(1000, "订单不存在");
            }
            if (order.status != 0) {
                return ShopMall.refuse(1000, "订单已支付");
            }
            for (ShopMall.Line line : order.lines) {
                ShopMall.Product p = mall.products.get(line.productId);
                String refused = ShopMall.checkQuantity(p, line.skuId == null ? null : p.skus.get(line.skuId), line.number);
                if (refused != null) {
                    return ShopMall.refuse(1000, p.name + refused);
                }
            }
            BigDecimal goods = ShopMall.goods(order);
            String shipping = request.get("shipping_method");
            BigDecimal postage;
            String addressId = "";
            String selffetchId = "";
            if (shipping.equals("express") || shipping.equals("local")) {
                ShopMall.Address address = mall.address(user, request.get("address_id"));
                if (address == null) {
                    return ShopMall.refuse(1000, "请先添加收货地址");
                }
                addressId = address.id;
                if (shipping.equals("express")) {
                    postage = order.type == 10 ? BigDecimal.ZERO : mall.expressPostage(order);
                } else {
                    if (order.type == 10) {
                        return ShopMall.refuse(1000, "预约订单不支持同城配送");
                    }
                    BigDecimal lng = ShopMall.decimal(address.lng);
                    BigDecimal lat = ShopMall.decimal(address.lat);
                    if (lng == null || lat == null) {
                        return ShopMall.refuse(1000, "同城配送需要精准定位");
                    }
                    JsonObject physical = mall.seed.getAsJsonObject("physical");
                    postage = mall.localFee(ShopMall.distance(lng.doubleValue(), lat.doubleValue(),
                            physical.get("lon").getAsDouble(), physical.get("lat").getAsDouble()));
                    if (postage == null) {
                        return ShopMall.refuse(1009, "超出配送范围");
                    }
                }
            } else if (shipping.equals("selffetch")) {
                if (mall.selffetch(request.get("selffetch_id")) == null) {
                    return ShopMall.refuse(1000, "请选择自提门店");
                }
                selffetchId = request.get("selffetch_id");
                postage = BigDecimal.ZERO;
            } else {
                return ShopMall.refuse(1000, "请选择配送方式");
            }
            List<String> couponIds = new ArrayList<>();
            BigDecimal couponMoney = BigDecimal.ZERO;
            int points = 0;
            BigDecimal pointsMoney = BigDecimal.ZERO;
            if (order.type != 10) {
                for (String id : ShopMallApi.indexed(request, "user_coupon_id")) {
                    ShopMall.UserCoupon owned = null;
                    for (ShopMall.UserCoupon c : mall.wallet(user.uid)) {
                        if (c.id.equals(id)) {
                            owned = c;
                        }
                    }
                    JsonObject coupon = owned == null ? null : mall.coupons.get(owned.couponId);
                    if (owned == null || owned.used || !ShopMall.valid(coupon)
                            || goods.compareTo(new BigDecimal(coupon.get("limit_money").getAsString())) < 0) {
                        return ShopMall.refuse(1000, "优惠券不可用");
                    }
                    couponIds.add(id);
                    couponMoney = couponMoney.add(new BigDecimal(coupon.get("face_money").getAsString()));
                }
                BigDecimal asked = ShopMall.decimal(request.get("point"));
                if (asked != null && asked.signum() > 0) {
                    points = asked.setScale(0, RoundingMode.HALF_UP).intValue();
                    if (points > mall.points(user.uid)) {
                        return ShopMall.refuse(1000, "积分不足");
                    }
                    pointsMoney = BigDecimal.valueOf(points).divide(new BigDecimal(mall.seed.getAsJsonObject("points").get("price").getAsString()), 2, RoundingMode.HALF_UP);
                }
            }
            BigDecimal total;
            if (order.type == 10) {
                total = order.total;
            } else {
                BigDecimal discounted = goods.subtract(mall.lineDiscounts(order));
                JsonObject reward = mall.reward(discounted);
                if (reward != null) {
                    discounted = discounted.subtract(new BigDecimal(reward.get("money").getAsString()));
                }
                total = discounted.subtract(couponMoney).subtract(pointsMoney).max(BigDecimal.ZERO).add(postage);
            }
            order.shipping = shipping;
            order.addressId = addressId;
            order.selffetchId = selffetchId;
            order.message = request.get("msg");
            order.coupons = couponIds;
            order.points = points;
            order.postage = postage;
            order.total = total;
            order.payType = payType;
            if (payType.equals("weixin") || payType.equals("alipay")) {
                Map<String, String> unpaid = new LinkedHashMap<>();
                unpaid.put("order_no", order.no);
                unpaid.put("total_fee", total.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
                return ShopMall.ok(unpaid, "not_pay");
            }
            mall.complete(order, user);
            if (payType.equals("test")) {
                return ShopMall.ok("pay_result?order_no=" + order.no);
            }
            if (order.type == 10) {
                return ShopMall.ok("/wap/pay_result?order_no=" + order.no);
            }
            return ShopMall.ok(java.util.Collections.singletonMap("order_no", order.no));
        }
    }

    /** order_id, physical_id: a reservation without deposit is taken up at that store. */
    private Object finishReservation(Request request) {
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        synchronized (mall) {
            ShopMall.Order order = mall.order(user, "", request.get("order_id"));
            if (order == null || order.type != 10) {
                return ShopMall.refuse(1000, "预约订单不存在");
            }
            if (order.status != 0) {
                return ShopMall.refuse(1000, "预约已完成");
            }
            if (order.total.signum() > 0) {
                return ShopMall.refuse(1000, "请先支付预约定金");
            }
            if (mall.selffetch(request.get("physical_id")) == null) {
                return ShopMall.refuse(1000, "请选择门店");
            }
            order.shipping = "selffetch";
            order.selffetchId = request.get("physical_id");
            order.payType = "selffetch";
            mall.complete(order, user);
            return ShopMall.ok("/wap/pay_result?order_no=" + order.no);
        }
    }

    /** address_id: makes one of the user's addresses the default one. */
    private Object setDefaultAddress(Request request) {
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        synchronized (mall) {
            if (mall.address(user, request.get("address_id")) == null) {
                return ShopMall.refuse(1000, "地址不存在");
            }
            mall.defaultAddress.put(user.uid, request.get("address_id"));
        }
        return ShopMall.ok("设置成功");
    }

    /**
     * name, tel, province, city, area (region codes), address, address_detail, zipcode, lng,
     * lat, and address_id to change an existing one: the saved address, now the default one.
     */
    private Object saveAddress(Request request) {
        ShopUsers.ShopUser user = mall.user(request);
        if (user == null) {
            return ShopMall.needLogin();
        }
        String name = request.get("name").trim();
        String tel = request.get("tel").trim();
        if (name.isEmpty()) {
            return ShopMall.refuse(1000, "请填写收货人姓名");
        }
        if (!tel.matches("1[3-9]\\d{9}") && !tel.matches("(0\\d{2,3}-?)?[1-9]\\d{6,7}")) {
            return ShopMall.refuse(1000, "请填写正确的电话号码");
        }
        String[] province = mall.areas.get(request.get("province"));
        String[] city = mall.areas.get(request.get("city"));
        String[] area = mall.areas.get(request.get("area"));
        if (province == null || !"0".equals(province[1]) || city == null || !city[1].equals(request.get("province"))
                || area == null || !area[1].equals(request.get("city"))) {
            return ShopMall.refuse(1000, "请选择正确的省市区");
        }
        if (request.get("address").trim().isEmpty()) {
            return ShopMall.refuse(1000, "请填写详细地址");
        }
        String zipcode = request.get("zipcode").trim();
        if (!zipcode.isEmpty() && !zipcode.matches("[1-9]\\d{5}")) {
            return ShopMall.refuse(1000, "请填写正确的邮政编码");
        }
        String lng = request.get("lng");
        String lat = request.get("lat");
        if (!lng.isEmpty() && (ShopMall.decimal(lng) == null || ShopMall.decimal(lat) == null)) {
            return ShopMall.refuse(1000, "定位不正确");
        }
        synchronized (mall) {
            ShopMall.Address a;
            if (!request.get("address_id").isEmpty()) {
                a = mall.address(user, request.get("address_id"));
                if (a == null) {
                    return ShopMall.refuse(1000, "地址不存在");
                }
            } else {
                a = new ShopMall.Address();
                a.id = mall.newId();
                mall.addresses(user).add(a);
            }
            a.name = name;
            a.tel = tel;
            a.province = request.get("province");
            a.city = request.get("city");
            a.area = request.get("area");
            a.address = request.get("address").trim();
            a.detail = request.get("address_detail").trim();
            a.zipcode = zipcode;
            a.lng = lng;
            a.lat = lat;
            mall.defaultAddress.put(user.uid, a.id);
            return ShopMall.ok(addressVo(a));
        }
    }

    /** The page a payment or reservation ends on: the order's state and amount. */
    private Object payResultPage(Request request) {
        ShopUsers.ShopUser user = mall.user(request);
        String body;
        synchronized (mall) {
            ShopMall.Order order = user == null ? null : mall.order(user, request.get("order_no"), "");
            if (order == null) {
                body = "<p>没有找到这个订单</p>";
            } else {
                String state = order.status == 0 ? "待支付"
                        : order.payType.equals("offline") ? "已下单，货到付款"
                        : order.payType.equals("selffetch") ? "预约成功，请到店自提" : "支付成功";
                body = "<h3>" + state + "</h3><p>订单号：" + order.no + "</p><p>金额：¥" + ShopMall.money(order.total) + "</p>";
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付结果</title></head><body>" + body + "</body></html>";
        return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
