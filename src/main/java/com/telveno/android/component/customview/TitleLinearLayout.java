/*
 * A LinearLayout that inflates a title row and adds it as a wrap-content child. It keeps
 * references to the title text, a "more" UrlResizeImageView and a leading ImageView. The title
 * comes from the XML attribute or from setTitle. The "more" image stores a URL that its own click
 * handling uses unless setOnMoreListener installs a custom listener.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;

/**
 * 界面标题
 */
public class TitleLinearLayout extends LinearLayout {


    private TextView mTvTitle;
    private UrlResizeImageView mIvMore;
    private ImageView mIvStart;


    public TitleLinearLayout(Context context) {
        this(context, null);
    }

    public TitleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initView(Context context, AttributeSet attrs) {

        // Inflated with a null root, so the row's layout params come from the addView call below.
        View view = View.inflate(context, R.layout.view_catalogs_title, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title_catalogs);
        mIvMore = (UrlResizeImageView) view.findViewById(R.id.iv_more_catalogs);
        mIvStart = (ImageView) view.findViewById(R.id.iv_start);
        if(null != attrs){
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TitleLinearLayout,0,0);
            // Reads the entry at index 0 of R.styleable.TitleLinearLayout as a string.
            CharSequence title = typedArray.getString(0);
            // When the attribute is absent, the text set in the inflated layout stays.
            if (null != title) {
                mTvTitle.setText(title);
            }
            // Returns the TypedArray to the pool; it must come after every read.
            typedArray.recycle();
        }
        addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置“更多”的监听
     *
     * @param onClickListener
     */
    public void setOnMoreListener(OnClickListener onClickListener) {
        // A null listener is ignored, so the current behaviour of the "more" image cannot be
        // cleared through this method.
        if (null != onClickListener) {
            // UrlResizeImageView overrides setOnClickListener to store this listener, which then
            // takes priority over its URL and data handling.
            mIvMore.setOnClickListener(onClickListener);
        }
    }

    /**
     * 获得更多布局，提供给UrlOnclick使用
     */
    public UrlResizeImageView getMoreView() {
        return mIvMore;
    }

    /**
     * 设置更多界面的URL
     *
     * @param moreUrl
     */
    public void setMoreUrl(String moreUrl) {
        mIvMore.setUrl(moreUrl);
    }

    /**
     * 返回URL
     */
    public String getMoreUrl() {
        return mIvMore.getUrl();
    }

    /**
     * 隐藏更多
     */
    public void hideMoreImg() {
        // GONE also frees the image's space in the row.
        mIvMore.setVisibility(View.GONE);
    }

    /**
     * 显示更多
     */
    public void showMoreImg() {
        mIvMore.setVisibility(View.VISIBLE);
    }

    public void setIvStart(int drawableId) {
        mIvStart.setImageResource(drawableId);
    }
}
