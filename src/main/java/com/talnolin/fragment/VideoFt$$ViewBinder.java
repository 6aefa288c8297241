/*
 * Fills the view fields of a VideoFt from its inflated layout and later clears them. For each
 * field, bind looks up the view by id in source, fails with the quoted field name if the layout
 * lacks it, then casts the view to the field's declared type and assigns it. unbind sets all seven
 * fields back to null. The fragment therefore holds no views until bind has run.
 */
package com.talnolin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ScaleScreenImageView;

/**
 * The type bound lets bind assign the fragment's package-visible fields directly, for VideoFt and
 * any subclass of it.
 */
public class VideoFt$$ViewBinder<T extends VideoFt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field is handled the same way: the field is assigned only after both the lookup and
    // the cast succeed.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.video_gv, "field 'video_gv'");
    target.video_gv = finder.castView(view, R.id.video_gv, "field 'video_gv'");
    view = finder.findRequiredView(source, R.id.videoAD_iv, "field 'videoAD_iv'");
    target.videoAD_iv = finder.castView(view, R.id.videoAD_iv, "field 'videoAD_iv'");
    view = finder.findRequiredView(source, R.id.videoThemeTitle_tv, "field 'videoThemeTitle_tv'");
    target.videoThemeTitle_tv = finder.castView(view, R.id.videoThemeTitle_tv, "field 'videoThemeTitle_tv'");
    view = finder.findRequiredView(source, R.id.videoThemePlayCount_tv, "field 'videoThemePlayCount_tv'");
    target.videoThemePlayCount_tv = finder.castView(view, R.id.videoThemePlayCount_tv, "field 'videoThemePlayCount_tv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.common_content, "field 'common_content'");
    target.common_content = finder.castView(view, R.id.common_content, "field 'common_content'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the fragment's references to the old view tree while the fragment
    // object itself stays alive.
    target.swipeRefreshLayout = null;
    target.video_gv = null;
    target.videoAD_iv = null;
    target.videoThemeTitle_tv = null;
    target.videoThemePlayCount_tv = null;
    target.scrollView = null;
    target.common_content = null;
  }
}
