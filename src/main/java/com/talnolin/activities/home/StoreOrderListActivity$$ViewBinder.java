/*
 * Connects the order list screen's seven fields to its inflated views. bind looks up each id in
 * the source, casts the view to the field's type and stores it on the target; unbind sets the same
 * fields back to null. bind must run before the activity uses any of these fields.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class StoreOrderListActivity$$ViewBinder<T extends StoreOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when an id is absent from the
    // layout, so binding stops at that point.
    View view;
    view = finder.findRequiredView(source, R.id.all_order_rbtn, "field 'allOrderRbtn'");
    target.allOrderRbtn = finder.castView(view, R.id.all_order_rbtn, "field 'allOrderRbtn'");
    view = finder.findRequiredView(source, R.id.non_payment_order_rbtn, "field 'nonPaymentOrderRbtn'");
    target.nonPaymentOrderRbtn = finder.castView(view, R.id.non_payment_order_rbtn, "field 'nonPaymentOrderRbtn'");
    view = finder.findRequiredView(source, R.id.not_receiving_order_rbtn, "field 'notReceivingOrderRbtn'");
    target.notReceivingOrderRbtn = finder.castView(view, R.id.not_receiving_order_rbtn, "field 'notReceivingOrderRbtn'");
    view = finder.findRequiredView(source, R.id.unvalued_order_rbtn, "field 'unvaluedOrderRbtn'");
    target.unvaluedOrderRbtn = finder.castView(view, R.id.unvalued_order_rbtn, "field 'unvaluedOrderRbtn'");
    view = finder.findRequiredView(source, R.id.order_radioGroup, "field 'order_radioGroup'");
    target.order_radioGroup = finder.castView(view, R.id.order_radioGroup, "field 'order_radioGroup'");
    view = finder.findRequiredView(source, R.id.unfilled_order_rbtn, "field 'unfilled_order_rbtn'");
    target.unfilled_order_rbtn = finder.castView(view, R.id.unfilled_order_rbtn, "field 'unfilled_order_rbtn'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; a field added to one method needs a matching entry in
    // the other.
    target.allOrderRbtn = null;
    target.nonPaymentOrderRbtn = null;
    target.notReceivingOrderRbtn = null;
    target.unvaluedOrderRbtn = null;
    target.order_radioGroup = null;
    target.unfilled_order_rbtn = null;
    target.vp = null;
  }
}
