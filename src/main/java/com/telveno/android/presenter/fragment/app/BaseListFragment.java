/*
 * Base fragment for a paged list with pull-down refresh and pull-up "load more". It inflates the
 * list and an empty-state view, then asks subclasses for the adapter, initView and, after the
 * activity exists, initData. Refresh gestures call loadData with the current page string.
 * Subclasses advance that string through setPageIndex and must call refreshComplete when a load
 * finishes.
 */
package com.telveno.android.presenter.fragment.app;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.EmptyViewBlack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class BaseListFragment extends Fragment {
    private FrameLayout rootLayout;
    private PullToRefreshListView mPlv;
    private EmptyViewBlack emptyView;
    /**
     * "1" is the first page. An empty or null value means there are no further pages.
     */
    private String pageIndex="1";
    private boolean refreshing;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike BaseFragment, the whole layout is rebuilt on every onCreateView.
        rootLayout= (FrameLayout) inflater.inflate(R.layout.fragment_base_list,null);
        mPlv = (PullToRefreshListView) rootLayout.findViewById(R.id.plv_list_base);
        PullToRefreshUtil.initListView(mPlv);
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        // getAdapter runs before initView, so a subclass must be able to return its adapter before
        // any of its own view setup.
        mPlv.setAdapter(getAdapter());
        emptyView=(EmptyViewBlack)rootLayout.findViewById(R.id.evb_empty_view);
        // Starts with the list visible and the empty view hidden.
        showEmptyState(false);
        initView();
        initListener();
        return rootLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has built the list, so initData can safely use the list and the
        // empty view.
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract ListAdapter getAdapter();

    private void initListener(){
        // Mode.BOTH is set above, so both callbacks below are reachable.
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
                // 当前的刷新状态为刷新
                refreshing = true;

                // 将页码初始化，从第一页开始加载
                pageIndex = "1";

                // 加载数据
                loadData(pageIndex,refreshing);

            }
            // Example: after page 1 loads, the subclass calls setPageIndex("2"), and a pull-up
            // calls loadData("2", false). If the subclass had set "" or null, the pull-up shows
            // "no more data" instead.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载更多
                // 当前的刷新状态为加载
                refreshing = false;
                // 如果没有更多数据
                if ("".equals(StringUtil.nullToEmpty(pageIndex))) {
                    PullToRefreshUtil.showNoMoreData(mPlv);
                } else {
                    // 加载数据
                    loadData(pageIndex,refreshing);
                }

            }
        });

    }

    /**
     * Subclasses call this after each load with the next page, or with "" or null when the last
     * page has been reached.
     */
    protected void setPageIndex(String pageIndex){
        this.pageIndex=pageIndex;
    }

    /**
     * 显示空状态,内容为空
     * @param show true 显示空状态,false 显示列表
     */
    protected void showEmptyState(boolean show){
        if(show){
            if(emptyView!=null){
                emptyView.setVisibility(View.VISIBLE);
            }
            if(mPlv!=null)
            mPlv.setVisibility(View.GONE);
        }else {
            if(emptyView!=null){
                emptyView.setVisibility(View.GONE);
            }
            if(mPlv!=null)
            mPlv.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Must follow every loadData, success or failure, or the refresh indicator keeps spinning.
        mPlv.onRefreshComplete();
    }

    /**
     * refreshing is true for a pull-down that restarts at page "1", and false for an appended
     * page.
     */
    protected abstract void loadData(String pageIndex,boolean refreshing);

    /**
     * 取消返回首页按钮
     */
    public void hideBackBtn(){
        emptyView.hideBackBtn();
    }

    /**
     * @param backText 返回首页按钮文字
     * @param icon 取当前提供默认值 -1
     */
    protected void setEmptyInfo(String title,String desc,String backText,@DrawableRes int icon){
        // Passing -1 keeps the empty view's default image.
        if(icon!=-1)
            emptyView.setEmptyImg(icon);
        emptyView.setTitle(title);
        emptyView.setDesc(desc);
        emptyView.setBackText(backText);
    }

    public void setEmptyClickListener(View.OnClickListener listener){
        if(listener!=null){
            emptyView.setOnClickListener(listener);
        }
    }

    protected ListView getListView() {
        // Returns null before onCreateView has run.
        return mPlv==null?null:mPlv.getRefreshableView();
    }

}
