/*
 * Base activity that locks screen orientation, registers each instance with ActivityManagerUtil,
 * and builds a shared progress dialog in onCreate. onResume and onPause report page start and end
 * to MobclickAgent under the class's simple name. The forward overloads all reach one method,
 * which uses -1 to mean "no request code" or "no flags". finish removes the activity from the
 * manager list unless finish(false) turned that off.
 */
package com.talnolin.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnolin.Global;
import com.talnolin.utils.ActivityManagerUtil;
import com.talnolin.utils.Lg;
import com.umeng.analytics.MobclickAgent;

public class AppAct extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate, so getInstance returns null before then.
     */
    public AppAct appAct;
    private boolean mRemove = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        super.onCreate(savedInstanceState);
        appAct = this;
        Global.init(this);
        ActivityManagerUtil.addActivity(this);
        Lg.e("-------当前执行类-------" + getClass() + "");
        /**
         * 等待对话框初始化
         */
        pDialog = new SweetAlertDialog(getInstance(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setCancelable(true);

    }

    public Activity getInstance() {
        return appAct;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }


    /**
     * 查找控件并绑定Click
     */
    public void setOnClickListener(int... ids) {
        // A null array is skipped. Each id must match a view in the current layout, so call this
        // after setContentView.
        if (ids != null) {
            for (int id : ids) {
                bindView(id).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 等待对话框
     */
    SweetAlertDialog pDialog;
    public void showDialog(final String text) {
        // Runs on the UI thread, so background callbacks can call it, and it is skipped while the
        // activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pDialog != null&&!AppAct.this.isFinishing()) pDialog.setTitleText(text).show();
            }
        });
    }

    public void dismissDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses only when the dialog is showing.
                if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
            }
        });
    }


    public <VT extends View> VT bindView(@IdRes int viewId) {
        // The cast is unchecked, so the caller's target type decides VT, and a mismatch throws
        // ClassCastException where the result is assigned.
        return (VT) this.findViewById(viewId);
    }

    public final void forward(Class<?> clazz) {
        forward(clazz, -1, null);
    }

    public final void forward(Class<?> clazz, Bundle bundle) {
        forward(clazz, -1, bundle);
    }

    /**
     * For example, forward(X) becomes forward(X, null, -1, -1): no extras and no flags are added,
     * and startActivity is used.
     */
    public final void forward(Class<?> clazz, int request, Bundle bundle) {
        forward(clazz, bundle, request, -1);
    }

    public final void forward(Class<?> clazz, Bundle bundle, int flags) {
        forward(clazz, bundle, -1, flags);
    }

    public final void forward(Class<?> clazz, Bundle bundle, int request, int flags) {
        // A null class starts nothing.
        if (clazz != null) {
            Intent intent = new Intent(this, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (flags != -1) {
                intent.addFlags(flags);
            }
            if (request != -1) {
                startActivityForResult(intent, request);
            } else {
                startActivity(intent);
            }
        }
    }

    public void finish(boolean remove) {
        // After finish(false), mRemove stays false, so a later finish() also leaves the activity
        // in the manager list.
        mRemove = remove;
        finish();
    }

    @Override
    public void finish() {
        if (mRemove) {
            ActivityManagerUtil.removeActivity(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
