/*
 * Binds the address list screen's empty-state label, swipe-menu list and refresh layout to its
 * fields by resource id, with every lookup required. unbind clears those three fields so the
 * screen stops holding the views.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class CommonlyUsedAddressListActivity$$ViewBinder<T extends com.talnolin.activities.home.CommonlyUsedAddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field description appears in the error raised when its view is missing or of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.empty_toast_tv, "field 'empty_toast_tv'");
    target.empty_toast_tv = finder.castView(view, R.id.empty_toast_tv, "field 'empty_toast_tv'");
    view = finder.findRequiredView(source, R.id.swipeMenuLv, "field 'swipeMenuLv'");
    target.swipeMenuLv = finder.castView(view, R.id.swipeMenuLv, "field 'swipeMenuLv'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.empty_toast_tv = null;
    target.swipeMenuLv = null;
    target.bgaRefreshLayout = null;
  }
}
