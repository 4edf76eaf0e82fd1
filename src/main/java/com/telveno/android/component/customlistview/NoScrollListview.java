/*
 * A ListView that replaces the parent's height spec with a nearly unbounded AT_MOST spec, so its
 * height becomes the sum of all its rows and it shows them without scrolling itself.
 */
package com.telveno.android.component.customlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListview extends ListView {

	public NoScrollListview(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NoScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListview(Context context) {
		super(context);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift by 2 keeps the size inside the bits a MeasureSpec keeps for size; AT_MOST lets
		// ListView add up its rows' heights.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
