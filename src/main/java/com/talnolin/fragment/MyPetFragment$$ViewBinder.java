/*
 * Connects MyPetFragment's view fields to the views of its inflated layout, and releases them
 * again. bind looks up each layout id in source through the Finder, requiring the view to be
 * present, and casts it into the matching field of the target. unbind sets the same seventeen
 * fields back to null. bind has to run after the layout exists and before any field is read, and
 * unbind clears exactly the set that bind filled, so a field added to one method must be added to
 * the other.
 */
package com.talnolin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

/**
 * Typed on T extends MyPetFragment so it can write the fragment's package-visible fields directly,
 * which is why those fields in MyPetFragment cannot be private.
 */
public class MyPetFragment$$ViewBinder<T extends MyPetFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused. Each pair looks the view up by id, fails with the quoted
        // field description if the id is absent from source, and then casts the view to the
        // field's declared type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.icon_img, "field 'iconImg'");
        target.iconImg = finder.castView(view, R.id.icon_img, "field 'iconImg'");
        view = (View) finder.findRequiredView(source, R.id.isExpert_iv, "field 'isExpert_iv'");
        target.isExpert_iv = finder.castView(view, R.id.isExpert_iv, "field 'isExpert_iv'");
        view = (View) finder.findRequiredView(source, R.id.mobile_text, "field 'mobileText'");
        target.mobileText = finder.castView(view, R.id.mobile_text, "field 'mobileText'");
        view = (View) finder.findRequiredView(source, R.id.my_balance_tv, "field 'my_balance_tv'");
        target.my_balance_tv = finder.castView(view, R.id.my_balance_tv, "field 'my_balance_tv'");
        view = (View) finder.findRequiredView(source, R.id.my_points_tv, "field 'my_points_tv'");
        target.my_points_tv = finder.castView(view, R.id.my_points_tv, "field 'my_points_tv'");
        view = (View) finder.findRequiredView(source, R.id.my_discount_coupon_tv,
                "field 'my_discount_coupon_tv'");
        target.my_discount_coupon_tv = finder.castView(view, R.id.my_discount_coupon_tv,
                "field 'my_discount_coupon_tv'");
        // The layout ids in this pair and the next are plural (total_times_tv, total_prices_tv)
        // while the fields are singular, so a rename on either side must keep this pairing.
        view = (View) finder.findRequiredView(source, R.id.total_times_tv, "field 'total_time_tv'");
        target.total_time_tv = finder.castView(view, R.id.total_times_tv, "field 'total_time_tv'");
        view = (View) finder.findRequiredView(source, R.id.total_prices_tv, "field 'total_price_tv'");
        target.total_price_tv = finder.castView(view, R.id.total_prices_tv, "field 'total_price_tv'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout,
                "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout,
                "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = (View) finder.findRequiredView(source, R.id.order_all_num_tv,
                "field 'order_all_num_tv'");
        target.order_all_num_tv = finder.castView(view, R.id.order_all_num_tv,
                "field 'order_all_num_tv'");
        view = (View) finder.findRequiredView(source, R.id.order_non_payment_num_tv,
                "field 'order_non_payment_num_tv'");
        target.order_non_payment_num_tv = finder.castView(view, R.id.order_non_payment_num_tv,
                "field 'order_non_payment_num_tv'");
        view = (View) finder.findRequiredView(source, R.id.order_unfilled_num_tv,
                "field 'order_unfilled_num_tv'");
        target.order_unfilled_num_tv = finder.castView(view, R.id.order_unfilled_num_tv,
                "field 'order_unfilled_num_tv'");
        view = (View) finder.findRequiredView(source, R.id.order_not_receiving_num_tv,
                "field 'order_not_receiving_num_tv'");
        target.order_not_receiving_num_tv = finder.castView(view, R.id.order_not_receiving_num_tv,
                "field 'order_not_receiving_num_tv'");
        view = (View) finder.findRequiredView(source, R.id.orders_unvalued_num_tv,
                "field 'orders_unvalued_num_tv'");
        target.orders_unvalued_num_tv = finder.castView(view, R.id.orders_unvalued_num_tv,
                "field 'orders_unvalued_num_tv'");
        // MyPetFragment.onClick reads kefu_qq_tv's text to build the chat link, so this id must
        // resolve to a TextView whose text holds the number.
        view = (View) finder.findRequiredView(source, R.id.kefu_qq_tv, "field 'kefu_qq_tv'");
        target.kefu_qq_tv = finder.castView(view, R.id.kefu_qq_tv, "field 'kefu_qq_tv'");
        view = (View) finder.findRequiredView(source, R.id.kefu_wx_tv, "field 'kefu_wx_tv'");
        target.kefu_wx_tv = finder.castView(view, R.id.kefu_wx_tv, "field 'kefu_wx_tv'");
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment no longer holds the
     * views. Until bind runs again, these fields read as null in the fragment.
     */
    @Override
    public void unbind(T target) {
        target.iconImg = null;
        target.isExpert_iv = null;
        target.mobileText = null;
        target.my_balance_tv = null;
        target.my_points_tv = null;
        target.my_discount_coupon_tv = null;
        target.total_time_tv = null;
        target.total_price_tv = null;
        target.swipeRefreshLayout = null;
        target.gridview = null;
        target.order_all_num_tv = null;
        target.order_non_payment_num_tv = null;
        target.order_unfilled_num_tv = null;
        target.order_not_receiving_num_tv = null;
        target.orders_unvalued_num_tv = null;
        target.kefu_qq_tv = null;
        target.kefu_wx_tv = null;
    }
}
