/*
 * Binds the view fields of PetFilingActivity to their layout views by resource id, and later
 * releases them. ButterKnife.bind(activity) reaches this binder: bind looks up each of the 23
 * views in the source and stores it, cast to the field's declared type, on the target. unbind
 * nulls the same 23 fields, so the two methods must list the same fields. Both methods write
 * package-private fields of the activity directly, so this class must stay in the activity's
 * package.
 */
package com.talnolin.activities.mypet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

// Generated code from Butter Knife. Do not modify!
public class PetFilingActivity$$ViewBinder<T extends com.talnolin.activities.mypet.PetFilingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id with findRequiredView, then casts it to the
   * field's type. The quoted "field '...'" text is the description Butter Knife puts in its error
   * when a required view is absent or has the wrong type, so a missing id fails at bind time
   * rather than later as a null field. The order of the pairs does not matter, because each lookup
   * is independent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profilephoto_ico, "field 'profilephotoBtn'");
    target.profilephotoBtn = finder.castView(view, R.id.profilephoto_ico, "field 'profilephotoBtn'");
    view = finder.findRequiredView(source, R.id.varieties_text, "field 'varieties_text'");
    target.varieties_text = finder.castView(view, R.id.varieties_text, "field 'varieties_text'");
    view = finder.findRequiredView(source, R.id.vaccinate_time_text, "field 'vaccinate_time_text'");
    target.vaccinate_time_text = finder.castView(view, R.id.vaccinate_time_text, "field 'vaccinate_time_text'");
    view = finder.findRequiredView(source, R.id.birthday_text, "field 'birthday_text'");
    target.birthday_text = finder.castView(view, R.id.birthday_text, "field 'birthday_text'");
    view = finder.findRequiredView(source, R.id.weight_text, "field 'weight_text'");
    target.weight_text = finder.castView(view, R.id.weight_text, "field 'weight_text'");
    view = finder.findRequiredView(source, R.id.confirm_text, "field 'confirm_text'");
    target.confirm_text = finder.castView(view, R.id.confirm_text, "field 'confirm_text'");
    // Field names do not always follow the id: del_pet_iv is stored in mDelBtn, health_text in
    // mHealthView, nickname_et in pet_nickname_edit, and weight_edit in mWeightEditText.
    view = finder.findRequiredView(source, R.id.del_pet_iv, "field 'mDelBtn'");
    target.mDelBtn = finder.castView(view, R.id.del_pet_iv, "field 'mDelBtn'");
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'pet_nickname_edit'");
    target.pet_nickname_edit = finder.castView(view, R.id.nickname_et, "field 'pet_nickname_edit'");
    view = finder.findRequiredView(source, R.id.dog_radio_btn, "field 'dog_radio_btn'");
    target.dog_radio_btn = finder.castView(view, R.id.dog_radio_btn, "field 'dog_radio_btn'");
    view = finder.findRequiredView(source, R.id.cat_radio_btn, "field 'cat_radio_btn'");
    target.cat_radio_btn = finder.castView(view, R.id.cat_radio_btn, "field 'cat_radio_btn'");
    view = finder.findRequiredView(source, R.id.brother_radio_btn, "field 'brother_radio_btn'");
    target.brother_radio_btn = finder.castView(view, R.id.brother_radio_btn, "field 'brother_radio_btn'");
    view = finder.findRequiredView(source, R.id.sister_radio_btn, "field 'sister_radio_btn'");
    target.sister_radio_btn = finder.castView(view, R.id.sister_radio_btn, "field 'sister_radio_btn'");
    view = finder.findRequiredView(source, R.id.vaccine_yes_radio_btn, "field 'vaccine_yes_radio_btn'");
    target.vaccine_yes_radio_btn = finder.castView(view, R.id.vaccine_yes_radio_btn, "field 'vaccine_yes_radio_btn'");
    view = finder.findRequiredView(source, R.id.vaccine_no_radio_btn, "field 'vaccine_no_radio_btn'");
    target.vaccine_no_radio_btn = finder.castView(view, R.id.vaccine_no_radio_btn, "field 'vaccine_no_radio_btn'");
    view = finder.findRequiredView(source, R.id.sterilization_yes_radio_btn, "field 'sterilization_yes_radio_btn'");
    target.sterilization_yes_radio_btn = finder.castView(view, R.id.sterilization_yes_radio_btn, "field 'sterilization_yes_radio_btn'");
    view = finder.findRequiredView(source, R.id.sterilization_no_radio_btn, "field 'sterilization_no_radio_btn'");
    target.sterilization_no_radio_btn = finder.castView(view, R.id.sterilization_no_radio_btn, "field 'sterilization_no_radio_btn'");
    view = finder.findRequiredView(source, R.id.insect_yes_radio_btn, "field 'insect_yes_radio_btn'");
    target.insect_yes_radio_btn = finder.castView(view, R.id.insect_yes_radio_btn, "field 'insect_yes_radio_btn'");
    view = finder.findRequiredView(source, R.id.insect_no_radio_btn, "field 'insect_no_radio_btn'");
    target.insect_no_radio_btn = finder.castView(view, R.id.insect_no_radio_btn, "field 'insect_no_radio_btn'");
    view = finder.findRequiredView(source, R.id.medical_history_yes_radio_btn, "field 'medical_history_yes_radio_btn'");
    target.medical_history_yes_radio_btn = finder.castView(view, R.id.medical_history_yes_radio_btn, "field 'medical_history_yes_radio_btn'");
    view = finder.findRequiredView(source, R.id.medical_history_no_radio_btn, "field 'medical_history_no_radio_btn'");
    target.medical_history_no_radio_btn = finder.castView(view, R.id.medical_history_no_radio_btn, "field 'medical_history_no_radio_btn'");
    view = finder.findRequiredView(source, R.id.health_text, "field 'mHealthView'");
    target.mHealthView = finder.castView(view, R.id.health_text, "field 'mHealthView'");
    view = finder.findRequiredView(source, R.id.pet_food_brand_tv, "field 'pet_food_brand_tv'");
    target.pet_food_brand_tv = finder.castView(view, R.id.pet_food_brand_tv, "field 'pet_food_brand_tv'");
    view = finder.findRequiredView(source, R.id.weight_edit, "field 'mWeightEditText'");
    target.mWeightEditText = finder.castView(view, R.id.weight_edit, "field 'mWeightEditText'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity holds no view references
   * after unbinding. A field added to bind must also be added here.
   */
  @Override public void unbind(T target) {
    target.profilephotoBtn = null;
    target.varieties_text = null;
    target.vaccinate_time_text = null;
    target.birthday_text = null;
    target.weight_text = null;
    target.confirm_text = null;
    target.mDelBtn = null;
    target.pet_nickname_edit = null;
    target.dog_radio_btn = null;
    target.cat_radio_btn = null;
    target.brother_radio_btn = null;
    target.sister_radio_btn = null;
    target.vaccine_yes_radio_btn = null;
    target.vaccine_no_radio_btn = null;
    target.sterilization_yes_radio_btn = null;
    target.sterilization_no_radio_btn = null;
    target.insect_yes_radio_btn = null;
    target.insect_no_radio_btn = null;
    target.medical_history_yes_radio_btn = null;
    target.medical_history_no_radio_btn = null;
    target.mHealthView = null;
    target.pet_food_brand_tv = null;
    target.mWeightEditText = null;
  }
}
