/*
 * Shows the paged list of users who liked the item whose id arrives in the "id" extra, each row
 * with an avatar and a shortened name. onCreate connects a pull-to-refresh list to LikeAdapter and
 * requests page "1". Pulling down starts again from page "1", and pulling up requests the page
 * held in nextPageTag. Each response either replaces (page "1") or extends the shared likedList,
 * stores the server's next page tag, puts the like count in the title and shows or hides the empty
 * view. An empty tag marks the end, after which pull-up only shows a toast and is switched off
 * until the next pull-down.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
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
import com.telveno.android.data.community.CommunityVedioLikedListData;
import com.telveno.android.data.community.UserLikedListData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommunityVedioLikeListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    /**
     * Page to request on the next pull-up; starts at "1" and is overwritten by every response that
     * carries data.
     */
    private String nextPageTag = "1";
    /**
     * Rows read by LikeAdapter; the request callbacks clear it for page "1" and append to it for
     * later pages before notifying the adapter.
     */
    private List<UserLikedListData> likedList = new ArrayList<UserLikedListData>();
    private LikeAdapter likeAdapter;
    /**
     * Read once from the "id" extra and sent with every page request.
     */
    private String mId;
    private PullToRefreshListView mPlv;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);

        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        titleView = (TextView) findViewById(R.id.simple_title);
        backButton = (ImageView) findViewById(R.id.simple_back);
        mPlv = (PullToRefreshListView) findViewById(R.id.plv_like_list);
        likeAdapter = new LikeAdapter();
        mPlv.setAdapter(likeAdapter);

        titleView.setText("TA被点赞");
        // Must run before the first request, because both request callbacks change emptyView's
        // visibility.
        initEmptyView();
        backButton.setOnClickListener(CommunityVedioLikeListActivity.this);

        // BOTH allows pull-down reload and pull-up paging; it is narrowed to PULL_FROM_START once
        // the last page has been reached.
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.initRefreshView(mPlv);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPageTag = "1";
                // Restores pull-up, which may have been switched off after the last page, because
                // the list is about to be fetched from the start again.
                mPlv.setMode(PullToRefreshBase.Mode.BOTH);
                loadLikeList(mId, nextPageTag);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The spinner from the pull is still showing, so it is closed after one second and
                // pull-up is disabled to stop repeated pulls with nothing to load.
                if ("".equals(nextPageTag)) {
                    LoadingDialogUtil.showToast(CommunityVedioLikeListActivity.this, getString(R.string.noMorecontent));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPlv.onRefreshComplete();
                            mPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }, 1000);
                } else {
                    loadLikeList(mId, nextPageTag);
                }
            }
        });
        initData();
    }

    private void initData() {
        loadLikeList(mId, "1");
    }

    private void loadLikeList(final String id, final String page) {
        RequestApi.videoLikedList(id, page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                CommunityVedioLikedListData likedListData = (CommunityVedioLikedListData) result.getData();
                if (likedListData != null) {
                    // Compares the requested page, not nextPageTag, so a reload replaces the rows
                    // while later pages append; e.g. page "1" with 10 users, then page "2" with 5,
                    // leaves 15 rows.
                    if ("1".equals(page)) {
                        likedList.clear();
                    }
                    List<UserLikedListData> list = likedListData.getList();
                    if (list != null) {
                        likedList.addAll(list);
                    }
                    // A missing next_page becomes "", which pull-up treats as the end of the list.
                    nextPageTag = StringUtil.nullToEmpty(likedListData.getNext_page());
                    titleView.setText("TA被点赞 (" + StringUtil.toSafeString(likedListData.getCount() + ")"));
                    likeAdapter.notifyDataSetChanged();
                    if (likedList != null && likedList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // Runs even when the response carried no data, so the pull spinner and the loading
                // dialog close after every successful request.
                mPlv.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();

                // A failed request leaves earlier rows in place; the empty view appears only if no
                // rows have loaded yet.
                if (likedList != null && likedList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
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

    class LikeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return likedList == null ? 0 : likedList.size();
        }

        @Override
        public Object getItem(int position) {
            return likedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LikeViewHolder holder;
            // Recycles row views: a new row is inflated and its two child views are cached in a
            // LikeViewHolder tag, while a reused row gets its holder back from the tag.
            if (convertView == null) {
                holder = new LikeViewHolder();
                convertView = View.inflate(CommunityVedioLikeListActivity.this, R.layout.item_like, null);
                holder.avatarView = (RoundImageView) convertView.findViewById(R.id.iv_item_like);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_like);
                convertView.setTag(holder);
            } else {
                holder = (LikeViewHolder) convertView.getTag();
            }

            UserLikedListData data = likedList.get(position);
            // A null or empty avatar URL falls back to the launcher icon, which also replaces the
            // avatar a recycled row was still showing.
            if (data.getAvatar() != null && !"".equals(data.getAvatar())) {
                ImageLoader.getInstance().displayImage(data.getAvatar(), holder.avatarView, DisplayOptions.displayOptionsBasic);
            } else {
                holder.avatarView.setImageResource(R.mipmap.common_launcher_icon);
            }

            String preName = StringUtil.toSafeString(data.getUsername());
            // Names longer than six characters are cut to six plus an ellipsis, e.g. "abcdefgh"
            // becomes "abcdef..."; a name of six characters or fewer is shown unchanged.
            String userNameStr = preName.length() > 6 ? preName.substring(0, 6) + "..." : preName;
            holder.nameView.setText(userNameStr);
            return convertView;
        }
    }

    class LikeViewHolder {
        public RoundImageView avatarView;
        public TextView nameView;
    }

    /**
     * Fills the shared empty-state layout with this screen's icon and texts, and keeps it hidden
     * until a request result decides whether it is needed.
     */
    private void initEmptyView(){
        emptyView = findViewById(R.id.empty_view);
        ImageView ivEmptyImg = (ImageView) findViewById(R.id.iv_empty_img);
        TextView tvEmptyTitle = (TextView) findViewById(R.id.tv_empty_title);
        TextView tvEmptyDesc = (TextView) findViewById(R.id.tv_empty_desc);
        Drawable drawable = getResources().getDrawable(R.mipmap.user_center_follow);
        tvEmptyTitle.setText("暂无点赞列表");
        tvEmptyDesc.setText("您还没有点赞哦");
        ivEmptyImg.setBackgroundDrawable(drawable);
        emptyView.setVisibility(View.GONE);
    }
}
