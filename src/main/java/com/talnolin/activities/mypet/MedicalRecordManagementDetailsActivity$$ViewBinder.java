/*
 * Binds the description text view of MedicalRecordManagementDetailsActivity by resource id,
 * failing through the finder if it is absent, and sets the field to null on unbind.
 */
package com.talnolin.activities.mypet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class MedicalRecordManagementDetailsActivity$$ViewBinder<T extends MedicalRecordManagementDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'desc_tv'");
    target.desc_tv = (TextView) finder.castView(view, R.id.desc_tv, "field 'desc_tv'");
  }

  @Override public void unbind(T target) {
    target.desc_tv = null;
  }
}
