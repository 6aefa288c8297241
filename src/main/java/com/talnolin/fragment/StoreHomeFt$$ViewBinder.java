/*
 * Connects a StoreHomeFt to the views of its inflated layout, and later releases them. bind looks
 * up each view by resource id in the given source and stores it in the fragment field of the same
 * name, with a cast to that field's type where needed. unbind sets the same fields back to null.
 * The id list here must match the fields declared with @Bind in StoreHomeFt, or binding fails at
 * run time.
 */
package com.talnolin.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.views.BannerLayout;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ObservableScrollView;
import com.sortlistview.ClearEditText;

/**
 * Typed on any subclass of StoreHomeFt, so one binder serves the fragment and anything derived
 * from it; all it needs is access to the package-private fields.
 */
public class StoreHomeFt$$ViewBinder<T extends com.talnolin.fragment.StoreHomeFt>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the fields in declaration order. findRequiredView throws when an id is absent from the
   * source, and castView throws when the view is not of the field's type. Either way binding stops
   * there: fields bound earlier stay set and the ones after stay null. The quoted text only serves
   * to name the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'search_et_common'");
    target.search_et_common = finder.castView(view, R.id.search_et_common, "field 'search_et_common'");
    view = finder.findRequiredView(source, R.id.shopping_cart_tv, "field 'shopping_cart_tv'");
    target.shopping_cart_tv = finder.castView(view, R.id.shopping_cart_tv, "field 'shopping_cart_tv'");
    view = finder.findRequiredView(source, R.id.amount_shopping_tv, "field 'amount_shopping_tv'");
    target.amount_shopping_tv = finder.castView(view, R.id.amount_shopping_tv, "field 'amount_shopping_tv'");
    view = finder.findRequiredView(source, R.id.category_gv, "field 'category_gv'");
    target.category_gv = finder.castView(view, R.id.category_gv, "field 'category_gv'");
    view = finder.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.bannerLayout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.seckill_tv, "field 'seckill_tv'");
    target.seckill_tv = finder.castView(view, R.id.seckill_tv, "field 'seckill_tv'");
    // seckill_layout is declared as a plain View, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.seckill_layout, "field 'seckill_layout'");
    target.seckill_layout = view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    // Like seckill_layout, layout is a plain View and needs no cast; its visibility is switched by
    // the fragment's coupon strip code.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.product_gv, "field 'product_gv'");
    target.product_gv = finder.castView(view, R.id.product_gv, "field 'product_gv'");
    view = finder.findRequiredView(source, R.id.main1_title_tv, "field 'main1_title_tv'");
    target.main1_title_tv = finder.castView(view, R.id.main1_title_tv, "field 'main1_title_tv'");
    view = finder.findRequiredView(source, R.id.sub1_title_tv, "field 'sub1_title_tv'");
    target.sub1_title_tv = finder.castView(view, R.id.sub1_title_tv, "field 'sub1_title_tv'");
    view = finder.findRequiredView(source, R.id.one_iv, "field 'one_iv'");
    target.one_iv = finder.castView(view, R.id.one_iv, "field 'one_iv'");
    view = finder.findRequiredView(source, R.id.main2_title_tv, "field 'main2_title_tv'");
    target.main2_title_tv = finder.castView(view, R.id.main2_title_tv, "field 'main2_title_tv'");
    view = finder.findRequiredView(source, R.id.sub2_title_tv, "field 'sub2_title_tv'");
    target.sub2_title_tv = finder.castView(view, R.id.sub2_title_tv, "field 'sub2_title_tv'");
    view = finder.findRequiredView(source, R.id.two_iv, "field 'two_iv'");
    target.two_iv = finder.castView(view, R.id.two_iv, "field 'two_iv'");
    view = finder.findRequiredView(source, R.id.main3_title_tv, "field 'main3_title_tv'");
    target.main3_title_tv = finder.castView(view, R.id.main3_title_tv, "field 'main3_title_tv'");
    view = finder.findRequiredView(source, R.id.sub3_title_tv, "field 'sub3_title_tv'");
    target.sub3_title_tv = finder.castView(view, R.id.sub3_title_tv, "field 'sub3_title_tv'");
    view = finder.findRequiredView(source, R.id.three_iv, "field 'three_iv'");
    target.three_iv = finder.castView(view, R.id.three_iv, "field 'three_iv'");
    view = finder.findRequiredView(source, R.id.main4_title_tv, "field 'main4_title_tv'");
    target.main4_title_tv = finder.castView(view, R.id.main4_title_tv, "field 'main4_title_tv'");
    view = finder.findRequiredView(source, R.id.sub4_title_tv, "field 'sub4_title_tv'");
    target.sub4_title_tv = finder.castView(view, R.id.sub4_title_tv, "field 'sub4_title_tv'");
    view = finder.findRequiredView(source, R.id.four_iv, "field 'four_iv'");
    target.four_iv = finder.castView(view, R.id.four_iv, "field 'four_iv'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.subject_gv, "field 'subject_gv'");
    target.subject_gv = finder.castView(view, R.id.subject_gv, "field 'subject_gv'");
    view = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
    target.to_top_iv = finder.castView(view, R.id.to_top_iv, "field 'to_top_iv'");
    // The id common_content is bound to the field scrollView, so the error text names the field,
    // not the id. The same id is the content id the fragment's view model reports, so this scroll
    // view is the loader's content area.
    view = finder.findRequiredView(source, R.id.common_content, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.common_content, "field 'scrollView'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment stops holding references to the views
   * once their layout is gone. Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.search_et_common = null;
    target.shopping_cart_tv = null;
    target.amount_shopping_tv = null;
    target.category_gv = null;
    target.bannerLayout = null;
    target.seckill_tv = null;
    target.seckill_layout = null;
    target.recycle_view = null;
    target.recycleView = null;
    target.layout = null;
    target.product_gv = null;
    target.main1_title_tv = null;
    target.sub1_title_tv = null;
    target.one_iv = null;
    target.main2_title_tv = null;
    target.sub2_title_tv = null;
    target.two_iv = null;
    target.main3_title_tv = null;
    target.sub3_title_tv = null;
    target.three_iv = null;
    target.main4_title_tv = null;
    target.sub4_title_tv = null;
    target.four_iv = null;
    target.bgaRefreshLayout = null;
    target.subject_gv = null;
    target.to_top_iv = null;
    target.scrollView = null;
  }
}
