/*
 * Attaches the booking success screen's four views to BookingSuccessActivity's fields and clears
 * them on unbind. Each view is looked up by id, cast to the field's type, and assigned.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class BookingSuccessActivity$$ViewBinder<T extends BookingSuccessActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id fails the bind at that field; the quoted text names the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.orders_detail_text, "field 'ordersDetailText'");
        target.ordersDetailText = finder.castView(view, R.id.orders_detail_text, "field 'ordersDetailText'");
        view = finder.findRequiredView(source, R.id.orders_date_text, "field 'ordersDateText'");
        target.ordersDateText = finder.castView(view, R.id.orders_date_text, "field 'ordersDateText'");
        view = finder.findRequiredView(source, R.id.orders_name_text, "field 'ordersNameText'");
        target.ordersNameText = finder.castView(view, R.id.orders_name_text, "field 'ordersNameText'");
        view = finder.findRequiredView(source, R.id.home_btn, "field 'homeBtn'");
        target.homeBtn = finder.castView(view, R.id.home_btn, "field 'homeBtn'");
    }

    /**
     * Clears exactly the fields bind set.
     */
    @Override public void unbind(T target) {
        target.ordersDetailText = null;
        target.ordersDateText = null;
        target.ordersNameText = null;
        target.homeBtn = null;
    }
}
