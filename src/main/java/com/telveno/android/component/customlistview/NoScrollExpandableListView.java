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
	 * Sizes are raw pixels with no density scaling, so the 720x960 cap covers a different share of
	 * the screen on each device.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 忽略传入的测量规格，最多按固定的 720x960 测量
		widthMeasureSpec=View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST);
		heightMeasureSpec=View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
