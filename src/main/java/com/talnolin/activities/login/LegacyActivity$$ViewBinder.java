/*
 * Connects a LegacyActivity to its layout: bind finds the web view and the progress bar by
 * resource id and stores them in the target's fields, and unbind sets both fields back to null.
 */
package com.talnolin.activities.login;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class LegacyActivity$$ViewBinder<T extends LegacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressBar, "field 'mProgressbar'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mProgressbar = null;
  }
}
