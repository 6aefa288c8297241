/*
 * Binds the list and swipe-refresh views of MedicalRecordManagementActivity by resource id,
 * failing through the finder if either view is absent, and clears both fields again on unbind.
 */
package com.talnolin.activities.mypet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melviren.R;

public class MedicalRecordManagementActivity$$ViewBinder<T extends MedicalRecordManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_public, "field 'lv_public'");
    target.lv_public = (ListView) finder.castView(view, R.id.lv_public, "field 'lv_public'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'refreshLayout'");
  }

  /**
   * Both fields are set to null here, so any use of them after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.lv_public = null;
    target.refreshLayout = null;
  }
}
