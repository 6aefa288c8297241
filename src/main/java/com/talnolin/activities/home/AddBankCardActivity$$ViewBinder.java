/*
 * Wires the four form views of AddBankCardActivity from their layout ids into the activity's
 * fields, and clears them again. bind looks up each id inside source through the ButterKnife
 * finder and then casts the view to the field's declared type. Every lookup is required, so a
 * layout missing any of these ids makes binding fail. unbind sets the same four fields back to
 * null.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the finder's error when the id is absent.
    view = finder.findRequiredView(source, R.id.choose_bank_name_tv, "field 'choose_bank_name_tv'");
    target.choose_bank_name_tv = finder.castView(view, R.id.choose_bank_name_tv, "field 'choose_bank_name_tv'");
    view = finder.findRequiredView(source, R.id.Account_holder_name_tv, "field 'Account_holder_name_tv'");
    target.Account_holder_name_tv = finder.castView(view, R.id.Account_holder_name_tv, "field 'Account_holder_name_tv'");
    view = finder.findRequiredView(source, R.id.card_no_tv, "field 'card_no_tv'");
    target.card_no_tv = finder.castView(view, R.id.card_no_tv, "field 'card_no_tv'");
    view = finder.findRequiredView(source, R.id.scan_card_iv, "field 'scan_card_iv'");
    target.scan_card_iv = finder.castView(view, R.id.scan_card_iv, "field 'scan_card_iv'");
  }

  @Override public void unbind(T target) {
    target.choose_bank_name_tv = null;
    target.Account_holder_name_tv = null;
    target.card_no_tv = null;
    target.scan_card_iv = null;
  }
}
