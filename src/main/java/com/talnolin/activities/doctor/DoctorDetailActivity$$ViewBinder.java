/*
 * Wires the views of DoctorDetailActivity's layout into ten fields of the activity. bind looks up
 * each view by id with findRequiredView, which fails with the quoted field description when the id
 * is absent. castView then casts the view to the field's declared type. unbind sets the same ten
 * fields back to null so the activity no longer refers to them.
 */
package com.talnolin.activities.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

/**
 * Typed on T so the binder also serves subclasses of DoctorDetailActivity.
 */
public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctor_detail_icon, "field 'mIconView'");
    target.mIconView = finder.castView(view, R.id.doctor_detail_icon, "field 'mIconView'");
    view = finder.findRequiredView(source, R.id.doctor_detail_name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.doctor_detail_name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.doctor_detail_desc, "field 'mDescView'");
    target.mDescView = finder.castView(view, R.id.doctor_detail_desc, "field 'mDescView'");
    view = finder.findRequiredView(source, R.id.doctor_detail_place, "field 'mPlaceView'");
    target.mPlaceView = finder.castView(view, R.id.doctor_detail_place, "field 'mPlaceView'");
    view = finder.findRequiredView(source, R.id.doctor_detail_remark, "field 'mRemarkView'");
    target.mRemarkView = finder.castView(view, R.id.doctor_detail_remark, "field 'mRemarkView'");
    view = finder.findRequiredView(source, R.id.doctor_detail_cert, "field 'mCertView'");
    target.mCertView = finder.castView(view, R.id.doctor_detail_cert, "field 'mCertView'");
    view = finder.findRequiredView(source, R.id.doctor_detail_star, "field 'mStarView'");
    target.mStarView = finder.castView(view, R.id.doctor_detail_star, "field 'mStarView'");
    // These two ids belong to the answer section, yet they must exist in the activity layout too,
    // or bind fails here.
    view = finder.findRequiredView(source, R.id.doctor_answer_item_head, "field 'mAnswerHead'");
    target.mAnswerHead = finder.castView(view, R.id.doctor_answer_item_head, "field 'mAnswerHead'");
    view = finder.findRequiredView(source, R.id.doctor_detail_location, "field 'mLocationView'");
    target.mLocationView = finder.castView(view, R.id.doctor_detail_location, "field 'mLocationView'");
    view = finder.findRequiredView(source, R.id.doctor_answer_itemlayout, "field 'mAnswerLayout'");
    target.mAnswerLayout = finder.castView(view, R.id.doctor_answer_itemlayout, "field 'mAnswerLayout'");
  }

  /**
   * Only clears the fields; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.mIconView = null;
    target.mNameView = null;
    target.mDescView = null;
    target.mPlaceView = null;
    target.mRemarkView = null;
    target.mCertView = null;
    target.mStarView = null;
    target.mAnswerHead = null;
    target.mLocationView = null;
    target.mAnswerLayout = null;
  }
}
