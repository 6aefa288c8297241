/*
 * Feedback screen. It takes a message and a contact field, which is prefilled with the stored
 * mobile number. On submit it shows a progress dialog and sends both, with the access token,
 * through QuestionController. onSuggestAdded receives the resulting APIEvent and closes the
 * dialog. It then either finishes the screen or asks the user to retry.
 */
package com.talnolin.activities.mypet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.T;

/**
 * 联系我们
 */
public class ConcactActivity extends HeadActivity {
    @Bind(R.id.contact_content)
    EditText content;
    @Bind(R.id.contact_mobile)
    EditText contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        // The prefilled number stays editable, so the user may send a different contact.
        contact.setText(Global.getMobile());
    }

    public void onSuggestAdded(APIEvent event) {
        dismissDialog();
        // A code of 0 counts as success. Any other code keeps the screen open with the typed text
        // intact for another try.
        int code = event.getData().getCode();
        if (code == 0) {
            T.show("反馈已提交");
            finish();
        } else {
            T.show("反馈提交失败，请重试");
        }
    }

    @Override
    protected String getTitleText() {
        return "帮助反馈";
    }

    @OnClick(R.id.commit_btn)
    public void commit() {
        String content1 = content.getText().toString();
        String contact1 = contact.getText().toString();
        // Only the message is required. An empty contact is sent as it is.
        if (TextUtils.isEmpty(content1)) {
            T.show("请输入反馈内容");
        } else {
            showDialog("正在提交");
            QuestionController.addSuggest(Global.getAccessToken(),content1, contact1, this);
        }
    }
}
