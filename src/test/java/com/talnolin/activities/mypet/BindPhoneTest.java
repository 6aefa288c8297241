/*
 * Checks that a third-party user with no mobile can bind one. The account is added to the local
 * store and the session and isOtherLogin flag are set directly; the profile editor's mobile field
 * then leads to the registration screen, which sends a code and checks the one read from the
 * store. Binding writes the mobile to both the stored account and Global, and the editor finishes
 * once it receives the registration result.
 */
package com.talnolin.activities.mypet;

import android.content.Intent;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.login.RegistActivity;
import com.talnolin.utils.SPUtils;

import org.junit.Test;

import localapi.Account;
import localapi.Store;

import static com.talnolin.activities.login.LogInTest.toasted;
import static com.talnolin.activities.mypet.ProfileTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindPhoneTest extends AppTestCase {

    @Test
    public void bindAPhoneAfterAThirdPartyFirstLogin() {
        // a QQ account that the server registered on its first login: no mobile yet
        Account account = new Account();
        account.otheruid = "qq-user-1";
        account.othertype = 3;
        account.nickname = "QQ用户";
        Store.addUser(account);
        Global.onUserLogin(user(account));
        // The session and third-party flag are set directly instead of going through a login
        // screen.
        SPUtils.put("isOtherLogin", true);

        IndexActivity index = myTab();
        // With no mobile, the field shows the bind hint rather than a number.
        assertEquals("点击绑定手机", ((TextView) index.findViewById(R.id.mobile_text)).getHint().toString());
        index.findViewById(R.id.mypet_user).performClick();
        EditPersonalDataActivity edit = follow(index);
        edit.findViewById(R.id.mobile_et).performClick();
        Intent bind = started(edit);
        // The registration screen is opened with the intent the editor started, kept for pairing
        // the result below.
        RegistActivity regist = open(RegistActivity.class, bind);
        type(regist, R.id.mobile_edit, "13955550001");
        regist.findViewById(R.id.send_vcode_btn).performClick();
        toasted("验证码已发送,请注意查收");
        // The verification code is read from the local store, where the send button's request left
        // it.
        type(regist, R.id.identify_code_edit, Store.vcode("13955550001"));
        regist.findViewById(R.id.register_btn).performClick();
        waitFor(regist::isFinishing);
        toasted("手机号绑定成功");
        assertEquals("13955550001", account.mobile);
        assertEquals("13955550001", Global.getBundleMobile());

        // The registration result is handed back by hand; the editor finishes on receiving it.
        shadowOf(edit).receiveResult(bind, shadowOf(regist).getResultCode(), shadowOf(regist).getResultIntent());
        assertTrue(edit.isFinishing());
    }
}
