/*
 * Supplies the shared ids for a list screen's list, refresh, loading, error, empty and retry
 * views, with no footer and no custom empty or error handling. Subclasses still provide the
 * layout, content id, adapter, paging and data callbacks.
 */
package com.talnolin.model.loader.impl;

import android.view.View;

import com.melviren.R;
import com.talnolin.base.dao.APIData;

public abstract class CommonListViewModel<T> implements ListViewModel<T> {

    @Override
    public int getListViewId() {
        return R.id.common_listview;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public int getRefreshId() {
        return R.id.common_refreshlayout;
    }

    @Override
    public int getLoadingId() {
        return R.id.common_loading;
    }

    @Override
    public int getErrorId() {
        return R.id.common_error;
    }

    @Override
    public int getEmptyId() {
        return R.id.common_empty;
    }

    @Override
    public int getRetryId() {
        return R.id.common_retry;
    }

    /**
     * Returning false lets the loader show its standard empty or error view.
     */
    @Override
    public boolean onEmptyData() {
        return false;
    }

    @Override
    public boolean onErrorData(APIData<T> data) {
        return false;
    }
}
