/*
 * ButterKnife binder that fills thirteen view fields of ReleaseHelpActivity from its layout and
 * clears them again. bind looks each view up by resource id in source; findRequiredView throws,
 * naming the field, when an id is absent. castView converts the view to the field's declared type.
 * unbind nulls exactly the same thirteen fields, so the two methods must stay in step whenever a
 * bound field is added or removed.
 */
package com.talnolin.activities.question;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melviren.R;

public class ReleaseHelpActivity$$ViewBinder<T extends ReleaseHelpActivity> implements ViewBinder<T> {
  /**
   * ButterKnife.bind(this) in the activity passes the activity itself as target and source, so
   * every lookup here runs against its content view, and this call must come after setContentView
   * or the first lookup throws.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_write_keyboad_checkbox, "field 'mKeyboardView'");
    target.mKeyboardView = finder.castView(view, R.id.question_write_keyboad_checkbox, "field 'mKeyboardView'");
    view = finder.findRequiredView(source, R.id.question_write_pic_checkbox, "field 'mPicView'");
    target.mPicView = finder.castView(view, R.id.question_write_pic_checkbox, "field 'mPicView'");
    view = finder.findRequiredView(source, R.id.question_write_video_checkbox, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.question_write_video_checkbox, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.question_write_pic_layout, "field 'mGridLayout'");
    target.mGridLayout = finder.castView(view, R.id.question_write_pic_layout, "field 'mGridLayout'");
    view = finder.findRequiredView(source, R.id.question_write_choice_yiliao, "field 'mHealthCheckbox'");
    target.mHealthCheckbox = finder.castView(view, R.id.question_write_choice_yiliao, "field 'mHealthCheckbox'");
    view = finder.findRequiredView(source, R.id.question_write_choice_yanghu, "field 'mMaintounCheckbox'");
    target.mMaintounCheckbox = finder.castView(view, R.id.question_write_choice_yanghu, "field 'mMaintounCheckbox'");
    view = finder.findRequiredView(source, R.id.question_write_video_thumbil_layout, "field 'mThumbirlLayout'");
    // mThumbirlLayout, videoLayout, picLayout and keyboardLayout are declared as plain View, so
    // they are assigned without castView.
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
    view = finder.findRequiredView(source, R.id.write_petlist_layout, "field 'myPetList'");
    target.myPetList = finder.castView(view, R.id.write_petlist_layout, "field 'myPetList'");
  }

  /**
   * Only the field references are dropped; the views and any listeners already set on them are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.mKeyboardView = null;
    target.mPicView = null;
    target.mVideoView = null;
    target.mGridLayout = null;
    target.mHealthCheckbox = null;
    target.mMaintounCheckbox = null;
    target.mThumbirlLayout = null;
    target.mVideoThumbView = null;
    target.mContentEditText = null;
    target.videoLayout = null;
    target.picLayout = null;
    target.keyboardLayout = null;
    target.myPetList = null;
  }
}
