/*
 * Binds the three views of one category row (image, label and selection marker) to a
 * CategoryViewHolder, and releases them on unbind. BookingFragment.addCategory calls
 * ButterKnife.bind on each inflated row, and ButterKnife finds this binder for the holder's class.
 */
package com.talnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class BookingFragment$CategoryViewHolder$$ViewBinder<T extends com.talnolin.fragment.BookingFragment.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.category_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.category_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.category_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.category_selected, "field 'selectView'");
    target.selectView = finder.castView(view, R.id.category_selected, "field 'selectView'");
  }

  /**
   * Nulls exactly the fields bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
    target.selectView = null;
  }
}
