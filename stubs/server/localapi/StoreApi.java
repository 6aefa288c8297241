// Local stand-in for the app's backend: the store (home, categories, goods lists, search, details, comments).
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's catalogue comes from stubs/server/seed-store.json (categories, goods with their
 * attributes, specials, banners, the comments already written); stock and sales counts change as
 * orders are made, and the reviews users write join the comments. Grades of a comment: 1 good,
 * 2 middle, 3 bad (the comment tabs ask by the same numbers).
 */
public class StoreApi implements ApiGroup {

    /** Goods of the catalogue by id, with their stock as it is now. */
    static final Map<Integer, Goods> sGoods = new LinkedHashMap<Integer, Goods>();
    static final List<Map<String, Object>> sComments = new ArrayList<Map<String, Object>>();

    static class Attr {
        int id;
        String name;
        double price;
        double originalprice;
        String image;
        int repertory;
    }

    static class Goods {
        int id;
        int typeid;
        String name;
        String smallimg;
        String insideimgs;
        String tags;
        String brand;
        String detail;
        double price;
        double originalprice;
        double freight;
        int salessum;
        int repertory;
        int issale;
        int limitednum;
        long createtime;
        List<Attr> attrs;

        Attr attr(int attrId) {
            if (attrs != null) {
                for (Attr a : attrs) {
                    if (a.id == attrId) {
                        return a;
                    }
                }
            }
            return null;
        }
    }

    @Override
    public void register(LocalApiServer server) {
        server.route("app/petstore/index", StoreApi::home);                   // STORE_HOME
        server.route("app/petstore/types", StoreApi::types);                  // STORE_CATEGORY
        server.route("app/petstore/goodslist", StoreApi::goodsList);          // STORE_LIST
        server.route("app/petstore/goodssearch", StoreApi::search);           // STORE_SEARCH_LIST
        server.route("app/petstore/specialgoodslist", StoreApi::special);     // STORE_SUBJECT_LIST
        server.route("app/petstore/goodsdetail", StoreApi::details);          // STORE_DETAILS
        server.route("app/petstore/relatedgoods", StoreApi::related);         // RELATED_PRODUCTS
        server.route("app/petstore/goodscommentlist", StoreApi::comments);    // GET_COMMENT_LIST
        server.route("app/petstore/imagetextdetail", StoreApi::imageText);    // picture-and-text page (WebView)
        server.route("app/petstore/bannerdetail", StoreApi::bannerPage);      // banner page (WebView)
    }

    /* ---------- catalogue ---------- */

    static synchronized void load() {
        if (!sGoods.isEmpty()) {
            return;
        }
        for (JsonElement e : Store.seedArray("storeGoods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = o.get("id").getAsInt();
            g.typeid = o.get("typeid").getAsInt();
            g.name = o.get("name").getAsString();
            g.smallimg = o.get("smallimg").getAsString();
            g.insideimgs = o.get("insideimgs").getAsString();
            g.tags = o.get("tags").getAsString();
            g.brand = o.get("brand").getAsString();
            g.detail = o.get("detail").getAsString();
            g.price = o.get("price").getAsDouble();
            g.originalprice = o.get("originalprice").getAsDouble();
            g.freight = o.get("freight").getAsDouble();
            g.salessum = o.get("salessum").getAsInt();
            g.repertory = o.get("repertory").getAsInt();
            g.issale = o.get("issale").getAsInt();
            g.limitednum = o.get("limitednum").getAsInt();
            g.createtime = o.get("createtime").getAsLong();
            if (o.has("classifieds")) {
                g.attrs = new ArrayList<Attr>();
                for (JsonElement ae : o.getAsJsonArray("classifieds")) {
                    JsonObject ao = ae.getAsJsonObject();
                    Attr a = new Attr();
                    a.id = ao.get("id").getAsInt();
                    a.name = ao.get("name").getAsString();
                    a.price = ao.get("price").getAsDouble();
                    a.originalprice = ao.get("originalprice").getAsDouble();
                    a.image = ao.get("image").getAsString();
                    a.repertory = ao.get("repertory").getAsInt();
                    g.attrs.add(a);
                }
            }
            sGoods.put(g.id, g);
        }
        for (JsonElement e : Store.seedArray("storeComments")) {
            JsonObject o = e.getAsJsonObject();
            sComments.add(obj("goodsid", o.get("goodsid").getAsInt(),
                    "uname", o.get("uname").getAsString(),
                    "uicon", o.get("uicon").getAsString(),
                    "comment", o.get("comment").getAsString(),
                    "grade", o.get("grade").getAsInt(),
                    "commentData", o.get("commentData").getAsLong()));
        }
    }

    static Goods goods(int id) {
        load();
        return sGoods.get(id);
    }

    static List<Goods> allGoods() {
        load();
        return new ArrayList<Goods>(sGoods.values());
    }

    /** Stock of the goods, or of its attribute when it has attributes. */
    static int stock(Goods g, Attr a) {
        return a != null ? a.repertory : g.repertory;
    }

    /** Takes sold goods out of the stock (a negative number puts them back). */
    static void sell(Goods g, Attr a, int number) {
        g.repertory -= number;
        if (a != null) {
            a.repertory -= number;
        }
        g.salessum += number;
    }

    /** A review written by a buyer; it joins the goods' comments. */
    static void addComment(Account user, int goodsid, String comment, int grade) {
        load();
        sComments.add(obj("goodsid", goodsid,
                "uname", user.nickname,
                "uicon", user.icon,
                "comment", comment,
                "grade", grade,
                "commentData", System.currentTimeMillis()));
    }

    /** The goods in the short form of the lists (StoreBean.StoreGoodsVosEntity). */
    static Map<String, Object> brief(Goods g) {
        return obj("id", g.id, "name", g.name, "smallimg", g.smallimg, "price", g.price,
                "originalprice", g.originalprice, "salessum", g.salessum);
    }

    /** The goods in full (StoreListBean.StoreGoodsVosEntity); attributes are left out when it has none. */
    static Map<String, Object> full(Goods g) {
        Map<String, Object> m = obj("id", g.id, "name", g.name, "smallimg", g.smallimg,
                "insideimgs", g.insideimgs, "tags", g.tags, "price", g.price, "freight", g.freight,
                "originalprice", g.originalprice, "brand", g.brand,
                "detaillink", "app/petstore/imagetextdetail?id=" + g.id,
                "salessum", g.salessum, "commentsum", commentsOf(g.id, 0).size(),
                "repertory", g.repertory, "issale", g.issale, "limitednum", g.limitednum);
        if (g.attrs != null) {
            List<Object> attrs = new ArrayList<Object>();
            for (Attr a : g.attrs) {
                attrs.add(obj("id", a.id, "name", a.name, "price", a.price,
                        "originalprice", a.originalprice, "image", a.image, "repertory", a.repertory));
            }
            m.put("goodsClassifiedVos", attrs);
        }
        return m;
    }

    /** Comments of the goods, newest first; grade 0 means every grade. */
    static List<Map<String, Object>> commentsOf(int goodsid, int grade) {
        load();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : sComments) {
            if ((Integer) c.get("goodsid") == goodsid && (grade == 0 || (Integer) c.get("grade") == grade)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> c) -> (Long) c.get("commentData")).reversed());
        return list;
    }

    static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.max(0, (page - 1) * count);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + count)));
    }

    private static List<Object> types(boolean withSubtitle) {
        List<Object> list = new ArrayList<Object>();
        for (JsonElement e : Store.seedArray("storeTypes")) {
            JsonObject o = e.getAsJsonObject();
            if (withSubtitle) {
                list.add(obj("id", o.get("id").getAsInt(), "name", o.get("name").getAsString(),
                        "image", o.get("image").getAsString(), "subtitle", o.get("subtitle").getAsString()));
            } else {
                list.add(obj("id", o.get("id").getAsInt(), "name", o.get("name").getAsString(),
                        "createtime", o.get("createtime").getAsLong()));
            }
        }
        return list;
    }

    private static List<Object> briefs(List<Goods> goods) {
        List<Object> list = new ArrayList<Object>();
        for (Goods g : goods) {
            list.add(brief(g));
        }
        return list;
    }

    private static List<Object> fulls(List<Goods> goods) {
        List<Object> list = new ArrayList<Object>();
        for (Goods g : goods) {
            list.add(full(g));
        }
        return list;
    }

    private static List<Goods> ofType(int typeid) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : allGoods()) {
            if (typeid == 0 || g.typeid == typeid) {
                list.add(g);
            }
        }
        return list;
    }

    private static JsonObject special(int id) {
        return Store.seedItem("storeSpecials", id);
    }

    private static List<Object> specials(boolean withSmallImage) {
        List<Object> list = new ArrayList<Object>();
        for (JsonElement e : Store.seedArray("storeSpecials")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = obj("id", o.get("id").getAsInt(), "firsttitle", o.get("firsttitle").getAsString(),
                    "lasttitle", o.get("lasttitle").getAsString(), "bgimage", o.get("bgimage").getAsString());
            if (withSmallImage) {
                m.put("smallimage", o.get("smallimage").getAsString());
            }
            list.add(m);
        }
        return list;
    }

    /* ---------- handlers ---------- */

    /** app/petstore/index?token,page,count,version — the store's home page (StoreBean). */
    static Reply home(Req req) {
        int page = req.intParam("page", 1);
        int count = req.intParam("count", 30);
        List<Object> banners = new ArrayList<Object>();
        for (JsonElement e : Store.seedArray("storeBanners")) {
            JsonObject o = e.getAsJsonObject();
            banners.add(obj("id", o.get("id").getAsInt(), "type", o.get("type").getAsInt(),
                    "image", o.get("image").getAsString(), "title", o.get("title").getAsString(),
                    "specialid", o.get("specialid").getAsInt()));
        }
        List<Object> sale = new ArrayList<Object>();
        for (Goods g : allGoods()) {
            if (g.issale == 1) {
                sale.add(obj("id", g.id, "smallimg", g.smallimg, "price", g.price, "originalprice", g.originalprice));
            }
        }
        Account user = req.user();
        return Reply.ok(obj("shopingCartNumber", user == null ? 0 : CartApi.entries(user).size(),
                "storebanners", banners,
                "usestoreTypes", types(true),
                "storeTypes", types(true),
                "storeGoodsVos", briefs(page(allGoods(), page, count)),
                "storeSpecialVos", specials(true),
                "storeSaleGoods", sale));
    }

    /** app/petstore/types — the categories (StoreCategoryBean). */
    static Reply types(Req req) {
        return Reply.ok(obj("storeTypes", types(false)));
    }

    /** app/petstore/goodslist?token,typeid,page,count — goods of a category, 0 = all (StoreBean). */
    static Reply goodsList(Req req) {
        int typeid = req.intParam("typeid", 0);
        Account user = req.user();
        return Reply.ok(obj("shopingCartNumber", user == null ? 0 : CartApi.entries(user).size(),
                "storeGoodsVos", briefs(page(ofType(typeid), req.intParam("page", 1), req.intParam("count", 30)))));
    }

    /**
     * app/petstore/goodssearch?name,page,count,sort — goods whose name holds the words
     * (StoreListBean). sort: 0 as listed, 1 sales, 2 newest, 3 price low to high, 4 high to low.
     */
    static Reply search(Req req) {
        String name = req.require("name");
        List<Goods> found = new ArrayList<Goods>();
        for (Goods g : allGoods()) {
            if (g.name.contains(name)) {
                found.add(g);
            }
        }
        switch (req.intParam("sort", 0)) {
            case 1:
                found.sort(Comparator.comparingInt((Goods g) -> g.salessum).reversed());
                break;
            case 2:
                found.sort(Comparator.comparingLong((Goods g) -> g.createtime).reversed());
                break;
            case 3:
                found.sort(Comparator.comparingDouble((Goods g) -> g.price));
                break;
            case 4:
                found.sort(Comparator.comparingDouble((Goods g) -> g.price).reversed());
                break;
            default:
                break;
        }
        return Reply.ok(obj("storeGoodsVos", fulls(page(found, req.intParam("page", 1), req.intParam("count", 30)))));
    }

    /** app/petstore/specialgoodslist?specialid,page — goods of a special, 20 a page (StoreListBean). */
    static Reply special(Req req) {
        JsonObject special = special(req.intParam("specialid", 0));
        List<Goods> list = new ArrayList<Goods>();
        if (special != null) {
            for (JsonElement e : special.getAsJsonArray("goods")) {
                list.add(goods(e.getAsInt()));
            }
        }
        return Reply.ok(obj("storeGoodsVos", fulls(page(list, req.intParam("page", 1), 20))));
    }

    /** app/petstore/goodsdetail?id — one goods with its latest comment (StoreListBean). */
    static Reply details(Req req) {
        Goods g = goods(req.intParam("id", 0));
        if (g == null) {
            return Reply.fail(Reply.REFUSED, "商品不存在");
        }
        List<Map<String, Object>> comments = commentsOf(g.id, 0);
        Map<String, Object> data = obj("storeGoodsVo", full(g));
        if (!comments.isEmpty()) {
            data.put("storeGoodsCommentVo", comments.get(0));
        }
        return Reply.ok(data);
    }

    /** app/petstore/relatedgoods?id — other goods of the same category (StoreBean.goodses). */
    static Reply related(Req req) {
        Goods g = goods(req.intParam("id", 0));
        List<Goods> list = new ArrayList<Goods>();
        if (g != null) {
            for (Goods other : ofType(g.typeid)) {
                if (other.id != g.id) {
                    list.add(other);
                }
            }
        }
        return Reply.ok(obj("goodses", briefs(list)));
    }

    /** app/petstore/goodscommentlist?token,page,count,goodsid,type — comments of one grade (CommentBean). */
    static Reply comments(Req req) {
        int goodsid = req.intParam("goodsid", 0);
        List<Map<String, Object>> all = commentsOf(goodsid, 0);
        int good = commentsOf(goodsid, 1).size();
        int middle = commentsOf(goodsid, 2).size();
        int bad = commentsOf(goodsid, 3).size();
        List<Map<String, Object>> ofType = commentsOf(goodsid, req.intParam("type", 1));
        return Reply.ok(obj("storeGoodsCommentsVos", obj("totalnum", all.size(),
                "goodcomment", good, "middlenum", middle, "badnum", bad,
                "storeGoodsCommentVos", page(ofType, req.intParam("page", 1), req.intParam("count", 30)))));
    }

    /** app/petstore/imagetextdetail?id — the goods' picture-and-text page, HTML. */
    static Reply imageText(Req req) {
        Goods g = goods(req.intParam("id", 0));
        if (g == null) {
            return Reply.raw(404, "text/html; charset=utf-8", new byte[0]);
        }
        StringBuilder imgs = new StringBuilder();
        for (String img : g.insideimgs.split(";")) {
            if (!img.isEmpty()) {
                imgs.append("<img src=\"").append(img).append("\" width=\"100%\"/>");
            }
        }
        return html(g.name, "<p>品牌: " + g.brand + "</p><p>" + g.detail + "</p>" + imgs);
    }

    /** app/petstore/bannerdetail?id — the page of a banner that opens a web page. */
    static Reply bannerPage(Req req) {
        int id = req.intParam("id", 0);
        for (JsonElement e : Store.seedArray("storeBanners")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id && o.has("content")) {
                return html(o.get("title").getAsString(), "<p>" + o.get("content").getAsString() + "</p>");
            }
        }
        return Reply.raw(404, "text/html; charset=utf-8", new byte[0]);
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h3>" + title + "</h3>" + body + "</body></html>\n";
        return Reply.raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
