/*
 * Shows a paged list of the users who liked an item, identified by the "id" intent extra, with
 * each user's avatar and a shortened name. Pull-down reloads page "1"; pull-up requests the page
 * in nextPage, which each response sets, and an empty nextPage means there are no more pages.
 * Responses for page "1" replace the shared likedList and later pages append to it. The adapter
 * reads likedList directly and is refreshed after each successful response, along with the title
 * count and the empty view.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.FunctionDetail_LikedListData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能详情被点赞人列表
 */
public class FunctionDetailLikedListActivity extends BaseActivity implements View.OnClickListener{
    private TextView titleText;
    private ImageView backButton;
    private View mEmptyView;
    private PullToRefreshListView mPlv;
    /**
     * Shared by the loader and the adapter; only a page "1" response clears it.
     */
    private List<FunctionDetail_LikedListData.ListBean> likedList = new ArrayList<FunctionDetail_LikedListData.ListBean>();
    /**
     * "1" at start; afterwards the response's next_page with null mapped to "", and "" means the
     * last page was reached.
     */
    private String nextPage = "1";
    private String mId;
    private LikedListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);

        initUI();
        initListener();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        titleText = (TextView) findViewById(R.id.simple_title);
        titleText.setText("TA被点赞");
        backButton = (ImageView) findViewById(R.id.simple_back);
        mEmptyView = findViewById(R.id.empty_view);
        // Hidden until a response shows there is nothing to list.
        mEmptyView.setVisibility(View.GONE);
        mPlv = (PullToRefreshListView) findViewById(R.id.plv_like_list);
    }

    /**
     * 为控件添加监听器
     */
    private void initListener() {
        backButton.setOnClickListener(this);

        adapter = new LikedListAdapter();
        mPlv.setAdapter(adapter);

        // BOTH allows pulling down to reload and pulling up to load more.
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.initRefreshView(mPlv);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPage = "1";
                // Pull-up is re-enabled along with the reset to the first page.
                mPlv.setMode(PullToRefreshBase.Mode.BOTH);
                loadLikedList(mId,nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty value means the last response had no next page, so no request is sent.
                if("".equals(nextPage)){
                    PullToRefreshUtil.onNoMoreData(mPlv);
                }else {
                    loadLikedList(mId,nextPage);
                }
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        loadLikedList(mId,"1");
    }

    /**
     * page is final because the callback uses it to decide whether to clear or append; uid is
     * passed through to the request unchanged.
     */
    private void loadLikedList(String uid, final String page){
        RequestApi.activityLikedList(uid, page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                FunctionDetail_LikedListData data = (FunctionDetail_LikedListData) result.getData();
                if(data != null){
                    // Only the first page replaces the list: a 10-row page 1 followed by a 10-row
                    // page 2 leaves 20 rows.
                    if("1".equals(page)){
                        likedList.clear();
                    }
                    List<FunctionDetail_LikedListData.ListBean> list = data.getList();
                    if(list != null && list.size() > 0){
                        mEmptyView.setVisibility(View.GONE);
                        likedList.addAll(list);
                    }else {
                        // An empty later page keeps the rows already loaded, so the empty view
                        // appears only when nothing has been collected.
                        mEmptyView.setVisibility(likedList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    nextPage = StringUtil.nullToEmpty(data.getNext_page());
                    // A count of 12 shows "TA被点赞 (12)"; a null count leaves empty parentheses.
                    titleText.setText("TA被点赞" + " (" + (data.getCount() == null ? "" : data.getCount()) + ")");
                    adapter.notifyDataSetChanged();
                }else {
                    // Without data the list is left as it was and only the empty view is shown.
                    mEmptyView.setVisibility(View.VISIBLE);
                }

                // Both success and error end the refresh and hide the loading dialog.
                mPlv.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.simple_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds rows straight from likedList, so notifyDataSetChanged is needed after each change to
     * it.
     */
    class LikedListAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return likedList == null ? 0 : likedList.size();
        }

        @Override
        public Object getItem(int i) {
            return likedList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when none is recycled; recycled rows reuse the holder
            // stored in their tag.
            if(view == null){
                holder = new ViewHolder();
                view = View.inflate(FunctionDetailLikedListActivity.this,R.layout.item_like,null);
                holder.avatarView = (RoundImageView) view.findViewById(R.id.iv_item_like);
                holder.nameView = (TextView) view.findViewById(R.id.tv_item_like);

                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            //取出指定位置的数据
            FunctionDetail_LikedListData.ListBean data = likedList.get(i);

            // A null or empty avatar URL falls back to the launcher icon.
            if (data.getAvatar() != null && !"".equals(data.getAvatar())) {
                ImageLoader.getInstance().displayImage(data.getAvatar(), holder.avatarView, DisplayOptions.displayOptionsBasic);
            } else {
                holder.avatarView.setImageResource(R.mipmap.common_launcher_icon);
            }

            String name = StringUtil.nullToEmpty(data.getUsername());
            // Names longer than six characters are cut: an eight-character name shows its first
            // six plus "...".
            if(name.length() > 6){
                name = name.substring(0,6) + "...";
            }

            holder.nameView.setText(name);

            return view;
        }

    }

    class ViewHolder{
        public RoundImageView avatarView;
        public TextView nameView;
    }

}
