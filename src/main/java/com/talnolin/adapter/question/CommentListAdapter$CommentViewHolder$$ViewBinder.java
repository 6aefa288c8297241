/*
 * Connects the name, content, date, avatar, chong and expert-badge fields of a
 * CommentListAdapter.CommentViewHolder to one comment row's views. bind finds each view by id and
 * casts it to its field's type, and unbind sets all six fields back to null.
 */
package com.talnolin.adapter.question;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class CommentListAdapter$CommentViewHolder$$ViewBinder<T extends CommentListAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id under the source makes findRequiredView fail with an error naming the quoted
   * field. The avatar field's type is CircleImageView, so the view with id circle_iv must be
   * castable to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_detail_answer_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.question_detail_answer_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.question_detail_answer_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.question_detail_answer_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.question_detail_answer_item_date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.question_detail_answer_item_date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.circle_iv, "field 'circle_iv'");
    target.circle_iv = finder.castView(view, R.id.circle_iv, "field 'circle_iv'");
    view = finder.findRequiredView(source, R.id.chong, "field 'chongView'");
    target.chongView = finder.castView(view, R.id.chong, "field 'chongView'");
    view = finder.findRequiredView(source, R.id.isExpert_iv, "field 'isExpert_iv'");
    target.isExpert_iv = finder.castView(view, R.id.isExpert_iv, "field 'isExpert_iv'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.nameView = null;
    target.contentView = null;
    target.dateView = null;
    target.circle_iv = null;
    target.chongView = null;
    target.isExpert_iv = null;
  }
}
