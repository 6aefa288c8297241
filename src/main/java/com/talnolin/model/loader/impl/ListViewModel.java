/*
 * ListViewLoader reads the list id, footer and adapter from this, and calls hasMore and onLoadNext
 * while scrolling.
 */
package com.talnolin.model.loader.impl;

import android.view.View;
import android.widget.BaseAdapter;

public interface ListViewModel<T> extends RefreshViewModel<T> {

    public int getListViewId();

    public View getFooterView();

    public boolean hasMore();

    public void onLoadNext();

    public BaseAdapter getAdapter();
}
