/*
 * Builds its wheel from the layout in the constructor. setItems swaps the wheel's adapter, and a
 * click on cancel or confirm closes the dialog before the listener is called.
 */
package com.telveno.android.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telveno.android.R;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;

import java.util.List;

/**
 * Bottom dialog with a wheel of text items. Confirm reports the chosen position, cancel reports
 * nothing chosen; both close the dialog.
 */
public class WheelViewDialog extends Dialog implements View.OnClickListener {

    private WheelView wheelView;
    private OnClickWheelListener mListener;

    public WheelViewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wheel_view);
        wheelView = (WheelView) findViewById(R.id.wv_dialog);
        // Five rows of the wheel are visible at once.
        wheelView.setVisibleItems(5);
        findViewById(R.id.tv_wheel_cancel).setOnClickListener(this);
        findViewById(R.id.tv_wheel_confirm).setOnClickListener(this);

        Window window = getWindow();
        // A transparent background, full width and bottom gravity make the layout show along the
        // bottom edge of the screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * @param toFirst true puts the wheel back on the first item
     */
    public void setItems(String[] items, boolean toFirst) {
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), items));
        // With toFirst false the wheel keeps its current index for the new items.
        if (toFirst) {
            wheelView.setCurrentItem(0);
        }
    }

    public void setItems(List<String> items, boolean toFirst) {
        // The list is copied into an array and handled the same way as the array form.
        setItems(items.toArray(new String[items.size()]), toFirst);
    }

    public void setOnClickWheelListener(OnClickWheelListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when no listener is set.
        dismiss();
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_wheel_confirm) {
            mListener.confirm(wheelView.getCurrentItem());
        } else {
            mListener.cancel();
        }
    }

    public interface OnClickWheelListener {
        void confirm(int position);

        void cancel();
    }
}
