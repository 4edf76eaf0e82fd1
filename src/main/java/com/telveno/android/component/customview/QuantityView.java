/*
 * Builds a horizontal row of a minus button, a centred count and a plus button, and handles both
 * buttons' clicks itself. A click works out the next count and checks it against minQuantity and
 * maxQuantity. Inside the limits the count is stored, shown and passed to onQuantityChanged with
 * fromUser true. Outside them nothing changes and onLimitReached is called. setQuantity,
 * setMinQuantity and setMaxQuantity store their values as given, with no limit check and no
 * listener call.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "-  quantity  +" stepper kept between a minimum and a maximum. Each step by the user is
 * reported; a step past either limit is refused and reported as limit reached.
 */
public class QuantityView extends LinearLayout implements View.OnClickListener {

    private Button mButtonRemove;
    private Button mButtonAdd;
    private TextView mTextQuantity;
    private int quantity = 0;
    private int minQuantity = 0;
    /**
     * Integer.MAX_VALUE leaves the count with no practical upper limit until setMaxQuantity is
     * called.
     */
    private int maxQuantity = Integer.MAX_VALUE;
    private OnQuantityChangeListener onQuantityChangeListener;

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mButtonRemove = new Button(context);
        mButtonRemove.setText("-");
        mButtonAdd = new Button(context);
        mButtonAdd.setText("+");
        mTextQuantity = new TextView(context);
        mTextQuantity.setGravity(Gravity.CENTER);
        // Turns 12 dp into pixels for the space on each side of the count; at density 2.0 that is
        // 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mTextQuantity.setPadding(padding, 0, padding, 0);
        addView(mButtonRemove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTextQuantity, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mButtonAdd, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mButtonRemove.setOnClickListener(this);
        mButtonAdd.setOnClickListener(this);
        mTextQuantity.setText(String.valueOf(quantity));
    }

    @Override
    public void onClick(View v) {
        // Any view other than the plus button counts as a minus step. At Integer.MAX_VALUE,
        // quantity + 1 wraps to Integer.MIN_VALUE, which is below any minimum, so the step is
        // refused.
        int newQuantity = v == mButtonAdd ? quantity + 1 : quantity - 1;
        // Both limits are inclusive: with minimum 0, a minus tap at 0 gives -1 and is refused,
        // while one at 1 gives 0 and is taken.
        if (newQuantity < minQuantity || newQuantity > maxQuantity) {
            if (onQuantityChangeListener != null) {
                onQuantityChangeListener.onLimitReached();
            }
            return;
        }
        quantity = newQuantity;
        mTextQuantity.setText(String.valueOf(quantity));
        if (onQuantityChangeListener != null) {
            onQuantityChangeListener.onQuantityChanged(quantity, true);
        }
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        mTextQuantity.setText(String.valueOf(quantity));
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    /**
     * Whether the quantity text itself takes clicks.
     */
    public void setQuantityClickable(boolean clickable) {
        mTextQuantity.setClickable(clickable);
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        onQuantityChangeListener = listener;
    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int quantity, boolean fromUser);

        void onLimitReached();
    }
}
