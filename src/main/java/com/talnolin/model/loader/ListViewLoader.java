/*
 * Drives a paged ListView on top of the refresh and state-view handling it inherits. parseView
 * lets the parent inflate the layout, then finds the list by the model's id, attaches the model's
 * footer and adapter, and listens for scrolling. Scrolling to the end asks the model for the next
 * page, guarded by mNexting. Every API outcome (empty, error or loaded) ends in onNexted, which
 * clears that guard and hides the footer once the model reports no more pages. mLoaded stops later
 * empty or error pages from replacing a list that has already shown data.
 */
package com.talnolin.model.loader;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.model.loader.impl.ListViewModel;
import com.talnolin.model.loader.impl.ViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;

public class ListViewLoader extends RefreshViewLoader implements AbsListView.OnScrollListener {

    public static interface ToTopViewIsVisiable{
        public void isVisiable(boolean visiable);
    }

    private ListView mListView;

    private View mFooterView;

    private ListViewModel mListModel;

    /**
     * True from the moment a next-page request is sent until onNexted runs, so the many scroll
     * callbacks at the list end send only one request.
     */
    private boolean mNexting;

    /**
     * Set by the first successful load and never cleared here; once true, empty or error results
     * no longer swap the list for the empty or error view.
     */
    private boolean mLoaded;

    public ToTopViewIsVisiable topViewIsVisiable;

    BaseActivity activity;

    @Override
    public View parseView(ViewModel model, LayoutInflater inflater, BaseActivity activity) {
        return parseView(model, inflater, activity, true);
    }
    @Override
    public View parseView(ViewModel model, LayoutInflater inflater, BaseActivity activity, boolean scale) {
        View view = super.parseView(model, inflater, activity, scale);

        this.activity = activity;

        mListModel = (ListViewModel) model;
        mListView = (ListView) view.findViewById(mListModel.getListViewId());

        initListView();
        return view;
    }

    /**
     * The footer is added before setAdapter, which older ListView versions require; it is scaled
     * here because it comes from the model, not from the inflated layout.
     */
    private void initListView()
    {
        mFooterView = mListModel.getFooterView();
        if(mFooterView != null) {
            ViewUtils.relayoutViewHierarchy(mFooterView, ViewUtils.SCALE);
            mListView.addFooterView(mFooterView);
        }
        mListView.setFooterDividersEnabled(false);
        mListView.setOnScrollListener(this);
        mListView.setAdapter(mListModel.getAdapter());
    }

    public void setListViewDivider(int height,int colorResId){
        // A colorResId of 0 keeps the current divider drawable and changes only its height.
        if (colorResId != 0) {
            mListView.setDivider(new ColorDrawable(mListView.getResources().getColor(colorResId)));
        }
        mListView.setDividerHeight(height);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        synchronized (this) {
            // load the next page once the end of the adapter is visible
            if(firstVisibleItem + visibleItemCount >= mListModel.getAdapter().getCount() && !mNexting && mListModel.hasMore()) {
                mNexting = true;
                mListModel.onLoadNext();
            }
            if(topViewIsVisiable!=null){
                // Shows the to-top view once first plus visible reaches 5: rows 0 to 4 on screen
                // gives 5 and true, rows 0 to 3 gives 4 and false.
                if(firstVisibleItem + visibleItemCount>=5){
                    topViewIsVisiable.isVisiable(true);
                }else{
                    topViewIsVisiable.isVisiable(false);
                }
            }
        }
    }

    public void setToTopViewIsVisiable(ToTopViewIsVisiable visiable){
        topViewIsVisiable = visiable;
    }

    private synchronized void onNexted() {
        mNexting = false;
        if(!mListModel.hasMore() && mFooterView != null) {
            mFooterView.setVisibility(View.INVISIBLE);
        }
    }

    public ListView getListView() {
        return mListView;
    }

    @Override
    protected void onEmpty() {
        // A model returning true from onEmptyData handles the empty case itself.
        if(!mViewModel.onEmptyData() && !mLoaded) {
            showEmptyView();
        }
        onNexted();
    }

    @Override
    protected void onError(int err, APIData data) {
        // code 1: user is not logged in
        if(err == 1){
            Lg.e("-------ListViewLoader请求跳转登陆----------");
            T.show(R.string.error_unlogin);
            Global.requiredLogin(mActivity);
        }else{
            if(!mViewModel.onErrorData(data) && !mLoaded) {
                showErrorView();
            }
        }
        onNexted();
    }

    @Override
    protected void onLoaded(Object o) {
        super.onLoaded(o);
        if(!mLoaded) {
            mLoaded = true;
        }
        onNexted();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

}
