/*
 * Shows the community home article list with pull-down refresh and pull-up paging against
 * rpccommunity/home, accumulating pages in articles and rebinding a CommunityArticleAdapter after
 * each non-empty response. The inflated view is cached in a field, so view setup, the first page-1
 * request and receiver registration happen only on the first onCreateView of an instance; later
 * calls return the same view with its loaded list intact. Broadcast receivers reload on login,
 * reset adapter state on logout, and apply like, comment and follow updates, until onDestroy
 * unregisters them.
 */
package com.telveno.android.presenter.fragment.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityHomeData;
import com.telveno.android.model.community.CommunityHomeDataParser;
import com.telveno.android.viewadapter.community.CommunityArticleAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页文章列表fragment
 */
public class CommunityHomeArticleFragment extends Fragment implements RequestListener {
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private int firstNewIndex;
    /**
     * Cached root view; once set, onCreateView skips all setup and returns it.
     */
    private View view;
    // 用于分页加载
    private String nextPage = "1";

    private List<CommunityHomeData.ListBean> newItems = new ArrayList<>();
    /**
     * Grows by one page per successful response and is cleared only by pull-down refresh or login,
     * each followed at once by a page-1 request.
     */
    private List<CommunityHomeData.ListBean> articles = new ArrayList<>();
    private CommunityArticleAdapter adapter;
    private BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Login triggers a full reload from page 1, while logout keeps the items and only
            // resets per-item state in the adapter.
            boolean isLogin = intent.getBooleanExtra("userState", false);
            if(isLogin) {
                articles.clear();
                loadArticles("1");
            } else {
                // 用户注销时直接更新必要的状态,不用重新加载
                if(adapter != null) {
                    adapter.resetStates();
                }
            }
        }
    };

    private BroadcastReceiver articleActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 取得文章具体操作更新的状态
            String articleId = intent.getStringExtra("articleId");
            // Like, comment and follow extras are read independently from the same intent; any
            // combination may be present, and a missing adapter means no page has been shown yet.
            String isLiked = intent.getStringExtra("article_is_zan");
            if(isLiked != null && adapter != null) {
                adapter.updateLikeState(articleId, isLiked);
            }

            // 评论文章成功需要更新列表中对应的评论数
            String commentSuccess = intent.getStringExtra("article_is_comment");
            if(commentSuccess != null && adapter != null) {
                adapter.increaseCommentCount(articleId);
            }

            // 关注或取关其他用户更新列表中对应状态
            String isFans = intent.getStringExtra("article_is_fans");
            if(isFans != null && adapter != null) {
                String userId = intent.getStringExtra("UserId");
                adapter.updateFollowState(userId, isFans);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarding on the cached view keeps the receivers from being registered twice and the
        // first page from being requested again when the view is recreated.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.community_fragment_home, null);
            refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_lv_community_home);

            loadArticles("1");

            PullToRefreshUtil.setup(refreshListView);
            // BOTH turns on both gestures: pull-down for refresh and pull-up for the next page.
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            listView = refreshListView.getRefreshableView();

            refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Clearing first makes the page-1 response replace the list instead of
                    // extending it.
                    articles.clear();
                    loadArticles("1");
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // The server signals the last page with a null, empty or "0" next_page; in
                    // that case nothing is requested.
                    if(nextPage != null && !"0".equals(nextPage) && !"".equals(nextPage)) {
                        loadArticles(nextPage);
                    } else {
                        // Closes the indicator and dialog directly because no request callback
                        // will arrive on this branch.
                        PullToRefreshUtil.showNoMoreData(refreshListView);
                        refreshListView.onRefreshComplete();
                        LoadingDialog.hide();
                    }
                }
            });

            getActivity().registerReceiver(userChangeReceiver, new IntentFilter("com.telveno.android.userchange"));
            getActivity().registerReceiver(articleActionReceiver, new IntentFilter("com.telveno.android.article.zan"));
        }
        return view;
    }

    /**
     * 加载文章列表
     */
    private void loadArticles(String page) {
        // Uses request id 0, the only case onRequestSuccess handles, with this fragment as the
        // listener.
        RequestManager.getInstance().request(0, "post",
                "rpccommunity/home", RequestParameterFactory.getInstance().withPageE(page),
                new CommunityHomeDataParser(), this);
    }

    @Override
    public void onRequestStart(int what) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int what, int code, Result<?> data) {
        switch (what) {
            case 0:
                CommunityHomeData homeData = (CommunityHomeData) data.getData();
                if(homeData != null) {
                    // Stored before the list is checked, so an empty final page still ends paging.
                    nextPage = homeData.getNext_page();
                    newItems = homeData.getList();
                    if(newItems != null && newItems.size() > 0) {
                        articles.addAll(newItems);
                        // The adapter is recreated over the full accumulated list for each
                        // non-empty page, which resets scrolling; the selection below moves the
                        // list back to the new items.
                        adapter = new CommunityArticleAdapter(getActivity(), articles);
                        listView.setAdapter(adapter);
                        // Example: 20 items shown and 10 more arrive, so articles.size() is 30 and
                        // firstNewIndex is 20, and selection goes to 21; on page 1 the index is 0.
                        firstNewIndex = articles.size() - newItems.size();
                        if(firstNewIndex == 0) {
                            listView.setSelection(firstNewIndex);
                        } else {
                            listView.setSelection(firstNewIndex + 1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                // Reached whether or not data came back, so the refresh gesture always finishes.
                LoadingDialog.hide();
                refreshListView.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onRequestError(int what, Throwable t) {
        // A failed request keeps the loaded items and nextPage, so the next pull-up retries that
        // same page.
        LoadingDialog.hide();
        refreshListView.onRefreshComplete();
    }

    @Override
    public void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through getActivity(), so this relies on the fragment still having an
        // activity attached when onDestroy runs.
        if(getActivity() != null) {
            getActivity().unregisterReceiver(userChangeReceiver);
            getActivity().unregisterReceiver(articleActionReceiver);
        }
    }
}
