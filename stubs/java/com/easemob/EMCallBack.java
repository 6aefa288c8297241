/*
 * Stand-in for the Easemob chat SDK callback (com.easemob.EMCallBack).
 * The stand-in chat (com.easemob.chat.EMChatManager) calls it on the main thread.
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
