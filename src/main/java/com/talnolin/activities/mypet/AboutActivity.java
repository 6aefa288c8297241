/*
 * About screen that shows the app_name string and the installed package's versionName, with a row
 * that opens ConcactActivity.
 */
package com.talnolin.activities.mypet;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.utils.Lg;

/**
 * 关于：应用名称和版本号，及进入意见反馈（ConcactActivity）的一行。
 */
public class AboutActivity extends BaseActivityLB {

    @Override
    protected Object setTitle() {
        return "关于我们";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_about;
    }

    @Override
    public void initView() {
        TextView nameTv = (TextView) findViewById(R.id.about_app_name_tv);
        TextView versionTv = (TextView) findViewById(R.id.about_version_tv);
        nameTv.setText(getString(R.string.app_name));
        try {
            // Reads this app's own package info with no flags and shows its versionName after the
            // 版本号: V prefix.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionTv.setText("版本号: V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, only a log line is written and the version view keeps its
            // layout text.
            Lg.e("----获取版本号失败----" + e.getMessage());
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.about_feedback_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click forwards to ConcactActivity without checking the view id; about_feedback_tv is
        // the only view this class registers.
        forward(ConcactActivity.class);
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
    }
}
