/*
 * Shows a paged, pull-to-refresh list of talents. createContentView inflates the shared
 * refresh-list layout once, binds views, sets up the title bar and list, then requests page "1".
 * Pulling down restarts from page "1"; pulling up requests the page held in nextPage, which each
 * successful response overwrites with the server's next_page. Every request first checks
 * connectivity and, when offline, swaps the list for the no-connection layout, whose retry text
 * calls initData. Responses pass the rows to TalentAdapter with a flag that is true only for page
 * "1", then the empty view is set from the adapter's count.
 */
package com.telveno.android.presenter.fragment.community;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.TalentData;
import com.telveno.android.presenter.fragment.app.MyFunctionBaseFragment;
import com.telveno.android.viewadapter.community.TalentAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 达人列表
 */
public class TalentFragment extends MyFunctionBaseFragment implements View.OnClickListener {

    @Bind(R.id.img_back_public_refresh_listview)
    ImageButton imgBack;
    @Bind(R.id.tv_title_refresh_listview)
    TextView tvTitle;
    @Bind(R.id.img_right_public_refresh_listview)
    ImageButton imgRight;
    @Bind(R.id.plv_public_refresh_listview)
    PullToRefreshListView mPlv;
    @Bind(R.id.linear_parent)
    LinearLayout linearParent;
    /**
     * Found by plain findViewById in initNoConnectionViews, not by ButterKnife, so unbind leaves
     * them set.
     */
    private RelativeLayout layoutNoConnection;
    private TextView tvConnection;

    private Activity mContext;
    private TalentAdapter talentAdapter;

    private View mRootView;
    private List<TalentData.ListBean> list;
    /**
     * Page to request next, held as a string: "1" means start over, and null or empty stops
     * pull-up loading.
     */
    private String nextPage = "1";

    /**
     * The arguments bundle stays empty; nothing here reads arguments.
     */
    public static TalentFragment newInstance() {
        Bundle args = new Bundle();
        TalentFragment fragment = new TalentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, before any view exists, so the same
        // adapter is handed to a reused root view.
        mContext = getActivity();
        talentAdapter = new TalentAdapter(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the root view, but binding, setup and
        // loading run again each time.
        if (null == mRootView) {
            // Inflated with a null parent, so the layout root's params are not resolved against
            // container.
            mRootView = inflater.inflate(R.layout.fragmentbase_public_refreshlistview, null);
        }
        ButterKnife.bind(this, mRootView);

        // Order matters: loadTalents reads mPlv and layoutNoConnection through
        // refreshConnectionState, so both init methods must run before initData.
        initUI();
        initNoConnectionViews();
        initData();

        return mRootView;
    }

    /**
     * 初始化无网情况下的控件
     */
    private void initNoConnectionViews() {
        layoutNoConnection = (RelativeLayout) mRootView.findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) mRootView.findViewById(R.id.tv_connection);

        tvConnection.setOnClickListener(this);
    }

    private void initUI() {
        tvTitle.setText("达人列表");

        imgBack.setImageResource(R.mipmap.back_white);
        imgRight.setImageResource(R.mipmap.share_white);

        PullToRefreshUtil.init(mPlv);
        // Mode BOTH enables pull-down and pull-up, which map to the two callbacks below.
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the cursor makes the reply count as a refresh.
                nextPage = "1";
                loadTalents(nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no next page the list is told there is no more data, and no request is
                // made.
                if (null == nextPage || "".equals(nextPage)) {
                    PullToRefreshUtil.onNoMoreData(mPlv);
                } else {
                    loadTalents(nextPage);
                }
            }
        });
        mPlv.setAdapter(talentAdapter);
    }

    public void initData() {
        nextPage = "1";
        loadTalents(nextPage);
    }

    /**
     * Returns true and shows the list when online; when offline it hides the list, shows the
     * no-connection layout and returns false.
     */
    private boolean refreshConnectionState() {
        boolean isCon = false;
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mPlv.setVisibility(View.GONE);
            layoutNoConnection.setVisibility(View.VISIBLE);
        } else {
            mPlv.setVisibility(View.VISIBLE);
            layoutNoConnection.setVisibility(View.GONE);
            isCon = true;
        }
        return isCon;
    }


    private void loadTalents(final String page) {
        // Offline: no request is sent and no loading dialog appears.
        if (!refreshConnectionState()) return;

        RequestApi.talentList(page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                LoadingDialog.hide();
                // mPlv is null once unbind has run, so a reply that arrives after the views are
                // torn down stops here, after the dialog is hidden.
                if (mPlv == null) return;
                mPlv.onRefreshComplete();
                // Only a result code of "ok" touches the list or the empty view; any other code
                // leaves both as they were.
                if ("ok".equals(result.getResult_code())) {
                    TalentData data = (TalentData) result.getData();
                    if (data != null) {
                        // The page this request asked for, not the current nextPage, sets the
                        // flag: page "1" gives true, page "2" gives false.
                        boolean isRefresh =  "1".equals(page);
                        //下一页
                        nextPage = StringUtil.asString(data.getNext_page());
                        list = data.getList();
                        Logger.logInfo("devlog", "isRefresh*****" + isRefresh);
                        talentAdapter.setTalents(list, isRefresh);
                        Logger.logInfo("devlog", "lists***********" + talentAdapter.talents.toString());
                    }
                    // The empty view follows the adapter's total count, not this page's size: a
                    // later empty page keeps it hidden while earlier rows remain, and a count of 0
                    // shows it.
                    int count = talentAdapter.getCount();
                    Logger.logInfo("devlog", "count---" + count + "   mNextpage--" + nextPage);
                    if (count > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable throwable) {
                LoadingDialog.hide();
                if (mPlv == null) return;
                mPlv.onRefreshComplete();
                // On failure the rows already shown are kept, and only the empty view is checked
                // again.
                int count = talentAdapter.getCount();
                Logger.logInfo("devlog", "count--" + count);
                if (count > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }

    @OnClick({R.id.img_back_public_refresh_listview, R.id.tv_title_refresh_listview,
            R.id.img_right_public_refresh_listview, R.id.linear_parent})
    @Override
    public void onClick(View v) {
        // tv_connection, the retry text of the no-connection layout, restarts loading from page
        // "1".
        int id = v.getId();
        switch (id) {

            case R.id.tv_connection:
                initData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the shared loading dialog so it does not outlive the fragment, then clears the
        // bound fields that the null checks on mPlv in loadTalents rely on.
        LoadingDialog.hide();
        ButterKnife.unbind(this);
    }
}
