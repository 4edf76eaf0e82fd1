/*
 * Lists the user's articles in a ListView and appends one extra row at the end that opens the
 * photo picker. Each article row uses item_article_adapter and shows a thumbnail loaded through
 * ImageLoader, the title, the add time and two counts. The same layout also holds the photo-entry
 * block, and getView chooses which parts are visible by position. The public flag, changed through
 * setSelectMode, decides whether row check boxes show. A shared click listener flips the check
 * state stored on each bean, so selection lives in the data list rather than in the views.
 */
package com.telveno.android.viewadapter.community;

import android.content.Intent;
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
import com.telveno.android.presenter.activity.community.CommunityMyArticleActivity;
import com.telveno.android.presenter.activity.community.PhotoPickActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *     个人中心我的文章适配器
 */
public class CommunityMyArticleAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start the photo picker activity from the trailing row.
     */
    private final CommunityMyArticleActivity activity;
    /**
     * Public and mutable; setData appends to it, and getView and the check listener index into it
     * by position.
     */
    public List<CommunityMyArticleListData.ListBean> articles = new ArrayList<>();
    public boolean flag = false;


    public CommunityMyArticleAdapter(CommunityMyArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // One more than the number of articles, because the final position is the photo-picker
        // entry. For three articles the count is 4: positions 0 to 2 are articles and 3 is the
        // entry. A null list still yields the single entry row.
        return null == articles ? 1 : articles.size() + 1;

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
        ArticleViewHolder holder;

        // Views are inflated once and then recycled; the holder caches the child lookups so later
        // calls only rebind data.
        if (null == convertView) {
            holder = new ArticleViewHolder();
            convertView = View.inflate(activity,R.layout.item_article_adapter, null);
            holder.image = (RoundImageView) convertView.findViewById(R.id.riv_img);
            holder.albumName = (TextView) convertView.findViewById(R.id.tv_item_album_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_item_number);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_item_tag);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.article_checkbox);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.photoLayout = (LinearLayout) convertView.findViewById(R.id.linear_article_adapter);
            holder.photoLayout.setVisibility(View.GONE);
            holder.line1Layout = (LinearLayout) convertView.findViewById(R.id.line1_article_adapter);
            holder.articleView = convertView.findViewById(R.id.view_article);
            holder.articleView.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        // Positions below the article count bind an article, and the position equal to the count
        // falls to the else branch. A recycled view may have been either kind of row, so both
        // branches set the visibility of all three blocks.
        if(position < articles.size()){
            holder.articleView.setVisibility(View.GONE);
            holder.photoLayout.setVisibility(View.GONE);
            holder.line1Layout.setVisibility(View.VISIBLE);
            CommunityMyArticleListData.ListBean bean = articles.get(position);
            if(flag){
                holder.checkBox.setVisibility(View.VISIBLE);
            }else{
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
            // The position is stored on the check box so the shared listener can find which bean
            // to toggle.
            holder.checkBox.setTag(position);
            // Check state comes from the bean, not the recycled view, so a reused row never keeps
            // another article's tick.
            holder.checkBox.setChecked(bean.isCheck());
            holder.checkBox.setOnClickListener(checkListener);
            ImageLoader.getInstance().displayImage(StringUtil.formatString(bean.getImg_list()), holder.image, DisplayOptions.DEFAULT_OPTIONS);
            holder.albumName.setText(bean.getTitle());
            // add_time is parsed as a whole number; text that is not a plain integer makes
            // parseLong throw NumberFormatException.
            long longTime = Long.parseLong(bean.getAdd_time());
            String date = DateUtils2.formatTimestamp(longTime, "MM-dd");
            String time = DateUtils2.formatTimestamp(longTime, "HH:mm");
            // Two patterns from the same timestamp are joined with a space, giving month-day
            // followed by hour:minute.
            holder.timeText.setText(date+" "+time);
            holder.numberText.setText(bean.getImg_count());
            holder.tagText.setText(bean.getTag_count());
        }else{
            //跳转到照片选择页面的布局
            holder.articleView.setVisibility(View.VISIBLE);
            holder.photoLayout.setVisibility(View.VISIBLE);
            holder.line1Layout.setVisibility(View.GONE);
            // A new listener is attached each time the entry row is bound; it only launches
            // PhotoPickActivity.
            holder.photoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到照片选择页面
                    Intent intent = new Intent(activity, PhotoPickActivity.class);
                    activity.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class ArticleViewHolder {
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
     * With refresh true the list is cleared before appending. Null or empty input adds nothing; the
     * list redraws either way.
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
     * Switches check box visibility for all rows and redraws; bean check states are left as they
     * are.
     */
    public void setSelectMode(boolean isSelect){
        this.flag = isSelect;
        notifyDataSetChanged();
    }

    private View.OnClickListener checkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position that getView stored on the box to look up the bean.
            int position = (int) v.getTag();
            CommunityMyArticleListData.ListBean bean = articles.get(position);
            // Only the bean's flag is flipped. The CheckBox has already toggled its own display on
            // click, so no redraw is requested here.
            if(bean.isCheck()){
                bean.setCheck(false);
            }else{
                bean.setCheck(true);
            }
        }
    };

}
