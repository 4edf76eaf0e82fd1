/*
 * Three-step progress indicator: it inflates a layout with left, center and right points, two
 * connector views and three labels, and setProgress switches their states. Selected marks each
 * step reached so far, activated marks only the current step, and a connector turns golden once
 * the step after it is reached. Any other state value leaves the views as they are.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;

public class RefundProgressView extends FrameLayout {
	/**
	 * Accepted values of setProgress, in order of progress.
	 */
	public static final int STATE_START = 0;
	public static final int STATE_ING = 1;
	public static final int STATE_FINISH = 2;
	private View mRootView;
	private ImageView iv_point_left,iv_point_center,iv_point_right;	
	private View view_item_left,view_item_rigth;
	private TextView tv_item_left,tv_item_center,tv_item_right;
	
	public RefundProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	public RefundProgressView(Context context) {
		this(context,null);
	}
	/**
	 * Both constructors that take attributes inflate the layout; the one-argument form delegates
	 * here with null attributes.
	 */
	public RefundProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	private void init(Context context) {
		mRootView = View.inflate(context, R.layout.view_refund_progress, null);
		iv_point_left = (ImageView) mRootView.findViewById(R.id.iv_point_left);
		iv_point_center = (ImageView) mRootView.findViewById(R.id.iv_point_center);
		iv_point_right = (ImageView) mRootView.findViewById(R.id.iv_point_right);
		view_item_left = mRootView.findViewById(R.id.view_item_left);
		view_item_rigth = mRootView.findViewById(R.id.view_item_rigth);
		iv_point_right = (ImageView) mRootView.findViewById(R.id.iv_point_right);
		
		tv_item_left = (TextView) mRootView.findViewById(R.id.tv_item_left);
		tv_item_center = (TextView) mRootView.findViewById(R.id.tv_item_center);
		tv_item_right = (TextView) mRootView.findViewById(R.id.tv_item_right);
		
		// The inflated layout is the only child and fills the width.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(mRootView, lp);
	}
	
	public void setProgress(int state) {
		switch (state) {
		// Only the first step is reached and current, so both connectors keep the divider color.
		case STATE_START://开始退款
			iv_point_left.setSelected(true);
			iv_point_left.setActivated(true);
			tv_item_left.setSelected(true);
			view_item_left.setBackgroundColor(DimenUtils.getColor(R.color.view_divider_c));
			view_item_rigth.setBackgroundColor(DimenUtils.getColor(R.color.view_divider_c));
			
			iv_point_center.setSelected(false);
			iv_point_right.setSelected(false);
			iv_point_center.setActivated(false);
			iv_point_right.setActivated(false);
			tv_item_center.setSelected(false);
			tv_item_right.setSelected(false);
			break;

		// The second step is current: the left point stays selected but loses activated, and only
		// the left connector turns golden.
		case STATE_ING:
			iv_point_left.setSelected(true);
			iv_point_left.setActivated(false);
			tv_item_left.setSelected(true);
			view_item_left.setBackgroundColor(DimenUtils.getColor(R.color.golden));
			view_item_rigth.setBackgroundColor(DimenUtils.getColor(R.color.view_divider_c));
			
			iv_point_center.setSelected(true);
			iv_point_center.setActivated(true);
			tv_item_center.setSelected(true);
			iv_point_right.setSelected(false);
			iv_point_right.setActivated(false);
			tv_item_right.setSelected(false);
			break;
		// All steps are reached; only the right point stays activated and both connectors are
		// golden.
		case STATE_FINISH:
			iv_point_left.setSelected(true);
			iv_point_left.setActivated(false);
			tv_item_left.setSelected(true);
			view_item_left.setBackgroundColor(DimenUtils.getColor(R.color.golden));
			view_item_rigth.setBackgroundColor(DimenUtils.getColor(R.color.golden));
			
			iv_point_center.setSelected(true);
			iv_point_center.setActivated(false);
			tv_item_center.setSelected(true);
			iv_point_right.setSelected(true);
			iv_point_right.setActivated(true);
			tv_item_right.setSelected(true);
			break;
		default:
			break;
		}
	}

}
