/*
 * Binds the search box, the list and the refresh layout of an ExpertsSayTypeActivity into its
 * fields, and unbind sets all three back to null.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class ExpertsSayTypeActivity$$ViewBinder<T extends com.talnolin.activities.home.ExpertsSayTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'searchEtCommon'");
    target.searchEtCommon = finder.castView(view, R.id.search_et_common, "field 'searchEtCommon'");
    // The lv_public field is filled from the view with id lv_refresh, and the description string
    // uses the field name.
    view = finder.findRequiredView(source, R.id.lv_refresh, "field 'lv_public'");
    target.lv_public = finder.castView(view, R.id.lv_refresh, "field 'lv_public'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.searchEtCommon = null;
    target.lv_public = null;
    target.bgaRefreshLayout = null;
  }
}
