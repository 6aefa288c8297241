/*
 * Tests a password reset from the login screen. Step 1 sends a code to the registered mobile and
 * types the code the Store issued. Step 2 sets the new password, and finishing it closes step 1 as
 * well. Back on the login screen, the new password logs in.
 */
package com.talnolin.activities.login;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;

import org.junit.Test;

import localapi.Store;

import static com.talnolin.activities.login.LogInTest.registered;
import static com.talnolin.activities.login.LogInTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResetPasswordTest extends AppTestCase {

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        registered("13933330001", "old333");
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.password_retrieve_text).performClick();
        PasswordRetrieve1Activity step1 = follow(login);
        type(step1, R.id.mobile_edit, "13933330001");
        step1.findViewById(R.id.send_vcode_btn).performClick();
        toasted("验证码已发送,请注意查收");
        // The Store exposes the code issued for the mobile, so the test can type the right one.
        type(step1, R.id.vcode_edit, Store.vcode("13933330001"));
        step1.findViewById(R.id.skip_text).performClick();

        PasswordRetrieve2Activity step2 = follow(step1);
        type(step2, R.id.new_password_edit, "new333");
        type(step2, R.id.confirm_password_edit, "new333");
        step2.findViewById(R.id.finish_text).performClick();
        waitFor(step2::isFinishing);
        toasted("修改密码成功");
        // Finishing step 2 must also close step 1, so the user lands back on the login screen.
        assertTrue(step1.isFinishing());

        type(login, R.id.mobile_num_edit, "13933330001");
        type(login, R.id.password_edit, "new333");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        assertEquals(IndexActivity.class.getName(), started(login).getComponent().getClassName());
    }
}
