/*
 * Connects the four view fields of ExpertsSearchActivity to views in its layout and releases them
 * again. bind looks up each id as a required view, casts it to the field's type and stores it on
 * the target; unbind sets the same four fields back to null, so the activity can use the fields
 * only between the two calls.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

// Generated code from Butter Knife. Do not modify!
public class ExpertsSearchActivity$$ViewBinder<T extends com.talnolin.activities.home.ExpertsSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'searchEtCommon'");
    target.searchEtCommon = finder.castView(view, R.id.search_et_common, "field 'searchEtCommon'");
    // The list field is filled from the id lv_refresh; the quoted text only names the field in the
    // error raised when that view is absent.
    view = finder.findRequiredView(source, R.id.lv_refresh, "field 'lvExpertsSearch'");
    target.lvExpertsSearch = finder.castView(view, R.id.lv_refresh, "field 'lvExpertsSearch'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.searchEtCommon = null;
    target.lvExpertsSearch = null;
    target.bgaRefreshLayout = null;
  }
}
