/*
 * Displays a shopping cart as an expandable list, with one group per store and that store's goods
 * as its children. A group row shows the store name plus one promotion line for each promotion on
 * each of its items. Child rows use one of two view types chosen by the item's is_gift flag.
 * Normal goods show price and quantity, and gifts hide the quantity block. Every method reads the
 * groups list passed to the constructor directly, by reference, and each view is inflated fresh on
 * every call, so no row state carries over between rows.
 */
package com.telveno.android.viewadapter.trade;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.listener.trade.CartSelectListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.Logger;
import com.telveno.android.data.trade.bean.GoodsShoppingData.GroupGoodlistBean;
import com.telveno.android.data.trade.bean.GoodsShoppingData.GroupGoodlistBean.ChildGoodListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    private static final String META_NAME_SERVER = "app.server";

    private static final String TAG = "ShoppingCartAdapter";

    private LayoutInflater mInflater;
    private Activity mContext;
    private int selectedCount = 0;
    private String mServerHost;
    private CartSelectListener shoppingListener;
    /**
     * View type ids must lie in 0..getChildTypeCount()-1. Here they are 0 and 1, with a type count
     * of 2.
     */
    final int childTypeNormal = 0;
    final int childTypeGift = 1;

    private Map<Integer ,Map<Integer,Integer>> selectedCounts = new HashMap<>();
    private List<GroupGoodlistBean> groups = new ArrayList<GroupGoodlistBean>();
    private List<ChildGoodListBean> childGoodlist = new ArrayList<ChildGoodListBean>();
    private boolean isLogin = false;

    /**
     * A loginState of 1 sets isLogin. Any other value leaves it false.
     */
    public ShoppingCartAdapter(Activity ctx, List<GroupGoodlistBean> groups, int loginState) {
        mInflater = LayoutInflater.from(ctx);
        mContext = ctx;
        // Stored by reference, so later changes to the caller's list show up on the next redraw.
        // getGroupCount calls size directly, so the list must not be null.
        this.groups = groups;
        if(loginState == 1){//已登录
            isLogin = true;
        }else{
            isLogin = false;
        }
    }

    // 组的数量
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    // 指定组中子项的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts every entry in the store's list, gifts included.
        return groups.get(groupPosition).getChildGoodlist().size();
    }

    // 获取指定组位置处的组数据
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    // 返回组的唯一标识
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    // 子view 的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    // 组和子item 是否持有稳定的id, 即底层数据的改变会不会影响到它们。 ListView 和 GridView 的一些方法用到这此返回值.
    @Override
    public boolean hasStableIds() {
        // Returning false tells the list not to rely on these ids, which are all 0 here.
        return false;
    }

    // 获取组view
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Inflated fresh and convertView is ignored, so the promotion lines added below never pile
        // up on a recycled group row.
        convertView = mInflater.inflate(R.layout.trade_activity_shopping_bag_lv_item, null);
        GroupHolder holder = new GroupHolder();

        holder.storeNameText = (TextView) convertView.findViewById(R.id.tv_shopping_bag_store_name);
        holder.promoteLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_clear_full_gift);
        holder.storeNameText.setText(groups.get(groupPosition).getGoodlists_service_name());

        //商品类型数量
        int groupGoodlistNumber = groups.get(groupPosition).getChildGoodlist().size();
        // Adds one line per promotion of each item, and skips items whose promotion list is null.
        // Two items with 1 and 2 promotions give three lines.
        for (int i = 0 ; i < groupGoodlistNumber ; i++){
            if (groups.get(groupPosition).getChildGoodlist().get(i).getPromotelist() != null) {
                int goodListe_Number = groups.get(groupPosition).getChildGoodlist().get(i).getPromotelist().size();

                //促销信息
                for (int j = 0 ; j < goodListe_Number ; j++){
                    LinearLayout ly = (LinearLayout) mInflater.inflate(R.layout.promote_linearlayout,null);
                    // Made visible only once a line is added. A store with no promotions keeps the
                    // layout's own visibility.
                    holder.promoteLayout.setVisibility(View.VISIBLE);
                    TextView tvPromoteSort = (TextView) ly.findViewById(R.id.tv_order_clear_full_sort);
                    TextView tvPromoteName = (TextView) ly.findViewById(R.id.tv_order_clear_full_name);

                    String name = groups.get(groupPosition).getChildGoodlist().get(i).getPromotelist().get(j).getChildPromoteBean_name();
                    // The type is trimmed so that surrounding spaces do not break the string
                    // comparisons below.
                    String type = groups.get(groupPosition).getChildGoodlist().get(i).getPromotelist().get(j).getChildPromoteBean_type().trim();

                    tvPromoteName.setText(name);
                    Logger.logError("name",name);
                    // Maps the three known types to fixed labels. Any other type leaves the label
                    // text the layout defines.
                    if(type.equals("give")) {
                        tvPromoteSort.setText("满赠");
                    }else if(type.equals("reduce")) {
                        tvPromoteSort.setText("满减");
                    }else if(type.equals("discount")) {
                        tvPromoteSort.setText("折扣");
                    }
                    holder.promoteLayout.addView(ly);
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildTypeCount() {
        // Two view types exist, so the list keeps separate recycling pools for normal and gift
        // rows.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // An is_gift value of 1 means a gift row, and any other value means a normal row.
        if (groups.get(groupPosition).getChildGoodlist().get(childPosition).getIs_gift() == 1) {//赠品
                return childTypeGift;
        } else {
            return childTypeNormal;
        }
    }

    // 获取子view
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The type decides both the layout to inflate and the holder used to fill it.
        final int childType = getChildType(groupPosition, childPosition);
        OrderItemHolder holder = null;
        switch (childType) {
            case childTypeNormal:
                    convertView = mInflater.inflate(R.layout.trade_activity_order_item, null);
                    // The holder is local to this call and is not stored as a tag, because the row
                    // is re-inflated every time.
                    holder = new OrderItemHolder();
                    holder.bottomText = (TextView) convertView.findViewById(R.id.tv_shopping_order_bottom);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.iv_shopping_cart_order_picture);
                    holder.brandNameText = (TextView) convertView.findViewById(R.id.tv_shopping_cart_get_order_brand_name);
                    holder.goodsNameText = (TextView) convertView.findViewById(R.id.tv_shopping_cart_order_name);
                    holder.attrText = (TextView) convertView.findViewById(R.id.tv_shopping_cart_get_order_attr);
                    holder.priceText = (TextView) convertView.findViewById(R.id.tv_shopping_cart_get_order_price);
                    holder.numberText = (TextView) convertView.findViewById(R.id.tv_shopping_cart_get_order_num);
                    holder.footLayout = (LinearLayout) convertView.findViewById(R.id.ll_foot);

                    // Only the last child of a group shows the footer with the store total. Other
                    // rows keep the layout's default visibility.
                    if (isLastChild) {
                        holder.footLayout.setVisibility(View.VISIBLE);
                    }
                    // Counts every entry in the group, gifts included. Two goods and one gift give
                    // 3.
                    int childrenCount = groups.get(groupPosition).getChildGoodlist().size();
                    String imageUrl = groups.get(groupPosition).getChildGoodlist().get(childPosition).getThumb();
//                   加载图片
                ImageLoader.getInstance().displayImage(imageUrl, holder.imageView,DisplayOptions.displayOptionsBasic,null);
                // Appending "" turns a number, or a null value, into display text.
                holder.numberText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getNumber()+"");
                holder.priceText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getPromote_price()+"");
                holder.goodsNameText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getGood_name()+"");
                holder.brandNameText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getBrand_name()+"");
                holder.attrText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getAttr_values_str()+"");
                // Shows the group's promote price string as given, with no summing done here.
                holder.bottomText.setText("本店共计"+childrenCount+"件商品，合计："+groups.get(groupPosition).getGoodlists_promote_price());
                break;

            case childTypeGift:
                convertView = mInflater.inflate(R.layout.trade_activity_shopping_bag_giving_item, null);
                GivingItemHolder holder2 = new GivingItemHolder();
                holder2.giftName = (TextView) convertView.findViewById(R.id.tv_shopping_cart_goods_giving_name);
                holder2.giftAttr = (TextView) convertView.findViewById(R.id.tv_shopping_cart_get_goods_giving_attr);
                holder2.giftNumber = (TextView) convertView.findViewById(R.id.tv_shopping_bag_giving_num);
                holder2.giftBrandName = (TextView) convertView.findViewById(R.id.tv_shopping_cart_get_brand_giving_name);
                holder2.giftImage = (ImageView) convertView.findViewById(R.id.iv_shopping_cart_giving_picture);
                holder2.giftFootLayout = (LinearLayout) convertView.findViewById(R.id.ll_g_foot);
                holder2.giftBottomText = (TextView) convertView.findViewById(R.id.tv_shopping_bag_giving_bottom);
                holder2.giftAmountLayout = (LinearLayout) convertView.findViewById(R.id.ll_shopping_order_am);
                // 礼品不显示数量
                holder2.giftAmountLayout.setVisibility(View.GONE);

                if (isLastChild) {
                    holder2.giftFootLayout.setVisibility(View.VISIBLE);
                }
                // Same count and total as in the normal branch, so the footer reads the same
                // whichever type of row comes last.
                int childrenCount2 = groups.get(groupPosition).getChildGoodlist().size();
                String imageUrl2 = groups.get(groupPosition).getChildGoodlist().get(childPosition).getThumb();
                //加载图片
                ImageLoader.getInstance().displayImage(imageUrl2,holder2.giftImage,DisplayOptions.displayOptionsBasic,null);

                holder2.giftName.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getGood_name()+"");
                holder2.giftBrandName.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getBrand_name()+"");
                holder2.giftAttr.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getAttr_values_str()+"");
                holder2.giftBottomText.setText("本店共计"+childrenCount2+"件商品，合计："+groups.get(groupPosition).getGoodlists_promote_price());
            break;
        }
        return convertView;
    }

    private String getServerHost(Activity ctx) {
        mContext = ctx;
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo info = null;
        String versionName = null;
        try {
            info = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            versionName = info.metaData.getString(META_NAME_SERVER);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionName != null) {
            mServerHost = versionName;
        }
        return versionName;
    }

    /**
     * Children are not selectable, so taps on a child row do not produce list item clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class OrderItemHolder {
        TextView goodsNameText;
        TextView attrText;
        TextView priceText;
        TextView numberText;
        TextView bottomText;
        TextView brandNameText;
        ImageView imageView;
        Button increaseButton;
        Button decreaseButton;
        CheckBox selectCheckBox;
        LinearLayout footLayout;
    }

    /**
     * Lookups for a gift row, used only inside one getChildView call.
     */
    class GivingItemHolder {
        TextView giftName;
        TextView giftAttr;
        TextView giftNumber;
        TextView giftBrandName;
        TextView giftBottomText;
        ImageView giftImage;
        LinearLayout giftFootLayout;
        LinearLayout giftAmountLayout;
    }

    /**
     * Lookups for a store row. Promotion lines are added into promoteLayout.
     */
    class GroupHolder {
        TextView storeNameText;
        LinearLayout promoteLayout;
    }

    public void logSelectedCount(int groupPosition,int childPosition,boolean isSelected){
        Logger.logError("选中了几个", "第 " + selectedCount + " 条");
    }
}
