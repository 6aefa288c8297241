package com.talnolin.views.pickerview.lib;

/**
 * Callbacks around a wheel's scrolling; both receive the wheel that scrolled.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	public void onScrollingStarted(WheelView wheel);

	/**
	 * Callback method to be invoked when scrolling ended.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	public void onScrollingFinished(WheelView wheel);
}
