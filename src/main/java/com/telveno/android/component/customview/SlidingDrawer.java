package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical drawer whose first child is its handle; a tap on the handle is reported to the
 * listener, which sets the drawer's height.
 */
public class SlidingDrawer extends LinearLayout {

    private OnHandlerClickListener mHandlerClickListener;

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHandlerClickListener != null) {
                        mHandlerClickListener.onClick();
                    }
                }
            });
        }
    }

    public void setHanlderOnclickListener(OnHandlerClickListener listener) {
        mHandlerClickListener = listener;
    }

    public interface OnHandlerClickListener {
        void onClick();
    }
}
