/*
 * Connects the three views that HelpDetailActivity marks with @Bind to its fields. bind looks each
 * id up in the source as a required view, and the quoted field name goes into the failure message
 * when one is absent. unbind sets the same three fields back to null, so the activity stops
 * holding those views.
 */
package com.talnolin.activities.question;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melviren.R;

public class HelpDetailActivity$$ViewBinder<T extends com.talnolin.activities.question.HelpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_detail_edittext, "field 'mEditText'");
    // Only the EditText needs castView; the two layout fields are plain View, so they take the
    // found view as it is.
    target.mEditText = finder.castView(view, R.id.question_detail_edittext, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.question_answer_layout, "field 'question_answer_layout'");
    target.question_answer_layout = view;
    view = finder.findRequiredView(source, R.id.question_detail_ianswer_layout, "field 'question_detail_ianswer_layout'");
    target.question_detail_ianswer_layout = view;
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.question_answer_layout = null;
    target.question_detail_ianswer_layout = null;
  }
}
