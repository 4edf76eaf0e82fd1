/*
 * Drives the shopping cart screen in two modes chosen by the loginState string. When it equals
 * "true", each action goes to the server through the RequestManager singleton. Otherwise the local
 * ShoppingDao table is edited, and the whole table is then re-posted as JSON to the summary
 * endpoint. Every server call reports to the one RequestCallback, tagged with an integer code (0
 * login check, 1 server cart summary, 2 local cart summary, 3 increase, 4 decrease, 5 check
 * status, 6 delete, 7 add, 8 collect, 9 clear) that tells the responses apart. setLoginState
 * should run first, since several methods call loginState.equals.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.core.contract.CartContract;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.trade.dao.ShoppingDao;
import com.telveno.android.data.trade.db.DBManager;
import com.telveno.android.model.trade.ParseIsAddShoppingBag;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 购物车的直接实现类.
 */
public class CartPresenter implements CartContract {
    /** 服务器地址所在的 meta-data 键 */
    private static final String META_NAME_SERVER = "app.server";

    /**
     * Shared by all instances; it holds the delete-confirmation dialog between calls to
     * sureDeleteGoods and is reset to null when that dialog is dismissed.
     */
    private static Dialog loadDialog;
    private Activity mContext;
    private final RequestCallback requestCallback;
    /**
     * Expected to be "true" or "false". A null value counts as offline in checkedChangeInfo, but
     * the equals-based checks in the other methods throw on it.
     */
    private String loginState;
    private ShoppingDao dao;
    /**
     * Written by getServerHost, and only when the meta-data yields a non-null host.
     */
    private String mServerHost;
    /**
     * After the local cart has been posted while logged in, this takes the result of deleting the
     * local table. Once true, getShoppingCarInfo fetches the server cart instead of re-posting
     * local rows.
     */
    boolean isDeleteAll = false;

    public CartPresenter(Activity context, RequestCallback requestCallback) {
        this.mContext = context;
        this.requestCallback = requestCallback;
        // The DAO is built before the shared DBManager opens the database; both use the Activity
        // passed in here.
        dao= new ShoppingDao(context);
        DBManager.getInstance().openDB(context);
    }

    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }

    @Override
    public void getUserLoginState() {
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().commonOnlyB();
        // Request code 0 tags the login-check response for requestCallback.
        requestManager.requestText(0, "post", ApiEndpoints.UserIsLogin, params,requestCallback);
    }

    /**
     * 商品的结算修改,如果登录了则请求,没登录则存数据库
     */
    public void checkedChangeInfo(int productId, boolean isChecked) {
        if (isChecked) {
            // Written as "true".equals(loginState), so a null state takes the offline branch
            // instead of throwing. The last argument 0 marks a single-item change.
            if (("true".trim()).equals(loginState)) {
                changeCheckedStatus(productId, 1, 0);
            } else {
                // 更改数据库
                if (dao.find(String.valueOf(productId)) != null) {
                    boolean updateShopping = dao.updateShoppingChecked(String.valueOf(productId), String.valueOf(1));
                    if (updateShopping) {
                        List<Map<String, String>> selectAllShopping = dao.selectAllShopping();
                        if (selectAllShopping != null) {
                            String goodInfo = JSON.toJSONString(selectAllShopping);
                            getLocalDBShoppingData(goodInfo);
                        }
                    }
                }
            }
        } else {
            if (("true".trim()).equals(loginState)) {
                changeCheckedStatus(productId, 0, 0);
            } else {
                // 更改数据库
                if (dao.find(String.valueOf(productId)) != null) {
                    // Same offline flow as the checked case, with the flag stored as "0".
                    boolean updateShopping = dao.updateShoppingChecked(String.valueOf(productId), String.valueOf(0));
                    if (updateShopping) {
                        // 更改为未选中
                        List<Map<String, String>> selectAllShopping = dao.selectAllShopping();
                        if (selectAllShopping != null) {
                            String goodInfo = JSON.toJSONString(selectAllShopping);
                            getLocalDBShoppingData(goodInfo);
                        }
                    }
                }
            }
        }
    }

    /*
	 * 全选框的操作
	 */
    public void checkedSelectAll(boolean isChecked) {
        if (isChecked) {// 所有都为选中
            // Unlike checkedChangeInfo, loginState must be set before this call: equals on null
            // throws. The offline path updates the table and re-sends the local cart.
            if (loginState.equals(("true".trim()))) {
                // Sends type 1 for select-all, where checkedChangeInfo sends 0.
                changeCheckedAllStatus(1, 1);
            } else {// 说明没登陆,要将所有商品状态改为1
                // Every local row is set to "1", whatever its previous flag.
                dao.updateAllShoppingChecked(String.valueOf(1));
                refreshLocalSummary();
            }
        } else if (loginState.equals(("true".trim()))) {
            changeCheckedAllStatus(0, 1);
        } else {
            dao.updateAllShoppingChecked(String.valueOf(0));
            refreshLocalSummary();
        }
    }

    /** 重新提交本地购物车以获取最新汇总 */
    private void refreshLocalSummary() {
        // A null list sends nothing. An empty list is still serialized, as "[]", and posted.
        List<Map<String, String>> selectAllShopping = dao.selectAllShopping();
        if (selectAllShopping != null) {
            getLocalDBShoppingData(JSON.toJSONString(selectAllShopping));
        }
    }

    @Override
    public void getShoppingCarLoginInfo() {
        RequestManager requestManager = RequestManager.getInstance();
        // Unlike getLocalDBShoppingData, no local goods are attached, and the reply is tagged with
        // code 1 rather than 2.
        RequestParams params = RequestParameterFactory.getInstance().withNullProductInfo();
        requestManager.requestText(1, "post", ApiEndpoints.ShopCartSummary, params,requestCallback);
    }

    @Override
    public void getShoppingCarInfo() {
        // With local rows, offline mode just posts them. When logged in, the first pass posts them
        // under code 2 and then deletes the table, keeping the delete result in isDeleteAll. If
        // the delete fails, the next call posts the same rows again; if it succeeded, later rows
        // lead to a code 1 server fetch instead.
        List<Map<String, String>> shoppingList = dao.selectAllShopping();
        if (shoppingList != null && shoppingList.size() > 0) {
            String goodInfo = JSON.toJSONString(shoppingList);
            if (("false".trim()).equals(loginState)) {
                getLocalDBShoppingData(goodInfo);
            } else {
                if (!isDeleteAll) {
                    getLocalDBShoppingData(goodInfo);
                    isDeleteAll = dao.deleteAllShopping();
                } else {
                    getShoppingCarLoginInfo();
                }
            }
        } else {
            // Empty table: a null product list is posted, and when offline the Activity's intent
            // also gets is_clear=true. loginState must not be null here, because equals is called
            // on it.
            if (loginState.equals(("false".trim()))) {
                getLocalDBShoppingData(null);
                mContext.getIntent().putExtra("is_clear", true);
            } else {
                getLocalDBShoppingData(null);
            }
        }
    }

    /** 提交本地购物车信息并获取购物车数据 */
    private void getLocalDBShoppingData(String goodInfo) {
        RequestManager requestManager = RequestManager.getInstance();
        // goodInfo is the JSON array of local rows, or null when the table is empty.
        RequestParams params = RequestParameterFactory.getInstance().withProductInfo(goodInfo);
        requestManager.requestText(2, "post", ApiEndpoints.ShopCartSummary, params,requestCallback);
    }
    
    /** 登录状态添加商品到购物车 */
    private void addGoodsToCart_login(String product_num_flag){
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withProductInfo(product_num_flag);
        requestManager.requestText(7, "post", ApiEndpoints.ShopCartAdd, params,requestCallback);
    }

    /** 没登录添加商品到购物车 */
    private boolean addGoodsToCart_unlogin(Map<String, String> shoppingMap) {
        // Returns the DAO's save result and makes no server call.
        return dao.saveShopping(shoppingMap);
    }

    /** 删除购物车中的商品 */
    private void deleteGoodsInfo(StringBuilder product_id){
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withProductIdValue(product_id);
        requestManager.requestText(6, "post", ApiEndpoints.ShopCartDelete, params,requestCallback);
    }

    /** 清空购物车中的所有商品信息 */
    @Override
    public void clearAllGoodsInfo() {
        // Offline, the table is cleared first. getShoppingCarInfo then finds it empty, posts a
        // null product list and, with loginState "false", sets is_clear on the intent.
        if(loginState.equals(("true"))){
            RequestManager requestManager = RequestManager.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().withProductInfo(null);
            requestManager.requestText(9, "post", ApiEndpoints.ShopCartClear, params,requestCallback);
        }else{
            dao.deleteAllShopping();
            getShoppingCarInfo();
        }
    }

    /** 商品件数添加 */
    @Override
    public void addGoods_Num(int productId) {
        if(loginState.equals(("true"))){
            addNum(productId);
        }else{
            // The stock-check URL joins the meta-data host and the endpoint with File.separator,
            // which is "/" on Android.
            String testUrl = getServerHost(mContext)+ File.separator+ApiEndpoints.ShopCheckCanBuyFlag;
            // The stored quantity string is passed along. The actual increase happens in addNum,
            // and only if the stock check answers canbuy 1.
            Map<String, String> info = dao.find(String.valueOf(productId));
            String number = info.get("number");
            testShoppingBagIsAdd(testUrl,productId,number);
        }
    }

    /**
     * 商品件数减少
     */
    @Override
    public void minusGoods_Num(int productId) {
        if (loginState.equals(("true").trim())) {
            RequestManager requestManager = RequestManager.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().withProductIdInt(productId);
            requestManager.requestText(4, "post", ApiEndpoints.ShopCartDecrease, params,requestCallback);
        } else {
            Map<String, String> find = dao.find(String.valueOf(productId));
            if (find != null && find.get("number") != null) {
                // Example: a stored "3" becomes "2" and the cart is re-posted, while a stored "1"
                // only shows a toast, so the quantity never drops below 1 here. A missing row or
                // number does nothing.
                int number = Integer.parseInt(find.get("number"));
                if (number == 1) {
                    LoadingDialogUtil.showToast(mContext, "商品数量不能小于1");
                } else {
                    dao.updateShopping(String.valueOf(productId), String.valueOf(number - 1));
                    // 更新一下数据库
                    getShoppingCarInfo();
                }
            }
        }
    }

    /**商品件数添加*/
    private void addNum(int productId){
        // Called directly when logged in, or from the stock-check callback when offline. The
        // offline branch adds one (for example "2" becomes "3") and re-runs getShoppingCarInfo to
        // refresh the summary.
        if (loginState.equals(("true").trim())) {
            RequestManager requestManager = RequestManager.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().withProductIdInt(productId);
            requestManager.requestText(3, "post", ApiEndpoints.ShopCartIncrease, params,requestCallback);
        } else {
            Map<String, String> find = dao.find(String.valueOf(productId));
            if (find != null) {
                int number = Integer.parseInt(find.get("number"));
                // 先找到指定商品之后将数量加一
                dao.updateShopping(String.valueOf(productId), String.valueOf(number + 1));
                // 更新一下数据库
                getShoppingCarInfo();
            }
        }
    }

    /*
     * ***************************************************************************
	 * *************************************** 提交服务器的操作
	 * ***********
	 * ****************************************************************************
	 */

    /**
     * 更改单个商品的结算状态
     */
    public void changeCheckedStatus(int productId, int checkFlag, int type) {
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withProductStatus(productId, checkFlag, type);
        // Both status changes share request code 5, so the callback cannot tell a single change
        // from a select-all by code alone.
        requestManager.requestText(5, "post", ApiEndpoints.ShopCartUpStatus, params,requestCallback);
    }

    /**
     * 更改全部商品的结算状态
     */
    public void changeCheckedAllStatus(int checkFlag, int type) {
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withStatusAllenable(checkFlag, type);
        requestManager.requestText(5, "post", ApiEndpoints.ShopCartUpStatus, params,requestCallback);
    }

    // *************************************** 删除商品信息
    // *******************************************
    public void deleteGoods(StringBuilder product_id) {
        // A null builder means nothing is selected and only shows a toast; an empty builder is
        // still sent under code 6.
        if (product_id != null) {
            RequestManager requestManager = RequestManager.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().withProductIdValue(product_id);
            requestManager.requestText(6, "post", ApiEndpoints.ShopCartDelete, params,requestCallback);
        } else {
            LoadingDialogUtil.showToast(mContext, "您还未选中任何商品");
        }
    }

    // *************************************** 将商品加入收藏
    // ******************************************
    @Override
    public void joinCollect(StringBuilder productIds) {
        // Collecting needs both a non-null selection and the logged-in state; each missing
        // condition has its own toast.
        if (productIds != null) {
            if (loginState.equals(("true"))) {
                RequestManager requestManager = RequestManager.getInstance();
                RequestParams params = RequestParameterFactory.getInstance().withProductIdBuilder(productIds);
                requestManager.requestText(8, "post", ApiEndpoints.ShopGoodCollectToggle, params,requestCallback);
            } else {
                LoadingDialogUtil.showToast(mContext, "亲，只有登录了才可以收藏哦...");
            }
        } else {
            LoadingDialogUtil.showToast(mContext, "亲，你还没有选择商品哦...");
        }
    }

    // *******************************************
    //测试 商城是否缺货
    public boolean testShoppingBagIsAdd(String pathUrl, final int productId, final String product_num){
        // A fresh AsyncHttpClient sends a GET outside RequestManager, so this result never reaches
        // requestCallback. Both handlers hide the LoadingDialog.
        AsyncHttpClient httpClient = new AsyncHttpClient();
        RequestParams params = RequestParameterFactory.getInstance().withProductNumber(productId, product_num);
        //测试 商城是否缺货
        httpClient.get(pathUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LoadingDialog.hide();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.i("responseString", "" + responseString);
                // Only canbuy equal to 1 leads to addNum; any other value shows the out-of-stock
                // toast.
                int canbuy = ParseIsAddShoppingBag.getIsAddShoppingBag(responseString).getCanbuy();
                if(canbuy==1){
                    addNum(productId);
                }else{
                    LoadingDialogUtil.showToast(mContext, "对不起，目前该商品库存不足...");
                }
                LoadingDialog.hide();
            }
        });
        // Returns false at once, before the response arrives; the outcome is acted on only inside
        // the handler.
        return false;
    }

    /** 确定删除商品 */
    public void sureDeleteGoods(final Activity mContext, final StringBuilder product_id) {
        View loginView = View.inflate(mContext, R.layout.trade_delete_dailog, null);
        // Static; recreated when a different Activity is passed and cleared when dismissed.
        // Each call replaces its content and listeners, which capture this call's product_id.
        if (loadDialog == null || loadDialog.getOwnerActivity() != mContext) {
            loadDialog = new Dialog(mContext, R.style.MyDialogStyle);
            loadDialog.setOwnerActivity(mContext);
            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The identity check keeps the dismissal of an older dialog from clearing a
                    // newer one.
                    if (loadDialog == dialogInterface) {
                        loadDialog = null;
                    }
                }
            });
        }
        TextView delete_cancel = (TextView) loginView.findViewById(R.id.tv_delete_cancel);
        TextView delete_sure = (TextView) loginView.findViewById(R.id.tv_delete_sure);

        loadDialog.setContentView(loginView);
        Window dialogWindow = loadDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog covers the whole window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;// 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        loadDialog.show();

        delete_cancel.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
                loadDialog.dismiss();
            }
        });

        // Confirm deletes through deleteGoods under request code 6 and then dismisses, which also
        // nulls the static reference via the dismiss listener.
        delete_sure.setOnClickListener(new View.OnClickListener() {

           @Override
            public void onClick(View v) {
                deleteGoods(product_id);
                loadDialog.dismiss();
            }
        });
    }


    private String getServerHost(Activity mContext) {
        // Also replaces mContext with the given Activity.
        this.mContext = mContext;
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            // If the package lookup fails, the stack trace is printed and the method returns null.
            appInfo = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String serverHost = null;
        if (appInfo != null) {
            // Reads the app.server meta-data entry. A missing key gives null, which leaves
            // mServerHost unchanged.
            serverHost = appInfo.metaData.getString(META_NAME_SERVER);
        }
        if(serverHost!=null){
            mServerHost = serverHost;
        }
        return serverHost;
    }

}
