/*
 * Binds and releases the seven views of a JiFenStoreActivity. bind looks up each required view id
 * in the source through the finder, casts it to the type of the matching target field and stores
 * it there. unbind sets the same fields back to null.
 */
package com.talnolin.activities.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melviren.R;

public class JiFenStoreActivity$$ViewBinder<T extends JiFenStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field in the error reported when the layout lacks the id; each
        // of the seven lookups follows the same find-then-cast pattern.
        view = finder.findRequiredView(source, R.id.head_iv, "field 'head_iv'");
        target.head_iv = finder.castView(view, R.id.head_iv, "field 'head_iv'");
        view = finder.findRequiredView(source, R.id.my_jifen_tv, "field 'my_jifen_tv'");
        target.my_jifen_tv = finder.castView(view, R.id.my_jifen_tv, "field 'my_jifen_tv'");
        view = finder.findRequiredView(source, R.id.defalt_address_tv, "field 'defalt_address_tv'");
        target.defalt_address_tv = finder.castView(view, R.id.defalt_address_tv, "field 'defalt_address_tv'");
        view = finder.findRequiredView(source, R.id.gv_jifen_store, "field 'gv_jifen_store'");
        target.gv_jifen_store = finder.castView(view, R.id.gv_jifen_store, "field 'gv_jifen_store'");
        view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
        view = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
        target.to_top_iv = finder.castView(view, R.id.to_top_iv, "field 'to_top_iv'");
        view = finder.findRequiredView(source, R.id.jifen_rule_layout, "field 'jifen_rule_layout'");
        target.jifen_rule_layout = finder.castView(view, R.id.jifen_rule_layout, "field 'jifen_rule_layout'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields bind fills, so the field list here must stay in step
        // with bind.
        target.head_iv = null;
        target.my_jifen_tv = null;
        target.defalt_address_tv = null;
        target.gv_jifen_store = null;
        target.bgaRefreshLayout = null;
        target.to_top_iv = null;
        target.jifen_rule_layout = null;
    }
}
