/*
 * Tests logging in through the login screen against the local server's accounts. registered adds
 * an account to the Store with its password encrypted as the app sends it. Each test types a phone
 * and a password, presses login, then checks the next screen, the saved uid, token and mobile, or
 * a refusal toast. toasted polls for a toast text and is shared with the reset and sign-up tests.
 */
package com.talnolin.activities.login;


import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.utils.SecurityUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import localapi.Account;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class LogInTest extends AppTestCase {

    /** An account on the server whose password is kept as the app sends it (UserFieldProcessor). */
    public static Account registered(String mobile, String password) {
        Account account = new Account();
        account.mobile = mobile;
        // The nickname takes the characters of the mobile from index 7 on, the last four of an
        // 11-digit number.
        account.nickname = "用户" + mobile.substring(7);
        account.password = SecurityUtils.desEncrypt(password, "DES_KEY_PLACEHOLDER");
        return Store.addUser(account);
    }

    /** Waits for the toast (the app shows most of them from a thread of their own). */
    public static void toasted(String text) {
        // Polls, because the toast appears only after the request's answer.
        waitFor(() -> text.equals(lastToast()));
    }

    @Test
    public void logInWithPhoneAndPassword() {
        Account account = registered("13922220001", "pw2222");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.mobile_num_edit, "13922220001");
        type(login, R.id.password_edit, "pw2222");
        login.findViewById(R.id.login_btn).performClick();
        // Finishing marks a successful login, and IndexActivity is then the screen started.
        waitFor(login::isFinishing);
        assertEquals(IndexActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(account.uid, Global.getUID());
        // The saved token must map back to the very account object the Store added.
        assertSame(account, Store.userByToken(Global.getAccessToken()));
        assertEquals("13922220001", Global.getUserMobile());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        registered("13922220002", "right2");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.mobile_num_edit, "13922220002");
        type(login, R.id.password_edit, "wrong2");
        login.findViewById(R.id.login_btn).performClick();
        toasted("密码不正确");
        assertFalse(login.isFinishing());
        // An empty token means no login was stored after the refusal.
        assertEquals("", Global.getAccessToken());
    }

    @Test
    public void anEmptyPhoneOrPasswordIsNotSent() {
        LoginActivity login = open(LoginActivity.class);
        // The phone is checked before the password, so a blank form shows the phone prompt first.
        login.findViewById(R.id.login_btn).performClick();
        toasted("请您输入账号");
        type(login, R.id.mobile_num_edit, "13922220003");
        login.findViewById(R.id.login_btn).performClick();
        toasted("请您输入密码");
        // the request goes out right after the "正在登录..." dialog, which never showed
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", Global.getAccessToken());
    }
}
