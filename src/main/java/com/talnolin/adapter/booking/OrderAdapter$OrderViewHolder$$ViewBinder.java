/*
 * Fills the four TextView fields of an OrderAdapter.OrderViewHolder from the views under a row's
 * source, and nulls them again on unbind. bind looks up each id as required and casts it into the
 * matching holder field. unbind drops every reference so the holder no longer keeps the row's
 * views.
 */
package com.talnolin.adapter.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class OrderAdapter$OrderViewHolder$$ViewBinder<T extends OrderAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout without this id makes bind fail; the quoted field
    // name is only used in that error text.
    view = finder.findRequiredView(source, R.id.order_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.order_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.order_item_status, "field 'status'");
    target.status = finder.castView(view, R.id.order_item_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.order_item_date, "field 'date'");
    target.date = finder.castView(view, R.id.order_item_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.order_item_price, "field 'price'");
    target.price = finder.castView(view, R.id.order_item_price, "field 'price'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.status = null;
    target.date = null;
    target.price = null;
  }
}
