/*
 * Connects the activity's view fields to its layout. bind looks up each of thirteen widgets by
 * resource id in the given source and assigns it, cast to the field's declared type, to the
 * matching field of the target. unbind clears those same thirteen fields. The ids and field names
 * match the @Bind annotations on the activity, so adding, renaming or removing an annotated field
 * needs the same change in both methods here.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class JiFenStoreCommitActivity$$ViewBinder<T extends JiFenStoreCommitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets one lookup-then-cast pair, and one reused local holds each found view only
   * until it is cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // source, so every one of these views must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.shopping_iv, "field 'shopping_iv'");
    // castView converts the found view to the field's type, so a widget of another class under
    // this id fails here rather than at first use.
    target.shopping_iv = finder.castView(view, R.id.shopping_iv, "field 'shopping_iv'");
    view = finder.findRequiredView(source, R.id.good_title_tv, "field 'good_title_tv'");
    target.good_title_tv = finder.castView(view, R.id.good_title_tv, "field 'good_title_tv'");
    view = finder.findRequiredView(source, R.id.integral_sum_tv, "field 'integral_sum_tv'");
    target.integral_sum_tv = finder.castView(view, R.id.integral_sum_tv, "field 'integral_sum_tv'");
    view = finder.findRequiredView(source, R.id.jifen_num_tv, "field 'jifen_num_tv'");
    target.jifen_num_tv = finder.castView(view, R.id.jifen_num_tv, "field 'jifen_num_tv'");
    view = finder.findRequiredView(source, R.id.minus_iv, "field 'minus_iv'");
    target.minus_iv = finder.castView(view, R.id.minus_iv, "field 'minus_iv'");
    view = finder.findRequiredView(source, R.id.count_et, "field 'count_et'");
    target.count_et = finder.castView(view, R.id.count_et, "field 'count_et'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
    target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
    view = finder.findRequiredView(source, R.id.plus_iv, "field 'plus_iv'");
    target.plus_iv = finder.castView(view, R.id.plus_iv, "field 'plus_iv'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'ok_btn'");
    target.ok_btn = finder.castView(view, R.id.ok_btn, "field 'ok_btn'");
    view = finder.findRequiredView(source, R.id.payTypeRadioGroup, "field 'payTypeRadioGroup'");
    target.payTypeRadioGroup = finder.castView(view, R.id.payTypeRadioGroup, "field 'payTypeRadioGroup'");
    view = finder.findRequiredView(source, R.id.pay_type_layout, "field 'pay_type_layout'");
    target.pay_type_layout = finder.castView(view, R.id.pay_type_layout, "field 'pay_type_layout'");
    view = finder.findRequiredView(source, R.id.alipay_pay_rbtn, "field 'alipay_pay_rbtn'");
    target.alipay_pay_rbtn = finder.castView(view, R.id.alipay_pay_rbtn, "field 'alipay_pay_rbtn'");
    view = finder.findRequiredView(source, R.id.balance_pay_rbtn, "field 'balance_pay_rbtn'");
    target.balance_pay_rbtn = finder.castView(view, R.id.balance_pay_rbtn, "field 'balance_pay_rbtn'");
  }

  /**
   * Nulls exactly the fields bind set, so the target stops holding the views; any field added to
   * bind should also be cleared here.
   */
  @Override public void unbind(T target) {
    target.shopping_iv = null;
    target.good_title_tv = null;
    target.integral_sum_tv = null;
    target.jifen_num_tv = null;
    target.minus_iv = null;
    target.count_et = null;
    target.address_tv = null;
    target.plus_iv = null;
    target.ok_btn = null;
    target.payTypeRadioGroup = null;
    target.pay_type_layout = null;
    target.alipay_pay_rbtn = null;
    target.balance_pay_rbtn = null;
  }
}
