/*
 * Connects SettingsActivity to its layout: it stores the version-check TextView in its field and
 * wires seven views to the activity's click handlers. Each handler goes through ButterKnife's
 * DebouncingOnClickListener, which drops a click that comes too soon after another.
 * findRequiredView fails at bind time if any of these views is missing.
 */
package com.talnolin.activities.mypet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melviren.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the versionCheck_tv field and the versionCheck handler, because the
    // two share the same id.
    view = finder.findRequiredView(source, R.id.versionCheck_tv, "field 'versionCheck_tv' and method 'versionCheck'");
    target.versionCheck_tv = finder.castView(view, R.id.versionCheck_tv, "field 'versionCheck_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.versionCheck();
      }
    });
    // From here on, the rows are needed only for their click handlers, so they are looked up and
    // wired but not stored in fields.
    view = finder.findRequiredView(source, R.id.password_layout, "method 'openPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.message_layout, "method 'openMessageSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMessageSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.pic_settings_layout, "method 'openPicSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPicSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.cache_layout, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_layout, "method 'openAboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openAboutus();
      }
    });
    view = finder.findRequiredView(source, R.id.logout_btn, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
  }

  /**
   * Clears only versionCheck_tv, the single field this binder sets; the click listeners stay on
   * their views.
   */
  @Override public void unbind(T target) {
    target.versionCheck_tv = null;
  }
}
