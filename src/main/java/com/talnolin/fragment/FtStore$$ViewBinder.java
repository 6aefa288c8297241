/*
 * Connects the store fragment's layout views to its fields on bind and clears those fields on
 * unbind. bind looks up each view by resource id as a required view and casts it to the field's
 * type. unbind sets all six fields back to null, so the fragment holds no views after its layout
 * is gone.
 */
package com.talnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class FtStore$$ViewBinder<T extends FtStore> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_refresh, "field 'lvRefresh'");
        target.lvRefresh = finder.castView(view, R.id.lv_refresh, "field 'lvRefresh'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
        // No cast is needed here because FtStore declares to_top_iv as a plain View.
        target.to_top_iv = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.no_product_tv, "field 'no_product_tv'");
        target.no_product_tv = finder.castView(view, R.id.no_product_tv, "field 'no_product_tv'");
    }

    @Override
    public void unbind(T target) {
        target.lvRefresh = null;
        target.gridview = null;
        target.bgaRefreshLayout = null;
        target.to_top_iv = null;
        target.scrollView = null;
        target.no_product_tv = null;
    }
}
