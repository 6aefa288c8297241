/*
 * Adds a grid view id, footer, adapter and next-page paging to the refresh model contract.
 */
package com.talnolin.model.loader.impl;

import android.view.View;
import android.widget.BaseAdapter;

public interface GridViewModel<T> extends RefreshViewModel<T> {

    public int getGridViewId();

    public View getFooterView();

    public boolean hasMore();

    public void onLoadNext();

    public BaseAdapter getAdapter();

}
