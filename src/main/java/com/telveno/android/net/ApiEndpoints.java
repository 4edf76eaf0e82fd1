package com.telveno.android.net;

/**
 * API 路径常量.
 */
public class ApiEndpoints {

    // ---- 基址 ----
    public static String CdnBaseUrl = "http://cdn.store.example/";
    /**
     * Default host for the rpc module paths below. Its trailing slash is what lets a path without
     * a leading slash be appended directly. The field is not final, so a reassignment at run time
     * changes every later read; because it is not a compile-time constant, callers do not hold a
     * copied value.
     */
    public static String HOST = "http://m.store.example/";
    /**
     * A third base URL, also mutable and also ending in a slash. Which paths are sent against it
     * rather than against HOST is decided by calling code, not by this class.
     */
    public static String MobileBaseUrl = "http://dmobile.store.example/";
    /** 视频上传(七牛)的上传域名 host[:port][/path]; 为空时按上传凭证查询七牛的区域 */
    public static String VideoUploadHost = null;

    // ========== 用户认证 ==========
    public static final String UserLogin = "rpcuser/login";
    /**
     * The registration, phone-code, check-code and password-recovery routes all use the rpcuser
     * prefix shared with login, so they differ only in the action part after the slash.
     */
    public static final String UserRegister = "rpcuser/register";
    public static final String UserRegisterPhoneCode = "rpcuser/getregistephonecode";
    public static final String UserGenCheckCode = "rpcuser/gencheckcode";
    public static final String UserForgetPassword = "rpcuser/forgetpassword";
    public static final String UserForgetPhone = "rpcuser/fphone";
    public static final String UserLogout = "rpcuser/logout";
    public static final String UserProviderNew = "rpcuser/provider_new";
    /**
     * Unlike the neighbouring login paths, this one and the next are not final. They can be
     * reassigned, and because they are not constants, callers see the current value rather than
     * one fixed when they were compiled.
     */
    public static String UserIsLogin = "rpcuser/is_login";
    /**
     * Holds the same text as UserGetPhoneCode in the CPS group, so both names request one path.
     * Only this one can be reassigned, and doing so leaves UserGetPhoneCode unchanged.
     */
    public static String UserPhoneCodeLegacy = "rpcuser/getphonecode";
    public static final String UserShortcutLogin = "rpcuser/shortcut_login";

    // ========== 用户中心 (ucenter) ==========
    public static final String UcenterUserInfo = "rpcucenter/userinfo";
    /**
     * Same path as UcenterUserInfo on the line above. The final one is inlined into callers, while
     * this mutable copy is read at run time, so changing this field affects only code that names
     * UcenterProfile.
     */
    public static String UcenterProfile = "rpcucenter/userinfo";
    public static final String UcenterUserCenter = "rpcucenter/user_center";
    public static final String UcenterDeleteCollected = "rpcucenter/delete_collected";
    public static final String UcenterFavoritesAdd = "rpcucenter/add_favorites";
    public static final String UcenterPlDeleteCollected = "rpcucenter/pldelete_collected";
    public static final String UcenterTruncateCollected = "rpcucenter/truncate_collected";
    public static final String UcenterMore = "rpcucenter/ucenter_more";
    public static final String UcenterWebviewUubeeCredit = "rpcucenter/webview_uubee_credit";
    public static final String UcenterWebviewUubeeRepay = "rpcucenter/webview_uubee_repay";
    public static String UcenterUpdatePassword = "rpcucenter/updatepassword";
    public static String UcenterFollowUsers = "rpcucenter/follow_users";
    public static String UcenterArticleCollected = "rpcucenter/article_collected";
    public static String UcenterOrderList = "rpcucenter/orderlist";
    public static String UcenterCommentList = "rpcucenter/comment_list";
    public static String UcenterCancelOrder = "rpcucenter/cancel_order";
    public static String UcenterUpdateShippingStatus = "rpcucenter/update_shipping_status";
    public static String UcenterShippingInfo = "rpcucenter/shipping_info";
    public static String UcenterStayCommentList = "rpcucenter/stay_comment_list";
    public static String UcenterUpdateUserInfo = "rpcucenter/update_user_info";
    public static String UcenterValidatedEmail = "rpcucenter/validated_email";
    public static String UcenterModifyPhone = "rpcucenter/modify_phone";
    public static String UcenterBooking = "rpcucenter/booking";
    public static String UcenterCancelBooking = "rpcucenter/cancel_booking";
    public static String UcenterUptimeBooking = "rpcucenter/uptime_booking";
    public static String AttachmentSaveAvatarEn64 = "aattachment/saveavataren64";
    public static String UcenterSetAvatar = "rpcucenter/setavatar";
    public static String UcenterSetPayPassword = "rpcucenter/set_pay_password";
    public static String UcenterIntegral = "rpcucenter/integral";
    public static String UcenterGiftCard = "rpcucenter/giftcard";
    public static String UcenterGiftCardExchange = "rpcucenter/giftcard_exchange";
    public static String UcenterGetCoupons = "rpcucenter/get_coupons";
    /**
     * Grouped with the user-centre fields but points into the rpcshop module; where a field sits
     * in this class has no effect on the path it holds.
     */
    public static String ShopExchange = "rpcshop/exchange";
    public static String UcenterUserQrCode = "rpcucenter/userqrcode";
    /**
     * The plain provider route; UserProviderNew in the login block holds rpcuser/provider_new,
     * which is a separate path.
     */
    public static String UserProvider = "rpcuser/provider";
    public static String UcenterAccount = "rpcucenter/account";
    public static String SetPayPassword = "set_pay_password";
    public static String UcenterSecretCode = "rpcucenter/secret_code";
    public static String UcenterMemberCard = "rpcucenter/member_card";
    public static String UcenterRankPrivilege = "rpcucenter/rank_privilege";
    public static final String UcenterUubeeCreditStatus = "rpcucenter/get_uubee_credit_status";
    public static final String UcenterIsValidateMobile = "rpcucenter/is_validate_mobile";
    public static final String UcenterMyUubeeInfo = "rpcucenter/myuubeeinfo";
    /**
     * UcenterCollectedFlagship and UcenterCollectedFlagshipList hold the same text, as do the two
     * stores entries that follow. Each pair therefore reaches one route under two names, and
     * because all four are mutable, each must be changed separately.
     */
    public static String UcenterCollectedFlagship = "rpcucenter/collected_flagship";
    public static String UcenterCollectedStores = "rpcucenter/collected_stores";
    public static String UcenterCollectedFlagshipList = "rpcucenter/collected_flagship";
    public static String UcenterCollectedStoresList = "rpcucenter/collected_stores";
    /**
     * Same text as UcenterCollectGoods further down. Both are mutable, so moving the route means
     * updating both fields, or the two names will disagree.
     */
    public static String UcenterCollectGoodsList = "rpcucenter/collect_goods";
    public static final String UcenterMember = "rpcucenter/member";
    public static final String UcenterPointLog = "rpcucenter/point_log";
    /**
     * Uses the rpcpoint prefix, not rpcucenter, even though it sits beside UcenterPointLog; the
     * two point-log paths are different strings.
     */
    public static final String PointLogNew = "rpcpoint/point_log_new";
    public static final String UcenterAbout = "rpcucenter/about";
    public static final String UcenterAddFashionista = "rpcucenter/add_fashionista";
    public static final String UcenterArticleList = "rpcucenter/article_list";
    /**
     * Action strings in this class are sent exactly as written. Changing a single letter, as in
     * pldelect_article here, changes the path that is requested.
     */
    public static final String UcenterPlDelectArticle = "rpcucenter/pldelect_article";
    public static final String UcenterEmptyArticleDraft = "rpcucenter/empty_articledraft";
    public static final String UcenterServiceOrder = "rpcucenter/service_order";
    public static String UcenterAddComment = "rpcucenter/add_comment";
    public static String UcenterOrderDetail = "rpcucenter/orderdetail";
    public static final String UcenterRefundList = "rpcucenter/refund_list";
    public static final String UcenterRefundReason = "rpcucenter/refund_reason";
    public static final String UcenterAddRefund = "rpcucenter/add_refund";
    public static final String UcenterRefundDetail = "rpcucenter/refund_detail";
    /**
     * Sent verbatim with the action text eidt_refund. A caller that builds the path from the word
     * edit would produce a different string.
     */
    public static final String UcenterEditRefund = "rpcucenter/eidt_refund";
    public static final String UcenterCancelRefund = "rpcucenter/cancel_refund";
    public static final String UcenterAddExpress = "rpcucenter/add_express";
    public static final String UcenterExpressList = "rpcucenter/express_list";
    public static final String UcenterAddActivityComments = "rpcucenter/add_activity_comments";
    /**
     * Same path as UcenterAddActivityComments on the line above. Both are final, so either name
     * compiles to the identical literal in callers.
     */
    public static final String UcenterPostActivityComments = "rpcucenter/add_activity_comments";
    public static final String UcenterCancelActivityOrder = "rpcucenter/cancel_activity_order";
    public static final String UcenterActivityOrderList = "rpcucenter/activity_order_list";
    public static final String UcenterCancelActivityReason = "rpcucenter/cancel_activity_reason";
    public static final String UcenterAddActivityOrder = "rpcucenter/add_activity_order";
    public static final String UcenterActivityOrderDetail = "rpcucenter/activity_order_detail";
    public static final String UcenterJoinedActivity = "rpcucenter/joined_activity";
    public static final String UcenterFashionistaInfo = "rpcucenter/fashionista_info";
    public static final String UcenterOrderSelfToStore = "rpcucenter/orderselftostore";

    // ========== CPS ==========
    public static final String CpsCheckUser = "rpccps/check_cps_user";
    /**
     * Every CPS route here is final. Changing one of these values only takes effect in a caller
     * once that caller is recompiled, because the literal is copied into it at compile time.
     */
    public static final String CpsIncomeDetail = "rpccps/income_detail";
    public static final String CpsStepUrl = "rpccps/get_step_url";
    public static final String CpsAgreementUrl = "rpccps/get_agreement_url";
    public static final String CpsActivityUrl = "rpccps/get_activity_url";
    public static final String CpsRegister = "rpccps/register_cps";
    public static final String CpsHome = "rpccps/cps_home";
    public static final String CpsIncomeStatementList = "rpccps/income_statement_list";
    public static final String CpsUserCpsIndex = "rpccps/user_cps_index";
    public static final String CpsSoonAccountList = "rpccps/soon_account_list";
    public static final String CpsSoonAccountOrderDetail = "rpccps/soon_account_orderdetail";
    public static final String CpsCashIndex = "rpccps/cash_index";
    public static final String CpsGetAuthenticationInfo = "rpccps/get_authentication_info";
    public static final String CpsBankcardList = "rpccps/bankcard_list";
    public static final String CpsBanktypeList = "rpccps/banktype_list";
    /**
     * Placed in the CPS block but uses the rpcuser prefix. Its text equals UserPhoneCodeLegacy, so
     * the phone-code route has both a final name and a mutable one.
     */
    public static final String UserGetPhoneCode = "rpcuser/getphonecode";
    public static final String CpsBindCard = "rpccps/bind_card";
    public static final String CpsBalance = "rpccps/balance";
    public static final String CpsBankWithdraw = "rpccps/bank_withdraw";
    public static final String CpsAddAuthentication = "rpccps/add_authentication";

    // ========== 优惠券 ==========
    public static final String CouponGetCashCoupon = "rpccoupon/get_cash_coupon";
    public static final String CouponInviteUserInfo = "rpccoupon/get_invite_userinfo";
    public static final String CouponOrderShare = "rpccoupon/ordershare_coupon";

    // ========== 商品 ==========
    public static final String GoodDetailSku2 = "rpcgood/gooddetail_sku2";
    public static final String GoodProductStoreList = "rpcgood/get_product_store_list";
    /**
     * Lacks the rpc prefix used by most goods paths and targets the good module; the next line
     * likewise uses a widget prefix, so these two do not share the rpcgood path root.
     */
    public static final String GoodDescItem = "good/goodsdescitem";
    public static final String WidgetReminderInfo = "widget/reminder_info";
    public static final String GoodTaxPostFeeInfo = "rpcgood/tax_post_fee_info";
    public static final String GoodUubeeInfo = "rpcgood/uubee_info";
    public static final String GoodAddCollect = "rpcgood/addcollect";
    public static final String GoodBrandList = "rpcgood/brand_list";
    public static final String GoodBrandDetail = "rpcgood/brand_detail";
    public static final String GoodBrandStoreV2 = "rpcgood/brand_store_v2";
    public static final String GoodBrandStoreFletter = "rpcgood/brand_store_fletter";
    public static final String GoodFlagshipGoodsV2 = "rpcgood/flagship_goods_v2";
    public static final String GoodFashionManagerInfo = "rpcgood/fashionmanager_info";
    public static final String GoodSelfToStoreInfo = "rpcgood/selftostore_info";
    /**
     * From here the goods block mixes final and mutable fields. Only the mutable ones, like this
     * one, can be repointed at run time; the final ones are fixed in each compiled caller.
     */
    public static String GoodBrandStory = "rpcgood/brand_story";
    public static final String GoodProductInfo = "rpcgood/product_info";
    public static String GoodArticleList = "rpcgood/article_list";
    public static String GoodProductLiveshowList = "rpcgood/product_liveshow_list";
    public static final String GoodTopCatlist = "rpcgood/top_catlist";
    public static final String GoodCatlistV3 = "rpcgood/catlist_v3";
    public static String GoodRecommendBrands = "rpcgood/recommend_brands";
    public static final String GoodRecommendBrandsV2 = "rpcgood/recommend_brands_v2";
    public static String GoodBrandStore = "rpcgood/brand_store";
    public static String GoodFlagshipDetail = "rpcgood/flagship_detail";
    public static String GoodCatlistV2 = "rpcgood/catlist_v2";
    public static String GoodList = "rpcgood/list";
    public static String GoodFilterBrandApi = "rpcgood/filterbrand_api";
    public static String GoodStoreList2 = "rpcgood/storelist2";
    public static String GoodChooseFilterCity = "rpcgood/choosefilter_city";
    public static String GoodChooseFilterBrand = "rpcgood/choosefilter_brand";
    public static String GoodFlagshipStoreList = "rpcgood/flagship_store_list";
    /**
     * GoodGoodDetail, which holds good_detail, GoodGoodsDetail, which holds goodsdetail, and
     * GoodDetailSku2 are three distinct paths despite their similar names.
     */
    public static String GoodGoodDetail = "rpcgood/good_detail";
    public static String GoodRankOrder = "rpcgood/get_rank_order";
    public static String GoodCommentList = "rpcgood/get_comment_list";
    public static String GoodStoreDetail = "rpcgood/store_detail";
    public static final String GoodStoreCollection = "rpcgood/store_collection";
    public static final String GoodCollectedStoreStatus = "rpcgood/collected_store_status";
    public static final String GoodOverseasNew = "rpcgood/overseas_new";
    public static String GoodNews = "rpcgood/news";
    public static final String GoodGoodsDetail = "rpcgood/goodsdetail";
    public static final String GoodGoodsDetailRecommend = "rpcgood/goodsdetail_recommend";
    public static final String GoodGoodsDetailShare = "rpcgood/goodsdetail_share";
    public static String GoodBooking = "rpcgood/booking";
    public static final String GoodListNew = "rpcgood/list_new";
    public static final String GoodArticleDpList = "rpcgood/article_dp_list";
    public static String GoodHotRecomment = "rpcgood/hotrecomment";
    public static final String GoodServiceInfo = "rpcgood/service_info";

    // ========== 收藏/购物车 (shop) ==========
    public static String ShopCartInfo = "rpcshop/cartinfo";
    public static String ShopCartAdd = "rpcshop/cartadd";
    public static String ShopCartUpStatus = "rpcshop/cartupstatus";
    public static String ShopCartIncrease = "/rpcshop/cartincrease";
    public static String ShopCartDecrease = "rpcshop/cartdecrease";
    public static String ShopCartDelete = "rpcshop/cartdelete";
    public static String ShopCartClear = "rpcshop/cartclear";
    public static String ShopCartConfirm = "rpcshop/cartconfirm";
    /**
     * Same text as ShopCartInfo at the top of this block. This one is final and that one is
     * mutable, so after a reassignment of ShopCartInfo the two names no longer agree.
     */
    public static final String ShopCartSummary = "rpcshop/cartinfo";
    public static String ShopCartGenOrder = "rpcshop/cartgenorder";
    public static String ShopGoToPay = "rpcshop/gotopay";
    public static String ShopCheckCartHave = "rpcshop/checkcarthave";
    public static String ShopCheckCanBuyFlag = "rpcshop/checkcanbuy";
    /**
     * Same path as ShopCheckCanBuyFlag on the line above: one final, one mutable, one route.
     */
    public static final String ShopCheckCanBuy = "rpcshop/checkcanbuy";
    public static String ShopGetPayment = "rpcshop/get_payment";
    public static String ShopAddAddress = "rpcshop/add_address";
    public static String ShopUpPayment = "rpcshop/up_payment";
    public static String ShopSaveSurplus = "rpcshop/save_surplus";
    public static String ShopGetDeliveryType = "rpcshop/get_delivery_type";
    public static String ShopAddressList = "rpcshop/address_list";
    /**
     * ShopAddressBook and ShopAddressList carry the same path string.
     */
    public static String ShopAddressBook = "rpcshop/address_list";
    public static String ShopGoodCollectToggle = "rpcshop/good_addcollect";
    /**
     * Same path as ShopGoodCollectToggle above. Despite the words add and toggle in the two names,
     * both send the identical request path.
     */
    public static final String ShopGoodAddCollect = "rpcshop/good_addcollect";
    public static final String ShopChangeStoreCart = "rpcshop/changestorecart";
    public static final String ShopShipFree = "rpcshop/ship_free";
    public static final String ShopAuthenticationList = "rpcshop/authentication_list";
    /**
     * Shares the action name add_authentication with CpsAddAuthentication, but under the rpcshop
     * prefix, so the two are different paths.
     */
    public static final String ShopAddAuthentication = "rpcshop/add_authentication";
    public static final String ShopDeleteAuthentication = "rpcshop/delete_authentication";
    public static final String ShopPaySuccess = "rpcshop/paysuccess";
    /**
     * get_payment_new is a separate string from ShopGetPayment's get_payment; neither field refers
     * to the other.
     */
    public static final String ShopGetPaymentNew = "rpcshop/get_payment_new";
    public static final String ShopGetCartCoupons = "rpcshop/getcartcoupons";
    public static final String ShopZipcode = "rpcshop/zipcode";

    // ========== 门店订单 ==========
    public static final String StoreOrderList = "rpcstoreorder/list";
    public static final String StoreOrderUpdateStatus = "rpcstoreorder/update_status";

    // ========== 首页 / 栏目 / 广告 ==========
    public static String HomeSlideBanner = "rpchome/slide";
    /**
     * This entry and the next start with a slash. With HOST's trailing slash, direct concatenation
     * produces a double slash, the same as with ShopCartIncrease.
     */
    public static String HomeFound = "/rpchome/found";
    public static String HomeOversea = "/rpchome/oversea";
    /**
     * Same text as HomePromotePage in the home-extension block, just as HomeSlideBanner above
     * matches HomeSlide below; each pair names one route.
     */
    public static final String HomePromoteBanner = "rpchome/promotepage";
    public static final String HomePickup = "rpchome/pickup";
    public static final String HomeButtonIcon = "rpchome/button_icon";
    /**
     * Final twin of the mutable HomeSlideBanner. Reassigning the banner field does not change this
     * one.
     */
    public static final String HomeSlide = "rpchome/slide";

    // ========== 海淘 / 境外 ==========
    public static String OverseaSlide = "rpcoversea/slide";
    public static String OverseaHomeAllInfo = "rpcoversea/home_all_info";

    // ========== 特惠 ==========
    public static String SalesNews = "/sales/news";

    // ========== 视频/社区 (community) ==========
    public static final String VideoHomeAllInfo = "rpcvideo/home_all_info";
    public static final String VideoServerTime = "rpcvideo/servertime";
    public static final String VideoPublisherPage = "rpcvideo/publisherpage";
    public static final String VideoListByPid = "rpcvideo/getvlist_bypid";
    public static final String VideoLikePublisher = "rpcvideo/likepublisher";
    public static final String VideoFollowerList = "rpcvideo/followerlist";
    public static final String VideoDetail = "rpcvideo/videodetail";

    public static final String CommunityHome = "rpccommunity/home";
    public static final String CommunityUsersHome = "rpccommunity/usershome";
    public static final String CommunityUsersVideoList = "rpccommunity/usershome_vediolist";
    public static final String CommunityUserFansList = "rpccommunity/user_fans_list";
    public static final String CommunityArticleContentDetail = "rpccommunity/article_content_detail";
    public static final String CommunityArticleLiked = "rpccommunity/article_liked";
    /**
     * addliked and deleteliked are two separate paths rather than one path with a flag; the same
     * add/delete split recurs below for collected and fans.
     */
    public static final String CommunityAddLiked = "rpccommunity/addliked";
    public static final String CommunityDeleteLiked = "rpccommunity/deleteliked";
    public static final String CommunityCommentsList = "rpccommunity/comments_list";
    public static final String CommunityAddComments = "rpccommunity/add_comments";
    public static final String CommunityAddCollected = "rpccommunity/addcollected";
    public static final String CommunityDeleteCollected = "rpccommunity/deletecollected";
    public static final String CommunityAddFans = "rpccommunity/addfans";
    public static final String CommunityDeleteFans = "rpccommunity/deletefans";
    public static final String CommunityJoinedUsersActivity = "rpccommunity/joined_users_activity";

    // ========== 搜索 ==========
    public static final String SearchGetKey = "rpcsearch/getkey";
    public static final String SearchHotList = "rpcsearch/get_hot_list";

    // ========== 赠送/送礼 ==========
    public static final String GiftSlide = "rpcgift/gift_slide";
    public static final String GiftTags = "rpcgift/gift_tags";
    public static final String GiftWhy = "rpcgift/gift_why";
    public static final String GiftMore = "rpcgift/gift_more";

    // ========== 会员 ==========
    public static final String MemberActivityDetail = "rpcmember/activity_detail";
    public static final String MemberReportDetail = "rpcmember/report_detail";
    public static final String MemberAddComments = "rpcmember/add_comments";
    public static final String MemberCommentsList = "rpcmember/comments_list";
    public static final String MemberAddLike = "rpcmember/addlike";
    public static final String MemberReportLike = "rpcmember/get_report_like";

    // ========== 视频直播相关 ==========
    public static final String VideoTypeList = "rpcvideo/gettypelist";
    public static final String VideoByTypeId = "rpcvideo/video_by_typeid";
    public static final String VideoLiveshowList = "rpcvideo/liveshow_list";
    public static final String VideoCancelSubscribe = "rpcvideo/cancel_video_subscribe";

    // ========== 消息 ==========
    public static final String MessageLatest = "rpcmessage/getlatestmess";
    public static final String MessageReaded = "rpcmessage/readed";

    // ========== 搜索(product key) ==========
    public static final String SearchProductKey = "rpcsearch/getproductkey";

    // ========== 社区(发布) ==========
    public static final String CommunityAddArticle = "rpccommunity/add_article";
    public static final String CommunityIsAlreadyRegister = "rpccommunity/is_already_register";
    public static final String CommunityRegister = "rpccommunity/register";
    public static final String CommunityDistriction = "rpccommunity/distriction";
    public static final String CommunityVedioType = "rpccommunity/vediotype";
    public static final String CommunityToken = "rpccommunity/token";
    public static final String CommunityAddVedio = "rpccommunity/addvedio";
    public static final String CommunityProductInfo = "rpccommunity/product_info";
    public static final String CommunityCognateArticle = "rpccommunity/cognate_article";
    public static final String CommunityVedioList = "rpccommunity/vediolist";
    public static final String CommunityDeleteVedio = "rpccommunity/deletevedio";
    public static final String CommunityTruncateVedio = "rpccommunity/truncatevedio";
    public static final String CommunityUserHomeActivity = "rpccommunity/userhome_activity";

    // ========== 举报 ==========
    public static final String CommunityAddReport = "rpccommunity/addreport";
    public static final String CommunityLikedList = "rpccommunity/get_liked_list";

    // ========== 首页扩展 ==========
    public static final String HomeFlagshipRecommend = "rpchome/get_flagship_recommend";
    public static final String HomeTheirChose = "rpchome/theirchose";
    public static final String HomeAllInfoV3 = "rpchome/home_all_info_v3";
    public static final String HomeAdDialog = "rpchome/ad_dialog";
    public static final String HomeAppTabNew = "rpchome/apptab_new";
    public static final String HomeAdScreen = "rpchome/ad_screen";
    public static final String HomePromotePage = "rpchome/promotepage";

    // ========== 系统 ==========
    public static final String SystemLatestVersion = "rpcsystem/latestversion";
    /**
     * Uses the rpcsys prefix, which differs from the rpcsystem prefix on the line above; the two
     * fields are not in the same module.
     */
    public static String SysStatistics = "rpcsys/statistics";

    // ========== 用户扩展 ==========
    public static final String UserBindRegisterPhoneCode = "rpcuser/getbindregistephonecode";
    public static final String UserBindPhone = "rpcuser/bindphone";
    public static final String UserPhoneCheckCode = "rpcuser/phone_checkcode";

    // ========== 积分 ==========
    public static final String PointIndex = "rpcpoint/point_index";
    public static final String PointExchange = "rpcpoint/exchange_point";
    public static final String PointSignInfo = "rpcpoint/get_sign_info";
    public static final String PointUserSign = "rpcpoint/user_sign";
    public static final String PointMyExchange = "rpcpoint/my_exchange";

    // ========== FiveShop ==========
    public static final String FiveShopCataRecommend = "rpcfiveshop/cata_recommend";
    public static final String FiveShopCatalist = "rpcfiveshop/catalist";
    public static final String FiveShopButtonsInfo = "rpcfiveshop/buttons_info";

    // ========== 杂项/新增 ==========
    public static final String HomeColumnRecommend = "rpchome/columu_recommend";
    public static final String HomeArticleListAds = "rpchome/article_list_ads";
    public static final String HomeOtherAdvert = "rpchome/other_advert";
    public static final String HomeIndexButton = "rpchome/index_button";
    public static final String HomeSlideNew = "rpchome/slide_new";
    public static final String HomeNewProduct = "rpchome/new_product";
    public static final String HomePickupMore = "rpchome/pickup_more";
    public static final String HomeNewsMore = "rpchome/news_more";

    // ========== 搜索新版 ==========
    public static final String SearchNewIndex = "rpcsearchnew/index_new";
    public static final String SearchNewRecommendList = "rpcsearchnew/get_recommend_list";
    /**
     * Ends in getkey like SearchGetKey, but under the rpcsearchnew prefix, so the old and new
     * search key routes are different paths.
     */
    public static final String SearchNewGetKey = "rpcsearchnew/getkey";
    public static final String SearchNewMbPageList = "rpcsearchnew/search_mbpagelist";

    // ========== 视频创建与直播 ==========
    public static final String VideoSubscribe = "rpcvideo/video_subscribe";
    public static final String VideoLiveshowDetail = "rpcvideo/liveshow_detail";
    public static final String VideoCollect = "rpcvideo/video_collect";
    public static final String VideoMyLiveshowList = "rpcvideo/my_liveshow_list";
    public static final String VideoSetVidCurrent = "rpcvideo/set_vid_current";
    public static final String VideoAddVid = "rpcvideo/add_vid";
    public static final String VideoUpLiveshow = "rpcvideo/up_liveshow";
    public static final String VideoSubscribeList = "rpcvideo/get_subscribe_list";
    public static final String VideoReleaseLiveshow = "rpcvideo/release_liveshow";
    public static final String VideoUpVidDuration = "rpcvideo/up_vid_duration";
    public static final String VideoLiveshowVidList = "rpcvideo/get_liveshow_vid_list";
    public static final String VideoLiveshowPublic = "rpcvideo/liveshow_public";
    public static final String VideoTalentLiveshowList = "rpcvideo/talent_liveshow_list";

    // ========== 云存储 ==========
    public static final String CloudCosUpfileInfo = "rpccloudcos/get_upfile_info";
    public static final String CloudCosUpload = "rpccloudcos/upload";

    // ========== 活动订单 ==========
    public static final String CommunityActivityOrder = "rpccommunity/activity_order";
    public static final String CommunityMyActivityList = "rpccommunity/my_activity_list";
    public static final String CommunityOrderDetail = "rpccommunity/order_detail";

    // ========== 新增接口 ==========
    public static final String PayBalancePayInfo = "rpcpay/balancepayinfo";
    public static final String HomeGetRecomment = "rpchome/getrecomment";
    /**
     * Mutable, unlike the final entries around it in this block; it is the only one here whose
     * value can change after compilation.
     */
    public static String HomePromoteShare = "rpchome/promote_share";
    public static final String UserGetCodeNoPhone = "rpcuser/getcodenophone";
    public static final String FashionLiveshowList = "rpcfashion/liveshow_list";
    public static final String FashionVideoList = "rpcfashion/video_list";
    public static final String FashionFashionistaList = "rpcfashion/fashionista_list";
    public static final String FashionActivityList = "rpcfashion/activity_list";
    public static final String FashionGoodsList = "rpcfashion/goods_list";
    public static final String FashionGoodsArticleAddLiked = "rpcfashion/goods_article_addliked";

    // ========== 商品详情扩展 ==========
    public static String GoodCatlist = "rpcgood/catlist";

    // ========== 积分/订单扩展 ==========
    public static String UcenterCollectGoods = "rpcucenter/collect_goods";

    // ========== 支付 ==========
    public static String PayUpop = "rpcpay/upop";
    /**
     * The action texts paychanel here and banlancepay two lines below are sent as written.
     * PayBalancePayInfo uses balancepayinfo, so those balance-pay spellings lead to different
     * paths.
     */
    public static String PayChannel = "rpcpay/paychanel";
    public static final String PayWebView = "rpcpay/paywebview";
    public static final String PayBanlancePay = "rpcpay/banlancepay";

    // ========== 首页广告 ==========
    public static final String HomeAdPopup = "rpchome/ad_popup";

    // ========== 闪购/促销 ==========
    public static final String PromoteFlashSales = "rpcpromote/flashsales";

    // ========== 余额相关 ==========
    public static final String UcenterBalanceDetail = "rpcucenter/balancedetail";

    // ========== 活动扩展 ==========
    public static final String MemberActivityInfo = "rpcmember/activity_detail";
    /**
     * Same path as MemberActivityDetail and MemberActivityDetailInfo: three names, one route. Only
     * MemberActivityDetailInfo is mutable.
     */
    public static final String MemberActivityLikedList = "rpcmember/activity_liked_list";
    public static final String MemberAddActivityLiked = "rpcmember/add_activity_liked";
    public static final String MemberCancelActivityLiked = "rpcmember/cancel_activity_liked";
    public static final String MemberActivityCommentsList = "rpcmember/activity_comments_list";
    public static final String MemberAddActivityCommentsLiked = "rpcmember/add_activity_comments_liked";
    public static final String MemberCancelActivityCommentsLiked = "rpcmember/cancel_activity_comments_liked";
    /**
     * The action text add_member_acitity is sent as written, and MemberActivityList below uses the
     * same acitity spelling.
     */
    public static final String MemberAddMemberActivity = "rpcmember/add_member_acitity";
    /**
     * MemberActivityUnlike repeats MemberCancelActivityLiked, and the next line repeats
     * MemberAddActivityLiked, so liking and unliking each have two final names.
     */
    public static final String MemberActivityUnlike = "rpcmember/cancel_activity_liked";
    public static final String MemberActivityLike = "rpcmember/add_activity_liked";

    // ========== 活动结束/签到 ==========
    public static final String CommunityEndActivity = "rpccommunity/end_activity";
    public static final String CommunityCheckedUsersOrder = "rpccommunity/checked_users_order";

    // ========== 会员权限 ==========
    public static String MemberAll = "rpcmember/member_all";
    public static String MemberRightsNew = "rpcmember/member_rights_new";
    public static String MemberActivityList = "rpcmember/member_acitity_list";
    public static String MemberExperienceReport = "rpcmember/experience_report";
    /**
     * Mutable copy of rpcmember/activity_detail. Reassigning it leaves the two final names holding
     * the original text.
     */
    public static String MemberActivityDetailInfo = "rpcmember/activity_detail";

    // ========== 会员报名 ==========
    public static String MemberActivityReportList = "rpcmember/activity_report_list";
    public static String MemberAddEnroll = "rpcmember/add_enroll";

    // ========== 首页按钮 ==========
    public static final String HomeButtonIconNew = "rpchome/button_icon_new";

    // ========== 时尚 ==========
    public static final String FashionArticleList = "rpcfashion/article_list";
    /**
     * Pairs with FashionGoodsArticleAddLiked in the earlier block. Adding and removing a like are
     * separate paths, as are the video add and delete entries below.
     */
    public static final String FashionGoodsArticleDeleteLiked = "rpcfashion/goods_article_deleteliked";
    public static final String FashionGoodsArticleDetail = "rpcfashion/goods_article_detail";
    public static final String FashionGoodsArticleLikedList = "rpcfashion/get_goodsarticle_liked_list";
    public static final String FashionGoodsArticleCommentsList = "rpcfashion/get_goods_article_comments_list";
    public static final String FashionAddGoodsArticleComments = "rpcfashion/add_goods_article_comments";
    public static final String FashionAddGoodsArticleCollect = "rpcfashion/add_goods_article_collect";
    public static final String FashionVideoAddLiked = "rpcfashion/video_addliked";
    public static final String FashionVideoDeleteLiked = "rpcfashion/video_deleteliked";
    public static final String FashionVideoCommentsList = "rpcfashion/get_video_comments_list";
    public static final String FashionVideoLikedList = "rpcfashion/get_video_liked_list";
    public static final String FashionAddVideoComments = "rpcfashion/add_video_comments";
    public static final String FashionChoicenessList = "rpcfashion/choiceness_list";
    public static final String FashionWorthBuyList = "rpcfashion/worthbuy_list";

}
