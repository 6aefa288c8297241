/*
 * Tests answers on a help question's detail screen and on the help list. The helpers read answers
 * straight from the list adapter. They skip header and footer rows and any row without a
 * CommentData tag. clickAnswer turns an answer's text into a list position by adding the header
 * count. The tests cover answering and replying to another user's answer, which prefixes a
 * mention. They also cover deleting one's own answer through the popup sheet, the asker deleting
 * the question, a mention-only answer, an empty answer and answering from the list row. Credit and
 * counts are checked in the store.
 */
package com.talnolin.activities.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.IndexActivity;
import com.talnolin.fragment.QuestionJobTestCase;
import com.talnolin.fragment.SeekHelpFt;
import com.talnolin.vo.apis.CommentData;
import com.talnolin.vo.apis.QuestionData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import localapi.QuestionApi;
import localapi.Store;
import localapi.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuestionAnswersTest extends QuestionJobTestCase {

    /** The answers the details screen shows, top down, with their rows. */
    private static List<View> answerRows(HelpDetailActivity details) {
        ListView list = details.findViewById(R.id.common_listview);
        List<View> rows = new ArrayList<>();
        // Rows are rebuilt from the adapter instead of taken from the visible children, so answers
        // off screen still count. Rows without the answer tag are skipped.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.getTag(R.id.question_detail_answer_content) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<String> answers(HelpDetailActivity details) {
        List<String> texts = new ArrayList<>();
        for (View row : answerRows(details)) {
            texts.add(((CommentData) row.getTag(R.id.question_detail_answer_content)).getComment().getContent());
        }
        return texts;
    }

    private static void send(HelpDetailActivity details, String text) {
        ((EditText) details.findViewById(R.id.question_detail_edittext)).setText(text);
        details.findViewById(R.id.send_question_btn).performClick();
    }

    private static void clickAnswer(HelpDetailActivity details, String text) {
        ListView list = details.findViewById(R.id.common_listview);
        List<String> texts = answers(details);
        // texts holds answers only, so the header count is added. With one header, the second
        // answer is clicked at position 2.
        int position = list.getHeaderViewsCount() + texts.indexOf(text);
        list.performItemClick(answerRows(details).get(texts.indexOf(text)), position, 0);
    }

    @Test
    public void answerThenReplyToAnotherAndDeleteMyOwn() {
        asked("13813000020", "详情-猫咪打喷嚏");
        loggedInUser("13813000021");
        HelpDetailActivity first = details("详情-猫咪打喷嚏");
        first.findViewById(R.id.question_detail_ianswer).performClick();
        send(first, "注意保暖");
        expectToast("发布成功");
        // The first user's answer must be stored before the second user logs in.
        waitFor(() -> answers(first).contains("注意保暖"));

        loggedInUser("13813000022");
        HelpDetailActivity details = details("详情-猫咪打喷嚏");
        clickAnswer(details, "注意保暖");
        // Tapping another user's answer sets up a reply, and the hint names that answer's author.
        assertEquals("@用户0021", ((EditText) details.findViewById(R.id.question_detail_edittext)).getHint().toString());
        send(details, "同意");
        // The reply is stored with the mention placed before its text.
        waitFor(() -> answers(details).contains("@用户0021 同意"));
        details.findViewById(R.id.question_detail_ianswer).performClick();
        send(details, "再观察两天");
        // Three answers now: the first user's, the reply and the new answer.
        waitFor(() -> answers(details).size() == 3);
        assertEquals("回答（3）", ((TextView) details.findViewById(R.id.question_detail_answercount)).getText().toString());
        // Credit is 4 after this user's two answers, so 2 each, which matches the "+2" in the list
        // test's toast.
        assertEquals(4, Store.userByMobile("13813000022").credit);

        clickAnswer(details, "再观察两天");
        // Tapping one's own answer opens a sheet in a popup window instead of setting up a reply.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_delete).performClick();
        waitFor(() -> answers(details).size() == 2);
        assertFalse(answers(details).contains("再观察两天"));
        assertEquals("回答（2）", ((TextView) details.findViewById(R.id.question_detail_answercount)).getText().toString());
    }

    /** Taps my answer, then a button of the sheet that opens on it. */
    private static void onSheet(HelpDetailActivity details, String answer, int button) {
        clickAnswer(details, answer);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
    }

    @Test
    public void theSheetDeletesTheAnswerTappedAndLeavesNoReplyBehind() {
        String tid = asked("13813000028", "详情-狗狗打喷嚏");
        int me = loggedInUser("13813000029").getUid();
        // Both answers go straight into the store, and the screen loads them when it opens.
        QuestionApi.addAnswer(me, tid, "多喝水");
        QuestionApi.addAnswer(me, tid, "少出门");
        HelpDetailActivity details = details("详情-狗狗打喷嚏");
        // Cancelling the sheet must not leave that answer as a reply target. The answer sent at
        // the end must carry no mention.
        onSheet(details, "多喝水", R.id.btn_cancel);
        onSheet(details, "少出门", R.id.btn_delete);
        waitFor(() -> answers(details).size() == 1);
        // Only the answer whose sheet pressed delete is removed.
        assertEquals("多喝水", answers(details).get(0));
        onSheet(details, "多喝水", R.id.btn_cancel);
        details.findViewById(R.id.question_detail_ianswer).performClick();
        send(details, "注意保暖");
        waitFor(() -> answers(details).size() == 2);
        // The new answer is listed first and has no mention before it.
        assertEquals("注意保暖", answers(details).get(0));
    }

    @Test
    public void theAskerDeletesHisQuestion() {
        String pid = userWithPet("13813000023", "旺财");
        QuestionApi.addQuestion(Store.userByMobile("13813000023").uid, pid, 1, "详情-要删的求助");
        HelpDetailActivity details = details("详情-要删的求助");
        // The delete control on the asker's own question removes it and finishes the screen.
        details.findViewById(R.id.del_tv).performClick();
        waitFor(details::isFinishing);
        expectToast("删除成功");
        assertEquals(0, UserApi.userData(Store.userByMobile("13813000023"), null).get("talkcount"));
    }

    @Test
    public void anAnswerThatIsOnlyAMentionIsShown() {
        asked("13813000933", "详情-狗狗挑食");
        loggedInUser("13813000934");
        HelpDetailActivity details = details("详情-狗狗挑食");
        details.findViewById(R.id.question_detail_ianswer).performClick();
        // A text that is only a mention still counts as content and must be stored and listed.
        send(details, "@用户0933");
        expectToast("发布成功");
        waitFor(() -> answers(details).contains("@用户0933"));
    }

    @Test
    public void anEmptyAnswerSendsNothing() {
        asked("13813000024", "详情-狗狗掉毛");
        loggedInUser("13813000025");
        HelpDetailActivity details = details("详情-狗狗掉毛");
        details.findViewById(R.id.question_detail_ianswer).performClick();
        send(details, "");
        expectToast("请输入评论内容");
        // An empty answer earns no credit and stores nothing.
        assertEquals(0, Store.userByMobile("13813000025").credit);
        assertTrue(answers(details).isEmpty());
    }

    @Test
    public void anAnswerFromTheListCountsOnItsRow() {
        asked("13813000026", "列表-猫砂怎么选");
        loggedInUser("13813000027");
        IndexActivity index = open(IndexActivity.class);
        SeekHelpFt help = helpTab(index);
        // The answer control on a list row opens an input inside the page itself, not a new
        // screen.
        ListView list = page(help, 0);
        row(list, "列表-猫砂怎么选").findViewById(R.id.question_list_ianswer).performClick();
        View page = pageView(help, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.send_layout).getVisibility());
        ((EditText) page.findViewById(R.id.comment_et)).setText("豆腐砂");
        page.findViewById(R.id.send_question_tv).performClick();
        expectToast("发布成功\n积分+2");
        // The row's data is read again after sending, and its comment count has risen to 1.
        QuestionData question = (QuestionData) list.getItemAtPosition(positionOf(list, "列表-猫砂怎么选"));
        assertEquals(1, question.getInteract().getCommentnum());
    }
}
