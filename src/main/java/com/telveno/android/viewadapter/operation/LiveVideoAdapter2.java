/*
 * Binds video cards into a list layout through the ViewHolderAdapter base and handles taps on
 * them. Each card shows a thumbnail, title, publisher avatar, follow state, description, and like,
 * view and comment counts. Each clickable view is tagged with its item, or for the title row with
 * the suid string, so the listeners recover the data from the tapped view alone. Likes and follows
 * are sent through RequestApi. On an "ok" result code they change the in-memory entities and call
 * notifyDataSetChanged, so bindView redraws them. The items cache filled by setData2 is what
 * follow and unfollow scan to update every cached card with the same publisher user_id.
 */
package com.telveno.android.viewadapter.operation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.HomeVideoList;
import com.telveno.android.data.operation.PubliserEntity;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.viewadapter.base.ViewHolderAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoAdapter2 extends ViewHolderAdapter<HomeVideoList.VlistEntity> implements
        View.OnClickListener {
    /**
     * 数据源id
     */
    private final String sourceId;

    public LiveVideoAdapter2(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public void bindView(ViewHolder holder, final HomeVideoList.VlistEntity item) {
        // The layout holds a live section and a preview section. Only the live one is used here,
        // and both visibilities are set on every bind because row views are reused.
        holder.findView(R.id.ll_live).setVisibility(View.VISIBLE);
        holder.findView(R.id.ll_preview).setVisibility(View.GONE);
        ImageView iv_img = ((ImageView) holder.findView(R.id.iv_img));

        // The thumbnail view is sized from the screen width minus the size20 dimension before the
        // image load starts.
        DimenUtils.setImageSizeByWidth(item.getThumb(), iv_img, DeviceInfo.getScreenWidth() - DimenUtils.getDimen(R.dimen.size20));
        ImageLoader.getInstance()
                .displayImage(item.getThumb(), ((ImageView) holder.findView(R.id.iv_img)),
                        DisplayOptions.displayOptionsBasic);
        holder.setText2(R.id.tv_home_live, item.getTitle());
        PubliserEntity publiser = item.getPubliser();
        // A reused row may still show the previous publisher. The null branch below therefore
        // blanks the avatar, name, follow label and rank instead of leaving them.
        if (publiser != null) {

            ImageLoader.getInstance().displayImage(publiser.getUrl(), ((ImageView) holder.findView(R.id.riv_live_video_avater)),
                    DisplayOptions.displayOptionsBasic);
            holder.setText2(R.id.tv_livevideo_publishname, publiser.getNickname());
            int is_fans = publiser.getIs_fans();

            TextView tv_livevideo_status = (TextView) holder.findView(R.id.tv_livevideo_status);
            // is_fans equal to 1 means the current user already follows this publisher. The
            // selected state is set together with the text so that state-based styling matches the
            // label.
            if (is_fans == 1) {
                tv_livevideo_status.setText("已关注");
                tv_livevideo_status.setSelected(true);
            } else {
                tv_livevideo_status.setText("+ 关注");
                tv_livevideo_status.setSelected(false);
            }
            holder.setText2(R.id.tv_liveVideo_livecount, publiser.getTitle_rank());
        } else {
            ImageLoader.getInstance().displayImage(null, ((ImageView) holder.findView(R.id.riv_live_video_avater)),
                    DisplayOptions.displayOptionsBasic);
            holder.setText2(R.id.tv_livevideo_publishname, "");
            TextView tv_livevideo_status = (TextView) holder.findView(R.id.tv_livevideo_status);
            tv_livevideo_status.setText("");
            tv_livevideo_status.setSelected(false);
            holder.setText2(R.id.tv_liveVideo_livecount, "");
        }
        String decri = item.getDescribe();
        // A null description becomes empty, and an empty one hides the text view rather than
        // leaving a blank line.
        decri = StringUtil.nullToEmpty(decri);
        TextView tv_decri = ((TextView) holder.findView(R.id.tv_decri));
        if ("".equals(decri)) {
            tv_decri.setVisibility(View.GONE);
        } else {
            tv_decri.setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_decri, decri);
        }

        // Only the string "1" marks the like button selected. Any other value, including null,
        // clears it.
        if ("1".equals(item.getIs_like())) {
            holder.findView(R.id.tv_zan).setSelected(true);
        } else {
            holder.findView(R.id.tv_zan).setSelected(false);
        }

        holder.setText2(R.id.tv_collect, item.getViews() + "");
        ((ImageView) holder.findView(R.id.iv_center)).setImageResource(R.mipmap.video_play_gray);
        holder.setText2(R.id.tv_zan, item.getLiked_count());
        holder.setText2(R.id.tv_comment, item.getComments_count());

        // 分享
        View shareIV = holder.findView(R.id.iv_share);
        // The tag carries the item so the shared onClick can tell which card was tapped. Share,
        // view count and follow taps all reach that one method and are told apart by view id.
        shareIV.setTag(item);
        shareIV.setOnClickListener(this);

        // 点赞
        View zanTV = holder.findView(R.id.tv_zan);
        zanTV.setTag(item);
        // Likes use their own listener, which reads the tagged item's current is_like to decide
        // between liking and unliking.
        zanTV.setOnClickListener(likeClickListener);

        // 播放次数
        View commentTV = holder.findView(R.id.tv_collect);
        commentTV.setTag(item);
        commentTV.setOnClickListener(this);

        // 打开评论
        View comment2TV = holder.findView(R.id.tv_comment);
        comment2TV.setTag(item);
        // Opens the detail screen straight at the comments.
        comment2TV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openComments(item, v);
            }
        });

        View tv_livevideo_status = holder.findView(R.id.tv_livevideo_status);// 关注
        tv_livevideo_status.setTag(item);
        tv_livevideo_status.setOnClickListener(this);
        View ivImg = holder.findView(R.id.iv_img);
        ivImg.setTag(item);
        ivImg.setOnClickListener(videoClickListener);

        // This tag is the suid string rather than the item, which is why userClickListener casts
        // its tag to String.
        holder.findView(R.id.item_home_live_title).setTag(item.getSuid());
        holder.findView(R.id.item_home_live_title).setOnClickListener(userClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_live;
    }

    /**
     * 缓存
     */
    List<HomeVideoList.VlistEntity> items = new ArrayList<HomeVideoList.VlistEntity>();

    /**
     * Hands the list to the base adapter's setData, then keeps the same reference in items so
     * follow and unfollow can walk the rows. The old cache is cleared first, so a null itemList
     * leaves items empty.
     */
    public void setData2(List<HomeVideoList.VlistEntity> itemList, boolean checkNull) {
        setData(itemList, checkNull);
        items.clear();

        if (itemList != null) {
            this.items = itemList;
        }
    }

    // 打开视频详情
    private View.OnClickListener videoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A null video id is sent as an empty string extra under "id".
            HomeVideoList.VlistEntity video = (HomeVideoList.VlistEntity) v.getTag();
            String audio_id = StringUtil.nullToEmpty(video.getId());
            Intent intent = new Intent(v.getContext(), VideoDetailActivity.class);
            intent.putExtra("id", audio_id);
            v.getContext().startActivity(intent);
        }

    };

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null) {
            // bindView tags the views with the ids handled below with the item, so the cast holds
            // for them. Views with other ids fall to the default branch.
            HomeVideoList.VlistEntity item = (HomeVideoList.VlistEntity) tag;
            switch (v.getId()) {
                case R.id.tv_livevideo_status:
                    toggleFollow(item.getPubliser());
                    break;
                case R.id.tv_collect:
                    onCollectClick(item);
                    break;
                case R.id.iv_share:
                    String content = item.getShare_content();
                    // The view's context is cast to Activity, so sharing needs the list to be
                    // hosted in an Activity context.
                    ShareDialog.showShareDialog((Activity) v.getContext(), content, item.getShare_title(), item.getShare_img(),
                            item.getShare_url());
                    break;
                default:
                    break;
            }
        }
    }

    private void onCollectClick(HomeVideoList.VlistEntity item) {
    }

    // 总是打开评论
    private void openComments(HomeVideoList.VlistEntity item, View v) {
        if (item == null) {
            return;
        }
        // Unlike videoClickListener, this passes the id unchanged and adds the is_comment flag set
        // to true.
        Intent intent = new Intent(v.getContext(), VideoDetailActivity.class);
        intent.putExtra("is_comment", true);
        intent.putExtra("id", item.getId());
        v.getContext().startActivity(intent);
    }

    // 用户下点赞 取消点赞
    private void toggleLike(HomeVideoList.VlistEntity item) {
        // The choice rests on the locally held is_like, which reflects the bound data or the last
        // successful like request.
        if ("1".equals(item.getIs_like())) {
            unlikeVideo(item);// 取消赞
        } else {
            likeVideo(item); // 点赞
        }
    }

    // 点赞
    private void likeVideo(final HomeVideoList.VlistEntity item) {
        if (item == null) {
            return;
        }
        RequestApi.videoAddLiked(item.getId(), new RequestListener() {

            @Override
            public void onRequestStart(int requestId) {
            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> operation) {
                // Only an "ok" result code changes local state. Errors and other codes leave the
                // card as it was.
                if ("ok".equals(operation.getResult_code())) {
                    item.setIs_like("1");
                    // liked_count must be a decimal string: "12" becomes "13". Any other text
                    // makes Long.parseLong throw.
                    item.setLiked_count(String.valueOf(Long.parseLong(item.getLiked_count()) + 1));
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
            }
        });
    }

    // 取消赞
    private void unlikeVideo(final HomeVideoList.VlistEntity item) {
        if (item == null) {
            return;
        }
        RequestApi.videoDeleteLiked(item.getId(), new RequestListener() {

            @Override
            public void onRequestStart(int requestId) {
            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> operation) {
                if ("ok".equals(operation.getResult_code())) {
                    item.setIs_like("0");
                    // Same parsing rule as likeVideo, in the other direction: "13" becomes "12".
                    item.setLiked_count(String.valueOf(Long.parseLong(item.getLiked_count()) - 1));
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
            }
        });
    }

    private void toggleFollow(final PubliserEntity publisher) {
        // The follow decision runs only after the login check reports back. A logged-out user gets
        // a toast and a login screen instead.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {

            @Override
            public void onLogin(boolean isLoggedIn) {
                if (isLoggedIn) {
                    if (publisher == null) {
                        return;
                    }
                    // An is_fans value of 1 means already following, so the tap unfollows. Any
                    // other value follows.
                    if (1 == publisher.getIs_fans()) {
                        unfollow(publisher);
                    } else {
                        follow(publisher);
                    }
                } else {
                    Activity activity = AppManager.getInstance().currentActivity();
                    ToastUtil2.showCenterToast(activity, "请先登录");
                    // The is_fast_login preference picks between the fast-login screen and the
                    // account-password screen. It defaults to true when unset.
                    boolean isFastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                    if (isFastLogin) {// 快速登录
                        activity.startActivity(new Intent(activity, FastLoginActivity.class));
                    } else {// 账号密码登录
                        activity.startActivity(new Intent(activity, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    // 添加关注
    private void follow(final PubliserEntity publisher) {
        RequestApi.addFans(publisher.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {
                // The loading dialog shown here is hidden in both the success and the error
                // callback.
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
                String result_code = result.getResult_code();
                String result_msg = result.getResult_msg();
                if ("ok".equals(result_code)) {
                    String user_id = publisher.getUser_id();
                    // Every cached card whose publisher has this user_id is marked, not only the
                    // tapped one, because several cards can come from the same publisher.
                    for (int i = 0; i < items.size(); i++) {
                        HomeVideoList.VlistEntity item = items.get(i);
                        if (item.getPubliser() != null && user_id.equals(item.getPubliser().getUser_id())) {
                            item.getPubliser().setIs_fans(1);
                        }
                    }
                    notifyDataSetChanged();
                }
                // The server message is toasted whatever the result code, so a refusal is shown to
                // the user as well.
                ToastUtil2.showCenterToast(AppManager.getInstance().currentActivity(), result_msg);

                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    // 取消关注，取消粉丝
    private void unfollow(final PubliserEntity publisher) {
        RequestApi.deleteFans(publisher.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
                String result_code = result.getResult_code();
                String result_msg = result.getResult_msg();
                if ("ok".equals(result_code)) {
                    String user_id = publisher.getUser_id();
                    for (int i = 0; i < items.size(); i++) {
                        HomeVideoList.VlistEntity item = items.get(i);
                        // Same scan as in follow, but is_fans is set to 0 on each matching card.
                        if (item.getPubliser() != null && user_id.equals(item.getPubliser().getUser_id())) {
                            item.getPubliser().setIs_fans(0);
                        }
                    }
                    notifyDataSetChanged();
                }
                ToastUtil2.showCenterToast(AppManager.getInstance().currentActivity(), result_msg);
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    // 打开作者页面
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String uid = (String) v.getTag();
            // Starts the publisher page from the current foreground activity rather than from the
            // view's context.
            if (uid != null) {
                Intent intent = new Intent(AppManager.getInstance().currentActivity(), CommunityArticlePublicerActivity.class);
                intent.putExtra("user_id", StringUtil.nullToEmpty(uid));
                AppManager.getInstance().currentActivity().startActivity(intent);
            }
        }
    };
    // 点赞
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                HomeVideoList.VlistEntity item = (HomeVideoList.VlistEntity) tag;
                toggleLike(item); // 切换点赞状态
            }
        }
    };
}
