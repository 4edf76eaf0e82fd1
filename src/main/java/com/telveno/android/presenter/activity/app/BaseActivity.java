/*
 * Common base for the app's screens; getActivity returns the activity itself so subclasses can
 * pass it wherever an Activity is expected.
 */
package com.telveno.android.presenter.activity.app;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * app中所有页面的基类. 页面栈由 FifthAveApplication 登记到 AppManager.
 */
public class BaseActivity extends AppCompatActivity {

	public Activity getActivity() {
		return this;
	}
}
