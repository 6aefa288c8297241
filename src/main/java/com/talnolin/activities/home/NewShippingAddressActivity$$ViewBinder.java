/*
 * Binds the activity's four address fields to their views by id and clears them again. bind must
 * run before the fields are read. A view missing from the layout fails in findRequiredView, not
 * later.
 */
package com.talnolin.activities.home;

import butterknife.ButterKnife;

import com.melviren.R;

public class NewShippingAddressActivity$$ViewBinder<T extends NewShippingAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field uses its id twice: once in the lookup and once in the cast check. The quoted
        // field name labels any error report for that view.
        target.consignee_et = finder.castView((android.widget.EditText) finder.findRequiredView(source, R.id.consignee_et, "field 'consignee_et'"), R.id.consignee_et, "field 'consignee_et'");
        target.phone_et = finder.castView((android.widget.EditText) finder.findRequiredView(source, R.id.phone_et, "field 'phone_et'"), R.id.phone_et, "field 'phone_et'");
        target.select_city_tv = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.select_city_tv, "field 'select_city_tv'"), R.id.select_city_tv, "field 'select_city_tv'");
        target.detailed_address_et = finder.castView((android.widget.EditText) finder.findRequiredView(source, R.id.detailed_address_et, "field 'detailed_address_et'"), R.id.detailed_address_et, "field 'detailed_address_et'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after the screen is done stops the activity from holding on to its
        // views.
        target.consignee_et = null;
        target.phone_et = null;
        target.select_city_tv = null;
        target.detailed_address_et = null;
    }
}
