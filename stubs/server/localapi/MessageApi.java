// Local stand-in for the app's backend: the message centre (unread counts, message lists, read).
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers msg/* from the messages of {@link Messages}. The system notices of the seed
 * (msgNotices: content, type = what a row opens, linkId) reach every user, as unread messages
 * of kind 3, the first time the user asks for messages.
 */
public class MessageApi implements ApiGroup {

    private static final Set<Integer> sNoticed = new HashSet<Integer>();

    @Override
    public void register(LocalApiServer server) {
        server.route("msg/unreadnum", MessageApi::unreadNum);  // GET_UNREAD_MSG_NUM
        server.route("msg/read", MessageApi::read);            // MSG_GET, GET_COMMENT_MSG, GET_SYSTEM_MSG
        server.route("msg/ setread", MessageApi::setRead);     // SET_MSG_READ
    }

    private static Account me(Req req) {
        Account me = req.requireUser();
        if (sNoticed.add(me.uid)) {
            for (JsonElement e : Store.seedArray("msgNotices")) {
                JsonObject n = e.getAsJsonObject();
                Messages.add(me.uid, Messages.SYSTEM_INFORM, null, n.get("content").getAsString(),
                        n.get("type").getAsInt(), n.get("linkId").getAsInt());
            }
        }
        return me;
    }

    static Reply unreadNum(Req req) {
        Account me = me(req);
        return Reply.ok(obj("unReadnum", obj("commentnum", Messages.unread(me.uid, Messages.COMMENT),
                "sysmsgnum", Messages.unread(me.uid, Messages.SYSTEM_MSG),
                "sysinformnum", Messages.unread(me.uid, Messages.SYSTEM_INFORM))));
    }

    /** One page, newest first; the next page is the messages older than mid (the last one shown). */
    static Reply read(Req req) {
        Account me = me(req);
        int kind = req.intParam("type", 0);
        int count = req.intParam("count", 20);
        int before = req.intParam("mid", Integer.MAX_VALUE);
        List<Messages.Msg> all = new ArrayList<Messages.Msg>();
        if (kind == 0) {
            for (int k = Messages.COMMENT; k <= Messages.SYSTEM_INFORM; k++) {
                all.addAll(Messages.of(me.uid, k));
            }
            all.sort((a, b) -> b.mid - a.mid);
        } else {
            all = Messages.of(me.uid, kind);
        }
        List<Object> list = new ArrayList<Object>();
        boolean hasmore = false;
        for (Messages.Msg m : all) {
            if (m.mid >= before) {
                continue;
            }
            if (list.size() == count) {
                hasmore = true;
                break;
            }
            list.add(msgData(m));
        }
        return Reply.ok(obj("list", list, "hasmore", hasmore));
    }

    /** MsgData: the message, its sender as fromUser and user (the system for system messages). */
    private static Map<String, Object> msgData(Messages.Msg m) {
        Account from = m.fromUid == 0 ? null : Store.userById(m.fromUid);
        String nickname = from != null ? from.nickname : m.kind == Messages.SYSTEM_INFORM ? "系统通知" : "系统消息";
        String icon = from != null ? from.icon : "";
        Map<String, Object> user = from != null ? UserApi.userJson(from, null)
                : obj("uid", 0, "nickname", nickname, "icon", icon, "did", 0, "isexpert", 0);
        return obj("msg", obj("mid", String.valueOf(m.mid),
                        "content", m.content,
                        "timestamp", m.timestamp,
                        "ttype", m.linkType == Messages.LINK_SHOW ? Messages.TTYPE_SHOW : 0,
                        "type", m.linkType,
                        "linkId", m.linkId),
                "fromUser", obj("nickname", nickname, "icon", icon),
                "user", user);
    }

    static Reply setRead(Req req) {
        Account me = me(req);
        Messages.Msg m = Messages.get(me.uid, req.require("mid"));
        if (m == null) {
            return Reply.fail(Reply.REFUSED, "消息不存在");
        }
        m.read = true;
        return Reply.ok(obj());
    }
}
