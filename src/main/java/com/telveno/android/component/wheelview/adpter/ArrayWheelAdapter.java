/*
 * Supplies wheel items from an array. AbstractWheelTextAdapter asks getItemsCount for the range
 * and getItemText for each index, and this class answers both from the array passed in.
 */
package com.telveno.android.component.wheelview.adpter;

import android.content.Context;

/**
 * Wheel adapter over an array; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			// CharSequence items are returned as they are, which keeps styled text spans that
			// toString would drop.
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
