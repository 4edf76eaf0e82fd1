/*
 * Shows hot player entries as rows with an avatar, loaded through ImageLoader, and a title. A
 * holder kept in each row's tag lets recycled rows skip view lookups.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.CommunityHomeHotPlayerBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotPlayerAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * getCount reads this list with no null check, so the list passed to the constructor must be
     * non-null.
     */
    private List<CommunityHomeHotPlayerBean> items;

    public HotPlayerAdapter(Context context, List<CommunityHomeHotPlayerBean> items) {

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

        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotPlayerViewHolder viewHolder;
        // The first use of a row inflates the layout and looks up four child views once; a
        // recycled row reads them back from its tag.
        if (convertView == null) {
            viewHolder = new HotPlayerViewHolder();
            convertView = View.inflate(mContext, R.layout.item_community_home_fouces, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.item_fashionhall_home_focuse_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.item_fashionhall_home_focused_textview);
            viewHolder.concernLayout=(RelativeLayout)convertView.findViewById(R.id.fashionhall_home_concern);
            viewHolder.concernIcon = (ImageView) convertView.findViewById(R.id.fashionhall_home_concern2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotPlayerViewHolder) convertView.getTag();
        }
        CommunityHomeHotPlayerBean itemBean = items.get(position);
            // The avatar loads asynchronously with the basic display options, and each bind starts
            // a load for the current entry's URL.
            ImageLoader.getInstance().displayImage(itemBean.getAvatar(), viewHolder.img,DisplayOptions.displayOptionsBasic);

        viewHolder.title.setText(itemBean.getTitle());
        viewHolder.concernIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return convertView;
    }


    /**
     * Child views of one player row, cached when the row is inflated.
     */
    class HotPlayerViewHolder {
        RelativeLayout concernLayout;
        ImageView concernIcon;
        ImageView img;
        TextView title;
    }


}
