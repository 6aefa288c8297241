/*
 * Checks the two ways to reach a doctor's profile: the avatar on an answer, and a tap in the
 * doctor list. In the first test, account ...041 gets did = 1 and answers a question asked by
 * ...040, and a third user then views it. From the profile the test goes on to the doctor's full
 * answer list. Texts are read through the local text helper from the detail screen's decor view.
 */
package com.talnolin.activities.doctor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.question.HelpDetailActivity;
import com.talnolin.fragment.QuestionJobTestCase;

import org.junit.Test;

import localapi.QuestionApi;

import static org.junit.Assert.assertEquals;

public class DoctorsTest extends QuestionJobTestCase {

    /**
     * Reads the text of the TextView with this id found under the given view.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aDoctorsAvatarLeadsToHisProfileAndAnswers() {
        // Once did is set on the answering account, the answer row is expected to show the chong
        // view, as asserted below.
        account("13813000041").did = 1;
        String tid = asked("13813000040", "医生-狗狗咳嗽不停");
        QuestionApi.addAnswer(account("13813000041").uid, tid, "可能是犬窝咳,尽快就医");
        loggedInUser("13813000042");
        HelpDetailActivity details = details("医生-狗狗咳嗽不停");
        ListView answers = details.findViewById(R.id.common_listview);
        // Builds the first answer row straight from the adapter; adapter positions count header
        // views first, so the first answer is at getHeaderViewsCount().
        View answer = answers.getAdapter().getView(answers.getHeaderViewsCount(), null, answers);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.chong).getVisibility());
        answer.findViewById(R.id.circle_iv).performClick();

        DoctorDetailActivity doctor = follow(details);
        // The profile fills in asynchronously, so the test waits on the name before reading the
        // other fields.
        waitFor(() -> "王医生".equals(text(doctor.getWindow().getDecorView(), R.id.doctor_detail_name)));
        View screen = doctor.getWindow().getDecorView();
        assertEquals("安和宠物医院", text(screen, R.id.doctor_detail_place));
        assertEquals("TA的回答(1)", text(screen, R.id.doctor_answer_item_head));
        ViewGroup answered = doctor.findViewById(R.id.doctor_answer_itemlayout);
        // The answered layout becomes visible only after the answers arrive.
        waitFor(() -> answered.getVisibility() == View.VISIBLE);
        assertEquals(2, answered.getChildCount());
        assertEquals("医生-狗狗咳嗽不停", text(screen, R.id.doctor_answer_item_content));

        doctor.findViewById(R.id.doctor_answer_headlayout).performClick();
        DoctorAnswerListActivity all = follow(doctor);
        ListView list = all.findViewById(R.id.common_listview);
        // Waits until exactly one answer is listed, then checks that it is the question answered
        // above.
        waitFor(() -> shown(list).size() == 1);
        assertEquals("医生-狗狗咳嗽不停", shown(list).get(0));
    }

    @Test
    public void theDoctorListOpensTheDoctorTapped() {
        loggedInUser("13813000043");
        DoctorListActivity doctors = open(DoctorListActivity.class);
        ListView list = doctors.findViewById(R.id.lv_public);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Builds the second row and clicks it at position 1; the second of the two doctors is 李医生.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);

        DoctorDetailActivity doctor = follow(doctors);
        waitFor(() -> "李医生".equals(text(doctor.getWindow().getDecorView(), R.id.doctor_detail_name)));
        assertEquals("康宁动物医院", text(doctor.getWindow().getDecorView(), R.id.doctor_detail_place));
    }
}
