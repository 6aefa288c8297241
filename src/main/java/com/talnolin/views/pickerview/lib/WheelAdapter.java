package com.talnolin.views.pickerview.lib;

/**
 * Supplies wheel items as strings by index, 0 to getItemsCount() - 1.
 */
public interface WheelAdapter {
	/**
	 * 
	 * @return the items count
	 */
	public int getItemsCount();

	/**
	 * Get a Item for the given index
	 * 
	 * @param index
	 *            the item index
	 * @return the Item string
	 */
	public String getItem(int index);

	/**
	 * Get maximum length of the Item
	 * 
	 * @return the maximum length of Item String
	 */
	public int getMaximumLength();
}
