/*
 * Shows the already-reviewed goods of one order, each row with thumbnail, brand, spec title and
 * price prefixed by the yuan sign. The list is display-only: rows have no click handling.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.CommentListData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 一个订单中已评价的商品.
 */
public class CommentListAdapter extends BaseAdapter {

    private Context context;
    private List<CommentListData.Comments_list> comments;

    public CommentListAdapter(Context context, List<CommentListData.Comments_list> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // The count is null-safe, so an order with no comment list shows nothing.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when ListView has none to recycle. Later binds overwrite
            // every field, so reused rows keep no stale text.
            convertView = View.inflate(context, R.layout.item_order_comment, null);
        }
        CommentListData.Comments_list comment = comments.get(position);
        // Loaded without display options, so the image loader's defaults apply.
        ImageLoader.getInstance().displayImage(comment.getThumb(), (ImageView) convertView.findViewById(R.id.iv_image));
        ((TextView) convertView.findViewById(R.id.tv_brand)).setText(comment.getBrand_name());
        ((TextView) convertView.findViewById(R.id.tv_sku)).setText(comment.getSku_title());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("\u00A5 " + comment.getProduct_price());
        return convertView;
    }
}
