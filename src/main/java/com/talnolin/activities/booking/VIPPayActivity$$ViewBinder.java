/*
 * Binds the eight views VIPPayActivity uses to its fields by resource id, casting each to the
 * field's declared type; unbind sets all eight back to null. Two fields take views whose ids
 * differ from their names: member_card_directions_tv comes from member_card_introduced_tv, and
 * radioGroup comes from payTypeRadioGroup. Renaming either id in the layout therefore has to be
 * matched here. A missing id makes findRequiredView report an error naming the quoted field, and
 * the fields hold views only between bind and unbind.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class VIPPayActivity$$ViewBinder<T extends com.talnolin.activities.booking.VIPPayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'balance_tv'");
    target.balance_tv = (TextView) finder.castView(view, R.id.balance_tv, "field 'balance_tv'");
    view = finder.findRequiredView(source, R.id.balance_layout, "field 'balance_layout'");
    target.balance_layout = (LinearLayout) finder.castView(view, R.id.balance_layout, "field 'balance_layout'");
    view = finder.findRequiredView(source, R.id.member_card_introduced_tv, "field 'member_card_directions_tv'");
    target.member_card_directions_tv = (TextView) finder.castView(view, R.id.member_card_introduced_tv, "field 'member_card_directions_tv'");
    view = finder.findRequiredView(source, R.id.instructions_tv, "field 'instructions_tv'");
    target.instructions_tv = (TextView) finder.castView(view, R.id.instructions_tv, "field 'instructions_tv'");
    // The radio buttons are bound separately from their group because the activity reads two
    // things: the WeChat button's checked state for the request, and the group's checked id to
    // choose the payment path.
    view = finder.findRequiredView(source, R.id.alipay_pay_rbtn, "field 'alipay_pay_rbtn'");
    target.alipay_pay_rbtn = (RadioButton) finder.castView(view, R.id.alipay_pay_rbtn, "field 'alipay_pay_rbtn'");
    view = finder.findRequiredView(source, R.id.wx_pay_rbtn, "field 'wx_pay_rbtn'");
    target.wx_pay_rbtn = (RadioButton) finder.castView(view, R.id.wx_pay_rbtn, "field 'wx_pay_rbtn'");
    view = finder.findRequiredView(source, R.id.payTypeRadioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.payTypeRadioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'pay_btn'");
    target.pay_btn = (Button) finder.castView(view, R.id.pay_btn, "field 'pay_btn'");
  }

  @Override public void unbind(T target) {
    target.balance_tv = null;
    target.balance_layout = null;
    target.member_card_directions_tv = null;
    target.instructions_tv = null;
    target.alipay_pay_rbtn = null;
    target.wx_pay_rbtn = null;
    target.radioGroup = null;
    target.pay_btn = null;
  }
}
