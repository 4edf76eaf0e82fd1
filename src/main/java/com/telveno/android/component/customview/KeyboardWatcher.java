package com.telveno.android.component.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window and tells the listener when the soft keyboard opens (with its
 * height) and when it closes.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private View mRootView;
    private OnKeyboardToggleListener mListener;
    private boolean mKeyboardShown;

    public KeyboardWatcher(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        mListener = listener;
    }

    public void destroy() {
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mListener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mRootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        // Anything covering more than a quarter of the screen is taken for the keyboard.
        boolean shown = keyboardHeight > screenHeight / 4;
        if (shown != mKeyboardShown) {
            mKeyboardShown = shown;
            if (mListener != null) {
                if (shown) {
                    mListener.onKeyboardShown(keyboardHeight);
                } else {
                    mListener.onKeyboardClosed();
                }
            }
        }
    }

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardClosed();
    }
}
