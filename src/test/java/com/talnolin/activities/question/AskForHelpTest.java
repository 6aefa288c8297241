/*
 * Tests posting a help request. With a pet on file, the user picks the pet, writes text, picks a
 * category and a picture, and confirms. The test then checks the credit awarded and hands the
 * screen's result back to the index screen. It finds the question on the help tab's second page,
 * with its pet and picture. A second test shows that nothing is sent without a chosen pet or
 * without text. A third shows that a user with no pet is sent to the pet form instead.
 */
package com.talnolin.activities.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melviren.R;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.mypet.PetFilingActivity;
import com.talnolin.fragment.QuestionJobTestCase;
import com.talnolin.fragment.SeekHelpFt;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.vo.apis.QuestionData;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import localapi.Store;
import localapi.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AskForHelpTest extends QuestionJobTestCase {

    @Test
    public void aQuestionWithAPictureShowsOnTheCarePageWithItsPoints() throws IOException {
        userWithPet("13813000011", "球球");
        IndexActivity index = open(IndexActivity.class);
        SeekHelpFt help = helpTab(index);
        ((View) index.findViewById(R.id.help_release_tv).getParent()).performClick();
        // Peeked rather than taken, so follow() can still open it. The intent is kept to deliver
        // the ask screen's result back to index later.
        Intent opened = shadowOf(index).peekNextStartedActivity();
        ReleaseHelpActivity ask = follow(index);
        // Waits until the pet list holds the one pet made by userWithPet before tapping it.
        waitFor(() -> ((ViewGroup) ask.findViewById(R.id.write_petlist_layout)).getChildCount() == 1);

        ((ViewGroup) ask.findViewById(R.id.write_petlist_layout)).getChildAt(0).performClick();
        ((EditText) ask.findViewById(R.id.question_write_content)).setText("求助-掉毛严重");
        ask.findViewById(R.id.question_write_choice_yanghu).performClick();
        ask.findViewById(R.id.question_write_pic).performClick();
        File picture = new File(ask.getCacheDir(), "fur.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        LocalImageHelper.LocalFile picked = new LocalImageHelper.LocalFile();
        picked.setPath(picture.getPath());
        picked.setOriginalUri("file://" + picture.getPath());
        LocalImageHelper.getInstance().getCheckedItems().add(picked);
        // Delivered for the album intent the picture tap started. The chosen file reaches the
        // screen through LocalImageHelper's checked items.
        shadowOf(ask).receiveResult(started(ask), Activity.RESULT_OK, null);
        pressRight(ask);

        waitFor(ask::isFinishing);
        expectToast("提交求助成功\n积分+5");
        // 5 points are stored, matching the "+5" in the toast.
        assertEquals(5, Store.userByMobile("13813000011").credit);
        answer(index, opened, ask);
        // The question is looked for on page 1 of the help tab after the index screen receives the
        // result.
        waitFor(() -> shown(page(help, 1)).contains("求助-掉毛严重"));
        QuestionData asked = (QuestionData) page(help, 1).getItemAtPosition(0);
        assertEquals("球球", asked.getPet().getPetname());
        assertEquals(1, asked.getTalk().getPics().size());
        // The part of the picture URL after "/files/" is the store key, and that file must hold
        // the 5 bytes written above.
        assertEquals(5, Store.file(asked.getTalk().getPics().get(0).replaceAll(".*/files/", "")).bytes.length);
    }

    @Test
    public void noPetChosenOrNoTextSendsNothing() {
        userWithPet("13813000012", "花花");
        ReleaseHelpActivity ask = open(ReleaseHelpActivity.class);
        waitFor(() -> ((ViewGroup) ask.findViewById(R.id.write_petlist_layout)).getChildCount() == 1);
        ((EditText) ask.findViewById(R.id.question_write_content)).setText("求助-没选宠物");
        pressRight(ask);
        // Text alone is refused until a pet is chosen.
        expectToast("请先选择宠物");

        ((ViewGroup) ask.findViewById(R.id.write_petlist_layout)).getChildAt(0).performClick();
        ((EditText) ask.findViewById(R.id.question_write_content)).setText("");
        pressRight(ask);
        expectToast("请输入求助内容");
        assertFalse(ask.isFinishing());
        // A talkcount of 0 shows that neither attempt posted a question.
        assertEquals(0, UserApi.userData(Store.userByMobile("13813000012"), null).get("talkcount"));
    }

    @Test
    public void withNoPetTheScreenLeadsToThePetFile() {
        loggedInUser("13813000013");
        ReleaseHelpActivity ask = open(ReleaseHelpActivity.class);
        // With no pet on file, the screen starts the pet form by itself once it has loaded.
        waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
        assertEquals(PetFilingActivity.class.getName(), started(ask).getComponent().getClassName());
        expectToast("请先添加爱宠档案");
    }
}
