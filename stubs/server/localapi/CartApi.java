// Local stand-in for the app's backend: the shopping cart.
package localapi;

import static localapi.Reply.obj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's cart: one entry per goods and attribute, with its count. Adding what is already in
 * the cart adds to the entry's count; no entry may hold more than the stock. The "cart count" the
 * screens show is the number of entries.
 */
public class CartApi implements ApiGroup {

    static class Entry {
        int id;
        int goodsid;
        int classifiedid;
        int number;
    }

    private static final Map<Integer, List<Entry>> sCarts = new LinkedHashMap<Integer, List<Entry>>();
    private static int sNextId = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/petstore/addgoodstoshoppingcart", CartApi::add);            // ADD_TO_SHOPPING_CART
        server.route("app/petstore/updateshopingcartgoodsnum", CartApi::changeNumber); // CHANGE_SHOPPING_CART_NUM
        server.route("app/petstore/delshoppingcart", CartApi::delete);                // DEL_SHOPPING_CART
        server.route("app/petstore/getmeshoppingcart", CartApi::see);                 // SEE_SHOPPING_CART
    }

    static List<Entry> entries(Account user) {
        List<Entry> cart = sCarts.get(user.uid);
        if (cart == null) {
            cart = new ArrayList<Entry>();
            sCarts.put(user.uid, cart);
        }
        return cart;
    }

    /** An ordered goods leaves the cart (checkout). */
    static void remove(Account user, int goodsid, int classifiedid) {
        for (Iterator<Entry> it = entries(user).iterator(); it.hasNext(); ) {
            Entry e = it.next();
            if (e.goodsid == goodsid && e.classifiedid == classifiedid) {
                it.remove();
            }
        }
    }

    private static Entry entry(Account user, int id) {
        for (Entry e : entries(user)) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    /** The goods and attribute of a cart or order line; refused when the attribute is missing or unknown. */
    static StoreApi.Attr attrOf(StoreApi.Goods g, int classifiedid) {
        if (g.attrs == null) {
            return null;
        }
        StoreApi.Attr a = g.attr(classifiedid);
        if (a == null) {
            throw new ApiError(Reply.REFUSED, "请选择商品属性");
        }
        return a;
    }

    private static Reply countAnswer(Account user) {
        return Reply.ok(obj("shopingCartNumber", entries(user).size()));
    }

    /** app/petstore/addgoodstoshoppingcart?token,goodsid,@classifiedid,number — answers the cart count (StoreListBean). */
    static Reply add(Req req) {
        Account user = req.requireUser();
        StoreApi.Goods g = StoreApi.goods(req.intParam("goodsid", 0));
        if (g == null) {
            return Reply.fail(Reply.REFUSED, "商品不存在");
        }
        int classifiedid = req.intParam("classifiedid", 0);
        StoreApi.Attr a = attrOf(g, classifiedid);
        if (a == null) {
            classifiedid = 0;
        }
        int number = req.intParam("number", 1);
        Entry entry = null;
        for (Entry e : entries(user)) {
            if (e.goodsid == g.id && e.classifiedid == classifiedid) {
                entry = e;
            }
        }
        int total = number + (entry == null ? 0 : entry.number);
        if (number < 1 || total > StoreApi.stock(g, a)) {
            return Reply.fail(Reply.REFUSED, "库存不足");
        }
        if (entry == null) {
            entry = new Entry();
            entry.id = sNextId++;
            entry.goodsid = g.id;
            entry.classifiedid = classifiedid;
            entries(user).add(entry);
        }
        entry.number = total;
        return countAnswer(user);
    }

    /** app/petstore/updateshopingcartgoodsnum?token,id,number — sets an entry's count (StoreListBean). */
    static Reply changeNumber(Req req) {
        Account user = req.requireUser();
        Entry e = entry(user, req.intParam("id", 0));
        if (e == null) {
            return Reply.fail(Reply.REFUSED, "购物车里没有该商品");
        }
        StoreApi.Goods g = StoreApi.goods(e.goodsid);
        int number = req.intParam("number", 0);
        if (number < 1 || number > StoreApi.stock(g, attrOf(g, e.classifiedid))) {
            return Reply.fail(Reply.REFUSED, "库存不足");
        }
        e.number = number;
        return countAnswer(user);
    }

    /** app/petstore/delshoppingcart?token,@id — one entry, or the whole cart when id is 0 or absent (StoreListBean). */
    static Reply delete(Req req) {
        Account user = req.requireUser();
        int id = req.intParam("id", 0);
        if (id == 0) {
            entries(user).clear();
        } else if (!entries(user).remove(entry(user, id))) {
            return Reply.fail(Reply.REFUSED, "购物车里没有该商品");
        }
        return countAnswer(user);
    }

    /** app/petstore/getmeshoppingcart?token — the cart's entries with their goods (ShoppingCartBean). */
    static Reply see(Req req) {
        Account user = req.requireUser();
        List<Object> list = new ArrayList<Object>();
        for (Entry e : entries(user)) {
            StoreApi.Goods g = StoreApi.goods(e.goodsid);
            StoreApi.Attr a = g.attr(e.classifiedid);
            list.add(obj("id", e.id, "goodsid", g.id, "image", a != null && !a.image.isEmpty() ? a.image : g.smallimg,
                    "goodsname", g.name, "classifiedid", e.classifiedid, "classifiedname", a == null ? "" : a.name,
                    "price", a == null ? g.price : a.price, "freight", g.freight, "number", e.number,
                    "repertory", StoreApi.stock(g, a), "issale", g.issale, "limitednum", g.limitednum));
        }
        return Reply.ok(obj("shopingCartNumber", list.size(), "storeShoppingCartDetailVos", list));
    }
}
