/*
 * Renders a shopping cart as a ListView of supplier groups, each row holding a vertical list of
 * goods built by hand inside the row. Data comes in through bindData first, which also supplies
 * the Context used for inflation, and through later refresh calls. The adapter only draws state
 * and forwards every tap to CartActionListener, which must change the data and call refresh again.
 * Whether delete buttons show depends on both the cart-wide edit mode and each group's own partial
 * edit flag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.ShoppingCartData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表: 每行一个供应商分组, 分组内逐个列出商品. 操作都交给 CartActionListener.
 */
public class CartGoodsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount works before any data is bound.
     */
    private List<ShoppingCartData.Goodlists> groups = new ArrayList<>();
    /**
     * Cart-wide edit mode. While it is on, the per-group edit buttons are hidden because every
     * group is already editable.
     */
    private boolean editMode;
    private CartActionListener listener;

    public void setCartActionListener(CartActionListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the list draws, since getView inflates with this context.
     */
    public void bindData(Context context, List<ShoppingCartData.Goodlists> groups, boolean editMode) {
        this.context = context;
        refresh(groups, editMode);
    }

    public void refresh(List<ShoppingCartData.Goodlists> groups, boolean editMode) {
        // Keeps the caller's list reference, so changes made to the same objects show after the
        // next refresh.
        this.groups = groups;
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_group, parent, false);
        }
        ShoppingCartData.Goodlists group = groups.get(position);
        ImageView groupCheck = (ImageView) convertView.findViewById(R.id.iv_group_check);
        TextView groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        TextView groupEdit = (TextView) convertView.findViewById(R.id.tv_group_edit);
        LinearLayout goodsLayout = (LinearLayout) convertView.findViewById(R.id.ll_goods);

        // The group check icon mirrors the group's checked flag; toggling the flag is left to
        // onGroupCheckClick.
        groupCheck.setImageResource(group.isChecked() ? R.mipmap.checkbox_true : R.mipmap.checkbox_false);
        groupName.setText(group.getService_name());
        groupEdit.setVisibility(editMode ? View.GONE : View.VISIBLE);
        // The label flips between the two texts according to the group's own partial edit flag.
        groupEdit.setText(group.isPartEditState() ? "完成" : "编辑");
        // Listeners are reassigned on every bind, so a recycled row reports its current position
        // rather than the one it was first created for.
        groupCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupCheckClick(position);
            }
        });
        groupEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupEditClick(position);
            }
        });

        // A recycled row still holds the previous group's goods views. Clearing them first stops
        // goods from piling up across binds.
        goodsLayout.removeAllViews();
        // Delete shows when either edit switch is on. For example, with editMode false and the
        // group's partial edit flag true, delete buttons show for that group only.
        boolean editing = editMode || group.isPartEditState();
        for (final ShoppingCartData.Goodlists.Goodlist goods : group.getGoodlist()) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_cart_goods, goodsLayout, false);
            ImageView check = (ImageView) item.findViewById(R.id.iv_check);
            // Status 1 is drawn as checked; any other value is drawn as unchecked.
            check.setImageResource(goods.getStatus() == 1 ? R.mipmap.checkbox_true : R.mipmap.checkbox_false);
            ImageLoader.getInstance().displayImage(goods.getThumb(), (ImageView) item.findViewById(R.id.iv_thumb));
            ((TextView) item.findViewById(R.id.tv_name)).setText(goods.getGood_name());
            ((TextView) item.findViewById(R.id.tv_sku)).setText(goods.getAttr_values_str());
            ((TextView) item.findViewById(R.id.tv_price)).setText("\u00A5 " + goods.getPrice());
            ((TextView) item.findViewById(R.id.tv_number)).setText(String.valueOf(goods.getNumber()));
            TextView delete = (TextView) item.findViewById(R.id.tv_delete);
            delete.setVisibility(editing ? View.VISIBLE : View.GONE);
            // Each goods handler is bound to the final loop variable. A tap reports that item's
            // product id plus the status or quantity it had when drawn, not a live value.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCheckClick(goods.getProduct_id(), goods.getStatus());
                }
            });
            item.findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button reports the current count through onCountChanged; computing
                    // and checking the new count is up to the listener.
                    listener.onCountChanged(goods.getProduct_id(), goods.getNumber());
                }
            });
            item.findViewById(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus also passes the current count and leaves the increment to the listener.
                    listener.onIncrease(goods.getProduct_id(), goods.getNumber());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(goods.getProduct_id());
                }
            });
            item.findViewById(R.id.tv_you_shui_fei).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onYouShuiFeiClick(goods.getProduct_id());
                }
            });
            // Goods rows are inflated with this layout as parent but attached only here, so their
            // layout parameters come from the LinearLayout.
            goodsLayout.addView(item);
        }
        return convertView;
    }

    /**
     * Callbacks for every cart tap. Goods callbacks identify items by product id, and group
     * callbacks identify groups by list position.
     */
    public interface CartActionListener {
        /** 商品选中状态切换, status 为当前状态 */
        void onCheckClick(int productId, int status);

        /** 数量减少, count 为当前数量 */
        void onCountChanged(int productId, int count);

        /** 数量增加 */
        void onIncrease(int productId, int count);

        /**
         * Fired from a goods row's delete button, which is visible only while editing.
         */
        void onDeleteClick(int productId);

        /**
         * Receives the group's position within the list.
         */
        void onGroupCheckClick(int position);

        void onGroupEditClick(int position);

        /**
         * Fired from a goods row's tv_you_shui_fei view, with that item's product id.
         */
        void onYouShuiFeiClick(int productId);
    }
}
