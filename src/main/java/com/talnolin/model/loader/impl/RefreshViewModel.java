/*
 * Adds the refresh view id, plus the reload and clearing calls a pull-to-refresh loader makes.
 */
package com.talnolin.model.loader.impl;

public interface RefreshViewModel<T> extends ViewModel<T> {

    public int getRefreshId();

    public void onRefresh();

    public void onClear();

}
