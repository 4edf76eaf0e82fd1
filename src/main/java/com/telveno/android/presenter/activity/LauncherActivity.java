/*
 * Splash screen: it shows the launcher image and, after two seconds, opens the guide on first
 * launch or MainActivity otherwise, then finishes itself. Its layout comes from BaseActivity's
 * class-name lookup.
 */
package com.telveno.android.presenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.model.ModelManager;

public class LauncherActivity extends BaseActivity{

	private ImageView backgroundView;
	private final Handler handler = new Handler();
	private Runnable launchRunnable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		backgroundView = (ImageView)this.findViewById(R.id.launcher_activity_bg);
		Bitmap bitmap = BitmapFactory.decodeResource(BaseActivity.getAppContext().getResources(), R.drawable.launcher_bg);
		backgroundView.setImageBitmap(bitmap);

		launchRunnable = new Runnable() {

			@Override
			public void run() {
				Intent intent;
				// First launch: show the guide pages first
				if(ModelManager.isFirstLaunch()){
					// Marked done before leaving, so that the next launch skips the guide.
					ModelManager.setFirstLaunchDone();
					intent = new Intent(LauncherActivity.this, GuideUIActivity.class);
				}else{
					intent = new Intent(LauncherActivity.this, MainActivity.class);
				}
				startActivity(intent);
				LauncherActivity.this.finish();
			}
		};
		handler.postDelayed(launchRunnable, 2000);
		
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending launch, so closing the splash during the delay does not start
		// another screen.
		handler.removeCallbacks(launchRunnable);
		super.onDestroy();
	}

}
