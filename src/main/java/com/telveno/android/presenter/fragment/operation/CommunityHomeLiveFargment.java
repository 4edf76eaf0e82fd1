/*
 * Shows a paged list of live shows for one type id in a pull-to-refresh list. Page "1" is loaded
 * once, after the activity is created. Pull-down reloads page 1, and pull-up asks for the server's
 * next_page until it is empty. Each load first checks the network, switching between the list and
 * a no-connection layout. After each successful load, the list or an empty view is shown based on
 * the adapter's item count.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.EmptyViewBlack;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.HomeLiveShowList;
import com.telveno.android.viewadapter.operation.HomeLiveAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommunityHomeLiveFargment extends Fragment implements View.OnClickListener {

    private PullToRefreshListView mPlv;
    private FrameLayout rootView;
    private String typeId;
    private HomeLiveAdapter liveAdapter;
    /**
     * Starts at "1" and takes the server's next_page after each successful response; null or empty
     * means no more pages.
     */
    private String nextPage = "1";
    private boolean isRefresh;
    private EmptyViewBlack emptyView;
    private RelativeLayout noConnectionLayout;
    private TextView connectionText;
    /**
     * Keeps the first load from running again when the activity is recreated around this same
     * fragment instance.
     */
    private boolean dataLoaded = false;

    /**
     * The int type id is stored as a string, and onCreate reads it back from there.
     */
    public static CommunityHomeLiveFargment newInstanceWithType(int typeId) {
        Bundle args = new Bundle();
        args.putString("typeId", "" + typeId);
        CommunityHomeLiveFargment fragment = new CommunityHomeLiveFargment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        // Needs the arguments set by newInstanceWithType; without them getArguments returns null.
        typeId = argument.getString("typeId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are built once and reused on later onCreateView calls, so the adapter and
        // listeners are set up only once.
        if (rootView == null) {
            rootView = (FrameLayout) inflater.inflate(R.layout.fragment_home_community_live, null);
            mPlv = (PullToRefreshListView) rootView.findViewById(R.id.plv_list_base);
            PullToRefreshUtil.init(mPlv);
            // BOTH turns on both pull-down refresh and pull-up load-more.
            mPlv.setMode(PullToRefreshBase.Mode.BOTH);
            emptyView = (EmptyViewBlack) rootView.findViewById(R.id.evb_empty_view);

            // 设置空白视图
            ((ImageView) emptyView.findViewById(R.id.iv_empty_video)).setImageResource(R.mipmap.community_my_article_empty);//设置图片
            ((RelativeLayout) emptyView.findViewById(R.id.rel_empty_video)).setBackgroundColor(getResources().getColor(R.color.view_divider_c));
            TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty_video_up);
            ((TextView) emptyView.findViewById(R.id.tv_empty_video_back)).setVisibility(View.GONE);
            ((TextView) emptyView.findViewById(R.id.tv_empty_video_down)).setVisibility(View.GONE);
            tv.setText("暂无相关内容");
            tv.setTextColor(getResources().getColor(R.color.white));

            emptyView.hideBackBtn();
            // Starts with the list shown and the empty view hidden until the first response
            // decides.
            showEmpty(false);

            liveAdapter = new HomeLiveAdapter(typeId);
            mPlv.setAdapter(liveAdapter);

            initNoConnectionViews();
            initListener();
        }
        return rootView;
    }

    private void initNoConnectionViews() {
        noConnectionLayout = (RelativeLayout) rootView.findViewById(R.id.layout_no_connection);
        connectionText = (TextView) rootView.findViewById(R.id.tv_connection);
        connectionText.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!dataLoaded) {
            initData();
            dataLoaded = true;
        }
    }

    private void initData() {
        loadData("1", true);
    }

    /**
     * 检查网络
     */
    private boolean checkNetwork() {
        // Offline shows the no-connection layout in place of the list and stops the load; online
        // restores the list.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mPlv.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            return false;
        } else {
            mPlv.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            return true;
        }
    }

    private void initListener() {
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                loadData("1", isRefresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // nullToEmpty makes a null next page count as no more data.
                String nextPages = StringUtil.nullToEmpty(nextPage);
                if ("".equals(nextPages)) {
                    PullToRefreshUtil.showNoMoreData(mPlv);
                } else {
                    loadData(nextPage, isRefresh);
                }
            }
        });
    }

    protected void showEmpty(boolean isShow) {
        if (isShow) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (mPlv != null) {
                mPlv.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (mPlv != null) {
                mPlv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The page and the isLoadRefresh flag are passed through to the adapter's refreshData along
     * with the received list.
     */
    protected void loadData(final String page, final boolean isLoadRefresh) {
        if (!checkNetwork()) {
            return;
        }
        //发出网络请求
        RequestApi.fashionLiveShowList(typeId, page, new RequestListener() {
            @Override
            public void onRequestStart(int id) {

            }

            @Override
            public void onRequestSuccess(int id, int errorCode, Result<?> result) {
                Object data = result.getData();
                HomeLiveShowList dataInfoBean = (HomeLiveShowList) data;
                // When the response carries no data, nextPage and the adapter stay as they were.
                if (data != null) {
                    nextPage = dataInfoBean.getNext_page();//下一页的页码
                    liveAdapter.refreshData(dataInfoBean.getList(), isLoadRefresh);
                }
                // Stops the pull indicator whether or not data came back.
                mPlv.onRefreshComplete();
                // The empty view depends on the adapter's total count after the update, not on
                // this response alone.
                if (liveAdapter.getCount() > 0) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }
            }

            @Override
            public void onRequestError(int id, Throwable error) {
                //请求异常
                mPlv.onRefreshComplete();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry text reloads page 1 and checks the network again.
            case R.id.tv_connection:
                initData();
                break;
        }
    }
}
