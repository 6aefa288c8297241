/*
 * Attaches StoreActivity's view fields to the views of a given source and detaches them again.
 * bind looks up each required view by its resource id, casts it to the field's declared type where
 * that type is narrower than View, and assigns it to the target. unbind nulls the same eight
 * fields. bind must run before any of these fields is read, and after unbind they all read as
 * null.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class StoreActivity$$ViewBinder<T extends com.talnolin.activities.home.StoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field in the error findRequiredView raises when the id is
   * absent, so a missing view fails here instead of surfacing later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'search_et_common'");
    target.search_et_common = finder.castView(view, R.id.search_et_common, "field 'search_et_common'");
    view = finder.findRequiredView(source, R.id.amount_shopping_tv, "field 'amount_shopping_tv'");
    target.amount_shopping_tv = finder.castView(view, R.id.amount_shopping_tv, "field 'amount_shopping_tv'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.store_vp, "field 'storeVp'");
    target.storeVp = finder.castView(view, R.id.store_vp, "field 'storeVp'");
    view = finder.findRequiredView(source, R.id.title_search_right_layout, "field 'title_search_right_layout'");
    // title_search_right_layout and all_iv are declared as plain View, so they take the found view
    // without castView.
    target.title_search_right_layout = view;
    view = finder.findRequiredView(source, R.id.all_iv, "field 'all_iv'");
    target.all_iv = view;
    view = finder.findRequiredView(source, R.id.myViewPagerIndicator, "field 'myViewPagerIndicator'");
    target.myViewPagerIndicator = finder.castView(view, R.id.myViewPagerIndicator, "field 'myViewPagerIndicator'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.search_et_common = null;
    target.amount_shopping_tv = null;
    target.tab_layout = null;
    target.storeVp = null;
    target.title_search_right_layout = null;
    target.all_iv = null;
    target.myViewPagerIndicator = null;
  }
}
