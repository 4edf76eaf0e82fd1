/*
 * Measures an ExpandableListView at the total height of its rows, whatever height limit the parent
 * gives, so the list does not scroll inside itself; width is measured as usual.
 */
package com.telveno.android.component.customlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class NoScrollExpandableListView extends ExpandableListView {
	public NoScrollExpandableListView(Context context) {
		super(context);
	}

	public NoScrollExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
	 * Width follows the parent's spec; height is left unbounded so every row is measured and shown.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 保留传入的宽度规格，高度不设上限以展开全部行
		heightMeasureSpec=View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec holds beside its two
		// mode bits.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
