/*
 * ButterKnife binder for one pet row: ReleaseHelpActivity.addPet passes a PetViewHolder as target
 * and the inflated row as source, and bind fills the four view fields from that row by id,
 * throwing if any id is missing. unbind nulls the same four fields, and neither method touches the
 * holder's pet field.
 */
package com.talnolin.activities.question;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melviren.R;

public class ReleaseHelpActivity$PetViewHolder$$ViewBinder<T extends ReleaseHelpActivity.PetViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pet_item_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.pet_item_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.pet_item_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.pet_item_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.pet_item_checkbox, "field 'checkBoxView'");
    target.checkBoxView = finder.castView(view, R.id.pet_item_checkbox, "field 'checkBoxView'");
    view = finder.findRequiredView(source, R.id.pet_item_arrow, "field 'arrowView'");
    // arrowView is a plain View, so it needs no cast.
    target.arrowView = view;
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.contentView = null;
    target.checkBoxView = null;
    target.arrowView = null;
  }
}
