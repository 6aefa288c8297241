/*
 * Adds pull-to-refresh to the base loader: after the parent inflates the layout, it finds the
 * SwipeRefreshLayout by the model's id and listens for pulls. A pull sets mRefreshing, shows the
 * spinner and asks the model to reload. The next API event stops the spinner and calls the model's
 * onClear before the base class dispatches that event, so the model is cleared before the
 * refreshed data reaches it.
 */
package com.talnolin.model.loader;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.melviren.R;
import com.talnolin.activities.BaseActivity;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.RefreshViewModel;
import com.talnolin.model.loader.impl.ViewModel;

public class RefreshViewLoader extends ViewLoader implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mRefreshLayout;

    private boolean mRefreshing;

    protected RefreshViewModel mRefreshViewModel;

    @Override
    public View parseView(ViewModel model, LayoutInflater inflater, BaseActivity activity) {
        return parseView(model, inflater, activity, true);
    }

    @Override
    public View parseView(ViewModel model, LayoutInflater inflater, BaseActivity activity, boolean scale) {
        View view = super.parseView(model, inflater, activity, scale);
        mRefreshViewModel = (RefreshViewModel) model;
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(mRefreshViewModel.getRefreshId());

        initRefreshLayout();

        return view;
    }

    private void initRefreshLayout() {
        // A layout without a refresh view is allowed; the listener is then never set, so onRefresh
        // is never reached with a null layout.
        if(mRefreshLayout != null) {
            mRefreshLayout.setColorSchemeColors(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE);
            mRefreshLayout.setProgressBackgroundColor(R.color.deep_green_color_399335);
            mRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
        mRefreshing = true;
        mRefreshLayout.setRefreshing(mRefreshing);
        mRefreshViewModel.onRefresh();
    }

    @Override
    public void onAPIEvent(APIEvent event) {
        // Only the first event after a pull clears the model, because mRefreshing is reset here.
        if(mRefreshing) {
            mRefreshing = false;
            mRefreshLayout.setRefreshing(mRefreshing);
            mRefreshViewModel.onClear();
        }
        super.onAPIEvent(event);
    }

}
