/*
 * Checks the help tab of IndexActivity for questions added straight into the local server. Kind 1
 * questions show only on the medical page and kind 2 questions only on the care page, with the
 * later-added question higher in the list. The FloatService that the app starts must stop itself
 * once the user goes back to the home tab. A second test shares a text-only question from its row
 * and expects a dialog.
 */
package com.talnolin.fragment;

import android.content.Intent;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.activities.IndexActivity;
import com.talnolin.views.FloatService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import localapi.QuestionApi;
import localapi.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadQuestionsTest extends QuestionJobTestCase {

    @Test
    public void tabTwoShowsTheMedicalAndCarePagesWithTheFloatingButton() {
        String pid = userWithPet("13813000001", "豆豆");
        int asker = Store.userByMobile("13813000001").uid;
        QuestionApi.addQuestion(asker, pid, 1, "读题-呕吐怎么办");
        QuestionApi.addQuestion(asker, pid, 1, "读题-不吃饭");
        QuestionApi.addQuestion(asker, pid, 2, "读题-怎么洗澡");
        IndexActivity index = open(IndexActivity.class);
        SeekHelpFt help = helpTab(index);

        waitFor(() -> shown(page(help, 0)).contains("读题-呕吐怎么办"));
        List<String> medical = shown(page(help, 0));
        // "读题-不吃饭" was added after "读题-呕吐怎么办", so it must sit above it in the medical list.
        assertTrue(medical.indexOf("读题-不吃饭") < medical.indexOf("读题-呕吐怎么办"));
        assertFalse(medical.contains("读题-怎么洗澡"));
        waitFor(() -> shown(page(help, 1)).contains("读题-怎么洗澡"));
        assertFalse(shown(page(help, 1)).contains("读题-不吃饭"));

        // The location client starts its own service too, from its own thread.
        Intent started = shadowOf(index.getApplication()).getAllStartedServices().stream()
                .filter(s -> FloatService.class.getName().equals(s.getComponent().getClassName())).findFirst().get();
        // Robolectric only records started services, so the service is built from the recorded
        // intent in order to watch it stop itself.
        FloatService button = Robolectric.buildService(FloatService.class, started).create().get();
        index.findViewById(R.id.index_bottom_home).performClick();
        waitFor(() -> shadowOf(button).isStoppedBySelf());
    }

    @Test
    public void aTextOnlyQuestionIsSharedFromItsRow() {
        loggedInUser("13813000002");
        asked("13813000003", "读题-只有文字");
        ListView list = page(helpTab(open(IndexActivity.class)), 0);
        row(list, "读题-只有文字").findViewById(R.id.question_item_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
