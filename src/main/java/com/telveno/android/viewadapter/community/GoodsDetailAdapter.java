/*
 * Builds the rows of a community goods-article detail list from three inputs: the article detail,
 * the liked-users list and the pages of comments loaded so far. Each setter stores its data and
 * calls refreshItems, which lays out the row types in a fixed order and records where the goods,
 * related-article and comment runs begin. getView dispatches on the row type to one binder per
 * type, and each binder subtracts its run's offset from the position to find the list entry it
 * shows. All clickable children share this adapter as their listener, and their view tags carry
 * the bean that onClick acts on. Follow, unfollow and collect results are written back into the
 * shared beans, and the list is then redrawn.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommentData;
import com.telveno.android.data.community.CommunityGoodsDetailCommentsListData;
import com.telveno.android.data.community.CommunityGoodsDetailData;
import com.telveno.android.data.community.CommunityGoodsDetailLikedListData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.community.CommunityGoodsArticleLikedListActivity;
import com.telveno.android.presenter.activity.community.CommunityGoodsDetailActicity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects mContext to be a CommunityGoodsDetailActicity, because the comment-reply and no-comments
 * clicks cast it to that class to open the comment dialog.
 */
public class GoodsDetailAdapter extends ViewTypeAdapter implements View.OnClickListener {

    /**
     * Row type codes are passed to addViewType in refreshItems and matched in getView. The order
     * of the calls in refreshItems fixes the on-screen order, not the numeric values.
     */
    private final int TYPE_TITLE = 1;

    private final int TYPE_CONTENT = 2;

    private final int TYPE_ARTICLE_INFO = 3;

    private final int TYPE_GOODS = 4;//商品消息

    private final int TYPE_PUBLISHER = 5;

    private final int TYPE_RELATED_TITLE = 6;

    private final int TYPE_RELATED_ARTICLE = 7;

    private final int TYPE_RELATED_COMMENT_TITLE = 8;

    private final int TYPE_LIKED = 9;

    private final int TYPE_COMMENT = 10;

    private final int TYPE_NO_COMMENTS = 11;

    private final int TYPE_MARK = 12;

    private Context mContext;

    /**
     * Every row type except liked, comment, no-comments and the two section headers reads this
     * without a null check. Those rows are added only when detail is non-null, and setGoodsDetail
     * ignores null, so once set it stays set.
     */
    private CommunityGoodsDetailData detail;
    /**
     * Overwritten on every goods-row bind, so it holds whichever goods entry was bound last. The
     * click handlers read the bean from the view tag instead.
     */
    private CommunityGoodsDetailData.GoodsListBean currentGoods;
    private CommunityGoodsDetailLikedListData likedList;
    /**
     * Accumulates comment pages across setComments calls and is cleared only on an update.
     */
    private List<CommentData> comments = new ArrayList<>();

    /**
     * Position of the first row of each repeated run, taken from getCount() just before the run is
     * added. A binder subtracts it from the list position to get the index into its data list.
     */
    private int goodsOffset;
    private int relatedOffset;
    public int commentOffset;

    public GoodsDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected int getViewTypeNum() {
        // The type constants run from 1 to 12, and this returns 13.
        return 13;
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound straight from the adapter fields by position, so no item object is
        // exposed.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each binder reuses convertView when one is given and inflates a new view otherwise. The
        // returned view is what the list displays.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                convertView = getTitleView(position, convertView, parent);
                break;
            case TYPE_CONTENT:
                convertView = getContentView(position, convertView, parent);
                break;
            case TYPE_GOODS:
                convertView = getGoodsView(position, convertView, parent);
                break;
            case TYPE_ARTICLE_INFO:
                convertView = getArticleInfoView(position, convertView, parent);
                break;
            case TYPE_PUBLISHER:
                convertView = getPublisherView(position, convertView, parent);
                break;
            case TYPE_RELATED_TITLE:
                convertView = getRelatedTitleView(position, convertView, parent);
                break;
            case TYPE_RELATED_ARTICLE:
                convertView = getRelatedArticleView(position, convertView, parent);
                break;
            case TYPE_RELATED_COMMENT_TITLE:
                convertView = getRelatedCommentTitleView(position, convertView, parent);
                break;
            case TYPE_LIKED:
                convertView = getLikedView(position, convertView, parent);
                break;
            case TYPE_COMMENT:
                convertView = getCommentView(position, convertView, parent);
                break;
            case TYPE_NO_COMMENTS:
                convertView = getNoCommentsView(position, convertView, parent);
                break;
            case TYPE_MARK:
                convertView = getMarkView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    private View getTitleView(int position, View convertView, ViewGroup parent) {
        TitleHolder holder;
        // A null convertView means a fresh view. The holder caches the looked-up children in the
        // view tag, so later binds of a recycled view skip findViewById.
        if (convertView == null) {
            holder = new TitleHolder();
            convertView = View.inflate(mContext, R.layout.item_goods_articlelist_title, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_artilcelist_title);
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }
        holder.title.setText(StringUtil.safeString(detail.getTitle()));
        return convertView;
    }

    private View getContentView(int position, View convertView, ViewGroup parent) {
        ContentHolder holder;
        if (convertView == null) {
            holder = new ContentHolder();
            convertView = View.inflate(mContext, R.layout.item_community_goodsdetail_content, null);
            // The inflated layout's root is itself the TextView, so the root is cast rather than
            // searched.
            holder.contentText = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ContentHolder) convertView.getTag();
        }
        holder.contentText.setText(StringUtil.safeString(detail.getContent()));
        return convertView;
    }

    private View getGoodsView(int position, View convertView, ViewGroup parent) {
        GoodsHolder holder;
        if (convertView == null) {
            holder = new GoodsHolder();
            convertView = View.inflate(mContext, R.layout.item_goodsdetail_view, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img_item_goodsdetail_view);
            holder.collectIcon = (ImageView) convertView.findViewById(R.id.img_collect_goodsdetail);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_item_goodsdetail_view);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title_goodsdetail_view);
            holder.brandText = (TextView) convertView.findViewById(R.id.tv_type_goodsdetail_view);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content_goodsdetail_view);
            holder.zanText = (TextView) convertView.findViewById(R.id.tv_zan_goodsdetail_view);
            holder.collectLayout = (LinearLayout) convertView.findViewById(R.id.linecollect);
            holder.buyLayout = (LinearLayout) convertView.findViewById(R.id.linebuy);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }

        // For a goodsOffset of 2, the row at position 3 shows goodsList.get(1).
        List<CommunityGoodsDetailData.GoodsListBean> goodsList = detail.getGoods_list();
        if (goodsList != null && goodsList.size() > 0) {
           currentGoods = goodsList.get(position - goodsOffset);
            if (goodsList != null) {
                ImageLoader.getInstance().displayImage(StringUtil.safeString(currentGoods.getThumb()), holder.img, DisplayOptions.displayOptionsBasic);

                holder.priceText.setText("¥ " + currentGoods.getPrice());
                holder.tvTitle.setText(currentGoods.getSku_title());
                holder.brandText.setText(currentGoods.getBrand_name());
                holder.tvContent.setText(currentGoods.getContent());
                //是否被收藏
                if (currentGoods.getIs_collected() == 0) {
                    holder.collectIcon.setSelected(false);
                } else {
                    holder.collectIcon.setSelected(true);
                }

                // The bean travels in the tag, so onClick knows which goods to collect or open
                // without tracking positions.
                holder.collectLayout.setTag(currentGoods);
                holder.collectLayout.setOnClickListener(this);
                holder.buyLayout.setTag(currentGoods);
                holder.buyLayout.setOnClickListener(this);
            }
        }

        return convertView;
    }

    private View getArticleInfoView(int position, View convertView, ViewGroup parent) {
        ArticleInfoHolder holder;
        if (convertView == null) {
            holder = new ArticleInfoHolder();
            convertView = View.inflate(mContext, R.layout.item_goodsarticle_detail_title, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_article_detail_time);
            holder.scanCount = (TextView) convertView.findViewById(R.id.tv_article_detail_scannumber);
            convertView.setTag(holder);
        } else {
            holder = (ArticleInfoHolder) convertView.getTag();
        }
        // views is shown as a plain string.
        holder.scanCount.setText(StringUtil.safeString(detail.getViews()));
        String date = detail.getAdd_time();
        if (date != null) {
            // add_time must be a decimal integer string, since Long.valueOf throws
            // NumberFormatException otherwise. The parsed value is handed to
            // DateUtils2.formatRelativeDate for display.
            Long add_time = Long.valueOf(StringUtil.safeString(date));
            holder.time.setText(DateUtils2.formatRelativeDate(add_time));
        } else {
            // A missing add time is shown as the text 0.
            holder.time.setText("0");
        }
        return convertView;
    }

    private View getPublisherView(int position, View convertView, ViewGroup parent) {
        PublisherHolder holder;
        if (convertView == null) {
            holder = new PublisherHolder();
            convertView = View.inflate(mContext, R.layout.item_community_goodsarticle_detail_who, null);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.circleimg_articlelist_item);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_username_articlelist_item);
            holder.description = (TextView) convertView.findViewById(R.id.tv_descrip_articlelist_item);
            holder.followButton = (TextView) convertView.findViewById(R.id.tv_isfollowed_articlelist_item);
            convertView.setTag(holder);
        } else {
            holder = (PublisherHolder) convertView.getTag();
        }

        CommunityGoodsDetailData.PubliserBean pubBean = detail.getPubliser();
        if (pubBean != null) {
            holder.nickname.setText(pubBean.getNickname());
            // The rank text is still set, but the view is hidden on every bind.
            holder.description.setText(pubBean.getTitle_rank());
            holder.description.setVisibility(View.GONE);
            // An is_fans value of 0 shows the follow prompt in the normal color. Any other value
            // shows the followed label in the secondary color with the button selected.
            if (pubBean.getIs_fans() == 0) {
                // 没有关注
                holder.followButton.setText("+ 关注");
                holder.followButton.setTextColor(mContext.getResources().getColor(R.color.textview_normal));
                holder.followButton.setSelected(false);
            } else {
                // 有关注
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(mContext.getResources().getColor(R.color.textview_nine));
                holder.followButton.setSelected(true);
            }
            ImageLoader.getInstance().displayImage(pubBean.getUrl(), holder.avatar, DisplayOptions.displayOptionsBasic);
            // No tag is set here. onClick reads the publisher from detail when this button is
            // tapped.
            holder.followButton.setOnClickListener(this);
        }
        return convertView;
    }

    private View getRelatedTitleView(int position, View convertView, ViewGroup parent) {
        RelatedTitleHolder holder;
        if (convertView == null) {
            holder = new RelatedTitleHolder();
            convertView = View.inflate(mContext, R.layout.item_articlelist_related_content, null);
            holder.pendingText = (TextView) convertView.findViewById(R.id.tv_pending_articlelist_item);
            convertView.setTag(holder);
        } else {
            holder = (RelatedTitleHolder) convertView.getTag();
        }
        // Shares its layout and holder with getRelatedCommentTitleView, and only this header text
        // differs. It is set on every bind.
        holder.pendingText.setText("相关内容");
        return convertView;
    }

    private View getRelatedArticleView(int position, View convertView, ViewGroup parent) {
        RelatedArticleHolder holder;
        if (convertView == null) {
            holder = new RelatedArticleHolder();
            convertView = View.inflate(mContext, R.layout.item_goodsarticlelist_publish_img, null);
            holder.publisherName = (TextView) convertView.findViewById(R.id.tv_publisher_name);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.circleimg_publish);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.img_artilcelist_publish_item);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.img_right);
            holder.container = (LinearLayout) convertView.findViewById(R.id.line_realted_goodsarticle);
            convertView.setTag(holder);
        } else {
            holder = (RelatedArticleHolder) convertView.getTag();
        }
        List<CommunityGoodsDetailData.CognateBean> list = detail.getCognate();
        if (list != null && list.size() > 0) {
            // The index is relative to relatedOffset. refreshItems adds one related row per
            // cognate entry, so the index stays within the list.
            CommunityGoodsDetailData.CognateBean bean = list.get(position - relatedOffset);
            if (bean != null) {
                ImageLoader.getInstance().displayImage(bean.getProduct_thumb(), holder.goodsImage, DisplayOptions.displayOptionsBasic);
                holder.title.setText(bean.getTitle());
                holder.content.setText(bean.getContent());
                holder.publisherName.setText(bean.getNickname());
                ImageLoader.getInstance().displayImage(bean.getUrl(), holder.avatar, DisplayOptions.displayOptionsBasic);
                // Only the article's gid is tagged. onClick casts it to String and opens another
                // detail screen for it.
                holder.container.setTag(bean.getGid());
                holder.container.setOnClickListener(this);
            }
        }
        return convertView;
    }

    private View getRelatedCommentTitleView(int position, View convertView, ViewGroup parent) {
        RelatedTitleHolder holder;
        if (convertView == null) {
            holder = new RelatedTitleHolder();
            convertView = View.inflate(mContext, R.layout.item_articlelist_related_content, null);
            holder.pendingText = (TextView) convertView.findViewById(R.id.tv_pending_articlelist_item);
            convertView.setTag(holder);
        } else {
            holder = (RelatedTitleHolder) convertView.getTag();
        }
        holder.pendingText.setText("相关评论");
        return convertView;
    }

    private View getLikedView(int position, View convertView, ViewGroup parent) {
        LikedHolder holder;
        if (convertView == null) {
            holder = new LikedHolder();
            convertView = View.inflate(mContext, R.layout.item_goodsarticle_detail_zanlist, null);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.rcv_article_detail_zanlist);
            holder.zanCount = (TextView) convertView.findViewById(R.id.tv_zan_num);
            // The recycler setup and its inner adapter are created only when the row is inflated.
            // Doing it on reuse would add another item decoration each time and widen the gaps.
            holder.moreLayout = convertView.findViewById(R.id.ll_report_detail_like_more);
            initLikedList(holder.recyclerView);
            holder.adapter = new UserLikedAdapter(mContext);
            holder.recyclerView.setAdapter(holder.adapter);
            convertView.setTag(holder);
        } else {
            holder = (LikedHolder) convertView.getTag();
        }
        // likedList is non-null here because refreshItems adds the liked row only when it is set.
        // The inner adapter gets the current list on every bind.
        holder.adapter.setUserLikedList(likedList.getList());
        holder.zanCount.setText(StringUtil.safeString(likedList.getCount()));
        holder.moreLayout.setOnClickListener(this);
        return convertView;
    }

    private void initLikedList(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Liked avatars scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each item a 10-pixel gap on its right and none on the other sides.
                outRect.set(0, 0, 10, 0);
            }
        });
    }

    private View getCommentView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = View.inflate(mContext, R.layout.operation_goodsdetail_comments_item, null);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.riv_user_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.replyButton = (TextView) convertView.findViewById(R.id.tv_comment_reply);
            holder.replyTime = (TextView) convertView.findViewById(R.id.tv_reply_time);
            holder.replyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }

        // With commentOffset 12, the row at position 14 shows comments.get(2).
        CommentData data = comments.get(position - commentOffset);

        ImageLoader.getInstance().displayImage(StringUtil.safeString(data.getAvatar()), holder.avatar, DisplayOptions.displayOptionsBasic);

        String userNameText = "";
        // 用户昵称
        if (data.getUsername() != null && !"".equals(data.getUsername())) {
            userNameText = data.getUsername();
            if (userNameText.length() > 6) {
                userNameText = userNameText.substring(0, 6) + "...";
            }
        } else {
            userNameText = "匿名";
        }
        holder.userName.setText(userNameText);

        // 评论时间
        String addTimeText = "";
        // The comment time is parsed to a Long and formatted by DateUtils2.formatRelativeSeconds.
        Long addTime = Long.valueOf(data.getAdd_time());
        addTimeText = DateUtils2.formatRelativeSeconds(addTime);
        holder.replyTime.setText(addTimeText);

        String replyNameText = StringUtil.safeString(data.getP_username());
        // A p_id that is non-null and not "0" marks the comment as a reply. The parent's name,
        // truncated like the author's, is shown in bold color before the text through
        // Html.fromHtml. Any other p_id shows the plain content.
        if (data.getP_id() != null && !"0".equals(data.getP_id())) {
            if (replyNameText.length() > 6) {
                replyNameText = replyNameText.substring(0, 6) + "...";
            }
            // user text is escaped so it is shown as typed and not parsed as markup
            String directReplyText = "回复" + "<font color=" + "'#9b885f'>" + "<b>" + TextUtils.htmlEncode(replyNameText) + "</b>" + "</font>" + ": "
                    + TextUtils.htmlEncode(StringUtil.safeString(data.getContent()));
            holder.replyContent.setText(Html.fromHtml(directReplyText));
        } else {
            holder.replyContent.setText(StringUtil.safeString(data.getContent()));
        }
        // The tapped comment travels in the tag, so onClick can open the reply dialog with that
        // comment's id.
        holder.replyButton.setTag(data);
        holder.replyButton.setOnClickListener(this);
        return convertView;
    }

    private View getNoCommentsView(int position, View view, ViewGroup parent) {
        NoCommentsHolder holder;
        if (view == null) {
            holder = new NoCommentsHolder();
            view = View.inflate(mContext, R.layout.view_no_comments, null);
            holder.tvNoComments = (TextView) view.findViewById(R.id.tv_no_comments);
            view.setTag(holder);
        } else {
            holder = (NoCommentsHolder) view.getTag();
        }
        // Tapping the placeholder opens the comment dialog with an empty id, the same dialog a
        // reply uses.
        holder.tvNoComments.setOnClickListener(this);
        return view;
    }

    /**
     * A static footer with no data to bind, so no holder is kept.
     */
    private View getMarkView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_articlelist_mark, null);
        }
        return view;
    }

    /**
     * Each holder keeps the child views found once at inflation and is stored as its row view's
     * tag.
     */
    class LikedHolder {
        public RecyclerView recyclerView;
        public UserLikedAdapter adapter;
        public TextView zanCount;
        public View moreLayout;
    }

    class CommentHolder {
        RoundImageView avatar;
        TextView userName;
        TextView replyTime;
        TextView replyContent;
        TextView replyButton;
    }

    class RelatedTitleHolder {
        public TextView pendingText;
    }

    class PublisherHolder {
        public TextView nickname;
        public RoundImageView avatar;
        public TextView followButton;
        public TextView description;
    }

    class NoCommentsHolder {
        public TextView tvNoComments;
    }

    static class GoodsHolder {
        private ImageView img;
        private ImageView collectIcon;
        private TextView priceText;
        private TextView tvTitle;
        private TextView brandText;
        private TextView tvContent;
        private TextView zanText;
        private LinearLayout collectLayout;
        private LinearLayout buyLayout;
    }

    static class ArticleInfoHolder {
        public TextView time;
        public TextView scanCount;
    }

    static class ContentHolder {
        public TextView contentText;
    }

    static class TitleHolder {
        TextView title;
    }

    class RelatedArticleHolder {
        public TextView publisherName;
        public CircleImageView avatar;
        public TextView title;
        public TextView content;
        public ImageView goodsImage;
        public ImageView arrowIcon;
        public LinearLayout container;
    }

    private void openLikedList() {
        // Passes the article gid as the id extra of the liked-users screen. Nothing happens before
        // detail is set.
        if (detail != null) {
            Intent intent = new Intent(mContext, CommunityGoodsArticleLikedListActivity.class);
            intent.putExtra("id", detail.getGid());
            mContext.startActivity(intent);
        }
    }

    private void checkLoginAndToggleFollow() {
        // The follow toggle runs only after LoginChecker reports a logged-in user. Otherwise a
        // toast is shown and the fast-login screen opens when the is_fast_login preference is true
        // (the default), or the password login screen when it is false.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    CommunityGoodsDetailData.PubliserBean pubBean = detail.getPubliser();
                    if (pubBean != null) {
                        int isFans = pubBean.getIs_fans();
                        // Only an is_fans value of 1 is treated as followed and sends an unfollow.
                        // Any other value sends a follow.
                        if (1 == isFans) {
                            unfollowPublisher();
                        } else {
                            followPublisher();
                        }
                    }
                } else {
                    LoadingDialogUtil.showToast(mContext, "请先登录");
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                        mContext.startActivity(new Intent(mContext, FastLoginActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    private void followPublisher() {
        if (detail.getPubliser() != null) {
            // The request is keyed by the publisher's user id. Its success callback updates the
            // shared bean, so the publisher row rebinds as followed after notifyDataSetChanged.
            RequestApi.addFans(detail.getPubliser().getUser_id(), new RequestListener() {

                @Override
                public void onRequestStart(int t) {

                }

                @Override
                public void onRequestSuccess(int t, int resultCode, Result<?> data) {
                    // Success is judged by the result code string ok. Any other code only shows
                    // the failure toast and leaves is_fans unchanged.
                    if ("ok".equals(data.getResult_code())) {
                        LoadingDialogUtil.showToast(mContext, "添加关注成功");
                        CommunityGoodsDetailData.PubliserBean pubBean = detail.getPubliser();
                        if (pubBean != null) {
                            pubBean.setIs_fans(1);
                        }
                        notifyDataSetChanged();
                        // Broadcasts the new follow state, with article_is_fans as the string 1
                        // and the article's user_id, on the action that other screens can receive.
                        Intent intent = new Intent();
                        intent.setAction("com.telveno.android.article.zan");
                        intent.putExtra("UserId", detail.getUser_id());
                        intent.putExtra("article_is_fans",1+"");
                        mContext.sendBroadcast(intent);
                    } else {
                        LoadingDialogUtil.showToast(mContext, "添加关注失败");
                    }
                }

                @Override
                public void onRequestError(int t, Throwable error) {

                }
            });
        }

    }

    private void unfollowPublisher() {
        if (detail.getPubliser() != null) {
            // Mirror of followPublisher: on an ok result, is_fans becomes 0 and the broadcast
            // carries the string 0.
            RequestApi.deleteFans(detail.getPubliser().getUser_id(), new RequestListener() {

                @Override
                public void onRequestStart(int t) {

                }

                @Override
                public void onRequestSuccess(int t, int resultCode, Result<?> data) {
                    if ("ok".equals(data.getResult_code())) {
                        LoadingDialogUtil.showToast(mContext, "取消关注成功");
                        CommunityGoodsDetailData.PubliserBean pubBean = detail.getPubliser();
                        if (pubBean != null) {
                            pubBean.setIs_fans(0);
                        }
                        notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.setAction("com.telveno.android.article.zan");
                        intent.putExtra("UserId", detail.getUser_id());
                        intent.putExtra("article_is_fans",0+"");
                        mContext.sendBroadcast(intent);
                    } else {
                        LoadingDialogUtil.showToast(mContext, "取消关注失败");
                    }
                }

                @Override
                public void onRequestError(int t, Throwable error) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped child view. Each case reads whatever that binder put
        // into the view tag.
        switch (v.getId()) {
            case R.id.tv_isfollowed_articlelist_item://关注
                checkLoginAndToggleFollow();
                break;
            case R.id.ll_report_detail_like_more://点赞列表
                openLikedList();
                break;
            case R.id.line_realted_goodsarticle://关联商品
                // The tag was set from bean.getGid() in getRelatedArticleView.
                String gid = (String) v.getTag();
                Intent launchIntent = new Intent(mContext, CommunityGoodsDetailActicity.class);
                launchIntent.putExtra(CommunityGoodsDetailActicity.GOODS_ARTICLE_ID, gid);
                mContext.startActivity(launchIntent);
                Logger.logInfo("zhangsan", "点击了关联商品文章");
                break;
            case R.id.linecollect: {//收藏商品信息
                // The tag is the GoodsListBean set in getGoodsView. It is final so the callback
                // can update it after the request returns.
                final CommunityGoodsDetailData.GoodsListBean tag = (CommunityGoodsDetailData.GoodsListBean) v.getTag();
                RequestApi.addGoodCollect(tag.getProduct_id(), new RequestListener() {
                    @Override
                    public void onRequestStart(int t) {

                    }

                    @Override
                    public void onRequestSuccess(int t, int resultCode, Result<?> data) {
                        // On an ok result, is_collected goes from 0 to 1 and the list redraws so
                        // the icon shows selected. A value that is already nonzero is left
                        // unchanged. The server message is shown as a toast whatever the result.
                        if ("ok".equals(data.getResult_code())) {
                            if (tag.getIs_collected() == 0) {
                                tag.setIs_collected(1);
                            }
                            notifyDataSetChanged();
                        }
                        LoadingDialogUtil.showToast(mContext, data.getResult_msg());
                    }

                    @Override
                    public void onRequestError(int t, Throwable e) {

                    }
                });
            }
            break;
            case R.id.linebuy: {//跳转商品详情
                CommunityGoodsDetailData.GoodsListBean tag = (CommunityGoodsDetailData.GoodsListBean) v.getTag();
                Intent intent = new Intent();
                intent.setClass(mContext,NewGoodDetailsActivity.class);
                // Opens the goods detail screen with the product id from the tagged bean.
                intent.putExtra("id",tag.getProduct_id());
                mContext.startActivity(intent);
            }
            break;
            case R.id.tv_comment_reply:
                CommentData commentData = (CommentData) v.getTag();
                ((CommunityGoodsDetailActicity) mContext).showCommentDialog(commentData.getId());
                break;
            case R.id.tv_no_comments:
                ((CommunityGoodsDetailActicity)mContext).showCommentDialog("");
                break;
        }
    }

    private void refreshItems() {
        // Rebuilds the whole row layout from the current fields, so it must run after any change
        // to detail, likedList or comments.
        reset();

        if (detail != null) {
            // Example: a detail with 2 goods, a publisher, 3 related articles, a liked list and no
            // comments gives title 0, content 1, goods 2 and 3 (goodsOffset 2), info 4, publisher
            // 5, related header 6, related 7 to 9 (relatedOffset 7), comment header 10, liked 11,
            // no-comments 12 and footer 13.
            addViewType(TYPE_TITLE);
        }

        if (detail != null) {
            addViewType(TYPE_CONTENT);
        }
        if (detail != null) {
            // The offset is recorded even when the goods list is null, in which case no goods rows
            // follow it.
            goodsOffset = getCount();
            List<CommunityGoodsDetailData.GoodsListBean> goodsList = detail.getGoods_list();
            if (goodsList != null) {
                addViewTypes(TYPE_GOODS, goodsList.size());
            }
        }

        if (detail != null) {
            addViewType(TYPE_ARTICLE_INFO);
        }

        if (detail != null && detail.getPubliser() != null) {
            addViewType(TYPE_PUBLISHER);
        }
        // The related-content header is added even before detail arrives, as are the comment
        // header and the footer below.
        addViewType(TYPE_RELATED_TITLE);

        if (detail != null) {
            relatedOffset = getCount();
            List<CommunityGoodsDetailData.CognateBean> articleList = detail.getCognate();
                // Related rows are added only for a non-empty list. The header above stays even
                // when the list is empty.
                if (articleList != null && articleList.size() > 0) {
                    addViewTypes(TYPE_RELATED_ARTICLE, articleList.size());
                }

        }
        addViewType(TYPE_RELATED_COMMENT_TITLE);

        if (likedList != null) {
            addViewType(TYPE_LIKED);
        }

        if (comments != null && comments.size() > 0) {
            // commentOffset is updated only when comments exist. When there are none, the single
            // placeholder row takes their place.
            commentOffset = getCount();
            addViewTypes(TYPE_COMMENT, comments.size());
        } else {
            addViewType(TYPE_NO_COMMENTS);
        }

        addViewType(TYPE_MARK);

        // Every rebuild ends with a redraw, so callers need not notify separately.
        notifyDataSetChanged();
    }

    public void setGoodsDetail(CommunityGoodsDetailData data) {
        // A null detail is ignored, and the previous detail and rows stay as they were.
        if (data != null) {
            detail = data;
            refreshItems();
        }
    }

    /**
     * isUpdate clears the old comments first, so the new page replaces them. Otherwise new
     * comments are appended after the loaded ones. Rows are rebuilt when the new page has
     * comments or the old ones were cleared, and the list is always told to redraw.
     */
    public void setComments(CommunityGoodsDetailCommentsListData data, boolean isUpdate) {
        if (data != null) {
            if (isUpdate) {
                comments.clear();
            }
            List<CommentData> commentList = data.getList();
            if (commentList != null && !commentList.isEmpty()) {
                comments.addAll(commentList);
                // A rebuild recomputes commentOffset, so appended comments get positions after the
                // existing ones.
                refreshItems();
            } else if (isUpdate) {
                refreshItems();
            }
        }
        notifyDataSetChanged();
    }

    public void setLikedList(CommunityGoodsDetailLikedListData data) {
        // A null list is ignored. Once set, the liked row stays in every rebuild.
        if (data != null) {
            likedList = data;
            refreshItems();
        }
    }

}
