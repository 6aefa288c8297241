/*
 * Binds the five views of the first password-retrieval screen to PasswordRetrieve1Activity: the
 * next and cancel texts, the mobile and code inputs, and the send-code button. Each is looked up
 * by id as a required view and cast to the field's type, and unbind sets all five back to null.
 * The quoted field names only label the failure raised when a view is absent.
 */
package com.talnolin.activities.login;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class PasswordRetrieve1Activity$$ViewBinder<T extends PasswordRetrieve1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skip_text, "field 'skip_text'");
    target.skip_text = finder.castView(view, R.id.skip_text, "field 'skip_text'");
    view = finder.findRequiredView(source, R.id.cancel_text, "field 'cancel_text'");
    target.cancel_text = finder.castView(view, R.id.cancel_text, "field 'cancel_text'");
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mobile_edit'");
    target.mobile_edit = finder.castView(view, R.id.mobile_edit, "field 'mobile_edit'");
    view = finder.findRequiredView(source, R.id.vcode_edit, "field 'vcode_edit'");
    target.vcode_edit = finder.castView(view, R.id.vcode_edit, "field 'vcode_edit'");
    view = finder.findRequiredView(source, R.id.send_vcode_btn, "field 'send_vcode_btn'");
    target.send_vcode_btn = finder.castView(view, R.id.send_vcode_btn, "field 'send_vcode_btn'");
  }

  @Override public void unbind(T target) {
    target.skip_text = null;
    target.cancel_text = null;
    target.mobile_edit = null;
    target.vcode_edit = null;
    target.send_vcode_btn = null;
  }
}
