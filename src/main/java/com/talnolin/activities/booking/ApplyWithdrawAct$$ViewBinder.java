/*
 * Connects the six view fields of ApplyWithdrawAct to views in its layout by id, and releases them
 * again. bind looks up each view in source and casts it to the field's type. unbind clears the
 * same six fields.
 */
package com.talnolin.activities.booking;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class ApplyWithdrawAct$$ViewBinder<T extends ApplyWithdrawAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source, which is the activity or view being bound. The
   * quoted string names the field in the error raised when a required id is absent from the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.alipay_account_tv, "field 'alipayAccountTv'");
    target.alipayAccountTv = finder.castView(view, R.id.alipay_account_tv, "field 'alipayAccountTv'");
    view = finder.findRequiredView(source, R.id.withdrawal_amount_et, "field 'withdrawalAmountEt'");
    target.withdrawalAmountEt = finder.castView(view, R.id.withdrawal_amount_et, "field 'withdrawalAmountEt'");
    view = finder.findRequiredView(source, R.id.can_withdrawal_amount_tv, "field 'canWithdrawalAmountTv'");
    target.canWithdrawalAmountTv = finder.castView(view, R.id.can_withdrawal_amount_tv, "field 'canWithdrawalAmountTv'");
    view = finder.findRequiredView(source, R.id.withdrawal_instructions_tv, "field 'withdrawal_instructions_tv'");
    target.withdrawal_instructions_tv = finder.castView(view, R.id.withdrawal_instructions_tv, "field 'withdrawal_instructions_tv'");
    view = finder.findRequiredView(source, R.id.change_info_tv, "field 'change_info_tv'");
    target.change_info_tv = finder.castView(view, R.id.change_info_tv, "field 'change_info_tv'");
  }

  /**
   * Nulling the fields drops the target's references to the views, so any use of a field after
   * this sees null.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.alipayAccountTv = null;
    target.withdrawalAmountEt = null;
    target.canWithdrawalAmountTv = null;
    target.withdrawal_instructions_tv = null;
    target.change_info_tv = null;
  }
}
