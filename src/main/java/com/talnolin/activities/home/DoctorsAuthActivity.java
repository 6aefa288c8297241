/*
 * Runs a form screen that loads a doctor's earlier submission, lets the user edit it, and sends it
 * back together with an uploaded certificate image and one payout account. On load,
 * getJSONByRequest starts a request and onGetResult passes the reply to setData, which fills the
 * widgets, keeps the bank name and account holder in fields, and sets the commit button's selected
 * state from the stored status. onClick checks the entries in a fixed order and sends them with
 * that kept state. Picking the image (popWin then onActivityResult) sets picFile. Picking an
 * account (AddBankCardActivity then onActivityResult) updates the fields and doctorsAuthBean, and
 * only one of bank card or alipay is kept.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.album.ImageUtils;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.StringUtils;
import com.talnolin.utils.T;
import com.talnolin.utils.ToolUtils;
import com.talnolin.vo.apis.DoctorsAuthBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoctorsAuthActivity extends BaseActivityLB {

    @Bind(R.id.name_et)
    EditText name_et;
    @Bind(R.id.phoneNum_et)
    EditText phoneNum_et;
    @Bind(R.id.working_time_et)
    TextView working_time_et;
    @Bind(R.id.affiliated_hospital_et)
    EditText affiliated_hospital_et;
    @Bind(R.id.veterinary_certificate_tv)
    TextView veterinary_certificate_tv;
    @Bind(R.id.add_bank_card_tv)
    TextView add_bank_card_tv;
    @Bind(R.id.add_alipay_tv)
    TextView add_alipay_tv;
    @Bind(R.id.doctor_introduction_et)
    EditText doctor_introduction_et;
    @Bind(R.id.honor_certificates_et)
    EditText honor_certificates_et;
    @Bind(R.id.commit_btn)
    Button commit_btn;  //1 可点击  0 不可点击 提交完之后等待审核的状态
    @Bind(R.id.hospital_address_et)
    EditText hospital_address_et;
    @Bind(R.id.skilled_et)
    EditText skilled_et;
    /**
     * The five work-year choices, filled in initView and handed to ToolUtils.showPopTime as an
     * array.
     */
    List<String> working_time_list = new ArrayList<>();
    /**
     * Request codes for the two AddBankCardActivity launches, 10 and 20 in decimal. They must stay
     * different from each other and from 0, 1 and 2, which onActivityResult uses for the image
     * steps.
     */
    public final static int ADD_BANK_CARD_REQUEST_CODE = 0x0a;
    public final static int ADD_ALIPAY_REQUEST_CODE = 0x14;
    /**
     * Holds the last loaded submission. It is passed to AddBankCardActivity, and its doctorVo is
     * updated in place when an account comes back.
     */
    DoctorsAuthBean doctorsAuthBean;

    @Override
    protected Object setTitle() {
        return "上传认证资料";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_doctors_register;
    }

    @Override
    public void initView() {
        working_time_list.add("<1 年");
        working_time_list.add("1-3 年");
        working_time_list.add("3-5 年");
        working_time_list.add("5-10 年");
        working_time_list.add(">10 年");
        // The selected state is what onClick reads to allow a submit. It starts selected, and
        // setData may clear it once the stored status is known.
        commit_btn.setSelected(true);  //默认可点击
    }

    @Override
    public void setListener() {
        veterinary_certificate_tv.setOnClickListener(this);
        add_bank_card_tv.setOnClickListener(this);
        add_alipay_tv.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
        working_time_et.setOnClickListener(this);
        // Caps the introduction at 300 characters. temp is the sequence handed to
        // beforeTextChanged, and its length is tested after each edit.
        doctor_introduction_et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private boolean isEdit = true;
            private int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = doctor_introduction_et.getSelectionStart();
                selectionEnd = doctor_introduction_et.getSelectionEnd();
                Lg.e("---selectionEnd---" + selectionEnd);
                // Past 300, one character just before the cursor is deleted, the text is set back,
                // and the cursor is put back at its earlier start.
                if (temp.length() > 300) {
                    T.show("您输入的内容已超过最大字数限制");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    doctor_introduction_et.setText(s);
                    doctor_introduction_et.setSelection(tempSelection);
                }
            }
        });
        // Does the same 300-character cap for the honor certificates box, using its own temp and
        // selection state.
        honor_certificates_et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private boolean isEdit = true;
            private int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = honor_certificates_et.getSelectionStart();
                selectionEnd = honor_certificates_et.getSelectionEnd();
                Lg.e("---selectionEnd---" + selectionEnd);
                if (temp.length() > 300) {
                    T.show("您输入的内容已超过最大字数限制");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    honor_certificates_et.setText(s);
                    honor_certificates_et.setSelection(tempSelection);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit_btn:
                // A selected button means the form may be submitted. An unselected one, set only
                // by setData for status 2, just shows the waiting message below.
                if (commit_btn.isSelected()) {
                    String name_str = name_et.getText().toString();
                    String phoneNum_str = phoneNum_et.getText().toString();
                    String working_time_str = working_time_et.getText().toString();
                    String affiliated_hospital_str = affiliated_hospital_et.getText().toString();
                    String hospital_address_str = hospital_address_et.getText().toString();
                    String veterinary_certificate_str = veterinary_certificate_tv.getText().toString();
                    String add_bank_card_str = add_bank_card_tv.getText().toString();
                    String add_alipay_str = add_alipay_tv.getText().toString();
                    String doctor_introduction_str = doctor_introduction_et.getText().toString();
                    String skilled_str = skilled_et.getText().toString();
                    String honor_certificates_str = honor_certificates_et.getText().toString();
                    // The checks run in this order and stop at the first failure with a toast, so
                    // the user sees one problem at a time.
                    if (TextUtils.isEmpty(name_str)) {
                        T.show("请输入您的真实姓名");
                        return;
                    }
                    // Both the empty check and StringUtils.isPhoneNumberValid must pass.
                    if (TextUtils.isEmpty(phoneNum_str) || !StringUtils.isPhoneNumberValid(phoneNum_str)) {
                        T.show("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(working_time_str)) {
                        T.show("请选择您的工作年限");
                        return;
                    }
                    if (TextUtils.isEmpty(affiliated_hospital_str)) {
                        T.show("请输入你的所属医院");
                        return;
                    }
                    if (TextUtils.isEmpty(hospital_address_str)) {
                        T.show("请输入你所在医院的地址");
                        return;
                    }
                    // This checks the label text, not picFile. The label reads as uploaded either
                    // after a new image was stored or when the loaded data already had a
                    // certificate.
                    if (TextUtils.isEmpty(veterinary_certificate_str)) {
                        T.show("请选择您的兽医师资格证书");
                        return;
                    }
                    // Only one of the two accounts is needed. The request fails only when both
                    // labels are empty.
                    if (TextUtils.isEmpty(add_bank_card_str) && TextUtils.isEmpty(add_alipay_str)) {
                        T.show("请输入您的收款银行卡号或支付宝账号");
                        return;
                    }  //1 银行卡 2 支付宝

                    showDialog("正在上传...");
                    int accountType;
                    // The bank card wins when both are filled. For example, bank label empty and
                    // alipay label "abc" gives accountType 2, and "abc" is sent as the account.
                    if (!TextUtils.isEmpty(add_bank_card_str)) {
                        accountType = 1;
                    } else {
                        accountType = 2;
                    }
                    // The names after the question mark line up in order with the arguments that
                    // follow: token, name, phone, work time, hospital, location, picFile as the
                    // certificate, account type, openingBank, accountName, the chosen account,
                    // then introduction, skill and honors. openingBank and accountName come from
                    // setData or from the account results in onActivityResult.
                    EasyAPI.getInstance().execute("http://203.0.113.10/app/doctor/doctorsubm?token,name,phone,worktime,hospital,location,certificate,accounttype,@bankname,uname,account,@desc,@skill,@honorCertificates", this, Global
                                    .getAccessToken(), name_str, phoneNum_str, working_time_str,
                            affiliated_hospital_str, hospital_address_str, picFile, accountType, openingBank
                            , accountName, TextUtils.isEmpty(add_bank_card_str) ? add_alipay_str :
                                    add_bank_card_str
                            , doctor_introduction_str, skilled_str, honor_certificates_str);
                    return;
                }
                T.show("等待审核中");
                return;
            case R.id.working_time_et:
                hideKeyboard();
                // The array is sized from the list, so adding a choice in initView needs no change
                // here.
                ToolUtils.showPopTime(this, v, working_time_list
                        .toArray
                                (new String[working_time_list.size()]));
                break;
            case R.id.veterinary_certificate_tv:
                hideKeyboard();
                popWin();
                break;
            case R.id.add_bank_card_tv:
                hideKeyboard();
                // The shared bundle is cleared first so that extras from an earlier launch do not
                // carry over. isAddBankCard tells the same target activity which kind of account
                // to collect.
                bundle.clear();
                bundle.putBoolean("isAddBankCard", true);
                bundle.putSerializable("doctorsAuthBean", doctorsAuthBean);
                forward(AddBankCardActivity.class, ADD_BANK_CARD_REQUEST_CODE, bundle);
                break;
            case R.id.add_alipay_tv:
                hideKeyboard();
                bundle.clear();
                bundle.putBoolean("isAddBankCard", false);
                bundle.putSerializable("doctorsAuthBean", doctorsAuthBean);
                forward(AddBankCardActivity.class, ADD_ALIPAY_REQUEST_CODE, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the screen after a toast when the code is 0. Any other code leaves the form as it is
     * so the user can send again.
     */
    public void onResult(APIEvent event) {
        dismissDialog();
        APIData<DoctorsAuthBean> data = event.getData();
        if (data.code == 0) {
            DoctorsAuthBean bean = data.data;
            T.show("上传成功");
            finish();
        } else {
            T.show("上传失败,请重新上传");
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        showDialog("数据加载中");
        EasyAPI.getInstance().execute("http://203.0.113.10/app/doctor/issubm?token", this, Global.getAccessToken());
    }

    /**
     * On code 0, the bean is stored before setData, because later account results write into its
     * doctorVo. Otherwise, an error view and a toast are shown.
     */
    public void onGetResult(APIEvent event) {
        dismissDialog();
        APIData<DoctorsAuthBean> data = event.getData();
        if (data.code == 0) {
            doctorsAuthBean = data.data;
            setData(doctorsAuthBean.doctorVo);
            dismissErrorView();
        } else {
            showErrorView();
            T.show("获取数据失败");
        }
    }

    /**
     * Bank name and account holder kept outside the widgets, because the form shows only the
     * account number but the submit sends all three.
     */
    private String openingBank, accountName;

    /**
     * Fields are copied in before the status check, so a rejected or pending submission still
     * shows its values. The account number goes to the bank label for accountType 1 and to the
     * alipay label for 2. Any other type fills neither.
     */
    private void setData(DoctorsAuthBean.DoctorVoEntity doctorsAuthBean) {
        openingBank = doctorsAuthBean.bankname;
        accountName = doctorsAuthBean.uname;
        name_et.setText(doctorsAuthBean.name);
        phoneNum_et.setText(doctorsAuthBean.phone);
        affiliated_hospital_et.setText(doctorsAuthBean.hospital);
        hospital_address_et.setText(doctorsAuthBean.location);
        skilled_et.setText(doctorsAuthBean.skill);
        working_time_et.setText(doctorsAuthBean.worktime);
        doctor_introduction_et.setText(doctorsAuthBean.desc);
        if (!TextUtils.isEmpty(doctorsAuthBean.certificate)) {
            veterinary_certificate_tv.setText("已上传");
        }
        if (doctorsAuthBean.accountType == 1) {
            add_bank_card_tv.setText("" + doctorsAuthBean.account);
        } else if (doctorsAuthBean.accountType == 2) {
            add_alipay_tv.setText("" + doctorsAuthBean.account);
        }
        Lg.e("------" + doctorsAuthBean.toString());

        // An empty name is taken as no earlier submission, so the button keeps the selected state
        // from initView.
        if (TextUtils.isEmpty(doctorsAuthBean.name)) //没有认证 可以进行上传操作
        {
            return;
        }
        // Status 1 and 0 keep the button submittable with different labels, and 0 also shows a
        // rejection toast. Status 2 deselects it so onClick only reports waiting. Other values
        // leave the button unchanged.
        if (doctorsAuthBean.status == 1) {
            commit_btn.setSelected(true);
            commit_btn.setText("修改并上传");
        } else if (doctorsAuthBean.status == 2) {
            commit_btn.setSelected(false);
            commit_btn.setText("等待审核中");

        } else if (doctorsAuthBean.status == 0) //审核没有通过
        {
            T.show("您的审核未通过,请修改后再上传");
            commit_btn.setSelected(true);
            commit_btn.setText("重新上传");
        }
    }


    /**
     * Shows a full-screen, focusable chooser with a transparent background, anchored at the bottom
     * of parent_layout. Cancel or a tap on its outer area closes it. Gallery or camera each starts
     * an ImageUtils flow and then closes it.
     */
    protected void popWin() {

        View view = getLayoutInflater().inflate(R.layout.pop_camera_or_picture_layout, null);

        final PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setAnimationStyle(R.style.timepopwindow_anim_style);
        window.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.BOTTOM, 0, 0);


        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        View fatherView = view.findViewById(R.id.rl_pop_parent);
        fatherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        view.findViewById(R.id.photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.photo(baseActivity);
                window.dismiss();
            }
        });
        view.findViewById(R.id.camera_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera flow's Uri is kept because case 1 of onActivityResult reads imageUri
                // rather than the returned intent.
                imageUri = ImageUtils.Camera(baseActivity, "");
                window.dismiss();
            }
        });
    }

    String cameraPath;
    Uri imageUri;
    File picFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps imageUri across recreation of the activity, so the camera and crop steps can still
        // find it when their results arrive.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is dropped here, so the cases below only see RESULT_OK.
        if (resultCode != baseActivity.RESULT_OK) return;
        switch (requestCode) {
            // 从相册选择
            case 0:
                // Gallery result. The picked Uri is sent on to cropping, whose call passes 2 as
                // its last argument, the same value case 2 handles.
                imageUri = data.getData();
                if (imageUri != null) {
                    Lg.e("-----相册返回-------" + imageUri.getPath());
                    imageUri = ImageUtils.cropImageUri(baseActivity, imageUri, 0, 0, 0, 0, 2);
                } else {
                    T.show("获取图片失败请重新选择");
                }
                break;
            // 相机拍照获取图片
            case 1:

                // Camera result. It relies on imageUri saved in popWin or restored from the saved
                // state, and crops the same way as the gallery path.
                Lg.e("-----拍照返回-------" + imageUri.getPath());
                cameraPath = LocalImageHelper.getInstance().getCameraImgPath();
                if (!StringUtils.isEmpty(imageUri.getPath())) {
                    imageUri = ImageUtils.cropImageUri(baseActivity, imageUri, 0, 0, 0, 0, 2);
                } else {
                    Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                }
                return;
            // 裁剪完成,加载图片
            case 2:
                // Crop result. When the Uri path starts with "/external", the file comes from the
                // resolved absolute path. Otherwise, the Uri path itself is used as the file path.
                String path = ImageUtils.getAbsoluteImagePath(this, imageUri);
                if (imageUri != null) {
                    Lg.e("-----裁剪返回-------" + imageUri.getPath() + "--path--" + path);
                    String realPath;
                    if (imageUri.getPath().startsWith("/external")) {
                        realPath = "content://media" + imageUri.getPath();
                        picFile = new File(path);
                    } else {
                        realPath = "file://" + imageUri.getPath();
                        picFile = new File(imageUri.getPath());
                    }
                    showDialog("图片处理中");
                    // After transferImage, the label is set from whether picFile exists on disk.
                    // That label text is what the submit check in onClick tests.
                    ImageUtils.transferImage(picFile, getBaseContext(), 0, 0);
                    if (picFile.exists()) {
                        veterinary_certificate_tv.setText("已上传");
                        Lg.e("---file.exists()---");
                    } else {
                        veterinary_certificate_tv.setText("");
                        T.show("获取图片失败,请重新上传");
                        Lg.e("--!-file.exists()---");
                    }
                    dismissDialog();

                }
                break;
            // 上传银行卡的银行卡号
            case ADD_BANK_CARD_REQUEST_CODE:
                if (data != null) {
                    // Creates doctorVo when the loaded bean had none, so the returned card number,
                    // holder and bank can be stored.
                    if (doctorsAuthBean.doctorVo == null) {
                        doctorsAuthBean.doctorVo = new DoctorsAuthBean.DoctorVoEntity();
                    }
                    doctorsAuthBean.doctorVo.account = data.getStringExtra("cardNo");
                    doctorsAuthBean.doctorVo.uname = data.getStringExtra("accountName");
                    doctorsAuthBean.doctorVo.bankname = data.getStringExtra("openingBank");
                    add_bank_card_tv.setText(doctorsAuthBean.doctorVo.account);
                    openingBank = doctorsAuthBean.doctorVo.bankname;
                    accountName = doctorsAuthBean.doctorVo.uname;

                    // Choosing a bank card empties the alipay label and restores its hint, so only
                    // one account is submitted.
                    if (!TextUtils.isEmpty(add_alipay_tv.getText().toString())) {
                        add_alipay_tv.setText(""); //清除已设置的支付宝信息
                        add_alipay_tv.setHint("+ 添加支付宝账号");
                    }
                }
                break;
            // 上传支付宝的账号
            case ADD_ALIPAY_REQUEST_CODE:
                if (data != null) {
                    if (doctorsAuthBean.doctorVo == null) {
                        doctorsAuthBean.doctorVo = new DoctorsAuthBean.DoctorVoEntity();
                    }
                    doctorsAuthBean.doctorVo.account = data.getStringExtra("cardNo");
                    doctorsAuthBean.doctorVo.uname = data.getStringExtra("accountName");
                    add_alipay_tv.setText(doctorsAuthBean.doctorVo.account);
                    accountName = doctorsAuthBean.doctorVo.uname;

                    // Choosing alipay empties the bank card label and openingBank, so no bank name
                    // from an earlier card is sent with the alipay account.
                    if (!TextUtils.isEmpty(add_bank_card_tv.getText().toString())) {
                        add_bank_card_tv.setText("");
                        openingBank = "";
                        add_bank_card_tv.setHint("+ 添加银行卡");
                    }
                }
                break;
            default:
                break;
        }
    }

}
