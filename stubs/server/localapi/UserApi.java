// Local stand-in for the app's backend: signing up, logging in, resetting the password, binding a phone, and my account.
package localapi;

import static localapi.Reply.obj;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accounts, tokens, verification codes, profile, password, invite page, feedback, the last
 * position and the coupon list. Passwords and third-party ids arrive already encrypted by the
 * client (DES with a fixed key, the same text each time), and are kept and compared exactly as
 * they arrive.
 */
public class UserApi implements ApiGroup {

    /**
     * Another group adds its part of the profile answer (UserData: pets, order counts, talkcount,
     * showcount ...) here. A part registered again from the same place replaces the earlier one.
     */
    public interface ProfilePart {
        void fill(Account user, Map<String, Object> userData);
    }

    private static final Map<Class<?>, ProfilePart> sProfileParts = new LinkedHashMap<Class<?>, ProfilePart>();

    public static synchronized void addProfilePart(ProfilePart part) {
        sProfileParts.put(part.getClass(), part);
    }

    @Override
    public void register(LocalApiServer server) {
        server.route("code/get", UserApi::vcode);                 // GENERAL_VCODE
        server.route("user/register", UserApi::register);         // USER_REG, USER_REG_THIRD
        server.route("user/login", UserApi::login);               // USER_LOGIN, USER_LOGIN_THIRD
        server.route("user/otherregister", UserApi::otherRegister); // USER_THIRD
        server.route("user/code", UserApi::findPassword);         // USER_FINDPASSWORD
        server.route("bindingmobile", UserApi::bindMobile);       // BIND_PHONE_NUM
        server.route("user/profile", UserApi::profile);           // USER_PROFILE, PET_PROFILE
        server.route("my/info/update", UserApi::updateInfo);      // USER_UPDATE_PROFILE
        server.route("user/update", UserApi::updatePassword);     // USER_UPDATEPROFILE
        server.route("app/invitation", UserApi::invitation);      // GET_MY_INVITE_CODER (HTML page)
        server.route("suggest/add", UserApi::suggest);            // SUGGEST_PUT
        server.route("app/storecoupon", UserApi::coupons);        // STORE_COUPON
        server.route("app/user/uploaduserposition", UserApi::position); // COMMINT_LOCTION
    }

    /** The User object of the answers; token is the caller's access token (left out when null). */
    public static Map<String, Object> userJson(Account a, String token) {
        return obj("uid", a.uid,
                "nickname", a.nickname,
                "icon", a.icon,
                "mobile", a.mobile == null ? "" : a.mobile,
                "token", token,
                "did", a.did,
                "isexpert", a.isexpert,
                "storedvalue", a.storedvalue,
                "giveBanlance", a.giveBanlance);
    }

    /** The UserData answer: the user and the profile figures. */
    public static Map<String, Object> userData(Account a, String token) {
        Map<String, Object> data = obj("user", userJson(a, token),
                "userCredit", a.credit,
                "pets", new ArrayList<Object>(),
                "storeOrderSum", 0,
                "storeOrderIngSum", 0,
                "storeOrderIngShipmentsSum", 0,
                "storeOrderIngCommentSum", 0,
                "storeOrderIngDeliverSum", 0,
                "storeordermoney", 0,
                "storeordernumber", 0,
                "talkcount", 0,
                "showcount", 0,
                "couponnum", Store.seedArray("petstoreCoupons").size());
        synchronized (UserApi.class) {
            for (ProfilePart part : sProfileParts.values()) {
                part.fill(a, data);
            }
        }
        return data;
    }

    /** code/get?mobile,operate — operate "reg" (register, bind) or "forgetpwd". */
    static Reply vcode(Req req) {
        String mobile = req.require("mobile");
        String operate = req.require("operate");
        if ("forgetpwd".equals(operate) && Store.userByMobile(mobile) == null) {
            return Reply.fail(Reply.REFUSED, "该手机号还没有注册");
        }
        return Reply.ok(obj("code", obj("code", Store.newVcode(mobile))));
    }

    /** user/register?invitecode,mobile,@nickname,password,vcode,phonemodels,imei (or with otheruid,type). */
    static Reply register(Req req) {
        String mobile = req.require("mobile");
        String password = req.require("password");
        String vcode = req.require("vcode");
        if (Store.userByMobile(mobile) != null) {
            return Reply.fail(Reply.REFUSED, "该手机号已注册");
        }
        if (!vcode.equals(Store.vcode(mobile))) {
            return Reply.fail(Reply.REFUSED, "验证码不对,请重新输入");
        }
        Store.useVcode(mobile);
        Account a = new Account();
        a.mobile = mobile;
        a.password = password;
        a.nickname = req.param("nickname") != null ? req.param("nickname") : mobile;
        a.phonemodels = req.param("phonemodels");
        a.imei = req.param("imei");
        a.otheruid = req.param("otheruid");
        a.othertype = req.intParam("type", 0);
        Account inviter = Store.userByInviteCode(req.param("invitecode"));
        Store.addUser(a);
        if (inviter != null) {
            a.invitedBy = inviter.uid;
        }
        return Reply.ok(userData(a, Store.newToken(a)));
    }

    /** user/login?mobile,password,type (type 0) or user/login?othertoken,otheruid,type. */
    static Reply login(Req req) {
        if (req.param("otheruid") != null) {
            Account a = Store.userByOther(req.param("otheruid"), req.intParam("type", 0));
            if (a == null) {
                return Reply.fail(Reply.NOT_REGISTERED, "该账号还没有注册");
            }
            return Reply.ok(userData(a, Store.newToken(a)));
        }
        String mobile = req.require("mobile");
        String password = req.require("password");
        Account a = Store.userByMobile(mobile);
        if (a == null) {
            return Reply.fail(Reply.NOT_REGISTERED, "该手机号还没有注册");
        }
        if (!password.equals(a.password)) {
            return Reply.fail(Reply.FIELD_INCORRECT, "password");
        }
        return Reply.ok(userData(a, Store.newToken(a)));
    }

    /** user/otherregister?@nickname,password,otheruid,type,@icon,phonemodels,imei — a third-party account, no mobile. */
    static Reply otherRegister(Req req) {
        String otheruid = req.require("otheruid");
        int type = req.intParam("type", 0);
        if (Store.userByOther(otheruid, type) != null) {
            return Reply.fail(Reply.REFUSED, "该账号已注册");
        }
        Account a = new Account();
        a.otheruid = otheruid;
        a.othertype = type;
        a.password = req.param("password");
        a.nickname = req.param("nickname") != null ? req.param("nickname") : "";
        a.icon = req.param("icon") != null ? req.param("icon") : "";
        a.phonemodels = req.param("phonemodels");
        a.imei = req.param("imei");
        Store.addUser(a);
        return Reply.ok(userData(a, Store.newToken(a)));
    }

    /** user/code?mobile,code,newpassword,operate — a new password with the code sent for "forgetpwd". */
    static Reply findPassword(Req req) {
        String mobile = req.require("mobile");
        String code = req.require("code");
        String newpassword = req.require("newpassword");
        Account a = Store.userByMobile(mobile);
        if (a == null) {
            return Reply.fail(Reply.REFUSED, "该手机号还没有注册");
        }
        if (!code.equals(Store.vcode(mobile))) {
            return Reply.fail(Reply.REFUSED, "验证码不对,请重新输入");
        }
        Store.useVcode(mobile);
        a.password = newpassword;
        return Reply.ok(obj());
    }

    /** bindingmobile?token,mobile,code,@invitecode — a (third-party) account gets a mobile. */
    static Reply bindMobile(Req req) {
        Account a = req.requireUser();
        String mobile = req.require("mobile");
        String code = req.require("code");
        Account owner = Store.userByMobile(mobile);
        if (owner != null && owner != a) {
            return Reply.fail(Reply.REFUSED, "该手机号已绑定其他账号");
        }
        if (!code.equals(Store.vcode(mobile))) {
            return Reply.fail(Reply.REFUSED, "验证码不对,请重新输入");
        }
        Store.useVcode(mobile);
        a.mobile = mobile;
        Account inviter = Store.userByInviteCode(req.param("invitecode"));
        if (inviter != null && inviter != a && a.invitedBy == 0) {
            a.invitedBy = inviter.uid;
        }
        return Reply.ok(userData(a, req.token()));
    }

    /** user/profile?token */
    static Reply profile(Req req) {
        Account a = req.requireUser();
        return Reply.ok(userData(a, req.token()));
    }

    /** my/info/update?token,@icon,nickname — multipart; icon is a picture file. */
    static Reply updateInfo(Req req) {
        Account a = req.requireUser();
        String nickname = req.require("nickname");
        StoredFile icon = req.file("icon");
        if (icon != null) {
            a.icon = icon.url;
        }
        a.nickname = nickname;
        return Reply.ok(userData(a, req.token()));
    }

    /** user/update?token,oldpassword,newpassword,@nickname — the old password must match. */
    static Reply updatePassword(Req req) {
        Account a = req.requireUser();
        String oldpassword = req.require("oldpassword");
        String newpassword = req.require("newpassword");
        if (!oldpassword.equals(a.password)) {
            return Reply.fail(Reply.REFUSED, "原密码不正确");
        }
        a.password = newpassword;
        if (req.param("nickname") != null) {
            a.nickname = req.param("nickname");
        }
        return Reply.ok(userData(a, req.token()));
    }

    /** app/invitation?id=UID — an HTML page; the app reads the text of #main .maincode. */
    static Reply invitation(Req req) {
        Account a = Store.userById(req.intParam("id", 0));
        if (a == null) {
            return Reply.raw(404, "text/html; charset=utf-8", new byte[0]);
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>邀请好友</title></head>\n"
                + "<body><div id=\"main\"><p>我的邀请码</p><p class=\"maincode\">" + a.inviteCode + "</p></div></body></html>\n";
        return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** suggest/add?token,question,@contact — the feedback is kept. */
    static Reply suggest(Req req) {
        Account a = req.requireUser();
        Store.addSuggestion(a.uid, req.require("question"), req.param("contact"));
        return Reply.ok(obj());
    }

    /** app/user/uploaduserposition?token,province,city,area,position — the user's last position is kept. */
    static Reply position(Req req) {
        Account a = req.requireUser();
        a.province = req.param("province");
        a.city = req.param("city");
        a.area = req.param("area");
        a.position = req.param("position");
        return Reply.ok(obj());
    }

    /** app/storecoupon — the store's coupons. */
    static Reply coupons(Req req) {
        return Reply.ok(obj("petstoreCoupons", Store.seedArray("petstoreCoupons")));
    }
}
