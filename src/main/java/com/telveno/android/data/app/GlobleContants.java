/*
 * Collects string keys, intent names, two server address strings and process-wide boolean flags as
 * static fields, so the code that writes a value and the code that reads it can use one shared
 * name.
 */
package com.telveno.android.data.app;

/**
 * <p>
 * Title: 定义一些常量数据
 */
public class GlobleContants {

    public static final String FIRSTLAUNCH = "firstlaunch";

    /**
     * These boolean fields are not final, so any code can set them; they start false each time the
     * class is loaded and keep no value across a process restart.
     */
    public static boolean BACK_TO_MAIN = false;

    public static boolean IS_USER_CENTER_TO_LOGIN = false;

    public static boolean IS_MY_COLLAGE_TO_LOGIN = false;

    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String ISSHOWSHARE = "isshowshare";
    public static final String SHAREURLPICTURE = "shareurlPicture";
    public static final String USER_STATE = "userState";
    public static final String DATA = "data";
    public static final String ARTICLE_ID = "articleId";
    public static final String STORE_ID = "stoerId";
    public static final String ARTICLE_IS_ZAN = "article_is_zan";
    public static final String ARTICLE_IS_FANS = "article_is_fans";
    public static final String ARTICLE_IS_COMMENT = "article_is_comment";
    public static final String SOTRE_IS_COLLECT = "store_is_collect";

    /**
     * Each GOODS_ constant holds the same string as its matching ARTICLE_ constant, so a value
     * stored under one name is read back under the other; changing one string without the other
     * separates them.
     */
    public static final String GOODS_ARTICLE_IS_ZAN = "article_is_zan";
    public static final String GOODS_ARTICLE_IS_FANS = "article_is_fans";
    public static final String GOODS_ARTICLE_IS_COMMENT = "article_is_comment";
    public static final String GOODS_ARTICLE_ID = "articleId";
    public static final String GOODS_ARTICLE_USER_ID = "UserId";
    public static final String ARTICLE_USER_ID = "UserId";

    public static final String IS_REFRESH = "isRefresh";

    /**
     * INTENT_ARTICLE_ZAN and INTENT_GOODS_ARTICLE_ZAN share one string, so anything that matches
     * either one also matches the other.
     */
    public static final String INTENT_ARTICLE_ZAN = "com.telveno.android.article.zan";
    public static final String INTENT_GOODS_ARTICLE_ZAN = "com.telveno.android.article.zan";
    public static final String INTENT_END_ACTIVTY = "com.telveno.android.comunity.activity";
    public static final String INTENT_STORE_COLLECT = "com.telveno.android.store.collect";

    public static final String SELECT_DELIVERY_METHOD_PRODUCT_ID = "product_id";
    public static final String INTENT_SELECT_DELIVERY_METHOD = "com.telveno.android.presenter.activity.trade.selectdeliverymethod";

    /**
     * 用户状态变化的广播
     */
    public static final String INTENT_USER_STATE_CHANGE = "com.telveno.android.userchange";
    /**
     * Unlike URL_APK, this address is not final and can be reassigned at runtime; readers get
     * whatever value was set last.
     */
    public static String URL_WEBSOCKET = "ws://api.social.shop.example:9443";
    public static final String URL_APK = "http://m.shop.example/download";

    public static boolean SPECIAL = false;// 特卖
    public static boolean FLAG_SHIP = false;// 品牌
    public static boolean MEMBER = false;// 会员
    public static boolean VIDEO = false;// 视频
    public static boolean COMMODITY = false;// 商品

}
