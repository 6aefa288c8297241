// Local stand-in for the app's backend: asking for help, reading and answering questions.
package localapi;

import static localapi.Reply.obj;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Questions ("talks") about a user's pet, in two pages (ttype 1 medical, 2 care), and their
 * answers; an answer given with a cid replies to that answer and starts with "@name ". Asking
 * and answering earn points (Account.credit) up to a daily limit; when the limit is reached the
 * answer's addcredit is 0 and the app says so.
 */
public class QuestionApi implements ApiGroup {

    /** Points for a question, for an answer, and the most a user earns with both in one day. */
    static final int QUESTION_CREDIT = 5;
    static final int ANSWER_CREDIT = 2;
    static final int DAILY_CREDIT = 20;

    static class Question {
        int tid;
        int ttype;
        int uid;
        String content;
        ArrayList<String> pics = new ArrayList<String>();
        String video;
        String videoalbum;
        long timestamp;
        String pid;
        /** The pet as it was when asked about, shown if the pet is deleted later. */
        Map<String, Object> pet;
    }

    static class Answer {
        int cid;
        int tid;
        int uid;
        String content;
        long timestamp;
    }

    private static final Map<Integer, Question> sQuestions = new LinkedHashMap<Integer, Question>();
    private static final Map<Integer, Answer> sAnswers = new LinkedHashMap<Integer, Answer>();
    /** uid -> {epoch day, points earned that day}. */
    private static final Map<Integer, long[]> sEarned = new HashMap<Integer, long[]>();
    private static int sNextTid = 1;
    private static int sNextCid = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("question/write", QuestionApi::write);          // QUESTION_WRITE (multipart)
        server.route("question/get", QuestionApi::list);             // QUESTION_GET
        server.route("my/question/get", QuestionApi::myList);        // MY_QUESTION_GET
        server.route("my/question/delete", QuestionApi::delete);     // MY_QUESTION_DEL
        server.route("answer/get", QuestionApi::answers);            // QUESTION_ANSWER_GET
        server.route("answer/write", QuestionApi::answer);           // QUESTION_ANSWER_WRITE
        server.route("answer/delcomment", QuestionApi::delAnswer);   // DEL_HELP_COMMENT
        UserApi.addProfilePart((user, data) -> data.put("talkcount", questionsOf(user.uid).size()));
    }

    /** question/write?token,pid,type,@content,@pic1..@pic9,@video,@videoalbum,ttype — type 1 text, 2 pictures, 3 video. */
    static Reply write(Req req) {
        Account me = req.requireUser();
        String pid = req.require("pid");
        int type = req.intParam("type", 0);
        int ttype = req.intParam("ttype", 0);
        Map<String, Object> pet = null;
        for (Map<String, Object> p : PetApi.petsOf(me.uid)) {
            if (pid.equals(String.valueOf(p.get("pid")))) {
                pet = p;
            }
        }
        if (pet == null) {
            return Reply.fail(Reply.REFUSED, "请先选择宠物");
        }
        if (ttype != 1 && ttype != 2) {
            throw new ApiError(Reply.FIELD_INCORRECT, "ttype");
        }
        Question q = new Question();
        q.ttype = ttype;
        q.uid = me.uid;
        q.content = req.param("content");
        q.pid = pid;
        q.pet = new LinkedHashMap<String, Object>(pet);
        if (type == 1 && q.content == null) {
            throw new ApiError(Reply.FIELD_EMPTY, "content");
        } else if (type == 2) {
            for (int i = 1; i <= 9; i++) {
                StoredFile pic = req.file("pic" + i);
                if (pic != null) {
                    q.pics.add(pic.url);
                }
            }
            if (q.pics.isEmpty()) {
                throw new ApiError(Reply.FIELD_EMPTY, "pic1");
            }
        } else if (type == 3) {
            StoredFile video = req.file("video");
            if (video == null) {
                throw new ApiError(Reply.FIELD_EMPTY, "video");
            }
            StoredFile album = req.file("videoalbum");
            q.video = video.url;
            q.videoalbum = album == null ? "" : album.url;
        } else if (type != 1) {
            throw new ApiError(Reply.FIELD_INCORRECT, "type");
        }
        keep(q);
        Map<String, Object> data = questionJson(q);
        data.put("addcredit", award(me, QUESTION_CREDIT));
        return Reply.ok(data);
    }

    /** question/get?token,ttype,page,count — newest first, page from 1. */
    static Reply list(Req req) {
        req.requireUser();
        int ttype = req.intParam("ttype", 1);
        int page = Math.max(1, req.intParam("page", 1));
        int count = Math.max(1, req.intParam("count", 30));
        List<Question> all = new ArrayList<Question>();
        for (Question q : newestFirst()) {
            if (q.ttype == ttype) {
                all.add(q);
            }
        }
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        return Reply.ok(page(all.subList(from, to), to < all.size()));
    }

    /** my/question/get?token,ttype,@tid,count — my questions of the page, older than tid when it is given. */
    static Reply myList(Req req) {
        Account me = req.requireUser();
        int ttype = req.intParam("ttype", 1);
        int before = req.intParam("tid", Integer.MAX_VALUE);
        int count = Math.max(1, req.intParam("count", 30));
        List<Question> mine = new ArrayList<Question>();
        for (Question q : newestFirst()) {
            if (q.uid == me.uid && q.ttype == ttype && q.tid < before) {
                mine.add(q);
            }
        }
        int to = Math.min(mine.size(), count);
        return Reply.ok(page(mine.subList(0, to), to < mine.size()));
    }

    /** my/question/delete?token,ttype,tid — only one's own question; its answers go with it. */
    static Reply delete(Req req) {
        Account me = req.requireUser();
        Question q = sQuestions.get(req.intParam("tid", 0));
        if (q == null) {
            return Reply.fail(Reply.REFUSED, "该求助不存在");
        }
        if (q.uid != me.uid) {
            return Reply.fail(3, "无法删除非自己发布的求助");
        }
        sQuestions.remove(q.tid);
        sAnswers.values().removeIf(a -> a.tid == q.tid);
        return Reply.ok(obj());
    }

    /** answer/get?token,tid,page,count — newest first; isme tells the caller's own answers. */
    static Reply answers(Req req) {
        Account me = req.requireUser();
        Question q = sQuestions.get(req.intParam("tid", 0));
        if (q == null) {
            return Reply.fail(Reply.REFUSED, "该求助不存在");
        }
        int page = Math.max(1, req.intParam("page", 1));
        int count = Math.max(1, req.intParam("count", 30));
        List<Answer> all = answersOf(q.tid);
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        List<Object> list = new ArrayList<Object>();
        for (Answer a : all.subList(from, to)) {
            list.add(commentJson(a, me, 0));
        }
        return Reply.ok(obj("list", list, "hasmore", to < all.size()));
    }

    /** answer/write?token,tid,@cid,content — an answer, or with cid a reply to that answer. */
    static Reply answer(Req req) {
        Account me = req.requireUser();
        Question q = sQuestions.get(req.intParam("tid", 0));
        if (q == null) {
            return Reply.fail(Reply.REFUSED, "该求助不存在");
        }
        String content = req.require("content");
        if (req.param("cid") != null) {
            Answer to = sAnswers.get(req.intParam("cid", 0));
            if (to == null || to.tid != q.tid) {
                return Reply.fail(Reply.REFUSED, "该条评论不存在");
            }
            content = "@" + Store.userById(to.uid).nickname + " " + content;
        }
        Answer a = keep(me.uid, q.tid, content);
        Messages.add(q.uid, Messages.COMMENT, me, "回答了你的求助: " + content, Messages.LINK_NONE, 0);
        return Reply.ok(commentJson(a, me, award(me, ANSWER_CREDIT)));
    }

    /** answer/delcomment?token,id — code 2 no such answer, 3 not one's own. */
    static Reply delAnswer(Req req) {
        Account me = req.requireUser();
        Answer a = sAnswers.get(req.intParam("id", 0));
        if (a == null) {
            return Reply.fail(Reply.REFUSED, "该条评论不存在");
        }
        if (a.uid != me.uid) {
            return Reply.fail(3, "无法删除非自己发表的评论");
        }
        sAnswers.remove(a.cid);
        return Reply.ok(obj());
    }

    /** Puts a text question about the user's pet on the server (for tests of other groups); returns its tid. */
    public static String addQuestion(int uid, String pid, int ttype, String content) {
        synchronized (Store.class) {
            Question q = new Question();
            q.ttype = ttype;
            q.uid = uid;
            q.content = content;
            q.pid = pid;
            q.pet = PetApi.petJson(pid);
            keep(q);
            return String.valueOf(q.tid);
        }
    }

    /** Puts an answer by the user to that question on the server (for tests of other groups). */
    public static void addAnswer(int uid, String tid, String content) {
        synchronized (Store.class) {
            keep(uid, Integer.parseInt(tid), content);
        }
    }

    private static Answer keep(int uid, int tid, String content) {
        Answer a = new Answer();
        a.cid = sNextCid++;
        a.tid = tid;
        a.uid = uid;
        a.content = content;
        a.timestamp = System.currentTimeMillis();
        sAnswers.put(a.cid, a);
        return a;
    }

    private static void keep(Question q) {
        q.tid = sNextTid++;
        q.timestamp = System.currentTimeMillis();
        sQuestions.put(q.tid, q);
    }

    /* ---------- for DoctorApi ---------- */

    /** The questions that users with this doctor id answered, latest answer first. */
    static List<Map<String, Object>> answeredBy(int did) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<Integer> seen = new ArrayList<Integer>();
        List<Answer> all = new ArrayList<Answer>(sAnswers.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Answer a = all.get(i);
            Account by = Store.userById(a.uid);
            if (by != null && by.did == did && !seen.contains(a.tid) && sQuestions.containsKey(a.tid)) {
                seen.add(a.tid);
                list.add(questionJson(sQuestions.get(a.tid)));
            }
        }
        return list;
    }

    /* ---------- helpers ---------- */

    private static List<Question> newestFirst() {
        List<Question> list = new ArrayList<Question>(sQuestions.values());
        Collections.reverse(list);
        return list;
    }

    private static List<Question> questionsOf(int uid) {
        List<Question> list = new ArrayList<Question>();
        for (Question q : sQuestions.values()) {
            if (q.uid == uid) {
                list.add(q);
            }
        }
        return list;
    }

    private static List<Answer> answersOf(int tid) {
        List<Answer> list = new ArrayList<Answer>();
        for (Answer a : sAnswers.values()) {
            if (a.tid == tid) {
                list.add(0, a);
            }
        }
        return list;
    }

    private static Map<String, Object> page(List<Question> questions, boolean hasmore) {
        List<Object> list = new ArrayList<Object>();
        for (Question q : questions) {
            list.add(questionJson(q));
        }
        return obj("questions", list, "hasmore", hasmore);
    }

    /** The QuestionData object: user, pet, talk and interact. */
    static Map<String, Object> questionJson(Question q) {
        Map<String, Object> pet = PetApi.petJson(q.pid);
        return obj("user", UserApi.userJson(Store.userById(q.uid), null),
                "pet", pet != null ? pet : q.pet,
                "talk", obj("tid", String.valueOf(q.tid),
                        "ttype", String.valueOf(q.ttype),
                        "content", q.content == null ? "" : q.content,
                        "pics", q.pics.isEmpty() ? null : q.pics, // left out when none: the app reads no list as no pictures
                        "timestamp", q.timestamp,
                        "video", q.video == null ? "" : q.video,
                        "videoalbum", q.videoalbum == null ? "" : q.videoalbum),
                "interact", obj("commentnum", answersOf(q.tid).size(), "hasShare", false),
                "real", true);
    }

    /** The CommentData object; isme is seen from the caller. */
    private static Map<String, Object> commentJson(Answer a, Account me, int addcredit) {
        return obj("comment", obj("cid", String.valueOf(a.cid),
                        "content", a.content,
                        "timestamp", a.timestamp,
                        "isme", a.uid == me.uid ? 1 : 0,
                        "addcredit", addcredit),
                "user", UserApi.userJson(Store.userById(a.uid), null));
    }

    /** Adds the points to the user's credit as far as today's limit allows, and returns what was added. */
    private static int award(Account a, int points) {
        long today = LocalDate.now().toEpochDay();
        long[] earned = sEarned.get(a.uid);
        if (earned == null || earned[0] != today) {
            earned = new long[]{today, 0};
            sEarned.put(a.uid, earned);
        }
        int given = (int) Math.max(0, Math.min(points, DAILY_CREDIT - earned[1]));
        earned[1] += given;
        a.credit += given;
        return given;
    }
}
