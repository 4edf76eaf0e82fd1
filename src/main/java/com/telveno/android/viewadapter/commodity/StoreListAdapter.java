/*
 * Shows stores in a list with thumbnail, title, brand, distance or city, promotion tags, and a
 * favourite button with its count. Each bind takes the favourite state from the server flag,
 * overridden by any value stored through setCollected. The button's selected state then decides
 * whether a tap sends the remove or the add request. A successful request updates the bean's flag
 * and popularity in place, drops the override and redraws. Tapping the description area or the
 * thumbnail opens the store detail screen with the store id and the coordinates given at
 * construction.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.StoreListData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <p>店铺列表适配器</p>
 */

public class StoreListAdapter extends BaseAdapter{

    /**
     * Used to inflate rows, show toasts and start the detail screen.
     */
    private Activity activity;
    /**
     * Held as given and must be non-null, since getCount reads its size directly.
     */
    private ArrayList<StoreListData.StoreListBean> list;
    /**
     * The store bound by the current getView call. Click callbacks use list.get(position) instead,
     * because this field changes with every bind.
     */
    private StoreListData.StoreListBean currentStore;
    /**
     * Coordinates kept as strings and passed unchanged to the detail screen.
     */
    private String longitude;
    private String latitude;
    // 使用Map保存收藏状态，key为店铺ID，value为收藏状态
    private Map<String, Boolean> collectionStates = new HashMap<>();
    public StoreListAdapter(Activity activity, ArrayList<StoreListData.StoreListBean> list,String longitude,String latitude) {
        this.activity = activity;
        this.list = list;
        this.longitude =longitude;
        this.latitude =latitude;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        StoreListHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.commodity_fragment_store_listview_item, null);
            holder = new StoreListHolder();

            holder.thumbView = (ImageView) convertView.findViewById(R.id.iv_thumb_store);
            holder.collectView = (ImageView) convertView.findViewById(R.id.iv_collect_store);
            holder.collectNumView = (TextView) convertView.findViewById(R.id.tv_collect_num_store);
            holder.promoteView = (TextView) convertView.findViewById(R.id.tv_tip_event_store);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_store_title_store);
            holder.brandView = (TextView) convertView.findViewById(R.id.tv_brandname_store);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_ditance_store);
            holder.eventTitleView = (TextView) convertView.findViewById(R.id.tv_event_tilte_store);
            holder.eventTagView = (TextView) convertView.findViewById(R.id.tv_event_classify_store);
            holder.introView = (TextView) convertView.findViewById(R.id.tv_des_store);
            holder.descLayout = (RelativeLayout) convertView.findViewById(R.id.rl_des_store);

            convertView.setTag(holder);
        } else {
            holder = (StoreListHolder) convertView.getTag();
        }
        currentStore = list.get(position);
        String popularity = currentStore.getPopularity();
        holder.collectNumView.setText(popularity);
        // 先获取服务器返回的原始收藏状态
        boolean isCollected = currentStore.getIs_collection() != 0;
        final String storeId = currentStore.getStore_id();
        // An entry stored through setCollected wins over the server flag; with no entry, the bean
        // decides. For example, a flag of 0 with an entry of true shows collect_select.
        if (collectionStates.get(storeId) != null) {
            isCollected = collectionStates.get(storeId);
        }
        if (isCollected) {
            holder.collectView.setBackgroundResource(R.mipmap.collect_select);
        } else {
            holder.collectView.setBackgroundResource(R.mipmap.collect_normal);
        }
        // The selected state mirrors the icon, and the click handler reads it to choose between
        // remove and add.
        holder.collectView.setSelected(isCollected);

        final StoreListHolder finalHolder = holder;
        holder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check reports not logged in, the tap does nothing.
                LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
                    @Override
                    public void onLogin(boolean isLogin) {
                        if (isLogin) {
                            // 回调时更新被点击的店铺，而不是最后绑定的店铺
                            final StoreListData.StoreListBean clickedStore = list.get(position);
                            // Read at click time from this row's holder, whose state was set by
                            // the latest bind of this view, the same bind that installed this
                            // listener.
                            if (finalHolder.collectView.isSelected()) {
                                // 取消收藏
                                RequestApi.collectedStoreStatus(storeId, new RequestListener() {
                                    @Override
                                    public void onRequestStart(int requestCode) {
                                    }
                                    @Override
                                    public void onRequestSuccess(int requestCode, int flag, Result<?> result) {
                                        // Only a result code of "ok" changes state; any other code
                                        // leaves the row unchanged and shows no toast.
                                        if (result.getResult_code().equals("ok")) {
                                        LoadingDialogUtil.showToast(activity, "取消收藏成功");
                                        // The bean is updated in place, any state stored through
                                        // setCollected for this store is dropped, and the list is
                                        // redrawn.
                                        clickedStore.setIs_collection(0);
                                        collectionStates.remove(storeId);
                                        // Popularity must be an integer string: "12" becomes "11"
                                        // here, and a non-numeric value makes parseInt throw
                                        // NumberFormatException.
                                        clickedStore.setPopularity("" + (Integer.parseInt(clickedStore.getPopularity()) - 1));
                                        notifyDataSetChanged();
                                        }
                                    }
                                    @Override
                                    public void onRequestError(int requestCode, Throwable error) {
                                        LoadingDialogUtil.showToast(activity, "取消收藏失败");
                                    }
                                });
                            } else {
                                // 添加收藏
                                RequestApi.storeCollection(storeId, new RequestListener() {
                                    @Override
                                    public void onRequestStart(int requestCode) {
                                    }
                                    @Override
                                    public void onRequestSuccess(int requestCode, int flag, Result<?> result) {
                                        if (result.getResult_code().equals("ok")) {
                                            LoadingDialogUtil.showToast(activity, "收藏成功");
                                            clickedStore.setIs_collection(1);
                                            // The override is dropped because the bean now holds
                                            // the new state itself.
                                            collectionStates.remove(storeId);
                                            // Same parsing as on removal, stepping up: "12"
                                            // becomes "13".
                                            clickedStore.setPopularity("" + (Integer.parseInt(clickedStore.getPopularity()) + 1));
                                            notifyDataSetChanged();
                                        }
                                    }
                                    @Override
                                    public void onRequestError(int requestCode, Throwable error) {
                                        LoadingDialogUtil.showToast(activity, "收藏失败");
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });

        holder.collectNumView.setText(currentStore.getPopularity());
        String is_having_promote = currentStore.getIs_having_promote();

        // "0" marks a new store: show its introduction and the 新店 tag. "1" only shows promoteView.
        // Any other value leaves both texts empty and promoteView hidden.
        holder.promoteView.setVisibility(View.GONE);
        holder.eventTitleView.setText("");
        holder.eventTagView.setText("");
        if ("0".equals(is_having_promote)) {
            holder.eventTitleView.setText(currentStore.getIntroduction());
            holder.eventTagView.setText("新店");
        } else if ("1".equals(is_having_promote)) {
            holder.promoteView.setVisibility(View.VISIBLE);

        }
        //活动信息
        StoreListData.StoreListBean.ActivityInfoBean activity_info = currentStore.getActivity_info();
        // When present, activity info overrides the tag and title set above. Types 1, 2 and 3 map
        // to 活动, 新品 and 推荐. Any other type keeps the tag text set above.
        if (activity_info != null) {
            // promoteView takes the type name as its text here, but its visibility stays as
            // is_having_promote decided it.
            holder.promoteView.setText(activity_info.getType_name());
            int type = activity_info.getType();
            if (type == 1) {
                holder.eventTagView.setText("活动");
            } else if (type == 2) {
                holder.eventTagView.setText("新品");
            } else if (type == 3){
                holder.eventTagView.setText("推荐");
            }
            holder.eventTitleView.setText(activity_info.getActivity_name());
        }

        // Distance is shown only when away_from is non-null, non-empty and not the text "null";
        // otherwise the city name is shown. The equals calls accept null, so the null check can
        // come last.
        if(!"".equals(currentStore.getAway_from()) && !"null".equals(currentStore.getAway_from()) && currentStore.getAway_from() != null){
            //创建一个数字格式化对象
            DecimalFormat dFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String away_from = currentStore.getAway_from();
            // Rounds to two places and parses back, so "2.3456" shows as "2.35km", while "3.10"
            // shows as "3.1km" because concatenating the double drops the trailing zero.
            double parseDouble = Double.parseDouble(dFormat.format(Double.parseDouble(away_from)));
            holder.distanceView.setText(parseDouble + "km");
        }
        else {
            holder.distanceView.setText(currentStore.getCity_name());
        }
        holder.descLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreDetailActivity.class);
                // The store is read from list at click time, not from currentStore, which holds
                // whichever row was bound last.
                intent.putExtra("store_id", list.get(position).getStore_id());
                intent.putExtra("longitude",longitude);
                intent.putExtra("latitude",latitude);
                Logger.e("StoreAdapter_location","longitude------"+longitude + "latitude--------" + latitude);
                activity.startActivity(intent);
            }
        });
        holder.thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A thumbnail tap reuses the description area's listener, so both open the same
                // detail screen.
                finalHolder.descLayout.performClick();
            }
        });
        //获取数据
        holder.brandView.setText(currentStore.getBrand_name());
        holder.titleView.setText(currentStore.getTitle());

        // The image is loaded asynchronously into the thumbnail view with default options and no
        // loading listener.
        ImageLoader.getInstance().displayImage(currentStore.getStore_thumb(), holder.thumbView, DisplayOptions.DEFAULT_OPTIONS, null);
        return convertView;
    }
    /**
     * Static row views, looked up once at inflation and stored as the row's tag.
     */
    static class StoreListHolder {
        TextView brandView,titleView,distanceView,eventTagView,promoteView,
                eventTitleView,introView,collectNumView;
        ImageView thumbView,collectView;
        RelativeLayout descLayout;
    }
    // 更新收藏状态
    public void setCollected(String storeId, boolean isCollected) {
        // A null id is ignored. The value is read only on that store's next bind and no redraw
        // happens here, so the caller has to refresh the list. A successful request from this
        // adapter removes the entry again.
        if (storeId != null) {
            collectionStates.put(storeId, isCollected);
        }
    }
    // 清除收藏状态
    public void clearCollectionStates() {
        // Empties every override, so each store falls back to its server flag on the next bind;
        // this call triggers no redraw.
        collectionStates.clear();
    }

}
