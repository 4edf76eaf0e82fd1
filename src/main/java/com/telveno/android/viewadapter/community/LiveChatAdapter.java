/*
 * Keeps an in-memory list of live chat messages and shows each one as a username line and a
 * content line. Messages come in through addMessage or addMessages, and each call redraws the
 * list. A message without content is shown as an arrival notice rather than a chat line.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;

import java.util.ArrayList;
import java.util.List;

public class LiveChatAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Starts empty, and the shown code only ever appends to it.
     */
    private List<ChatMessage> messages = new ArrayList<ChatMessage>();


    public LiveChatAdapter(Context context) {

        mContext = context;
    }


    @Override
    public int getCount() {

        return messages.size();
    }


    @Override
    public Object getItem(int position) {

        return messages.get(position);
    }


    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ChatViewHolder holder;

        // A new row inflates the layout and caches both text views in a holder; recycled rows read
        // the holder back from the tag.
        if (convertView == null) {

            holder = new ChatViewHolder();
            convertView = View.inflate(mContext, R.layout.item_live_video_chat, null);
            holder.usernameView = (TextView) convertView.findViewById(R.id.tv_livevideo_username);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_livevideo_content);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        String content = messages.get(position).getMess();
        // A null content hides the content line; an empty string is still shown.
        if (content == null) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setText(content);
            holder.contentView.setVisibility(View.VISIBLE);
        }

        String username = messages.get(position).getUname();
        if (username == null) {
            holder.usernameView.setVisibility(View.GONE);
        } else {
            // A null content means an arrival and shows "name:来了" (name: has arrived). Otherwise
            // "name:" is shown above the content, so uname "u1" with mess "hi" shows "u1:" and
            // then "hi".
            String result = (content == null) ? username + ":来了" : username + ":";
            holder.usernameView.setText(result);
            holder.usernameView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Appends one message and redraws; addMessages appends a whole batch with a single redraw.
     */
    public void addMessage(ChatMessage message) {

        messages.add(message);
        notifyDataSetChanged();
    }

    public void addMessages(List<ChatMessage> lists) {
        messages.addAll(lists);
        notifyDataSetChanged();
    }



    class ChatViewHolder {

        public TextView usernameView;
        public TextView contentView;
    }

    /**
     * A mutable record with message text, thumb and user name, any of which may be null; getView
     * handles a null mess and a null uname separately.
     */
    public static class ChatMessage {

        private String mess;
        private String thumb;
        private String uname;

        public String getMess() {
            return mess;
        }

        public void setMess(String mess) {
            this.mess = mess;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }
}
