/*
 * Pulls ten views out of the source by id and stores each in the matching field of a
 * SubjectListActivity: the header image, the grid, the to-top icon, the scroll view, the refresh
 * layout, the two title texts, the see-all text, the header container and the cart count text.
 * unbind sets all ten fields back to null. Lookups run in the order listed, and findRequiredView
 * stops binding at the first id it cannot find.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class SubjectListActivity$$ViewBinder<T extends SubjectListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and then cast to the declared type of its field. The quoted field
   * name in the description string identifies the field when either step fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.full_screen_iv, "field 'fullScreenIv'");
    target.fullScreenIv = finder.castView(view, R.id.full_screen_iv, "field 'fullScreenIv'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.to_top_iv, "field 'toTopIv'");
    target.toTopIv = finder.castView(view, R.id.to_top_iv, "field 'toTopIv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.subhead_tv, "field 'subheadTv'");
    target.subheadTv = finder.castView(view, R.id.subhead_tv, "field 'subheadTv'");
    view = finder.findRequiredView(source, R.id.mainhead_tv, "field 'mainheadTv'");
    target.mainheadTv = finder.castView(view, R.id.mainhead_tv, "field 'mainheadTv'");
    view = finder.findRequiredView(source, R.id.see_all_tv, "field 'seeAllTv'");
    target.seeAllTv = finder.castView(view, R.id.see_all_tv, "field 'seeAllTv'");
    view = finder.findRequiredView(source, R.id.item_parent_layout, "field 'item_parent_layout'");
    target.item_parent_layout = finder.castView(view, R.id.item_parent_layout, "field 'item_parent_layout'");
    view = finder.findRequiredView(source, R.id.amount_shopping_tv, "field 'amount_shopping_tv'");
    target.amount_shopping_tv = finder.castView(view, R.id.amount_shopping_tv, "field 'amount_shopping_tv'");
  }

  /**
   * Sets the same ten fields that bind filled to null, so the activity no longer refers to the
   * views from the bound layout.
   */
  @Override public void unbind(T target) {
    target.fullScreenIv = null;
    target.gridview = null;
    target.toTopIv = null;
    target.scrollView = null;
    target.bgaRefreshLayout = null;
    target.subheadTv = null;
    target.mainheadTv = null;
    target.seeAllTv = null;
    target.item_parent_layout = null;
    target.amount_shopping_tv = null;
  }
}
