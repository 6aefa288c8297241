/*
 * ButterKnife binder for GoodsDetailActivity that looks up the list and the price text by id on
 * bind and clears both references on unbind.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.common_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.common_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.booking_good_price, "field 'mPriceView'");
    target.mPriceView = finder.castView(view, R.id.booking_good_price, "field 'mPriceView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPriceView = null;
  }
}
