/*
 * Attaches the booking payment screen's views to the matching BookingPayActivity fields and
 * detaches them again. bind looks up each of twelve view ids in the source, casts the view to the
 * field's declared type, and stores it on the target. The quoted description names the field, for
 * the error ButterKnife raises when a required id is absent from the layout. unbind clears those
 * same twelve fields, so the activity stops holding the views.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class BookingPayActivity$$ViewBinder<T extends BookingPayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines finds the view and then casts it. The payTypeRadioGroup id fills
     * radioGroup, so a field's name need not match its id. A missing id or a wrong view type fails
     * the whole bind at that field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.orders_date_text, "field 'ordersDateText'");
        target.ordersDateText = finder.castView(view, R.id.orders_date_text, "field 'ordersDateText'");
        view = finder.findRequiredView(source, R.id.orders_name_title, "field 'orders_name_title'");
        target.orders_name_title = finder.castView(view, R.id.orders_name_title, "field 'orders_name_title'");
        view = finder.findRequiredView(source, R.id.orders_name_text, "field 'ordersNameText'");
        target.ordersNameText = finder.castView(view, R.id.orders_name_text, "field 'ordersNameText'");
        view = finder.findRequiredView(source, R.id.price_text, "field 'priceText'");
        target.priceText = finder.castView(view, R.id.price_text, "field 'priceText'");
        view = finder.findRequiredView(source, R.id.mobile_text, "field 'mobileText'");
        target.mobileText = finder.castView(view, R.id.mobile_text, "field 'mobileText'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.remarks_edit, "field 'remarksEdit'");
        target.remarksEdit = finder.castView(view, R.id.remarks_edit, "field 'remarksEdit'");
        view = finder.findRequiredView(source, R.id.wechar_box, "field 'wecharBox'");
        target.wecharBox = finder.castView(view, R.id.wechar_box, "field 'wecharBox'");
        view = finder.findRequiredView(source, R.id.alipay_box, "field 'alipayBox'");
        target.alipayBox = finder.castView(view, R.id.alipay_box, "field 'alipayBox'");
        view = finder.findRequiredView(source, R.id.balance_box, "field 'balance_box'");
        target.balance_box = finder.castView(view, R.id.balance_box, "field 'balance_box'");
        view = finder.findRequiredView(source, R.id.payTypeRadioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.payTypeRadioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
        target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    }

    /**
     * Mirrors bind field for field. Any field added to bind also has to be cleared here, or the
     * activity keeps a reference to that view.
     */
    @Override public void unbind(T target) {
        target.ordersDateText = null;
        target.orders_name_title = null;
        target.ordersNameText = null;
        target.priceText = null;
        target.mobileText = null;
        target.nameText = null;
        target.remarksEdit = null;
        target.wecharBox = null;
        target.alipayBox = null;
        target.balance_box = null;
        target.radioGroup = null;
        target.commit_btn = null;
    }
}
