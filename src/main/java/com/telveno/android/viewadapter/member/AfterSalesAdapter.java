/*
 * Shows after-sales orders as a flat list in which each order gets a header row with its number,
 * status and time, followed by one row per product. setData flattens the groups: for each list
 * position it records the row's view type with the base adapter and stores an ItemPosition (group
 * index, product index) in itemPositions. getView reads the type back, and the bind methods use
 * the stored mapping to find their order and product. A tap on an enabled after-sales button goes
 * through onClick and openRefund, which look up the same mapping and start the refund screen for
 * that product.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.AfterSalesData;
import com.telveno.android.data.member.GoodsInfo;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.RefundAfterSalesActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSalesAdapter extends ViewTypeAdapter implements
        View.OnClickListener {
    /**
     * Item的类型
     */
    public final int TYPE_ORDER = 0; // 订单号数据显示方式
    public final int TYPE_GOODS = 1; // 商品的数据显示方式
    /**
     * Keys are adapter positions. An order row maps to its group, with childIndex left at 0. A
     * goods row maps to its group and to its index in that group's getProinfo() list. setData only
     * puts entries and never removes any, so a rebuild overwrites existing keys.
     */
    private Map<Integer, ItemPosition> itemPositions = new HashMap<Integer, AfterSalesAdapter.ItemPosition>();// 列表位置到分组位置的映射
    /**
     * Orders in the order they arrived; an order's index in this list is the groupIndex stored in
     * itemPositions.
     */
    private List<AfterSalesData.ListEntity> items = new ArrayList<AfterSalesData.ListEntity>();
    private Context mContext;

    public AfterSalesAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    protected int getViewTypeNum() {
        // Two row kinds, matching TYPE_ORDER (0) and TYPE_GOODS (1).
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; the bind methods resolve their data through itemPositions
        // instead.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type was recorded for this position by addViewType or addViewTypes in setData.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ORDER:
                convertView = bindOrderView(position, convertView, parent);
                break;
            case TYPE_GOODS:
                convertView = bindGoodsView(position, convertView, parent);
                break;
            // An unrecognised type returns convertView unchanged.
            default:
                break;
        }

        return convertView;
    }

    private View bindOrderView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder();
            // The row is inflated without a parent, and its holder is cached in the tag so that
            // recycled rows skip findViewById.
            convertView = View.inflate(mContext,
                    R.layout.item_after_sales_order, null);
            holder.tv_order_num = (TextView) convertView
                    .findViewById(R.id.tv_order_num);
            holder.payStateText = (TextView) convertView
                    .findViewById(R.id.tv_order_pay_state);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_order_time);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // Precondition: setData must have mapped this position, otherwise itemPosition is null and
        // the next line throws.
        ItemPosition itemPosition = itemPositions.get(position);
        AfterSalesData.ListEntity item = items.get(itemPosition.groupIndex);

        if (item != null) {
            holder.tv_order_num.setText(item.getOrder_sn());
            holder.payStateText.setText(item.getStatus());
            holder.timeText.setText(DateUtils2.formatTimestampString(item.getAdd_time(),null));
        }

        return convertView;
    }

    private View bindGoodsView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            holder = new GoodsViewHolder();
            convertView = View.inflate(mContext, R.layout.item_goods_order,
                    null);

            holder.thumbView = (ImageView) convertView
                    .findViewById(R.id.iv_user_center_goods_img);
            holder.brandText = (TextView) convertView
                    .findViewById(R.id.tv_user_order_goods_brand_name);
            holder.skuTitleText = (TextView) convertView
                    .findViewById(R.id.tv_order_goods_sku_title);
            holder.attrText = (TextView) convertView
                    .findViewById(R.id.tv_order_goods_attr);
            holder.orderNumberText = (TextView) convertView
                    .findViewById(R.id.user_center_order_number);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.tv_user_goods_price);
            holder.afterSalesButton = (TextView) convertView
                    .findViewById(R.id.tv_after_sales); // 售后按钮
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        ItemPosition itemPosition = itemPositions.get(position);
        AfterSalesData.ListEntity item = items.get(itemPosition.groupIndex);
        if (item != null) {
            List<GoodsInfo> goodsInfos = item.getProinfo();
            if (goodsInfos != null) {
                // childIndex picks this row's product. With the setData example, position s+2 maps
                // to {0,1}, the second product of the first order.
                GoodsInfo goodsInfo = goodsInfos.get(itemPosition.childIndex);
                if (goodsInfo != null) {
                    ImageLoader.getInstance().displayImage(goodsInfo.getThumb(), holder.thumbView,
                            DisplayOptions.displayOptionsBasic);
                    // 品牌
                    holder.brandText.setText(StringUtil.nullToEmpty(goodsInfo.getBrand_name()));
                    // 商品名
                    holder.skuTitleText.setText(StringUtil.nullToEmpty(goodsInfo.getSku_title()));
                    // 商品属性
                    holder.attrText.setText(StringUtil.nullToEmpty(goodsInfo.getProperties_sku()));
                    // 商品数量
                    holder.orderNumberText.setText("× " + StringUtil.nullToEmpty(goodsInfo.getProduct_number()));
                    // 商品价格
                    holder.priceText.setText("￥ " + StringUtil.nullToEmpty(goodsInfo.getPromote_price()));
                    // Only an is_show value of 1 enables the button. The tag carries the adapter
                    // position so that onClick can find the product again. Any other value makes
                    // the button unselected and unclickable.
                    if (1 == goodsInfo.getIs_show()) {//售后可点击
                        holder.afterSalesButton.setSelected(true);
                        holder.afterSalesButton.setClickable(true);
                        holder.afterSalesButton.setTag(position);
                        holder.afterSalesButton.setOnClickListener(this);
                    } else {   //售后不可点击
                        holder.afterSalesButton.setSelected(false);
                        holder.afterSalesButton.setClickable(false);
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_after_sales:
                // Unboxes the Integer position that bindGoodsView stored on the button.
                int position = (int) view.getTag();
                openRefund(position);
                break;

            default:
                break;
        }
    }

    /**
     * 打开退换货页面
     *
     * @param position 当前商品位于adapter中的位置
     */
    private void openRefund(int position) {
        // Resolves the group and product through the same mapping bindGoodsView used, so the
        // refund screen gets the product the tapped row showed.
        ItemPosition itemPosition = itemPositions.get(position);
        AfterSalesData.ListEntity item = items.get(itemPosition.groupIndex);

        if (item != null) {
            List<GoodsInfo> goodsInfos = item.getProinfo();
            if (goodsInfos != null) {
                GoodsInfo goodsInfo = goodsInfos.get(itemPosition.childIndex);
                if (goodsInfo != null) {
                    Intent intent = new Intent(mContext,
                            RefundAfterSalesActivity.class);
                    intent.putExtra("order_id",
                            item.getOrder_id());//订单ID
                    // The whole GoodsInfo object travels as an extra, together with the order id
                    // above.
                    intent.putExtra("goods_info", goodsInfo);//商品信息
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * 数据布局对象
     */
    final static class GoodsViewHolder {

        public TextView afterSalesButton; // 售后按钮
        public ImageView thumbView;
        public TextView brandText; // 品牌名
        public TextView skuTitleText; // 标题
        public TextView attrText; // 商品属性
        public TextView orderNumberText; // 商品数量
        public TextView priceText; // 商品金额
    }

    /**
     * Caches the three header-row views; an instance is stored as the row's tag.
     */
    final static class OrderViewHolder {
        public TextView timeText; // 订单交易时间
        public TextView tv_order_num; // 订单号
        public TextView payStateText; // 订单交易状态
    }

    /**
     * 位置类
     */
    class ItemPosition {
        /**
         * For order rows childIndex stays at its default 0 and is not read.
         */
        public int groupIndex; // 所属分组序列号
        public int childIndex; // 所属分组内小项的序列号
    }

    /**
     * 刷新退换货申请页数据
     *
     * @param data      新数据
     * @param isRefresh 是否刷新
     */
    public void setData(List<AfterSalesData.ListEntity> data, boolean isRefresh) {

        // A null list is ignored: nothing changes and no notifyDataSetChanged is sent.
        if (data != null) {
            // A refresh replaces the held orders; otherwise the new orders are appended to those
            // already held.
            if (isRefresh) {
                items.clear();
            }

            reset();

            // Numbering starts from getCount() as read after reset(). The loop then walks every
            // held order from index 0, not only the new ones, and records view types and mappings
            // for all of them.
            int position = getCount();
            items.addAll(data);
            if (items.size() > 0) {
                for (int j = 0; j < items.size(); j++) {  //j相当于所属分组序列号(groupIndex)
                    AfterSalesData.ListEntity newItem = items.get(j);
                    ItemPosition newItemPosition = new ItemPosition();
                    newItemPosition.groupIndex = j;
                    // Example: order A has 2 products and order B has 1, starting at s. Then s→A
                    // header, s+1→A/0, s+2→A/1, s+3→B header, s+4→B/0.
                    itemPositions.put(position, newItemPosition);
                    addViewType(TYPE_ORDER);
                    position += 1;
                    List<GoodsInfo> goodsInfos = newItem.getProinfo();
                    if (goodsInfos != null && goodsInfos.size() > 0) {
                        // The goods types for the whole block are added at once, in the same order
                        // in which the loop below assigns positions, so the type and the mapping
                        // agree at each position.
                        addViewTypes(TYPE_GOODS, goodsInfos.size());// 添加该分组内多类型
                        for (int i = 0; i < goodsInfos.size(); i++) {  // i相当于所属分组内小项的序列号(childIndex)
                            ItemPosition itemPosition = new ItemPosition();
                            itemPosition.groupIndex = j;
                            itemPosition.childIndex = i;
                            itemPositions.put(position, itemPosition);
                            position += 1;
                        }
                    }

                }
            }

            notifyDataSetChanged();
        }
    }
}
