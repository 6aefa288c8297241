/*
 * Binds the twelve views of the store order details layout to the matching fields of the activity,
 * and clears them again. bind looks up each id in source through the finder, which fails if a
 * required view is absent, and casts the view to the field's type. unbind sets every one of those
 * fields back to null, so the target no longer holds the old views.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.ListViewForScrollView;

public class StoreOrderDetailsActivity$$ViewBinder<T extends StoreOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for every lookup. The string passed with each id names the
        // field in the error raised when that view is missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (ListViewForScrollView) finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
        target.name_tv = (TextView) finder.castView(view, R.id.name_tv, "field 'name_tv'");
        view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
        target.phone_tv = (TextView) finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
        view = finder.findRequiredView(source, R.id.shipping_address, "field 'shipping_address'");
        target.shipping_address = (TextView) finder.castView(view, R.id.shipping_address, "field 'shipping_address'");
        view = finder.findRequiredView(source, R.id.no_logistics_info, "field 'no_logistics_info'");
        target.no_logistics_info = (TextView) finder.castView(view, R.id.no_logistics_info, "field 'no_logistics_info'");
        view = finder.findRequiredView(source, R.id.lvForSc, "field 'lvForSc'");
        target.lvForSc = (ListViewForScrollView) finder.castView(view, R.id.lvForSc, "field 'lvForSc'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
        target.progress_bar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
        view = finder.findRequiredView(source, R.id.go_pay_btn, "field 'go_pay_btn'");
        target.go_pay_btn = (Button) finder.castView(view, R.id.go_pay_btn, "field 'go_pay_btn'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn'");
        target.cancel_btn = (Button) finder.castView(view, R.id.cancel_btn, "field 'cancel_btn'");
        // Logistics_layout is declared as a plain View, so it is assigned without a castView step.
        view = finder.findRequiredView(source, R.id.Logistics_layout, "field 'Logistics_layout'");
        target.Logistics_layout = view;
        view = finder.findRequiredView(source, R.id.express_company_tv, "field 'express_company_tv'");
        target.express_company_tv = (TextView) finder.castView(view, R.id.express_company_tv, "field 'express_company_tv'");
        view = finder.findRequiredView(source, R.id.logistics_num_tv, "field 'logistics_num_tv'");
        target.logistics_num_tv = (TextView) finder.castView(view, R.id.logistics_num_tv, "field 'logistics_num_tv'");
    }

    /**
     * This must clear exactly the fields that bind sets. A field added to bind but not here would
     * keep a reference to its view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.lv = null;
        target.name_tv = null;
        target.phone_tv = null;
        target.shipping_address = null;
        target.no_logistics_info = null;
        target.lvForSc = null;
        target.progress_bar = null;
        target.go_pay_btn = null;
        target.cancel_btn = null;
        target.Logistics_layout = null;
        target.express_company_tv = null;
        target.logistics_num_tv = null;
    }
}
