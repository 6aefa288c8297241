/*
 * Inflates a screen from a ViewModel's layout and switches it among four states (content, loading,
 * error and empty), showing one at a time. parseView looks up each state view by the model's ids
 * and starts in loading. onAPIEvent then picks the state from the returned data and passes it to
 * the onEmpty, onError and onLoaded hooks, which subclasses override. The retry button on the
 * error view shows loading again and asks the model to retry.
 */
package com.talnolin.model.loader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnolin.activities.BaseActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.ViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ViewUtils;

public class ViewLoader implements View.OnClickListener {

    protected ViewModel mViewModel;

    protected BaseActivity mActivity;

    protected View mContentView;

    protected View mLoadingView;

    protected View mErrorView;

    protected TextView mEmptyView;

    public View parseView(ViewModel model, LayoutInflater inflater, BaseActivity activity, boolean scale) {
        mActivity = activity;
        mViewModel = model;
        // Inflated without a parent, so the layout's root layout params are not applied.
        View view = inflater.inflate(mViewModel.getLayoutId(), null);
        mContentView = view.findViewById(mViewModel.getContentId());
        mLoadingView = view.findViewById(mViewModel.getLoadingId());
        mErrorView = view.findViewById(mViewModel.getErrorId());
        mEmptyView = (TextView) view.findViewById(mViewModel.getEmptyId());
        // The error view must exist in the layout, since the retry button is looked up inside it;
        // the retry view itself may be missing.
        View retry = mErrorView.findViewById(mViewModel.getRetryId());
        if(retry != null) {
            retry.setOnClickListener(this);
        }
        showLoadingView();
        if(scale) {
            ViewUtils.relayoutViewHierarchy(view, ViewUtils.SCALE);
        }
        return view;
    }

    public View parseView(ViewModel model, LayoutInflater inflater, BaseActivity activity) {
        return parseView(model, inflater, activity, true);
    }

    public void onDestroy() {

    }

    public void showLoadingView() {
        toggle(mContentView, View.GONE);
        toggle(mLoadingView, View.VISIBLE);
        toggle(mErrorView, View.GONE);
        toggle(mEmptyView, View.GONE);
    }

    public void showErrorView() {
        toggle(mContentView, View.GONE);
        toggle(mLoadingView, View.GONE);
        toggle(mErrorView, View.VISIBLE);
        toggle(mEmptyView, View.GONE);
    }

    public void showContentView() {
        toggle(mContentView, View.VISIBLE);
        toggle(mLoadingView, View.GONE);
        toggle(mErrorView, View.GONE);
        toggle(mEmptyView, View.GONE);
    }

    public void showEmptyView() {
        toggle(mContentView, View.GONE);
        toggle(mLoadingView, View.GONE);
        toggle(mErrorView, View.GONE);
        toggle(mEmptyView, View.VISIBLE);
    }

    /**
     * Any state view missing from the layout is skipped, so layouts need not define all four.
     */
    private void toggle(View view, int state) {
        if(view != null) {
            view.setVisibility(state);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == mViewModel.getRetryId()) {
            showLoadingView();
            mViewModel.onRetry();
        }
    }

    /**
     * Null data counts as empty; a non-zero code goes to onError; code 0 with a null payload is
     * also empty; only code 0 with a payload shows the content and passes it to onLoaded.
     */
    public void onAPIEvent(APIEvent event) {
        APIData data = event.getData();
        if(data == null) {
            Lg.e("---data----"+(data!=null?false:true));
            onEmpty();
        } else {
            int err = data.getCode();
            if(err != 0) {
                onError(err, data);
            } else {
                Object o = data.getData();
                Lg.e("---object----"+(o!=null?false:true));
                if(o == null) {
                    onEmpty();
                } else {
                    showContentView();
                    onLoaded(o);
                }
            }
        }
    }

    /**
     * A model returning true from onEmptyData or onErrorData handles the case itself, and the
     * state views are left as they are.
     */
    protected void onEmpty() {
        if(!mViewModel.onEmptyData()) showEmptyView();
    }

    protected void onError(int err, APIData data) {
        if(!mViewModel.onErrorData(data)) showErrorView();
    }

    protected void onLoaded(Object o) {
        mViewModel.onNewData(o);
    }
}
