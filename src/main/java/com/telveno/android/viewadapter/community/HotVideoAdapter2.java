/*
 * Binds hot video entries to rows with a thumbnail, a title shortened to ten characters, a viewer
 * count line and a type name. Recycled rows reuse the views cached in a holder stored as their
 * tag.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.CommunityHomeHotVedioBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotVideoAdapter2 extends BaseAdapter {
    private Context mContext;
    /**
     * getCount reads this list directly, so it must be non-null while the adapter is in use.
     */
    private List<CommunityHomeHotVedioBean> items;

    public HotVideoAdapter2(Context context, List<CommunityHomeHotVedioBean> items) {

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

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotVideoViewHolder viewHolder;
        // A new row inflates the layout and looks up its four views once; recycled rows get them
        // back from the tag.
        if (convertView == null) {
            viewHolder = new HotVideoViewHolder();
            convertView = View.inflate(mContext,
                    R.layout.item_community_home_hotvedio, null);
            viewHolder.img = (ImageView) convertView
                    .findViewById(R.id.item_fashionhall_home_hatvedio_img);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.item_fashionhall_home_hatvedio_title);
            viewHolder.viewersView = (TextView) convertView
                    .findViewById(R.id.item_fashionhall_home_hatvedio_02);
            viewHolder.typeView = (TextView) convertView
                    .findViewById(R.id.item_fashionhall_home_hatvedio_03);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotVideoViewHolder) convertView.getTag();
        }
        CommunityHomeHotVedioBean itemBean = items.get(position);
        // The thumbnail URL loads asynchronously through ImageLoader with the basic display
        // options.
        ImageLoader.getInstance().displayImage(itemBean.getThumb(),
                    viewHolder.img, DisplayOptions.displayOptionsBasic);
        String title= itemBean.getTitle();
        // A title longer than ten characters keeps its first ten and gets "···" appended, so a
        // 14-character title shows 10 characters plus the ellipsis, while a title of exactly 10 is
        // shown whole. length() is called on the title, so it must not be null.
        if (itemBean.getTitle().length()>10){
            viewHolder.title.setText(title.substring(0,10)+"···");
        } else {
            viewHolder.title.setText(title);
        }
        // The viewer count is followed by "人已观看" (people have watched).
        viewHolder.viewersView.setText(itemBean.getViewers() + "人已观看");
        viewHolder.typeView.setText(itemBean.getType_name());

        return convertView;
    }


    /**
     * Child views of one video row, cached when the row is inflated.
     */
    class HotVideoViewHolder {
        TextView viewersView;
        TextView typeView;
        ImageView img;
        TextView title;
    }


}
