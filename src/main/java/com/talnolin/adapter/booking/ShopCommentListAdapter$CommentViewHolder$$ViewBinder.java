/*
 * Fills a CommentViewHolder: the avatar, name, text and date views are looked up as required, and
 * the three screenshot ImageViews as optional. An optional lookup yields null when the row has no
 * such id, so a holder bound to a row without screenshots keeps those fields null. unbind nulls
 * all seven fields.
 */
package com.talnolin.adapter.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class ShopCommentListAdapter$CommentViewHolder$$ViewBinder<T extends ShopCommentListAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_img, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.icon_img, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.desc_text, "field 'descText'");
    target.descText = finder.castView(view, R.id.desc_text, "field 'descText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    // A null description makes the lookup optional, which matches the @Nullable marks on the
    // screenshot fields of the holder.
    view = finder.findOptionalView(source, R.id.screenshot1_img, null);
    target.screenshot1Img = finder.castView(view, R.id.screenshot1_img, "field 'screenshot1Img'");
    view = finder.findOptionalView(source, R.id.screenshot2_img, null);
    target.screenshot2Img = finder.castView(view, R.id.screenshot2_img, "field 'screenshot2Img'");
    view = finder.findOptionalView(source, R.id.screenshot3_img, null);
    target.screenshot3Img = finder.castView(view, R.id.screenshot3_img, "field 'screenshot3Img'");
  }

  @Override
  public void unbind(T target) {
    target.iconImg = null;
    target.nameText = null;
    target.descText = null;
    target.dateText = null;
    target.screenshot1Img = null;
    target.screenshot2Img = null;
    target.screenshot3Img = null;
  }
}
