/*
 * Wraps the checkout requests: payment options, address editing, balance payment, payment
 * password, balance lookup and store delivery type. Each method builds its parameters through
 * RequestParameterFactory and sends one text request through RequestManager. The stored Context is
 * cast to RequestCallback to receive the reply, so it must implement that interface. Replies are
 * told apart by request code, and several methods share code 0, so a screen that uses more than
 * one of those methods must tell their replies apart another way.
 */
package com.telveno.android.data.trade;

import android.content.Context;

import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;

public class OrderSettlement {

    private Context context;

    public OrderSettlement(Context context) {
        this.context = context;
    }

    /**
     * 获取支付方式
     */
    public void getPayMmentData(String ids, String itemId, String accessToken, String note_flag, String newgoodslist) {
        // Uses a literal path rather than an ApiEndpoints constant and always sends "0" as the
        // second parameter.
        RequestManager.getInstance().requestText(0,
                "post",
                "rpcshop/get_payment_new",
                RequestParameterFactory.getInstance().withPaymentInfo(ids, "0", itemId, accessToken, note_flag, newgoodslist),
                (RequestCallback) context);
    }

    /**
     * 获取支付方式
     */
    public void getPayMmentDatas(String ids, String itemId, String accessToken, String note_flag, String newgoodslist) {
        // Same request as getPayMmentData except for request code 3, so the callback can handle
        // this reply separately.
        RequestManager.getInstance().requestText(3,
                "post",
                "rpcshop/get_payment_new",
                RequestParameterFactory.getInstance().withPaymentInfo(ids, "0", itemId, accessToken, note_flag, newgoodslist),
                (RequestCallback) context);
    }

    /**
     * 修改地址信息
     */
    public void editAddressInfo(boolean is_default, String address_id, String consignee, String country,
                                String province, String city, String address, String phone, String accessToken) {
        String isDefault = "";
        // The flag goes over the wire as text: true becomes "1" and false becomes "0".
        if (is_default) {
            isDefault = String.valueOf(1);
        } else {
            isDefault = String.valueOf(0);
        }

        // Sent as a GET, unlike the POST used for the payment options.
        RequestManager.getInstance().requestText(0,
                "get",
                ApiEndpoints.ShopAddAddress,
                RequestParameterFactory.getInstance().withAddress(
                        address_id,
                        consignee,
                        country,
                        province,
                        city,
                        address,
                        phone,
                        accessToken,
                        isDefault),
                (RequestCallback) context);
    }

    /**
     * 结算数据校验
     */
    public void checkOrderBalancePayInfo(float userBalanceNumber, String id_zfmm) {
        RequestManager.getInstance().requestText(0,
                "post",
                ApiEndpoints.ShopSaveSurplus,
                RequestParameterFactory.getInstance().withSurplus(userBalanceNumber, id_zfmm),
                (RequestCallback) context);
    }

    /**
     * 设置订单支付密码
     */
    public void setOrderBalancePayPwd(String id_yzm, String newPwd, String id_zfmm, String userToken) {
        // Request code 1; the balance check uses 0 and getOrderBalance uses 2, so the three
        // balance-related calls carry codes 0, 1 and 2.
        RequestManager.getInstance().requestText(1,
                "get",
                ApiEndpoints.SetPayPassword, RequestParameterFactory.getInstance().withPasswordChange(id_yzm, newPwd, id_zfmm, userToken),
                (RequestCallback) context);
    }

    /**
     * 查询订单中可用余额
     */
    public void getOrderBalance() {
        RequestManager.getInstance().requestText(2,
                "get",
                ApiEndpoints.UcenterAccount,
                RequestParameterFactory.getInstance().withTokenOnly(),
                (RequestCallback) context);
    }

    /**
     * 门店是否支持物流配送
     */
    public void selectDeliveryType(String storeId, String deliveryType, String access_token) {
        // Also code 0, the same as the address and balance-check requests.
        RequestManager.getInstance().requestText(0,
                "post",
                ApiEndpoints.ShopGetDeliveryType,
                RequestParameterFactory.getInstance().withStoreProducts(storeId, deliveryType, access_token),
                (RequestCallback) context);
    }
}
