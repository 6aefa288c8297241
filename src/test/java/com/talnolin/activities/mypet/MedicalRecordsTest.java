/*
 * Tests the medical-record screens on top of PetJobTestCase, whose helpers next, answer, pickDay,
 * albumPicked and the opened field move between screens. Pets and records are seeded through the
 * local PetApi and RecordApi. The tests create a record with drugs and pictures, page through
 * records and delete them by swipe menu and delete-all, empty a pet's list, and refuse a visit
 * dated before onset. Where a child screen's result must reach its parent, the test hands it over
 * with answer once the child is done.
 */
package com.talnolin.activities.mypet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.home.AddDrugActivity;
import com.talnolin.vo.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import localapi.PetApi;
import localapi.RecordApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MedicalRecordsTest extends PetJobTestCase {

    /** A logged-in user whose one pet, a dog, has one record; returns the dog's id. */
    private static String dogWithOneRecord(String mobile) {
        User user = loggedInUser(mobile);
        String dog = PetApi.addPet(user.getUid(), "小黑", 0);
        RecordApi.addRecord(user.getUid(), dog, "呕吐", "2024-03-01", "2024-03-02");
        return dog;
    }

    @Test
    public void createsARecordWithDrugsAndPictures() throws IOException {
        User user = loggedInUser("13820000001");
        String dog = PetApi.addPet(user.getUid(), "小黑", 0);
        String cat = PetApi.addPet(user.getUid(), "咪咪", 1);
        RecordApi.addRecord(user.getUid(), dog, "呕吐", "2024-03-01", "2024-03-02");
        // Home lists only pets that have records: the cat has none yet, so there is one row, and
        // two after the new record.
        MedicalRecordManagementActivity home = open(MedicalRecordManagementActivity.class);
        ListView pets = home.findViewById(R.id.lv_public);
        waitFor(() -> pets.getAdapter() != null && pets.getAdapter().getCount() == 1);

        home.getRight_tv().performClick();
        NewRecordsActivity1 form = next(home);
        // The intent that opened the form is saved because later next calls replace opened; it is
        // restored before the form's result goes back to home.
        Intent toForm = opened;
        ListView petRows = form.findViewById(R.id.medical_record_lv);
        // Row 1 of the form's pet list is the cat, so the new record belongs to it.
        petRows.performItemClick(petRows.getAdapter().getView(1, null, petRows), 1, 1);
        type(form, R.id.disease_tv, "皮肤瘙痒");
        form.findViewById(R.id.disease_time_tv).performClick();
        // The two dates must put the visit no earlier than onset; the last test shows the form
        // refusing the other order.
        pickDay(1, 1);
        form.findViewById(R.id.hospitalizing_time_tv).performClick();
        pickDay(0, 3);
        type(form, R.id.hospital_tv, "安安宠物医院");
        type(form, R.id.doctors_tv, "王医生");
        type(form, R.id.result_tv, "真菌感染");

        form.findViewById(R.id.drug_tv).performClick();
        AddDrugActivity drugs = next(form);
        LinearLayout drugRows = drugs.findViewById(R.id.laout);
        ((EditText) drugRows.getChildAt(0).findViewById(R.id.drug_name_tv)).setText("酮康唑");
        // Adding a drug appends a second child row to the layout, read right after.
        drugs.findViewById(R.id.add_tv).performClick();
        ((EditText) drugRows.getChildAt(1).findViewById(R.id.drug_name_tv)).setText("维生素B");
        // Confirming the drug screen builds its result, which answer delivers to the form.
        drugs.getRight_tv().performClick();
        answer(form, drugs);

        form.findViewById(R.id.add_pic_iv).performClick();
        // The album request is answered with two pictures.
        albumPicked(form, started(form), "r1.jpg", "r2.jpg");
        form.getRight_tv().performClick();
        waitFor(form::isFinishing);
        expectToast("添加成功");
        // the submit's thread ends with its request
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "MyHandlerThread".equals(t.getName())));

        List<Map<String, Object>> records = RecordApi.recordsOf(cat);
        assertEquals(1, records.size());
        // Drug names are joined with a comma after each one, including the last.
        assertEquals("酮康唑,维生素B,", records.get(0).get("medicine"));
        // Image paths are stored joined by semicolons, so two pictures give two parts.
        assertEquals(2, ((String) records.get(0).get("images")).split(";").length);
        opened = toForm;
        // The form's result makes home reload, which now lists both pets.
        answer(home, form);
        waitFor(() -> pets.getAdapter().getCount() == 2);

        // A null view is passed; only the position, 1 for the cat, selects the row.
        pets.performItemClick(null, 1, 1);
        MedicalRecordManagementDetailsActivity details = next(home);
        ListView rows = details.findViewById(R.id.swipeMenuLv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("病症 : 皮肤瘙痒", ((TextView) row.findViewById(R.id.disease_tv)).getText().toString());
        rows.performItemClick(row, 0, 0);
        NewRecordsActivity1 record = next(details);
        assertEquals("皮肤瘙痒", ((TextView) record.findViewById(R.id.disease_tv)).getText().toString());
        // The grid shows the two pictures plus one more cell.
        assertEquals(2 + 1, ((GridView) record.findViewById(R.id.customGv)).getAdapter().getCount());
    }

    @Test
    public void pagesSwipeDeletesAndDeletesAll() {
        User user = loggedInUser("13820000002");
        String dog = PetApi.addPet(user.getUid(), "小黑", 0);
        // Twelve records against a first page of 10 leave 2 for the second page.
        for (int i = 1; i <= 12; i++) {
            RecordApi.addRecord(user.getUid(), dog, "病症" + i, "2024-03-01", "2024-03-02");
        }
        MedicalRecordManagementActivity home = open(MedicalRecordManagementActivity.class);
        ListView pets = home.findViewById(R.id.lv_public);
        waitFor(() -> pets.getAdapter() != null && pets.getAdapter().getCount() == 1);
        pets.performItemClick(null, 0, 0);
        MedicalRecordManagementDetailsActivity details = next(home);
        ListView rows = details.findViewById(R.id.swipeMenuLv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);

        // Selecting the last row and idling the main looper scrolls the list to its end.
        rows.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        // The list's own scroll listener is read by reflection and told scrolling stopped, which
        // loads the next page.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(rows, "mOnScrollListener");
        scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows.getAdapter().getCount() == 12);

        // Child 1 of a row is its swipe menu and child 0 of that the delete button; row 11, the
        // last, is the first record added.
        LinearLayout menu = (LinearLayout) ((ViewGroup) rows.getAdapter().getView(11, null, rows)).getChildAt(1);
        menu.getChildAt(0).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 11);
        expectToast("删除成功");
        assertEquals(11, RecordApi.recordsOf(dog).size());
        assertTrue(RecordApi.recordsOf(dog).stream().noneMatch(r -> "病症1".equals(r.get("disease"))));

        // The right icon opens a confirm popup; its OK button deletes every record and the details
        // screen finishes.
        details.getRight_iv().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_tv).performClick();
        waitFor(details::isFinishing);
        expectToast("全部删除成功");
        assertEquals(0, RecordApi.recordsOf(dog).size());
    }

    @Test
    public void deletingThePetsLastRecordEmptiesTheList() {
        dogWithOneRecord("13820000005");
        MedicalRecordManagementActivity home = open(MedicalRecordManagementActivity.class);
        ListView pets = home.findViewById(R.id.lv_public);
        waitFor(() -> pets.getAdapter() != null && pets.getAdapter().getCount() == 1);
        pets.performItemClick(null, 0, 0);
        MedicalRecordManagementDetailsActivity details = next(home);
        ListView rows = details.findViewById(R.id.swipeMenuLv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        // Deleting the only record finishes the details screen.
        LinearLayout menu = (LinearLayout) ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(1);
        menu.getChildAt(0).performClick();
        waitFor(details::isFinishing);
        expectToast("删除成功");
        // Once home gets the details result it reloads, shows the empty placeholder and has no
        // rows.
        answer(home, details);
        waitFor(() -> home.findViewById(R.id.wu_bing_li_ll).getVisibility() == View.VISIBLE);
        assertEquals(0, pets.getAdapter().getCount());   // no row left to tap
    }

    @Test
    public void aVisitBeforeTheOnsetIsRefused() {
        String dog = dogWithOneRecord("13820000004");
        MedicalRecordManagementActivity home = open(MedicalRecordManagementActivity.class);
        ListView pets = home.findViewById(R.id.lv_public);
        waitFor(() -> pets.getAdapter() != null && pets.getAdapter().getCount() == 1);
        home.getRight_tv().performClick();
        NewRecordsActivity1 form = next(home);
        type(form, R.id.disease_tv, "咳嗽");
        form.findViewById(R.id.disease_time_tv).performClick();
        // The dates are picked with the visit before the onset, which the form refuses with a
        // toast and an empty visit field.
        pickDay(1, 5);
        form.findViewById(R.id.hospitalizing_time_tv).performClick();
        pickDay(0, 2);
        expectToast("就医时间不能早于发病时间");
        assertEquals("", ((TextView) form.findViewById(R.id.hospitalizing_time_tv)).getText().toString());
        // Saving then stops at the missing visit date, so only the seeded record remains.
        form.getRight_tv().performClick();
        expectToast("请选择就医时间");
        assertEquals(1, RecordApi.recordsOf(dog).size());
    }
}
