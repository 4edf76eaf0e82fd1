/*
 * Lists the user's published articles with the same row layout and binding as the article list,
 * but with no trailing photo-picker row, so every position maps to one bean. setData fills the
 * public articles list, and getView binds the thumbnail, title, add time and counts. setSelectMode
 * toggles the public flag that shows or hides each row's check box. Selection is kept on the
 * beans: the shared click listener flips the check state of the bean whose position is stored on
 * the tapped box.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.community.CommunityMyArticleListData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityMyPublishActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *     个人中心我的发表
 */
public class CommunityMyPublishAdapter2 extends BaseAdapter {

    /**
     * Public and mutable; getCount, getView and the check listener all read it by position.
     */
    public List<CommunityMyArticleListData.ListBean> articles = new ArrayList<CommunityMyArticleListData.ListBean>();
    private final CommunityMyPublishActivity activity;
    public boolean flag = false;

    public CommunityMyPublishAdapter2(CommunityMyPublishActivity activity) {
        this.activity = activity;
    }
    @Override
    public int getCount() {
        // The count equals the list size, so an empty list shows no rows.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PublishViewHolder holder;
        // First use inflates the row and caches its child views in a holder; recycled views get
        // the holder back through the tag.
        if(convertView == null){

            holder = new PublishViewHolder();
            convertView = View.inflate(activity,R.layout.item_article_adapter, null);
            holder.image = (RoundImageView) convertView.findViewById(R.id.riv_img);
            holder.albumName = (TextView) convertView.findViewById(R.id.tv_item_album_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_item_number);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_item_tag);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.article_checkbox);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.photoLayout = (LinearLayout) convertView.findViewById(R.id.linear_article_adapter);
            // The photo-entry block and the extra view of the shared layout are hidden at
            // inflation and never shown by this adapter, so recycled rows need no visibility reset
            // for them.
            holder.photoLayout.setVisibility(View.GONE);
            holder.line1Layout = (LinearLayout) convertView.findViewById(R.id.line1_article_adapter);
            holder.articleView = convertView.findViewById(R.id.view_article);
            holder.articleView.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        else{
            holder = (PublishViewHolder) convertView.getTag();
        }
        CommunityMyArticleListData.ListBean bean = articles.get(position);
        // Visibility follows flag on every bind, so a recycled row matches the current mode.
        if(flag){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        // The position tag lets the shared listener map the tapped box back to its bean.
        holder.checkBox.setTag(position);
        // Check state comes from the bean, so recycled rows do not carry over another item's tick.
        holder.checkBox.setChecked(bean.isCheck());
        holder.checkBox.setOnClickListener(checkListener);
        ImageLoader.getInstance().displayImage(StringUtil.formatString(bean.getImg_list()), holder.image, DisplayOptions.DEFAULT_OPTIONS);
        holder.albumName.setText(bean.getTitle());
        // Non-numeric add_time makes parseLong throw NumberFormatException.
        long longTime = Long.parseLong(bean.getAdd_time());
        String date = DateUtils2.formatTimestamp(longTime, "MM-dd");
        String time = DateUtils2.formatTimestamp(longTime, "HH:mm");
        // Shows month-day and hour:minute separated by a space, both taken from the same
        // timestamp.
        holder.timeText.setText(date+" "+time);
        holder.numberText.setText(bean.getImg_count());
        holder.tagText.setText(bean.getTag_count());
        return convertView;
    }

    class PublishViewHolder {
        RoundImageView image;
        TextView albumName;
        TextView timeText;
        TextView numberText;
        TextView tagText;
        CheckBox checkBox;
        LinearLayout photoLayout;
        LinearLayout line1Layout;
        View articleView;
    }

    /**
     * With refresh true the list is cleared first. Null or empty input adds nothing; the list
     * redraws either way.
     */
    public void setData(List<CommunityMyArticleListData.ListBean> articles, boolean refresh) {
        if (refresh) {
            this.articles.clear();
        }
        if (null != articles && articles.size() > 0) {
            this.articles.addAll(articles);
        }
        notifyDataSetChanged();
    }

    /**
     * Changes check box visibility for all rows and redraws; bean check states are kept.
     */
    public void setSelectMode(boolean flag){
        this.flag = flag;
        notifyDataSetChanged();
    }

    private View.OnClickListener checkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            CommunityMyArticleListData.ListBean bean = articles.get(position);
            // Flips only the bean's flag. The box has already toggled itself, so no redraw is
            // requested for the tapped row.
            if(bean.isCheck()){
                bean.setCheck(false);
            }else{
                bean.setCheck(true);
            }
        }
    };

}
