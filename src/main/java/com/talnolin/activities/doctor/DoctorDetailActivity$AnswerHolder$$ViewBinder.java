/*
 * Binds the four views of one answer row into an AnswerHolder. Each id is required in the source
 * view and cast to its field's type, and unbind clears the four fields.
 * DoctorDetailActivity.addAnswer calls ButterKnife.bind(holder, view) on every row it inflates, so
 * source is that row and the ids resolve inside it.
 */
package com.talnolin.activities.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class DoctorDetailActivity$AnswerHolder$$ViewBinder<T extends DoctorDetailActivity.AnswerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctor_answer_item_icon, "field 'mAnswerIcon'");
    target.mAnswerIcon = finder.castView(view, R.id.doctor_answer_item_icon, "field 'mAnswerIcon'");
    view = finder.findRequiredView(source, R.id.doctor_answer_item_name, "field 'mAnswerName'");
    target.mAnswerName = finder.castView(view, R.id.doctor_answer_item_name, "field 'mAnswerName'");
    view = finder.findRequiredView(source, R.id.doctor_answer_item_date, "field 'mAnswerDate'");
    target.mAnswerDate = finder.castView(view, R.id.doctor_answer_item_date, "field 'mAnswerDate'");
    view = finder.findRequiredView(source, R.id.doctor_answer_item_content, "field 'mAnswerContent'");
    target.mAnswerContent = finder.castView(view, R.id.doctor_answer_item_content, "field 'mAnswerContent'");
  }

  @Override public void unbind(T target) {
    target.mAnswerIcon = null;
    target.mAnswerName = null;
    target.mAnswerDate = null;
    target.mAnswerContent = null;
  }
}
