/*
 * Searches the store through the store tab's box and reads the goods that each result page of
 * StoreSearchActivity shows. storeSearchBox opens the tab, waits until a StoreHomeFt has its view
 * and returns that fragment's search box. names waits until the fragment at a given pager position
 * shows exactly the expected number of goods, then returns their names, each followed by a
 * semicolon. The tests check the order of a name search, both price sorts, a second query typed on
 * the search screen, and that a blank query only brings a prompt.
 */
package com.talnolin.fragment;

import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.home.StoreSearchActivity;
import com.talnolin.vo.StoreListBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SearchGoodsTest extends AppTestCase {

    private static EditText storeSearchBox(IndexActivity index) {
        index.findViewById(R.id.index_bottom_order).performClick();
        // A fragment can be listed before its view exists, so the wait needs both the type and a
        // view before the loop below reads the box.
        waitFor(() -> {
            for (Fragment f : index.getSupportFragmentManager().getFragments()) {
                if (f instanceof StoreHomeFt && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreHomeFt) {
                return (EditText) f.getView().findViewById(R.id.search_et_common);
            }
        }
        throw new AssertionError();
    }

    /** The names the search page of that position shows, in order, once it shows count goods. */
    private static String names(StoreSearchActivity search, int position, int count) {
        StringBuilder names = new StringBuilder();
        waitFor(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                // A pager's fragments carry tags ending in ':' and their id, which is the position
                // by default, so this suffix picks the page at that position.
                if (f.getTag().endsWith(":" + position) && f.getView() != null) {
                    GridView grid = (GridView) f.getView().findViewById(R.id.gridview);
                    // Names are appended only once the count matches, so a page that is still
                    // loading adds nothing and the wait goes on.
                    if (grid.getAdapter() != null && grid.getAdapter().getCount() == count) {
                        for (int i = 0; i < count; i++) {
                            names.append(((StoreListBean.StoreGoodsVosEntity) grid.getAdapter().getItem(i)).name).append(';');
                        }
                        return true;
                    }
                }
            }
            return false;
        });
        return names.toString();
    }

    @Test
    public void theStoreSearchFindsGoodsByNameAndSortsThemByPrice() {
        loggedInUser("13811500011");
        IndexActivity index = open(IndexActivity.class);
        EditText box = storeSearchBox(index);
        box.setText("粮");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StoreSearchActivity search = follow(index);
        // Page 0 holds the plain name search: three goods match "粮", in the order the server
        // gives.
        assertEquals("成犬粮 2kg;幼犬粮 1.5kg;成猫粮 2kg;", names(search, 0, 3));

        search.findViewById(R.id.sort_price_rbtn).performClick();
        // The first press of the price sort shows page 3, cheapest first; the second press shows
        // page 4 with the same three goods in reverse order.
        assertEquals("幼犬粮 1.5kg;成猫粮 2kg;成犬粮 2kg;", names(search, 3, 3));
        search.findViewById(R.id.sort_price_rbtn).performClick();
        assertEquals("成犬粮 2kg;成猫粮 2kg;幼犬粮 1.5kg;", names(search, 4, 3));
    }

    @Test
    public void aNewQueryInTheSearchScreensBoxShowsItsGoods() {
        loggedInUser("13811500013");
        IndexActivity index = open(IndexActivity.class);
        EditText box = storeSearchBox(index);
        box.setText("粮");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StoreSearchActivity search = follow(index);
        assertEquals("成犬粮 2kg;幼犬粮 1.5kg;成猫粮 2kg;", names(search, 0, 3));

        // A query typed in the search screen's own box lands on page 1, where only the cat food
        // matches "猫粮".
        type(search, R.id.search_et_common, "猫粮").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("成猫粮 2kg;", names(search, 1, 1));
    }

    @Test
    public void anEmptySearchOnlyAsksForWords() {
        loggedInUser("13811500012");
        IndexActivity index = open(IndexActivity.class);
        EditText box = storeSearchBox(index);
        // Blanks only: the search is refused with a prompt and no screen is started.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "请输入您要搜索的内容".equals(lastToast()));
        assertNull(started(index));
    }
}
