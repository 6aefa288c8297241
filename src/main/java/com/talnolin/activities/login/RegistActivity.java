/*
 * Registers a new account or binds a mobile number to the logged-in account, chosen by the
 * IS_REGISTER extra, and offers third-party sign-in in register mode. A verification code is
 * requested through CompleteAuthCodeAutoUtils, which calls back sendAuthCode, and onVCode keeps
 * the code from the response in authCode so onClick can compare against it before submitting.
 * Registration goes through UserController.register to onRegister, and binding goes through
 * EasyAPI to onBindResult. Platform sign-in runs from the callback to loginByPlatform and onLogin,
 * which can fall back to registerByPlatform. A successful login or registration ends in
 * processData, which records the user and opens IndexActivity.
 */
package com.talnolin.activities.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.IndexActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.base.user.openplatform.IPlatformCallback;
import com.talnolin.base.user.openplatform.PlatformManager;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.controllers.UserController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.CompleteAuthCodeAutoUtils;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MobileUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.User;
import com.talnolin.vo.VCode;
import com.talnolin.vo.apis.UserData;

public class RegistActivity extends HeadActivity implements View.OnClickListener, CompleteAuthCodeAutoUtils.OnSendAuthCode {
    /**
     * Intent extra keys read in onCreate; PHONE_NUM prefills the mobile field.
     */
    public static final String FROM_MY_PET = "from_my_pet";
    public static final String PHONE_NUM = "phoneNum";
    public static final String IS_REGISTER = "is_register";
    /**
     * Holds the code returned in onVCode and stays null until a send succeeds, so any typed code
     * fails the comparison in onClick until then.
     */
    String authCode;
    boolean is_from_my_pet, is_register;
    String mobile;
    @Bind(R.id.register_btn)
    Button register_btn;
    @Bind(R.id.send_vcode_btn)
    Button send_vcode_btn;
    @Bind(R.id.mobile_edit)
    EditText mobile_edit;
    @Bind(R.id.identify_code_edit)
    EditText identify_code_edit;
    @Bind(R.id.nickname_edit)
    EditText nickname_edit;
    @Bind(R.id.password_edit)
    EditText password_edit;
    @Bind(R.id.invite_code_et)
    EditText invite_code_et;
    @Bind(R.id.nickname_parent_layout)
    View nickname_parent_layout;
    @Bind(R.id.pwd_layout)
    View pwd_layout;
    @Bind(R.id.third_login_layout)
    View third_login_layout;
    private PlatformManager mPlatformManager;
    /**
     * Set in onComplete together with nickName, mOtheruid and profile_image_url. processException
     * reads it to decide whether a failed login may fall back to platform registration.
     */
    private PlatformType mLoginType;
    private String nickName;
    private String phoneModel;
    private String imei;
    private String password = "1234";
    private String mOtheruid;
    private String profile_image_url;
    /**
     * onComplete pulls openid, accesstoken, nickname and icon from the platform's Bundle and keeps
     * all but the token for a possible registerByPlatform call, then starts loginByPlatform. Any
     * exception while reading is only logged, after the dialog has already been dismissed.
     */
    private IPlatformCallback mPlatformCallback = new IPlatformCallback() {
        @Override
        public void onComplete(PlatformType platform, Bundle data) {
            dismissDialog();
            try {
                mOtheruid = data.getString("openid");
                String accesstoken = data.getString("accesstoken");
                nickName = data.getString("nickname");
                profile_image_url = data.getString("icon");
                mLoginType = platform;

                Lg.e("-----uid---:" + mOtheruid +
                        "--nickName---" + nickName +
                        "--头像--" + profile_image_url);

                showDialog("正在登录...");
                UserController.loginByPlatform(platform, accesstoken, mOtheruid, RegistActivity.this);
            } catch (Exception e) {
                Lg.e("------第三方登录异常----" + e.getMessage());
            }
        }

        @Override
        public void onError(PlatformType platform) {
            dismissDialog();
            // Both error and cancel dismiss the dialog shown before mPlatformManager.login.
            T.show(R.string.third_loginerror);
        }

        @Override
        public void onCancel(PlatformType platform) {
            dismissDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneModel = MobileUtils.getPhoneModel();
        imei = MobileUtils.getIMEI();
        mPlatformManager = Global.getPlatform();
        // Registered here and removed in onDestroy, so the shared manager stops holding this
        // activity's callback once the screen is gone.
        mPlatformManager.addLoginCallback(mPlatformCallback);
        is_from_my_pet = getIntent().getBooleanExtra(FROM_MY_PET, false);
        is_register = getIntent().getBooleanExtra(IS_REGISTER, false);
        setContentView(R.layout.pet_regist);
        // Binding must follow setContentView so the @Bind views exist; before this line those
        // fields are null.
        ButterKnife.bind(this);
        Lg.e("----传过来的手机号---" + getIntent().getStringExtra(PHONE_NUM));
        mobile_edit.setText(getIntent().getStringExtra(PHONE_NUM));
        // In bind mode the nickname, password and third-party sections are hidden, so the form
        // needs only the mobile number and code.
        if (is_register) {
            register_btn.setText("注册");
        } else {
            nickname_parent_layout.setVisibility(View.GONE);
            third_login_layout.setVisibility(View.GONE);
            pwd_layout.setVisibility(View.GONE);
            register_btn.setText("确定");
        }
        // Wires the mobile field, send button and code field to the code helper, with this as the
        // OnSendAuthCode receiver.
        CompleteAuthCodeAutoUtils.getAuthCode(this, null, mobile_edit, send_vcode_btn, identify_code_edit, this);
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlatformManager.removeLoginCallback(mPlatformCallback);
    }

    private void initListener() {
        setOnClickListener(R.id.wechar_btn, R.id.qq_btn, R.id.sina_btn, R.id.register_btn, R.id.legacy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn:
                // Checks run in the order mobile, code, nickname, password, so only the first
                // missing field is reported. Nickname and password are required only in register
                // mode.
                mobile = mobile_edit.getText().toString().trim();
                String vCode = identify_code_edit.getText().toString().trim();
                String password = password_edit.getText().toString().trim();
                String nickname = nickname_edit.getText().toString().trim();
                String invite_code = invite_code_et.getText().toString();
                if (!TextUtils.isEmpty(mobile)) {
                    if (!TextUtils.isEmpty(vCode)) {
                        if (!is_register || !TextUtils.isEmpty(nickname)) {
                            if (!is_register || !TextUtils.isEmpty(password)) {
                                // The typed code must equal authCode from onVCode. For example,
                                // typing 1234 when the response carried 5678 shows the wrong-code
                                // toast and sends nothing.
                                if (TextUtils.isEmpty(vCode) || vCode.equals(authCode)) {
                                    showDialog(is_register ? "正在注册用户...." : "手机号绑定中...");
                                    if (is_register) {
                                        UserController.register(invite_code, mobile, vCode, nickname, password, phoneModel, imei, this);
                                    } else {
                                        // Bind mode sends the access token, mobile, code and
                                        // invite code through EasyAPI, with this as receiver.
                                        EasyAPI.getInstance().execute("http://203.0.113.10/bindingmobile?token,mobile,code,@invitecode", this, Global.getAccessToken(), mobile, vCode, invite_code);
                                    }
                                } else {
                                    T.show("验证码不对,请重新输入");
                                }
                            } else {
                                T.show("密码不能为空");
                            }
                        } else {
                            T.show("昵称不能为空");
                        }
                    } else {
                        T.show("验证码不能为空");
                    }
                } else {
                    T.show("请检查您输入的手机号是否正确");
                }
                break;
            case R.id.legacy:
                forward(LegacyActivity.class);
                break;
            case R.id.wechar_btn:// 微信登陆
                // WEIXIN login starts only when haveWeixin finds the package installed; WEIBO and
                // QQ start without such a check.
                if (haveWeixin()) {
                    showDialog("正在登录...");
                    mPlatformManager.login(PlatformType.WEIXIN, this);
                } else {
                    T.show(R.string.login_weixin);
                }
                break;
            case R.id.sina_btn:
                showDialog("正在登录...");
                mPlatformManager.login(PlatformType.WEIBO, this);
                break;
            case R.id.qq_btn:
                showDialog("正在登录...");
                mPlatformManager.login(PlatformType.QQ, this);
                break;
            case R.id.arrow_left_ico:
                finish();
                break;
        }
    }

    /**
     * Code 0 means the number was bound: the mobile read in onClick is saved through Global and
     * RESULT_OK is returned to the caller. Otherwise the response's msg is shown and the screen
     * stays open.
     */
    public void onBindResult(APIEvent event) {
        dismissDialog();
        APIData data = event.getData();
        if (data.code == 0) {
            T.show("手机号绑定成功");
            Global.saveBundleMobile(mobile);
            setResult(RESULT_OK, new Intent());
            finish();
            Lg.e("-----onBindResult----"+data.toString());
        } else {
            T.show(data.msg);
        }
    }

    @Override
    public void sendAuthCode() {
        // Requests a code of type "reg" for the untrimmed mobile text in both register and bind
        // modes.
        mobile = mobile_edit.getText().toString();
        UserController.getVCode(mobile, "reg", this);
    }

    public void onVCode(APIEvent event) {
        APIData<VCode> data = event.getData();
        int code = data.getCode();
        // On failure, a one-off OnSendResult handed to the helper cancels the countdown and makes
        // the send button clickable again with resend text.
        if (code != 0) {
            T.show(data.getMsg());
            Lg.e("----code != 0----" + data.getMsg().toString());
            CompleteAuthCodeAutoUtils.setOnSendResult(new CompleteAuthCodeAutoUtils.OnSendResult() {
                @Override
                public void onSendResult(CompleteAuthCodeAutoUtils.TimeCount timeCount, TextView send_vcode_btn) {
                    timeCount.cancel();
                    send_vcode_btn.setText("重新发送");
                    send_vcode_btn.setClickable(true);
                }
            });
        } else {
            // On success, the code itself is taken from the response and kept for the comparison
            // in onClick.
            authCode = data.getData().getCode().code;
            T.show("验证码已发送,请注意查收");
        }
    }

    @Override
    protected String getTitleText() {
        return is_register ? "注册" : "绑定手机号";
    }

    @Override
    protected boolean requriedLogin() {
        return false;
    }

    /**
     * Code 0 goes straight to processData; anything else goes to processException.
     */
    public void onLogin(APIEvent event) {
        Lg.e("-----onLogin---");
        dismissDialog();
        APIData data = event.getData();
        if (data.getCode() == 0) {
            processData(data);
        } else {
            processException(data);
        }
    }

    private void processException(APIData data) {
        Lg.e("processException----:" + data);
        // Only code -1 with mLoginType set to one of the four listed platforms starts
        // registerByPlatform, using the values saved in onComplete and an empty string argument.
        // Every other case only shows the message.
        if (data.getCode() == -1) {
            if (PlatformType.QQ == mLoginType || PlatformType.DOUBAN == mLoginType || PlatformType.WEIBO == mLoginType || PlatformType.WEIXIN == mLoginType) {
                showDialog("请稍后...");
                UserController.registerByPlatform(mLoginType, nickName, "", mOtheruid, profile_image_url, phoneModel, imei, this);
            } else {
                T.show(data.getMsg());
            }
        } else {
            T.show(data.getMsg());
        }
    }

    public void onRegister(APIEvent event) {
        dismissDialog();
        APIData<UserData> data = event.getData();
        if (data.getCode() != 0) {
            processError(data);
        } else {
            processData(data);
        }
    }

    /**
     * Used for both login and register responses. A null payload only shows the message; otherwise
     * the user is passed to Global.onUserLogin, Global.closeAll and Global.loginIM run, and
     * IndexActivity is started from the application context before this screen finishes.
     */
    private void processData(APIData<UserData> data) {
        UserData userData = data.getData();
        if (userData == null) {
            T.show(data.getMsg());
            Lg.getMethodInfo("");
        } else {
            User user = userData.getUser();
            Lg.getMethodInfo(user.toString());
            Global.onUserLogin(user);
            Lg.e("---user-----" + user.toString());
            Class<IndexActivity> clazz = IndexActivity.class;
            Global.closeAll(this);
            Global.loginIM();
            Intent intent = new Intent(getApplicationContext(), clazz);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The message is treated as a field name. The two listed codes map it to a field-specific
     * string resource and fall back to R.string.other for unknown names. Other codes show the
     * message itself unless it is empty. For example, code 33554433 with msg "password" shows
     * incorrect_password.
     */
    private void processError(APIData data) {
        String fieldname = data.getMsg();
        Log.e(" fieldname:::", " fieldname::" + data.getCode());
        switch (data.getCode()) {
            case 1048580:
                if ("mobile".equals(fieldname)) {
                    T.show(R.string.empty_mobile);
                } else if ("password".equals(fieldname)) {
                    T.show(R.string.empty_password);
                } else if ("vcode".equals(fieldname)) {
                    T.show(R.string.empty_vcode);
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

    // 判断是否安装了微信
    private boolean haveWeixin() {
        // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
        // installed false.
        boolean installed = false;
        try {
            getPackageManager().getPackageInfo("com.tencent.mm", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }
}
