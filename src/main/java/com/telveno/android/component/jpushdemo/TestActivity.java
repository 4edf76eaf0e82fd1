/*
 * Shows a full-screen text view with the notification title and alert text that JPush put in the
 * launching intent's extras, or a fixed placeholder string when the intent carries no extras.
 */
package com.telveno.android.component.jpushdemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView =  new TextView(this);
		textView.setText("用户自定义打开的Activity");
		if(getIntent()!=null){
			Bundle	bundle = getIntent().getExtras();
			if (bundle != null) {
				textView.setText("Title : " +bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) +"  " 
			+ "Content : " + bundle.getString(JPushInterface.EXTRA_ALERT));
			}
		}

		addContentView(textView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
