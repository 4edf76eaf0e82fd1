/*
 * Feeds a ListView of article comments; each row shows an avatar, a shortened user name, a
 * relative post time, the content and a reply button. setData appends to or replaces the backing
 * list and then notifies the view. getView recycles rows through a CommentViewHolder stored as the
 * row's tag. The adapter is the click listener for every reply button: the clicked CommentData
 * travels as the button's tag, and its id is passed to the hosting activity's reply dialog, so the
 * context passed in must be that activity.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.community.CommentData;
import com.telveno.android.data.community.CommunityArticleCommentsListData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailAllCommentActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used to inflate rows and, in onClick, cast to the comments activity to open the reply
     * dialog.
     */
    private final Context mContext;
    private List<CommentData> mVideoComments = new ArrayList<CommentData>();

    public CommentListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (mVideoComments != null && mVideoComments.size() != 0) {
            return mVideoComments.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mVideoComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCommentView(position, convertView, parent);
    }

    private View getCommentView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            convertView = View.inflate(mContext, R.layout.operation_activity_member_experience_detail_comments_item, null);
            viewHolder.avatarView = (RoundImageView) convertView.findViewById(R.id.riv_user_icon);//用户头像
            viewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_user_name);//用户名字
            viewHolder.replyButton = (TextView) convertView.findViewById(R.id.tv_comment_reply);//回复按钮
            viewHolder.replyTimeView = (TextView) convertView.findViewById(R.id.tv_reply_time);//回复时间
            viewHolder.replyContentView = (TextView) convertView.findViewById(R.id.tv_reply_content);//回复内容
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }
        CommentData commentData = mVideoComments.get(position);
        ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(commentData.getAvatar()), viewHolder.avatarView, DisplayOptions.displayOptionsBasic);
        String userName = commentData.getUsername();
        // Null or empty names show as 匿名. Names longer than six characters keep the first six plus
        // "...", so "abcdefgh" becomes "abcdef...".
        if(userName == null || "".equals(userName)){
            userName = "匿名";
        } else {
            userName = commentData.getUsername();
            if (userName.length()>6){
                userName = userName.substring(0,6)+"...";
            }
        }
        viewHolder.userNameView.setText(userName);
        String replyTime = DateUtils2.formatRelativeDateTime(Long.valueOf(commentData.getAdd_time()));
        viewHolder.replyTimeView.setText(replyTime);
        String p_id = commentData.getP_id();
        // A null or "0" parent id shows the content alone. Any other parent id puts 回复 and the
        // parent author's name in bold before the content, with the name shortened to six
        // characters in the same way.
        if(p_id == null || "0".equals(p_id)){
            viewHolder.replyContentView.setText(StringUtil.nullToEmpty(commentData.getContent()));
        } else {
            String commentUserName = StringUtil.nullToEmpty(commentData.getP_username());
            if (commentUserName.length()>6){
                commentUserName = commentUserName.substring(0,6)+"...";
            }
            // Name and content are HTML-escaped before Html.fromHtml, so characters such as < or &
            // in user text show as written and are not read as markup. Truncation happens before
            // escaping, so the six-character limit counts raw characters.
            viewHolder.replyContentView.setText(Html.fromHtml("回复<font color='#9b885f'><b>"+TextUtils.htmlEncode(commentUserName)+"</b></font>: "+TextUtils.htmlEncode(StringUtil.nullToEmpty(commentData.getContent()))));
        }
        // Each bind overwrites the tag, so a recycled button carries the comment of the row it now
        // shows.
        viewHolder.replyButton.setTag(commentData);
        viewHolder.replyButton.setOnClickListener(this);
        return convertView;
    }


    /**
     * 刷新数据
     */
    public void setData(CommunityArticleCommentsListData data, boolean isRefresh) {
        // A null data argument changes nothing, even when isRefresh is true, but
        // notifyDataSetChanged still runs. A refresh clears the list first; otherwise new items
        // are added after the existing rows.
        if (data != null) {
            if (isRefresh) {
                mVideoComments.clear();
            }
            List<CommentData> dataList = data.getList();
            if (dataList != null && !dataList.isEmpty()) {
                mVideoComments.addAll(dataList);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * 评论类
     */
    class CommentViewHolder {
        RoundImageView avatarView;//用户头像
        TextView userNameView;//用户名字
        TextView replyTimeView;//回复时间
        TextView replyContentView;//回复内容
        TextView replyButton;//回复
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_reply: //回复评论
                // The tag set in getCommentView tells which comment's reply button was tapped.
                CommentData commentData = (CommentData) v.getTag();
                ((CommunityArticleDetailAllCommentActivity)mContext).showReplyDialog(commentData.getId());
                break;
        }
    }
}
