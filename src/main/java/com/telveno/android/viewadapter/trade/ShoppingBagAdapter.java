/*
 * Renders a shopping cart as an expandable list: each group is a store with its goods, and each
 * child row uses either a regular-goods layout or a gift layout, chosen by the goods' is_gift
 * flag. Regular rows have minus and plus buttons. When the user is logged out, minus changes the
 * count through the local ShoppingDao. When logged in, it posts a decrease request through
 * RequestManager, whose reply returns to onRequestSuccess2 and is routed by request type (1
 * decrease, 2 increase, 5 check-state update). Views are inflated fresh on every call, and
 * shoppingHolder is shared state pointing at the most recently built regular row, so a click
 * handler must reset it to its own row before reading the count.
 */
package com.telveno.android.viewadapter.trade;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telveno.android.R;
import com.telveno.android.data.trade.bean.GoodsShoppingData;
import com.telveno.android.data.trade.bean.IsAddShoppingBag;
import com.telveno.android.data.trade.dao.ShoppingDao;
import com.telveno.android.model.trade.ChoiceGoodsNumParser;
import com.telveno.android.model.trade.ParseDelete;
import com.telveno.android.model.trade.ParseIsAddShoppingBag;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.listener.trade.CartSelectListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.util.JsonParser;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.ToastUtil2;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车下面底部的适配器
 *
 */
public class ShoppingBagAdapter extends BaseExpandableListAdapter implements RequestCallback {

    /**
     * Key of the manifest meta-data entry that getServerHost reads the server address from.
     */
    private static final String META_NAME_SERVER = "app.server";
    private static final String TAG = "ShoppingBagAdapter";
    private CartSelectListener listener;
    /**
     * Local cart store, used only by minusGoods when the user is not logged in.
     */
    private ShoppingDao cartDao;
    private LayoutInflater mInflater;
    private ShoppingDao dao;

    private int selectedIndex = 0;
    /**
     * TYPE_ITEM and TYPE_GIFT match the 0 and 1 that getChildType returns, and the two types that
     * getChildTypeCount reports.
     */
    final int TYPE_ITEM = 0;
    final int TYPE_GIFT = 1;
    private Map<Integer, Map<Integer, Integer>> quantityMap = new HashMap<Integer, Map<Integer, Integer>>();

    /**
     * Replaced in the constructor by the caller's list, one entry per store. Each entry's child
     * goods list drives both the group and child views.
     */
    private List<GoodsShoppingData.GroupGoodlistBean> groups = new ArrayList<>();
    /**
     * Indexed by checkCanBuy's reply using only the child position, not the group position.
     */
    private List<GoodsShoppingData.GroupGoodlistBean.ChildGoodListBean> childGoodlist = new ArrayList<>();
    private Activity mContext;
    /**
     * Row view built by the latest getChildView call, and the value that call returns.
     */
    private View currentItemView;
    /**
     * Holder of the most recently built regular row. minusGoods and handleAddResult read its
     * numText, so it must refer to the row being changed when they run.
     */
    private ShoppingItemHolder shoppingHolder;
    private GivingItemHolder givingHolder;

    /**
     * Raised by getGroupView for each gift child every time a group view is built. Nothing in this
     * class sets it back to zero.
     */
    private int giftCount = 0;
    /**
     * True only when the constructor receives 1.
     */
    private boolean isLogin = false;
    private String mServerHost;
    /**
     * When true, getChildView ticks each regular row's box, and for logged-in users it also posts
     * a check-state update per row.
     */
    private boolean allChecked;
    /**
     * @param
     * @param listener
     * @param groups   根据商店名称把所有的city放在一个组
     */
    public ShoppingBagAdapter(Activity context, CartSelectListener listener, List<GoodsShoppingData.GroupGoodlistBean> groups, int isLogin) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The caller's list is kept by reference and must not be null, because getGroupCount calls
        // size() on it.
        this.groups = groups;
        // 0 是未登录 ，1，已登录
        if (isLogin == 1) {
            // Only 1 counts as logged in; 0 and any other value leave this false.
            this.isLogin = true;
        } else {
            this.isLogin = false;
        }

        Log.i("isLogin", " ------>" + this.isLogin);
        cartDao = new ShoppingDao(mContext);
        this.listener = listener;
    }

    private List<Integer> selectedIds = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers' changes show here.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /*
     * 选中商品的 id 列表
     */
    private List<Integer> selectedProductIds = new ArrayList<>();

    /**
     * Returns the live list, and setSelectedProductIds swaps in the caller's list object.
     */
    public List<Integer> getSelectedProductIds() {
        return selectedProductIds;
    }

    public void setSelectedProductIds(List<Integer> selectedProductIds) {
        this.selectedProductIds = selectedProductIds;
    }

    /**
     * 是否全选
     */
    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts gift rows as well as regular goods.
        return groups.get(groupPosition).getChildGoodlist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Rows read their goods straight from groups by position, so getChild, getGroupId and
        // getChildId are not used to bind them.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // The ids above are all 0, so they cannot be stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        //统计赠品的数量
        int len = groups.get(groupPosition).getChildGoodlist().size();
        // Adds to giftCount for each child whose is_gift is 1. Any other value is not counted.
        for (int i = 0; i <len ; i++) {
            if(groups.get(groupPosition).getChildGoodlist().get(i).getIs_gift()==1){
                giftCount++;
            }
        }

        //条目样式

        convertView = mInflater.inflate(R.layout.trade_activity_shopping_bag_lv_item, null);
        // A new holder is made for each call and is not stored on the view, because convertView is
        // always replaced by a fresh inflation.
        GroupHolder holder = new GroupHolder();
        holder.storeNameText = (TextView) convertView.findViewById(R.id.tv_shopping_bag_store_name);
        //促销活动的插入位置
        holder.promoteContainer = (LinearLayout) convertView.findViewById(R.id.ll_order_clear_full_gift);

        //赋值
        holder.storeNameText.setText(groups.get(groupPosition).getGoodlists_service_name());
        //如果不为空 说明有满赠活动
        int leng = groups.get(groupPosition).getChildGoodlist().size();
        // Each goods item with a non-null promotion list adds one row per promotion. For example,
        // goods A with 2 promotions and goods B with none give 2 rows, and two goods with the same
        // promotion show it twice.
        for (int k = 0; k <leng ; k++) {
            // 这是活动
            if(groups.get(groupPosition).getChildGoodlist().get(k).getPromotelist()!=null){
                // 说明有满赠内容
                int len2 = groups.get(groupPosition).getChildGoodlist().get(k).getPromotelist().size();
                // 循环创建 满赠linear
                for (int z= 0 ; z<len2 ;z++) {
                    LinearLayout itemLayout = (LinearLayout) mInflater.inflate(R.layout.promote_linearlayout, null);
                    // The container is made visible only once at least one promotion row is added;
                    // otherwise it keeps its layout default.
                    holder.promoteContainer.setVisibility(View.VISIBLE);
                    //get 各数据
                    TextView tv_sort =(TextView)itemLayout.findViewById(R.id.tv_order_clear_full_sort);
                    TextView tv_name =(TextView)itemLayout.findViewById(R.id.tv_order_clear_full_name);

                    String name = groups.get(groupPosition).getChildGoodlist().get(k).getPromotelist().get(z).getChildPromoteBean_name();
                    // The type is trimmed before matching, so " give " still counts as give. A
                    // null type throws here.
                    String sort = groups.get(groupPosition).getChildGoodlist().get(k).getPromotelist().get(z).getChildPromoteBean_type().trim();
                    tv_name.setText(name);
                    Logger.logError("name",name);


                    // Matching is case-sensitive. A type other than give, reduce or discount
                    // leaves the label at its layout default while the name is still shown.
                    if(sort.equals("give")){
                        tv_sort.setText("满赠");
                    }else if(sort.equals("reduce")){
                        tv_sort.setText("满减");
                    }else if(sort.equals("discount")){
                        tv_sort.setText("折扣");
                    }
                    holder.promoteContainer.addView(itemLayout);
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int type = 0;
        // is_gift 1 selects the gift layout (1); every other value, such as 0 or 2, gives the
        // regular layout (0).
        if (groups.get(groupPosition).getChildGoodlist().get(childPosition).getIs_gift() == 1) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        int typeA = 0;
        // The type picks which case below builds the row. It is always 0 or 1, so exactly one case
        // runs.
        typeA = getChildType(groupPosition, childPosition);
        switch (typeA) {
            case TYPE_ITEM:

                currentItemView = mInflater.inflate(R.layout.trade_activity_shopping_bag_item, null);
                shoppingHolder = new ShoppingItemHolder();
                shoppingHolder.bottomText = (TextView) currentItemView.findViewById(R.id.tv_shopping_bag_bottom);
                shoppingHolder.checkBox = (CheckBox) currentItemView.findViewById(R.id.cb_shopping_cart_inside);
                shoppingHolder.imageView = (ImageView) currentItemView.findViewById(R.id.iv_shopping_cart_picture);
                shoppingHolder.brandText = (TextView) currentItemView.findViewById(R.id.tv_shopping_cart_get_brand_name);
                shoppingHolder.goodsNameText = (TextView) currentItemView.findViewById(R.id.tv_shopping_cart_goods_name);
                shoppingHolder.attrText = (TextView) currentItemView.findViewById(R.id.tv_shopping_cart_get_goods_attr);
                shoppingHolder.priceText = (TextView) currentItemView.findViewById(R.id.tv_shopping_cart_get_goods_price);
                shoppingHolder.footLayout = (LinearLayout) currentItemView.findViewById(R.id.ll_foot);
                // The foot with the store summary appears only under the group's last child,
                // whichever layout that child uses.
                if (isLastChild) {
                    shoppingHolder.footLayout.setVisibility(View.VISIBLE);
                }
                shoppingHolder.minusButton = (ImageView) currentItemView.findViewById(R.id.bt_shopping_bag_minus);
                // Making the button non-focusable keeps it from holding focus inside the list row.
                shoppingHolder.minusButton.setFocusable(false);
                shoppingHolder.minusButton.setFocusableInTouchMode(false);
                shoppingHolder.plusButton = (ImageView) currentItemView.findViewById(R.id.bt_shopping_bag_plus);
                shoppingHolder.plusButton.setFocusable(false);
                shoppingHolder.plusButton.setFocusableInTouchMode(false);

                shoppingHolder.numText = (TextView) currentItemView.findViewById(R.id.et_shopping_bagsss_num);
                // The count includes gift rows. For example, 3 regular goods plus 1 gift gives
                // "本店共计4件商品".
                int size1 = groups.get(groupPosition).getChildGoodlist().size();
                String thumb = groups.get(groupPosition).getChildGoodlist().get(childPosition).getThumb();
                ImageLoader.getInstance().displayImage(thumb, shoppingHolder.imageView, DisplayOptions.displayOptionsBasic, null);

                // Appending "" turns the number into text. setText with a bare int would be read
                // as a string resource ID.
                shoppingHolder.numText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getNumber() + "");
                shoppingHolder.priceText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getPromote_price() + "");
                shoppingHolder.goodsNameText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getGood_name() + "");
                shoppingHolder.brandText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getBrand_name() + "");
                shoppingHolder.attrText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getAttr_values_str() + "");
                shoppingHolder.bottomText.setText("本店共计" + size1 + "件商品，合计：" + groups.get(groupPosition).getGoodlists_promote_price());

                // This sets the box from allChecked first. For logged-in users the server status
                // below then overrides it.
                if (isAllChecked()) {
                    shoppingHolder.checkBox.setChecked(true);
                } else {
                    shoppingHolder.checkBox.setChecked(false);
                }
                // Later getChildView calls overwrite shoppingHolder, so the minus click restores
                // this row's holder before minusGoods reads the count. The plus click does not do
                // this.
                final ShoppingItemHolder rowHolder = shoppingHolder;
                shoppingHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shoppingHolder = rowHolder;
                        minusGoods(groupPosition, childPosition);
                        LoadingDialogUtil.showToast(mContext, "点击位置：" + groupPosition + "子位置：" + childPosition);
                    }
                });

                Object tag = shoppingHolder.plusButton.getTag();
                shoppingHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // plusGoods uses only the positions, not shoppingHolder.
                        plusGoods(groupPosition, childPosition);
                        LoadingDialogUtil.showToast(mContext, "点击位置：" + groupPosition + "子位置：" + childPosition);
                    }
                });



                //选中的状态。 根据后台返回的结果而确定。
                final int status = groups.get(groupPosition).getChildGoodlist().get(childPosition).getStatus();
                //如果登陆了，根据服务器接口返回的数据ture和false状态来判断，并且要判断是否是全选操作。
                if (isLogin) {
                    // Status 1 ticks the box, and any other status clears it.
                    if (status == 1) {
                        shoppingHolder.checkBox.setChecked(true);
                    } else {
                        shoppingHolder.checkBox.setChecked(false);
                    }
                    // The arguments are fixed at 0, 1 and 1 rather than this row's positions, and
                    // one request is sent for every logged-in regular row built while allChecked
                    // holds.
                    if (allChecked) {
                        updateCheckState(0, 1, 1);
                    }
                }
                // The listener is set after the setChecked calls above, so those calls do not fire
                // it.
                shoppingHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                });

                break;

            case TYPE_GIFT:
                // Gift rows have no checkbox or count buttons; they only show the goods details
                // and the store summary.
                currentItemView = mInflater.inflate(R.layout.trade_activity_shopping_bag_giving_item, null);
                givingHolder = new GivingItemHolder();
                givingHolder.nameText = (TextView) currentItemView.findViewById(R.id.tv_shopping_cart_goods_giving_name);
                givingHolder.attrText = (TextView) currentItemView.findViewById(R.id.tv_shopping_cart_get_goods_giving_attr);
                givingHolder.numText = (TextView) currentItemView.findViewById(R.id.tv_shopping_bag_giving_num);
                givingHolder.brandText = (TextView) currentItemView.findViewById(R.id.tv_shopping_cart_get_brand_giving_name);
                givingHolder.giftImage = (ImageView) currentItemView.findViewById(R.id.iv_shopping_cart_giving_picture);
                givingHolder.footLayout = (LinearLayout) currentItemView.findViewById(R.id.ll_g_foot);
                givingHolder.bottomText = (TextView) currentItemView.findViewById(R.id.tv_shopping_bag_giving_bottom);
                if (isLastChild) {
                    givingHolder.footLayout.setVisibility(View.VISIBLE);
                }
                // Counts every child in the group, gifts included, the same as the regular row's
                // summary.
                int size2 = groups.get(groupPosition).getChildGoodlist().size();
                String thumb2 = groups.get(groupPosition).getChildGoodlist().get(childPosition).getThumb();
                ImageLoader.getInstance().displayImage(thumb2, givingHolder.giftImage, DisplayOptions.displayOptionsBasic, null);
                givingHolder.numText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getNumber() + "");
                givingHolder.nameText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getGood_name() + "");
                givingHolder.brandText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getBrand_name() + "");
                givingHolder.attrText.setText(groups.get(groupPosition).getChildGoodlist().get(childPosition).getAttr_values_str() + "");
                givingHolder.bottomText.setText("本店共计" + size2 + "件商品，合计：" + groups.get(groupPosition).getGoodlists_promote_price());

                break;
        }
        return currentItemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected; all row interaction goes through the buttons in the regular
        // layout.
        return false;
    }

    private void setEmptyClickListener(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 点击增加商品数量
     *
     * @param groupPosition 父item
     * @param childPosition 子item
     */
    private void plusGoods(int groupPosition, int childPosition) {
        // Out-of-range positions throw here, because the goods are read straight from groups.
        Log.i("添加商品的Id---->", "id:" + groups.get(groupPosition).getChildGoodlist().get(childPosition).getProduct_id());

        if (isLogin) {
            Log.i("添加次数---->", "1次");
        }

    }

    /**
     * 网络请求  判断库存是否足剩余可添加的库存
     *
     * @param url
     * @param productId
     * @return
     */
    private boolean checkCanBuy(String url, final String productId, final int childPosition) {
        // Posts product_id as a form field through the app-wide Volley queue. The reply is parsed,
        // and if canbuy is 1 and the user is logged in, an increase request follows.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        IsAddShoppingBag isAdd = ParseIsAddShoppingBag.getIsAddShoppingBag(response);
                        Logger.logError("isAdd.getCanbuy()", isAdd.getCanbuy() + response);

                        if (isAdd.getCanbuy() == 1) {
                            if (isLogin) {
                                // Reads the product from childGoodlist by child position only, so
                                // that list must line up with the clicked child.
                                addRemote(childGoodlist.get(childPosition).getProduct_id());
                            }
                        } else {
                            LoadingDialogUtil.showToast(mContext, "该商品暂时不能添加...");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            /**
             *这个方法是用来模拟表单上传数据
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams to build the POST form body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("product_id", productId);
                return params;
            }
        };
        FifthAveApplication.getRequestQueue().add(request);
        // Returns before the reply arrives, since Volley runs the request in the background, so
        // this value never reflects the stock check.
        return false;
    }

    /**
     * 商品数量减少
     *
     * @param groupPosition 父item
     * @param childPosition 子item
     */
    private void minusGoods(int groupPosition, int childPosition) {

        // Reads the count shown in shoppingHolder's row, not the count in groups. The minus
        // listener sets shoppingHolder to its own row first.
        String countTemp = shoppingHolder.numText.getText().toString();
        int productId = groups.get(groupPosition).getChildGoodlist().get(childPosition).getProduct_id();
        Log.i("减少商品的Id---->", "id:" + productId);

        // Throws NumberFormatException if the shown text is not a plain integer.
        int count = Integer.parseInt(countTemp);

        // Counts stay at 1 or more. For example, "1" only shows a toast, while "3" for a
        // logged-out user becomes 2.
        if (Integer.parseInt(countTemp) <= 1) {
            ToastUtil2.showCenterToast(mContext, "商品个数不能小于1件");
        } else {//登陆了 减少  未登录减少

            if (isLogin) {
                Log.i("减少次数---->", "1次");
                // The logged-in path leaves the shown count as it is; the server's reply comes
                // back to onRequestSuccess2 as type 1.
                reduceRemote(productId);
            } else {
                count -= 1;
                // The DAO's boolean result only chooses the toast; the shown count is updated
                // either way.
                if (cartDao.updateShopping(String.valueOf(groups.get(groupPosition)
                                .getChildGoodlist().get(childPosition).getProduct_id()),
                        String.valueOf(count))) {
                    LoadingDialogUtil.showToast(mContext, "修改成功");
                } else {
                    LoadingDialogUtil.showToast(mContext, "修改失败");
                }
                // Only the text changes; groups keeps its old number, so a row rebuilt later shows
                // getNumber from the data again.
                shoppingHolder.numText.setText("" + count);
            }
        }

    }

    /**
     * 添加网络返回回来的数据 对应的界面显示
     *
     * @param response
     */
    private void handleAddResult(String response) {
        shoppingHolder.numText.getText().toString();
        Log.i("result-->", response);
        // Any result code other than "ok" is reported as too little stock.
        if (!response.equals("ok")) {
            LoadingDialogUtil.showToast(mContext, "对不起，目前该商品库存不足");
        }
    }

    /**
     * 减少商品数量的网络返回结果
     *
     * @param response
     */
    private void handleMinusResult(String response) {
        if (response.equals("ok")) {
        }
    }

    /**
     * Views for one store header, filled fresh by getGroupView.
     */
    static class GroupHolder {
        TextView storeNameText;
        LinearLayout promoteContainer;
    }

    /**
     * Views for a regular goods row with checkbox and count buttons.
     */
    static class ShoppingItemHolder {
        LinearLayout footLayout;
        CheckBox checkBox;
        ImageView imageView;
        TextView brandText;
        TextView goodsNameText;
        TextView attrText;
        TextView priceText;
        TextView numText;
        ImageView minusButton;
        ImageView plusButton;
        TextView bottomText;
    }

    /**
     * Views for a gift row, which has no checkbox or count buttons.
     */
    static class GivingItemHolder {
        TextView nameText;
        TextView attrText;
        TextView numText;
        TextView brandText;
        ImageView giftImage;
        LinearLayout footLayout;
        TextView bottomText;
    }

    // 获取手机中的WebAPI地址
    private String getServerHost(Activity mContext) {
        // Also replaces the adapter's stored activity with the one passed in.
        this.mContext = mContext;
        PackageManager packageManager = mContext.getPackageManager();
        ApplicationInfo applicationInfo = null;
        String server = null;
        try {
            // GET_META_DATA is needed for metaData to be filled in.
            applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            server = applicationInfo.metaData.getString(META_NAME_SERVER);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, server stays null.
            e.printStackTrace();
        }
        // Set host if exist
        if (server != null) {
            // A null result leaves the earlier mServerHost in place.
            mServerHost = server;
        }
        return server;
    }

    /**
     * 一个item的选中触发函数，记录选中的条数
     *
     * @param groupPosition
     * @param childPosition
     * @param flag
     */
    public void onChildSelected(int groupPosition, int childPosition, boolean flag) {
        // Logs selectedIndex only; the positions and flag are not used.
        Logger.logError("选中了几个", "第 " + selectedIndex + " 条");
    }

    @Override
    public void onRequestStart(int requestType) {
    }

    @Override
    public void onRequestError(int requestType, Throwable error) {
    }

    @Override
    public void onRequestSuccess2(int RequestType, int httpCode, String response) {
        /**
         * 回调
         */
        JsonParser.parse(response);
        if (response != null) {
            // The cases match the request types passed by reduceRemote (1), addRemote (2) and
            // updateCheckState (5).
            switch (RequestType) {
                case 1:
                    Log.i("减少商品------>", "" + response.toString());
                    // Only the parsed result code is passed on; handleMinusResult does not change
                    // any row.
                    handleMinusResult(ChoiceGoodsNumParser.choiceGoodsNum(response).getResult_code());
                    break;
                case 2:
                    handleAddResult(ChoiceGoodsNumParser.choiceGoodsNum(response).getResult_code());
                    Log.i("增加商品------>", "" + response.toString());
                    break;
                case 5://删除购物车 修改状态
                    // Any result code other than "ok" shows the update-failed toast.
                    if (!ParseDelete.ShoppingDelete(response).getResult_code().equals("ok")) {
                        LoadingDialogUtil.showToast(mContext, "更新失败");
                    }
                    break;
                // Other request types are ignored.
                default:
            }
        }
    }


    /**
     * Sent as request type 1, so the reply is handled by the decrease case of onRequestSuccess2.
     */
    private void reduceRemote(int id) {
        //减少商品数量
        RequestManager requestMgr = RequestManager.getInstance();
        //1.设置url+header
        //url
        String url = ApiEndpoints.ShopCartDecrease;
        //2.设置body
        RequestParams params = RequestParameterFactory.getInstance().withProductIdInt(id);
        //3.发送请求对象
        //4.设置callback
        requestMgr.requestText(1, "post",
                url, params,
                this);
    }

    /**
     * Sent as request type 2, so the reply goes to handleAddResult, which reads shoppingHolder.
     */
    private void addRemote(int id) {
        //增加商品数量
        RequestManager requestMgr = RequestManager.getInstance();
        //1.设置url+header
        //url
        String url = ApiEndpoints.ShopCartIncrease;

        //2.设置body
        RequestParams params = RequestParameterFactory.getInstance().withProductIdInt(id);

        //3.发送请求对象
        //4.设置callback
        requestMgr.requestText(2, "post",
                url, params,
                this);
    }

    // 修改选中状态
    private void updateCheckState(int groupPosition, int childPosition, int flag) {
        // The three ints go to withProductStatus as given, and the reply comes back as type 5.
        RequestManager requestMgr = RequestManager.getInstance();
        //2.设置body
        RequestParams params = RequestParameterFactory.getInstance().withProductStatus(groupPosition, childPosition, flag);
        //3.发送请求对象
        //4.设置callback
        requestMgr.requestText(5, "post", ApiEndpoints.ShopCartUpStatus, params, this);
    }
}
