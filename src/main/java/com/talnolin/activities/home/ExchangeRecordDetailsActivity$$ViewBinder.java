/*
 * Connects the exchange details screen to its layout. bind looks up nineteen views by id in the
 * source, casts each to the type of the matching activity field and stores it there, in the order
 * the fields are declared on the activity. unbind nulls the same nineteen fields, so afterwards
 * the activity holds no reference to the layout's views. The quoted text passed with each id names
 * the field and is what findRequiredView uses to describe a view it cannot find.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.views.ListViewForScrollView;

public class ExchangeRecordDetailsActivity$$ViewBinder<T extends ExchangeRecordDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so a layout missing any
   * of these ids stops binding at that field and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Image, name and count of the exchanged item, which the activity fills from the detail
    // response.
    view = finder.findRequiredView(source, R.id.exchangeRcordImageView, "field 'exchangeRcordImageView'");
    target.exchangeRcordImageView = finder.castView(view, R.id.exchangeRcordImageView, "field 'exchangeRcordImageView'");
    view = finder.findRequiredView(source, R.id.exchangeRcordNmae, "field 'exchangeRcordNmae'");
    target.exchangeRcordNmae = finder.castView(view, R.id.exchangeRcordNmae, "field 'exchangeRcordNmae'");
    view = finder.findRequiredView(source, R.id.exchangeRcordCount, "field 'exchangeRcordCount'");
    target.exchangeRcordCount = finder.castView(view, R.id.exchangeRcordCount, "field 'exchangeRcordCount'");
    // Label, value and container of the Time row; the activity writes the status label and status
    // text into the first two.
    view = finder.findRequiredView(source, R.id.exchangeRcordTime, "field 'exchangeRcordTime'");
    target.exchangeRcordTime = finder.castView(view, R.id.exchangeRcordTime, "field 'exchangeRcordTime'");
    view = finder.findRequiredView(source, R.id.exchangeRcordTimeDetails, "field 'exchangeRcordTimeDetails'");
    target.exchangeRcordTimeDetails = finder.castView(view, R.id.exchangeRcordTimeDetails, "field 'exchangeRcordTimeDetails'");
    view = finder.findRequiredView(source, R.id.exchangeRcordLinerLayoutTime, "field 'exchangeRcordLinerLayoutTime'");
    target.exchangeRcordLinerLayoutTime = finder.castView(view, R.id.exchangeRcordLinerLayoutTime, "field 'exchangeRcordLinerLayoutTime'");
    // Label, value and container of the Type row, bound the same way as the row above.
    view = finder.findRequiredView(source, R.id.exchangeRcordType, "field 'exchangeRcordType'");
    target.exchangeRcordType = finder.castView(view, R.id.exchangeRcordType, "field 'exchangeRcordType'");
    view = finder.findRequiredView(source, R.id.exchangeRcordTypeDetails, "field 'exchangeRcordTypeDetails'");
    target.exchangeRcordTypeDetails = finder.castView(view, R.id.exchangeRcordTypeDetails, "field 'exchangeRcordTypeDetails'");
    view = finder.findRequiredView(source, R.id.exchangeRcordLinerLayoutType, "field 'exchangeRcordLinerLayoutType'");
    target.exchangeRcordLinerLayoutType = finder.castView(view, R.id.exchangeRcordLinerLayoutType, "field 'exchangeRcordLinerLayoutType'");
    // The same three-part pattern for the Coder row.
    view = finder.findRequiredView(source, R.id.exchangeRcordCoder, "field 'exchangeRcordCoder'");
    target.exchangeRcordCoder = finder.castView(view, R.id.exchangeRcordCoder, "field 'exchangeRcordCoder'");
    view = finder.findRequiredView(source, R.id.exchangeRcordCoderDetails, "field 'exchangeRcordCoderDetails'");
    target.exchangeRcordCoderDetails = finder.castView(view, R.id.exchangeRcordCoderDetails, "field 'exchangeRcordCoderDetails'");
    view = finder.findRequiredView(source, R.id.exchangeRcordLinerLayoutCoder, "field 'exchangeRcordLinerLayoutCoder'");
    target.exchangeRcordLinerLayoutCoder = finder.castView(view, R.id.exchangeRcordLinerLayoutCoder, "field 'exchangeRcordLinerLayoutCoder'");
    view = finder.findRequiredView(source, R.id.exchangeRcordTextView, "field 'exchangeRcordTextView'");
    target.exchangeRcordTextView = finder.castView(view, R.id.exchangeRcordTextView, "field 'exchangeRcordTextView'");
    // The list that holds tracking entries and the text shown in its place when there are none.
    view = finder.findRequiredView(source, R.id.lvForSc, "field 'lvForSc'");
    target.lvForSc = finder.castView(view, R.id.lvForSc, "field 'lvForSc'");
    view = finder.findRequiredView(source, R.id.no_logistics_info, "field 'no_logistics_info'");
    target.no_logistics_info = finder.castView(view, R.id.no_logistics_info, "field 'no_logistics_info'");
    // Container of the WuLiu block plus the lines for express company and tracking number.
    view = finder.findRequiredView(source, R.id.exchangeRcordLinerLayoutWuLiu, "field 'exchangeRcordLinerLayoutWuLiu'");
    target.exchangeRcordLinerLayoutWuLiu = finder.castView(view, R.id.exchangeRcordLinerLayoutWuLiu, "field 'exchangeRcordLinerLayoutWuLiu'");
    view = finder.findRequiredView(source, R.id.express_company_tv, "field 'express_company_tv'");
    target.express_company_tv = finder.castView(view, R.id.express_company_tv, "field 'express_company_tv'");
    view = finder.findRequiredView(source, R.id.logistics_num_tv, "field 'logistics_num_tv'");
    target.logistics_num_tv = finder.castView(view, R.id.logistics_num_tv, "field 'logistics_num_tv'");
    // Spinner the activity hides once the tracking lookup ends or is skipped.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  /**
   * Nulls the fields in bind's order; any later read of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.exchangeRcordImageView = null;
    target.exchangeRcordNmae = null;
    target.exchangeRcordCount = null;
    target.exchangeRcordTime = null;
    target.exchangeRcordTimeDetails = null;
    target.exchangeRcordLinerLayoutTime = null;
    target.exchangeRcordType = null;
    target.exchangeRcordTypeDetails = null;
    target.exchangeRcordLinerLayoutType = null;
    target.exchangeRcordCoder = null;
    target.exchangeRcordCoderDetails = null;
    target.exchangeRcordLinerLayoutCoder = null;
    target.exchangeRcordTextView = null;
    target.lvForSc = null;
    target.no_logistics_info = null;
    target.exchangeRcordLinerLayoutWuLiu = null;
    target.express_company_tv = null;
    target.logistics_num_tv = null;
    target.progress_bar = null;
  }
}
