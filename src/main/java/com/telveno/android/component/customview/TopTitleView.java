/*
 * A FrameLayout top bar that inflates a layout holding a back button, a title and a right button,
 * and adds it at full width. The constructors cast the Context to AppCompatActivity, so the view
 * must be inflated with such an activity, or construction throws ClassCastException. Back-button
 * clicks reach onClick, which finishes that activity, until setLeftOnClickListener replaces the
 * listener. The remaining setters change the title, the icons and the colours of the inflated
 * children.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telveno.android.R;

public class TopTitleView extends FrameLayout implements View.OnClickListener {

    private ImageButton mBackBtn;
    private TextView mTvTitle;
    private ImageButton mBtnRight;
    private AppCompatActivity mContext;
    private View mUserView;

    public TopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initToolBar(context);
    }

    public TopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initToolBar(context);
    }

    private void initToolBar(Context context) {
        // The cast keeps the activity so onClick can call finish on it.
        mContext = (AppCompatActivity) context;
        initUserView();
    }

    /**
     * 初始化界面
     */
    private void initUserView() {
        mUserView=View.inflate(mContext, R.layout.view_top_title, null);
        mBackBtn = (ImageButton) mUserView.findViewById(R.id.ib_top_title_left);
        mTvTitle = (TextView) mUserView.findViewById(R.id.tv_top_title);
        mBtnRight = (ImageButton) mUserView.findViewById(R.id.ib_top_title_right);
        // Installs the default back behaviour; the right button gets no listener until
        // setRightOnClickListener is called.
        mBackBtn.setOnClickListener(this);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        addView(mUserView,layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so only its id leads to an
        // action.
        switch (view.getId()) {
            case R.id.ib_top_title_left:
                mContext.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 默认的点击之后是back
     * @param onClickListener
     */
    public void setLeftOnClickListener(OnClickListener onClickListener){
        // Null is ignored, so the default finish-on-back behaviour stays.
        if(null != onClickListener){
            mBackBtn.setOnClickListener(onClickListener);
        }
    }

    /**
     *     //设置右边按钮的点击事件
     * @param onClickListener
     */
    public void setRightOnClickListener(OnClickListener onClickListener){
        if(null != onClickListener){
            mBtnRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置title
     * @param title
     */
    public void setTitle(String title){
        mTvTitle.setText(title);
    }
    public void hideRightBtn(){
        mBtnRight.setVisibility(View.GONE);
    }

    /**
     * 设置右边图标
     * @param drawableId
     */
    public void setImgRight(@DrawableRes int drawableId){
        mBtnRight.setImageResource(drawableId);
    }

    /**
     * 设置背景颜色
     * @param colorId
     */
    public void setBgColor(@ColorInt int colorId){
        // Colours the inflated child, not this FrameLayout; despite the parameter name, the value
        // is a colour, not a resource id.
        mUserView.setBackgroundColor(colorId);
    }

    /**
     * 设置左边图片
     * @param drawableId
     */
    public void setLeftImg(@DrawableRes int drawableId){
        mBackBtn.setImageResource(drawableId);
    }

    /**
     * 设置文字颜色
     * @param colorId
     */
    public void setTextColor(@ColorInt int colorId){
        mTvTitle.setTextColor(colorId);
    }
}
