/*
 * Stand-in for the Easemob chat SDK facade (com.easemob.chat.EMChat).
 * Whether someone is logged in to the stand-in chat (see EMChatManager).
 */
package com.easemob.chat;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private EMChat() {
    }

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().isLoggedIn();
    }
}
