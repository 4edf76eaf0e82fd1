/*
 * Shows a dialog pinned to the bottom of the screen and as wide as the screen, with a transparent
 * window background and its own enter and exit animations, all set up on the window when the
 * dialog is built.
 */
package com.telveno.android.component.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.telveno.android.R;
import com.telveno.android.util.DeviceInfo;

public class SizeImageDialog extends Dialog {

	public SizeImageDialog(Context context) {
		this(context, 0);
	}

	public SizeImageDialog(Context context, int theme) {
		super(context, R.style.dialogfixsize);
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		Window dlgWin = getWindow();
		WindowManager.LayoutParams lp = dlgWin.getAttributes();
		dlgWin.setGravity(Gravity.BOTTOM);
		Rect frame = new Rect();
		dlgWin.getDecorView().getWindowVisibleDisplayFrame(frame);
		// Width comes from DeviceInfo and only takes effect once setAttributes is called below.
		lp.width = DeviceInfo.getScreenWidth();
		dlgWin.setWindowAnimations(R.style.dilog_size_image);
		dlgWin.setBackgroundDrawableResource(android.R.color.transparent);
		dlgWin.setAttributes(lp);
	}
}
