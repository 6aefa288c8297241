/*
 * Wires the exchange record screen to its layout: bind finds three views by id in the source,
 * casts each to its field's type and stores it on the activity, and unbind sets the same three
 * fields back to null.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.views.ListViewForScrollView;

public class ExchangeRecordActivity$$ViewBinder<T extends ExchangeRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field text when an id is absent, so all three ids must
   * exist in the layout bound here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_exchange_record_tv, "field 'no_exchange_record_tv'");
    target.no_exchange_record_tv = finder.castView(view, R.id.no_exchange_record_tv, "field 'no_exchange_record_tv'");
    view = finder.findRequiredView(source, R.id.lv_refresh, "field 'lvRefresh'");
    target.lvRefresh = finder.castView(view, R.id.lv_refresh, "field 'lvRefresh'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'bgaRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.no_exchange_record_tv = null;
    target.lvRefresh = null;
    target.bgaRefreshLayout = null;
  }
}
