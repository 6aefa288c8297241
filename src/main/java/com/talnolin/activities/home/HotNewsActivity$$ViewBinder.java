/*
 * Binds HotNewsActivity's list and refresh layout to the views with ids lv_refresh and
 * bgaRefreshLayout. Each is looked up as a required view and cast to its field's type, and unbind
 * sets both fields back to null.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

// Generated code from Butter Knife. Do not modify!
public class HotNewsActivity$$ViewBinder<T extends com.talnolin.activities.home.HotNewsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_refresh, "field 'lv_refresh'");
    target.lv_refresh = finder.castView(view, R.id.lv_refresh, "field 'lv_refresh'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.lv_refresh = null;
    target.bgaRefreshLayout = null;
  }
}
