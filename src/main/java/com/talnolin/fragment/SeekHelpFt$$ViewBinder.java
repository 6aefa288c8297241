/*
 * Binds SeekHelpFt's ViewPager field mPager to the required view store_vp and its tab strip field
 * mTab to pageTab, casting each found view to the field's type. Both fields are set back to null
 * on unbind.
 */
package com.talnolin.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.PagerSlidingTabStrip;

public class SeekHelpFt$$ViewBinder<T extends com.talnolin.fragment.SeekHelpFt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_vp, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.store_vp, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pageTab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.pageTab, "field 'mTab'");
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.mTab = null;
  }
}
