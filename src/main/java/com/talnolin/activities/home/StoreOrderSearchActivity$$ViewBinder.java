/*
 * Connects the order search screen's four fields to their views. bind looks each id up in the
 * source and casts all but title_search_layout, which is kept as a plain View; unbind sets the
 * four fields back to null.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class StoreOrderSearchActivity$$ViewBinder<T extends StoreOrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.title_search_layout, "field 'title_search_layout'");
    target.title_search_layout = view;
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'search_et_common'");
    target.search_et_common = finder.castView(view, R.id.search_et_common, "field 'search_et_common'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv'");
    target.cancel_tv = finder.castView(view, R.id.cancel_tv, "field 'cancel_tv'");
  }

  @Override
  public void unbind(T target) {
    target.vp = null;
    target.title_search_layout = null;
    target.search_et_common = null;
    target.cancel_tv = null;
  }
}
