// Local stand-in for the app's backend: pet shows (list, my shows, detail, like, comment, reply, delete, post).
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The users' pet shows ("晒脸") with their likes and comments, newest first. A show is answered as
 * the app's PetShowObj (see {@link #showJson}), a comment as PetShowCommentObj, a like as LikeObj.
 * The home feed reads the same shows through {@link #shows()} and {@link #showJson}.
 * Shows and comments are numbered from one sequence: the detail screen tells a comment on the show
 * from a reply by comparing the target id with the show's id.
 * The seed (seed-petshow.json) gives the shows of a few users, with their pictures as files of
 * stubs/server/petshow/.
 */
public class PetShowApi implements ApiGroup {

    /** Like answers (app/show/up): 2 = now liked, 0 = like removed. */
    static final int LIKED = 2;
    /** Delete comment: 2 = no such comment, 3 = not the caller's. */
    static final int COMMENT_NOT_FOUND = 2;
    static final int COMMENT_NOT_YOURS = 3;
    /** A like of a show that is gone: none of the codes the like handlers read (2, 0). */
    static final int SHOW_GONE = 4;

    /** A show as kept. */
    public static final class Show {
        public int id;
        public int uid;
        public String content = "";
        /** Picture URLs, in the order posted. */
        public final List<String> pictures = new ArrayList<String>();
        public String video = "";
        public String videoalbum = "";
        public long issuedDate;
        /** 1 = chosen for the home feed ("编辑精选"). */
        public int isRecommend;
        /** uids of the users who like it, the latest first. */
        public final Set<Integer> ups = new LinkedHashSet<Integer>();
        /** The latest first. */
        public final List<Comment> comments = new ArrayList<Comment>();
    }

    /** A comment on a show, or a reply to another comment (upUid is then its author). */
    public static final class Comment {
        public int id;
        public int uid;
        public int upUid;
        public String content;
        public long commenttime;
    }

    /** The latest first. */
    private static final List<Show> sShows = new ArrayList<Show>();
    private static int sNextId = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/show/index", PetShowApi::index);             // PET_SHOW
        server.route("app/show/myshow", PetShowApi::myShows);          // MY_PET_SHOW
        server.route("app/show/detail", PetShowApi::detail);           // PET_SHOW_DETAILS
        server.route("app/show/up", PetShowApi::like);                 // PET_SHOW_LIKE (and the list's FinalHttp call)
        server.route("app/show/comment", PetShowApi::comment);         // PET_SHOW_COMMENT, PET_SHOW_COMMENT_reply
        server.route("app/show/delmycomment", PetShowApi::delComment); // DEL_PET_SHOW_COMMENTS
        server.route("app/show/delmyshow", PetShowApi::delShow);       // PET_SHOW_DEL
        server.route("app/show/issued", PetShowApi::release);          // RELEASE_PET_SHOW
        UserApi.addProfilePart((user, data) -> data.put("showcount", showsOf(user.uid).size()));
        seed(server.baseUrl());
    }

    /* ---------- for other groups ---------- */

    /** All shows, the latest first (a copy). */
    public static List<Show> shows() {
        synchronized (Store.class) {
            return new ArrayList<Show>(sShows);
        }
    }

    public static Show show(int id) {
        synchronized (Store.class) {
            for (Show s : sShows) {
                if (s.id == id) {
                    return s;
                }
            }
            return null;
        }
    }

    /** The user's shows, the latest first. */
    public static List<Show> showsOf(int uid) {
        List<Show> list = new ArrayList<Show>();
        for (Show s : shows()) {
            if (s.uid == uid) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * The show as the app's PetShowObj, seen by me (null = not logged in): isup and each
     * comment's isme are the caller's. images is the picture URLs each followed by ";" (the app
     * splits at ";" and takes a value without one for no list).
     */
    public static Map<String, Object> showJson(Show s, Account me) {
        synchronized (Store.class) {
            Account author = Store.userById(s.uid);
            StringBuilder images = new StringBuilder();
            for (String url : s.pictures) {
                images.append(url).append(';');
            }
            List<Object> ups = new ArrayList<Object>();
            for (int uid : s.ups) {
                ups.add(likeJson(Store.userById(uid)));
            }
            List<Object> comments = new ArrayList<Object>();
            for (Comment c : s.comments) {
                comments.add(commentJson(c, me));
            }
            return obj("id", s.id,
                    "uid", s.uid,
                    "uisexpert", author.isexpert,
                    "uname", author.nickname,
                    "uicon", author.icon,
                    "upsum", s.ups.size(),
                    "isup", me != null && s.ups.contains(me.uid) ? 1 : 0,
                    "commentssum", s.comments.size(),
                    "content", s.content,
                    "images", images.toString(),
                    "video", s.video,
                    "videoalbum", s.videoalbum,
                    "issuedDate", s.issuedDate,
                    "showUps", ups,
                    "showcommentsesVo", comments,
                    "isRecommend", s.isRecommend);
        }
    }

    static Map<String, Object> likeJson(Account a) {
        return obj("uid", a.uid, "uicon", a.icon, "name", a.nickname);
    }

    static Map<String, Object> commentJson(Comment c, Account me) {
        Account author = Store.userById(c.uid);
        Account up = c.upUid == 0 ? null : Store.userById(c.upUid);
        return obj("id", c.id,
                "uid", c.uid,
                "uisexpert", author.isexpert,
                "uname", author.nickname,
                "uicon", author.icon,
                "udid", author.did,
                "upUname", up == null ? "" : "@" + up.nickname,
                "content", c.content,
                "commenttime", c.commenttime,
                "isme", me != null && me.uid == c.uid ? 1 : 0);
    }

    /* ---------- endpoints ---------- */

    /** app/show/index?page,token,count — everybody's shows, pages of count from page 1. */
    static Reply index(Req req) {
        return Reply.ok(obj("showIndexVos", page(shows(), req, req.user())));
    }

    /** app/show/myshow?page,token,count — the caller's own shows. */
    static Reply myShows(Req req) {
        Account me = req.requireUser();
        return Reply.ok(obj("showIndexVos", page(showsOf(me.uid), req, me)));
    }

    private static List<Object> page(List<Show> all, Req req, Account me) {
        int page = Math.max(1, req.intParam("page", 1));
        int count = Math.max(1, req.intParam("count", 30));
        List<Object> list = new ArrayList<Object>();
        for (int i = (page - 1) * count; i < all.size() && list.size() < count; i++) {
            list.add(showJson(all.get(i), me));
        }
        return list;
    }

    /** app/show/detail?id,token */
    static Reply detail(Req req) {
        Show s = show(req.intParam("id", 0));
        if (s == null) {
            return Reply.fail(Reply.REFUSED, "该晒脸已删除");
        }
        return Reply.ok(obj("showVo", showJson(s, req.user())));
    }

    /** app/show/up?token,showid — likes the show, or takes the caller's like back. */
    static Reply like(Req req) {
        Account me = req.requireUser();
        Show s = show(req.intParam("showid", 0));
        if (s == null) {
            return Reply.fail(SHOW_GONE, "该晒脸已删除");
        }
        if (s.ups.remove(me.uid)) {
            return Reply.envelope(Reply.OK, "点赞取消", obj("showUpVo", likeJson(me)));
        }
        Set<Integer> ups = new LinkedHashSet<Integer>(s.ups);
        s.ups.clear();
        s.ups.add(me.uid);
        s.ups.addAll(ups);
        Messages.add(s.uid, Messages.COMMENT, me, "赞了你的晒脸", Messages.LINK_SHOW, s.id);
        return Reply.envelope(LIKED, "点赞成功", obj("showUpVo", likeJson(me)));
    }

    /** app/show/comment?token,showid,content or ?token,showid,upid,content (a reply to comment upid). */
    static Reply comment(Req req) {
        Account me = req.requireUser();
        Show s = show(req.intParam("showid", 0));
        String content = req.require("content");
        if (s == null) {
            return Reply.fail(Reply.REFUSED, "该晒脸已删除");
        }
        Comment up = null;
        if (req.param("upid") != null) {
            up = comment(s, req.intParam("upid", 0));
            if (up == null) {
                return Reply.fail(Reply.REFUSED, "该条评论不存在");
            }
        }
        Comment c = new Comment();
        c.id = sNextId++;
        c.uid = me.uid;
        c.upUid = up == null ? 0 : up.uid;
        c.content = content;
        c.commenttime = System.currentTimeMillis();
        s.comments.add(0, c);
        if (up == null) {
            Messages.add(s.uid, Messages.COMMENT, me, "评论了你的晒脸: " + content, Messages.LINK_SHOW, s.id);
        } else {
            Messages.add(up.uid, Messages.COMMENT, me, "回复了你的评论: " + content, Messages.LINK_SHOW, s.id);
        }
        return Reply.ok(obj("showCommentsVo", commentJson(c, me), "addcredit", 0));
    }

    private static Comment comment(Show s, int id) {
        for (Comment c : s.comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** app/show/delmycomment?token,id — only the author deletes a comment. */
    static Reply delComment(Req req) {
        Account me = req.requireUser();
        int id = req.intParam("id", 0);
        for (Show s : sShows) {
            Comment c = comment(s, id);
            if (c != null) {
                if (c.uid != me.uid) {
                    return Reply.fail(COMMENT_NOT_YOURS, "无法删除非自己发表的评论");
                }
                s.comments.remove(c);
                return Reply.ok(obj());
            }
        }
        return Reply.fail(COMMENT_NOT_FOUND, "该条评论不存在");
    }

    /** app/show/delmyshow?token,showid — only the author deletes a show. */
    static Reply delShow(Req req) {
        Account me = req.requireUser();
        Show s = show(req.intParam("showid", 0));
        if (s == null) {
            return Reply.fail(Reply.REFUSED, "该晒脸已删除");
        }
        if (s.uid != me.uid) {
            return Reply.fail(Reply.REFUSED, "只能删除自己的晒脸");
        }
        sShows.remove(s);
        return Reply.ok(obj());
    }

    /**
     * app/show/issued?token,@content,@pic1..@pic9,@video,@videoalbum — multipart; the files are
     * kept and served back. Text, a picture or a video is needed.
     */
    static Reply release(Req req) {
        Account me = req.requireUser();
        String content = req.param("content") == null ? "" : req.param("content");
        List<String> pictures = new ArrayList<String>();
        for (int i = 1; i <= 9; i++) {
            StoredFile pic = req.file("pic" + i);
            if (pic != null) {
                pictures.add(pic.url);
            }
        }
        StoredFile video = req.file("video");
        StoredFile videoalbum = req.file("videoalbum");
        if (content.trim().isEmpty() && pictures.isEmpty() && video == null) {
            return Reply.fail(Reply.REFUSED, "请输入您要发表的内容,图片或视频");
        }
        Show s = post(me, content, pictures, video == null ? "" : video.url,
                video == null || videoalbum == null ? "" : videoalbum.url);
        return Reply.ok(obj("showIndexVo", showJson(s, me)));
    }

    /** A new show of the author, first in the lists (also for tests of other groups: a show by a user). */
    public static Show post(Account author, String content, List<String> pictures, String video, String videoalbum) {
        synchronized (Store.class) {
            Show s = new Show();
            s.id = sNextId++;
            s.uid = author.uid;
            s.content = content;
            s.pictures.addAll(pictures);
            s.video = video;
            s.videoalbum = videoalbum;
            s.issuedDate = System.currentTimeMillis();
            sShows.add(0, s);
            return s;
        }
    }

    /* ---------- seed ---------- */

    /** The seed users (petShowUsers) and their shows (petShows: user = index into petShowUsers). */
    private static void seed(String baseUrl) {
        synchronized (Store.class) {
            if (!sShows.isEmpty()) {
                return;
            }
            List<Account> users = new ArrayList<Account>();
            for (JsonElement e : Store.seedArray("petShowUsers")) {
                JsonObject u = e.getAsJsonObject();
                Account a = new Account();
                a.nickname = u.get("nickname").getAsString();
                a.isexpert = u.has("isexpert") ? u.get("isexpert").getAsInt() : 0;
                Store.addUser(a);
                users.add(a);
            }
            long now = System.currentTimeMillis();
            List<Show> seeded = new ArrayList<Show>();
            for (JsonElement e : Store.seedArray("petShows")) {
                JsonObject o = e.getAsJsonObject();
                Show s = new Show();
                s.id = sNextId++;
                s.uid = users.get(o.get("user").getAsInt()).uid;
                s.content = o.get("content").getAsString();
                s.isRecommend = o.has("isRecommend") ? o.get("isRecommend").getAsInt() : 0;
                s.issuedDate = now - o.get("minutesAgo").getAsLong() * 60000L;
                if (o.has("pictures")) {
                    for (JsonElement p : o.getAsJsonArray("pictures")) {
                        s.pictures.add(seedFile(baseUrl, p.getAsString()));
                    }
                }
                if (o.has("likes")) {
                    for (JsonElement l : o.getAsJsonArray("likes")) {
                        s.ups.add(users.get(l.getAsInt()).uid);
                    }
                }
                if (o.has("comments")) {
                    // The latest first, a minute apart.
                    int n = o.getAsJsonArray("comments").size();
                    for (JsonElement ce : o.getAsJsonArray("comments")) {
                        JsonObject co = ce.getAsJsonObject();
                        Comment c = new Comment();
                        c.id = sNextId++;
                        c.uid = users.get(co.get("user").getAsInt()).uid;
                        c.content = co.get("content").getAsString();
                        c.commenttime = s.issuedDate + (n - s.comments.size()) * 60000L;
                        s.comments.add(c);
                    }
                }
                seeded.add(s);
            }
            seeded.sort((a, b) -> Long.compare(b.issuedDate, a.issuedDate));
            sShows.addAll(seeded);
        }
    }

    private static String seedFile(String baseUrl, String name) {
        try {
            byte[] bytes = Files.readAllBytes(Store.SEED_DIR.resolve(name));
            String type = name.endsWith(".png") ? "image/png" : "image/jpeg";
            return Store.putFile(baseUrl, name.substring(name.lastIndexOf('/') + 1), type, bytes).url;
        } catch (IOException e) {
            throw new IllegalStateException("seed picture not readable: " + name, e);
        }
    }
}
