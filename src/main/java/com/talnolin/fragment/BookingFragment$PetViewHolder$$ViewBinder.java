/*
 * Binds the icon, description text, checkbox and arrow of one pet row to a PetViewHolder. addPet
 * calls ButterKnife.bind for each new row it inflates. arrowView is kept as a plain View, so no
 * cast is done for it, while the other three are cast to their field types.
 */
package com.talnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class BookingFragment$PetViewHolder$$ViewBinder<T extends com.talnolin.fragment.BookingFragment.PetViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pet_item_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.pet_item_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.pet_item_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.pet_item_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.pet_item_checkbox, "field 'checkBoxView'");
    target.checkBoxView = finder.castView(view, R.id.pet_item_checkbox, "field 'checkBoxView'");
    view = finder.findRequiredView(source, R.id.pet_item_arrow, "field 'arrowView'");
    target.arrowView = view;
  }

  /**
   * Clears the same four fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.iconView = null;
    target.contentView = null;
    target.checkBoxView = null;
    target.arrowView = null;
  }
}
