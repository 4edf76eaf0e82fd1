/*
 * Runs the shopping cart in one of two modes picked by the loginState string: server requests when
 * logged in, local ShoppingDao rows when logged out. Each server call goes through
 * RequestManager.requestText with an integer request id (0 to 9) and the activity cast to
 * RequestCallback, so results come back asynchronously to the activity, keyed by that id. After a
 * logged-out edit, the code reloads every local row and posts the whole list as JSON under id 2 so
 * the activity gets a fresh cart summary. setLoginState must run before most methods, because they
 * call loginState.equals and a null value throws NullPointerException. A static dialog confirms
 * deletions.
 */
package com.telveno.android.data.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telveno.android.R;
import com.telveno.android.core.contract.CartContract;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.data.trade.dao.ShoppingDao;
import com.telveno.android.data.trade.db.DBManager;
import com.telveno.android.model.trade.ParseIsAddShoppingBag;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Shopping cart data source. The login state must be set first; results are
 * delivered to the activity, which has to implement RequestCallback.
 */
public class ShoppingCartConstruct implements
        CartContract {

    /**
     * Holds the result of dao.deleteAllShopping() after the first logged-in upload in
     * getShoppingCarInfo. While it is true, a non-empty local table leads to request id 1 instead
     * of another upload.
     */
    boolean isDeleteAll = false;
    private ShoppingDao dao;
    /**
     * Compared against "true" in most methods and against "false" in getShoppingCarInfo. Any other
     * value counts as logged out in the first case and as logged in in the second.
     */
    private String loginState;
    /**
     * Meta-data key that getServerHost reads from the application info.
     */
    private static final String META_NAME_SERVER = "app.server";
    /**
     * Last non-null host found by getServerHost. It is left unchanged when the key is absent.
     */
    private String mServerHost;
    /**
     * Cast to RequestCallback on every server call, so the activity passed in must implement it or
     * each call throws ClassCastException. getServerHost also overwrites it.
     */
    private Activity mContext;
    /**
     * Static, so one dialog is shared by every instance and reused across calls to
     * sureDeleteGoods from the same activity. Each call swaps its content view and click listeners.
     */
    private static Dialog loadDialog = null;

    /**
     * Creates the DAO and opens the database through the DBManager singleton, both with the same
     * activity, so local cart rows are ready before any method runs.
     */
    public ShoppingCartConstruct(Activity context) {
        dao = new ShoppingDao(context);
        mContext = context;
        DBManager.getInstance().openDB(mContext);
    }

    /**
     * Must be called before any method that compares loginState.
     */
    public void setLoginState(String login_state) {
        this.loginState = login_state;
    }

    @Override
    public void getUserLoginState() {
        // Request id 0 asks the server for the login state. The activity handles the answer.
        RequestManager.getInstance().requestText(0, "post", ApiEndpoints.UserIsLogin,
                RequestParameterFactory.getInstance().commonOnlyB(),
                (RequestCallback) mContext);
    }

    /**
     * Logged in, this sends request id 5 with status 1 or 0 and status_enable 0. Logged out, it
     * changes the local row and re-posts the cart. For example, a checked productId 42 leads to
     * find("42"), then updateShoppingChecked("42", "1"), then selectAllShopping, then request id
     * 2.
     */
    public void checkedChangeInfo(int productId, boolean isChecked) {
        if (isChecked) {
            if (loginState.equals("true".trim())) {
                changeCheckedStatus(productId, 1, 0);
            } else {
                // 本地数据操作
                Map<String, String> shopping = dao.find(String
                        .valueOf(productId));
                // A product with no local row is ignored, and nothing is sent.
                if (shopping != null) {
                    boolean isClick = dao.updateShoppingChecked(
                            String.valueOf(productId), String.valueOf(1));
                    // Only a successful update triggers a reload. A false result leaves the screen
                    // as it was.
                    if (isClick) {
                        // 加载数据库数据
                        List<Map<String, String>> allList = dao
                                .selectAllShopping();
                        if (allList != null) {
                            // 联网获取商品数据
                            getLocalDBShoppingData(JSON.toJSONString(allList));
                        }
                    }
                }
            }
        } else {
            if (loginState.equals("true".trim())) {
                changeCheckedStatus(productId, 0, 0);
            } else {
                // 本地数据操作
                Map<String, String> shopping = dao.find(String
                        .valueOf(productId));
                if (shopping != null) {
                    boolean isClick = dao.updateShoppingChecked(
                            String.valueOf(productId), String.valueOf(0));
                    if (isClick) {
                        // 加载数据库数据
                        List<Map<String, String>> allList = dao
                                .selectAllShopping();
                        if (allList != null) {
                            // 联网获取商品数据
                            getLocalDBShoppingData(JSON.toJSONString(allList));
                        }
                    }
                }
            }
        }
    }

    /**
     * Logged in, this sends request id 5 with status_enable 1. Logged out, it rewrites the
     * checked flag on every local row and re-sends the local cart.
     */
    public void checkedSelectAll(boolean isChecked) {
        if (isChecked) {
            if (loginState.equals("true".trim())) {
                changeCheckedAllStatus(1, 1);
            } else {
                // 本地数据
                dao.updateAllShoppingChecked(String.valueOf(1));
                // Sends the cart only when selectAllShopping returns a list. An empty list is
                // still posted, as "[]".
                refreshLocalSummary();
            }
        } else {
            if (loginState.equals("true".trim())) {
                changeCheckedAllStatus(0, 1);
            } else {
                // 本地数据
                dao.updateAllShoppingChecked(String.valueOf(0));
                refreshLocalSummary();
            }
        }

    }

    /** 重新提交本地购物车以获取最新汇总 */
    private void refreshLocalSummary() {
        List<Map<String, String>> allList = dao.selectAllShopping();
        if (allList != null) {
            getLocalDBShoppingData(JSON.toJSONString(allList));
        }
    }

    /**
     * Request id 1 uses withNullProductInfo, so the server returns the cart it stores for the user
     * rather than pricing local rows.
     */
    @Override
    public void getShoppingCarLoginInfo() {
        // 登录状态下获取购物车商品信息
        RequestManager.getInstance().requestText(
                1, "post", ApiEndpoints.ShopCartInfo,
                RequestParameterFactory.getInstance().withNullProductInfo(),
                (RequestCallback) mContext);
    }

    @Override
    public void getShoppingCarInfo() {
        // 查询数据库
        List<Map<String, String>> allList = dao.selectAllShopping();
        // A null or empty table falls to the else branch, which always sends request id 2 with
        // null data.
        if (allList != null && allList.size() > 0) {
            // 进行网络请求
            String data = JSON.toJSONString(allList);
            // Only the exact string "false" takes the local path. Otherwise the rows are
            // serialised before the table is cleared, so the upload uses the rows as they were,
            // and isDeleteAll records whether the clear succeeded.
            if (loginState.equals("false")) {
                // 本地数据库获取
                getLocalDBShoppingData(data);
            } else {
                // 已登录：先上传本地数据，再清空本地数据库
                if (!isDeleteAll) {
                    // 上传本地购物车数据
                    getLocalDBShoppingData(data);
                    // 清空数据库
                    isDeleteAll = dao.deleteAllShopping();
                } else {
                    // 本地数据已清空，获取登录用户的购物车
                    getShoppingCarLoginInfo();
                }
            }
        } else {// 数据库为空
            // 网络请求数据，回到没有商品的界面
            if (loginState.equals("false".trim())) {
                // Empty cart while logged out: the activity's intent gets is_clear set to true so
                // the activity can tell the cart was cleared.
                getLocalDBShoppingData(null);
                // 标记购物车已清空
                mContext.getIntent().putExtra("is_clear", true);
            } else {
                // Logged in with an empty table, which is also the state right after an upload and
                // clear, this still sends id 2 with null data rather than id 1.
                getLocalDBShoppingData(null);
            }
        }
    }

    /**
     * 获取本地数据库 商品数据
     */
    private void getLocalDBShoppingData(String data) {
        // Request id 2 goes to the same ShopCartInfo endpoint as id 1 but carries the local rows
        // as JSON. The data may be null.
        RequestManager.getInstance().requestText(
                2, "post", ApiEndpoints.ShopCartInfo,
                RequestParameterFactory.getInstance().withProductInfo(data),
                (RequestCallback) mContext);

    }

    /**
     * 添加商品到购物车-登陆
     *
     * @param productIDs 商品id
     */
    private void addGoodsToCart_login(String productIDs) {
        // Request id 7 sends the product id string through withProductInfo to the add endpoint.
        RequestManager.getInstance().requestText(
                7, "post", ApiEndpoints.ShopCartAdd,
                RequestParameterFactory.getInstance().withProductInfo(productIDs),
                (RequestCallback) mContext);
    }

    /**
     * 添加商品到购物车-未登陆
     *
     * @return true成功 ，false 失败
     */
    private boolean addGoodsToCart_unlogin(Map<String, String> map) {
        // Returns dao.saveShopping's own success flag. Nothing is sent to the server.
        return dao.saveShopping(map);
    }

    /**
     * 删除 商品信息
     */
    private void deleteGoodsInfo(StringBuilder sb_pro_id) {
        // Request id 6, the same call as deleteGoods but without its null check.
        RequestManager.getInstance().requestText(
                6, "post", ApiEndpoints.ShopCartDelete,
                RequestParameterFactory.getInstance().withProductIdValue(sb_pro_id),
                (RequestCallback) mContext);

    }

    /*
     * 清空商品数据
     * @see com.telveno.android.core.contract.CartContract#clearAllGoodsInfo()
     */
    @Override
    public void clearAllGoodsInfo() {
        // Logged in, this sends request id 9. Otherwise it clears the local table, and
        // getShoppingCarInfo then finds it empty and sends id 2 with null data.
        if (loginState.equals("true")) {
            RequestManager.getInstance().requestText(
                    9, "post", ApiEndpoints.ShopCartClear,
                    RequestParameterFactory.getInstance().withProductInfo(null),
                    (RequestCallback) mContext);
        } else {
            // 清空数据，重新获取数据
            dao.deleteAllShopping();
            getShoppingCarInfo();
        }
    }

    /**
     * 添加购买数量
     *
     * @param productId 商品id
     */
    @Override
    public void addGoods_Num(int productId) {
        // Logged in, the count goes up on the server at once. Logged out, a stock check must pass
        // first.
        if (loginState.equals("true")) {
            addNum(productId);
        } else {
            // 服务器地址从 AndroidManifest 的 meta-data 中获取
            String url = getServerHost(mContext) + File.separator
                    + ApiEndpoints.ShopCheckCanBuyFlag;
            // Expects a local row for productId; a null result makes the next get throw.
            Map<String, String> shopping = dao.find(String.valueOf(productId));
            String number = shopping.get("number");
            // Checks stock using the current count, then raises it only if allowed. For example,
            // number "2" is checked as 2, and on success addNum stores "3".
            testShoppingBagIsAdd(url, productId, number);
        }
    }

    /**
     * 减少购买数量
     *
     * @param productId 商品id
     */
    @Override
    public void minusGoods_Num(int productId) {
        // Logged in, this sends request id 4. Logged out, it lowers the local count but never
        // below 1.
        if (loginState.equals("true".trim())) {
            RequestManager.getInstance().requestText(
                    4, "post", ApiEndpoints.ShopCartDecrease,
                    RequestParameterFactory.getInstance().withProductIdInt(productId),
                    (RequestCallback) mContext);
        } else {
            Map<String, String> shopping = dao.find(String.valueOf(productId));
            // A missing row or missing number does nothing.
            if (shopping != null && shopping.get("number") != null) {
                int shoppingNum = Integer.parseInt(shopping.get("number"));
                // A count of 1 only shows a toast. Number "3" becomes "2", then the cart is
                // reloaded and re-posted.
                if (shoppingNum == 1) {
                    LoadingDialogUtil.showToast(mContext,
                            "\u5546\u54c1\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e1");
                } else {
                    dao.updateShopping(String.valueOf(productId),
                            String.valueOf(shoppingNum - 1));
                    getShoppingCarInfo();
                }
            }
        }
    }

    /**
     * 添加购买数量
     *
     * @param productId 商品id
     */
    private void addNum(int productId) {
        // Tests loginState again because this also runs from the stock-check callback, at the time
        // the response arrives.
        if (loginState.equals("true".trim())) {
            RequestManager.getInstance().requestText(
                    3, "post", ApiEndpoints.ShopCartIncrease,
                    RequestParameterFactory.getInstance().withProductIdInt(productId),
                    (RequestCallback) mContext);
        } else {
            Map<String, String> shopping = dao.find(String.valueOf(productId));
            if (shopping != null) {
                // Integer.parseInt throws NumberFormatException if number is null or not an
                // integer.
                int shoppingNum = Integer.parseInt(shopping.get("number"));
                dao.updateShopping(String.valueOf(productId),
                        String.valueOf(shoppingNum + 1));
                getShoppingCarInfo();
            }
        }
    }


    /**
     * 修改单个商品的选中状态
     */
    public void changeCheckedStatus(int product_id, int status,
                                    int status_enable) {
        // Request id 5 for a single product.
        RequestManager.getInstance().requestText(
                5, "post", ApiEndpoints.ShopCartUpStatus,
                RequestParameterFactory.getInstance().withProductStatus(product_id, status, status_enable),
                (RequestCallback) mContext);
    }

    /**
     * 修改全部商品的选中状态
     */
    public void changeCheckedAllStatus(int status, int status_enable) {
        // Also request id 5, so the activity cannot tell a single-product change from a change to
        // all by the id alone.
        RequestManager.getInstance().requestText(
                5, "post", ApiEndpoints.ShopCartUpStatus,
                RequestParameterFactory.getInstance().withStatusAllenable(status, status_enable),
                (RequestCallback) mContext);
    }


    /**
     * 删除选中的商品
     */
    public void deleteGoods(StringBuilder sb_id) {
        // Only null is refused with a toast; an empty builder is still sent as request id 6.
        if (sb_id != null) {

            RequestManager.getInstance().requestText(
                    6, "post", ApiEndpoints.ShopCartDelete,
                    RequestParameterFactory.getInstance().withProductIdValue(sb_id),
                    (RequestCallback) mContext);
        } else {
            LoadingDialogUtil.showToast(mContext,
                    "\u60a8\u8fd8\u672a\u9009\u4e2d\u4efb\u4f55\u5546\u54c1");
        }
    }

    /**
     * 添加收藏
     *
     * @param sb_id 选中的商品
     */
    @Override
    public void joinCollect(StringBuilder sb_id) {
        // Adding to favourites needs both a selection and loginState "true"; otherwise a toast is
        // shown and nothing is sent.
        if (sb_id != null) {
            if (loginState.equals("true")) {
                RequestManager.getInstance().requestText(
                        8, "post", ApiEndpoints.ShopGoodAddCollect,
                        RequestParameterFactory.getInstance().withProductIdBuilder(sb_id),
                        (RequestCallback) mContext);
            } else {
                LoadingDialogUtil.showToast(mContext,
                        "\u4eb2\uff0c\u53ea\u6709\u767b\u5f55\u4e86\u624d\u53ef\u4ee5\u6536\u85cf\u54e6...");
            }
        } else {
            LoadingDialogUtil.showToast(mContext,
                    "\u4eb2\uff0c\u4f60\u8fd8\u6ca1\u6709\u9009\u62e9\u5546\u54c1\u54e6...");
        }
    }

    /**
     * 判断是否能添加成功
     */
    public boolean testShoppingBagIsAdd(String url, final int product_id, String number) {
        // Uses its own AsyncHttpClient GET instead of RequestManager, so the result never reaches
        // the activity's RequestCallback. Because the answer arrives later, the returned false
        // says nothing about whether the add succeeded.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = RequestParameterFactory.getInstance().withProductNumber(product_id, number);
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String responseString,
                                  Throwable throwable) {
                // On failure, only the loading dialog is hidden; the count is unchanged.
                LoadingDialog.hide();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                Log.i("responseString", "" + responseString);
                // Only canbuy equal to 1 raises the count; any other value shows a toast. Both
                // paths then hide the loading dialog.
                if (ParseIsAddShoppingBag.getIsAddShoppingBag(responseString).getCanbuy() == 1) {
                    addNum(product_id);
                } else {
                    LoadingDialogUtil.showToast(mContext,
                            "\u5bf9\u4e0d\u8d77\uff0c\u76ee\u524d\u8be5\u5546\u54c1\u5e93\u5b58\u4e0d\u8db3...");
                }
                LoadingDialog.hide();
            }
        });
        return false;
    }

    /**
     * 确认删除商品dialog
     *
     * @param context   上下文
     * @param product_id 选中的商品
     */
    public void sureDeleteGoods(Activity context, final StringBuilder product_id) {
        // A new view is inflated on every call.
        View main = View.inflate(context, R.layout.trade_delete_dailog, null);
        // Reuses the static dialog only when the same activity owns it; otherwise a new dialog is
        // created for this activity.
        if (loadDialog == null || loadDialog.getOwnerActivity() != context) {
            loadDialog = new Dialog(context,
                    R.style.MyDialogStyle);
            loadDialog.setOwnerActivity(context);
        }
        TextView tv_cancel = (TextView) main
                .findViewById(R.id.tv_delete_cancel);
        TextView tv_sure = (TextView) main
                .findViewById(R.id.tv_delete_sure);
        // Replacing the content view drops the buttons from any earlier call, so only the
        // listeners set below are active.
        loadDialog.setContentView(main);
        Window dialogWindow = loadDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 设置宽高
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        loadDialog.show();
        tv_cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadDialog.dismiss();
            }
        });
        // Confirming runs deleteGoods, which applies its null check and request id 6, before the
        // dialog is dismissed.
        tv_sure.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 确认删除
                deleteGoods(product_id);
                loadDialog.dismiss();
            }
        });
    }


    /**
     * Reads the host from the manifest's application meta-data. It returns null when the package
     * lookup fails or the key is absent.
     */
    private String getServerHost(Activity context) {
        // 从 manifest 的 meta-data 读取服务器地址
        mContext = context;
        PackageManager packageManage = context.getPackageManager();
        ApplicationInfo applicationInfo;
        String serverHost = null;
        try {
            applicationInfo = packageManage.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = applicationInfo.metaData;
            serverHost = bundle.getString(META_NAME_SERVER);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (serverHost != null) {
            mServerHost = serverHost;
        }
        return serverHost;
    }

}
