/*
 * Connects the seven view fields of a MessageAdapter.ViewHolder to the views of one message row,
 * and later clears them. bind finds each view by id under the given source and casts it to the
 * field's type. unbind sets the same seven fields back to null.
 */
package com.talnolin.adapter.message;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup followed by a cast. A missing id makes findRequiredView fail with an
   * error that names the field in the quoted description. A view of the wrong type makes the cast
   * fail in the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.isExpert_iv, "field 'isExpert_iv'");
    target.isExpert_iv = finder.castView(view, R.id.isExpert_iv, "field 'isExpert_iv'");
    view = finder.findRequiredView(source, R.id.msg_img, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.msg_img, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.play_video_iv, "field 'play_video_iv'");
    target.play_video_iv = finder.castView(view, R.id.play_video_iv, "field 'play_video_iv'");
    view = finder.findRequiredView(source, R.id.msg_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.msg_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.msg_date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.msg_date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.msg_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.msg_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.msg_tv, "field 'msg_tv'");
    target.msg_tv = finder.castView(view, R.id.msg_tv, "field 'msg_tv'");
  }

  /**
   * Nulls exactly the fields that bind filled, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.isExpert_iv = null;
    target.imgView = null;
    target.play_video_iv = null;
    target.nameView = null;
    target.dateView = null;
    target.contentView = null;
    target.msg_tv = null;
  }
}
