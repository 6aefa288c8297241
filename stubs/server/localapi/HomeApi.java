// Local stand-in for the app's backend: the home feed and the home search.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab (HomeMode): announcement, banners, the headlines (the latest original articles),
 * the recommended goods and the pet-show feed. The feed is the shows of PetShowApi, those chosen
 * for the home page (isRecommend 1) first, then the others, the latest first. Page 1 carries the
 * sections above the feed; later pages only the feed. Banners come from seed-home.json, the
 * recommended goods (homeRecommendGoods: ids) from the store's catalogue (StoreApi).
 */
public class HomeApi implements ApiGroup {

    /** Shows per page of the home feed (the app sends no count). */
    static final int SHOWS_PAGE_SIZE = 2;
    /** Headlines in the ticker. */
    static final int HEADLINES = 5;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/index/v1.1", HomeApi::index);     // HOME
        server.route("app/index/search", HomeApi::search);  // HOME_SEARCH
    }

    /** app/index/v1.1?token,page — HomeMode. */
    static Reply index(Req req) {
        int page = req.intParam("page", 1);
        Account me = req.user();
        List<PetShowApi.Show> feed = new ArrayList<PetShowApi.Show>();
        for (PetShowApi.Show s : PetShowApi.shows()) {
            if (s.isRecommend == 1) {
                feed.add(s);
            }
        }
        for (PetShowApi.Show s : PetShowApi.shows()) {
            if (s.isRecommend != 1) {
                feed.add(s);
            }
        }
        List<Object> shows = new ArrayList<Object>();
        for (PetShowApi.Show s : ArticleApi.page(feed, page, SHOWS_PAGE_SIZE)) {
            shows.add(PetShowApi.showJson(s, me));
        }
        if (page > 1) {
            return Reply.ok(obj("showIndexVos", shows));
        }
        List<Object> banners = new ArrayList<Object>();
        for (JsonElement e : Store.seedArray("homeBanners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(obj("bid", b.get("bid").getAsString(),
                    "scheme", ArticleApi.link(b.get("scheme").getAsString()),
                    "imageurl", b.get("imageurl").getAsString(),
                    "modelnumber", b.get("modelnumber").getAsInt()));
        }
        List<Object> headlines = new ArrayList<Object>();
        for (ArticleApi.Article a : ArticleApi.page(ArticleApi.creativeworks(), 1, HEADLINES)) {
            headlines.add(obj("id", a.id, "type", a.type, "title", a.title));
        }
        List<Object> goods = new ArrayList<Object>();
        for (JsonElement id : Store.seedArray("homeRecommendGoods")) {
            StoreApi.Goods g = StoreApi.goods(id.getAsInt());
            goods.add(obj("goodsid", g.id, "image", g.smallimg, "goodsname", g.name));
        }
        return Reply.ok(obj("announcement", Store.seed("homeAnnouncement").getAsString(),
                "banners", banners,
                "showIndexVos", shows,
                "creativeworks", headlines,
                "homeGoods", goods));
    }

    /**
     * app/index/search?content — HomeSearchBean: the expert articles and the FAQ questions that
     * hold the words; articleNumber counts both.
     */
    static Reply search(Req req) {
        String content = req.require("content");
        List<Object> articles = new ArrayList<Object>();
        for (ArticleApi.Article a : ArticleApi.expertsMatching(content)) {
            articles.add(obj("title", a.title, "link", ArticleApi.expertLink(a)));
        }
        List<Object> questions = new ArrayList<Object>();
        for (ArticleApi.Faq f : ArticleApi.faqsMatching(content)) {
            questions.add(obj("title", f.question, "link", ArticleApi.faqLink(f)));
        }
        return Reply.ok(obj("searchVo", obj("articleNumber", articles.size() + questions.size(),
                "expertssayVos", articles,
                "questionVos", questions)));
    }
}
