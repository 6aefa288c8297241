/*
 * Looks up each view of a question list item by resource id in a source and stores it, cast to the
 * field's declared type, in the matching field of a QuestionItemParser.QuestionItemViewHolder.
 * bind must run before the parser reads any holder field. unbind sets every field that bind
 * assigned back to null, so the holder no longer points at the views. Required lookups go through
 * findRequiredView, which in ButterKnife fails when the id is absent. The four optional lookups
 * pass null as the description and can leave their field null.
 */
package com.talnolin.model.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.GridViewForScrollView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The type parameter is bounded by the holder class, so this binder also accepts subclasses of
 * QuestionItemViewHolder as the target.
 */
public class QuestionItemParser$QuestionItemViewHolder$$ViewBinder<T extends QuestionItemParser.QuestionItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pet_show_gv, "field 'pet_show_gv'");
    target.pet_show_gv = (GridViewForScrollView) finder.castView(view, R.id.pet_show_gv, "field 'pet_show_gv'");
    view = (View) finder.findRequiredView(source, R.id.del_tv, "field 'del_tv'");
    target.del_tv = (TextView) finder.castView(view, R.id.del_tv, "field 'del_tv'");
    view = (View) finder.findRequiredView(source, R.id.question_list_item_icon, "field 'iconView'");
    target.iconView = (ImageView) finder.castView(view, R.id.question_list_item_icon, "field 'iconView'");
    view = (View) finder.findRequiredView(source, R.id.question_list_item_name, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.question_list_item_name, "field 'nameView'");
    view = (View) finder.findRequiredView(source, R.id.expert_iv, "field 'expert_iv'");
    target.expert_iv = (ImageView) finder.castView(view, R.id.expert_iv, "field 'expert_iv'");
    view = (View) finder.findRequiredView(source, R.id.question_list_item_date, "field 'dateView'");
    target.dateView = (TextView) finder.castView(view, R.id.question_list_item_date, "field 'dateView'");
    view = (View) finder.findRequiredView(source, R.id.expandable_text, "field 'contentView'");
    target.contentView = (TextView) finder.castView(view, R.id.expandable_text, "field 'contentView'");
    // This is an optional lookup, so a layout without this id is allowed. castView on the missing
    // view then stores null in commentCountView instead of failing.
    view = (View) finder.findOptionalView(source, R.id.question_comment_count, null);
    target.commentCountView = (TextView) finder.castView(view, R.id.question_comment_count, "field 'commentCountView'");
    view = (View) finder.findRequiredView(source, R.id.question_list_item_video_layout, "field 'videoLayout'");
    // videoLayout is declared as a plain View, so the found view is stored without a cast.
    target.videoLayout = view;
    view = (View) finder.findRequiredView(source, R.id.question_list_item_video_thumb, "field 'videoAlbum'");
    target.videoAlbum = (ImageView) finder.castView(view, R.id.question_list_item_video_thumb, "field 'videoAlbum'");
    view = (View) finder.findRequiredView(source, R.id.question_list_item_img_onlyone, "field 'onlyPicView'");
    target.onlyPicView = (ImageView) finder.castView(view, R.id.question_list_item_img_onlyone, "field 'onlyPicView'");
    view = (View) finder.findRequiredView(source, R.id.gif_iv, "field 'gif_iv'");
    target.gif_iv = (GifImageView) finder.castView(view, R.id.gif_iv, "field 'gif_iv'");
    // answerView, showPetView and showPetYun are also optional and are stored uncast. Code reading
    // them must expect null.
    view = (View) finder.findOptionalView(source, R.id.question_list_ianswer, null);
    target.answerView = view;
    view = (View) finder.findRequiredView(source, R.id.question_item_share, "field 'shareView'");
    target.shareView = (TextView) finder.castView(view, R.id.question_item_share, "field 'shareView'");
    view = (View) finder.findOptionalView(source, R.id.question_list_viewpet, null);
    target.showPetView = view;
    view = (View) finder.findOptionalView(source, R.id.question_list_yun, null);
    target.showPetYun = view;
  }

  @Override
  public void unbind(T target) {
    target.pet_show_gv = null;
    target.del_tv = null;
    target.iconView = null;
    target.nameView = null;
    target.expert_iv = null;
    target.dateView = null;
    target.contentView = null;
    target.commentCountView = null;
    target.videoLayout = null;
    target.videoAlbum = null;
    target.onlyPicView = null;
    target.gif_iv = null;
    target.answerView = null;
    target.shareView = null;
    target.showPetView = null;
    target.showPetYun = null;
  }
}
