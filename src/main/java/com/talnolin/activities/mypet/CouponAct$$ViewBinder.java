/*
 * Binds CouponAct's refresh list, pull-to-refresh layout and empty-data label to their layout ids,
 * and nulls all three on unbind. Each lookup is required, so a layout missing any id fails at bind
 * time instead of leaving a null field for initView to trip over.
 */
package com.talnolin.activities.mypet;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class CouponAct$$ViewBinder<T extends CouponAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_refresh, "field 'lv_refresh'");
    target.lv_refresh = finder.castView(view, R.id.lv_refresh, "field 'lv_refresh'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
  }

  @Override public void unbind(T target) {
    target.lv_refresh = null;
    target.bgaRefreshLayout = null;
    target.no_data_tv = null;
  }
}
