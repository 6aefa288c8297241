/*
 * Checks the store tab of the home screen and the separate store screen against the local API's
 * goods. The store tab is found by scanning the fragment manager, and its grids of goods,
 * categories and specials are read once their adapters hold the expected counts. Tapping a
 * category or a special opens a list screen, which is followed from the index activity and checked
 * by item name. On the store screen a ViewPager holds one FtStore per tab, and pageShows finds the
 * one whose typeId matches the chosen tab.
 */
package com.talnolin.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.home.CategoryListActivity;
import com.talnolin.activities.home.StoreActivity;
import com.talnolin.activities.home.SubjectListActivity;
import com.talnolin.vo.StoreBean;
import com.talnolin.vo.StoreListBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BrowseStoreTest extends AppTestCase {

    /**
     * Returns null until a StoreHomeFt has built its view, so waitFor can poll on it; other
     * fragments in the manager are skipped.
     */
    private static StoreHomeFt storeTab(IndexActivity index) {
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreHomeFt && f.getView() != null) {
                return (StoreHomeFt) f;
            }
        }
        return null;
    }

    /**
     * The adapter is null before data arrives, so the null check keeps polling from throwing.
     */
    private static boolean shows(GridView grid, int count) {
        return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
    }

    @Test
    public void tabOneShowsTheStoreItsCategoriesAndSpecials() {
        loggedInUser("13811500001");
        IndexActivity index = open(IndexActivity.class);
        waitFor(() -> HomeFragment.petstoreCoupons.size() == 2);   // the home tab asks for the coupons
        // The bottom tab is tapped only after the coupons have arrived, so that load is done
        // before the store tab starts its own.
        index.findViewById(R.id.index_bottom_order).performClick();
        waitFor(() -> storeTab(index) != null);
        StoreHomeFt store = storeTab(index);
        GridView goods = (GridView) store.getView().findViewById(R.id.product_gv);
        // Seven goods on the store tab; the same seven appear on the "全部" page of the store screen
        // below.
        waitFor(() -> shows(goods, 7));
        assertEquals(2, ((RecyclerView) store.getView().findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) store.getView().findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals("狗粮", ((TextView) store.getView().findViewById(R.id.main1_title_tv)).getText().toString());

        GridView categories = (GridView) store.getView().findViewById(R.id.category_gv);
        assertEquals(4, categories.getAdapter().getCount());
        // Position and id 1 pick the second category, whose list screen is titled "猫粮" and holds
        // one item.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        // The screen is started by the activity, not the fragment, so it is followed from index.
        CategoryListActivity catFood = follow(index);
        assertEquals("猫粮", catFood.getTv_title().getText().toString());
        GridView catGoods = (GridView) catFood.findViewById(R.id.gridview);
        waitFor(() -> shows(catGoods, 1));
        assertEquals("成猫粮 2kg", ((StoreBean.StoreGoodsVosEntity) catGoods.getAdapter().getItem(0)).name);

        GridView specials = (GridView) store.getView().findViewById(R.id.subject_gv);
        assertEquals(2, specials.getAdapter().getCount());
        // The click goes to subject_layout inside a view built fresh from the adapter, not through
        // performItemClick as for the categories.
        specials.getAdapter().getView(0, null, specials).findViewById(R.id.subject_layout).performClick();
        SubjectListActivity special = follow(index);
        GridView specialGoods = (GridView) special.findViewById(R.id.gridview);
        waitFor(() -> shows(specialGoods, 3));
        // Special lists hold StoreListBean entities, while category lists hold StoreBean ones, so
        // each cast must match its screen.
        assertEquals("幼犬粮 1.5kg", ((StoreListBean.StoreGoodsVosEntity) specialGoods.getAdapter().getItem(1)).name);
        waitFor(() -> specialGoods.getChildCount() == 3);   // inside its scroll view the grid shows every row
    }

    @Test
    public void theCategoryTabsOfTheStoreScreenListTheirOwnGoods() {
        loggedInUser("13811500002");
        StoreActivity store = open(StoreActivity.class);
        ViewPager pages = (ViewPager) store.findViewById(R.id.store_vp);
        // Five pages, the first titled "全部".
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        TabLayout tabs = (TabLayout) store.findViewById(R.id.tab_layout);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        waitFor(() -> shows((GridView) pages.getChildAt(0).findViewById(R.id.gridview), 7));

        tabs.getTabAt(3).select();
        // Tab 3 is matched to the FtStore with typeId 3, so this relies on typeId equalling the
        // tab position.
        waitFor(() -> pageShows(store, 3, 2));
    }

    private static boolean pageShows(StoreActivity store, int position, int count) {
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            // The pager can keep several FtStore fragments alive at once, so typeId picks the
            // right one; false is returned until that one has a view.
            if (f instanceof FtStore && ((FtStore) f).typeId == position && f.getView() != null) {
                return shows((GridView) f.getView().findViewById(R.id.gridview), count);
            }
        }
        return false;
    }
}
