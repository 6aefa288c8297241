// Local stand-in for the app's backend: the pet model contest.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contest phases and their entries (seed-contest.json holds the phase and the entries already in
 * it). A user enters once per phase and votes once for each entry. The list sorts newest first
 * (sorttype 0) or by votes (sorttype 1); an entry's age goes out in months.
 */
public class ContestApi implements ApiGroup {

    /** An entry as the server keeps it; uid 0 for the entries of the seed. */
    public static class Entry {
        public int id;
        public int uid;
        public int phaseid;
        public String number;
        public String image = "";
        public String name;
        public int type;
        public int sex;
        public String variety;
        public String birthdate;
        public String manifesto;
        public int votenum;
        final Set<Integer> voters = new HashSet<Integer>();
    }

    private static final Map<Integer, Entry> sEntries = new LinkedHashMap<Integer, Entry>();
    private static int sNextId = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/petmodel/getCurrentphase", ContestApi::phase); // GET_PET_MODELS_ACTIVITY_INFO
        server.route("app/petmodel/getapplylist", ContestApi::list);     // PET_MODELS_ACTIVITY_LIST
        server.route("app/petmodel/vote", ContestApi::vote);             // PET_MODELS_VOTE
        server.route("app/petmodel/apply", ContestApi::apply);           // PET_MODELS_APPLY
        server.route("app/petmodel/award", ContestApi::award);           // the phase's awardlink page
        synchronized (Store.class) {
            if (sEntries.isEmpty()) {
                for (JsonElement e : Store.seedArray("petmodelApplies")) {
                    JsonObject o = e.getAsJsonObject();
                    Entry entry = new Entry();
                    entry.phaseid = o.get("phaseid").getAsInt();
                    entry.name = o.get("name").getAsString();
                    entry.type = o.get("type").getAsInt();
                    entry.sex = o.get("sex").getAsInt();
                    entry.variety = o.get("variety").getAsString();
                    entry.birthdate = o.get("birthdate").getAsString();
                    entry.manifesto = o.get("manifesto").getAsString();
                    entry.image = o.get("image").getAsString();
                    entry.votenum = o.get("votenum").getAsInt();
                    add(entry);
                }
            }
        }
    }

    /** The entry of that id, or null (for tests). */
    public static Entry entry(int id) {
        synchronized (Store.class) {
            return sEntries.get(id);
        }
    }

    /** How many entries there are, in every phase (for tests). */
    public static int entries() {
        synchronized (Store.class) {
            return sEntries.size();
        }
    }

    private static void add(Entry entry) {
        entry.id = sNextId++;
        int n = 0;
        for (Entry other : sEntries.values()) {
            if (other.phaseid == entry.phaseid) {
                n++;
            }
        }
        entry.number = String.valueOf(n + 1);
        sEntries.put(entry.id, entry);
    }

    /** The phase whose dates hold today, else the last one. */
    private static JsonObject currentPhase() {
        JsonObject last = null;
        long now = System.currentTimeMillis();
        for (JsonElement e : Store.seedArray("petmodelPhases")) {
            last = e.getAsJsonObject();
            if (last.get("applydate").getAsLong() <= now && now <= last.get("enddate").getAsLong()) {
                return last;
            }
        }
        return last;
    }

    private static JsonObject phaseOf(int id) {
        return Store.seedItem("petmodelPhases", id);
    }

    private static Entry entryOf(int uid, int phaseid) {
        for (Entry entry : sEntries.values()) {
            if (uid != 0 && entry.uid == uid && entry.phaseid == phaseid) {
                return entry;
            }
        }
        return null;
    }

    private static Map<String, Object> entryJson(Entry entry, Account me) {
        Period age = PetApi.age(entry.birthdate);
        return obj("id", entry.id,
                "image", entry.image,
                "manifesto", entry.manifesto,
                "name", entry.name,
                "number", entry.number,
                "votenum", entry.votenum,
                "sex", entry.sex,
                "variety", entry.variety,
                "age", age.getYears() * 12 + age.getMonths(),
                "isvote", me != null && entry.voters.contains(me.uid) ? 1 : 0);
    }

    /** app/petmodel/getCurrentphase?token — the phase and whether the user has entered it. */
    static Reply phase(Req req) {
        Account me = req.requireUser();
        JsonObject phase = currentPhase();
        if (phase == null) {
            return Reply.ok(obj("isapplupetmodel", 0));
        }
        int id = phase.get("id").getAsInt();
        return Reply.ok(obj("petmodelPhaseVo", obj("id", id,
                        "image", phase.get("image").getAsString(),
                        "awardlink", LocalApiServer.start() + "app/petmodel/award?phaseid=" + id,
                        "applydate", phase.get("applydate").getAsLong(),
                        "enddate", phase.get("enddate").getAsLong()),
                "isapplupetmodel", entryOf(me.uid, id) == null ? 0 : 1));
    }

    /**
     * app/petmodel/getapplylist?token,name,phaseid,page,sorttype,count — the entries of the phase
     * whose name holds the search text (or whose number is it), and the votes of the user's entry.
     */
    static Reply list(Req req) {
        Account me = req.requireUser();
        int phaseid = req.intParam("phaseid", 1);
        String name = req.param("name");
        int page = Math.max(1, req.intParam("page", 1));
        int count = Math.max(1, req.intParam("count", 30));
        List<Entry> found = new ArrayList<Entry>();
        for (Entry entry : sEntries.values()) {
            if (entry.phaseid == phaseid && (name == null || entry.name.contains(name) || entry.number.equals(name))) {
                found.add(entry);
            }
        }
        Comparator<Entry> newest = Comparator.comparingInt((Entry e) -> e.id).reversed();
        found.sort(req.intParam("sorttype", 0) == 1
                ? Comparator.comparingInt((Entry e) -> e.votenum).reversed().thenComparing(newest) : newest);
        List<Map<String, Object>> pageOf = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * count; i < found.size() && i < page * count; i++) {
            pageOf.add(entryJson(found.get(i), me));
        }
        Entry mine = entryOf(me.uid, phaseid);
        return Reply.ok(obj("petmodelapplyVos", pageOf,
                "myvotenum", String.valueOf(mine == null ? 0 : mine.votenum)));
    }

    /** app/petmodel/vote?token,id — one vote of the user for the entry; a second one is code 2. */
    static Reply vote(Req req) {
        Account me = req.requireUser();
        Entry entry = sEntries.get(req.intParam("id", 0));
        if (entry == null) {
            return Reply.fail(Reply.FIELD_INCORRECT, "id");
        }
        if (!entry.voters.add(me.uid)) {
            return Reply.fail(Reply.REFUSED, "不能重复投票");
        }
        entry.votenum++;
        return Reply.ok(obj());
    }

    /**
     * app/petmodel/apply?token,phaseid,photo,name,type,sex,variety,birthdate,manifesto — multipart
     * with the photo; code 2 (msg shown) when the user has entered the phase already.
     */
    static Reply apply(Req req) {
        Account me = req.requireUser();
        int phaseid = req.intParam("phaseid", 0);
        if (phaseOf(phaseid) == null) {
            return Reply.fail(Reply.FIELD_INCORRECT, "phaseid");
        }
        StoredFile photo = req.file("photo");
        if (photo == null) {
            return Reply.fail(Reply.FIELD_EMPTY, "photo");
        }
        Entry entry = new Entry();
        entry.name = req.require("name");
        entry.type = req.intParam("type", 1);
        entry.sex = req.intParam("sex", 1);
        entry.variety = req.require("variety");
        entry.birthdate = req.require("birthdate");
        entry.manifesto = req.require("manifesto");
        if (entryOf(me.uid, phaseid) != null) {
            return Reply.fail(Reply.REFUSED, "您已报名,不能重复报名,您也可以换其他账号报名");
        }
        entry.uid = me.uid;
        entry.phaseid = phaseid;
        entry.image = photo.url;
        add(entry);
        return Reply.ok(obj("petmodelapplyVo", entryJson(entry, me)));
    }

    /** The award rules of a phase, the page its awardlink opens. */
    static Reply award(Req req) {
        JsonObject phase = phaseOf(req.intParam("phaseid", 0));
        if (phase == null) {
            return Reply.raw(404, "text/html; charset=utf-8", new byte[0]);
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>宠物模特奖项规则</title></head>\n"
                + "<body><p>" + phase.get("award").getAsString() + "</p></body></html>\n";
        return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
