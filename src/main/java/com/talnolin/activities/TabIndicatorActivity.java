/*
 * Base for screens that show a tab strip over a ViewPager of fragments. Both View-based
 * setContentView overloads call the base class first and then wire the pager, so the content must
 * already contain the views with ids getTabId() and getViewPagerId(). Subclasses supply the
 * fragments and titles, and these methods are called during setContentView.
 */
package com.talnolin.activities;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melviren.R;
import com.talnolin.adapter.CommonFragmentAdapter;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.PagerSlidingTabStrip;

public abstract class TabIndicatorActivity extends HeadActivity {

    /**
     * Created again on each setContentView call, together with a new set of fragments.
     */
    protected CommonFragmentAdapter adapter;
    private PagerSlidingTabStrip mTab;
    protected ViewPager mPager;


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        processViewPager();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        processViewPager();
    }


    /**
     * Order matters: the views are looked up first, the strip is styled, and the adapter receives
     * its fragments and titles. setViewPager comes last so the strip binds to a pager that already
     * has its adapter.
     */
    private void processViewPager() {
        mTab = (PagerSlidingTabStrip) findViewById(getTabId());
        mPager = (ViewPager) findViewById(getViewPagerId());
        initTabs();
        adapter = new CommonFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(getFragments());
        adapter.setTitles(getFragmentTitles());
        mPager.setAdapter(adapter);
        mPager.setOffscreenPageLimit(0);
        mTab.setViewPager(mPager);
    }

    /**
     * Sizes pass through ViewUtils.scaleViewSize, so the raw numbers here (2 and 28) are unscaled
     * units. Tabs stretch to fill the width, with no background and no side padding.
     */
    private void initTabs() {
        mTab.setShouldExpand(true);
        mTab.setUnderlineHeight(ViewUtils.scaleViewSize(2));
        mTab.setIndicatorColor(getResources().getColor(R.color.common_pager_title_selected));
        mTab.setTextColor(getResources().getColor(R.color.common_pager_title_selector));
        mTab.setTextSize(ViewUtils.scaleViewSize(28));
        mTab.setIndicatorHeight(ViewUtils.scaleViewSize(2));
        mTab.setTabBackground(0);
        mTab.setTabPaddingLeftRight(0);
        mTab.setIndicatorPadding(ViewUtils.scaleViewSize(getIndicatorPadding()));
    }

    /**
     * Returned in unscaled units and scaled in initTabs; subclasses override this to change the
     * indicator inset.
     */
    public int getIndicatorPadding() {
        return 80;
    }


    protected int getTabId() {
        return R.id.common_tab;
    }

    protected int getViewPagerId() {
        return R.id.common_viewpager;
    }

    /**
     * Called during setContentView, so this must not depend on fields that a subclass sets after
     * that call.
     */
    protected abstract String[] getFragmentTitles();

    protected abstract Fragment[] getFragments();

}
