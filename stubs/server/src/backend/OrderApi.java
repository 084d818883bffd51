// Stand-in backend: orders and payment (scores, courses, course VIP, VIP, recharge), balance, coupons, bought scores and certificates. Orders stay unpaid unless paid from the balance or by a test's own payOrder call.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.BackendServer.ok;
import static backend.Rows.money;
import static backend.Rows.where;
import static backend.Store.integer;
import static backend.Store.text;

/**
 * "orders" rows: order_id (numeric text, the app reads it as an Int), uid, item_type ("128_1024" score, "1_1" video
 * course, "1_16" single-song course, "3_1" course VIP, "10000_1023" VIP, "recharge"), item_id, extra, total_fee,
 * payment, coupon_id, state (0 unpaid, 3 paid, 4 cancelled), payment_type, creatime, paytime, cancel_reason, deleted.
 * A paid score order adds the score to the user's "bought" ids, which the score detail reads.
 * "coupons" rows: uid 0 with a code are templates that createCouponByCode copies to the user; state 0 usable,
 * 2 used, expired when expire_time has passed. Plans and recharge options: config "shop".
 */
final class OrderApi {
    static final int UNPAID = 0;
    static final int PAID = 3;
    static final int CANCELLED = 4;

    private OrderApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        JsonObject shop = st.config().getAsJsonObject("shop");

        // Placing orders.
        s.on("pad/order/placeOrder", c -> {
            JsonObject u = c.user();
            JsonObject order;
            if ("opern".equals(c.str("order_type"))) {
                JsonObject score = Rows.need(st, "scores", "id", c.num("item_id", 0), "没有该曲谱");
                order = place(st, u, "128_1024", score, money(score, "sale_price"));
                order.addProperty("extra", c.str("extra"));
            } else if (c.num("course_id", 0) > 0) {
                JsonObject course = CourseApi.liveCourse(st, c.num("course_id", 0));
                order = place(st, u, "1_" + text(course, "vtype"), course, money(course, "price"));
                order.addProperty("spread_code", c.str("spread_code"));
            } else {
                JsonObject option = option(shop.getAsJsonArray("recharge"), "balance_id", c.need("balance_id"), "没有该充值项");
                order = place(st, u, "recharge", option, money(option, "money"));
            }
            order.addProperty("from_page", c.str("from_page"));
            JsonObject o = ok();
            o.addProperty("order_id", text(order, "order_id"));
            o.addProperty("spread_qrcode", "");
            return o;
        });
        s.on("pad/order/placeOrderCourseVip", c -> {
            JsonObject plan = option(shop.getAsJsonArray("course_vips"), "course_vip_id", c.need("course_vip_id"), "没有该会员");
            JsonObject o = ok();
            o.addProperty("order_id", text(place(st, c.user(), "3_1", plan, money(plan, "price")), "order_id"));
            o.add("course_vip_info", plan);
            return o;
        });
        s.on("pad/order/placeOrderForVip", c -> {
            JsonObject plan = option(shop.getAsJsonArray("vips"), "vip_id", c.need("vip_id"), "没有该会员");
            JsonObject o = ok();
            o.addProperty("order_id", text(place(st, c.user(), "10000_1023", plan, money(plan, "price")), "order_id"));
            o.add("vip_info", plan);
            return o;
        });
        s.on("pad/course/getCourseVipInfo", c -> ok(vipInfo(st, c.userOrNull(),
                option(shop.getAsJsonArray("course_vips"), "course_vip_id", c.need("course_vip_id"), "没有该会员"), null)));
        s.on("home/coupon/getPayInfo", c -> ok(vipInfo(st, c.user(),
                option(shop.getAsJsonArray("vips"), "vip_id", c.need("vip_id"), "没有该会员"), c.str("coupon_id"))));
        s.on("pad/order/getPriceByGoodsList", c -> {
            JsonObject u = c.user();
            BigDecimal price = BigDecimal.ZERO;
            String kind = null;
            for (JsonElement g : JsonParser.parseString(c.need("goods")).getAsJsonArray()) {
                JsonObject goods = goods(st, shop, text(g.getAsJsonObject(), "id"), text(g.getAsJsonObject(), "vtype"));
                price = price.add(money(goods, "price").signum() > 0 ? money(goods, "price") : money(goods, "sale_price"));
                kind = kindOf(text(g.getAsJsonObject(), "vtype"));
            }
            JsonObject coupon = coupon(st, u, c.str("coupon_id"), kind, price);
            JsonObject p = new JsonObject();
            p.addProperty("order_price", discounted(price, coupon).toPlainString());
            return ok(p);
        });
        s.on("pad/order/getPaymentTypeList", c -> {
            JsonObject o = ok();
            JsonArray types = new JsonArray();
            for (JsonElement t : shop.getAsJsonArray("payment_types")) {
                // The balance cannot pay for a recharge.
                if (!("rechange".equals(c.str("order_type")) && t.getAsInt() == 1)) {
                    types.add(t);
                }
            }
            o.add("payment_type_list", types);
            return o;
        });
        s.on("pad/opern/getChooseListForOrder", c -> ok(shop.get("score_choices")));

        // Paying.
        s.on("pay/pay/payData", c -> {
            JsonObject u = c.user();
            JsonObject order = ownOrder(st, u, c.need("order_id"));
            if (integer(order, "state") != UNPAID) {
                throw new ApiError(1, "订单状态已变更，不能支付");
            }
            String couponId = c.str("coupon_id");
            if (couponId != null && !couponId.isEmpty()) {
                JsonObject coupon = coupon(st, u, couponId, kindOf(text(order, "item_type")), money(order, "total_fee"));
                order.addProperty("coupon_id", integer(coupon, "id"));
                order.addProperty("payment", discounted(money(order, "total_fee"), coupon));
            }
            int type = c.num("payment_type", 3);
            order.addProperty("payment_type", type);
            if (type == 1) {
                if ("recharge".equals(text(order, "item_type"))) {
                    throw new ApiError(1, "充值不能使用余额支付");
                }
                if (money(u, "balance").compareTo(money(order, "payment")) < 0) {
                    throw new ApiError(1, "余额不足，请先充值");
                }
                AccountApi.credit(st, u, money(order, "payment").negate(), "购买" + text(order, "item_name"));
                settle(st, order);
                return ok(new JsonObject());
            }
            // WeChat (and the unwired methods): the payment request the app hands on; the order stays unpaid.
            JsonObject d = new JsonObject();
            d.addProperty("appid", text(shop, "wx_appid"));
            d.addProperty("partnerid", text(shop, "wx_partnerid"));
            // The prepay id is built locally from the order number and random hex, whereas WeChat
            // Pay issues a prepay id through its own order request.
            d.addProperty("prepayid", "wx" + text(order, "order_id") + BackendServer.randomHex(6));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("noncestr", BackendServer.randomHex(8));
            // The sign is random upper-case hex, whereas WeChat Pay expects a signature computed
            // over the other request fields with the merchant's key.
            d.addProperty("sign", BackendServer.randomHex(16).toUpperCase());
            d.addProperty("package", "Sign=WXPay");
            return ok(d);
        });
        s.on("pay/pay/getOrderState", c -> {
            JsonObject u = c.user();
            JsonObject order = ownOrder(st, u, c.need("order_id"));
            JsonObject o = ok();
            o.addProperty("order_state", integer(order, "state"));
            // The first paid course order leads to the teacher's contact screen.
            boolean first = integer(order, "state") == PAID && text(order, "item_type").startsWith("1_")
                    && where(st, "orders", x -> x != order && integer(x, "uid") == integer(u, "uid") && integer(x, "state") == PAID
                    && text(x, "item_type").startsWith("1_") && text(x, "paytime").compareTo(text(order, "paytime")) <= 0).isEmpty();
            o.addProperty("is_first_order", first ? 1 : 0);
            return o;
        });

        // The user's orders.
        s.on("pad/order/orderList", c -> {
            JsonObject u = c.user();
            String state = c.str("order_state");
            return Rows.page(mine(st, u, o -> !"recharge".equals(text(o, "item_type"))
                    && (state == null || state.isEmpty() || text(o, "state").equals(state))), c, o -> orderItem(st, u, o));
        });
        s.on("pad/order/cancelOrder", c -> {
            JsonObject order = ownOrder(st, c.user(), c.need("order_id"));
            if (integer(order, "state") != UNPAID) {
                throw new ApiError(1, "只能取消待支付的订单");
            }
            order.addProperty("state", CANCELLED);
            order.addProperty("cancel_reason", c.str("message"));
            return ok();
        });
        s.on("pad/order/deleteOrder", c -> {
            JsonObject order = ownOrder(st, c.user(), c.need("order_id"));
            if (integer(order, "state") == UNPAID) {
                throw new ApiError(1, "请先取消订单");
            }
            order.addProperty("deleted", 1);
            return ok();
        });
        s.on("my/home/getMyPaidOpernList", c -> {
            JsonObject u = c.user();
            return Rows.page(mine(st, u, o -> "128_1024".equals(text(o, "item_type")) && integer(o, "state") == PAID),
                    c, o -> orderItem(st, u, o));
        });
        s.on("pad/opern/getOpernCertificate", c -> {
            JsonObject order = ownOrder(st, c.user(), c.need("order_id"));
            if (!"128_1024".equals(text(order, "item_type")) || integer(order, "state") != PAID) {
                throw new ApiError(1, "该订单没有授权证书");
            }
            JsonObject o = ok();
            o.addProperty("datas", s.baseUrl() + "/res/img/certificate_" + text(order, "order_id") + ".png");
            o.addProperty("count", 0); // 0: the certificate is ready, its picture and buttons show
            return o;
        });
        s.on("my/home/getMyPaidCourseList", c -> {
            JsonObject u = c.user();
            return Rows.page(mine(st, u, o -> text(o, "item_type").matches("1_(1|16)") && integer(o, "state") == PAID
                    && st.find("courses", "id", integer(o, "item_id")) != null), c, o -> {
                JsonObject course = st.find("courses", "id", integer(o, "item_id"));
                JsonObject teacher = Rows.user(st, integer(course, "teacher_uid"));
                JsonObject item = CourseApi.infoOf(course, "id", "name", "photo_address");
                item.addProperty("teacher_nickname", text(teacher, "nickname"));
                item.addProperty("teacher_photo", text(teacher, "user_photo"));
                item.addProperty("learned_lesson_count", CourseApi.learnedCount(st, u, course));
                item.addProperty("total_lesson", CourseApi.lessons(course).size());
                item.addProperty("jump_url", ("1_16".equals(text(o, "item_type")) ? "renrevel://detail/single_course/"
                        : "renrevel://detail/course/") + integer(course, "id"));
                return item;
            });
        });

        // Balance.
        s.on("pad/balance/getBalanceInfo", c -> {
            JsonObject o = ok();
            o.addProperty("user_balance", money(c.user(), "balance"));
            o.add("list_balance", shop.get("recharge"));
            return o;
        });
        s.on("pad/balance/listBalance", c -> {
            JsonObject u = c.user();
            // The app puts a plus sign before every amount: the history lists what came into the balance.
            List<JsonObject> log = where(st, "balance_log", r -> integer(r, "uid") == integer(u, "uid") && money(r, "amount").signum() > 0);
            Collections.reverse(log);
            return Rows.page(log, c, r -> {
                JsonObject o = new JsonObject();
                o.addProperty("user_balance_id", integer(r, "id"));
                o.addProperty("amount", money(r, "amount").toPlainString());
                o.addProperty("title", text(r, "title"));
                o.addProperty("nickname", text(u, "nickname"));
                o.addProperty("creatime", text(r, "time"));
                return o;
            });
        });

        // Coupons.
        s.on("home/coupon/getMyCouponList", c -> {
            JsonObject u = c.user();
            String state = c.str("state");
            String kind = null;
            BigDecimal price = null;
            if (c.str("goods") != null && !c.str("goods").isEmpty()) {
                price = BigDecimal.ZERO;
                for (JsonElement g : JsonParser.parseString(c.str("goods")).getAsJsonArray()) {
                    JsonObject goods = goods(st, shop, text(g.getAsJsonObject(), "id"), text(g.getAsJsonObject(), "vtype"));
                    price = price.add(money(goods, "price").signum() > 0 ? money(goods, "price") : money(goods, "sale_price"));
                    kind = kindOf(text(g.getAsJsonObject(), "vtype"));
                }
            }
            String k = kind;
            BigDecimal p = price;
            List<JsonObject> list = where(st, "coupons", r -> integer(r, "uid") == integer(u, "uid")
                    && (state == null || state.isEmpty() || String.valueOf(couponState(r)).equals(state))
                    && (k == null || (couponState(r) == 0 && k.equals(text(r, "vtype")) && money(r, "min_price").compareTo(p) <= 0)));
            return Rows.page(list, c, OrderApi::couponItem);
        });
        s.on("home/coupon/CreateOneCouponByCode", c -> {
            JsonObject u = c.user();
            String code = c.need("code");
            JsonObject template = null;
            for (JsonObject r : st.table("coupons")) {
                if (integer(r, "uid") == 0 && code.equalsIgnoreCase(text(r, "code"))) {
                    template = r;
                }
            }
            if (template == null || text(template, "expire_time").compareTo(Rows.now()) < 0) {
                throw new ApiError(1, "兑换码无效或已过期");
            }
            String templateId = text(template, "id");
            if (!where(st, "coupons", r -> integer(r, "uid") == integer(u, "uid") && templateId.equals(text(r, "from_template"))).isEmpty()) {
                throw new ApiError(1, "您已兑换过该优惠券");
            }
            JsonObject mine = template.deepCopy();
            mine.addProperty("id", st.nextId("coupons", "id"));
            mine.addProperty("uid", integer(u, "uid"));
            mine.addProperty("code", "");
            mine.addProperty("state", 0);
            mine.addProperty("from_template", templateId);
            mine.addProperty("created", Rows.now());
            st.table("coupons").add(mine);
            JsonObject item = couponItem(mine);
            JsonObject found = new JsonObject();
            found.addProperty("title", text(item, "title"));
            found.addProperty("desc", text(item, "description"));
            found.addProperty("discount_desc", text(item, "discount_desc"));
            found.addProperty("vtype", KIND_CODES[java.util.Arrays.asList(KINDS).indexOf(text(mine, "vtype")) + 1]);
            return ok(found);
        });
    }

    // ---- for tests and the other areas ----

    /** Marks an unpaid order paid, as the payment service's notice would: what it bought takes effect. */
    static void pay(Store st, String orderId) {
        JsonObject order = st.findBy("orders", "order_id", orderId);
        if (order == null || integer(order, "state") != UNPAID) {
            throw new IllegalStateException("no unpaid order " + orderId);
        }
        settle(st, order);
    }

    /** True when the user has a paid order for the item (or, for a score, has it among "bought"). */
    static boolean owns(Store st, JsonObject u, String itemType, int itemId) {
        if (itemType.equals("128_1024") && Rows.has(u, "bought", itemId)) {
            return true;
        }
        for (JsonObject o : st.table("orders")) {
            if (integer(o, "uid") == integer(u, "uid") && itemType.equals(text(o, "item_type")) && integer(o, "item_id") == itemId
                    && integer(o, "state") == PAID) {
                return true;
            }
        }
        return false;
    }

    static int buyers(Store st, String itemType, int itemId) {
        return (int) st.table("orders").stream().filter(o -> itemType.equals(text(o, "item_type")) && integer(o, "item_id") == itemId
                && integer(o, "state") == PAID).mapToInt(o -> integer(o, "uid")).distinct().count();
    }

    // ---- orders ----

    private static JsonObject place(Store st, JsonObject u, String itemType, JsonObject item, BigDecimal price) {
        int itemId = integer(item, itemType.equals("recharge") ? "balance_id" : itemType.equals("3_1") ? "course_vip_id"
                : itemType.equals("10000_1023") ? "vip_id" : "id");
        if (price.signum() <= 0) {
            throw new ApiError(1, "免费内容无需购买");
        }
        if ((itemType.equals("128_1024") || itemType.startsWith("1_")) && owns(st, u, itemType, itemId)) {
            throw new ApiError(1, "您已购买过");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", String.valueOf(Math.max(100000, st.nextId("orders", "order_id"))));
        order.addProperty("uid", integer(u, "uid"));
        order.addProperty("item_type", itemType);
        order.addProperty("item_id", itemId);
        order.addProperty("item_name", text(item, item.has("name") ? "name" : "balance"));
        order.addProperty("total_fee", price);
        order.addProperty("payment", price);
        order.addProperty("state", UNPAID);
        order.addProperty("creatime", Rows.now());
        st.table("orders").add(order);
        return order;
    }

    /** The order is paid: VIP time, course VIP time, balance and the coupon follow. */
    private static void settle(Store st, JsonObject order) {
        JsonObject u = Rows.user(st, integer(order, "uid"));
        JsonObject shop = st.config().getAsJsonObject("shop");
        order.addProperty("state", PAID);
        order.addProperty("paytime", Rows.now());
        String type = text(order, "item_type");
        String id = text(order, "item_id");
        if (type.equals("10000_1023")) {
            u.addProperty("vip_expire", Rows.extend(text(u, "vip_expire"), integer(option(shop.getAsJsonArray("vips"), "vip_id", id, ""), "expire_day")));
        } else if (type.equals("3_1")) {
            u.addProperty("course_vip_expire", Rows.extend(text(u, "course_vip_expire"),
                    integer(option(shop.getAsJsonArray("course_vips"), "course_vip_id", id, ""), "expire_day")));
        } else if (type.equals("128_1024")) {
            Rows.toggle(u, "bought", integer(order, "item_id"), true);
        } else if (type.equals("recharge")) {
            AccountApi.credit(st, u, money(order, "total_fee"), "余额充值");
        }
        JsonObject coupon = st.find("coupons", "id", integer(order, "coupon_id"));
        if (coupon != null) {
            coupon.addProperty("state", 2);
        }
    }

    private static JsonObject ownOrder(Store st, JsonObject u, String orderId) {
        JsonObject order = st.findBy("orders", "order_id", orderId);
        if (order == null || integer(order, "uid") != integer(u, "uid") || integer(order, "deleted") == 1) {
            throw new ApiError(1, "订单不存在");
        }
        return order;
    }

    private static List<JsonObject> mine(Store st, JsonObject u, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = where(st, "orders", o -> integer(o, "uid") == integer(u, "uid") && integer(o, "deleted") != 1 && p.test(o));
        out.sort((a, b) -> text(b, "creatime").compareTo(text(a, "creatime")) != 0 ? text(b, "creatime").compareTo(text(a, "creatime"))
                : integer(b, "order_id") - integer(a, "order_id"));
        return out;
    }

    /** OrderBean with its one item. */
    private static JsonObject orderItem(Store st, JsonObject u, JsonObject o) {
        String type = text(o, "item_type");
        JsonObject shop = st.config().getAsJsonObject("shop");
        JsonObject target = type.equals("128_1024") ? st.find("scores", "id", integer(o, "item_id"))
                : type.startsWith("1_") ? st.find("courses", "id", integer(o, "item_id"))
                : type.equals("3_1") ? option(shop.getAsJsonArray("course_vips"), "course_vip_id", text(o, "item_id"), "")
                : option(shop.getAsJsonArray("vips"), "vip_id", text(o, "item_id"), "");
        int ownerUid = integer(target, type.equals("128_1024") ? "author_uid" : "teacher_uid");
        JsonObject owner = Rows.user(st, ownerUid);
        JsonObject item = new JsonObject();
        item.addProperty("item_type", type);
        item.addProperty("item_name", text(o, "item_name"));
        item.addProperty("item_id", integer(o, "item_id"));
        item.addProperty("item_photo", text(target, "photo"));
        item.addProperty("item_num", 1);
        item.addProperty("desc", text(target, type.equals("128_1024") ? "second_name" : "desc"));
        item.addProperty("owner_name", text(owner, "nickname"));
        // A bought score's authorization code, issued once paid: made from its order number.
        item.addProperty("block_id", type.equals("128_1024") && integer(o, "state") == PAID
                ? String.format("%08X", text(o, "order_id").hashCode()) : null);
        item.addProperty("user_photo", text(owner, "user_photo"));
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject b = new JsonObject();
        b.addProperty("order_id", text(o, "order_id"));
        b.addProperty("order_id_format", text(o, "creatime").replaceAll("\\D", "").substring(0, 8) + text(o, "order_id"));
        b.addProperty("uid", integer(u, "uid"));
        b.addProperty("username", text(u, "nickname"));
        b.addProperty("user_photo", text(u, "user_photo"));
        b.addProperty("teacher_uid", ownerUid == 0 ? "" : String.valueOf(ownerUid));
        b.addProperty("payment", money(o, "payment"));
        b.addProperty("total_fee", money(o, "total_fee"));
        int state = integer(o, "state");
        b.addProperty("state", state);
        b.addProperty("state_desc", state == PAID ? "已完成" : state == CANCELLED ? "已取消" : "待支付");
        b.addProperty("need_post", 0);
        b.addProperty("creatime", text(o, "creatime"));
        b.addProperty("paytime", text(o, "paytime"));
        b.addProperty("order_type", Integer.parseInt(type.split("_")[0]));
        b.add("order_item", items);
        b.addProperty("has_comment", where(st, "comments", r -> "course".equals(text(r, "target")) && type.startsWith("1_")
                && integer(r, "target_id") == integer(o, "item_id") && integer(r, "uid") == integer(u, "uid")).isEmpty() ? 0 : 1);
        b.addProperty("expire_time", "");
        return b;
    }

    /** A plan or option of a config list, by its id field. */
    private static JsonObject option(JsonArray options, String field, String id, String message) {
        for (JsonElement e : options) {
            if (text(e.getAsJsonObject(), field).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(1, message);
    }

    /** VipInfoBeanWrapper: the plan and its price after the coupon. */
    private static JsonObject vipInfo(Store st, JsonObject u, JsonObject plan, String couponId) {
        JsonObject o = new JsonObject();
        JsonObject info = plan.deepCopy();
        if (u != null) {
            info.addProperty("expire_date", plan.has("course_vip_id") ? text(u, "course_vip_expire") : text(u, "vip_expire"));
        }
        o.addProperty("price", discounted(money(plan, "price"), couponId == null || couponId.isEmpty() ? null
                : coupon(st, u, couponId, "vip", money(plan, "price"))).toPlainString());
        o.add("vip_info", info);
        return o;
    }

    /** What goods {id, vtype} name: a VIP plan (1023), a course (1, 16) or a score (1024). */
    private static JsonObject goods(Store st, JsonObject shop, String id, String vtype) {
        switch (kindOf(vtype)) {
            case "vip":
                return option(shop.getAsJsonArray("vips"), "vip_id", id, "没有该商品");
            case "course":
                return CourseApi.liveCourse(st, Integer.parseInt(id));
            default:
                return Rows.need(st, "scores", "id", Integer.parseInt(id), "没有该商品");
        }
    }

    // ---- coupons ----

    private static final String[] KINDS = {"opern", "course", "vip"};
    private static final int[] KIND_CODES = {0, 1024, 16, 1023};

    /** The coupon kind of an item type or goods vtype: "opern", "course" or "vip". */
    private static String kindOf(String vtype) {
        return vtype.matches("(10000_)?1023|3_1|vip") ? "vip" : vtype.matches("1_\\d+|1|16|course") ? "course" : "opern";
    }

    private static int couponState(JsonObject r) {
        return integer(r, "state") == 0 && text(r, "expire_time").compareTo(Rows.now()) < 0 ? 4 : integer(r, "state");
    }

    /** The user's usable coupon (by id or code) for this kind and price. */
    private static JsonObject coupon(Store st, JsonObject u, String idOrCode, String kind, BigDecimal price) {
        if (idOrCode == null || idOrCode.isEmpty()) {
            return null;
        }
        for (JsonObject r : st.table("coupons")) {
            if (u != null && integer(r, "uid") == integer(u, "uid") && (text(r, "id").equals(idOrCode) || idOrCode.equalsIgnoreCase(text(r, "code")))) {
                if (couponState(r) != 0 || !text(r, "vtype").equals(kind) || money(r, "min_price").compareTo(price) > 0) {
                    throw new ApiError(1, "该优惠券不可用");
                }
                return r;
            }
        }
        throw new ApiError(1, "优惠券不存在");
    }

    private static BigDecimal discounted(BigDecimal price, JsonObject coupon) {
        if (coupon == null) {
            return price;
        }
        BigDecimal out = "discount".equals(text(coupon, "discount_type"))
                ? price.multiply(money(coupon, "discount")).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP)
                : price.subtract(money(coupon, "discount_price"));
        return out.max(new BigDecimal("0.01"));
    }

    /** CouponBean. */
    private static JsonObject couponItem(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "vtype", "uid", "title", "discount", "discount_price", "expire_time", "created", "code"}) {
            o.addProperty(f, text(r, f));
        }
        boolean rate = "discount".equals(text(r, "discount_type"));
        o.addProperty("discount_type", rate ? "折扣券" : "满减券"); // the kind's name, which the coupon rows show
        o.addProperty("discount_desc", rate ? text(r, "discount") + "折" : "¥" + text(r, "discount_price"));
        o.addProperty("discount_price_desc", rate ? "" : "满" + text(r, "min_price") + "可用");
        String[] scope = {"曲谱", "课程", "会员"};
        o.addProperty("description", "仅限购买" + scope[java.util.Arrays.asList(KINDS).indexOf(text(r, "vtype"))] + "使用");
        o.addProperty("content", text(r, "title"));
        int state = couponState(r);
        o.addProperty("state", state);
        o.addProperty("state_desc", state == 0 ? "未使用" : state == 2 ? "已使用" : "已过期");
        o.addProperty("colour_state", text(r, "colour_state"));
        long left = 0;
        try {
            left = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(r, "expire_time")).getTime() - System.currentTimeMillis()) / 1000;
        } catch (java.text.ParseException e) {
            left = 0;
        }
        o.addProperty("time", state == 0 ? (int) Math.min(Integer.MAX_VALUE, Math.max(0, left)) : 0);
        return o;
    }
}
