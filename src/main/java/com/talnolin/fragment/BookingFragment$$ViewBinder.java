/*
 * Wires the views of a BookingFragment layout into the fragment's fields and clears them again.
 * bind looks up each id in the source with findRequiredView, which fails when the id is absent,
 * and casts the view to the field's type where that field is narrower than View. unbind nulls the
 * same eight fields so the fragment stops holding the views.
 */
package com.talnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class BookingFragment$$ViewBinder<T extends com.talnolin.fragment.BookingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the target field, so a missing or wrongly
   * typed view is reported by field name rather than by id alone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.booking_btn, "field 'bookingBtn'");
    target.bookingBtn = finder.castView(view, R.id.booking_btn, "field 'bookingBtn'");
    view = finder.findRequiredView(source, R.id.booking_pet_empty, "field 'addPetView'");
    target.addPetView = view;
    view = finder.findRequiredView(source, R.id.booking_category_datalayout, "field 'dataLayout'");
    target.dataLayout = finder.castView(view, R.id.booking_category_datalayout, "field 'dataLayout'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.mobile_text, "field 'mMobileEditor'");
    target.mMobileEditor = finder.castView(view, R.id.mobile_text, "field 'mMobileEditor'");
    view = finder.findRequiredView(source, R.id.date_layout, "field 'mDateLayout'");
    target.mDateLayout = view;
    view = finder.findRequiredView(source, R.id.booking_petlist_layout, "field 'myPetList'");
    target.myPetList = finder.castView(view, R.id.booking_petlist_layout, "field 'myPetList'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Mirrors bind field for field; a field added to or dropped from one method needs the same
   * change in the other.
   */
  @Override public void unbind(T target) {
    target.bookingBtn = null;
    target.addPetView = null;
    target.dataLayout = null;
    target.mDateText = null;
    target.mMobileEditor = null;
    target.mDateLayout = null;
    target.myPetList = null;
    target.swipeRefreshLayout = null;
  }
}
