/*
 * Connects the six views of CategoryListActivity by layout id: the product grid, the scroll view,
 * the pull-to-refresh layout, the back-to-top icon, the empty-list text and the cart count. Each
 * found view is cast to its field's type. Every lookup is required, so a layout lacking any of
 * these ids makes binding fail. unbind resets the same six fields to null.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ObservableScrollView;

public class CategoryListActivity$$ViewBinder<T extends CategoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
    target.to_top_iv = finder.castView(view, R.id.to_top_iv, "field 'to_top_iv'");
    view = finder.findRequiredView(source, R.id.no_product_tv, "field 'no_product_tv'");
    target.no_product_tv = finder.castView(view, R.id.no_product_tv, "field 'no_product_tv'");
    view = finder.findRequiredView(source, R.id.amount_shopping_tv, "field 'amount_shopping_tv'");
    target.amount_shopping_tv = finder.castView(view, R.id.amount_shopping_tv, "field 'amount_shopping_tv'");
  }

  /**
   * After this the activity's view fields are null, so a callback that runs later must check them,
   * as onGetResult does for bgaRefreshLayout.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.scrollView = null;
    target.bgaRefreshLayout = null;
    target.to_top_iv = null;
    target.no_product_tv = null;
    target.amount_shopping_tv = null;
  }
}
