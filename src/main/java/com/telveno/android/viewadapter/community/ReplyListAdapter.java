/*
 * Feeds a ListView of replies using the same row layout as the comment list: avatar, shortened
 * name, relative time and content. getView recycles rows through a ReplyViewHolder kept in the row
 * tag and fills them from mVideoReplys. getCount treats a null or empty list as zero rows.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.community.CommentData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * getCount reports 0 while this is null, so the list asks for no rows.
     */
    private List<CommentData> mVideoReplys;

    public ReplyListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (mVideoReplys != null && mVideoReplys.size() != 0) {
            return mVideoReplys.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mVideoReplys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        return getReplyView(position, convertView, parent);
    }

    private View getReplyView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder viewHolder;
        // A null convertView gets a newly inflated row whose views are cached in a holder set as
        // its tag; a recycled row reads that holder back.
        if (convertView == null) {
            viewHolder = new ReplyViewHolder();
            convertView = View.inflate(mContext, R.layout.operation_activity_member_experience_detail_comments_item, null);
            viewHolder.avatarView = (RoundImageView) convertView.findViewById(R.id.riv_user_icon);//用户头像
            viewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_user_name);//用户名字
            viewHolder.replyButton = (TextView) convertView.findViewById(R.id.tv_comment_reply);//回复按钮
            viewHolder.replyTimeView = (TextView) convertView.findViewById(R.id.tv_reply_time);//回复时间
            viewHolder.replyContentView = (TextView) convertView.findViewById(R.id.tv_reply_content);//回复内容
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReplyViewHolder) convertView.getTag();
        }
        CommentData commentData = mVideoReplys.get(position);
        ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(commentData.getAvatar()), viewHolder.avatarView, DisplayOptions.displayOptionsBasic);
        String userName = commentData.getUsername();
        // Null or empty names show 匿名. Names longer than six characters are cut to six plus "...",
        // so "replyuser" becomes "replyu...".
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
        // The prefix depends on this reply's own username, not a parent id. An empty name shows
        // the content alone; any other name puts 回复 and that same name in bold, cut to six
        // characters, before the content.
        String username = commentData.getUsername();
        if(username == null || "".equals(username)){
            viewHolder.replyContentView.setText(StringUtil.nullToEmpty(commentData.getContent()));
        } else {
            String commentUserName = StringUtil.nullToEmpty(commentData.getUsername());
            if (commentUserName.length()>6){
                commentUserName = commentUserName.substring(0,6)+"...";
            }
            viewHolder.replyContentView.setText(Html.fromHtml("回复<font color='#9b885f'><b>"+commentUserName+"</b></font>: "+StringUtil.nullToEmpty(commentData.getContent())));
        }
        // The tag keeps the reply's data with the button, as in the comment list.
        viewHolder.replyButton.setTag(commentData);
        return convertView;
    }
    /**
     * 回复类
     */
    class ReplyViewHolder {
        RoundImageView avatarView;//用户头像
        TextView userNameView;//用户名字
        TextView replyTimeView;//回复时间
        TextView replyContentView;//回复内容
        TextView replyButton;//回复
    }
}
