// Local stand-in for the app's backend: the points store (积分商城) and its exchange records.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods bought with points (stubs/server/seed-store.json "creditGoods"); some ask for a cash part
 * as well. An exchange takes the points from the user's Account (credit) at once and is kept with
 * an exchange record; the cash part is paid through a pay channel stand-in and so stays unpaid.
 * Each user has one address for the points store.
 */
public class PointsApi implements ApiGroup {

    static class CreditGoods {
        JsonObject seed;
        int repertory;
        int exchangenumber;

        int id() {
            return seed.get("id").getAsInt();
        }

        BigDecimal price() {
            return seed.get("price").isJsonNull() ? null : seed.get("price").getAsBigDecimal();
        }
    }

    static class Exchange {
        long orderid;
        int recordid;
        int uid;
        int goodstype;
        String gname;
        String image;
        int credit;
        int number;
        long orderdata;
        BigDecimal cash;
        String payaction = "";
        String address;
        String logisticsCommpany = "";
        String logisticsNumber = "";
        final List<Map<String, Object>> tracks = new ArrayList<Map<String, Object>>();
    }

    private static final Map<Integer, CreditGoods> sGoods = new LinkedHashMap<Integer, CreditGoods>();
    private static final Map<Integer, Map<String, Object>> sAddresses = new LinkedHashMap<Integer, Map<String, Object>>();
    private static final List<Exchange> sExchanges = new ArrayList<Exchange>();
    private static int sNextRecord = 1;
    private static int sNextAddress = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/creditstore/goods", PointsApi::goods);              // GET_JIFEN_STORE_PRODUCT
        server.route("app/creditstore/goodsdetail", PointsApi::details);      // GET_JIFEN_STORE_DETAILS
        server.route("app/creditstore/saveaddress", PointsApi::saveAddress);  // JIFEN_ADDRESS
        server.route("app/creditstore/exchange", PointsApi::exchange);        // JIFEN_COMMIT
        server.route("app/creditstore/record", PointsApi::records);           // GET_JIFEN_RECORD
        server.route("app/creditstore/recorddetail", PointsApi::recordDetail); // GET_MY_EXCHANGE_DETAILS
    }

    /* ---------- the seller's side (no screen of the app does this) ---------- */

    /** The seller ships an exchange (by its order id): courier code and tracking number. */
    public static void ship(long orderid, String company, String number) {
        synchronized (Store.class) {
            Exchange e = byOrderId(orderid);
            e.logisticsCommpany = company;
            e.logisticsNumber = number;
            e.tracks.add(0, obj("time", MallOrderApi.time(System.currentTimeMillis()), "conetent", "卖家已发货"));
        }
    }

    /** The courier reports where a shipped exchange is. */
    public static void track(long orderid, String text) {
        synchronized (Store.class) {
            byOrderId(orderid).tracks.add(0, obj("time", MallOrderApi.time(System.currentTimeMillis()), "conetent", text));
        }
    }

    /** The order ids of the user's exchanges, oldest first. */
    public static List<Long> exchangeIds(int uid) {
        synchronized (Store.class) {
            List<Long> list = new ArrayList<Long>();
            for (Exchange e : sExchanges) {
                if (e.uid == uid) {
                    list.add(e.orderid);
                }
            }
            return list;
        }
    }

    /* ---------- shared ---------- */

    private static Exchange byOrderId(long orderid) {
        for (Exchange e : sExchanges) {
            if (e.orderid == orderid) {
                return e;
            }
        }
        return null;
    }

    /** The tracking of one of the user's exchanges (LogisticsBean), for EXPRESS type 3. */
    static Map<String, Object> logistics(Account user, String orderid) {
        Exchange e = orderid.matches("\\d{1,18}") ? byOrderId(Long.parseLong(orderid)) : null;
        if (e == null || e.uid != user.uid) {
            throw new ApiError(Reply.REFUSED, "订单不存在");
        }
        return MallOrderApi.logisticsAnswer(e.logisticsCommpany, e.logisticsNumber, e.tracks);
    }

    private static synchronized void load() {
        if (sGoods.isEmpty()) {
            for (JsonElement e : Store.seedArray("creditGoods")) {
                CreditGoods g = new CreditGoods();
                g.seed = e.getAsJsonObject();
                g.repertory = g.seed.get("repertory").getAsInt();
                g.exchangenumber = g.seed.get("exchangenumber").getAsInt();
                sGoods.put(g.id(), g);
            }
        }
    }

    /* ---------- handlers ---------- */

    /** app/creditstore/goods?token,page,count — the goods, the user's points and address (JiFenPoductBean). */
    static Reply goods(Req req) {
        Account user = req.requireUser();
        load();
        List<Object> list = new ArrayList<Object>();
        for (CreditGoods g : sGoods.values()) {
            list.add(obj("id", g.id(), "type", g.seed.get("type").getAsInt(), "name", g.seed.get("name").getAsString(),
                    "smallimg", g.seed.get("smallimg").getAsString(), "credit", g.seed.get("credit").getAsInt(),
                    "exchangenumber", g.exchangenumber, "price", g.price()));
        }
        Map<String, Object> data = obj("creditGoodsVos", StoreApi.page(list, req.intParam("page", 1), req.intParam("count", 30)),
                "userCredit", user.credit);
        if (sAddresses.containsKey(user.uid)) {
            data.put("creditAddresVo", sAddresses.get(user.uid));
        }
        return Reply.ok(data);
    }

    /** app/creditstore/goodsdetail?id (JiFenStoreDetailsBean) */
    static Reply details(Req req) {
        load();
        CreditGoods g = sGoods.get(req.intParam("id", 0));
        if (g == null) {
            return Reply.fail(Reply.REFUSED, "商品不存在");
        }
        Map<String, Object> vo = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, JsonElement> field : g.seed.entrySet()) {
            vo.put(field.getKey(), field.getValue());
        }
        vo.put("repertory", g.repertory);
        vo.put("exchangenumber", g.exchangenumber);
        return Reply.ok(obj("creditGoodsVo", vo));
    }

    /** app/creditstore/saveaddress?token,name,phone,city,address — the user's points-store address (ExpenseCalendarBean). */
    static Reply saveAddress(Req req) {
        Account user = req.requireUser();
        Map<String, Object> address = sAddresses.get(user.uid);
        int id = address == null ? sNextAddress++ : (Integer) address.get("id");
        sAddresses.put(user.uid, obj("id", id, "uid", user.uid, "name", req.require("name"),
                "phone", req.require("phone"), "city", req.require("city"), "address", req.require("address")));
        return Reply.ok(obj());
    }

    /**
     * app/creditstore/exchange?token,goodsid,number,@paytype — needs the points-store address, the
     * stock and number × credit points; takes the points and keeps the exchange. A cash part gets
     * the pay string of paytype (1 WeChat, 2 Alipay) and stays unpaid (JiFenPoductBean).
     */
    static Reply exchange(Req req) {
        Account user = req.requireUser();
        load();
        CreditGoods g = sGoods.get(req.intParam("goodsid", 0));
        if (g == null) {
            return Reply.fail(Reply.REFUSED, "商品不存在");
        }
        Map<String, Object> address = sAddresses.get(user.uid);
        if (address == null) {
            return Reply.fail(Reply.REFUSED, "请先填写收货地址");
        }
        int number = req.intParam("number", 1);
        if (number < 1 || number > g.repertory) {
            return Reply.fail(Reply.REFUSED, "库存不足");
        }
        int credit = g.seed.get("credit").getAsInt() * number;
        if (user.credit < credit) {
            return Reply.fail(Reply.REFUSED, "您的积分不足");
        }
        user.credit -= credit;
        g.repertory -= number;
        g.exchangenumber++;
        Exchange e = new Exchange();
        e.recordid = sNextRecord++;
        e.orderdata = System.currentTimeMillis();
        e.orderid = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(e.orderdata))) * 10000 + e.recordid;
        e.uid = user.uid;
        e.goodstype = g.seed.get("type").getAsInt();
        e.gname = g.seed.get("name").getAsString();
        e.image = g.seed.get("smallimg").getAsString();
        e.credit = credit;
        e.number = number;
        e.address = address.get("city") + " " + address.get("address");
        e.cash = g.price() == null ? BigDecimal.ZERO : g.price().multiply(BigDecimal.valueOf(number));
        if (e.cash.signum() > 0 && req.param("paytype") != null) {
            e.payaction = MallOrderApi.payAction(req.intParam("paytype", 2), String.valueOf(e.orderid), e.gname, e.cash);
        }
        sExchanges.add(e);
        return Reply.ok(obj("userCredit", user.credit, "orderID", String.valueOf(e.orderid),
                "payAction", obj("action", e.payaction)));
    }

    /** app/creditstore/record?token,page,count — the user's exchanges, newest first (ExchangeRecordBean). */
    static Reply records(Req req) {
        Account user = req.requireUser();
        List<Object> list = new ArrayList<Object>();
        for (Exchange e : sExchanges) {
            if (e.uid == user.uid) {
                list.add(0, obj("id", e.recordid, "uid", e.uid, "type", e.goodstype, "credit", e.credit,
                        "content", (e.goodstype == 1 ? "兑换" : "抽奖") + e.gname + " x" + e.number, "createtime", e.orderdata));
            }
        }
        return Reply.ok(obj("creditRecordVos", StoreApi.page(list, req.intParam("page", 1), req.intParam("count", 20))));
    }

    /** app/creditstore/recorddetail?token,recordid — the exchange of a record (StoreOrderListBean.creditOrderVo). */
    static Reply recordDetail(Req req) {
        Account user = req.requireUser();
        int recordid = req.intParam("recordid", 0);
        for (Exchange e : sExchanges) {
            if (e.recordid == recordid && e.uid == user.uid) {
                return Reply.ok(obj("creditOrderVo", obj("orderid", e.orderid, "goodstype", e.goodstype,
                        "gname", e.gname, "image", e.image, "credit", e.credit, "orderdata", e.orderdata,
                        "logisticsCommpany", e.logisticsCommpany, "logisticsNumber", e.logisticsNumber)));
            }
        }
        return Reply.fail(Reply.REFUSED, "兑换记录不存在");
    }
}
