// Local stand-in for the app's backend: store orders (checkout, states, history view, reviews, logistics).
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Store orders. An order is made from the goods the checkout sends and moves through the states the
 * order tabs show: 2 unpaid, 5 paid (waiting to be shipped), 6 shipped, 1 received (waiting for a
 * review), 7 reviewed, 0 cancelled. Each call refuses (code 2) what the order's state does not
 * allow. Paying from the balance takes the money from the user's Account at once; an order paid by
 * WeChat or Alipay stays unpaid (those payments never complete here). Shipping is the seller's
 * work: {@link #ship} and {@link #track} stand for the seller's back office and the courier.
 * <p>
 * The older order API (app/petstore/myorder, orderdetail, cancelmyorder, confirmationofgoods,
 * delmyorder, goodscomment, paysinglegoods) shows the same orders one goods per row
 * (StoreOrderListBean.MyOrderVosEntity): a row's id is the id of its order line, its ordernumber
 * the order's number.
 */
public class MallOrderApi implements ApiGroup {

    public static final int CANCELLED = 0, RECEIVED = 1, UNPAID = 2, PAID = 5, SHIPPED = 6, REVIEWED = 7;

    static class Line {
        int id;
        int gId;
        String gName;
        String gImage;
        int gClassifyid;
        String gClassifyname;
        double price;
        double freight;
        int number;
        boolean reviewed;
    }

    static class Order {
        int id;
        String ordernumber;
        int uid;
        int paytype;
        String payaction = "";
        int status;
        long createtime;
        String remark;
        String consigneeName;
        String consigneePhone;
        String consigneeAddress;
        BigDecimal goodsmoney;
        BigDecimal freight;
        BigDecimal submoney = BigDecimal.ZERO;
        String logisticsCommpany = "";
        String logisticsNumber = "";
        final List<Line> lines = new ArrayList<Line>();
        final List<Map<String, Object>> tracks = new ArrayList<Map<String, Object>>();

        BigDecimal total() {
            return goodsmoney.add(freight).subtract(submoney);
        }
    }

    private static final Map<Integer, Order> sOrders = new LinkedHashMap<Integer, Order>();
    private static int sNextOrder = 1;
    private static int sNextLine = 1;
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/petstore/neworder/createorder", MallOrderApi::create);             // SUBMIT_ORDER_WEIXIN
        server.route("app/petstore/neworder/myorder", MallOrderApi::myOrders);               // GET_MY_STORE_ORDER
        server.route("app/petstore/neworder/searchorder", MallOrderApi::search);             // SEARCH_MY_STORE_ORDER
        server.route("app/petstore/neworder/orderdetail", MallOrderApi::details);            // GET_MY_STORE_ORDER_DETAILS
        server.route("app/petstore/neworder/cancelmyorder", MallOrderApi::cancel);           // CANCEL_MY_STORE_ORDER
        server.route("app/petstore/neworder/confirmationofgoods", MallOrderApi::confirm);    // CONFIRM_RECEIPT
        server.route("app/petstore/neworder/delmyorder", MallOrderApi::delete);              // DEL_MY_STORE_ORDER
        server.route("app/petstore/neworder/goodscomment", MallOrderApi::review);            // COMMIT_COMMENT_LIST
        server.route("app/petstore/neworder/getorderlogistics", MallOrderApi::logistics);    // EXPRESS
        server.route("app/petstore/myorder", MallOrderApi::historyOrders);                   // HISTORY_GET_MY_STORE_ORDER
        server.route("app/petstore/orderdetail", MallOrderApi::historyDetails);              // HISTORY_GET_MY_STORE_ORDER_DETAILS
        server.route("app/petstore/cancelmyorder", MallOrderApi::historyCancel);             // HISTORY_CANCEL_MY_STORE_ORDER
        server.route("app/petstore/confirmationofgoods", MallOrderApi::historyConfirm);      // HISTORY_CONFIRM_RECEIPT
        server.route("app/petstore/delmyorder", MallOrderApi::historyDelete);                // HISTORY_DEL_MY_STORE_ORDER
        server.route("app/petstore/goodscomment", MallOrderApi::historyReview);              // HISTORY_COMMIT_COMMENT_LIST
        server.route("app/petstore/paysinglegoods", MallOrderApi::payAgain);                 // GO_PAY_ZHI, GO_PAY_WEIXIN
        UserApi.addProfilePart((user, data) -> {
            data.putAll(counts(user.uid));
            BigDecimal spent = BigDecimal.ZERO;
            int paid = 0;
            for (Order o : sOrders.values()) {
                if (o.uid == user.uid && o.status != UNPAID && o.status != CANCELLED) {
                    spent = spent.add(o.total());
                    paid++;
                }
            }
            data.put("storeordermoney", spent);
            data.put("storeordernumber", paid);
        });
    }

    /* ---------- the seller's side (no screen of the app does this) ---------- */

    /** The seller ships a paid order: its courier (a code of GeneralUtils.getExpressCompany) and tracking number. */
    public static void ship(String ordernumber, String company, String number) {
        synchronized (Store.class) {
            Order o = byNumber(ordernumber);
            if (o == null || o.status != PAID) {
                throw new IllegalStateException("no paid order " + ordernumber);
            }
            o.status = SHIPPED;
            Messages.add(o.uid, Messages.SYSTEM_MSG, null, "您的订单" + o.ordernumber + "已发货", Messages.LINK_GOODS, o.lines.get(0).gId);
            o.logisticsCommpany = company;
            o.logisticsNumber = number;
            track(ordernumber, "卖家已发货");
        }
    }

    /** The courier reports where a shipped order is. */
    public static void track(String ordernumber, String text) {
        synchronized (Store.class) {
            byNumber(ordernumber).tracks.add(0, obj("time", time(System.currentTimeMillis()), "conetent", text));
        }
    }

    /* ---------- shared ---------- */

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /**
     * What the app hands to the pay channel: 2 an Alipay order string, otherwise (1) the WeChat
     * pay request as a query string. The channels are stand-ins, so the money never arrives.
     */
    static String payAction(int paytype, String tradeNo, String subject, BigDecimal amount) {
        String fields;
        if (paytype == 2) {
            fields = "partner=\"2088000000000000\"&seller_id=\"store@localhost\"&out_trade_no=\"" + tradeNo
                    + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + amount.toPlainString()
                    + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
            return fields + "&sign=\"" + md5(fields) + "\"&sign_type=\"RSA\"";
        }
        fields = "appid=wx0000000000000000&partnerid=1000000000&prepayid=wx" + tradeNo
                + "&package=Sign%3DWXPay&noncestr=" + UUID.randomUUID().toString().replace("-", "")
                + "&timestamp=" + System.currentTimeMillis() / 1000;
        return fields + "&sign=" + md5(fields).toUpperCase();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> logisticsAnswer(String company, String number, List<Map<String, Object>> tracks) {
        if (number == null || number.isEmpty()) {
            throw new ApiError(Reply.REFUSED, "暂无物流信息");
        }
        return obj("date", tracks.isEmpty() ? "" : tracks.get(0).get("time"),
                "expressInfo", company + " " + number,
                "logisticsDetailVos", tracks);
    }

    private static Order byNumber(String ordernumber) {
        for (Order o : sOrders.values()) {
            if (o.ordernumber.equals(ordernumber)) {
                return o;
            }
        }
        return null;
    }

    /** The user's order by its number or its id; refused when there is none. */
    private static Order order(Account user, String key) {
        Order o = key == null ? null : byNumber(key);
        if (o == null && key != null && key.matches("\\d{1,9}")) {
            o = sOrders.get(Integer.parseInt(key));
        }
        if (o == null || o.uid != user.uid) {
            throw new ApiError(Reply.REFUSED, "订单不存在");
        }
        return o;
    }

    /** The user's order holding the order line of that id (the row id of the older order API). */
    private static Order orderOfLine(Account user, int lineId) {
        for (Order o : sOrders.values()) {
            for (Line l : o.lines) {
                if (l.id == lineId && o.uid == user.uid) {
                    return o;
                }
            }
        }
        throw new ApiError(Reply.REFUSED, "订单不存在");
    }

    private static void require(Order o, int status, String refusal) {
        if (o.status != status) {
            throw new ApiError(Reply.REFUSED, refusal);
        }
    }

    /** The order figures of the tabs (and of the profile): all, unpaid, to ship, shipped, to review. */
    static Map<String, Object> counts(int uid) {
        int all = 0, unpaid = 0, paid = 0, shipped = 0, received = 0;
        for (Order o : sOrders.values()) {
            if (o.uid != uid) {
                continue;
            }
            all++;
            unpaid += o.status == UNPAID ? 1 : 0;
            paid += o.status == PAID ? 1 : 0;
            shipped += o.status == SHIPPED ? 1 : 0;
            received += o.status == RECEIVED ? 1 : 0;
        }
        return obj("storeOrderSum", all, "storeOrderIngSum", unpaid, "storeOrderIngDeliverSum", paid,
                "storeOrderIngShipmentsSum", shipped, "storeOrderIngCommentSum", received);
    }

    /** Whether the order shows under the tab of that type: 1 all, 2 unpaid, 5 to ship, 3 shipped, 4 to review. */
    private static boolean ofType(Order o, int type) {
        switch (type) {
            case 2:
                return o.status == UNPAID;
            case 5:
                return o.status == PAID;
            case 3:
                return o.status == SHIPPED;
            case 4:
                return o.status == RECEIVED;
            default:
                return true;
        }
    }

    /** The user's orders of the tab type, newest first. */
    private static List<Order> ordersOf(Account user, int type) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : sOrders.values()) {
            if (o.uid == user.uid && ofType(o, type)) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** StoreOrderListBean.MyNewOrderVosBean */
    private static Map<String, Object> orderJson(Order o) {
        List<Object> goodses = new ArrayList<Object>();
        for (Line l : o.lines) {
            goodses.add(obj("id", l.id, "orderId", o.id, "gId", l.gId, "gName", l.gName, "gImage", l.gImage,
                    "gClassifyid", l.gClassifyid, "gClassifyname", l.gClassifyname, "price", l.price,
                    "freight", l.freight, "money", BigDecimal.valueOf(l.price).multiply(BigDecimal.valueOf(l.number)),
                    "number", l.number));
        }
        return obj("id", o.id, "paytype", o.paytype, "payaction", o.payaction, "ordernumber", o.ordernumber,
                "orderdata", time(o.createtime), "freight", o.freight, "paymoney", o.total(), "submoney", o.submoney,
                "realpaymoney", o.total(), "goodsmoney", o.goodsmoney, "consigneeName", o.consigneeName,
                "consigneePhone", o.consigneePhone, "consigneeAddress", o.consigneeAddress,
                "logisticsCommpanyname", "", "logisticsCommpany", o.logisticsCommpany,
                "logisticsNumber", o.logisticsNumber, "status", o.status, "goodses", goodses);
    }

    /** StoreOrderListBean.MyOrderVosEntity: one line of the order; the order's freight goes with its first line. */
    private static Map<String, Object> rowJson(Order o, Line l) {
        return obj("id", l.id, "status", o.status, "image", l.gImage, "classifiedname", l.gClassifyname,
                "freight", l == o.lines.get(0) ? o.freight : 0, "payaction", o.payaction, "gid", l.gId,
                "paytype", o.paytype, "number", l.number, "gname", l.gName, "logisticsCommpanyname", "",
                "logisticsCommpany", o.logisticsCommpany, "orderdata", time(o.createtime),
                "consigneeName", o.consigneeName, "consigneePhone", o.consigneePhone,
                "consigneeAddress", o.consigneeAddress, "price", l.price,
                "logisticsNumber", o.logisticsNumber, "ordernumber", o.ordernumber);
    }

    private static Reply listAnswer(Account user, List<Order> orders, int page) {
        List<Object> list = new ArrayList<Object>();
        for (Order o : StoreApi.page(orders, page, PAGE_SIZE)) {
            list.add(orderJson(o));
        }
        Map<String, Object> data = counts(user.uid);
        data.put("myNewOrderVos", list);
        return Reply.ok(data);
    }

    private static Reply countsAnswer(Account user) {
        return Reply.ok(counts(user.uid));
    }

    /* ---------- checkout ---------- */

    /** The largest of the store's coupons (满fullMoney减subMoney) that the goods money reaches, or 0. */
    static BigDecimal coupon(BigDecimal goodsmoney) {
        BigDecimal best = BigDecimal.ZERO;
        for (JsonElement e : Store.seedArray("petstoreCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (goodsmoney.compareTo(c.get("fullMoney").getAsBigDecimal()) >= 0 && c.get("subMoney").getAsBigDecimal().compareTo(best) > 0) {
                best = c.get("subMoney").getAsBigDecimal();
            }
        }
        return best;
    }

    /**
     * app/petstore/neworder/createorder?token,addressid,paytype,goods,@remark,@client — goods is the
     * JSON list [{"gid","number","classifyid"}]. The order takes the goods out of the stock and the
     * cart; unless one of the goods is on sale, the largest coupon that they reach is taken off.
     * paytype 3 pays from the balance when it covers the amount; 1 WeChat and 2 Alipay leave the
     * order unpaid with the pay string for the app. Code 6: no usable address (OrderAction).
     */
    static Reply create(Req req) {
        Account user = req.requireUser();
        AddressApi.Address address = AddressApi.address(user, req.intParam("addressid", 0));
        if (address == null) {
            return Reply.fail(6, "请选择收货地址");
        }
        int paytype = req.intParam("paytype", 0);
        JsonArray goods;
        try {
            goods = new JsonParser().parse(req.require("goods")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(Reply.FIELD_INCORRECT, "goods");
        }
        if (goods.size() == 0) {
            return Reply.fail(Reply.FIELD_INCORRECT, "goods");
        }
        Order o = new Order();
        o.goodsmoney = BigDecimal.ZERO;
        o.freight = BigDecimal.ZERO;
        Map<Line, StoreApi.Attr> attrs = new HashMap<Line, StoreApi.Attr>();
        boolean onSale = false;
        for (JsonElement e : goods) {
            JsonObject item = e.getAsJsonObject();
            StoreApi.Goods g = StoreApi.goods(item.get("gid").getAsInt());
            if (g == null) {
                return Reply.fail(Reply.REFUSED, "商品不存在");
            }
            StoreApi.Attr a = CartApi.attrOf(g, item.has("classifyid") ? item.get("classifyid").getAsInt() : 0);
            int number = item.get("number").getAsInt();
            if (g.issale == 1 && number > g.limitednum) {
                return Reply.fail(Reply.REFUSED, "特惠商品限购" + g.limitednum + "个");
            }
            if (number < 1 || number > StoreApi.stock(g, a)) {
                return Reply.fail(Reply.REFUSED, "库存不足");
            }
            onSale |= g.issale == 1;
            Line l = new Line();
            l.gId = g.id;
            l.gName = g.name;
            l.gImage = a != null && !a.image.isEmpty() ? a.image : g.smallimg;
            l.gClassifyid = a == null ? 0 : a.id;
            l.gClassifyname = a == null ? "" : a.name;
            l.price = a == null ? g.price : a.price;
            l.freight = g.freight;
            l.number = number;
            o.lines.add(l);
            attrs.put(l, a);
            o.goodsmoney = o.goodsmoney.add(BigDecimal.valueOf(l.price).multiply(BigDecimal.valueOf(number)));
            if (o.freight.signum() == 0) {
                o.freight = BigDecimal.valueOf(g.freight);   // one freight per order: the first goods that has one
            }
        }
        if (!onSale) {
            o.submoney = coupon(o.goodsmoney);
        }
        if (paytype == 3 && user.storedvalue.compareTo(o.total()) < 0) {
            return Reply.fail(Reply.REFUSED, "您的余额不足,请更换支付方式");
        }
        o.id = sNextOrder++;
        o.uid = user.uid;
        o.paytype = paytype;
        o.createtime = System.currentTimeMillis();
        o.ordernumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createtime)) + String.format("%04d", o.id);
        o.remark = req.param("remark");
        o.consigneeName = address.name;
        o.consigneePhone = address.phone;
        o.consigneeAddress = address.showaddress();
        for (Line l : o.lines) {
            l.id = sNextLine++;
            StoreApi.sell(StoreApi.goods(l.gId), attrs.get(l), l.number);
            CartApi.remove(user, l.gId, l.gClassifyid);
        }
        if (paytype == 3) {
            WalletApi.spend(user, o.total(), "商城消费-" + o.ordernumber);
            o.status = PAID;
        } else {
            o.status = UNPAID;
            o.payaction = payAction(paytype, o.ordernumber, o.lines.get(0).gName, o.total());
        }
        sOrders.put(o.id, o);
        return Reply.ok(obj("orderID", String.valueOf(o.id), "payAction", obj("action", o.payaction),
                "status", String.valueOf(o.status), "userStoredvalue", user.storedvalue));
    }

    /* ---------- the order list (new API) ---------- */

    /** app/petstore/neworder/myorder?token,page,type (StoreOrderListBean) */
    static Reply myOrders(Req req) {
        Account user = req.requireUser();
        return listAnswer(user, ordersOf(user, req.intParam("type", 1)), req.intParam("page", 1));
    }

    /** app/petstore/neworder/searchorder?token,page,type,@content — by order number or goods name. */
    static Reply search(Req req) {
        Account user = req.requireUser();
        String content = req.param("content");
        List<Order> found = new ArrayList<Order>();
        for (Order o : ordersOf(user, req.intParam("type", 1))) {
            boolean match = content == null || o.ordernumber.contains(content);
            for (Line l : o.lines) {
                match = match || l.gName.contains(content);
            }
            if (match) {
                found.add(o);
            }
        }
        return listAnswer(user, found, req.intParam("page", 1));
    }

    /** app/petstore/neworder/orderdetail?token,id (StoreOrderListBean.storeNewOrderVo) */
    static Reply details(Req req) {
        Account user = req.requireUser();
        Map<String, Object> data = counts(user.uid);
        data.put("storeNewOrderVo", orderJson(order(user, req.require("id"))));
        return Reply.ok(data);
    }

    /** app/petstore/neworder/cancelmyorder?token,id — an unpaid order is cancelled; its goods go back to the stock. */
    static Reply cancel(Req req) {
        Account user = req.requireUser();
        Order o = order(user, req.require("id"));
        cancel(o);
        return countsAnswer(user);
    }

    private static void cancel(Order o) {
        require(o, UNPAID, "只能取消待付款的订单");
        for (Line l : o.lines) {
            StoreApi.Goods g = StoreApi.goods(l.gId);
            StoreApi.sell(g, g.attr(l.gClassifyid), -l.number);
        }
        o.status = CANCELLED;
        o.payaction = "";
    }

    /** app/petstore/neworder/confirmationofgoods?token,id — a shipped order is received. */
    static Reply confirm(Req req) {
        Account user = req.requireUser();
        Order o = order(user, req.require("id"));
        require(o, SHIPPED, "订单尚未发货");
        o.status = RECEIVED;
        return countsAnswer(user);
    }

    /** app/petstore/neworder/delmyorder?token,orderid — only a cancelled, received or reviewed order. */
    static Reply delete(Req req) {
        Account user = req.requireUser();
        delete(order(user, req.require("orderid")));
        return countsAnswer(user);
    }

    private static void delete(Order o) {
        if (o.status != CANCELLED && o.status != RECEIVED && o.status != REVIEWED) {
            throw new ApiError(Reply.REFUSED, "订单进行中,不能删除");
        }
        sOrders.remove(o.id);
    }

    /**
     * app/petstore/neworder/goodscomment?token,orderid,comments — comments is the JSON list
     * [{"goodsid","grade","comment"}] with one entry per order line; goodsid is the id of the
     * order line (as the review screen sends it). The reviews join the goods' comments and the
     * order is done (StoreListBean).
     */
    static Reply review(Req req) {
        Account user = req.requireUser();
        Order o = order(user, req.require("orderid"));
        require(o, RECEIVED, "订单不能评价");
        JsonArray comments;
        try {
            comments = new JsonParser().parse(req.require("comments")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(Reply.FIELD_INCORRECT, "comments");
        }
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            int lineId = c.get("goodsid").getAsInt();
            for (Line l : o.lines) {
                if (l.id == lineId && !l.reviewed) {
                    StoreApi.addComment(user, l.gId, c.has("comment") ? c.get("comment").getAsString().trim() : "",
                            c.get("grade").getAsInt());
                    l.reviewed = true;
                }
            }
        }
        finishIfReviewed(o);
        return Reply.ok(obj());
    }

    private static void finishIfReviewed(Order o) {
        for (Line l : o.lines) {
            if (!l.reviewed) {
                return;
            }
        }
        o.status = REVIEWED;
    }

    /**
     * app/petstore/neworder/getorderlogistics?token,orderid,type — the tracking of a shipped order:
     * type 1 a store order (its id), 2 a row of the older order API (order line id), 3 a points
     * exchange (LogisticsBean). An order not shipped yet has none (code 2).
     */
    static Reply logistics(Req req) {
        Account user = req.requireUser();
        int type = req.intParam("type", 1);
        if (type == 3) {
            return Reply.ok(PointsApi.logistics(user, req.require("orderid")));
        }
        Order o = type == 2 ? orderOfLine(user, req.intParam("orderid", 0)) : order(user, req.require("orderid"));
        return Reply.ok(logisticsAnswer(o.logisticsCommpany, o.logisticsNumber, o.tracks));
    }

    /* ---------- the older order API: one row per goods ---------- */

    /** app/petstore/myorder?token,page,type,@name — rows whose goods name holds name. */
    static Reply historyOrders(Req req) {
        Account user = req.requireUser();
        String name = req.param("name");
        List<Object> rows = new ArrayList<Object>();
        for (Order o : ordersOf(user, req.intParam("type", 1))) {
            for (Line l : o.lines) {
                if (name == null || l.gName.contains(name)) {
                    rows.add(rowJson(o, l));
                }
            }
        }
        Map<String, Object> data = counts(user.uid);
        data.put("myOrderVos", StoreApi.page(rows, req.intParam("page", 1), PAGE_SIZE));
        return Reply.ok(data);
    }

    /** app/petstore/orderdetail?token,ordernumber — the order's first row (storeOrderVo). */
    static Reply historyDetails(Req req) {
        Account user = req.requireUser();
        Order o = order(user, req.require("ordernumber"));
        Map<String, Object> data = counts(user.uid);
        data.put("storeOrderVo", rowJson(o, o.lines.get(0)));
        return Reply.ok(data);
    }

    /** app/petstore/cancelmyorder?token,ordernumber */
    static Reply historyCancel(Req req) {
        Account user = req.requireUser();
        cancel(order(user, req.require("ordernumber")));
        return countsAnswer(user);
    }

    /** app/petstore/confirmationofgoods?token,id — id of a row */
    static Reply historyConfirm(Req req) {
        Account user = req.requireUser();
        Order o = orderOfLine(user, req.intParam("id", 0));
        require(o, SHIPPED, "订单尚未发货");
        o.status = RECEIVED;
        return countsAnswer(user);
    }

    /** app/petstore/delmyorder?token,ordernumber */
    static Reply historyDelete(Req req) {
        Account user = req.requireUser();
        delete(order(user, req.require("ordernumber")));
        return countsAnswer(user);
    }

    /** app/petstore/goodscomment?token,ordernumber,goodsid,@comment,grade — a review of one goods of a received order. */
    static Reply historyReview(Req req) {
        Account user = req.requireUser();
        Order o = order(user, req.require("ordernumber"));
        require(o, RECEIVED, "订单不能评价");
        int goodsid = req.intParam("goodsid", 0);
        for (Line l : o.lines) {
            if (l.gId == goodsid && !l.reviewed) {
                String comment = req.param("comment");
                StoreApi.addComment(user, goodsid, comment == null ? "" : comment.trim(), req.intParam("grade", 1));
                l.reviewed = true;
                finishIfReviewed(o);
                return Reply.ok(obj());
            }
        }
        return Reply.fail(Reply.REFUSED, "该商品已评价");
    }

    /**
     * app/petstore/paysinglegoods?token,id,Paytype[,client] — a new pay string for an unpaid order
     * (id of a row); the order stays unpaid until the channel reports the money (OrderAction).
     */
    static Reply payAgain(Req req) {
        Account user = req.requireUser();
        Order o = orderOfLine(user, req.intParam("id", 0));
        require(o, UNPAID, "订单不是待付款状态");
        o.paytype = req.intParam("Paytype", o.paytype);
        o.payaction = payAction(o.paytype, o.ordernumber, o.lines.get(0).gName, o.total());
        return Reply.ok(obj("orderID", String.valueOf(o.id), "payAction", obj("action", o.payaction),
                "status", String.valueOf(o.status), "userStoredvalue", user.storedvalue));
    }
}
