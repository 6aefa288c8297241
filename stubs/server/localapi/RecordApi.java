// Local stand-in for the app's backend: medical records of the users' pets.
package localapi;

import static localapi.Reply.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Medical records of a pet, with their pictures. A record goes out as the app's MedicalRecordObj
 * (all values strings); its pictures are one string of URLs, each followed by ";". The list answer
 * is the app's Pet with the page of records in "medicalrecords", newest first.
 */
public class RecordApi implements ApiGroup {

    static final int PAGE_SIZE = 10;

    private static final Map<Integer, Map<String, Object>> sRecords = new LinkedHashMap<Integer, Map<String, Object>>();
    private static int sNextId = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/medicalrecord", RecordApi::list);                // GET_medical_record
        server.route("app/medicalrecord/add", RecordApi::save);            // GET_medical_record_add (raw multipart)
        server.route("app/medicalrecord/delete", RecordApi::delete);       // DEL_medical_record
        server.route("app/medicalrecord/deleteAll", RecordApi::deleteAll); // DEL_ALL_medical_record
    }

    /** Gives the user's pet a record, with no pictures (for tests): dates yyyy-MM-dd. Returns its id. */
    public static String addRecord(int uid, String pid, String disease, String attackdate, String seedoctor) {
        synchronized (Store.class) {
            String id = String.valueOf(sNextId++);
            sRecords.put(Integer.valueOf(id), obj("id", id, "petid", pid, "uid", String.valueOf(uid),
                    "disease", disease, "attackdate", attackdate, "seedoctor", seedoctor, "hospital", "宠物医院",
                    "medicine", "", "doctor", "", "conclusion", "已好转", "mark", "", "images", "",
                    "createdate", String.valueOf(System.currentTimeMillis())));
            return id;
        }
    }

    /** The records of the pet, oldest first, as the server keeps them. */
    public static List<Map<String, Object>> recordsOf(String pid) {
        synchronized (Store.class) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> record : sRecords.values()) {
                if (record.get("petid").equals(pid)) {
                    list.add(record);
                }
            }
            return list;
        }
    }

    static boolean hasRecords(int pid) {
        synchronized (Store.class) {
            for (Map<String, Object> record : sRecords.values()) {
                if (String.valueOf(pid).equals(record.get("petid"))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * app/medicalrecord?token,petid,page — a page of the pet's records. The doctor's view (from a
     * question) asks without a token.
     */
    static Reply list(Req req) {
        Map<String, Object> pet = PetApi.petJson(req.require("petid"));
        if (pet == null) {
            return Reply.fail(Reply.REFUSED, "未找到该宠物");
        }
        int page = Math.max(1, req.intParam("page", 1));
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> record : sRecords.values()) {
            if (pet.get("pid").equals(record.get("petid"))) {
                all.add(0, record);
            }
        }
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        pet.put("medicalrecords", new ArrayList<Map<String, Object>>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
        return Reply.ok(pet);
    }

    /**
     * app/medicalrecord/add — multipart token, petid, disease, attackdate, seedoctor, hospital,
     * medicine, doctor, conclusion, mark, [id], images (one part per picture). With id the user's
     * record is changed; the pictures sent replace the earlier ones. The app only looks at HTTP 200.
     */
    static Reply save(Req req) {
        Account me = req.requireUser();
        PetApi.PetRecord pet = PetApi.pet(req.require("petid"));
        if (pet == null || pet.uid != me.uid) {
            return Reply.fail(Reply.REFUSED, "未找到该宠物");
        }
        Map<String, Object> record;
        if (req.param("id") != null) {
            record = sRecords.get(Integer.valueOf(req.intParam("id", 0)));
            if (record == null || !String.valueOf(me.uid).equals(record.get("uid"))) {
                return Reply.fail(Reply.REFUSED, "未找到该病历");
            }
        } else {
            record = new LinkedHashMap<String, Object>();
        }
        String disease = req.require("disease");
        String attackdate = req.require("attackdate");
        String seedoctor = req.require("seedoctor");
        String conclusion = req.require("conclusion");
        StringBuilder images = new StringBuilder();
        for (Map.Entry<String, StoredFile> file : req.files.entrySet()) {
            if (file.getKey().equals("images") || file.getKey().startsWith("images#")) {
                images.append(file.getValue().url).append(';');
            }
        }
        if (record.isEmpty()) {
            record.put("id", String.valueOf(sNextId++));
            record.put("uid", String.valueOf(me.uid));
            record.put("createdate", String.valueOf(System.currentTimeMillis()));
            sRecords.put(Integer.valueOf((String) record.get("id")), record);
        }
        record.put("petid", String.valueOf(pet.pid));
        record.put("disease", disease);
        record.put("attackdate", attackdate);
        record.put("seedoctor", seedoctor);
        record.put("hospital", text(req, "hospital"));
        record.put("medicine", text(req, "medicine"));
        record.put("doctor", text(req, "doctor"));
        record.put("conclusion", conclusion);
        record.put("mark", text(req, "mark"));
        if (images.length() > 0 || !record.containsKey("images")) {
            record.put("images", images.toString());
        }
        return Reply.ok(record);
    }

    private static String text(Req req, String key) {
        return req.param(key) == null ? "" : req.param(key);
    }

    /** app/medicalrecord/delete?token,id — one of the user's records. */
    static Reply delete(Req req) {
        Account me = req.requireUser();
        Map<String, Object> record = sRecords.get(Integer.valueOf(req.intParam("id", 0)));
        if (record == null || !String.valueOf(me.uid).equals(record.get("uid"))) {
            return Reply.fail(Reply.REFUSED, "未找到该病历");
        }
        sRecords.remove(Integer.valueOf((String) record.get("id")));
        return Reply.ok(obj());
    }

    /** app/medicalrecord/deleteAll?token,pid — every record of the user's pet. */
    static Reply deleteAll(Req req) {
        Account me = req.requireUser();
        PetApi.PetRecord pet = PetApi.pet(req.require("pid"));
        if (pet == null || pet.uid != me.uid) {
            return Reply.fail(Reply.REFUSED, "未找到该宠物");
        }
        sRecords.values().removeIf(record -> String.valueOf(pet.pid).equals(record.get("petid")));
        return Reply.ok(obj());
    }
}
