/*
 * Butter Knife binder for the order-details screen. bind looks up each view id in the given source
 * and stores it in the matching package-visible field of the target activity. unbind clears those
 * fields again. bind has to run after the activity's layout is inflated, or the lookups fail.
 */
package com.talnolin.activities.mypet;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

// Generated code from Butter Knife. Do not modify!
public class MallOrderDetailsAct$$ViewBinder<T extends com.talnolin.activities.mypet.MallOrderDetailsAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the finder searches, usually the activity itself. The quoted
   * description names the field in the error thrown when a required id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_address_tv, "field 'order_address_tv'");
    // castView converts the view to the field's declared type, here TextView. A view of another
    // type makes the cast fail at bind time rather than later.
    target.order_address_tv = finder.castView(view, R.id.order_address_tv, "field 'order_address_tv'");
    view = finder.findRequiredView(source, R.id.consignee_tv, "field 'consignee_tv'");
    target.consignee_tv = finder.castView(view, R.id.consignee_tv, "field 'consignee_tv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'order_num_tv'");
    target.order_num_tv = finder.castView(view, R.id.order_num_tv, "field 'order_num_tv'");
    view = finder.findRequiredView(source, R.id.order_pay_type_tv, "field 'order_pay_type_tv'");
    target.order_pay_type_tv = finder.castView(view, R.id.order_pay_type_tv, "field 'order_pay_type_tv'");
    view = finder.findRequiredView(source, R.id.order_create_time_tv, "field 'order_create_time_tv'");
    target.order_create_time_tv = finder.castView(view, R.id.order_create_time_tv, "field 'order_create_time_tv'");
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'order_status_tv'");
    target.order_status_tv = finder.castView(view, R.id.order_status_tv, "field 'order_status_tv'");
    view = finder.findRequiredView(source, R.id.order_product_lv, "field 'order_product_lv'");
    // This field is typed ListViewForScrollView, so the view with this id must be that class or a
    // subclass.
    target.order_product_lv = finder.castView(view, R.id.order_product_lv, "field 'order_product_lv'");
    view = finder.findRequiredView(source, R.id.product_total_price_tv, "field 'product_total_price_tv'");
    target.product_total_price_tv = finder.castView(view, R.id.product_total_price_tv, "field 'product_total_price_tv'");
    view = finder.findRequiredView(source, R.id.order_freight_tv, "field 'order_freight_tv'");
    target.order_freight_tv = finder.castView(view, R.id.order_freight_tv, "field 'order_freight_tv'");
    view = finder.findRequiredView(source, R.id.order_total_price_tv, "field 'order_total_price_tv'");
    target.order_total_price_tv = finder.castView(view, R.id.order_total_price_tv, "field 'order_total_price_tv'");
    view = finder.findRequiredView(source, R.id.order_event_left_tv, "field 'order_event_left_tv'");
    target.order_event_left_tv = finder.castView(view, R.id.order_event_left_tv, "field 'order_event_left_tv'");
    view = finder.findRequiredView(source, R.id.order_event_right_tv, "field 'order_event_right_tv'");
    target.order_event_right_tv = finder.castView(view, R.id.order_event_right_tv, "field 'order_event_right_tv'");
    view = finder.findRequiredView(source, R.id.youhui_prices_tv, "field 'youhui_prices_tv'");
    target.youhui_prices_tv = finder.castView(view, R.id.youhui_prices_tv, "field 'youhui_prices_tv'");
    view = finder.findRequiredView(source, R.id.youhui_layout, "field 'youhui_layout'");
    // youhui_layout is declared as a plain View, so the found view is stored without a cast.
    target.youhui_layout = view;
  }

  /**
   * Setting every field to null drops the activity's references to its views. Any code that
   * touches these fields after unbind will see null.
   */
  @Override public void unbind(T target) {
    target.order_address_tv = null;
    target.consignee_tv = null;
    target.order_num_tv = null;
    target.order_pay_type_tv = null;
    target.order_create_time_tv = null;
    target.order_status_tv = null;
    target.order_product_lv = null;
    target.product_total_price_tv = null;
    target.order_freight_tv = null;
    target.order_total_price_tv = null;
    target.order_event_left_tv = null;
    target.order_event_right_tv = null;
    target.youhui_prices_tv = null;
    target.youhui_layout = null;
  }
}
