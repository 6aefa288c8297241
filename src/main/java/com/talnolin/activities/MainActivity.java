/*
 * Shows a splash screen, fetches the share texts from the server, and after one second opens the
 * next screen. The list of share signs that arrives is kept in a static field, and other screens
 * read it later; WebViewVideoPlayActivity picks its share text from it. The delayed hand-off runs
 * on the Handler, and onDestroy clears that Handler so a destroyed splash never starts a screen.
 * The two launcher-shortcut helpers are independent of the splash flow.
 */
package com.talnolin.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.login.LoginActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.AppUtils;
import com.talnolin.utils.Lg;
import com.talnolin.vo.ShareObj;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Shared by every screen and starts empty; onResult replaces the whole list when a request
     * succeeds, so readers see either the empty list or the latest server copy.
     */
    public static List<ShareObj.ShareSignsEntity> shareSigns = new ArrayList<ShareObj.ShareSignsEntity>();

    /**
     * Created with the activity, so it posts to the main thread; onDestroy removes its pending
     * callbacks.
     */
    private final Handler mHandler = new Handler();

    /**
     * Counts retries for this instance only and is never reset, so at most three extra requests
     * follow the first.
     */
    int retryCount;

    @Override
    protected boolean requriedLogin() {
        return false;
    }

    /*
     * Super Class override
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lg.e("------getDataString-----" + getIntent().getDataString());
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundResource(R.drawable.main_ic);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setGravity(Gravity.CENTER);

        setContentView(layout);
        // The request starts before the one-second wait and runs alongside it, so a reply may
        // arrive after this screen has already finished.
        getShare();
        //将停留页面 1000ms=1000
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                Lg.e("---是否首次启动----" + Global.isFirstOpenSoftware());
                if (Global.isFirstOpenSoftware()){
                    //如果是第一次启动app
                    intent = new Intent(getApplicationContext(), GuideActivity.class);

                } else {
                    String toekn = Global.getAccessToken();
                    // TextUtils.isEmpty treats null and "" the same, so a missing token also leads
                    // to login.
                    if (TextUtils.isEmpty(toekn)) {
                        intent = new Intent(getApplicationContext(), LoginActivity.class);
                    } else {
                        intent = new Intent(getApplicationContext(), IndexActivity.class);
                    }
                }

                startActivity(intent);
                finish();
            }
        }, 1000L);
    }

    public void onResult(APIEvent apiEvent) {
        APIData<ShareObj> result = apiEvent.getData();
        // A non-zero code sends the request again at once, at most three times.
        if (result.code == 0) {
            Lg.e("----获取分享语----"+result.getData().toString());
            // Failed replies leave the previous list in place; only a code of 0 replaces it.
            shareSigns = result.getData().shareSigns;
        } else if (retryCount < 3) {
            retryCount++;
            getShare();
        }
    }

    /**
     * Each call sends a new request and passes this activity as the callback target.
     */
    private void getShare() {
        EasyAPI.getInstance().execute("http://203.0.113.10//app/index/sharesign", this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
        Lg.e("---getAppSignature----" + AppUtils.getAppSignature(this));
        Lg.e("---sHA1----" + AppUtils.sHA1(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending runnable, including the one-second navigation, so
        // leaving early never starts another screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The shortcut's target intent is MAIN/LAUNCHER for this same class, so tapping it opens the
     * splash again. The extra "duplicate" set to false asks the launcher not to add a second copy.
     */
    public void createDeskShortCut() {
        //创建快捷方式的Intent
        Log.i("coder", "------createShortCut--------");
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        //不允许重复创建
        shortcutIntent.putExtra("duplicate", false);
        //需要现实的名称
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        //快捷图片
        Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.app_logo_notification_bar);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        Intent intent1 = new Intent(getApplicationContext(), getClass());
        intent1.setAction(Intent.ACTION_MAIN);
        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent1);
        sendBroadcast(shortcutIntent);

    }

    /**
     * Queries the launcher favorites provider for rows whose title equals the trimmed app name,
     * and returns true when at least one row matches. A null cursor, such as when the provider is
     * absent, gives false. For example, a count of 2 gives true and a count of 0 gives false; the
     * cursor is closed in both cases.
     */
    public boolean IfAddShortCut() {
        boolean isInstallShortcut = false;
        ContentResolver cr = getContentResolver();
        final String AUTHORITY = "com.android.launcher.settings";
        final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
        Cursor c = cr.query(CONTENT_URI, new String[]{"title", "iconResource"}, "title=?", new String[]{getString(R.string.app_name).trim()}, null);
        if (c != null && c.getCount() > 0) {
            isInstallShortcut = true;
        }
        if (c != null) {
            c.close();
        }
        return isInstallShortcut;
    }
}
