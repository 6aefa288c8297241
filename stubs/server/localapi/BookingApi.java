// Local stand-in for the app's backend: booking a shop service and paying, and my bookings and reviews.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shops, their services and categories come from seed-booking.json (bookingCategorys,
 * bookingShops, bookingComments). A booking is an order of one user for services of one shop,
 * for one of the user's pets (from the profile's pets). Status as the app reads it: 1 unpaid,
 * 2 booked (paid), 5 canceled, 7 refunded, 8 done, 10 reviewed. WeChat and Alipay orders stay unpaid;
 * an order paid from the balance is paid at once and recorded in the statement.
 */
public class BookingApi implements ApiGroup {

    static final int UNPAID = 1;
    static final int PAID = 2;
    static final int CANCELED = 5;
    static final int REFUNDED = 7;
    static final int FINISHED = 8;
    static final int REVIEWED = 10;

    static final class Booking {
        String orderID;
        int uid;
        String sid;
        JsonElement pet;
        String categoryname;
        List<JsonObject> goods;
        BigDecimal amount;
        String name;
        String tel;
        String remark;
        int paytype;
        int status;
        String payaction;
        long orderTime;
        long serviceTime;
    }

    static final class Comment {
        String cid;
        String sid;
        /** Writer's uid, 0 for a comment of the seed (then user holds its User object). */
        int uid;
        JsonElement user;
        String content;
        List<String> pics;
        long timestamp;
    }

    private static final Map<String, Booking> sBookings = new LinkedHashMap<String, Booking>();
    /** Oldest first; null until the seed comments are read. */
    private static List<Comment> sComments;
    private static int sNextOrder = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("shop/category", BookingApi::categories);           // BOOKING_CATEGORY
        server.route("app/reservation/shoplist", BookingApi::shops);     // BOOKING_LIST
        server.route("app/reservation/goodsdetail", BookingApi::goodsPage); // a service's page (WebView)
        server.route("shop/comment", BookingApi::comments);              // BOOKING_COMMENT
        server.route("shop/comment/write", BookingApi::writeComment);    // BOOKING_COMMENT_WRITE
        server.route("pay/order", BookingApi::order);                    // BOOKING_PAY_ORDER_WEIXIN, _ZH
        server.route("pay/query", BookingApi::query);                    // BOOKING_PAY_QUERY
        server.route("pay/update", BookingApi::update);                  // BOOKING_PAY_UPDATE
        server.route("my/order/get", BookingApi::myOrders);              // MY_ORDER_GET
        server.route("app/torder/torderdetail", BookingApi::detail);     // BOOKING_ORDER_DETAILS
        server.route("my/order/delete", BookingApi::delete);             // ORDER_DEL
    }

    /* ---------- catalogue ---------- */

    /** shop/category?token */
    static Reply categories(Req req) {
        return Reply.ok(obj("categorys", Store.seedArray("bookingCategorys")));
    }

    /** app/reservation/shoplist?token,categoryName,time,pid — the shops that offer the category, and the caller's balance. */
    static Reply shops(Req req) {
        Account me = req.requireUser();
        String category = req.require("categoryName");
        List<Object> shops = new ArrayList<Object>();
        for (JsonElement e : Store.seedArray("bookingShops")) {
            JsonObject shop = e.getAsJsonObject();
            for (JsonElement c : shop.getAsJsonArray("categorys")) {
                if (category.equals(c.getAsString())) {
                    shops.add(shopJson(shop));
                    break;
                }
            }
        }
        return Reply.ok(obj("shops", shops,
                "userStoredvalue", me.storedvalue,
                "storedvalueActivity", Store.seed("storedvalueActivity").getAsString()));
    }

    static JsonObject shopById(String sid) {
        for (JsonElement e : Store.seedArray("bookingShops")) {
            if (e.getAsJsonObject().get("sid").getAsString().equals(sid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The Shop object of the answers: the seed shop with its comment count. */
    static JsonObject shopJson(JsonObject seedShop) {
        JsonObject shop = seedShop.deepCopy();
        shop.remove("categorys");
        shop.addProperty("commentnum", commentsOf(shop.get("sid").getAsString()).size());
        return shop;
    }

    /** Every service of the shop: its own goods and those of its sub-menus. */
    private static List<JsonObject> goodsOf(JsonObject shop) {
        List<JsonObject> goods = new ArrayList<JsonObject>();
        if (shop.has("sgoods")) {
            for (JsonElement g : shop.getAsJsonArray("sgoods")) {
                goods.add(g.getAsJsonObject());
            }
        }
        if (shop.has("secondaryGoodsVos")) {
            for (JsonElement sub : shop.getAsJsonArray("secondaryGoodsVos")) {
                for (JsonElement g : sub.getAsJsonObject().getAsJsonArray("sgoods")) {
                    goods.add(g.getAsJsonObject());
                }
            }
        }
        return goods;
    }

    /** app/reservation/goodsdetail?id — the page of a service, HTML: its name, price and shop. */
    static Reply goodsPage(Req req) {
        String gid = req.param("id");
        for (JsonElement e : Store.seedArray("bookingShops")) {
            JsonObject shop = e.getAsJsonObject();
            for (JsonObject g : goodsOf(shop)) {
                if (g.get("gid").getAsString().equals(gid)) {
                    return StoreApi.html(g.get("gname").getAsString(), "<p>¥" + g.get("gprice").getAsString() + "</p><p>"
                            + shop.get("sname").getAsString() + " · " + shop.get("slocation").getAsString() + "</p>");
                }
            }
        }
        return Reply.raw(404, "text/html; charset=utf-8", new byte[0]);
    }

    /* ---------- comments ---------- */

    private static List<Comment> allComments() {
        if (sComments == null) {
            sComments = new ArrayList<Comment>();
            for (JsonElement e : Store.seedArray("bookingComments")) {
                JsonObject o = e.getAsJsonObject();
                Comment c = new Comment();
                c.cid = String.valueOf(sComments.size() + 1);
                c.sid = o.get("sid").getAsString();
                c.user = o.get("user");
                c.content = o.get("content").getAsString();
                c.pics = new ArrayList<String>();
                for (JsonElement p : o.getAsJsonArray("pics")) {
                    c.pics.add(p.getAsString());
                }
                c.timestamp = o.get("timestamp").getAsLong();
                sComments.add(c);
            }
        }
        return sComments;
    }

    /** The shop's comments, newest first. */
    private static List<Comment> commentsOf(String sid) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : allComments()) {
            if (c.sid.equals(sid)) {
                list.add(c);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** shop/comment?token,sid,@scid,count — newest first; the next page starts after the comment scid. */
    static Reply comments(Req req) {
        String sid = req.require("sid");
        String scid = req.param("scid");
        int count = req.intParam("count", 10);
        List<Comment> all = commentsOf(sid);
        int from = 0;
        if (scid != null) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).cid.equals(scid)) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(all.size(), from + count);
        List<Object> page = new ArrayList<Object>();
        for (Comment c : all.subList(from, to)) {
            Object user = c.uid == 0 ? c.user : UserApi.userJson(Store.userById(c.uid), null);
            page.add(obj("cid", c.cid, "content", c.content, "pics", c.pics, "timestamp", c.timestamp, "user", user));
        }
        return Reply.ok(obj("sComments", page, "count", all.size(), "hasmore", to < all.size()));
    }

    /** shop/comment/write?token,orderId,@content,@pic1,@pic2,@pic3 — multipart; a booking that took place is reviewed once. */
    static Reply writeComment(Req req) {
        Account me = req.requireUser();
        Booking b = sBookings.get(req.require("orderId"));
        if (b == null || b.uid != me.uid) {
            return Reply.fail(Reply.REFUSED, "订单不存在");
        }
        if (b.status != PAID && b.status != FINISHED) {
            return Reply.fail(Reply.REFUSED, b.status == REVIEWED ? "该订单已评价" : "该订单不能评价");
        }
        Comment c = new Comment();
        c.cid = String.valueOf(allComments().size() + 1);
        c.sid = b.sid;
        c.uid = me.uid;
        c.content = req.param("content") == null ? "" : req.param("content");
        c.pics = new ArrayList<String>();
        for (String key : new String[]{"pic1", "pic2", "pic3"}) {
            if (req.file(key) != null) {
                c.pics.add(req.file(key).url);
            }
        }
        c.timestamp = System.currentTimeMillis();
        allComments().add(c);
        b.status = REVIEWED;
        return Reply.ok(obj());
    }

    /* ---------- orders ---------- */

    /**
     * pay/order?token,gid,tel,name,amount,paytype,signature,sid,servicetime,@remark,categoryname,pid[,client]
     * — signature is MD5(name_amount_paytype) as the client sends them; amount is the sum of the
     * services in yuan (in fen for WeChat, paytype 1). paytype 3 pays from the balance at once.
     */
    static Reply order(Req req) {
        Account me = req.requireUser();
        String gid = req.require("gid");
        String tel = req.require("tel");
        String name = req.require("name");
        String amount = req.require("amount");
        int paytype = req.intParam("paytype", 0);
        String signature = req.require("signature");
        String sid = req.require("sid");
        long servicetime = Long.parseLong(req.require("servicetime"));
        String categoryname = req.require("categoryname");
        String pid = req.require("pid");
        if (!signature.equals(md5(name + "_" + amount + "_" + req.require("paytype")))) {
            return Reply.fail(Reply.REFUSED, "签名错误");
        }
        if (paytype < 1 || paytype > 3) {
            return Reply.fail(Reply.FIELD_INCORRECT, "paytype");
        }
        JsonObject shop = shopById(sid);
        if (shop == null) {
            return Reply.fail(Reply.REFUSED, "店铺不存在");
        }
        List<JsonObject> goods = new ArrayList<JsonObject>();
        BigDecimal sum = BigDecimal.ZERO;
        for (String id : gid.split(",")) {
            JsonObject found = null;
            for (JsonObject g : goodsOf(shop)) {
                if (g.get("gid").getAsString().equals(id.trim())) {
                    found = g;
                }
            }
            if (found == null) {
                return Reply.fail(Reply.REFUSED, "服务项目不存在");
            }
            goods.add(found);
            sum = sum.add(found.get("gprice").getAsBigDecimal());
        }
        BigDecimal expected = paytype == 1 ? sum.multiply(BigDecimal.valueOf(100)) : sum;
        if (new BigDecimal(amount).compareTo(expected) != 0) {
            return Reply.fail(Reply.REFUSED, "订单金额不正确");
        }
        JsonElement pet = petOf(me, pid);
        if (pet == null) {
            return Reply.fail(Reply.REFUSED, "请先选择宠物");
        }
        if (paytype == 3 && me.storedvalue.compareTo(sum) < 0) {
            return Reply.fail(Reply.REFUSED, "您的余额不足,请更换支付方式");
        }
        Booking b = new Booking();
        b.orderID = "YY" + (100000 + sNextOrder++);
        b.uid = me.uid;
        b.sid = sid;
        b.pet = pet;
        b.categoryname = categoryname;
        b.goods = goods;
        b.amount = sum;
        b.name = name;
        b.tel = tel;
        b.remark = req.param("remark") == null ? "" : req.param("remark");
        b.paytype = paytype;
        b.orderTime = System.currentTimeMillis();
        b.serviceTime = servicetime;
        if (paytype == 3) {
            WalletApi.spend(me, sum, "预约消费-" + shop.get("sname").getAsString());
            b.status = PAID;
            b.payaction = "";
        } else {
            b.status = UNPAID;
            b.payaction = WalletApi.payAction(paytype, b.orderID, shop.get("sname").getAsString(), sum);
        }
        sBookings.put(b.orderID, b);
        return Reply.ok(orderAction(b, me));
    }

    /** The pet of the user's profile with that pid, or null. */
    private static JsonElement petOf(Account me, String pid) {
        Object pets = UserApi.userData(me, null).get("pets");
        for (JsonElement pet : Reply.GSON.toJsonTree(pets).getAsJsonArray()) {
            JsonElement id = pet.getAsJsonObject().get("pid");
            if (id != null && pid.equals(id.getAsString())) {
                return pet;
            }
        }
        return null;
    }

    private static Map<String, Object> orderAction(Booking b, Account owner) {
        return obj("orderID", b.orderID,
                "payAction", obj("action", b.status == UNPAID ? b.payaction : ""),
                "status", String.valueOf(b.status),
                "userStoredvalue", owner.storedvalue);
    }

    /** The caller's booking by id: code 2 when there is none. */
    private static Booking ownBooking(Account me, String orderID) {
        Booking b = sBookings.get(orderID);
        if (b == null || b.uid != me.uid) {
            throw new ApiError(Reply.REFUSED, "订单不存在");
        }
        return b;
    }

    private static Account userOfAccessToken(Req req) {
        Account me = Store.userByToken(req.require("access_token"));
        if (me == null) {
            throw new ApiError(Reply.UNLOGIN, "请先登录");
        }
        return me;
    }

    /** pay/query?order_id,access_token — the order's status ("2" = paid). */
    static Reply query(Req req) {
        String orderID = req.require("order_id");
        Account me = userOfAccessToken(req);
        return Reply.ok(orderAction(ownBooking(me, orderID), me));
    }

    /**
     * pay/update?order_id,access_token,status — status 5 cancels: an unpaid order becomes
     * canceled; a paid one more than a day before its service time is refunded to the balance.
     */
    static Reply update(Req req) {
        String orderID = req.require("order_id");
        Account me = userOfAccessToken(req);
        if (req.intParam("status", 0) != CANCELED) {
            return Reply.fail(Reply.FIELD_INCORRECT, "status");
        }
        Booking b = ownBooking(me, orderID);
        if (b.status == UNPAID) {
            b.status = CANCELED;
        } else if (b.status == PAID && b.serviceTime - System.currentTimeMillis() > 24L * 60 * 60 * 1000) {
            WalletApi.refund(me, b.amount, "预约退款-" + shopById(b.sid).get("sname").getAsString());
            b.status = REFUNDED;
        } else {
            return Reply.fail(Reply.REFUSED, "该订单不能取消");
        }
        return Reply.ok(orderAction(b, me));
    }

    /** The OrderData object: order, pet (as booked) and shop. */
    private static Map<String, Object> orderData(Booking b) {
        List<Object> goods = new ArrayList<Object>();
        for (JsonObject g : b.goods) {
            goods.add(obj("name", g.get("gname").getAsString()));
        }
        Map<String, Object> order = obj("orderID", b.orderID,
                "orderTime", b.orderTime,
                "serviceTime", b.serviceTime,
                "amount", b.amount,
                "name", b.name,
                "tel", b.tel,
                "remark", b.remark,
                "payaction", b.status == UNPAID ? b.payaction : "",
                "paytype", b.paytype,
                "status", b.status,
                "goods", goods);
        return obj("order", order, "pet", b.pet, "shop", shopJson(shopById(b.sid)));
    }

    /** my/order/get?token,categoryName — the caller's bookings of the category, newest first. */
    static Reply myOrders(Req req) {
        Account me = req.requireUser();
        String category = req.require("categoryName");
        List<Object> list = new ArrayList<Object>();
        for (Booking b : sBookings.values()) {
            if (b.uid == me.uid && category.equals(b.categoryname)) {
                list.add(0, orderData(b));
            }
        }
        return Reply.ok(obj("questions", list));
    }

    /** app/torder/torderdetail?torderid */
    static Reply detail(Req req) {
        Booking b = sBookings.get(req.require("torderid"));
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "订单不存在");
        }
        return Reply.ok(obj("torderVo", orderData(b)));
    }

    /** my/order/delete?token,orderID — code 1 when the caller has no such order; a booked (paid) order stays. */
    static Reply delete(Req req) {
        Account me = req.requireUser();
        Booking b = sBookings.get(req.require("orderID"));
        if (b == null || b.uid != me.uid) {
            return Reply.fail(1, "未找到订单");
        }
        if (b.status == PAID || b.status == FINISHED) {
            return Reply.fail(Reply.REFUSED, "该订单不能删除");
        }
        sBookings.remove(b.orderID);
        return Reply.ok(obj());
    }

    /** For tests: the user's bookings (order id to status), oldest first. */
    public static Map<String, Integer> bookingsOf(int uid) {
        synchronized (Store.class) {
            Map<String, Integer> map = new LinkedHashMap<String, Integer>();
            for (Booking b : sBookings.values()) {
                if (b.uid == uid) {
                    map.put(b.orderID, b.status);
                }
            }
            return map;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
