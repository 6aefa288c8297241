/*
 * Pulls each of the seven views out of the source by id and stores it in the matching field of a
 * StoreSearchActivity; unbind sets the same seven fields back to null. The lookups run in a fixed
 * order, and findRequiredView stops binding at the first id it cannot find.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class StoreSearchActivity$$ViewBinder<T extends StoreSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is first found by id and then cast to the field's declared type. The quoted string
   * names the field, so a lookup or cast failure says which field caused it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv'");
    target.cancel_tv = finder.castView(view, R.id.cancel_tv, "field 'cancel_tv'");
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'searchEtCommon'");
    target.searchEtCommon = finder.castView(view, R.id.search_et_common, "field 'searchEtCommon'");
    view = finder.findRequiredView(source, R.id.store_vp, "field 'storeVp'");
    target.storeVp = finder.castView(view, R.id.store_vp, "field 'storeVp'");
    view = finder.findRequiredView(source, R.id.sort_price_rbtn, "field 'sort_price_rbtn'");
    target.sort_price_rbtn = finder.castView(view, R.id.sort_price_rbtn, "field 'sort_price_rbtn'");
    view = finder.findRequiredView(source, R.id.up_iv, "field 'up_iv'");
    target.up_iv = finder.castView(view, R.id.up_iv, "field 'up_iv'");
    view = finder.findRequiredView(source, R.id.down_iv, "field 'down_iv'");
    target.down_iv = finder.castView(view, R.id.down_iv, "field 'down_iv'");
    view = finder.findRequiredView(source, R.id.nestRadioGroup, "field 'nestRadioGroup'");
    target.nestRadioGroup = finder.castView(view, R.id.nestRadioGroup, "field 'nestRadioGroup'");
  }

  /**
   * Sets exactly the fields that bind filled back to null, so the activity stops referring to
   * views from the layout it was bound to.
   */
  @Override public void unbind(T target) {
    target.cancel_tv = null;
    target.searchEtCommon = null;
    target.storeVp = null;
    target.sort_price_rbtn = null;
    target.up_iv = null;
    target.down_iv = null;
    target.nestRadioGroup = null;
  }
}
