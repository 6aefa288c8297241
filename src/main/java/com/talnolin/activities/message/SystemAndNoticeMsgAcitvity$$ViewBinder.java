/*
 * Wires SystemAndNoticeMsgAcitvity's three view fields to its layout: bind looks each id up in the
 * source, casts the view to the field's type and assigns it, and unbind sets the same three fields
 * back to null.
 */
package com.talnolin.activities.message;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;

public class SystemAndNoticeMsgAcitvity$$ViewBinder<T extends SystemAndNoticeMsgAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, when the id is absent from
    // the source.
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
