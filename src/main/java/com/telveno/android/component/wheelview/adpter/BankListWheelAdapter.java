/*
 * Shows a list of BankListData records as wheel items, using each record's bank name as the item
 * text; the item count is the list size, so the wheel and the text lookup share one index range.
 */
package com.telveno.android.component.wheelview.adpter;

import android.content.Context;

import com.telveno.android.data.operation.BankListData;

import java.util.List;

public class BankListWheelAdapter<T> extends AbstractWheelTextAdapter {

	private List<BankListData> mBankListData;

	/**
	 * Constructor. Creates an adapter for a list of banks
	 *
	 * @param context
	 *            Context
	 * @param items
	 *            the items
	 */
	public BankListWheelAdapter(Context context, List<BankListData> items) {
		super(context);
		this.mBankListData = items;

	}

	@Override
	public CharSequence getItemText(int index) {
		// An index below 0, or at or past the list size, returns null instead of throwing.
		if (index >= 0 && index < mBankListData.size()) {
			CharSequence name = mBankListData.get(index).getBank_name();
			if (name instanceof CharSequence) {
				return name;
			}
			return name.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return mBankListData.size();
	}
}
