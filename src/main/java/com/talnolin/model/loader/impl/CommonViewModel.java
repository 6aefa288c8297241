/*
 * Default ids for the loading, error, empty and retry views of a plain screen; subclasses give the
 * layout, content id and data callbacks.
 */
package com.talnolin.model.loader.impl;

import com.melviren.R;
import com.talnolin.base.dao.APIData;

public abstract class CommonViewModel<T> implements ViewModel<T> {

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
     * False means the loader shows its own empty or error view.
     */
    @Override
    public boolean onEmptyData() {
        return false;
    }

    @Override
    public boolean onErrorData(APIData data) {
        return false;
    }
}
