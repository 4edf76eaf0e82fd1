/*
 * A ListView that can never become focusable: each setFocusable call is turned into
 * setFocusable(false), whatever its argument.
 */
package com.telveno.android.component.customlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoFocusableListView extends ListView {

	public NoFocusableListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NoFocusableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoFocusableListView(Context context) {
		super(context);
	}

	@Override
	public void setFocusable(boolean b) {
		// The argument b is ignored, so code calling setFocusable(true) still leaves the list
		// unfocusable.
		super.setFocusable(false);
	}

}
