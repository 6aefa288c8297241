/*
 * Base screen for the app's activities. On creation it records itself in a static field. Unless a
 * subclass opts out through requriedLogin, it sends the user to the login flow when Global holds
 * no access token. Every setContentView overload scales the view tree by a screen factor from
 * ViewUtils before handing it to the framework, and that factor is kept in a static field shared
 * by all instances. It also offers helpers to hide or show the soft keyboard.
 */
package com.talnolin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.base.AppAct;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;

public class BaseActivity extends AppAct implements View.OnClickListener {
    /**
     * Points at the most recently created instance; each onCreate reassigns it, and nothing here
     * clears it.
     */
    public static BaseActivity baseActivity;

    /**
     * Zero means not yet computed; setContentView(View) recomputes it on every call, while the
     * two-argument overload only fills it when it is still zero.
     */
    private static float scale = 0f;
    /**
     * Finishes this activity on any broadcast it receives; nothing in this class registers it.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private class UIRunnable implements Runnable {
        private String methodName;
        private Object args;

        public UIRunnable(String methodName, Object args) {
            this.methodName = methodName;
            this.args = args;
        }

        @Override
        public void run() {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;

        // requriedLogin defaults to true, so a screen reachable without a token must override it
        // to return false; the check runs after super.onCreate but before any layout is set.
        if (requriedLogin() && TextUtils.isEmpty(Global.getAccessToken())) {
            Lg.e("-------baseA请求跳转登陆----------");
            T.show(R.string.error_unlogin);
            Global.requiredLogin(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent and routing through setContentView(View) gives a layout id
        // the same scaling, and lets subclasses that override setContentView(View) see it too.
        View view = View.inflate(this, layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        scale = ViewUtils.initScreenScale(this);
        ViewUtils.relayoutViewHierarchy(view, scale);
        Lg.e("---缩放比--scale---"+scale);
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (scale == 0) {
            scale = ViewUtils.initScreenScale(this);
        }
        ViewUtils.relayoutViewHierarchy(view, scale);
        ViewUtils.scaleLayoutParams(params, scale);
        super.setContentView(view, params);
    }

    /**
     * 返回值：默认需要，true为授权
     */
    protected boolean requriedLogin() {
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View focus = this.getCurrentFocus();
        if (focus == null) {
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(View edittext) {
        ((EditText) edittext).requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
    }

}
