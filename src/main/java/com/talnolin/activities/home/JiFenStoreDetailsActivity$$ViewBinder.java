/*
 * Connects the detail screen's nine view fields to the views in its layout through ButterKnife.
 * The ButterKnife runtime calls bind with the source to search, and later calls unbind when the
 * binding ends. Between those two calls the target's fields point at live views, and after unbind
 * they are null again.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class JiFenStoreDetailsActivity$$ViewBinder<T extends com.talnolin.activities.home.JiFenStoreDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary slot is reused for every field: each view is looked up as a required view,
    // then cast to the field's declared type. If an id is missing from the layout, the required
    // lookup fails, and the quoted field description names the field in the resulting error.
    View view;
    view = finder.findRequiredView(source, R.id.jifenBannerLayout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.jifenBannerLayout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.prize_num_tv, "field 'prize_num_tv'");
    target.prize_num_tv = finder.castView(view, R.id.prize_num_tv, "field 'prize_num_tv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.need_integral_tv, "field 'need_integral_tv'");
    target.need_integral_tv = finder.castView(view, R.id.need_integral_tv, "field 'need_integral_tv'");
    view = finder.findRequiredView(source, R.id.num_people_tv, "field 'num_people_tv'");
    target.num_people_tv = finder.castView(view, R.id.num_people_tv, "field 'num_people_tv'");
    view = finder.findRequiredView(source, R.id.content_introduction_tv, "field 'content_introduction_tv'");
    target.content_introduction_tv = finder.castView(view, R.id.content_introduction_tv, "field 'content_introduction_tv'");
    view = finder.findRequiredView(source, R.id.conversion_process_tv, "field 'conversion_process_tv'");
    target.conversion_process_tv = finder.castView(view, R.id.conversion_process_tv, "field 'conversion_process_tv'");
    view = finder.findRequiredView(source, R.id.notes_tv, "field 'notes_tv'");
    target.notes_tv = finder.castView(view, R.id.notes_tv, "field 'notes_tv'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind sets, so the target stops referencing the views once unbound.
    // Any field added to bind needs a matching line here.
    target.bannerLayout = null;
    target.prize_num_tv = null;
    target.name_tv = null;
    target.need_integral_tv = null;
    target.num_people_tv = null;
    target.content_introduction_tv = null;
    target.conversion_process_tv = null;
    target.notes_tv = null;
    target.commit_btn = null;
  }
}
