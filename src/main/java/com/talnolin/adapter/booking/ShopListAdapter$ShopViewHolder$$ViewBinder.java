/*
 * Fills a ShopListAdapter.ShopViewHolder's six views from a row: shop icon, title, description,
 * order count, address and order button. Each view is looked up as required, and unbind nulls them
 * all again. Ids and field names differ, for example address_text goes into areaView and
 * orders_text into orderView, and the quoted text names the field for error messages.
 */
package com.talnolin.adapter.booking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class ShopListAdapter$ShopViewHolder$$ViewBinder<T extends ShopListAdapter.ShopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The holder fields have package access, so this class must stay in the same package as
    // ShopListAdapter to assign them.
    view = finder.findRequiredView(source, R.id.icon_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.icon_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_text, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.desc_text, "field 'descView'");
    target.descView = finder.castView(view, R.id.desc_text, "field 'descView'");
    view = finder.findRequiredView(source, R.id.orders_text, "field 'orderView'");
    target.orderView = finder.castView(view, R.id.orders_text, "field 'orderView'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'areaView'");
    target.areaView = finder.castView(view, R.id.address_text, "field 'areaView'");
    view = finder.findRequiredView(source, R.id.order_btn, "field 'orderBtn'");
    target.orderBtn = finder.castView(view, R.id.order_btn, "field 'orderBtn'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.titleView = null;
    target.descView = null;
    target.orderView = null;
    target.areaView = null;
    target.orderBtn = null;
  }
}
