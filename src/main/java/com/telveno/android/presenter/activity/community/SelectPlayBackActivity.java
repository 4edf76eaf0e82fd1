/*
 * Shows a paged, pull-to-refresh list of a live stream's recorded videos. It lets the user open
 * one for playback, switch the stream between public and not public, or submit a chosen video. The
 * stream id comes from the launching intent. loadPlayBacks fetches one page, stores the server's
 * next-page token in nextPage and hands the data to showPlayBacks, which also refreshes the public
 * indicator. Pull-down resets the token to "1" and pull-up reuses the stored one, while the public
 * toggle and the commit button each send one request and act only on an "ok" result code.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.LiveVidListData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.community.VideoSelectAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectPlayBackActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;
    private VideoSelectAdapter adapter;
    private String mId;
    /**
     * Page token for the next load. It starts at "1", is reset to "1" on pull-down and is replaced
     * by the server's next_page after each successful load; null or empty means there are no
     * further pages.
     */
    private String nextPage = "1";
    private TextView tvTitle;
    private TextView tvIsPublic;
    private View ivIsPublic;
    private View viewIsPublic;
    /**
     * Last known public flag, from the server or from a confirmed toggle. "1" means public, and
     * any other value, including null before the first load, is treated as not public.
     */
    private String isPublic;

    private View tvCommit;
    private RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_play_back);
        // Views must be looked up before listeners are attached to them, and the first load in
        // initData uses the list and adapter, so this order is needed.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvIsPublic = (TextView) findViewById(R.id.tv_is_public);
        ivIsPublic = findViewById(R.id.iv_is_public);
        viewIsPublic = findViewById(R.id.view_is_public);
        tvCommit = findViewById(R.id.tv_commit_select_video);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);

        listView = (PullToRefreshListView) findViewById(R.id.lv_list);
        adapter = new VideoSelectAdapter();
        listView.setAdapter(adapter);
    }

    private void initListener() {
        viewIsPublic.setOnClickListener(this);
        PullToRefreshUtil.initRefreshView(listView);
        // BOTH enables pull-down refresh and pull-up paging; the mode is narrowed to
        // PULL_FROM_START once the pages run out.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPage = "1";
                // Restarting at page 1 also re-enables pull-up, undoing the narrowing done when
                // paging ran out.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                loadPlayBacks(mId, nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A null or empty token means the last load named no further page, so no request
                // is sent.
                if (null != nextPage && !"".equals(nextPage)) {
                    loadPlayBacks(mId, nextPage);
                } else {
                    LoadingDialogUtil.showToast(SelectPlayBackActivity.this, DimenUtils.getString(R.string.noMorecontent));
                    // The refresh is completed 1000 ms later rather than at once, and pull-up is
                    // then switched off so it stays off until a pull-down restores BOTH.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            listView.onRefreshComplete();
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }, 1000);
                }
            }
        });
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List rows are one ahead of adapter indexes because of the header row in front of
                // the items, so row 1 maps to video 0.
                LiveVidListData.ListEntity video = adapter.getVideo(position - 1);
                if (null != video) {
                    String status = video.getStatus();
                    // Status "1" blocks the selection and only shows a toast saying the video is
                    // still being processed.
                    if ("1".equals(status)) {
                        LoadingDialogUtil.showToast(SelectPlayBackActivity.this, "视频正在处理中,请稍后尝试");
                    } else {
                        // Otherwise the video is marked as selected and opened in
                        // LiveVideoActivity as a playback with its id and vid, and this screen
                        // closes.
                        adapter.setSelectedIndex(position - 1);
                        Intent intent = new Intent(SelectPlayBackActivity.this, LiveVideoActivity.class);
                        intent.putExtra("id", video.getId());
                        intent.putExtra("vid", video.getVid());
                        intent.putExtra("isplayback", true);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
        rlBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    private void initData() {
        mId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");

        // Without an id there is no stream to list, so the screen is closed.
        if (null == mId) {
            finish();
        }
        if (null != title) {
            tvTitle.setText(title);
        } else {
            // A missing title falls back to a fixed label meaning live playback.
            tvTitle.setText("直播回放");
        }
        loadPlayBacks(mId, "1");
    }

    private void loadPlayBacks(final String vid, final String page) {
        // The requested page, not the new token, is passed on to showPlayBacks so it can tell a
        // first page from a later one.
        RequestApi.liveVidList(vid, page, new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> baseBean) {
                LiveVidListData liveVidListData = (LiveVidListData) baseBean.getData();
                if (null != liveVidListData) {
                    // nextPage is taken from the response before rendering, so the next pull-up
                    // asks for the page the server named.
                    nextPage = liveVidListData.getNext_page();
                    showPlayBacks(liveVidListData, page);
                }
                // onRefreshComplete runs in both the success and error callbacks, so the refresh
                // indicator stops even when the response carries no data.
                listView.onRefreshComplete();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * The nextPage parameter holds the page that was requested, not the next one. Page "1" is
     * passed to the adapter with true and every other page with false.
     */
    private void showPlayBacks(LiveVidListData liveVidListData, String nextPage) {
        if (null != liveVidListData) {
            isPublic = liveVidListData.getIs_public();
            // Public "1" shows the icon unselected with a public label; any other value selects it
            // and shows a not-public label, the same mapping setPublic applies.
            if ("1".equals(isPublic)) {
                ivIsPublic.setSelected(false);
                tvIsPublic.setText("公开直播");
            } else {
                ivIsPublic.setSelected(true);
                tvIsPublic.setText("未公开直播");
            }
               /*第一次*/
            if ("1".equals(nextPage)) {
                adapter.setVideos(liveVidListData.getList(), true);
            } else {
                adapter.setVideos(liveVidListData.getList(), false);
            }
        }
    }

    private void togglePublic() {
        // The toggle stays disabled until setPublic's callback re-enables it on success or error,
        // so only one change request is in flight. The requested value is the opposite of
        // isPublic, and anything but "1" flips to "1".
        viewIsPublic.setEnabled(false);
        if ("1".equals(isPublic)) {
            setPublic("0");
        } else {
            setPublic("1");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.view_is_public:
                togglePublic();
                break;
            case R.id.tv_commit_select_video:
                commitSelection();
                break;
            default:
                break;
        }
    }

    private void commitSelection() {
        // Sends the stream id with the vid the adapter holds as selected. On an "ok" result the
        // user returns to MyLiveListActivity, reusing an existing instance when AppManager already
        // holds one.
        RequestApi.setVidCurrent(mId, adapter.getVid(), new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> baseBean) {
                if ("ok".equals(baseBean.getResult_code())) {
                    // When the list screen is not open, it is started and this screen finishes;
                    // otherwise AppManager is asked to finish the activities above it.
                    if (null == AppManager.findActivity(MyLiveListActivity.class)) {
                        Intent intent = new Intent(SelectPlayBackActivity.this, MyLiveListActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        AppManager.getInstance().finishActivitiesAbove(MyLiveListActivity.class);
                    }

                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void onRequestError(int requestCode, Throwable error) {

            }
        });
    }

    /**
     * 设置公开显示状态
     *
     * @param status 是否公开
     */
    public void setPublic(final String status) {
        // isPublic and the indicator change only after an "ok" result, so the screen keeps the
        // server's last confirmed state.
        RequestApi.liveShowPublic(mId, status, new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultStatus, Result<?> baseBean) {
                // The toggle is re-enabled before the result code is checked, so a rejected change
                // still leaves it usable.
                viewIsPublic.setEnabled(true);
                if ("ok".equals(baseBean.getResult_code())) {
                    if ("1".equals(status)) {
                        ivIsPublic.setSelected(false);
                        tvIsPublic.setText("公开直播");
                        isPublic = "1";
                    } else {
                        ivIsPublic.setSelected(true);
                        tvIsPublic.setText("未公开直播");
                        isPublic = "0";
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                viewIsPublic.setEnabled(true);
            }
        });
    }
}
