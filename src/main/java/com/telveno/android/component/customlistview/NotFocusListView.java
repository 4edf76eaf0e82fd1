/*
 * A ListView subclass that only forwards each constructor to ListView and adds no behaviour of its
 * own.
 */
package com.telveno.android.component.customlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NotFocusListView extends ListView {

	public NotFocusListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NotFocusListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotFocusListView(Context context) {
		super(context);
	}

}
