/*
 * Binds a page of community comments to list rows, each showing the avatar, a shortened user name,
 * a relative time, the text (prefixed with the replied-to user when it is a reply), an optional
 * image grid and the like state. The reply button hands the comment id to the hosting
 * MyFunctionDetailActivity's reply dialog. The like area first checks login, then sends an add or
 * cancel request. When that request succeeds, the row's bean is updated in place and the whole
 * list is refreshed. Comments build up page by page through updateComments.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.NoScrollGridView;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.MyFunctionCommentsListData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区评论Adapter
 */
public class MyFunctionCommentsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Set from the constructor's context, so that context must be a MyFunctionDetailActivity or
     * the cast throws. It is used for inflation, toasts, starting the login screen and the reply
     * dialog.
     */
    private MyFunctionDetailActivity activity;
    /**
     * Starts as an empty list and is only cleared or appended to, so rows map directly to indices
     * here.
     */
    private List<MyFunctionCommentsListData.ListBean> comments = new ArrayList<>();
    /**
     * Overwritten on every getView call and read right after, so it only ever holds the timestamp
     * of the row bound last.
     */
    private long commentTime;

    public MyFunctionCommentsAdapter(Context context) {
        activity = (MyFunctionDetailActivity) context;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the backing list directly, so a position outside 0..getCount()-1 throws.
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // Inflates and caches the child views only for a fresh row; recycled rows reuse the holder
        // stored in the view's tag.
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = View.inflate(activity, R.layout.item_myfunction_commentslist, null);
            holder.avatarView = (RoundImageView) convertView.findViewById(R.id.riv_user_icon);
            holder.userNameView = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.replyButton = (TextView) convertView.findViewById(R.id.tv_comment_reply);
            holder.replyTimeView = (TextView) convertView.findViewById(R.id.tv_reply_time);
            holder.replyContentView = (TextView) convertView.findViewById(R.id.tv_reply_content);

            holder.zanCountView = (TextView) convertView.findViewById(R.id.tv_zan_number);
            holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.linear_zan);
            holder.zanIcon = (ImageView) convertView.findViewById(R.id.img_zan);

            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview_commentslist);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // 加载数据
        MyFunctionCommentsListData.ListBean commentBean = comments.get(position);
        // 头像
        String avatar = commentBean.getAvatar();
        // Called on every bind so a recycled row's avatar is replaced by this comment's image.
        ImageLoader.getInstance().displayImage(avatar, holder.avatarView, DisplayOptions.DEFAULT_OPTIONS);
        // 用户名
        String name = "匿名";
        // A null or empty user name keeps the "匿名" placeholder. A longer name is cut to 6
        // characters plus "...", so an 8-character name shows its first 6 characters and then
        // "...", while a 6-character name stays unchanged.
        if (commentBean.getUsername() != null && !"".equals(commentBean.getUsername())) {
            name = commentBean.getUsername();
            if (name.length() > 6) {
                name = name.substring(0, 6) + "...";
            }
        }
        holder.userNameView.setText(name);

        // 时间
        String add_time = commentBean.getAdd_time();
        // An empty add_time becomes 0. Any other value is parsed as a long before being passed to
        // the relative-time formatter.
        if (!"".equals(add_time)) {
            commentTime = Long.valueOf(add_time);
        } else {
            commentTime = 0;
        }
        String time = DateUtils2.formatRelativeDateTime(commentTime);
        holder.replyTimeView.setText(time);
        //回复某人
        if (commentBean.getP_id() == null || "0".equals(commentBean.getP_id())) {
            holder.replyContentView.setText(StringUtil.safeString(commentBean.getContent()));
        } else {
            // The parent author's name gets the same 6-character truncation as the row's own user
            // name.
            String pusername = StringUtil.safeString(commentBean.getPusername());
            if (pusername.length() > 6) {
                pusername = pusername.substring(0, 6) + "...";
            }
            // Both the name and the content are HTML-escaped before Html.fromHtml, so only the
            // colour and bold tags built here are interpreted. A name containing "<b>" therefore
            // shows as literal text.
            holder.replyContentView.setText(Html.fromHtml("回复<font color='#9b885f'><b>" + TextUtils.htmlEncode(pusername) + "</b></font>: " + TextUtils.htmlEncode(StringUtil.safeString(commentBean.getContent()))));
        }

        // The bean rides on the view's tag so the adapter-wide onClick can tell which comment was
        // tapped.
        holder.replyButton.setTag(commentBean);
        holder.replyButton.setOnClickListener(this);

        //评论图片
        if (commentBean.getImages_url() != null && commentBean.getImages_url().size() > 0) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            CommentImagesAdapter adapter = new CommentImagesAdapter(activity, commentBean.getImages_url());
            holder.imageGrid.setAdapter(adapter);
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        // 点赞
        if (!"1".equals(commentBean.getIs_liked())) {
            holder.zanIcon.setSelected(false);
        } else {
            holder.zanIcon.setSelected(true);
        }

        // The like count is stored and shown as a string exactly as the bean holds it.
        holder.zanCountView.setText(commentBean.getLiked_total());
        holder.zanLayout.setTag(commentBean);
        // One listener instance serves every row; it identifies the comment through the bean
        // placed on the tag just above.
        holder.zanLayout.setOnClickListener(likeClickListener);
        return convertView;
    }

    /**
     * Caches one row's child views so recycled rows skip repeated findViewById lookups.
     */
    class CommentViewHolder {
        RoundImageView avatarView;
        TextView userNameView;
        TextView replyButton;
        TextView replyTimeView;
        TextView replyContentView;
        TextView zanCountView;
        LinearLayout zanLayout;
        ImageView zanIcon;
        NoScrollGridView imageGrid;
    }

    @Override
    public void onClick(View v) {
        // Only the reply button's id is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.tv_comment_reply:
                MyFunctionCommentsListData.ListBean item = (MyFunctionCommentsListData.ListBean) v.getTag();
                activity.showReplyDialog(item.getId());

                break;

            default:
                break;
        }
    }

    /**
     * Ignores clicks on a view that carries no bean in its tag.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyFunctionCommentsListData.ListBean item = (MyFunctionCommentsListData.ListBean) view.getTag();
            if (item != null) {
                toggleLike(item);
            }
        }
    };

    /**
     * 点赞或取消点赞
     */
    public void toggleLike(final MyFunctionCommentsListData.ListBean item){
        // The login state arrives through a callback. When logged in, the bean's current is_liked
        // decides the action: "1" cancels the like and anything else adds one. When not logged in,
        // a toast is shown and LoginActivity is opened.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    String toid = item.getId();
                    if ("1".equals(item.getIs_liked())) {
                        cancelLike(item);

                    } else {
                        addLike(item);
                    }
                } else {
                    ToastUtil2.showShortToast(activity, "请先登录");
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

    }

    /**
     * 取消点赞
     */
    private void cancelLike(final MyFunctionCommentsListData.ListBean item) {
        // Shows the loading dialog when the request starts and hides it on both success and error.
        // An error only hides the dialog, with no toast and no change to the bean.
        RequestApi.cancelActivityCommentLiked(item.getId(), new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int tag, Result<?> result) {
                LoadingDialog.hide();
                // The bean and list change only when result_code is "ok". The server's message is
                // toasted on every successful response, whatever its code.
                if ("ok".equals(result.getResult_code())) {
                    item.setIs_liked("0");
                    // Decrements the stored count by parsing and re-stringifying it, so "5"
                    // becomes "4".
                    item.setLiked_total(String.valueOf(Integer.parseInt(item.getLiked_total())-1));
                    notifyDataSetChanged();
                }
                ToastUtil2.showShortToast(activity, result.getResult_msg());
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * 添加点赞
     */
    private void addLike(final MyFunctionCommentsListData.ListBean item) {
        // Mirrors cancelLike: the same loading-dialog handling, and the bean changes only on an
        // "ok" result_code.
        RequestApi.addActivityCommentLiked(item.getId(), new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int tag, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    item.setIs_liked("1");
                    // A null count starts at "1"; otherwise the count is parsed and incremented,
                    // so "4" becomes "5".
                    if (item.getLiked_total() != null) {
                        item.setLiked_total(String.valueOf(Integer.parseInt(item.getLiked_total())+1));
                    } else {
                        item.setLiked_total(String.valueOf(1));
                    }
                    // Refreshes every row so the updated icon and count show on the tapped
                    // comment.
                    notifyDataSetChanged();
                }
                ToastUtil2.showShortToast(activity, result.getResult_msg());
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * 刷新评论list
     */
    public void updateComments(List<MyFunctionCommentsListData.ListBean> data, boolean isFirstPage) {
        // Null data is ignored entirely and does not clear the list even for a first page. Passing
        // three items with isFirstPage true leaves exactly those three; passing them again with
        // false leaves six.
        if (data != null) {
            if (isFirstPage) {
                comments.clear();
            }
            comments.addAll(data);
            notifyDataSetChanged();
        }
    }

    //评论的图片
    class CommentImagesAdapter extends BaseAdapter {

        /**
         * Held as the given list reference; a null list yields zero cells.
         */
        private List<MyFunctionCommentsListData.ListBean.ImagesUrlBean> imageUrls;
        private Context mContext;

        public CommentImagesAdapter(Context mContext, List<MyFunctionCommentsListData.ListBean.ImagesUrlBean> imageUrls) {
            this.mContext = mContext;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder hodler;
            if (convertView == null) {
                // The cell layout is inflated only when there is no recycled view to reuse.
                convertView = View.inflate(mContext, R.layout.item_myfunction_commentslist_adapter_gridview_adapter, null);
                hodler = new ImageViewHolder();
                hodler.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(hodler);
            } else {
                hodler = (ImageViewHolder) convertView.getTag();
            }
            // 加载评论的图
            MyFunctionCommentsListData.ListBean.ImagesUrlBean imagesBean = imageUrls.get(position);
            String image_url = imagesBean.getImage_url();
            // Every bind reloads the image so a recycled cell shows this position's picture.
            ImageLoader.getInstance().displayImage(image_url, hodler.imageView, DisplayOptions.DEFAULT_OPTIONS);
            return convertView;
        }

        /**
         * Caches the single image view of a grid cell.
         */
        class ImageViewHolder {
            ImageView imageView;
        }
    }
}
