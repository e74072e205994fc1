/*
 * Part of the stub server in stubs/stubserver (a stand-in for the app's back ends): the store's
 * endpoints of the account/rebate API. Orders to pay (from the seed) are paid from the user's
 * balance; WeChat Pay and Alipay are outside services, so their payment parameters are made here
 * but no payment through them ever arrives. Also the trade records of a city's partners and the
 * user's income records. The user is named by the request's token.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StoreApi {

    static final int PAGE_SIZE = 10;

    private static class Order {
        String id;
        String uid;
        BigDecimal price;
        String subject;
        boolean paid;
        /** The payment's number, made when the order is first offered for payment. */
        String outTradeNo;
    }

    private final StubServer server;
    private final Accounts accounts;
    private final String partnerId;
    private final Map<String, BigDecimal> balances = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> trades = new ArrayList<>();
    private final List<JsonObject> incomes = new ArrayList<>();

    StoreApi(StubServer server) {
        this.server = server;
        this.accounts = server.accounts;
        JsonObject core = server.seed.getAsJsonObject("core");
        partnerId = core.get("wechat_partner_id").getAsString();
        for (Map.Entry<String, JsonElement> entry : core.getAsJsonObject("balances").entrySet()) {
            balances.put(entry.getKey(), new BigDecimal(entry.getValue().getAsString()));
        }
        for (JsonElement element : core.getAsJsonArray("orders")) {
            JsonObject o = element.getAsJsonObject();
            Order order = new Order();
            order.id = o.get("id").getAsString();
            order.uid = o.get("uid").getAsString();
            order.price = new BigDecimal(o.get("price").getAsString());
            order.subject = o.get("subject").getAsString();
            orders.put(order.id, order);
        }
        for (JsonElement element : core.getAsJsonArray("trades")) {
            trades.add(element.getAsJsonObject());
        }
        for (JsonElement element : core.getAsJsonArray("incomes")) {
            incomes.add(element.getAsJsonObject());
        }
    }

    void register() {
        server.route("/api/pay/index", this::paymentIndex);
        server.route("/api/pay/balance", this::payFromBalance);
        server.route("/api/pay/wechat_result", this::wechatResult);
        server.route("/api/trade/records", this::tradeRecords);
        server.route("/api/income/records", this::incomeRecords);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** The account's own unpaid order of this id, or the refusal to send instead. */
    private Object unpaidOrder(Accounts.Account account, String orderId) {
        Order order = orders.get(orderId);
        if (order == null || !order.uid.equals(account.uid)) {
            return AccountApi.refuse("订单不存在");
        }
        if (order.paid) {
            return AccountApi.refuse("订单已支付");
        }
        return order;
    }

    /**
     * getPaymentIndex: orderId. The user's balance, the order's price, and the parameters of the
     * two outside payments: Alipay's order string, WeChat Pay's prepay request (signed).
     */
    private Object paymentIndex(Request request) throws Exception {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return WechatApi.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            Object found = unpaidOrder(account, request.get("orderId"));
            if (!(found instanceof Order)) {
                return found;
            }
            Order order = (Order) found;
            if (order.outTradeNo == null) {
                order.outTradeNo = "T" + System.currentTimeMillis() + order.id;
            }
            data.put("out_trade_no", order.outTradeNo);
            data.put("balance", money(balances.getOrDefault(account.uid, BigDecimal.ZERO)));
            data.put("price", money(order.price));
            String alipay = "out_trade_no=" + order.outTradeNo + "&subject=" + order.subject
                    + "&total_amount=" + money(order.price);
            // Alipay's own app-payment order string also carries the app id, method, charset,
            // timestamp and biz_content, and is signed with the app's RSA private key; this stub
            // gives only three fields and an unkeyed MD5 of them.
            data.put("orderString", alipay + "&sign=" + md5(alipay));
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // WeChat Pay issues the prepay id from its unified order call; here it is made locally
            // from the payment number, so every offer of the same order gets the same id.
            String prepayId = "wx" + md5(order.outTradeNo).toLowerCase();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.put("partnerid", partnerId);
            data.put("prepayid", prepayId);
            data.put("noncestr", nonce);
            data.put("timestamp", timestamp);
            // WeChat Pay's app-payment sign also covers appid and appends &key= with the
            // merchant's API key before the MD5; this stub leaves both out, so the sign depends
            // only on the fields it returns.
            data.put("sign", md5("noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                    + "&prepayid=" + prepayId + "&timestamp=" + timestamp));
        }
        return AccountApi.ok("", data);
    }

    /** paymentAccount: orderId and the price being paid, taken from the user's balance. */
    private Object payFromBalance(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return WechatApi.notLoggedIn();
        }
        BigDecimal price;
        try {
            price = new BigDecimal(request.get("price"));
        } catch (NumberFormatException e) {
            return AccountApi.refuse("支付金额不正确");
        }
        synchronized (this) {
            Object found = unpaidOrder(account, request.get("orderId"));
            if (!(found instanceof Order)) {
                return found;
            }
            Order order = (Order) found;
            if (price.compareTo(order.price) != 0) {
                return AccountApi.refuse("支付金额不正确");
            }
            BigDecimal balance = balances.getOrDefault(account.uid, BigDecimal.ZERO);
            if (balance.compareTo(price) < 0) {
                return AccountApi.refuse("余额不足");
            }
            balances.put(account.uid, balance.subtract(price));
            order.paid = true;
        }
        return AccountApi.ok("支付成功", null);
    }

    /** getWxPaymentResult: out_trade_no; success once that payment's order is paid. */
    private Object wechatResult(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return WechatApi.notLoggedIn();
        }
        synchronized (this) {
            for (Order order : orders.values()) {
                if (request.get("out_trade_no").equals(order.outTradeNo) && order.uid.equals(account.uid)) {
                    return order.paid ? AccountApi.ok("支付成功", null) : AccountApi.refuse("订单未支付");
                }
            }
        }
        return AccountApi.refuse("订单不存在");
    }

    private static int page(Request request) {
        try {
            return Integer.parseInt(request.get("page"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** getTradeRecords: city and page (from 1); the trades of that city's partners, newest first. */
    private Object tradeRecords(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return WechatApi.notLoggedIn();
        }
        String city = request.get("city");
        if (city.isEmpty()) {
            return AccountApi.refuse("请选择城市");
        }
        int page = page(request);
        if (page < 1) {
            return AccountApi.refuse("页码不正确");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject trade : trades) {
            if (city.equals(trade.get("city").getAsString())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickname", trade.get("nickname").getAsString());
                row.put("headimgurl", WebPages.address(server, trade.get("headimgurl").getAsString()));
                row.put("price", trade.get("price").getAsString());
                row.put("time", trade.get("time").getAsString());
                rows.add(row);
            }
        }
        rows.sort((a, b) -> ((String) b.get("time")).compareTo((String) a.get("time")));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return AccountApi.ok("", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    }

    /**
     * getIncomeRecords: type (0 transfers, 1 partner income) and page (from 1); the total of that
     * type and one page of its records, newest first.
     */
    private Object incomeRecords(Request request) {
        Accounts.Account account = accounts.byToken(request.get("token"));
        if (account == null) {
            return WechatApi.notLoggedIn();
        }
        String type = request.get("type");
        if (!type.equals("0") && !type.equals("1")) {
            return AccountApi.refuse("收益类型不正确");
        }
        int page = page(request);
        if (page < 1) {
            return AccountApi.refuse("页码不正确");
        }
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject income : incomes) {
            if (account.uid.equals(income.get("uid").getAsString()) && type.equals(income.get("type").getAsString())) {
                total = total.add(new BigDecimal(income.get("income").getAsString()));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", income.get("title").getAsString());
                row.put("income", income.get("income").getAsString());
                row.put("time", income.get("time").getAsString());
                rows.add(row);
            }
        }
        rows.sort((a, b) -> ((String) b.get("time")).compareTo((String) a.get("time")));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", money(total));
        data.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return AccountApi.ok("", data);
    }
}
