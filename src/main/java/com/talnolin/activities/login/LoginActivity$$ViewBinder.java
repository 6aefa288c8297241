/*
 * Fills the four view fields of a LoginActivity from its layout: bind finds each required view by
 * id and casts it into the password field, the mobile number field or one of the two clear icons.
 * unbind nulls the same four fields. The quoted field names only label the error findRequiredView
 * raises when an id is missing from the layout.
 */
package com.talnolin.activities.login;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.mobile_num_edit, "field 'mobileNumEdit'");
    target.mobileNumEdit = finder.castView(view, R.id.mobile_num_edit, "field 'mobileNumEdit'");
    view = finder.findRequiredView(source, R.id.delAccount_iv, "field 'delAccount_iv'");
    target.delAccount_iv = finder.castView(view, R.id.delAccount_iv, "field 'delAccount_iv'");
    view = finder.findRequiredView(source, R.id.delPassword_iv, "field 'delPassword_iv'");
    target.delPassword_iv = finder.castView(view, R.id.delPassword_iv, "field 'delPassword_iv'");
  }

  @Override public void unbind(T target) {
    target.passwordEdit = null;
    target.mobileNumEdit = null;
    target.delAccount_iv = null;
    target.delPassword_iv = null;
  }
}
