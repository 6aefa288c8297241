/*
 * Binds each view field of an order-row holder to its view in an inflated row layout, and clears
 * those fields again. bind looks up each id in the source view through the finder and casts the
 * result to the field's type; unbind sets the same eleven fields to null so the holder no longer
 * refers to the row's views.
 */
package com.talnolin.adapter.Mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that ViewHolder's constructor passes to ButterKnife.bind.
   * findRequiredView throws if the id is not in that layout, and the quoted field description
   * becomes part of that error message, so each layout bound here must contain all eleven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_num_tv, "field 'product_num_tv'");
    target.product_num_tv = finder.castView(view, R.id.product_num_tv, "field 'product_num_tv'");
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'order_status_tv'");
    target.order_status_tv = finder.castView(view, R.id.order_status_tv, "field 'order_status_tv'");
    view = finder.findRequiredView(source, R.id.order_price_tv, "field 'order_price_tv'");
    target.order_price_tv = finder.castView(view, R.id.order_price_tv, "field 'order_price_tv'");
    // The id and the field both use the double underscore, so they must keep matching each other
    // exactly.
    view = finder.findRequiredView(source, R.id.order_freight__tv, "field 'order_freight__tv'");
    target.order_freight__tv = finder.castView(view, R.id.order_freight__tv, "field 'order_freight__tv'");
    view = finder.findRequiredView(source, R.id.order_event_left_tv, "field 'order_event_left_tv'");
    target.order_event_left_tv = finder.castView(view, R.id.order_event_left_tv, "field 'order_event_left_tv'");
    view = finder.findRequiredView(source, R.id.order_event_right_tv, "field 'order_event_right_tv'");
    target.order_event_right_tv = finder.castView(view, R.id.order_event_right_tv, "field 'order_event_right_tv'");
    // castView infers its return type from the assignment target, so this one view is cast to
    // ImageView and the rest to TextView.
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
  }

  /**
   * Clears the fields in the same order bind fills them; the holder can be bound again later.
   */
  @Override public void unbind(T target) {
    target.product_num_tv = null;
    target.order_status_tv = null;
    target.order_price_tv = null;
    target.order_freight__tv = null;
    target.order_event_left_tv = null;
    target.order_event_right_tv = null;
    target.good_iv = null;
    target.good_name_tv = null;
    target.good_size_tv = null;
    target.good_price_tv = null;
    target.good_count_tv = null;
  }
}
