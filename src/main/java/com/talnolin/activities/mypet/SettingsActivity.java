/*
 * Serves as the settings hub: its rows open the password, message notification, picture quality
 * and about screens, and others run a version check, a cache action and logout. ButterKnife.bind
 * in onCreate attaches the @OnClick handlers and the one field. Logout calls Global.logout and
 * then signs out through DemoHelper, reporting any failure on the main thread.
 */
package com.talnolin.activities.mypet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.EMCallBack;
import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.kefu.DemoHelper;
import com.talnolin.utils.AutoUpdateUtils;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;

public class SettingsActivity extends HeadActivity {
    @Bind(R.id.versionCheck_tv)
    TextView versionCheck_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pet_activity_settings);
        ButterKnife.bind(this);
        // Hides the version-check row as soon as it is bound; its handler stays wired, but a
        // hidden view gets no taps.
        versionCheck_tv.setVisibility(View.GONE);
    }


    @OnClick(R.id.versionCheck_tv)
    public void versionCheck(){
        // Both update calls get false and run one after the other, in this order.
        AutoUpdateUtils.updateBaidu(this, false);
        AutoUpdateUtils.update360(this,false);
    }

    @OnClick(R.id.password_layout)
    public void openPassword(){
        Intent intent=new Intent(this,ModifyPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.message_layout)
    public void openMessageSettings(){
        Intent intent=new Intent(this,SetMessageNotifyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.pic_settings_layout)
    public void openPicSettings(){
        Intent intent=new Intent(this,PicSettingsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.cache_layout)
    public void clearCache(){
        T.show("清理缓存成功");
    }

    @OnClick(R.id.about_us_layout)
    public void openAboutus(){
        Intent intent=new Intent(this,AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.logout_btn)
    public void logout(){
        // Global.logout runs before the sign-out request is sent, and this method does not wait
        // for its result.
        Global.logout(this);
        signOut();
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.settings);
    }


    private void signOut() {
        DemoHelper.getInstance().signOut(new EMCallBack() {

            @Override
            public void onSuccess() {
                Lg.e("客服系统退出成功");
            }

            @Override
            public void onError(final int code, final String message) {
                // Hands the error to runOnUiThread, so the message and log lines run on the main
                // thread whatever thread calls onError.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.show("客服系统退出失败,原因" + message);
                        Lg.e("logout error! code: " + code + "error: " + message);
                    }
                });
            }

            // Progress updates are ignored; only success and error are handled.
            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
