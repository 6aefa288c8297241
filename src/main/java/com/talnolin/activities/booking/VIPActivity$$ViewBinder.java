/*
 * Looks up the six views VIPActivity needs in the source by resource id and stores them in its
 * fields. Each view is cast to its field's type, except balance_layout, which stays a plain View.
 * unbind clears the same six fields, so they hold views only between bind and unbind. A missing id
 * makes findRequiredView report an error that names the quoted field.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class VIPActivity$$ViewBinder<T extends com.talnolin.activities.booking.VIPActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_lv, "field 'vip_lv'");
    target.vip_lv = (ListView) finder.castView(view, R.id.vip_lv, "field 'vip_lv'");
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'balance_tv'");
    target.balance_tv = (TextView) finder.castView(view, R.id.balance_tv, "field 'balance_tv'");
    view = finder.findRequiredView(source, R.id.balance_layout, "field 'balance_layout'");
    // No cast is needed because the balance_layout field is declared as View.
    target.balance_layout = view;
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = (TextView) finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
    view = finder.findRequiredView(source, R.id.withdrawal_amount_tv, "field 'withdrawal_amount_tv'");
    target.withdrawal_amount_tv = (TextView) finder.castView(view, R.id.withdrawal_amount_tv, "field 'withdrawal_amount_tv'");
    view = finder.findRequiredView(source, R.id.apply_withdrawals_tv, "field 'apply_withdrawals_tv'");
    target.apply_withdrawals_tv = (TextView) finder.castView(view, R.id.apply_withdrawals_tv, "field 'apply_withdrawals_tv'");
  }

  @Override public void unbind(T target) {
    target.vip_lv = null;
    target.balance_tv = null;
    target.balance_layout = null;
    target.no_data_tv = null;
    target.withdrawal_amount_tv = null;
    target.apply_withdrawals_tv = null;
  }
}
