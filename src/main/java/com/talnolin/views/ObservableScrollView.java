package com.talnolin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports the direction of each scroll step, which the screens use to show or
 * hide their back-to-top button.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * The content moves up: the user scrolls further down the page.
     */
    public static final int SCROLL_DOWN = 1;
    /**
     * The content moves down: the user scrolls back towards the top.
     */
    public static final int SCROLL_UP = 16;

    /**
     * Receives SCROLL_DOWN or SCROLL_UP.
     */
    public interface ScrollListener {
        void scrollOritention(int oritention);
    }

    private ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null || t == oldt) {
            return;
        }
        scrollListener.scrollOritention(t > oldt ? SCROLL_DOWN : SCROLL_UP);
    }
}
