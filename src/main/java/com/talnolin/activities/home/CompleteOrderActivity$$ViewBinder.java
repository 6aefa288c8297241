/*
 * Copies views from the order layout into the activity's fields and clears them again. bind looks
 * up each id on the given source with findRequiredView, then castView converts the view to the
 * field's declared type. The quoted field name appears in the error ButterKnife raises when an id
 * is absent or a cast fails. unbind sets the same sixteen fields to null so the target no longer
 * holds the views; it pairs with a bind call on the same target.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.ListViewForScrollView;

public class CompleteOrderActivity$$ViewBinder<T extends com.talnolin.activities.home.CompleteOrderActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view, then casts and stores
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.minus_iv, "field 'minus_iv'");
    target.minus_iv = (ImageView) finder.castView(view, R.id.minus_iv, "field 'minus_iv'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'");
    target.count_tv = (TextView) finder.castView(view, R.id.count_tv, "field 'count_tv'");
    view = finder.findRequiredView(source, R.id.plus_iv, "field 'plus_iv'");
    target.plus_iv = (ImageView) finder.castView(view, R.id.plus_iv, "field 'plus_iv'");
    view = finder.findRequiredView(source, R.id.freight_tv, "field 'freight_tv'");
    target.freight_tv = (TextView) finder.castView(view, R.id.freight_tv, "field 'freight_tv'");
    view = finder.findRequiredView(source, R.id.total_prices_tv, "field 'total_prices_tv'");
    target.total_prices_tv = (TextView) finder.castView(view, R.id.total_prices_tv, "field 'total_prices_tv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
    target.address_tv = (TextView) finder.castView(view, R.id.address_tv, "field 'address_tv'");
    view = finder.findRequiredView(source, R.id.product_prices_tv, "field 'product_prices_tv'");
    target.product_prices_tv = (TextView) finder.castView(view, R.id.product_prices_tv, "field 'product_prices_tv'");
    view = finder.findRequiredView(source, R.id.youhui_prices_tv, "field 'youhui_prices_tv'");
    target.youhui_prices_tv = (TextView) finder.castView(view, R.id.youhui_prices_tv, "field 'youhui_prices_tv'");
    // youhui_layout is declared as a plain View, so it is stored directly without a castView step.
    view = finder.findRequiredView(source, R.id.youhui_layout, "field 'youhui_layout'");
    target.youhui_layout = view;
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (EditText) finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = (Button) finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListViewForScrollView) finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tablerow, "field 'tablerow'");
    target.tablerow = (TableRow) finder.castView(view, R.id.tablerow, "field 'tablerow'");
    // The field named radioGroup is bound to the payTypeRadioGroup id, so the description text
    // names the field rather than the id.
    view = finder.findRequiredView(source, R.id.payTypeRadioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.payTypeRadioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.alipay_pay_rbtn, "field 'alipay_pay_rbtn'");
    target.alipay_pay_rbtn = (RadioButton) finder.castView(view, R.id.alipay_pay_rbtn, "field 'alipay_pay_rbtn'");
    view = finder.findRequiredView(source, R.id.balance_pay_rbtn, "field 'balance_pay_rbtn'");
    target.balance_pay_rbtn = (RadioButton) finder.castView(view, R.id.balance_pay_rbtn, "field 'balance_pay_rbtn'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here in the same order, so a field added to bind needs
    // a matching line here.
    target.minus_iv = null;
    target.count_tv = null;
    target.plus_iv = null;
    target.freight_tv = null;
    target.total_prices_tv = null;
    target.address_tv = null;
    target.product_prices_tv = null;
    target.youhui_prices_tv = null;
    target.youhui_layout = null;
    target.remark = null;
    target.commit_btn = null;
    target.lv = null;
    target.tablerow = null;
    target.radioGroup = null;
    target.alipay_pay_rbtn = null;
    target.balance_pay_rbtn = null;
  }
}
