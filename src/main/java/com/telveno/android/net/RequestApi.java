/*
 * Turns app-level actions into HTTP calls against the app's server API. Each public method builds
 * RequestParams through RequestParameterFactory, picks an HTTP verb, an endpoint path and a fresh
 * response parser, and hands them with a leading integer to RequestManager.request, so results
 * reach the caller only through the RequestListener it passed. Three payment and code methods call
 * requestText instead and cast their Context to RequestCallback. The private uploadImage does not
 * use RequestManager at all: it decodes and Base64-encodes an image on a worker thread, then posts
 * it with its own AsyncHttpClient from the UI thread. The only state is the static client field,
 * and the class itself needs no call order.
 */
package com.telveno.android.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.UploadImgData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.model.app.UpfileInfoParser;
import com.telveno.android.model.commodity.CollectDataParser;
import com.telveno.android.model.commodity.CommentsParser;
import com.telveno.android.model.commodity.GoodsDetailArticleListParser;
import com.telveno.android.model.commodity.GoodsDetailServiceInfoDataParser;
import com.telveno.android.model.commodity.HomeActivitiesParser;
import com.telveno.android.model.commodity.NewStyleSyncParser;
import com.telveno.android.model.commodity.NewStyleSyncParser2;
import com.telveno.android.model.commodity.StoreListParser;
import com.telveno.android.model.commodity.UploadImgParser;
import com.telveno.android.model.community.ActivityListDataParser;
import com.telveno.android.model.community.ArticleListDataParser;
import com.telveno.android.model.community.CommunityArticleAddLikedParser;
import com.telveno.android.model.community.CommunityArticleCommentsListParser;
import com.telveno.android.model.community.CommunityArticleDetailParser;
import com.telveno.android.model.community.CommunityArticleLikeParser;
import com.telveno.android.model.community.CommunityArticleLikedParser;
import com.telveno.android.model.community.CommunityArticledeleteLikedParser;
import com.telveno.android.model.community.CommunityFollowListBeanParser;
import com.telveno.android.model.community.CommunityGoodsDetailCommentsListDataParser;
import com.telveno.android.model.community.CommunityGoodsDetailDataParser;
import com.telveno.android.model.community.CommunityGoodsDetailLikedListDataParser;
import com.telveno.android.model.community.CommunityHotVideoByTypeIdParser;
import com.telveno.android.model.community.CommunityHotVideoTypeListParser;
import com.telveno.android.model.community.CommunityMyArticleListDataParser;
import com.telveno.android.model.community.CommunityMyVideoDataParser;
import com.telveno.android.model.community.CommunityPublicerRegistDataParser;
import com.telveno.android.model.community.CommunityPublicerVideoTypeParser;
import com.telveno.android.model.community.CommunityPublisherGetvListByPidBeanParser;
import com.telveno.android.model.community.CommunityPublisherHomeBeanParser;
import com.telveno.android.model.community.CommunityPublisherHomeLikeYesOrNoBeanParser;
import com.telveno.android.model.community.CommunityVedioLikeListDataParser;
import com.telveno.android.model.community.CommunityVideoDetailParser;
import com.telveno.android.model.community.FunctionDetailLikedListDataParser;
import com.telveno.android.model.community.FunctionOrdersDataParser;
import com.telveno.android.model.community.FunctionOrdersDetailDataParser;
import com.telveno.android.model.community.GoodsListDataParser;
import com.telveno.android.model.community.LiveVidListParser;
import com.telveno.android.model.community.LiveVideoDetailParser;
import com.telveno.android.model.community.LiveVideoGoodsParser;
import com.telveno.android.model.community.LiveVideoListParser;
import com.telveno.android.model.community.MyBookFunctionDetailDataParser;
import com.telveno.android.model.community.MyBookFunctionListDataParser;
import com.telveno.android.model.community.MyFunctionCommentsListDataParser;
import com.telveno.android.model.community.MyFunctionDataParser;
import com.telveno.android.model.community.MyFunctionDetailDataParser;
import com.telveno.android.model.community.MyLiveParser;
import com.telveno.android.model.community.TalentDataParser;
import com.telveno.android.model.community.VideoSubscriveListParser;
import com.telveno.android.model.member.AfterSalesParser;
import com.telveno.android.model.member.CollectUsersParser;
import com.telveno.android.model.member.ExpressListParser;
import com.telveno.android.model.member.GetUserInfoParser;
import com.telveno.android.model.member.LoginParser;
import com.telveno.android.model.member.LoginStateParser;
import com.telveno.android.model.member.MemberAddCommentsParser;
import com.telveno.android.model.member.MemberAddLikeParser;
import com.telveno.android.model.member.MemberCommentsListParser;
import com.telveno.android.model.member.MemberGetReportLikeParser;
import com.telveno.android.model.member.MemberGetUserFansParser;
import com.telveno.android.model.member.MemberReportDetailParser;
import com.telveno.android.model.member.MemberShipCardParser;
import com.telveno.android.model.member.RefundDetailParser;
import com.telveno.android.model.member.RefundListParser;
import com.telveno.android.model.member.RefundReasonParser;
import com.telveno.android.model.member.RpccenterMemeberParser;
import com.telveno.android.model.member.RpcmsgLatesParser;
import com.telveno.android.model.member.RpcmsgReaderParser;
import com.telveno.android.model.member.StoreOrderParser;
import com.telveno.android.model.member.UserUpdataPasswordDataParser;
import com.telveno.android.model.operation.AdBigImageParser;
import com.telveno.android.model.operation.ArticlePromoteParser;
import com.telveno.android.model.operation.ChoicenessListParser;
import com.telveno.android.model.operation.CommitBindParser;
import com.telveno.android.model.operation.CountersBySelfDataParser;
import com.telveno.android.model.operation.CountersBySelfMoreDataParser;
import com.telveno.android.model.operation.FollowBrandshipsParser;
import com.telveno.android.model.operation.FollowGoodsesParser;
import com.telveno.android.model.operation.FollowStoresParser;
import com.telveno.android.model.operation.GetWebViewUrlParser;
import com.telveno.android.model.operation.GiftMoreParser;
import com.telveno.android.model.operation.GiftOtherParser;
import com.telveno.android.model.operation.GiftSlidingParser;
import com.telveno.android.model.operation.GiftWhyParser;
import com.telveno.android.model.operation.HomeAdImageParser;
import com.telveno.android.model.operation.HomeBtnIconParser;
import com.telveno.android.model.operation.HomeLiveShowListParser;
import com.telveno.android.model.operation.HomeOtherParser;
import com.telveno.android.model.operation.HomeVideoListParser;
import com.telveno.android.model.operation.HomeshopBagRecommendParser;
import com.telveno.android.model.operation.HotRecommendParser;
import com.telveno.android.model.operation.NewGoodsesParser;
import com.telveno.android.model.operation.OperationAdParser;
import com.telveno.android.model.operation.OperationBottomNavParser;
import com.telveno.android.model.operation.ThridPartyBindCodeParser;
import com.telveno.android.model.operation.VideoCommentsParser;
import com.telveno.android.model.search.HotSearchDataParser;
import com.telveno.android.model.search.IndexSearchDataParser2;
import com.telveno.android.model.search.SearchDataParser;
import com.telveno.android.model.search.SearchFlagShipParser;
import com.telveno.android.model.search.TipSearchDataParser2;
import com.telveno.android.model.trade.RealNameAuthenticationParser;
import com.telveno.android.net.callback.EmptyResponseHandler;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.Base64Codec;
import com.telveno.android.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * All members are static, so callers use the methods directly; most of them differ only in the
 * builder method, verb, endpoint, leading integer and parser they pass on.
 */
public class RequestApi {

    /**
     * Fetched once when the class loads and shared by most methods; others call
     * RequestManager.getInstance() themselves at each call instead of reading this field.
     */
    private static RequestManager client = RequestManager.getInstance();

    /**
     * The article id is the only caller value, packed by withIdOnly; the reply is read by
     * ArticlePromoteParser, not by the generic ResultParser.
     */
    public static void promoteArticle(String article_id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdOnly(article_id);
        client.request(3, "post", ApiEndpoints.HomePromoteShare, params, new ArticlePromoteParser(), listener);
    }

    /**
     * The five profile values are forwarded unchanged and unchecked, so a null email or avatar
     * reaches withSocialLogin as null.
     */
    public static void login(String id, String nickname, String providerName, String email, String avatar, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withSocialLogin(id, nickname, providerName, email, avatar);

        // One of the GET calls, alongside the ucenter list calls and the search calls.
        // withSocialLogin receives id, nickname, providerName, email and avatar in this order.
        client.request(3, "get", ApiEndpoints.UserProvider, params, new LoginParser(), listener);
    }

    /**
     * Sends only the signed common parameters, with no caller data, and reads the reply with the
     * generic ResultParser.
     */
    public static void requestBaseResult(RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.request(3, "post", ApiEndpoints.SysStatistics, params, new ResultParser(), listener);
    }

    /**
     * The three followed-item lists each take one token but use different builders (withTokenPage,
     * withTokenPageB, withTokenPageC) and parsers; keep each builder with its own endpoint when
     * editing.
     */
    public static void followBrands(String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withTokenPage(token);
        client.request(3, "get", ApiEndpoints.UcenterCollectedFlagshipList, params, new FollowBrandshipsParser(), listener);
    }

    /**
     * Same shape as followBrands, but built by withTokenPageB and parsed by FollowStoresParser.
     */
    public static void followStores(String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withTokenPageB(token);
        client.request(3, "get", ApiEndpoints.UcenterCollectedStoresList, params, new FollowStoresParser(), listener);
    }

    /**
     * Same shape again, with withTokenPageC and FollowGoodsesParser.
     */
    public static void followGoods(String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withTokenPageC(token);
        client.request(3, "get", ApiEndpoints.UcenterCollectGoodsList, params, new FollowGoodsesParser(), listener);
    }

    /**
     * Unlike its neighbours, which pass 3, this call passes 0 as the leading integer; the one
     * token argument is all withCartInfo receives.
     */
    public static void addToCart(String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withCartInfo(token);
        client.request(0, "post", ApiEndpoints.ShopCartAdd, params, new ResultParser(), listener);
    }

    /**
     * The four values go to withIdSortOrderPage in the order id, type, ptype, page; page is an int
     * here while many other methods take page as a String.
     */
    public static void loadNewGoods(String id, String type, String ptype, int page, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdSortOrderPage(id, type, ptype, page);
        client.request(3, "get", ApiEndpoints.GoodNews, params, new NewGoodsesParser(), listener);
    }

    /**
     * Mirrors loadNewGoods argument for argument, but uses the B variant of the builder, the
     * GoodHotRecomment endpoint and HotRecommendParser.
     */
    public static void loadHotRecommend(String id, String type, String ptype, int page, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdSortOrderPageB(id, type, ptype, page);

        client.request(3, "get", ApiEndpoints.GoodHotRecomment, params, new HotRecommendParser(), listener);
    }

    /**
     * searchKey, searchProductKey and tipSearchKey all wrap their word with withSearch; they
     * differ only in endpoint and, for tipSearchKey, in parser.
     */
    public static void searchKey(String s, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withSearch(s);
        client.request(3, "get", "rpcsearch/getkey", params, new SearchDataParser(), listener);
    }

    /**
     * The int token is forwarded to withIsProduct unchanged; no range check is made here.
     */
    public static void loadHotSearch(int token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIsProduct(token);
        client.request(3, "get", "rpcsearch/get_hot_list", params, new HotSearchDataParser(), listener);
    }

    /**
     * The ten filter values are forwarded by position, so the order here must match
     * withKeywordFilter's parameters; keyword and keywordB fill separate slots.
     */
    public static void indexSearch(int allShop, String keyword, String storeSlug, String keywordB, String range, String orderBy, String flagshipIds, String flagship, String price, String sortBy, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withKeywordFilter(allShop, keyword, storeSlug, keywordB, range, orderBy, flagshipIds, flagship, price, sortBy);
        client.request(3, "get", "rpcsearchnew/index_new", params, new IndexSearchDataParser2(), listener);
    }

    /**
     * The only collect call here sent as POST; storeCollection, collectedStoreStatus and
     * addGoodsCollect use GET, and all four read their replies with CollectDataParser.
     */
    public static void addGoodCollect(String productId, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withProductIdOnly(productId);
        client.request(3, "post", "rpcshop/good_addcollect", params, new CollectDataParser(), listener);
    }

    /**
     * storeId goes to withIdTokenB; a GET request, so the parameters travel in the query string.
     */
    public static void storeCollection(String storeId, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdTokenB(storeId);
        client.request(3, "get", "rpcgood/store_collection", params, new CollectDataParser(), listener);
    }

    /**
     * The argument named token is passed to withStoreId and so is sent as the store id.
     */
    public static void collectedStoreStatus(String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withStoreId(token);
        client.request(3, "get", "rpcgood/collected_store_status", params, new CollectDataParser(), listener);
    }

    /**
     * Sent as GET with the id packed by withIdOnlyC, the C variant among the several single-id
     * builders.
     */
    public static void addGoodsCollect(String id, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withIdOnlyC(id);

        client.request(3, "get", "rpcgood/addcollect", params, new CollectDataParser(), listener);
    }

    /**
     * Takes no caller input; the gift slide and gift tag requests differ only in builder
     * (commonOnlyF, commonOnlyG), endpoint and parser.
     */
    public static void giftSliding(RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().commonOnlyF();

        client.request(3, "get", "rpcgift/gift_slide", params, new GiftSlidingParser(), listener);
    }

    public static void giftTags(RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().commonOnlyG();

        client.request(3, "get", "rpcgift/gift_tags", params, new GiftOtherParser(), listener);
    }

    /**
     * page is passed as a String to withPageOnlyB, so any number formatting is the caller's job.
     */
    public static void giftWhy(String page, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withPageOnlyB(page);

        client.request(3, "get", "rpcgift/gift_why", params, new GiftWhyParser(), listener);
    }

    /**
     * tag_id and page go to withTagPage in that order.
     */
    public static void giftMore(String tag_id, String page, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withTagPage(tag_id, page);

        client.request(3, "get", "rpcgift/gift_more", params, new GiftMoreParser(), listener);
    }

    /**
     * The only method in the class that builds its parameters with getCurrentParams rather than
     * signedCommonParams or a with-builder.
     */
    public static void homeAllInfo(RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().getCurrentParams();

        client.request(2, "post", "rpchome/home_all_info_v3", params, new HomeOtherParser(), listener);
    }

    /**
     * Takes the id as an int and packs it with withIdInt, unlike the String ids used by the other
     * rpcmember calls.
     */
    public static void reportDetail(int token,RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdInt(token);
        client.request(2, "post", "rpcmember/report_detail", params, new MemberReportDetailParser(), listener);
    }

    /**
     * token, publishId and type are forwarded to withReport in that order; the reply is read by
     * MemberAddCommentsParser.
     */
    public static void addMemberComments(String token, String publishId, String type, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withReport(token, publishId, type);

        client.request(2, "post", "rpcmember/add_comments", params, new MemberAddCommentsParser(), listener);
    }

    /**
     * id and type go to withReportPage; the same rpcmember family all pass 2 as the leading
     * integer.
     */
    public static void memberCommentsList(String id, String type, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withReportPage(id, type);

        client.request(2, "post", "rpcmember/comments_list", params, new MemberCommentsListParser(), listener);
    }

    /**
     * Only the token is sent, through withReportToken.
     */
    public static void addMemberLike(String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withReportToken(token);

        client.request(2, "post", "rpcmember/addlike", params, new MemberAddLikeParser(), listener);
    }

    /**
     * token and type go to withReportPageB, the B variant of the builder memberCommentsList uses.
     */
    public static void getReportLike(String token, String type, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withReportPageB(token, type);

        client.request(2, "post", "rpcmember/get_report_like", params, new MemberGetReportLikeParser(), listener);
    }

    /**
     * Takes no caller input and uses commonOnlyJ for the fixed parameters.
     */
    public static void hotVideoTypeList(RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().commonOnlyJ();

        client.request(2, "post", "rpcvideo/gettypelist", params, new CommunityHotVideoTypeListParser(), listener);
    }

    /**
     * type, page and token are forwarded to withTypeVcount in that order.
     */
    public static void hotVideoByTypeId(String type, String page, String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withTypeVcount(type, page, token);
        client.request(2, "post", "rpcvideo/video_by_typeid", params,
                new CommunityHotVideoByTypeIdParser(), listener);
    }

    /**
     * The publisher id is the only caller value, packed by withPublisher.
     */
    public static void publisherHome(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withPublisher(id);
        client.request(2, "post", "rpcvideo/publisherpage", params,
                new CommunityPublisherHomeBeanParser(), listener);
    }

    /**
     * pid, vCount and token go to withPublisherVcount in that order.
     */
    public static void publisherVideoList(String pid, String vCount, String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withPublisherVcount(pid, vCount, token);
        client.request(2, "post", "rpcvideo/getvlist_bypid", params,
                new CommunityPublisherGetvListByPidBeanParser(), listener);
    }

    /**
     * The video id is packed by withIdOnlyE.
     */
    public static void videoDetail(String vId, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdOnlyE(vId);
        client.request(2, "post", "rpcvideo/videodetail", params,
                new CommunityVideoDetailParser(), listener);
    }

    /**
     * pId, page and uid go to withPublisherVcountB; page takes the position vCount takes in
     * publisherVideoList.
     */
    public static void followerList(String pId, String page, String uid,RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withPublisherVcountB(pId, page, uid);
        client.request(2, "post", "rpcvideo/followerlist", params,
                new CommunityFollowListBeanParser(), listener);
    }

    /**
     * The user id is an int while the publisher id is a String; both go to withPublisherType.
     */
    public static void likePublisher(String pId, int uId, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withPublisherType(pId, uId);
        client.request(2, "post", "rpcvideo/likepublisher", params,
                new CommunityPublisherHomeLikeYesOrNoBeanParser(), listener);
    }

    /**
     * The article id is packed by withArticleId and the detail is read by
     * CommunityArticleDetailParser.
     */
    public static void articleDetail(String vArticleId, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticleId(vArticleId);
        client.request(2, "post", "rpccommunity/article_content_detail", params,
                new CommunityArticleDetailParser(), listener);
    }

    /**
     * Uses withArticleIdB, a different builder from the add and delete like calls below.
     */
    public static void articleLiked(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticleIdB(id);
        client.request(2, "post", "rpccommunity/article_liked", params,
                new CommunityArticleLikedParser(), listener);
    }

    /**
     * id and page go to withArticlePage in that order.
     */
    public static void articleCommentsList(String id, String page, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticlePage(id, page);
        client.request(2, "post", "rpccommunity/comments_list", params,
                new CommunityArticleCommentsListParser(), listener);
    }

    /**
     * id, content and pid go to withArticleComment; the reply is only checked by the generic
     * ResultParser.
     */
    public static void addArticleComments(String id, String content, String pid, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticleComment(id, content, pid);
        client.request(2, "post", "rpccommunity/add_comments", params,
                new ResultParser(), listener);
    }

    /**
     * Adding a like uses withArticleIdC while removing it uses withArticleIdD; keep each endpoint
     * with the builder it has.
     */
    public static void addArticleLiked(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticleIdC(id);
        client.request(2, "post", "rpccommunity/addliked", params,
                new CommunityArticleAddLikedParser(), listener);
    }

    /**
     * Shares withArticleIdD with the two collected calls that follow.
     */
    public static void deleteArticleLiked(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticleIdD(id);
        client.request(2, "post", "rpccommunity/deleteliked", params,
                new CommunityArticledeleteLikedParser(), listener);
    }

    /**
     * Built exactly like deleteArticleCollected; only the endpoint differs.
     */
    public static void addArticleCollected(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticleIdD(id);
        client.request(2, "post", "rpccommunity/addcollected", params,
                new ResultParser(), listener);
    }

    /**
     * Same parameters as addArticleCollected, sent to the delete endpoint.
     */
    public static void deleteArticleCollected(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticleIdD(id);
        client.request(2, "post", "rpccommunity/deletecollected", params,
                new ResultParser(), listener);
    }

    /**
     * addFans and deleteFans send identical parameters from withFansId and differ only in
     * endpoint.
     */
    public static void addFans(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withFansId(id);
        client.request(2, "post", "rpccommunity/addfans", params,
                new ResultParser(), listener);
    }

    public static void deleteFans(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withFansId(id);
        client.request(2, "post", "rpccommunity/deletefans", params,
                new ResultParser(), listener);
    }

    /**
     * id and token go to withUserPageB; the fan list is read by MemberGetUserFansParser.
     */
    public static void userFansList(String id, String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withUserPageB(id, token);
        client.request(2, "post", "rpccommunity/user_fans_list", params,
                new MemberGetUserFansParser(), listener);
    }

    /**
     * id and content go to withArticleContents; only a generic Result comes back.
     */
    public static void addReport(String id, String content, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticleContents(id, content);
        client.request(2, "post", "rpccommunity/addreport", params,
                new ResultParser(), listener);
    }

    /**
     * id and page go to withArticlePageB, the B variant of the builder articleCommentsList uses.
     */
    public static void getLikedList(String id, String page, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withArticlePageB(id, page);
        client.request(2, "post", "rpccommunity/get_liked_list", params,
                new CommunityArticleLikeParser(), listener);
    }

    /**
     * Signed common parameters only; the reply is read by OperationAdParser.
     */
    public static void adDialog(RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().signedCommonParams();
        client.request(2, "post", "rpchome/ad_dialog", params, new OperationAdParser(), listener);
    }

    /**
     * tableType goes first into withIdsType and idValues second; the whole id list travels as the
     * one String idValues, which this method does not split or check.
     */
    public static void deleteCollectedBatch(String tableType, String idValues, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdsType(tableType, idValues);

        client.request(2, "post", "rpcucenter/pldelete_collected", params, new ResultParser(), listener);
    }

    /**
     * The argument named token is forwarded to withType, so it is sent as the type of collection
     * to clear.
     */
    public static void truncateCollected(String token, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withType(token);
        client.request(2, "post", "rpcucenter/truncate_collected", params, new ResultParser(), listener);
    }

    /**
     * token and content go to withCollectedIds in that order.
     */
    public static void deleteCollected(String token, String content, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withCollectedIds(token, content);
        client.request(2, "post", "rpcucenter/delete_collected", params, new ResultParser(), listener);
    }

    // 用户的关注
    public static void collectedUsers(RequestListener listener) {
        // Sends only the signed common parameters; the user whose follow list comes back is not
        // named by any argument here.
        RequestParams params = RequestParameterFactory.getInstance().signedCommonParams();
        client.request(2, "post", ApiEndpoints.UcenterFollowUsers, params, new CollectUsersParser(), listener);
    }

    /**
     * The live show id is packed by withIdOnlyF.
     */
    public static void liveShowDetail(String liveshowId, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdOnlyF(liveshowId);

        client.request(2, "post", "rpcvideo/liveshow_detail", params, new LiveVideoDetailParser(), listener);
    }

    /**
     * Despite the rpcgood endpoint, the reply is read by LiveVideoGoodsParser.
     */
    public static void productInfo(String productId, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withProductIdOnlyB(productId);

        client.request(2, "post", "rpcgood/product_info", params, new LiveVideoGoodsParser(), listener);
    }

    /**
     * mobilePhone, cgpwd and cpwd go to withChangePassword in that order; this class does no
     * comparison or hashing of the two password values.
     */
    public static void updatePassword(String mobilePhone, String cgpwd, String cpwd, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withChangePassword(mobilePhone, cgpwd, cpwd);

        client.request(0, "post", ApiEndpoints.UcenterUpdatePassword, params, new UserUpdataPasswordDataParser(), listener);
    }

    /**
     * Signed common parameters only; LoginStateParser reads the reply.
     */
    public static void loginState(RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().signedCommonParams();

        client.request(0, "post", ApiEndpoints.UserIsLogin, params, new LoginStateParser(), listener);
    }

    /**
     * storeOrderList, serviceOrder and refundList all pass their status argument to withPageF;
     * only the endpoint and parser differ.
     */
    public static void storeOrderList(String status, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withPageF(status);

        client.request(0, "post", "rpcstoreorder/list", params, new StoreOrderParser(), listener);
    }

    /**
     * Same parameters as storeOrderList, read by AfterSalesParser.
     */
    public static void serviceOrder(String status, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withPageF(status);

        client.request(0, "post", "rpcucenter/service_order", params, new AfterSalesParser(), listener);
    }

    /**
     * status, order_sn and goods_id go to withOrderAct in that order.
     */
    public static void updateOrderStatus(String status, String order_sn, String goods_id, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withOrderAct(status, order_sn, goods_id);

        client.request(0, "post", "rpcstoreorder/update_status", params, new ResultParser(), listener);
    }

    /**
     * Third caller of withPageF(status), read by RefundListParser.
     */
    public static void refundList(String status, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withPageF(status);

        client.request(0, "post", "rpcucenter/refund_list", params, new RefundListParser(), listener);
    }

    /**
     * Takes no caller input; RefundReasonParser reads the list of reasons.
     */
    public static void refundReason(RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().signedCommonParams();

        client.request(0, "post", "rpcucenter/refund_reason", params, new RefundReasonParser(), listener);
    }

    /**
     * The eight refund fields go positionally to withRefundRequest; editRefund builds the same
     * request, so a change to one argument list should be made in both.
     */
    public static void addRefund(String phone_type, String order_sn, int return_money, int refund_reason, String des, int stockUpper, List<String> ids, int put_type, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withRefundRequest(phone_type, order_sn, return_money, refund_reason, des, stockUpper, ids, put_type);

        client.request(0, "post", "rpcucenter/add_refund", params, new ResultParser(), listener);
    }

    /**
     * The status argument is packed by withIdOnlyG and so is sent as an id.
     */
    public static void refundDetail(String status, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withIdOnlyG(status);

        client.request(0, "post", "rpcucenter/refund_detail", params, new RefundDetailParser(), listener);
    }

    /**
     * Same builder and argument order as addRefund; here the first slot is filled by methodName
     * where addRefund passes phone_type.
     */
    public static void editRefund(String methodName, String order_sn, int return_money, int refund_reason, String des, int stockUpper, List<String> ids, int put_type, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withRefundRequest(methodName, order_sn, return_money, refund_reason, des, stockUpper, ids, put_type);
        client.request(0, "post", "rpcucenter/eidt_refund", params, new ResultParser(), listener);
    }

    /**
     * Same parameters as refundDetail, sent to the cancel endpoint.
     */
    public static void cancelRefund(String status, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withIdOnlyG(status);

        client.request(0, "post", "rpcucenter/cancel_refund", params, new ResultParser(), listener);
    }

    /**
     * order_sn, name and number go to withExpress in that order.
     */
    public static void addExpress(String order_sn, String name, String number, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withExpress(order_sn, name, number);

        client.request(0, "post", "rpcucenter/add_express", params, new ResultParser(), listener);
    }

    /**
     * Signed common parameters only; ExpressListParser reads the reply.
     */
    public static void expressList(RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().signedCommonParams();

        client.request(0, "post", "rpcucenter/express_list", params, new ExpressListParser(), listener);
    }

    /**
     * liveshowId and type go to withIdPageNullable, the builder videoComments also uses.
     */
    public static void liveShowList(String liveshowId, String type, RequestListener listener) {
        RequestParams params = RequestParameterFactory.getInstance().withIdPageNullable(liveshowId, type);

        client.request(0, "post", "rpcvideo/liveshow_list", params, new LiveVideoListParser(), listener);
    }

    public static void subscribeVideo(String category, String vid, String open_id, RequestListener listener) {
        // Calls RequestManager.getInstance() directly instead of the client field and passes 1, as
        // do cancelVideoSubscribe and the five profile and message calls after it.
        RequestManager.getInstance().request(1, "post", "rpcvideo/video_subscribe",
                RequestParameterFactory.getInstance().withVideoCheck(category, vid, open_id), new ResultParser(), listener);
    }

    public static void getPhoneCode(String mobile_phone, RequestListener listener) {
        // Sent as GET with 0 as the leading integer; the mobile number is the only caller value.
        RequestManager.getInstance().request(0, "get", ApiEndpoints.UserPhoneCodeLegacy,
                RequestParameterFactory.getInstance().withMobilePhone(mobile_phone), new ResultParser(), listener);
    }

    // 取消订阅
    public static void cancelVideoSubscribe(String video_id, RequestListener listener) {
        // Only the video id is sent, through withVideoId.
        RequestManager.getInstance().request(1, "post", "rpcvideo/cancel_video_subscribe",
                RequestParameterFactory.getInstance().withVideoId(video_id), new ResultParser(), listener);
    }

    public static void memberInfo(RequestListener listener) {
        // memberInfo, latestMessages, readMessages, userInfo and memberShipCard all send just the
        // signed common parameters and differ only in endpoint and parser.
        RequestManager.getInstance().request(1, "post", "rpcucenter/member",
                RequestParameterFactory.getInstance().signedCommonParams(), new RpccenterMemeberParser(), listener);
    }

    public static void latestMessages(RequestListener listener) {
        // Reads the latest messages with RpcmsgLatesParser.
        RequestManager.getInstance().request(1, "post", "rpcmessage/getlatestmess",
                RequestParameterFactory.getInstance().signedCommonParams(), new RpcmsgLatesParser(), listener);
    }

    public static void readMessages(RequestListener listener) {
        // Posts to the readed endpoint with no message ids; RpcmsgReaderParser reads the reply.
        RequestManager.getInstance().request(1, "post", "rpcmessage/readed",
                RequestParameterFactory.getInstance().signedCommonParams(), new RpcmsgReaderParser(), listener);
    }

    public static void userInfo(RequestListener listener) {
        // GetUserInfoParser reads the user details.
        RequestManager.getInstance().request(1, "post", "rpcucenter/userinfo",
                RequestParameterFactory.getInstance().signedCommonParams(), new GetUserInfoParser(), listener);
    }

    public static void memberShipCard(RequestListener listener) {
        // The endpoint comes from ApiEndpoints rather than a literal path.
        RequestManager.getInstance().request(1, "post", ApiEndpoints.UcenterMemberCard,
                RequestParameterFactory.getInstance().signedCommonParams(), new MemberShipCardParser(), listener);
    }

    /**
     * Built like searchKey through withSearch, sent to the product-key endpoint and read by the
     * same SearchDataParser.
     */
    public static void searchProductKey(String s, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withSearch(s);
        client.request(3, "get", "rpcsearch/getproductkey", params, new SearchDataParser(), listener);
    }

    // 社区 添加内容
    public static void addArticle(String dataContent, RequestListener listener) {
        // The article arrives as one prepared String, dataContent, and is wrapped by withDatas;
        // this method does not build or check its contents.
        RequestParams params =
                RequestParameterFactory.getInstance().withDatas(dataContent);
        client.request(3, "post", "rpccommunity/add_article", params, new ResultParser(), listener);
    }

    // 压缩图片并以Base64上传
    private static void uploadImage(final Activity context, final Uri uri, final RequestListener listener) {
        // Each call starts a new Thread that nothing joins or cancels, so the method returns at
        // once and the outcome reaches the listener later with request code 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getBitmap reads the image through the Activity's content resolver; that I/O
                    // is why this runs off the main thread.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    // A null bitmap is reported to the listener as an error, through the
                    // IOException path below.
                    if (bitmap == null) {
                        throw new IOException("bitmap could not be decoded");
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The PNG bytes land in an in-memory buffer, so the whole encoded image is
                        // held in memory before it is sent.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 20, byteArrayOutputStream);
                        // Base64 turns every 3 bytes into 4 characters, so a 300,000-byte PNG
                        // becomes a 400,000-character string in the request body.
                        String file = Base64Codec.encode(byteArrayOutputStream.toByteArray());

                        // A new AsyncHttpClient per upload means this request does not pass
                        // through RequestManager.request like the other methods.
                        final AsyncHttpClient httpClient = new AsyncHttpClient();

                        // The Base64 string is the only caller data, packed by withImageData.
                        final RequestParams params = RequestParameterFactory.getInstance().withImageData(file);
                        // Logs the full upload URL under the tag "url", built the same way as the
                        // post below.
                        Logger.logDebug("url", "http://s3.mall.example" + File.separator + ApiEndpoints.AttachmentSaveAvatarEn64);

                        // The request is started on the main thread, so its response handler is
                        // created there. With loopj's handlers this ties onStart, onSuccess and
                        // onFailure to the main looper, and the listener may touch views directly.
                        // httpClient and params are final so this Runnable can capture them.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                httpClient.post("http://s3.mall.example" + File.separator + ApiEndpoints.AttachmentSaveAvatarEn64,
                                        params, new EmptyResponseHandler() {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                                // new String(bytes) decodes with the platform
                                                // default charset, which is UTF-8 on Android.
                                                String response = new String(responseBody);
                                                Logger.logDebug("upload", response);
                                                // A fresh UploadImgParser turns the text into a
                                                // Result holding UploadImgData, passed on with
                                                // request code 0 and the HTTP status code.
                                                Result<UploadImgData> result = new UploadImgParser().parse(response);
                                                if (response != null) {
                                                    listener.onRequestSuccess(0, statusCode, result);
                                                }
                                            }

                                            @Override
                                            public void onStart() {
                                                // onStart and onFailure check listener for null
                                                // before using it.
                                                if (listener != null) {
                                                    listener.onRequestStart(0);
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                                // The HTTP status code and body are dropped here;
                                                // only the Throwable reaches onRequestError.
                                                if (listener != null) {
                                                    listener.onRequestError(0, error);
                                                }
                                            }
                                        });
                            }
                        });
                    }
                } catch (final IOException e) {
                    // A read that throws (getBitmap declares FileNotFoundException and
                    // IOException) is printed and passed to the listener's onRequestError on the
                    // UI thread, so any waiting state on the caller's side can be cleared.
                    e.printStackTrace();
                    // e is final so the Runnable below can capture it and deliver it on the UI
                    // thread.
                    if (listener != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRequestError(0, e);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    // 相关文章
    public static void cognateArticles(String id, String page, RequestListener listener) {
        // id and page go to withIdPageE; GoodsDetailArticleListParser reads the related articles.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdPageE(id, page);
        client.request(3, "post", "rpccommunity/cognate_article", params, new GoodsDetailArticleListParser(), listener);
    }

    /**
     * status and page go to withStatusPage in that order.
     */
    public static void myVideoList(String status, String page, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withStatusPage(status, page);
        client.request(0, "post", "rpccommunity/vediolist", params, new CommunityMyVideoDataParser(), listener);
    }

    /**
     * The ids travel as one String, vedioIDs, that this method does not split or check.
     */
    public static void deleteVideo(String vedioIDs, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withVedioIds(vedioIDs);
        client.request(0, "post", "rpccommunity/deletevedio", params, new ResultParser(), listener);
    }

    /**
     * Only status is sent, through withStatusOnly; no ids are named.
     */
    public static void truncateVideo(String status, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withStatusOnly(status);
        client.request(0, "post", "rpccommunity/truncatevedio", params, new ResultParser(), listener);
    }

    /**
     * type, status and page go to withStatusPublishPage in that order.
     */
    public static void myArticleList(String type, String status, String page, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withStatusPublishPage(type, status, page);
        client.request(0, "post", "rpcucenter/article_list", params, new CommunityMyArticleListDataParser(), listener);
    }

    /**
     * All article ids travel as the single String articleIDs.
     */
    public static void deleteArticles(String articleIDs, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdsStr(articleIDs);
        client.request(0, "post", "rpcucenter/pldelect_article", params, new ResultParser(), listener);
    }

    /**
     * Takes no caller input; signed common parameters only.
     */
    public static void emptyArticleDraft(RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.request(0, "post", "rpcucenter/empty_articledraft", params, new ResultParser(), listener);
    }

    // 约玩-取消推荐
    public static void cancelActivityLiked(String activityId, RequestListener listener) {
        // Hits the same endpoint as cancelActivityLikedByBook but builds with withActivityId and
        // passes 2 instead of 0.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivityId(activityId);
        client.request(2, "post", "rpcmember/cancel_activity_liked", params, new ResultParser(), listener);
    }

    // 约玩-推荐
    public static void addActivityLiked(String activityId, RequestListener listener) {
        // Same endpoint as addActivityLikedByBook, but built with withActivityIdB and sent with 2
        // as the leading integer.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivityIdB(activityId);
        client.request(2, "post", "rpcmember/add_activity_liked", params, new ResultParser(), listener);
    }

    // 约玩-我的约玩直播列表
    public static void myLiveList(String token, String status, RequestListener listener) {
        // The argument named token is passed first to withTypePage, with status second.
        RequestParams params =
                RequestParameterFactory.getInstance().withTypePage(token, status);
        client.request(0, "post", "rpcvideo/my_liveshow_list", params, new MyLiveParser(), listener);
    }

    //发布者注册状态查询
    public static void publisherRegister(RequestListener listener) {
        // Takes no caller input; commonOnlyP supplies the fixed parameters.
        RequestManager.getInstance().request(0, "post", "rpccommunity/is_already_register",
                RequestParameterFactory.getInstance().commonOnlyP(), new CommunityPublicerRegistDataParser(), listener);
    }

    //设置当前vid
    public static void setVidCurrent(String vid, String liveShowId, RequestListener listener) {
        // vid and liveShowId go to withLiveshowVid in that order.
        RequestManager.getInstance().request(0, "post", "rpcvideo/set_vid_current",
                RequestParameterFactory.getInstance().withLiveshowVid(vid, liveShowId), new ResultParser(), listener);
    }

    //添加vid id
    public static void addVid(String location, String duration, String liveShowId, RequestListener listener) {
        // location, duration and liveShowId go to withLiveshowDuration in that order.
        RequestManager.getInstance().request(0, "post", "rpcvideo/add_vid",
                RequestParameterFactory.getInstance().withLiveshowDuration(location, duration, liveShowId), new ResultParser(), listener);
    }

    //上线下线直播
    public static void upLiveShow(String type, String liveShowId, RequestListener listener) {
        // type and liveShowId go to withLiveshowStatus in that order.
        RequestManager.getInstance().request(0, "post", "rpcvideo/up_liveshow",
                RequestParameterFactory.getInstance().withLiveshowStatus(type, liveShowId), new ResultParser(), listener);
    }

    //获取vid订阅列表
    public static void subscribeList(String liveshowId, RequestListener listener) {
        // The live show id is handed to withPage, so it fills that builder's only slot.
        RequestManager.getInstance().request(0, "post", "rpcvideo/get_subscribe_list",
                RequestParameterFactory.getInstance().withPage(liveshowId), new VideoSubscriveListParser(), listener);
    }

    //获取视频类型
    public static void videoTypes(RequestListener listener) {
        // Takes no caller input; commonOnlyR supplies the fixed parameters.
        RequestManager.getInstance().request(0, "post", "rpccommunity/vediotype",
                RequestParameterFactory.getInstance().commonOnlyR(), new CommunityPublicerVideoTypeParser(), listener);
    }

    //约玩-发布直播接口
    public static void releaseLiveShow(String verified, String uid, String videoSD, String
            videoHD, String coverid, String title, String vidDuration, String category, String
            tag, String recommand, RequestListener listener) {
        // The ten live show fields go positionally to withShowPublish, so their order here must
        // match that builder exactly.
        RequestManager.getInstance().request(0, "post", "rpcvideo/release_liveshow",
                RequestParameterFactory.getInstance().withShowPublish(verified, uid, videoSD, videoHD, coverid, title, vidDuration, category, tag, recommand), new ResultParser(), listener);
    }

    //上传视频时长
    public static void updateVidDuration(String vidDuration, long vid, RequestListener listener) {
        // vid is a long here, unlike the String vids elsewhere in this class.
        RequestManager.getInstance().request(0, "post", "rpcvideo/up_vid_duration",
                RequestParameterFactory.getInstance().withVidDuration(vidDuration, vid), new ResultParser(), listener);
    }

    //获取vid主播订阅vid列表
    public static void liveVidList(String token, String lookon, RequestListener listener) {
        // token and lookon go to withLiveshowPage in that order.
        RequestManager.getInstance().request(0, "post", "rpcvideo/get_liveshow_vid_list",
                RequestParameterFactory.getInstance().withLiveshowPage(token, lookon), new LiveVidListParser(), listener);
    }

    //公开或私密直播
    public static void liveShowPublic(String type, String liveShowId, RequestListener listener) {
        // type and liveShowId go to withIdPublic in that order.
        RequestManager.getInstance().request(0, "post", "rpcvideo/liveshow_public",
                RequestParameterFactory.getInstance().withIdPublic(type, liveShowId), new ResultParser(), listener);
    }

    //获取协议json格式或不带格式
    public static void upfileInfo(RequestListener listener) {
        // The format value is fixed to "json"; callers cannot choose another.
        RequestManager.getInstance().request(0, "post", "rpccloudcos/get_upfile_info",
                RequestParameterFactory.getInstance().withFormat("json"), new UpfileInfoParser(), listener);
    }

    public static void activityOrders(String status, String page, RequestListener listener) {
        // status and page go to withStatusPageB, the builder activityOrderList also uses.
        RequestParams params =
                RequestParameterFactory.getInstance().withStatusPageB(status, page);
        client.request(0, "post", "rpccommunity/activity_order", params, new FunctionOrdersDataParser(), listener);
    }

    public static void myActivityList(String page, String type, RequestListener listener) {
        // page is passed first and type second to withStatusPageC.
        RequestParams params =
                RequestParameterFactory.getInstance().withStatusPageC(page, type);
        client.request(0, "post", "rpccommunity/my_activity_list", params, new MyFunctionDataParser(), listener);
    }

    public static void orderDetail(String orderSn, RequestListener listener) {
        // The order number is packed by withOrderIdOnly.
        RequestParams params =
                RequestParameterFactory.getInstance().withOrderIdOnly(orderSn);
        client.request(0, "post", "rpccommunity/order_detail", params, new FunctionOrdersDetailDataParser(), listener);
    }

    public static void joinedUsers(String activitySn, String opinion, String msg, RequestListener listener) {
        // activitySn, opinion and msg go to withActivitySn; checkedUsersOrder sends the same three
        // plus a status.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivitySn(activitySn, opinion, msg);
        client.request(0, "post", "rpccommunity/joined_users_activity", params, new ResultParser(), listener);
    }

    public static void activityDetail(String id, RequestListener listener) {
        // The id is packed by withIdOnlyH, shared with addGoodsArticleCollect.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdOnlyH(id);
        client.request(0, "post", "rpcmember/activity_detail", params, new MyFunctionDetailDataParser(), listener);
    }

    public static void activityLikedList(String activityId, String page, RequestListener listener) {
        // activityId and page go to withActivityPage, the builder activityCommentsList also uses.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivityPage(activityId, page);
        client.request(0, "post", "rpcmember/activity_liked_list", params, new FunctionDetailLikedListDataParser(), listener);
    }

    public static void addActivityLikedByBook(String id, RequestListener listener) {
        // Shares withActivityIdC with cancelActivityLikedByBook and endActivity.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivityIdC(id);
        client.request(0, "post", "rpcmember/add_activity_liked", params, new ResultParser(), listener);
    }

    public static void cancelActivityLikedByBook(String id, RequestListener listener) {
        // Same parameters as addActivityLikedByBook, sent to the cancel endpoint.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivityIdC(id);
        client.request(0, "post", "rpcmember/cancel_activity_liked", params, new ResultParser(), listener);
    }

    public static void activityCommentsList(String id, String type, RequestListener listener) {
        // Uses withActivityPage like activityLikedList, with type in the place that call gives
        // page.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivityPage(id, type);
        client.request(0, "post", "rpcmember/activity_comments_list", params, new MyFunctionCommentsListDataParser(), listener);
    }

    public static void addActivityComments(String type, String activityId, String content, String pid, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withActivityComment(activityId, content, pid, "");
        // A text comment: no images_url; the type is not part of the request.
        client.request(0, "post", "rpcucenter/add_activity_comments", params, new ResultParser(), listener);
    }

    public static void addActivityCommentLiked(String id, RequestListener listener) {
        // addActivityCommentLiked and cancelActivityCommentLiked send identical withCommentId
        // parameters and differ only in endpoint.
        RequestParams params =
                RequestParameterFactory.getInstance().withCommentId(id);
        client.request(0, "post", "rpcmember/add_activity_comments_liked", params, new ResultParser(), listener);
    }

    public static void cancelActivityCommentLiked(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withCommentId(id);
        client.request(0, "post", "rpcmember/cancel_activity_comments_liked", params, new ResultParser(), listener);
    }

    public static void endActivity(String id, RequestListener listener) {
        // Built like addActivityLikedByBook with withActivityIdC, sent to the end endpoint.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivityIdC(id);
        client.request(0, "post", "rpccommunity/end_activity", params, new ResultParser(), listener);
    }

    public static void checkedUsersOrder(String activitySn, String opinion, String msg, String status, RequestListener listener) {
        // withActivitySnStatus adds status as a fourth value after the three joinedUsers sends.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivitySnStatus(activitySn, opinion, msg, status);
        client.request(0, "post", "rpccommunity/checked_users_order", params, new ResultParser(), listener);
    }

    public static void activityOrderList(String type, String page, RequestListener listener) {
        // Same builder as activityOrders, with type in the status slot.
        RequestParams params =
                RequestParameterFactory.getInstance().withStatusPageB(type, page);
        client.request(0, "post", "rpcucenter/activity_order_list", params, new MyBookFunctionListDataParser(), listener);
    }

    public static void activityOrderDetail(String id, RequestListener listener) {
        // The id is packed by withIdOnlyG, shared with refundDetail and the video like calls.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdOnlyG(id);
        client.request(0, "post", "rpcucenter/activity_order_detail", params, new MyBookFunctionDetailDataParser(), listener);
    }

    public static void joinedActivity(String orderSn, String share_link, RequestListener listener) {
        // orderSn and share_link go to withActivityStatus in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withActivityStatus(orderSn, share_link);
        client.request(0, "post", "rpcucenter/joined_activity", params, new ResultParser(), listener);
    }

    // 直播列表
    public static void fashionLiveShowList(String broadcast, String page, RequestListener listener) {
        // broadcast and page go to withIdPageF in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdPageF(broadcast, page);
        client.request(0, "post", "rpcfashion/liveshow_list", params, new HomeLiveShowListParser(), listener);
    }

    // 视频列表
    public static void fashionVideoList(String mediatype, String page, RequestListener listener) {
        // mediatype and page go to withTypePageB in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withTypePageB(mediatype, page);
        client.request(0, "post", "rpcfashion/video_list", params, new HomeVideoListParser(), listener);
    }

    // 才艺主播列表
    public static void talentList(String page, RequestListener listener) {
        // talentList, fashionActivityList, fashionGoodsList and fashionArticleList all send only a
        // page through withPageH and differ in endpoint and parser.
        RequestParams params =
                RequestParameterFactory.getInstance().withPageH(page);
        client.request(0, "post", "rpcfashion/fashionista_list", params, new TalentDataParser(), listener);
    }

    // 活动列表
    public static void fashionActivityList(String page, RequestListener listener) {
        // Same page-only parameters as talentList, read by ActivityListDataParser.
        RequestParams params =
                RequestParameterFactory.getInstance().withPageH(page);
        client.request(0, "post", "rpcfashion/activity_list", params, new ActivityListDataParser(), listener);
    }

    // 名媛精选列表
    public static void fashionGoodsList(String page, RequestListener listener) {
        // Same page-only parameters, read by GoodsListDataParser.
        RequestParams params =
                RequestParameterFactory.getInstance().withPageH(page);
        client.request(0, "post", "rpcfashion/goods_list", params, new GoodsListDataParser(), listener);
    }

    // 文章点赞
    public static void goodsArticleAddLiked(String gid, RequestListener listener) {
        // goodsArticleAddLiked and goodsArticleDeleteLiked send identical withGid parameters and
        // differ only in endpoint.
        RequestParams params =
                RequestParameterFactory.getInstance().withGid(gid);
        client.request(0, "post", "rpcfashion/goods_article_addliked", params, new ResultParser(), listener);
    }

    // 删除赞
    public static void goodsArticleDeleteLiked(String gid, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withGid(gid);
        client.request(0, "post", "rpcfashion/goods_article_deleteliked", params, new ResultParser(), listener);
    }

    // 获取某个文章详情
    public static void goodsArticleDetail(String gid, String uid, RequestListener listener) {
        // gid and uid go to withIdPageG in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdPageG(gid, uid);
        client.request(0, "post", "rpcfashion/goods_article_detail", params, new CommunityGoodsDetailDataParser(), listener);
    }

    //获取某个文章评论列表
    public static void goodsArticleComments(String gid, String pid, RequestListener listener) {
        // gid and pid go to withIdPageH in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdPageH(gid, pid);
        client.request(0, "post", "rpcfashion/get_goods_article_comments_list", params, new CommunityGoodsDetailCommentsListDataParser(), listener);
    }

    // 评论
    public static void addGoodsArticleComments(String gid, String content, String pid, RequestListener listener) {
        // gid, content and pid go to withIdContentPid in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdContentPid(gid, content, pid);
        client.request(0, "post", "rpcfashion/add_goods_article_comments", params, new ResultParser(), listener);
    }

    // 社区 收藏
    public static void addGoodsArticleCollect(String id, RequestListener listener) {
        // Built with withIdOnlyH like activityDetail.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdOnlyH(id);
        client.request(0, "post", "rpcfashion/add_goods_article_collect", params, new ResultParser(), listener);
    }

    //获取文章赞列表
    public static void goodsArticleLikedList(String gid, String page, RequestListener listener) {
        // gid and page go to withGidPage in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withGidPage(gid, page);
        client.request(0, "post", "rpcfashion/get_goodsarticle_liked_list", params, new CommunityGoodsDetailLikedListDataParser(), listener);
    }

    public static void addFavorites(String goods_id, RequestListener listener) {
        // goods_id is packed by withProductIdString; the endpoint comes from ApiEndpoints.
        RequestParams params =
                RequestParameterFactory.getInstance().withProductIdString(goods_id);
        client.request(0, "post", ApiEndpoints.UcenterFavoritesAdd, params, new ResultParser(), listener);
    }

    // 精品文章
    public static void fashionArticleList(String page, RequestListener listener) {
        // Same page-only builder as the other fashion lists; worthBuyList reuses this
        // ArticleListDataParser.
        RequestParams params =
                RequestParameterFactory.getInstance().withPageH(page);
        client.request(0, "post", "rpcfashion/article_list", params, new ArticleListDataParser(), listener);
    }

    // 社区 点赞
    public static void videoAddLiked(String id, RequestListener listener) {
        // videoAddLiked and videoDeleteLiked send identical withIdOnlyG parameters and differ only
        // in endpoint.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdOnlyG(id);
        client.request(0, "post", "rpcfashion/video_addliked", params, new ResultParser(), listener);
    }

    // 取消点赞
    public static void videoDeleteLiked(String id, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withIdOnlyG(id);
        client.request(0, "post", "rpcfashion/video_deleteliked", params, new ResultParser(), listener);
    }

    // 社区 获取视频评论列表
    public static void videoComments(String id, String page, RequestListener listener) {
        // id and page go to withIdPageNullable, the same builder liveShowList uses.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdPageNullable(id, page);
        client.request(0, "post", "rpcfashion/get_video_comments_list", params, new VideoCommentsParser(), listener);
    }

    // 社区 获取视频赞列表
    public static void videoLikedList(String id, String pid, RequestListener listener) {
        // id and pid go to withIdPageC in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdPageC(id, pid);
        client.request(0, "post", "rpcfashion/get_video_liked_list", params, new CommunityVedioLikeListDataParser(), listener);
    }

    //  社区 提交评论
    public static void addVideoComments(String id, String content, String pid, RequestListener listener) {
        // id, content and pid go to withIdContentPidB, the B variant of the builder
        // addGoodsArticleComments uses.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdContentPidB(id, content, pid);
        client.request(0, "post", "rpcfashion/add_video_comments", params, new ResultParser(), listener);
    }

    // 精选
    public static void choicenessList(String pid, RequestListener listener) {
        // The argument named pid is handed to withPageF, the builder the order lists use for
        // status.
        RequestParams params =
                RequestParameterFactory.getInstance().withPageF(pid);
        client.request(0, "post", "rpcfashion/choiceness_list", params, new ChoicenessListParser(), listener);
    }

    // 收藏
    public static void videoCollect(String id, RequestListener listener) {
        // Built with withIdOnlyG, then posted to the rpcvideo collect endpoint.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdOnlyG(id);
        client.request(0, "post", "rpcvideo/video_collect", params, new ResultParser(), listener);
    }

    // 获取按钮图标
    public static void buttonIcons(RequestListener listener) {
        // Takes no caller input; HomeBtnIconParser reads the icons.
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.request(0, "post", "rpchome/button_icon", params, new HomeBtnIconParser(), listener);
    }

    // 获取购物袋推荐商品
    public static void recommendList(RequestListener listener) {
        // Takes no caller input; HomeshopBagRecommendParser reads the recommended goods.
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.request(0, "post", "rpchome/getrecomment", params, new HomeshopBagRecommendParser(), listener);
    }

    // 余额支付信息
    public static void balancePayInfo(String orderSnB, Context context) {
        // The reply goes through requestText to the Context, which must implement RequestCallback
        // or the cast throws ClassCastException.
        RequestParams params =
                RequestParameterFactory.getInstance().withOrderSnB(orderSnB);
        client.requestText(0, "post", "rpcpay/balancepayinfo", params, (RequestCallback) context);
    }

    // 获取验证码
    public static void getCodeNoPhone(Context context) {
        // Same RequestCallback cast on the Context as balancePayInfo; sent with 1 as the leading
        // integer.
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.requestText(1, "post", "rpcuser/getcodenophone", params, (RequestCallback) context);
    }

    public static void balancePay(String paypassword, String bankOrder, String payCode, Context context) {
        // paypassword, bankOrder and payCode go to withOrderCodPwd in that order; the Context is
        // cast to RequestCallback just like the two methods above.
        RequestParams params =
                RequestParameterFactory.getInstance().withOrderCodPwd(paypassword, bankOrder, payCode);
        client.requestText(2, "post", "rpcpay/banlancepay", params, (RequestCallback) context);
    }

    // 购买评价
    public static void articleDpList(String good_id, String pid, RequestListener listener) {
        // good_id and pid go to withProductPage; CommentsParser reads the reviews.
        RequestParams params =
                RequestParameterFactory.getInstance().withProductPage(good_id, pid);
        client.request(0, "post", "rpcgood/article_dp_list", params, new CommentsParser(), listener);
    }

    public static void newProduct(String off, RequestListener listener) {
        // newProduct and newProductByDate post to the same endpoint with the same parser; this one
        // sends only off through withPageI.
        RequestParams params =
                RequestParameterFactory.getInstance().withPageI(off);
        client.request(0, "post", "rpchome/new_product", params, new NewStyleSyncParser(), listener);
    }

    public static void serviceInfo(String goodsId, RequestListener listener) {
        // The only call in this class that passes 5 as the leading integer.
        RequestParams params =
                RequestParameterFactory.getInstance().withProductIdOnlyD(goodsId);
        client.request(5, "post", "rpcgood/service_info", params, new GoodsDetailServiceInfoDataParser(), listener);
    }

    // 查看活动页面的接口
    public static void promotePage(RequestListener listener) {
        // Same endpoint as promotePageWebView, but built with commonOnlyU, sent with 0 and read by
        // HomeActivitiesParser.
        RequestParams params =
                RequestParameterFactory.getInstance().commonOnlyU();
        client.request(0, "post", "rpchome/promotepage", params, new HomeActivitiesParser(), listener);
    }

    public static void newProductByDate(String date, String page, RequestListener listener) {
        // date and page go to withIdPageI, the builder newsMore also uses.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdPageI(date, page);
        client.request(0, "post", "rpchome/new_product", params, new NewStyleSyncParser(), listener);
    }

    public static void pickup(RequestListener listener) {
        // pickup takes no caller input; pickupMore adds only a page through withPageJ.
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.request(0, "post", "rpchome/pickup", params, new CountersBySelfDataParser(), listener);
    }

    public static void pickupMore(String page, RequestListener listener) {
        RequestParams params =
                RequestParameterFactory.getInstance().withPageJ(page);
        client.request(0, "post", "rpchome/pickup_more", params, new CountersBySelfMoreDataParser(), listener);
    }

    public static void tipSearchKey(String word, RequestListener listener) {
        // Built with withSearch like searchKey, but sent to the newer rpcsearchnew endpoint and
        // read by TipSearchDataParser2.
        RequestParams params =
                RequestParameterFactory.getInstance().withSearch(word);
        client.request(3, "get", "rpcsearchnew/getkey", params, new TipSearchDataParser2(), listener);
    }

    public static void searchMbPageList(String keyword, String pid, RequestListener listener) {
        // The keyword is passed first and pid second to withPageKeyword.
        RequestParams params =
                RequestParameterFactory.getInstance().withPageKeyword(keyword, pid);
        client.request(0, "post", "rpcsearchnew/search_mbpagelist", params, new SearchFlagShipParser(), listener);
    }

    // 搜素店铺
    public static void storeList(String keywords, String pid, RequestListener listener) {
        // Takes its own RequestManager reference from getInstance rather than the client field.
        RequestManager manager = RequestManager.getInstance();
        RequestParams params =
                RequestParameterFactory.getInstance().withPageKeywords(keywords, pid);
        manager.request(0, "post", ApiEndpoints.GoodStoreList2, params, new StoreListParser(), listener);
    }

    public static void newsMore(String date, String page, RequestListener listener) {
        // Same parameters as newProductByDate, sent to news_more and read by NewStyleSyncParser2.
        RequestParams params =
                RequestParameterFactory.getInstance().withIdPageI(date, page);
        client.request(0, "post", "rpchome/news_more", params, new NewStyleSyncParser2(), listener);
    }

    // 认证列表
    public static void authenticationList(String page,RequestListener listener) {
        // The only call in this class that passes 10 as the leading integer.
        RequestManager.getInstance().request(10, "post", "rpcshop/authentication_list",
                RequestParameterFactory.getInstance().withPageK(page), new RealNameAuthenticationParser(), listener);
    }

    public static void appTabNew(RequestListener listener) {
        // Takes no caller input; OperationBottomNavParser reads the bottom navigation data.
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.request(2, "post", "rpchome/apptab_new", params, new OperationBottomNavParser(), listener);
    }

    public static void adScreen(RequestListener listener) {
        // Takes no caller input; AdBigImageParser reads the screen ad.
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.request(2, "post", "rpchome/ad_screen", params, new AdBigImageParser(), listener);
    }

    public static void worthBuyList(String pid, RequestListener listener) {
        // The argument named pid goes to withPageF; the reply reuses ArticleListDataParser.
        RequestParams params =
                RequestParameterFactory.getInstance().withPageF(pid);
        client.request(0, "post", "rpcfashion/worthbuy_list", params, new ArticleListDataParser(), listener);
    }

    public static void promotePageWebView(RequestListener listener) {
        // Posts signed common parameters to the same promotepage endpoint as promotePage, but
        // reads the reply with GetWebViewUrlParser.
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.request(2, "post", "rpchome/promotepage", params, new GetWebViewUrlParser(), listener);
    }

    // 获取验证码
    public static void thirdPartyBindCode(String provider, String identity, String mobile_phone, RequestListener listener) {
        // provider, identity and mobile_phone go to withProviderIdentity in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withProviderIdentity(provider, identity, mobile_phone);
        client.request(2, "post", "rpcuser/getbindregistephonecode", params, new ThridPartyBindCodeParser(), listener);
    }

    // 绑定账户
    public static void bindPhone(String mobile_phone, String code,  String provider, String authIdentity, String nickname, String avatar, RequestListener listener) {
        // The six binding values go to withProviderLogin in this order; bindPhone and providerNew
        // both read their replies with CommitBindParser.
        RequestParams params =
                RequestParameterFactory.getInstance().withProviderLogin(mobile_phone, code,  provider, authIdentity, nickname, avatar);
        client.request(2, "post", "rpcuser/bindphone", params, new CommitBindParser(), listener);
    }

    // 注册账户
    public static void providerNew(String uid, String pwd, String provider, String open_id, RequestListener listener) {
        // uid, pwd, provider and open_id go to withProviderNickname in that order.
        RequestParams params =
                RequestParameterFactory.getInstance().withProviderNickname(uid, pwd, provider, open_id);
        client.request(2, "post", "rpcuser/provider_new", params, new CommitBindParser(), listener);
    }

    public static void adPopup(RequestListener listener) {
        // Takes no caller input; HomeAdImageParser reads the popup ad.
        RequestParams params =
                RequestParameterFactory.getInstance().signedCommonParams();
        client.request(2, "post", "rpchome/ad_popup", params, new HomeAdImageParser(), listener);
    }
}
