/*
 * Binds the seven form views of PetModelsApplyActivity to its fields by resource id, and clears
 * them again. bind looks up each view in the given source and casts it to the field's type; unbind
 * sets the same seven fields to null.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class PetModelsApplyActivity$$ViewBinder<T extends com.talnolin.activities.home.PetModelsApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a required view and casts it to the field's declared type. A missing id
    // fails with the quoted field description, so layout ids and these strings must stay in step.
    view = finder.findRequiredView(source, R.id.pet_head_iv, "field 'pet_head_iv'");
    target.pet_head_iv = finder.castView(view, R.id.pet_head_iv, "field 'pet_head_iv'");
    view = finder.findRequiredView(source, R.id.pet_sex_rg, "field 'pet_sex_rg'");
    target.pet_sex_rg = finder.castView(view, R.id.pet_sex_rg, "field 'pet_sex_rg'");
    view = finder.findRequiredView(source, R.id.pet_type_rg, "field 'pet_type_rg'");
    target.pet_type_rg = finder.castView(view, R.id.pet_type_rg, "field 'pet_type_rg'");
    view = finder.findRequiredView(source, R.id.pet_nickname_et, "field 'pet_nickname_et'");
    target.pet_nickname_et = finder.castView(view, R.id.pet_nickname_et, "field 'pet_nickname_et'");
    view = finder.findRequiredView(source, R.id.pet_varieties_tv, "field 'pet_varieties_tv'");
    target.pet_varieties_tv = finder.castView(view, R.id.pet_varieties_tv, "field 'pet_varieties_tv'");
    view = finder.findRequiredView(source, R.id.pet_birthday_tv, "field 'pet_birthday_tv'");
    target.pet_birthday_tv = finder.castView(view, R.id.pet_birthday_tv, "field 'pet_birthday_tv'");
    view = finder.findRequiredView(source, R.id.declaration_et, "field 'declaration_et'");
    target.declaration_et = finder.castView(view, R.id.declaration_et, "field 'declaration_et'");
  }

  /**
   * Clears exactly the fields set in bind, so a field added there needs a matching null here, or
   * the activity keeps holding the view.
   */
  @Override public void unbind(T target) {
    target.pet_head_iv = null;
    target.pet_sex_rg = null;
    target.pet_type_rg = null;
    target.pet_nickname_et = null;
    target.pet_varieties_tv = null;
    target.pet_birthday_tv = null;
    target.declaration_et = null;
  }
}
