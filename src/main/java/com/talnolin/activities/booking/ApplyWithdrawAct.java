/*
 * Lets the user withdraw part of an available balance to the account holder shown on screen, after
 * checking the amount locally. initView reads the balance from the intent extra withdrawal_amount.
 * getJSONByRequest asks the server for the saved account details and the withdrawal notes, and
 * their responses fill nameStr, accountStr and declareBean. Tapping the info link, or confirming
 * with details missing, opens CompleteWithdrawInfoAct for a result, and onActivityResult writes
 * the returned name and account back. The confirm handler posts the amount with the access token,
 * and onConfirmResult closes the screen on success.
 */
package com.talnolin.activities.booking;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.T;
import com.talnolin.vo.WithdrawBean;

public class ApplyWithdrawAct extends BaseActivityLB {
    /**
     * These keys are used both in the bundle sent to CompleteWithdrawInfoAct and when reading its
     * result intent.
     */
    public static final String NAME = "name";
    public static final String ALIPAY_ACCOUNT = "alipayAccount";
    /**
     * This request code is passed when opening CompleteWithdrawInfoAct. onActivityResult does not
     * check it.
     */
    public static final int REQUEST_CODE = 9;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.alipay_account_tv)
    TextView alipayAccountTv;
    @Bind(R.id.withdrawal_amount_et)
    EditText withdrawalAmountEt;
    @Bind(R.id.can_withdrawal_amount_tv)
    TextView canWithdrawalAmountTv;
    @Bind(R.id.withdrawal_instructions_tv)
    TextView withdrawal_instructions_tv;
    /**
     * Holds the holder name and account as last loaded from the server, returned by
     * CompleteWithdrawInfoAct, or read back from the text views on confirm.
     */
    private String nameStr;
    private String accountStr;
    @Bind(R.id.change_info_tv)
    TextView change_info_tv;
    /**
     * The whole-number part of amount, used only to decide whether to prefill the input.
     */
    private int amountInt;
    private WithdrawBean.WithdrawalsDeclareBean declareBean;
    /**
     * The available balance as the raw string extra; it is parsed again on each confirm for the
     * balance check.
     */
    private String amount;

    @Override
    protected Object setTitle() {
        return "余额转出";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_withdraw;
    }

    @Override
    public void initView() {
        // setFlags replaces all paint flags with the underline flag alone.
        withdrawal_instructions_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        amount = getIntent().getStringExtra("withdrawal_amount");
        // The cast truncates toward zero: "256.8" gives 256 and "80" gives 80.
        amountInt = (int) Double.valueOf(amount).doubleValue();
        canWithdrawalAmountTv.setText("可提现金额:  " + amount + "元");
        // Only balances of at least 100 prefill the input; for example 256 shows "256", while 80
        // leaves the field empty.
        if (amountInt >= 100) {
            withdrawalAmountEt.setText(String.valueOf(amountInt));
        }
        change_info_tv.setText("填写信息");

    }

    @Override
    public void setListener() {
        // onClick handles all three ids. The right-hand title action opens the withdrawal record
        // list instead.
        setOnClickListener(R.id.change_info_tv, R.id.confirm_withdrawal_tv, R.id.withdrawal_instructions_tv);
        clickRight_tv("提现明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(WithdrawalRecordAct.class);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_info_tv:
                // Passes the current name and account so the edit screen can start from them. The
                // edited values come back through onActivityResult.
                bundle = new Bundle();
                bundle.putString(NAME, nameStr);
                bundle.putString(ALIPAY_ACCOUNT, accountStr);
                forward(CompleteWithdrawInfoAct.class, REQUEST_CODE, bundle);
                break;
            case R.id.withdrawal_instructions_tv:
                // declareBean stays null until a successful notes response arrives, so taps before
                // then do nothing.
                if (declareBean != null) {
                    GeneralUtils.showPet(this, "提现说明:\r\n" + declareBean.content);
                }
                break;
            case R.id.confirm_withdrawal_tv:
                // Checks run in order: holder details, then a parseable amount, then an amount not
                // above the balance, then the 100 minimum. Each failure shows a message and stops.
                nameStr = nameTv.getText().toString().trim();
                accountStr = alipayAccountTv.getText().toString().trim();
                // If either detail is missing, the user is sent to the edit screen instead of
                // submitting.
                if (TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(accountStr)) {
                    T.show("请输入提现信息");
                    bundle = new Bundle();
                    bundle.putString(NAME, nameStr);
                    bundle.putString(ALIPAY_ACCOUNT, accountStr);
                    forward(CompleteWithdrawInfoAct.class, REQUEST_CODE, bundle);
                    return;
                }
                String withdrawalAmount = withdrawalAmountEt.getText().toString().trim();
                double withdrawalValue = 0;
                if (!TextUtils.isEmpty(withdrawalAmount)) {
                    try {
                        withdrawalValue = Double.valueOf(withdrawalAmount).doubleValue();
                    } catch (NumberFormatException e) {
                        T.show("请输入提现金额");
                        return;
                    }
                    // Only a strictly larger request is rejected. With balance "120.5", an input
                    // of "150" fails here, while "120.5" passes.
                    if (Double.valueOf(amount).doubleValue() < withdrawalValue) {
                        T.show("您的提现金额不足");
                        return;
                    }
                } else {
                    T.show("请输入提现金额");
                    return;
                }
                // Values of 100 or more pass: "99.5" is refused, while "100" is sent. The request
                // carries the trimmed input text, not the parsed double.
                if (!TextUtils.isEmpty(amount) && withdrawalValue >= 100) {
                    EasyAPI.getInstance().execute("http://203.0.113.10/app/withdrawals?token,money", this, new Object[]{Global.getAccessToken(), withdrawalAmount});
                } else {
                    T.show("大于100的整数起提");
                }
                break;
        }

    }

    @Override
    public void getJSONByRequest(boolean refresh) {
        // Fetches the saved account details and the withdrawal notes; both need only what is
        // passed here.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/withdrawals/getaccount?token", this, new Object[]{Global.getAccessToken()});
        EasyAPI.getInstance().execute("http://203.0.113.10/app/withdrawals/declare", this, new Object[0]);
    }

    /**
     * Keeps the notes for the instructions popup. A failed response leaves the previous
     * declareBean unchanged.
     */
    public void onDeclareResult(APIEvent event) {
        APIData<WithdrawBean> rep = event.getData();
        if (rep.isSuccess()) {
            declareBean = rep.data.withdrawalsDeclare;
        }
    }

    /**
     * On success, the link text changes only when a name exists, and the account line is hidden
     * when the account is empty.
     */
    public void onResult(APIEvent event) {
        APIData<WithdrawBean> rep = event.getData();
        if (rep.isSuccess()) {
            WithdrawBean.WithdrawalsAccountBean bean = rep.data.withdrawalsAccount;
            nameStr = bean.name;
            accountStr = bean.account;
            if (!TextUtils.isEmpty(nameStr)) {
                change_info_tv.setText("修改提现信息");
            }
            nameTv.setText(nameStr);
            alipayAccountTv.setVisibility(TextUtils.isEmpty(accountStr) ? View.GONE : View.VISIBLE);
            alipayAccountTv.setText(accountStr);
        }
    }

    /**
     * On failure, shows the server's msg and leaves the screen open so the user can retry.
     */
    public void onConfirmResult(APIEvent event) {
        APIData<WithdrawBean> dataAPIData = event.getData();
        if (dataAPIData.isSuccess()) {
            T.show("提现成功");
            finish();
        } else {
            T.show(dataAPIData.msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data overwrites both values, whatever the request or result code. A
        // result without data keeps the current values.
        if (data != null) {
            nameStr = data.getStringExtra(NAME);
            accountStr = data.getStringExtra(ALIPAY_ACCOUNT);
            nameTv.setText(nameStr);
            alipayAccountTv.setText(accountStr);
        }
    }
}
