// Local stand-in for the app's backend: the doctors who answer questions, and doctor certification.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The doctors are catalogue data (seed-question.json "doctors"); a user is a certified doctor when
 * his account carries a doctor id (Account.did), and his answers are that doctor's answers.
 * A certification application is kept per user and waits for review (status 2; 1 passed,
 * 0 refused) until someone outside the app decides on it.
 */
public class DoctorApi implements ApiGroup {

    /** The state of a new application as DoctorsAuthActivity reads it (1 passed, 0 refused). */
    static final int PENDING = 2;

    /** uid -> the application (the keys of DoctorsAuthBean.DoctorVoEntity). */
    private static final Map<Integer, Map<String, Object>> sApplications = new HashMap<Integer, Map<String, Object>>();
    /** uid -> the honour certificates text sent with the application. */
    private static final Map<Integer, String> sHonours = new HashMap<Integer, String>();

    @Override
    public void register(LocalApiServer server) {
        server.route("app/doctorlist", DoctorApi::doctors);              // DOCTOR_LIST
        server.route("doctor/detail", DoctorApi::detail);                // DOC_DETAIL
        server.route("answer/before", DoctorApi::answers);               // DOC_ANSWERS
        server.route("app/doctor/userisdoctor", DoctorApi::isDoctor);    // USER_IS_DOCTOR
        server.route("app/doctor/issubm", DoctorApi::application);       // GET_DOCTORS_AUTH
        server.route("app/doctor/doctorsubm", DoctorApi::apply);         // DOCTORS_AUTH (multipart)
        server.route("app/doctor/banklist", DoctorApi::banks);           // GET_BANK_TYPE
    }

    /** The user's certification application (the keys of DoctorsAuthBean.DoctorVoEntity), or null. */
    public static Map<String, Object> applicationOf(int uid) {
        synchronized (Store.class) {
            return sApplications.get(uid);
        }
    }

    /** app/doctorlist */
    static Reply doctors(Req req) {
        return Reply.ok(obj("doctors", Store.seedArray("doctors")));
    }

    /** doctor/detail?token,did — the doctor and how many questions he answered. */
    static Reply detail(Req req) {
        req.requireUser();
        String did = req.require("did");
        for (JsonElement doctor : Store.seedArray("doctors")) {
            if (did.equals(doctor.getAsJsonObject().get("did").getAsString())) {
                return Reply.ok(obj("doctor", doctor,
                        "answerNum", QuestionApi.answeredBy(Integer.parseInt(did)).size()));
            }
        }
        return Reply.fail(Reply.REFUSED, "该医生不存在");
    }

    /** answer/before?token,uid,page,count — uid is the doctor's did; the questions he answered. */
    static Reply answers(Req req) {
        req.requireUser();
        List<Map<String, Object>> all = QuestionApi.answeredBy(req.intParam("uid", 0));
        int page = Math.max(1, req.intParam("page", 1));
        int count = Math.max(1, req.intParam("count", 30));
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        return Reply.ok(obj("questions", all.subList(from, to), "hasmore", to < all.size()));
    }

    /** app/doctor/userisdoctor?token */
    static Reply isDoctor(Req req) {
        return Reply.ok(obj("isdoctor", req.requireUser().did != 0));
    }

    /** app/doctor/issubm?token — the user's application; an empty one when he has sent none. */
    static Reply application(Req req) {
        Account me = req.requireUser();
        Map<String, Object> vo = applicationOf(me.uid);
        return Reply.ok(obj("doctorVo", vo == null ? obj() : vo));
    }

    /**
     * app/doctor/doctorsubm?token,name,phone,worktime,hospital,location,certificate,accounttype,
     * {@literal @}bankname,uname,account,@desc,@skill,@honorCertificates — a new or changed
     * application; without a new certificate picture the one sent before is kept.
     */
    static Reply apply(Req req) {
        Account me = req.requireUser();
        Map<String, Object> old = applicationOf(me.uid);
        if (old != null && (Integer) old.get("status") == PENDING) {
            return Reply.fail(Reply.REFUSED, "等待审核中");
        }
        StoredFile certificate = req.file("certificate");
        String certificateUrl = certificate != null ? certificate.url : old == null ? null : (String) old.get("certificate");
        if (certificateUrl == null) {
            throw new ApiError(Reply.FIELD_EMPTY, "certificate");
        }
        Map<String, Object> vo = new LinkedHashMap<String, Object>();
        vo.put("name", req.require("name"));
        vo.put("phone", req.require("phone"));
        vo.put("worktime", req.require("worktime"));
        vo.put("hospital", req.require("hospital"));
        vo.put("location", req.require("location"));
        vo.put("certificate", certificateUrl);
        req.require("accounttype");
        vo.put("accountType", req.intParam("accounttype", 0));
        vo.put("bankname", req.param("bankname") == null ? "" : req.param("bankname"));
        vo.put("uname", req.require("uname"));
        vo.put("account", req.require("account"));
        vo.put("desc", req.param("desc") == null ? "" : req.param("desc"));
        vo.put("skill", req.param("skill") == null ? "" : req.param("skill"));
        vo.put("status", PENDING);
        sApplications.put(me.uid, vo);
        sHonours.put(me.uid, req.param("honorCertificates"));
        return Reply.ok(obj("doctorVo", vo));
    }

    /** app/doctor/banklist */
    static Reply banks(Req req) {
        return Reply.ok(obj("banks", Store.seedArray("banks")));
    }
}
