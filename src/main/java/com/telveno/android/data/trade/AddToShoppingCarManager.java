/*
 * Adds one product to the shopping cart, choosing between the server and a local database by the
 * result of AppUtil.checkCartGoodsNum. addShoppingCar opens the database, runs that check, then
 * sends the map either as a JSON upload through RequestApi or to ShoppingDao, where an existing
 * row's quantity is summed with the new one. Both paths report one boolean through ResultCallBack
 * and both refuse a product_id of "0". A separate helper reads the server host from manifest
 * meta-data.
 */
package com.telveno.android.data.trade;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.trade.dao.ShoppingDao;
import com.telveno.android.data.trade.db.DBManager;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加商品到购物车时的辅助类
 */
public class AddToShoppingCarManager {

    private static String mServerHost; // 保存服务器地址
    private static final String META_NAME_SERVER = "app.server"; // manifest
    // 文件中的标签:服务器地址
    private static final String TAG = "APPUtil";
    /**
     * Reads the app.server meta-data on each call and returns it, or null when the package lookup
     * fails or the key is absent, logging an error in that case; the static field is overwritten
     * only on a successful read.
     */
    public static String getServerHost(Application application) {
        String host = null;
        // Try reading from AndroidManifest.xml
        PackageManager manager = application.getPackageManager();
        String value;
        try {
            value = manager.getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(META_NAME_SERVER);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            value = null;
        }
        if (value != null) {
            mServerHost = value;
            host = mServerHost;
            Logger.logInfo(TAG, "[meta-data] ServerHost=" + value);
        } else
            Logger.logError(TAG,
                    "Reading server host from AndroidManifest.xml failed.");
        return host;
    }

    /**
     * @param context    当前上下文
     * @param map        购物车中商品信息
     */
    public static void addShoppingCar(final Activity context, final Map<String, String> map, final ResultCallBack callBack) {
        // Built outside the callback so the not-logged-in branch can use it, and DBManager opens
        // the database before the login check runs.
        final ShoppingDao dao = new ShoppingDao(context);
        DBManager.getInstance().openDB(context);

        Logger.logError("ShopCart", "  存入的map-----------" + map.toString());

        AppUtil.checkCartGoodsNum(context, new AppUtil.LoginStateCallback() {
            @Override
            public void callBackString(String result) {
                // Only the exact text "true" counts as logged in; any other result, such as
                // "false", takes the local database path.
                if (result.equals("true")) { //已经登录
                    addGoodsToCart_login(map, context, new callBack_login() {
                        @Override
                        public void callBackString(boolean result) {
                            Logger.logInfo("CartResult", " addResult 登录 " + result);
                            callBack.getResult(result);
                        }
                    });
                } else {  //未登录
                    boolean addResult =  addGoodsToCart_unlogin(dao, map);
                    Logger.logInfo("CartResult", " addResult 未登录 " + addResult);
                    callBack.getResult(addResult);
                }
            }
        });
    }

    /**
     * 存储方式：已经登录后，直接上传到服务端
     */
    private static void addGoodsToCart_login(Map<String, String> map, Activity context, final callBack_login callBack) {
        String requestUrl = getServerHost(FifthAveApplication.getInstance()) + File.separator + ApiEndpoints.ShopCartAdd;
        List<Map<String, String>> mList = new ArrayList<>();
        // Refused before any request: the callback gets false at once and no loading dialog
        // appears. The map must contain product_id, or this line throws.
        if (map.get("product_id").equals(String.valueOf(0))) {
            callBack.callBackString(false);
        } else {
            // The upload is a JSON array, so the single map is wrapped; a map with product_id 12
            // and number 2 becomes [{"product_id":"12","number":"2"}], with key order following
            // the map.
            mList.add(map);
            String mJson = JSON.toJSONString(mList);
            Logger.logInfo("ShopCart", "将商品存购物车转成json串上传到服务器    " + mJson + " url  " + requestUrl);

            RequestApi.addToCart(mJson, new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                    LoadingDialog.hide();
                    // Success only when the result code is exactly "ok"; the dialog is hidden
                    // before the callback on both success and error, so it closes whichever way
                    // the request ends.
                    callBack.callBackString("ok".equals(result.getResult_code()));
                    Logger.logInfo("ShopCart", "商品信息已经上传成功~~~");
                }

                @Override
                public void onRequestError(int requestCode, Throwable e) {
                    LoadingDialog.hide();
                    callBack.callBackString(false);
                }
            });
        }
    }

    /**
     * 未登陆状态的存储方式，存储到数据库  如果是重复信息，就修改现有数据中对应商品id的数量  不是新的数据 则存储
     */
    private static boolean addGoodsToCart_unlogin(ShoppingDao dao, Map<String, String> map) {
        String product_id = map.get("product_id");
        // Same guard as the logged-in path: a product_id of "0" is refused before the database is
        // touched.
        if (product_id.equals(String.valueOf(0))) {
            return false;
        }
        boolean addDbSus = false;
        Map<String, String> resultmap = dao.find(String.valueOf(product_id));
        if (resultmap != null) {
            String number = resultmap.get("number");
            if (number != null) {
                // The stored and added numbers must both be decimal integer text, or
                // Integer.parseInt throws NumberFormatException; for stored "2" and added "3" the
                // row is updated to "5".
                int cNumber = Integer.parseInt(number);
                String addNumber = map.get("number");
                int dbNumber = cNumber + Integer.parseInt(addNumber);
                addDbSus = dao.updateShopping(product_id, String.valueOf(dbNumber));
            } else {
                // A row without a number is treated like a missing row and saved as a new entry
                // from the incoming map.
                addDbSus = dao.saveShopping(map);
            }
        } else {
            addDbSus = dao.saveShopping(map);
        }
        return addDbSus;
    }

    /**
     * 商品添加成功与否  回调信息
     */
    public  interface ResultCallBack {
        /**
         * Called once per addShoppingCar, with true when the item was stored on the server or
         * locally.
         */
        void getResult(boolean result);
    }

    /**
     * 商品添加成功与否  回调信息
     */
    private interface callBack_login {
        void callBackString(boolean result);
    }
}
