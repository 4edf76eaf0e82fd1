/*
 * A LinearLayout used as a list header that inflates a layout holding an image view, loads a URL
 * into that image and reports taps on it. initView, run by both constructors, builds the view tree
 * and wires the click before any other method can be used. getContent exposes the inflated
 * container so CollageGoodDetailListView can shift it while scrolling. Only one tap listener is
 * held, replaced by each call to setOnImageClickListener.
 */
package com.telveno.android.presenter.activity.Test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 拼团商品详情ListView的头部，显示商品图片
 *
 */

public class CollageGoodListViewHeader extends LinearLayout{
    private Context context;
    private LinearLayout mContainer;
    private ImageView image;
    private OnImageClickListener imageClickListener;

    public CollageGoodListViewHeader(Context context){
        super(context);
        initView(context);
    }

    public CollageGoodListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    /**
     * The layout is inflated against this header, so its root keeps its full width. Gravity.BOTTOM
     * keeps the content at the bottom when the header is taller.
     */
    private void initView(Context context) {
        this.context = context;
        // 顶部布局文件
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_collage_good_details_listview_header, this, false);
        // iv_image must exist in the layout; a null here would make setOnClickListener below
        // throw.
        image = (ImageView) mContainer.findViewById(R.id.iv_image);
        addView(mContainer);
        setGravity(Gravity.BOTTOM);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a tap, since it is called without a null check;
                // CollageGoodDetailListView sets one in its init.
                imageClickListener.onImageClick();
            }
        });
    }
    /**
     * Returns the inflated container, not this header, which is the view the list repositions.
     */
    public LinearLayout getContent(){
        return mContainer;
    }

    public void loadImage(String url){
        // Universal Image Loader's singleton must be initialised before this call; the image is
        // fetched and shown asynchronously.
        ImageLoader.getInstance().displayImage(url, image, DisplayOptions.displayOptions);
    }

    public  interface OnImageClickListener {
        void onImageClick();
    }
    public void setOnImageClickListener(OnImageClickListener listener){
        this.imageClickListener = listener;
    }
}
