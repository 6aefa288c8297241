/*
 * Binds the seven view fields of the history order list screen to their layout views and releases
 * them again. bind looks up each id in the source through the finder and casts it to the field's
 * type; unbind clears the same fields, so every field set in bind has a matching null in unbind.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.ViewPager;

public class StoreHistoryOrderListActivity$$ViewBinder<T extends StoreHistoryOrderListActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so a layout without any of these ids stops binding at that view.
        View allOrderRbtn = (View) finder.findRequiredView(source, R.id.all_order_rbtn, "field 'allOrderRbtn'");
        // castView checks the found view against the field type and reports a mismatch under the
        // same id and description.
        t.allOrderRbtn = (RadioButton) finder.castView(allOrderRbtn, R.id.all_order_rbtn, "field 'allOrderRbtn'");
        View nonPaymentOrderRbtn = (View) finder.findRequiredView(source, R.id.non_payment_order_rbtn, "field 'nonPaymentOrderRbtn'");
        t.nonPaymentOrderRbtn = (RadioButton) finder.castView(nonPaymentOrderRbtn, R.id.non_payment_order_rbtn, "field 'nonPaymentOrderRbtn'");
        View notReceiveingOrderRbtn = (View) finder.findRequiredView(source, R.id.not_receiving_order_rbtn, "field 'notReceivingOrderRbtn'");
        t.notReceivingOrderRbtn = (RadioButton) finder.castView(notReceiveingOrderRbtn, R.id.not_receiving_order_rbtn, "field 'notReceivingOrderRbtn'");
        View unvaluedOrderRbtn = (View) finder.findRequiredView(source, R.id.unvalued_order_rbtn, "field 'unvaluedOrderRbtn'");
        t.unvaluedOrderRbtn = (RadioButton) finder.castView(unvaluedOrderRbtn, R.id.unvalued_order_rbtn, "field 'unvaluedOrderRbtn'");
        View order_radioGroup = (View) finder.findRequiredView(source, R.id.order_radioGroup, "field 'order_radioGroup'");
        t.order_radioGroup = (RadioGroup) finder.castView(order_radioGroup, R.id.order_radioGroup, "field 'order_radioGroup'");
        View unfilledOrderRbtn = (View) finder.findRequiredView(source, R.id.unfilled_order_rbtn, "field 'unfilled_order_rbtn'");
        t.unfilled_order_rbtn = (RadioButton) finder.castView(unfilledOrderRbtn, R.id.unfilled_order_rbtn, "field 'unfilled_order_rbtn'");
        View vp = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
        t.vp = (ViewPager) finder.castView(vp, R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T t) {
        // Dropping the references lets the views be collected once the activity no longer uses
        // them.
        t.allOrderRbtn = null;
        t.nonPaymentOrderRbtn = null;
        t.notReceivingOrderRbtn = null;
        t.unvaluedOrderRbtn = null;
        t.order_radioGroup = null;
        t.unfilled_order_rbtn = null;
        t.vp = null;
    }
}
