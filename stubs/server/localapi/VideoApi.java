// Local stand-in for the app's backend: the video zone.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The videos of seed-home.json: one is the featured video (selection), the others fill the grid a
 * page at a time. Each video has a page on this server that the player opens in its WebView;
 * app/videzone/playvideo counts a play.
 */
public class VideoApi implements ApiGroup {

    /** Videos per page of the grid (the app sends no count). */
    static final int PAGE_SIZE = 4;

    static class Video {
        int id;
        String title;
        String picurl;
        String timelen;
        int playnum;
        boolean selection;
    }

    private static List<Video> sVideos;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/videzone", VideoApi::videos);            // VIDEO
        server.route("app/videzone/playvideo", VideoApi::play);    // VIDEO_PLAY_COUNT
        server.route("app/videzone/video", VideoApi::videoPage);   // the page the player opens
    }

    static List<Video> all() {
        if (sVideos == null) {
            sVideos = Reply.GSON.fromJson(Store.seedArray("videos"), new TypeToken<List<Video>>() {
            }.getType());
        }
        return sVideos;
    }

    static Video find(int id) {
        for (Video v : all()) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    /** VideoObj */
    static Map<String, Object> json(Video v) {
        return obj("id", v.id, "title", v.title, "picurl", v.picurl,
                "videourl", ArticleApi.link("app/videzone/video?id=" + v.id),
                "timelen", v.timelen, "playnum", v.playnum);
    }

    /** app/videzone?page — VideoAllObj: a page of the grid and the featured video. */
    static Reply videos(Req req) {
        List<Video> grid = new ArrayList<Video>();
        Map<String, Object> selection = null;
        for (Video v : all()) {
            if (v.selection) {
                selection = json(v);
            } else {
                grid.add(v);
            }
        }
        List<Object> videos = new ArrayList<Object>();
        for (Video v : ArticleApi.page(grid, req.intParam("page", 1), PAGE_SIZE)) {
            videos.add(json(v));
        }
        return Reply.ok(obj("videos", videos, "selectionVideo", selection));
    }

    /** app/videzone/playvideo?id — one more play; the video with its new count. */
    static Reply play(Req req) {
        Video v = find(req.intParam("id", 0));
        if (v == null) {
            return Reply.fail(Reply.REFUSED, "该视频不存在");
        }
        v.playnum++;
        return Reply.ok(obj("videos", Collections.singletonList(json(v))));
    }

    /** app/videzone/video?id — the video's page. */
    static Reply videoPage(Req req) {
        Video v = find(req.intParam("id", 0));
        if (v == null) {
            return ArticleApi.notFound();
        }
        return ArticleApi.html(v.title, "<p>" + ArticleApi.esc(v.timelen) + " · " + v.playnum + "次播放</p>\n");
    }
}
