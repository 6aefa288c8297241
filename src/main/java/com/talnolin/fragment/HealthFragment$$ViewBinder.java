/*
 * Binds the to_top_iv view of HealthFragment's layout on bind, casting it to the field's type, and
 * sets the field back to null on unbind.
 */
package com.talnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class HealthFragment$$ViewBinder<T extends HealthFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
        target.to_top_iv = finder.castView(view, R.id.to_top_iv, "field 'to_top_iv'");
    }

    @Override
    public void unbind(T target) {
        target.to_top_iv = null;
    }
}
