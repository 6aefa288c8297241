// Local stand-in for the app's backend: messages, the part other groups call (a message to a user).
package localapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users' messages. Other groups add one where something happens to a user's post or order:
 * <pre>
 *   Messages.add(show.uid, Messages.COMMENT, me, "评论了你的宠物秀: " + content, Messages.LINK_SHOW, showId);
 *   Messages.add(order.uid, Messages.SYSTEM_MSG, null, "您的订单" + no + "已发货", Messages.LINK_GOODS, goodsId);
 * </pre>
 * The message centre lists them by kind (HomeMsgActivity: 1 comments, 2 system messages,
 * 3 system notices); a row opens what linkType/linkId name (1 goods, 2 pet show, 3 article;
 * 0 opens nothing). MessageApi answers the app's msg/* calls from here.
 */
public final class Messages {

    /** Kinds of message (the type parameter of msg/read, the counters of msg/unreadnum). */
    public static final int COMMENT = 1;
    public static final int SYSTEM_MSG = 2;
    public static final int SYSTEM_INFORM = 3;

    /** What a row opens (Message.type; linkId is the id of it). */
    public static final int LINK_NONE = 0;
    public static final int LINK_GOODS = 1;
    public static final int LINK_SHOW = 2;
    public static final int LINK_ARTICLE = 3;

    /** Message.ttype of a message about a pet show. */
    static final int TTYPE_SHOW = 5;

    /** One message as kept; MessageApi turns it into the app's MsgData. */
    static final class Msg {
        int mid;
        int toUid;
        int kind;
        /** The user whose act it is; 0 for the system. */
        int fromUid;
        String content;
        long timestamp;
        int linkType;
        int linkId;
        boolean read;
    }

    private static final Map<Integer, Msg> sMsgs = new LinkedHashMap<Integer, Msg>();
    private static int sNextMid = 1;

    private Messages() {
    }

    /**
     * A new unread message for toUid. from is the user whose comment, like or answer it tells of,
     * or null for the system; a user's act on their own post makes no message. Returns the mid,
     * or 0 when no message was made.
     */
    public static int add(int toUid, int kind, Account from, String content, int linkType, int linkId) {
        synchronized (Store.class) {
            if (from != null && from.uid == toUid) {
                return 0;
            }
            Msg m = new Msg();
            m.mid = sNextMid++;
            m.toUid = toUid;
            m.kind = kind;
            m.fromUid = from == null ? 0 : from.uid;
            m.content = content;
            m.timestamp = System.currentTimeMillis();
            m.linkType = linkType;
            m.linkId = linkId;
            sMsgs.put(m.mid, m);
            return m.mid;
        }
    }

    /** The user's messages of that kind, newest first. */
    static List<Msg> of(int uid, int kind) {
        List<Msg> list = new ArrayList<Msg>();
        for (Msg m : sMsgs.values()) {
            if (m.toUid == uid && m.kind == kind) {
                list.add(0, m);
            }
        }
        return list;
    }

    /** How many of the user's messages of that kind are unread. */
    public static int unread(int uid, int kind) {
        synchronized (Store.class) {
            int n = 0;
            for (Msg m : of(uid, kind)) {
                if (!m.read) {
                    n++;
                }
            }
            return n;
        }
    }

    /** The user's message of that mid, or null. */
    static Msg get(int uid, String mid) {
        Msg m;
        try {
            m = sMsgs.get(Integer.valueOf(mid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        return m == null || m.toUid != uid ? null : m;
    }
}
