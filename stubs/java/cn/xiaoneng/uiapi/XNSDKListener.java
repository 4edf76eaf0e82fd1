// Stand-in for the Xiaoneng (Ntalker) customer service SDK (not served): chat events for the app.
package cn.xiaoneng.uiapi;

public interface XNSDKListener {
    void onChatMsg(boolean isSend, String msg, String url, String adminId, String msgType, long msgTime);

    void onUnReadMsg(String unreadTotal, String unreadChat, String unreadEmail, String unreadSMS, int totalUnreadMsgs);

    void onClickMatchedStr(String str, String xnLink);

    void onClickUrlorEmailorNumber(int type, String str);

    void onClickShowGoods(int type, int clientgoodsinfo_type, String goods_id, String goods_name,
            String goods_price, String goods_image, String goods_url, String goods_showurl);

    void onError(int errorType);
}
