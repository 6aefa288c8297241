/*
 * Stand-in for the Easemob chat SDK message (com.easemob.chat.EMMessage).
 * A message the app sends: a body, a receiver (setReceipt) and named JSON attributes (e.g. the
 * order card that com.talnolin.kefu.MessageHelper builds). EMChatManager.sendMessage stamps the
 * sender and time. The stand-in chat receives nothing, so every message is a read SEND one.
 */
package com.easemob.chat;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Direct {
        SEND,
        /** A message from the other side; the stand-in chat has none. */
        RECEIVE
    }

    private static final AtomicLong sNextId = new AtomicLong(System.currentTimeMillis());

    public Direct direct;

    private final Type mType;

    private final String mMsgId;

    private final HashMap<String, JSONObject> mAttributes = new HashMap<String, JSONObject>();

    private MessageBody mBody;

    private String mFrom;

    private String mTo;

    private long mMsgTime;

    private boolean mUnread;

    private EMMessage(Type type, Direct direct) {
        mType = type;
        this.direct = direct;
        mMsgId = String.valueOf(sNextId.incrementAndGet());
        mMsgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public Type getType() {
        return mType;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public void addBody(MessageBody body) {
        mBody = body;
    }

    public MessageBody getBody() {
        return mBody;
    }

    /** The user the message goes to. */
    public void setReceipt(String to) {
        mTo = to;
    }

    public String getTo() {
        return mTo;
    }

    public String getFrom() {
        return mFrom;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public boolean isUnread() {
        return mUnread;
    }

    void setUnread(boolean unread) {
        mUnread = unread;
    }

    public void setAttribute(String name, JSONObject value) {
        mAttributes.put(name, value);
    }

    /** null when the message has no attribute of that name. */
    public JSONObject getJSONObjectAttribute(String name) {
        return mAttributes.get(name);
    }

    void sent(String from, long time) {
        mFrom = from;
        mMsgTime = time;
    }
}
