/*
 * Paged pull-to-refresh list screen built from activity_list_base_black, with an EmptyViewBlack as
 * its empty state. onCreate binds the views, then calls initViews, attaches the listeners, and
 * ends with initData. A pull-down sets refreshing to true and resets pageIndex to "1" before
 * calling requestData. A pull-up sets refreshing to false and loads only while pageIndex is
 * non-empty. Subclasses drive paging through setPageIndex and choose list or empty state with
 * switchToEmptyView.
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
import com.telveno.android.component.customview.EmptyViewBlack;
import com.telveno.android.component.customview.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class ListBaseBlackActivity extends BaseActivity {

    private TopTitleView titleView;
    private View bgView;
    private EmptyViewBlack blackEmptyView;
    private PullToRefreshListView listView;
    /**
     * Next page to fetch; setting it to null or "" tells the pull-up handler that nothing is left
     * to load.
     */
    private String pageIndex = "1"; // 默认从1开始
    /**
     * Tells requestData whether a load replaces the list from page 1 (true, pull-down) or
     * continues it (false, pull-up).
     */
    private boolean refreshing = true; // 默认是刷新数据操作

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_base_black);

        titleView = (TopTitleView) findViewById(R.id.ttv_list_base);
        bgView = findViewById(R.id.bg);
        blackEmptyView = (EmptyViewBlack) findViewById(R.id.ev_list_base);
        blackEmptyView.setIsShow(false);

        listView = (PullToRefreshListView) findViewById(R.id.plv_list_base);
        PullToRefreshUtil.initListView(listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The list starts hidden, and only switchToEmptyView(false) reveals it.
        listView.setVisibility(View.GONE);

        // Hooks run after all views are bound. initData runs last, so any load it starts already
        // has the refresh listener attached.
        initViews();
        initListener();
        initData();
    }

    private void initListener(){
        // 点击空空如也页面返回
        blackEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty state finishes the activity.
                finish();
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                // A pull-down always restarts paging from "1", whatever pageIndex held before.
                pageIndex = "1";
                requestData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refreshing = false;
                // A null or empty pageIndex means no more pages, so the indicator is stopped
                // without a request; otherwise requestData loads the page that pageIndex names.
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
        // Ids of 0 or below leave the right icon unchanged. A button hidden earlier cannot be
        // re-shown by passing true.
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
        // A null listener is skipped, so the previous listener stays attached.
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
        // Only -1 skips setting the image, so 0 still reaches setEmptyImg.
        if(imgRes != -1){
            blackEmptyView.setEmptyImg(imgRes);
        }
        blackEmptyView.setTitle(title);
        blackEmptyView.setDesc(desc);
        blackEmptyView.setBackText(back);
    }

    /**
     * 是否显示空空如也页面
     * @param show true 显示空空如也页面  false 显示列表页面
     */
    protected void switchToEmptyView(boolean show){
        // The empty state and the list are always toggled together, so only one of them shows.
        if(show){
            blackEmptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            blackEmptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    protected PullToRefreshListView getListView(){
        return listView;
    }

    protected void setListAdapter(BaseAdapter adapter){
        // A null adapter leaves the current one in place.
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

    protected abstract void initViews();
    protected abstract void initData();
    /**
     * Called by both pull gestures; a subclass reads isRefreshing to tell a reset from a next-page
     * load.
     */
    protected abstract void requestData();
}
