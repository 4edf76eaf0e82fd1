/*
 * Binds one of four kinds of community content (articles, videos, live shows and activities) to a
 * ListView, and runs the like, follow, subscribe and share actions started from its rows. The
 * category string passed to setData or setMixedData chooses which backing list getCount, getItem
 * and getView read, and getItemViewType turns that choice into one of four row layouts. Each row
 * builder reuses a view-holder stored as the row view's tag and puts an id, a position or a bean
 * on the clickable views as their tags. The shared listeners read those tags back, check login
 * through LoginChecker, call RequestApi, change the bean in place on success and call
 * notifyDataSetChanged so the rows redraw.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.ResizeImageView;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.component.dialog.SubscribeDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityArticlePublicerActivityData;
import com.telveno.android.data.community.CommunityArticlePublicerData;
import com.telveno.android.data.community.CommunityArticlePublicerVideoData;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.data.community.LiveVideoData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.indexsearch.ImageLabelView;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose whole content is one list at a time, chosen by the category field. It also acts as
 * the click listener for article rows, so onClick below handles the like icon and the comments
 * area of an article row.
 */
public class CommunityPublisherAdapter extends BaseAdapter implements View.OnClickListener{

    private String id;
    /**
     * Rows for category "1". setData and setMixedData clear it when their flag is true and append
     * to it otherwise, and the article like callbacks change its beans in place.
     */
    private List<CommunityArticlePublicerData.ListBean> articleList = new ArrayList<>();
    private Context mContext;
    /**
     * Rows for category "2", filled in the same clear-or-append way as articleList.
     */
    private List<CommunityArticlePublicerVideoData.VideoBean> videoList = new ArrayList<>();
    /**
     * Rows for the activity layout. setMixedData fills it only when the category is "4", but
     * getCount and getItem also read it for any category other than "1", "2" or "3", including
     * null.
     */
    private List<CommunityArticlePublicerActivityData.ListBean> activityList = new ArrayList<>();
    /**
     * Chooses the backing list and the row type. It stays null until setData or setMixedData runs,
     * so a new adapter reports the size of the empty activityList and has no rows.
     */
    private String category;
    /**
     * Holder of the article row that articleItemView is binding. It is reset and set again on each
     * call, so between calls it points at the last article row bound.
     */
    private ArticleItemHolder currentHolder;
    private int pendingType;
    private boolean loading = false;
    /**
     * The cover view's tag is the video id string set in videoItemView. That id is sent to the
     * video detail screen under the "id" extra.
     */
    private View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag();
            Intent intent = new Intent(mContext,VideoDetailActivity.class);
            intent.putExtra("id",id);
            mContext.startActivity(intent);
        }
    };
    /**
     * Rows for category "3". Rows of the same liveshow_type must sit next to each other, because
     * liveItemView draws a group header only where the type differs from the row above.
     */
    private List<LiveVideoData.ListEntity> liveList = new ArrayList<>();
    /**
     * The subscribe button's tag is the row position as an Integer, set in liveItemView. The
     * position is read before the login check, and the callback later uses it to look up the
     * entity in liveList. A user who is not logged in is sent to the login screen, and no toast is
     * shown.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
                @Override
                public void onLogin(boolean loggedIn) {
                    if (loggedIn) {
                        // 已登录，执行订阅操作
                        subscribeLive(position);
                    } else {
                        if (mContext != null) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                }
            });
        }
    };
    /**
     * Reads the live entity at the tagged position and opens the share dialog with its share
     * title, image and URL. The cast requires the adapter's context to be an Activity.
     */
    private View.OnClickListener liveShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            LiveVideoData.ListEntity entity = liveList.get(position);
            ShareDialog.showSimpleShareDialog((Activity) mContext, entity.getShare_title(), entity.getShare_img(), entity.getShare_url());
        }
    };
    /**
     * Same as the live share listener, but reads activityList and the activity's share_images and
     * share_link fields. It also needs an Activity context.
     */
    private View.OnClickListener activityShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            CommunityArticlePublicerActivityData.ListBean entity = activityList.get(position);
            ShareDialog.showSimpleShareDialog((Activity) mContext, entity.getShare_title(), entity.getShare_images(), entity.getShare_link());
        }
    };
    /**
     * The cover's tag is the activity id string set in activityItemView. That id is passed to the
     * detail screen under MyFunctionDetailActivity.ID.
     */
    private View.OnClickListener functionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag();
            Intent intent = new Intent(mContext,MyFunctionDetailActivity.class);
            intent.putExtra(MyFunctionDetailActivity.ID,id);
            mContext.startActivity(intent);
        }
    };
    /**
     * The tag is the whole activity bean, so toggleFollow can read its publisher and change it.
     * The clicked view is passed along so its label can be updated without rebinding the list.
     */
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommunityArticlePublicerActivityData.ListBean listBean = (CommunityArticlePublicerActivityData.ListBean) v.getTag();
            toggleFollow(listBean, v);
        }
    };
    /**
     * Acts only when the tag is an activity bean, so a click on a view that has no tag or a
     * different kind of tag does nothing.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof CommunityArticlePublicerActivityData.ListBean) {
                toggleActivityLike((CommunityArticlePublicerActivityData.ListBean) v.getTag());
            }
        }
    };

    /**
     * Runs after the login check. A bean whose is_liked is "1" is unliked, and any other value,
     * including null, is liked. A user who is not logged in sees a toast and is sent to the login
     * screen.
     */
    private void toggleActivityLike(final CommunityArticlePublicerActivityData.ListBean listBean) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean loggedIn) {
                if (loggedIn) {
                    // 已登录，执行点赞操作
                    if ("1".equals(listBean.getIs_liked())) {
                        // 执行取消点赞
                        unlikeActivity(listBean);
                    } else {
                        // 执行点赞
                        likeActivity(listBean);
                    }
                } else {
                    // 未登录，转跳登录界面
                    LoadingDialogUtil.showToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Sends the like request for the activity id. Only a result code of "ok" changes the bean. Any
     * other code, or a request error, shows a failure toast and leaves the bean as it was.
     */
    private void likeActivity(final CommunityArticlePublicerActivityData.ListBean listBean) {
        RequestApi.addActivityLiked(listBean.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "添加点赞成功");
                    // 更新UI，将点赞按钮设置为选中状态并增加点赞计数
                    listBean.setIs_liked("1");
                    if (listBean.getLiked_total() != null) {
                        // The count must be a decimal integer string for parseInt. For example,
                        // "12" becomes "13". A null count is treated as zero, so it becomes "1".
                        int count = Integer.parseInt(listBean.getLiked_total()) + 1;
                        listBean.setLiked_total(String.valueOf(count));
                    } else {
                        listBean.setLiked_total(String.valueOf(1));
                    }
                    // Redrawing the list re-runs activityItemView, which reads is_liked and
                    // liked_total again to set the icon's selected state and the count text.
                    notifyDataSetChanged();
                } else {
                    LoadingDialogUtil.showToast(mContext, "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                LoadingDialogUtil.showToast(mContext, "添加点赞失败");
            }
        });
    }

    /**
     * Mirror of likeActivity using the cancel request. On an "ok" result it sets is_liked to "0"
     * and lowers the count. On other result codes it shows the server's message instead of a fixed
     * text.
     */
    private void unlikeActivity(final CommunityArticlePublicerActivityData.ListBean listBean) {
        RequestApi.cancelActivityLiked(listBean.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "取消点赞成功");
                    // 更新UI，将点赞按钮设置为未选中状态并减少点赞计数
                    listBean.setIs_liked("0");
                    if (listBean.getLiked_total() != null) {
                        // For example, "5" becomes "4". A null count is stored as "0", not
                        // decremented.
                        int count = Integer.parseInt(listBean.getLiked_total()) - 1;
                        listBean.setLiked_total(String.valueOf(count));
                    } else {
                        listBean.setLiked_total("0");
                    }
                    notifyDataSetChanged();
                } else {
                    // nullToEmpty keeps the toast from receiving a null message when the server
                    // sends no text.
                    LoadingDialogUtil.showToast(mContext, StringUtil.nullToEmpty(result.getResult_msg()));
                    // 处理取消点赞失败的情况
                }
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                LoadingDialogUtil.showToast(mContext, "取消点赞失败");
            }
        });
    }

    /**
     * Chooses between follow and unfollow from the publisher's is_fans flag, where 1 means already
     * followed. Nothing happens when the bean or its publisher is null, even for a logged-in user.
     */
    private void toggleFollow(final CommunityArticlePublicerActivityData.ListBean listBean, final View view) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean loggedIn) {
                if (loggedIn) {
                    // 已登录，执行关注操作
                    if (listBean != null && listBean.getPubliser() != null) {
                        if (1 == listBean.getPubliser().getIs_fans()) {
                            unfollow(listBean, view);
                        } else {
                            follow(listBean, view);
                        }
                    }
                } else {
                    // 未登录，转跳登录界面
                    LoadingDialogUtil.showToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

    }

    /**
     * Follows the publisher's user id. It returns at once if the bean or its publisher is missing,
     * because the request needs publiser.getUser_id().
     */
    private void follow(final CommunityArticlePublicerActivityData.ListBean listBean, final View view) {
        if (listBean == null) return;
        CommunityArticlePublicerActivityData.ListBean.PubliserBean publiser = listBean.getPubliser();
        if (publiser == null) return;
        RequestApi.addFans(publiser.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "添加关注成功");
                    // The flag is set so the next toggleFollow call on this bean unfollows. The
                    // clicked view is relabelled directly, since this callback does not call
                    // notifyDataSetChanged.
                    listBean.getPubliser().setIs_fans(1);
                    ((TextView)view).setText("已关注");
                    ((TextView)view).setText("已关注");
                } else {
                    LoadingDialogUtil.showToast(mContext, "添加关注失败");
                }
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                LoadingDialogUtil.showToast(mContext, "添加关注失败");
            }
        });
    }

    /**
     * Mirror of follow. It sends the unfollow request and, on an "ok" result, sets is_fans back to
     * 0 so the next toggle follows again.
     */
    private void unfollow(final CommunityArticlePublicerActivityData.ListBean listBean, final View view) {
        if (listBean == null) return;
        CommunityArticlePublicerActivityData.ListBean.PubliserBean publiser = listBean.getPubliser();
        if (publiser == null) return;
        RequestApi.deleteFans(listBean.getPubliser().getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "取消关注成功");
                    // Clearing the flag and relabelling the button with the follow prompt restores
                    // the state that follow expects.
                    listBean.getPubliser().setIs_fans(0);
                    ((TextView)view).setText("+ 关注");
                    ((TextView)view).setText("+ 关注");
                } else {
                    LoadingDialogUtil.showToast(mContext, "取消关注失败");
                }

            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                LoadingDialogUtil.showToast(mContext, "取消关注失败");
            }
        });
    }

    /**
     * The context is used for inflating views, showing toasts and starting activities. The share
     * and subscribe paths cast it to Activity, so it must be an Activity for those rows to work.
     */
    public CommunityPublisherAdapter(Context context){
        this.mContext = context;
    }
    /**
     * Returns the size of the list chosen by category, which is 0 for an empty list. Category "3"
     * counts liveList, and any value other than "1", "2" or "3" counts activityList.
     */
    @Override
    public int getCount() {
        if ("1".equals(category)){
            Logger.logError("position","--art---position----"+articleList.size());
            if (articleList == null || articleList.size() == 0){
                return 0;
            }
            return articleList.size();
        } else if ("2".equals(category)){
            Logger.logError("position","--vid---position----"+videoList.size());
            if (videoList == null || videoList.size() == 0){
                return 0;
            }
            return videoList.size();
        } else if ("3".equals(category)){
            Logger.logError("position","--vid---position----"+videoList.size());
            if (liveList == null || liveList.size() == 0){
                return 0;
            }
            return liveList.size();
        }else{
            Logger.logError("position","--vid---position----"+videoList.size());
            if (activityList == null || activityList.size() == 0){
                return 0;
            }
            return activityList.size();
        }
    }

    /**
     * Indexes the same list that getCount measured, so the position must be below that count or
     * the list throws IndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        if ("1".equals(category)){
            return articleList.get(position);
        }else if ("2".equals(category)){
            return videoList.get(position);
        }else if ("3".equals(category)){
            return liveList.get(position);
        }else{
            return activityList.get(position);
        }
    }

    /**
     * Row ids are the positions, so they are not stable when setData or setMixedData prepends or
     * replaces items.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Four types, one per layout. ListView keeps a separate pool of recycled views for each type,
     * so a recycled view always carries the holder class its builder expects.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Every row gets the same type because the value depends only on category. For example,
     * category "3" gives 2 (live) and category "4" or null gives 3 (activity).
     */
    @Override
    public int getItemViewType(int position) {
        return "1".equals(category) ? 0 : "2".equals(category) ? 1 : "3".equals(category) ? 2 : 3;
    }

    /**
     * Turns the view type into a string and sends the row to the matching builder: "0" article,
     * "1" video, "2" live, anything else activity. Each builder inflates or reuses convertView and
     * returns it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        Logger.logError("position","-----position----"+position);
        String typeTag = String.valueOf(itemViewType);
        if ("0".equals(typeTag)) { // 文章
            convertView = articleItemView(position, convertView);
        } else if ("1".equals(typeTag)){ // 视频
            convertView = videoItemView(position, convertView);
        } else if ("2".equals(typeTag)) { // 直播
            convertView = liveItemView(position, convertView);
        }else { //活动
            convertView = activityItemView(position, convertView);
        }
        return convertView;
    }

    /**
     * Builds or rebinds an activity row. On a new row, every child view is looked up once and
     * cached in an ActivityItemHolder stored as the view's tag. Later rows cast that tag back and
     * only rebind data.
     */
    private View activityItemView(int position, View convertView) {
        ActivityItemHolder activityHolder;
        // convertView is null only when ListView has no recycled view of this type, so inflation
        // and the findViewById lookups happen once per row view, not on each bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_listview_activity_publicer_event,null);
            activityHolder = new ActivityItemHolder();
            activityHolder.headerImage = (RoundImageView) convertView.findViewById(R.id.riv_head_event_itme);
            activityHolder.nicknameText = (TextView) convertView.findViewById(R.id.tv_nickname_event_item);
            activityHolder.attentionText = (TextView) convertView.findViewById(R.id.tv_attention);
            activityHolder.statusText = (TextView) convertView.findViewById(R.id.tv_tip_event_item);
            activityHolder.enrollCountText = (TextView) convertView.findViewById(R.id.tv_enrol_num_event_item);
            activityHolder.attentionText = (TextView) convertView.findViewById(R.id.tv_attention);
            activityHolder.coverImage = (ResizeImageView) convertView.findViewById(R.id.riv_thumb_event_item);
            activityHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title_event_item);
            activityHolder.typeText = (TextView) convertView.findViewById(R.id.tv_type_event_item);
            activityHolder.addressText = (TextView) convertView.findViewById(R.id.tv_address_event_item);
            activityHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time_event_item);
            activityHolder.likeCountText = (TextView) convertView.findViewById(R.id.tv_zan_num_item);
            activityHolder.shareImage = (ImageView) convertView.findViewById(R.id.iv_share_event_item);
            activityHolder.likeImage = (ImageView) convertView.findViewById(R.id.iv_zan_event_item);
            convertView.setTag(activityHolder);
        }else {
            activityHolder = (ActivityItemHolder) convertView.getTag();
        }


        // The follow label is hidden on every bind, although its tag and listener are still set
        // below.
        activityHolder.attentionText.setVisibility(View.GONE);


        // The publisher is read without a null check for the avatar and nickname, so each activity
        // entry needs a publisher object.
        CommunityArticlePublicerActivityData.ListBean  activityBean = activityList.get(position);
        /*设置数据*/
        //用户头像
        ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(activityBean.getPubliser().getUrl()), activityHolder.headerImage, DisplayOptions.displayOptionsBasic);
        //用户名
        activityHolder.nicknameText.setText(activityBean.getPubliser().getNickname());
        // 该发布人的粉丝关系
        activityHolder.attentionText.setTag(activityBean);
        activityHolder.attentionText.setOnClickListener(followClickListener);

        //报名状态
        if (activityBean.getIs_show_enroll() == 0){
            // An is_show_enroll of 0 shows the ended label in the divider colour, and any other
            // value shows the ongoing label in orange. Both branches set the colour, so a recycled
            // row does not keep the previous row's colour.
            activityHolder.statusText.setText("已结束");
            activityHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.view_divider_c));
        }else{
            activityHolder.statusText.setText("进行中");
            activityHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.textview_orange));
        }
        //报名人数
        String enrollTotal = activityBean.getEnroll_total();
        // The enrolment total is joined to the suffix as it is, so a null total appears as the
        // text "null".
        activityHolder.enrollCountText.setText(enrollTotal + " 人已报名");

        //活动标题
        activityHolder.titleText.setText(activityBean.getTitle());
        //线上线下
        if ("0".equals(activityBean.getIs_offline())){
            // is_offline "0" means online, and the address line is hidden. Any other value,
            // including null, means offline and shows the address.
            activityHolder.typeText.setText("线上");
            activityHolder.addressText.setVisibility(View.GONE);
        }else{
            activityHolder.typeText.setText("线下");
            activityHolder.addressText.setVisibility(View.VISIBLE);
        }
        String activityAddress = activityBean.getActivity_address();
        //活动地址
        activityHolder.addressText.setText(activityAddress);
        // 是否点赞
        if ("1".equals(activityBean.getIs_liked())){
            //选中状态
            activityHolder.likeImage.setSelected(true);
        }else{
            activityHolder.likeImage.setSelected(false);
        }
        //添加时间
        String add_time = activityBean.getAdd_time();
        // add_time must be a whole-number string for parseLong. It is formatted with the month-day
        // hour:minute pattern passed here.
        activityHolder.timeText.setText(DateUtils2.formatTimestamp(Long.parseLong(add_time), "MM月dd日 HH:mm"));
        activityHolder.likeCountText.setText(activityBean.getLiked_total());
        // The bean itself is the tag, so likeClickListener changes the same object that the list
        // holds and the next redraw shows the change.
        activityHolder.likeImage.setTag(activityBean);
        activityHolder.likeImage.setOnClickListener(likeClickListener);
        // 触发分享
        activityHolder.shareImage.setTag(position);
        // Share uses the position tag and reads activityList again when clicked, unlike the like
        // icon, which carries the bean.
        activityHolder.shareImage.setOnClickListener(activityShareClickListener);
        //活动封面
        ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(activityBean.getThumb()), activityHolder.coverImage, DisplayOptions.displayOptionsBasic);
        // The activity id becomes the cover's tag for functionClickListener, which opens the
        // detail screen.
        activityHolder.coverImage.setTag(activityBean.getId());
        //活动跳转
        activityHolder.coverImage.setOnClickListener(functionClickListener);
        return convertView;

    }

    /**
     * Builds or rebinds a live-show row. It uses the view-holder pattern, then chooses one of
     * three presentations from liveshow_type: live now, preview or replay. It also decides whether
     * to draw a group header and a divider.
     */
    private View liveItemView(int position, View convertView) {
        final LiveItemHolder liveHolder;
        final LiveVideoData.ListEntity liveEntity;
        // On a new row, every child view is looked up once and cached in the LiveItemHolder kept
        // as the view's tag.
        if (convertView == null) {
            liveHolder = new LiveItemHolder();
            convertView = View.inflate(mContext, R.layout.item_live, null);
            //直播图片
            liveHolder.coverImage = (ImageView) convertView.findViewById(R.id.iv_live_bg);
            // 直播时间
            liveHolder.timeText = (TextView) convertView.findViewById(R.id.tv_live_time);
            //观看人数
            liveHolder.viewerCountText = (TextView) convertView.findViewById(R.id.tv_live_people_number);
            // 直播类型
            liveHolder.typeText = (TextView) convertView.findViewById(R.id.tv_item_live_type);
            //直播标题
            liveHolder.titleText = (TextView) convertView.findViewById(R.id.tv_item_live_title);
            //主播用户名
            liveHolder.publisherText = (TextView) convertView.findViewById(R.id.tv_item_live_publiser);
            //直播or回放
            liveHolder.liveTitleText = (TextView) convertView.findViewById(R.id.tv_live_title);
            //直播标签 -- 线条
            liveHolder.dividerView = convertView.findViewById(R.id.view_live_divider);
            //直播或回放标签
            liveHolder.liveOrReplayImage = (ImageView) convertView.findViewById(R.id.iv_live_or_rep);
            //预告布局
            liveHolder.subscriberView = convertView.findViewById(R.id.view_live_subscriber);
            //主播头像
            liveHolder.publisherAvatar = (CircleImageView) convertView.findViewById(R.id.fashionhall_home_point);
            //开始或者没有
            liveHolder.startOrNoText = (TextView) convertView.findViewById(R.id.fashionhall_start_or_no);
            //昵称
            liveHolder.nicknameText = (TextView) convertView.findViewById(R.id.fashionhall_nick_name);
            //订阅按钮
            liveHolder.subscribeText = (TextView) convertView.findViewById(R.id.fashionhall_home_ding);
            //分享
            liveHolder.shareView = convertView.findViewById(R.id.fashionhall_home_share);

            convertView.setTag(liveHolder);
        } else {
            liveHolder = (LiveItemHolder) convertView.getTag();
        }
        // The entity is read before the null check below, and startTime and getLiveshow_type are
        // called on it directly.
        liveEntity = liveList.get(position);
        String startTime = liveEntity.getStart_time();
        if (liveEntity != null) {
            //直播图片
            ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(liveEntity.getShow_thumb()), liveHolder.coverImage, DisplayOptions.displayOptionsBasic);

            //时间显示
            if (StringUtil.isNotEmpty(startTime)) {
                // The start time may carry a fractional part after a dot, and only the part before
                // the first dot is parsed. For example, "1700.25" gives "1700". A value without a
                // dot is parsed whole.
                String[] splitTime = startTime.split("\\.");
                if (splitTime.length > 0) {
                    String timesLamp = splitTime[0];
                    liveHolder.timeText.setText(DateUtils2.formatFullDateTime(Long.valueOf(timesLamp)));
                }
            }
            //小标签
            liveHolder.typeText.setText(liveEntity.getShow_tag_name());
            //发布人昵称
            liveHolder.publisherText.setText(liveEntity.getNickname());
            //直播名称
            liveHolder.titleText.setText(liveEntity.getShow_title());
        }

        // Draws a divider under each row except the last. With three live rows, positions 0 and 1
        // show it and position 2 hides it.
        if (position < getCount() - 1) {
            liveHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            liveHolder.dividerView.setVisibility(View.GONE);
        }

        // Reset before branching because recycled rows may come from a preview row whose subscribe
        // panel was visible. Only the preview branch turns it back on.
        liveHolder.subscriberView.setVisibility(View.GONE);

        // 根据条目类型显示不同的视图
        liveHolder.liveOrReplayImage.setVisibility(View.VISIBLE);
        String liveshowType = liveEntity.getLiveshow_type();
        // Shows a group header at the first row and wherever liveshow_type changes from the row
        // above. For types [live, live, replay], headers appear at positions 0 and 2. A null type
        // never shows a header except at position 0.
        if (position == 0) {
            // 第一个条目，显示分组标题
            liveHolder.liveTitleText.setVisibility(View.VISIBLE);
        } else if (liveshowType != null) {

            if (liveshowType.equals(liveList.get(position - 1).getLiveshow_type())) {
                liveHolder.liveTitleText.setVisibility(View.GONE);
            } else {
                liveHolder.liveTitleText.setVisibility(View.VISIBLE);
            }
        } else {
            liveHolder.liveTitleText.setVisibility(View.GONE);
        }
        // Compares the type with fixed labels: the live label opens the player, the preview label
        // shows the subscribe panel, and any other value, including null, is treated as a replay.
        if ("直播".equals(liveshowType)) {
            // 正在直播
            liveHolder.subscriberView.setVisibility(View.GONE);
            liveHolder.viewerCountText.setText(liveEntity.getWatching_count() + " 人正在观看");
            liveHolder.liveTitleText.setText(liveEntity.getLiveshow_type()); // 直播
            liveHolder.liveOrReplayImage.setSelected(true);

            // A new listener is made on each bind so it captures this row's entity. The vid is
            // passed as "id", with null replaced by an empty string.
            liveHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vid
                    String vid = StringUtil.nullToEmpty(liveEntity.getVid());
                    Intent intent = new Intent(mContext, LiveVideoActivity.class);
                    intent.putExtra("id", vid);
                    mContext.startActivity(intent);

                }
            });
        } else if ("预告".equals(liveshowType)) {
            // 直播预告
            liveHolder.coverImage.setOnClickListener(null);
            // In a preview row, the cover's click listener is cleared above so a recycled row does
            // not open the previous row's video. The subscribe panel is shown and the live/replay
            // badge hidden.
            liveHolder.subscriberView.setVisibility(View.VISIBLE);
            liveHolder.liveOrReplayImage.setVisibility(View.GONE);
            liveHolder.liveTitleText.setText(liveEntity.getLiveshow_type());
            liveHolder.viewerCountText.setText(liveEntity.getSubscribe_count() + " 人已订阅");

            ImageLoader.getInstance().displayImage(liveEntity.getAvatar(), liveHolder.publisherAvatar, DisplayOptions.displayOptionsBasic);
            liveHolder.nicknameText.setText(liveEntity.getNickname());

            // The countdown is set only when isValidTimestamp accepts the start time, and it uses
            // the same before-the-dot part as the time label above. If the check fails,
            // startOrNoText keeps whatever text the recycled view had.
            if (StringUtil.isValidTimestamp(startTime)) {

                String[] splitTime = startTime.split("\\.");
                if (splitTime.length > 0) {
                    String timesLamp = splitTime[0];
                    liveHolder.startOrNoText.setText(DateUtils2.formatCountdown(Long.valueOf(timesLamp)));
                }

            }

            // user_subscribe "1" means already subscribed. subscribeLive reads the same flag to
            // choose cancel or subscribe.
            if ("1".equals(liveEntity.getUser_subscribe())) {
                liveHolder.subscribeText.setText("已订阅");
            } else {
                liveHolder.subscribeText.setText("订阅");
            }
            // Both the subscribe button and the share view carry the position, and their listeners
            // look the entity up in liveList when clicked.
            liveHolder.subscribeText.setTag(position);
            liveHolder.subscribeText.setOnClickListener(subscribeClickListener);

            liveHolder.shareView.setTag(position);
            liveHolder.shareView.setOnClickListener(liveShareClickListener);

        } else {
            // 直播回顾
            liveHolder.viewerCountText.setText(liveEntity.getWatched_count() + " 人已观看");
            // A replay row unselects the badge, unlike the live branch, which selects it. This
            // lets the badge's drawable show the two states.
            liveHolder.liveOrReplayImage.setSelected(false);
            liveHolder.liveTitleText.setText(liveEntity.getLiveshow_type());

            // Opens the same player as a live row, but adds the isplayback extra as true.
            liveHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vid
                    String vid = StringUtil.nullToEmpty(liveEntity.getVid());
                    Intent intent = new Intent(mContext, LiveVideoActivity.class);
                    intent.putExtra("id", vid);
                    intent.putExtra("isplayback", true);
                    mContext.startActivity(intent);

                }
            });
        }
        return convertView;
    }

    /**
     * Builds or rebinds a video row with a cached VideoItemHolder, then fills the title,
     * publisher, type name and cover. The cover carries the video id as its tag.
     */
    @NonNull
    private View videoItemView(int position, View convertView) {

        final VideoItemHolder videoHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext,R.layout.item_listview_activity_publicer_video,null);
            videoHolder = new VideoItemHolder();
            videoHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_publicer_video);
            videoHolder.emptyLayout = (LinearLayout) convertView.findViewById(R.id.ll_empty_community_video);
            videoHolder.coverImage = (ResizeImageView) convertView.findViewById(R.id.uiv_item_community_hot_video);
            videoHolder.titleText = (TextView) convertView.findViewById(R.id.tv_item_community_title);
            videoHolder.publisherText = (TextView) convertView.findViewById(R.id.tv_item_community_publiser);
            videoHolder.typeText = (TextView) convertView.findViewById(R.id.tv_item_community_type);
            convertView.setTag(videoHolder);
        }else {
            videoHolder = (VideoItemHolder) convertView.getTag();
        }
        if (videoList.size() == 0) {
        }


        // position comes from getView, so it is below videoList.size() while the category is "2".
        CommunityArticlePublicerVideoData.VideoBean videoBean = videoList.get(position);

        /*标题*/
        videoHolder.titleText.setText(StringUtil.nullToEmpty(videoBean.getTitle()));

        /*视频发布者*/
        CommunityArticlePublicerVideoData.VideoBean.PubliserBean publiserBean = videoBean.getPubliser();
        // A missing publisher clears the text so a recycled row does not show the previous video's
        // publisher.
        if (publiserBean != null) {
            videoHolder.publisherText.setText(StringUtil.nullToEmpty(publiserBean.getNickname()));
        } else {
            videoHolder.publisherText.setText("");
        }

        // 类型名称
        videoHolder.typeText.setText(StringUtil.nullToEmpty(videoBean.getType_name()));

        ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(videoBean.getThumb()), videoHolder.coverImage,
                DisplayOptions.displayOptionsBasic);
        // videoClickListener casts this tag to String, so the id set here must be a String.
        videoHolder.coverImage.setTag(videoBean.getId());
        videoHolder.coverImage.setOnClickListener(videoClickListener);
        return convertView;
    }

    /**
     * Builds or rebinds an article row. It sets the like state and count, the relative post time,
     * the publisher, the tagged thumbnail, the title, the type name and the comment count. The
     * like icon, avatar and comments area all send clicks to this adapter's onClick.
     */
    @NonNull
    private View articleItemView(int position, View convertView) {
        // Cleared first so the field never keeps a holder from an earlier row while this row is
        // being set up.
        currentHolder = null;

        if (convertView == null) {
            currentHolder = new ArticleItemHolder();
            convertView = View.inflate(mContext, R.layout.item_listview_community_article_publicer, null);

            currentHolder.emptyLayout = (LinearLayout) convertView.findViewById(R.id.ll_empty_community_article);
            currentHolder.articleLayout = (LinearLayout) convertView.findViewById(R.id.ll_publicer_article);
            currentHolder.headerImage = (ImageView) convertView.findViewById(R.id.iv_publisher_header_community_publicer);
            currentHolder.nicknameText = (TextView) convertView.findViewById(R.id.tv_publisher_nickname_community_publicer);
            currentHolder.addTimeText = (TextView) convertView.findViewById(R.id.tv_add_time_community_publicer);
            currentHolder.thumbContainer = (FrameLayout) convertView.findViewById(R.id.fl_thumb_community_publicer);
            // Each new article row view gets its own ImageLabelView, and its view is added to the
            // thumbnail container once. Recycled rows reuse it through the holder and only call
            // bindImage again.
            currentHolder.thumbPresenter = new ImageLabelView(mContext);
            /*设置缩略图ui*/
            currentHolder.thumbContainer.addView(currentHolder.thumbPresenter.getView());
            currentHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title_article_community_publicer);
            currentHolder.typeNameText = (TextView) convertView.findViewById(R.id.tv_article_type_name_community_publicer);
            currentHolder.likeImage = (ImageView) convertView.findViewById(R.id.iv_zan_community_publicer);
            currentHolder.likeCountText = (TextView) convertView.findViewById(R.id.tv_liked_count_community_publicer);
            currentHolder.commentsCountText = (TextView) convertView.findViewById(R.id.tv_comments_count_community_publicer);
            currentHolder.commentsLayout = (LinearLayout) convertView.findViewById(R.id.ll_comments_count_community_publicer);

            convertView.setTag(currentHolder);
        } else {
            currentHolder = (ArticleItemHolder) convertView.getTag();

        }

                    /*取出文章对象*/
        final CommunityArticlePublicerData.ListBean articleData = articleList.get(position);
                    /*点赞状态*/
        if ("1".equals(articleData.getIs_liked())){
            //选中状态
            currentHolder.likeImage.setSelected(true);
        }else{
            currentHolder.likeImage.setSelected(false);
        }
        // The icon's id routes it to the iv_zan case in onClick, and its tag is the bean that
        // toggleArticleLike will change.
        currentHolder.likeImage.setOnClickListener(this);
        currentHolder.likeImage.setTag(articleData);
        // A null liked_count shows "0". The same rule is applied again further down before the
        // comment count is set.
        if (articleData.getLiked_count() != null){
            currentHolder.likeCountText.setText(articleData.getLiked_count());
        }else{
            currentHolder.likeCountText.setText("0");
        }
        //发布者
        CommunityArticlePublicerData.ListBean.PubliserBean publiserData = articleData.getPubliser();

        //添加时间
        String addTime = DateUtils2.formatRelativeDateTime(Long.parseLong(articleData.getAdd_time()));
        // add_time must be a whole-number string for parseLong. formatRelativeDateTime turns it
        // into the text shown next to the nickname.
        currentHolder.addTimeText.setText(addTime);
        // The avatar, its click tag and the nickname are bound only when a publisher is present.
        if (publiserData != null) {
            currentHolder.headerImage.setTag(position);
            currentHolder.headerImage.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(publiserData.getUrl(), currentHolder.headerImage, DisplayOptions.displayOptionsBasic);
            currentHolder.nicknameText.setText(publiserData.getNickname());
        }
        /*缩略图*/
        CommunityArticlePublicerData.ListBean.ThumbInfoBean thumbInfoBean = articleData.getThumb_info();
        // The thumbnail area is hidden when the article has no thumb_info, and it is shown and
        // bound only when thumb_info exists.
        currentHolder.thumbContainer.setVisibility(thumbInfoBean != null ? View.VISIBLE : View.GONE);
        if (thumbInfoBean != null) {
            int height = thumbInfoBean.getImg_h();
            int width = thumbInfoBean.getImg_w();
            List<ImgTagsData> tags = thumbInfoBean.getImg_tags();
            // The width, height and tag list go to bindImage together with the thumbnail URL, and
            // the article id is stored through setUrlTag.
            currentHolder.thumbPresenter.bindImage(Integer.valueOf(width), Integer.valueOf(height), tags, thumbInfoBean.getThumb());
            currentHolder.thumbPresenter.setUrlTag(thumbInfoBean.getArticle_id());
        }
        //标题
        currentHolder.titleText.setText(articleData.getTitle());
        //文章类型名字
        if (articleData.getType_name() == null || "".equals(articleData.getType_name())) {
            // A null or empty type name hides the label, and any other value shows it. Both
            // branches set visibility, so recycled rows are reset.
            currentHolder.typeNameText.setVisibility(View.GONE);
        } else {
            currentHolder.typeNameText.setVisibility(View.VISIBLE);
            currentHolder.typeNameText.setText(articleData.getType_name());
        }
        currentHolder.likeCountText.setText(articleData.getLiked_count() != null ? articleData.getLiked_count() : "0");
        currentHolder.commentsCountText.setText(articleData.getComments_count());
        // The comments area carries the row position, which onClick uses to find the article id in
        // articleList.
        currentHolder.commentsLayout.setTag(position);
        currentHolder.commentsLayout.setOnClickListener(this);
        return convertView;
    }

    /**
     * Dispatches clicks from article rows by view id. The like icon toggles the like on its tagged
     * bean. The comments area opens the article detail screen with isComments set to true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_zan_community_publicer:
                if (v.getTag() instanceof CommunityArticlePublicerData.ListBean) {
                    toggleArticleLike((CommunityArticlePublicerData.ListBean) v.getTag());
                }
                break;
            case R.id.ll_comments_count_community_publicer:
                // The tag is the Integer position set in articleItemView. The article is looked up
                // again in articleList when clicked, so the position must still be valid then.
                int position = (int) v.getTag();
                String articleId = articleList.get(position).getId();

                // 创建意图对象
                Intent intent = new Intent(mContext, CommunityArticleDetailActivity.class);

                // 将ID放入意图的附加数据中
                intent.putExtra(CommunityArticleDetailActivity.ARTICLE_ID, articleId);
                intent.putExtra("isComments",true);

                // 启动CommunityArticleDetailActivity
                mContext.startActivity(intent);
                break;

        }
    }

    /**
     * Public entry point for toggling an article like. After the login check, is_liked "1" leads
     * to unlikeArticle and any other value to likeArticle. A user who is not logged in sees a
     * toast and is sent to the login screen.
     */
    public void toggleArticleLike(final CommunityArticlePublicerData.ListBean articleData) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean loggedIn) {
                if (loggedIn) {
                    // 已登录，执行点赞操作
                    if ("1".equals(articleData.getIs_liked())){
                        //选中状态取消点赞

                        unlikeArticle(articleData);

                    }else{
                        //没有选中添加点赞
                        likeArticle(articleData);
                    }

                } else {
                    // 未登录，转跳登录界面
                    LoadingDialogUtil.showToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Does nothing without a context. An entity already marked "1" is unsubscribed through the
     * cancel request. Otherwise SubscribeDialog is shown, which needs the context to be an
     * Activity.
     */
    private void subscribeLive(int position) {
        if (mContext != null && liveList != null) {
            final LiveVideoData.ListEntity entity = liveList.get(position);
            if ("1".equals(entity.getUser_subscribe())) {
                /*取消订阅*/
                cancelLiveSubscribe(position);
            } else {
                /*订阅*/
                SubscribeDialog dialog = new SubscribeDialog((Activity) mContext);
                // The dialog reports back through this callback, and only a true result marks the
                // entity subscribed and redraws. A false result leaves the row unchanged.
                dialog.setSubscribeCallBack(new SubscribeDialog.SubscribeCall() {
                    @Override
                    public void subscribeCall(boolean doSubscribe) {
                        if (doSubscribe) {
                            entity.setUser_subscribe("1");
                            notifyDataSetChanged();
                        }
                    }
                });
                // The dialog receives the live show's id and title. The subscription request
                // itself is left to SubscribeDialog.
                dialog.show(entity.getId(), entity.getShow_title());
            }
        }
    }

    /**
     * Cancels the subscription of the entity at this position. An "ok" result sets user_subscribe
     * to "0" and redraws, so the button shows the subscribe label again.
     */
    private void cancelLiveSubscribe(int position) {
        if (liveList != null) {
            final LiveVideoData.ListEntity entity = liveList.get(position);
            RequestApi.cancelVideoSubscribe(entity.getId(), new RequestListener() {
                @Override
                public void onRequestStart(int requestID) {

                }

                @Override
                public void onRequestSuccess(int requestID, int responseCode, Result<?> response) {
                    if ("ok".equals(response.getResult_code())) {
                        entity.setUser_subscribe("0");
                        notifyDataSetChanged();
                    }
                    // The server's message is shown as a toast whether or not the result code was
                    // "ok". A request error shows a fixed network error text instead.
                    LoadingDialogUtil.showToast(mContext, response.getResult_msg());
                }

                @Override
                public void onRequestError(int requestID, Throwable error) {
                    LoadingDialogUtil.showToast(mContext, "网络错误");
                }
            });
        }
    }

    /**
     * Article version of likeActivity. It works on liked_count instead of liked_total, and only an
     * "ok" result sets is_liked to "1" and raises the count.
     */
    private void likeArticle(final CommunityArticlePublicerData.ListBean articleData) {
        RequestApi.addArticleLiked(articleData.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "添加点赞成功");
                    // 更新UI，将点赞按钮设置为选中状态并增加点赞计数
                    articleData.setIs_liked("1");
                    if (articleData.getLiked_count() != null) {
                        // The count must be a decimal integer string. For example, "0" becomes
                        // "1", and a null count is stored as "1".
                        int count = Integer.parseInt(articleData.getLiked_count()) + 1;
                        articleData.setLiked_count(String.valueOf(count));
                    } else {
                        articleData.setLiked_count(String.valueOf(1));
                    }
                    notifyDataSetChanged();
                } else {
                    LoadingDialogUtil.showToast(mContext, "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                LoadingDialogUtil.showToast(mContext, "添加点赞失败");

            }
        });
    }

    /**
     * Article version of unlikeActivity. An "ok" result clears is_liked and lowers liked_count.
     * Other result codes show the server's message.
     */
    private void unlikeArticle(final CommunityArticlePublicerData.ListBean articleData) {
        RequestApi.deleteArticleLiked(articleData.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "取消点赞成功");
                    // 更新UI，将点赞按钮设置为未选中状态并减少点赞计数
                    articleData.setIs_liked("0");
                    if (articleData.getLiked_count() != null) {
                        // For example, "3" becomes "2". A null count is stored as "0".
                        int count = Integer.parseInt(articleData.getLiked_count()) - 1;
                        articleData.setLiked_count(String.valueOf(count));
                    } else {
                        articleData.setLiked_count("0");
                    }
                    notifyDataSetChanged();
                } else {
                    LoadingDialogUtil.showToast(mContext, StringUtil.nullToEmpty(result.getResult_msg()));
                    // 处理取消点赞失败的情况
                }

            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                LoadingDialogUtil.showToast(mContext, "取消点赞失败");

            }
        });
    }

    /**
     * Sets the category, then fills only the article list (category "1") or the video list
     * (category "2"). For any other category only the category changes before the redraw. The list
     * that matches is used only when it is non-null.
     */
    public void setData(List<CommunityArticlePublicerData.ListBean> articleList,List<CommunityArticlePublicerVideoData.VideoBean> videoList,boolean flag,String category) {
        this.category = category;

        // 处理articleList
        if ("1".equals(category) && articleList != null){
            // A true flag replaces the current rows, as for a first page or a refresh. A false
            // flag appends, as when a further page is loaded.
            if (flag) {
                this.articleList.clear();
            }
            this.articleList.addAll(articleList);
        } else if ("2".equals(category) && videoList != null) {
            // 处理videoList
            if (flag) {
                this.videoList.clear();
            }
            this.videoList.addAll(videoList);
        }

        // 通知UI更新
        notifyDataSetChanged();
    }

    /**
     * Like setData, but it also covers live rows for category "3" and activity rows for category
     * "4". The same flag rule applies: true clears the matching list before appending, and false
     * only appends.
     */
    public void setMixedData(List<CommunityArticlePublicerData.ListBean> articleList,
                             List<CommunityArticlePublicerVideoData.VideoBean> videoList,
                             List<LiveVideoData.ListEntity> liveVideoList,
                             List<CommunityArticlePublicerActivityData.ListBean> activityList,
                             boolean flag, String category) {
        this.category = category;

        // 处理articleList
        if ("1".equals(category) && articleList != null) {
            if (flag) {
                this.articleList.clear();
            }
            this.articleList.addAll(articleList);
        } else if ("2".equals(category) && videoList != null) {
            // 处理videoList
            if (flag) {
                this.videoList.clear();
            }
            this.videoList.addAll(videoList);
        } else if ("3".equals(category)) {
            // 处理liveList
            List<LiveVideoData.ListEntity> liveList = new ArrayList<>();
            List<CommunityArticlePublicerActivityData.ListBean> fashionalbeList = new ArrayList<>();
            // Live rows change only when a live list is supplied. A null liveVideoList leaves the
            // current live rows as they are.
            if (liveVideoList != null) {
                if (flag) {
                    this.liveList.clear();

                }
                this.liveList.addAll(liveVideoList);
            }
        }
        // The activity list is filled only for category "4". The other categories also show
        // activity rows when they are not "1", "2" or "3", but they do not fill this list.
        if ("4".equals(category) && activityList != null){
            if (flag) {
                this.activityList.clear();
            }
            this.activityList.addAll(activityList);
        }

        // 通知UI更新
        notifyDataSetChanged();
    }


    /**
     * Caches the child views of an activity row so a rebind does not repeat findViewById. It is
     * stored as the row view's tag.
     */
    class ActivityItemHolder{
        RoundImageView headerImage;
        TextView nicknameText;
        TextView attentionText;
        TextView statusText;
        TextView enrollCountText;
        ResizeImageView coverImage;
        TextView titleText;
        TextView typeText;
        TextView addressText;
        TextView timeText;
        TextView likeCountText;
        ImageView shareImage;
        ImageView likeImage;

    }

    /**
     * Caches the child views of a live row, including the preview-only avatar, countdown,
     * subscribe and share views, which liveItemView shows or hides per row.
     */
    class LiveItemHolder {

        ImageView coverImage;
        public TextView viewerCountText;
        public TextView typeText;
        public TextView titleText;
        public TextView publisherText;
        public View dividerView;
        public TextView liveTitleText;
        public ImageView liveOrReplayImage;
        public View subscriberView;
        public TextView timeText;
        /**
         * 头像
         */
        public CircleImageView publisherAvatar;
        public TextView startOrNoText;
        public TextView nicknameText;
        public TextView subscribeText;
        public View shareView;
    }

    /**
     * Caches the child views of a video row. videoItemView binds the cover, title, publisher and
     * type views.
     */
    class VideoItemHolder{
        RelativeLayout rootLayout;
        LinearLayout emptyLayout;
        ResizeImageView coverImage;
        TextView titleText;
        TextView publisherText;
        public TextView typeText;
    }
    /**
     * Caches the child views of an article row together with its ImageLabelView. The
     * ImageLabelView is created once per row view and is rebound for each article the row shows.
     */
    class ArticleItemHolder{
        LinearLayout emptyLayout;
        LinearLayout articleLayout;
        ImageView headerImage;
        TextView nicknameText;
        TextView addTimeText;
        FrameLayout thumbContainer;
        public ImageLabelView thumbPresenter;
        TextView titleText;
        TextView typeNameText;
        ImageView likeImage;
        TextView likeCountText;
        TextView commentsCountText;
        LinearLayout commentsLayout;

    }
}
