/*
 * Connects the ten view fields of a PetModelsListActivity to views in its layout: bind looks up
 * each view by resource ID in the given source and stores it on the target, and unbind clears the
 * same ten fields. bind must run before any of those fields is used, and after unbind they are all
 * null again.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.views.ScaleScreenImageView;

public class PetModelsListActivity$$ViewBinder<T extends PetModelsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the ID is absent from source, and the quoted string names
   * the field so the failure can point to it. castView then converts the found view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pet_models_iv, "field 'petModelsIv'");
    target.petModelsIv = finder.castView(view, R.id.pet_models_iv, "field 'petModelsIv'");
    view = finder.findRequiredView(source, R.id.search_et_common, "field 'petModelsSearchEt'");
    target.petModelsSearchEt = finder.castView(view, R.id.search_et_common, "field 'petModelsSearchEt'");
    view = finder.findRequiredView(source, R.id.pet_models_gv, "field 'petModelsGv'");
    target.petModelsGv = finder.castView(view, R.id.pet_models_gv, "field 'petModelsGv'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.apply_iv, "field 'apply_iv'");
    // apply_iv, prize_iv and sort_iv are declared as plain View, so the found view is stored
    // without a cast.
    target.apply_iv = view;
    view = finder.findRequiredView(source, R.id.prize_iv, "field 'prize_iv'");
    target.prize_iv = view;
    view = finder.findRequiredView(source, R.id.sort_iv, "field 'sort_iv'");
    target.sort_iv = view;
    view = finder.findRequiredView(source, R.id.share_petmodels_iv, "field 'title_iv_right'");
    target.title_iv_right = finder.castView(view, R.id.share_petmodels_iv, "field 'title_iv_right'");
    view = finder.findRequiredView(source, R.id.back_petmodels_iv, "field 'title_iv_left'");
    target.title_iv_left = finder.castView(view, R.id.back_petmodels_iv, "field 'title_iv_left'");
    view = finder.findRequiredView(source, R.id.myVotes_tv, "field 'myVotes_tv'");
    target.myVotes_tv = finder.castView(view, R.id.myVotes_tv, "field 'myVotes_tv'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the references to the views so the target does not keep them
    // after unbinding.
    target.petModelsIv = null;
    target.petModelsSearchEt = null;
    target.petModelsGv = null;
    target.bgaRefreshLayout = null;
    target.apply_iv = null;
    target.prize_iv = null;
    target.sort_iv = null;
    target.title_iv_right = null;
    target.title_iv_left = null;
    target.myVotes_tv = null;
  }
}
