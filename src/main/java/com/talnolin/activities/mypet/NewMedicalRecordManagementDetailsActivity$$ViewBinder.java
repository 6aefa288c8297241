package com.talnolin.activities.mypet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

/**
 * Binds the description text view. findRequiredView fails if the layout lacks this id.
 */
public class NewMedicalRecordManagementDetailsActivity$$ViewBinder<T extends com.talnolin.activities.mypet.NewMedicalRecordManagementDetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'desc_tv'");
    target.desc_tv = finder.castView(view, R.id.desc_tv, "field 'desc_tv'");
  }

  /**
   * Clears the reference so the target no longer holds the view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.desc_tv = null;
  }
}
