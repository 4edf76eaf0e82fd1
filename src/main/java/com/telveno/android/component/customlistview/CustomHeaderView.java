/*
 * Supplies a pull-down header for tkrefreshlayout: one frame-animation image that stays still
 * while the user pulls or releases and plays once refreshing starts. The AnimationDrawable is read
 * from the image once, at construction, and every callback works on that same instance. onFinish
 * returns control to the layout at once, with no closing animation of its own.
 */
package com.telveno.android.component.customlistview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telveno.android.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class CustomHeaderView extends FrameLayout implements IHeaderView {
    private ImageView loadingView;
    private AnimationDrawable animationDrawable;

    public CustomHeaderView(Context context) {
        this(context, null, 0);

    }

    public CustomHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(this.getContext(), R.layout.item_refresh_listview_header, null);
         loadingView = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
        loadingView.setImageResource(R.drawable.pull_frame_anim_stop);
        // The cast expects the drawable resource to be an animation-list; later callbacks stop and
        // start this instance.
        animationDrawable = (AnimationDrawable) loadingView.getDrawable();
        addView(view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Stopping on every pull step keeps the frames still until startAnim; stopping an
        // AnimationDrawable that is not running has no effect.
        if(animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if(animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        animationDrawable.start();
    }

    @Override
    public void onFinish(OnAnimEndListener refreshLayout) {
        // Calling onAnimEnd straight away tells the layout the finish animation is done, so it
        // proceeds without delay.
        refreshLayout.onAnimEnd();
    }

    @Override
    public void reset() {

    }
}
