/*
 * Binds and releases the view fields of DoctorsAuthActivity for the ButterKnife library. bind
 * looks up each view by its resource id in the given source, casts it to the field's declared
 * widget type and stores it on the target. unbind sets the same twelve fields back to null so the
 * target no longer holds those views. Both methods list the same fields, so adding or removing a
 * bound field in the activity means changing both.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

@SuppressWarnings("unchecked")
public class DoctorsAuthActivity$$ViewBinder<T extends com.talnolin.activities.home.DoctorsAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids makes binding
   * fail instead of leaving a null field. The quoted string names the field in that failure
   * message. The single local view is reused for every lookup and cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = (EditText) finder.castView(view, R.id.name_et, "field 'name_et'");
    view = (View) finder.findRequiredView(source, R.id.phoneNum_et, "field 'phoneNum_et'");
    target.phoneNum_et = (EditText) finder.castView(view, R.id.phoneNum_et, "field 'phoneNum_et'");
    view = (View) finder.findRequiredView(source, R.id.working_time_et, "field 'working_time_et'");
    // working_time_et is cast to TextView because that is its declared type in the activity. If
    // the field's type changes there, this cast must change with it.
    target.working_time_et = (TextView) finder.castView(view, R.id.working_time_et, "field 'working_time_et'");
    view = (View) finder.findRequiredView(source, R.id.affiliated_hospital_et, "field 'affiliated_hospital_et'");
    target.affiliated_hospital_et = (EditText) finder.castView(view, R.id.affiliated_hospital_et, "field 'affiliated_hospital_et'");
    view = (View) finder.findRequiredView(source, R.id.veterinary_certificate_tv, "field 'veterinary_certificate_tv'");
    target.veterinary_certificate_tv = (TextView) finder.castView(view, R.id.veterinary_certificate_tv, "field 'veterinary_certificate_tv'");
    view = (View) finder.findRequiredView(source, R.id.add_bank_card_tv, "field 'add_bank_card_tv'");
    target.add_bank_card_tv = (TextView) finder.castView(view, R.id.add_bank_card_tv, "field 'add_bank_card_tv'");
    view = (View) finder.findRequiredView(source, R.id.add_alipay_tv, "field 'add_alipay_tv'");
    target.add_alipay_tv = (TextView) finder.castView(view, R.id.add_alipay_tv, "field 'add_alipay_tv'");
    view = (View) finder.findRequiredView(source, R.id.doctor_introduction_et, "field 'doctor_introduction_et'");
    target.doctor_introduction_et = (EditText) finder.castView(view, R.id.doctor_introduction_et, "field 'doctor_introduction_et'");
    view = (View) finder.findRequiredView(source, R.id.honor_certificates_et, "field 'honor_certificates_et'");
    target.honor_certificates_et = (EditText) finder.castView(view, R.id.honor_certificates_et, "field 'honor_certificates_et'");
    view = (View) finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = (Button) finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    view = (View) finder.findRequiredView(source, R.id.hospital_address_et, "field 'hospital_address_et'");
    target.hospital_address_et = (EditText) finder.castView(view, R.id.hospital_address_et, "field 'hospital_address_et'");
    view = (View) finder.findRequiredView(source, R.id.skilled_et, "field 'skilled_et'");
    target.skilled_et = (EditText) finder.castView(view, R.id.skilled_et, "field 'skilled_et'");
  }

  /**
   * Clears exactly the twelve fields that bind assigns. A field assigned in bind but skipped here
   * would keep its view referenced by the target after unbinding.
   */
  @Override public void unbind(T target) {
    target.name_et = null;
    target.phoneNum_et = null;
    target.working_time_et = null;
    target.affiliated_hospital_et = null;
    target.veterinary_certificate_tv = null;
    target.add_bank_card_tv = null;
    target.add_alipay_tv = null;
    target.doctor_introduction_et = null;
    target.honor_certificates_et = null;
    target.commit_btn = null;
    target.hospital_address_et = null;
    target.skilled_et = null;
  }
}
