/*
 * Shows the collected brands in a pull-to-refresh list that loads one page per request. Each
 * request sends the current next_page. parseBrands turns the reply into beans and stores the
 * server's next page number. The beans are appended to brands, a new adapter is built over the
 * whole list, and the host activity is told the count. Pull-down resets paging and starts a fresh
 * list, and the empty view is shown whenever brands is empty after a reply or an error.
 */
package com.telveno.android.presenter.fragment.member;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.config.ApiClient;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.member.CollectionFlagshipBean;
import com.telveno.android.presenter.activity.member.UserCollectFragshipActivity;
import com.telveno.android.presenter.fragment.app.BaseFragment;
import com.telveno.android.viewadapter.member.CollectionFlagshipAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户收藏品牌
 */
public class BrandListFragment extends BaseFragment {
    private View mView;
    private PullToRefreshListView listView;
    /**
     * 品牌实体类集合
     */
    private List<CollectionFlagshipBean> brands = new ArrayList<CollectionFlagshipBean>();
    /**
     * Page to request next. It starts at 1, is overwritten from each parsed reply and is reset to
     * 1 on pull-down; while it is 1, pull-up loads nothing.
     */
    private int next_page = 1;
    private String next_url;
    private ApiClient adapter;
    /**
     * 空布局
     */
    private View emptyView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_brandlist, null);
        // initData starts the first request before the pull-to-refresh setup and the empty view
        // lookup. The reply handlers use emptyView and the refresh listener's list, so both of
        // these steps must have run before a reply is handled.
        initData();
        initPullToRefresh();
        initEmptyView();
        return mView;
    }

    private void initEmptyView() {
        emptyView = mView.findViewById(R.id.empty_view);
        ImageView iv_empty_img = (ImageView) mView.findViewById(R.id.iv_empty_img);
        TextView tv_empty_title = (TextView) mView.findViewById(R.id.tv_empty_title);
        TextView tv_empty_desc = (TextView) mView.findViewById(R.id.tv_empty_desc);
        Drawable drawable = getResources().getDrawable(R.mipmap.user_center_follow);
        tv_empty_title.setText("暂无收藏品牌");
        tv_empty_desc.setText("您还没有关注的品牌哦，去首页看看");
        iv_empty_img.setBackgroundDrawable(drawable);
        // Starts hidden. The success and error callbacks make it visible only when brands holds no
        // entries.
        emptyView.setVisibility(View.GONE);
    }

    private void initData() {
        listView = (PullToRefreshListView) mView.findViewById(R.id.lv_user_collection_fragship);
        loadBrands();
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        // BOTH turns on pull-down, which reloads from page 1, and pull-up, which asks for
        // next_page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout loadingLayout = listView
                .getLoadingLayoutProxy(true, true);
        loadingLayout.setLastUpdatedLabel("正在下拉刷新");
        loadingLayout.setRefreshingLabel("正在加载中......");
        // The last-updated label is formatted once, when the list is set up, and is not changed by
        // later loads in this class.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd HH:mm");
        String label = sdf.format(new Date());
        loadingLayout.setLastUpdatedLabel(label + "");
        // The listener is attached only if the list is not already refreshing when this setup
        // runs.
        if (!listView.isRefreshing()) {
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Paging is reset so the reload asks for the first page. Starting brands as a
                    // new list lets the reply replace the list rather than append to it.
                    next_page = 1;
                    loadBrands();
                    brands = new ArrayList<CollectionFlagshipBean>();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // A next_page of 1 means the last reply gave an empty next_page or paging was
                    // just reset. Pull-up then sends no request and only closes the indicator
                    // after 1000 ms.
                    if (next_page == 1) {
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 1000);
                    } else {
                        loadBrands();
                    }
                }
            });
        }
    }

    /**
     * 获取用户收藏品牌信息
     */
    public void loadBrands() {
        RequestManager requestManager = RequestManager.getInstance();
        // The page goes out as text, so a next_page of 3 sends "3".
        RequestParams params = RequestParameterFactory.getInstance().withPage(String.valueOf(next_page));
        requestManager.requestText(0, "get", ApiEndpoints.UcenterCollectedFlagship, params, new RequestCallback() {
            @Override
            public void onRequestStart(int requestCode) {
                // The loading dialog opened here is hidden again in both the success and the error
                // callback.
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess2(int requestCode, int statusCode, String responseString) {
                LoadingDialog.hide();
                listView.onRefreshComplete();
                List<CollectionFlagshipBean> param = parseBrands(responseString);
                int temp_page = 0;
                if (param != null) {
                    brands.addAll(param);//添加集合内容
                    // temp_page is one past the count held before this reply. With 10 brands
                    // already loaded and 10 new ones, brands.size() is 20 and temp_page is 20 - 10
                    // + 1 = 11. Without a parsed list it stays 0, and the list is positioned at
                    // the top.
                    temp_page = brands.size() - param.size() + 1;//定位page
                }
                // A new adapter over the whole accumulated list is created and set on every reply,
                // so the scroll position is set again right after it.
                CollectionFlagshipAdapter collectionAdapter = new CollectionFlagshipAdapter(getActivity(), brands);
                // The host must be a UserCollectFragshipActivity. It receives the total number of
                // loaded brands, not only this page's count.
                if (getActivity() != null) {
                    ((UserCollectFragshipActivity) getActivity()).refreshPage(brands.size());
                }
                listView.setAdapter(collectionAdapter);
                listView.getRefreshableView().setSelection(temp_page);
                if (brands != null && brands.size() > 0)
                    emptyView.setVisibility(View.GONE);
                else
                    emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialog.hide();
                listView.onRefreshComplete();
                // On error brands keeps everything loaded so far, so the empty view appears only
                // when nothing is held.
                if (brands != null && brands.size() > 0)
                    emptyView.setVisibility(View.GONE);
                else
                    emptyView.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * 解析收藏品牌数据
     *
     * @param response 服务器返回JSON数据
     * @return 品牌封装实体集合
     */
    private List<CollectionFlagshipBean> parseBrands(String response) {
        // On a JSONException, list is returned as far as it was filled. A result_code other than
        // "ok" or a missing next_url gives an empty list, and a bad item keeps the items parsed
        // before it.
        List<CollectionFlagshipBean> list = null;
        try {
            listView.onRefreshComplete();
            list = new ArrayList<CollectionFlagshipBean>();
            JSONObject res = new JSONObject(response);
            if (res.getString("result_code").equals("ok")) {
                JSONObject data = res.getJSONObject("data");
                if (null != data) {
                    try {
                        // A missing next_page key is caught here and leaves next_page unchanged.
                        // An empty string sets it to 1, which stops pull-up loading; otherwise the
                        // text is parsed, so "4" gives 4.
                        String nextPageStr = data.getString("next_page");
                        if (null==nextPageStr||nextPageStr.equals(""))
                            next_page = 1;
                        else
                            next_page = Integer.parseInt(nextPageStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    next_url = data.getString("next_url");
                    if (null != data) {
                        // Each element must carry all seven string keys. The first missing one
                        // throws, ends the loop and leaves the earlier beans in list.
                        JSONArray list_flagship = data.getJSONArray("list");
                        int iItem = list_flagship.length();
                        for (int i = 0; i < iItem; i++) {
                            CollectionFlagshipBean collect_flagship = new CollectionFlagshipBean();
                            JSONObject obj = list_flagship.getJSONObject(i);
                            collect_flagship.setPage_id(obj.getString("page_id"));
                            collect_flagship.setAdd_time(obj.getString("add_time"));
                            collect_flagship.setTitle(obj.getString("title"));
                            collect_flagship.setPage_logo(obj.getString("page_logo"));
                            collect_flagship.setBrand_id(obj.getString("brand_id"));
                            collect_flagship.setFletter(obj.getString("fletter"));
                            collect_flagship.setImg_url(obj.getString("img_url"));
                            list.add(collect_flagship);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
