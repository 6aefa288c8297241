package com.talnolin.views.pickerview.lib;

/**
 * Values are item indexes, not item text; WheelDate adds 9 to get the hour.
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param oldValue
	 *            the old value of current item
	 * @param newValue
	 *            the new value of current item
	 */
	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
