/*
 * Tests signing up through the sign-up screen that the login screen opens, against the local
 * server. signUpScreen opens that screen and types a mobile, a nickname and a password.
 * signUpScreenWithACode also asks for a code, which the tests read from the Store. The checks
 * cover the account the Store keeps, the token saved for it, and whether a request was sent at
 * all, judged by the progress dialog never showing. The last test checks that a destroyed sign-up
 * screen no longer reacts to third-party login events.
 */
package com.talnolin.activities.login;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.base.user.openplatform.PlatformCallbackEvent;
import com.talnolin.base.user.openplatform.PlatformType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localapi.Account;
import localapi.Store;

import static com.talnolin.activities.login.LogInTest.registered;
import static com.talnolin.activities.login.LogInTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class SignUpTest extends AppTestCase {

    /** The sign-up screen as the login screen opens it, with the mobile, a nickname and a password typed. */
    private static RegistActivity signUpScreen(String mobile) {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.register_btn).performClick();
        RegistActivity regist = follow(login);
        type(regist, R.id.mobile_edit, mobile);
        type(regist, R.id.nickname_edit, "小白");
        type(regist, R.id.password_edit, "abc123");
        return regist;
    }

    /** The sign-up screen, with a code asked for the mobile. */
    private static RegistActivity signUpScreenWithACode(String mobile) {
        RegistActivity regist = signUpScreen(mobile);
        regist.findViewById(R.id.send_vcode_btn).performClick();
        toasted("验证码已发送,请注意查收");
        return regist;
    }

    @Test
    public void signUpWithAPhoneCode() {
        // The code typed is the one the Store issued for this mobile, so only the sign-up itself
        // can fail.
        RegistActivity regist = signUpScreenWithACode("13911110001");
        type(regist, R.id.identify_code_edit, Store.vcode("13911110001"));
        regist.findViewById(R.id.register_btn).performClick();
        waitFor(regist::isFinishing);
        assertEquals(IndexActivity.class.getName(), started(regist).getComponent().getClassName());
        Account account = Store.userByMobile("13911110001");
        assertEquals("小白", account.nickname);
        assertSame(account, Store.userByToken(Global.getAccessToken()));
    }

    @Test
    public void aPhoneThatIsRegisteredAlreadyIsRefused() {
        Account first = registered("13911110002", "first2");
        RegistActivity regist = signUpScreenWithACode("13911110002");
        type(regist, R.id.identify_code_edit, Store.vcode("13911110002"));
        regist.findViewById(R.id.register_btn).performClick();
        toasted("该手机号已注册");
        assertFalse(regist.isFinishing());
        // The existing account stays in the Store, and no second account with that mobile is
        // added.
        assertSame(first, Store.userByMobile("13911110002"));
        assertEquals(1, Store.users().stream().filter(a -> "13911110002".equals(a.mobile)).count());
    }

    @Test
    public void aWrongCodeIsNotSent() {
        RegistActivity regist = signUpScreenWithACode("13911110003");
        // The code typed differs from the one the Store issued, so the screen refuses it before
        // any request is sent.
        type(regist, R.id.identify_code_edit, "000000");
        regist.findViewById(R.id.register_btn).performClick();
        toasted("验证码不对,请重新输入");
        // the request goes out right after the "正在注册用户...." dialog, which never showed
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Store.userByMobile("13911110003"));
    }

    @Test
    public void aCodeSentOnAnEarlierSignUpScreenIsNotSentFromTheNextOne() {
        signUpScreenWithACode("13911110004");
        RegistActivity regist = signUpScreen("13911110005");
        // The code was issued for another mobile on an earlier screen; the new screen asked for
        // none, so the code is refused and no request goes out.
        type(regist, R.id.identify_code_edit, Store.vcode("13911110004"));
        regist.findViewById(R.id.register_btn).performClick();
        toasted("验证码不对,请重新输入");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSignUpScreenThatWasLeftNoLongerAnswersThirdPartyLogIns() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.register_btn).performClick();
        // Builds the sign-up screen from the intent the login screen started, then destroys it
        // right away, as leaving it would.
        Robolectric.buildActivity(RegistActivity.class, started(login)).setup().destroy();
        // back on the login screen, a QQ log-in fails, as the platform hands it on
        Global.getPlatform().onEvent(PlatformCallbackEvent.createEvent(PlatformType.QQ, 0));
        toasted(app.getString(R.string.third_loginerror));
        // Exactly one toast, the login error, shows that the destroyed sign-up screen added none
        // of its own.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
