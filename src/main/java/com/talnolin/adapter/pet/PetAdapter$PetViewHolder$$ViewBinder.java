/*
 * Connects the icon, description and checkbox fields of a PetAdapter.PetViewHolder to one pet
 * row's views by id, casting each to its field type. unbind clears the same three fields.
 */
package com.talnolin.adapter.pet;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class PetAdapter$PetViewHolder$$ViewBinder<T extends PetAdapter.PetViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the quoted field if an id is missing under the
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pet_item_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.pet_item_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.pet_item_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.pet_item_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.pet_item_checkbox, "field 'checkBoxView'");
    target.checkBoxView = finder.castView(view, R.id.pet_item_checkbox, "field 'checkBoxView'");
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.contentView = null;
    target.checkBoxView = null;
  }
}
