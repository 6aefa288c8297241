/*
 * Drives the login screen's third-party sign-in buttons under Robolectric and checks that a
 * cancelled or failed sign-in leaves no session and no new account behind. The first test clicks
 * the WeChat button before and after a package with WeChat's name is registered with the shadow
 * package manager, then clicks the three social buttons in turn and waits each time for the
 * progress dialog to close. The second test follows the Douban button into its web sign-in
 * activity, backs out of it, and hands that activity's result back to the login screen explicitly.
 */
package com.talnolin.activities.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melviren.R;
import com.melviren.wxapi.WXEntryActivity;
import com.talnolin.AppTestCase;
import com.talnolin.Global;
import com.talnolin.base.user.openplatform.douban.DoubanAuthActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import localapi.Store;

import static com.talnolin.activities.login.LogInTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdPartyLogInTest extends AppTestCase {

    @Test
    public void weChatQqAndWeiboAnswerAsAUserWhoCancels() {
        // Counted before any click so the last assertion can show that no sign-in path added an
        // account to the local store.
        int users = Store.users().size();
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.wechar_btn).performClick();
        // With no such package installed, the button stops at this toast and opens no dialog.
        toasted("请先安装微信");

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // From here the WeChat button gets past the install check, which the loop below depends
        // on.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        for (int button : new int[]{R.id.wechar_btn, R.id.qq_btn, R.id.sina_btn}) {
            login.findViewById(button).performClick();
            Dialog signingIn = ShadowDialog.getLatestDialog();
            assertTrue(signingIn.isShowing());
            // A null intent means the button started no activity; otherwise the intent is opened
            // in the WeChat entry activity, which then answers the login screen.
            Intent weChatAnswer = started(login);
            if (weChatAnswer != null) {
                open(WXEntryActivity.class, weChatAnswer);
            }
            // The dialog closing shows the button reached an end state instead of hanging with the
            // dialog up.
            waitFor(() -> !signingIn.isShowing());
        }
        // After all three buttons, the login screen is still open, there is no token, and the
        // account count is unchanged.
        assertFalse(login.isFinishing());
        assertEquals("", Global.getAccessToken());
        assertEquals(users, Store.users().size());
    }

    @Test
    public void doubanOpensItsSignInPageAndBackingOutFails() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.douban_btn).performClick();
        // The captured launch intent is reused below to pair the auth activity's result with this
        // request.
        Intent page = started(login);
        DoubanAuthActivity douban = open(DoubanAuthActivity.class, page);
        // The web view is reached as the first child of the content frame, so the auth activity's
        // layout must keep it there.
        WebView web = (WebView) ((ViewGroup) douban.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.douban.com/service/auth2/auth?client_id="));

        douban.onBackPressed();
        assertTrue(douban.isFinishing());
        // The result is delivered by hand with receiveResult, using the auth activity's own result
        // code and data.
        shadowOf(login).receiveResult(page, shadowOf(douban).getResultCode(), shadowOf(douban).getResultIntent());
        toasted("第三方登录失败");
        // After the failure toast, the latest dialog (the signing-in one) must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", Global.getAccessToken());
    }
}
