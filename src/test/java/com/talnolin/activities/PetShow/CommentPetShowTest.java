/*
 * Drives comments on the pet show details screen against the local server's PetShowApi data:
 * posting, replying to another comment, refusing an empty comment, deleting one's own, and the
 * server's refusals for a comment that is gone or belongs to someone else. Each test checks both
 * the server store and the list adapter, waiting for the request to answer before it looks.
 */
package com.talnolin.activities.PetShow;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.vo.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import localapi.PetShowApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommentPetShowTest extends PetShowTestCase {

    /**
     * A show that already has comments supplies a comment to reply to; the first such show in
     * PetShowApi.shows() is used.
     */
    private static PetShowApi.Show seedShowWithComments() {
        for (PetShowApi.Show s : PetShowApi.shows()) {
            if (!s.comments.isEmpty()) {
                return s;
            }
        }
        throw new AssertionError("no show with comments");
    }

    /** Types into the open comment bar and sends. */
    private static void send(PetShowDetailsActivity details, String text) {
        details.petshow_comment_et.setText(text);
        details.petshow_write_send.performClick();
    }

    /** Taps the comment at that position of the list. */
    private static void tapComment(PetShowDetailsActivity details, int position) {
        ListView comments = details.lv_comment;
        // The child at that position must exist, so the list has to be laid out first; the
        // position doubles as the row id.
        comments.performItemClick(comments.getChildAt(position), position, position);
    }

    /** Taps my comment at that position and confirms the delete it offers. */
    private static void deleteComment(PetShowDetailsActivity details, int position) {
        tapComment(details, position);
        // Tapping a comment puts up a popup whose delete button opens a confirm dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void commentOnAShowAndReplyToAComment() {
        User me = loggedInUser("13811200301");
        PetShowApi.Show show = seedShowWithComments();
        int before = show.comments.size();
        PetShowDetailsActivity details = openShow(petShowTab(), show.id);

        details.comment_num_tv.performClick();
        send(details, "真可爱");
        // Both the server's list and the screen's adapter must grow by one before the checks.
        waitFor(() -> show.comments.size() == before + 1 && details.lv_comment.getAdapter().getCount() == before + 1);
        expectToast("评论成功");
        // The newest comment is at index 0, and upUid 0 marks it as no reply.
        assertEquals(me.getUid(), show.comments.get(0).uid);
        assertEquals(0, show.comments.get(0).upUid);
        assertEquals(String.valueOf(before + 1), details.comment_num_tv.getText().toString());

        settle();
        // After posting, the seeded comment that was first sits at index 1.
        PetShowApi.Comment other = show.comments.get(1);
        tapComment(details, 1);
        // Tapping another's comment turns the bar into a reply, named by the hint.
        assertEquals("@" + Store.userById(other.uid).nickname, details.petshow_comment_et.getHint().toString());
        send(details, "谢谢分享");
        waitFor(() -> show.comments.size() == before + 2 && details.lv_comment.getAdapter().getCount() == before + 2);
        expectToast("回复成功");
        // A reply records the uid of the replied comment's author as upUid.
        assertEquals(other.uid, show.comments.get(0).upUid);
        settle();
        assertEquals("@" + Store.userById(other.uid).nickname + " 谢谢分享",
                ((TextView) details.lv_comment.getChildAt(0).findViewById(R.id.comment_content_tv)).getText().toString());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        loggedInUser("13811200302");
        PetShowApi.Show show = seedShowWithComments();
        int before = show.comments.size();
        PetShowDetailsActivity details = openShow(petShowTab(), show.id);

        details.comment_num_tv.performClick();
        // An empty text draws a toast and sends nothing, so the store keeps its size.
        send(details, "");
        settle();
        expectToast("请输入评论的内容");
        assertEquals(before, show.comments.size());
    }

    @Test
    public void deleteMyComment() {
        loggedInUser("13811200303");
        PetShowApi.Show show = seedShowWithComments();
        int before = show.comments.size();
        PetShowDetailsActivity details = openShow(petShowTab(), show.id);
        details.comment_num_tv.performClick();
        send(details, "我的评论");
        waitFor(() -> details.lv_comment.getAdapter().getCount() == before + 1);
        settle();

        // Position 0 is the comment just posted by this user.
        deleteComment(details, 0);
        waitFor(() -> show.comments.size() == before && details.lv_comment.getAdapter().getCount() == before);
        assertEquals(String.valueOf(before), details.comment_num_tv.getText().toString());
    }

    @Test
    public void aCommentThatIsGoneOrNotMineIsNotDeleted() {
        loggedInUser("13811200304");
        PetShowApi.Show show = seedShowWithComments();
        int before = show.comments.size();
        PetShowDetailsActivity details = openShow(petShowTab(), show.id);
        details.comment_num_tv.performClick();
        send(details, "第一条");
        waitFor(() -> details.lv_comment.getAdapter().getCount() == before + 1);
        details.comment_num_tv.performClick();
        send(details, "第二条");
        waitFor(() -> details.lv_comment.getAdapter().getCount() == before + 2);
        settle();

        // The newer one was deleted meanwhile on another phone.
        show.comments.remove(0);
        deleteComment(details, 0);
        expectToast("该条评论不存在");

        // Another account logs in on this phone while the screen stays open.
        loggedInUser("13811200305");
        deleteComment(details, 1);
        expectToast("无法删除非自己发表的品论");
        // The store lost only the removed comment, while the list, refreshed by neither refusal,
        // still shows both new comments.
        assertEquals(before + 1, show.comments.size());
        assertEquals(before + 2, details.lv_comment.getAdapter().getCount());
    }
}
