/*
 * Fills a CommentViewHolder's four view fields from an inflated comment row. bind finds each
 * required view by id (name, content, date and the R.id.chong image) and casts it to its widget
 * type, passing the field name as the label for lookup errors. unbind nulls all four fields.
 */
package com.talnolin.adapter.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class PetShowDetailsCommentListAdapter$CommentViewHolder$$ViewBinder<T extends PetShowDetailsCommentListAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.question_detail_answer_name, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.question_detail_answer_name, "field 'nameView'");
    view = (View) finder.findRequiredView(source, R.id.question_detail_answer_content, "field 'contentView'");
    target.contentView = (TextView) finder.castView(view, R.id.question_detail_answer_content, "field 'contentView'");
    view = (View) finder.findRequiredView(source, R.id.question_detail_answer_item_date, "field 'dateView'");
    target.dateView = (TextView) finder.castView(view, R.id.question_detail_answer_item_date, "field 'dateView'");
    view = (View) finder.findRequiredView(source, R.id.chong, "field 'chongView'");
    target.chongView = (ImageView) finder.castView(view, R.id.chong, "field 'chongView'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.nameView = null;
    target.contentView = null;
    target.dateView = null;
    target.chongView = null;
  }
}
