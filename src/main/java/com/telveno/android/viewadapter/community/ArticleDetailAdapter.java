/*
 * Drives the scrolling detail screen of a community article as one list of mixed rows: title,
 * alternating tagged images and text blocks, date and view count, publisher card, related
 * articles, likers, comments and a footer. Callers feed it data through setArticleDetail,
 * addArticles, setArticleLiked and addComments, and each of these rebuilds the ordered list of row
 * types and records where the image-text, article and comment groups begin. getView maps a
 * position to its row type, and each row builder subtracts the recorded start position to find its
 * data item. Follow, like, reply and liker-list taps go through onClick or toggleLike, which check
 * login, call the network API, update the cached article fields, refresh the list and send a
 * broadcast. The reply and like paths cast the context to ArticleDetailActivity, so the adapter
 * must be created with that activity.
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
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsDetailArticleData;
import com.telveno.android.data.community.CommentData;
import com.telveno.android.data.community.CommunityArticleCommentsListData;
import com.telveno.android.data.community.CommunityArticleDetailData;
import com.telveno.android.data.community.CommunityArticleLikedData;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.Test.TagBean;
import com.telveno.android.presenter.activity.Test.TagImageView;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailAllCommentActivity;
import com.telveno.android.presenter.activity.community.CommunityLikeListActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.licrafter.tagview.DIRECTION;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that keeps no per-row item objects: a flat sequence of row types, built by
 * rebuildItems, plus three recorded start positions is all it needs to turn a position into data.
 * It also acts as the click listener for follow, liker-list, reply and empty-state views, telling
 * them apart by view id.
 */
public class ArticleDetailAdapter extends ViewTypeAdapter implements View.OnClickListener {

    // 加载标题
    private final int TYPE_TITLE = 1;
    // 加载图片
    private final int TYPE_TAG_IMAGE = 2;
    // 加载文本
    private final int TYPE_TEXT = 3;
    // 加载时间和浏览量
    private final int TYPE_TIME_VIEWS = 4;
    // 加载发布者信息
    private final int TYPE_PUBLISHER = 5;
    // 加载【相关内容】
    private final int TYPE_RELATED_CONTENT = 6;
    // 加载相关文章列表项
    private final int TYPE_PUBLISH_IMG = 7;
    // 加载【相关评论标题】
    private final int TYPE_RELATED_COMMENTS = 8;
    // 加载点赞用户列表
    private final int TYPE_LIKE_LIST = 9;
    // 加载评论项
    private final int TYPE_COMMENT = 10;
    // 没有评论时显示的view
    private final int TYPE_NO_COMMENTS = 11;
    //全部评论
    private final int TYPE_ALL_COMMENTS = 12;
    // 加载底部提示文字
    private final int TYPE_MARK = 13;

    /**
     * Used to inflate rows, read colours, start activities and send broadcasts; onClick, addLike
     * and cancelLike cast it to ArticleDetailActivity.
     */
    private Context mContext;
    /**
     * Null until setArticleDetail receives a non-null value. rebuildItems adds the title, time and
     * publisher rows only when it is set, because their builders read it without a null check.
     */
    private CommunityArticleDetailData articleDetail;
    /**
     * Liker data for the like list row; rebuildItems adds that row only while this is non-null.
     */
    private CommunityArticleLikedData articleLiked;
    /**
     * Comments gathered across pages by addComments; its size decides between comment rows plus an
     * all-comments link and a single empty-state row.
     */
    private List<CommentData> commentList = new ArrayList<CommentData>();
    /**
     * Related articles gathered by addArticles; one related-article row is added per element.
     */
    private List<GoodsDetailArticleData.ArticleBean> articleList = new ArrayList<>();
    /**
     * Adapter position of the first related-article row, set by rebuildItems; getPublishImgView
     * subtracts it from the position to index articleList.
     */
    private int articleStartPos;
    /**
     * Adapter position of the first comment row, set by rebuildItems; getCommentView subtracts it
     * from the position to index commentList.
     */
    private int commentStartPos;
    /**
     * Position of the first tagged-image row. From here image and text rows alternate, two rows
     * per image_text entry.
     */
    private int imageTextStartPos;
    private long lastRequestTime;

    /**
     * Only stores the context; the list has no rows until one of the setters runs rebuildItems.
     */
    public ArticleDetailAdapter(Context context) {
        mContext = context;

    }


    /**
     * Tells the base adapter how many row kinds to plan for; the type constants in use run from 1
     * to 13.
     */
    @Override
    protected int getViewTypeNum() {
        return 14;
    }

    /**
     * Rows are bound straight from the adapter's fields, so no item object is exposed for a
     * position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type comes from the sequence built in rebuildItems, so each constant handled in this
        // switch has to match what that method appends.
        int viewType = getItemViewType(position);
        View view;
        switch (viewType) {
            case TYPE_TITLE:
                view = getTitleView(position, convertView, parent);
                break;
            case TYPE_TAG_IMAGE:
                view = getTagImageView(position, convertView, parent);
                break;
            case TYPE_TEXT:
                view = getTextView(position, convertView, parent);
                break;
            case TYPE_TIME_VIEWS:
                view = getTimeAndViewsView(position, convertView, parent);
                break;
            case TYPE_PUBLISHER:
                view = getPublisherView(position, convertView, parent);
                break;
            case TYPE_RELATED_CONTENT:
                view = getRelatedContentView(position, convertView, parent);
                break;
            case TYPE_PUBLISH_IMG:
                view = getPublishImgView(position, convertView, parent);
                break;
            case TYPE_RELATED_COMMENTS:
                view = getRelatedCommentsView(position, convertView, parent);
                break;
            case TYPE_LIKE_LIST:
                view = getLikeListView(position, convertView, parent);
                break;
            case TYPE_COMMENT:
                view = getCommentView(position, convertView, parent);
                break;
            case TYPE_NO_COMMENTS:
                view = getNoCommentsView(position, convertView, parent);
                break;
            case TYPE_ALL_COMMENTS:
                view = getAllCommentsView(position, convertView, parent);
                break;
            case TYPE_MARK:
                view = getMarkView(position, convertView, parent);
                break;
            // An unknown type returns the recycled view unchanged, which is null when no view is
            // being reused.
            default:
                view=convertView;
                break;
        }
        return view;
    }

    /**
     * 全部评论
     */
    private View getAllCommentsView(int position, View convertView, ViewGroup parent) {
        ViewHolder hodler;
        if (convertView == null) {
            // The shared ViewHolder wraps the inflated item_all layout, and its item view becomes
            // the row; on reuse the holder is read back from the view's tag.
            hodler = new ViewHolder(mContext, convertView, parent, R.layout.item_all);
            convertView=hodler.getItemView();
        }else{
            hodler= (ViewHolder) convertView.getTag();
        }
        View tv_all = hodler.findView(R.id.tv_all);
        // Tapping the label opens the full comment screen through allCommentClickListener. The
        // listener is set again on every bind, which is harmless because it is a single shared
        // instance.
        tv_all.setOnClickListener(allCommentClickListener);
        return convertView;
    }

    /**
     * 标题
     */
    private View getTitleView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        if (convertView == null) {
            holder = new TitleViewHolder();
            // The title row holds one TextView, which is looked up once and kept in the tag so
            // recycled rows skip findViewById.
            convertView = View.inflate(mContext, R.layout.item_articlelist_title, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_artilcelist_title);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        holder.title.setText(StringUtil.nullToEmpty(articleDetail.getTitle()));
        return convertView;
    }

    static class TitleViewHolder {
        TextView title;
    }

    /**
     * 图片
     */
    private View getTagImageView(int position, View convertView, ViewGroup parent) {
        TagImageViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_article_list_detail_adapter_tag_imageview, null);
            holder = new TagImageViewHolder();
            holder.tagImageView = (TagImageView) convertView.findViewById(R.id.tagImageView);
            convertView.setTag(holder);
        } else {
            holder = (TagImageViewHolder) convertView.getTag();
        }
        //复用前先重置标签图片
        holder.tagImageView.reset();

        // Image and text rows alternate, two per image_text entry, so halving the offset from
        // imageTextStartPos gives the entry index. With imageTextStartPos 1, positions 1 and 2 map
        // to entry 0, and positions 3 and 4 map to entry 1.
        int imageTextPos = (position - imageTextStartPos) / 2;
        final CommunityArticleDetailData.ImageTextEntity imageTextEntity = articleDetail.getImage_text().get(imageTextPos);
        //设置图片的参数
        ViewGroup.LayoutParams layoutParams = holder.tagImageView.getLayoutParams();
        // The image fills the screen width and keeps the source aspect ratio: height = img_h /
        // img_w × screen width. An image 800 wide and 600 high on a 1080-pixel screen gets 0.75 ×
        // 1080 = 810 pixels. The 1.0 factors force floating-point division before the cast back to
        // int.
        layoutParams.width = DeviceInfo.getScreenWidth();
        layoutParams.height = (int) (1.0 * Integer.valueOf(imageTextEntity.getImg_h()) / Integer.valueOf(imageTextEntity.getImg_w()) * 1.0 * DeviceInfo.getScreenWidth());
        holder.tagImageView.setLayoutParams(layoutParams);

        // The thumbnail URL is handed to the tag view, which does its own loading.
        holder.tagImageView.setImageUrl(imageTextEntity.getThumb());

        List<ImgTagsData> img_tags = imageTextEntity.getImg_tags();
        // Only the first tag of an image is drawn and made clickable. When an image has no tags,
        // this call sets no tag list and no click handler.
        if (img_tags != null && img_tags.size() > 0) {
            // Tag coordinates arrive as strings and are parsed with Float.valueOf both for the
            // direction test and for the bean's position.
            final String img_x = img_tags.get(0).getImg_x();
            final String img_y = img_tags.get(0).getImg_y();
            String title = img_tags.get(0).getTitle();
            final String url = img_tags.get(0).getUrl();

            List<TagBean> bean = new ArrayList<>();
            TagBean itemBean = new TagBean();
            TagBean.TagEntry itemTagEntry = new TagBean.TagEntry();
            // A tag whose x lies beyond 0.65 leans up to the left, and any other tag leans up to
            // the right. For img_x 0.8 the direction is LEFT_TOP_TILT; for 0.5 it is
            // RIGHT_TOP_TILT.
            if (Float.valueOf(img_x) - 0.65 > 0) {
                itemTagEntry.setDirection(DIRECTION.LEFT_TOP_TILT.getValue());
            } else {
                itemTagEntry.setDirection(DIRECTION.RIGHT_TOP_TILT.getValue());
            }
            itemTagEntry.setName(title);
            itemBean.getTags().add(itemTagEntry);
            itemBean.setX(Float.valueOf(img_x));
            itemBean.setY(Float.valueOf(img_y));
            bean.add(itemBean);

            holder.tagImageView.setTagList(bean);
            // A tap anywhere on the image opens the tag's URL through UrlManager, with an empty
            // string as the second argument.
            holder.tagImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlManager.getInstance().handlerUrlDataWebView(url, "");
                }
            });
        }

        return convertView;
    }

    static class TagImageViewHolder {
        TagImageView tagImageView;
    }

    /**
     * 文字
     */
    private View getTextView(int position, View convertView, ViewGroup parent) {
        ArticleTextViewHolder holder;
        if (convertView == null) {
            holder = new ArticleTextViewHolder();
            convertView = View.inflate(mContext, R.layout.item_artivledetail_textvie, null);
            // The layout's root is the TextView itself, so the inflated view is cast directly
            // instead of being searched.
            holder.textView = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ArticleTextViewHolder) convertView.getTag();
        }

        // Uses the same halving as getTagImageView. The text row is the second of each pair, so
        // with start 1, position 2 gives (2 − 1) / 2 = 0, the same entry as the image above it.
        int imageTextPos = (position - imageTextStartPos) / 2;
        CommunityArticleDetailData.ImageTextEntity imageTextEntity = articleDetail.getImage_text().get(imageTextPos);
        holder.textView.setText(StringUtil.nullToEmpty(imageTextEntity.getContent()));

        return convertView;
    }

    class ArticleTextViewHolder {
        public TextView textView;
    }

    /**
     * 日期
     */
    private View getTimeAndViewsView(int position, View convertView, ViewGroup parent) {
        ArticleTimeViewsViewHolder holder;
        if (convertView == null) {
            holder = new ArticleTimeViewsViewHolder();
            convertView = View.inflate(mContext, R.layout.item_community_article_detail_title, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_article_detail_time);
            holder.scanCountView = (TextView) convertView.findViewById(R.id.tv_article_detail_scannumber);
            convertView.setTag(holder);
        } else {
            holder = (ArticleTimeViewsViewHolder) convertView.getTag();
        }

        // The view count is shown as received from the article data.
        holder.scanCountView.setText(StringUtil.nullToEmpty(articleDetail.getViews()));
        String addtime = articleDetail.getAdd_time();
        // add_time is parsed as a numeric timestamp and rendered by DateUtils2 as a relative date.
        // A null add_time shows the literal "0" instead.
        if (addtime != null) {
            Long aLong = Long.valueOf(StringUtil.nullToEmpty(addtime));
            holder.timeView.setText(DateUtils2.formatRelativeDate(aLong));
        } else {
            holder.timeView.setText("0");
        }


        return convertView;
    }

    static class ArticleTimeViewsViewHolder {
        public TextView timeView;
        public TextView scanCountView;
    }


    /**
     * 发布者
     */
    private View getPublisherView(int position, View convertView, ViewGroup parent) {
        PublisherViewHolder holder;
        if (convertView == null) {
            holder = new PublisherViewHolder();
            convertView = View.inflate(mContext, R.layout.item_community_article_detail_who, null);
            // The publisher card has avatar, name, description and follow views, all looked up
            // once per inflation and cached in the holder.
            holder.avatarView = (RoundImageView) convertView.findViewById(R.id.circleimg_articlelist_item);
            holder.usernameView = (TextView) convertView.findViewById(R.id.tv_username_articlelist_item);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_descrip_articlelist_item);
            holder.followView = (TextView) convertView.findViewById(R.id.tv_isfollowed_articlelist_item);
            convertView.setTag(holder);
        } else {
            holder = (PublisherViewHolder) convertView.getTag();
        }

        CommunityArticleDetailData.PubliserEntity publiser = articleDetail.getPubliser();
        if (publiser != null) {
            holder.usernameView.setText(publiser.getNickname());
            // The description line is hidden for every publisher.
            holder.descView.setVisibility(View.GONE);
            // Only an is_fans of "0" gives the unfollowed look: a plus-sign follow label, normal
            // text colour and unselected state. Any other value, null included, gives the followed
            // label in the secondary colour with the view selected. followPublisher reads the same
            // field to decide between adding and cancelling.
            if ("0".equals(publiser.getIs_fans())) {
                holder.followView.setText("+ 关注");
                holder.followView.setTextColor(mContext.getResources().getColor(R.color.textview_normal));
                holder.followView.setSelected(false);
            } else {
                holder.followView.setText("已关注");
                holder.followView.setTextColor(mContext.getResources().getColor(R.color.textview_nine));
                holder.followView.setSelected(true);
            }
            // The avatar loads through the shared ImageLoader with the app's default display
            // options.
            ImageLoader.getInstance().displayImage(publiser.getUrl(), holder.avatarView, DisplayOptions.DEFAULT_OPTIONS);
            // The adapter itself handles the tap, and onClick routes it by view id to
            // followPublisher.
            holder.followView.setOnClickListener(this);
        }
        return convertView;
    }

    class PublisherViewHolder {
        public RoundImageView avatarView;
        public TextView usernameView;
        public TextView followView;
        public TextView descView;
    }


    /**
     *  【相关内容】标题
     */
    private View getRelatedContentView(int position, View convertView, ViewGroup parent) {
        RelatedContentViewHolder holder;
        if (convertView == null) {
            holder = new RelatedContentViewHolder();
            convertView = View.inflate(mContext, R.layout.item_articlelist_related_content, null);
            holder.relatedTextView = (TextView) convertView.findViewById(R.id.tv_pending_articlelist_item);
            convertView.setTag(holder);
        } else {
            holder = (RelatedContentViewHolder) convertView.getTag();
        }

        // Fixed heading above the related-article rows; getRelatedCommentsView reuses this layout
        // and holder with a different label.
        holder.relatedTextView.setText("相关内容");

        return convertView;
    }

    class RelatedContentViewHolder {
        public TextView relatedTextView;
    }


    /**
     * 文章
     */
    private View getPublishImgView(int position, View convertView, ViewGroup parent) {
        PublishImgViewHolder holder;
        if (convertView == null) {
            holder = new PublishImgViewHolder();
            convertView = View.inflate(mContext, R.layout.item_articlelist_publish_img, null);
            holder.publisherNameView = (TextView) convertView.findViewById(R.id.tv_publisher_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.publisherAvatarView = (CircleImageView) convertView.findViewById(R.id.circleimg_publish);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_artilcelist_publish_item);
            holder.rightImageView = (ImageView) convertView.findViewById(R.id.img_right);
            convertView.setTag(holder);
        } else {
            holder = (PublishImgViewHolder) convertView.getTag();
        }

        // Offset into articleList: with articleStartPos 8, position 9 binds element 1.
        final int articlePos = position - articleStartPos;
        GoodsDetailArticleData.ArticleBean articleBean = articleList.get(articlePos);
        // The thumbnail, summary and publisher avatar all come from the article bean's nested
        // thumb_info and publiser objects.
        ImageLoader.getInstance().displayImage(articleBean.getThumb_info().getThumb(), holder.imageView, DisplayOptions.DEFAULT_OPTIONS);
        holder.titleView.setText(articleBean.getTitle());
        holder.contentView.setText(articleBean.getThumb_info().getContent());
        holder.publisherNameView.setText(articleBean.getPubliser().getNickname());
        ImageLoader.getInstance().displayImage(articleBean.getPubliser().getUrl(), holder.publisherAvatarView, DisplayOptions.DEFAULT_OPTIONS);

        return convertView;
    }

    class PublishImgViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView publisherNameView;
        public CircleImageView publisherAvatarView;
        public ImageView imageView;
        public ImageView rightImageView;
    }


    /**
     * 【相关评论】标题
     */
    private View getRelatedCommentsView(int position, View convertView, ViewGroup parent) {
        // Same layout and holder type as the related-content heading, so the two rows differ only
        // in the text set below.
        RelatedContentViewHolder holder;
        if (convertView == null) {
            holder = new RelatedContentViewHolder();
            convertView = View.inflate(mContext, R.layout.item_articlelist_related_content, null);
            holder.relatedTextView = (TextView) convertView.findViewById(R.id.tv_pending_articlelist_item);
            convertView.setTag(holder);
        } else {
            holder = (RelatedContentViewHolder) convertView.getTag();
        }

        holder.relatedTextView.setText("相关评论");

        return convertView;
    }


    /**
     * 点赞列表
     */
    private View getLikeListView(int position, View convertView, ViewGroup parent) {
        LikeListViewHolder holder;
        if (convertView == null) {
            holder = new LikeListViewHolder();
            convertView = View.inflate(mContext, R.layout.item_article_detail_zanlist, null);
            holder.likeRecyclerView = (RecyclerView) convertView.findViewById(R.id.rcv_article_detail_zanlist);
            holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_zan_num);
            holder.moreView = (LinearLayout) convertView.findViewById(R.id.ll_report_detail_like_more);
            // The layout manager, spacing decoration and UserLikedAdapter are created only when
            // the row is first inflated. setupLikeRecycler adds a decoration each time it runs, so
            // calling it on every bind of a recycled row would stack extra spacing.
            setupLikeRecycler(holder.likeRecyclerView);
            holder.likeAdapter = new UserLikedAdapter(mContext);
            holder.likeRecyclerView.setAdapter(holder.likeAdapter);
            convertView.setTag(holder);
        } else {
            holder = (LikeListViewHolder) convertView.getTag();
        }

        // Each bind pushes the current liker list and count into the adapter already held by the
        // row.
        holder.likeAdapter.setUserLikedList(articleLiked.getList());
        holder.likeCountView.setText(StringUtil.nullToEmpty(articleLiked.getLiked_count()));
        // The "more" area is routed by onClick to openLikeList.
        holder.moreView.setOnClickListener(this);

        return convertView;
    }

    class LikeListViewHolder {
        public RecyclerView likeRecyclerView;
        public TextView likeCountView;
        public LinearLayout moreView;
        public UserLikedAdapter likeAdapter;
    }

    /**
     * Lays the likers out in one horizontal line and spaces them with an item decoration.
     */
    private void setupLikeRecycler(final RecyclerView likeRecyclerView) {
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeRecyclerView.setLayoutManager(lm);
        // 设置item样式
        likeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // onDraw and onDrawOver only delegate to the base class, so the decoration's only
            // effect is the offset set in getItemOffsets.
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
                // Each liker gets a 10-pixel gap on its right and none elsewhere. The value goes
                // straight into the Rect, so it is in raw pixels, not dp.
                int margin = 10;
                outRect.set(0 , 0, margin, 0);
            }
        });
    }


    /**
     * 评论
     */
    private View getCommentView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = View.inflate(mContext, R.layout.operation_activity_member_experience_detail_comments_item, null);
            holder.avatarView = (RoundImageView) convertView.findViewById(R.id.riv_user_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.replyView = (TextView) convertView.findViewById(R.id.tv_comment_reply);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_reply_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_reply_content);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // Offset into commentList: with commentStartPos 13, position 15 binds comment 2.
        final int commentPos = position - commentStartPos;
        CommentData commentData = commentList.get(commentPos);
        ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(commentData.getAvatar()), holder.avatarView, DisplayOptions.DEFAULT_OPTIONS);
        // A null or empty username shows the anonymous placeholder. A longer one is cut to six
        // characters plus an ellipsis, so "abcdefgh" becomes "abcdef...", while "abcdef" stays
        // whole.
        String username = "匿名";
        if (commentData.getUsername() != null && !"".equals(commentData.getUsername())) {
            username = commentData.getUsername();
            if (username.length() > 6) {
                username = username.substring(0, 6) + "...";
            }
        }
        holder.nameView.setText(username);
        // add_time is parsed as a long and formatted with date and time, unlike the date-only call
        // in the time row.
        String dateTime = DateUtils2.formatRelativeDateTime(Long.valueOf(commentData.getAdd_time()));
        holder.timeView.setText(dateTime);
        // A p_id of null or "0" marks a top-level comment, shown as plain text. Any other p_id
        // marks a reply, shown with a "回复" prefix and the replied-to user's name in bold colour,
        // cut to six characters like the author name.
        if (commentData.getP_id() == null || "0".equals(commentData.getP_id())) {
            holder.contentView.setText(StringUtil.nullToEmpty(commentData.getContent()));
        } else {
            String replyWho = StringUtil.nullToEmpty(commentData.getP_username());
            if (replyWho.length() > 6) {
                replyWho = replyWho.substring(0, 6) + "...";
            }
            // 用户输入的内容先转义，避免被当作HTML解析
            holder.contentView.setText(Html.fromHtml("回复<font color='#9b885f'><b>" + TextUtils.htmlEncode(replyWho) + "</b></font>: " + TextUtils.htmlEncode(StringUtil.nullToEmpty(commentData.getContent()))));
        }

        // The comment rides on the reply button's tag so onClick can read its id without tracking
        // positions.
        holder.replyView.setTag(commentData);
        holder.replyView.setOnClickListener(this);
        return convertView;
    }

    class CommentViewHolder {
        RoundImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView replyView;
        TextView contentView;
    }


    /**
     * 没有数据
     */
    private View getNoCommentsView(int position, View convertView, ViewGroup parent) {
        NoCommentsViewHolder holder;
        if (convertView == null) {
            holder = new NoCommentsViewHolder();
            convertView = View.inflate(mContext, R.layout.view_no_comments, null);
            holder.tvNoComments = (TextView) convertView.findViewById(R.id.tv_no_comments);
            convertView.setTag(holder);
        } else {
            holder = (NoCommentsViewHolder) convertView.getTag();
        }
        // Tapping the empty-state text opens the reply dialog for a new top-level comment.
        holder.tvNoComments.setOnClickListener(this);
        return convertView;
    }

    class NoCommentsViewHolder {
        public TextView tvNoComments;
    }


    /**
     * Static footer with no data to bind; a recycled view is returned as it is.
     */
    private View getMarkView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_articlelist_mark, null);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id across the follow button, the liker "more" area, a comment's reply
        // button and the empty-state text; taps on any other view do nothing.
        switch (v.getId()) {
            case R.id.tv_isfollowed_articlelist_item:
                followPublisher();
                break;
            case R.id.ll_report_detail_like_more:
                openLikeList();
                break;
            case R.id.tv_comment_reply:
                // A reply uses the tapped comment's id as its parent. The empty-state case passes
                // "0", the same value getCommentView treats as a top-level comment.
                CommentData commentData = (CommentData) v.getTag();
                ((ArticleDetailActivity) mContext).showReplyDialog(commentData.getId());
                break;
            case R.id.tv_no_comments:
                ((ArticleDetailActivity) mContext).showReplyDialog("0");
                break;
        }
    }

    /**
     * The login check runs first; the follow state is read only inside its callback, once login is
     * known.
     */
    private void followPublisher() {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLoggedIn) {
                if (isLoggedIn) {
                    //判断是否关注
                    //关注：取消关注
                    //没关注：点击关注


                    CommunityArticleDetailData.PubliserEntity publiser = articleDetail.getPubliser();
                    if (publiser != null){
                        // "1" means already followed, so the tap cancels; any other value adds a
                        // follow.
                        if ("1".equals(publiser.getIs_fans())) {
                            cancelFollow();
                        } else {
                            addFollow();
                        }
                    }

                } else {
                    // Logged-out users get a toast and are sent to the login screen, and no
                    // request is made.
                    LoadingDialogUtil.showToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Sends a follow request for the publisher's user_id. The UI changes only after the server
     * answers with result_code "ok".
     */
    private void addFollow() {
        if (articleDetail.getPubliser() != null){
            RequestApi.addFans(articleDetail.getPubliser().getUser_id(), new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int resultCode, Result<?> response) {
                    if ("ok".equals(response.getResult_code())) {
                        LoadingDialogUtil.showToast(mContext, "添加关注成功");
                        CommunityArticleDetailData.PubliserEntity publiser = articleDetail.getPubliser();
                        if (publiser != null){
                            // The cached flag is updated before notifyDataSetChanged, so the
                            // rebound publisher row shows the followed state and the next tap
                            // cancels.
                            publiser.setIs_fans("1");
                        }
                        notifyDataSetChanged();
                        //发送广播
                        Intent intent = new Intent();
                        // The broadcast carries the article's user_id and the new follow flag "1"
                        // for receivers registered on this action. cancelFollow sends the same
                        // action with "0".
                        intent.setAction("com.telveno.android.article.zan");
                        intent.putExtra("UserId", articleDetail.getUser_id());
                        intent.putExtra("article_is_fans", "1");
                        mContext.sendBroadcast(intent);
                    } else {
                        // A non-"ok" answer and a network error show the same failure toast, and
                        // the cached flag stays unchanged.
                        LoadingDialogUtil.showToast(mContext, "添加关注失败");
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    LoadingDialogUtil.showToast(mContext, "添加关注失败");
                }
            });
        }
    }

    /**
     * Mirror of addFollow: sends the unfollow request for the publisher's user_id and changes
     * state only on result_code "ok".
     */
    private void cancelFollow() {
        if (articleDetail.getPubliser() != null){
            RequestApi.deleteFans(articleDetail.getPubliser().getUser_id(), new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int resultCode, Result<?> response) {
                    if ("ok".equals(response.getResult_code())) {
                        LoadingDialogUtil.showToast(mContext, "取消关注成功");
                        CommunityArticleDetailData.PubliserEntity publiser = articleDetail.getPubliser();
                        if (publiser != null){
                            // Resetting the flag to "0" makes the rebound row show the follow
                            // label and the next tap add a follow again.
                            publiser.setIs_fans("0");
                        }
                        notifyDataSetChanged();
                        //发送广播
                        Intent intent = new Intent();
                        intent.setAction("com.telveno.android.article.zan");
                        intent.putExtra("UserId", articleDetail.getUser_id());
                        intent.putExtra("article_is_fans", "0");
                        mContext.sendBroadcast(intent);
                    } else {
                        LoadingDialogUtil.showToast(mContext, "取消关注失败");
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    LoadingDialogUtil.showToast(mContext, "取消关注失败");
                }
            });
        }
    }

    /**
     * Opens the liker list screen, keyed by article id. Nothing happens before an article detail
     * has been set.
     */
    private void openLikeList() {
        if (articleDetail != null) {
            Intent intent1 = new Intent(mContext, CommunityLikeListActivity.class);
            intent1.putExtra("id", articleDetail.getId());
            mContext.startActivity(intent1);
        }
    }

    /**
     * Public entry for the screen's like control. After the login check, an is_liked of "1"
     * cancels the like and anything else adds one; logged-out users get a toast and the login
     * screen.
     */
    public void toggleLike() {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLoggedIn) {
                if (isLoggedIn) {
                    if ("1".equals(articleDetail.getIs_liked())) {
                        cancelLike();
                    } else {
                        addLike();
                    }
                } else {
                    LoadingDialogUtil.showToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    private void addLike() {
        // Sends the like request for the article id. Local state changes only after result_code
        // "ok".
        RequestApi.addArticleLiked(articleDetail.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> response) {
                if ("ok".equals(response.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "添加点赞成功");
                    // The flag flips to "1" so the next toggle cancels. The activity then reloads
                    // the liker data and updates its like control, and a broadcast carries the
                    // article id with "1".
                    articleDetail.setIs_liked("1");
                    ((ArticleDetailActivity) mContext).loadArticleLiked();
                    ((ArticleDetailActivity) mContext).setLiked(true);
                    Intent intent = new Intent();
                    intent.setAction("com.telveno.android.article.zan");
                    intent.putExtra("articleId", articleDetail.getId());
                    intent.putExtra("article_is_zan", "1");
                    mContext.sendBroadcast(intent);
                } else {
                    LoadingDialogUtil.showToast(mContext, "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(mContext, "添加点赞失败");
            }
        });
    }

    private void cancelLike() {
        // Mirror of addLike. It sets is_liked to "0", reloads likers and sends the broadcast with
        // "0" when the server answers "ok".
        RequestApi.deleteArticleLiked(articleDetail.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> response) {
                if ("ok".equals(response.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "取消点赞成功");
                    articleDetail.setIs_liked("0");
                    ((ArticleDetailActivity) mContext).loadArticleLiked();
                    ((ArticleDetailActivity) mContext).setLiked(false);
                    //发送广播通知
                    Intent intent = new Intent();
                    intent.setAction("com.telveno.android.article.zan");
                    intent.putExtra("articleId",articleDetail.getId());
                    intent.putExtra("article_is_zan","0");
                    mContext.sendBroadcast(intent);
                    Logger.logDebug("broadcast","sendBroadcast");
                } else {
                    // Unlike the other failure paths, a rejected unlike shows the server's
                    // result_msg instead of fixed text.
                    LoadingDialogUtil.showToast(mContext, StringUtil.nullToEmpty(response.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(mContext, "取消点赞失败");
            }
        });
    }

    /**
     * Recomputes the whole row sequence from the current data after reset(), then notifies the
     * list. Each start position is read from getCount() just before its group is appended, so it
     * equals that group's first position. Example: two image_text entries, a publisher, three
     * related articles, liked data and four comments give title 0, image/text 1–4
     * (imageTextStartPos 1), time 5, publisher 6, related heading 7, articles 8–10
     * (articleStartPos 8), comments heading 11, likers 12, comments 13–16 (commentStartPos 13),
     * all-comments 17 and footer 18.
     */
    private void rebuildItems() {
        reset();
        if (articleDetail != null) {
            addViewType(TYPE_TITLE);
        }
        if (articleDetail != null && articleDetail.getImage_text() != null) {
            imageTextStartPos = getCount();
            // Each entry appends an image row and then a text row. getTagImageView and getTextView
            // rely on this order when they halve the offset.
            for (CommunityArticleDetailData.ImageTextEntity entity : articleDetail.getImage_text()) {
                addViewType(TYPE_TAG_IMAGE);
                addViewType(TYPE_TEXT);
            }
        }
        if (articleDetail != null) {
            addViewType(TYPE_TIME_VIEWS);
        }
        if (articleDetail != null && articleDetail.getPubliser() != null) {
            addViewType(TYPE_PUBLISHER);
        }
        // The related-content heading, related-comments heading and footer are added whatever data
        // is present, so even an empty adapter shows them.
        addViewType(TYPE_RELATED_CONTENT);
        if (articleList.size() > 0) {
            articleStartPos = getCount();
            addViewTypes(TYPE_PUBLISH_IMG, articleList.size());
        }
        addViewType(TYPE_RELATED_COMMENTS);
        if (articleLiked != null) {
            addViewType(TYPE_LIKE_LIST);
        }
        // With comments, the group ends in an all-comments link; with none, a single empty-state
        // row takes its place.
        if (commentList != null && commentList.size() > 0) {
            commentStartPos = getCount();
            addViewTypes(TYPE_COMMENT, commentList.size());
            addViewType(TYPE_ALL_COMMENTS);
        } else {
            addViewType(TYPE_NO_COMMENTS);
        }
        addViewType(TYPE_MARK);
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and keeps the previous detail and rows.
     */
    public void setArticleDetail(CommunityArticleDetailData data) {
        if (data != null) {
            articleDetail = data;
            rebuildItems();
        }
    }

    public void addComments(CommunityArticleCommentsListData data, boolean init) {
        if (data != null) {
            // With init the list is replaced; otherwise the new page is appended. Rows are rebuilt
            // for every non-null page, and the final notify runs either way.
            if (init) {
                commentList.clear();
            }
            // A null or empty page adds nothing but the rows are still rebuilt. With init set,
            // such a page leaves the list empty, so the empty-state row appears.
            List<CommentData> commentDataList = data.getList();
            if (commentDataList != null && !commentDataList.isEmpty()) {
                commentList.addAll(commentDataList);
            }
            rebuildItems();
        }
        notifyDataSetChanged();
    }

    /**
     * One listener instance is shared by every all-comments row and reads the article id at tap
     * time.
     */
    private View.OnClickListener allCommentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = StringUtil.nullToEmpty(articleDetail.getId());
            // Opens the full comment screen only when the article id is non-empty, passing it
            // under ArticleDetailActivity.ARTICLE_ID.
            if (!"".equals(StringUtil.nullToEmpty(id))) {
                Intent intent = new Intent(mContext, CommunityArticleDetailAllCommentActivity.class);
                intent.putExtra(ArticleDetailActivity.ARTICLE_ID, id);
                mContext.startActivity(intent);
            }
        }
    };

    public void addArticles(List<GoodsDetailArticleData.ArticleBean> articles, boolean init) {
        if (articles!= null){
            // Same rules as addComments: init replaces, anything else appends, and rows are
            // rebuilt for every non-null list.
            if (init) {
                articleList.clear();
            }
            // With init set, an empty list clears the related articles. The related-content
            // heading stays, with no article rows under it.
            if (articles != null && !articles.isEmpty()) {
                articleList.addAll(articles);
            }
            rebuildItems();
        }
        notifyDataSetChanged();
    }

    /**
     * Non-null liker data replaces the old data and, through rebuildItems, adds the like list row.
     * A null argument keeps the previous state.
     */
    public void setArticleLiked(CommunityArticleLikedData data) {
        if (data != null) {
            articleLiked = data;
            rebuildItems();
        }
    }
}
