/*
 * Binds the withdrawal record screen's empty-state text, list and refresh layout to its fields,
 * and clears them. bind finds each id in the source, where all three are required, and casts the
 * view to the field's type. unbind sets every field back to null, so the views are no longer held.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.views.ListViewForScrollView;

public class WithdrawalRecordAct$$ViewBinder<T extends WithdrawalRecordAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    view = finder.findRequiredView(source, R.id.lv_refresh, "field 'lvRefresh'");
    target.lvRefresh = finder.castView(view, R.id.lv_refresh, "field 'lvRefresh'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.noDataTv = null;
    target.lvRefresh = null;
    target.bgaRefreshLayout = null;
  }
}
