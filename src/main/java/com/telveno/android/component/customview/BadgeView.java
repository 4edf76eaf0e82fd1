/*
 * The constructor styles the badge in sizes scaled to the screen density and applies it to the
 * target at once, so the target must already sit in a ViewGroup. show() turns badgePosition and
 * badgeMargin into FrameLayout gravity and margins, so changes to either take effect only at the
 * next show(). hide() only makes the badge gone and leaves the container in place.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red badge drawn over a corner of a target view. The target is moved into a FrameLayout
 * that takes its place and layout params in its parent, and the badge is added on top of it,
 * hidden until show().
 */
public class BadgeView extends TextView {

    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    /**
     * Top right unless set; values outside 1 to 5 also fall back to top right in show().
     */
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMargin;

    public BadgeView(Context context, View target) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 5 dp in pixels: at density 2 the margin is 10 pixels, cut toward zero by the int cast.
        badgeMargin = (int) (5 * density);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CCFF0000"));
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        applyTo(target);
    }

    private void applyTo(View target) {
        // Params and parent are read before removal, because removing the target detaches it from
        // both.
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewGroup group = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        int index = group.indexOfChild(target);
        group.removeView(target);
        // The container takes the target's index and params, so the parent lays it out where the
        // target was.
        group.addView(container, index, lp);
        // Added first, the target is drawn under the badge that is added after it.
        container.addView(target);
        setVisibility(View.GONE);
        container.addView(this);
        group.invalidate();
    }

    /**
     * @param position 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre
     */
    public void setBadgePosition(int position) {
        badgePosition = position;
    }

    /**
     * @param margin the badge's distance from the target's edges, in pixels
     */
    public void setBadgeMargin(int margin) {
        badgeMargin = margin;
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMargin, badgeMargin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMargin, 0, 0, badgeMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMargin, badgeMargin);
                break;
            case POSITION_CENTER:
                // The centre position uses no margins.
                lp.gravity = Gravity.CENTER;
                break;
            // Covers top right and any unknown position value.
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMargin, badgeMargin, 0);
                break;
        }
        setLayoutParams(lp);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
