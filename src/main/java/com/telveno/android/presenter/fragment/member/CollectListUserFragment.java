/*
 * Lists the collected users in a pull-to-refresh list and lets each row follow or unfollow its
 * user. The reply to loadUsers appends entries to users, clearing them first when a pull-down set
 * clearOnReply. It then notifies the single UserAdapter and reports the count to the host
 * activity. UserAdapter binds each entry to a recycled row and stores the row position in the
 * ViewHolder and in the follow button's tag, so clicks can find the entry. A follow click checks
 * login, picks followUser or unfollowUser by the entry's is_fans value, and a successful reply
 * flips is_fans, redraws the list and broadcasts the new state.
 */
package com.telveno.android.presenter.fragment.member;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.CollectUsersData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.activity.member.UserCollectFragshipActivity;
import com.telveno.android.presenter.fragment.app.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户收藏用户
 */
public class CollectListUserFragment extends BaseFragment {
    private View mView;
    private PullToRefreshListView listView;
    /**
     * Set to 1 at start and on pull-down. While it is 1, pull-up only closes its indicator after
     * 1000 ms.
     */
    private int next_page = 1;
    /**
     * Set by a pull-down refresh so the next reply with data replaces users instead of appending.
     */
    private boolean clearOnReply;
    /**
     * Backs UserAdapter. Row binding, row clicks and follow clicks all index into this list by
     * position, so it must not shrink while a click is pending.
     */
    private List<CollectUsersData.ListEntity> users = new ArrayList<>();
    /**
     * Created once in initPullToRefresh and reused. Replies only notify it and never replace it.
     */
    private UserAdapter adapter;
    /**
     * 空布局
     */
    private View emptyView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user_collect, null);
        // initData starts the first load before initEmptyView and initPullToRefresh assign
        // emptyView and adapter, which the reply handlers use. A reply must therefore be handled
        // only after this method has returned.
        initData();
        initEmptyView();
        initPullToRefresh();
        return mView;
    }

    private void initEmptyView() {
        emptyView = mView.findViewById(R.id.empty_view);
        ImageView iv_empty_img = (ImageView) mView.findViewById(R.id.iv_empty_img);
        TextView tv_empty_title = (TextView) mView.findViewById(R.id.tv_empty_title);
        TextView tv_empty_desc = (TextView) mView.findViewById(R.id.tv_empty_desc);
        Drawable drawable = getResources().getDrawable(R.mipmap.user_center_follow);
        tv_empty_title.setText("暂无关注用户");
        tv_empty_desc.setText("您还没有关注的用户哦，去首页看看");
        iv_empty_img.setBackgroundDrawable(drawable);
        // Starts hidden. The load callbacks show it whenever users ends up empty.
        emptyView.setVisibility(View.GONE);
    }

    private void initPullToRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        com.handmark.pulltorefresh.library.ILoadingLayout loadingLayout = listView
                .getLoadingLayoutProxy(true, true);
        loadingLayout.setLastUpdatedLabel("正在下拉刷新");
        loadingLayout.setRefreshingLabel("正在加载中......");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd HH:mm");
        String label = sdf.format(new Date());
        loadingLayout.setLastUpdatedLabel(label + "");
        // This is the only adapter the list gets. Later loads change users and call
        // notifyDataSetChanged on it.
        adapter = new UserAdapter();
        listView.setAdapter(adapter);
        if (!listView.isRefreshing()) {
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    next_page = 1;
                    // Marking the refresh lets the reply clear users before its addAll, so the list
                    // is rebuilt instead of appended to.
                    clearOnReply = true;
                    loadUsers();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // With next_page still 1, pull-up sends no request and just ends the indicator
                    // after one second.
                    if (next_page == 1) {
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 1000);
                    } else {
                        users.clear();
                        loadUsers();
                    }
                }
            });
        }
    }

    private void initData() {
        listView = (PullToRefreshListView) mView.findViewById(R.id.lv_user_collection_fragship);
        listView.setEmptyView(emptyView);
        loadUsers();
    }

    private void loadUsers() {
        RequestApi.collectedUsers(new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                // Null data leaves users as it was. The refresh still ends and the empty view is
                // still updated below.
                CollectUsersData data = (CollectUsersData) result.getData();
                if (null != data) {
                    // Appends, after clearing users when a pull-down refresh asked for replacement.
                    if (clearOnReply) {
                        users.clear();
                    }
                    users.addAll(data.getList());
                    if (getActivity() != null) {
                        ((UserCollectFragshipActivity) getActivity()).selectPage(users.size());
                    }
                    adapter.notifyDataSetChanged();
                }
                // Reset after every reply, with or without data. A pull-down whose reply had no
                // data therefore does not make a later append clear the list.
                clearOnReply = false;
                listView.onRefreshComplete();
                if (users != null && users.size() > 0)
                    emptyView.setVisibility(View.GONE);
                else
                    emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                // Also reset on error. users keeps its current entries, and the next load appends
                // to them.
                clearOnReply = false;
                listView.onRefreshComplete();
                if (users != null && users.size() > 0)
                    emptyView.setVisibility(View.GONE);
                else
                    emptyView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Row views plus the position last bound. The row view carries this holder as its tag, so
     * itemClickListener can read the position back.
     */
    class ViewHolder {
        public ImageView avatarView;
        public TextView nicknameView;
        public TextView followView;
        public int position;
    }

    class UserAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return users == null ? 0 : users.size();
        }

        @Override
        public Object getItem(int i) {
            return users.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply its position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated only when nothing is offered for reuse. A reused row brings its
            // holder back through its tag.
            if (null == view) {
                holder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.item_user_list, null);
                holder.avatarView = (ImageView) view.findViewById(R.id.iv_item_like);
                holder.nicknameView = (TextView) view.findViewById(R.id.tv_item_like);
                holder.followView = (TextView) view.findViewById(R.id.tv_user_collect);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            CollectUsersData.ListEntity user = users.get(i);
            ImageLoader.getInstance().displayImage(user.getAvatar(), holder.avatarView, DisplayOptions.displayOptionsBasic);
            holder.nicknameView.setText(user.getNickname());

            // An is_fans of 1 shows the followed label with the button unselected. Any other value
            // shows the follow prompt with the button selected.
            if (user.getIs_fans() == 1) {
                holder.followView.setText("已关注");
                holder.followView.setSelected(false);
            } else {
                holder.followView.setText("+ 关注");
                holder.followView.setSelected(true);
            }
            // Position, tag and listeners are set again on every bind, so a reused row always
            // points at the entry it now shows. The button's Integer tag is what onClick reads.
            holder.followView.setTag(Integer.valueOf(i));
            holder.position = i;
            holder.followView.setOnClickListener(this);
            view.setOnClickListener(itemClickListener);

            return view;
        }

        @Override
        public void onClick(View v) {
            // Only clicks on the follow button are handled, and its tag gives the entry position.
            int id = v.getId();
            switch (id) {
                case R.id.tv_user_collect://关注或者取消关注
                    int position = (Integer) v.getTag();
                    handleFollowClick(position);
                    break;
            }
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row tag is the ViewHolder set in getView, so this position is the one last bound
            // to the row. The entry's fans id is passed as user_id to
            // CommunityArticlePublicerActivity, and a null id starts nothing.
            ViewHolder mHolder= (ViewHolder) v.getTag();
            int position = mHolder.position;
            Intent intent=new Intent(getContext(),CommunityArticlePublicerActivity.class);
            String user_id=users.get(position).getFans_id();
            if (null!=user_id){
                intent.putExtra("user_id",user_id);
                getActivity().startActivity(intent);
            }
        }
    };

    /**
     * 关注或取消关注的业务逻辑
     *
     * @param position 每一个item的位置
     */
    private void handleFollowClick(final int position) {
        // The login check decides the branch. When logged in, an is_fans of 1 leads to
        // unfollowUser and anything else to followUser. Otherwise a toast is shown and
        // LoginActivity is started.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    Logger.logDebug("zhangsan", users.get(position).getIs_fans() + "");
                    if (1 == users.get(position).getIs_fans()) {
                        unfollowUser(position);
                    } else {
                        followUser(position);
                    }
                } else {
                    LoadingDialogUtil.showToast(getContext(), "请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
    }

    /**
     * 关注用户
     *
     * @param position item的位置
     */
    private void followUser(final int position) {
        // The entry is captured at click time and reused in the reply, so later changes to users
        // do not redirect it.
        final CollectUsersData.ListEntity user = users.get(position);
        // On an "ok" result the server message is shown, the captured entry is marked as followed
        // and the list is redrawn. A broadcast with action com.telveno.android.article.zan then
        // carries article_is_fans "1" and the user id to receivers of that action. Any other
        // result only shows the message, and a request error shows a fixed toast; in both cases
        // is_fans is left unchanged.
        RequestApi.addFans(user.getFans_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(getContext(), StringUtil.formatMessage(result.getResult_msg()));
                    user.setIs_fans(1);
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent("com.telveno.android.article.zan");
                    intent.putExtra("article_is_fans", "1");//关注了就设置为1
                    intent.putExtra("UserId", user.getFans_id());
                    getActivity().sendBroadcast(intent);
                } else {
                    LoadingDialogUtil.showToast(getContext(), StringUtil.formatMessage(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialogUtil.showToast(getContext(), "关注失败");
            }
        });
    }

    /**
     * 取消关注用户
     *
     * @param position item的位置
     */
    private void unfollowUser(final int position) {
        // The entry is captured at click time and reused in the reply, so later changes to users
        // do not redirect it.
        final CollectUsersData.ListEntity user = users.get(position);
        // This works like followUser in reverse. An "ok" result sets is_fans to 0, redraws the
        // list and broadcasts article_is_fans "0" with the user id. Any other result or an error
        // only shows a toast and leaves the entry as it was.
        RequestApi.deleteFans(user.getFans_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(getContext(), StringUtil.formatMessage(result.getResult_msg()));
                    user.setIs_fans(0);
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent("com.telveno.android.article.zan");
                    intent.putExtra("article_is_fans", "0");//没有关注，设置为0
                    intent.putExtra("UserId", user.getFans_id());
                    getActivity().sendBroadcast(intent);
                } else {
                    LoadingDialogUtil.showToast(getContext(), StringUtil.formatMessage(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialogUtil.showToast(getContext(), "取消关注失败");
            }
        });
    }
}
