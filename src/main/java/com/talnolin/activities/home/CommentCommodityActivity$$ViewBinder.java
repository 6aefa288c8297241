/*
 * Connects the comment screen's layout views to its fields. bind looks up each required view by
 * resource id in the given source, casts it to the field's type and stores it on the target.
 * unbind sets the same eight fields back to null so the target no longer holds the views. bind can
 * only run once the content view exists, because every lookup is required.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class CommentCommodityActivity$$ViewBinder<T extends com.talnolin.activities.home.CommentCommodityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail with the quoted field description rather than
    // leaving the field null. castView likewise reports a type mismatch with that same text.
    view = finder.findRequiredView(source, R.id.good_iv, "field 'goodIv'");
    target.goodIv = finder.castView(view, R.id.good_iv, "field 'goodIv'");
    view = finder.findRequiredView(source, R.id.good_name_tv, "field 'goodNameTv'");
    target.goodNameTv = finder.castView(view, R.id.good_name_tv, "field 'goodNameTv'");
    view = finder.findRequiredView(source, R.id.good_size_tv, "field 'goodSizeTv'");
    target.goodSizeTv = finder.castView(view, R.id.good_size_tv, "field 'goodSizeTv'");
    view = finder.findRequiredView(source, R.id.good_price_tv, "field 'goodPriceTv'");
    target.goodPriceTv = finder.castView(view, R.id.good_price_tv, "field 'goodPriceTv'");
    view = finder.findRequiredView(source, R.id.good_count_tv, "field 'goodCountTv'");
    target.goodCountTv = finder.castView(view, R.id.good_count_tv, "field 'goodCountTv'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
    view = finder.findRequiredView(source, R.id.commit_comment_btn, "field 'commit_comment_btn'");
    target.commit_comment_btn = finder.castView(view, R.id.commit_comment_btn, "field 'commit_comment_btn'");
    view = finder.findRequiredView(source, R.id.payTypeRadioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.payTypeRadioGroup, "field 'radioGroup'");
  }

  @Override public void unbind(T target) {
    target.goodIv = null;
    target.goodNameTv = null;
    target.goodSizeTv = null;
    target.goodPriceTv = null;
    target.goodCountTv = null;
    target.commentEt = null;
    target.commit_comment_btn = null;
    target.radioGroup = null;
  }
}
