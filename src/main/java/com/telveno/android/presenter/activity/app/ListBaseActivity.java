/*
 * Base screen for paged pull-to-refresh lists: it binds a title bar, an empty-state view and a
 * PullToRefreshListView from one layout, then hands setup to three subclass hooks. A pull-down
 * resets pageIndex to "1" and sets refreshing to true. A pull-up sets refreshing to false and
 * calls requestData only while pageIndex is non-empty. Subclasses share this state through the
 * getters and setters, advancing or clearing pageIndex after each load. They must also call
 * switchToEmptyView to show either the list or the empty state, because the list starts hidden.
 */
package com.telveno.android.presenter.activity.app;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.EmptyView;
import com.telveno.android.component.customview.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * app中所有列表基类 或者列表是PullToRefreshListView的控件
 *
 */
public abstract class ListBaseActivity extends BaseActivity{

    private TopTitleView titleView;
    private View bgView;
    private EmptyView emptyView;
    private PullToRefreshListView listView;
    /**
     * Page to request next, held as a string; null or "" marks that no pages remain, which ends
     * pull-up loading.
     */
    private String pageIndex = "1"; // 默认从1开始
    /**
     * Lets requestData tell whether the current load came from a pull-down (true) or a pull-up
     * (false).
     */
    private boolean refreshing = true; // 默认是刷新数据操作

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_base);

        titleView = (TopTitleView) findViewById(R.id.ttv_list_base);
        bgView = findViewById(R.id.bg);
        emptyView = (EmptyView) findViewById(R.id.ev_list_base);
        emptyView.setIsShow(false);

        listView = (PullToRefreshListView) findViewById(R.id.plv_list_base);
        PullToRefreshUtil.initListView(listView);
        // BOTH enables both gestures, and each one reaches its own OnRefreshListener2 callback
        // below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Stays hidden until a subclass calls switchToEmptyView(false).
        listView.setVisibility(View.GONE);

        // The hooks run after all views are bound, so the getters are usable. initData2 runs last,
        // after the refresh listener is attached.
        initViews();
        initListener();
        initData2();
    }

    private void initListener(){
        // 点击空空如也页面返回
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the empty state closes the screen.
                finish();
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                pageIndex = "1";
                requestData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refreshing = false;
                // nullToEmpty maps null to "", so null and "" both mean the last page was reached.
                // The indicator is stopped directly here because requestData is not called.
                if("".equals(StringUtil.nullToEmpty(pageIndex))){
                    PullToRefreshUtil.stopRefresh(listView);
                }else{
                    requestData();
                }
            }
        });
    }

    /**
     * 标题栏设置
     * @param title 标题内容
     * @param imgRes 右侧图标资源
     * @param hasRightBtn 是否显示右侧btn
     */
    protected void setTitleBar(String title, @DrawableRes int imgRes, boolean hasRightBtn){
        titleView.setTitle(title);
        // Only a positive id sets an icon; 0 or a negative value keeps the current one. Passing
        // hasRightBtn as true does not re-show a button hidden earlier.
        if(imgRes > 0){
            titleView.setImgRight(imgRes);
        }

        if(!hasRightBtn){
            titleView.hideRightBtn();
        }
    }

    /**
     * 标题栏右边按钮点击事件
     * @param l 点击监听
     */
    protected void setRightClickListener(View.OnClickListener l){
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if(l != null){
            titleView.setRightOnClickListener(l);
        }
    }

    /**
     * 空空如也属性设置
     * @param title 标题
     * @param desc 描述
     * @param back 按钮文字
     * @param imgRes 图片资源
     */
    protected void setEmptyView(String title, String desc, String back, @DrawableRes int imgRes){
        // Unlike setTitleBar, only -1 skips the image; 0 is passed on to setEmptyImg.
        if(imgRes != -1){
            emptyView.setEmptyImg(imgRes);
        }
        emptyView.setTitle(title);
        emptyView.setDesc(desc);
        emptyView.setBackText(back);
    }

    /**
     * 是否显示空空如也页面
     * @param show true 显示空空如也页面  false 显示列表页面
     */
    protected void switchToEmptyView(boolean show){
        // After each call exactly one of the two views is visible.
        if(show){
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    protected PullToRefreshListView getListView(){
        return listView;
    }

    protected void setListAdapter(BaseAdapter adapter){
        // A null adapter is ignored, and the previous adapter stays in place.
        if(adapter != null){
            listView.setAdapter(adapter);
        }
    }

    protected void setPageIndex(String pageIndex){
        this.pageIndex = pageIndex;
    }

    protected String getPageIndex(){
        return pageIndex;
    }

    protected boolean isRefreshing(){
        return refreshing;
    }

    protected void setRefreshing(boolean refreshing){
        this.refreshing = refreshing;
    }

    protected TopTitleView getTitleView(){
        return titleView;
    }

    protected void setBgColor(@ColorInt int color){
        bgView.setBackgroundColor(color);
    }

    /**
     * Called after every view field is bound but before the listeners are attached.
     */
    protected abstract void initViews();
    protected abstract void initData2();
    /**
     * Called from both pull gestures; isRefreshing and getPageIndex tell it which gesture fired
     * and which page to load.
     */
    protected abstract void requestData();
}
