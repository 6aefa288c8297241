/*
 * Binds the required view R.id.isExpert_iv to the target's isExpert_iv field, failing with that
 * field name if it is absent, and nulls the field on unbind.
 */
package com.talnolin.activities.PetShow;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class PetShowDetailsActivity$$ViewBinder<T extends com.talnolin.activities.PetShow.PetShowDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.isExpert_iv, "field 'isExpert_iv'");
    target.isExpert_iv = view;
  }

  @Override public void unbind(T target) {
    target.isExpert_iv = null;
  }
}
