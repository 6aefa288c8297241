/*
 * Binds the title TextView and the two title-bar ImageViews of WebViewVideoPlayActivity by id;
 * unbind sets them to null again. findRequiredView makes Butter Knife throw when an id is missing
 * from the layout, and the quoted field name appears in that error.
 */
package com.talnolin.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

// Generated code from Butter Knife. Do not modify!
public class WebViewVideoPlayActivity$$ViewBinder<T extends WebViewVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.titleLeft_iv, "field 'back_btn'");
    target.back_btn = (ImageView) finder.castView(view, R.id.titleLeft_iv, "field 'back_btn'");
    view = finder.findRequiredView(source, R.id.titleRight_iv, "field 'titleRight_iv'");
    target.titleRight_iv = (ImageView) finder.castView(view, R.id.titleRight_iv, "field 'titleRight_iv'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.back_btn = null;
    target.titleRight_iv = null;
  }
}
