/*
 * Wires the release editor's layout into its fields. bind looks up each of ten ids in source
 * through the Finder, casts the typed ones to the field's declared type, and stores them on the
 * target; unbind sets the same ten fields back to null. bind runs when the activity calls
 * ButterKnife.bind(this) in onCreate after setContentView, so every id must exist in that layout.
 */
package com.talnolin.activities.PetShow;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class ReleasePetShowActivity$$ViewBinder<T extends com.talnolin.activities.PetShow.ReleasePetShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.question_write_keyboad_checkbox, "field 'mKeyboardView'");
    target.mKeyboardView = finder.castView(view, R.id.question_write_keyboad_checkbox, "field 'mKeyboardView'");
    view = finder.findRequiredView(source, R.id.question_write_pic_checkbox, "field 'mPicView'");
    target.mPicView = finder.castView(view, R.id.question_write_pic_checkbox, "field 'mPicView'");
    view = finder.findRequiredView(source, R.id.question_write_video_checkbox, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.question_write_video_checkbox, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.question_write_pic_layout, "field 'mGridLayout'");
    target.mGridLayout = finder.castView(view, R.id.question_write_pic_layout, "field 'mGridLayout'");
    view = finder.findRequiredView(source, R.id.question_write_video_thumbil_layout, "field 'mThumbirlLayout'");
    // The three plain View fields take the found view directly, with no cast.
    target.mThumbirlLayout = view;
    view = finder.findRequiredView(source, R.id.question_write_video_thumbil, "field 'mVideoThumbView'");
    target.mVideoThumbView = finder.castView(view, R.id.question_write_video_thumbil, "field 'mVideoThumbView'");
    view = finder.findRequiredView(source, R.id.question_write_content, "field 'mContentEditText'");
    target.mContentEditText = finder.castView(view, R.id.question_write_content, "field 'mContentEditText'");
    view = finder.findRequiredView(source, R.id.question_write_video, "field 'videoLayout'");
    target.videoLayout = view;
    view = finder.findRequiredView(source, R.id.question_write_pic, "field 'picLayout'");
    target.picLayout = view;
    view = finder.findRequiredView(source, R.id.question_write_keyboard, "field 'keyboardLayout'");
    target.keyboardLayout = view;
  }

  /**
   * Clears every field that bind set, dropping the target's references to the views.
   */
  @Override public void unbind(T target) {
    target.mKeyboardView = null;
    target.mPicView = null;
    target.mVideoView = null;
    target.mGridLayout = null;
    target.mThumbirlLayout = null;
    target.mVideoThumbView = null;
    target.mContentEditText = null;
    target.videoLayout = null;
    target.picLayout = null;
    target.keyboardLayout = null;
  }
}
