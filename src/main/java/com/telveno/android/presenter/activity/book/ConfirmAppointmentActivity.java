/*
 * Shows the appointment confirmation screen: onCreate lets the base activity finish its own
 * creation first, then sets this content view.
 */
package com.telveno.android.presenter.activity.book;

import android.os.Bundle;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

public class ConfirmAppointmentActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_activity_confirm_appointment);
	}
}
