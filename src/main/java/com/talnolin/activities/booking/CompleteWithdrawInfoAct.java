/*
 * Screen for entering the name and account used for withdrawals. It fills both fields from the
 * launching intent, checks them when submit is clicked, sends them with the access token, and on
 * success hands the saved values back to the caller. nameStr and accountStr are shared between the
 * click handler and onResult, so the result intent carries exactly the values that were submitted.
 */
package com.talnolin.activities.booking;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.T;

public class CompleteWithdrawInfoAct extends BaseActivityLB {
    @Bind(R.id.apply_account_tv)
    EditText applyAccountTv;
    @Bind(R.id.apply_name_tv)
    EditText applyNameTv;
    @Bind(R.id.commint_info_tv)
    TextView commintInfoTv;
    private String nameStr;
    private String accountStr;

    @Override
    protected Object setTitle() {
        return "填写提现信息";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_complete_withdraw_info;
    }


    @Override
    public void initView() {
        // Either extra may be absent, and the matching edit text then starts empty.
        nameStr = getIntent().getStringExtra("name");
        accountStr = getIntent().getStringExtra("alipayAccount");
        applyNameTv.setText(nameStr);
        applyAccountTv.setText(accountStr);

    }

    @Override
    public void setListener() {
        commintInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameStr = applyNameTv.getText().toString().trim();
                accountStr = applyAccountTv.getText().toString().trim();
                // The account is checked before the name, so with both blank only the account
                // message shows, and trim makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(accountStr)) {
                    T.show("账号不能为空");
                } else if (TextUtils.isEmpty(nameStr)) {
                    T.show("姓名不能为空");
                } else {
                    // The trailing arguments are given in the same order as the names after the
                    // question mark: token, name, account.
                    EasyAPI.getInstance().execute("http://203.0.113.1/app/withdrawals/saveaccount?token,name,account",
                            CompleteWithdrawInfoAct.this,
                            Global.getAccessToken(), nameStr, accountStr);
                }
            }
        });
    }

    public void onResult(APIEvent event) {
        APIData data = event.getData();
        // RESULT_OK plus extras under the same keys the screen was opened with lets the caller
        // read back the submitted name and account.
        if (data.isSuccess()) {
            T.show("提交成功");
            intent = new Intent();
            intent.putExtra("name", nameStr);
            intent.putExtra("alipayAccount", accountStr);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On failure the screen stays open and shows the message from the response.
            T.show(data.msg);
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
    }
}
