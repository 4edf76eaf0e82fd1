/*
 * Shows one row per brand, with its logo, its name and a horizontal RecyclerView of that brand's
 * goods built by bindGoodsList. Data arrives either whole through setData, which makes the
 * response's list the backing list, or page by page through appendItems. Tapping the row, or the
 * footer added when a brand has ten or more goods, opens the brand shop screen with the row
 * position, ids, brand name and the whole brand list as a Serializable extra. Tapping a single
 * good opens its detail screen. selectedId and brandName are overwritten on each of those brand
 * taps.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.NewStyleSyncData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.NewStyleSyncShopActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewStyleSyncAdapter extends BaseAdapter {
    /**
     * Last response passed to setData.
     */
    NewStyleSyncData data;
    Context context;

    /**
     * 存储店铺列表信息
     */
    private List<NewStyleSyncData.ListBean> items = new ArrayList<>();
    private List<NewStyleSyncData.ListBean> listBeans;


    /**
     * 保存到店铺取的id
     */
    private String selectedId = "0";
    /**
     * Name of the brand most recently tapped; set just before it is sent as the "brandName" extra.
     */
    private String brandName;
    /**
     * After each bind, holds the last good in that brand's goods list.
     */
    private NewStyleSyncData.ListBean.GoodsListBean currentGoods;

    public NewStyleSyncAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置并显示
     *
     * @param data
     */
    public void setData(NewStyleSyncData data) {
        // After this call items is the response's own list, not a copy, so a later appendItems
        // with clearFlag empties and extends that same list. appendItems then requires getList to
        // have returned a non-null list.
        this.data = data;
        items = data.getList();
        notifyDataSetChanged();
    }

    /**
     * 分页加载时调用
     *
     * @param clearFlag true 清除原有item, 否则不清除
     */
    public void appendItems(List<NewStyleSyncData.ListBean> items, boolean clearFlag) {
        if (clearFlag) {
            this.items.clear();
        }
        // As with clearing, a null or empty page triggers no redraw.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the brand bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewStyleSyncHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_style_sync, null);
            holder = new NewStyleSyncHolder();
            //注入控件
            holder.container = (LinearLayout) convertView.findViewById(R.id.linear_newstyle);
            holder.image = (ImageView) convertView.findViewById(R.id.img_item_newstyle);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.iv_newstyle_right);
            holder.brandNameView = (TextView) convertView.findViewById(R.id.tv_goodname_goodslist);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.rv_newstyle_recyclerview);
            convertView.setTag(holder);
        } else {
            holder = (NewStyleSyncHolder) convertView.getTag();
        }
        //填充数据
        holder.brandNameView.setText(items.get(position).getBrand_name());
        ImageLoader.getInstance().displayImage(items.get(position).getThumb(), holder.image,
                DisplayOptions.DEFAULT_OPTIONS);

        //点击事件
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The brand is read at click time through the captured position, so it reflects
                // items as they are when tapped.
                String brand_id = items.get(position).getBrand_id();
                selectedId = items.get(position).getId();
                brandName = items.get(position).getBrand_name();
                // The whole items list is cast to Serializable for the "mList" extra, so the list
                // and its beans must be serializable when the tap happens.
                context.startActivity(new Intent(context, NewStyleSyncShopActivity.class).
                        putExtra("position", position).
                        putExtra("brand_id", brand_id).
                        putExtra("brandName",brandName).
                        putExtra("id", selectedId).
                        putExtra("mList", (Serializable) items));

            }
        });
        //商品列表
        List<NewStyleSyncData.ListBean.GoodsListBean> goodsList = items.get(position).getGoods_list();

        // Runs on every bind, so a recycled row gets a fresh layout manager and a fresh goods
        // adapter each time.
        bindGoodsList(holder.recyclerView, goodsList, position);
        return convertView;
    }

    private void bindGoodsList(RecyclerView recyclerView, final List<NewStyleSyncData.ListBean.GoodsListBean> goodsList, final int position) {
        // Goods scroll sideways. A new manager replaces any manager left on a recycled
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; goodsList.size() > i; i++) {
                NewStyleSyncData.ListBean.GoodsListBean data = goodsList.get(i);
                currentGoods = data;
            }
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(context);

            // With ten or more goods a footer is added; with fewer, only the goods show. The
            // footer's click opens the shop screen like the row click does, but without the
            // brand_id extra.
            if (goodsList.size() >= 10) {
                View footView = View.inflate(context, R.layout.item_newstyle_footview, null);
                RelativeLayout relativeLayout = (RelativeLayout) footView.findViewById(R.id.rl_layout);
                goodsListAdapter.addFooterView(footView);

                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedId = items.get(position).getId();
                        brandName = items.get(position).getBrand_name();
                        context.startActivity(new Intent(context, NewStyleSyncShopActivity.class).
                                putExtra("position", position).
                                putExtra("id", selectedId).
                                putExtra("brandName",brandName).
                                putExtra("mList", (Serializable) items));

                    }
                });
            }

            recyclerView.setAdapter(goodsListAdapter);
            goodsListAdapter.setGoodsList(goodsList);
            goodsListAdapter.setItemClickListener(new GoodsListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // This position is the index passed by GoodsListAdapter, which shadows the
                    // brand row's position. It is used to index goodsList, and the product id
                    // passes through StringUtil.convertId before going into the intent.
                    String goodsId = goodsList.get(position).getProduct_id();
                    String s = StringUtil.convertId(goodsId);
                    // view.getContext() is cast to Activity, so the inner list has to sit in an
                    // Activity context.
                    Intent intent = new Intent((Activity) view.getContext(), NewGoodDetailsActivity.class);
                    intent.putExtra("id", s);
                    view.getContext().startActivity(intent);
                }
            });
        } else {
            // Clearing the adapter keeps a recycled row from showing the previous brand's goods
            // when this brand has none.
            recyclerView.setAdapter(null);
        }
    }

    /**
     * Row views, looked up once at inflation and stored as the row's tag.
     */
    class NewStyleSyncHolder {
        ImageView image;//品牌logo
        LinearLayout container;
        RecyclerView recyclerView;
        TextView brandNameView;//品牌名
        ImageView rightImage;//查看更多按钮
    }
}
