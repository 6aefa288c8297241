/*
 * SwipeRefreshLayout that judges whether its content can scroll up from an attached ScrollView,
 * given through setScrollView, rather than from its own child.
 */
package com.talnolin.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class IndexRefreshLayout extends
		SwipeRefreshLayout {

	private ScrollView scrollView;

	public ScrollView getScrollView() {
		return scrollView;
	}

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public IndexRefreshLayout(Context context) {
		super(context);
	}

	public IndexRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The refresh gesture starts only once that ScrollView is at its top; with none attached this
	 * returns false, so it may always start.
	 */
	@Override
	public boolean canChildScrollUp() {
		if (scrollView != null)

			return scrollView.canScrollVertically(-1);
		return false;

	}

}
