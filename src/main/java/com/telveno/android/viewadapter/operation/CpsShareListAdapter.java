/*
 * Backs a ListView of share-to-earn activities, one row per entry showing its image and activity
 * title. Rows are recycled through convertView, so each call rebinds both views; a null list gives
 * a count of zero.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.ShareInfoDetailData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 分享赚钱的活动列表: 活动图与标题.
 */
public class CpsShareListAdapter extends BaseAdapter {

    private Context context;
    private List<ShareInfoDetailData.ShareList> list;

    public CpsShareListAdapter(Context context, ShareInfoDetailData shareInfo, List<ShareInfoDetailData.ShareList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView offers no recycled row; a reused row keeps its layout
        // and is overwritten below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cps_share_list, null);
        }
        ShareInfoDetailData.ShareList item = list.get(position);
        // No display options are passed here, so the ImageLoader defaults apply to this load.
        ImageLoader.getInstance().displayImage(item.getImg_url(), (ImageView) convertView.findViewById(R.id.iv_image));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getAct_title());
        return convertView;
    }
}
