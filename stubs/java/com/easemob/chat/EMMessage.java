/*
 * Stand-in for the Easemob chat SDK message (com.easemob.chat.EMMessage).
 * A message the app sends: a body, a receiver (setReceipt) and named JSON attributes (e.g. the
 * order card that com.talnolin.kefu.MessageHelper builds). EMChatManager.sendMessage stamps the
 * time. The stand-in chat receives nothing, so every message is a SEND one.
 */
package com.easemob.chat;

import org.json.JSONObject;

import java.util.HashMap;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Direct {
        SEND
    }

    public Direct direct;

    private final Type mType;

    private final HashMap<String, JSONObject> mAttributes = new HashMap<String, JSONObject>();

    private MessageBody mBody;

    private String mTo;

    private long mMsgTime;

    private EMMessage(Type type, Direct direct) {
        mType = type;
        this.direct = direct;
        mMsgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public Type getType() {
        return mType;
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

    public long getMsgTime() {
        return mMsgTime;
    }

    public void setAttribute(String name, JSONObject value) {
        mAttributes.put(name, value);
    }

    void sent(long time) {
        mMsgTime = time;
    }
}
