/*
 * ButterKnife binder for ConsumerDetails. bind looks up the refresh layout, the list and the
 * empty-state text by id and assigns them to the activity's fields, and unbind clears them.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;

public class ConsumerDetails$$ViewBinder<T extends ConsumerDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted field name appears in its message.
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_refresh, "field 'lv_refresh'");
    target.lv_refresh = finder.castView(view, R.id.lv_refresh, "field 'lv_refresh'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
  }

  @Override public void unbind(T target) {
    // Cleared so the activity stops referencing its views once unbound.
    target.bgaRefreshLayout = null;
    target.lv_refresh = null;
    target.no_data_tv = null;
  }
}
