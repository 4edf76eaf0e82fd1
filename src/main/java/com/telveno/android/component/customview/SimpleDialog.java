/*
 * Shows a dialog with no title bar, built from a layout holding a title and two text buttons. The
 * constructors inflate the layout once and keep its title, positive and negative views; the
 * setters then change those views. A null text or listener leaves the current one in place, so the
 * layout's defaults stay until replaced.
 */
package com.telveno.android.component.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telveno.android.R;

public class SimpleDialog extends Dialog {
	
	private TextView mPositive;
	private TextView mNegative;
	private View  mView;
	private TextView mTitle;

	public SimpleDialog(Context context) {
		super(context);
		init(context);
	}

	protected SimpleDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	public SimpleDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	/**
	 * 
	 * @des 初始化 初始化view
	 * @param context
	 */

	private void init(Context context) {
		// Window features must be requested before content is added, so this has to run before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mView = View.inflate(context, R.layout.user_center_order_cancel_dailog, null);
		mPositive = (TextView) mView.findViewById(R.id.tv_order_cancel_sure);
		mNegative = (TextView) mView.findViewById(R.id.tv_order_cancel);
		mTitle = (TextView) mView.findViewById(R.id.tv_title);
		
		
		setContentView(mView);
	}
	
	/**
	 * 
	 * @des 负按钮
	 * @param text
	 * @param onClickListener
	 */
	public void setNegativeButton(String text, View.OnClickListener onClickListener) {
		// A null listener keeps any earlier listener, so text can be changed alone.
		if (onClickListener != null) {
			mNegative.setOnClickListener(onClickListener);
		} 

		if (text != null) {
			mNegative.setText(text);
		}
		
	}
	
	/**
	 * 
	 * @des 正按钮
	 * @param text
	 * @param onClickListener
	 */
	public void setPositiveButton(String text, View.OnClickListener onClickListener){
		if (onClickListener != null) {
			mPositive.setOnClickListener(onClickListener);
		} 

		if (text != null) {
			mPositive.setText(text);
		}
	}
	
	/**
	 * 
	 * @des 设置title
	 * @param title
	 */
	public void setTitle(String title){
		// Writes into the layout's title view, since the window's own title bar is turned off.
		mTitle.setText(title);
	}
	
	/**
	 * 
	 * @des 隐藏底部取消按钮(单向按钮)
	 */
    public void hideCancelBtn(){
    	// GONE also frees the button's space, leaving only the positive button in the row.
    	mNegative.setVisibility(View.GONE);
    }
}
