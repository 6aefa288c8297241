/*
 * Wires OrderCommentActivity's view fields and click handlers to an inflated layout. bind looks up
 * each required view by id, casts it into the matching field on target, and attaches debounced
 * click listeners that call addImg for the empty-picture image and send for the send button.
 * unbind sets the six view fields back to null; the listeners stay attached to the views
 * themselves.
 */
package com.talnolin.activities.mypet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melviren.R;

public class OrderCommentActivity$$ViewBinder<T extends com.talnolin.activities.mypet.OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, when the id is missing from source,
    // so every listed id must exist in the layout that has been set before binding.
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view = finder.findRequiredView(source, R.id.comment_date_text, "field 'commentDateText'");
    target.commentDateText = finder.castView(view, R.id.comment_date_text, "field 'commentDateText'");
    view = finder.findRequiredView(source, R.id.datail_price_text, "field 'datailPriceText'");
    target.datailPriceText = finder.castView(view, R.id.datail_price_text, "field 'datailPriceText'");
    // One view serves both the emptyImg field and the addImg click, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.pic_empty_img, "field 'emptyImg' and method 'addImg'");
    target.emptyImg = finder.castView(view, R.id.pic_empty_img, "field 'emptyImg'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the album or
    // submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addImg();
      }
    });
    view = finder.findRequiredView(source, R.id.pic_layout, "field 'picLayout'");
    target.picLayout = finder.castView(view, R.id.pic_layout, "field 'picLayout'");
    // send_btn has no field and is looked up only so the send listener can be attached.
    view = finder.findRequiredView(source, R.id.send_btn, "method 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.send();
      }
    });
  }

  @Override public void unbind(T target) {
    target.commentText = null;
    target.commentTitleText = null;
    target.commentDateText = null;
    target.datailPriceText = null;
    target.emptyImg = null;
    target.picLayout = null;
  }
}
