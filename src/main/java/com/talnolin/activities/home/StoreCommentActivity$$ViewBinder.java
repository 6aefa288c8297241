/*
 * Attaches StoreCommentActivity's thirteen view fields to the views of a given source and releases
 * them again. bind finds each required view by resource id, casts it to the field's declared type
 * and assigns it to the target; unbind sets the same fields to null. The fields must be bound
 * before the activity's setup reads them, and after unbind any access sees null.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class StoreCommentActivity$$ViewBinder<T extends com.talnolin.activities.home.StoreCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description, so a layout
   * lacking one of these views stops binding at that point instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_tv, "field 'good_tv'");
    target.good_tv = finder.castView(view, R.id.good_tv, "field 'good_tv'");
    view = finder.findRequiredView(source, R.id.feedback_rate_tv, "field 'feedback_rate_tv'");
    target.feedback_rate_tv = finder.castView(view, R.id.feedback_rate_tv, "field 'feedback_rate_tv'");
    view = finder.findRequiredView(source, R.id.zhong_ping_tv, "field 'zhong_ping_tv'");
    target.zhong_ping_tv = finder.castView(view, R.id.zhong_ping_tv, "field 'zhong_ping_tv'");
    view = finder.findRequiredView(source, R.id.feedback_rate_bar, "field 'feedback_rate_bar'");
    target.feedback_rate_bar = finder.castView(view, R.id.feedback_rate_bar, "field 'feedback_rate_bar'");
    view = finder.findRequiredView(source, R.id.zhong_ping_bar, "field 'zhong_ping_bar'");
    target.zhong_ping_bar = finder.castView(view, R.id.zhong_ping_bar, "field 'zhong_ping_bar'");
    view = finder.findRequiredView(source, R.id.bad_review_rate_bar, "field 'bad_review_rate_bar'");
    target.bad_review_rate_bar = finder.castView(view, R.id.bad_review_rate_bar, "field 'bad_review_rate_bar'");
    view = finder.findRequiredView(source, R.id.bad_review_rate_tv, "field 'bad_review_rate_tv'");
    target.bad_review_rate_tv = finder.castView(view, R.id.bad_review_rate_tv, "field 'bad_review_rate_tv'");
    // The three rating buttons are bound alongside comment_group. The activity reads them both by
    // field and by their index inside that group.
    view = finder.findRequiredView(source, R.id.good_rbtn, "field 'good_rbtn'");
    target.good_rbtn = finder.castView(view, R.id.good_rbtn, "field 'good_rbtn'");
    view = finder.findRequiredView(source, R.id.zhong_ping_rbtn, "field 'zhong_ping_rbtn'");
    target.zhong_ping_rbtn = finder.castView(view, R.id.zhong_ping_rbtn, "field 'zhong_ping_rbtn'");
    view = finder.findRequiredView(source, R.id.bad_rbtn, "field 'bad_rbtn'");
    target.bad_rbtn = finder.castView(view, R.id.bad_rbtn, "field 'bad_rbtn'");
    view = finder.findRequiredView(source, R.id.comment_group, "field 'comment_group'");
    target.comment_group = finder.castView(view, R.id.comment_group, "field 'comment_group'");
    view = finder.findRequiredView(source, R.id.No_comments, "field 'No_comments'");
    target.No_comments = finder.castView(view, R.id.No_comments, "field 'No_comments'");
    // vp is the pager whose pages the rating buttons select.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so no view stays referenced after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.good_tv = null;
    target.feedback_rate_tv = null;
    target.zhong_ping_tv = null;
    target.feedback_rate_bar = null;
    target.zhong_ping_bar = null;
    target.bad_review_rate_bar = null;
    target.bad_review_rate_tv = null;
    target.good_rbtn = null;
    target.zhong_ping_rbtn = null;
    target.bad_rbtn = null;
    target.comment_group = null;
    target.No_comments = null;
    target.vp = null;
  }
}
