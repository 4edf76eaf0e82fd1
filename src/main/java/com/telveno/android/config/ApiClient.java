/*
 * Issues user-center requests through RequestManager. Each method pairs an endpoint and an HTTP
 * verb with parameters from RequestParameterFactory. Replies go to the Activity passed to the
 * constructor, which is cast to RequestCallback on every call, so that Activity must implement the
 * interface or each call throws ClassCastException. The first integer argument is a tag handed
 * back to the callback. Several methods share tags 0 to 3, so the Activity can only tell two
 * replies apart by tag when the calls it makes carry different tags.
 */
package com.telveno.android.config;

import android.app.Activity;

import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;

public class ApiClient {

    /**
     * Holds the Activity that receives results. The client keeps this reference for as long as the
     * client itself is alive.
     */
    private Activity mContext;

    public ApiClient(Activity context) {
        mContext = context;
    }

    /**
     * Tag 0, a GET on UcenterCollectGoods with a page parameter. loadSubList and loadBanner also
     * use tag 0 with the same parameter shape, so their replies arrive with the same tag.
     */
    public void loadDetail(String page) {
        RequestManager.getInstance().requestText(0, "get", ApiEndpoints.UcenterCollectGoods, RequestParameterFactory.getInstance().withPage(page), (RequestCallback) mContext);
    }

    public void loadList(String page) {
        RequestManager.getInstance().requestText(1, "get", ApiEndpoints.UcenterCollectedStores, RequestParameterFactory.getInstance().withPage(page), (RequestCallback) mContext);
    }

    public void submitForm(String page) {
        RequestManager.getInstance().requestText(2, "post", ApiEndpoints.UcenterArticleCollected, RequestParameterFactory.getInstance().withPage(page), (RequestCallback) mContext);
    }

    public void loadSubList(String page) {
        RequestManager.getInstance().requestText(0, "get", ApiEndpoints.UcenterCollectedFlagship, RequestParameterFactory.getInstance().withPage(page), (RequestCallback) mContext);
    }

    public void loadBanner(String page) {
        RequestManager.getInstance().requestText(0, "get", ApiEndpoints.UcenterBooking, RequestParameterFactory.getInstance().withPage(page), (RequestCallback) mContext);
    }

    /**
     * The int goes to withBookingId, not to paging. It is posted to UcenterCancelBooking under tag
     * 1.
     */
    public void loadByPage(int page) {
        RequestManager.getInstance().requestText(1, "post", ApiEndpoints.UcenterCancelBooking, RequestParameterFactory.getInstance().withBookingId(page), (RequestCallback) mContext);
    }

    /**
     * The booking id and the start and end longs go to withBookingTime, and that factory method
     * decides their unit.
     */
    public void loadRange(int booking_id, long start, long end) {
        RequestManager.getInstance().requestText(2, "post", ApiEndpoints.UcenterUptimeBooking, RequestParameterFactory.getInstance().withBookingTime(booking_id, start, end), (RequestCallback) mContext);
    }

    public void loadAccount() {
        RequestManager.getInstance().requestText(0, "post", ApiEndpoints.UcenterProfile, RequestParameterFactory.getInstance().commonOnly(), (RequestCallback) mContext);
    }

    public void submitComment(String comment) {
        // The string goes to withFilePath and is posted to UcenterSetAvatar. Tag 4 is used only
        // here.
        RequestManager.getInstance().requestText(4, "post", ApiEndpoints.UcenterSetAvatar, RequestParameterFactory.getInstance().withFilePath(comment), (RequestCallback) mContext);
    }

    public void submitProfile(String nick_name, String mtoken, String face, String sex) {
        RequestManager.getInstance().requestText(1, "post", ApiEndpoints.UcenterUpdateUserInfo, RequestParameterFactory.getInstance().withUserProfile(nick_name, mtoken, face, sex), (RequestCallback) mContext);
    }

    public void submitOrder(String email) {
        RequestManager.getInstance().requestText(2, "post", ApiEndpoints.UcenterValidatedEmail, RequestParameterFactory.getInstance().withEmail(email), (RequestCallback) mContext);
    }

    public void submitLogin(String userName, String text_code) {
        RequestManager.getInstance().requestText(0, "post", ApiEndpoints.UcenterModifyPhone, RequestParameterFactory.getInstance().withMobileCheckCode(userName, text_code), (RequestCallback) mContext);
    }

    public void getPhoneCheckedCode(String phone_number) {
        RequestManager.getInstance().requestText(1, "get", ApiEndpoints.UserPhoneCodeLegacy, RequestParameterFactory.getInstance().withMobilePhone(phone_number), (RequestCallback) mContext);
    }

    //注销登录
    public void logout() {
        // Uses a literal path instead of an ApiEndpoints constant, and sends only the common
        // parameters.
        RequestManager.getInstance().requestText(3, "post", "rpcuser/logout", RequestParameterFactory.getInstance().commonOnly(), (RequestCallback) mContext);
    }

    public void submitRegister(String mobile, String code_id, String code, String p) {
        RequestManager.getInstance().requestText(2, "post", ApiEndpoints.UcenterSetPayPassword, RequestParameterFactory.getInstance().withResetPassword(mobile, code_id, code, p), (RequestCallback) mContext);
    }

    //用户账户信息
    public void loadProfile() {
        // A GET on UcenterGiftCard with only the common parameters, under tag 0.
        RequestManager.getInstance().requestText(0, "get", ApiEndpoints.UcenterGiftCard, RequestParameterFactory.getInstance().commonOnly(), (RequestCallback) mContext);
    }

    public void submitAddress(String mobile, String account_number, String name, String sex, String id_code) {
        // The five fields are packed by withBankCard and posted to UcenterGiftCardExchange.
        RequestManager.getInstance().requestText(0, "post", ApiEndpoints.UcenterGiftCardExchange, RequestParameterFactory.getInstance().withBankCard(mobile, account_number, name, sex, id_code), (RequestCallback) mContext);
    }

    //请求验证码
    public void requestCheckCode(String phone_number, String isExit) {
        // isExit goes to withUses along with the phone number. Tag 3 is shared with logout.
        RequestManager.getInstance().requestText(3, "get", "rpcuser/gencheckcode", RequestParameterFactory.getInstance().withUses(phone_number, isExit), (RequestCallback) mContext);
    }

    //礼品券兑换
    public void submitPassword(String sec_code, String mobile, String order_code, String pay_pass) {
        // Security code, phone, order code and pay password are packed by withCouponRedeem and
        // posted to ShopExchange.
        RequestManager.getInstance().requestText(2, "post", ApiEndpoints.ShopExchange, RequestParameterFactory.getInstance().withCouponRedeem(sec_code, mobile, order_code, pay_pass), (RequestCallback) mContext);
    }

}
