/*
 * A ListView whose first row is a CollageGoodListViewHeader showing an image, with that image
 * drifting at half the scroll speed while the list scrolls. Each constructor runs init, which
 * makes the view its own scroll listener, adds the header as a non-selectable row and keeps the
 * header's inner container. onScroll reads the top of the first visible child and offsets that
 * container with setY. Taps on the header image are passed through to the listener given in
 * setOnImageClickListener.
 */
package com.telveno.android.presenter.activity.Test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 自定义拼团商品详情的ListView
 */

public class CollageGoodDetailListView extends ListView implements AbsListView.OnScrollListener{

    private LinearLayout headerContent;
    private CollageGoodListViewHeader header;
    private OnImageClickListener imageClickListener;
    /**
     * Top of the first visible child from the last onScroll; zero or negative once the list has
     * moved up.
     */
    private int scrollY;

    public CollageGoodDetailListView(Context context) {
        super(context);
        init(context);
    }

    public CollageGoodDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollageGoodDetailListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 必须给ListView设置ScrollListener
        super.setOnScrollListener(this);
        header = new CollageGoodListViewHeader(context);
        headerContent = header.getContent();
        // 添加头部图片
        addHeaderView(header,null,false);
        header.setOnImageClickListener(new CollageGoodListViewHeader.OnImageClickListener() {
            @Override
            public void onImageClick() {
                // setOnImageClickListener must be called before the image can be tapped, since the
                // listener is invoked without a null check.
                imageClickListener.onImageClick();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no children, getChildAt(0) is null, getTop() throws, and the catch returns without
        // moving the header.
        View firstView = view.getChildAt(0);// 滚动的view

        try {
            scrollY = firstView.getTop();// 第一个子view的顶部位置
            // 当listview开始滚动并且头部可见的时候让头部内容随之位移
            if(firstVisibleItem == 0 && scrollY <=0){
                // 使用nineoldandroids提供的方法设置头部内容的位置
                com.nineoldandroids.view.ViewHelper.setY(headerContent, -scrollY/2);
            }

        } catch (Exception e) {return;}
    }

    /**
     * Hands the URL to the header's loadImage.
     */
    public void setHeaderImage(String url){
        header.loadImage(url);
    }

    public  interface OnImageClickListener {
         void onImageClick();
    }
    public void setOnImageClickListener(OnImageClickListener listener){
        this.imageClickListener = listener;
    }
}
