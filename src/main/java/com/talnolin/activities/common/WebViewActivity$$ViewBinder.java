/*
 * Binds the web page screen's header, price text, price row and product grid to its fields, and
 * clears them again. All four ids are required. The header and price row are stored as plain views
 * without a cast, and the other two are cast to their field types.
 */
package com.talnolin.activities.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.GridViewForScrollView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_head, "field 'common_head'");
    target.common_head = view;
    view = finder.findRequiredView(source, R.id.booking_good_price, "field 'mPriceView'");
    target.mPriceView = finder.castView(view, R.id.booking_good_price, "field 'mPriceView'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = view;
    view = finder.findRequiredView(source, R.id.product_gv, "field 'product_gv'");
    target.product_gv = finder.castView(view, R.id.product_gv, "field 'product_gv'");
  }

  @Override public void unbind(T target) {
    target.common_head = null;
    target.mPriceView = null;
    target.rl = null;
    target.product_gv = null;
  }
}
