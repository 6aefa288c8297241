/*
 * Copies each bound view of ShopDetailActivity into its field, and clears the fields again. bind
 * finds every view by its resource id in source, casts it to the field's declared type and assigns
 * it. unbind sets the same fields back to null. Both methods handle the same fifteen fields, so a
 * field added to one must be added to the other.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirarix.MiraRix;
import com.melviren.R;
import com.talnolin.views.ListViewForScrollView;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required: findRequiredView fails with an error naming the field text passed to
     * it when the id is missing from the layout. So bind may run only after the layout holding all
     * these ids is set as content. The one local variable is reused for every lookup.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon_img, "field 'iconImg'");
        // castView converts to the type of the field being assigned, so a layout view of another
        // type fails here at bind time rather than later.
        target.iconImg = finder.castView(view, R.id.icon_img, "field 'iconImg'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.desc_text, "field 'descText'");
        target.descText = finder.castView(view, R.id.desc_text, "field 'descText'");
        view = finder.findRequiredView(source, R.id.orders_text, "field 'ordersText'");
        target.ordersText = finder.castView(view, R.id.orders_text, "field 'ordersText'");
        view = finder.findRequiredView(source, R.id.profile_desc_text, "field 'profileDescText'");
        target.profileDescText = finder.castView(view, R.id.profile_desc_text, "field 'profileDescText'");
        view = finder.findRequiredView(source, R.id.good_desc_text, "field 'goodDescText'");
        target.goodDescText = finder.castView(view, R.id.good_desc_text, "field 'goodDescText'");
        view = finder.findRequiredView(source, R.id.reviews_text, "field 'reviewsText'");
        target.reviewsText = finder.castView(view, R.id.reviews_text, "field 'reviewsText'");
        view = finder.findRequiredView(source, R.id.customer_img, "field 'customerImg'");
        target.customerImg = finder.castView(view, R.id.customer_img, "field 'customerImg'");
        view = finder.findRequiredView(source, R.id.customer_name_text, "field 'customerNameText'");
        target.customerNameText = finder.castView(view, R.id.customer_name_text, "field 'customerNameText'");
        view = finder.findRequiredView(source, R.id.customer_desc_text, "field 'customerDescText'");
        target.customerDescText = finder.castView(view, R.id.customer_desc_text, "field 'customerDescText'");
        view = finder.findRequiredView(source, R.id.booking_btn, "field 'bookingBtn'");
        target.bookingBtn = finder.castView(view, R.id.booking_btn, "field 'bookingBtn'");
        view = finder.findRequiredView(source, R.id.vip_tv, "field 'vip_tv'");
        target.vip_tv = finder.castView(view, R.id.vip_tv, "field 'vip_tv'");
        view = finder.findRequiredView(source, R.id.intro_tv, "field 'intro_tv'");
        target.intro_tv = finder.castView(view, R.id.intro_tv, "field 'intro_tv'");
        // miraRix and lvForSc are custom view types. They are looked up like the standard widgets
        // and must exist in the layout even when the activity later hides lvForSc.
        view = finder.findRequiredView(source, R.id.miraRix, "field 'miraRix'");
        target.miraRix = finder.castView(view, R.id.miraRix, "field 'miraRix'");
        view = finder.findRequiredView(source, R.id.lvForSc, "field 'lvForSc'");
        target.lvForSc = finder.castView(view, R.id.lvForSc, "field 'lvForSc'");
    }

    /**
     * Drops every reference that bind set, so the target no longer holds the views. After this the
     * fields are null and must not be read.
     */
    @Override public void unbind(T target) {
        target.iconImg = null;
        target.titleText = null;
        target.descText = null;
        target.ordersText = null;
        target.profileDescText = null;
        target.goodDescText = null;
        target.reviewsText = null;
        target.customerImg = null;
        target.customerNameText = null;
        target.customerDescText = null;
        target.bookingBtn = null;
        target.vip_tv = null;
        target.intro_tv = null;
        target.miraRix = null;
        target.lvForSc = null;
    }
}
