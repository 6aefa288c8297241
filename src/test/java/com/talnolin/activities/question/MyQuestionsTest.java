/*
 * Checks that the my-questions list shows only the user's own questions, split by type across the
 * pager's pages. Three questions are added for the user (two of type 1, one of type 2) and one for
 * another user. The grid item at position 2 is opened once its count reads 3. Pages 0 and 1 are
 * then read through the pager's adapter.
 */
package com.talnolin.activities.question;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.melviren.R;
import com.talnolin.activities.IndexActivity;
import com.talnolin.adapter.CommonFragmentAdapter;
import com.talnolin.fragment.QuestionJobTestCase;
import com.talnolin.vo.MyTypeBean;

import org.junit.Test;

import localapi.PetApi;
import localapi.QuestionApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyQuestionsTest extends QuestionJobTestCase {

    @Test
    public void myTabListsOnlyMyQuestionsOnTheirPages() {
        String pid = userWithPet("13813000031", "小黑");
        int me = Store.userByMobile("13813000031").uid;
        int other = account("13813000032").uid;
        QuestionApi.addQuestion(me, pid, 1, "我的-拉肚子");
        QuestionApi.addQuestion(me, pid, 1, "我的-发烧");
        QuestionApi.addQuestion(me, pid, 2, "我的-剪指甲");
        QuestionApi.addQuestion(other, PetApi.addPet(other, "小白", 0), 1, "别人-咳嗽");

        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.index_bottom_mine).performClick();
        waitFor(() -> {
            GridView grid = index.findViewById(R.id.gridview);
            // Waits until the grid's third item counts all three of the user's questions before
            // tapping it.
            return grid != null && grid.getAdapter().getCount() > 2 && ((MyTypeBean) grid.getAdapter().getItem(2)).releaseCount == 3;
        });
        ((GridView) index.findViewById(R.id.gridview)).performItemClick(null, 2, 0);
        QuestionListActivity mine = follow(index);

        CommonFragmentAdapter pages = (CommonFragmentAdapter) ((ViewPager) mine.findViewById(R.id.common_viewpager)).getAdapter();
        Fragment medical = pages.getItem(0);
        waitFor(() -> shown(page(medical)).size() == 2);
        // Listed in reverse of the order added, so "我的-发烧" comes before "我的-拉肚子".
        assertEquals("我的-发烧", shown(page(medical)).get(0));
        assertEquals("我的-拉肚子", shown(page(medical)).get(1));
        waitFor(() -> shown(page(pages.getItem(1))).contains("我的-剪指甲"));
        assertEquals(1, shown(page(pages.getItem(1))).size());
        assertFalse(shown(page(medical)).contains("别人-咳嗽"));
    }
}
