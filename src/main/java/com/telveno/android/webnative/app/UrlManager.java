/*
 * Maps a URL to a native screen. handlerUrlData parses the URL and, when it has a host, tests its
 * path against an ordered chain of substring checks. The first match calls one private go* helper,
 * which reads ids from path segments or query parameters and starts an Intent from AppManager's
 * current activity. The return value tells the caller whether the URL was claimed, and the two
 * WebView wrappers fall back to DetailActivity when it was not. Because the checks are substring
 * tests run in order, a broader pattern placed earlier hides every later branch it contains.
 */
package com.telveno.android.webnative.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.telveno.android.net.ApiConfig;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.ServiceChatHelper;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.UrlParamUtil;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.ArticlePromoteData;
import com.telveno.android.data.operation.SlidingData;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.presenter.activity.commodity.HomeActivitiesActivity;
import com.telveno.android.presenter.activity.commodity.NewStyleSyncActivity;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.CommunityHomeActivity;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.member.AccountSettingActivity;
import com.telveno.android.presenter.activity.member.FlashPurchaseActivity;
import com.telveno.android.presenter.activity.member.MemberBookHousekeeperActivity;
import com.telveno.android.presenter.activity.member.MemberCenterActivity;
import com.telveno.android.presenter.activity.member.MemberEventDetailActivity;
import com.telveno.android.presenter.activity.member.MemberExperienceReportDetailActivity;
import com.telveno.android.presenter.activity.member.RegistActivity;
import com.telveno.android.presenter.activity.member.UserBalanceActivity;
import com.telveno.android.presenter.activity.member.UserCouponActivity;
import com.telveno.android.presenter.activity.member.UserMyCommentActivity;
import com.telveno.android.presenter.activity.member.UserOrderDetailsActivity;
import com.telveno.android.presenter.activity.member.UserSecretCodeActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.BrandActivity;
import com.telveno.android.presenter.activity.operation.CountersBySelfActivity;
import com.telveno.android.presenter.activity.operation.DetailActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.GiftActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.operation.NewBrandClassifyDefaultActivity;
import com.telveno.android.presenter.activity.operation.NewClassifyDefaultActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.activity.operation.NewGoodsActivity;
import com.telveno.android.presenter.activity.operation.OverseaActivity;
import com.telveno.android.presenter.activity.operation.OverseaClassifyDefaultActivity;
import com.telveno.android.presenter.activity.search.IndexSearchActivity2;
import com.telveno.android.presenter.activity.search.SearchFlagshipStoreActivity;
import com.telveno.android.presenter.activity.search.SearchShoppeActivity;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;

import java.util.List;
import java.util.Map;

/**
 * Holds no per-call state; every helper reads the foreground activity from AppManager at the
 * moment it runs, so results depend on which screen is on top when a URL arrives.
 */
public class UrlManager {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static UrlManager instance = null;

    private UrlManager() {

    }

    /**
     * Returns the shared router, creating it on the first call.
     */
    public static UrlManager getInstance() {
        if (instance == null) {
            instance = new UrlManager();
        }
        return instance;
    }

    /**
     * Returns true when the URL was claimed, even if the chosen helper then opens nothing because
     * an id or keyword is missing, and false when no branch matches. A null URL returns true, so
     * callers treat it as handled and nothing is opened. data is passed on only to helpers that
     * take it, and several of those act only when it is a String or a SlidingData.
     */
    public boolean handlerUrlData(String url, Object data) {
        boolean result=false;

        if (url == null) {
            return true;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // When the parsed host is null or empty, no screen is opened at all; the URL only counts
        // as handled if its text contains either the app bridge scheme or the package name.
        if ("".equals(host == null ? "" : host)) {
            if (url.contains("js2android://") || url.contains("com.telveno.android")) {
                result=true;
            } else {
                result= false;
            }
        } else {
            // A missing path becomes "" so the contains checks below never see null and simply
            // fall through to the exact-URL tests.
            String path = uri.getPath() == null ? "" : uri.getPath();

            /**特卖详情*/
            if (path.contains("/promote/special")) {
                goPromoteSpecial(url, data);
                // The global flag is set after the helper is called, so it becomes true even when
                // goPromoteSpecial opens nothing because data is neither SlidingData nor a String.
                GlobleContants.SPECIAL = true;

                result=true;
            } else if (path.contains("/worthbuy")) {
                /**值得买*/
                goWorthBuy();
                result=true;
            } else if (path.contains("/promote/flashsales")) {
                /**闪购*/
                goFlashsales();
                result=true;
            } else if (path.contains("uuser/order_detail")) {
                /**跳转到订单详情*/
                goUserOrderDetail(url);
                result=true;
            } else  if (path.contains("uuser/ucenter_balance")){
				/** 跳转余额 */
				goUserBalance();
				result = true;

			} else if (path.contains("comment/list")) {
				/** 跳转到评价*/
				goUserMyComment();
				result = true;

			} else if (path.contains("uuser/upinfo")) {
				/** 跳转账户设置 */
				
				goAccountSetting();
				result = true;

			} else if (path.contains("uuser/account_my_coupons")) {
				/** 跳转优惠券列表 */
				goCounponList();
				result = true;

			} else if (path.contains("/help")) {
				/** 跳转帮助中心 */
				goWebDetail(url, data, false);
				result = true;

			} else if (path.contains("point/exchange")) {
				/**跳转兑换商品*/
				goWebDetail(url, data, false);
				result = true;

			} else if (path.contains("/article/promote")) {
				/** 跳转文章促销详情 */
				goArticleSpecial(url, data);
				result = true;

			} else if (url.contains("/listmore")) {
				/** 跳转热门推荐 */
				goHotRecommand(url, data);
				result = true;

			} else if (path.contains("/sales/news")) {
				goSalesNews(url, data);
				result = true;

			} else if (path.contains("/newgoods")) {
				/** 跳转最新上市 */
				goSalesNews(url, data);
				result = true;

			} else if (path.contains("/rpchome/oversea")) {
				/** 海淘 */
				goOverSea(url);
				result = true;

			} else if (path.contains("/promote/list")) {
				/** 跳转潮流话题 */
				goPromoteList(url, "潮流话题");
				result = true;

			} else if (path.contains("/brand/detail")) {
				/** 品牌二级 */
				goBrandDetail(url, data);
				result = true;

			} else if (path.contains("/store/brand")) {
				goStoreBrand(url);
				result = true;

			} else if (path.contains("brand")) {
				/** 品牌 */
				goBrand(url);
				result = true;

			} else if (path.contains("/search/index")) {
				/** 搜索 */
				goIndexSearchKeyword(url);
				result = true;

			} else if (path.contains("/community/index")) {
				/** 社区首页 */
				goCommunityIndex(url);
				result = true;
			} else if (path.contains("/good/list")) {
				/** 商品列表 */
				goGoodList(url);
				result = true;

			} else if (path.contains("/store/list")) {
				/** 店铺列表列表页 */
				goStoreList(url);
				result = true;

			} else if (path.contains("/store/detail")) {
				/** 店铺详情 */
				goStoreDetail(url);
				result = true;

			} else if (path.contains("/flagship/search_mbpagelist")) {
				/** 店铺搜索 */
				goFlagship(url);
				result = true;

			} else if (path.contains("/flagship/detail")) {
				/** 专柜详情 */
				goFlagshipDetail(url);
				result = true;

			} else if (path.contains("/good/detail")) {
				goGoodsDetail(url);
				result = true;

			} else if (path.contains("/overseas/list/")) {
				goOverseasList(url);
				result = true;

			} else if (path.contains("/user/login")) {
				/** 登入 */
				goUserLogin();
				result = true;

			} else if (path.contains("/user/register/phone")) {
				/** 注册 */
				goUserRegister();
				result = true;

			} else if (path.contains("/user/register")) {
				/** 注册 */
				goUserRegister();
				result = true;

			} else if (path.contains("/girl")) {
				goWebDetail(url, "", true);
				result = true;

			} else if (path.contains("/man")) {
				goWebDetail(url, "", true);
				result = true;

			} else if (path.contains("/overseas")) {
				/** 海淘 */
				goWebDetail(url, "", true);
				result = true;

			} else if (path.contains("/promote/index")) {
				goWebDetail(url, "", true);
				result = true;

			} else if (url.equals("http://hui.mall.example/") || url.equals("http://hui.mall.example")) {
				if (data instanceof String) {
				goWebDetail(url, (String) data, true);
				}
				result = true;

			} else if (path.contains("uuser/secret")) {
				/** 扫码 */
				goUUserSecret(url);
				result = true;

			} else if (path.contains("/uuser/index")) {
				/** 我的 */
				goUUser();
				result = true;

			} else if (path.contains("/uuser")) {
				/** 我的 */
				goUUser();
				result = true;

			} else if (path.contains("/flagship/goods")) {
				/** 专柜单品 */
				goFlagshipGoods(url);
				result = true;

			} else if (path.contains("/rpcoversea/popular")) {
				/** 正值流行 */
				goWebDetail(url, data, true);
				result = true;

			} else if (path.contains("/rpcoversea/trend")) {
				/** 瞄准潮流 */
				goWebDetail(url, data, true);
				result = true;

			} else if (path.contains("/good/catlist")) {
				result = true;

			} else if (path.contains("home/giftcard")) {
				/** 礼品卡 */
				goGiftcard(url);
				result = true;

			} else if (path.contains("home/promotepage")) {
				/** 活动 */
				goHomeActivitiesDetail(url, "", true);
				result = true;

			} else if (path.contains("/gift/index")) {
				goGift();
				result = true;

			} else if (path.contains("/gift")) {
				goGift();
				result = true;

			} else if (path.contains("member/fashion_manager")) {
				goMemberFashionManager(url);
				result = true;

			} else if (path.contains("/member/report_detail")) {
				/** 会员体验家报告详情 */
				goReportDetail(url);
				result = true;

			} else if (path.contains("service/index")) {
				/** 服务中心 */
				goServiceIndex(url);
				result = true;

			} else if (path.contains("videoshow/list")) {
				/** 在线直播 */
				goVideoShowList(url);
				result = true;

			} else if (path.contains("member/activity_detail_share_new")) {
				/** 会员活动新的分享 */
				goNewActivityDetail(url);
				result = true;

			} else if (path.contains("member/activity_detail")) {
				/** 会员活动 */
				goActivityDetail(url);
				result = true;

			} else if (path.contains("videoshow/detail")) {
				/** 视频直播详情 */
				goVideoshowDetail(url);
				result = true;

			} else if (path.contains("videoplay/detail")) {
				/** 视频回放详情 */
				goVideoplayDetail(url);
				result = true;

			} else if (path.contains("videoshow/soon")) {
				/** 即将开始 */
				goVideoshowSoon(url);
				result = true;

			} else if (path.contains("publisher/detail")) {
				/** 发布者详情 */
				goPulisherDetail(url);
				result = true;

			} else if (path.contains("fashionvideo")) {
				goFashionvideo(url);
				result = true;

			} else if (path.contains("member/index")) {
				/** 会员 */
				goMemberCenter();
				result = true;

			} else if (path.contains("member")) {
				/** 会员 */
				goMemberCenter();
				result = true;
			} else if (path.contains("community/article_content_detail")) {
				/**文章编辑预览*/
				goCommunityPreview(url);
				result = true;
			} else if (url.equals("http://m.mall.example") || url.equals("http://m.mall.example/")
					|| url.equals("http://www.mall.example") || url.equals("http://www.mall.example/") || url.equals("http://iosv200.restful.mall.example")
					|| url.equals("http://iosv200.restful.mall.example/") || url.equals("http://www.mall.example") || url.equals("http://www.mall.example/")
					) {
                /** 首页 */
                goHome(url);
                result = true;

            } else if (url.equals("http://dmobile.mall.example/")){
                /** 首页 */
                goHome(url);
                result = true;
            } else {
            	result = false;
            }
        }
        return result;
    }

    /**
     * Passes "" as data, so branches that need a String title open with an empty title, while
     * those needing SlidingData open nothing.
     */
    public Boolean handlerUrl(String url) {
		Object data = "";
		return handlerUrlData(url, data);
	}

	/**
	 * Falls back to a DetailActivity web page for unclaimed URLs; goWebDetail opens nothing unless
	 * data is a String.
	 */
	public void handlerUrlDataWebView(String url, Object data) {
		boolean handle = handlerUrlData(url, data);
		if(!handle){
			goWebDetail(url, data, true);
		}
	}
	
	/**
	 * Same fallback as handlerUrlDataWebView with an empty title, so an unclaimed non-empty URL
	 * always opens a web page.
	 */
	public void handlerUrlWebView(String url) {
		boolean handle = handlerUrl(url);
		if(!handle){
			Object title = "";
			goWebDetail(url, title, true);
		}
	}

    /**
     * Reads the "id" query parameter as an int. If it is missing or not numeric, no screen opens.
     */
    private void goUserOrderDetail(String url){
        Map<String,String> paramsMap = UrlParamUtil.parseQueryParams(url);
        Intent intent = new Intent(AppManager.getInstance().currentActivity(), UserOrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        int orderId;
        try {
            orderId = Integer.parseInt(paramsMap.get("id"));
        } catch (NumberFormatException e) {
            return;
        }
        // The order id travels as an int under "order_id", not as the string read from the URL.
        bundle.putInt("order_id", orderId);
        intent.putExtras(bundle);
        AppManager.getInstance().currentActivity().startActivity(intent);
    }

	/**
	 * 服务中心
	 */
	private void goServiceIndex(String url) {
		// The URL is ignored; the chat helper always gets the current activity and null.
		ServiceChatHelper.openServiceChat(AppManager.getInstance().currentActivity(),null);
	}

	/**
	 * 社区首页
	 */
	private void goCommunityIndex(String url) {

		// showSecondTab is called only when a MainActivity is already tracked by AppManager.
		Intent intent = new Intent(AppManager.getInstance()
				.currentActivity(), MainActivity.class);
		AppManager.getInstance().currentActivity().startActivity(intent);
		Activity main = AppManager.findActivity(MainActivity.class);
		if (main != null) {
			((MainActivity) main).showSecondTab();
		}
	}

	private void goCounponList() {
		Intent intent = new Intent(AppManager.getInstance()
				.currentActivity(), UserCouponActivity.class);
		AppManager.getInstance().currentActivity().startActivity(intent);
	}

    private void goUserBalance() {
        Intent intent = new Intent(AppManager.getInstance()
                .currentActivity(), UserBalanceActivity.class);
        AppManager.getInstance().currentActivity().startActivity(intent);
    }

    private void goAccountSetting() {
         Intent intent = new Intent(AppManager.getInstance()
                 .currentActivity(), AccountSettingActivity.class);
         AppManager.getInstance().currentActivity().startActivity(intent);
    }

    private void goUserMyComment() {
        Intent intent = new Intent(AppManager.getInstance()
                .currentActivity(), UserMyCommentActivity.class);
        AppManager.getInstance().currentActivity().startActivity(intent);
    }

    /**
     * Reads the "keywords" query parameter and forwards it under the singular key "keyword".
     * Without that parameter, or without a current activity, nothing opens.
     */
    private void goFlagship(String url) {

		Uri uri = Uri.parse(url);
		if (uri != null) {
			String keyword = uri.getQueryParameter("keywords");
			Logger.logInfo("url_nav", " url keyword " + keyword);
			if (AppManager.getInstance().currentActivity() != null
					&& keyword != null) {
				Logger.logInfo("url_nav", " url2 keyword " + keyword);
				Intent intent = new Intent(AppManager.getInstance()
						.currentActivity(), SearchFlagshipStoreActivity.class);
				intent.putExtra("keyword", keyword);
				AppManager.getInstance().currentActivity().startActivity(intent);

			}
		}

	}

	/**
	 * url must be non-empty, but it, data and refresh are not forwarded; the screen is started for
	 * result with request code 1.
	 */
	private void goHomeActivitiesDetail(String url, Object data, boolean refresh) {
		if (url == null || "".equals(url)) {
			return;
		}

		Intent intent = new Intent(AppManager.getInstance().currentActivity(),
				HomeActivitiesActivity.class);
		AppManager.getInstance().currentActivity()
				.startActivityForResult(intent, 1);

	}

	/**
	 * The URL's content is ignored; opens the keyword search screen with a fixed gift-card
	 * keyword.
	 */
	private void goGiftcard(String url) {
		Activity activity = AppManager.getInstance().currentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, IndexSearchActivity2.class);
			intent.putExtra("keyword", "礼品卡");
			activity.startActivity(intent);
		}

	}

	/**
	 * Takes the id from the third path segment, for example "/member/activity_detail_share_new/42"
	 * gives segments [member, activity_detail_share_new, 42] and id "42". With fewer than three
	 * segments nothing opens.
	 */
	private void goNewActivityDetail(String url) {
		Uri uri = Uri.parse(url);
		if (uri != null) {
			List<String> segList = uri.getPathSegments();
			if(segList != null && segList.size() >= 3) {
				String id = segList.get(2);
				Intent intent = new Intent(AppManager
						.getInstance().currentActivity(),
						MyFunctionDetailActivity.class);
				intent.putExtra(MyFunctionDetailActivity.ID,id);
				AppManager.getInstance()
						.currentActivity().startActivity(
						intent);
			}
		}
	}

	/**
	 * Same third-segment rule as goNewActivityDetail, but the id goes out under the plain "id"
	 * key.
	 */
	private void goActivityDetail(String url) {
		Uri uri = Uri.parse(url);
		if (uri != null) {
			List<String> segList = uri.getPathSegments();
			if(segList != null && segList.size() >= 3) {
				String id = segList.get(2);
				Intent intent = new Intent(AppManager
						.getInstance().currentActivity(),
						MemberEventDetailActivity.class);
				intent.putExtra("id",id);
				AppManager.getInstance()
						.currentActivity().startActivity(
						intent);
			}
		}
	}

	/**
	 * Third path segment becomes the live video id; shorter paths open nothing.
	 */
	private void goVideoshowDetail(String url) {
		Uri uri = Uri.parse(url);
		if (uri != null) {
			List<String> segList = uri.getPathSegments();
			if(segList != null && segList.size() >= 3) {
				String id = segList.get(2);
				Intent intent = new Intent(AppManager
						.getInstance().currentActivity(),
						LiveVideoActivity.class);
				intent.putExtra("id",id);
				AppManager.getInstance()
						.currentActivity().startActivity(
						intent);
			}
		}
	}

	/**
	 * Third path segment becomes the replay id; shorter paths open nothing.
	 */
	private void goVideoplayDetail(String url) {
		if (url != null) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				List<String> segList = uri.getPathSegments();
				if(segList != null && segList.size() >= 3) {
					String id = segList.get(2);
					Intent intent = new Intent(AppManager
							.getInstance().currentActivity(),
							VideoDetailActivity.class);
					intent.putExtra("id",id);
					AppManager.getInstance()
							.currentActivity().startActivity(
							intent);
				}
			}
		}
	}

	/**
	 * The URL is ignored; "videoshow/soon" simply opens the community home.
	 */
	private void goVideoshowSoon(String url) {
		Intent intent = new Intent(AppManager
				.getInstance().currentActivity(),
				CommunityHomeActivity.class);
		AppManager.getInstance()
				.currentActivity().startActivity(
				intent);
	}

	/**
	 * The third path segment is sent as "user_id"; shorter paths open nothing.
	 */
	private void goPulisherDetail(String url) {
		if (url != null) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				List<String> segList = uri.getPathSegments();
				if(segList != null && segList.size() >= 3) {
					String id = segList.get(2);
					Intent intent = new Intent(AppManager
							.getInstance().currentActivity(),
							CommunityArticlePublicerActivity.class);
					intent.putExtra("user_id",id);
					AppManager.getInstance()
							.currentActivity().startActivity(
							intent);
				}
			}
		}
	}

	/**
	 * Shares its target with goVideoshowSoon and likewise ignores the URL.
	 */
	private void goFashionvideo(String url) {
		Intent intent = new Intent(AppManager
				.getInstance().currentActivity(),
				CommunityHomeActivity.class);
		AppManager.getInstance()
				.currentActivity().startActivity(
				intent);
	}

	private void goMemberCenter() {
		Intent intent = new Intent(AppManager.getInstance().currentActivity(),
				MemberCenterActivity.class);
		AppManager.getInstance().currentActivity().startActivity(intent);
	}

	/**
	 * Third path segment becomes the "id" extra; shorter paths open nothing.
	 */
	private void goMemberFashionManager(String url) {
		Uri uri = Uri.parse(url);
		if (uri != null) {
			List<String> segList = uri.getPathSegments();
			if(segList != null && segList.size() >= 3) {
				String id = segList.get(2);
				Intent intent = new Intent(AppManager
						.getInstance().currentActivity(),
						MemberBookHousekeeperActivity.class);
				intent.putExtra("id",id);
				AppManager.getInstance()
						.currentActivity().startActivity(
						intent);
			}
		}
	}

	/**
	 * Third path segment becomes the report id; shorter paths open nothing.
	 */
	private void goReportDetail(String url) {
		Uri uri = Uri.parse(url);
		if (uri != null) {
			List<String> segList = uri.getPathSegments();
			if(segList != null && segList.size() >= 3) {
				String id = segList.get(2);
				Intent intent = new Intent(AppManager
						.getInstance().currentActivity(),
						MemberExperienceReportDetailActivity.class);
				intent.putExtra("id",id);
				AppManager.getInstance()
						.currentActivity().startActivity(
						intent);
			}
		}
	}

	private void goGift() {
		Intent intent = new Intent(AppManager.getInstance().currentActivity(),
				GiftActivity.class);
		AppManager.getInstance().currentActivity().startActivity(intent);
	}

	/**
	 * The URL is ignored; always opens the overseas screen without extras.
	 */
	private void goOverSea(String url) {
		Intent intent = new Intent(AppManager.getInstance().currentActivity(),
				OverseaActivity.class);
		AppManager.getInstance().currentActivity().startActivity(intent);
	}

	/**
	 * A missing or empty "type" parameter becomes "0". The community tab is shown only on a
	 * MainActivity already held by AppManager; no new activity is started, so otherwise the URL is
	 * claimed with no effect.
	 */
	private void goVideoShowList(String url) {
		Uri uri = Uri.parse(url);
		if(uri != null){
			String type = uri.getQueryParameter("type");
			type = TextUtils.isEmpty(type)?"0":type;

			Activity activity = AppManager.findActivity(MainActivity.class);
			if(activity != null){
				((MainActivity)activity).showCommunityTab(type,false);
			}
		}
	}

	/**
	 * The URL is ignored; the fixed type "1" tells BrandActivity which mode to show, unlike
	 * goBrand, which copies the query value.
	 */
	private void goStoreBrand(String url) {
		Intent intent = new Intent(AppManager.getInstance().currentActivity(),
				BrandActivity.class);
		intent.putExtra("type", "1");
		AppManager.getInstance().currentActivity().startActivity(intent);
	}

	/**
	 * Opens the same FlagShipActivity as goFlagshipDetail, but adds "isgoods" = "showgoods" so the
	 * screen can tell the goods view apart. The id is the third path segment.
	 */
	private void goFlagshipGoods(String url) {
		if (url != null) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				List<String> segList = uri.getPathSegments();
				if (segList != null && segList.size() >= 3) {
					String id = segList.get(2);
					Intent intent = new Intent();
					intent.setClass(AppManager.getInstance().currentActivity(),
							FlagShipActivity.class);
					intent.putExtra("pid", id);
					intent.putExtra("isgoods", "showgoods");

					AppManager.getInstance().currentActivity()
							.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Opens MainActivity without extras.
	 */
	private void goUUser() {
		Intent intent = new Intent();
		intent.setClass(AppManager.getInstance().currentActivity(),
				MainActivity.class);
		AppManager.getInstance().currentActivity().startActivity(intent);

	}

	private void goUUserSecret(String url) {
		Intent intent = new Intent(AppManager.getInstance()
				.currentActivity(), UserSecretCodeActivity.class);
		AppManager.getInstance().currentActivity().startActivity(intent);

	}

	/**
	 * Starts ArticleDetailActivity, but the id key is the ARTICLE_ID constant declared on
	 * CommunityArticleDetailActivity, so both classes must agree on that key.
	 */
	private void goCommunityPreview(String url) {
		Uri uri = Uri.parse(url);
		if (uri != null) {
			List<String> segList = uri.getPathSegments();
			if (segList != null && segList.size() >= 3) {
				String id = segList.get(2);
				Intent intent = new Intent();
				intent.setClass(AppManager.getInstance().currentActivity(),
						ArticleDetailActivity.class);
				intent.putExtra(CommunityArticleDetailActivity.ARTICLE_ID, id);
				AppManager.getInstance().currentActivity()
				.startActivity(intent);
			}
		}
	}

	private void goUserRegister() {
		Intent intent = new Intent();
		intent.setClass(AppManager.getInstance().currentActivity(),
				RegistActivity.class);
		AppManager.getInstance().currentActivity().startActivity(intent);
	}

	/**
	 * The preference defaults to true, so fast login is used unless "is_fast_login" has been
	 * stored as false.
	 */
	private void goUserLogin() {
		Intent intent = new Intent();
		if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {//获取配置，是否开启快速登录
			intent.setClass(AppManager.getInstance().currentActivity(), FastLoginActivity.class);
		} else {
			intent.setClass(AppManager.getInstance().currentActivity(), AccountPasswordLoginActivity.class);
		}
		AppManager.getInstance().currentActivity().startActivity(intent);
	}


	/**
	 * The third path segment becomes "pid"; the new-task flag is set, unlike goFlagshipGoods.
	 */
	private void goFlagshipDetail(String url) {
		Uri uri = Uri.parse(url);
		if (uri != null) {
			List<String> segList = uri.getPathSegments();
			if (segList != null && segList.size() >= 3) {
				String id = segList.get(2);
				Intent intent = new Intent();
				intent.setClass(AppManager.getInstance().currentActivity(),
						FlagShipActivity.class);

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("pid", id);

				AppManager.getInstance().currentActivity()
						.startActivity(intent);
			}
		}
	}

	/**
	 * Opens search only when a "keyword" parameter is present; "type" is forwarded as is and may
	 * be null.
	 */
	private void goIndexSearchKeyword(String url) {
		Uri uri = Uri.parse(url);
		if (uri != null) {
			String keyword = uri.getQueryParameter("keyword");
			String type = uri.getQueryParameter("type");
			if (AppManager.getInstance().currentActivity() != null
					&& keyword != null) {
				Intent intent = new Intent(AppManager.getInstance()
						.currentActivity(), IndexSearchActivity2.class);
				intent.putExtra("type", type);
				intent.putExtra("keyword", keyword);
				AppManager.getInstance().currentActivity().startActivity(intent);
			}
		}

	}

	/**
	 * The third path segment is sent as "store_id"; shorter paths open nothing.
	 */
	private void goStoreDetail(String url) {
		if (url != null) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				List<String> segList = uri.getPathSegments();
				if (segList != null && segList.size() >= 3) {
					String id = segList.get(2);

					Intent intent = new Intent();
					intent.setClass(AppManager.getInstance().currentActivity(),
							StoreDetailActivity.class);
					intent.putExtra("store_id", id);
					AppManager.getInstance().currentActivity()
							.startActivity(intent);
				}
			}
		}

	}

	/**
	 * The third path segment is the goods id; the activity starts with the new-task flag.
	 */
	private void goGoodsDetail(String url) {
		if (url != null) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				List<String> segList = uri.getPathSegments();
				if (segList != null && segList.size() >= 3) {
					String id = segList.get(2);
					Intent intent = new Intent();
					intent.setClass(AppManager.getInstance().currentActivity(),
							NewGoodDetailsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("id", id);
					AppManager.getInstance().currentActivity()
							.startActivity(intent);
				}
			}
		}

	}

	/**
	 * Static entry point that, unlike goUUserSecret, hands the scanned URL to the secret-code
	 * screen under "ScanCodeWebUrl". A null URL opens nothing.
	 */
	public static void scanCode(String url) {
		if (url != null) {
			Intent intent = new Intent();
			intent.setClass(AppManager.getInstance().currentActivity(),
					UserSecretCodeActivity.class);
			Bundle bd = new Bundle();
			bd.putString("ScanCodeWebUrl", url);
			intent.putExtras(bd);
			AppManager.getInstance().currentActivity().startActivity(intent);
		}

	}

	private void gotoCounterSelf() {
		Intent intent = new Intent(AppManager.getInstance().currentActivity(),
				CountersBySelfActivity.class);
		AppManager.getInstance().currentActivity().startActivity(intent);
	}

	/**
	 * The "type" parameter picks the branch: missing or empty means a store search with keywords
	 * and region_id, started for result with request code 103; any other value opens the
	 * self-service counters screen, and only while a MainActivity is held by AppManager.
	 */
	private void goStoreList(String url) {
		Uri uri = Uri.parse(url);

		if (uri != null) {
			// 是否是专柜
			String isflagship = StringUtil.nullToEmpty(uri
					.getQueryParameter("type"));

			if ("".equals(isflagship)) {
				String keywords = uri.getQueryParameter("keywords");
				String region_id = uri.getQueryParameter("region_id");

				Logger.logInfo("url_nav", "url  keywords " + keywords);
				if (AppManager.getInstance().currentActivity() != null) {

					Intent intent = new Intent(AppManager.getInstance()
							.currentActivity(), SearchShoppeActivity.class);
					intent.putExtra("keywords", keywords);
					intent.putExtra("region_id", region_id);
					AppManager.getInstance().currentActivity()
							.startActivityForResult(intent, 103);

					Logger.logInfo("url_nav", " 跳转 url keywords2 " + keywords);
				}

			} else {
				if (AppManager.findActivity(MainActivity.class) != null) {

					Intent intent = new Intent();

					Activity act = AppManager.getInstance().currentActivity();
					Intent intent2 = new Intent(act, CountersBySelfActivity.class);
					act.startActivity(intent2);

				}
			}

		}
	}

	/**
	 * Fetches the promotion article by the third path segment, showing the loading dialog until
	 * the request ends. On success DetailActivity opens for result code 1 with the fetched title,
	 * thumbnail, URL and content. On error the dialog is hidden and nothing opens.
	 */
	private void goArticlePromote(String url) {
		Uri uri = Uri.parse(url);

		if (uri != null) {

			List<String> segList = uri.getPathSegments();
			if (segList != null && segList.size() >= 3) {

				String id = segList.get(2);
				// The composed address is only logged; the request itself is built by
				// RequestApi.promoteArticle.
				Logger.logDebug("promote_url", ApiConfig.getInstance()
						.getBaseUrl()

						+ "/rpchome/promote/" + id);

				RequestApi.promoteArticle(id,new RequestListener() {

					@Override
					public void onRequestStart(int what) {
						LoadingDialog.show();
					}

					@Override
					public void onRequestSuccess(int what, int fromWhere, Result<?> result) {
						LoadingDialog.hide();
						// The current activity is read when the response arrives, so the page
						// opens over whatever screen is on top then, not necessarily the one that
						// issued the request.
						Intent intent = new Intent(AppManager.getInstance()
								.currentActivity(), DetailActivity.class);
						ArticlePromoteData data=(ArticlePromoteData) result.getData();
						intent.putExtra("title", data.getSpec_title());
						intent.putExtra("shareurlPicture", data.getThumb());
						intent.putExtra("isshowshare", true);
						intent.putExtra("url", data.getSpec_url());
						intent.putExtra("content", data.getContent());
						AppManager.getInstance().currentActivity()
								.startActivityForResult(intent, 1);
					}

					@Override
					public void onRequestError(int what, Throwable e) {
						LoadingDialog.hide();
					}
				});

			}

		}

	}

	/**
	 * The caller's data is cast to String and used as the title; the URL is not forwarded.
	 */
	private void goSalesNews(String url, Object data) {
		Intent intent = new Intent(
				AppManager.getInstance().currentActivity(),
				NewStyleSyncActivity.class);
		intent.putExtra("title", (String) data);
		AppManager.getInstance().currentActivity().startActivity(intent);
	}

	/**
	 * Both arguments are ignored; the screen is told to show hot recommendations through its own
	 * type constant.
	 */
	private void goHotRecommand(String url, Object data) {
		Intent intent = new Intent(
				AppManager.getInstance().currentActivity(),
				NewGoodsActivity.class);
		intent.putExtra(NewGoodsActivity.extraWhat,
				NewGoodsActivity.typeHotRecommend);
		AppManager.getInstance().currentActivity().startActivity(intent);
	}
	
	/**
	 * No new screen is started; AppManager is asked to finish the activities above MainActivity.
	 */
	private void goHome(String url) {
        AppManager.getInstance().finishActivitiesAbove(MainActivity.class);
    }

    /**
     * Opens nothing for a null or empty URL, and also nothing when title is not a String, for
     * example a SlidingData, even though isRefresh has already been put on the Intent.
     */
    private void goWebDetail(String url, Object title, boolean refresh) {
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(AppManager.getInstance().currentActivity(),
                DetailActivity.class);
		intent.putExtra("isRefresh", refresh);
		if (title instanceof String) {
			intent.putExtra("title", (String) title);
            intent.putExtra("url", url);
            AppManager.getInstance().currentActivity().startActivity(intent);			
		}
    }

    private void goCartIndex(String url) {
        Intent intent = new Intent();
        intent.setClass(AppManager.getInstance().currentActivity(), ShoppingCartActivity.class);
        AppManager.getInstance().currentActivity().startActivity(intent);
    }

    /**
     * Path segments set the ids: with three, the third is sent as "brand_id"; with four or more,
     * the fourth is also sent as "cata_id". For "/brand/detail/7/12" that gives brand_id "7" and
     * cata_id "12". Absent query parameters are sent as null, and a non-String title becomes an
     * empty brand name.
     */
    private void goBrandDetail(String url, Object title) {
        String id = null;
        String brand_id = null;
        String attr = null;
        String price = null;
        String sort = null;
        String order = null;
        String page = null;
        String is_self = null;

        Uri uri = Uri.parse(url);
        if (uri != null) {
            List<String> segList = uri.getPathSegments();
            if (segList != null) {
                if (segList.size() == 3) {
                    id = segList.get(2);
                } else if (segList.size() >= 4) {
                    id = segList.get(2);
                    brand_id= segList.get(3);
                }
            }
            attr = uri.getQueryParameter("attr");
            price = uri.getQueryParameter("price");
            sort = uri.getQueryParameter("sort");
            order = uri.getQueryParameter("order");
            page = uri.getQueryParameter("page");
            is_self = uri.getQueryParameter("is_self");
        }

        Intent intent = new Intent();
        intent.setClass(AppManager.getInstance().currentActivity(), NewBrandClassifyDefaultActivity.class);
        intent.putExtra("brand_id", id);
		if (title instanceof String) {
			intent.putExtra("brand_name", (String) title);
		} else {
			intent.putExtra("brand_name", "");
		}
        intent.putExtra("cata_id", brand_id);
        intent.putExtra("attr", attr);
        intent.putExtra("price", price);
        intent.putExtra("sort", sort);
        intent.putExtra("order", order);
        intent.putExtra("page", page);
        intent.putExtra("is_self", is_self);
        AppManager.getInstance().currentActivity().startActivity(intent);

    }

    /**
     * Uses the fourth path segment, for example "/overseas/list/cat/5" gives id "5". Paths with
     * fewer than four segments open nothing.
     */
    private void goOverseasList(String url) {
        String id = null;

        Uri uri = Uri.parse(url);
        if (uri != null) {
            List<String> segList = uri.getPathSegments();
            if (segList != null && segList.size() >= 4) {
                id = segList.get(3);
                Intent intent = new Intent();
                intent.setClass(AppManager.getInstance().currentActivity(), OverseaClassifyDefaultActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                AppManager.getInstance().currentActivity().startActivity(intent);
            }
        }
    }




    /**
     * The "type" query value is forwarded as is, so a URL without it sends null.
     */
    private void goBrand(String url) {
        String type = null;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            type = uri.getQueryParameter("type");
        Intent intent = new Intent(AppManager.getInstance().currentActivity(), BrandActivity.class);
        intent.putExtra("type", type);
        AppManager.getInstance().currentActivity().startActivity(intent);
        }
    }

    /**
     * Same segment rule as goBrandDetail, but the extras keep their local names: the third segment
     * is "id" and the fourth, when present, is "brand_id". Missing query parameters are sent as
     * null.
     */
    private void goGoodList(String url){

        String id = null;
        String attr = null;
        String price = null;
        String sort = null;
        String order = null;
        String location = null;
        String brand_id = null;
        String is_self = null;

        Uri uri = Uri.parse(url);
        if (uri != null) {
            List<String> segList = uri.getPathSegments();
            if (segList != null) {
                if (segList.size() == 3){
                    id = segList.get(2);
                }else if (segList.size() >= 4){
                    id = segList.get(2);
                    brand_id= segList.get(3);
                }
            }
            attr = uri.getQueryParameter("attr");
            price = uri.getQueryParameter("price");
            sort = uri.getQueryParameter("sort");
            order = uri.getQueryParameter("order");
            location = uri.getQueryParameter("location");
            is_self = uri.getQueryParameter("is_self");
        }

        Intent intent = new Intent();
        intent.setClass(AppManager.getInstance().currentActivity(), NewClassifyDefaultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("brand_id", brand_id);
        intent.putExtra("attr", attr);
        intent.putExtra("price", price);
        intent.putExtra("sort", sort);
        intent.putExtra("order", order);
        intent.putExtra("location", location);
        intent.putExtra("is_self", is_self);
        AppManager.getInstance().currentActivity().startActivity(intent);
    }



    /**
     * The URL itself is only null-checked; the page always loads the base URL joined with the
     * HomeFound endpoint under the caller's title.
     */
    private void goPromoteList(String url, String title) {
        if (url == null || title == null) {
            return;
        }
        Intent intent = new Intent(AppManager.getInstance().currentActivity(),
                DetailActivity.class);
		intent.putExtra("title", title);
        intent.putExtra("url", ApiConfig.getInstance().getBaseUrl() + ApiEndpoints.HomeFound);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getInstance().currentActivity().startActivity(intent);
    }


    /**
     * A SlidingData supplies title and share picture and the page starts for result code 1; a
     * String becomes the title and the page starts normally; any other data opens nothing.
     */
    private void goPromoteSpecial(String url, Object data){

        if (data instanceof SlidingData) {

			SlidingData sd = (SlidingData) data;
			Intent intent = new Intent(AppManager.getInstance()
					.currentActivity(), DetailActivity.class);
			intent.putExtra("title", sd.getSlide_title());
			intent.putExtra("shareurlPicture", sd.getSilde_original());
			intent.putExtra("isshowshare", true);
			intent.putExtra("url", url);
			AppManager.getInstance().currentActivity()
					.startActivityForResult(intent, 1);
		} else {
			if (data instanceof String) {
				Intent intent = new Intent(AppManager.getInstance()
						.currentActivity(), DetailActivity.class);
				intent.putExtra("title", (String) data);
				intent.putExtra("isshowshare", true);
				intent.putExtra("url", url);
				AppManager.getInstance().currentActivity()
						.startActivity(intent);
			}
        }

    }

    /**
     * data is dropped; the article is fetched through goArticlePromote.
     */
    private void goArticleSpecial(String url, Object data){
        goArticlePromote(url);
    }

    private void goFlashsales(){
        Intent intent = new Intent(AppManager.getInstance().currentActivity(), FlashPurchaseActivity.class);
        AppManager.getInstance().currentActivity().startActivity(intent);
    }


    /**
     * Acts only on an existing MainActivity; no activity is started, so otherwise the URL is
     * claimed with no effect.
     */
    private void goWorthBuy(){
        Activity activity = AppManager.findActivity(MainActivity.class);
        if (activity!=null) {
            ((MainActivity)activity).goWorthBuy();
        }
    }



}
