/*
 * Fills the five @Bind fields of WuliuAdapter.ViewHolder from a row view. bind looks each id up as
 * a required view and casts it to the field's declared type, naming the field in the failure
 * message when the id is absent. unbind sets the same five fields back to null.
 */
package com.talnolin.activities.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class WuliuAdapter$ViewHolder$$ViewBinder<T extends com.talnolin.activities.question.WuliuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ViewHolder's constructor calls ButterKnife.bind, so all five ids must exist in the inflated
    // row, or creating that row fails.
    view = finder.findRequiredView(source, R.id.point_iv, "field 'point_iv'");
    target.point_iv = finder.castView(view, R.id.point_iv, "field 'point_iv'");
    view = finder.findRequiredView(source, R.id.express_info_tv, "field 'express_info_tv'");
    target.express_info_tv = finder.castView(view, R.id.express_info_tv, "field 'express_info_tv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'date_tv'");
    target.date_tv = finder.castView(view, R.id.date_tv, "field 'date_tv'");
    view = finder.findRequiredView(source, R.id.line_iv, "field 'line_iv'");
    target.line_iv = finder.castView(view, R.id.line_iv, "field 'line_iv'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
  }

  @Override public void unbind(T target) {
    target.point_iv = null;
    target.express_info_tv = null;
    target.date_tv = null;
    target.line_iv = null;
    target.item_layout = null;
  }
}
