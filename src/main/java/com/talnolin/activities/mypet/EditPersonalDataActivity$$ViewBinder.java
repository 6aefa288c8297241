/*
 * Binds EditPersonalDataActivity's nickname and mobile inputs, avatar image, phone-status label
 * and shipping-address row to their layout ids, and nulls the same five fields on unbind. Every
 * lookup is required, so a missing id fails during bind. No click handlers are attached here,
 * because the activity sets its own in onCreate.
 */
package com.talnolin.activities.mypet;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class EditPersonalDataActivity$$ViewBinder<T extends EditPersonalDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'petNickNameEdit'");
    target.petNickNameEdit = finder.castView(view, R.id.nickname_et, "field 'petNickNameEdit'");
    view = finder.findRequiredView(source, R.id.icon_img, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.icon_img, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'petMobileEdit'");
    target.petMobileEdit = finder.castView(view, R.id.mobile_et, "field 'petMobileEdit'");
    // onResume rewrites this label to mark the phone as bound.
    view = finder.findRequiredView(source, R.id.bundle_texView, "field 'bundle_texView'");
    target.bundle_texView = finder.castView(view, R.id.bundle_texView, "field 'bundle_texView'");
    view = finder.findRequiredView(source, R.id.my_shipping_address, "field 'my_shipping_address'");
    target.my_shipping_address = finder.castView(view, R.id.my_shipping_address, "field 'my_shipping_address'");
  }

  @Override public void unbind(T target) {
    target.petNickNameEdit = null;
    target.iconImg = null;
    target.petMobileEdit = null;
    target.bundle_texView = null;
    target.my_shipping_address = null;
  }
}
