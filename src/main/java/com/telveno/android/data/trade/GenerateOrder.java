/*
 * Sends order-creation and payment requests for a screen whose Context also implements
 * RequestCallback. generateOrderInfo reads every locally stored cart row through ShoppingDao and
 * serializes them as a JSON array, or uses null when there are none. It passes that with the order
 * settings to getGenerateOrder. The other methods each post one request whose reply reaches that
 * same callback, marked by request code.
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

/**
 * 创建订单
 */
public class GenerateOrder {
    private Context mContext;
    private ShoppingDao dao;

    /**
     * The context is kept for the RequestCallback cast and also backs the ShoppingDao used to read
     * the cart.
     */
    public GenerateOrder(Context context) {
        mContext = context;
        dao = new ShoppingDao(mContext);
    }

    public void generateOrderInfo(String referer, int note_flag, int bonus_id, String coupon_code, String payment,
                                  int shipping_id, String invoice_type, String newgoodslist, int use_surplus, float surplus,
                                  String old_address_id, String address_id) {
        List<Map<String, String>> findList = dao.selectAllShopping();
        // With no local rows, cart_list is passed as null rather than as an empty JSON array.
        if (findList != null && findList.size() > 0) {
            String goodsjson = JSON.toJSONString(findList);
            getGenerateOrder(goodsjson, referer, note_flag, bonus_id, coupon_code, payment, shipping_id,
                    invoice_type, newgoodslist, use_surplus, surplus, old_address_id, address_id);

        } else {
            getGenerateOrder(null, referer, note_flag, bonus_id, coupon_code, payment, shipping_id,
                    invoice_type, newgoodslist, use_surplus, surplus, old_address_id, address_id);

        }
    }

    public void getGenerateOrder(String cart_list, String referer, int note_flag, int bonus_id, String coupon_code,
                                 String payment, int shipping_id, String invoice_type, String newgoodslist, int use_surplus,
                                 float surplus, String old_address_id, String address_id) {
        // The context must implement RequestCallback, or this cast throws ClassCastException;
        // request code 1 is also the code getPayType uses, so a callback seeing 1 must know which
        // request it sent.
        RequestManager.getInstance().requestText(
                1,
                "post",
                ApiEndpoints.ShopCartGenOrder,
                RequestParameterFactory.getInstance().withOrderDetails(cart_list, referer, note_flag,
                        bonus_id, coupon_code, payment, shipping_id, invoice_type, newgoodslist,
                        use_surplus, surplus, old_address_id, address_id),
                (RequestCallback) mContext);
    }

    /**
     * 去付款接口
     */
    public void getGoToPayData(String order_sn, String referer) {
        // Codes in this class: 0 for go-to-pay, 1 for order creation and pay channel, 2 for
        // recording the chosen payment.
        RequestManager.getInstance().requestText(0,
                "post",
                ApiEndpoints.ShopGoToPay,
                RequestParameterFactory.getInstance().withOrderSnReferer(order_sn, referer),
                (RequestCallback) mContext);

    }

    /**
     * 订单支付方式选择
     */
    public void getPayType(String order_sn) {
        RequestManager.getInstance().requestText(1,
                "post",
                ApiEndpoints.PayChannel,
                RequestParameterFactory.getInstance().withOrderSn(order_sn),
                (RequestCallback) mContext);
    }

    /**
     * 记录用户选择的支付方式
     */
    public void updatePayment(String order_sn, String payment) {
        RequestManager.getInstance().requestText(2,
                "post",
                ApiEndpoints.ShopUpPayment,
                RequestParameterFactory.getInstance().withPayMethod(order_sn, payment),
                (RequestCallback) mContext);
    }

}
