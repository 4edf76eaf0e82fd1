/*
 * Shows a paged, pull-to-refresh list of the users who liked the member whose id arrives in the
 * "id" intent extra. The first load and every pull-down request page "1", and a pull-up requests
 * whatever page token the previous response returned. A response for page "1" replaces likeList
 * and any other page is appended to it. LikeAdapter reads likeList directly, so each change ends
 * with notifyDataSetChanged. An empty token marks the last page: a pull-up then shows a toast and,
 * one second later, switches the list to pull-down only.
 */
package com.telveno.android.presenter.activity.member;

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
import com.telveno.android.data.member.MemberGetReportLikeData;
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

public class LikeListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private View mEmptyView;
    private PullToRefreshListView mPlv;
    /**
     * Member id read once in onCreate and passed unchanged to every request.
     */
    private String mId;
    /**
     * Shared by the request callback and LikeAdapter. It is changed only on the callback thread,
     * followed by notifyDataSetChanged, so the adapter's count stays in step with the list.
     */
    private List<MemberGetReportLikeData.ListEntity> likeList = new ArrayList<>();
    /**
     * Page token for the next pull-up. It starts as "1" and is replaced after each successful
     * response by the server's next page, with null turned into "", which means no more pages.
     */
    private String nextPage="1";
    private LikeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        mId = getIntent().getStringExtra("id");
        titleView = (TextView) findViewById(R.id.simple_title);
        backButton= (ImageView) findViewById(R.id.simple_back);
        mEmptyView = findViewById(R.id.empty_view);
        mPlv = (PullToRefreshListView) findViewById(R.id.plv_like_list);
        adapter=new LikeAdapter();
        mPlv.setAdapter(adapter);
        titleView.setText("TA被点赞");
        backButton.setOnClickListener(this);
        // BOTH enables pull-down (reload) and pull-up (next page) at once.
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.configure(mPlv);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {//下拉刷新

                // Reset to the first page and restore BOTH, because the last-page branch of
                // onPullUpToRefresh narrows the mode to pull-down only.
                nextPage="1";
                mPlv.setMode(PullToRefreshBase.Mode.BOTH);
                loadLikeList(mId,nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {//上滑刷新
                // An empty token means the last loaded response had no next page, so no request is
                // sent.
                if ("".equals(nextPage)) {
                    LoadingDialogUtil.showToast(LikeListActivity.this, getString(R.string.noMorecontent));
                    // The one-second delay lets the pull-up indicator show before
                    // onRefreshComplete closes it. Switching to PULL_FROM_START then blocks
                    // further pull-ups until a pull-down restores BOTH.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPlv.onRefreshComplete();
                            mPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }, 1000);


                } else {
                    loadLikeList(mId, nextPage);
                }
            }
        });

        initData();
    }

    private void initData() {
        // The first load passes "1" directly, which matches nextPage's initial value.
        loadLikeList(mId,"1");
    }

    /*请求网络获取数据*/
    private void loadLikeList(String id,final String page) {
        // page is final so the callback can tell a first-page reload from a next-page append.
        RequestApi.getReportLike(id,page, new RequestListener() {
            @Override
            public void onRequestStart(int what) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int what, int position, Result<?> result) {
                MemberGetReportLikeData data = (MemberGetReportLikeData) result.getData();
                if (data!=null) {
                    // Only a first-page response clears the list. For example, page "1" after a
                    // pull-down replaces all rows, while page "2" adds to them.
                    if ("1".equals(page)) {
                        likeList.clear();
                    }
                    List<MemberGetReportLikeData.ListEntity> list = data.getList();
                    if (list!=null && list.size()>0) {
                        mEmptyView.setVisibility(View.GONE);
                        likeList.addAll(list);
                    } else {
                        // An empty page shows the empty view only if nothing was loaded before. A
                        // later empty page keeps the rows that are already shown.
                        mEmptyView.setVisibility(likeList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                    nextPage= StringUtil.nullToEmpty(data.getNext_page());
                    // A null count leaves empty parentheses after the title text.
                    titleView.setText("TA被点赞 (" + (data.getCount() == null ? "" : data.getCount()) + ")");
                    adapter.notifyDataSetChanged();
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                // Closes the pull indicator in every success path, including when data is null.
                mPlv.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int what, Throwable error) {
                // On error, likeList and nextPage stay as they were, so the next pull-up retries
                // the same page.
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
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
            // Guards against null, although the field is initialized when it is declared.
            return likeList == null ? 0 : likeList.size();
        }

        @Override
        public Object getItem(int position) {
            return likeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, since the entries carry no id used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView;
            ViewHolder holder;
            // Inflates a row and its ViewHolder only when the list has no recycled view to reuse.
            // A recycled row gets its holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                rootView = View.inflate(LikeListActivity.this, R.layout.item_like, null);
                holder.avatarView = (RoundImageView) rootView.findViewById(R.id.iv_item_like);
                holder.nameView = (TextView) rootView.findViewById(R.id.tv_item_like);
                rootView.setTag(holder);
            } else {
                rootView=convertView;
                holder = (ViewHolder) rootView.getTag();
            }
            MemberGetReportLikeData.ListEntity entity = likeList.get(position);
            // A null or empty avatar URL falls back to the launcher icon. This also clears any
            // image left on a recycled row.
            if (entity.getAvatar() != null && !"".equals(entity.getAvatar())) {
                ImageLoader.getInstance().displayImage(entity.getAvatar(), holder.avatarView, DisplayOptions.displayOptionsBasic);
            } else {
                holder.avatarView.setImageResource(R.mipmap.common_launcher_icon);
            }
            String name = StringUtil.nullToEmpty(entity.getUsername());
            String nameShort;
            // Names longer than six chars are cut, e.g. "abcdefgh" shows as "abcdef...". Length is
            // counted in Java chars.
            if (name.length()<=6) {
                nameShort = name;
            } else {
                nameShort = name.substring(0, 6) + "...";
            }
            holder.nameView.setText(nameShort);
            return rootView;
        }
    }

    /**
     * Caches a row's child views in the row's tag so that getView does not look them up again.
     */
    class ViewHolder {
        public RoundImageView avatarView;
        public TextView nameView;
    }
}
