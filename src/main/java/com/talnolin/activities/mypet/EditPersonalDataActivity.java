/*
 * Profile editing screen. onCreate fills the avatar, nickname and mobile from Global and the
 * launching intent, then wires the photo picker, phone binding and address list. The album
 * picker's result returns through onActivityResult, which keeps the chosen path in mPic and
 * previews it. The header's right button uploads the nickname and that file through
 * UserController. onProfileModified stores the new user, name and icon in Global and returns them
 * to the caller. onResume refreshes the phone field from Global on every return.
 */
package com.talnolin.activities.mypet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.album.LocalAlbumActivity;
import com.talnolin.activities.home.CommonlyUsedAddressListActivity;
import com.talnolin.activities.login.RegistActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.ImageController;
import com.talnolin.controllers.UserController;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.User;
import com.talnolin.vo.apis.UserData;

import java.io.File;
import java.util.List;

public class EditPersonalDataActivity extends HeadActivity {
    /**
     * Request code for the album picker. onActivityResult matches it alongside
     * GO_BIND_PHONE_REQUEST_CODE (11).
     */
    private static final int SELECT_PICTURE = 0;
    @Bind(R.id.nickname_et)
    EditText petNickNameEdit;
    @Bind(R.id.icon_img)
    ImageView iconImg;
    @Bind(R.id.mobile_et)
    EditText petMobileEdit;
    @Bind(R.id.bundle_texView)
    TextView bundle_texView;

    @Bind(R.id.my_shipping_address)
    TextView my_shipping_address;

    /**
     * Local path of the picked avatar. It stays null until a picture is chosen, and onRight resets
     * it to null if the file no longer exists.
     */
    private String mPic;

    private String user_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pet_edit_personal_data);
        ButterKnife.bind(this);
        String icon = Global.getUserIcon();
        ImageController.getInstance().displayImage(icon, iconImg);
        petNickNameEdit.setText(Global.getUserName());
        // The caller's phone arrives under USER_PHONE. onResume runs after onCreate and may
        // replace it.
        petMobileEdit.setText(getIntent().getStringExtra(USER_PHONE));


        // For a third-party login with no phone yet, tapping the mobile field opens RegistActivity
        // with from_my_pet set. A RESULT_OK from there finishes this screen.
        if ((Boolean) SPUtils.get("isOtherLogin", false)) {
            //第三方登录并且绑定的手机号为空
            if (TextUtils.isEmpty(petMobileEdit.getText().toString().trim())) {
                petMobileEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentBundle = new Intent(EditPersonalDataActivity.this, RegistActivity.class);
                        intentBundle.putExtra("from_my_pet",true);
                        startActivityForResult(intentBundle, GO_BIND_PHONE_REQUEST_CODE);
                    }
                });
            }
        }
        findViewById(R.id.takephoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the helper and capping it at one item means at most one checked image
                // comes back, which onActivityResult reads as files.get(0).
                LocalImageHelper.getInstance().clear();
                LocalImageHelper.getInstance().setMaxSize(1);
                Intent intent = new Intent(EditPersonalDataActivity.this,
                        LocalAlbumActivity.class);
                startActivityForResult(intent, SELECT_PICTURE);
            }
        });
        my_shipping_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(CommonlyUsedAddressListActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For third-party logins the field shows the bound mobile only once one exists, and the
        // label then marks it bound. Other logins always show the account mobile.
        if ((Boolean) SPUtils.get("isOtherLogin", false)) {
            if (!TextUtils.isEmpty(Global.getBundleMobile())) {
                petMobileEdit.setText(Global.getBundleMobile());
                bundle_texView.setText("手机号(已绑定)");
            }
        } else {
            petMobileEdit.setText(Global.getMobile());
        }
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.edit_personal_data);
    }

    @Override
    protected int getRightId() {
        return R.layout.mypet_profile_headright;
    }

    @Override
    protected void onRight(View view) {
        String name = petNickNameEdit.getText().toString();
        petMobileEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            T.show("请输入昵称");
            return;
        }
        showDialog("正在修改....");
        File file = null;
        // A path whose file has vanished is dropped. The upload then carries only the nickname,
        // and mPic is not saved as the icon afterwards.
        if (!TextUtils.isEmpty(mPic)) {
            file = new File(mPic);
            if (!file.exists()) {
                file = null;
                mPic = null;
            }
        }
        UserController.uploadProfile(Global.getAccessToken(),name, file, this);
    }

    public void onProfileModified(APIEvent event) {
        dismissDialog();
        APIData<UserData> data = event.getData();
        if (data.getCode() == 0) {
            T.show("修改成功");
            User user = data.data.getUser();
            Global.onUserLogin(user);
            String name = petNickNameEdit.getText().toString();
            Global.saveUserName(name);
            // The caller always receives USER_NAME, but receives USER_IC only when a new picture
            // was chosen, so it can keep its old icon otherwise.
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(mPic)) {
                intent.putExtra(USER_IC, mPic);
                Global.saveUserIcon(mPic);
            }
            intent.putExtra(USER_NAME, name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            T.show("修改失败");
        }
    }

    public static final String USER_IC = "user_ic";
    public static final String USER_NAME = "user_Name";
    public static final String USER_PHONE = "user_phone";

    public static final int GO_BIND_PHONE_REQUEST_CODE = 11;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();

                    // An OK result with nothing checked asks the user to pick again and leaves
                    // mPic unchanged.
                    if (files != null && files.size() > 0) {
                        mPic = files.get(0).getPath();
                        ImageController.getInstance().displayImage(mPic, iconImg);
                    } else {
                        T.show("请重新选择图片");
                    }
                    break;
                case GO_BIND_PHONE_REQUEST_CODE:
                    // Returning from phone binding closes this screen instead of refreshing it.
                    finish();
                    break;
            }
        }
    }
}
