/*
 * Shows one community article as a single scrolling list, built from rows of different kinds. Top
 * to bottom, the rows are the author header, the title block, alternating image and text rows, a
 * likes strip, the comments (or an empty-state row), a "see all comments" row and a two-column
 * grid of related articles. Each setter stores its data and calls refreshItems, which rebuilds the
 * sequence of row types. refreshItems also records where the image/text, comment and article
 * sections start, and each build method subtracts that offset from the row position to find its
 * index into the backing list. Several click paths cast the context to
 * CommunityArticleDetailActivity, so the adapter must be created with that activity. Following and
 * liking first pass a login check, then send a RequestApi call, then update the local flag and
 * send a broadcast.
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
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailAllCommentActivity;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.CommunityLikeListActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.licrafter.tagview.DIRECTION;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the author header, follow button, likes "more" link, reply
 * buttons and empty-comments row can share one handler, which onClick tells apart by view id.
 */
public class CommunityArticleDetailAdapter extends ViewTypeAdapter implements View.OnClickListener {

    private final Context mContext;

    /**
     * Row type ids from 1 to 9. getViewTypeNum returns 10, one more than the largest of them.
     */
    private final int TYPE_AUTHOR = 1;
    private final int TYPE_IMAGE = 2;
    private final int TYPE_TEXT = 3;
    private final int TYPE_LIKES = 4;
    private final int TYPE_TITLE = 5;
    private final int TYPE_COMMENT = 6;
    private final int TYPE_NO_COMMENTS = 7;
    private final int TYPE_ARTICLE_PAIR = 8;
    //查看所有评论
    private final int TYPE_ALL_COMMENTS = 9;

    /**
     * Stays null until setArticleDetail gets a non-null value. The author, title, image and text
     * builders read it without a null check, because refreshItems adds those rows only when it is
     * set.
     */
    private CommunityArticleDetailData articleDetail;

    /**
     * The likes row exists only when this is non-null, so buildLikesView can read it directly.
     */
    private CommunityArticleLikedData articleLiked;

    /**
     * Accumulates pages of comments. It is cleared only when setComments is called with isRefresh.
     */
    private List<CommentData> comments = new ArrayList<>();

    /**
     * Related articles, shown two per row by buildArticlePairView.
     */
    private List<GoodsDetailArticleData.ArticleBean> articles = new ArrayList<>();


    /**
     * Position of the first image row. Entry i of image_text fills the image row at offset + 2i
     * and the text row at offset + 2i + 1.
     */
    private int imageTextOffset;

    /**
     * Position of the first comment row. It is updated only when there are comments, which is the
     * only time comment rows exist.
     */
    private int commentOffset;

    /**
     * Position of the first article-pair row. Pair row k shows articles 2k and 2k+1.
     */
    private int articleOffset;

    public CommunityArticleDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns null because each builder reads its data straight from the adapter's fields, by
     * position, instead of through getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    protected int getViewTypeNum() {
        return 10;
    }

    /**
     * Picks the builder from the row type that refreshItems recorded for this position. Each
     * builder creates or reuses convertView and binds it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_AUTHOR:
                convertView = buildAuthorView(position, convertView, parent);
                break;
            case TYPE_IMAGE:
                convertView = buildImageView(position, convertView, parent);
                break;
            case TYPE_TEXT:
                convertView = buildTextView(position, convertView, parent);
                break;
            case TYPE_LIKES:
                convertView = buildLikesView(position, convertView, parent);
                break;
            case TYPE_TITLE:
                convertView = buildTitleView(position, convertView, parent);
                break;
            case TYPE_COMMENT:
                convertView = buildCommentView(position, convertView, parent);
                break;
            case TYPE_NO_COMMENTS:
                convertView = buildNoCommentsView(position, convertView, parent);
                break;
            case TYPE_ARTICLE_PAIR:
                convertView = buildArticlePairView(position, convertView, parent);
                break;
            case TYPE_ALL_COMMENTS:
                convertView = buildAllCommentsView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    /**
     * 查看所有评论布局
     */
    private View buildAllCommentsView(final int position, View convertView, final ViewGroup parent) {
        // Relies on the ViewHolder being stored as the view's tag when it is first created, so a
        // recycled view can get it back through getTag.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(mContext, convertView, parent, R.layout.item_all);
            convertView = viewHolder.getItemView();

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind, whether the view is new or recycled.
        viewHolder.findView(R.id.tv_all).setOnClickListener(allCommentsClickListener);

        return convertView;
    }

    /**
     * Reads articleId from the hosting activity when the row is tapped. It opens the all-comments
     * screen only if the id is neither null nor empty.
     */
    private View.OnClickListener allCommentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String articleId = ((CommunityArticleDetailActivity) mContext).articleId;
            if (!"".equals(StringUtil.nullToEmpty(articleId))) {
                Intent intent = new Intent(mContext, CommunityArticleDetailAllCommentActivity.class);
                intent.putExtra(CommunityArticleDetailActivity.ARTICLE_ID, articleId);
                mContext.startActivity(intent);
            }

        }
    };

    /**
     * 文章列表，每行显示两篇
     */
    private View buildArticlePairView(final int position, View convertView, final ViewGroup parent) {
        // Each row holds up to two article cards, a left one and a right one, built from
        // consecutive entries of articles.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(mContext, convertView, parent, R.layout.item_2_article);
            convertView = viewHolder.getItemView();
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: with 5 articles there are (5+1)/2 = 3 rows. The row at articleOffset + 2 gives
        // arrayOffset 2, so it shows article 4 on the left, and since 5 is not below 5, the right
        // card is hidden.
        int arrayOffset = position - articleOffset;

        GoodsDetailArticleData.ArticleBean article1 = articles.get(arrayOffset * 2);
        ImageLoader.getInstance().displayImage(article1.getThumb_info().getThumb(), (ImageView) viewHolder.findView(R.id.riv_big_left), DisplayOptions.DEFAULT_OPTIONS);
        ImageLoader.getInstance().displayImage(article1.getPubliser().getUrl(), (ImageView) viewHolder.findView(R.id.riv_small_left), DisplayOptions.DEFAULT_OPTIONS);
        viewHolder.setText2(R.id.tv_title_left, article1.getThumb_info().getContent());
        viewHolder.setText2(R.id.tv_neck_left, StringUtil.nullToEmpty(article1.getPubliser().getNickname()));
        viewHolder.setText2(R.id.tv_zan_num_left, article1.getLiked_count());

        // The else branch is needed because a recycled row may still be selected from the article
        // it showed before.
        if ("1".equals(article1.getIs_liked())) {
            viewHolder.findView(R.id.tv_zan_num_left).setSelected(true);
        } else {
            viewHolder.findView(R.id.tv_zan_num_left).setSelected(false);
        }
        // The tag carries the article id, which articleClickListener reads back when the card is
        // tapped.
        viewHolder.findView(R.id.ll_left).setTag(article1.getId());
        viewHolder.findView(R.id.ll_left).setOnClickListener(articleClickListener);

        if (arrayOffset * 2 + 1 < articles.size()) {
            // The right card has to be made visible again, because a recycled row may have hidden
            // it for an odd last article.
            viewHolder.findView(R.id.ll_right).setVisibility(View.VISIBLE);
            GoodsDetailArticleData.ArticleBean article2 = articles.get(arrayOffset * 2 + 1);

            ImageLoader.getInstance().displayImage(article2.getThumb_info().getThumb(), (ImageView) viewHolder.findView(R.id.riv_big_right), DisplayOptions.DEFAULT_OPTIONS);
            ImageLoader.getInstance().displayImage(article2.getPubliser().getUrl(), (ImageView) viewHolder.findView(R.id.riv_small_right), DisplayOptions.DEFAULT_OPTIONS);
            viewHolder.setText2(R.id.tv_title_right, article2.getThumb_info().getContent());
            viewHolder.setText2(R.id.tv_neck_right, StringUtil.nullToEmpty(article2.getPubliser().getNickname()));
            viewHolder.setText2(R.id.tv_zan_num_right, article2.getLiked_count());

            if ("1".equals(article2.getIs_liked())) {
                viewHolder.findView(R.id.tv_zan_num_right).setSelected(true);
            } else {
                viewHolder.findView(R.id.tv_zan_num_right).setSelected(false);
            }

            viewHolder.findView(R.id.ll_right).setTag(article2.getId());
            viewHolder.findView(R.id.ll_right).setOnClickListener(articleClickListener);

        } else {
            // INVISIBLE, unlike GONE, keeps the right card's space in the layout, so the left card
            // keeps its place in the row.
            viewHolder.findView(R.id.ll_right).setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Opens a new detail screen for the article id stored in the tapped card's tag. Nothing
     * happens if the tag is null.
     */
    private View.OnClickListener articleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String articleId = (String) view.getTag();
            if (articleId != null) {
                Intent intent = new Intent(mContext, CommunityArticleDetailActivity.class);
                intent.putExtra(CommunityArticleDetailActivity.ARTICLE_ID, articleId);
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * The author row exists only when the publisher entity is non-null, so publiser can be used
     * below without a check.
     */
    private View buildAuthorView(int position, View convertView, ViewGroup parent) {
        AuthorViewHolder holder;
        if (convertView == null) {
            holder = new AuthorViewHolder();
            convertView = View.inflate(mContext, R.layout.item_community_article_detail_who, null);
            holder.avatarView = (RoundImageView) convertView
                    .findViewById(R.id.riv_article_detail_who);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_article_detail_who);
            holder.followView = (TextView) convertView.findViewById(R.id.tv_attention);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {
            holder = (AuthorViewHolder) convertView.getTag();
        }

        CommunityArticleDetailData.PubliserEntity publiser = articleDetail.getPubliser();
        ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(publiser.getUrl()), holder.avatarView, DisplayOptions.DEFAULT_OPTIONS);
        holder.nameView.setText(StringUtil.nullToEmpty(publiser.getNickname()));
        // When the article is the viewer's own (is_self "1"), the follow button is hidden, but it
        // keeps its space.
        if ("1".equals(publiser.getIs_self())) {
            holder.followView.setVisibility(View.INVISIBLE);
        } else {
            holder.followView.setVisibility(View.VISIBLE);
            holder.followView.setOnClickListener(this);
            // The label follows is_fans. follow and unfollow change that flag and call
            // notifyDataSetChanged, which rebinds this row with the new label.
            if ("1".equals(publiser.getIs_fans())) {
                holder.followView.setText("已关注");
            } else {
                holder.followView.setText("+ 关注");
            }
        }
        // A tap on the author area goes to onClick under ll_content, which opens the publisher's
        // page.
        holder.contentLayout.setOnClickListener(this);

        return convertView;
    }

    /**
     * Binds the title, the view count prefixed with "阅读", the post time and an optional type
     * label.
     */
    private View buildTitleView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        if (convertView == null) {
            holder = new TitleViewHolder();
            convertView = View.inflate(mContext, R.layout.item_community_article_detail_title, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_article_detail_title);
            holder.scanNumberView = (TextView) convertView
                    .findViewById(R.id.tv_article_detail_scannumber);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_article_detail_time);
            holder.recommendView = (TextView) convertView.findViewById(R.id.tv_article_detail_recommend);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        holder.titleView.setText(StringUtil.nullToEmpty(articleDetail.getTitle()));
        holder.scanNumberView.setText("阅读 " + StringUtil.nullToEmpty(articleDetail.getViews()));
        // add_time holds epoch time as a numeric string. Long.valueOf parses it and DateUtils2
        // turns it into a relative date.
        holder.timeView.setText(DateUtils2.formatRelativeDate((Long.valueOf(StringUtil.nullToEmpty(articleDetail.getAdd_time())))));
        String typeName = articleDetail.getType_name();
        // A null or empty type name hides the label; any other value is shown.
        if (typeName != null && !typeName.equals("")) {
            holder.recommendView.setVisibility(View.VISIBLE);
            holder.recommendView.setText(typeName);
        } else {
            holder.recommendView.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    class AuthorViewHolder {
        public TextView nameView;
        public RoundImageView avatarView;
        public TextView followView;
        public LinearLayout contentLayout;
    }

    class TitleViewHolder {
        public TextView titleView;
        public TextView scanNumberView;
        public TextView timeView;
        public TextView recommendView;
    }

    /**
     * Binds one image_text entry's picture, sized to the screen width, with at most one tag drawn
     * on it.
     */
    private View buildImageView(int position, View convertView, ViewGroup parent) {
        TagImageViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_article_list_detail_adapter_tag_imageview, null);
            holder = new TagImageViewHolder();
            holder.tagImageView = (TagImageView) convertView.findViewById(R.id.tagImageView);
            convertView.setTag(holder);
        } else {
            holder = (TagImageViewHolder) convertView.getTag();
        }

        // A recycled view may still carry the previous image's tag and tap handler, so both are
        // cleared before binding.
        holder.tagImageView.clearTags();
        holder.tagImageView.setOnClickListener(null);
        // Image rows are at even distances from imageTextOffset, so integer division by 2 gives
        // the entry index.
        int arrayOffset = (position - imageTextOffset) / 2;
        CommunityArticleDetailData.ImageTextEntity entity = articleDetail.getImage_text().get(arrayOffset);
        ViewGroup.LayoutParams params = holder.tagImageView.getLayoutParams();
        // The height and width come as strings and are parsed as integers.
        int imageHeight = Integer.valueOf(entity.getImg_h());
        int imageWidth = Integer.valueOf(entity.getImg_w());
        params.width = DeviceInfo.getScreenWidth();
        // 按屏幕宽度等比缩放图片高度
        double scaledHeight = imageHeight * 1.0 / imageWidth * 1.0 * DeviceInfo.getScreenWidth();
        // Example: an image 800 wide and 600 tall, on a screen 1080 wide, gets a height of 600 /
        // 800 * 1080 = 810. The cast to int drops any fraction.
        params.height = (int) scaledHeight;
        holder.tagImageView.setLayoutParams(params);
        holder.tagImageView.setImageUrl(entity.getThumb());

        List<ImgTagsData> tags = entity.getImg_tags();
        // Only the first tag in the list is used, even when there are more.
        if (null != tags && tags.size() > 0) {
            //如果有标签
            String x = tags.get(0).getImg_x();
            String y = tags.get(0).getImg_y();
            String tagName = tags.get(0).getTitle();
            final String imgTagUrl = tags.get(0).getUrl();
            List<TagBean> list = new ArrayList<TagBean>();
            TagBean tagBean = new TagBean();
            TagBean.TagEntry entry = new TagBean.TagEntry();
            // The tag's x value picks the tilt. Above 0.65, for example 0.8, it gets
            // LEFT_TOP_TILT; at 0.65 or below, for example 0.5, it gets RIGHT_TOP_TILT.
            if (Float.valueOf(x) - 0.65 > 0) {
                entry.setDirection(DIRECTION.LEFT_TOP_TILT.getValue());
            } else {
                entry.setDirection(DIRECTION.RIGHT_TOP_TILT.getValue());
            }
            entry.setName(tagName);
            tagBean.getTags().add(entry);
            tagBean.setX(Float.valueOf(x));
            tagBean.setY(Float.valueOf(y));
            list.add(tagBean);

            holder.tagImageView.setTagList(list);

            // The tap handler is added only when a tag exists, so an image without tags keeps the
            // null listener set above.
            holder.tagImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlManager.getInstance().handlerUrlDataWebView(imgTagUrl, "");
                }
            });
        }

        return convertView;
    }

    class TagImageViewHolder {
        TagImageView tagImageView;
    }

    /**
     * The inflated layout's root is itself the TextView, so it is cast directly and used as the
     * row view.
     */
    private View buildTextView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            holder = new TextViewHolder();
            TextView view = (TextView) View.inflate(mContext, R.layout.item_artivledetail_textvie,
                    null);
            holder.textView = view;
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        // Text rows sit at an odd distance from imageTextOffset, 2i + 1, and (2i + 1) / 2 gives i,
        // the same entry as the image row above.
        int arrayOffset = (position - imageTextOffset) / 2;
        CommunityArticleDetailData.ImageTextEntity entity = articleDetail.getImage_text().get(arrayOffset);
        holder.textView.setText(StringUtil.nullToEmpty(entity.getContent()));
        return convertView;
    }

    class TextViewHolder {
        public TextView textView;
    }

    /**
     * The horizontal list and its UserLikedAdapter are created once per inflated view and kept in
     * the holder. Each bind only swaps in the current liked users and count.
     */
    private View buildLikesView(int position, View convertView, ViewGroup parent) {
        LikesViewHolder holder;
        if (convertView == null) {
            holder = new LikesViewHolder();
            convertView = View.inflate(mContext, R.layout.item_article_detail_zanlist, null);
            holder.likesRecycler = (RecyclerView) convertView
                    .findViewById(R.id.rcv_article_detail_zanlist);
            holder.likeCountView = (TextView) convertView
                    .findViewById(R.id.tv_zan_num);
            holder.moreView = convertView.findViewById(R.id.ll_report_detail_like_more);
            setupLikesList(holder.likesRecycler);
            holder.likesAdapter = new UserLikedAdapter(mContext);
            holder.likesRecycler.setAdapter(holder.likesAdapter);
            convertView.setTag(holder);
        } else {
            holder = (LikesViewHolder) convertView.getTag();
        }

        holder.likesAdapter.setUserLikedList(articleLiked.getList());
        holder.likeCountView.setText(StringUtil.nullToEmpty(articleLiked.getLiked_count()));
        // The "more" link goes to onClick under ll_report_detail_like_more, which opens the full
        // like list.
        holder.moreView.setOnClickListener(this);
        return convertView;
    }

    class LikesViewHolder {
        public RecyclerView likesRecycler;
        public UserLikedAdapter likesAdapter;
        public TextView likeCountView;
        public View moreView;
    }

    /**
     * Shown instead of comment rows when the comment list is empty. A tap opens the comment dialog
     * with parent id "0".
     */
    private View buildNoCommentsView(int position, View convertView, ViewGroup parent) {
        NoCommentsViewHolder holder;
        if (convertView == null) {
            holder = new NoCommentsViewHolder();
            convertView = View.inflate(mContext, R.layout.view_no_comments, null);
            holder.tvNoComments = (TextView) convertView.findViewById(R.id.tv_no_comments);
            convertView.setTag(holder);
        } else {
            holder = (NoCommentsViewHolder) convertView.getTag();
        }

        holder.tvNoComments.setOnClickListener(this);
        return convertView;
    }

    class NoCommentsViewHolder {
        public TextView tvNoComments;
    }

    /**
     * Binds one comment: avatar, a shortened user name, a relative time and its content, with a
     * reply prefix when it answers another comment.
     */
    private View buildCommentView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = View.inflate(mContext,
                    R.layout.operation_activity_member_experience_detail_comments_item, null);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.riv_user_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.replyButton = (TextView) convertView.findViewById(R.id.tv_comment_reply);
            holder.replyTime = (TextView) convertView.findViewById(R.id.tv_reply_time);
            holder.replyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // Comment rows map one to one onto comments, starting at commentOffset.
        int arrayOffset = position - commentOffset;
        CommentData data = comments.get(arrayOffset);

        ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(data.getAvatar()), holder.avatar, DisplayOptions.DEFAULT_OPTIONS);
        String userName = data.getUsername();
        // A null or empty user name is shown as "匿名". A name longer than six characters is cut, so
        // "abcdefgh" becomes "abcdef...".
        if (userName == null || "".equals(userName)) {
            userName = "匿名";
        } else {
            if (userName.length() > 6) {
                userName = userName.substring(0, 6) + "...";
            }
        }
        holder.userName.setText(userName);
        // add_time is parsed as a long and formatted as a relative date and time.
        holder.replyTime.setText(DateUtils2.formatRelativeDateTime(Long.valueOf(data.getAdd_time())));
        // A p_id that is null or "0" marks a top-level comment, shown as plain text. Any other
        // p_id shows a styled "回复" prefix naming the parent comment's author.
        if (data.getP_id() == null || "0".equals(data.getP_id())) {
            holder.replyContent.setText(StringUtil.nullToEmpty(data.getContent()));
        } else {
            String parentName = StringUtil.nullToEmpty(data.getP_username());
            if (parentName.length() > 6) {
                parentName = parentName.substring(0, 6) + "...";
            }
            // The name and the content are HTML-encoded before being put into the markup, so
            // Html.fromHtml does not read their text as tags.
            holder.replyContent.setText(Html.fromHtml("回复<font color='#9b885f'><b>" + TextUtils.htmlEncode(parentName)
                    + "</b></font>: " + TextUtils.htmlEncode(StringUtil.nullToEmpty(data.getContent()))));
        }
        // The tag carries the whole CommentData, so onClick can open a reply dialog for this
        // comment's id.
        holder.replyButton.setTag(data);
        holder.replyButton.setOnClickListener(this);
        return convertView;
    }

    class CommentViewHolder {
        RoundImageView avatar;
        TextView userName;
        TextView replyButton;
        TextView replyTime;
        TextView replyContent;
    }

    /**
     * Rebuilds the full sequence of row types from the current fields. The order of the steps
     * below is the order of the rows on screen. Example: a publisher, 3 image_text entries, liked
     * data, 4 comments and 5 articles give the author at 0, the title at 1, image and text rows at
     * 2 to 7 (imageTextOffset 2), likes at 8, comments at 9 to 12 (commentOffset 9), "see all" at
     * 13, and article pairs at 14 to 16 (articleOffset 14).
     */
    private void refreshItems() {
        // reset runs first so that each rebuild starts from an empty sequence, instead of adding
        // onto the rows of the last one.
        reset();
        if (articleDetail != null && articleDetail.getPubliser() != null) {
            addViewType(TYPE_AUTHOR);// 头像
        }
        if (articleDetail != null) {
            addViewType(TYPE_TITLE);// 文章标题
        }
        if (articleDetail != null && articleDetail.getImage_text() != null) {
            // getCount is read before the rows are added, so the offset is the position of the
            // section's first row. The same holds for the other two offsets.
            imageTextOffset = getCount();
            for (CommunityArticleDetailData.ImageTextEntity entity : articleDetail.getImage_text()) {
                // Each entry adds two rows, an image and then a text. The index math in
                // buildImageView and buildTextView depends on this pairing.
                addViewType(TYPE_IMAGE);
                addViewType(TYPE_TEXT);
            }
        }
        if (articleLiked != null) {
            addViewType(TYPE_LIKES);
        }

        // The "see all comments" row comes only with a non-empty list; an empty list gets the
        // placeholder row.
        if (comments != null && comments.size() > 0) {
            commentOffset = getCount();
            addViewTypes(TYPE_COMMENT, comments.size());
            addViewType(TYPE_ALL_COMMENTS);//查看所有评论
        } else {
            addViewType(TYPE_NO_COMMENTS);
        }

        if (articles.size() > 0) {
            articleOffset = getCount();
            // Rounds up so an odd last article still gets its own row: 5 articles give 3 rows.
            int count = (articles.size() + 1) / 2;
            addViewTypes(TYPE_ARTICLE_PAIR, count);
        }

        notifyDataSetChanged();
    }

    /**
     * Null is ignored, so once an article is set, it is never cleared here.
     */
    public void setArticleDetail(CommunityArticleDetailData articleDetail) {
        if (articleDetail != null) {
            this.articleDetail = articleDetail;
            refreshItems();
        }
    }

    /**
     * With isRefresh the list is cleared before the new page is appended; without it, pages keep
     * piling up. A null data value changes nothing but still triggers a notify.
     */
    public void setComments(CommunityArticleCommentsListData data, boolean isRefresh) {
        if (data != null) {
            if (isRefresh) {
                comments.clear();
                refreshItems();
            }
            List<CommentData> lists = data.getList();
            if (null != lists && !lists.isEmpty()) {
                comments.addAll(lists);
                refreshItems();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same pattern as setComments, for the related-article grid: clear on refresh, then append and
     * rebuild.
     */
    public void addArticles(List<GoodsDetailArticleData.ArticleBean> articles, boolean isRefresh) {
        if (articles != null) {
            if (isRefresh) {
                this.articles.clear();
                refreshItems();
            }
            if (articles != null && !articles.isEmpty()) {
                this.articles.addAll(articles);
                refreshItems();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Null is ignored. A non-null value adds the likes row on the next rebuild, or keeps it there.
     */
    public void setArticleLiked(CommunityArticleLikedData articleLiked) {
        if (articleLiked != null) {
            this.articleLiked = articleLiked;
            refreshItems();
        }
    }

    /**
     * Lays the liked users out in one horizontal line.
     */
    private void setupLikesList(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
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
                // Leaves a 10-pixel gap to the right of every liked-user item. Draw calls are
                // passed to the defaults unchanged.
                outRect.set(0, 0, 10, 0);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the publisher's page for the article's user_id and then finishes the hosting
            // detail activity.
            case R.id.ll_content:
                if (articleDetail != null) {
                    Intent intent = new Intent(mContext, CommunityArticlePublicerActivity.class);
                    intent.putExtra("user_id", StringUtil.nullToEmpty(articleDetail.getUser_id()));
                    mContext.startActivity(intent);
                    ((CommunityArticleDetailActivity) mContext).finish();
                }
                break;
            case R.id.tv_attention:
                //关注或取消关注
                toggleFollow();
                break;
            case R.id.ll_report_detail_like_more:
                openLikeList();
                break;
            // Opens the comment dialog with the tapped comment's id as the parent of the reply.
            case R.id.tv_comment_reply: {
                CommentData data = (CommentData) v.getTag();
                ((CommunityArticleDetailActivity) mContext).showCommentDialog(data.getId());
            }
            break;
            // "0" is the same parent id that buildCommentView treats as a top-level comment.
            case R.id.tv_no_comments:
                ((CommunityArticleDetailActivity) mContext).showCommentDialog("0");
                break;

            default:
                break;
        }
    }

    /**
     * Opens the list of users who liked the article, passing the article's id under "id".
     */
    private void openLikeList() {
        if (articleDetail != null) {
            Intent intent = new Intent(mContext, CommunityLikeListActivity.class);
            intent.putExtra("id", articleDetail.getId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Runs only after LoginChecker reports a result. When logged in, it picks follow or unfollow
     * from the cached is_fans flag. Otherwise it shows a toast and opens the quick login screen or
     * the password login screen, depending on the "is_fast_login" preference, which defaults to
     * true.
     */
    private void toggleFollow() {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean success) {
                if (success) {
                    CommunityArticleDetailData.PubliserEntity publiser = articleDetail.getPubliser();
                    if (publiser != null) {
                        if ("1".equals(publiser.getIs_fans())) {
                            unfollow();
                        } else {
                            follow();
                        }
                    }
                } else {
                    LoadingDialogUtil.showToast(mContext,"请先登录");
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {//调用快速登录页面
                        mContext.startActivity(new Intent(mContext, FastLoginActivity.class));
                    } else {//调用用户名密码登录页面
                        mContext.startActivity(new Intent(mContext, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * On an "ok" result, sets is_fans to "1" and calls notifyDataSetChanged so the author row
     * shows "已关注", then broadcasts the new state with the user id. Any other result code, or a
     * request error, shows the failure toast and leaves the flag as it was.
     */
    private void follow() {
        if (articleDetail.getPubliser() != null) {
            RequestApi.addFans(articleDetail.getPubliser().getUser_id(), new RequestListener() {

                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int responseCode, Result<?> response) {
                    if ("ok".equals(response.getResult_code())) {
                        LoadingDialogUtil.showToast(mContext,"添加关注成功");
                        CommunityArticleDetailData.PubliserEntity publiser = articleDetail.getPubliser();
                        if (publiser != null) {
                            publiser.setIs_fans("1");
                        }
                        notifyDataSetChanged();

                        Intent intent = new Intent();
                        intent.setAction("com.telveno.android.article.zan");
                        intent.putExtra("UserId", articleDetail.getUser_id());
                        intent.putExtra("article_is_fans", "1");
                        mContext.sendBroadcast(intent);
                    } else {
                        LoadingDialogUtil.showToast(mContext,"添加关注失败");
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    LoadingDialogUtil.showToast(mContext,"添加关注失败");
                }
            });
        }

    }

    /**
     * Mirror of follow: on "ok" sets is_fans to "0", refreshes the rows and broadcasts "0" under
     * article_is_fans.
     */
    private void unfollow() {
        if (articleDetail.getPubliser() != null) {
            RequestApi.deleteFans(articleDetail.getPubliser().getUser_id(), new RequestListener() {

                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int responseCode, Result<?> response) {
                    if ("ok".equals(response.getResult_code())) {
                        LoadingDialogUtil.showToast(mContext,"取消关注成功");
                        CommunityArticleDetailData.PubliserEntity publiser = articleDetail.getPubliser();
                        if (publiser != null) {
                            publiser.setIs_fans("0");
                        }
                        notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.setAction("com.telveno.android.article.zan");
                        intent.putExtra("UserId", articleDetail.getUser_id());
                        intent.putExtra("article_is_fans", "0");
                        mContext.sendBroadcast(intent);
                    } else {
                        LoadingDialogUtil.showToast(mContext,"取消关注失败");
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    LoadingDialogUtil.showToast(mContext,"取消关注失败");
                }
            });
        }
    }

    /**
     * Public entry point for liking or unliking the article. It uses the same login gate as
     * toggleFollow, and articleDetail must already be set, since its is_liked flag picks the
     * request.
     */
    public void toggleLike() {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {

            @Override
            public void onLogin(boolean success) {
                if (success) {
                    if ("1".equals(articleDetail.getIs_liked())) {
                        unlike();
                    } else {
                        like();
                    }
                } else {
                    LoadingDialogUtil.showToast(mContext,"请先登录");
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {//调用快速登录页面
                        mContext.startActivity(new Intent(mContext, FastLoginActivity.class));
                    } else {//调用用户名密码登录页面
                        mContext.startActivity(new Intent(mContext, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * On "ok", sets is_liked to "1", asks the activity to reload the liked users and set its like
     * button, then broadcasts the article id with article_is_zan "1". The liked-user rows
     * themselves change only once the activity hands in new liked data through setArticleLiked.
     */
    private void like() {
        RequestApi.addArticleLiked(articleDetail.getId(), new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> response) {
                if ("ok".equals(response.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext,"添加点赞成功");
                    articleDetail.setIs_liked("1");
                    //刷新点赞用户列表
                    ((CommunityArticleDetailActivity) mContext).loadLikedUsers();
                    //刷新点赞按钮
                    ((CommunityArticleDetailActivity) mContext).setLikedState(true);

                    Intent intent = new Intent();
                    intent.setAction("com.telveno.android.article.zan");
                    intent.putExtra("articleId", articleDetail.getId());
                    intent.putExtra("article_is_zan", "1");
                    mContext.sendBroadcast(intent);
                } else {
                    LoadingDialogUtil.showToast(mContext,"添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(mContext,"添加点赞失败");
            }
        });
    }

    /**
     * Mirror of like, with one difference: a non-"ok" result shows the server's result_msg (empty
     * if null) instead of a fixed failure text.
     */
    private void unlike() {
        RequestApi.deleteArticleLiked(articleDetail.getId(), new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> response) {
                if ("ok".equals(response.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext,"取消点赞成功");
                    articleDetail.setIs_liked("0");
                    //刷新点赞用户列表
                    ((CommunityArticleDetailActivity) mContext).loadLikedUsers();
                    //刷新点赞按钮
                    ((CommunityArticleDetailActivity) mContext).setLikedState(false);

                    Intent intent = new Intent();
                    intent.setAction("com.telveno.android.article.zan");
                    intent.putExtra("articleId", articleDetail.getId());
                    intent.putExtra("article_is_zan", "0");
                    mContext.sendBroadcast(intent);
                    Logger.logDebug("broadcast","sendBroadcast");
                } else {
                    LoadingDialogUtil.showToast(mContext,StringUtil.nullToEmpty(response.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(mContext,"取消点赞失败");
            }
        });
    }


}
