/*
 * Shows a paged, pull-to-refresh list of the fans of the member whose id comes in the "id" extra.
 * Pulling down resets nextPage to "1" and reloads; pulling up loads the page named by the last
 * response's next_page, or, when that is empty, shows a toast and after a second allows pull-down
 * only. loadFans sends the request through RequestApi; on success, page "1" clears the fans list
 * before the new entries are appended, the title shows the count, and the empty view appears only
 * when the list is empty. FansAdapter renders the shared fans list in recycled rows that hold a
 * FanViewHolder.
 */
package com.telveno.android.presenter.activity.member;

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
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberGetUserFansData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面--粉丝列表
 */

public class UserFansActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backView;
    private PullToRefreshListView mPlv;

    private FansAdapter fansAdapter;

    private View emptyView;

    /**
     * Read once in onCreate and reused for every page request; it is null if the extra is absent.
     */
    private String mId; //用户id
    //粉丝列表
    private List<MemberGetUserFansData.FansBean> fans = new ArrayList<>();
    /**
     * "1" requests the first page; "" marks that no next page is known, and pull-up then stops
     * loading.
     */
    private String nextPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);

        mId = getIntent().getStringExtra("id");

        titleView = (TextView) findViewById(R.id.simple_title);
        backView = (ImageView) findViewById(R.id.simple_back);
        mPlv = (PullToRefreshListView) findViewById(R.id.plv_like_list);
        fansAdapter = new FansAdapter();
        mPlv.setAdapter(fansAdapter);

        titleView.setText("粉丝");
        initEmptyView();
        backView.setOnClickListener(this);

        // Both pull directions are enabled; the pull-up handler can later narrow this to
        // PULL_FROM_START.
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.init(mPlv);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPage = "1";
                // Restores pull-up, which may have been switched off after the last page was
                // reached.
                mPlv.setMode(PullToRefreshBase.Mode.BOTH);
                loadFans(mId, nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty nextPage, as stored by loadFans from next_page, means there is nothing
                // further to load.
                if ("".equals(nextPage)) {
                    LoadingDialogUtil.showToast(UserFansActivity.this, getString(R.string.noMorecontent));
                    // After 1000 ms the pull is ended and the mode becomes pull-down only, so
                    // later pull-ups send no requests until a pull-down restores BOTH.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPlv.onRefreshComplete();
                            mPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }, 1000);
                } else {
                    loadFans(mId, nextPage);
                }
            }
        });
        initData();
    }

    private void initEmptyView() {
        emptyView = findViewById(R.id.empty_view);
        ImageView emptyImage = (ImageView) findViewById(R.id.iv_empty_img);
        TextView tvTitle = (TextView) findViewById(R.id.tv_empty_title);
        TextView tvDesc = (TextView) findViewById(R.id.tv_empty_desc);
        Drawable drawable = getResources().getDrawable(R.mipmap.user_center_follow);
        tvTitle.setText("暂无粉丝列表");
        tvDesc.setText("您还没有粉丝哦");
        emptyImage.setBackgroundDrawable(drawable);
        // Hidden until the first response decides whether any fans exist.
        emptyView.setVisibility(View.GONE);
    }

    private void initData() {
        // Loads page "1" directly; the nextPage field already holds "1" at this point.
        loadFans(mId, "1");
    }

    /**
     * 加载粉丝列表
     *
     * @param memberId 用户id
     * @param nextPage 要加载的页码
     */
    private void loadFans(String memberId, final String nextPage) {
        RequestApi.userFansList(memberId, nextPage, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // The cast assumes this request always returns MemberGetUserFansData.
                MemberGetUserFansData data = (MemberGetUserFansData) result.getData();
                if (data != null) {
                    // Page "1" replaces the list, and any other page appends to it, so pull-down
                    // never duplicates rows.
                    if ("1".equals(nextPage)) {
                        fans.clear();
                    }
                    List<MemberGetUserFansData.FansBean> dataList = data.getList();
                    if (dataList != null) {
                        fans.addAll(dataList);
                    }
                    // Stored for the next pull-up; a missing next_page becomes "", which ends
                    // paging.
                    UserFansActivity.this.nextPage = StringUtil.nullToEmpty(data.getNext_page());
                    // A null count gives the title "粉丝 ()".
                    titleView.setText("粉丝 (" + (data.getCount() == null ? "" : data.getCount()) + ")");
                fansAdapter.notifyDataSetChanged();
                if (fans != null && fans.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
                // Runs even when data is null, in which case the list, title and empty view stay
                // as they were.
                mPlv.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable responseThrow) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
                // After an error the rows already loaded stay visible; the empty view shows only
                // if nothing was ever loaded.
                if (fans != null && fans.size() > 0) {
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
            case R.id.simple_back://返回上一页
                finish();
                break;
        }
    }

    class FansAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reads the activity's fans list, so notifyDataSetChanged must follow every change to
            // it.
            return fans == null ? 0 : fans.size();//返回粉丝集合大小
        }

        @Override
        public Object getItem(int position) {
            return fans.get(position);//返回粉丝对象
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FanViewHolder holder;
            // Each row is inflated once and its views are cached in a FanViewHolder stored as the
            // tag; recycled rows reuse it without further lookups.
            if (convertView == null) {
                holder = new FanViewHolder();
                convertView = View.inflate(UserFansActivity.this, R.layout.item_like, null);
                holder.avatarView = (RoundImageView) convertView.findViewById(R.id.iv_item_like);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_like);
                convertView.setTag(holder);
            } else {
                holder = (FanViewHolder) convertView.getTag();
            }
            MemberGetUserFansData.FansBean bean = fans.get(position);
            // A null or empty avatar sets the launcher icon explicitly, so a recycled row never
            // keeps the previous fan's picture.
            if (bean.getAvatar() != null && !"".equals(bean.getAvatar())) {
                ImageLoader.getInstance().displayImage(bean.getAvatar(), holder.avatarView, DisplayOptions.DEFAULT_OPTIONS);
            } else {
                holder.avatarView.setImageResource(R.mipmap.common_launcher_icon);
            }
            // Applies the same StringUtil.nullToEmpty handling to the user name that loadFans
            // applies to next_page before it is shown.
            String name = StringUtil.nullToEmpty(bean.getUsername());
            holder.nameView.setText(name);
            return convertView;
        }



    }

    /**
     * Caches one row's avatar and name views so getView can skip findViewById for recycled rows.
     */
    class FanViewHolder {
        public RoundImageView avatarView;
        public TextView nameView;
    }
}
