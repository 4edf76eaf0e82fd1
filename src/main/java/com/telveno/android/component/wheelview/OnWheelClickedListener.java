package com.telveno.android.component.wheelview;

/**
 * Wheel item click listener interface.
 * <p>
 * The onItemClicked() is invoked when wheel item is clicked.
 */
public interface OnWheelClickedListener {

	/**
	 * Callback method to be invoked when item clicked
	 * 
	 * @param wheel
	 *            the wheel view
	 * @param itemIndex
	 *            the item index
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
