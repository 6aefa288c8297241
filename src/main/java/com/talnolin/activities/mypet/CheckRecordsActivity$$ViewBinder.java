/*
 * Connects CheckRecordsActivity's eleven view fields to its layout. bind handles each field in
 * turn: findRequiredView looks up the id in the source and fails, naming the field, if it is
 * absent, then castView converts the view to the field's declared type before assigning it. unbind
 * clears the same eleven fields to null so the activity stops holding its views; every field set
 * in bind is cleared there.
 */
package com.talnolin.activities.mypet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ListViewForScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CheckRecordsActivity$$ViewBinder<T extends CheckRecordsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched, so the same method can bind from an activity or a
   * view; each lookup is independent, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medical_record_lv, "field 'medical_record_lv'");
    target.medical_record_lv = finder.castView(view, R.id.medical_record_lv, "field 'medical_record_lv'");
    view = finder.findRequiredView(source, R.id.disease_tv, "field 'disease_tv'");
    target.disease_tv = finder.castView(view, R.id.disease_tv, "field 'disease_tv'");
    view = finder.findRequiredView(source, R.id.disease_time_tv, "field 'disease_time_tv'");
    target.disease_time_tv = finder.castView(view, R.id.disease_time_tv, "field 'disease_time_tv'");
    view = finder.findRequiredView(source, R.id.hospitalizing_time_tv, "field 'hospitalizing_time_tv'");
    target.hospitalizing_time_tv = finder.castView(view, R.id.hospitalizing_time_tv, "field 'hospitalizing_time_tv'");
    view = finder.findRequiredView(source, R.id.hospital_tv, "field 'hospital_tv'");
    target.hospital_tv = finder.castView(view, R.id.hospital_tv, "field 'hospital_tv'");
    view = finder.findRequiredView(source, R.id.doctors_tv, "field 'doctors_tv'");
    target.doctors_tv = finder.castView(view, R.id.doctors_tv, "field 'doctors_tv'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'result_tv'");
    target.result_tv = finder.castView(view, R.id.result_tv, "field 'result_tv'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remark_tv'");
    target.remark_tv = finder.castView(view, R.id.remark_tv, "field 'remark_tv'");
    view = finder.findRequiredView(source, R.id.drug_et, "field 'drug_et'");
    target.drug_et = finder.castView(view, R.id.drug_et, "field 'drug_et'");
    // flowLayout and customGv use library and custom view classes; castView succeeds only if the
    // layout element really is of those types.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.customGv, "field 'customGv'");
    target.customGv = finder.castView(view, R.id.customGv, "field 'customGv'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.medical_record_lv = null;
    target.disease_tv = null;
    target.disease_time_tv = null;
    target.hospitalizing_time_tv = null;
    target.hospital_tv = null;
    target.doctors_tv = null;
    target.result_tv = null;
    target.remark_tv = null;
    target.drug_et = null;
    target.flowLayout = null;
    target.customGv = null;
  }
}
