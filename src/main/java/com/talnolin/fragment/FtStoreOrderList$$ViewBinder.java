/*
 * Binds FtStoreOrderList's four view fields to views looked up by ID in the source, and clears
 * them again. bind finds each ID with findRequiredView and casts the result to the field's type
 * with castView; unbind sets the same four fields back to null.
 */
package com.talnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class FtStoreOrderList$$ViewBinder<T extends FtStoreOrderList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field rather than returning null, so every
    // field is set once bind returns.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_order_record, "field 'no_order_record'");
    target.no_order_record = finder.castView(view, R.id.no_order_record, "field 'no_order_record'");
    view = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
    target.to_top_iv = finder.castView(view, R.id.to_top_iv, "field 'to_top_iv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.bgaRefreshLayout = null;
    target.no_order_record = null;
    target.to_top_iv = null;
  }
}
