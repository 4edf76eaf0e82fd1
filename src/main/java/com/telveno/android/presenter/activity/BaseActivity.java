/*
 * Base screen for the app's activities: onCreate builds a fixed frame with a hidden title bar, a
 * content area filled from a layout chosen by the class name, and a hidden loading spinner that
 * subclasses toggle with showLoading and hideLoading. A static weak reference records the
 * BaseActivity most recently created or resumed. The static helpers getActivity, getAppContext and
 * showToast use it, so code with no activity at hand can still reach a screen. onResume and
 * onPause also report to MobclickAgent analytics.
 */
package com.telveno.android.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.util.DisplayUtils;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class BaseActivity extends Activity {

    /**
     * Spinner from the base layout; it is GONE while idle and VISIBLE only while animating, and
     * showLoading and hideLoading rely on that.
     */
    private ImageView loadingView;

    /**
     * Weak, so the static field does not keep a finished activity alive; it is set in onCreate and
     * onResume and is not cleared on pause.
     */
    private static WeakReference<Activity> currentActivity;
    
    private Animation loadingAnimation;

    /**
     * On create.
     * 
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set first, because initTitleBar, initContentView and
        // initLoadingView all look up views inside it.
        setContentView(R.layout.baseactivity);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initTitleBar();
        // The title bar starts hidden; a subclass calls setTitleBarVisible(true) to show it.
        this.setTitleBarVisible(false);
        this.initContentView(null);
        initLoadingView();
        BaseActivity.setCurrentActivity(this);
    }
    
    /**
     * Spinner side length in layout pixels, one sixth of the first value from
     * DisplayUtils.getScreenSize, so 1080 gives 180; when that value is 0 it falls back to 100.
     */
    public static int getLoadingSize(Activity activity){
    	int[] stat = DisplayUtils.getScreenSize(activity);
    	if(stat[0] == 0){
    		return 100;
    	}
    	return stat[0] / 6;
    }
    
    private void initLoadingView(){
    	loadingView = (ImageView)this.findViewById(R.id.base_loading_view);
    	int size = getLoadingSize(this);
    	ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
    	// Existing params are reused so their other layout rules are kept; new square ones are
    	// built only when the view has none.
    	if(layoutParams == null){
    		layoutParams = new RelativeLayout.LayoutParams(size, size);
    	}
    	else{
    		layoutParams.width = size;
    		layoutParams.height = size;
    	}
    	loadingView.setLayoutParams(layoutParams);
    	loadingView.clearAnimation();
    	loadingView.setVisibility(View.GONE);
    }
    
    /**
     * Loaded on first use and reused for every later showLoading call.
     */
    private Animation getAnimation(){
    	if(loadingAnimation == null){
    		loadingAnimation = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.loading_animation);
    	}
    	return loadingAnimation;
    }
    
    public void showLoading(){
    	// Guarded on visibility so repeated calls do not restart the animation; hideLoading is
    	// guarded the same way.
    	if(loadingView.getVisibility() == View.GONE){
    		loadingView.setVisibility(View.VISIBLE);
    		loadingView.startAnimation(getAnimation());
    	}
    }
    
    public void hideLoading(){
    	if(loadingView.getVisibility() == View.VISIBLE){
    		loadingView.clearAnimation();
    		loadingView.setVisibility(View.GONE);
    	}
    }

    /**
     * On resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity.setCurrentActivity(this);
        MobclickAgent.onResume(this);
    }

    /**
     * On pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    private void initTitleBar() {
        ((ViewGroup) this.findViewById(R.id.titleBarFrame)).addView(DisplayUtils.inflate(
                this, R.layout.activity_title_bar));
    }

    /**
     * Sets the title bar visible.
     * 
     * @param visible the new title bar visible
     */
    protected void setTitleBarVisible(boolean visible) {
        if (visible) {
            this.findViewById(R.id.titleBarFrame).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.titleBarFrame).setVisibility(View.GONE);
        }
    }

    public static Activity getActivity() {
        if (BaseActivity.currentActivity != null && BaseActivity.currentActivity.get() != null) {
            return BaseActivity.currentActivity.get();
        } else {
            return null;
        }
    }

    /**
     * Works like getActivity, but when no recorded activity is alive it falls back to the context
     * from FifthAveApplication.
     */
    public static Context getAppContext() {
        if (BaseActivity.currentActivity != null && BaseActivity.currentActivity.get() != null) {
            return BaseActivity.currentActivity.get();
        } else {
            return FifthAveApplication.getContext();
        }
    }

    /**
     * Shows a long toast on the recorded activity, and drops the message when none is alive; it
     * can be called from any thread because the work is posted with runOnUiThread.
     */
    public static void showToast(String message) {
        BaseActivity.showToastOnActivity(message, getActivity());
    }

    private static void showToastOnActivity(final String message, final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
				@Override
                public void run() {
                    // The toast's view is replaced by one inflated from toast_layout, whose text
                    // field gets the message.
                    Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                    View customView = DisplayUtils.inflate(
                            activity, R.layout.toast_layout);
                    ((TextView) customView.findViewById(R.id.toast_text)).setText(message);
                    toast.setView(customView);
                    toast.show();
                }
            });
        }

    }

    /**
     * Inits the content view.
     * 
     * @param rootView the root view
     * @return the view
     */
    private View initContentView(View rootView) {
        // With no rootView given, inflates the R.layout field named after the lower-cased simple
        // class name, so MainActivity uses R.layout.mainactivity; if no such field exists, the
        // exception is printed and nothing is added to contentFrame.
        ViewGroup container = (ViewGroup) this.findViewById(R.id.contentFrame);
        if (rootView == null) {
            try {
            	// Layout is looked up by the lower-cased class name
            	int resId = R.layout.class.getField(
            			this.getClass().getSimpleName().toLowerCase(Locale.getDefault())).getInt(
            			R.layout.class);
            	rootView = LayoutInflater.from(this).inflate(resId, null);
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }

        if (rootView != null) {
            container.addView(rootView);
        }
        return rootView;
    }

}
