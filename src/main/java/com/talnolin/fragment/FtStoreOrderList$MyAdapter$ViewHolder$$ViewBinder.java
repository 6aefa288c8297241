/*
 * Fills and clears the nine view fields of FtStoreOrderList's list-row ViewHolder. bind looks up
 * each row view by ID in the source, which is the inflated row passed to ButterKnife.bind in the
 * ViewHolder constructor, and casts it to the field's type. unbind nulls the same nine fields.
 * Each ID must exist in the row layout, or binding fails.
 */
package com.talnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class FtStoreOrderList$MyAdapter$ViewHolder$$ViewBinder<T extends FtStoreOrderList.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up and cast in two steps; the description string is only used in the
    // error message when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.good_iv, "field 'good_iv'");
    target.good_iv = finder.castView(view, R.id.good_iv, "field 'good_iv'");
    view = finder.findRequiredView(source, R.id.good_name_tv, "field 'good_name_tv'");
    target.good_name_tv = finder.castView(view, R.id.good_name_tv, "field 'good_name_tv'");
    view = finder.findRequiredView(source, R.id.good_size_tv, "field 'good_size_tv'");
    target.good_size_tv = finder.castView(view, R.id.good_size_tv, "field 'good_size_tv'");
    view = finder.findRequiredView(source, R.id.good_price_tv, "field 'good_price_tv'");
    target.good_price_tv = finder.castView(view, R.id.good_price_tv, "field 'good_price_tv'");
    view = finder.findRequiredView(source, R.id.good_count_tv, "field 'good_count_tv'");
    target.good_count_tv = finder.castView(view, R.id.good_count_tv, "field 'good_count_tv'");
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'order_status_tv'");
    target.order_status_tv = finder.castView(view, R.id.order_status_tv, "field 'order_status_tv'");
    view = finder.findRequiredView(source, R.id.to_settle_accounts_tv, "field 'to_settle_accounts_tv'");
    target.to_settle_accounts_tv = finder.castView(view, R.id.to_settle_accounts_tv, "field 'to_settle_accounts_tv'");
    view = finder.findRequiredView(source, R.id.freight_tv, "field 'freight_tv'");
    target.freight_tv = finder.castView(view, R.id.freight_tv, "field 'freight_tv'");
    view = finder.findRequiredView(source, R.id.payment_tv, "field 'payment_tv'");
    target.payment_tv = finder.castView(view, R.id.payment_tv, "field 'payment_tv'");
  }

  /**
   * Nulls exactly the fields bind set, so a holder drops its references to the row views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.good_iv = null;
    target.good_name_tv = null;
    target.good_size_tv = null;
    target.good_price_tv = null;
    target.good_count_tv = null;
    target.order_status_tv = null;
    target.to_settle_accounts_tv = null;
    target.freight_tv = null;
    target.payment_tv = null;
  }
}
