/*
 * Stand-in for the Easemob chat SDK conversation (com.easemob.chat.EMConversation).
 * The messages exchanged with one user, oldest first, kept in memory while the app runs.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final List<EMMessage> mMessages = new ArrayList<EMMessage>();

    EMConversation() {
    }

    synchronized void addMessage(EMMessage message) {
        mMessages.add(message);
    }

    /** A copy: later messages do not change a list already handed out. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(mMessages);
    }

    /** Nothing is ever received, so every message is read already. */
    public void markAllMessagesAsRead() {
    }
}
