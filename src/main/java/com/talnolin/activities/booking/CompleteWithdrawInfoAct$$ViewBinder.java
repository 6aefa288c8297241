/*
 * ButterKnife binder that looks up the three views of CompleteWithdrawInfoAct by id when bind
 * runs, assigns them to the activity's fields, and clears them in unbind.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class CompleteWithdrawInfoAct$$ViewBinder<T extends CompleteWithdrawInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source, and castView turns the view into the field's declared type.
    view = finder.findRequiredView(source, R.id.apply_account_tv, "field 'applyAccountTv'");
    target.applyAccountTv = finder.castView(view, R.id.apply_account_tv, "field 'applyAccountTv'");
    view = finder.findRequiredView(source, R.id.apply_name_tv, "field 'applyNameTv'");
    target.applyNameTv = finder.castView(view, R.id.apply_name_tv, "field 'applyNameTv'");
    view = finder.findRequiredView(source, R.id.commint_info_tv, "field 'commintInfoTv'");
    target.commintInfoTv = finder.castView(view, R.id.commint_info_tv, "field 'commintInfoTv'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields means the activity no longer holds its views once unbound.
    target.applyAccountTv = null;
    target.applyNameTv = null;
    target.commintInfoTv = null;
  }
}
