/*
 * Copies six views from a layout into the matching fields of an ExpertsSayActivity and later lets
 * go of them. bind looks up each view by its R.id, then casts it to the field's declared type.
 * unbind sets the same six fields back to null, so the activity no longer holds the views.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class ExpertsSayActivity$$ViewBinder<T extends com.talnolin.activities.home.ExpertsSayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails the bind rather than
    // leaving the field null. The description string names the field in that failure.
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'search_et_common'");
    target.search_et_common = finder.castView(view, R.id.search_et_common, "field 'search_et_common'");
    view = finder.findRequiredView(source, R.id.email_tv, "field 'email_tv'");
    target.email_tv = finder.castView(view, R.id.email_tv, "field 'email_tv'");
    view = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
    target.to_top_iv = finder.castView(view, R.id.to_top_iv, "field 'to_top_iv'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.all_tv, "field 'all_tv'");
    target.all_tv = finder.castView(view, R.id.all_tv, "field 'all_tv'");
    view = finder.findRequiredView(source, R.id.expertsScrollView, "field 'expertsScrollView'");
    target.expertsScrollView = finder.castView(view, R.id.expertsScrollView, "field 'expertsScrollView'");
  }

  @Override
  public void unbind(T target) {
    target.search_et_common = null;
    target.email_tv = null;
    target.to_top_iv = null;
    target.flowLayout = null;
    target.all_tv = null;
    target.expertsScrollView = null;
  }
}
