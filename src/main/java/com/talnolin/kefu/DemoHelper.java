/*
 * Thin facade over the EaseUI and EMChatManager singletons for the customer-service chat: it
 * exposes the shared notifier, registers pages entering and leaving the foreground, and logs out
 * of IM. It keeps no state except its own lazily created instance, and every call is forwarded
 * straight to the SDK.
 */
package com.talnolin.kefu;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.model.EaseNotifier;

/**
 * 客服 IM 的帮助类：新消息提醒、前台页面登记和退出登录。
 */
public class DemoHelper {

    private static DemoHelper instance;

    private DemoHelper() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 新消息提醒（通知栏、声音、振动）
     */
    public EaseNotifier getNotifier() {
        return EaseUI.getInstance().getNotifier();
    }

    /**
     * 页面到前台时登记，有前台页面时新消息不弹通知栏
     */
    public void pushActivity(Activity activity) {
        EaseUI.getInstance().pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        EaseUI.getInstance().popActivity(activity);
    }

    /**
     * 退出 IM 登录
     *
     * @param unbindDeviceToken 是否解绑推送
     * @param callback          可为 null
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // The SDK always gets a non-null wrapper, and each of the three events is passed on
        // unchanged only when the caller supplied a callback.
        EMChatManager.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /**
     * 用户退出账号时退出客服系统
     */
    public void signOut(EMCallBack callback) {
        // Always passes true, so signing out also unbinds push.
        logout(true, callback);
    }
}
