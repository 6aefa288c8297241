/*
 * Lets the user change the account password. The header's right button checks the three inputs
 * and, when they pass, sends the old and new password through UserController.editProfile with this
 * activity as the callback target. The reply arrives in onModifyPWD, which closes the progress
 * dialog, finishes the screen on code 0 and otherwise leaves it open.
 */
package com.talnolin.activities.mypet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.controllers.UserController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.T;

public class ModifyPasswordActivity extends HeadActivity {

    @Bind(R.id.new_password_edit)
    EditText newPwdEdit;
    @Bind(R.id.confirm_password_edit)
    EditText confirmPwdEdit;
    @Bind(R.id.init_password_edit)
    EditText initPwdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pet_modify_password);
        // Must follow setContentView so ButterKnife can find the three password fields in the
        // inflated layout, and onRight reads those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.modify_password);
    }

    @Override
    protected int getRightId() {
        return R.layout.mypet_profile_headright;
    }

    @Override
    protected void onRight(View right) {
        String newPwd = newPwdEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();
        String oldPwd = initPwdEdit.getText().toString();
        // The checks run in order and stop at the first failure: empty old password, then empty
        // new password, then a mismatch. An empty confirm with a non-empty new password falls into
        // the mismatch case.
        if (TextUtils.isEmpty(oldPwd)) {
            T.show("请输入原始密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            T.show("请输入新密码");
        } else if (!newPwd.equals(confirmPwd)) {
            T.show("两次密码输入不一致");
        } else {
            showDialog("正在修改...");
            // The first argument is passed as null, and onModifyPWD dismisses the dialog shown
            // just before this call.
            UserController.editProfile(null, oldPwd, newPwd, Global.getAccessToken(), this);
        }
    }

    public void onModifyPWD(APIEvent event) {
        dismissDialog();
        int code = event.getData().getCode();
        if (code == 0) {
            T.show("修改密码成功");
            finish();
        } else {
            T.show("修改密码失败");
        }
    }
}
