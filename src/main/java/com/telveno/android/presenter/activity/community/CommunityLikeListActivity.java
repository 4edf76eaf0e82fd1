/*
 * Shows a paged, pull-to-refresh list of users who liked the article whose id arrives in the "id"
 * intent extra, fetched through RequestApi.getLikedList. onCreate sets up the views and the
 * refresh listener and loads page "1". Successful responses replace or extend likedUsers, store
 * the next page token, update the title count and notify LikedUserAdapter. When the token runs
 * out, pull-up shows a toast and after one second is switched off; pull-down turns it back on and
 * reloads from page "1".
 */
package com.telveno.android.presenter.activity.community;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityArticleLikeListData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区点赞用户列表
 */
public class CommunityLikeListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private PullToRefreshListView mPlv;
    private View emptyView;
    private TextView titleView;
    /**
     * Reads likedUsers directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private LikedUserAdapter adapter;
    private String mId;

    /**
     * Rows collected across pages; a page "1" response with data clears it first, and later pages
     * append.
     */
    private List<CommunityArticleLikeListData.ListEntity> likedUsers = new ArrayList<>();
    /**
     * Paging token: "1" restarts the list, and an empty string means no further page exists.
     */
    private String nextPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);

        // Passed unchanged, even if null, to every request for this list.
        mId = getIntent().getStringExtra("id");
        titleView = (TextView) findViewById(R.id.simple_title);
        backView = (ImageView) findViewById(R.id.simple_back);
        mPlv = (PullToRefreshListView) findViewById(R.id.plv_like_list);
        adapter = new LikedUserAdapter();
        mPlv.setAdapter(adapter);

        titleView.setText("TA被点赞");
        initEmptyView();
        backView.setOnClickListener(CommunityLikeListActivity.this);
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.initRefresh(mPlv);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Setting "1" here makes the success handler clear the old rows. Restoring BOTH
                // re-enables pull-up if the end-of-list branch below had limited the list to
                // pull-down only.
                nextPage = "1";
                mPlv.setMode(PullToRefreshBase.Mode.BOTH);
                loadLikedList(mId, nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reached only after a response whose next_page was null or empty.
                if ("".equals(nextPage)) {
                    LoadingDialogUtil.showToast(CommunityLikeListActivity.this, getString(R.string.noMorecontent));
                    // The one-second delay lets the toast show while the pull-up indicator is
                    // still visible. The pull then completes and the mode narrows to
                    // PULL_FROM_START, so further pull-ups are disabled until the next pull-down.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPlv.onRefreshComplete();
                            mPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }, 1000);
                } else {
                    loadLikedList(mId, nextPage);
                }
            }
        });

        initData();
    }

    private void initEmptyView() {
        emptyView = findViewById(R.id.empty_view);
        ImageView emptyImageView = (ImageView) findViewById(R.id.iv_empty_img);
        TextView emptyTitleView = (TextView) findViewById(R.id.tv_empty_title);
        TextView emptyDescView = (TextView) findViewById(R.id.tv_empty_desc);
        Drawable emptyDrawable = getResources().getDrawable(R.mipmap.user_center_follow);
        emptyTitleView.setText("暂无点赞列表");
        emptyDescView.setText("您还没有点赞哦");
        emptyImageView.setBackgroundDrawable(emptyDrawable);
        emptyView.setVisibility(View.GONE);
    }

    private void initData() {
        // The first request uses a literal "1", matching the initial value of nextPage.
        loadLikedList(mId, "1");
    }

    /**
     * 获取点赞列表
     */
    private void loadLikedList(String id, final String page) {
        // page is captured as final so the success callback can tell a first-page load, which
        // replaces the rows, from a later page, which appends.
        RequestApi.getLikedList(id, page, new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestId, int statusCode, Result<?> result) {
                CommunityArticleLikeListData likeListData = (CommunityArticleLikeListData) result.getData();
                if (likeListData != null) {
                    // For instance, 15 rows from page "1" followed by 15 from page "2" give 30
                    // rows, and a later pull-down brings the count back to whatever page "1"
                    // returns.
                    if ("1".equals(page)) {
                        likedUsers.clear();
                    }
                    List<CommunityArticleLikeListData.ListEntity> list = likeListData.getList();
                    if (list != null) {
                        likedUsers.addAll(list);
                    }
                    // A null next_page is stored as "", which sends the next pull-up into the
                    // end-of-list branch.
                    nextPage = StringUtil.nullToEmpty(likeListData.getNext_page());
                    // When count is null the title shows empty parentheses rather than "null".
                    titleView.setText("TA被点赞 (" + (likeListData.getCount() == null ? "" : likeListData.getCount()) + ")");
                    adapter.notifyDataSetChanged();

                    if (likedUsers == null || likedUsers.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                // Runs whether or not the response carried data, so the spinner and loading dialog
                // never stay up after a successful call.
                mPlv.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
                // Rows already loaded stay visible after a failure; the empty view appears only
                // when the list has nothing.
                if (likedUsers == null || likedUsers.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.simple_back:
                finish();
                break;
        }
    }


    /**
     * Adapter positions are indices into likedUsers, and getItemId returns the position itself.
     */
    class LikedUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return likedUsers == null ? 0 : likedUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return likedUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LikedUserViewHolder holder = null;
            // Inflation and view lookup happen only for new rows; recycled rows fetch their holder
            // from the tag.
            if (convertView == null) {
                holder = new LikedUserViewHolder();
                convertView = View.inflate(CommunityLikeListActivity.this, R.layout.item_like, null);
                holder.avatarView = (RoundImageView) convertView.findViewById(R.id.iv_item_like);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_like);
                convertView.setTag(holder);
            } else {
                holder = (LikedUserViewHolder) convertView.getTag();
            }

            CommunityArticleLikeListData.ListEntity data = likedUsers.get(position);
            // A null or empty avatar URL sets the launcher icon explicitly, so a recycled row
            // never shows the previous user's avatar.
            if (data.getAvatar() != null && !"".equals(data.getAvatar())) {
                ImageLoader.getInstance().displayImage(data.getAvatar(), holder.avatarView, DisplayOptions.DEFAULT_OPTIONS);
            } else {
                holder.avatarView.setImageResource(R.mipmap.common_launcher_icon);
            }
            String nameString = StringUtil.nullToEmpty(data.getUsername());
            // Keeps the first six characters and adds "...": a nine-character name becomes six
            // characters plus the ellipsis.
            if (nameString.length() > 6) {
                nameString = nameString.substring(0, 6) + "...";
            }
            holder.nameView.setText(nameString);
            return convertView;
        }
    }

    /**
     * Holds one row's avatar and name views, stored in that row's tag for reuse.
     */
    class LikedUserViewHolder {
        public RoundImageView avatarView;
        public TextView nameView;
    }

}
