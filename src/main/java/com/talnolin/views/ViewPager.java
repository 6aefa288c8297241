package com.talnolin.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pager for the store order and search screens. Its OnPageChangeListener and
 * SimpleOnPageChangeListener are the support pager's, reached through this class.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
