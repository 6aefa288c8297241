/*
 * Second step of a password reset: it takes the mobile number and verification code from the
 * launching Intent's extras, reads a new password twice, and sends all three through
 * UserController.findPassword with this activity as receiver. onModifyPwd closes the progress
 * dialog; on a zero result code it shows success, closes any open PasswordRetrieve1Activity
 * through Global and finishes. If no extras were passed, mobile and vcode stay null.
 */
package com.talnolin.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.UserController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.T;
import com.talnolin.vo.apis.UserData;

public class PasswordRetrieve2Activity extends BaseActivity {

    private ImageView returnImg;
    private TextView finishText;
    private EditText newPwdEdit, confirmPwdEdit;

    private String mobile;
    private String vcode;

    /**
     * Extras are read before initView so mobile and vcode are set before any click can submit.
     * initListener must follow initView because it uses the views initView finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pet_password_retrieve2);
        final Intent intent = getIntent();
        Bundle data = intent.getExtras();
        if (data != null) {
            vcode = data.getString("vcode");
            mobile = data.getString("mobile");
        }
        initView();
        initListener();
    }

    private void initView() {
        returnImg = (ImageView) findViewById(R.id.arrow_left_ico);
        finishText = (TextView) findViewById(R.id.finish_text);
        newPwdEdit = (EditText) findViewById(R.id.new_password_edit);
        confirmPwdEdit = (EditText) findViewById(R.id.confirm_password_edit);
    }

    private void initListener() {
        returnImg.setOnClickListener(onClickListener);
        finishText.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.arrow_left_ico:
                    finish();
                    break;
                case R.id.finish_text:
                    String newPwd;
                    // A null Editable is treated as an empty string, so the isEmpty and equals
                    // checks below never see null.
                    if (newPwdEdit.getText() == null) {
                        newPwd = "";
                    } else {
                        newPwd = newPwdEdit.getText().toString();
                    }
                    String confirmPwd;
                    if (confirmPwdEdit.getText() == null) {
                        confirmPwd = "";
                    } else {
                        confirmPwd = confirmPwdEdit.getText().toString();
                    }
                    // Submission needs a non-empty new password equal to the confirmation. For
                    // example, "abc" and "abd" take the first branch and nothing is sent.
                    if (TextUtils.isEmpty(newPwd) || !newPwd.equals(confirmPwd)) {
                        T.show("密码不能为空");
                    } else {
                        // The dialog stays up until onModifyPwd dismisses it.
                        showDialog("正在提交....");
                        UserController.findPassword(mobile, vcode, newPwd, PasswordRetrieve2Activity.this);

                    }
                    break;
            }
        }
    };

    @Override
    protected boolean requriedLogin() {
        return false;
    }

    public void onModifyPwd(APIEvent event) {
        dismissDialog();
        APIData<UserData> data = event.getData();
        // Any nonzero code only shows the failure toast and leaves the screen open, so the user
        // can edit and submit again.
        if (data.getCode() == 0) {
            T.show("修改密码成功");
            Global.close(PasswordRetrieve1Activity.class);
            finish();
        } else {
            T.show("修改密码失败");
        }
    }
}
