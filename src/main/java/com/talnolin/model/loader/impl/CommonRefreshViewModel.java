/*
 * Default ids for a pull-to-refresh screen's refresh, loading, error, empty and retry views,
 * leaving the layout, content id and refresh callbacks to subclasses.
 */
package com.talnolin.model.loader.impl;

import com.melviren.R;
import com.talnolin.base.dao.APIData;

public abstract class CommonRefreshViewModel<T> implements RefreshViewModel<T> {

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
     * False makes the loader fall back to its error or empty view.
     */
    @Override
    public boolean onErrorData(APIData<T> data) {
        return false;
    }

    @Override
    public boolean onEmptyData() {
        return false;
    }
}
