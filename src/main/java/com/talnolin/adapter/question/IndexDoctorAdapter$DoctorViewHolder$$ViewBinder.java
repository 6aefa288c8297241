/*
 * Fills a DoctorViewHolder's two view fields from an inflated row. bind looks up each required
 * view by its id and casts it to TextView or ImageView, using the field name as the label in
 * lookup errors. unbind clears both fields.
 */
package com.talnolin.adapter.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class IndexDoctorAdapter$DoctorViewHolder$$ViewBinder<T extends IndexDoctorAdapter.DoctorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.question_index_doctor_name, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.question_index_doctor_name, "field 'nameView'");
    view = (View) finder.findRequiredView(source, R.id.question_index_doctor_icon, "field 'iconView'");
    target.iconView = (ImageView) finder.castView(view, R.id.question_index_doctor_icon, "field 'iconView'");
  }

  @Override public void unbind(T target) {
    target.nameView = null;
    target.iconView = null;
  }
}
