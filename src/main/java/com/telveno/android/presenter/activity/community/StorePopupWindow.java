/*
 * Drop-down popup that lists a publisher's store entries, each drawn with an icon and label chosen
 * by its order value. The constructor inflates the layout, attaches the inner adapter and sets
 * size, focus and animation. showPopupWindow opens the popup under an anchor, or closes it if it
 * is already open. A row click hands the chosen entry's url to a UrlImageView, fires that view's
 * click and then closes the popup.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.community.CommunityPublisherHomeBean.StoreinfoBean;

import java.util.List;

/**
 * 店铺菜单弹窗
 */
public class StorePopupWindow extends PopupWindow {

    private final ListView listView;
    private View contentView;
    private List<StoreinfoBean> storeList;
    private Context context;

    public StorePopupWindow(Context context, List<StoreinfoBean> storeinfo) {

        this.storeList = storeinfo;
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.community_popwindow, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable plus outside-touchable, together with a non-null background drawable, lets a
        // touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        listView = (ListView) contentView.findViewById(R.id.community_popwindow_lv);
        listView.setAdapter(new StoreAdapter());

        setAnimationStyle(R.style.AnimationPreview);
        update();
    }

    /**
     * Acts as a toggle, so a second call while shown closes the popup. The drop-down is shifted 10
     * px left and 20 px up from the anchor.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAsDropDown(parent, -10, -20);
        } else {
            this.dismiss();
        }
    }

    class StoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the popup shows no rows instead of failing.
            return storeList == null ? 0 : storeList.size();
        }

        @Override
        public Object getItem(int position) {
            return storeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Rows are recycled: the holder is created once per inflated row and read back from
            // the tag afterwards, so findViewById runs only on first inflation.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_community_popwindow, null);
                holder.iconView = (UrlImageView) convertView.findViewById(R.id.item_community_popwindow_img);
                holder.titleView = (TextView) convertView.findViewById(R.id.item_community_popwindow_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            StoreinfoBean storenBean = storeList.get(position);
            if (storenBean != null) {
                // Order values "1" to "4" map to flagship store, store, goods and report.
                if (storenBean.getOrder().equals("1")) {
                    holder.iconView.setImageResource(R.mipmap.community_publisherhome_2brandship);
                    holder.titleView.setText("旗舰店");
                } else if (storenBean.getOrder().equals("2")) {
                    holder.iconView.setImageResource(R.mipmap.community_publisherhome2stores);
                    holder.titleView.setText("门店");
                } else if (storenBean.getOrder().equals("3")) {
                    holder.iconView.setImageResource(R.mipmap.community_publisherhome_2goods);
                    holder.titleView.setText("商品");
                } else if (storenBean.getOrder().equals("4")) {
                    holder.iconView.setImageResource(R.mipmap.community_publisherhome_2report);
                    holder.titleView.setText("举报");
                }
            }


            final ViewHolder finalHolder = holder;
            // The item click listener is installed from getView. The position it receives indexes
            // storeList directly, and the popup is dismissed after the click is passed on.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StoreinfoBean data = storeList.get(position);
                    finalHolder.iconView.setUrl(data.getUrl());
                    finalHolder.iconView.performClick();

                    if(isShowing()){
                        dismiss();
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            UrlImageView iconView;
            TextView titleView;
        }
    }

}
