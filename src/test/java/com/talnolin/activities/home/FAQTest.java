/*
 * Walks the FAQ flow from the tag screen. Its banner opens an article page, and a tag opens a
 * question list. A question in that list opens its answer page. A typed search opens a results
 * list that can search again from its own box.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.activities.diagnosis.FAQListActivity;
import com.talnolin.activities.diagnosis.FAQTagActivity;
import com.talnolin.vo.FAQ;

import org.junit.Test;

import localapi.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FAQTest extends AppTestCase {

    /**
     * Waits until the question list holds exactly count rows and then returns it, so callers can
     * read positions at once.
     */
    private static ListView answers(FAQListActivity screen, int count) {
        ListView list = screen.findViewById(R.id.common_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void findAnAnswerByTagOrByWords() {
        loggedInUser("13800001141");
        FAQTagActivity tags = open(FAQTagActivity.class);
        ViewGroup flow = tags.findViewById(R.id.flowLayout);
        waitFor(() -> flow.getChildCount() == 6);
        // The banner layout's first child is the group that holds the ad views. Both ads must load
        // before the first one can be clicked.
        ViewGroup ads = (ViewGroup) ((ViewGroup) tags.findViewById(R.id.bannerLayout)).getChildAt(0);
        waitFor(() -> ads.getChildCount() == 2);
        ads.getChildAt(0).performClick();
        assertEquals(LocalApiServer.start() + "app/expertssay/detail?id=4", started(tags).getStringExtra("url"));

        flow.getChildAt(0).performClick();
        FAQListActivity byTag = follow(tags);
        ListView list = answers(byTag, 2);
        assertEquals("狗狗吐黄水是怎么回事?", ((FAQ) list.getAdapter().getItem(0)).getQuestion());
        // Clicking the second question starts a web page with that question as realtitle and
        // answer id 2. It also finishes the list screen, which isFinishing shows.
        list.performItemClick(null, 1, 1);
        Intent answer = started(byTag);
        assertEquals(WebViewActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("狗狗吃完就吐怎么办?", answer.getStringExtra("realtitle"));
        assertEquals(LocalApiServer.start() + "faq/answer?id=2", answer.getStringExtra("url"));
        assertTrue(byTag.isFinishing());

        // The tag screen stays usable after the tag list finished, and a words search from it
        // opens a fresh results list.
        HomeSearchTest.search((EditText) tags.findViewById(R.id.search_et_common), "打疫苗");
        FAQListActivity results = follow(tags);
        ListView byWords = answers(results, 1);
        assertEquals("幼犬什么时候打疫苗?", ((FAQ) byWords.getAdapter().getItem(0)).getQuestion());

        // new words in the results screen's own box
        ((EditText) results.findViewById(R.id.diagnosis_search_edittext)).setText("吐");
        results.findViewById(R.id.dignosis_search_send).performClick();
        // Sending new words reloads the same screen's list in place, which grows from 1 row to 2.
        assertEquals("狗狗吐黄水是怎么回事?", ((FAQ) answers(results, 2).getAdapter().getItem(0)).getQuestion());
    }
}
