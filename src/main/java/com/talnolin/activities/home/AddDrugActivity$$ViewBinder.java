/*
 * Looks up the row container and add button of AddDrugActivity by id with the ButterKnife finder,
 * casts them into the layout and add_tv fields, and sets both fields to null in unbind.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class AddDrugActivity$$ViewBinder<T extends AddDrugActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.laout, "field 'layout'");
    target.layout = finder.castView(view, R.id.laout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'add_tv'");
    target.add_tv = finder.castView(view, R.id.add_tv, "field 'add_tv'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.add_tv = null;
  }
}
