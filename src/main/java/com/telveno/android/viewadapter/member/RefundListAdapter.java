/*
 * Shows refund and return requests as a flat list in which each request gets a row with its refund
 * number and status, one row per product, and a closing row with the apply time and a progress
 * link. setData flattens the requests into positions, records each row's view type with the base
 * adapter, and maps each position to a RefundItemPosition. getView dispatches on the type to three
 * bind methods that read their data through that mapping. Tapping a product row opens the refund
 * detail for its refund id; tapping the progress link opens the schedule page if one is set.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.member.RefundListData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.RefundDetailActivity;
import com.telveno.android.presenter.activity.operation.DetailActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundListAdapter extends ViewTypeAdapter {
    /**
     * Item的类型
     */
    private static final int TYPE_ORDER_NUMBER = 0; // 订单号
    private static final int TYPE_GOODS = 1; // 商品的数据显示方式
    private static final int TYPE_ORDER_TIME = 2; // 申请时间
    private List<RefundListData.ListEntity> items = new ArrayList<RefundListData.ListEntity>();
    /**
     * Keys are adapter positions. Number rows and time rows map to their group only; goods rows
     * map to the group and to an index in getGoods_list().
     */
    private Map<Integer, RefundItemPosition> itemPositions = new HashMap<Integer, RefundItemPosition>();
    private Context mContext;

    public RefundListAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    protected int getViewTypeNum() {
        // Three row kinds, matching the constants 0 to 2.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ORDER_NUMBER:
                convertView = bindOrderNumberView(position, convertView, parent);
                break;
            case TYPE_GOODS:
                convertView = bindGoodsView(position, convertView, parent);
                break;
            case TYPE_ORDER_TIME:
                // The time row closes each group, after its goods rows.
                convertView = bindOrderTimeView(position, convertView, parent);
                break;
            default:
                break;
        }

        return convertView;
    }

    private View bindOrderNumberView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // The base ViewHolder builds the row from the layout. The else branch expects the
            // row's tag to be that holder, and refundClickListener relies on this too.
            holder = new ViewHolder(mContext, convertView, parent, R.layout.item_order_number);
            convertView = holder.getItemView();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Precondition: setData must have mapped this position, or the next line throws on a null
        // itemPosition.
        RefundItemPosition itemPosition = itemPositions.get(position);
        RefundListData.ListEntity item = items.get(itemPosition.groupIndex);
        if (item != null) {
            // The number row shows the refund number and status, not the order number.
            holder.setText2(R.id.tv_order_num, item.getRefund_sn());
            holder.setText2(R.id.tv_order_pay_state, item.getStatus());//状态
        }

        return convertView;
    }

    private View bindGoodsView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder(mContext, convertView, parent, R.layout.item_goods_order);
            convertView = holder.getItemView();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RefundItemPosition itemPosition = itemPositions.get(position);
        RefundListData.ListEntity item = items.get(itemPosition.groupIndex);

        if (item != null) {
            List<RefundListData.ListEntity.GoodsListEntity> goodsInfos = item.getGoods_list();
            if (goodsInfos != null) {
                // childIndex picks this row's product within the group.
                RefundListData.ListEntity.GoodsListEntity goodsInfo = goodsInfos.get(itemPosition.childIndex);
                if (goodsInfo != null) {
                    //商品图片
                    ImageLoader.getInstance().displayImage(goodsInfo.getThumb(),
                            (ImageView) holder.findView(R.id.iv_user_center_goods_img),
                            DisplayOptions.displayOptionsBasic);
                    //品牌
                    holder.setText2(R.id.tv_user_order_goods_brand_name,
                            StringUtil.nullToEmpty(goodsInfo.getBrand_name()));
                    //商品名
                    holder.setText2(R.id.tv_order_goods_sku_title,
                            StringUtil.nullToEmpty(goodsInfo.getSku_title()));
                    //商品属性
                    holder.setText2(R.id.tv_order_goods_attr,
                            StringUtil.nullToEmpty(goodsInfo.getProperties_sku()));
                    //商品数量
                    holder.setText2(R.id.user_center_order_number,
                            StringUtil.nullToEmpty("× " + goodsInfo.getProduct_number()));
                    //商品价格
                    holder.setText2(R.id.tv_user_goods_price,
                            StringUtil.nullToEmpty("￥ " + goodsInfo.getProduct_price()));

                    // The after-sales button shared with the order layout is hidden in this list.
                    holder.findView(R.id.tv_after_sales).setVisibility(View.GONE);//售后按钮
                    // The refund id is stored on the holder, and refundClickListener reads it back
                    // when the row is tapped.
                    holder.setTag(goodsInfo.getRefund_id());  //退换货详情
                    // The whole product row is the click target.
                    convertView.setOnClickListener(refundClickListener);
                }
            }
        }
        return convertView;
    }

    private View bindOrderTimeView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder(mContext, convertView, parent, R.layout.item_order_time);
            convertView = holder.getItemView();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RefundItemPosition itemPosition = itemPositions.get(position);
        RefundListData.ListEntity item = items.get(itemPosition.groupIndex);

        if (item != null) {
            // Visibility is reset to VISIBLE because a recycled row may have been hidden by the
            // else branch.
            convertView.setVisibility(View.VISIBLE);
            //申请时间
            holder.setText2(R.id.tv_order_time,
                    DateUtils2.formatTimestampString(
                            item.getApply_time(),null));
            //跳转进度详情
            holder.findView(R.id.tv_proress_detail).setTag(StringUtil.nullToEmpty(item.getSchedule_url()));
            holder.findView(R.id.tv_proress_detail).setOnClickListener(mOnClickListener);
        } else {
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * listview的每一项点击事件
     */
    private View.OnClickListener refundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's tag is its ViewHolder, and the holder's own tag is the refund id set in
            // bindGoodsView; it is sent as "id".
            ViewHolder holder = (ViewHolder) v.getTag();
            String url = (String) holder.getTag();
            Intent intent = new Intent(mContext, RefundDetailActivity.class);
            intent.putExtra("id", url); // 退换货详情
            mContext.startActivity(intent);
        }
    };

    /**
     * 跳转进度详情
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String scheduleUrl = (String) v.getTag();
            // An empty url skips navigation. Otherwise DetailActivity opens with a fixed title and
            // the url.
            if (!"".equals(scheduleUrl)) {
                // The intent is built with the application context but started from mContext.
                Intent intent = new Intent(FifthAveApplication.getContext(), DetailActivity.class);
                intent.putExtra("title", "查看进度详情");
                intent.putExtra("url", scheduleUrl);
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * 位置类
     */
    class RefundItemPosition {
        public int groupIndex; // 所属分组序列号
        public int childIndex; // 所属分组内小项的序列号
    }

    /**
     * 刷新退换货历史数据
     *
     * @param data      新数据
     * @param isRefresh 是否刷新
     */
    public void setData(List<RefundListData.ListEntity> data, boolean isRefresh) {

        // A null list is ignored and nothing is notified.
        if (data != null) {
            // A refresh replaces the held requests; otherwise the new requests are appended.
            if (isRefresh) {
                items.clear();
            }

            reset();

            // Numbering starts from getCount() after reset(), and the loop re-maps every held
            // request from index 0, not only the new ones.
            int position = getCount();
            items.addAll(data);
            if (items.size() > 0) {
                for (int j = 0; j < items.size(); j++) {  //j相当于所属分组序列号(groupIndex)
                    RefundListData.ListEntity newItem = items.get(j);
                    RefundItemPosition newItemPosition = new RefundItemPosition();
                    newItemPosition.groupIndex = j;
                    itemPositions.put(position, newItemPosition);
                    addViewType(TYPE_ORDER_NUMBER);//订单号add
                    position += 1;
                    List<RefundListData.ListEntity.GoodsListEntity> goodsInfos = newItem.getGoods_list();
                    if (goodsInfos != null && goodsInfos.size() > 0) {
                        // The goods types are added as one block, in the same order the inner loop
                        // assigns positions.
                        addViewTypes(TYPE_GOODS, goodsInfos.size());//add商品
                        for (int i = 0; i < goodsInfos.size(); i++) {  // i相当于所属分组内小项的序列号(childIndex)
                            RefundItemPosition itemPosition = new RefundItemPosition();
                            itemPosition.groupIndex = j;
                            itemPosition.childIndex = i;
                            itemPositions.put(position, itemPosition);
                            position += 1;
                        }
                    }

                    // Every request gets a time row even when it has no goods, so each group takes
                    // its goods count plus 2 rows. Example: 2 goods starting at s gives s→number,
                    // s+1 and s+2→goods, s+3→time, and the next group starts at s+4.
                    RefundItemPosition timePosition = new RefundItemPosition();
                    timePosition.groupIndex = j;
                    itemPositions.put(position, timePosition);
                    addViewType(TYPE_ORDER_TIME);//add时间
                    position += 1;
                }
            }

            // Refreshes the list once, after all types and mappings are recorded.
            notifyDataSetChanged();
        }
    }
}
