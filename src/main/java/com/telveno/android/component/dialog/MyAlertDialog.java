/*
 * A yes/no alert dialog with no window title, built from the myalert_dailog layout, with a title
 * text, a positive button and a negative button separated by a divider. Callers set the labels and
 * click handlers; the buttons do not dismiss the dialog on their own, so a listener has to do that
 * itself.
 */
package com.telveno.android.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telveno.android.R;

public class MyAlertDialog extends Dialog {
    private TextView mPositive;
    private TextView mNegative;

    private TextView mTitle;
    private View view_divider;
    private View mView;


    public MyAlertDialog(Context context) {
        super(context);
        init(context);
    }

    protected MyAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public MyAlertDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        // The no-title feature has to be requested before setContentView, which Android requires
        // for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An outside tap does not close the alert; the user has to press a button or Back.
        setCanceledOnTouchOutside(false);
        mView = View.inflate(context, R.layout.myalert_dailog, null);
        mPositive = (TextView) mView.findViewById(R.id.tv_sure);// 确定按钮
        mNegative = (TextView) mView.findViewById(R.id.tv_cancel);// 取消按钮
        mTitle = (TextView) mView.findViewById(R.id.tv_title);
        view_divider = mView.findViewById(R.id.view_divider);

        setContentView(mView);
    }

    /**
     * A null name or null listener leaves the current label or handler in place, so either can be
     * changed alone.
     */
    public void setNegativeButton(String name, View.OnClickListener listener) {
        if (listener != null)
            mNegative.setOnClickListener(listener);

        if (name != null)
            mNegative.setText(name);
    }

    public void setPositiveButton(String name, View.OnClickListener listener) {
        if (listener != null)
            mPositive.setOnClickListener(listener);

        if (name != null)
            mPositive.setText(name);
    }

    /**
     * Takes a String and writes to the layout's title view, since the window's own title bar is
     * removed in init.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleText(CharSequence title) {
        mTitle.setText((title));
    }

    /**
     * Also hides the divider, so the positive button stands alone without a stray separator line.
     */
    public void hideCancelBtn() {
        mNegative.setVisibility(View.GONE);
        view_divider.setVisibility(View.GONE);
    }
}
