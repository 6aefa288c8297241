/*
 * Covers doctor certification from the home screen: name, phone, working time, hospital, a
 * certificate photo and a bank card are filled in and sent. The stored application is then read
 * back from the local API. The photo goes through a pick intent and then a crop intent, both
 * answered by the test, with a real JPEG written where the crop output is expected. Reopening the
 * screen must show the application waiting for review, and a phone in the wrong format must send
 * nothing.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.PopupWindow;

import com.melviren.R;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.home.AddBankCardActivity;
import com.talnolin.activities.home.DoctorsAuthActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import localapi.DoctorApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoctorCertificationTest extends QuestionJobTestCase {

    /** Confirms the first entry of the picker sheet that is showing. */
    private static void pickFirst() {
        // The latest popup is the sheet just opened by the preceding tap.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.ok).performClick();
    }

    private static DoctorsAuthActivity authScreen(IndexActivity index) {
        waitFor(() -> index.findViewById(R.id.doctor_layout) != null);
        index.findViewById(R.id.doctor_layout).performClick();
        DoctorsAuthActivity auth = follow(index);
        // Waits for the screen's loading dialog to close, so its own load has ended before any
        // field is typed into.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return auth;
    }

    @Test
    public void anApplicationWithCertificateAndBankCardWaitsForReview() throws IOException {
        loggedInUser("13813000061");
        IndexActivity index = open(IndexActivity.class);
        DoctorsAuthActivity auth = authScreen(index);
        type(auth, R.id.name_et, "张三");
        type(auth, R.id.phoneNum_et, "13912345678");
        auth.findViewById(R.id.working_time_et).performClick();
        pickFirst();
        type(auth, R.id.affiliated_hospital_et, "安和宠物医院");
        type(auth, R.id.hospital_address_et, "北京市朝阳区");

        auth.findViewById(R.id.veterinary_certificate_tv).performClick();
        // The photo entry starts a picker, which is answered with a file URI as if a picture had
        // been chosen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_tv).performClick();
        shadowOf(auth).receiveResult(started(auth), Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/cert.jpg")));
        // After the pick, the screen starts a crop whose EXTRA_OUTPUT names the file it will then
        // read.
        Intent crop = started(auth);
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The crop never runs in the test, so an 8x8 JPEG is written at that path before the OK
        // result is delivered.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(auth).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals("已上传", text(auth, R.id.veterinary_certificate_tv));

        auth.findViewById(R.id.add_bank_card_tv).performClick();
        // Peeking leaves the intent in place for follow, and keeping it lets answer reply to that
        // same intent later.
        Intent opened = shadowOf(auth).peekNextStartedActivity();
        AddBankCardActivity card = follow(auth);
        type(card, R.id.Account_holder_name_tv, "张三");
        type(card, R.id.card_no_tv, "6228480000000000001");
        // The sheet showing before the taps is kept so a newly opened bank sheet can be told apart
        // from it.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> {
            // Until the bank list has come, a tap on the bank only asks for it again.
            card.findViewById(R.id.choose_bank_name_tv).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before;
        });
        pickFirst();
        assertEquals("中国农业银行", text(card, R.id.choose_bank_name_tv));
        card.findViewById(R.id.titleRight_tv).performClick();
        // The card screen's result carries the card number back, which the auth screen then shows
        // in place of the add text.
        answer(auth, opened, card);
        assertEquals("6228480000000000001", text(auth, R.id.add_bank_card_tv));

        auth.findViewById(R.id.commit_btn).performClick();
        // A successful commit finishes the screen, and the success toast follows.
        waitFor(auth::isFinishing);
        expectToast("上传成功");
        Map<String, Object> application = DoctorApi.applicationOf(Store.userByMobile("13813000061").uid);
        assertEquals("中国农业银行", application.get("bankname"));
        assertEquals(1, application.get("accountType"));
        // The certificate value is a URL; cutting everything up to "/files/" leaves the key under
        // which the uploaded file is stored, which must be non-empty.
        assertTrue(Store.file(((String) application.get("certificate")).replaceAll(".*/files/", "")).bytes.length > 0);

        index.findViewById(R.id.doctor_layout).performClick();
        DoctorsAuthActivity again = follow(index);
        // On a second visit the screen loads the saved application and shows the pending text on
        // the commit button, which is not selected.
        waitFor(() -> "等待审核中".equals(text(again, R.id.commit_btn)));
        assertEquals("张三", text(again, R.id.name_et));
        assertFalse(((Button) again.findViewById(R.id.commit_btn)).isSelected());
    }

    @Test
    public void aPhoneInTheWrongFormatSendsNothing() {
        loggedInUser("13813000062");
        DoctorsAuthActivity auth = authScreen(open(IndexActivity.class));
        type(auth, R.id.name_et, "李四");
        // Seven digits fail the phone format check before anything is sent, so the screen stays
        // open and no application is stored.
        type(auth, R.id.phoneNum_et, "1234567");
        auth.findViewById(R.id.commit_btn).performClick();
        expectToast("请输入正确的手机号");
        assertFalse(auth.isFinishing());
        assertNull(DoctorApi.applicationOf(Store.userByMobile("13813000062").uid));
    }
}
