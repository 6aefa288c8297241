/*
 * Keeps the signed-in user's session, profile fields, one-time flags and an unread-message flag in
 * one private SharedPreferences file, and offers static helpers for login navigation, logout, IM
 * login and image-loader setup. init stores the Application context that every prefs() read and
 * write uses, so it has to run before any getter or setter, and it also builds the DirManager that
 * getDir returns. getPlatform lazily builds the third-party login manager and registers a callback
 * that writes the login type, which getLoginType later reads back. logout removes the session keys
 * and clears the activity stack before opening the login screen.
 */
package com.talnolin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.login.LoginActivity;
import com.talnolin.base.dir.DirManager;
import com.talnolin.base.user.openplatform.IPlatformCallback;
import com.talnolin.base.user.openplatform.IPlatformLoginProcessor;
import com.talnolin.base.user.openplatform.PlatformManager;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.base.user.openplatform.impl.DoubanLoginProcessor;
import com.talnolin.base.user.openplatform.impl.QQLoginProcessor;
import com.talnolin.base.user.openplatform.impl.WeiboLoginProcessor;
import com.talnolin.base.user.openplatform.impl.WeixinLoginProcessor;
import com.talnolin.hardcore.DirConstants;
import com.talnolin.utils.ActivityManagerUtil;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.vo.User;

/**
 * 全局的登录状态、用户信息和一些公共操作，保存在SharedPreferences里
 */
public final class Global {

    private static final String PREFS_NAME = "global";
    /** SD卡上的文件夹名 */
    private static final String BASE_TAG = "melviren";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_ICON = "user_icon";
    /** 登录页预填的账号和密码 */
    private static final String KEY_USER_MOBILE = "user_mobile";
    private static final String KEY_USER_PASSWORD = "user_password";
    /** 第三方登录绑定的手机号 */
    private static final String KEY_BUNDLE_MOBILE = "bundle_mobile";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_FIRST_LOGIN = "first_login";
    private static final String KEY_MSG_UNREAD = "msg_unread";
    private static final String KEY_ACTION = "action_";

    /**
     * Application context set by init; prefs() and the lazily built platform manager both depend
     * on it.
     */
    private static Context sContext;
    private static DirManager sDir;
    private static PlatformManager sPlatform;

    private Global() {
    }

    /**
     * 每个界面创建时都会调用，同一个Application只初始化一次
     */
    public static void init(Context context) {
        // Comparing application contexts keeps the per-screen calls cheap: the same Application
        // returns at once, while a different one rebuilds the DirManager and drops the cached
        // platform manager so getPlatform rebuilds it against the new context.
        Context app = context.getApplicationContext();
        if (sContext == app) {
            return;
        }
        sDir = new DirManager.Builder().context(app).baseTag(BASE_TAG)
                .dirClass(DirConstants.class).build();
        sContext = app;
        sPlatform = null;
    }

    /**
     * Nothing is cached here; each call fetches the "global" preferences from sContext, so calling
     * it before init dereferences a null context.
     */
    private static SharedPreferences prefs() {
        return sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static DirManager getDir() {
        return sDir;
    }

    /**
     * 第三方登录，第一次使用时创建
     */
    public static PlatformManager getPlatform() {
        // Built once per init; later calls reuse the same manager and its single login callback,
        // so the callback is not registered twice.
        if (sPlatform == null) {
            sPlatform = new PlatformManager.Builder()
                    .addConfig(config(PlatformType.WEIXIN, WeixinLoginProcessor.class,
                            "appid", "YOUR_WECHAT_APP_ID", "secret", "YOUR_WECHAT_APP_SECRET"))
                    .addConfig(config(PlatformType.QQ, QQLoginProcessor.class,
                            "appid", "YOUR_QQ_APP_ID", "scope", "all"))
                    .addConfig(config(PlatformType.WEIBO, WeiboLoginProcessor.class,
                            "appkey", "YOUR_WEIBO_APP_KEY", "redirect_url", "http://203.0.113.1:8081/",
                            "scope", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"))
                    .addConfig(config(PlatformType.DOUBAN, DoubanLoginProcessor.class,
                            "appid", "YOUR_DOUBAN_APP_ID", "secret", "YOUR_DOUBAN_APP_SECRET",
                            "scope", "douban_basic_common", "redirect_url", "http://203.0.113.1:8081/"))
                    .build(sContext);
            // 记下授权成功的平台，作为登录方式
            sPlatform.addLoginCallback(new IPlatformCallback() {
                @Override
                public void onComplete(PlatformType type, Bundle datas) {
                    // Stores ordinal plus one so the saved value never equals the default 0 that
                    // getLoginType returns; a type with ordinal 0 is saved as 1.
                    prefs().edit().putInt(KEY_LOGIN_TYPE, type.ordinal() + 1).apply();
                }

                @Override
                public void onError(PlatformType type) {
                }

                @Override
                public void onCancel(PlatformType type) {
                }
            });
        }
        return sPlatform;
    }

    private static PlatformManager.PlatformConfig config(PlatformType type,
            Class<? extends IPlatformLoginProcessor> loginClass, String... keys) {
        PlatformManager.PlatformConfig config = new PlatformManager.PlatformConfig();
        config.setType(type);
        config.setLoginClass(loginClass);
        // Consumes the varargs as key/value pairs; the i + 1 < length test drops an unpaired last
        // key, so five strings give two entries and the fifth is ignored.
        for (int i = 0; i + 1 < keys.length; i += 2) {
            config.put(keys[i], keys[i + 1]);
        }
        return config;
    }

    /**
     * 0 无登录(手机号登录)  1 微博 2 微信  3 qq  4 豆瓣
     */
    public static int getLoginType() {
        // The isOtherLogin flag, read through SPUtils rather than this class's preferences, gates
        // the stored type: while it is false the result is 0 whatever KEY_LOGIN_TYPE holds.
        if (!(Boolean) SPUtils.get("isOtherLogin", false)) {
            return 0;
        }
        return prefs().getInt(KEY_LOGIN_TYPE, 0);
    }

    /**
     * 登录、注册成功或资料修改后保存用户
     */
    public static void onUserLogin(User user) {
        SharedPreferences.Editor editor = prefs().edit();
        // A null token leaves the saved token in place, so a profile update that carries no token
        // keeps the session; uid, phone, nickname and avatar are written every time.
        if (user.getToken() != null) {
            editor.putString(KEY_TOKEN, user.getToken());
        }
        editor.putInt(KEY_UID, user.getUid())
                .putString(KEY_MOBILE, user.getMobile())
                .putString(KEY_USER_NAME, user.getNickname())
                .putString(KEY_USER_ICON, user.getIcon())
                .apply();
    }

    public static String getAccessToken() {
        // An empty string means no session; GuideActivity checks this with TextUtils.isEmpty to
        // choose between the login and home screens.
        return prefs().getString(KEY_TOKEN, "");
    }

    public static int getUID() {
        return prefs().getInt(KEY_UID, 0);
    }

    public static String getMobile() {
        return prefs().getString(KEY_MOBILE, "");
    }

    public static String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public static void saveUserName(String name) {
        prefs().edit().putString(KEY_USER_NAME, name).apply();
    }

    public static String getUserIcon() {
        return prefs().getString(KEY_USER_ICON, "");
    }

    public static void saveUserIcon(String icon) {
        prefs().edit().putString(KEY_USER_ICON, icon).apply();
    }

    public static String getUserMobile() {
        return prefs().getString(KEY_USER_MOBILE, "");
    }

    public static void saveMobile(String mobile) {
        prefs().edit().putString(KEY_USER_MOBILE, mobile).apply();
    }

    public static String getUserPassword() {
        return prefs().getString(KEY_USER_PASSWORD, "");
    }

    public static void savePassword(String password) {
        prefs().edit().putString(KEY_USER_PASSWORD, password).apply();
    }

    public static String getBundleMobile() {
        return prefs().getString(KEY_BUNDLE_MOBILE, "");
    }

    public static void saveBundleMobile(String mobile) {
        prefs().edit().putString(KEY_BUNDLE_MOBILE, mobile).apply();
    }

    /**
     * 保存订单的支付信息
     */
    public static void saveAction(String action, String orderId) {
        // One key per order, e.g. orderId "42" is stored under "action_42"; saving again for the
        // same order replaces the earlier action.
        prefs().edit().putString(KEY_ACTION + orderId, action).apply();
    }

    /**
     * 是否第一次打开软件，引导页看完后置为false
     */
    public static boolean isFirstOpenSoftware() {
        // Defaults to true, so a fresh install reports first launch until
        // setFirstOpenSoftware(false) is called.
        return prefs().getBoolean(KEY_FIRST_OPEN, true);
    }

    public static void setFirstOpenSoftware(boolean first) {
        prefs().edit().putBoolean(KEY_FIRST_OPEN, first).apply();
    }

    public static boolean isFirstLogin() {
        return prefs().getBoolean(KEY_FIRST_LOGIN, true);
    }

    public static void setFirstLogin(boolean first) {
        prefs().edit().putBoolean(KEY_FIRST_LOGIN, first).apply();
    }

    /**
     * 是否有未读的推送消息
     */
    public static boolean isMsgUnReaded() {
        return prefs().getBoolean(KEY_MSG_UNREAD, false);
    }

    public static void unread() {
        prefs().edit().putBoolean(KEY_MSG_UNREAD, true).apply();
    }

    public static void readed() {
        prefs().edit().putBoolean(KEY_MSG_UNREAD, false).apply();
    }

    /**
     * 登录客服(环信)，账号和密码都是用户的uid
     */
    public static void loginIM() {
        // The uid string serves as both account and password; with no stored uid it is "0".
        String user = String.valueOf(getUID());
        // Login runs asynchronously and the callback only logs the outcome, so the caller gets no
        // result back.
        EMChatManager.getInstance().login(user, user, new EMCallBack() {
            @Override
            public void onSuccess() {
                Lg.e("----客服登录成功----");
            }

            @Override
            public void onError(int code, String message) {
                Lg.e("----客服登录失败----" + code + "--" + message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 需要登录时跳转到登录界面
     */
    public static void requiredLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 退出登录：清除登录信息，关闭所有界面并回到登录界面
     */
    public static void logout(Activity activity) {
        // Only session keys are removed; the prefilled login phone and password, the first-open
        // and first-login flags, the unread flag and saved order actions survive logout. The edits
        // are applied before the stack is closed.
        prefs().edit().remove(KEY_TOKEN).remove(KEY_UID).remove(KEY_MOBILE).remove(KEY_USER_NAME)
                .remove(KEY_USER_ICON).remove(KEY_BUNDLE_MOBILE).remove(KEY_LOGIN_TYPE).apply();
        closeAll(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 关闭该类打开着的界面
     */
    public static void close(Class<?> clazz) {
        ActivityManagerUtil.finishActivity(clazz);
    }

    /**
     * 关闭activity所在任务的所有界面
     */
    public static void closeAll(Activity activity) {
        // finishAffinity finishes this activity and the ones below it in the current task that
        // share its affinity.
        activity.finishAffinity();
    }

    /**
     * 从推送或消息单独打开的界面关闭时回到首页
     */
    public static void goHome(Activity activity) {
        // Only a task root, opened on its own from a push or message, has nothing underneath to
        // return to, so only then is the home screen started.
        if (activity.isTaskRoot()) {
            activity.startActivity(new Intent(activity, IndexActivity.class));
        }
    }

    public static void initImageLoader(Context context) {
        // Priority NORM_PRIORITY - 2 (5 - 2 = 3) keeps decoding below normal threads; LIFO loads
        // the most recently requested images first, MD5 names the disk-cache files, and denying
        // multiple sizes keeps one decoded size per image in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
