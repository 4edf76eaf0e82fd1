/*
 * Shows one list of the user's comments, chosen by the "index" argument. Index 0 posts to the
 * pending-comment endpoint and index 1 to the commented endpoint, both through VolleyApi. Each
 * response fills the comments and commentsTotal fields. A new UserCommentAdapter then replaces the
 * list's adapter, or the empty layout is shown when the list is empty. For index 0 the count is
 * also written into evaluateTitles[0] and saved in the host Activity's Intent under "comments",
 * where UserCommentCenterFragment reads it back in onStart. Pulling in either direction reloads
 * the whole list.
 */
package com.telveno.android.presenter.fragment.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.config.VolleyApi;
import com.telveno.android.data.member.UserCommentBean;
import com.telveno.android.viewadapter.member.UserCommentAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//用户评论页面
public class UserCommentFragment extends Fragment {
    private Activity mActivity;
    private PullToRefreshListView listView;
    private LinearLayout emptyLayout;
    private UserCommentAdapter adapter;
    /**
     * Replaced only when a response has result_code "ok". Otherwise the previous list stays and is
     * shown again by the callback.
     */
    private List<UserCommentBean> comments;

    private int index;//索引
    private String[] evaluateTitles;//评论标题

    private VolleyApi fetcher;
    /**
     * Read from "comments_total" as a string before the list itself is parsed, and only used to
     * build the page 0 title.
     */
    private String commentsTotal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = View.inflate(mActivity, R.layout.member_fragment_user_evaluate, null);
        bindViews(view);
        // bindViews must run first, because the load started here touches listView and emptyLayout
        // in its callback.
        initData();
        return view;
    }

    private void initData() {
        fetcher = new VolleyApi(mActivity);
        Bundle bundle = getArguments();
        // The arguments are expected to be set by the center fragment; a missing bundle would
        // throw here.
        index = bundle.getInt("index");
        if (index == 0) {
            evaluateTitles = bundle.getStringArray("evaluateTitle");
        }
        loadComments(index);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the labels and refresh listener are set again each time the page
        // becomes visible.
        setupRefresh();
    }

    private void bindViews(View view) {
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_user_comment_empty);
        listView = (PullToRefreshListView) view.findViewById(R.id.user_evaluate_mRefresh_listview);
    }

    private void setupRefresh() {
        //获取下拉刷新的头部的相关对象
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, true);
        startLabels.setLastUpdatedLabel("正在下拉刷新");
        startLabels.setRefreshingLabel("正在加载中......");

        // 更新刷新效果
        startLabels.setLastUpdatedLabel("" + new SimpleDateFormat("yyyy年MM月dd HH:mm:ss").format(new Date()));
        // 是否正在刷新如果是false
        if (listView.isRefreshing() == false) {
            // 设置刷新刷新接口
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Neither direction pages; both reload the full list for the same index.
                    loadComments(index);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadComments(index);
                }
            });
        }
    }

    //获取待评价或者，已评价列表
    private void loadComments(int index) {
        // Any index other than 0 or 1 sends no request.
        switch (index) {
            case 0:
                fetcher.postRequest(mActivity, ApiEndpoints.UcenterStayCommentList, new VolleyApi.StringCallback() {
                    @Override
                    public void callBackString(String response) {
                        // The refresh animation is ended before parsing, so it stops even when the
                        // response holds no comments.
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        parseComments(response);
                        if (comments != null && comments.size() > 0) {
                            // A fresh adapter is built per response instead of updating the old
                            // one, so the list always shows exactly the latest result.
                            adapter = new UserCommentAdapter(mActivity, comments);
                            listView.setAdapter(adapter);
                            emptyLayout.setVisibility(View.GONE);
                            //把待评价数量写入标题，并存入Intent
                            if (commentsTotal != null && evaluateTitles != null) {
                                evaluateTitles[0] = "待评价(" + commentsTotal + ")";
                                Bundle bundle = new Bundle();
                                bundle.putStringArray("evaluateTitle", evaluateTitles);
                                // The center fragment reads this extra on its next onStart to
                                // refresh its tab labels.
                                mActivity.getIntent().putExtra("comments", bundle);
                            }
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case 1:
                fetcher.postRequest(mActivity, ApiEndpoints.UcenterCommentList, new VolleyApi.StringCallback() {
                    @Override
                    public void callBackString(String response) {
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        parseComments(response);
                        if (comments != null && comments.size() > 0) {
                            adapter = new UserCommentAdapter(mActivity, comments);
                            listView.setAdapter(adapter);
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
        }
    }

    private void parseComments(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // A missing key makes getString throw JSONException, which is caught below and leaves
            // both fields unchanged.
            if (obj.getString("result_code").equals("ok")) {
                JSONObject data = obj.getJSONObject("data");
                commentsTotal = data.getString("comments_total");
                JSONArray commentArray = data.getJSONArray("comments_list");
                int len = commentArray.length();
                // A new list is made for every successful response, sized to the number of
                // records.
                comments = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    UserCommentBean bean = new UserCommentBean();
                    JSONObject record = commentArray.getJSONObject(i);
                    bean.setAdd_time(record.getString("add_time"));
                    bean.setBrand_name(record.getString("brand_name"));
                    bean.setGoods_attr(record.getString("goods_attr"));
                    bean.setGoods_id(record.getString("goods_id"));
                    bean.setOrder_sn(record.getString("order_sn"));
                    bean.setPromote_price(record.getString("promote_price"));
                    bean.setProduct_price(record.getString("product_price"));
                    bean.setSku_title(record.getString("sku_title"));
                    bean.setThumb(record.getString("thumb"));
                    comments.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
