/*
 * Copies the eight views of the cart screen out of its layout into the activity's fields, and
 * clears them again. bind looks up each view by resource id and casts it to the field's type, in a
 * fixed order. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;

public class ShoppingCartActivtiy$$ViewBinder<T extends ShoppingCartActivtiy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and its error message includes
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.lv_refresh, "field 'lvRefresh'");
    // The cast target comes from the field's declared type, so a layout view of another class
    // fails here, naming the field.
    target.lvRefresh = finder.castView(view, R.id.lv_refresh, "field 'lvRefresh'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.check_all_rbtn, "field 'check_all_rbtn'");
    target.check_all_rbtn = finder.castView(view, R.id.check_all_rbtn, "field 'check_all_rbtn'");
    view = finder.findRequiredView(source, R.id.total_price_tv, "field 'total_price_tv'");
    target.total_price_tv = finder.castView(view, R.id.total_price_tv, "field 'total_price_tv'");
    view = finder.findRequiredView(source, R.id.include_freight_tv, "field 'include_freight_tv'");
    target.include_freight_tv = finder.castView(view, R.id.include_freight_tv, "field 'include_freight_tv'");
    view = finder.findRequiredView(source, R.id.to_settle_accounts_tv, "field 'to_settle_accounts_tv'");
    target.to_settle_accounts_tv = finder.castView(view, R.id.to_settle_accounts_tv, "field 'to_settle_accounts_tv'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
    view = finder.findRequiredView(source, R.id.empty_cart_layout, "field 'empty_cart_layout'");
    target.empty_cart_layout = finder.castView(view, R.id.empty_cart_layout, "field 'empty_cart_layout'");
  }

  /**
   * Every field assigned in bind is nulled here, so a new binding needs a matching line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.lvRefresh = null;
    target.bgaRefreshLayout = null;
    target.check_all_rbtn = null;
    target.total_price_tv = null;
    target.include_freight_tv = null;
    target.to_settle_accounts_tv = null;
    target.bottom_layout = null;
    target.empty_cart_layout = null;
  }
}
