/*
 * Asks the server to confirm an order, using cart rows held in the local database. getOrderInfo
 * reads all rows through ShoppingDao and serializes them as a JSON array, or passes null when
 * there are none. It hands them with the order settings to getUserOrderInfo, which posts to the
 * confirm endpoint with request code 0. Replies go to the Context given at construction, which
 * must implement RequestCallback.
 */
package com.telveno.android.data.trade;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.data.trade.dao.ShoppingDao;

import java.util.List;
import java.util.Map;

public class OrderClear {
    private String goods_orserId;
    private Context mContext;
    private ShoppingDao dao;

    /**
     * Sets only the id and leaves mContext and dao null, so the cart and request methods need an
     * instance built with the Context constructor.
     */
    public OrderClear(String goods_orserId) {
        this.goods_orserId = goods_orserId;
    }

    /**
     * The Context both backs the ShoppingDao and receives the replies through the RequestCallback
     * cast.
     */
    public OrderClear(Context context) {
        mContext = context;
        dao = new ShoppingDao(mContext);
    }

    public void getOrderInfo(String referer, int note_flag, int bonus_id, String coupon_code, String payment,
                             int shipping_id, String invoice_type, String newgoodslist, int use_surplus,
                             float surplus, String old_address_id, String address_id) {

        List<Map<String, String>> goodsList = dao.selectAllShopping();
        // A null or empty list sends null as cart_list instead of an empty JSON array.
        if (goodsList != null && goodsList.size() > 0) {
            String goodsjson = JSON.toJSONString(goodsList);
            getUserOrderInfo(goodsjson, referer, note_flag, bonus_id, coupon_code, payment, shipping_id,
                    invoice_type, newgoodslist, use_surplus, surplus, old_address_id, address_id);
        } else {
            getUserOrderInfo(null, referer, note_flag, bonus_id, coupon_code, payment, shipping_id,
                    invoice_type, newgoodslist, use_surplus, surplus, old_address_id, address_id);
        }

    }

    public void getOrderInfoQuery(String referer, int note_flag, int bonus_id, String coupon_code,
                                  String payment, int shipping_id, String invoice_type, int use_surplus,
                                  float surplus, String old_address_id, String address_id) {

        List<Map<String, String>> goodsList = dao.selectAllShopping();
        if (goodsList != null && goodsList.size() > 0) {
            for (Map<String, String> map : goodsList) {
            }
        }
    }

    public void getUserOrderInfo(String cart_list, String referer, int note_flag, int bonus_id, String coupon_code,
                                 String payment, int shipping_id, String invoice_type, String newgoodslist, int use_surplus, float surplus, String old_address_id, String address_id) {
        // Posts with request code 0, and the cast throws ClassCastException if mContext does not
        // implement RequestCallback.
        RequestManager.getInstance().requestText(0,
                "post",
                ApiEndpoints.ShopCartConfirm,
                RequestParameterFactory.getInstance().
                        withOrderDetails(cart_list,
                                referer,
                                note_flag,
                                bonus_id,
                                coupon_code,
                                payment,
                                shipping_id,
                                invoice_type,
                                newgoodslist,
                                use_surplus,
                                surplus,
                                old_address_id,
                                address_id),
                (RequestCallback) mContext);

    }
}
