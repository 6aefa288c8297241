/*
 * Binds the three ToggleButton fields of SetMessageNotifyActivity to the views with matching ids,
 * and findRequiredView fails if any of them is missing from the layout. unbind clears the same
 * three fields, so the activity no longer holds those views.
 */
package com.talnolin.activities.mypet;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class SetMessageNotifyActivity$$ViewBinder<T extends SetMessageNotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toggle_newmessage, "field 'newMsgView'");
    target.newMsgView = finder.castView(view, R.id.toggle_newmessage, "field 'newMsgView'");
    view = finder.findRequiredView(source, R.id.toggle_ringtone, "field 'ringView'");
    target.ringView = finder.castView(view, R.id.toggle_ringtone, "field 'ringView'");
    view = finder.findRequiredView(source, R.id.toggle_vibrator, "field 'vibrationView'");
    target.vibrationView = finder.castView(view, R.id.toggle_vibrator, "field 'vibrationView'");
  }

  @Override public void unbind(T target) {
    target.newMsgView = null;
    target.ringView = null;
    target.vibrationView = null;
  }
}
