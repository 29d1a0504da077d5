// Stand-in back end, membership and checkout: plans, privileges, orders, coin payment, failed payments: the handlers of these calls, registered with Api.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Orders: the price (from the data file, or the order's own amount where the item is in no list here) less
 * the coins the app uses. Coins covering the whole price pay the order: the coins are taken, the item is
 * granted (vip/vipEnd, or "kind:id" in User.owned) and the answer is code 2, which every pay screen takes as
 * done (result 10). With money left the answer is code 1 with the chosen channel's request in data (an
 * Alipay order string for "1", WeChat's app-pay parameters for "0") and the order's id beside it as
 * "orderid"; such an order stays unpaid (the billing stand-ins never pay) and grants nothing. Other areas
 * make their orders through {@link #of(Api)} and {@link #order}.
 */
public class PayApi {

    /** One order the server made. */
    static class Order {
        String id, userId, grant, channel, status = "unpaid";
        double price, money;
        int coins;
    }

    /** Each server's checkout, held weakly both ways so that a stopped server's state can go. */
    private static final Map<Api, WeakReference<PayApi>> BY_API = Collections.synchronizedMap(new WeakHashMap<>());

    private final Api api;
    /** The orders by id, in the order they were made. */
    final Map<String, Order> orders = new LinkedHashMap<>();

    PayApi(Api api) {
        this.api = api;
        BY_API.put(api, new WeakReference<>(this));
        // membership
        api.route("/index/personal/members", this::members);
        api.route("/index/personal/privilege", this::privilege);
        // checkout, by ChoosePayChannelActivity's type: 1 coins, 2 VIP, 3 course, 4 study material, 5 question pack
        api.route("/android/buyhub/buyjtb", this::buyCoins);
        api.route("/index/personal/order", this::buyVip);
        api.route("/index/read/buy_course", this::buyCourse);
        api.route("/index/question/buyLearningmaterials", this::buyMaterial);
        api.route("/android/buyhub/buyBrushquestions", this::buyPack);
        api.route("/android/buyhub/payfail", this::payFail);
    }

    /** The checkout of this server, for the areas whose own pay calls make orders. */
    public static PayApi of(Api api) {
        return BY_API.get(api).get();
    }

    /** The user's orders as "grant money+coins status" ("vip:1 10.0+20 failed"), for the tests to read. */
    public List<String> orders(String userId) {
        List<String> list = new ArrayList<>();
        synchronized (api) {
            for (Order o : orders.values()) {
                if (o.userId.equals(userId)) list.add(o.grant + " " + o.money + "+" + o.coins + " " + o.status);
            }
        }
        return list;
    }

    // ---- membership ----

    /** {userid} → OpenVipModel / MemberInfo {nick_name, level_avatar, isopen, expiretime, vip_list: plans}. */
    Object members(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        String avatar = "";
        for (JsonElement e : api.data.getAsJsonArray("levels")) {
            if (u.exp >= e.getAsJsonObject().get("need_exp").getAsInt()) avatar = Api.str(e.getAsJsonObject(), "avatar");
        }
        return Api.map("nick_name", u.nickname, "level_avatar", avatar, "isopen", u.vip,
                "expiretime", u.vip ? u.vipEnd : "", "vip_list", api.data.get("plans"));
    }

    /**
     * {userid} → the whole body {code, message, data: [{image, content}], vipinfo: {is_it_overdue, viptime}};
     * is_it_overdue is true for a member, whose term the member centre then renews, false for one to open.
     */
    Object privilege(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        boolean member = u.vip && u.vipEnd != null;
        return new Api.Raw(Api.map("code", 1, "message", "ok", "data", api.data.get("privileges"),
                "vipinfo", Api.map("is_it_overdue", member, "viptime", member ? u.vipEnd : "")));
    }

    // ---- checkout ----

    /** Type 1, {userid, fee, type: channel, jt_point: the coins bought (= fee), object_id "0"}: money only, coins granted when paid. */
    Object buyCoins(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        double fee = amount(p, "fee");
        if (fee <= 0) throw new Api.Fail(0, "金额有误");
        return order(u, "coins:" + (int) amount(p, "jt_point"), fee, 0, Api.str(p, "type"));
    }

    /** Type 2, {userid, fee, type: channel, jt_point, object_id: the plan's id} → vip and vipEnd when paid. */
    Object buyVip(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        JsonObject plan = row("plans", Api.str(p, "object_id"));
        if (plan == null) throw new Api.Fail(0, "会员套餐不存在");
        return order(u, "vip:" + Api.str(plan, "id"), amount(plan, "current_price"), coins(p, "jt_point"),
                Api.str(p, "type"));
    }

    /**
     * Type 3, the course: ChoosePayChannelActivity sends {userid, fee, type: channel, jt_point, object_id},
     * BuyExerciseActivity {user_id, type: channel, jt_type: "0" coins used / "1" not, id} → "course:<id>".
     */
    Object buyCourse(JsonObject p) {
        if (p.has("user_id")) {
            Api.User u = api.byId(p, "user_id");
            String id = Api.str(p, "id");
            JsonObject course = row("courses", id);
            if (course == null) throw new Api.Fail(0, "课程不存在");
            double price = amount(course, "money");
            int coins = "0".equals(Api.str(p, "jt_type")) ? (int) Math.min(u.jt_point, Math.ceil(price)) : 0;
            return order(u, "course:" + id, price, coins, Api.str(p, "type"));
        }
        // the callers send the scheduled course's id (CourseInfo.id) and its price less the coins
        Api.User u = api.byId(p, "userid");
        return order(u, "course:" + Api.str(p, "object_id"), amount(p, "fee") + amount(p, "jt_point"),
                coins(p, "jt_point"), Api.str(p, "type"));
    }

    /** Type 4, {user_id, type: channel, jt_point, jt_type: "0" coins used / "1" not, id: the document's id} → "doc:<id>". */
    Object buyMaterial(JsonObject p) {
        Api.User u = api.byId(p, "user_id");
        String id = Api.str(p, "id");
        JsonObject doc = row("documents", id);
        if (doc == null) throw new Api.Fail(0, "资料不存在");
        int coins = "0".equals(Api.str(p, "jt_type")) ? coins(p, "jt_point") : 0;
        return order(u, "doc:" + id, amount(doc, "price"), coins, Api.str(p, "type"));
    }

    /** Type 5, {userid, fee, type: channel, jt_point, object_id: the question set's id} → "pack:<id>". */
    Object buyPack(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        String id = Api.str(p, "object_id");
        return order(u, "pack:" + id, price("exams", id, "price", p), coins(p, "jt_point"), Api.str(p, "type"));
    }

    /** {userid, orderid} → the user's unpaid order is marked failed. */
    Object payFail(JsonObject p) {
        Api.User u = api.byId(p, "userid");
        Order o = orders.get(Api.str(p, "orderid"));
        if (o == null || !o.userId.equals(u.userId)) throw new Api.Fail(0, "订单不存在");
        if ("unpaid".equals(o.status)) o.status = "failed";
        return null;
    }

    /**
     * Makes the order of grant ("vip:<plan id>", "course:1", "exercise:2", …) for the price, coins of it paid
     * with the user's coins, the rest by channel ("1" Alipay, "0" WeChat). Too few coins: code 0 "结藤币不足".
     * Paid in full by coins: the coins are taken, the grant given, code 2. Else code 1, the channel's request.
     */
    Object order(Api.User u, String grant, double price, int coins, String channel) {
        coins = (int) Math.min(coins, Math.ceil(price));
        if (coins > u.jt_point) throw new Api.Fail(0, "结藤币不足");
        double money = Math.max(0, price - coins);
        if (money == 0) {
            u.jt_point -= coins;
            grant(u, grant);
            throw new Api.Fail(2, "结藤币支付成功");
        }
        if (!"0".equals(channel) && !"1".equals(channel)) throw new Api.Fail(0, "结藤币不足，请选择支付方式");
        Order o = new Order();
        o.id = String.valueOf(System.currentTimeMillis()) + (orders.size() + 1);
        o.userId = u.userId;
        o.grant = grant;
        o.price = price;
        o.coins = coins;
        o.money = money;
        o.channel = channel;
        orders.put(o.id, o);
        JsonObject pay = api.data.getAsJsonObject("payment");
        Object request;
        if ("1".equals(channel)) {
            String biz = Api.GSON.toJson(Api.map("out_trade_no", o.id, "total_amount", String.format("%.2f", money),
                    "subject", grant, "product_code", "QUICK_MSECURITY_PAY"));
            request = "app_id=" + Api.str(pay, "alipayAppId") + "&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign=" + o.id;
        } else {
            request = Api.map("appid", Api.str(pay, "wxAppId"), "partnerid", Api.str(pay, "wxPartnerId"),
                    "prepayid", "wx" + o.id, "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString()
                            .replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", o.id);
        }
        return new Api.Raw(Api.map("code", 1, "message", "ok", "data", request, "orderid", o.id));
    }

    /** Gives the user what a paid order bought. */
    private void grant(Api.User u, String grant) {
        String kind = grant.substring(0, grant.indexOf(':')), id = grant.substring(grant.indexOf(':') + 1);
        if (kind.equals("vip")) {
            LocalDate today = LocalDate.now();
            LocalDate from = u.vip && u.vipEnd != null && LocalDate.parse(u.vipEnd).isAfter(today)
                    ? LocalDate.parse(u.vipEnd) : today;
            u.vip = true;
            u.vipEnd = from.plusMonths(row("plans", id).get("viable_months").getAsInt()).toString();
        } else if (kind.equals("coins")) {
            u.jt_point += Integer.parseInt(id);
        } else {
            u.owned.add(grant);
        }
    }

    /** The row of the data file's list whose id is id, or null. */
    private JsonObject row(String list, String id) {
        if (!api.data.has(list)) return null;
        for (JsonElement e : api.data.getAsJsonArray(list)) {
            if (Api.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The price in the list's row of that id, else the order's own amount (fee + jt_point, what the screen showed). */
    private double price(String list, String id, String field, JsonObject p) {
        JsonObject r = row(list, id);
        if (r != null && r.has(field)) return amount(r, field);
        return amount(p, "fee") + amount(p, "jt_point");
    }

    private static double amount(JsonObject o, String key) {
        String s = Api.str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** The coins an order uses: whole coins, a part coin counting as one. */
    private static int coins(JsonObject p, String key) {
        return (int) Math.ceil(amount(p, key));
    }
}
