/*
 * Collects a pet's photo, nickname, type, sex, variety, birthday and manifesto in a form, and
 * submits them as an application. Clicks all go through onClick: the avatar opens a gallery or
 * camera chooser, the variety row starts PetVarietiesActivity for a result, and the birthday row
 * opens a date picker. The OK button checks the fields and then calls EasyAPI. Picked and camera
 * images come back through onActivityResult and are sent to cropping, and the cropped result sets
 * picFile and the avatar. onApplyResult ends the flow, and initView must run before setListener
 * because setListener uses mTimePicker.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.PetVarietiesActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.album.ImageUtils;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.StringUtils;
import com.talnolin.utils.T;
import com.talnolin.views.pickerview.DatePopupWindow;
import com.talnolin.vo.PetModelsListBean;
import com.sortlistview.SortModel;

import java.io.File;
import java.util.Date;

public class PetModelsApplyActivity extends
        BaseActivityLB {
    /**
     * Intent extra key under which a successful application's entry is handed back to the calling
     * activity.
     */
    public static final String PET_MODE_APPLY = "petModeApply";
    @Bind(R.id.pet_head_iv)
    ImageView pet_head_iv;// 头像
    @Bind(R.id.pet_sex_rg)
    RadioGroup pet_sex_rg;// 选择性别
    @Bind(R.id.pet_type_rg)
    RadioGroup pet_type_rg;// 选择宠物类型

    /**
     * Updated by the pet_type_rg listener, and also passed to PetVarietiesActivity so the
     * varieties offered match the chosen type.
     */
    int petType = 1; // 宠物类型 默认是狗狗 1 狗, 2 猫,
    int sex = 1; // 默认性别是公的 1:公, 2:母
    @Bind(R.id.pet_nickname_et)
    EditText pet_nickname_et;// 宠物昵称
    @Bind(R.id.pet_varieties_tv)
    TextView pet_varieties_tv;// 宠物品种
    @Bind(R.id.pet_birthday_tv)
    TextView pet_birthday_tv;// 宠物生日
    @Bind(R.id.declaration_et)
    EditText declaration_et;// 宣言
    private DatePopupWindow mTimePicker;
    /**
     * Assigned only in the crop-result branch, and submit refuses to send until it names a file
     * that exists.
     */
    File picFile;// 存放头像,默认为null
    /**
     * Request code for the variety picker. It must differ from 0, 1 and 2, which onActivityResult
     * uses for the gallery, camera and crop results.
     */
    public static final int FLAGS = 11;// 选择品种返回

    /**
     * Rejects any date later than now and leaves the field unchanged. Otherwise it writes the date
     * as year-month-day text, which submit sends as birthdate as is.
     */
    private DatePopupWindow.OnTimeSelectListener mBirthSelectListener = new com.talnolin.views.pickerview.DatePopupWindow.OnTimeSelectListener() {

        @Override
        public void onTimeSelect(Date date) {
            if (date.getTime() > new Date().getTime()) {
                T.show("请选择正确的日期");
            } else
                pet_birthday_tv.setText(GeneralUtils.getYMDDate(date));
        }
    };

    @Override
    protected Object setTitle() {
        return "我要报名";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pet_models_apply;
    }

    @Override
    public void initView() {
        // Date-only picker, so the stored birthday carries no hour or minute.
        mTimePicker = new DatePopupWindow(this,
                DatePopupWindow.Type.NO_HOUR_MIN);
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
    }

    /**
     * Relies on initView having created mTimePicker. The OK button has no bound field, so it is
     * looked up by id here.
     */
    @Override
    public void setListener() {
        pet_varieties_tv.setOnClickListener(this);
        pet_birthday_tv.setOnClickListener(this);
        pet_head_iv.setOnClickListener(this);
        getViewById(R.id.ok_btn).setOnClickListener(this);
        mTimePicker.setOnTimeSelectListener(mBirthSelectListener);
        declaration_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns, and does so on every edit while the text is longer than 20
                // characters; typing a 21st and then a 22nd character shows the message twice. The
                // text is not cut, so a longer manifesto is still submitted.
                if (s.length() > 20) {
                    T.show("最多可以输入20个字");
                }
            }
        });
        pet_type_rg
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any other id leaves petType as it was, so the default of 1 holds until a
                        // button is checked.
                        switch (checkedId) {

                            case R.id.dog_rbtn:
                                petType = 1;
                                break;
                            case R.id.cat_rbtn:
                                petType = 2;
                                break;

                            default:
                                break;
                        }

                    }
                });
        pet_sex_rg
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Same scheme as the type group: only the two sex buttons change the
                        // value, and the default of 1 holds otherwise.
                        switch (checkedId) {

                            case R.id.male_rbtn:
                                sex = 1;
                                break;
                            case R.id.female_rbtn:
                                sex = 2;
                                break;

                            default:
                                break;
                        }

                    }
                });
    }

    /**
     * Uri of the image as it moves from picking or the camera into cropping. It is saved in
     * instance state because the camera branch reads it once the activity returns, possibly after
     * being recreated.
     */
    Uri imageUri;
    String cameraPath;
    String varietyName;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Without this the camera branch would read a null imageUri after a recreation.
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ok_btn:
                // The phase is fixed at 1 for every submission.
                int phaseid = 1;// 第几期

                String name = pet_nickname_et.getText().toString();
                String birthdate = pet_birthday_tv.getText().toString();
                String manifesto = declaration_et.getText().toString();
                varietyName = pet_varieties_tv.getText().toString();
                // Checks run in this order and stop at the first failure, which shows its message
                // and sends nothing. The order is photo, nickname, variety, birthday, manifesto.
                if (picFile == null || !picFile.exists()) {
                    T.show("请选择爱宠头像");
                } else if (TextUtils.isEmpty(name)) {
                    T.show("请填写爱宠昵称");
                } else if (TextUtils.isEmpty(varietyName)) {
                    T.show("请填写爱宠品种");
                } else if (TextUtils.isEmpty(birthdate)) {
                    T.show("请选择爱宠出生日期");
                } else if (TextUtils.isEmpty(manifesto)) {
                    T.show("请填写爱宠宣言");
                } else {
                    // The progress dialog stays up until onApplyResult dismisses it.
                    showDialog("正在提交报名...");
                    // Arguments are given in the same order as the names listed after '?' in the
                    // request string, from token through manifesto.
                    EasyAPI.getInstance()
                            .execute(
                                    "http://203.0.113.10/app/petmodel/apply?token,phaseid,photo,name,type,sex,variety,birthdate,manifesto",
                                    this, Global.getAccessToken(), phaseid,
                                    picFile, name, petType, sex, varietyName,
                                    birthdate, manifesto);
                }
                break;
            case R.id.pet_head_iv:
                popWin();
                hideKeyboard();
                break;
            case R.id.pet_varieties_tv:
                intent = new Intent(this, PetVarietiesActivity.class);
                // Sends the current petType so the variety list matches the selected dog or cat.
                intent.putExtra(PetVarietiesActivity.PET_TYPE, petType);
                startActivityForResult(intent, FLAGS);
                break;
            case R.id.pet_birthday_tv:
                mTimePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                hideKeyboard();
                break;

            default:
                break;
        }

    }

    /**
     * Handles the application response. Code 0 is success, code 2 shows the server's own msg, and
     * any other code shows a generic retry message while keeping the form open.
     */
    public void onApplyResult(APIEvent event) {
        dismissDialog();
        APIData<PetModelsListBean> data = event.getData();
        if (data.code == 0) {
            T.show("恭喜!您已报名成功");
            // The created entry is returned with RESULT_OK under PET_MODE_APPLY, then the activity
            // closes.
            PetModelsListBean.PetmodelapplyVosEntity petmodelapplyVo = data.data.petmodelapplyVo;
            intent = new Intent();
            intent.putExtra(PET_MODE_APPLY,
                    petmodelapplyVo);
            setResult(RESULT_OK, intent);
            finish();
        } else if (data.code == 2) {
            T.show(data.msg);
        } else
            T.show("抱歉,报名失败,请重新报名试试");
    }

    // 相册/相机的popwindow
    protected void popWin() {
        View view = getLayoutInflater().inflate(
                R.layout.pop_camera_or_picture_layout, null);
        // Full-screen and focusable, so the chooser takes touches until it is dismissed.
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The literal is octal zero, which as an ARGB colour is fully transparent; a background
        // also lets the window be dismissed from outside.
        window.setBackgroundDrawable(new ColorDrawable(0000000000));
        // 设置动画效果
        window.setAnimationStyle(R.style.timepopwindow_anim_style);
        window.showAtLocation((View) findViewById(R.id.parent_rl), Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.cancle_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
        // Tapping anywhere on the popup's root layout also closes it.
        view.findViewById(R.id.rl_pop_parent).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
        view.findViewById(R.id.photo_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.photo(PetModelsApplyActivity.this);
                        window.dismiss();
                    }
                });
        view.findViewById(R.id.camera_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps the Uri returned for the camera shot, because the camera-result
                        // branch reads imageUri rather than the returned intent.
                        imageUri = ImageUtils.Camera(
                                PetModelsApplyActivity.this, "");
                        window.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling keeps the previous picFile and
        // avatar.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:// 系统相册 原图片路径
                    imageUri = data.getData();
                    if (imageUri != null) {
                        Lg.e("-----相册返回-------" + imageUri.getPath());
                        // Crops to a 1:1 ratio at 1024 by 1024. The last argument 2 matches the
                        // case 2 branch below, which handles the cropped image.
                        imageUri = ImageUtils.cropImageUri(this, imageUri, 1, 1,
                                1024, 1024, 2);
                    } else
                        T.show("获取图片失败请重新选择");
                    break;
                case 1:// 拍照
                    Lg.e("-----拍照返回-------" + imageUri.getPath());
                    cameraPath = LocalImageHelper.getInstance()
                            .getCameraImgPath();
                    // If the camera Uri has an empty path, the branch stops here and nothing is
                    // cropped.
                    if (StringUtils.isEmpty(imageUri.getPath())) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    imageUri = ImageUtils.cropImageUri(this, imageUri, 1, 1,
                            1024, 1024, 2);
                    break;
                case 2:
                    // 裁剪后的图片
                    String path = ImageUtils.getAbsoluteImagePath(this,
                            imageUri);
                    Lg.e("-----裁剪返回-------" + imageUri.getPath() + "--path--"
                            + path);
                    if (imageUri != null) {
                        if ((imageUri.getPath()).startsWith("/external")) {
                            picFile = new File(path);
                            path = "content://media" + imageUri.getPath();
                        } else {
                            picFile = new File(imageUri.getPath());
                            path = "file://" + imageUri.getPath();
                        }
                        showDialog("图片处理中");
                        if (picFile.exists()) {
                            Lg.e("---file.exists()---");
                        } else {
                            Lg.e("--!-file.exists()---");
                        }
                        ImageUtils.transferImage(picFile, this, 0, 0);
                        // displayImage needs an initialised ImageLoader, so one is set up here if
                        // nothing has done so yet.
                        if (!ImageLoader.getInstance().isInited()) {
                            Global.initImageLoader(this);
                        }
                        ImageLoader.getInstance().displayImage(path,
                                pet_head_iv);

                        dismissDialog();
                    }
                    break;
                case FLAGS:// 选择品种

                    // The chosen model's name fills the variety field, which submit later reads as
                    // varietyName.
                    SortModel sortModel = data.getParcelableExtra(PetVarietiesActivity.SORT_MODLE_KEY);
                    Lg.e("--null---" + sortModel.toString());
                    if (sortModel != null) {
                        pet_varieties_tv.setText(sortModel.getName());
                    } else {
                        Lg.e("--null---");
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
