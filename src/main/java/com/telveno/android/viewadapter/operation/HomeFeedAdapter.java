/*
 * Binds a mixed home feed of five card kinds (articles, live shows, videos, offline activities and
 * goods posts) into list rows, and handles taps on those rows. Each entry in items carries a type
 * string from "1" to "5". setData appends entries, and countItemTypes rebuilds the per-position
 * view types in the base adapter, which getView uses to pick one of five bind methods. A bind
 * method attaches the shared click listeners once when it inflates a new row, then on every bind
 * stores a position, publisher or id in the tapped views' tags so those listeners can find the
 * item. The follow, like and subscribe handlers send a request through RequestApi, change the
 * entity objects held in items on success, and call notifyDataSetChanged so the rows redraw from
 * the changed data.
 */
package com.telveno.android.viewadapter.operation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.dialog.SubscribeDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.ActivityListData;
import com.telveno.android.data.community.ArticleListData;
import com.telveno.android.data.community.GoodsListData;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.data.operation.ChoicenessListData;
import com.telveno.android.data.operation.HomeLiveShowList;
import com.telveno.android.data.operation.HomeVideoList;
import com.telveno.android.data.operation.PubliserEntity;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.CommunityGoodsDetailActicity;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.indexsearch.ImageLabelView;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;
import com.telveno.android.viewadapter.community.GoodsListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on ViewTypeAdapter for per-position view types through reset, addViewType and
 * getItemViewType; this class fills that list in countItemTypes.
 */
public class HomeFeedAdapter extends ViewTypeAdapter {

    /**
     * View type ids that getView switches on. countItemTypes maps item type "1" to TYPE_ARTICLE,
     * "2" to TYPE_LIVE, "3" to TYPE_VIDEO, "4" to TYPE_ACTIVITY and "5" to TYPE_GOODS. The ids run
     * from 0 to 4, matching the count of 5 from getViewTypeNum.
     */
    private final int TYPE_ARTICLE = 0;
    private final int TYPE_LIVE = 1;
    private final int TYPE_VIDEO = 2;
    private final int TYPE_ACTIVITY = 3;
    private final int TYPE_GOODS = 4;

    /**
     * Feed entries in display order. A row's position indexes this list directly, and the click
     * listeners read positions back from view tags to look entries up here. Each entry's getInfo
     * holds the card-specific bean, which is cast according to the entry's type.
     */
    private List<ChoicenessListData.ListEntity> items = new ArrayList<>();

    /**
     * Shared by the follow buttons of every card kind. Each bind stores the row's PubliserEntity,
     * possibly null, in the button's tag, and a null tag makes the click do nothing.
     */
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PubliserEntity publisher = (PubliserEntity) v.getTag();
            if (publisher != null) handleFollowClick(publisher);
        }
    };

    /**
     * Once the login check reports success, follows or unfollows based on the publisher's current
     * is_fans: 1 means already a fan, so it unfollows, and any other value follows. Without a
     * login it shows a prompt toast and opens a login screen instead.
     */
    private void handleFollowClick(final PubliserEntity publisher) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isSuccess) {
                if (isSuccess) {
                    if (1 == publisher.getIs_fans()) {
                        unfollowUser(publisher);
                    } else {
                        followUser(publisher);
                    }
                } else {
                    // The current activity from AppManager supplies both the toast context and the
                    // context that starts the login screen.
                    Activity currentActivity = AppManager.getInstance().currentActivity();
                    ToastUtil2.showToast(currentActivity, "请先登录");
                    // The is_fast_login preference defaults to true, so FastLoginActivity opens
                    // when the preference was never written; false opens the account and password
                    // screen.
                    boolean isFastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                    if (isFastLogin) {
                        currentActivity.startActivity(new Intent(currentActivity, FastLoginActivity.class));
                    } else {
                        currentActivity.startActivity(new Intent(currentActivity, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Sends addFans for the publisher's user id. The loading dialog covers the request and is
     * hidden on both success and error.
     */
    private void followUser(final PubliserEntity publisher) {
        RequestApi.addFans(publisher.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                // Only an "ok" result code sets is_fans to 1. notifyDataSetChanged then redraws
                // the rows, and each bind re-reads is_fans to set the follow label. The server's
                // message is shown whether or not the call succeeded.
                if ("ok".equals(result.getResult_code())) {
                    publisher.setIs_fans(1);
                    notifyDataSetChanged();
                }
                ToastUtil2.showToast(AppManager.getInstance().currentActivity(), result.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Mirror of followUser using deleteFans; on an "ok" result is_fans becomes 0 and the rows
     * redraw.
     */
    private void unfollowUser(final PubliserEntity publisher) {
        RequestApi.deleteFans(publisher.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    publisher.setIs_fans(0);
                    notifyDataSetChanged();
                }
                ToastUtil2.showToast(AppManager.getInstance().currentActivity(), result.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Builds the share title, image and link from the bean of the tapped row, found by the Integer
     * position stored in the share button's tag at bind time. Each type casts getInfo to its own
     * bean.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            ChoicenessListData.ListEntity listItem = items.get(position);
            String shareImage = null;
            String shareTitle = null;
            String shareUrl = null;

            // Activities ("4") take the link from getShare_link, while the other types use
            // getShare_url. For a type outside "1" to "5", all three values stay null and are
            // passed to ShareDialog as null.
            if ("1".equals(listItem.getType())) {
                ArticleListData.ListBean articleListBean = (ArticleListData.ListBean) listItem.getInfo();
                shareImage = articleListBean.getShare_image();
                shareTitle = articleListBean.getShare_title();
                shareUrl = articleListBean.getShare_url();
            } else if ("2".equals(listItem.getType())) {
                HomeLiveShowList.ListEntity entity = (HomeLiveShowList.ListEntity) listItem.getInfo();
                shareImage = entity.getShare_img();
                shareTitle = entity.getShare_title();
                shareUrl = entity.getShare_url();
            } else if ("3".equals(listItem.getType())) {
                HomeVideoList.VlistEntity vlistEntity = (HomeVideoList.VlistEntity) listItem.getInfo();
                shareImage = vlistEntity.getShare_img();
                shareTitle = vlistEntity.getShare_title();
                shareUrl = vlistEntity.getShare_url();
            } else if ("4".equals(listItem.getType())) {
                ActivityListData.ListBean entity = (ActivityListData.ListBean) listItem.getInfo();
                shareImage = entity.getShare_image();
                shareTitle = entity.getShare_title();
                shareUrl = entity.getShare_link();
            } else if ("5".equals(listItem.getType())) {
                GoodsListData.ListBean entity = (GoodsListData.ListBean) listItem.getInfo();
                shareImage = entity.getShare_image();
                shareTitle = entity.getShare_title();
                shareUrl = entity.getShare_url();
            }
            // The view's context is cast to Activity, so the share button must belong to a row
            // inflated under an Activity context.
            ShareDialog.showShareDialogWithoutDescription((Activity) v.getContext(), shareTitle, shareImage, shareUrl);
        }
    };

    /**
     * Routes like taps by item type. Live shows ("2") have no like action here, and unknown types
     * are ignored. The tapped view is passed along so the success handler can play the like
     * animation on it.
     */
    private View.OnClickListener zanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            ChoicenessListData.ListEntity entity = items.get(position);
            if ("1".equals(entity.getType())) {
                toggleArticleLike(entity, v);
            } else if ("2".equals(entity.getType())) {
            } else if ("3".equals(entity.getType())) {
                toggleVideoLike(entity, v);
            } else if ("4".equals(entity.getType())) {
                toggleActivityLike(entity, v);
            } else if ("5".equals(entity.getType())) {
                toggleGoodsLike(entity, v);
            }
        }
    };

    /**
     * Opens the live show screen for the show id that getLiveView stores on the cover image.
     */
    private View.OnClickListener liveVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag();
            Intent intent = new Intent(v.getContext(), LiveVideoActivity.class);
            intent.putExtra("id", id);
            v.getContext().startActivity(intent);
        }
    };

    /**
     * Opens the video detail screen for the video id that getVideoView stores on the cover image,
     * without the comment flag.
     */
    private View.OnClickListener videoDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag();
            Intent intent = new Intent(v.getContext(), VideoDetailActivity.class);
            intent.putExtra("id", id);
            v.getContext().startActivity(intent);
        }
    };

    /**
     * Opens the detail screen with a comment flag for articles and videos only; taps on the other
     * three types do nothing. The two helpers below use different extra keys.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            ChoicenessListData.ListEntity entity = items.get(position);
            if ("1".equals(entity.getType())) {
                openArticleDetail(entity, v);
            } else if ("2".equals(entity.getType())) {
            } else if ("3".equals(entity.getType())) {
                openVideoDetail(entity, v);
            } else if ("4".equals(entity.getType())) {
            } else if ("5".equals(entity.getType())) {
            }
        }
    };

    /**
     * Passes isComments as true and the article id under articleid. The entry's info must be an
     * ArticleListData.ListBean, which holds for type "1".
     */
    private void openArticleDetail(ChoicenessListData.ListEntity entity,View v) {
        if (entity != null) {
            ArticleListData.ListBean article = (ArticleListData.ListBean) entity.getInfo();
            Intent intent = new Intent(v.getContext(), ArticleDetailActivity.class);
            intent.putExtra("isComments", true);
            intent.putExtra("articleid", article.getId());
            v.getContext().startActivity(intent);
        }
    }

    /**
     * Same as openArticleDetail but for videos, with the extras is_comment and id.
     */
    private void openVideoDetail(ChoicenessListData.ListEntity entity,View v) {
        if (entity != null) {
            HomeVideoList.VlistEntity vlistEntity = (HomeVideoList.VlistEntity) entity.getInfo();
            Intent intent = new Intent(v.getContext(), VideoDetailActivity.class);
            intent.putExtra("is_comment", true);
            intent.putExtra("id", vlistEntity.getId());
            v.getContext().startActivity(intent);
        }
    }

    /**
     * The subscribe label's tag holds the whole live show entity; getLiveView sets it only for
     * shows with no vid.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HomeLiveShowList.ListEntity entity = (HomeLiveShowList.ListEntity) v.getTag();
            subscribeLiveShow(v, entity);
        }
    };

    /**
     * A show that is already subscribed (user_subscribe "1") is unsubscribed directly. Otherwise
     * SubscribeDialog handles the subscription and reports back through its callback.
     */
    private void subscribeLiveShow(final View v, final HomeLiveShowList.ListEntity entity) {
        if("1".equals(entity.getUser_subscribe())){
            unsubscribeLiveShow(v,entity);
        }else{
            SubscribeDialog dialog = new SubscribeDialog((Activity) v.getContext());
            dialog.setSubscribeCallBack(new SubscribeDialog.SubscribeCall() {
                @Override
                public void subscribeCall(boolean sub) {
                    // Only a callback value of true marks the entity as subscribed and refreshes
                    // the list; false leaves the entity as it was.
                    if(sub){
                        entity.setUser_subscribe("1");
                        notifyDataSetChanged();
                    }
                }
            });
            // The dialog receives the show id and title for its request and display.
            dialog.show(entity.getId(), entity.getShow_title());
        }
    }

    /**
     * Calls cancelVideoSubscribe for the show id without a loading dialog. On an "ok" result,
     * user_subscribe becomes "0", so the next tap opens the subscribe dialog again. A non-"ok"
     * result shows nothing, and a network error shows a toast.
     */
    private void unsubscribeLiveShow(final View v,final HomeLiveShowList.ListEntity entity) {
        RequestApi.cancelVideoSubscribe(entity.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                if("ok".equals(result.getResult_code())){
                    entity.setUser_subscribe("0");
                    ToastUtil.showToast(v.getContext(),"取消订阅成功");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil.showToast(v.getContext(),"网络错误");
            }
        });
    }

    /**
     * Opens the publisher's profile screen for the user id in the tag. The bind methods set that
     * tag from the card bean's getUser_id, not from the PubliserEntity. A null tag does nothing.
     */
    private View.OnClickListener publisherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String userId = (String) v.getTag();
            if (userId != null) {
                Activity currentActivity = AppManager.getInstance().currentActivity();
                Intent intent = new Intent(currentActivity, CommunityArticlePublicerActivity.class);
                intent.putExtra("user_id", StringUtil.nullToEmpty(userId));
                currentActivity.startActivity(intent);
            }
        }
    };

    /**
     * Must equal the number of TYPE_ constants, since the view type ids run from 0 to 4.
     */
    @Override
    protected int getViewTypeNum() {
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Dispatches on the view type that countItemTypes recorded for the position. A type outside 0
     * to 4 matches no case and returns convertView as passed, which is null for a new row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)) {
            case TYPE_ARTICLE:
                convertView = getArticleView(position, convertView, parent);
                break;
            case TYPE_LIVE:
                convertView = getLiveView(position, convertView, parent);
                break;
            case TYPE_VIDEO:
                convertView = getVideoView(position, convertView, parent);
                break;
            case TYPE_ACTIVITY:
                convertView = getActivityView(position, convertView, parent);
                break;
            case TYPE_GOODS:
                convertView = getGoodsView(position, convertView, parent);
                break;
        }

        return convertView;
    }

    /**
     * Binds an article card. A new row is inflated from item_articlelist_adapter_home and gets its
     * listeners once. A recycled row reuses the ViewHolder kept in the row's tag, so each bind
     * only changes the data and tags below.
     */
    private View getArticleView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.item_articlelist_adapter_home);
            // An ImageLabelView is added to the thumbnail container and kept in the container's
            // tag, so later binds reuse it rather than adding another.
            ViewGroup thumbContainer = (ViewGroup) holder.findView(R.id.fl_thumb_article);
            ImageLabelView imgLabelView = new ImageLabelView(parent.getContext());
            thumbContainer.setTag(imgLabelView);
            thumbContainer.addView(imgLabelView.getView());
            holder.findView(R.id.tv_isfollowed_articlelist).setOnClickListener(followClickListener);
            holder.findView(R.id.img_share_article).setOnClickListener(shareClickListener);
            holder.findView(R.id.linear_zan_goodslist).setOnClickListener(zanClickListener);
            holder.findView(R.id.linear_publisher).setOnClickListener(publisherClickListener);
            convertView = holder.getItemView();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cast without a type check; countItemTypes gives TYPE_ARTICLE only to type "1" entries,
        // whose info is an article bean.
        ArticleListData.ListBean articleListBean = (ArticleListData.ListBean) items.get(position).getInfo();
        PubliserEntity publiser = articleListBean.getPubliser();

        TextView mFollowed_tv = (TextView) holder.findView(R.id.tv_isfollowed_articlelist);

        // Publisher fields are filled only when a publisher exists. An is_fans of 0 shows the
        // unfollowed label; any other value, not just 1, shows the followed label.
        if (publiser != null) {
            holder.setText2(R.id.tv_username_articlelist, publiser.getNickname());
            holder.setText2(R.id.tv_userrank_articlelist, publiser.getTitle_rank());
            int isFollowed = publiser.getIs_fans();
            if (isFollowed == 0) {
                mFollowed_tv.setText("+ 关注");
                mFollowed_tv.setTextColor(parent.getResources().getColor(R.color.textview_normal));
                mFollowed_tv.setSelected(false);
            } else {
                mFollowed_tv.setText("已关注");
                mFollowed_tv.setTextColor(parent.getResources().getColor(R.color.textview_nine));
                mFollowed_tv.setSelected(true);
            }

            ImageView circleimg_item_articlelist = (ImageView) holder.findView(R.id.circleimg_item_articlelist);
            ImageLoader
                    .getInstance()
                    .displayImage(publiser.getUrl(), circleimg_item_articlelist, DisplayOptions.DEFAULT_OPTIONS);
        }
        // Stored even when null, so followClickListener skips rows without a publisher. The
        // profile tag takes the article's own user id.
        mFollowed_tv.setTag(publiser);
        holder.findView(R.id.linear_publisher).setTag(articleListBean.getUser_id());

        holder.setText2(R.id.tv_articletitle, articleListBean.getTitle());

        // thumb_info is dereferenced without a null check, so every article entry needs one.
        ArticleListData.ListBean.ThumbInfoBean thumb_info = articleListBean.getThumb_info();

        holder.setText2(R.id.tv_article_content, thumb_info.getContent());
        String thumb = thumb_info.getThumb();
        String img_h = thumb_info.getImg_h();
        String img_w = thumb_info.getImg_w();
        List<ImgTagsData> img_tags = thumb_info.getImg_tags();

        ImageLabelView imgLabelView = (ImageLabelView) holder.findView(R.id.fl_thumb_article).getTag();
        // Target width is the screen width minus the size32 margin; with a 1080 px screen and a 32
        // px margin it is 1048 px. The size strings are parsed with Integer.valueOf, so img_w and
        // img_h must be decimal integers, or the bind throws NumberFormatException.
        int targetWidth = DeviceInfo.getScreenWidth() - DimenUtils.getDimen(R.dimen.size32);
        int originWidth = Integer.valueOf(img_w);
        int originHeight = Integer.valueOf(img_h);

        // Target width, source size, tag list and image url go to ImageLabelView, and the article
        // id becomes its url tag.
        imgLabelView.bindImageWithWidth(targetWidth, originWidth, originHeight, img_tags, thumb);
        imgLabelView.setUrlTag(thumb_info.getArticle_id());

        // The like count and liked state are redrawn from the bean on each bind, which is how the
        // like handlers' changes appear after notifyDataSetChanged.
        holder.setText2(R.id.tv_article_zan, articleListBean.getLiked_count());
        String is_liked = articleListBean.getIs_liked();
        if (!"1".equals(is_liked)) {
            holder.findView(R.id.img_article_zan).setSelected(false);
        } else {
            holder.findView(R.id.img_article_zan).setSelected(true);
        }
        // The share and like areas carry the position so the shared listeners can find this entry
        // in items.
        holder.findView(R.id.img_share_article).setTag(position);
        holder.findView(R.id.linear_zan_goodslist).setTag(position);

        holder.setText2(R.id.tv_article_see, articleListBean.getViews());
        holder.setText2(R.id.tv_article_icon, articleListBean.getComments_count());
        // The comment count reuses commentClickListener; here the listener is set on each bind
        // instead of once at inflation.
        holder.findView(R.id.tv_article_icon).setTag(position);
        holder.findView(R.id.tv_article_icon).setOnClickListener(commentClickListener);
        return convertView;
    }

    /**
     * Binds a live show card from item_home_live, a layout that video cards also use. The profile,
     * follow and share listeners are set once on a new row.
     */
    private View getLiveView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.item_home_live);
            holder.findView(R.id.item_home_live_title).setOnClickListener(publisherClickListener);
            holder.findView(R.id.tv_livevideo_status).setOnClickListener(followClickListener);
            holder.findView(R.id.iv_share2).setOnClickListener(shareClickListener);
            holder.findView(R.id.iv_share).setOnClickListener(shareClickListener);
            convertView = holder.getItemView();
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        HomeLiveShowList.ListEntity info = (HomeLiveShowList.ListEntity) items.get(position).getInfo();
        String status = info.getStatus();

        // Status "1" shows the live block; any other status shows the preview block.
        if("1".equals(status)){
            holder.findView(R.id.ll_live).setVisibility(View.VISIBLE);
            holder.findView(R.id.ll_preview).setVisibility(View.GONE);
        }else{
            holder.findView(R.id.ll_live).setVisibility(View.GONE);
            holder.findView(R.id.ll_preview).setVisibility(View.VISIBLE);
        }

        ImageView img = (ImageView) holder.findView(R.id.iv_img);
        // Sizes the cover view for the screen width minus the size20 margin, passing the thumb url
        // to DimenUtils.resizeImageView, before the image loads.
        DimenUtils.resizeImageView(info.getShow_thumb(), img, DeviceInfo.getScreenWidth() - DimenUtils.getDimen(R.dimen.size20));
        ImageLoader
                .getInstance()
                .displayImage(info.getShow_thumb(), img, DisplayOptions.DEFAULT_OPTIONS);
        holder.setText2(R.id.tv_home_live, info.getShow_title());
        // A null or empty remark hides the description line instead of leaving an empty text row.
        String remark = StringUtil.nullToEmpty(info.getRemark());
        TextView descrip = (TextView) holder.findView(R.id.tv_decri);
        if("".equals(remark)){
            descrip.setVisibility(View.GONE);
        }else{
            descrip.setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_decri, info.getRemark());
        }

        holder.findView(R.id.item_home_live_title).setTag(info.getUser_id());
        PubliserEntity publiser = info.getPubliser();
        if(publiser != null){
            ImageView livevideo_avatar = (ImageView) holder.findView(R.id.riv_live_video_avater);
            ImageLoader
                    .getInstance()
                    .displayImage(publiser.getUrl(), livevideo_avatar, DisplayOptions.DEFAULT_OPTIONS);
            holder.setText2(R.id.tv_livevideo_publishname, publiser.getNickname());
            int is_fans = publiser.getIs_fans();
            TextView livevideo_status = (TextView) holder.findView(R.id.tv_livevideo_status);
            if(is_fans == 1){
                livevideo_status.setText("已关注");
                livevideo_status.setSelected(true);
            }else{
                livevideo_status.setText("+ 关注");
                livevideo_status.setSelected(false);
            }
            holder.setText2(R.id.tv_liveVideo_livecount, publiser.getTitle_rank());
        }
        // Set even when the publisher is null, so the follow listener ignores the tap.
        holder.findView(R.id.tv_livevideo_status).setTag(publiser);
        // Live cards have no like action, so the like control is always unselected.
        holder.findView(R.id.tv_zan).setSelected(false);

        // An empty or null vid marks a show with no stream yet. That row gets the preview icon, a
        // countdown from start_time, the subscribe count, and a subscribe label tagged with the
        // entity. start_time goes through Long.parseLong, so it must be a numeric string.
        String vid = StringUtil.nullToEmpty(info.getVid());
        ImageView iv_play = (ImageView) holder.findView(R.id.iv_center);
        if("".equals(vid)){
            iv_play.setImageResource(R.mipmap.preview_play);
            holder.setText2(R.id.tv_time_start, DateUtils2.formatCountdown(Long.parseLong(info.getStart_time())));
            holder.setText2(R.id.tv_subscribe, info.getSubscribe_count());
            View subscribe = holder.findView(R.id.tv_subscribe);
            subscribe.setTag(info);
            subscribe.setOnClickListener(subscribeClickListener);
        }else{
            // With a vid, the row shows the like count, plus the watching count for status "1" or
            // the watched count otherwise, each with its own play icon.
            holder.setText2(R.id.tv_zan, info.getLikes_num());
            // The comment field is filled with the subscribe count but made INVISIBLE at the end
            // of this method, so it keeps its space without showing.
            holder.setText2(R.id.tv_comment, info.getSubscribe_count());
            if("1".equals(status)){
                // Concatenating with an empty string turns the count into the String that setText2
                // receives.
                holder.setText2(R.id.tv_collect, ""+info.getWatching_count());
                iv_play.setImageResource(R.mipmap.live_play_gray);
            }else{
                holder.setText2(R.id.tv_collect, ""+info.getWatched_count());
                iv_play.setImageResource(R.mipmap.video_play_gray);
            }
        }

        // Both share icons carry the position for shareClickListener.
        holder.findView(R.id.iv_share).setTag(position); // share
        holder.findView(R.id.iv_share2).setTag(position);
        View index_img = holder.findView(R.id.iv_img);
        // The cover image opens the live screen for this show's id.
        index_img.setTag(info.getId());
        index_img.setOnClickListener(liveVideoClickListener);
        holder.findView(R.id.tv_comment).setVisibility(View.INVISIBLE);
        return convertView;
    }

    /**
     * Binds a video card in the same item_home_live layout as live shows, always in the live
     * block. Unlike live cards, the like control is wired to zanClickListener.
     */
    private View getVideoView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.item_home_live);
            holder.findView(R.id.tv_livevideo_status).setOnClickListener(followClickListener);
            holder.findView(R.id.iv_share2).setOnClickListener(shareClickListener);
            holder.findView(R.id.iv_share).setOnClickListener(shareClickListener);
            holder.findView(R.id.tv_zan).setOnClickListener(zanClickListener);
            holder.findView(R.id.item_home_live_title).setOnClickListener(publisherClickListener);
            convertView = holder.getItemView();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cast without a type check; only type "3" entries get TYPE_VIDEO.
        HomeVideoList.VlistEntity info = (HomeVideoList.VlistEntity) items.get(position).getInfo();

        holder.findView(R.id.ll_live).setVisibility(View.VISIBLE);
        holder.findView(R.id.ll_preview).setVisibility(View.GONE);

        ImageView img = (ImageView) holder.findView(R.id.iv_img);
        DimenUtils.resizeImageView(info.getThumb(), img, DeviceInfo.getScreenWidth() - DimenUtils.getDimen(R.dimen.size20));
        ImageLoader
                .getInstance()
                .displayImage(info.getThumb(), img, DisplayOptions.DEFAULT_OPTIONS);
        holder.setText2(R.id.tv_home_live, info.getTitle());

        // The describe text is null-safe here, and an empty value hides the description line.
        String remark = StringUtil.nullToEmpty(info.getDescribe());
        TextView descrip = (TextView) holder.findView(R.id.tv_decri);
        if ("".equals(remark)) {
            descrip.setVisibility(View.GONE);
        } else {
            descrip.setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_decri, remark);
        }

        holder.findView(R.id.item_home_live_title).setTag(info.getUser_id());
        PubliserEntity publiser = info.getPubliser();
        if (publiser != null) {
            ImageView livevideo_avatar = (ImageView) holder.findView(R.id.riv_live_video_avater);
            ImageLoader
                    .getInstance()
                    .displayImage(publiser.getUrl(), livevideo_avatar, DisplayOptions.DEFAULT_OPTIONS);
            holder.setText2(R.id.tv_livevideo_publishname, publiser.getNickname());
            int is_fans = publiser.getIs_fans();
            TextView livevideo_status = (TextView) holder.findView(R.id.tv_livevideo_status);
            if (is_fans == 1) {
                livevideo_status.setText("已关注");
                livevideo_status.setSelected(true);
            } else {
                livevideo_status.setText("+ 关注");
                livevideo_status.setSelected(false);
            }
            holder.setText2(R.id.tv_liveVideo_livecount, publiser.getTitle_rank());
        }
        holder.findView(R.id.tv_livevideo_status).setTag(publiser);

        // Videos use the is_like field, not is_liked; toggleVideoLike reads the same field and the
        // video like handlers update it.
        if ("1".equals(info.getIs_like())) {
            holder.findView(R.id.tv_zan).setSelected(true);
        } else {
            holder.findView(R.id.tv_zan).setSelected(false);
        }

        holder.setText2(R.id.tv_collect, info.getViews() + "");
        ImageView iv_play = (ImageView) holder.findView(R.id.iv_center);
        iv_play.setImageResource(R.mipmap.video_play_gray);

        holder.setText2(R.id.tv_zan, info.getLiked_count());
        holder.setText2(R.id.tv_comment, info.getComments_count());

        holder.findView(R.id.iv_share).setTag(position); // share

        // Position tags let zanClickListener and commentClickListener find the entry; tv_collect
        // holds the bean itself.
        holder.findView(R.id.tv_zan).setTag(position);
        holder.findView(R.id.tv_collect).setTag(info);
        holder.findView(R.id.tv_comment).setTag(position);
        holder.findView(R.id.tv_comment).setOnClickListener(commentClickListener);

        View index_img = holder.findView(R.id.iv_img);
        index_img.setTag(info.getId());
        index_img.setOnClickListener(videoDetailClickListener);
        return convertView;
    }

    /**
     * Binds an offline activity card from item_function_list_home. The profile, follow, share and
     * like listeners are attached once to a new row.
     */
    private View getActivityView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.item_function_list_home);
            holder.findView(R.id.linear_publisher).setOnClickListener(publisherClickListener);
            holder.findView(R.id.tv_isliked).setOnClickListener(followClickListener);
            holder.findView(R.id.img_share_goods).setOnClickListener(shareClickListener);
            holder.findView(R.id.linear_zan).setOnClickListener(zanClickListener);
            convertView = holder.getItemView();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final because the image click listener created below captures it.
        final ActivityListData.ListBean activityBean = (ActivityListData.ListBean) items.get(position).getInfo();
        PubliserEntity publiser = activityBean.getPubliser();

        // Same follow label rule as article cards: 0 shows unfollowed and any other value shows
        // followed.
        if (publiser != null) {
            holder.setText2(R.id.tv_username_functionlist, publiser.getNickname());
            holder.setText2(R.id.tv_descrip, publiser.getTitle_rank());
            int isLiked = publiser.getIs_fans();
            TextView isliked_tv = (TextView) holder.findView(R.id.tv_isliked);
            if (isLiked == 0) {
                isliked_tv.setText("+ 关注");
                isliked_tv.setTextColor(parent.getResources().getColor(R.color.textview_normal));
                isliked_tv.setSelected(false);
            } else {
                isliked_tv.setText("已关注");
                isliked_tv.setTextColor(parent.getResources().getColor(R.color.textview_nine));
                isliked_tv.setSelected(true);
            }

            ImageView friend_avatar = (ImageView) holder.findView(R.id.circleimg_item_functionlist);
            ImageLoader
                    .getInstance()
                    .displayImage(publiser.getUrl(), friend_avatar, DisplayOptions.DEFAULT_OPTIONS);
        }
        holder.findView(R.id.linear_publisher).setTag(activityBean.getUser_id());

        holder.findView(R.id.tv_isliked).setTag(publiser);

        String thumb = activityBean.getThumb();
        ImageView friend_avatar = (ImageView) holder.findView(R.id.img_funciton_list);

        // A non-empty thumb url containing an underscore loads at the image view's current layout
        // height. Any other value, including null or empty, first fixes the height to the size560
        // dimension, and then is passed to ImageLoader the same way.
        if (!"".equals(StringUtil.nullToEmpty(thumb)) && thumb.contains("_")) {
            ImageLoader
                    .getInstance()
                    .displayImage(thumb, friend_avatar, DisplayOptions.DEFAULT_OPTIONS);
        } else {
            int height = (int) parent.getResources().getDimension(R.dimen.size560);
            ViewGroup.LayoutParams layoutParams = friend_avatar.getLayoutParams();
            layoutParams.height = height;
            friend_avatar.setLayoutParams(layoutParams);
            ImageLoader
                    .getInstance()
                    .displayImage(thumb, friend_avatar, DisplayOptions.DEFAULT_OPTIONS);
        }

        View img_activity = holder.findView(R.id.img_activity);
        // An is_show_enroll of 1 selects the enroll badge; any other value deselects it.
        int is_show_end = activityBean.getIs_show_enroll();
        if (is_show_end == 1) {
            img_activity.setSelected(true);
        } else {
            img_activity.setSelected(false);
        }

        holder.setText2(R.id.tv_functiontitle, activityBean.getActivity_prompt());
        holder.setText2(R.id.tv_status_functinlist, activityBean.getOffline_name());
        holder.setText2(R.id.tv_function_address, activityBean.getActivity_address());

        String liked_total = activityBean.getLiked_total();
        // A null or empty liked_total is shown as 0.
        holder.setText2(R.id.tv_goods_zan, "".equals(StringUtil.nullToEmpty(liked_total)) ? "0" : liked_total);
        holder.setText2(R.id.tv_activity_icon, activityBean.getEnroll_number());

        String is_liked = activityBean.getIs_liked();
        View tv_goods_zan = holder.findView(R.id.img_goods_zan);
        if (!"1".equals(is_liked)) {
            tv_goods_zan.setSelected(false);
        } else {
            tv_goods_zan.setSelected(true);
        }

        // Position tags for the shared like and share listeners.
        holder.findView(R.id.linear_zan).setTag(position);
        holder.findView(R.id.img_share_goods).setTag(position);

        // A new listener that captures this row's bean is created on each bind and replaces the
        // previous one, so the image always opens the activity currently shown. A null id is sent
        // as an empty string.
        holder.findView(R.id.img_funciton_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = activityBean.getId();
                Intent intent = new Intent(v.getContext(), MyFunctionDetailActivity.class);
                intent.putExtra(MyFunctionDetailActivity.ID, StringUtil.nullToEmpty(id));
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Binds a goods post card whose goods appear in a horizontal RecyclerView inside the row.
     */
    private View getGoodsView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.item_goods_list_home);

            // The layout manager and item decoration are set only on a new row. RecyclerView adds
            // the offsets of all its decorations together, so adding one on every bind would widen
            // the gap each time.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parent.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView mRecyclerView = (RecyclerView) holder.findView(R.id.id_recyclerview);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                }

                // Gives each goods item a 12 px right offset and no other padding; onDraw and
                // onDrawOver only call the defaults.
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(0, 0, 12, 0);
                }
            });

            holder.findView(R.id.tv_isfollowed_goods).setOnClickListener(followClickListener);
            holder.findView(R.id.img_share_goods).setOnClickListener(shareClickListener);
            holder.findView(R.id.linear_zan_goodslist).setOnClickListener(zanClickListener);
            holder.findView(R.id.linear_publisher).setOnClickListener(publisherClickListener);

            convertView = holder.getItemView();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cast without a type check; only type "5" entries get TYPE_GOODS.
        GoodsListData.ListBean goodsListBean = (GoodsListData.ListBean) items.get(position).getInfo();

        PubliserEntity publiser = goodsListBean.getPubliser();
        if (publiser != null) {
            holder.setText2(R.id.tv_username_goodslist, publiser.getNickname());
            holder.setText2(R.id.tv_descrip_goodslist, publiser.getTitle_rank());
            int is_fans = publiser.getIs_fans();
            TextView isfollowed_tv = (TextView) holder.findView(R.id.tv_isfollowed_goods);
            if (is_fans == 0) {
                isfollowed_tv.setText("+ 关注");
                isfollowed_tv.setTextColor(parent.getResources().getColor(R.color.textview_normal));
                isfollowed_tv.setSelected(false);
            } else {
                isfollowed_tv.setText("已关注");
                isfollowed_tv.setTextColor(parent.getResources().getColor(R.color.textview_nine));
                isfollowed_tv.setSelected(true);
            }

            ImageView circleimg_item_goodslist = (ImageView) holder.findView(R.id.circleimg_item_goodslist);
            ImageLoader
                    .getInstance()
                    .displayImage(publiser.getUrl(), circleimg_item_goodslist, DisplayOptions.DEFAULT_OPTIONS);
        }
        // Stored even when null, so followClickListener skips rows without a publisher.
        holder.findView(R.id.tv_isfollowed_goods).setTag(publiser);
        holder.findView(R.id.linear_publisher).setTag(goodsListBean.getUser_id());

        holder.setText2(R.id.tv_goodstitle, goodsListBean.getTitle());
        holder.setText2(R.id.tv_goodsdescrip, goodsListBean.getContent());

        String liked_total = goodsListBean.getLiked_count();
        // A null or empty liked_count is shown as 0.
        holder.setText2(R.id.tv_goods_zan, "".equals(StringUtil.nullToEmpty(liked_total)) ? "0" : liked_total);

        String is_liked = goodsListBean.getIs_liked();
        View img_goods_zan = holder.findView(R.id.img_goods_zan);

        if (!"1".equals(is_liked)) {
            img_goods_zan.setSelected(false);
        } else {
            img_goods_zan.setSelected(true);
        }

        holder.findView(R.id.linear_zan_goodslist).setTag(position);
        holder.setText2(R.id.tv_goods_see, goodsListBean.getViews());
        // goods_count is concatenated with an empty string to show it as text.
        holder.setText2(R.id.tv_goods_icon, goodsListBean.getGoods_count() + "");
        holder.findView(R.id.img_share_goods).setTag(position);

        final List<GoodsListData.ListBean.GoodsListBean> goodsList = goodsListBean.getGoods_list();
        // The inner adapter is replaced only when the goods list is non-empty. For a null or empty
        // list the RecyclerView's adapter is cleared.
        if (goodsList != null && goodsList.size() > 0) {
            // A fresh GoodsListAdapter is made on each bind that has goods, so the inner list
            // always shows this entry's goods, including on a recycled row.
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(parent.getContext());
            RecyclerView mRecyclerView = (RecyclerView) holder.findView(R.id.id_recyclerview);
            mRecyclerView.setAdapter(goodsListAdapter);
            goodsListAdapter.setGoodsList(goodsList);
            goodsListAdapter.setListener(new GoodsListAdapter.OnGoodsItemClickListener() {

                // This position is the goods item's index in the inner list, not the feed
                // position. It picks the goods item whose article id opens
                // CommunityGoodsDetailActicity, with a null id sent as an empty string.
                @Override
                public void onGoodsItemClick(View v, int position) {
                    String article_id = StringUtil.nullToEmpty(goodsList.get(position).getArticle_id());

                    Activity lastNavigateActivity = (Activity) v.getContext();
                    Intent intent = new Intent(lastNavigateActivity, CommunityGoodsDetailActicity.class);
                    intent.putExtra(CommunityGoodsDetailActicity.GOODS_ARTICLE_ID, article_id);
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            ((RecyclerView) holder.findView(R.id.id_recyclerview)).setAdapter(null);
        }
        return convertView;
    }

    /**
     * Rebuilds the base adapter's view type list from scratch over all items in order, so it has
     * to run after every change to items. Entries whose type is not "1" to "5" add no view type.
     */
    private void countItemTypes() {
        reset();

        for(ChoicenessListData.ListEntity item:items){
            if("1".equals(item.getType())){
                addViewType(TYPE_ARTICLE);
            }else if("2".equals(item.getType())){
                addViewType(TYPE_LIVE);
            }else if("3".equals(item.getType())){
                addViewType(TYPE_VIDEO);
            }else if("4".equals(item.getType())){
                addViewType(TYPE_ACTIVITY);
            }else if("5".equals(item.getType())){
                addViewType(TYPE_GOODS);
            }
        }
    }

    /**
     * Appends a page of entries, or replaces the list when isPull2Refresh is true. A null list
     * adds nothing and skips the recount. This method does not call notifyDataSetChanged itself.
     */
    public void setData(List<ChoicenessListData.ListEntity> list, boolean isPull2Refresh) {
        if(isPull2Refresh) items.clear();
        if(list != null){
            items.addAll(list);
            countItemTypes();
        }
    }

    /**
     * Public follow toggle. The target is the opposite of the current is_fans, so 1 sends 0 and
     * any other value sends 1 through likePublisher. On "ok" the target is stored and the rows
     * redraw; otherwise, or on error, a failure toast appears.
     */
    public void toggleFollow(final PubliserEntity publisher) {
        if (publisher != null) {
            final int targetFans = publisher.getIs_fans() == 1 ? 0 : 1;

            RequestApi.likePublisher(publisher.getUser_id(), targetFans, new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                    if ("ok".equals(result.getResult_code())) {
                        publisher.setIs_fans(targetFans);
                        notifyDataSetChanged();
                        ToastUtil.showToast(FifthAveApplication.getContext(), "关注成功");
                    } else {
                        ToastUtil.showToast(FifthAveApplication.getContext(), "关注失败");
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    ToastUtil.showToast(FifthAveApplication.getContext(), "关注失败");
                }
            });
        }
    }

    /**
     * Chooses cancel or add from the entry's is_liked value, read through EntityFieldUtils; only
     * "1" counts as liked.
     */
    private void toggleArticleLike(ChoicenessListData.ListEntity entity, View v) {
        if ("1".equals(EntityFieldUtils.getEntityFieldValue("is_liked", entity))) {
            cancelArticleLike(entity, v);
        } else {
            addArticleLike(entity, v);
        }
    }

    /**
     * Adds an article like for the id read through EntityFieldUtils. The loading dialog shows
     * during the request and is hidden in either callback.
     */
    private void addArticleLike(final ChoicenessListData.ListEntity entity, final View v) {
        RequestApi.addArticleLiked(EntityFieldUtils.getEntityFieldValue("id", entity), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    Animation likeAnim = AnimationUtils.loadAnimation(FifthAveApplication.getContext(), R.anim.anim_zan);
                    v.startAnimation(likeAnim);
                    ToastUtil2.showToast(FifthAveApplication.getContext(), "添加点赞成功");
                    // On "ok" the entry is marked liked and liked_count rises by one, stored back
                    // as a String, so "12" becomes "13". This parse is not inside a try, so
                    // liked_count must read as an int.
                    EntityFieldUtils.setEntityFieldValue("is_liked", "1", entity);
                    EntityFieldUtils.setEntityFieldValue("liked_count", ""+(Integer.parseInt(EntityFieldUtils.getEntityFieldValue("liked_count", entity))+1), entity);
                    notifyDataSetChanged();
                } else {
                    ToastUtil2.showToast(FifthAveApplication.getContext(), "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil2.showToast(FifthAveApplication.getContext(), "添加点赞失败");
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Removes an article like. On success is_liked becomes "0" and liked_count drops by one, for
     * example "13" to "12". A refusal shows the server message, or an empty string when it is
     * null.
     */
    private void cancelArticleLike(final ChoicenessListData.ListEntity entity, final View v) {
        RequestApi.deleteArticleLiked(EntityFieldUtils.getEntityFieldValue("id", entity), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    Animation likeAnim = AnimationUtils.loadAnimation(FifthAveApplication.getContext(), R.anim.anim_zan);
                    v.startAnimation(likeAnim);
                    ToastUtil2.showToast(FifthAveApplication.getContext(), "取消点赞成功");
                    EntityFieldUtils.setEntityFieldValue("is_liked", "0", entity);
                    EntityFieldUtils.setEntityFieldValue("liked_count", ""+(Integer.parseInt(EntityFieldUtils.getEntityFieldValue("liked_count", entity))-1), entity);
                    notifyDataSetChanged();
                } else {
                    ToastUtil2.showToast(FifthAveApplication.getContext(), StringUtil.nullToEmpty(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil2.showToast(FifthAveApplication.getContext(), "取消点赞失败");
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Same toggle as for articles, for activity entries, reading is_liked through
     * EntityFieldUtils.
     */
    private void toggleActivityLike(ChoicenessListData.ListEntity l, View v) {
        if ("1".equals(EntityFieldUtils.getEntityFieldValue("is_liked", l))) {
            cancelActivityLike(l, v);
        } else {
            addActivityLike(l, v);
        }
    }

    /**
     * Adds an activity like through addActivityLikedByBook. The count step sits in a try, so a
     * non-numeric liked_count keeps its value while is_liked still becomes "1".
     */
    private void addActivityLike(final ChoicenessListData.ListEntity l, final View v) {
        RequestApi.addActivityLikedByBook(EntityFieldUtils.getEntityFieldValue("id", l), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    Animation likeAnim = AnimationUtils.loadAnimation(FifthAveApplication.getContext(), R.anim.anim_zan);
                    v.startAnimation(likeAnim);
                    ToastUtil2.showToast(FifthAveApplication.getContext(), "添加点赞成功");
                    EntityFieldUtils.setEntityFieldValue("is_liked", "1", l);

                    String likedCount = EntityFieldUtils.getEntityFieldValue("liked_count", l);
                    try {
                        EntityFieldUtils.setEntityFieldValue("liked_count", ""+(Integer.parseInt(likedCount)+1), l);
                    } catch (Exception e) {}
                    notifyDataSetChanged();
                } else {
                    ToastUtil2.showToast(FifthAveApplication.getContext(), "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil2.showToast(FifthAveApplication.getContext(), "添加点赞失败");
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Cancels an activity like; if the count parse fails it is ignored, and is_liked has already
     * been set to "0".
     */
    private void cancelActivityLike(final ChoicenessListData.ListEntity l, final View v) {
        RequestApi.cancelActivityLikedByBook(EntityFieldUtils.getEntityFieldValue("id", l), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    Animation likeAnim = AnimationUtils.loadAnimation(FifthAveApplication.getContext(), R.anim.anim_zan);
                    v.startAnimation(likeAnim);
                    ToastUtil2.showToast(FifthAveApplication.getContext(), "取消点赞成功");
                    EntityFieldUtils.setEntityFieldValue("is_liked", "0", l);
                    try {
                        EntityFieldUtils.setEntityFieldValue("liked_count", ""+(Integer.parseInt(EntityFieldUtils.getEntityFieldValue("liked_count", l))-1), l);
                    } catch (Exception e) {
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtil2.showToast(FifthAveApplication.getContext(), StringUtil.nullToEmpty(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil2.showToast(FifthAveApplication.getContext(), "取消点赞失败");
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Video entries keep their liked flag in is_like rather than is_liked.
     */
    private void toggleVideoLike(ChoicenessListData.ListEntity entity, View v) {
        if("1".equals(EntityFieldUtils.getEntityFieldValue("is_like",entity))){
            cancelVideoLike(entity, v);
        }else{
            addVideoLike(entity, v);
        }
    }

    /**
     * Adds a video like using the VlistEntity id directly instead of EntityFieldUtils, with no
     * loading dialog. On "ok" it animates the tapped control, sets is_like to "1" and raises
     * liked_count when it parses.
     */
    private void addVideoLike(final ChoicenessListData.ListEntity entity, final View v) {
        if(entity != null){
            HomeVideoList.VlistEntity info = (HomeVideoList.VlistEntity) entity.getInfo();
            RequestApi.videoAddLiked(info.getId(), new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                    if ("ok".equals(result.getResult_code())) {
                        Animation likeAnim = AnimationUtils.loadAnimation(FifthAveApplication.getContext(), R.anim.anim_zan);
                        v.startAnimation(likeAnim);
                        EntityFieldUtils.setEntityFieldValue("is_like", "1", entity);
                        String likedCount = EntityFieldUtils.getEntityFieldValue("liked_count", entity);
                        try {
                            EntityFieldUtils.setEntityFieldValue("liked_count", ""+(Integer.parseInt(likedCount)+1), entity);
                        } catch (Exception e) {}
                        notifyDataSetChanged();
                        ToastUtil2.showToast(FifthAveApplication.getContext(), "添加点赞成功");
                    } else {
                        ToastUtil2.showToast(FifthAveApplication.getContext(), "添加点赞失败");
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    ToastUtil2.showToast(FifthAveApplication.getContext(), "添加点赞失败");
                }
            });
        }
    }

    /**
     * Reverse of addVideoLike through videoDeleteLiked: is_like becomes "0", and liked_count drops
     * by one when it parses.
     */
    private void cancelVideoLike(final ChoicenessListData.ListEntity entity, final View v) {
        if(entity != null){
            HomeVideoList.VlistEntity info = (HomeVideoList.VlistEntity) entity.getInfo();
            RequestApi.videoDeleteLiked(info.getId(), new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                    if ("ok".equals(result.getResult_code())) {
                        Animation likeAnim = AnimationUtils.loadAnimation(FifthAveApplication.getContext(), R.anim.anim_zan);
                        v.startAnimation(likeAnim);
                        EntityFieldUtils.setEntityFieldValue("is_like", "0", entity);
                        String likedCount = EntityFieldUtils.getEntityFieldValue("liked_count", entity);
                        try {
                            EntityFieldUtils.setEntityFieldValue("liked_count", ""+(Integer.parseInt(likedCount)-1), entity);
                        } catch (Exception e) {}
                        notifyDataSetChanged();
                        ToastUtil2.showToast(FifthAveApplication.getContext(), "取消点赞成功");
                    } else {
                        ToastUtil2.showToast(FifthAveApplication.getContext(), "取消点赞失败");
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    ToastUtil2.showToast(FifthAveApplication.getContext(), "取消点赞失败");
                }
            });
        }
    }

    /**
     * Goods likes work on the GoodsListData bean's getters and setters rather than through
     * EntityFieldUtils.
     */
    private void toggleGoodsLike(ChoicenessListData.ListEntity entity, View v) {
        GoodsListData.ListBean listBean = (GoodsListData.ListBean) entity.getInfo();
        if ("1".equals(listBean.getIs_liked())) {
            cancelGoodsLike(listBean, v);
        } else {
            addGoodsLike(listBean, v);
        }
    }

    /**
     * Sends the goods id from getGid. On "ok" the bean is marked liked and liked_count is raised,
     * so "7" becomes "8", while a null or non-numeric count stays as it was because the parse
     * failure is caught.
     */
    private void addGoodsLike(final GoodsListData.ListBean goods, final View v) {
        String id = goods.getGid();
        RequestApi.goodsArticleAddLiked(id, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    goods.setIs_liked("1");
                    String liked_count = goods.getLiked_count();
                    try {
                        int count = Integer.parseInt(liked_count) + 1;
                        goods.setLiked_count(""+count);
                    } catch (Exception e) {
                    }
                    ToastUtil2.showToast(v.getContext(), "添加点赞成功");
                    notifyDataSetChanged();
                } else {
                    ToastUtil2.showToast(v.getContext(), "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil2.showToast(v.getContext(), "添加点赞失败");
                LoadingDialog.hide();
            }
        });
    }

    /**
     * On "ok", is_liked is set to "0" inside the try before the count parse, so the flag changes
     * even when liked_count fails to parse. A refusal shows the server message, or an empty string
     * when it is null.
     */
    private void cancelGoodsLike(final GoodsListData.ListBean goods, final View v) {
        String id = goods.getGid();
        RequestApi.goodsArticleDeleteLiked(id, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    ToastUtil2.showToast(v.getContext(), "取消点赞成功");
                    try {
                        goods.setIs_liked("0");
                        int count = Integer.parseInt(goods.getLiked_count()) - 1;
                        goods.setLiked_count(""+count);
                    } catch (Exception e) {
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtil2.showToast(v.getContext(), StringUtil.nullToEmpty(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil2.showToast(v.getContext(), "取消点赞失败");
                LoadingDialog.hide();
            }
        });
    }
}
