/*
 * Connects ConcactActivity to its views for ButterKnife. bind finds the feedback content and
 * contact inputs and routes the submit button to commit through a debounced listener. unbind nulls
 * both field references so the activity stops holding its views.
 */
package com.talnolin.activities.mypet;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melviren.R;

public class ConcactActivity$$ViewBinder<T extends ConcactActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_content, "field 'content'");
    target.content = finder.castView(view, R.id.contact_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.contact_mobile, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact_mobile, "field 'contact'");
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'commit'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so one double tap does not submit the
    // feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
          target.commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.contact = null;
  }
}
