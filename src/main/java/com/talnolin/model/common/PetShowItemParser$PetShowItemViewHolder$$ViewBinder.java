/*
 * Connects each view field of a PetShowItemViewHolder to the view with the matching id under a
 * source object, and later releases them. bind asks the ButterKnife Finder for each id in turn and
 * casts the result to the field's declared type, and unbind sets all twenty fields back to null.
 * Fields declared @Nullable in the holder are looked up as optional, and all the others as
 * required.
 */
package com.talnolin.model.common;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class PetShowItemParser$PetShowItemViewHolder$$ViewBinder<T extends com.talnolin.model.common.PetShowItemParser.PetShowItemViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each required lookup passes a description naming the target field, which describes the
	 * missing view when the id is not found; the cast call takes the same id and description.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.pet_show_gv, "field 'pet_show_gv'");
		target.pet_show_gv = finder.castView(view, R.id.pet_show_gv, "field 'pet_show_gv'");
		view = finder.findRequiredView(source, R.id.del_tv, "field 'del_tv'");
		target.del_tv = finder.castView(view, R.id.del_tv, "field 'del_tv'");
		view = finder.findRequiredView(source, R.id.question_list_item_icon, "field 'iconView'");
		target.iconView = finder.castView(view, R.id.question_list_item_icon, "field 'iconView'");
		view = finder.findRequiredView(source, R.id.question_list_item_name, "field 'nameView'");
		target.nameView = finder.castView(view, R.id.question_list_item_name, "field 'nameView'");
		view = finder.findRequiredView(source, R.id.top_iv, "field 'top_iv'");
		target.top_iv = finder.castView(view, R.id.top_iv, "field 'top_iv'");
		view = finder.findRequiredView(source, R.id.expert_iv, "field 'expert_iv'");
		target.expert_iv = finder.castView(view, R.id.expert_iv, "field 'expert_iv'");
		view = finder.findRequiredView(source, R.id.question_list_item_date, "field 'dateView'");
		target.dateView = finder.castView(view, R.id.question_list_item_date, "field 'dateView'");
		view = finder.findRequiredView(source, R.id.expandable_text, "field 'contentView'");
		target.contentView = finder.castView(view, R.id.expandable_text, "field 'contentView'");
		view = finder.findRequiredView(source, R.id.question_list_item_video_layout, "field 'videoLayout'");
		// videoLayout is declared as a plain View, so the found view is assigned without a cast;
		// the same holds for the three like/comment container fields below.
		target.videoLayout = view;
		view = finder.findRequiredView(source, R.id.question_list_item_video_thumb, "field 'videoAlbum'");
		target.videoAlbum = finder.castView(view, R.id.question_list_item_video_thumb, "field 'videoAlbum'");
		view = finder.findRequiredView(source, R.id.question_list_item_img_onlyone, "field 'onlyPicView'");
		target.onlyPicView = finder.castView(view, R.id.question_list_item_img_onlyone, "field 'onlyPicView'");
		view = finder.findRequiredView(source, R.id.gif_iv, "field 'gif_iv'");
		target.gif_iv = finder.castView(view, R.id.gif_iv, "field 'gif_iv'");
		// Optional lookup with a null description, so the layout may lack this id; comment_num_tv,
		// like_num_rbtn, ll_bottom_like_comment and ll_petshow_like_comment are the holder's
		// @Nullable fields.
		view = finder.findOptionalView(source, R.id.comment_num_tv, null);
		target.comment_num_tv = finder.castView(view, R.id.comment_num_tv, "field 'comment_num_tv'");
		view = finder.findRequiredView(source, R.id.question_item_share, "field 'shareView'");
		target.shareView = finder.castView(view, R.id.question_item_share, "field 'shareView'");
		view = finder.findOptionalView(source, R.id.like_num_rbtn, null);
		target.like_num_rbtn = finder.castView(view, R.id.like_num_rbtn, "field 'like_num_rbtn'");
		view = finder.findOptionalView(source, R.id.ll_bottom_like_comment, null);
		target.ll_bottom_like_comment = view;
		view = finder.findOptionalView(source, R.id.ll_petshow_like_comment, null);
		target.ll_petshow_like_comment = view;
		// Unlike the other two like/comment containers, the home container and its two counters
		// are required, so every layout bound here must contain them.
		view = finder.findRequiredView(source, R.id.ll_home_like_comment, "field 'll_home_like_comment'");
		target.ll_home_like_comment = view;
		view = finder.findRequiredView(source, R.id.home_like_num_rbtn, "field 'home_like_num_rbtn'");
		target.home_like_num_rbtn = finder.castView(view, R.id.home_like_num_rbtn, "field 'home_like_num_rbtn'");
		view = finder.findRequiredView(source, R.id.home_comment_num_tv, "field 'home_comment_num_tv'");
		target.home_comment_num_tv = finder.castView(view, R.id.home_comment_num_tv, "field 'home_comment_num_tv'");
	}

	/**
	 * Clears every field bound above, including the optional ones, so the holder keeps no
	 * reference to the views after unbinding.
	 */
	@Override public void unbind(T target) {
		target.pet_show_gv = null;
		target.del_tv = null;
		target.iconView = null;
		target.nameView = null;
		target.top_iv = null;
		target.expert_iv = null;
		target.dateView = null;
		target.contentView = null;
		target.videoLayout = null;
		target.videoAlbum = null;
		target.onlyPicView = null;
		target.gif_iv = null;
		target.comment_num_tv = null;
		target.shareView = null;
		target.like_num_rbtn = null;
		target.ll_bottom_like_comment = null;
		target.ll_petshow_like_comment = null;
		target.ll_home_like_comment = null;
		target.home_like_num_rbtn = null;
		target.home_comment_num_tv = null;
	}
}
