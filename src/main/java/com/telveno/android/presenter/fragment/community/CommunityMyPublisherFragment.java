/*
 * Lists the current user's own articles filtered by one review status, the status code being
 * passed in through newInstance and read back from the arguments in onCreate. The base fragment
 * calls createContentView, which sets up a pull-to-refresh list bound to a
 * CommunityMyPublishAdapter2 and requests the first page; loadArticles then pages through
 * RequestApi.myArticleList, letting the adapter replace its data on page 1 and extend it on later
 * pages, and toggles the base class's empty view by the adapter's item count. The host must be a
 * CommunityMyPublishActivity, whose editMode is copied to the adapter in onStart, and tapping a
 * row opens the article detail screen.
 */
package com.telveno.android.presenter.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityMyArticleListData;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityMyPublishActivity;
import com.telveno.android.presenter.fragment.app.MyPublishBaseFragment;
import com.telveno.android.viewadapter.community.CommunityMyPublishAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class CommunityMyPublisherFragment extends MyPublishBaseFragment{
    /**
     * Argument key under which newInstance stores the status code that onCreate reads back.
     */
    private static final String TYPE_ID_KEY = "typeid";
    private  PullToRefreshListView mPlv;
    //分类编号
    public String status;
    private  View mEmptyView;
    // 用于分页加载
    private String nextPage = "1";
    /**
     * Page that pull-down refresh resets nextPage to; "1" is also what loadArticles treats as a
     * refresh.
     */
    private final String initialPage = "1";
    /**
     * Holds only the latest page returned, not the accumulated list; accumulation is left to the
     * adapter.
     */
    private List<CommunityMyArticleListData.ListBean> articles;
    public CommunityMyPublishAdapter2 adapter;
    private View view;
    private FrameLayout contentLayout;
    private CommunityMyPublishActivity publishActivity;
    private LinearLayout hotVideoLayout;
    private TextView countTextView, titleTextView,statusTextView,timeTextView;
    private ImageView arrowImageView;
    private boolean bottomLayoutVisible;
    /**
     * Static, so one label is shared by every instance: each newInstance or setString call
     * overwrites it, and getEmptyName replaces it with a fixed value.
     */
    private static String statusLabel;  //状态名称（已审核，审核中，未通过）

    /**
     * 创建所需的  根据状态不同而存在的 Fragment
     * @param typeId
     * @return
     */
    public static CommunityMyPublisherFragment newInstance(String typeId) {
        Bundle b = new Bundle();
        b.putString(TYPE_ID_KEY, typeId);
        CommunityMyPublisherFragment fragment = new CommunityMyPublisherFragment();
        Logger.logInfo("devlog","communityMyPublisherFragment的 typeId---" + typeId);

        // typeId must be non-null, since equals is called on it; codes other than "1", "0" and "4"
        // leave the shared label as it was.
        if(typeId.equals("1")){
            statusLabel = "已审核" ;
        }else if(typeId.equals("0")){
            statusLabel = "审核中" ;
        }else if(typeId.equals("4")){
            statusLabel = "未通过" ;
        }
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance, because getArguments() is
        // dereferenced directly.
        status = getArguments().getString(TYPE_ID_KEY);
        Logger.logInfo("devlog","mStatus----" + status);
        // The casts require the host to be a CommunityMyPublishActivity; any other host throws
        // ClassCastException here.
        publishActivity = (CommunityMyPublishActivity) getActivity();
        adapter = new CommunityMyPublishAdapter2((CommunityMyPublishActivity) getActivity());
        Logger.logInfo("devlog", "创建了新的adapter" +  adapter.toString());

    }


    /**
     * 判断是否已经存在选中状态
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger.logInfo("devlog" , "是否显示底部布局和checkbox--"+ publishActivity.editMode);

        // Only switches select mode on; a false editMode leaves the adapter's current mode
        // unchanged.
        if(publishActivity.editMode) {
            adapter.setSelectMode(publishActivity.editMode);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if(contentLayout == null){
            view = inflater.inflate(R.layout.pager_community_my_article, null);
            hotVideoLayout = (LinearLayout) view.findViewById(R.id.linear_hot_video);
            hotVideoLayout.setBackgroundColor(getResources().getColor(R.color.province_line_border));

            mPlv = (PullToRefreshListView) view.findViewById(R.id.plv_community_hot_video);
            //初始化列表
            initUI();
            //给listview绑定数据
            initData();

        }

        return view;
    }

    @Override
    public String getEmptyName(){
        // Sets the shared static label to a fixed value before returning it, so later readers of
        // statusLabel see that value until newInstance or setString runs again.
        statusLabel = "相关";
        return statusLabel;
    }

    public void setString(String status){
        // Uses the same code-to-label mapping as newInstance, and like it throws on a null status.
        if(status.equals("1")){
            statusLabel = "已审核" ;
        }else if(status.equals("0")){
            statusLabel = "审核中" ;
        }else if(status.equals("4")){
            statusLabel = "未通过" ;
        }
    }
    /**
     * 初始化UI相关
     */
    private void initUI() {
        mPlv.setAdapter(adapter);  //给Listview加上自定义的adapter

        PullToRefreshUtil.setup(mPlv);
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to the first page makes the next response replace the adapter's data;
                // restoring BOTH re-enables the pull-up gesture.
                nextPage = initialPage; //下拉刷新时恢复nextPage
                mPlv.setMode(PullToRefreshBase.Mode.BOTH);
                Logger.logInfo("devlog", "shuaxin---" + status);
                loadArticles(status, nextPage);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                Logger.logInfo("devlog", "jiazai---" + status+"--mNextpage--"+nextPage);
                // Only a null or empty nextPage stops paging here; the value was passed through
                // StringUtil.normalize when it was stored.
                if (nextPage != null && !"".equals(nextPage)) {
                    loadArticles(status, nextPage);
                } else {
                    PullToRefreshUtil.showNoMoreData(mPlv);
                }
            }


        });

    }


    /*
     * 列表点击跳转文章详情页
     */
    private void initData() {
        mPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one because the pull-to-refresh list reports positions that include
                // its header row, so adapter item 0 is at position 1.
                CommunityMyArticleListData.ListBean listItem = (CommunityMyArticleListData.ListBean) adapter.getItem(position - 1);
                //启动文章详情页
                Intent intent = new Intent(getActivity(), CommunityArticleDetailActivity.class);
                intent.putExtra("articleid", listItem.getId());
                getActivity().startActivity(intent);
            }
        });

        // On first creation nextPage is still "1", so this initial load is a refresh.
        loadArticles(status,nextPage);
    }

    /**
     * 调用请求，加载文章列表
     */
    public void loadArticles(String status, final String name) {
        // name is the page number being requested, and the second argument is always "1".
        RequestApi.myArticleList(status, "1", name, new RequestListener() {
            @Override
            public void onRequestStart(int what) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int what, int code, Result<?> data) {
                LoadingDialog.hide();
                CommunityMyArticleListData pagedListData = (CommunityMyArticleListData) data.getData();
                if(pagedListData != null) {

                    //请求第一页时为刷新
                    boolean isRefresh = false;
                    // Example: name "1" gives isRefresh true and the adapter replaces its items;
                    // name "2" gives false and the page is added to what is shown.
                    if("1".equals(name)) {
                        isRefresh =true;
                    }else{
                        isRefresh = false;
                    }

                    // Saved for the next pull-up; it is set only when the response body is
                    // non-null.
                    nextPage = StringUtil.normalize(pagedListData.getNext_page());  //下一页编号，存储起来
                    articles = pagedListData.getList();  //当前页列表

                    Logger.logInfo("devlog","isRefresh*****" + isRefresh);
                    adapter.setData(articles,isRefresh);
                    Logger.logInfo("devlog", "lists***********" + adapter.articles.toString());
                }

                // The empty view is decided from the adapter's total count after setData, so a
                // null response keeps any earlier items visible.
                int count = adapter.getCount();
                Logger.logInfo("devlog", "count--" + count);
                if (count > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }

                LoadingDialog.hide();

                mPlv.onRefreshComplete();
            }

            @Override
            public void onRequestError(int what, Throwable t) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
                // A failed request keeps existing items and shows the empty view only if there are
                // none.
                if(adapter.getCount() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog left open by a request that had not finished when the fragment
        // was destroyed.
        LoadingDialog.hide();
    }
}
