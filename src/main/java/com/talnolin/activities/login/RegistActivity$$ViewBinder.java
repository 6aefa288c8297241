/*
 * Connects RegistActivity's view fields to the views of its layout. bind looks up each id in
 * source through the Finder, which requires the view to exist, and stores it in the matching
 * field. The typed Button and EditText fields go through castView, while the three layout
 * containers are stored as plain Views. unbind sets the same ten fields back to null, so the
 * target no longer holds its views.
 */
package com.talnolin.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melviren.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup names the field, so a missing or mistyped view is reported
   * against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_vcode_btn, "field 'send_vcode_btn'");
    target.send_vcode_btn = finder.castView(view, R.id.send_vcode_btn, "field 'send_vcode_btn'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'register_btn'");
    target.register_btn = finder.castView(view, R.id.register_btn, "field 'register_btn'");
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mobile_edit'");
    target.mobile_edit = finder.castView(view, R.id.mobile_edit, "field 'mobile_edit'");
    view = finder.findRequiredView(source, R.id.identify_code_edit, "field 'identify_code_edit'");
    target.identify_code_edit = finder.castView(view, R.id.identify_code_edit, "field 'identify_code_edit'");
    view = finder.findRequiredView(source, R.id.nickname_edit, "field 'nickname_edit'");
    target.nickname_edit = finder.castView(view, R.id.nickname_edit, "field 'nickname_edit'");
    view = finder.findRequiredView(source, R.id.password_edit, "field 'password_edit'");
    target.password_edit = finder.castView(view, R.id.password_edit, "field 'password_edit'");
    view = finder.findRequiredView(source, R.id.invite_code_et, "field 'invite_code_et'");
    target.invite_code_et = finder.castView(view, R.id.invite_code_et, "field 'invite_code_et'");
    view = finder.findRequiredView(source, R.id.nickname_parent_layout, "field 'nickname_parent_layout'");
    target.nickname_parent_layout = view;
    view = finder.findRequiredView(source, R.id.pwd_layout, "field 'pwd_layout'");
    target.pwd_layout = view;
    view = finder.findRequiredView(source, R.id.third_login_layout, "field 'third_login_layout'");
    target.third_login_layout = view;
  }

  /**
   * Clears exactly the fields that bind assigns; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.send_vcode_btn = null;
    target.register_btn = null;
    target.mobile_edit = null;
    target.identify_code_edit = null;
    target.nickname_edit = null;
    target.password_edit = null;
    target.invite_code_et = null;
    target.nickname_parent_layout = null;
    target.pwd_layout = null;
    target.third_login_layout = null;
  }
}
