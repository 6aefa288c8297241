/*
 * Describes a screen to a loader: its layout and state view ids, plus callbacks for retry, new
 * data and empty or error results, where returning true means the model has handled the case.
 */
package com.talnolin.model.loader.impl;

import com.talnolin.base.dao.APIData;

public interface ViewModel<T> {

    public int getLayoutId();

    public int getContentId();

    public int getLoadingId();

    public int getErrorId();

    public int getEmptyId();

    public int getRetryId();

    public boolean onEmptyData();

    public boolean onErrorData(APIData<T> data);

    public void onRetry();

    public void onNewData(T data);

}
