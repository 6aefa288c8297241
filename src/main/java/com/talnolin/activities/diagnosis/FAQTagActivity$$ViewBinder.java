/*
 * Binds the five views used by the FAQ home screen to fields of the activity, and sets each of
 * them back to null on unbind.
 */
package com.talnolin.activities.diagnosis;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.BannerLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FAQTagActivity$$ViewBinder<T extends FAQTagActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails the bind. The search
   * editors are two separate fields bound to two different ids, and the send button is kept as a
   * plain View without a cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.diagnosis_search_edittext, "field 'mSearchEditor'");
    target.mSearchEditor = finder.castView(view, R.id.diagnosis_search_edittext, "field 'mSearchEditor'");
    view = finder.findRequiredView(source, R.id.dignosis_search_send, "field 'mSendView'");
    target.mSendView = view;
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.bannerLayout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'diagnosis_search_et'");
    target.diagnosis_search_et = finder.castView(view, R.id.search_et_common, "field 'diagnosis_search_et'");
  }

  /**
   * Clearing every bound field lets the views be released once the activity stops using them.
   */
  @Override public void unbind(T target) {
    target.mSearchEditor = null;
    target.mSendView = null;
    target.flowLayout = null;
    target.bannerLayout = null;
    target.diagnosis_search_et = null;
  }
}
