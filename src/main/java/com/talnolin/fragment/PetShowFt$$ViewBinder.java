/*
 * Binds PetShowFt's to_top_iv field to the required view with id to_top_iv in the given source,
 * failing if that view is absent, and sets the field back to null on unbind.
 */
package com.talnolin.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melviren.R;

public class PetShowFt$$ViewBinder<T extends com.talnolin.fragment.PetShowFt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
    target.to_top_iv = finder.castView(view, R.id.to_top_iv, "field 'to_top_iv'");
  }

  @Override public void unbind(T target) {
    target.to_top_iv = null;
  }
}
