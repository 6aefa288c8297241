/*
 * Fills the view fields of a StoreDetailsActivtiy, or a subclass, from a view tree, and clears
 * them again later. bind goes through the bound ids one at a time. For each, it asks the
 * ButterKnife Finder to find the view in source, then stores it in the target's field, cast to
 * that field's declared type. unbind sets the same fields back to null. The target fields are
 * package-private, so this class must stay in the activity's package. bind must run after the
 * layout holding these ids is in place, or the lookups fail.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

/**
 * Generic over T, so one binder serves StoreDetailsActivtiy and any subclass of it.
 */
public class StoreDetailsActivtiy$$ViewBinder<T extends com.talnolin.activities.home.StoreDetailsActivtiy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view just long enough to cast and assign it. The steps are
        // independent, so their order only decides which missing id is reported first and which
        // fields were already set when that happens.
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from source. castView fails when the found view is not of the field's type. In either
        // case the fields after this point stay unset.
        view = finder.findRequiredView(source, R.id.good_title_tv, "field 'good_title_tv'");
        target.good_title_tv = finder.castView(view, R.id.good_title_tv, "field 'good_title_tv'");
        view = finder.findRequiredView(source, R.id.good_price_tv, "field 'good_price_tv'");
        target.good_price_tv = finder.castView(view, R.id.good_price_tv, "field 'good_price_tv'");
        view = finder.findRequiredView(source, R.id.good_sold_tv, "field 'good_sold_tv'");
        target.good_sold_tv = finder.castView(view, R.id.good_sold_tv, "field 'good_sold_tv'");
        view = finder.findRequiredView(source, R.id.good_freight_tv, "field 'good_freight_tv'");
        target.good_freight_tv = finder.castView(view, R.id.good_freight_tv, "field 'good_freight_tv'");
        view = finder.findRequiredView(source, R.id.good_intro_tv, "field 'good_intro_tv'");
        target.good_intro_tv = finder.castView(view, R.id.good_intro_tv, "field 'good_intro_tv'");
        view = finder.findRequiredView(source, R.id.good_name_tv, "field 'good_name_tv'");
        target.good_name_tv = finder.castView(view, R.id.good_name_tv, "field 'good_name_tv'");
        view = finder.findRequiredView(source, R.id.see_image_text_tv, "field 'see_image_text_tv'");
        target.see_image_text_tv = finder.castView(view, R.id.see_image_text_tv, "field 'see_image_text_tv'");
        view = finder.findRequiredView(source, R.id.all_comment_tv, "field 'all_comment_tv'");
        target.all_comment_tv = finder.castView(view, R.id.all_comment_tv, "field 'all_comment_tv'");
        view = finder.findRequiredView(source, R.id.add_to_shopping_cart_btn, "field 'add_to_shopping_cart_btn'");
        target.add_to_shopping_cart_btn = finder.castView(view, R.id.add_to_shopping_cart_btn, "field 'add_to_shopping_cart_btn'");
        view = finder.findRequiredView(source, R.id.enterStore_tv, "field 'enterStore_tv'");
        target.enterStore_tv = finder.castView(view, R.id.enterStore_tv, "field 'enterStore_tv'");
        view = finder.findRequiredView(source, R.id.buy_now_btn, "field 'buy_now_btn'");
        target.buy_now_btn = finder.castView(view, R.id.buy_now_btn, "field 'buy_now_btn'");
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
        target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
        // parent_layout is declared as a plain View, so the found view is assigned without a cast.
        // comment_include, see_all_tv and youhui_layout are handled the same way.
        view = finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
        target.parent_layout = view;
        view = finder.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
        target.bannerLayout = finder.castView(view, R.id.bannerLayout, "field 'bannerLayout'");
        view = finder.findRequiredView(source, R.id.selection_sort_tv, "field 'selection_sort_tv'");
        target.selection_sort_tv = finder.castView(view, R.id.selection_sort_tv, "field 'selection_sort_tv'");
        // This is the only optional lookup. amount_shopping_tv is @Nullable in the activity, so an
        // absent id gives null here instead of an exception. The cast of null is still null, so
        // the field simply stays null.
        view = finder.findOptionalView(source, R.id.amount_shopping_tv, null);
        target.amount_shopping_tv = finder.castView(view, R.id.amount_shopping_tv, "field 'amount_shopping_tv'");
        view = finder.findRequiredView(source, R.id.scrollView_details, "field 'scrollView_details'");
        target.scrollView_details = finder.castView(view, R.id.scrollView_details, "field 'scrollView_details'");
        // Widget fields such as vp and webview are cast to their declared class. If the layout
        // uses a different widget class for one of these ids, the field type in the activity must
        // change with it, or this cast fails.
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.scrollViewContainer, "field 'scrollViewContainer'");
        target.scrollViewContainer = finder.castView(view, R.id.scrollViewContainer, "field 'scrollViewContainer'");
        view = finder.findRequiredView(source, R.id.share_tv, "field 'share_tv'");
        target.share_tv = finder.castView(view, R.id.share_tv, "field 'share_tv'");
        view = finder.findRequiredView(source, R.id.comment_include, "field 'comment_include'");
        target.comment_include = view;
        view = finder.findRequiredView(source, R.id.see_all_tv, "field 'see_all_tv'");
        target.see_all_tv = view;
        view = finder.findRequiredView(source, R.id.valuer_name_tv, "field 'valuer_name_tv'");
        target.valuer_name_tv = finder.castView(view, R.id.valuer_name_tv, "field 'valuer_name_tv'");
        view = finder.findRequiredView(source, R.id.comment_content_tv, "field 'comment_content_tv'");
        target.comment_content_tv = finder.castView(view, R.id.comment_content_tv, "field 'comment_content_tv'");
        view = finder.findRequiredView(source, R.id.comment_date_tv, "field 'comment_date_tv'");
        target.comment_date_tv = finder.castView(view, R.id.comment_date_tv, "field 'comment_date_tv'");
        view = finder.findRequiredView(source, R.id.kefu_tv, "field 'kefu_tv'");
        target.kefu_tv = finder.castView(view, R.id.kefu_tv, "field 'kefu_tv'");
        view = finder.findRequiredView(source, R.id.circle_iv, "field 'circle_iv'");
        target.circle_iv = finder.castView(view, R.id.circle_iv, "field 'circle_iv'");
        view = finder.findRequiredView(source, R.id.gv_tag, "field 'gv_tag'");
        target.gv_tag = finder.castView(view, R.id.gv_tag, "field 'gv_tag'");
        view = finder.findRequiredView(source, R.id.tag_layout, "field 'tag_layout'");
        target.tag_layout = finder.castView(view, R.id.tag_layout, "field 'tag_layout'");
        view = finder.findRequiredView(source, R.id.relatedProductsGv, "field 'relatedProductsGv'");
        target.relatedProductsGv = finder.castView(view, R.id.relatedProductsGv, "field 'relatedProductsGv'");
        view = finder.findRequiredView(source, R.id.lv_youhui, "field 'lv_youhui'");
        target.lv_youhui = finder.castView(view, R.id.lv_youhui, "field 'lv_youhui'");
        view = finder.findRequiredView(source, R.id.expand_iv, "field 'expand_iv'");
        target.expand_iv = finder.castView(view, R.id.expand_iv, "field 'expand_iv'");
        view = finder.findRequiredView(source, R.id.youhui_layout, "field 'youhui_layout'");
        target.youhui_layout = view;
    }

    /**
     * Clears every field that bind set, so the activity stops holding on to the views once
     * unbound. Any of them read afterwards is null.
     */
    @Override
    public void unbind(T target) {
        target.good_title_tv = null;
        target.good_price_tv = null;
        target.good_sold_tv = null;
        target.good_freight_tv = null;
        target.good_intro_tv = null;
        target.good_name_tv = null;
        target.see_image_text_tv = null;
        target.all_comment_tv = null;
        target.add_to_shopping_cart_btn = null;
        target.enterStore_tv = null;
        target.buy_now_btn = null;
        target.bottom_layout = null;
        target.parent_layout = null;
        target.bannerLayout = null;
        target.selection_sort_tv = null;
        target.amount_shopping_tv = null;
        target.scrollView_details = null;
        target.vp = null;
        target.webview = null;
        target.scrollViewContainer = null;
        target.share_tv = null;
        target.comment_include = null;
        target.see_all_tv = null;
        target.valuer_name_tv = null;
        target.comment_content_tv = null;
        target.comment_date_tv = null;
        target.kefu_tv = null;
        target.circle_iv = null;
        target.gv_tag = null;
        target.tag_layout = null;
        target.relatedProductsGv = null;
        target.lv_youhui = null;
        target.expand_iv = null;
        target.youhui_layout = null;
    }
}
