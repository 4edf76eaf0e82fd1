/*
 * Binds rows of a home-page list of live shows, upcoming shows and recorded videos, and handles
 * the taps on them. bindView fills one row from a ListEntity and stores that entity as the tag of
 * each clickable view, or the publisher's suid string for the title area, and the click handlers
 * read the tag back instead of using a position. Like, follow and subscribe actions send a request
 * through RequestApi and, on an "ok" result code, change the entity in place and call
 * notifyDataSetChanged so the next bind shows the new state. The entities list, set by
 * refreshData, lets a follow change reach every row by the same publisher.
 */
package com.telveno.android.viewadapter.operation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.component.dialog.SubscribeDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.HomeLiveShowList;
import com.telveno.android.data.operation.HomeLiveShowList.ListEntity;
import com.telveno.android.data.operation.PubliserEntity;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.viewadapter.base.ViewHolderAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页直播的适配器
 */
public class HomeLiveAdapter extends ViewHolderAdapter<ListEntity> implements View.OnClickListener {

    /**
     * Compared with "0" in bindView: "0" shows the ll_live panel, and any other value, null
     * included, shows ll_preview. It is fixed for the adapter's lifetime.
     */
    private final String showType;
    /**
     * Holds the list last handed to refreshData, not a copy. Only rows in it are updated after a
     * follow or unfollow.
     */
    private List<HomeLiveShowList.ListEntity> entities = new ArrayList<ListEntity>();

    public HomeLiveAdapter(String showType) {
        this.showType = showType;
    }

    /**
     * Publisher fields and description visibility are set in both branches of their checks, so
     * nothing from an earlier item stays on the row views.
     */
    @Override
    public void bindView(ViewHolder holder, ListEntity obj) {
        // 判断轮播还是预告
        if ("0".equals(showType)) {
            holder.findView(R.id.ll_live).setVisibility(View.VISIBLE);
            holder.findView(R.id.ll_preview).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.ll_live).setVisibility(View.GONE);
            holder.findView(R.id.ll_preview).setVisibility(View.VISIBLE);
        }

        // Both calls load the thumbnail URL into the same iv_img; the first is given a width of
        // the screen width less the size20 dimension.
        DimenUtils.loadImage(obj.getShow_thumb(), (ImageView) holder.findView(R.id.iv_img), DeviceInfo.getScreenWidth() - DimenUtils.getDimen(R.dimen.size20));
        ImageLoader.getInstance().displayImage(obj.getShow_thumb(), (ImageView) holder.findView(R.id.iv_img), DisplayOptions.displayOptionsBasic);

        holder.setText2(R.id.tv_home_live, obj.getShow_title());
        PubliserEntity pubEntity = obj.getPubliser();
        if (pubEntity != null) {
            ImageLoader.getInstance().displayImage(pubEntity.getUrl(), (ImageView) holder.findView(R.id.riv_live_video_avater), DisplayOptions.displayOptionsBasic);
            holder.setText2(R.id.tv_livevideo_publishname, pubEntity.getNickname());

            // An is_fans of 1 shows the followed label in the selected state; any other value
            // shows the follow prompt, unselected.
            int is_fans = pubEntity.getIs_fans();
            TextView follow = (TextView) holder.findView(R.id.tv_livevideo_status);
            if (is_fans == 1) {
                follow.setText("已关注");
                follow.setSelected(true);
            } else {
                follow.setText("+ 关注");
                follow.setSelected(false);
            }
            holder.setText2(R.id.tv_liveVideo_livecount, pubEntity.getTitle_rank());
        } else {
            // With no publisher, the avatar is loaded from a null URL and every text is blanked.
            // The follow button still gets an entity tag, but its tap does nothing because onClick
            // skips a null publisher.
            ImageLoader.getInstance().displayImage(null, (ImageView) holder.findView(R.id.riv_live_video_avater), DisplayOptions.displayOptionsBasic);
            holder.setText2(R.id.tv_livevideo_publishname, "");
            TextView follow = (TextView) holder.findView(R.id.tv_livevideo_status);
            follow.setText("");
            follow.setSelected(false);
            holder.setText2(R.id.tv_liveVideo_livecount, "");
        }

        // nullToEmpty turns a null description into "", so both null and empty hide tv_decri.
        String recom = StringUtil.nullToEmpty(obj.getDescribe());
        TextView reConView = (TextView) holder.findView(R.id.tv_decri);
        if ("".equals(recom)) {
            reConView.setVisibility(View.GONE);
        } else {
            reConView.setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_decri, recom);
        }

        // 点赞
        View zanView = holder.findView(R.id.tv_zan);
        // The like state follows is_lock on every bind.
        zanView.setSelected("1".equals(obj.getIs_lock()));
        // The entity itself is the tag. onClick reads it back and onLikeClick picks like or unlike
        // from is_lock, the same field that sets the selected state here.
        zanView.setTag(obj);
        zanView.setOnClickListener(this);

        // An empty or null vid shows the start time, the subscribe count and a subscribe button. A
        // non-empty vid shows the like count and the viewer counts instead.
        String vid = StringUtil.nullToEmpty(obj.getVid());
        ImageView centerView = (ImageView) holder.findView(R.id.iv_center);
        if ("".equals(vid)) {
            centerView.setImageResource(R.mipmap.preview_play);
            holder.setText2(R.id.tv_time_start, DateUtils2.formatDate(DateUtils2.getIntegerPart(obj.getStart_time())));
            // 预约数
            holder.setText2(R.id.tv_subscribe, obj.getSubscribe_count());
            View subscribeView = holder.findView(R.id.tv_subscribe);
            subscribeView.setTag(obj);
            // subscribeClickListener handles this tap rather than the adapter, so onClick never
            // receives tv_subscribe.
            subscribeView.setOnClickListener(subscribeClickListener);
        } else {

            holder.setText2(R.id.tv_zan, obj.getLikes_num());
            holder.setText2(R.id.tv_comment, obj.getSubscribe_count());
            // Status "1" shows the watching count with the live icon; any other status shows the
            // watched count with the video icon. The + "" turns the count into text.
            if ("1".equals(obj.getStatus())) {
                holder.setText2(R.id.tv_collect, obj.getWatching_count() + "");
                centerView.setImageResource(R.mipmap.live_play_gray);
                holder.findView(R.id.tv_comment).setVisibility(View.GONE);
            } else {
                holder.setText2(R.id.tv_collect, obj.getWatched_count() + "");
                centerView.setImageResource(R.mipmap.video_play_gray);
                holder.findView(R.id.tv_comment).setVisibility(View.GONE);
            }

        }



        View shareView = holder.findView(R.id.iv_share);
        shareView.setTag(obj);
        shareView.setOnClickListener(this);
        // 关注

        View followView = holder.findView(R.id.tv_livevideo_status);
        followView.setTag(obj);
        followView.setOnClickListener(this);

        // 点击进入，直播
        View thumbView = holder.findView(R.id.iv_img);
        // The thumbnail uses liveClickListener, which opens the player for the tagged entity.
        thumbView.setTag(obj);
        thumbView.setOnClickListener(liveClickListener);


        // This tag is the publisher's suid string rather than the entity, so the view needs its
        // own listener, since onClick casts every tag to ListEntity.
        holder.findView(R.id.item_home_live_title).setTag(obj.getSuid());
        holder.findView(R.id.item_home_live_title).setOnClickListener(publisherClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_live;
    }

    /**
     * 分页获取到数据后，刷新适配器数据并保存当前的数据列表
     *
     * @param datas
     * @param isForward
     */
    public void refreshData(List<HomeLiveShowList.ListEntity> datas, boolean isForward) {
        // setData receives the list first. entities then becomes that same list, or, for null
        // datas, stays as the previous list after clear() has emptied it, so follow updates then
        // touch no rows.
        setData(datas, isForward);
        entities.clear();
        if (datas != null) {
            entities = datas;
        }
    }

    /**
     * Shared handler for the like, share and follow views, chosen by view id. A null tag is
     * ignored, and ids not listed do nothing.
     */
    @Override
    public void onClick(View v) {
        final ListEntity tag = (ListEntity) v.getTag();
        if (tag != null) {


            switch (v.getId()) {
                case R.id.tv_zan:
                    // 点赞
                    onLikeClick(tag);
                    break;
                case R.id.iv_share:
                    // 分享
                    String shareContent = tag.getShare_content();
                    // The view's context is cast to Activity, so the row must be inflated from an
                    // Activity context for the share dialog to open.
                    ShareDialog.showShareDialog((Activity) v.getContext(),shareContent,tag.getShare_title(),tag.getShare_img(),tag.getShare_url());
                    break;
                case R.id.tv_livevideo_status:
                    // 关注
                    PubliserEntity entity1 = tag.getPubliser();
                    // A row without a publisher has nothing to follow, so the tap is dropped.
                    if (entity1 != null) {
                        onFollowClick(entity1);
                    }
                    break;
            }
        }
    }


    /**
     * 点击点赞
     *
     * @param tag
     */
    private void onLikeClick(ListEntity tag) {
        // An is_lock of "1" means the item is already liked, so the tap sends an unlike; any other
        // value sends a like.
        if ("1".equals(tag.getIs_lock())) {
            unlikeEntity(tag);
        } else {
            likeEntity(tag);
        }


    }

    /**
     * 点赞，成功后更新当前item的点赞状态和点赞数
     *
     * @param item
     */
    private void likeEntity(final ListEntity item) {
        if (item != null) {
            RequestApi.videoAddLiked(item.getId(), new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                }

                @Override
                public void onRequestSuccess(int requestCode, int httpCode, Result<?> obj) {
                    // Only an "ok" result code changes the item. The server message shows as a
                    // toast either way, and a failed request shows nothing.
                    if ("ok".equals(obj.getResult_code())) {
                        item.setIs_lock("1");
                        try {
                            String likeNum = item.getLikes_num();
                            // A likes_num of "12" becomes "13". A null or non-numeric count makes
                            // parseLong throw NumberFormatException, which is caught: is_lock
                            // still flips and the count text stays as it was.
                            long likeNumInt = Long.parseLong(likeNum);
                            item.setLikes_num(String.valueOf(++likeNumInt));

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // 通知刷新
                        notifyDataSetChanged();
                    }
                    LoadingDialogUtil.showToast(AppManager.getInstance().currentActivity(), obj.getResult_msg());


                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                }
            });
        }
    }

    /**
     * 取消点赞，成功后更新当前item的点赞状态和点赞数
     *
     * @param item
     */
    private void unlikeEntity(final ListEntity item) {
        if (item != null) {
            // Mirror of likeEntity against the unlike endpoint: on "ok", is_lock becomes "0" and
            // the count drops by one, "12" to "11".
            RequestApi.videoDeleteLiked(item.getId(), new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                }

                @Override
                public void onRequestSuccess(int requestCode, int httpCode, Result<?> obj) {
                    if ("ok".equals(obj.getResult_code())) {
                        item.setIs_lock("0");
                        try {
                            String likeNum = item.getLikes_num();
                            long likeNumInt = Long.parseLong(likeNum);
                            item.setLikes_num(String.valueOf(--likeNumInt));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // 通知刷新
                        notifyDataSetChanged();
                    }
                    LoadingDialogUtil.showToast(AppManager.getInstance().currentActivity(), obj.getResult_msg());


                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                }
            });
        }
    }

    /**
     * 点击直播
     */
    private View.OnClickListener liveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Puts the entity's id, not its vid, in the "id" extra; a null id is sent as an empty
            // string.
            String vid = "";
            ListEntity entity1 = (ListEntity) v.getTag();
            vid = entity1.getId();
            vid = StringUtil.nullToEmpty(vid);

            Intent in = new Intent(v.getContext(), LiveVideoActivity.class);
            in.putExtra("id", vid);
            v.getContext().startActivity(in);
        }
    };

    /**
     * 点击预约
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ListEntity entity1 = (ListEntity) v.getTag();
            onSubscribeClick(v, entity1);
        }
    };


    /**
     * 点击预约
     *
     * @param tag
     */
    private void onSubscribeClick(View v, final ListEntity tag) {
        // A user_subscribe of "1" means already subscribed, so the tap cancels. Otherwise
        // SubscribeDialog takes the request and reports back through the callback.
        if ("1".equals(tag.getUser_subscribe())) {
            cancelSubscribe(v, tag);
        } else {
            // 弹出预约
            SubscribeDialog subscribeDialog = new SubscribeDialog((Activity) v.getContext());
            subscribeDialog.setSubscribeCallBack(new SubscribeDialog.SubscribeCall() {
                @Override
                public void subscribeCall(boolean isSubscribe) {
                    // When the callback reports false, the entity and the row stay as they were.
                    if (isSubscribe) {
                        tag.setUser_subscribe("1");
                        HomeLiveAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            String id = tag.getId();
            String show_title = tag.getShow_title();
            subscribeDialog.show(id, show_title);
        }


    }

    /**
     * 取消预约
     *
     * @param v
     * @param tag
     */
    private void cancelSubscribe(final View v, final ListEntity tag) {

        // On an "ok" result the entity is marked unsubscribed and a success toast shows.
        // notifyDataSetChanged is not called here, so the row shows the change only when it is
        // next bound. A network error shows an error toast, and any other result code shows
        // nothing.
        RequestApi.cancelVideoSubscribe(tag.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int httpCode, Result<?> obj) {

                if ("ok".equals(obj.getResult_code())) {
                    tag.setUser_subscribe("0");
                    LoadingDialogUtil.showToast(v.getContext(), "取消订阅成功");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(v.getContext(), "网络错误");
            }
        });


    }

    /**
     * 关注或取消关注某个发布人
     * 规则：
     * 验证是否登录，如果登录了则根据当前状态关注或取消关注，
     * 如果没有登录，则提示并跳到登录页面
     *
     * @param publisher 关注的发表人实体
     */
    private void onFollowClick(final PubliserEntity publisher) {

        // With a login, the tap follows or unfollows depending on is_fans. Without one, it shows a
        // please-log-in toast and opens a login screen.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isSuccessLogin) {
                if (isSuccessLogin) {
                    if (1 == publisher.getIs_fans()) {
                        unfollowPublisher(publisher);
                    } else {
                        followPublisher(publisher);
                    }

                } else {
                    // The login screen depends on the is_fast_login preference, which defaults to
                    // true: true opens FastLoginActivity and false opens
                    // AccountPasswordLoginActivity, both started from the current Activity that
                    // AppManager reports.
                    Activity currentActivity = AppManager.getInstance().currentActivity();
                    ToastUtil2.showCenterToast(currentActivity, "请先登录");
                    // 加载登录界面
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                        // 快速登录界面
                        Intent loginIntent = new Intent(currentActivity,
                                FastLoginActivity.class);
                        currentActivity.startActivity(loginIntent);
                    } else {
                        // 帐号密码登录界面
                        Intent loginIntent = new Intent(currentActivity,
                                AccountPasswordLoginActivity.class);
                        currentActivity.startActivity(loginIntent);
                    }
                }
            }
        });

    }


    /**
     * 关注某个发布人，成功后在列表中查找相同的发表人，然后标记为关注状态
     *
     * @param publisher 关注的发表人实体
     */
    private void followPublisher(final PubliserEntity publisher) {

        // LoadingDialog is shown when the request starts and hidden on both the success path and
        // the error path.
        RequestApi.addFans(publisher.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int httpCode, final Result<?> obj) {

                // On "ok", every row in entities whose publisher has the same user id is marked
                // followed, so two rows by one publisher flip together. Rows with no publisher are
                // skipped, and the tapped publisher needs a non-null user id because equals is
                // called on it.
                if ("ok".equals(obj.getResult_code())) {
                    String pub_id = publisher.getUser_id();

                    int size = entities.size();

                    ListEntity item;
                    PubliserEntity publiserEntity;
                    for (int i = 0; i < size; i++) {
                        item = entities.get(i);
                        publiserEntity = item.getPubliser();
                        if (publiserEntity == null) {
                            continue;
                        }
                        String pub_id2 = publiserEntity.getUser_id();
                        if (pub_id.equals(pub_id2)) {
                            // 设置为关注态
                            publiserEntity.setIs_fans(1);
                        }
                    }

                    HomeLiveAdapter.this.notifyDataSetChanged();
                }
                // The server message shows for any result code, even when nothing was changed.
                ToastUtil2.showCenterToast(AppManager.getInstance().currentActivity(), obj.getResult_msg());
                LoadingDialog.hide();

            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });


    }

    /**
     * 取消关注某个发布人
     *
     * @param publisher 关注的发表人实体
     */
    private void unfollowPublisher(final PubliserEntity publisher) {

        // Same flow as followPublisher against the unfollow endpoint, setting is_fans to 0 on
        // every matching row in entities.
        RequestApi.deleteFans(publisher.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int httpCode, Result<?> obj) {


                if ("ok".equals(obj.getResult_code())) {
                    String pub_id = publisher.getUser_id();

                    int size = entities.size();

                    ListEntity item;
                    PubliserEntity publiserEntity;
                    for (int i = 0; i < size; i++) {
                        item = entities.get(i);
                        publiserEntity = item.getPubliser();
                        if (publiserEntity == null) {
                            continue;
                        }
                        String pub_id2 = publiserEntity.getUser_id();
                        if (pub_id.equals(pub_id2)) {
                            // 设置为未关注态
                            publiserEntity.setIs_fans(0);
                        }
                    }

                    HomeLiveAdapter.this.notifyDataSetChanged();
                }
                ToastUtil2.showCenterToast(AppManager.getInstance().currentActivity(), obj.getResult_msg());
                LoadingDialog.hide();

            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });


    }


    /**
     * 点击发表人跳转发表人列表页面
     */
    private View.OnClickListener publisherClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            // The tag is the suid set in bindView, and a null suid ignores the tap. Otherwise the
            // publisher page opens from the current Activity with the id as the "user_id" extra.
            String userId = (String) view.getTag();
            if (userId != null) {
                Intent intent = new Intent(AppManager.getInstance().currentActivity(), CommunityArticlePublicerActivity.class);
                userId = StringUtil.nullToEmpty(userId);
                intent.putExtra("user_id", userId);
                AppManager.getInstance().currentActivity().startActivity(intent);
            }
        }
    };
}
