/*
 * Connects the views of one inflated evaluation row to the fields of a
 * MallOrderEvaluationAdapter.ViewHolder, and releases them again. ButterKnife.bind in the holder's
 * constructor runs bind. For each of the ten fields, bind looks the view up by id in source and
 * then casts it to the field's type. The quoted text only names the field in the error raised when
 * a required view is absent or of the wrong type. unbind is the reverse and leaves the holder with
 * no view references.
 */
package com.talnolin.adapter.Mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class MallOrderEvaluationAdapter$ViewHolder$$ViewBinder<T extends MallOrderEvaluationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order; a missing id stops binding at that field, so the fields after it
    // stay unassigned.
    view = finder.findRequiredView(source, R.id.good_iv, "field 'good_iv'");
    target.good_iv = finder.castView(view, R.id.good_iv, "field 'good_iv'");
    view = finder.findRequiredView(source, R.id.good_name_tv, "field 'good_name_tv'");
    target.good_name_tv = finder.castView(view, R.id.good_name_tv, "field 'good_name_tv'");
    view = finder.findRequiredView(source, R.id.good_size_tv, "field 'good_size_tv'");
    target.good_size_tv = finder.castView(view, R.id.good_size_tv, "field 'good_size_tv'");
    view = finder.findRequiredView(source, R.id.good_price_tv, "field 'good_price_tv'");
    target.good_price_tv = finder.castView(view, R.id.good_price_tv, "field 'good_price_tv'");
    view = finder.findRequiredView(source, R.id.good_count_tv, "field 'good_count_tv'");
    target.good_count_tv = finder.castView(view, R.id.good_count_tv, "field 'good_count_tv'");
    view = finder.findRequiredView(source, R.id.good_rbtn, "field 'good_rbtn'");
    target.good_rbtn = finder.castView(view, R.id.good_rbtn, "field 'good_rbtn'");
    view = finder.findRequiredView(source, R.id.zhong_ping_rbtn, "field 'zhong_ping_rbtn'");
    target.zhong_ping_rbtn = finder.castView(view, R.id.zhong_ping_rbtn, "field 'zhong_ping_rbtn'");
    view = finder.findRequiredView(source, R.id.bad_rbtn, "field 'bad_rbtn'");
    target.bad_rbtn = finder.castView(view, R.id.bad_rbtn, "field 'bad_rbtn'");
    // The group holding the three rating buttons; the adapter checks a button from stored state
    // and listens to it for the user's choice.
    view = finder.findRequiredView(source, R.id.payTypeRadioGroup, "field 'payTypeRadioGroup'");
    target.payTypeRadioGroup = finder.castView(view, R.id.payTypeRadioGroup, "field 'payTypeRadioGroup'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = finder.castView(view, R.id.comment_et, "field 'comment_et'");
  }

  /**
   * Nulls every field bound above so the holder no longer keeps the row's views alive; the fields
   * must be bound again before the holder is used.
   */
  @Override public void unbind(T target) {
    target.good_iv = null;
    target.good_name_tv = null;
    target.good_size_tv = null;
    target.good_price_tv = null;
    target.good_count_tv = null;
    target.good_rbtn = null;
    target.zhong_ping_rbtn = null;
    target.bad_rbtn = null;
    target.payTypeRadioGroup = null;
    target.comment_et = null;
  }
}
