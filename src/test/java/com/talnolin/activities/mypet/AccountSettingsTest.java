/*
 * Covers the settings screen reached from the "my" tab: password change, notification toggles,
 * picture quality, the about page and logout. The static settings() helper is also used by other
 * test classes; modify() fills the three password fields and saves through ProfileTest.save.
 * Password checks compare the account's stored value with the DES encryption of the expected plain
 * text, so a refused change leaves the old encrypted value.
 */
package com.talnolin.activities.mypet;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.Global;
import com.talnolin.Settings;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.login.LoginActivity;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.SecurityUtils;

import org.junit.Test;

import localapi.Account;

import static com.talnolin.activities.login.LogInTest.registered;
import static com.talnolin.activities.login.LogInTest.toasted;
import static com.talnolin.activities.mypet.ProfileTest.myTab;
import static com.talnolin.activities.mypet.ProfileTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountSettingsTest extends AppTestCase {

    /** "设置" in the grid of the "my" tab. */
    static SettingsActivity settings() {
        IndexActivity index = myTab();
        GridView grid = (GridView) index.findViewById(R.id.gridview);
        // Item 6 of the "my" grid opens settings; the index has to match the grid's order, where
        // item 7 is the invite screen.
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
        return follow(index);
    }

    private static ModifyPasswordActivity modifyPasswordScreen() {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.password_layout).performClick();
        return follow(settings);
    }

    /**
     * Fills old, new and confirm in that order, then saves; it does not wait, so callers wait for
     * the outcome themselves.
     */
    private static void modify(ModifyPasswordActivity modify, String old, String newPassword, String confirm) {
        type(modify, R.id.init_password_edit, old);
        type(modify, R.id.new_password_edit, newPassword);
        type(modify, R.id.confirm_password_edit, confirm);
        save(modify);
    }

    @Test
    public void changeThePasswordOnlyWithTheOldOne() {
        Account account = registered("13966660001", "old666");
        loggedInUser("13966660001");
        ModifyPasswordActivity modify = modifyPasswordScreen();
        // A wrong old password is refused and the screen stays open, so the retry below reuses the
        // same screen.
        modify(modify, "nope66", "new666", "new666");
        toasted("修改密码失败");
        assertFalse(modify.isFinishing());
        modify(modify, "old666", "new666", "new666");
        // The save completes asynchronously, and the screen finishes only on success.
        waitFor(modify::isFinishing);
        toasted("修改密码成功");
        // Compared in encrypted form because that is what the account stores.
        assertEquals(SecurityUtils.desEncrypt("new666", "DES_KEY_PLACEHOLDER"), account.password);
    }

    @Test
    public void newPasswordsThatDoNotMatchAreNotSent() {
        Account account = registered("13966660002", "old666");
        loggedInUser("13966660002");
        // The mismatch is caught before sending, so the stored password is still the encryption of
        // the old one.
        modify(modifyPasswordScreen(), "old666", "new666", "new667");
        toasted("两次密码输入不一致");
        assertEquals(SecurityUtils.desEncrypt("old666", "DES_KEY_PLACEHOLDER"), account.password);
    }

    @Test
    public void notificationSwitchesAndPictureQualityPersist() {
        loggedInUser("13966660003");
        SettingsActivity settings = settings();
        // Starting values are read first so the test holds whatever the defaults are; each click
        // must flip exactly its own setting.
        boolean message = Settings.isMessageOpen(settings);
        boolean ringtone = Settings.isRingtoneOpen(settings);
        boolean vibrator = Settings.isVibratorOpen(settings);
        settings.findViewById(R.id.message_layout).performClick();
        SetMessageNotifyActivity notify = follow(settings);
        notify.findViewById(R.id.toggle_newmessage).performClick();
        notify.findViewById(R.id.toggle_ringtone).performClick();
        notify.findViewById(R.id.toggle_vibrator).performClick();
        // Read back through Settings with the settings activity as context, so the toggles must
        // have written shared settings, not just screen state.
        assertEquals(!message, Settings.isMessageOpen(settings));
        assertEquals(!ringtone, Settings.isRingtoneOpen(settings));
        assertEquals(!vibrator, Settings.isVibratorOpen(settings));

        settings.findViewById(R.id.pic_settings_layout).performClick();
        PicSettingsActivity pictures = follow(settings);
        pictures.findViewById(R.id.ordinary_layout).performClick();
        // Choosing ordinary quality stores 80 under "quality"; 95 is only the default passed to
        // get, so reading 80 proves a write.
        assertEquals(80, SPUtils.get("quality", 95));
        // Opening the screen again shows the stored choice is read back: the ordinary tick is
        // shown and the HD tick hidden.
        settings.findViewById(R.id.pic_settings_layout).performClick();
        PicSettingsActivity again = follow(settings);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ordinary_img).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.hd_img).getVisibility());

        settings.findViewById(R.id.about_us_layout).performClick();
        AboutActivity about = follow(settings);
        // The about screen shows the app name resource and a version line with a fixed prefix.
        assertEquals(settings.getString(R.string.app_name), ((TextView) about.findViewById(R.id.about_app_name_tv)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.about_version_tv)).getText().toString().startsWith("版本号: V"));
    }

    @Test
    public void logOutGoesBackToLogin() {
        loggedInUser("13966660004");
        SettingsActivity settings = settings();
        settings.findViewById(R.id.logout_btn).performClick();
        // Logout clears the token to "" and the uid to 0, then starts the login screen.
        assertEquals("", Global.getAccessToken());
        assertEquals(0, Global.getUID());
        assertEquals(LoginActivity.class.getName(), started(settings).getComponent().getClassName());
    }
}
