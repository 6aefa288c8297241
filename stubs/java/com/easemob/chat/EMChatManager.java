/*
 * Stand-in for the Easemob chat SDK manager (com.easemob.chat.EMChatManager).
 * A small chat with no server behind it: login takes any non-empty user name and password,
 * conversations keep (in memory, per logged-in user) the messages the app sends, and nothing is
 * ever received, so the registered event listeners are not called. Callbacks run on the main
 * thread.
 */
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** Error code of login with an empty user name or password. */
    public static final int ERROR_INVALID_USER = 101;

    /** Error code of sending while nobody is logged in. */
    public static final int ERROR_NOT_LOGGED_IN = 201;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();

    private final Map<EMEventListener, EMNotifierEvent.Event[]> mEventListeners =
            new ConcurrentHashMap<EMEventListener, EMNotifierEvent.Event[]>();

    /** Conversations of each user who logged in, by the other user's name. */
    private final Map<String, Map<String, EMConversation>> mConversations =
            new HashMap<String, Map<String, EMConversation>>();

    private String mCurrentUser;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, final EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERROR_INVALID_USER, "用户名或密码为空");
                }
            });
            return;
        }
        synchronized (this) {
            mCurrentUser = username;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
                for (EMConnectionListener listener : mConnectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    /** unbindDeviceToken: there is no push binding here. callback may be null. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        synchronized (this) {
            mCurrentUser = null;
        }
        if (callback != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public synchronized boolean isLoggedIn() {
        return mCurrentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!mConnectionListeners.contains(listener)) {
            mConnectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        mEventListeners.put(listener, events);
    }

    public void unregisterEventListener(EMEventListener listener) {
        mEventListeners.remove(listener);
    }

    /** The logged-in user's conversation with username; made empty on first use. */
    public synchronized EMConversation getConversation(String username) {
        Map<String, EMConversation> mine = mConversations.get(mCurrentUser);
        if (mine == null) {
            mine = new HashMap<String, EMConversation>();
            mConversations.put(mCurrentUser, mine);
        }
        EMConversation conversation = mine.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            mine.put(username, conversation);
        }
        return conversation;
    }

    /**
     * Adds the message, from the logged-in user, to the conversation with its receiver (at once,
     * so the conversation lists it when sendMessage returns). callback may be null.
     */
    public void sendMessage(EMMessage message, final EMCallBack callback) {
        final boolean sent;
        synchronized (this) {
            sent = mCurrentUser != null;
            if (sent) {
                message.sent(System.currentTimeMillis());
                getConversation(message.getTo()).addMessage(message);
            }
        }
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sent) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERROR_NOT_LOGGED_IN, "未登录");
                }
            }
        });
    }
}
