// Local stand-in for the app's backend: articles (优宠原创, 达人说), the FAQ, and their web pages.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The original articles (creativeworks), the expert articles (expertssay, each of a type, with the
 * goods of the store's catalogue they recommend) and the FAQ (tags, questions, ads), from
 * seed-home.json. Each article and answer has a page on this server that the app opens in its
 * WebView; opening an article's page counts a read. Links in the seed without a host are pages of
 * this server.
 */
public class ArticleApi implements ApiGroup {

    /** Expert articles per page (the app sends no count for them). */
    static final int EXPERTS_PAGE_SIZE = 5;

    /** An original or an expert article. type: the label of an original, the number of an expert one. */
    static class Article {
        int id;
        String type;
        String title;
        String author;
        String image;
        String smallimage;
        String tags;
        String content;
        int readnum;
        List<Integer> goods = new ArrayList<Integer>();
    }

    static class Faq {
        int id;
        String question;
        List<String> tags = new ArrayList<String>();
        String answer;
    }

    private static List<Article> sCreativeworks;
    private static List<Article> sExperts;
    private static List<Faq> sFaqs;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/creativework", ArticleApi::creativeworks);          // HOT_NEWS
        server.route("app/creativework/detail", ArticleApi::creativeworkPage); // the page HotNewsActivity opens
        server.route("app/expertssay", ArticleApi::expertsSay);               // expertssay
        server.route("app/expertssay/search", ArticleApi::expertsSearch);     // EXPERTSSAY_SEARCH
        server.route("app/expertssay/relatedgoods", ArticleApi::relatedGoods); // EXPERTS_SAY_RELATED_PRODUCTS
        server.route("app/expertssay/detail", ArticleApi::expertPage);        // an expert article's page
        server.route("faq/tag", ArticleApi::faqTags);                         // FAQ_TAG
        server.route("app/ad", ArticleApi::faqAds);                           // FAQ_AD
        server.route("faq/search", ArticleApi::faqSearch);                    // FAQ_SEARCH
        server.route("faq/answer", ArticleApi::faqAnswerPage);                // an FAQ answer's page
    }

    /* ---------- data ---------- */

    static List<Article> creativeworks() {
        if (sCreativeworks == null) {
            sCreativeworks = Reply.GSON.fromJson(Store.seedArray("creativeworks"), new TypeToken<List<Article>>() {
            }.getType());
        }
        return sCreativeworks;
    }

    static List<Article> experts() {
        if (sExperts == null) {
            sExperts = Reply.GSON.fromJson(Store.seedArray("expertsSay"), new TypeToken<List<Article>>() {
            }.getType());
        }
        return sExperts;
    }

    static List<Faq> faqs() {
        if (sFaqs == null) {
            sFaqs = Reply.GSON.fromJson(Store.seedArray("faqs"), new TypeToken<List<Faq>>() {
            }.getType());
        }
        return sFaqs;
    }

    /** A link of the seed: one without a host is a page of this server. */
    static String link(String link) {
        if (link == null || link.isEmpty() || link.contains("://")) {
            return link;
        }
        // The server is running (this is called from a handler), so start() gives its address.
        return LocalApiServer.start() + link;
    }

    /** True when the text holds every word of the query (words split at spaces). */
    static boolean matches(String text, String query) {
        if (query == null) {
            return true;
        }
        for (String word : query.trim().split("\\s+")) {
            if (text == null || !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.max(page - 1, 0) * count;
        if (count <= 0 || from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(from + count, all.size())));
    }

    /** Expert articles whose title or tags hold the words, newest first. */
    static List<Article> expertsMatching(String query) {
        List<Article> found = new ArrayList<Article>();
        for (Article a : experts()) {
            if (matches(a.title + " " + a.tags, query)) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparingInt((Article a) -> a.id).reversed());
        return found;
    }

    /** FAQ entries that carry the tag, or whose question holds the words. */
    static List<Faq> faqsMatching(String query) {
        List<Faq> found = new ArrayList<Faq>();
        for (Faq f : faqs()) {
            if (f.tags.contains(query) || matches(f.question, query)) {
                found.add(f);
            }
        }
        return found;
    }

    static String expertLink(Article a) {
        return link("app/expertssay/detail?id=" + a.id);
    }

    static String faqLink(Faq f) {
        return link("faq/answer?id=" + f.id);
    }

    /** ExpertsSayObj.ExpertssayVosEntity */
    static Map<String, Object> expertJson(Article a) {
        return obj("id", a.id, "title", a.title, "smallimage", a.smallimage, "images", a.image,
                "link", expertLink(a), "tags", a.tags);
    }

    static List<Map<String, Object>> expertsJson(List<Article> list) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Article a : list) {
            out.add(expertJson(a));
        }
        return out;
    }

    static Article find(List<Article> list, int id) {
        for (Article a : list) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /* ---------- original articles ---------- */

    /** app/creativework?page,count — HotNewsBean. */
    static Reply creativeworks(Req req) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Article a : page(creativeworks(), req.intParam("page", 1), req.intParam("count", 30))) {
            list.add(obj("id", a.id, "type", a.type, "title", a.title, "image", a.image,
                    "readnum", a.readnum, "author", a.author));
        }
        return Reply.ok(obj("creativeworks", list));
    }

    /** app/creativework/detail?id — the article's page; a read is counted. */
    static Reply creativeworkPage(Req req) {
        Article a = find(creativeworks(), req.intParam("id", 0));
        if (a == null) {
            return notFound();
        }
        a.readnum++;
        return html(a.title, "<p class=\"author\">" + esc(a.author) + " · 阅读 " + a.readnum + "</p>\n" + paragraphs(a.content));
    }

    /* ---------- expert articles ---------- */

    /**
     * app/expertssay?type,page,@content — ExpertsSayObj: the articles of the type (0 = every type)
     * that hold the words, a page of them newest first (expertssayVos) and the same page read most
     * first (hotexpertssayVos), with the featured project and the submission e-mail.
     */
    static Reply expertsSay(Req req) {
        int type = req.intParam("type", 0);
        int page = req.intParam("page", 1);
        List<Article> found = new ArrayList<Article>();
        for (Article a : expertsMatching(req.param("content"))) {
            if (type == 0 || String.valueOf(type).equals(a.type)) {
                found.add(a);
            }
        }
        List<Article> newest = page(found, page, EXPERTS_PAGE_SIZE);
        found.sort(Comparator.comparingInt((Article a) -> a.readnum).reversed());
        List<Article> hot = page(found, page, EXPERTS_PAGE_SIZE);
        Map<String, Object> project = null;
        Article featured = find(experts(), Store.seed("expertsProject").getAsInt());
        if (featured != null) {
            project = expertJson(featured);
        }
        return Reply.ok(obj("hotexpertssayVos", expertsJson(hot),
                "expertssayVos", expertsJson(newest),
                "expertssayproejct", project,
                "expertssayEamil", Store.seed("expertsEmail").getAsString()));
    }

    /** app/expertssay/search?page,@content — ExpertsSayObj with the matching articles in expertssayVos. */
    static Reply expertsSearch(Req req) {
        List<Article> found = page(expertsMatching(req.param("content")), req.intParam("page", 1), EXPERTS_PAGE_SIZE);
        return Reply.ok(obj("expertssayVos", expertsJson(found)));
    }

    /** app/expertssay/relatedgoods?id — StoreBean: the goods the article recommends. */
    static Reply relatedGoods(Req req) {
        Article a = find(experts(), req.intParam("id", 0));
        List<Object> goods = new ArrayList<Object>();
        if (a != null) {
            for (int gid : a.goods) {
                StoreApi.Goods g = StoreApi.goods(gid);
                if (g != null) {
                    goods.add(StoreApi.brief(g));
                }
            }
        }
        return Reply.ok(obj("goodses", goods));
    }

    /** app/expertssay/detail?id — the article's page; a read is counted. */
    static Reply expertPage(Req req) {
        Article a = find(experts(), req.intParam("id", 0));
        if (a == null) {
            return notFound();
        }
        a.readnum++;
        return html(a.title, "<p class=\"author\">" + esc(a.author) + "</p>\n" + paragraphs(a.content));
    }

    /* ---------- FAQ ---------- */

    /** faq/tag?token — FAQTagData with the tags. */
    static Reply faqTags(Req req) {
        List<Object> tags = new ArrayList<Object>();
        for (JsonElement tag : Store.seedArray("faqTags")) {
            tags.add(obj("tag", tag.getAsString()));
        }
        return Reply.ok(obj("tags", tags));
    }

    /** app/ad — FAQTagData with the ads over the FAQ tags. */
    static Reply faqAds(Req req) {
        List<Object> ads = new ArrayList<Object>();
        for (JsonElement e : Store.seedArray("faqAds")) {
            JsonObject ad = e.getAsJsonObject();
            ads.add(obj("id", ad.get("id").getAsInt(), "image", ad.get("image").getAsString(),
                    "isexternal", ad.get("isexternal").getAsInt(), "link", link(ad.get("link").getAsString())));
        }
        return Reply.ok(obj("adVos", ads));
    }

    /** faq/search?token,tag — FAQData: the questions of the tag, or holding the words typed. */
    static Reply faqSearch(Req req) {
        String tag = req.require("tag");
        List<Object> list = new ArrayList<Object>();
        for (Faq f : faqsMatching(tag)) {
            list.add(obj("question", f.question, "answer", obj("answerurl", faqLink(f))));
        }
        return Reply.ok(obj("faqs", list));
    }

    /** faq/answer?id — the answer's page. */
    static Reply faqAnswerPage(Req req) {
        for (Faq f : faqs()) {
            if (f.id == req.intParam("id", 0)) {
                return html(f.question, paragraphs(f.answer));
            }
        }
        return notFound();
    }

    /* ---------- pages ---------- */

    static Reply html(String title, String body) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head>\n<body><h1>" + esc(title) + "</h1>\n" + body + "</body></html>\n";
        return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound() {
        return Reply.raw(404, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><body>页面不存在</body></html>\n".getBytes(StandardCharsets.UTF_8));
    }

    static String paragraphs(String text) {
        StringBuilder sb = new StringBuilder();
        for (String line : (text == null ? "" : text).split("\n")) {
            sb.append("<p>").append(esc(line)).append("</p>\n");
        }
        return sb.toString();
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
