/*
 * Checks that a question about a pet with a medical record lets a certified doctor open that pet's
 * records from the question list. A viewer who is no doctor gets a refusal toast and no screen.
 * askedWithRecord builds the data through the local API: a pet for the asker, a record for that
 * pet, and a question about it whose content is the row text the tests look up. The viewer is a
 * different account from the asker in both tests.
 */
package com.talnolin.fragment;

import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.mypet.CheckRecordsActivity;
import com.talnolin.activities.mypet.NewMedicalRecordManagementDetailsActivity;

import org.junit.Test;

import localapi.PetApi;
import localapi.QuestionApi;
import localapi.RecordApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DoctorViewsRecordsTest extends QuestionJobTestCase {

    /** A question about a dog with a medical record, asked by a user of its own. */
    private static void askedWithRecord(String askerMobile, String content) {
        int asker = account(askerMobile).uid;
        // addPet returns the pet id, which ties the record and the question to the same pet.
        String pid = PetApi.addPet(asker, "阿黄", 0);
        RecordApi.addRecord(asker, pid, "皮肤病", "2024-05-01", "2024-05-03");
        // The content string is unique to each test, so row finds exactly that question in the
        // shared list.
        QuestionApi.addQuestion(asker, pid, 1, content);
    }

    @Test
    public void aCertifiedDoctorOpensThePetsRecordsFromAQuestion() {
        askedWithRecord("13813000050", "病历-狗狗一直挠");
        // The did field is set on the viewer's account before login; the refused viewer in the
        // second test never has it changed.
        account("13813000051").did = 2;
        loggedInUser("13813000051");
        IndexActivity index = open(IndexActivity.class);
        ListView list = page(helpTab(index), 0);
        row(list, "病历-狗狗一直挠").findViewById(R.id.question_list_yun).performClick();
        // The records screen is started some time after the tap, so the test polls for a started
        // intent before follow takes it.
        waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);

        NewMedicalRecordManagementDetailsActivity records = follow(index);
        ListView rows = records.findViewById(R.id.swipeMenuLv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Tapping the disease text of the single record opens that record's detail.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.disease_tv).performClick();
        CheckRecordsActivity record = follow(records);
        assertEquals("皮肤病", ((TextView) record.findViewById(R.id.disease_tv)).getText().toString());
    }

    @Test
    public void aUserWhoIsNoDoctorIsRefused() {
        askedWithRecord("13813000052", "病历-猫咪掉毛");
        loggedInUser("13813000053");
        IndexActivity index = open(IndexActivity.class);
        ListView list = page(helpTab(index), 0);
        row(list, "病历-猫咪掉毛").findViewById(R.id.question_list_yun).performClick();
        expectToast("只有认证医生才可以查看病历");
        // The refusal launches no screen.
        assertNull(started(index));
    }
}
