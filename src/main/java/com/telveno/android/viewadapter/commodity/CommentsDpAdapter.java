/*
 * Shows a list of article rows from CommentsDpData.ListBean items, covering the publisher, title,
 * a thumbnail with image labels, and like, view and comment counts. getView fills recycled rows
 * and stores each row's data in view tags. A few shared click listeners read those tags back to
 * follow or unfollow a publisher, like or unlike an article, share it, or open the publisher page.
 * Follow and like clicks check login first, then call RequestApi. When the reply is "ok" they
 * change the local beans and call notifyDataSetChanged so the rows redraw. Data comes in only
 * through replaceData and appendData.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.CommentsDpData;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.indexsearch.ImageLabelView;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentsDpAdapter extends BaseAdapter {

    /**
     * The backing list. It is private and is only cleared or added to, so it stays non-null here.
     */
    private List<CommentsDpData.ListBean> comments = new ArrayList<>();

    /**
     * Used for inflating, toasts and starting activities. The share and publisher listeners cast
     * it to Activity, so it must be an Activity for those clicks.
     */
    private Context mContext;
    List<ImgTagsData> imgTags = new ArrayList<>();

    public CommentsDpAdapter(Context context){
        mContext = context;
    }

    /**
     * One instance serves every row. The PubliserBean it needs comes from the follow button's tag,
     * which getView sets on each bind.
     */
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final CommentsDpData.ListBean.PubliserBean publiser = (CommentsDpData.ListBean.PubliserBean) view.getTag();
            handleFollowClick(publiser);
        }
    };

    /**
     * Not logged in shows a toast and opens LoginActivity. Logged in, is_fans equal to 1 unfollows
     * and any other value follows.
     */
    private void handleFollowClick(final CommentsDpData.ListBean.PubliserBean publiser) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    if (1 == publiser.getIs_fans()) {
                        unfollow(publiser);
                    } else {
                        follow(publiser);
                    }
                } else {
                    ToastUtil2.showCenterToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * On an "ok" reply, every row whose publisher has the same user_id is marked as followed,
     * because one publisher can appear in several rows. The server message is toasted whatever the
     * code. An error only hides the loading dialog.
     */
    private void follow(final CommentsDpData.ListBean.PubliserBean publiser) {
        RequestApi.addFans(publiser.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    String userId = publiser.getUser_id();
                    // For example, if rows 0 and 3 both have publisher user_id "42", following
                    // from row 0 sets is_fans to 1 on both rows.
                    for (int i=0; i<comments.size(); i++) {
                        CommentsDpData.ListBean repeater = comments.get(i);
                        // Rows with no publisher are skipped so getUser_id is never called on
                        // null.
                        if (repeater.getPubliser() == null) {
                            continue;
                        }
                        String repeaterUserId = repeater.getPubliser().getUser_id();
                        if (userId.equals(repeaterUserId)) {
                            repeater.getPubliser().setIs_fans(1);
                        }
                    }
                    // One redraw after the loop updates the follow button of every matching row
                    // together.
                    CommentsDpAdapter.this.notifyDataSetChanged();
                }
                ToastUtil2.showCenterToast(mContext, result.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Mirrors follow: on "ok" it sets is_fans to 0 on every row by the same publisher and then
     * redraws.
     */
    private void unfollow(final CommentsDpData.ListBean.PubliserBean publiser) {
        RequestApi.deleteFans(publiser.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    String userId = publiser.getUser_id();
                    for (int i=0; i<comments.size(); i++) {
                        CommentsDpData.ListBean repeater = comments.get(i);
                        if (repeater.getPubliser() == null) {
                            continue;
                        }
                        String repeaterUserId = repeater.getPubliser().getUser_id();
                        if (userId.equals(repeaterUserId)) {
                            repeater.getPubliser().setIs_fans(0);
                        }
                    }
                    CommentsDpAdapter.this.notifyDataSetChanged();
                }
                ToastUtil2.showCenterToast(mContext, result.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Expects the clicked view to be the row's like LinearLayout, whose tag getView sets to the
     * row item. Child 0 is passed on so the success path can animate it.
     */
    private View.OnClickListener zanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LinearLayout linearLayout = (LinearLayout) view;
            final View zanimg = linearLayout.getChildAt(0);
            final CommentsDpData.ListBean item = (CommentsDpData.ListBean) view.getTag();
            handleZanClick(item, zanimg);
        }
    };

    /**
     * is_liked equal to "1" means unlike and any other value means like. Logged-out users are sent
     * to LoginActivity, the same as for follow.
     */
    private void handleZanClick(final CommentsDpData.ListBean item, final View zanimg) {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    if ("1".equals(item.getIs_liked())) {
                        unlike(item, zanimg);
                    } else {
                        like(item, zanimg);
                    }
                } else {
                    ToastUtil2.showCenterToast(mContext, "请先登录");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * The loading dialog is hidden before the result is checked, so both branches leave it closed.
     * On "ok" the icon is animated and the item is changed locally, without a reload.
     */
    private void like(final CommentsDpData.ListBean item, final View zanimg) {
        RequestApi.addArticleLiked(item.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    Animation animation= AnimationUtils.loadAnimation(mContext,R.anim.anim_zan);
                    zanimg.startAnimation(animation);
                    ToastUtil2.showCenterToast(mContext, "添加点赞成功");
                    item.setIs_liked("1");
                    // liked_count must be a decimal integer string here, because Integer.parseInt
                    // throws NumberFormatException otherwise.
                    int zancount = Integer.parseInt(item.getLiked_count());
                    // The int addition runs before the string concatenation: "7" is parsed to 7,
                    // then 7 + 1 gives 8, which is stored as "8".
                    item.setLiked_count(zancount + 1 + "");
                    CommentsDpAdapter.this.notifyDataSetChanged();
                } else {
                    ToastUtil2.showCenterToast(mContext, "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil2.showCenterToast(mContext, "添加点赞失败");
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Same flow as like, but the count goes down by one. A non-ok reply toasts the server message,
     * with null shown as empty text.
     */
    private void unlike(final CommentsDpData.ListBean item, final View zanimg) {
        RequestApi.deleteArticleLiked(item.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    Animation animation= AnimationUtils.loadAnimation(mContext,R.anim.anim_zan);
                    zanimg.startAnimation(animation);
                    ToastUtil2.showCenterToast(mContext, "取消点赞成功");
                    item.setIs_liked("0");
                    int zan = Integer.parseInt(item.getLiked_count());
                    // For example, "8" becomes 8 - 1 = 7 and is stored as "7".
                    item.setLiked_count(zan - 1 + "");
                    CommentsDpAdapter.this.notifyDataSetChanged();
                } else {
                    ToastUtil2.showCenterToast(mContext, StringUtil.nullToEmpty(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                ToastUtil2.showCenterToast(mContext, "取消点赞失败");
                LoadingDialog.hide();
            }
        });
    }



    @Override
    public int getCount() {

        // The null check never fires with the current field, but it keeps the count at 0 if the
        // list were missing.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        // Follows List.get, so a position outside 0..getCount()-1 throws.
        return comments.get(i);
    }


    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when rows are added or cleared.
        return i;
    }

    /**
     * Reads the row item from the share icon's tag and ignores a null tag. The title, image and
     * URL come straight from the item's share fields.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final CommentsDpData.ListBean item = (CommentsDpData.ListBean) view.getTag();
            if (item != null) {
                ShareDialog.showShareDialogWithoutDescription((Activity)mContext,
                        item.getShare_title(),
                        item.getShare_image(),
                        item.getShare_url());
            }
        }
    };
    /**
     * The tag is the row's own getUser_id(), not the publisher bean's id. A null tag means no page
     * is opened.
     */
    private View.OnClickListener publisherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String user_id = (String) v.getTag();
            if(user_id!=null){
                Intent intent = new Intent((Activity)mContext, CommunityArticlePublicerActivity.class);
                intent.putExtra("user_id", StringUtil.nullToEmpty(user_id));
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * Follows the convertView pattern. A fresh row is inflated and bound once and gets its own
     * ImageLabelView inside flThumb. A recycled row reuses the holder stored in its tag, so each
     * field below has to be set again for the new item.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            view = View.inflate(mContext, R.layout.item_articlelist_adapter, null);
            holder = new ViewHolder(view);
            // The label view is created only for a newly inflated row, so a recycled row never
            // gets a second child added to flThumb.
            holder.thumbView = new ImageLabelView(mContext);
            holder.flThumb.addView(holder.thumbView.getView());
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        final CommentsDpData.ListBean item = comments.get(i);
        //用户信息
        final CommentsDpData.ListBean.PubliserBean publiser = item.getPubliser();
        // is_fans equal to 0 shows the unfollowed style; any other value shows "followed" with the
        // button selected.
        if (publiser != null) {
            holder.tvUsername.setText(publiser.getNickname());
            holder.tvUserrank.setText(publiser.getTitle_rank());
            if (0 == publiser.getIs_fans()) {
                holder.tvIsfollowed.setText("+ 关注");
                holder.tvIsfollowed.setTextColor(mContext.getResources().getColor(R.color.textview_normal));
                holder.tvIsfollowed.setSelected(false);
            } else {
                holder.tvIsfollowed.setText("已关注");
                holder.tvIsfollowed.setTextColor(mContext.getResources().getColor(R.color.textview_nine));
                holder.tvIsfollowed.setSelected(true);
            }

            ImageLoader.getInstance().displayImage(publiser.getUrl(), holder.circleimg, DisplayOptions.displayOptionsBasic);

            // The tag is reset on every bind so the shared follow listener acts on this row's
            // publisher and not on the one the recycled view showed before.
            holder.tvIsfollowed.setTag(publiser);
            holder.tvIsfollowed.setOnClickListener(followClickListener);
        }
        //内容标题
        String articletitle = item.getTitle();
        // A null or empty title hides the title view entirely instead of leaving a blank line.
        if (("").equals(StringUtil.nullToEmpty(articletitle))){
            holder.tvArticletitle.setText("");
            holder.tvArticletitle.setVisibility(View.GONE);
        }else {
            holder.tvArticletitle.setText(articletitle);
            holder.tvArticletitle.setVisibility(View.VISIBLE);
        }

        //缩略图信息
        CommentsDpData.ListBean.ThumbInfoBean thumbInfoBean = item.getThumb_info();
        // The content text is shown only when thumb info exists; with no thumb info, both the
        // content and the thumbnail frame are hidden.
        if (thumbInfoBean != null) {
            holder.flThumb.setVisibility(View.VISIBLE);
            String content = thumbInfoBean.getContent();
            if (("").equals(StringUtil.nullToEmpty(content))){
                holder.tvArticleContent.setVisibility(View.GONE);
            }else {
                holder.tvArticleContent.setVisibility(View.VISIBLE);
                holder.tvArticleContent.setText(content);
            }
            String thumbUrl = thumbInfoBean.getThumb();
            String thumbHeight = thumbInfoBean.getImg_h();
            String thumbWidth = thumbInfoBean.getImg_w();
            List<ImgTagsData> thumbTags = thumbInfoBean.getImg_tags();
            // The size strings are parsed with Integer.valueOf, so null or non-numeric img_w or
            // img_h throws NumberFormatException. Width is passed first, then height.
            holder.thumbView.bindImage(Integer.valueOf(thumbWidth), Integer.valueOf(thumbHeight), thumbTags, thumbUrl);
            holder.thumbView.setUrlTag(thumbInfoBean.getArticle_id());

        } else {
            holder.tvArticleContent.setText("");
            holder.tvArticleContent.setVisibility(View.GONE);
            holder.flThumb.setVisibility(View.GONE);
        }
        // The like count string is shown as it is; like and unlike keep it in step after a
        // successful request.
        holder.tvArticleZan.setText(item.getLiked_count());
        // Only "1" shows the icon as liked; any other value, including null, shows it as
        // not selected.
        if (!"1".equals(item.getIs_liked())) {
            holder.imgArticleZan.setSelected(false);
        } else {
            holder.imgArticleZan.setSelected(true);
        }
        // The item is stored as the tag so the shared like listener can read and change this row's
        // state.
        holder.linearZan.setTag(item);
        holder.linearZan.setOnClickListener(zanClickListener);
        holder.tvArticleSee.setText(item.getViews());
        holder.tvArticleIcon.setText(item.getComments_count());
        // A new listener is created on each bind so it captures this row's item. The click reads
        // getThumb_info(), and takes the row's own id when thumb_info is null.
        holder.tvArticleIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //跳转到详情页
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                // The detail screen gets the thumbnail's article_id when thumb info exists, and
                // the row's own id otherwise.
                intent.putExtra(ArticleDetailActivity.ARTICLE_ID,
                        item.getThumb_info() == null ? item.getId() : item.getThumb_info().getArticle_id());
                mContext.startActivity(intent);
            }
        });
        // The share listener reads the whole item from this tag.
        holder.imgShareArticle.setTag(item);
        holder.imgShareArticle.setOnClickListener(shareClickListener);
        // The user id as tag is all the publisher listener needs to open the profile.
        holder.linearPublisher.setTag(item.getUser_id());
        holder.linearPublisher.setOnClickListener(publisherClickListener);

        return view;
    }
    /**
     * With forceUpdate the current items are dropped first and the view is notified. An empty or
     * null list adds nothing.
     */
    public void replaceData(List<CommentsDpData.ListBean> commentsDpData, boolean forceUpdate) {
        // After the clear, the view is notified at once, so forceUpdate with a null or empty list
        // leaves the list empty.
        if (forceUpdate) {
            this.comments.clear();
            notifyDataSetChanged();
        }
        // Without forceUpdate this appends: 10 existing rows plus 5 new ones give 15.
        if (commentsDpData != null && commentsDpData.size() > 0) {
            this.comments.addAll(commentsDpData);
            notifyDataSetChanged();
        }


    }

    /**
     * Appends to the end and notifies only when the list is non-empty. A null or empty list
     * changes nothing and fires no redraw.
     */
    public void appendData(List<CommentsDpData.ListBean> commentsDpData) {
        if (commentsDpData != null) {
            if (commentsDpData != null && commentsDpData.size() > 0) {
                this.comments.addAll(commentsDpData);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Holds one row's views so getView does not repeat findViewById calls. ButterKnife fills the
     * annotated fields, but thumbView is filled by getView.
     */
    static class ViewHolder {
        @Bind(R.id.circleimg_item_articlelist)
        CircleImageView circleimg;
        @Bind(R.id.tv_username_articlelist)
        TextView tvUsername;
        @Bind(R.id.tv_userrank_articlelist)
        TextView tvUserrank;
        @Bind(R.id.tv_isfollowed_articlelist)
        TextView tvIsfollowed;
        @Bind(R.id.fl_thumb_article)
        FrameLayout flThumb;
        @Bind(R.id.tv_articletitle)
        TextView tvArticletitle;
        @Bind(R.id.tv_article_content)
        TextView tvArticleContent;
        @Bind(R.id.img_article_zan)
        ImageView imgArticleZan;
        @Bind(R.id.tv_article_zan)
        TextView tvArticleZan;
        @Bind(R.id.linear_zan_goodslist)
        LinearLayout linearZan;
        @Bind(R.id.tv_article_see)
        TextView tvArticleSee;
        @Bind(R.id.tv_article_icon)
        TextView tvArticleIcon;
        @Bind(R.id.img_share_article)
        ImageView imgShareArticle;
        @Bind(R.id.linear_publisher)
        LinearLayout linearPublisher;

        /**
         * Not bound from the layout. getView creates it and adds its view to flThumb once for each
         * inflated row.
         */
        public ImageLabelView thumbView;


        ViewHolder(View view) {
            // ButterKnife fails here if a required id is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }



}
