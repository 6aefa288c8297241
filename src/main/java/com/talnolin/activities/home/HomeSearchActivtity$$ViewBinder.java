/*
 * Attaches HomeSearchActivtity's search field, related-content label, back button and result list
 * to views found in its layout, and detaches them in unbind by setting all four to null. Each id
 * is looked up as a required view. Three are cast to their field types, while back_iv is stored as
 * is because that field is declared as a plain View.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

// Generated code from Butter Knife. Do not modify!
public class HomeSearchActivtity$$ViewBinder<T extends com.talnolin.activities.home.HomeSearchActivtity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'diagnosis_search_et'");
    target.diagnosis_search_et = finder.castView(view, R.id.search_et_common, "field 'diagnosis_search_et'");
    view = finder.findRequiredView(source, R.id.relatedContent_tv, "field 'relatedContent_tv'");
    target.relatedContent_tv = finder.castView(view, R.id.relatedContent_tv, "field 'relatedContent_tv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = view;
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lv_search'");
    target.lv_search = finder.castView(view, R.id.lv_search, "field 'lv_search'");
  }

  @Override public void unbind(T target) {
    target.diagnosis_search_et = null;
    target.relatedContent_tv = null;
    target.back_iv = null;
    target.lv_search = null;
  }
}
