/*
 * Lists the users who follow a given publisher, with pull-down reload and pull-up paging. The
 * publisher id and follower count come from intent extras. The count fills the title, and the id
 * is sent with every followerList request, always with list type "0". Each response adds to the
 * vlists field, which FollowAdapter reads for each row. A page "1" response clears the field
 * first. The server's next_page value, stored in nextPage, decides whether pull-up sends a request
 * or shows a no-more-content toast.
 */
package com.telveno.android.presenter.activity.community;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityFollowListBean;
import com.telveno.android.data.community.CommunityFollowListBean.VlistBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 时尚圈--关注列表
 */
public class CommunityFollowListActivity extends BaseActivity implements OnClickListener {

    private TextView titleView;//标题控件
    private ImageView backView;//返回控件
    private PullToRefreshListView listView;
    private String mId;//用户id
    /**
     * Shown as-is in the title. If the extra is absent, string concatenation prints "null".
     */
    private String likedCount;
    /**
     * Written only by the success callback and read by FollowAdapter. notifyDataSetChanged is
     * called after each change.
     */
    private List<VlistBean> vlists = new ArrayList<CommunityFollowListBean.VlistBean>();
    private FollowAdapter adapter;
    /**
     * Page requested on the next pull-up, taken from the server's next_page. null, "" or "0" means
     * no further page.
     */
    private String nextPage = "1";//下一页页码
    private String listType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focused);
        mId = getIntent().getStringExtra("publisher_id");//取得用户id
        //获取被关注数量
        likedCount = getIntent().getStringExtra("liked");
        initView();
        initData();
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.fashionhall_focused_title);
        backView = (ImageView) findViewById(R.id.fashionhall_focused_back);
        listView = (PullToRefreshListView) findViewById(R.id.fashionhall_focused_list);

        adapter = new FollowAdapter();
        listView.setAdapter(adapter);
        Logger.logError("mliked--------",likedCount+"");
        titleView.setText("TA被关注("+likedCount+")");
        backView.setOnClickListener(this);
        listView.setMode(Mode.BOTH);
        PullToRefreshUtil.initPullToRefresh(listView);
        listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPage = "1";
                // The mode is set back to BOTH before requesting page one, so pull-up stays
                // available after a reload.
                listView.setMode(Mode.BOTH);
                loadFollowList(mId, listType, nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // End-of-list case. For example, a response whose next_page turns into "0" lands
                // here and sends no request.
                if (nextPage == null ||"".equals(nextPage) || "0".equals(nextPage)){
                    LoadingDialogUtil.showToast(CommunityFollowListActivity.this,getString(R.string.noMorecontent));
                    // After one second the pull-to-refresh view is reset, pull-up is kept enabled
                    // and the refreshing state is ended.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PullToRefreshUtil.resetPullToRefresh(listView);
                            listView.setMode(Mode.BOTH);
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }else{
                    loadFollowList(mId, listType, nextPage);
                }

            }
        });
    }

    private void initData() {
        // Passes "1" directly rather than nextPage. It relies on the success callback to clear the
        // list and set nextPage.
        loadFollowList(mId, listType, "1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fashionhall_focused_back:
                finish();
                break;
        }
    }

    /**
     * page is final so the callback compares against the page this request asked for, not the
     * nextPage field, which a later call may have changed.
     */
    private void loadFollowList(String publisher_id, String list_type, final String page) {
        RequestApi.followerList(publisher_id, list_type, page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                // The dialog opens when the request starts and is hidden in both the success and
                // error callbacks.
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                CommunityFollowListBean info = (CommunityFollowListBean) result.getData();
                if (info != null){
                    // Page "1" replaces the list and later pages append. Example: page "1" with 10
                    // rows clears and holds 10, then page "2" with 10 rows gives 20.
                    if ("1".equals(page)){
                        vlists.clear();
                    }
                    List<VlistBean> vlist = info.getVlist();
                    if (vlist != null){
                        vlists.addAll(vlist);
                    }
                    // next_page is turned into text with String.valueOf. The pull-up handler's
                    // checks on null, "" and "0" run against this text.
                    nextPage = StringUtil.safeString(String.valueOf(info.getNext_page()));
                    adapter.notifyDataSetChanged();
                }
                // Runs even when the response has no data, so the refresh indicator and dialog
                // always stop after a reply.
                listView.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                // On error vlists and nextPage are left unchanged, so a repeated pull-up asks for
                // the same page.
                LoadingDialog.hide();
                listView.onRefreshComplete();
            }
        });
    }

    class FollowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return vlists == null ? 0 : vlists.size();
        }

        @Override
        public Object getItem(int position) {
            return vlists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and its cached holder when one is passed in, and inflates
            // item_like only when none is.
            FollowViewHolder holder;
            if (convertView == null) {
                holder = new FollowViewHolder();
                convertView = View.inflate(CommunityFollowListActivity.this, R.layout.item_like, null);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.iv_item_like);
                holder.nickname = (TextView) convertView
                        .findViewById(R.id.tv_item_like);
                convertView.setTag(holder);
            } else {
                holder = (FollowViewHolder) convertView.getTag();
            }
            VlistBean vlistBean = vlists.get(position);
            // A missing URL sets the default icon explicitly, so a recycled row never keeps the
            // previous user's avatar.
            if (vlistBean.getUrl() != null && !"".equals(vlistBean.getUrl())){
                ImageLoader.getInstance()
                        .displayImage(vlistBean.getUrl(), holder.avatar, DisplayOptions.displayOptionsBasic);
            }else{
                holder.avatar.setImageResource(R.mipmap.common_launcher_icon);
            }
            String nickname = StringUtil.safeString(vlistBean.getNickname());
            holder.nickname.setText(nickname);
            holder.nickname.setTextColor(Color.parseColor("#ffffff"));
            return convertView;
        }

    }

    /**
     * Kept in the row view's tag so getView can skip the findViewById lookups when a row is
     * reused.
     */
    class FollowViewHolder {
        public RoundImageView avatar;
        public TextView nickname;
    }

}
