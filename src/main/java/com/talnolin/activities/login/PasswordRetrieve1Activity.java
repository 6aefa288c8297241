/*
 * First step of password recovery: the user enters a mobile number, asks for a code and types it
 * in before moving on. CompleteAuthCodeAutoUtils is given the inputs and the button and calls back
 * sendAuthCode, which requests a "forgetpwd" code from UserController. onVCode then stores the
 * code sent back by the server in authCode. The next text checks the number, checks that a code
 * was typed and that it equals authCode, and only then starts PasswordRetrieve2Activity with the
 * mobile and code as extras.
 */
package com.talnolin.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.activities.BaseActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.UserController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.CompleteAuthCodeAutoUtils;
import com.talnolin.utils.StringUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.VCode;

/**
 * 忘记密码--第一步
 */
public class PasswordRetrieve1Activity extends BaseActivity implements CompleteAuthCodeAutoUtils.OnSendAuthCode {


	@Bind(R.id.skip_text)
	TextView skip_text;
	@Bind(R.id.cancel_text)
	TextView cancel_text;
	@Bind(R.id.mobile_edit)
	EditText mobile_edit;
	@Bind(R.id.vcode_edit)
	EditText vcode_edit;
	@Bind(R.id.send_vcode_btn)
	Button send_vcode_btn;

	/**
	 * Set only by a successful onVCode; while it is null, any typed code fails the equality check
	 * below.
	 */
	String authCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pet_password_retrieve1);
		ButterKnife.bind(this);

		skip_text.setOnClickListener(onClickListener);
		cancel_text.setOnClickListener(onClickListener);

		CompleteAuthCodeAutoUtils.getAuthCode(this, null, mobile_edit, send_vcode_btn, vcode_edit, this);

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Both inputs are read on every click, including cancel, which ignores them.
			String mobile = mobile_edit.getText().toString().trim();
			String vcode = vcode_edit.getText().toString().trim();
			switch (v.getId()) {
				case R.id.cancel_text:
					finish();
					break;
				case R.id.skip_text:
					if (!StringUtils.isPhoneNumberValid(mobile)) {
						T.show("请检查您输入的手机号是否正确");
						return;
					}
					if (TextUtils.isEmpty(vcode)) {
						T.show("验证码不能为空");
						return;
					}
					// Reached only with a non-empty code, which must match the last code from
					// onVCode exactly.
					if (!TextUtils.isEmpty(vcode) && !vcode.equals(authCode)) {
						T.show("验证码不对,请重新输入");
						return;
					}
					Intent passwordIntent = new Intent(PasswordRetrieve1Activity.this, PasswordRetrieve2Activity.class);
					Bundle data = new Bundle();
					data.putString("vcode", vcode);
					data.putString("mobile", mobile);
					passwordIntent.putExtras(data);
					startActivity(passwordIntent);
					break;

				default:
					break;
			}

		}
	};

	@Override
	public void sendAuthCode() {
		String mobile = mobile_edit.getText().toString().trim();
		vcode_edit.getText().toString().trim();
		String operate = "forgetpwd";

		UserController.getVCode(mobile, operate, this);
	}

	public void onVCode(APIEvent event) {

		// A nonzero code shows the server message and leaves any earlier authCode in place.
		APIData<VCode> data = event.getData();
		int code = data.getCode();

		if (code != 0) {
			T.show(data.getMsg());
		} else {
			authCode = data.data.getCode().code;
			T.show("验证码已发送,请注意查收");
		}
	}

	@Override
	protected boolean requriedLogin() {
		return false;
	}

}
