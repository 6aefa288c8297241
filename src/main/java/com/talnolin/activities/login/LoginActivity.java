/*
 * Signs a user in with a mobile number and password, or through a third-party platform, and on
 * success opens IndexActivity. A password login clears mLoginType and mOtheruid and calls
 * UserController.login. A platform login goes through PlatformManager, whose callback stores the
 * openid, nickname and icon before calling UserController.loginByPlatform. Both results reach
 * onLogin: code 0 leads through processData to onLoginSuccess, and code -1 on a platform login
 * starts registerByPlatform, whose result returns through onRegister. mLoginType tells every later
 * step which path is running.
 */
package com.talnolin.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.activities.IndexActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.user.openplatform.IPlatformCallback;
import com.talnolin.base.user.openplatform.PlatformManager;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.controllers.UserController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.LocationUtils;
import com.talnolin.utils.MobileUtils;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.User;
import com.talnolin.vo.apis.UserData;

import java.io.File;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.password_edit)
	EditText passwordEdit;
	@Bind(R.id.mobile_num_edit)
	EditText mobileNumEdit;
	@Bind(R.id.delAccount_iv)
	ImageView delAccount_iv;
	@Bind(R.id.delPassword_iv)
	ImageView delPassword_iv;

	/**
	 * Request code checked in onActivityResult; a RESULT_OK result for it closes this screen.
	 */
	private static final int REG = 1;
	private String password, mobieNum;
	/**
	 * Null for a password login and set to the platform for a third-party one; processData,
	 * onLoginSuccess, processException and onResume all branch on it.
	 */
	private PlatformType mLoginType;
	private String mOtheruid;
	private String imei;
	private String phoneModel;
	private PlatformManager mPlatformManager;
	/**
	 * Kept from the platform callback so that processException can register the account with the
	 * same nickname and avatar.
	 */
	private String nickName, profile_image_url;



	/**
	 * Added to the shared platform manager in onCreate and removed in onDestroy, so it only gets
	 * results while this activity exists.
	 */
	private IPlatformCallback mPlatformCallback = new IPlatformCallback() {


		@Override
		public void onComplete(PlatformType type, Bundle datas) {
			// Bundle.getString returns null for a missing key, so any of these four values can be
			// null.
			mOtheruid = datas.getString("openid");
			String accesstoken = datas.getString("accesstoken");
			nickName = datas.getString("nickname");
			profile_image_url = datas.getString("icon");
			mLoginType = type;
			showDialog("正在登录...");
			Lg.e("-----uid---:"+mOtheruid+"--nickName---"+nickName+"--头像--"+profile_image_url);
			// The server's answer to this call comes back through onLogin.
			UserController.loginByPlatform(type, accesstoken, mOtheruid, LoginActivity.this);
		}

		@Override
		public void onError(PlatformType type) {
			// Closes the dialog that onClick opened when the platform button was pressed.
			dismissDialog();
			T.show(R.string.third_loginerror);
		}

		@Override
		public void onCancel(PlatformType type) {
			dismissDialog();
		}
	};

	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobileUtils.getInfo();

		SPUtils.remove(this, "pet_food_brand_cat");
		SPUtils.remove(this, "pet_food_brand_dog");
		SPUtils.remove(this, "pet_variety_cat");
		SPUtils.remove(this, "pet_variety_dog");

		//第三方登录
		mPlatformManager = Global.getPlatform();
		// Registered before the layout is set, because platform results can arrive through
		// onActivityResult.
		mPlatformManager.addLoginCallback(mPlatformCallback);

		setContentView(R.layout.pet_login);
		ButterKnife.bind(this);

		//输入框预设
		Lg.e("---用户名---"+Global.getUserMobile());

		// setSelection puts the cursor after the prefilled text; length() is called directly, so
		// both stored values must be non-null.
		mobileNumEdit.setText(Global.getUserMobile());
		mobileNumEdit.setSelection(Global.getUserMobile().length());
		passwordEdit.setText(Global.getUserPassword());
		passwordEdit.setSelection(Global.getUserPassword().length());


		delAccount_iv = (ImageView) findViewById(R.id.delAccount_iv);
		delPassword_iv = (ImageView) findViewById(R.id.delPassword_iv);

		setLisenter();

	}


	private void setLisenter() {
		// Each id listed here has its own case in onClick; the two clear icons are wired
		// separately below.
		setOnClickListener(R.id.login_btn, R.id.register_btn,
				R.id.password_retrieve_text, R.id.layout_root,R.id.wechar_btn,
				R.id.qq_btn, R.id.sina_btn, R.id.douban_btn);
		delAccount_iv.setOnClickListener(this);
		delPassword_iv.setOnClickListener(this);

		passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				boolean handled = false;
				// The keyboard's done action in the password field runs the same login as the
				// button; any other action returns false so the default handling goes on.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					login();
					handled = true;
				}
				return handled;
			}
		});

		// Each clear icon is visible only while its own field has focus.
		passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 这里的hasFocus为焦点状态 ，true为得到焦点，false为失去焦点
				if (hasFocus) {
					delPassword_iv.setVisibility(View.VISIBLE);

				} else {
					delPassword_iv.setVisibility(View.GONE);
				}
			}
		});
		mobileNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					delAccount_iv.setVisibility(View.VISIBLE);
				} else {
					delAccount_iv.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 注册
			case R.id.register_btn:
				Intent intent = new Intent(this, RegistActivity.class);
				intent.putExtra("is_register", true);
				startActivity(intent);

				break;
			// 隐藏键盘
			case R.id.layout_root:
				hideKeyboard();
				break;
			// 清空输入栏
			case R.id.delAccount_iv:
				mobileNumEdit.setText("");
				break;
			case R.id.delPassword_iv:
				passwordEdit.setText("");
				break;
			// 登录
			case R.id.login_btn:
				login();
				break;
			// 找回密码
			case R.id.password_retrieve_text:
				Intent passwordIntent = new Intent(this, PasswordRetrieve1Activity.class);
				startActivity(passwordIntent);
				break;
			// 微信
			case R.id.wechar_btn:
				// The platform login starts only when haveWeixin finds the package; otherwise a
				// message is shown and no dialog opens.
				if(haveWeixin()) {
					showDialog("正在登录...");
					mPlatformManager.login(PlatformType.WEIXIN, this);
				}else{
					T.show(R.string.login_weixin);
				}
				break;
			// 微博
			case R.id.sina_btn:

				showDialog("正在登录...");
				mPlatformManager.login(PlatformType.WEIBO, this);

				break;
			// QQ
			case R.id.qq_btn:

				showDialog("正在登录...");
				mPlatformManager.login(PlatformType.QQ, this);



				break;
			// 豆瓣
			case R.id.douban_btn:

				showDialog("正在登录...");
				mPlatformManager.login(PlatformType.DOUBAN, this);
				break;

			default:
				break;
		}
	}

	private void login() {
		// Clears the flag that onResume checks before showing the login dialog again.
		SPUtils.put("isOtherLogin",false);

		password = passwordEdit.getText().toString().trim();
		mobieNum = mobileNumEdit.getText().toString().trim();
		// Inputs are trimmed, so a field holding only spaces counts as empty; the number is
		// checked before the password, so at most one message shows.
		if (TextUtils.isEmpty(mobieNum)) {
			T.show("请您输入账号");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			T.show("请您输入密码");
			return;
		}

		// Clearing the platform fields marks this attempt as a password login for processData,
		// onLoginSuccess and processException.
		mLoginType = null;
		mOtheruid = null;
		showDialog("正在登录...");
		UserController.login(mobieNum, password, LoginActivity.this);
	}


	public void onLogin(APIEvent event) {
		Lg.e("onLogin");
		dismissDialog();
		APIData data = event.getData();
		// Code 0 goes to processData; any other code goes to processException.
		if (data.getCode() == 0) {
			processData(data);
		} else {
			processException(data);
		}

	}

	private void processData(APIData<UserData> data) {
		Lg.e("processData:" + data);
		int code = data.getCode();
		if (code == 0) {
			// Any Throwable from reading the user data is caught, so a bad response shows a
			// generic message and the screen stays open.
			try {
				UserData userData = data.getData();
				onLoginSuccess(userData);
			}catch (Throwable ex){
				ex.printStackTrace();
				Lg.e("-----登录异常 ------"+ex.getMessage());
				T.show("其他错误");
			}

		} else {
			T.show(data.getMsg());
			// For a platform login, a failed result also opens RegistActivity with the platform
			// name, the platform uid and the typed number.
			if(mLoginType!=null){//跳转到注册
				Intent intent = new Intent(getApplicationContext(), RegistActivity.class);
				intent.putExtra("logintype", mLoginType.name());
				intent.putExtra("otheruid", mOtheruid);
				intent.putExtra("phoneNum", mobieNum);
				startActivity(intent);
			}
		}
	}

	private void onLoginSuccess(UserData userData) {
		Lg.e("登录成功------:"+userData.toString());
		User user = userData.getUser();
		// model
		Global.onUserLogin(user);
		// Only a password login saves the mobile and password that onCreate uses to prefill the
		// fields next time.
		if(mLoginType==null) {
			//保存账号密码
			Global.saveMobile(user.getMobile());
			Global.savePassword(password);
		}
		//view
		Class<IndexActivity> clazz = IndexActivity.class;
		Global.loginIM();//登录IM
		Intent intent = new Intent(getApplicationContext(), clazz);
		startActivity(intent);
		// finish removes the login screen, so Back from IndexActivity does not return here.
		finish();
	}

	public void onRegister(APIEvent event) {
		Lg.e("onRegister:");
		dismissDialog();
		// Success reuses processData, so a newly registered platform account is logged in right
		// away; a failure with an empty message shows the generic string.
		APIData<UserData> data = event.getData();
		if (data.getCode() == 0) {
			processData(data);
		} else {
			T.show(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.other) : data.getMsg());
		}
	}


	private void processException(APIData data) {
		Lg.e("processException:" + data);
		// A -1 code after any of the four platform logins starts registration with the stored
		// profile, an empty fourth argument, the phone model and the IMEI; after a password login
		// it just shows the server message.
		if (data.getCode() == -1) {
			if(PlatformType.QQ==mLoginType || PlatformType.DOUBAN==mLoginType ||
					PlatformType.WEIBO==mLoginType || PlatformType.WEIXIN==mLoginType) {
				showDialog("正在注册");
				phoneModel = MobileUtils.getPhoneModel();
				//登录失败 则注册
				imei=MobileUtils.getIMEI();
				UserController.registerByPlatform(mLoginType,nickName,"",mOtheruid,profile_image_url,phoneModel,imei, this);
			}else{
				T.show(data.getMsg());
			}
		} else {
			// For other codes the message names the bad field: "mobile" or "password" picks a
			// specific string for the two known codes and anything else falls back to the generic
			// string; the default case shows the message itself unless it is empty.
			String fieldname = data.getMsg();
			switch (data.getCode()) {
				case 1048580:
					if ("mobile".equals(fieldname)) {
						T.show(R.string.empty_mobile);
					} else if ("password".equals(fieldname)) {
						T.show(R.string.empty_password);
					} else {
						T.show(R.string.other);
					}
					break;
				case 33554433:
					if ("mobile".equals(fieldname)) {
						T.show(R.string.incorrect_mobile);
					} else if ("password".equals(fieldname)) {
						T.show(R.string.incorrect_password);
					} else {
						T.show(R.string.other);
					}
					break;
				default:
					if (TextUtils.isEmpty(fieldname)) {
						T.show(R.string.other);
					} else {
						T.show(fieldname);
					}
					break;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// Every activity result goes to the platform manager first so its login flow can
			// finish; if that throws, a failure toast shows and the REG check still runs.
			mPlatformManager.authorizeResult(requestCode, resultCode, data);
		} catch (Exception e) {
			T.show("获取认证失败");
			e.printStackTrace();
		}

		//注册
		if (requestCode == REG && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	@Override
	protected boolean requriedLogin() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		Lg.e("--onResume-----");
		// Shows the dialog again on return to this screen while a platform login is in progress;
		// the cast unboxes the stored value, so it must be a Boolean.
		if((boolean)SPUtils.get("isOtherLogin",false) && mLoginType!=null){
			showDialog("正在登录");
			Lg.e("--第三方正在登录-----");
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		LocationUtils.destroyLocation();
		// Removing the callback stops the shared manager from calling into this destroyed
		// activity.
		mPlatformManager.removeLoginCallback(mPlatformCallback);
	}
	/**
	 * @return 检测是否安装微信
	 */
	private boolean haveWeixin() {
		PackageManager manager = getPackageManager();
		boolean need = false;
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed, which
			// leaves need false.
			manager.getPackageInfo("com.tencent.mm", 0);
			need = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return need;
	}

}
