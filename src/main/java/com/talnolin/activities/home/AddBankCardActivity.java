/*
 * Collects payout account details in one of two modes, chosen by the IS_ADD_BANK_CARD extra: a
 * bank card with a bank picked from a list, or a non-bank account with the bank field and scan
 * icon hidden. initView reads the mode and the DoctorsAuthBean extra, shapes the form, and
 * prefills it from doctorVo when the saved account type matches the mode. setTitle and the save
 * handler branch on the same flag. The bank list is fetched on the first tap of the bank field and
 * a later tap shows it. On save the entered values go back to the caller with RESULT_OK.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.utils.ToolUtils;
import com.talnolin.vo.OpeningBankBean;
import com.talnolin.vo.apis.DoctorsAuthBean;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends BaseActivityLB {
    /**
     * OPENING_BANK, CARD_NO and ACCOUNT_NAME key the result extras; IS_ADD_BANK_CARD and
     * DOCTORS_AUTH_BEAN key the input extras read in initView.
     */
    public static final String OPENING_BANK = "openingBank";
    public static final String CARD_NO = "cardNo";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String IS_ADD_BANK_CARD = "isAddBankCard";
    public static final String DOCTORS_AUTH_BEAN = "doctorsAuthBean";
    @Bind(R.id.choose_bank_name_tv)
    TextView choose_bank_name_tv;       //开户银行
    @Bind(R.id.Account_holder_name_tv)
    EditText Account_holder_name_tv;    //账户名
    @Bind(R.id.card_no_tv)
    EditText card_no_tv;                //银行卡号
    @Bind(R.id.scan_card_iv)
    ImageView scan_card_iv;             //扫描框

    /**
     * banks and bankNames are rebuilt together in onResult, so bankNames[i] is the name of
     * banks.get(i); bankNames stays null until the first successful response.
     */
    List<OpeningBankBean.BanksEntity> banks = new ArrayList<>();
    String[] bankNames;
    boolean isAddBankCard;
    DoctorsAuthBean doctorsAuthBean;

    @Override
    protected Object setTitle() {                   //title是否为添加银行卡
        return isAddBankCard ? "添加银行卡" : "添加支付宝";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void initView() {
        // Defaults to false, so an intent without the flag opens the non-bank mode.
        isAddBankCard = getIntent().getExtras().getBoolean(IS_ADD_BANK_CARD, false);
        doctorsAuthBean = (DoctorsAuthBean) getIntent().getExtras().getSerializable(DOCTORS_AUTH_BEAN);
        Lg.e("mmmmmmmmm" + isAddBankCard);
        if (isAddBankCard) {       //添加银行卡
            // The key listener limits the card number to the digits 0-9; setRawInputType only asks
            // for a numeric keyboard.
            card_no_tv.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            card_no_tv.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            choose_bank_name_tv.setVisibility(View.VISIBLE);
            scan_card_iv.setVisibility(View.VISIBLE);
            Account_holder_name_tv.setHint("开户行姓名");
            card_no_tv.setHint("请输入银行卡号");
            // Prefill only when a stored name exists and the stored account is not type 2, the
            // type the other branch claims, so each mode shows only data saved in that mode. The +
            // "" turns account into text whatever its type.
            if (!TextUtils.isEmpty(doctorsAuthBean.doctorVo.uname)&&doctorsAuthBean.doctorVo.accountType!=2) {
                choose_bank_name_tv.setText(doctorsAuthBean.doctorVo.bankname);
                Account_holder_name_tv.setText(doctorsAuthBean.doctorVo.uname);
                card_no_tv.setText(doctorsAuthBean.doctorVo.account + "");
            }
        } else {        //添加支付宝
            // Free text input here, since this account number is not limited to digits as the bank
            // card is.
            card_no_tv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            choose_bank_name_tv.setVisibility(View.GONE);
            scan_card_iv.setVisibility(View.GONE);
            card_no_tv.setHint("请输入支付宝账号");
            Account_holder_name_tv.setHint("真实姓名");
            // Mirror of the bank check: only type 2 accounts prefill, and no bank name is set
            // because that field is hidden.
            if (!TextUtils.isEmpty(doctorsAuthBean.doctorVo.uname)&&doctorsAuthBean.doctorVo.accountType==2) {
                Account_holder_name_tv.setText(doctorsAuthBean.doctorVo.uname);
                card_no_tv.setText(doctorsAuthBean.doctorVo.account + "");
            }
        }
    }

    @Override
    public void setListener() {
        choose_bank_name_tv.setOnClickListener(this);
        scan_card_iv.setOnClickListener(this);
        // Checks run in order and the first failure shows its message and stops: bank name (bank
        // mode only), then account name, then the number.
        clickRight_tv(com.easemob.easeui.R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNO = card_no_tv.getText().toString().trim();
                String openingBank = choose_bank_name_tv.getText().toString().trim();
                String accountName = Account_holder_name_tv.getText().toString().trim();
                if (isAddBankCard && TextUtils.isEmpty(openingBank)) {
                    T.show("请选择开户行");
                } else if (TextUtils.isEmpty(accountName)) {
                    T.show("请输入账户名");
                } else if (isAddBankCard) {
                    // Bank numbers need at least 16 characters; for example 15 digits are
                    // rejected, while 16 or more pass with no upper limit or checksum.
                    if (cardNO.length() < 16) {
                        T.show("请输入正确的收款银行卡号");
                    }else {
                        hideKeyboard();
                        intent = new Intent();
                        intent.putExtra(OPENING_BANK, openingBank);
                        intent.putExtra(CARD_NO, cardNO);
                        intent.putExtra(ACCOUNT_NAME, accountName);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (TextUtils.isEmpty(cardNO)){
                        T.show("请输入支付宝收款账号");
                    }else {
                        hideKeyboard();
                        intent = new Intent();
                        intent.putExtra(OPENING_BANK, openingBank);
                        intent.putExtra(CARD_NO, cardNO);
                        intent.putExtra(ACCOUNT_NAME, accountName);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_bank_name_tv:
                hideKeyboard();
                // A tap with no banks loaded only starts the fetch and does not open the picker,
                // so the list appears on a tap after the response has filled bankNames.
                if (banks == null || banks.size() == 0) {
                    getJSONByRequest(true);
                } else {
                    ToolUtils.showPopTime(this, v, bankNames);
                }
                break;
        }
    }

    //获取开卡信息
    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // isRefresh is ignored; every call requests the whole bank list.
        EasyAPI.getInstance().execute("http://203.0.113.1/app/doctor/banklist?", this);
    }

    public void onResult(APIEvent event) {
        APIData<OpeningBankBean> data = event.getData();
        // Code 0 is success: banks is replaced, not appended, and bankNames rebuilt to the same
        // size in list order, e.g. 3 banks give a 3-element array. On failure both keep their
        // earlier contents.
        if (data.code == 0) {
            banks = data.data.banks;
            bankNames = new String[banks.size()];
            for (int i = 0; i < banks.size(); i++) {
                bankNames[i] = banks.get(i).name;
            }
        } else {
            T.show("获取数据失败");
        }
    }

    private int MY_SCAN_REQUEST_CODE = 100; // arbitrary int


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
