/*
 * A full-size empty-state placeholder built from pager_empty_video and its own view ids. It adds
 * the inflated layout as its only child and fills its image and three labels through setters that
 * skip null text. It can also hide the back label. Apart from the layout and ids, its methods
 * behave like those of EmptyView.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;

public class EmptyViewBlack extends FrameLayout {


    private AppCompatActivity mContext;
    private View mUserView;
    private TextView tv_empty_title;
    private TextView tv_empty_desc;
    private TextView tv_empty_back_main;
    private ImageView iv_empty_img;

    public EmptyViewBlack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EmptyViewBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Requires an AppCompatActivity as the context; other Context types fail this cast.
        mContext = (AppCompatActivity) context;
        initUserView();
    }

    private void initUserView() {
        // Inflated without a parent, so the params below decide its size: match parent in both
        // directions.
        mUserView = View.inflate(mContext, R.layout.pager_empty_video, null);
        iv_empty_img = (ImageView) mUserView.findViewById(R.id.iv_empty_video);
        tv_empty_title = (TextView) mUserView.findViewById(R.id.tv_empty_video_up);
        tv_empty_desc = (TextView) mUserView.findViewById(R.id.tv_empty_video_down);
        tv_empty_back_main = (TextView) mUserView.findViewById(R.id.tv_empty_video_back);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mUserView, params);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to the back label, not to this container. Null is ignored, so an
        // earlier listener stays.
        if (l != null) {
            tv_empty_back_main.setOnClickListener(l);
        }
    }

    public void setEmptyImg(@DrawableRes int rid) {
        iv_empty_img.setImageResource(rid);
    }

    public void setTitle(String title) {
        if (title != null) {
            tv_empty_title.setText(title);
        }
    }

    public void setDesc(String desc) {
        if (desc != null) {
            tv_empty_desc.setText(desc);
        }
    }

    public void setBackText(String back) {
        if (back != null) {
            tv_empty_back_main.setText(back);
        }
    }

    /**
     * GONE removes the view from layout as well as hiding it.
     */
    public void setIsShow(boolean isShow) {
        if (isShow == true) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void hideBackBtn() {
        // Hides only the label; the image and texts stay visible, and GONE lets the layout close
        // the gap.
        tv_empty_back_main.setVisibility(GONE);
    }
}
