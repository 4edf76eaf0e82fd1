/*
 * Declares package-private hooks for a panel to build its View and load its data.
 */
package com.telveno.android.presenter.indexsearch;

import android.view.View;

public abstract class BasePanel {

	abstract View initView();

	abstract void initData();
	
}
