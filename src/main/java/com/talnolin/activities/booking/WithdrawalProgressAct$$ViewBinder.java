/*
 * Binds the withdrawal progress screen's list view and refresh layout to its fields, and clears
 * them again. bind finds each id in the source, where both must exist, and casts the view to the
 * field's type. unbind sets both fields back to null.
 */
package com.talnolin.activities.booking;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melviren.R;

public class WithdrawalProgressAct$$ViewBinder<T extends WithdrawalProgressAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_public, "field 'lvPublic'");
    target.lvPublic = finder.castView(view, R.id.lv_public, "field 'lvPublic'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.lvPublic = null;
    target.swipeRefreshLayout = null;
  }
}
