/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface).
 * Push is a service that is not rebuilt: no message ever arrives. The stand-in keeps the alias
 * and tags the app sets (answering the callback with 0 on the main thread); onResume/onPause
 * only fed the push service's usage statistics, so they do nothing here.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String sAlias;

    private static Set<String> sTags = Collections.emptySet();

    public static void setDebugMode(boolean debug) {
    }

    /** There is no push server to connect to. */
    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        setAliasAndTags(context, null, tags, callback);
    }

    /** A null alias or null tags leaves that part as it was. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                sAlias = alias;
            }
            if (tags != null) {
                sTags = Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
            }
        }
        if (callback != null) {
            final String keptAlias = sAlias;
            final Set<String> keptTags = sTags;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, keptAlias, keptTags);
                }
            });
        }
    }
}
