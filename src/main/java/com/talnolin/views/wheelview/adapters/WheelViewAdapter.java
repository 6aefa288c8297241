package com.talnolin.views.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered
     * @param observer the object to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Get a View that displays the data at the specified position in the data set.
     * @param index the position of the item whose data we want within the adapter's data set
     * @param cachedView the old view to reuse, if possible
     * @param parent the parent that this view will eventually be attached to
     * @return a View corresponding to the data at the specified position
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Get the count of items for given view
     * @return the count of views
     */
    int getItemsCount();

    /**
     * Get a View that displays an empty wheel view to represent one of the items outside data set
     * @param cachedView the old view to reuse, if possible
     * @param parent the parent that this view will eventually be attached to
     * @return an empty View that can be shown outside the data set
     */
    View getEmptyItem(View cachedView, ViewGroup parent);
}
