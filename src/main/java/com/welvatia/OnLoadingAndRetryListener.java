package com.welvatia;

import android.view.View;

/**
 * Wires up the views of a LoadingAndRetryManager when it is made: setRetryEvent receives the
 * retry view, which holds the id_btn_retry button.
 */
public abstract class OnLoadingAndRetryListener {

    public abstract void setRetryEvent(View retryView);
}
