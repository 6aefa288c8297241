/*
 * Binds MyPetListAct's swipeRefreshLayout field to the required view with that id, and sets it
 * back to null on unbind.
 */
package com.talnolin.activities.mypet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class MyPetListAct$$ViewBinder<T extends com.talnolin.activities.mypet.MyPetListAct> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with the quoted field name if the layout lacks this view.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
  }
}
