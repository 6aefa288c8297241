/*
 * ButterKnife binder for IndexActivity: bind finds five required views in the source and stores
 * them in the activity's package-visible fields, and unbind sets those same fields back to null.
 */
package com.talnolin.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when a view is missing, so every id must
    // exist in the bound layout.
    view = finder.findRequiredView(source, R.id.rl_bind_phone_layout, "field 'rl_bind_phone_layout'");
    target.rl_bind_phone_layout = view;
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'ok_tv'");
    target.ok_tv = view;
    view = finder.findRequiredView(source, R.id.no_tv, "field 'no_tv'");
    target.no_tv = view;
    view = finder.findRequiredView(source, R.id.panImageView, "field 'panImageView'");
    target.panImageView = view;
    // The search_et id fills the field diagnosis_search_et.
    view = finder.findRequiredView(source, R.id.search_et, "field 'diagnosis_search_et'");
    target.diagnosis_search_et = view;
  }

  @Override
  public void unbind(T target) {
    target.rl_bind_phone_layout = null;
    target.ok_tv = null;
    target.no_tv = null;
    target.panImageView = null;
    target.diagnosis_search_et = null;
  }
}
