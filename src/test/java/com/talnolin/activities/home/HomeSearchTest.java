/*
 * Holds the search helpers that the other home tests share, plus one test of the home feed search.
 * focus and openFocused make the search box the activity's current focus before a search fires.
 * search focuses a box, types the words and fires the search editor action. The test searches from
 * the home tab, searches again on the results screen and opens one question row.
 */
package com.talnolin.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.vo.HomeSearchBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;

import localapi.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeSearchTest extends AppTestCase {

    /** The search box has the focus, as on a phone (Robolectric's activity keeps its own focus apart from the views'). */
    static EditText focus(EditText box) {
        box.requestFocus();
        shadowOf((Activity) box.getContext()).setCurrentFocus(box);
        return box;
    }

    /**
     * Opens the screen of the intent with its search box focused from the start, as a phone gives the
     * first text box the focus (the screens hide the keyboard when their answer arrives).
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openFocused(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name one. Only
            // create runs before the box is focused, so start, resume and the later lifecycle
            // steps already see it focused.
            ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).create();
            focus((EditText) screen.get().findViewById(R.id.search_et_common));
            return screen.start().postCreate(null).resume().visible().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    static void search(EditText box, String words) {
        // Focus comes before the text and the action, so the action runs while the box is the
        // activity's focused view.
        focus(box);
        box.setText(words);
        // IME_ACTION_SEARCH goes through the box's editor action listener, the same path the
        // keyboard's search key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String title(ListView list, int position) {
        // Articles and questions alike are read through this article entity's title. Rows 0 and 1
        // below are one of each.
        return ((HomeSearchBean.SearchVoEntity.ExpertssayVosEntity) list.getAdapter().getItem(position)).title;
    }

    @Test
    public void searchArticlesAndQuestionsFromTheHomeFeedAndOpenOne() {
        loggedInUser("13800001111");
        IndexActivity index = open(IndexActivity.class);
        search((EditText) HomeFragment.homeFragment.getView().findViewById(R.id.search_et_common), "呕吐");
        HomeSearchActivtity screen = follow(index);
        ListView list = screen.findViewById(R.id.lv_search);
        TextView count = screen.findViewById(R.id.relatedContent_tv);
        // One expert article and two FAQ questions hold the word.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The label is matched exactly, including the spaces inside the brackets around the total.
        assertEquals("相关内容( 3 )", count.getText().toString());
        assertEquals("狗狗呕吐的常见原因", title(list, 0));
        assertEquals("狗狗吐黄水是怎么回事?", title(list, 1));

        search((EditText) screen.findViewById(R.id.search_et_common), "猫咪");
        // The new search replaces the rows, so the wait watches for the label to reach 4.
        waitFor(() -> "相关内容( 4 )".equals(count.getText().toString()));
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("猫咪拉稀要禁食吗?", title(list, 3));

        // The click lands on expert_tv inside the fourth row rather than on the row itself, so
        // getChildAt(3) needs that row laid out.
        list.getChildAt(3).findViewById(R.id.expert_tv).performClick();
        Intent page = started(screen);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("猫咪拉稀要禁食吗?", page.getStringExtra("title"));
        assertEquals(LocalApiServer.start() + "faq/answer?id=3", page.getStringExtra("url"));
    }
}
