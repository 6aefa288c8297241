/*
 * Binds the order detail screen's views to the matching fields of an OrderDetailActivity and wires
 * its two action buttons. bind looks up each of the fifteen views by resource id, casts it to the
 * field's type and stores it straight into the target's field, so those fields must not be
 * private. The cancel and comment buttons also get click listeners that call the target's cancel()
 * and onComment(). unbind sets the same fifteen fields back to null.
 */
package com.talnolin.activities.mypet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melviren.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the inflated layout, so every listed view
   * must exist in the layout before the activity can use any field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the failure message; it names the field that could not be
    // bound.
    view = finder.findRequiredView(source, R.id.order_status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.order_status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.order_date, "field 'mOrderDate'");
    target.mOrderDate = finder.castView(view, R.id.order_date, "field 'mOrderDate'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'mOrderAmount'");
    target.mOrderAmount = finder.castView(view, R.id.order_price, "field 'mOrderAmount'");
    view = finder.findRequiredView(source, R.id.order_shop_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.order_shop_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.order_checkout_time, "field 'mCheckoutDate'");
    target.mCheckoutDate = finder.castView(view, R.id.order_checkout_time, "field 'mCheckoutDate'");
    view = finder.findRequiredView(source, R.id.order_categoryname, "field 'mCategoryName'");
    target.mCategoryName = finder.castView(view, R.id.order_categoryname, "field 'mCategoryName'");
    view = finder.findRequiredView(source, R.id.order_username, "field 'mName'");
    target.mName = finder.castView(view, R.id.order_username, "field 'mName'");
    view = finder.findRequiredView(source, R.id.order_mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.order_mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.order_remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.order_remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.order_tel, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.order_tel, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.yuyuetext, "field 'yuyueText'");
    target.yuyueText = finder.castView(view, R.id.yuyuetext, "field 'yuyueText'");
    view = finder.findRequiredView(source, R.id.order_paytype, "field 'mPaytypeView'");
    target.mPaytypeView = finder.castView(view, R.id.order_paytype, "field 'mPaytypeView'");
    // The description names both the field and the click method, since this one view feeds
    // cancelButton and the listener below.
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'cancelButton' and method 'cancel'");
    target.cancelButton = finder.castView(view, R.id.cancel_order, "field 'cancelButton'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not send two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_order, "field 'commentButton' and method 'onComment'");
    target.commentButton = finder.castView(view, R.id.comment_order, "field 'commentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onComment();
      }
    });
    view = finder.findRequiredView(source, R.id.order_pet, "field 'mOrderPetView'");
    target.mOrderPetView = finder.castView(view, R.id.order_pet, "field 'mOrderPetView'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mStatus = null;
    target.mOrderDate = null;
    target.mOrderAmount = null;
    target.mShopName = null;
    target.mCheckoutDate = null;
    target.mCategoryName = null;
    target.mName = null;
    target.mMobile = null;
    target.mRemark = null;
    target.mTel = null;
    target.yuyueText = null;
    target.mPaytypeView = null;
    target.cancelButton = null;
    target.commentButton = null;
    target.mOrderPetView = null;
  }
}
