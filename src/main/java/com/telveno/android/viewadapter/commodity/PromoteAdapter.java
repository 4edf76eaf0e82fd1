/*
 * Binds a product's promotions into a RecyclerView, one TextView per promotion. Each label is a
 * Chinese name chosen from the promotion's type string, for example "discount" becomes 折扣 and
 * "presell" becomes 预售. Any other type shows 促销 ("promotion"). onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindHolder, and setPromotes replaces the list and
 * refreshes the view.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A raw RecyclerView.Adapter, so onBindViewHolder must cast to PromoteHolder; createHolder is the
 * only place holders are made, which keeps that cast valid.
 */
public class PromoteAdapter extends RecyclerView.Adapter {

    private List<GoodsDetailData.GoodsInfoBean.PromoteBean> promotes;
    private Context mContext;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PromoteHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PromoteAdapter(Context context) {
        this.mContext = context;
        promotes = new ArrayList<>();
    }

    class PromoteHolder extends RecyclerView.ViewHolder {
        TextView activityText;

        public PromoteHolder(View itemView) {
            super(itemView);
            activityText = (TextView) itemView.findViewById(R.id.tv_godosdetail_avtivitys);

        }
    }

    public PromoteHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout params are dropped and the
        // RecyclerView supplies default ones.
        View view = View.inflate(mContext, R.layout.item_goddsdetail_actiitys, null);
        return new PromoteHolder(view);
    }

    public void bindHolder(PromoteHolder holder, int position) {
        // The type must not be null: a switch on a null String throws NullPointerException.
        String typeName = promotes.get(position).getType();
        Logger.logInfo("wyb", "typeName---" + typeName);
        // Matching is exact and case-sensitive, so "Discount" falls through to the default label
        // 促销.
        switch (typeName) {
            case "discount":
                holder.activityText.setText("折扣");
                break;
            case "return":
                holder.activityText.setText("满返");
                break;
            case "reduce":
                holder.activityText.setText("满减");
                break;
            case "exchange":
                holder.activityText.setText("换购");
                break;
            case "membership":
                holder.activityText.setText("会员折扣");
                break;
            case "give":
                holder.activityText.setText("满赠");
                break;
            case "group":
                holder.activityText.setText("组合销售");
                break;
            case "presell":
                holder.activityText.setText("预售");
                break;
            case "panicbuying":
                holder.activityText.setText("抢购");
                break;

            default:
                holder.activityText.setText("促销");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The constructor and setPromotes only ever assign non-null lists.
        if (promotes == null)
            return 0;
        return promotes.size();
    }

    public void setPromotes(List<GoodsDetailData.GoodsInfoBean.PromoteBean> promoteBeen) {

        if (promoteBeen == null)
            return;
        // Only a non-empty list replaces the promotions, and it is kept as is, not copied; an
        // empty list leaves the previous promotions in place.
        if (promoteBeen != null && promoteBeen.size() > 0) {
            promotes = promoteBeen;
        }
        // Also runs for an empty argument, which rebinds the unchanged rows.
        notifyDataSetChanged();
    }

}
