/*
 * Lists purchased goods that still await a comment, showing brand, item title, attributes, order
 * date, price and quantity for each. getView inflates a fresh row each time and tags both the row
 * layout and the thumbnail with the position. onClick uses the view id to choose between opening
 * the product detail screen and starting the comment screen for a result. The comment path casts
 * the context to an Activity, so the adapter must be built with one.
 */
package com.telveno.android.viewadapter.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.UserWaitCommentGoodsData;
import com.telveno.android.presenter.activity.member.GoodsCommentActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserWaitCommentAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    List<UserWaitCommentGoodsData.CommentsListBean> list;
    /**
     * The comment screen's result comes back to the hosting Activity under this request code.
     */
    private static final int COMMENT_REQUEST_CODE = 100;
    public UserWaitCommentAdapter(Context context, List<UserWaitCommentGoodsData.CommentsListBean> list){
        this.context = context;
        this.list = list;
        // Reading the size here means a null list fails at construction.
        Logger.logError("list","----"+list.size()+"-");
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is made per call, so the visibility changes below can't leak into other rows,
        // and the wait icon and comment prompt are simply shown each time.
        convertView = View.inflate(context, R.layout.item_gradview_activity_user_already_comment, null);
        CommentHolder holder = new CommentHolder();
        holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_already);
        holder.brandName = (TextView) convertView.findViewById(R.id.tv_brand_name_already);
        holder.skuTitle = (TextView) convertView.findViewById(R.id.tv_sku_title_already);
        holder.goodsAttr = (TextView) convertView.findViewById(R.id.tv_goods_attr_already);
        holder.addTime = (TextView) convertView.findViewById(R.id.tv_add_time_already);
        holder.productPrice = (TextView) convertView.findViewById(R.id.tv_product_price_already);
        holder.productNum = (TextView) convertView.findViewById(R.id.tv_product_num_already);
        holder.makeCommentText = (TextView) convertView.findViewById(R.id.tv_make_comment);
        holder.goodsThumb = (ImageView) convertView.findViewById(R.id.iv_goods_thumb_goods_already);
        holder.commentWaitIcon = (ImageView) convertView.findViewById(R.id.iv_comment_wait);
        convertView.setTag(holder);
        holder.commentLayout.setTag(position);
        holder.goodsThumb.setTag(position);
        holder.commentLayout.setOnClickListener(this);
        holder.commentWaitIcon.setVisibility(View.VISIBLE);
        holder.makeCommentText.setVisibility(View.VISIBLE);
        UserWaitCommentGoodsData.CommentsListBean commentsList = list.get(position);
        //商品
        holder.goodsThumb.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(commentsList.getThumb(), holder.goodsThumb);
        holder.brandName.setText(commentsList.getBrand_name());
        holder.skuTitle.setText(commentsList.getSku_title());
        // An empty attribute string hides its text view; goods_attr must not be null, because
        // equals is called on it.
        if(commentsList.getGoods_attr().equals("")){
            holder.goodsAttr.setVisibility(View.GONE);
        }
        holder.goodsAttr.setText(commentsList.getGoods_attr());
        // The add time goes through DateUtils2 with a year-month-day pattern and gets the
        // order-time label in front.
        holder.addTime.setText("下单时间："+DateUtils2.formatTimestampString(commentsList.getAdd_time(), "yyyy年MM月dd日"));
        holder.productPrice.setText("\u00a5 "+commentsList.getProduct_price());
        holder.productNum.setText("* "+commentsList.getProduct_number());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position;
        switch (v.getId()){
            case R.id.iv_goods_thumb_goods_already:
                position = Integer.parseInt(v.getTag().toString());
                // Guards against an empty list; the position itself comes from the tag set in
                // getView.
                if(list.size()>0){
                    UserWaitCommentGoodsData.CommentsListBean commentsList = list.get(position);
                    Intent intent = new Intent(context, NewGoodDetailsActivity.class);
                    // Opens product detail with the product id under "id".
                    intent.putExtra("id", commentsList.getProduct_id());
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_comment_already:
                position = Integer.parseInt(v.getTag().toString());
                if(list.size()>0){
                    UserWaitCommentGoodsData.CommentsListBean commentsList = list.get(position);
                    Intent intent = new Intent(context, GoodsCommentActivity.class);
                    // The whole bean goes into the extra, so its type must be one that an Intent
                    // can carry.
                    intent.putExtra("commentsListBean", commentsList);
                    ((Activity) context).startActivityForResult(intent, COMMENT_REQUEST_CODE);
                }
                break;
        }
    }

    class CommentHolder{
        private LinearLayout commentLayout;
        private TextView brandName;
        private TextView skuTitle;
        private TextView goodsAttr;
        private TextView addTime;
        private TextView productPrice;
        private TextView productNum;
        private TextView makeCommentText;
        private ImageView goodsThumb;
        private ImageView commentWaitIcon;
    }
}
