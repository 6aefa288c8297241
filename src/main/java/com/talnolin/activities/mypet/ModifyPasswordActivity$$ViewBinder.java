/*
 * Binds ModifyPasswordActivity's three password EditText fields to views found by id, and sets
 * them back to null on unbind. Each lookup is required, so bind fails with the quoted field
 * description if the layout lacks one of these views.
 */
package com.talnolin.activities.mypet;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melviren.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.talnolin.activities.mypet.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is located first and then cast to the field's EditText type, and the quoted string
    // names the field in any error.
    view = finder.findRequiredView(source, R.id.new_password_edit, "field 'newPwdEdit'");
    target.newPwdEdit = finder.castView(view, R.id.new_password_edit, "field 'newPwdEdit'");
    view = finder.findRequiredView(source, R.id.confirm_password_edit, "field 'confirmPwdEdit'");
    target.confirmPwdEdit = finder.castView(view, R.id.confirm_password_edit, "field 'confirmPwdEdit'");
    view = finder.findRequiredView(source, R.id.init_password_edit, "field 'initPwdEdit'");
    target.initPwdEdit = finder.castView(view, R.id.init_password_edit, "field 'initPwdEdit'");
  }

  @Override
  public void unbind(T target) {
    target.newPwdEdit = null;
    target.confirmPwdEdit = null;
    target.initPwdEdit = null;
  }
}
