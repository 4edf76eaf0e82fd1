/*
 * Binds a list of community article records to rows that show the publisher, a follow toggle, a
 * tagged thumbnail, the title, type, like count and comment count. Every tappable row view is
 * tagged with the publisher user id, the article record or the row position, and one onClick reads
 * that tag to find the tapped article. Like and follow taps pass through LoginChecker first, and
 * the current flag picks the add or the delete request. A successful "ok" response changes the
 * shared article records in place and calls notifyDataSetChanged to redraw. The public update and
 * reset methods let other screens push like, comment and follow changes into the same list.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.LabelView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityHomeData;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.indexsearch.ImageLabelView;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One adapter instance is the click listener for every tappable view in every row, so onClick must
 * tell rows apart by view id and tag.
 */
public class CommunityArticleAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * Held by reference, so changes made here and by the caller act on the same records; getCount
     * reads it without a null check, so it must be non-null while the list is shown.
     */
    private List<CommunityHomeData.ListBean> items;

    private String id;

    public CommunityArticleAdapter(Context context, List<CommunityHomeData.ListBean> items) {

        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row position doubles as the item id, so ids do not stay the same when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder = null;
        // A new row inflates the layout, looks up each child once and adds a fresh ImageLabelView
        // into the thumbnail frame; a recycled row gets its holder back from the view tag and
        // skips these lookups.
        if (convertView == null) {
            viewHolder = new ArticleViewHolder();
            convertView = View.inflate(mContext, R.layout.item_listview_community_article, null);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_publisher_header_community_home);
            viewHolder.nicknameView = (TextView) convertView.findViewById(R.id.tv_publisher_nickname_community_home);
            viewHolder.followTextView = (TextView) convertView.findViewById(R.id.tv_follow_community_home);
            viewHolder.followIconView = (ImageView) convertView.findViewById(R.id.iv_follow_add);
            viewHolder.followLayout = (LinearLayout) convertView.findViewById(R.id.ll_follow_community);
            viewHolder.thumbContainer = (FrameLayout) convertView.findViewById(R.id.fl_thumb_community);
            viewHolder.thumbView = new ImageLabelView(mContext);
            viewHolder.thumbContainer.addView(viewHolder.thumbView.getView());
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title_article_community_home);
            viewHolder.typeNameView = (TextView) convertView.findViewById(R.id.tv_article_type_name_community_home);
            viewHolder.zanView = (ImageView) convertView.findViewById(R.id.iv_zan_community_home);
            viewHolder.likedCountView = (TextView) convertView.findViewById(R.id.tv_liked_count_community_home);
            viewHolder.commentsCountView = (TextView) convertView.findViewById(R.id.tv_comments_count_community_home);
            viewHolder.commentsLayout = (LinearLayout) convertView.findViewById(R.id.ll_comments_count_community_home);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ArticleViewHolder) convertView.getTag();
        }
        CommunityHomeData.ListBean item = items.get(position);
        CommunityHomeData.ListBean.PubliserBean publiser = item.getPubliser();
        viewHolder.titleView.setText(item.getTitle());
        // is_liked is a string flag, and only "1" counts as liked, so null or any other value
        // shows the unselected icon.
        if ("1".equals(item.getIs_liked())) {
            viewHolder.zanView.setSelected(true);
        } else {
            viewHolder.zanView.setSelected(false);
        }
        // Listeners and tags are set on every bind, not only at inflate, so a recycled row points
        // at its new article.
        viewHolder.zanView.setOnClickListener(this);
        viewHolder.zanView.setTag(item);
        if (publiser != null) {
            viewHolder.followLayout.setVisibility(View.VISIBLE);
            String user_id = publiser.getUser_id();
            // The avatar and the nickname both carry the publisher's user id as their tag, and
            // onClick opens that publisher's page with it.
            viewHolder.avatarView.setTag(user_id);
            viewHolder.avatarView.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(publiser.getUrl(), viewHolder.avatarView, DisplayOptions.displayOptionsBasic);
            viewHolder.nicknameView.setText(publiser.getNickname());
            viewHolder.nicknameView.setOnClickListener(this);
            viewHolder.nicknameView.setTag(user_id);
            // is_fans is an int: 1 shows "已关注" (followed) and hides the plus icon, and any other
            // value shows "关注" (follow) with the icon.
            if (publiser.getIs_fans() == 1) {
                viewHolder.followIconView.setVisibility(View.GONE);
                viewHolder.followTextView.setText("已关注");
            } else {
                viewHolder.followIconView.setVisibility(View.VISIBLE);
                viewHolder.followTextView.setText("关注");
            }
            id = item.getUser_id();
            // The follow layout carries the whole article, so toggleFollow reads the publisher's
            // is_fans at tap time rather than the value seen at bind time.
            viewHolder.followLayout.setTag(item);
            viewHolder.zanView.setTag(item);
            viewHolder.followLayout.setOnClickListener(this);
        } else {
            viewHolder.followLayout.setVisibility(View.GONE);
        }
        CommunityHomeData.ListBean.ThumbInfoBean thumbInfo = item.getThumb_info();
        if (thumbInfo != null) {
            String img_h = thumbInfo.getImg_h();
            String img_w = thumbInfo.getImg_w();
            List<ImgTagsData> img_tags = thumbInfo.getImg_tags();
            // Width and height arrive as strings and are parsed with Integer.valueOf, so a null or
            // non-numeric size throws NumberFormatException while the row is bound.
            viewHolder.thumbView.bindImage(Integer.valueOf(img_w), Integer.valueOf(img_h), img_tags, thumbInfo.getThumb());
            viewHolder.thumbView.setUrlTag(thumbInfo.getArticle_id());
            viewHolder.thumbContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.thumbContainer.setVisibility(View.GONE);
        }
        // The type label is hidden for a null or empty type name and shown otherwise.
        if (item.getType_name() == null || "".equals(item.getType_name())) {
            viewHolder.typeNameView.setVisibility(View.GONE);
        } else {
            viewHolder.typeNameView.setText(item.getType_name());
            viewHolder.typeNameView.setVisibility(View.VISIBLE);
        }
        // A null like count is shown as "0"; the comments count is set as it comes, with no
        // fallback.
        if (item.getLiked_count() != null) {
            viewHolder.likedCountView.setText(item.getLiked_count());
        } else {
            viewHolder.likedCountView.setText("0");
        }
        viewHolder.commentsCountView.setText(item.getComments_count());
        // The comments area is tagged with the row position rather than the article, so onClick
        // finds the article by index in items.
        viewHolder.commentsLayout.setTag(position);
        viewHolder.commentsLayout.setOnClickListener(this);
        return convertView;
    }

    // Holder of the row bound last.
    private ArticleViewHolder viewHolder;


    @Override
    public void onClick(View v) {

        // Dispatches on the id of the tapped view; each case matches a view whose listener and tag
        // were set in getView.
        switch (v.getId()) {
            case R.id.tv_publisher_nickname_community_home:
            // Avatar and nickname share one case because both are tagged with the same publisher
            // user id, which is passed on as the "user_id" extra.
            case R.id.iv_publisher_header_community_home:
                String user_id = (String) v.getTag();
                Logger.logError("user_id", "user_id------" + user_id);
                Intent intent = new Intent(mContext, CommunityArticlePublicerActivity.class);
                intent.putExtra("user_id", user_id);
                mContext.startActivity(intent);
                break;
            case R.id.ll_follow_community:
                Object tag = v.getTag();
                // The instanceof check ignores a tap whose tag is not an article record, such as
                // null.
                if (tag instanceof CommunityHomeData.ListBean) {
                    CommunityHomeData.ListBean article = (CommunityHomeData.ListBean) tag;
                    toggleFollow(article);
                }
                break;
            case R.id.iv_zan_community_home:
                tag = v.getTag();
                if (tag instanceof CommunityHomeData.ListBean) {
                    CommunityHomeData.ListBean listBean = (CommunityHomeData.ListBean) tag;
                    toggleLike(listBean);
                }
                break;
            case R.id.ll_comments_count_community_home:
                // The Integer tag set in getView is unboxed back to a position; "isComments" true
                // is sent along with the article id to the detail screen.
                int position = (int) v.getTag();
                String article_id = items.get(position).getId();
                Intent intent1 = new Intent(mContext, CommunityArticleDetailActivity.class);
                intent1.putExtra(CommunityArticleDetailActivity.ARTICLE_ID, article_id);
                intent1.putExtra("isComments", true);
                mContext.startActivity(intent1);
                break;
            default:
                break;
        }
    }


    /**
     * The login check answers through a callback. When the user is logged in, the current is_liked
     * flag picks the request: "1" sends a delete and anything else sends an add. A logged-out user
     * sees the "请先登录" (please log in first) toast and is sent to LoginActivity.
     */
    public void toggleLike(final CommunityHomeData.ListBean listBean) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    if ("1".equals(listBean.getIs_liked())) {
                        cancelLike(listBean);
                    } else {
                        addLike(listBean);
                    }

                } else {
                    LoadingDialogUtil.showToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }


    /**
     * The loading dialog appears when the request starts and is hidden on both the success and the
     * error path. On "ok" the record becomes liked and its count goes up by one, with null counted
     * as none, so "4" becomes "5" and null becomes "1". Any other result code shows a failure
     * toast and leaves the record unchanged.
     */
    private void addLike(final CommunityHomeData.ListBean listBean) {
        RequestApi.addArticleLiked(listBean.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int i) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int i, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "添加点赞成功");
                    listBean.setIs_liked("1");
                    if (listBean.getLiked_count() != null)
                        listBean.setLiked_count(String.valueOf(Integer.parseInt(listBean.getLiked_count()) + 1));
                    else
                        listBean.setLiked_count(String.valueOf(1));
                    notifyDataSetChanged();
                } else {
                    LoadingDialogUtil.showToast(mContext, "添加点赞失败");
                }
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int i, Throwable throwable) {
                LoadingDialogUtil.showToast(mContext, "添加点赞失败");
                LoadingDialog.hide();
            }
        });
    }


    /**
     * On "ok" this sets is_liked to "0" and lowers the parsed count by one, so "5" becomes "4",
     * then redraws. A non-ok code shows the server's result message through
     * StringUtil.toDisplayText rather than fixed text, and a request error shows a fixed failure
     * toast.
     */
    private void cancelLike(final CommunityHomeData.ListBean listBean) {
        RequestApi.deleteArticleLiked(listBean.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int i) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int i, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(mContext, "取消点赞成功");
                    listBean.setIs_liked("0");
                    listBean.setLiked_count(String.valueOf(Integer.parseInt(listBean.getLiked_count()) - 1));
                    notifyDataSetChanged();
                } else {
                    LoadingDialogUtil.showToast(mContext, StringUtil.toDisplayText(result.getResult_msg()));
                }
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int i, Throwable throwable) {
                LoadingDialogUtil.showToast(mContext, "取消点赞失败");
                LoadingDialog.hide();
            }
        });
    }


    /**
     * Uses the same login gate as toggleLike. For a logged-in user, a publisher with is_fans 1 is
     * unfollowed and any other value is followed; an article with no publisher does nothing.
     */
    private void toggleFollow(final CommunityHomeData.ListBean article) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    CommunityHomeData.ListBean.PubliserBean publiser = article.getPubliser();
                    if (publiser != null) {
                        if (1 == publiser.getIs_fans()) {
                            unfollow(article);
                        } else {
                            follow(article);
                        }
                    }
                } else {
                    LoadingDialogUtil.showToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }


    /**
     * On "ok", every row whose publisher has the same user id is marked followed, so other
     * articles by that author update together. An error hides the dialog and shows a toast.
     */
    private void follow(final CommunityHomeData.ListBean article) {
        if (article.getPubliser() != null) {
            RequestApi.addFans(article.getPubliser().getUser_id(), new RequestListener() {
                @Override
                public void onRequestStart(int i) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int i, int responseCode, Result<?> result) {
                    if ("ok".equals(result.getResult_code())) {
                        LoadingDialogUtil.showToast(mContext, "添加关注成功");
                        CommunityHomeData.ListBean.PubliserBean publiser = article.getPubliser();
                        if (publiser != null) {
                            String publishUserId = publiser.getUser_id();
                            for (CommunityHomeData.ListBean item : items) {
                                CommunityHomeData.ListBean.PubliserBean publiserBean = item.getPubliser();
                                if (publiserBean != null && publishUserId != null && publishUserId.equals(publiserBean.getUser_id())) {
                                    publiserBean.setIs_fans(1);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        LoadingDialogUtil.showToast(mContext, "添加关注失败");
                    }
                    LoadingDialog.hide();
                }

                @Override
                public void onRequestError(int i, Throwable throwable) {
                    LoadingDialogUtil.showToast(mContext, "添加关注失败");
                    LoadingDialog.hide();
                }
            });
        }
    }


    /**
     * Calls deleteFans with the publisher's user id. On "ok" it clears is_fans to 0 on every row
     * whose publisher has that id, then redraws. A non-ok code or a request error leaves the flags
     * as they were and shows a failure toast.
     */
    private void unfollow(final CommunityHomeData.ListBean article) {
        if (article.getPubliser() != null) {
            RequestApi.deleteFans(article.getPubliser().getUser_id(), new RequestListener() {
                @Override
                public void onRequestStart(int i) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int i, int responseCode, Result<?> result) {
                    if ("ok".equals(result.getResult_code())) {
                        LoadingDialogUtil.showToast(mContext, "取消关注成功");
                        CommunityHomeData.ListBean.PubliserBean publiser = article.getPubliser();
                        if (publiser != null) {
                            String publishUserId = publiser.getUser_id();
                            for (CommunityHomeData.ListBean item : items) {
                                CommunityHomeData.ListBean.PubliserBean publiserBean = item.getPubliser();
                                if (publiserBean != null && publishUserId != null && publishUserId.equals(publiserBean.getUser_id())) {
                                    publiserBean.setIs_fans(0);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        LoadingDialogUtil.showToast(mContext, "取消关注失败");
                    }
                    LoadingDialog.hide();
                }

                @Override
                public void onRequestError(int i, Throwable throwable) {
                    LoadingDialogUtil.showToast(mContext, "取消关注失败");
                    LoadingDialog.hide();
                }
            });
        }
    }


    /**
     * Clears the per-user flags on every record: publisher is_fans becomes 0, and is_liked and
     * is_publish become "0". Counts are left unchanged, and the list redraws once. A null list
     * does nothing, and null entries are skipped.
     */
    public void resetStates() {
        if (items != null) {
            for (CommunityHomeData.ListBean item : items) {
                if (item != null) {
                    CommunityHomeData.ListBean.PubliserBean publisher = item.getPubliser();
                    if (publisher != null) {
                        publisher.setIs_fans(0);
                    }
                    item.setIs_liked("0");
                    item.setIs_publish("0");
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Applies a like change made elsewhere. Each article whose id matches has its count parsed and
     * moved by one, up for "1" and down for any other value, so "3" with "1" becomes "4". The
     * current flag is not checked first, so each call moves the count. A null list or id skips
     * even the redraw.
     */
    public void updateLikeState(String article_id, String is_liked) {
        if (items != null && article_id != null) {
            for (CommunityHomeData.ListBean item : items) {
                if (item.getId().equals(article_id)) {
                    if ("1".equals(is_liked)) {
                        item.setLiked_count(String.valueOf(Integer.valueOf(item.getLiked_count()) + 1));
                        item.setIs_liked("1");
                    } else {
                        item.setLiked_count(String.valueOf(Integer.valueOf(item.getLiked_count()) - 1));
                        item.setIs_liked("0");
                    }
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Adds one to the parsed comments_count of each article whose id matches, so "7" becomes "8",
     * then redraws once. A null list or id does nothing.
     */
    public void increaseCommentCount(String article_id) {
        if (items != null && article_id != null) {
            for (CommunityHomeData.ListBean item : items) {
                if (item.getId().equals(article_id)) {
                    item.setComments_count(String.valueOf(Integer.valueOf(item.getComments_count()) + 1));
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Sets is_fans on every publisher with this user id, so all of that author's rows change
     * together. is_fans is parsed with Integer.valueOf and must be a numeric string.
     */
    public void updateFollowState(String user_id, String is_fans) {
        if (items != null && user_id != null) {
            for (CommunityHomeData.ListBean item : items) {
                CommunityHomeData.ListBean.PubliserBean puber = item.getPubliser();
                if (puber != null && user_id.equals(puber.getUser_id())) {
                    puber.setIs_fans(Integer.valueOf(is_fans));
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Caches the child views of one article row and is stored as the row's tag, so recycled rows
     * reuse these references.
     */
    class ArticleViewHolder {

        ImageView avatarView;
        TextView nicknameView;
        TextView followTextView;
        ImageView followIconView;
        LinearLayout followLayout;
        FrameLayout thumbContainer;
        /**
         * Created in code rather than found in the layout; its view is placed inside
         * thumbContainer when the row is inflated.
         */
        public ImageLabelView thumbView;
        LabelView labelView;
        TextView titleView;
        TextView typeNameView;
        ImageView zanView;
        TextView likedCountView;
        TextView commentsCountView;
        ImageView badgeView;
        LinearLayout commentsLayout;
    }

}
