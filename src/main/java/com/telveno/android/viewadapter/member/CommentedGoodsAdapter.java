/*
 * Shows the products a user has already reviewed, with thumbnail, brand, title, attributes, review
 * time, price and quantity. Tapping the image or the text block opens the product detail page for
 * that row's product id.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.UserAlreadyCommentGoodsData;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 用户中心---》已评论数据适配器
 */

public class CommentedGoodsAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference and must be non-null, since the constructor and getCount both call size()
     * on it.
     */
    List<UserAlreadyCommentGoodsData.CommentsListBean> list;

    public CommentedGoodsAdapter(Context context, List<UserAlreadyCommentGoodsData.CommentsListBean> list) {
        this.context = context;
        this.list = list;

        // Logs the list size when the adapter is built.
        Logger.logError("list", "----" + list.size() + "-");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so each row starts from
        // the layout's defaults.
        View inflate = View.inflate(context, R.layout.item_gradview_activity_user_already_comment, null);
        CommentViewHolder holder = new CommentViewHolder();

        holder.commentLayout = (LinearLayout) inflate.findViewById(R.id.ll_comment_already);
        holder.brandNameText = (TextView) inflate.findViewById(R.id.tv_brand_name_already);
        holder.skuTitleText = (TextView) inflate.findViewById(R.id.tv_sku_title_already);
        holder.attrText = (TextView) inflate.findViewById(R.id.tv_goods_attr_already);
        holder.addTimeText = (TextView) inflate.findViewById(R.id.tv_add_time_already);
        holder.priceText = (TextView) inflate.findViewById(R.id.tv_product_price_already);
        holder.numberText = (TextView) inflate.findViewById(R.id.tv_product_num_already);

        holder.thumbView = (ImageView) inflate.findViewById(R.id.iv_goods_thumb_goods_already);

        inflate.setTag(holder);

        // The text block and the image both carry the row position in their tag and share this
        // adapter as listener.
        holder.commentLayout.setTag(position);
        holder.commentLayout.setOnClickListener(this);
        holder.thumbView.setTag(position);
        holder.thumbView.setOnClickListener(this);

        // 获取数据设置数据方法

        UserAlreadyCommentGoodsData.CommentsListBean listBean = list.get(position);

        ImageLoader.getInstance().displayImage(listBean.getThumb(),holder.thumbView);
        holder.brandNameText.setText(listBean.getBrand_name());// 品牌名
        holder.skuTitleText.setText(listBean.getSku_title());// 标题
        // Hides the attribute line for an empty string; because the row is freshly inflated, no
        // else is needed to make it visible again. getGoods_attr() must be non-null for equals.
        if (listBean.getGoods_attr().equals("")) {
            holder.attrText.setVisibility(View.GONE);
        }
        holder.attrText.setText(listBean.getGoods_attr());// 商品属性
        // The add_time timestamp is shown with a year-month-day pattern after the label 评价时间：.
        holder.addTimeText.setText("评价时间：" + DateUtils2.formatTimestampString(listBean.getAdd_time(), "yyyy年MM月dd日"));// 添加时间中时间戳转时间
        holder.priceText.setText("¥ " + listBean.getProduct_price());// 商品价格
        holder.numberText.setText(" * " + listBean.getProduct_number());// 商品数量

        return inflate;
    }

    // 点击图片或者文字，跳转到商品详情
    @Override
    public void onClick(View v) {
        // The tag is the boxed position; toString then parseInt recovers it, e.g. Integer 3 → "3"
        // → 3.
        int index = Integer.parseInt(v.getTag().toString());
        // Both ids open the same detail page with the product id under "id". The size check skips
        // navigation when the list is empty.
        switch (v.getId()) {
            case R.id.iv_goods_thumb_goods_already:  //商品图片
                if (list.size() > 0) {
                    String proId = list.get(index).getProduct_id();  //商品ID
                    Intent intent = new Intent(context, NewGoodDetailsActivity.class);
                    intent.putExtra("id", proId);
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_comment_already://商品名
                if (list.size() > 0) {
                    String proId = list.get(index).getProduct_id();  //商品ID
                    Intent intent = new Intent(context, NewGoodDetailsActivity.class);
                    intent.putExtra("id", proId);
                    context.startActivity(intent);
                }
                break;

        }
    }

    class CommentViewHolder {
        LinearLayout commentLayout;
        TextView brandNameText;
        TextView skuTitleText;
        TextView attrText;
        TextView addTimeText;
        TextView priceText;
        TextView numberText;
        ImageView thumbView;
    }
}
