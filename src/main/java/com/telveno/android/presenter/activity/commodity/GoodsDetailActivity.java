/*
 * Shows one product's detail page. It fetches the product record and fills a two-panel elastic
 * scroll layout with the gallery, prices, promotions, delivery store, related live, article and
 * video content and a comments tab, and it drives cart, buy-now, favourite, booking, chat and
 * phone actions from that data. Network results arrive through the two request callbacks, which
 * store the parsed data in fields and post numbered messages to handler: 1 fills the page, 2 opens
 * the SKU dialog, 3 opens the store dialog, 4 requests SKU data and 5 installs the content
 * fragment with the comment count. The current product id, chosen store, purchase quantity and add
 * mode live in fields that the dialogs, click handlers and cart requests all read. onCreate must
 * bind views before the first detail request, and goods_id must be written to the activity intent
 * before the comment request reads it.
 */
package com.telveno.android.presenter.activity.commodity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telveno.android.R;
import com.telveno.android.component.customlistview.NoScrollListview;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.ElasticScrollView;
import com.telveno.android.component.customview.FlowLayout;
import com.telveno.android.component.customview.NoScrollGridView;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.CitySort;
import com.telveno.android.data.commodity.FashionInfoData;
import com.telveno.android.data.commodity.GoodsDetailCommentData;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.data.commodity.GoodsDetailServiceInfoData;
import com.telveno.android.data.commodity.GoodsDetailSkuData;
import com.telveno.android.data.commodity.GoodsDetailStoreData;
import com.telveno.android.data.commodity.SelfToStoreData;
import com.telveno.android.data.operation.FiveLousMoreData;
import com.telveno.android.data.operation.YouShuiFeiData;
import com.telveno.android.data.trade.AddToShoppingCarManager;
import com.telveno.android.model.commodity.GoodsDetailCommentParser;
import com.telveno.android.model.commodity.GoodsDetailParser;
import com.telveno.android.model.commodity.GoodsDetailSkuParser;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.book.GoodsBookActivity;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.CommunityArticleVideoListActivity;
import com.telveno.android.presenter.activity.community.CommunityPublisherHomeActivity;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.activity.community.PhotoPickActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.member.FiveLousRegisterActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.activity.operation.CartPresenter;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.activity.trade.OrderClearingActivity;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;
import com.telveno.android.presenter.fragment.commodity.GoodDetailContentFragment;
import com.telveno.android.presenter.fragment.commodity.GoodsDetailFragmentFactory;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.viewadapter.commodity.GoodsDetailReviewsAdapter;
import com.telveno.android.viewadapter.commodity.GoodsFilterAdapter;
import com.telveno.android.viewadapter.commodity.GoodsStoreAdapter;
import com.telveno.android.viewadapter.commodity.PromoteAdapter;
import com.telveno.android.viewadapter.operation.FiveLousMoreAdapter;
import com.telveno.android.viewadapter.operation.YouShuiFeiAdapter;
import com.telveno.android.webnative.app.UrlOnClickListener;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, XNSDKListener, RequestListener,
		RequestCallback {
	// 上下面板切换的临界值
	public static final int ELASTIC_THRESHOLD = DimenUtils.dpToPx(100);
	private ImageView goodsThumbView;
	private TextView goodsPriceText;
	private TextView goodsNameText;
	private LinearLayout cityListLayout;
	private TextView sizeColorText;
	private ListView cityListView;
	private TextView selectedCityText;
	private LinearLayout storeListLayout;
	private LinearLayout citySelectTab;
	private LinearLayout storeSelectTab;
	private ImageView cityArrowView;
	private ImageView storeArrowView;
	private ListView storeListView;
	private TextView skuNumText;
	/**
	 * Store attached to the goods record, set while message 1 is handled. It decides whether the
	 * booking button shows and is serialized into the booking screen's intent; while it is null
	 * the booking click only shows a toast.
	 */
	private GoodsDetailData.GoodsInfoBean.StoreInfoBean storeInfo;
	private Dialog storeDialog;
	/**
	 * Last store-list response (request type 10), rebuilt from scratch on every response.
	 * showStoreSelectDialog reads its cities, product line and store list each time message 3
	 * arrives.
	 */
	private GoodsDetailStoreData storeDetailData;
	/**
	 * Store rows of the open store dialog. Each row carries its own isSelected flag, and a click
	 * clears every flag before setting the tapped one, so at most one row is selected.
	 */
	private ArrayList<GoodsDetailStoreData.StoreListBean> storeList;
	private GoodsStoreAdapter storeListAdapter;
	private View storeSelectView;
	/**
	 * Cities from storeDetailData flattened into one list in letter-group order. It backs
	 * CityListAdapter and the letter index bar, and each showStoreSelectDialog call builds a new
	 * one.
	 */
	private ArrayList<CitySort> citySorts;
	private QuickIndexBar quickIndexBar;
	private RelativeLayout backButton;
	/**
	 * Parallel to rankPrices and built from rankList in message 1, one "name：¥price" label per
	 * member rank. showPopupWindow renders these labels. The arrays stay null when the response
	 * has no ranks.
	 */
	private String[] rankLabels;
	/**
	 * Raw rank prices, fed to allPricesEqual to decide whether the VIP price row is worth showing.
	 */
	private String[] rankPrices;
	private String latitude;
	private String longitude;
	private RoundViewPager reviewsPager;
	private CirclePageIndicator reviewsIndicator;
	private ImageView selfToStoreIcon;
	private ImageView liveIcon;
	private NoScrollListview detailListView;
	private TextView selectStoreText;
	private LinearLayout timeStoreLayout;
	private LinearLayout reviewsIndicatorLayout;
	private CommonDialog activityDialog;
	private List<GoodsDetailServiceInfoData> serviceInfoList;
	private LinearLayout reviewsEmptyLayout;
	private Dialog rankDialog;
	private FlowLayout supportFlowLayout;
	private LinearLayout activityLayout;
	private TextView selectedStoreArrowText;
	private RelativeLayout newGoodsLayout;
	private TextView activityTypeText;
	private TextView activityDetailText;
	private TextView sendFlagNewText;
	private LinearLayout fashionLayout;
	private ImageView fashionMoreIcon;
	private TextView fashionText;
	private LinearLayout timeStoreLayoutAlt;
	private ImageView selfStoreMoreIcon;
	private GoogleApiClient googleApiClient;
	private GoodsDetailData goodsDetailData;
	private GoodsDetailSkuData skuData;
	/**
	 * True when no ranks exist or every rank price string matches; message 1 hides vipPriceLayout
	 * in that case.
	 */
	private boolean allRankPricesEqual;
	private TextView extractSelfText;
	private ImageView newGoodsIcon;
	private TextView brandNameText;
	private ImageView collectNewIcon;
	private ImageView shareNewIcon;
	private TextView skuTitleText;
	private TextView promotePriceText;
	private TextView oldPriceText;
	private TextView rankNameText;
	private TextView storeSureText;
	private TextView selfStoreText;
	private NoScrollGridView supportGridView;
	private ImageView storeSureMoreIcon;
	private LinearLayout colorNewLayout;
	private TextView colorNewText;
	private RecyclerView activityRecycler;
	private ImageView serviceRightIcon;
	private TextView reviewsTitleText;
	private TextView reviewsMoreText;
	/**
	 * Stock count parsed from the SKU response's product_number. The plus button and the
	 * skuNumText watcher use it as the upper bound, and 0 switches the SKU button to sold out.
	 */
	private int maxPurchaseNum;
	/**
	 * Quantity currently shown in the SKU dialog. The +/- clicks only change skuNumText, and that
	 * view's watcher parses the text back into this field; buildSkuGroupView also resets it to 1.
	 */
	private int selectedNum;
	private TextView skuNumInfoText;
	private ImageView minusIcon;
	private ImageView plusIcon;
	private TextView skuSizeColorText;
	private TextView selectedInfoText;
	private View skuDialogView;
	private TextView sendShopSkuText;
	private LinearLayout colorSizeLayout;
	private ImageView skuThumbView;
	private TextView skuNameText;
	private TextView skuPriceText;
	private TextView sendShopText;
	private TextView nearlistShopText;
	private TextView haveStoreNumText;
	private RelativeLayout flagshipServiceLayout;
	private LinearLayout storeServiceLayout;
	private TextView distanceText;
	private TextView storeAddressText;
	private TextView storeNameText;
	private ImageView locationIcon;
	private ImageView telIcon;
	private TextView cancelServiceText;
	private TextView flagshipNameText;
	private TextView sendFlagText;
	private TextView buyNowText;
	private CartPresenter shoppingCartPresenter;
	private LinearLayout reviewsMoreLayout;
	private RelativeLayout taxPostLayout;
	private TextView taxPostText;
	private ImageView taxPostIcon;
	private CommonDialog youShuiFeiDialog;
	private CommonDialog fiveLousDialog;
	private RelativeLayout fiveLousLayout;
	private TextView fiveLousTitleText;
	private TextView fiveLousInfoText;
	private LinearLayout bottomLayout;
	private LinearLayout liveLayout;
	private LinearLayout flagshipLayout;
	private HorizontalScrollView storeScrollView;
	private LinearLayout storeContentLayout;
	private LinearLayout maybeLikeLayout;
	/**
	 * Member rank rows from the detail response; showPopupWindow indexes it in step with
	 * rankLabels.
	 */
	private List<GoodsDetailData.RankBean> rankList;
	private BadgeView cartBadge;
	private GoodsDetailData.GoodsInfoBean goodsInfo;
	private ImageView collectIcon;
	private ImageView shareIcon;
	private LinearLayout vipPriceLayout;
	private ImageView eventArrowIcon;
	private LinearLayout eventContentLayout;
	/**
	 * Attribute groups (for example colour and size) of the current SKU response, each rendered as
	 * a grid by buildSkuGroupView.
	 */
	private List<GoodsDetailSkuData.SkuBean.AllBean> skuAllList;
	private LinearLayout shoppingBagLayout;
	/**
	 * Store id sent as store_off_id when adding to the cart. initData seeds it from the goods
	 * record, turning an empty value into "0", and a click in the store dialog replaces it.
	 */
	private String selectedStoreId;
	private TextView selectSkuStoreText;
	private GoodsDetailCommentData commentData;
	private ImageView customerServiceIcon;
	private ChatParamsBody chatParams;
	private int chatResult;
	private Ringtone ringtone;
	private LinearLayout showInfoLayout;
	/**
	 * Store opened by the nearest-shop link. It stays null until initData finds store info with a
	 * positive store count, or until the user picks a store.
	 */
	private String nearbyStoreId;
	private LinearLayout articleLayout;
	private LinearLayout videoLayout;
	private LinearLayout goodsLinkLayout;
	/**
	 * Current stretched height of tipView while over-scrolling the top panel. It starts equal to
	 * defaultHeight, the measured resting height, and snaps back to it.
	 */
	private int elasticHeight;
	private int defaultHeight;
	private ArrayList<GoodsDetailData.GoodsGalleryBean> galleryList;
	private RoundViewPager bannerPager;
	private ImageView bookServiceIcon;
	private String storeTel;
	private CirclePageIndicator bannerIndicator;
	private TextView addShoppingSkuText;
	private ElasticScrollView topScroll;
	private ElasticScrollView bottomScroll;
	private TextView titleNameText;
	private TextView englishNameText;
	private TextView skuTitleBannerText;
	private TextView productPriceText;
	private TextView productPriceTitleText;
	private TextView savePriceText;
	private TextView marketPriceText;
	private View tipView;
	private View tapTopView;
	private TextView vipPriceText;
	private ImageView goTopIcon;
	private TextView shoppingBagText;
	private TextView bookText;
	private TextView serverText;
	private TextView addShoppingText;
	private LinearLayout promoteLayout;
	private LinearLayout promoteTagLayout;
	private LinearLayout colorLayout;
	private LinearLayout sendShopLayout;
	private ImageView shoppingBagIcon;
	private RelativeLayout noConnectionLayout;
	private TextView connectionRetryText;
	private View serviceView;
	private Dialog customerServiceDialog;
	private String selectedStoreName;
	private PopupWindow vipPopup;
	private Dialog skuDialog;
	private CityListAdapter cityAdapter;
	private Dialog phoneDialog;
	private View phoneView;
	private TextView phoneNumText;
	private TextView cancelCallText;
	private TextView callText;
	private String address;
	private String brand_id;
	private String business_hours;
	/**
	 * Product id used for every request and as product_id in cart requests. It starts from the
	 * intent extra "id", but clicking an attribute value in the SKU dialog overwrites it with the
	 * chosen variant's id.
	 */
	private String id;
	private String location_lag;
	private String location_lng;
	/**
	 * Full height of eventContentLayout, captured once after its first layout; toggleEventContent
	 * animates between 0 and this value.
	 */
	private int maxHeight;
	private String mtoken;
	private int save_price;
	private String seller_id;
	private String store_id;
	private String store_title;
	private String tag;
	private ArrayList<String> galleryUrls = new ArrayList<>();
	private ArrayList<String> galleryDescs = new ArrayList<>();
	/**
	 * Sale state copied from the goods record. In showSkuDialog, "1" enables the add button unless
	 * stock is 0, "2" shows it as taken off the shelf, and "0", the default, leaves it as it is.
	 */
	private String goodsStatus = "0";
	/**
	 * Fallback price for the SKU dialog when the SKU response carries no show_price.
	 */
	private String productPrice = "0";
	private String serviceChatId = "YOUR_NTALKER_SETTING_ID";// 客服组id
	private String serviceChatName = "示例商城";
	/**
	 * Set by the buy-now button and cleared by the add-to-cart and size buttons. When true, the
	 * SKU confirm button checks login and a successful add leads to checkout instead of a toast.
	 */
	private boolean buyNowPending = false;
	/**
	 * Created as a field initializer while the activity is constructed, so its messages run on the
	 * main thread. The network callbacks hand their results over through it; see the overview for
	 * what each message code does.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 1 expects goodsDetailData to be set; onRequestSuccess only sends it after
			// storing non-null data.
			switch (msg.what) {
			case 1:
				// galleryUrls and galleryDescs get one entry per gallery image, with an empty
				// description for each.
				galleryList = (ArrayList<GoodsDetailData.GoodsGalleryBean>) goodsDetailData.getGoods_gallery();
				if (galleryList != null && galleryList.size() > 0) {
					for (int i = 0; i < galleryList.size(); i++) {
						Logger.logError(GoodsDetailActivity.class.getSimpleName(), "更新界面--"
								+ galleryList.get(i).getFilepath());
						galleryUrls.add(galleryList.get(i).getFilepath());
						galleryDescs.add("");
					}
					// The banner is built only when images exist, because GalleryPagerAdapter
					// sizes itself from galleryList.
					initBannerView();
				}
				goodsInfo = goodsDetailData.getGoods_info();

				if (goodsInfo != null) {
					// These three fields must be set before initData, which reads productPrice,
					// save_price and goodsStatus indirectly through the views it fills and the SKU
					// dialog that follows.
					save_price = goodsInfo.getSave_price();
					goodsStatus = goodsInfo.getStatus();
					productPrice = goodsInfo.getProduct_price();
					// initData also reads goodsDetailData.getUser_price_info() without a null
					// check, so the detail response is expected to carry user price info whenever
					// goods_info is present.
					initData();// 根据goodInfo数据更新界面。
				}
				rankList = goodsDetailData.getRankbean();
				if (rankList != null && rankList.size() > 0) {
					rankLabels = new String[rankList.size()];
					rankPrices = new String[rankList.size()];
					for (int i = 0; i < rankList.size(); i++) {
						// Example: a rank named Gold priced 880 gives the label "Gold：¥880" and
						// the price entry "880".
						rankLabels[i] = rankList.get(i).getRank_name() + "："
								+ "¥" + rankList.get(i).getRank_price();
						rankPrices[i] = rankList.get(i).getRank_price();
					}
				}

				allRankPricesEqual = allPricesEqual(rankPrices);
				if (allRankPricesEqual) { // 如果所有会员等级的价格都相等，则不显示会员价。
					vipPriceLayout.setVisibility(View.GONE);
				} else {
					vipPriceLayout.setVisibility(View.VISIBLE);
				}

				// Without goods info the related-content block is still bound, but the store, tax
				// and instalment rows are skipped.
				if (goodsInfo == null) {
					bindProductAssoc();
					break;
				}
				storeInfo = goodsInfo.getStore_info();
				if (storeInfo != null) {
					// Booking is offered only when the store reports is_bespeak "1"; with no store
					// info the button keeps its layout visibility.
					if ("1".equals(storeInfo.getIs_bespeak())) {
						bookText.setVisibility(View.VISIBLE);
					} else {
						bookText.setVisibility(View.GONE);
					}
				}
				// Tax-and-postage row shows only when the goods record has non-empty text for it.
				if (TextUtils.isEmpty(goodsInfo.getTax_post_info()))
					taxPostLayout.setVisibility(View.GONE);
				else
					taxPostLayout.setVisibility(View.VISIBLE);
				taxPostText.setText(goodsInfo.getTax_post_info());
				// 如果五洲分期的数据为空,则不显示。否则就显示
				if (TextUtils.isEmpty(goodsInfo.getUubee_info()))
					fiveLousLayout.setVisibility(View.GONE);
				else {
					// Instalment row shows as "title:" followed by the info text, and only when
					// the info is non-empty.
					fiveLousLayout.setVisibility(View.VISIBLE);
					fiveLousTitleText.setText(goodsInfo.getUubee_title() + ":");
					fiveLousInfoText.setText(goodsInfo.getUubee_info());
				}
				bindProductAssoc();
				break;

			// Message 2: SKU data arrived, so open or refresh the SKU dialog.
			case 2:
				if (skuData != null) {
					Log.i("2", "cishu");
					Logger.logInfo("lyy", "弹出窗口  lyy  ");
					showSkuDialog();
				}
				break;

			// Message 3: a store-list response was parsed, so (re)build and show the
			// store-selection dialog.
			case 3:
				if (storeDetailData != null) {
					Logger.logError("goodsDetailStoreData", storeDetailData.toString());
					showStoreSelectDialog();
				}

				break;

			// Message 4 asks for SKU data. Its reply posts message 2, so every path that opens the
			// SKU dialog goes request first, dialog second.
			case 4:
				Log.i("4", "cishu");
				Logger.logInfo("lyy", "   id handle 4  " + id);
				requestSkuDetail(id, mtoken, longitude, latitude);
				break;

			// Message 5 runs after the comment request finishes, whether it succeeded or not.
			case 5:
				GoodDetailContentFragment goodDetailContentFragment = new GoodDetailContentFragment();
				if (commentData != null) {
					String count = commentData.getCount();
					// Example: a comment count of "12" makes the fourth tab title "评论(12)"; with
					// no comment data it reads "评论( 0 )".
					tabTitles[3] = "评论" + "(" + count + ")";
					getIntent().putExtra("comment_count", count);
				} else {
					tabTitles[3] = "评论" + "(" + " 0 " + ")";
				}
				// Replacing the fragment on a finishing activity is skipped, since a response can
				// arrive after the user has left.
				if (!isFinishing()) {
					goodDetailContentFragment.setTabTitles(tabTitles);
					getSupportFragmentManager().beginTransaction().replace(R.id.ff_product_infor_content,
							goodDetailContentFragment).commit();
				}
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Titles handed to the content fragment; index 3 is rewritten with the comment count by
	 * message 5.
	 */
	private String[] tabTitles = {"详情", "参数", "品牌", "评论"};
	/**
	 * Stretched height of tapTopView while pulling down at the top of the bottom panel. It is
	 * reset to 0 on finger-up and when the top panel finishes sliding back.
	 */
	private int bottomElasticHeight = 0;
	/**
	 * Guards loadCommentsOnce so that repeated initData calls, such as after a login refresh, do
	 * not request comments again.
	 */
	private boolean commentsLoaded = false;
	private boolean locationAvailable = false;
	/**
	 * False means eventContentLayout is at full height, so the next toggle collapses it.
	 * AnimationEndListener flips it when each animation ends.
	 */
	private boolean arrowExpanded = false;
	/**
	 * Listens for the app-wide user-change broadcast registered in onCreate. A login reloads the
	 * detail with the new token so the favourite state is fresh; a logout clears the favourite
	 * flag and icon locally.
	 */
	private BroadcastReceiver userStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean userState = intent.getBooleanExtra("userState", false);
			if (userState) {// 用户登录了,需要刷新收藏数据
				mtoken = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", null);
				requestGoodsDetail(id, mtoken, longitude, latitude);
			} else {// 用户退出了,需要清空收藏数据
				if (goodsInfo != null) {
					goodsInfo.setIs_collected(0);
				}
				collectIcon.setSelected(false);
			}

		}
	};
	/**
	 * Passed into showSkuDialog to choose the confirm button label: "1" shows confirm (add or
	 * buy), "0" shows add-to-cart. onRequestSuccess sets "2" when product_number is "0", which
	 * leaves the label untouched.
	 */
	private String addMode = "0";
	/**
	 * First letters of the city groups, in response order, fed to the quick index bar.
	 */
	ArrayList<String> cityLetters = new ArrayList<>();
	/**
	 * Quantity text mirrored from skuNumInfoText by its watcher; the store dialog shows it as "¥
	 * price * qty".
	 */
	private String selectedQty = "0";
	/**
	 * Created by startLocationClient in onCreate and destroyed, then nulled, in both onPause and
	 * onDestroy.
	 */
	public AMapLocationClient locationClient = null; //定位SDK的核心类
	public AMapLocationClientOption locationOption = null;
	/**
	 * Receives periodic fixes from the location client; a non-zero error code is logged with its
	 * message. The coordinates sent with requests come from getLastKnownLocation in onCreate, not
	 * from this callback.
	 */
	public AMapLocationListener locationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation location) {
			if (null != location) {
				if (location.getErrorCode() == 0) {
					location.getLocationType();//获取当前定位结果来源
					location.getLatitude();//获取纬度
					location.getLongitude();//获取经度
					location.getAccuracy();//获取精度信息
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = new Date(location.getTime());
					df.format(date);//定位时间
					location.getAddress();//地址
					location.getCountry();//国家信息
					location.getProvince();//省信息
					location.getCity();//城市信息
					location.getDistrict();//城区信息
					location.getStreet();//街道信息
					location.getStreetNum();//街道门牌号信息
					location.getCityCode();//城市编码
					location.getAdCode();//地区编码
				} else {
					//定位失败
					Log.e("AmapError", "location Error, ErrCode:"
							+ location.getErrorCode() + ", errInfo:"
							+ location.getErrorInfo());
				}
			}
		}
	};

	/**
	 * Returns true for a null array, which message 1 uses to hide the VIP row.
	 */
	private boolean allPricesEqual(String[] prices) {
		if (prices == null) {
			return true;
		}
		// Each element is compared against every element from index 1 on, so one mismatch anywhere
		// returns false. Example: ["880","880","900"] fails at i=0, j=2; a single-element array is
		// always equal.
		for (int i = 0; i < prices.length; i++) {
			for (int j = 1; j < prices.length; j++) {
				if (!prices[i].equals(prices[j])) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 绑定直播、旗舰店、文章、视频等关联内容
	 */
	private void bindProductAssoc() {
		// Fills the related-content area (live show, flagship or brand page with its stores,
		// article, video) from product_assoc. Each block hides its own view when its data is
		// absent, and the whole link area hides when product_assoc is null.
		if (goodsDetailData != null) {
			GoodsDetailData.ProductAssoc product_assoc = goodsDetailData.getProduct_assoc();
			if (product_assoc != null) {
				// 直播
				GoodsDetailData.ProductAssoc.LiveshowResultBean liveshow_result = product_assoc.getLiveshow_result();
				if (liveshow_result != null) {
					String show_title = liveshow_result.getShow_title();
					final String liveshow_id = liveshow_result.getLiveshow_id();
					String show_thumb = liveshow_result.getShow_thumb();
					String live_status = liveshow_result.getLive_status();
					TextView liveTitleText = (TextView) findViewById(R.id.tv_goods_detail_alive_title);
					TextView liveStatusText = (TextView) findViewById(R.id.tv_alive_statue_goods_detail);
					ImageView liveThumbImage = (ImageView) findViewById(R.id.iv_live_thumb_goods_detail);
					// The live block reuses the layout views found by id, so calling this again
					// overwrites them in place instead of adding new ones.
					ImageLoader.getInstance().displayImage(show_thumb, liveThumbImage,
							DisplayOptions.displayOptionsDefault);
					liveTitleText.setText(show_title);
					liveStatusText.setText(live_status);
					liveLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GoodsDetailActivity.this, LiveVideoActivity.class);
							intent.putExtra("id", liveshow_id);
							startActivity(intent);
						}
					});
					// The small live badge near the price mirrors the live block's visibility.
					liveIcon.setVisibility(View.VISIBLE);
				} else {
					liveLayout.setVisibility(View.GONE);
					liveIcon.setVisibility(View.GONE);
				}

				// 旗舰店及门店
				GoodsDetailData.ProductAssoc.StoreResultBean store_result = product_assoc.getStore_result();
				if (store_result != null) {
					TextView flagshipTitleText = (TextView) findViewById(R.id.tv_goods_detail_flagship_title);
					TextView brandMoreText = (TextView) findViewById(R.id.tv_brand_more);
					ImageView flagshipLogoImage = (ImageView) findViewById(R.id.iv_logo_flagship);
					final String flagshipBrandId = store_result.getBrand_id();
					final String page_id = store_result.getPage_id();
					String page_logo = store_result.getPage_logo();
					final String flagshipTitle = store_result.getTitle();
					flagshipTitleText.setText(flagshipTitle);
					final String flagshipType = store_result.getType();
					// Type "1" is a flagship page opened by page id, "2" a brand listing opened by
					// brand id and name. Any other type leaves the button text and click empty.
					if ("1".equals(flagshipType)) {
						brandMoreText.setText("进店");
					} else if ("2".equals(flagshipType)) {
						brandMoreText.setText("查看");
					}
					ImageLoader.getInstance().displayImage(page_logo, flagshipLogoImage,
							DisplayOptions.displayOptionsDefault);
					flagshipLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if ("1".equals(flagshipType)) {
								Intent intent = new Intent(GoodsDetailActivity.this, FlagShipActivity.class);
								intent.putExtra("pid", page_id);
								startActivity(intent);
							} else if ("2".equals(flagshipType)) {
								Intent intent = new Intent(GoodsDetailActivity.this, BrandClassifyActivity.class);
								intent.putExtra("brand_id", flagshipBrandId);
								intent.putExtra("brand_name", flagshipTitle);
								startActivity(intent);
							}
						}
					});
					List<GoodsDetailData.ProductAssoc.StoreResultBean.StoreListBean> store_list =
							store_result.getStore_list();
					// Store thumbnails are cleared first so repeated binding does not duplicate
					// them.
					storeContentLayout.removeAllViews();
					if (store_list != null && store_list.size() > 0) {
						for (int i = 0; i < store_list.size(); i++) {
							// One inflated card per store; each click listener captures that
							// store's id.
							View storeView = View.inflate(this, R.layout.view_store_goods_detail, null);
							ImageView storeThumbImage = (ImageView) storeView.findViewById(R.id.iv_store_thumb_item);
							TextView storeTitleText = (TextView) storeView.findViewById(R.id.tv_store_title_item);
							String storeTitle = store_list.get(i).getTitle();
							final String storeId = store_list.get(i).getStore_id();
							String store_thumb = store_list.get(i).getStore_thumb();
							ImageLoader.getInstance().displayImage(store_thumb, storeThumbImage,
									DisplayOptions.displayOptionsDefault);
							storeTitleText.setText(storeTitle);
							storeView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(GoodsDetailActivity.this, StoreDetailActivity.class);
									intent.putExtra("store_id", storeId);
									startActivity(intent);
								}
							});
							storeContentLayout.addView(storeView);
						}
					} else {
						storeScrollView.setVisibility(View.GONE);
					}
				} else {
					storeScrollView.setVisibility(View.GONE);
					flagshipLayout.setVisibility(View.GONE);
				}

				// The "maybe like" header opens the full article and video list for the current
				// product id.
				maybeLikeLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(GoodsDetailActivity.this, CommunityArticleVideoListActivity.class);
						intent.putExtra("id", id);
						startActivity(intent);
					}
				});

				// 文章
				GoodsDetailData.ProductAssoc.SocialmediaResultBean socialmedia_result =
						product_assoc.getSocialmedia_result();
				if (socialmedia_result != null) {
					// The section shows if either an article or a video exists; the check after
					// the video block hides it only when both are missing.
					maybeLikeLayout.setVisibility(View.VISIBLE);
					ImageView articleThumbImage = (ImageView) findViewById(R.id.iv_article_goods_detail);
					TextView articleTitleText = (TextView) findViewById(R.id.tv_title_article_goods_detail);
					TextView articleScanText = (TextView) findViewById(R.id.tv_article_scannumber_goods_detail);
					TextView articleTimeText = (TextView) findViewById(R.id.tv_article_time_goods_detail);
					TextView articleAuthorText = (TextView) findViewById(R.id.tv_auther_article_goods_detail);
					RoundImageView articleAvatarImage = (RoundImageView) findViewById(R.id.riv_head_article_goods_detail);
					articleAvatarImage.setType(0);
					final String article_id = socialmedia_result.getArticle_id();
					String nickname = socialmedia_result.getNickname();
					String avatar = socialmedia_result.getAvatar();
					String articleTitle = socialmedia_result.getTitle();
					String thumb = socialmedia_result.getThumb();
					String update_time = socialmedia_result.getUpdate_time();
					final String user_id = socialmedia_result.getUser_id();
					String views = socialmedia_result.getViews();
					articleTitleText.setText(articleTitle);
					articleScanText.setText(views);
					// update_time is parsed as a long and formatted by DateUtils2. A null value
					// becomes "" and Long.valueOf would then throw, so the response is expected to
					// supply it.
					articleTimeText.setText(DateUtils2.formatTime(Long.valueOf(StringUtil.nullToEmpty(update_time))
							.longValue()));
					articleAuthorText.setText(nickname);
					articleLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GoodsDetailActivity.this, CommunityArticleDetailActivity.class);
							intent.putExtra(CommunityArticleDetailActivity.ARTICLE_ID, article_id);
							startActivity(intent);
						}
					});
					articleAvatarImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GoodsDetailActivity.this, CommunityArticlePublicerActivity.class);
							intent.putExtra("user_id", user_id);
							startActivity(intent);
						}
					});
					ImageLoader.getInstance().displayImage(thumb, articleThumbImage,
							DisplayOptions.displayOptionsDefault);
					ImageLoader.getInstance().displayImage(avatar, articleAvatarImage,
							DisplayOptions.displayOptionsDefault);
				} else {
					articleLayout.setVisibility(View.GONE);
				}

				// 视频
				GoodsDetailData.ProductAssoc.VideoResultBean video_result = product_assoc.getVideo_result();
				if (video_result != null) {
					maybeLikeLayout.setVisibility(View.VISIBLE);
					ImageView videoThumbImage = (ImageView) findViewById(R.id.iv_video_goods_detail);
					TextView videoTitleText = (TextView) findViewById(R.id.tv_title_video_goods_detail);
					TextView videoScanText = (TextView) findViewById(R.id.tv_video_scannumber_goods_detail);
					TextView videoTimeText = (TextView) findViewById(R.id.tv_video_time_goods_detail);
					TextView videoAuthorText = (TextView) findViewById(R.id.tv_auther_video_goods_detail);
					RoundImageView videoAvatarImage = (RoundImageView) findViewById(R.id.riv_head_video_goods_detail);
					videoAvatarImage.setType(0);
					// The video id comes from the video result's article_id field and opens the
					// video detail screen.
					final String video_id = video_result.getArticle_id();
					String nickname = video_result.getNickname();
					String avatar = video_result.getAvatar();
					String videoTitle = video_result.getTitle();
					String thumb = video_result.getThumb();
					String update_time = video_result.getUpdate_time();
					final String publisher_id = video_result.getUser_id();
					String views = String.valueOf(video_result.getViews());
					videoTitleText.setText(videoTitle);
					videoScanText.setText(views);
					videoTimeText.setText(DateUtils2.formatTime(Long.valueOf(StringUtil.nullToEmpty(update_time))
							.longValue()));
					videoAuthorText.setText(nickname);
					videoLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GoodsDetailActivity.this, VideoDetailActivity.class);
							intent.putExtra("id", video_id);
							startActivity(intent);
						}
					});
					videoAvatarImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GoodsDetailActivity.this, CommunityPublisherHomeActivity.class);
							intent.putExtra("publisher_id", publisher_id);
							startActivity(intent);
						}
					});
					ImageLoader.getInstance().displayImage(thumb, videoThumbImage,
							DisplayOptions.displayOptionsDefault);
					ImageLoader.getInstance().displayImage(avatar, videoAvatarImage,
							DisplayOptions.displayOptionsDefault);
				} else {
					videoLayout.setVisibility(View.GONE);
				}
				if (video_result == null && socialmedia_result == null) {
					maybeLikeLayout.setVisibility(View.GONE);
				}
			} else {
				goodsLinkLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		// Fills the upper panel from goodsInfo and goodsDetailData. Message 1 calls it only after
		// goodsInfo is known to be non-null, and it ends by requesting comments once.
		rankNameText.setText(goodsDetailData.getUser_price_info().getRank_name()); // 用户等级名称

		// The new-arrival row hides when is_new_starting is 0 and shows for any other value.
		boolean is_new_starting = goodsInfo.getIs_new_starting() == 0 ? true : false;
		if (is_new_starting) { // 如果is_new_starting为0
			newGoodsLayout.setVisibility(View.GONE);
		} else { // 如果is_new_starting不为0
			newGoodsLayout.setVisibility(View.VISIBLE);
		}

		// The self-pickup badge hides when is_self_to_store is "0".
		boolean is_self_to_store = "0".equals(goodsInfo.getIs_self_to_store()) ? true : false;
		if (is_self_to_store) {
			selfToStoreIcon.setVisibility(View.GONE);
		} else {
			selfToStoreIcon.setVisibility(View.VISIBLE);
		}

		List<GoodsDetailData.GoodsInfoBean.PromoteBean> promote = goodsInfo.getPromote();

		// The first promotion fills the summary row and the full list goes to the horizontal
		// recycler. An empty list hides the row.
		if (promote != null && promote.size() > 0) {
			GoodsDetailData.GoodsInfoBean.PromoteBean promoteBean = promote.get(0);
			promoteBean.getType(); // 活动类型
			activityTypeText.setText(promoteBean.getType_name());
			activityDetailText.setText(promoteBean.getPromote_title());

			activityLayout.setVisibility(View.VISIBLE);
			// The layout manager and spacing decoration are set before the adapter so the first
			// layout is already horizontal.
			setupActivityRecycler(activityRecycler);
			PromoteAdapter promoteAdapter = new PromoteAdapter(this);
			activityRecycler.setAdapter(promoteAdapter);
			promoteAdapter.setPromotes(promote);
		} else {
			activityLayout.setVisibility(View.GONE);
		}

		GoodsDetailData.ProductAssoc product_assoc = goodsDetailData.getProduct_assoc();
		if (product_assoc != null) {
			GoodsDetailData.ArticleDBResult article_db_result2 = product_assoc.getArticle_db_result();
			if (article_db_result2 != null) {
				// Example: a count of "5" gives "专家鉴赏（5）"; a missing count shows 0.
				String count = StringUtil.nullToEmpty(article_db_result2.getCount());
				if ("".equals(count)) {
					count = "专家鉴赏（0）";
				} else {
					count = "专家鉴赏（" + count + "）";
				}
				reviewsTitleText.setText(count);
				List<GoodsDetailData.ArticleDBResult.ArticleDBListBean> articleDBResultList = article_db_result2.getList();
				if (articleDBResultList != null && articleDBResultList.size() > 0) {
					reviewsIndicatorLayout.setVisibility(View.VISIBLE);
				} else {
					reviewsIndicatorLayout.setVisibility(View.GONE);
				}
				// The reviews pager shows only when the adapter has pages; the empty-state view is
				// hidden in both branches.
				GoodsDetailReviewsAdapter reviewsAdapter = new GoodsDetailReviewsAdapter(this);
				reviewsAdapter.setReviews(articleDBResultList);
				reviewsPager.setRoundPageAdapter(reviewsAdapter);
				reviewsIndicator.setViewPager(reviewsPager);
				if (reviewsAdapter.getCount() > 0) {
					reviewsPager.setVisibility(View.VISIBLE);
					reviewsEmptyLayout.setVisibility(View.GONE);
				} else {
					reviewsPager.setVisibility(View.GONE);
					reviewsEmptyLayout.setVisibility(View.GONE);
				}
			}
		}

		brandNameText.setText(goodsInfo.getBrand_name());// 品牌名

		skuTitleText.setText(goodsInfo.getSku_title());// 商品sku标题
		"1".equals(goodsInfo.getIs_promote());

		// The three prices are cut at the decimal point and compared as whole numbers. An empty or
		// non-numeric value throws NumberFormatException, which leaves promotePriceText unchanged.
		try {
			String fpromote_price = StringUtil.nullToEmpty(goodsInfo.getPromote_price());
			if (fpromote_price.contains(".")) {
				fpromote_price = fpromote_price.substring(0, fpromote_price.indexOf("."));
			}
			int fpromote_prices = Integer.valueOf(StringUtil.nullToEmpty(fpromote_price));
			String fmobile_price = StringUtil.nullToEmpty(goodsInfo.getMobile_price());
			if (fmobile_price.contains(".")) {
				fmobile_price = fmobile_price.substring(0, fmobile_price.indexOf("."));
			}
			int fmobile_prices = Integer.valueOf(fmobile_price);
			String rank_price = StringUtil.nullToEmpty(goodsDetailData.getUser_price_info().getRank_price());
			if (rank_price.contains(".")) {
				rank_price = rank_price.substring(0, rank_price.indexOf("."));
			}
			int franks = Integer.valueOf(rank_price);
			Logger.logInfo("wyb", fpromote_price + "  " + fmobile_price + "   " + rank_price);
			Logger.logInfo("wyb", fpromote_prices + "  " + fmobile_prices + "   " + franks);
			// 选出价格最低的
			int[] candidatePrices = {fpromote_prices, fmobile_prices, franks};
			// A non-zero mobile price takes part in the minimum. Example: promote 899, mobile 850,
			// rank 950 sort to [850, 899, 950], and "¥850" is shown.
			if (fmobile_prices != 0) {

				// Bubble sort of the three values in ascending order; afterwards candidatePrices[0]
				// holds the minimum.
				for (int i = 0; i < candidatePrices.length; i++) {
					for (int j = 0; j < candidatePrices.length - 1 - i; j++) {
						if (candidatePrices[j] > candidatePrices[j + 1]) {
							int temp = candidatePrices[j];
							candidatePrices[j] = candidatePrices[j + 1];
							candidatePrices[j + 1] = temp;
						}
					}
				}
				promotePriceText.setText("¥" + candidatePrices[0]);
				Logger.logInfo("wyb", candidatePrices[0] + "  " + candidatePrices[1] + "   " + candidatePrices[2]);
			} else {
				// With mobile price 0 only promote and rank compete. Example: promote 899 and rank
				// 950 show "¥899"; equal values show the promote price.
				if (fpromote_prices > franks) {
					promotePriceText.setText("¥" + franks);
				} else {
					promotePriceText.setText("¥" + fpromote_prices);
				}

				Logger.logInfo("wyb", "frank_price   " + franks + "  fpromote_price " + fpromote_prices);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// 原价
		String old_price = goodsInfo.getMarket_price();// 商品市场价
		int old_price_length = old_price.length();
		Logger.logInfo(" lyy ", " length  market_price  " + old_price_length);
		// Market prices of 12 or more characters are hidden. Example: "12345678.00" (11 chars)
		// shows struck through, "123456789.00" (12 chars) hides.
		if (old_price_length >= 12) {
			oldPriceText.setVisibility(View.GONE);
		} else {
			oldPriceText.setVisibility(View.VISIBLE);
			oldPriceText.setText(old_price);
			oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
		}

		String send_time_name = StringUtil.nullToEmpty(goodsInfo.getSend_time_name());// 发货时间
		String self_to_store = StringUtil.nullToEmpty(goodsInfo.getSelf_to_store());// 可支持专柜自提
		String send_store = StringUtil.nullToEmpty(goodsInfo.getSend_store()); // 可送达门店
		Logger.logInfo("wyb", "send_time_name---" + send_time_name + "  self_to_store" + self_to_store
				+ "  send_store");
		// The delivery row hides only when send time, pickup and deliverable store are all empty.
		// Otherwise the three are joined with four spaces, empty parts included.
		if (("".equals(send_time_name)) && ("".equals(self_to_store)) && ("".equals(send_store))) {
			timeStoreLayout.setVisibility(View.GONE);
		} else {
			timeStoreLayout.setVisibility(View.VISIBLE);
		}
		storeSureText.setText(send_time_name + "    " + send_store + "    " + self_to_store);
		if (!"".equals(self_to_store)) {
			selfStoreMoreIcon.setVisibility(View.VISIBLE);
		} else {
			selfStoreMoreIcon.setVisibility(View.GONE);
		}

		// 商家描述
		GoodsDetailData.DetailInfoBean detail_info = goodsDetailData.getDetail_info();
		if (detail_info != null) {
			// The counter-pickup text shows only when non-empty.
			boolean self_store = "".equals(StringUtil.nullToEmpty(detail_info.getSelf_store()));
			if (self_store) {
				selfStoreText.setVisibility(View.GONE);
			} else {
				selfStoreText.setVisibility(View.VISIBLE);
			}
			selfStoreText.setText(detail_info.getSelf_store());

			List<String> supportList = detail_info.getSupport();
			// The support list fills both a grid adapter and a flow layout of inflated text views;
			// the flow layout is cleared first so repeated calls do not stack tags.
			supportFlowLayout.removeAllViews();
			if (supportList != null) {
				SupportAdapter supportAdapter = new SupportAdapter(this, "0");
				supportGridView.setAdapter(supportAdapter);
				supportAdapter.setItems(supportList);
				for (int i = 0; i < supportList.size(); i++) {
					String text = supportList.get(i);
					TextView textView = (TextView) View.inflate(this, R.layout.textview, null);
					textView.setText(text);
					textView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					supportFlowLayout.addView(textView);
				}
			}
			List<String> nosupportList = detail_info.getNosupport();
			// Unsupported services go into the detail list with dot bullets (SupportAdapter type
			// "1"); when the list is null the whole list view hides.
			if (nosupportList != null) {
				SupportAdapter supportAdapter1 = new SupportAdapter(this, "1");
				detailListView.setAdapter(supportAdapter1);
				supportAdapter1.setItems(nosupportList);
				detailListView.setVisibility(View.VISIBLE);
			} else {
				detailListView.setVisibility(View.GONE);
			}
		}

		// 时尚管家描述
		String fashion_manager = goodsDetailData.getFashion_manager();
		// A null fashion text leaves the fashion row as laid out; an empty one hides it.
		if (fashion_manager != null) {
			boolean isEmptyFashion = "".equals(StringUtil.nullToEmpty(fashion_manager));
			if (isEmptyFashion) {
				fashionLayout.setVisibility(View.GONE);
			} else {
				fashionLayout.setVisibility(View.VISIBLE);
				fashionText.setText(fashion_manager);
			}
		}

		englishNameText.setText(goodsInfo.getBrand_name());
		skuTitleBannerText.setText(goodsInfo.getSku_title());
		productPriceTitleText.setVisibility(View.VISIBLE);
		// Headline price rule: a mobile price other than "0.00" wins; else any promotion shows the
		// promote price; else the member rank price, falling back to product price, labelled with
		// the rank name.
		if (!"0.00".equals(goodsInfo.getMobile_price())) {
			productPriceText.setText("¥" + goodsInfo.getMobile_price()); // 商品移动专享价
			productPriceTitleText.setText("移动专享价");
		} else if (goodsInfo.getPromote() != null && goodsInfo.getPromote().size() > 0) {
			productPriceText.setText("¥" + goodsInfo.getPromote_price()); // 商品活动价
			productPriceTitleText.setText("活动价");
		} else {
			if (goodsDetailData.getUser_price_info().getRank_price() != null) {
				productPriceText.setText("¥" + goodsDetailData.getUser_price_info().getRank_price()); // 商品会员价
			} else {
				productPriceText.setText("¥" + goodsInfo.getProduct_price());
			}
			productPriceTitleText.setText(goodsDetailData.getUser_price_info().getRank_name());
			rankNameText.setText(goodsDetailData.getUser_price_info().getRank_name());
		}
		// The saving versus the desktop site shows only when positive.
		if (save_price > 0) {
			savePriceText.setVisibility(View.VISIBLE);
			savePriceText.setText("比PC端省: ¥" + save_price);
		} else {
			savePriceText.setVisibility(View.GONE);
		}

		marketPriceText.setText("市场价 :  ¥" + goodsInfo.getMarket_price());// 商品市场价
		marketPriceText.setPaintFlags(marketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

		List<String> showInfoList = goodsInfo.getShow_info();
		// Show-info rows are rebuilt on each call; an empty list hides the container.
		showInfoLayout.removeAllViews();
		if (showInfoList != null && showInfoList.size() > 0) {
			for (int i = 0; i < showInfoList.size(); i++) {
				View showView = View.inflate(this, R.layout.commodity_activity_goods_detail_show_info_view, null);
				TextView showText = (TextView) showView.findViewById(R.id.tv_show_info);
				showText.setText(showInfoList.get(i));
				showInfoLayout.addView(showView);
			}
		} else {
			showInfoLayout.setVisibility(View.GONE);
		}

		List<GoodsDetailData.GoodsInfoBean.PromoteBean> promoteBeans = goodsInfo.getPromote();
		// Both tag and content containers are cleared before refilling, so re-running initData
		// does not duplicate promotion rows.
		promoteTagLayout.removeAllViews();
		eventContentLayout.removeAllViews();
		// 活动信息
		if (promoteBeans != null && promoteBeans.size() > 0) {

			promoteLayout.setVisibility(View.VISIBLE); // 显示活动信息
			for (int i = 0; i < promoteBeans.size(); i++) {
				View eventTagView = View.inflate(this, R.layout.commodity_activity_goods_detail_event_tag, null);
				TextView eventTagText = (TextView) eventTagView.findViewById(R.id.tv_event_tag);

				View eventInfoView = View.inflate(this, R.layout.commodity_activity_goods_detail_event_info, null);
				FrameLayout eventDetailLayout = (FrameLayout) eventInfoView.findViewById(R.id.fl_event_detail);
				UrlImageView eventDetailImage = (UrlImageView) eventInfoView.findViewById(R.id.uiv_event_detail);
				TextView eventDetailText = (TextView) eventInfoView.findViewById(R.id.tv_event_detail);
				TextView eventTagText1 = (TextView) eventInfoView.findViewById(R.id.tv_event_tag_inner);
				TextView eventInfoText = (TextView) eventInfoView.findViewById(R.id.tv_event_info);
				String type = promoteBeans.get(i).getType();// 活动类型
				Logger.logInfo("typeName++++++", type);
				// Known promotion types map to Chinese labels; an unknown type leaves both tag
				// views with their layout text.
				if (type.equals("discount")) {
					eventTagText.setText("折扣");
					eventTagText1.setText("折扣");
				} else if (type.equals("return")) {
					eventTagText.setText("满返");
					eventTagText1.setText("满返");
				} else if (type.equals("reduce")) {
					eventTagText.setText("满减");
					eventTagText1.setText("满减");
				} else if (type.equals("exchange")) {
					eventTagText.setText("换购");
					eventTagText1.setText("换购");
				} else if (type.equals("membership")) {
					eventTagText.setText("会员折扣");
					eventTagText1.setText("会员折扣");
				} else if (type.equals("give")) {
					eventTagText.setText("满赠");
					eventTagText1.setText("满赠");
				} else if (type.equals("group")) {
					eventTagText.setText("组合销售");
					eventTagText1.setText("组合销售");
				} else if (type.equals("presell")) {
					eventTagText.setText("预售");
					eventTagText1.setText("预售");
				} else if (type.equals("panicbuying")) {
					eventTagText.setText("抢购");
					eventTagText1.setText("抢购");
				}
				eventInfoText.setText(promoteBeans.get(i).getPromote_name());
				final String specUrl = promoteBeans.get(i).getSpec_url();

				// The detail link hides when spec_url is exactly "". Otherwise the text and image
				// both open that URL titled 活动详情.
				if ("".equals(specUrl)) {
					eventDetailLayout.setVisibility(View.GONE);
				} else {
					eventDetailLayout.setVisibility(View.VISIBLE);
					eventDetailText.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							new UrlOnClickListener().handlerUrlData(specUrl, "活动详情");
						}
					});
					eventDetailImage.setUrl(specUrl);
					eventDetailImage.setData("活动详情");
				}
				promoteTagLayout.setVisibility(View.GONE);
				promoteTagLayout.addView(eventTagView);
				eventContentLayout.addView(eventInfoView);
				Logger.logError("GoodsDetail", "promoteBeans" + promoteBeans.get(i).getPromote_name());
			}
		} else {
			Logger.logError("GoodsDetail", "没有活动");
			promoteLayout.setVisibility(View.GONE); // 隐藏活动信息
		}

		// Runs once after the next layout to record the promotions' full height in maxHeight. The
		// listener removes itself first, so later height changes made by toggleEventContent are
		// not recaptured.
		eventContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						eventContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						maxHeight = eventContentLayout.getHeight();
						eventContentLayout.requestLayout();
					}
				});

		// 商品销售门店数
		if (goodsDetailData != null && goodsDetailData.getStore_count() > 0) {
			haveStoreNumText.setText("· " + goodsDetailData.getStore_count() + "家门店有货");
		} else {
			haveStoreNumText.setVisibility(View.GONE);
			sendShopLayout.setVisibility(View.GONE);
			sendFlagText.setText("· 由 ");
			nearlistShopText.setText("示例商城奢侈品网");
		}
		// 商品送达附近的门店
		if ((goodsInfo.getStore_info() != null) && (goodsDetailData.getStore_count() > 0)) {
			sendFlagText.setText("由最近的[");
			nearbyStoreId = goodsInfo.getStore_info().getStore_id();
			nearlistShopText.setText(goodsInfo.getStore_info().getTitle());
			nearlistShopText.setOnClickListener(this);
			selectedStoreId = StringUtil.nullToEmpty(String.valueOf(goodsInfo.getStore_off_id()));
			if ("".equals(selectedStoreId)) {
				selectedStoreId = "0";
			}
			Logger.logInfo("wyb", "默认的selectedStore_id-----" + selectedStoreId);
			sendFlagNewText.setText("]为您服务");
		} else {
			// Here the store name, when store info exists, is shown without a link.
			selectedStoreId = StringUtil.nullToEmpty(String.valueOf(goodsInfo.getStore_off_id()));
			if ("".equals(selectedStoreId)) {
				selectedStoreId = "0";
			}
			Logger.logInfo("wyb", "默认的selectedStore_id-----" + selectedStoreId);
			sendFlagText.setText("由最近的[");
			if (goodsInfo.getStore_info() != null) {
				nearlistShopText.setText((goodsInfo.getStore_info()).getTitle());
			}
			sendFlagNewText.setText("]为您服务");
		}
		// These extras go on this activity's own intent, so later getIntent() reads in this
		// process see them.
		getIntent().putExtra("product_id", goodsInfo.getProduct_id());
		getIntent().putExtra("brand_id", goodsInfo.getBrand_id());
		getIntent().putExtra("cata_id", goodsInfo.getCata_id());
		// is_collected 1 selects both favourite icons. collectGoods treats the selected state of
		// collectIcon as the source of truth.
		if (goodsInfo.getIs_collected() == 1) {// 已收藏
			collectIcon.setSelected(true);// 更改图标样式
			collectNewIcon.setSelected(true);
		} else {// 未收藏
			collectIcon.setSelected(false);// 更改图标样式
			collectNewIcon.setSelected(false);
		}

		// goods_id was stored on the intent by onRequestSuccess before message 1 ran, so the
		// comment request has an id.
		loadCommentsOnce();
	}

	// 请求评论
	private void requestComments(String product_id, String page) {
		// Request type 4 routes the parsed comments to onRequestSuccess case 4, which always ends
		// by posting message 5.
		RequestManager requestManager = RequestManager.getInstance();
		RequestParams comments = RequestParameterFactory.getInstance().withGoodsPage(product_id, page);
		requestManager.request(4, "post", ApiEndpoints.GoodCommentList, comments, new GoodsDetailCommentParser(),
				this);
	}

	/**
	 * googleApiClient is built at the end of onCreate, which always runs before onStart, so it is
	 * non-null here.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		googleApiClient.connect();
		refreshBadgeCount();
		AppIndex.AppIndexApi.start(googleApiClient, buildIndexActionAgain());
	}

	/**
	 * Fetches the cart count and updates the badge on the shopping bag. The badge is created
	 * lazily on first use. Counts above 9 show "9+", 1 to 9 show the number and 0 hides it.
	 * Example: 12 items show "9+".
	 */
	private void refreshBadgeCount() {
		googleApiClient.connect();
		AppUtil.getCartCount(getActivity(), new AppUtil.CartNumCallback() {
			@Override
			public void onCartCount(int cartCount) {
				if (null == cartBadge) {
					cartBadge = new BadgeView(GoodsDetailActivity.this, shoppingBagLayout);
					cartBadge.setTextSize(Float.parseFloat("10"));
				}
				if (0 != cartCount) {
					if (cartCount > 9) {
						cartBadge.setText("9+");
					} else {
						cartBadge.setText("" + cartCount);
					}
					cartBadge.show();
				} else {
					cartBadge.hide();
				}
			}
		});
		AppIndex.AppIndexApi.start(googleApiClient, buildIndexAction());
	}

	/**
	 * Wires the two-panel pull gesture. Pulling past the bottom of the top panel stretches tipView
	 * until it passes ELASTIC_THRESHOLD, then the lower panel slides in; pulling down at the top
	 * of the lower panel stretches tapTopView and slides the upper panel back.
	 */
	private void setScrollListeners() {
		// The resting height of tipView is only known after layout, so it is read in a global
		// layout callback.
		tipView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onGlobalLayout() {
				elasticHeight = tipView.getMeasuredHeight();
				defaultHeight = elasticHeight;
				// The removal call needs API 16. On older versions the listener stays registered
				// and re-reads the height on every layout pass.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					tipView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});

		topScroll.setOnOverScrollByListener(new ElasticScrollView.OnOverScrollByListener() {
			@Override
			public void onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
					int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
				// Only over-scroll at or past the bottom of the top panel stretches the tip.
				if (scrollY >= scrollRangeY) {
					// The compound assignment truncates to int. Example: elasticHeight 40 and
					// deltaY 25 give 40 + 20.0, so 60.
					elasticHeight += deltaY * 0.8;
					tipView.getLayoutParams().height = elasticHeight;
					tipView.requestLayout();
					// ELASTIC_THRESHOLD is 100 dp converted to pixels, so the switch distance is
					// the same physical length on every screen density.
					if (elasticHeight > ELASTIC_THRESHOLD) {
						animateBottomPanelOut(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
								maxOverScrollX, maxOverScrollY, isTouchEvent);
					}
				}
			}
		});

		topScroll.setOnTouchEventListener(new ElasticScrollView.OnTouchEventListener() {
			@Override
			public void onTouchEvent(MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// Releasing before the threshold snaps the tip back to its measured height;
					// past it the panel switch has already started.
					if (elasticHeight <= ELASTIC_THRESHOLD) {
						tipView.getLayoutParams().height = defaultHeight;
						elasticHeight = defaultHeight;
						tipView.requestLayout();
					}
					break;
				default:
					break;
				}
			}
		});

		bottomScroll.setOnOverScrollByListener(new ElasticScrollView.OnOverScrollByListener() {

			@Override
			public void onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
					int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
				// The back-to-top button appears once the lower panel is scrolled more than 1.5
				// screen heights. Example: on a 2000 px tall screen that means beyond 3000 px.
				if (scrollY > DeviceInfo.getScreenHeight() * 1.5) {
					goTopIcon.setVisibility(View.VISIBLE);
				} else {
					goTopIcon.setVisibility(View.GONE);
				}
				if (scrollY <= 0) {
					// Pulling down gives negative deltaY, so the sign flip grows the view.
					// Example: deltaY -30 adds 21 px.
					bottomElasticHeight += (-deltaY) * 0.7;
					tapTopView.getLayoutParams().height = bottomElasticHeight;
					tapTopView.requestLayout();
					if (bottomElasticHeight > ELASTIC_THRESHOLD) {
						animateBottomPanelIn(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
								maxOverScrollX, maxOverScrollY, isTouchEvent);
					}
				} else if (!isTouchEvent && bottomElasticHeight <= ELASTIC_THRESHOLD) {
				}
			}
		});

		bottomScroll.setOnTouchEventListener(new ElasticScrollView.OnTouchEventListener() {

			@Override
			public void onTouchEvent(MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// Any finger-up collapses the pull-down spacer and resets its counter.
					tapTopView.getLayoutParams().height = 0;
					tapTopView.requestLayout();
					bottomElasticHeight = 0;
					break;
				default:
					break;
				}
			}
		});
	}

	// 请求评论
	private void loadCommentsOnce() {
		// Requests the first comment page at most once per activity instance, using the goods_id
		// extra that onRequestSuccess put on the intent.
		if (!commentsLoaded) { // 加载评论，防止重复加载
			requestComments(getIntent().getStringExtra("goods_id"), "1");
			commentsLoaded = true;
		}

	}

	/**
	 * Slides the top panel down from one screen height above into place while the bottom panel
	 * slides down off screen, both over 500 ms. The pull counter is reset only when the top
	 * animation ends.
	 */
	private void animateBottomPanelIn(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		ObjectAnimator translateTopAnimator = ObjectAnimator.ofFloat(topScroll, "translationY", -DeviceInfo
				.getScreenHeight(), 0);
		translateTopAnimator.setDuration(500L);
		translateTopAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		translateTopAnimator.start();

		bottomScroll.setVisibility(View.VISIBLE);
		ObjectAnimator translateBottomAnimator = ObjectAnimator.ofFloat(bottomScroll, "translationY", 0,
				DeviceInfo.getScreenHeight());
		translateBottomAnimator.setDuration(500L);
		translateBottomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		translateBottomAnimator.start();

		translateTopAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				bottomElasticHeight = 0;

			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
	}

	/**
	 * Slides the top panel from its stretched offset up off screen while the bottom panel rises
	 * from one screen height below, both over 500 ms. The tip is reset to its resting height right
	 * away, and elasticHeight when the bottom animation ends.
	 */
	private void animateBottomPanelOut(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		ObjectAnimator translateTopAnimator = ObjectAnimator.ofFloat(topScroll, "translationY",
				-elasticHeight, -DeviceInfo.getScreenHeight());

		translateTopAnimator.setDuration(500L);
		translateTopAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		translateTopAnimator.start();

		bottomScroll.setVisibility(View.VISIBLE);
		ObjectAnimator translateBottomAnimator = ObjectAnimator.ofFloat(bottomScroll, "translationY",
				DeviceInfo.getScreenHeight(), 0);
		translateBottomAnimator.setDuration(500L);
		translateBottomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		translateBottomAnimator.start();

		translateBottomAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				elasticHeight = defaultHeight;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		tipView.getLayoutParams().height = defaultHeight;
		tipView.requestLayout();
	}

	/**
	 * Setup order matters. The receiver, location client, chat listener and cart presenter come
	 * first, then views are bound, then location and token are read, and only then is the detail
	 * requested, since the network check toggles views that must already be bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commodity_activity_goods_detail);
		registerReceiver(userStateReceiver, new IntentFilter("com.telveno.android.userchange"));
		startLocationClient();
		Ntalker.getInstance().setSDKListener(this);
		shoppingCartPresenter = new CartPresenter(this, this);
		// id drives every request; it is written back to the intent so
		// getIntent().getStringExtra("id") keeps the original product id even after SKU clicks
		// change the id field.
		id = getIntent().getStringExtra("id");
		tag = getIntent().getStringExtra("tag");
		Logger.logInfo("lyy", id);
		// Token and coordinates start empty so the request has values even when no location fix or
		// saved token exists.
		mtoken = "";
		longitude = "";
		latitude = "";
		initView();
		bindViewsFromLayout();
		getIntent().putExtra("id", id);
		brand_id = "";
		if (null != locationClient) {

			// The cached last fix from the location client is used. Without one, longitude and
			// latitude stay "" for the detail request.
			AMapLocation location = locationClient.getLastKnownLocation();
			if (null != location) {
				Log.d("location", "----纬度" + location.getLatitude() + "----经度" + location.getLongitude());
				latitude = String.valueOf(location.getLatitude());
				longitude = String.valueOf(location.getLongitude());
				locationAvailable = true;

			} else {
				locationAvailable = false;
				Logger.logError("NearbyStoreActivity", "定位失败 ");
			}

		} else {

			locationAvailable = false;
			Logger.logError("NearbyStoreActivity", "定位失败");
		}

		mtoken = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", null);

		requestGoodsDetail(id, mtoken, longitude, latitude);

		// Service-description data is requested in parallel. A result arriving with request type 5
		// fills serviceInfoList for the service dialog.
		RequestApi.serviceInfo(id, this);
		// Built last; onStart connects it and starts the app-indexing view action, and onStop ends
		// and disconnects it.
		googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	/**
	 * Binds the offline layout; its retry text calls requestGoodsDetail again through onClick.
	 */
	private void bindViewsFromLayout() {
		noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
		connectionRetryText = (TextView) findViewById(R.id.tv_connection);
		connectionRetryText.setOnClickListener(this);
	}

	/**
	 * When offline, shows the no-connection layout and hides the top panel and bottom bar; when
	 * online, restores them. The return value gates the detail request.
	 */
	private boolean checkNetworkState() {
		boolean flag = false;
		if (!NetworkUtils.isNetworkAvailable(this)) {
			topScroll.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			topScroll.setVisibility(View.VISIBLE);
			noConnectionLayout.setVisibility(View.GONE);
			flag = true;
		}
		return flag;
	}

	/**
	 * Binds the main page views and their click handlers. setScrollListeners is called partway
	 * through because it needs topScroll, bottomScroll, tipView and tapTopView already bound.
	 */
	private void initView() {
		// 初始化控件
		vipPriceLayout = (LinearLayout) findViewById(R.id.ll_goods_vip_price);
		vipPriceText = (TextView) findViewById(R.id.tv_goods_vip_price);

		titleNameText = (TextView) findViewById(R.id.tv_title_name_goods_detail);
		showInfoLayout = (LinearLayout) findViewById(R.id.ll_show_info_goods_detail);

		promoteLayout = (LinearLayout) findViewById(R.id.ll_promote_goods_detail);
		eventArrowIcon = (ImageView) findViewById(R.id.iv_event_arrow);
		promoteTagLayout = (LinearLayout) findViewById(R.id.ll_promote_tag);
		eventContentLayout = (LinearLayout) findViewById(R.id.ll_event_content);

		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_goods_detail);

		shoppingBagLayout = (LinearLayout) findViewById(R.id.ll_shopping_bag_goods_detail);
		shoppingBagIcon = (ImageView) findViewById(R.id.iv_shopping_bag_goods_detail);
		bookText = (TextView) findViewById(R.id.tv_book_goods_detail);
		serverText = (TextView) findViewById(R.id.tv_server_goods_detail);
		shoppingBagText = (TextView) findViewById(R.id.tv_shopping_bag_goods_detail);
		addShoppingText = (TextView) findViewById(R.id.tv_add_shopping_goods_detail);
		buyNowText = (TextView) findViewById(R.id.tv_buy_now_shopping_goods_detail);
		backButton = (RelativeLayout) findViewById(R.id.rl_back);
		collectIcon = (ImageView) findViewById(R.id.iv_collect_goods_detail);
		shareIcon = (ImageView) findViewById(R.id.iv_share_goods_detail);
		selectedInfoText = (TextView) findViewById(R.id.tv_color_goods_detail);
		colorLayout = (LinearLayout) findViewById(R.id.ll_color);
		colorLayout.setOnClickListener(this);

		sendShopLayout = (LinearLayout) findViewById(R.id.ll_send_shop);
		sendShopLayout.setOnClickListener(this);
		sendFlagText = (TextView) findViewById(R.id.tv_send_falg);
		sendFlagNewText = (TextView) findViewById(R.id.tv_send_falg_new);
		haveStoreNumText = (TextView) findViewById(R.id.tv_have_goods_store_num);
		sendShopText = (TextView) findViewById(R.id.tv_send_shop_goods_detail);
		nearlistShopText = (TextView) findViewById(R.id.tv_nearlist_shop_goods_detail);
		goodsLinkLayout = (LinearLayout) findViewById(R.id.ll_goods_detail_link);
		liveLayout = (LinearLayout) findViewById(R.id.ll_goods_detail_alive_title);
		flagshipLayout = (LinearLayout) findViewById(R.id.ll_flagship_goods_detail);
		storeScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scrollview_goods_detail);
		storeContentLayout = (LinearLayout) findViewById(R.id.ll_store_content_goods_detail);
		maybeLikeLayout = (LinearLayout) findViewById(R.id.ll_maybe_like_goods_detail);
		articleLayout = (LinearLayout) findViewById(R.id.ll_article_goods_detail);
		videoLayout = (LinearLayout) findViewById(R.id.ll_video_goods_detail);

		vipPriceLayout.setOnClickListener(this);
		promoteLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		shareIcon.setOnClickListener(this);

		bookText.setOnClickListener(this);
		serverText.setOnClickListener(this);
		shoppingBagLayout.setOnClickListener(this);
		addShoppingText.setOnClickListener(this);
		buyNowText.setOnClickListener(this);

		goTopIcon = (ImageView) findViewById(R.id.iv_GoTopImg);
		goTopIcon.setOnClickListener(this);

		topScroll = (ElasticScrollView) findViewById(R.id.scroll_goods_detail_top);
		bottomScroll = (ElasticScrollView) findViewById(R.id.scroll_goods_detail_bottom);

		tipView = findViewById(R.id.tv_goods_detail_tip);
		tapTopView = findViewById(R.id.tv_goods_detail_tap_top);
		englishNameText = (TextView) findViewById(R.id.tv_goods_eglish_name);
		skuTitleBannerText = (TextView) findViewById(R.id.tv_sku_title_goods_title);
		productPriceText = (TextView) findViewById(R.id.tv_product_price_goods_detail);

		savePriceText = (TextView) findViewById(R.id.tv_save_price_goods_detail);
		productPriceTitleText = (TextView) findViewById(R.id.tv_product_price_title_goods_detail);
		marketPriceText = (TextView) findViewById(R.id.tv_market_price_goods_detail);
		extractSelfText = (TextView) findViewById(R.id.tv_extractself);
		extractSelfText.setText("");

		setScrollListeners();
		// 新款
		newGoodsLayout = (RelativeLayout) findViewById(R.id.linear_newgoods);
		newGoodsIcon = (ImageView) findViewById(R.id.img_newgoods);
		newGoodsIcon.setOnClickListener(this);
		// 支持自提
		selfToStoreIcon = (ImageView) findViewById(R.id.img_ziti);
		selfToStoreIcon.setOnClickListener(this);
		// 直播
		liveIcon = (ImageView) findViewById(R.id.img_live);
		liveIcon.setOnClickListener(this);
		collectNewIcon = (ImageView) findViewById(R.id.goods_detail_collect_new);
		collectNewIcon.setOnClickListener(this);
		shareNewIcon = (ImageView) findViewById(R.id.goods_detail_share_new);
		shareNewIcon.setOnClickListener(this);
		brandNameText = (TextView) findViewById(R.id.tv_goodsname);
		brandNameText.setOnClickListener(this);
		skuTitleText = (TextView) findViewById(R.id.tv_goods_description);
		// 活动价
		promotePriceText = (TextView) findViewById(R.id.tv_product_price_new);
		// 老价格
		oldPriceText = (TextView) findViewById(R.id.tv_old_price_new);
		// The old price is struck through here once, and again each time initData shows it.
		oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
		rankNameText = (TextView) findViewById(R.id.tv_rank);
		rankNameText.setOnClickListener(this);

		timeStoreLayout = (LinearLayout) findViewById(R.id.linear_time_store);
		storeSureText = (TextView) findViewById(R.id.tv_store_sure);
		selectStoreText = (TextView) findViewById(R.id.tv_selt_store);
		selfStoreText = (TextView) findViewById(R.id.tv_counters);

		supportGridView = (NoScrollGridView) findViewById(R.id.gridview_discrip);
		supportFlowLayout = (FlowLayout) findViewById(R.id.flowlayout);
		detailListView = (NoScrollListview) findViewById(R.id.lv_detail);
		storeSureMoreIcon = (ImageView) findViewById(R.id.img_storesure_more);
		storeSureMoreIcon.setOnClickListener(this);
		colorNewLayout = (LinearLayout) findViewById(R.id.ll_color_new);
		colorNewLayout.setOnClickListener(this);
		colorNewText = (TextView) findViewById(R.id.tv_color_goods_detail_new);
		// 活动描述的相关view
		activityTypeText = (TextView) findViewById(R.id.tv_godosdetail_activity);
		activityDetailText = (TextView) findViewById(R.id.tv_activitydetail);
		activityRecycler = (RecyclerView) findViewById(R.id.rcyview_activity);
		serviceRightIcon = (ImageView) findViewById(R.id.img_service_store_right);
		activityLayout = (LinearLayout) findViewById(R.id.ll_activity_new);
		serviceRightIcon.setOnClickListener(this);
		// 专家鉴赏相关view
		reviewsTitleText = (TextView) findViewById(R.id.tv_reviews);
		reviewsMoreText = (TextView) findViewById(R.id.tv_reviews_more);
		reviewsMoreLayout = (LinearLayout) findViewById(R.id.ll_reviews_more);
		reviewsMoreLayout.setOnClickListener(this);
		reviewsPager = (RoundViewPager) findViewById(R.id.vp_reviews_banner);
		reviewsIndicator = (CirclePageIndicator) findViewById(R.id.cpi_reviews);
		reviewsIndicatorLayout = (LinearLayout) findViewById(R.id.linear_cpi);
		reviewsEmptyLayout = (LinearLayout) findViewById(R.id.linear_reviews_empty);
		reviewsEmptyLayout.setOnClickListener(this);

		// 时尚管家相关
		fashionLayout = (LinearLayout) findViewById(R.id.liner_fashion);
		fashionText = (TextView) findViewById(R.id.tv_fashion_text);
		fashionMoreIcon = (ImageView) findViewById(R.id.img_fashion_more);
		fashionMoreIcon.setOnClickListener(this);
		// 自提服务
		timeStoreLayoutAlt = (LinearLayout) findViewById(R.id.linear_time_store);
		selfStoreMoreIcon = (ImageView) findViewById(R.id.tv_selt_store_more);
		selfStoreMoreIcon.setOnClickListener(this);

		// 邮税费
		taxPostLayout = (RelativeLayout) findViewById(R.id.ll_youshuifei);
		taxPostText = (TextView) findViewById(R.id.tv_youshuifei);
		taxPostIcon = (ImageView) findViewById(R.id.iv_youshuifei);
		taxPostIcon.setOnClickListener(this);
		// 五洲分期
		fiveLousLayout = (RelativeLayout) findViewById(R.id.ll_five_lous);
		fiveLousTitleText = (TextView) findViewById(R.id.tv_five_lous_title);
		fiveLousInfoText = (TextView) findViewById(R.id.tv_five_lous_info);
		fiveLousLayout.setOnClickListener(this);

	}

	/**
	 * Shows the banner area and attaches a gallery adapter over galleryList, with a black
	 * current-page dot and grey dots for the other pages. Focus is requested on the pager.
	 */
	private void initBannerView() {
		RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
		bannerLayout.setVisibility(View.VISIBLE);

		bannerPager = (RoundViewPager) findViewById(R.id.vp_banner_good_detail);
		bannerIndicator = (CirclePageIndicator) findViewById(R.id.indicator_goods_detail);

		GalleryPagerAdapter adapter = new GalleryPagerAdapter();
		bannerPager.setRoundPageAdapter(adapter);
		bannerIndicator.setFillColor(Color.parseColor("#000000"));
		bannerIndicator.setPageColor(Color.parseColor("#cccccc"));
		bannerIndicator.setViewPager(bannerPager);
		bannerPager.setFocusable(true);
		bannerPager.setFocusableInTouchMode(true);
		bannerPager.requestFocus();
	}

	/**
	 * 请求商品详情数据
	 * @param id
	 * @param mToken
	 * @param location_lng
	 * @param location_lat
	 */
	private void requestGoodsDetail(String id, String mToken, String location_lng, String location_lat) {
		// The request is sent only when the network is available; otherwise checkNetworkState has
		// already shown the retry layout.
		if (checkNetworkState()) {
			RequestManager requestManager = RequestManager.getInstance();
			RequestParams goodsDetail = RequestParameterFactory.getInstance().withIdLocation(id, mToken, location_lng,
					location_lat);
			//请求商品详情
			requestManager.request(1, "get", ApiEndpoints.GoodGoodDetail, goodsDetail, new GoodsDetailParser(), this);
		}
	}

	/**
	 * 商品时尚管家描述请求
	 */
	private void requestFashionInfo() {
		// Text response with type 13 is parsed in onRequestSuccess2 into name/desc rows for the
		// fashion dialog.
		RequestManager.getInstance().requestText(13, "post", "rpcgood/fashionmanager_info",
				RequestParameterFactory.getInstance().signedCommonParams(), this);
	}

	/**
	 * 自提点描述请求
	 */
	private void requestSelfToStoreInfo() {
		// Text response with type 14 becomes name/desc rows for the self-pickup dialog.
		RequestManager.getInstance().requestText(14, "post", "rpcgood/selftostore_info",
				RequestParameterFactory.getInstance().signedCommonParams(), this);
	}

	/**
	 * 商品sku详情
	 */
	private void requestSkuDetail(String id, String mToken, String location_lng, String location_lag) {
		// Request type 2 stores skuData and posts message 2. The coordinates are sent in
		// longitude, latitude order, matching the parameter names.
		RequestManager.getInstance().request(2, "post", "rpcgood/gooddetail_sku2",
				RequestParameterFactory.getInstance().withIdLocationToken(id, mToken, location_lng, location_lag),
				new GoodsDetailSkuParser(), this);
	}

	/**
	 * 支持自提的门店列表
	 * @param id 商品id
	 * @param city_id 城市ID
	 */
	private void requestProductStoreList(String id, String city_id) {
		// An empty city_id asks for the default list; a city click passes its region id. Either
		// way the type-10 reply ends in message 3.
		Logger.logError("etProductStoreList", "etProductStoreList--执行");
		RequestManager.getInstance().requestText(10, "post", "rpcgood/get_product_store_list",
				RequestParameterFactory.getInstance().withProductCity(id, city_id), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onRequestStart(int requestType) {
	}

	/**
	 * Handles raw-text responses, keyed by request type, that are parsed by hand with org.json. A
	 * missing key throws JSONException, which is logged and drops the response without showing
	 * anything.
	 */
	@Override
	public void onRequestSuccess2(int requestType, int status, String rawData) {
		Logger.logInfo("DATA", rawData);
		JSONObject jsonRoot;
		switch (requestType) {
		// Store list: builds GoodsDetailStoreData from product_info, the screencity letter groups
		// with their child cities, store_count and store_list, then posts message 3.
		case 10:
			Logger.logError("getGoodsDetailStore", rawData);
			try {
				jsonRoot = new JSONObject(rawData);
				String result_code = jsonRoot.getString("result_code");
				jsonRoot.getString("error_code");
				String result_msg = jsonRoot.getString("result_msg");
				Logger.logError("result_code", "----" + result_code);
				// Any result_code other than "ok" shows result_msg as a toast and no dialog.
				if ("ok".equals(result_code)) {
					JSONObject dataObject = jsonRoot.getJSONObject("data");
					storeDetailData = new GoodsDetailStoreData();
					Logger.logError("goodsDetailStoreData", storeDetailData.toString());
					JSONObject productinfoObject = dataObject.getJSONObject("product_info");
					String product_name = productinfoObject.getString("good_name");
					String product_price = productinfoObject.getString("product_price");
					String thumb = productinfoObject.getString("thumb");
					String sku_title = productinfoObject.getString("sku_title");
					String mobile_price = productinfoObject.getString("mobile_price");
					String goods_attr = productinfoObject.getString("goods_attr");
					String properties_sku = productinfoObject.getString("properties_sku");
					GoodsDetailStoreData.ProductInfoBean productInfoBean = new GoodsDetailStoreData.ProductInfoBean();
					productInfoBean.setGood_name(product_name);
					productInfoBean.setProduct_price(product_price);
					productInfoBean.setThumb(thumb);
					productInfoBean.setSku_title(sku_title);
					productInfoBean.setMobile_price(mobile_price);
					productInfoBean.setGoods_attr(goods_attr);
					productInfoBean.setProperties_sku(properties_sku);

					storeDetailData.setProduct_info(productInfoBean);
					Logger.logError("productInfoBean", productInfoBean.getGood_name());

					List<GoodsDetailStoreData.ScreencityBean> screencityBeans = new ArrayList<>();
					JSONArray screencityArray = dataObject.getJSONArray("screencity");
					// Each screencity entry is one letter group; each child holds a city id under
					// the key "city" and a display name.
					for (int i = 0; i < screencityArray.length(); i++) {
						JSONObject screencityObject = screencityArray.getJSONObject(i);
						String first_name = screencityObject.getString("first_name");
						JSONArray cityArray = screencityObject.getJSONArray("child");
						List<GoodsDetailStoreData.ScreencityBean.CityBean> cityBeans = new ArrayList<>();
						for (int j = 0; j < cityArray.length(); j++) {
							JSONObject cityObject = (JSONObject) cityArray.get(j);
							String city_id = cityObject.getString("city");
							String region_name = cityObject.getString("region_name");
							GoodsDetailStoreData.ScreencityBean.CityBean cityBean =
									new GoodsDetailStoreData.ScreencityBean.CityBean();
							cityBean.setCity_id(city_id);
							cityBean.setRegion_name(region_name);
							cityBeans.add(cityBean);
							Logger.logError("cityBeans", cityBeans.get(j).getCity_id() + "----"
									+ cityBeans.get(j).getRegion_name());
						}

						GoodsDetailStoreData.ScreencityBean screencityBean =
								new GoodsDetailStoreData.ScreencityBean();
						screencityBean.setFirst_name(first_name);
						screencityBean.setCitybean(cityBeans);
						screencityBeans.add(screencityBean);
						Logger.logError("screencityBeans", screencityBeans.get(i).getFirst_name());
					}
					storeDetailData.setScreencity(screencityBeans);

					String count = dataObject.getString("store_count");
					storeDetailData.setStore_count(Integer.parseInt(count));

					List<GoodsDetailStoreData.StoreListBean> storeBeans = new ArrayList<>();
					JSONArray storeListArray = dataObject.getJSONArray("store_list");
					// A malformed store entry stops the loop but keeps the stores already parsed.
					// Entries that are not JSON objects are skipped through optJSONObject.
					try {
						for (int i = 0; i < storeListArray.length(); i++) {
							GoodsDetailStoreData.StoreListBean storeListBean =
									new GoodsDetailStoreData.StoreListBean();
							JSONObject storeObject = storeListArray.optJSONObject(i);
							if (storeObject != null) {
								String storeAddress = storeObject.getString("address");
								String title = storeObject.getString("title");
								String store_thumb = storeObject.getString("store_thumb");
								String storeId = storeObject.getString("store_id");
								storeListBean.setAddress(storeAddress);
								storeListBean.setTitle(title);
								storeListBean.setStore_id(storeId);
								storeListBean.setStore_thumb(store_thumb);
								storeBeans.add(storeListBean);
								Logger.logError("storeListBeans",
										storeListBean.getStore_id() + "----" + storeListBean.getCity());
							}
						}
					} catch (JSONException exception) {

					}

					Logger.logError("storeListBeans", "screencityBeans " + storeBeans.size());
					storeDetailData.setStore_list(storeBeans);

					Logger.logError("goodsDetailStoreData", storeDetailData.toString());
					if (storeDetailData != null) {
						Message msg = Message.obtain();
						msg.what = 3;
						Logger.logError("handle", "handle  is already send");
						handler.sendMessage(msg);

					} else {
						Logger.logError("goodsDetailStoreData", "goodsDetailStoreData is null");
					}
				} else {
					LoadingDialogUtil.showToast(this, result_msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case 13:
			// 时尚管家描述
			try {
				jsonRoot = new JSONObject(rawData);
				String result_code = jsonRoot.getString("result_code");
				jsonRoot.getString("error_code");
				jsonRoot.getString("result_msg");
				Logger.logError("result_code", "----" + result_code);
				if ("ok".equals(result_code)) {
					JSONArray dataArray = jsonRoot.getJSONArray("data");
					FashionInfoData fashionInfoData = new FashionInfoData();
					List<FashionInfoData.DataBean> dataBeans = new ArrayList<>();
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject dataObject = dataArray.getJSONObject(i);
						String name = dataObject.getString("name");
						String desc = dataObject.getString("desc");
						FashionInfoData.DataBean dataBean = new FashionInfoData.DataBean();
						dataBean.setDesc(desc);
						dataBean.setName(name);
						dataBeans.add(dataBean);
					}
					fashionInfoData.setData(dataBeans);

					showFashionDialog(dataBeans);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 14:
			// 自提点描述
			try {
				jsonRoot = new JSONObject(rawData);
				String result_code = jsonRoot.getString("result_code");
				jsonRoot.getString("error_code");
				jsonRoot.getString("result_msg");
				Logger.logError("result_code", "----" + result_code);
				if ("ok".equals(result_code)) {
					JSONArray dataArray = jsonRoot.getJSONArray("data");
					SelfToStoreData selfToStoreData = new SelfToStoreData();
					List<SelfToStoreData.DataBean> dataBeans = new ArrayList<>();
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject dataObject = dataArray.getJSONObject(i);
						String name = dataObject.getString("name");
						String desc = dataObject.getString("desc");
						SelfToStoreData.DataBean dataBean = new SelfToStoreData.DataBean();
						dataBean.setDesc(desc);
						dataBean.setName(name);
						dataBeans.add(dataBean);
					}
					selfToStoreData.setData(dataBeans);
					showSelfToStoreDialog(dataBeans);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		case 18:
			// 邮税费
			try {
				jsonRoot = new JSONObject(rawData);
				String result_code = jsonRoot.getString("result_code");
				Logger.logError("result_code", "----" + result_code);
				List<YouShuiFeiData> youShuiFeiDatas = new ArrayList<>();
				// The tax data array holds plain strings; each becomes one row in the tax dialog.
				if ("ok".equals(result_code)) {
					JSONArray dataArray = jsonRoot.getJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						String des = (String) dataArray.get(i);
						YouShuiFeiData youShuiFeiData = new YouShuiFeiData();
						youShuiFeiData.setDes(des);
						youShuiFeiDatas.add(youShuiFeiData);
					}
					showYouShuiFeiDialog(youShuiFeiDatas);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 20:
			// 五洲分期信息
			try {
				jsonRoot = new JSONObject(rawData);
				String result_code = jsonRoot.getString("result_code");
				Logger.logError("result_code", "----" + result_code);
				List<FiveLousMoreData> fiveLousMoreDatas = new ArrayList<>();
				if ("ok".equals(result_code)) {
					JSONObject jsonObject = jsonRoot.getJSONObject("data");
					// Instalment info is read from data.info as name/desc objects for the
					// instalment dialog.
					JSONArray info = jsonObject.getJSONArray("info");
					for (int i = 0; i < info.length(); i++) {
						JSONObject object = info.getJSONObject(i);
						FiveLousMoreData fiveLousInfo = new FiveLousMoreData();
						fiveLousInfo.setName((String) object.get("name"));
						fiveLousInfo.setDesc((String) object.get("desc"));
						fiveLousMoreDatas.add(fiveLousInfo);
					}
					showFiveLousDialog(fiveLousMoreDatas);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Reply to the instalment status request sent from the instalment dialog. fiveLousDialog
		// therefore exists whenever this case runs.
		case 21:
			// 五洲分期状态
			try {
				jsonRoot = new JSONObject(rawData);
				String result_code = jsonRoot.getString("result_code");
				if ("ok".equals(result_code)) {
					JSONObject dataObject = jsonRoot.getJSONObject("data");
					int status1 = (Integer) dataObject.get("status");
					// Status 0 opens instalment registration; 1 closes the dialog and opens the
					// SKU dialog in plain add mode; 2 sends the user to login.
					if (status1 == 0) {
						Intent intent = new Intent(GoodsDetailActivity.this, FiveLousRegisterActivity.class);
						startActivity(intent);
						fiveLousDialog.dismiss();
					} else if (1 == status1) {
						fiveLousDialog.dismiss();
						buyNowPending = false;
						addMode = "0";
						Message msg = Message.obtain();
						msg.what = 4;
						handler.sendMessage(msg);

					} else if (2 == status1) {// 未登录
						Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
						startActivity(intent);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		// The loading dialog that addToShoppingCart shows on the buy-now path is hidden here as
		// checkout opens.
		case 1001: // 获取购物车信息
			startActivity(new Intent(this, OrderClearingActivity.class));
			LoadingDialog.hide();
			break;
		default:
			break;
		}
	}

	/**
	 * Reuses one dialog but inflates a fresh view each time. The list stays empty when no rows
	 * came back, and the stages button requests the instalment status (type 21).
	 */
	private void showFiveLousDialog(List<FiveLousMoreData> fiveLousMoreDatas) {
		if (fiveLousDialog == null) {
			fiveLousDialog = new CommonDialog(this);
		}
		View view = View.inflate(this, R.layout.dailog_goodsdetail_activityandservice4, null);
		ImageView closeIcon = (ImageView) view.findViewById(R.id.iv_close);
		ListView listView = (ListView) view.findViewById(R.id.lv_five_lous);
		TextView stagesText = (TextView) view.findViewById(R.id.tv_stages);
		if (fiveLousMoreDatas != null && fiveLousMoreDatas.size() > 0) {
			listView.setAdapter(new FiveLousMoreAdapter(this, fiveLousMoreDatas));
		}
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fiveLousDialog.dismiss();
			}
		});
		stagesText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestFiveLousStatus();
			}
		});
		fiveLousDialog.setContentView(view);
		fiveLousDialog.show();
	}

	/**
	 * Reuses one dialog with a fresh view each time; close and cancel both just dismiss it.
	 */
	private void showYouShuiFeiDialog(List<YouShuiFeiData> youShuiFeiDatas) {
		if (youShuiFeiDialog == null) {
			youShuiFeiDialog = new CommonDialog(this);
		}
		View view = View.inflate(this, R.layout.new_good_detail_you_shui_fei_dialog, null);
		ImageView closeIcon = (ImageView) view.findViewById(R.id.iv_close);
		ListView listView = (ListView) view.findViewById(R.id.lv_youshuifei);
		TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
		if (youShuiFeiDatas != null && youShuiFeiDatas.size() > 0) {
			listView.setAdapter(new YouShuiFeiAdapter(this, youShuiFeiDatas));
		}
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				youShuiFeiDialog.dismiss();
			}
		});
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				youShuiFeiDialog.dismiss();
			}
		});
		youShuiFeiDialog.setContentView(view);
		youShuiFeiDialog.show();
	}

	/**
	 * Handles parsed responses by request type; every path ends by logging result_msg.
	 */
	@Override
	public void onRequestSuccess(int requestType, int status, Result<?> result) {
		switch (requestType) {
		case 1: // 商品详情
			// A null payload leaves the page as it is.
			if (result.getData() != null) {
				goodsDetailData = (GoodsDetailData) result.getData();
				ArrayList<GoodsDetailData.GoodsGalleryBean> goods_gallerys =
						(ArrayList<GoodsDetailData.GoodsGalleryBean>) goodsDetailData.getGoods_gallery();
				if (goods_gallerys != null && goods_gallerys.size() > 0) {
					for (int i = 0; i < goods_gallerys.size(); i++) {
						Logger.logError(GoodsDetailActivity.class.getSimpleName(), "获取服务器--"
								+ goods_gallerys.get(i).getFilepath());
					}
				}
				GoodsDetailData.GoodsInfoBean goodsInfoBean = goodsDetailData.getGoods_info();
				if (goodsInfoBean != null) {
					// goods_id is stored here, before message 1, because initData's comment
					// request reads it from the intent.
					getIntent().putExtra("goods_id", goodsInfoBean.getGoods_id());
					// Zero stock sets addMode "2", so showSkuDialog leaves the confirm button
					// label unchanged.
					if ("0".equals(goodsInfoBean.getProduct_number())) {
						addMode = "2";
					}
				}

				ArrayList<String> para_arr = (ArrayList<String>) goodsDetailData.getPara_arr();
				getIntent().putStringArrayListExtra("para_arrs", para_arr);

				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			}
			break;
		case 2: // 商品sku
			if (result.getData() != null) {
				skuData = (GoodsDetailSkuData) result.getData();
				Logger.logInfo("lyy", skuData.toString());
				Message msg = Message.obtain();
				msg.what = 2;
				Log.e("lyy", "请求数据去更新界面");
				handler.sendMessage(msg);
			}
			break;
		case 3:
			Logger.logError("getGoodsDetailStore", result.getData().toString());
			break;
		case 4: { // 获取商品评论
			// Message 5 is posted even on failure, so the comment tab is always installed, showing
			// 0 when no count is known.
			if ("ok".equals(result.getResult_code())) {
				commentData = (GoodsDetailCommentData) result.getData();
				if (commentData != null) {
					getIntent().putExtra("goodsDetailCommentData", commentData);
					getIntent().putExtra("comment_count", commentData.getCount());
					Logger.logError("goodsDetailCommentData", "评论数：" + commentData.getCount());
				}
			} else {
				Logger.logError("goodsDetailCommentData", "" + result.getError_code());
			}
			Message msg = Message.obtain();
			msg.what = 5;
			handler.sendMessage(msg);
			break;
		}
		case 5: // 获取商品服务描述信息
			if ("ok".equals(result.getResult_code())) {
				serviceInfoList = (List<GoodsDetailServiceInfoData>) result.getData();
			}
			break;
		default:
			break;
		}
		Logger.logError("GoodsDeatailActivity", result.getResult_msg());

	}

	@Override
	public void onRequestError(int requestType, Throwable error) {

	}

	@Override
	public void onClick(View v) {
		// Most cases run fixed actions. The SKU, store, service and phone ids belong to dialog
		// views that this activity registers as their click listener.
		switch (v.getId()) {
		case R.id.rl_back:// 页面返回
			finish();
			break;
		case R.id.iv_share_goods_detail:
			if (goodsInfo != null) {
				Logger.logInfo("lyy", " fashion_manager  " + goodsDetailData.getShara_content());
				ShareDialog.showShareDialog(this, goodsDetailData.getShara_content(), goodsDetailData.getShare_title(),
						goodsDetailData.getShara_image(), goodsDetailData.getShara_url());
			}
			break;
		case R.id.iv_collect_goods_detail:
			collectGoods();
			break;
		case R.id.tv_connection:
			requestGoodsDetail(id, mtoken, longitude, latitude);
			break;

		case R.id.iv_minus_sku: // 减少购买数量
			// Only the displayed text changes; the skuNumText watcher parses it back into
			// selectedNum and updates the icons. Example: selectedNum 3 shows "2"; at 1 it stays
			// "1".
			if (selectedNum >= 2) {
				skuNumText.setText("" + (selectedNum - 1));
			} else {
				skuNumText.setText("" + selectedNum);
			}
			Logger.logError("iv_minus_sku", " " + selectedNum);
			if (selectedNum <= 1) {
			}
			skuNumInfoText.setText(skuNumText.getText().toString().trim());
			break;
		case R.id.iv_plus_sku:// 增加购买数量
			// Example: with maxPurchaseNum 3, selectedNum 2 shows "3" and selectedNum 3 stays "3".
			if (selectedNum < maxPurchaseNum) {
				skuNumText.setText("" + (selectedNum + 1));
			} else {
				skuNumText.setText("" + selectedNum);
			}
			Logger.logError("iv_plus_sku", " " + selectedNum);
			skuNumInfoText.setText(skuNumText.getText().toString().trim());
			break;
		case R.id.img_newgoods: // 新款
			startActivity(new Intent(this, NewStyleSyncActivity.class));
			break;
		case R.id.img_live:
			// 直播
			try {
				GoodsDetailData.ProductAssoc.LiveshowResultBean liveshow_result = goodsDetailData.getProduct_assoc()
						.getLiveshow_result();
				Intent intent = new Intent(this, LiveVideoActivity.class);
				intent.putExtra("id", liveshow_result.getLiveshow_id());
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.img_ziti: // 支持自提
			Logger.logInfo("wyb", "支持自提的商品id*****" + id);
			requestProductStoreList(id, "");
			break;
		case R.id.ll_goods_vip_price: // 显示vip会员价弹出窗口
			showPopupWindow(vipPriceText);
			break;
		case R.id.ll_color: { // 显示规格尺寸弹出窗口
			// The size row opens the SKU dialog in add-to-cart mode without clearing
			// buyNowPending.
			addMode = "0";
			Log.e("请求数据SKU数据", "请求数据SKU数据handler 4");
			Message msg = Message.obtain();
			msg.what = 4;
			handler.sendMessage(msg);
			break;
		}
		case R.id.ll_promote_goods_detail: // 活动
			toggleEventContent();
			break;
		case R.id.goods_detail_collect_new: // 收藏
			collectGoods();
			break;
		case R.id.goods_detail_share_new: // 分享
			if (goodsInfo != null) {
				String content = goodsDetailData.getShara_content();
				Logger.logInfo("lyy", " fashion_manager  " + content);
				ShareDialog.showShareDialog(this, content, goodsDetailData.getShare_title(),
						goodsDetailData.getShara_image(), goodsDetailData.getShara_url());
			}
			break;
		case R.id.tv_rank: // 等级描述
			showCardRankDialog();
			break;
		case R.id.iv_youshuifei: //邮税费
			requestTaxPostFee();
			break;
		case R.id.ll_five_lous: //五洲分期
			requestUubeeInfo(id);
			break;
		case R.id.img_fashion_more: // 时尚管家服务
			requestFashionInfo();
			break;
		case R.id.img_storesure_more: // 服务说明
			showActivityServiceDialog("1");
			break;
		case R.id.ll_color_new: { // 尺寸颜色
			// The newer size row also clears buy-now so the SKU dialog confirm only adds to the
			// cart.
			buyNowPending = false;
			addMode = "0";
			Log.e("请求数据SKU数据", "请求数据SKU数据handler 4");
			Message msg = Message.obtain();
			msg.what = 4;
			handler.sendMessage(msg);
			break;
		}
		case R.id.ll_send_shop: // 选择商品配送的门店
			requestProductStoreList(id, "");
			break;
		case R.id.tv_nearlist_shop_goods_detail: // 离最近的门店
			if (nearbyStoreId != null) {
				Intent intent = new Intent(this, StoreDetailActivity.class);
				intent.putExtra("store_id", nearbyStoreId);
				startActivity(intent);
			}
			break;
		case R.id.img_service_store_right: // 活动说明
			showActivityServiceDialog("0");
			break;
		case R.id.ll_reviews_more:
			if (goodsInfo != null) {
				String product_id = goodsInfo.getProduct_id();
				Intent intent = new Intent(this, CommentsReviewsListActivity.class);
				intent.putExtra("product_id", product_id);
				startActivity(intent);
			}
			break;
		case R.id.linear_reviews_empty: // 无专家鉴赏进入评论发表
			try {
				Intent intent = new Intent(this, PhotoPickActivity.class);
				intent.putExtra("publish_type", "publish_type_reviews_goodsdetial");
				intent.putExtra("product_id", goodsInfo.getProduct_id());
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_server_goods_detail: // 客服
			// The chat parameters need goodsDetailData, so this assumes the detail has loaded. A
			// return value of 0 counts as the chat window opening.
			buildChatParams();
			chatResult = Ntalker.getInstance().startChat(getApplicationContext(), serviceChatId, serviceChatName, null,
					null, chatParams, false);
			if (chatResult == 0) {
				Log.e("startChat", "打开聊窗成功");
			} else {
				Log.e("startChat", "打开聊窗失败，错误码:" + chatResult);
				ToastUtil2.showLongToast(this, "打开聊窗失败,请重新打开");
			}
			break;
		case R.id.tv_book_goods_detail:
			// The login check reports its result as the strings "true" or "false".
			AppUtil.checkLoginState(this, new AppUtil.LoginStateCallback() {
				@Override
				public void callBackString(String result) {
					if (result.equals("true")) {
						if (storeInfo != null) {
							Intent intent = new Intent(GoodsDetailActivity.this, GoodsBookActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("storeInfoBean", storeInfo);
							intent.putExtra("bundle", bundle);
							intent.putExtra("id", id);
							startActivity(intent);
						} else {
							LoadingDialogUtil.showToast(GoodsDetailActivity.this, "暂不支持预约");
						}
					} else {
						startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
					}
				}
			});
			break;
		case R.id.ll_shopping_bag_goods_detail: // 购物车图标
			// The cart screen replaces this page instead of stacking on top of it.
			startActivity(new Intent(this, ShoppingCartActivity.class));
			finish();
			break;
		case R.id.tv_add_shopping_goods_detail: {
			// Add-to-cart goes through the SKU dialog with addMode "1" so the user confirms
			// options; buyNowPending false makes success show a toast.
			buyNowPending = false;
			Log.e("lyy", "请求数据SKU数据handler 4");
			addMode = "1";
			Message msg = Message.obtain();
			msg.what = 4;
			handler.sendMessage(msg);
			Logger.logError("lyy", "---直接加入购物车");
			break;
		}
		case R.id.tv_buy_now_shopping_goods_detail: {
			// Buy-now uses the same dialog, but buyNowPending true makes a successful add continue
			// to checkout.
			buyNowPending = true;
			addMode = "1";
			Message msg = Message.obtain();
			msg.what = 4;
			handler.sendMessage(msg);
			break;
		}
		case R.id.iv_GoTopImg: // 底部返回顶部
			bottomScroll.scrollTo(0, 0);
			goTopIcon.setVisibility(View.GONE);
			break;
		case R.id.rl_flagship_service: // 旗舰店
			if (goodsInfo != null) {
				getIntent().putExtra("", goodsInfo.getMb_page_id());
				Intent intent = new Intent(this, FlagShipActivity.class);
				intent.putExtra("pid", goodsInfo.getMb_page_id());
				startActivity(intent);
			}
			break;
		case R.id.ll_store_service: // 实体门店
			if (goodsInfo != null && goodsInfo.getStore_info() != null) {
			}
			break;
		case R.id.iv_book_service: { // 预约按钮
			Intent intent = new Intent(this, StoreDetailActivity.class);
			intent.putExtra("longitude", location_lng);
			intent.putExtra("latitude", location_lag);
			intent.putExtra("store_id", store_id);
			startActivity(intent);
			break;
		}
		case R.id.iv_location_service: { // 服务弹窗位置图标
			Intent intent = new Intent(this, MapAddressInfoActivity.class);
			intent.putExtra("longitude", location_lng);
			intent.putExtra("latitude", location_lag);
			intent.putExtra("store_title", store_title);
			intent.putExtra("address", address);
			intent.putExtra("business_hours", business_hours);
			startActivity(intent);
			break;
		}
		case R.id.iv_tel_service:// 电话按钮
			showPhoneDialog();
			break;
		case R.id.iv_custome_service:// 客服按钮
			buildChatParams();
			chatResult = Ntalker.getInstance().startChat(getApplicationContext(), serviceChatId, serviceChatName, null,
					null, chatParams, false);
			if (chatResult == 0) {
				Log.e("startChat", "打开聊窗成功");
				// customerServiceDialog is created by showServiceDialog, whose view holds this
				// button.
				if (customerServiceDialog.isShowing()) {
					customerServiceDialog.dismiss();
				}
			} else {
				Log.e("startChat", "打开聊窗失败，错误码:" + chatResult);
				ToastUtil2.showLongToast(this, "打开聊窗失败,请重新打开");
			}
			break;
		case R.id.tv_cancle_service_phone: // 取消打电话
			phoneDialog.dismiss();
			break;
		case R.id.tv_calls_service_phone:// 打电话
			Logger.logDebug("zhangsan", "授权");
			break;
		case R.id.iv_close_goods_detail_sku:// 关闭商品规格弹出dialog
			// Closing the SKU dialog copies the chosen attributes into the page's size row.
			colorNewText.setText("已选： " + skuSizeColorText.getText());
			skuDialog.dismiss();
			break;
		case R.id.tv_add_shopping_goods_detail_sku:
			// Buy-now checks login first. The cart map is built inside the async callback so it
			// reads the quantity and store chosen at that moment.
			if (buyNowPending) {
				AppUtil.checkLoginState(this, new AppUtil.LoginStateCallback() {
					@Override
					public void callBackString(String result) {
						if ("false".equals(result)) {
							LoadingDialogUtil.showToast(GoodsDetailActivity.this, "请先登录");
							startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
						} else {
							if (goodsInfo != null) {
								// Cart parameters: product_id is the id field, which SKU clicks
								// may have changed, number is the dialog quantity text, and
								// store_off_id is the chosen or default store.
								Map<String, String> add = new HashMap<>();
								add.put("product_id", id);
								add.put("good_id", goodsInfo.getGood_id());
								add.put("pack_id", "0");
								add.put("number", "" + skuNumInfoText.getText());
								add.put("seller_id", seller_id);
								add.put("store_off_id", selectedStoreId);
								add.put("status", goodsInfo.getStatus());
								addToShoppingCart(add);
							}
							skuDialog.dismiss();
						}
					}
				});
				break;
			}
			// The plain add path does no login check here and dismisses the dialog only when goods
			// info exists.
			if (goodsInfo != null) {
				Logger.logError("wyb", "---选择尺码加入购物车" + selectedStoreId);
				Map<String, String> add = new HashMap<>();
				add.put("product_id", id);
				add.put("good_id", goodsInfo.getGood_id());
				add.put("pack_id", "0");
				add.put("number", "" + skuNumInfoText.getText());
				add.put("seller_id", seller_id);
				add.put("store_off_id", selectedStoreId);
				add.put("status", goodsInfo.getStatus());
				Logger.logError("lyy", "---id---" + id + "---good_id---" + goodsInfo.getGood_id()
						+ "---pack_id---" + id + "---number---" + skuNumInfoText.getText() + "---seller_id---"
						+ goodsInfo.getSeller_id() + "----store_off_id---" + selectedStoreId + "---status---"
						+ goodsInfo.getStatus());
				addToShoppingCart(add);
				skuDialog.dismiss();
			}
			break;
		case R.id.iv_close_goods_detail_store: // 关闭选择配送门店dialog
			storeDialog.dismiss();
			break;
		case R.id.tv_commit_goods_detail_store: // 选择配送门店dialog 确定按钮
			// The service line changes only when a store was actually picked; the dialog closes
			// either way.
			if (selectedStoreName != null && !"".equals(selectedStoreName)) {
				sendShopText.setText("由门店：" + selectedStoreName + "为您服务");
			}
			storeDialog.dismiss();
			break;
		case R.id.ll_select_city_goods_detail:// 选择城市
			// The two tabs are exclusive: showing the city list hides the store list and swaps the
			// arrow icons.
			cityListLayout.setVisibility(View.VISIBLE);
			storeListLayout.setVisibility(View.GONE);
			storeArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.common_down));
			cityArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.common_up));
			break;
		case R.id.ll_select_store_goods_detail:// 选择门店
			cityListLayout.setVisibility(View.GONE);
			storeListLayout.setVisibility(View.VISIBLE);
			storeArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.common_up));
			cityArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.common_down));
			break;
		case R.id.tv_selt_store_more: // 自提服务详情dialog
			requestSelfToStoreInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * 五洲分期信息请求
	 * @param id
	 */
	private void requestUubeeInfo(String id) {
		// Type 20 returns the instalment description for the dialog.
		RequestManager.getInstance().requestText(20, "post", "rpcgood/uubee_info",
				RequestParameterFactory.getInstance().withProductIdOnly(id), this);
	}

	/**
	 * 五洲分期状态请求
	 */
	private void requestFiveLousStatus() {
		// Same endpoint as the info request but type 21, so the reply is read as a status code in
		// onRequestSuccess2.
		RequestManager.getInstance().requestText(21, "post", "rpcgood/uubee_info",
				RequestParameterFactory.getInstance().withProductIdOnly(id), this);
	}

	/**
	 * 商品邮税费请求
	 */
	private void requestTaxPostFee() {
		// Type 18 returns tax and postage text rows.
		RequestManager.getInstance().requestText(18, "post", "rpcgood/tax_post_fee_info",
				RequestParameterFactory.getInstance().withProductIdOnly(id), this);
	}

	/**
	 * 显示自提点描述dialog
	 * @param dataBeans
	 */
	private void showSelfToStoreDialog(List<SelfToStoreData.DataBean> dataBeans) {
		// Shares activityDialog with the fashion and activity/service dialogs; each call replaces
		// its content view. The title is set only when rows exist.
		if (activityDialog == null) {
			activityDialog = new CommonDialog(this);
		}
		View view = View.inflate(this, R.layout.dailog_goodsdetail_activityandservice2, null);
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		TextView sureText = (TextView) view.findViewById(R.id.tv_sure);
		ImageView closeIcon = (ImageView) view.findViewById(R.id.img_close);
		ListView listView = (ListView) view.findViewById(R.id.lv_service_activity);
		if (dataBeans != null && dataBeans.size() > 0) {
			titleText.setText("专柜自提");
			listView.setAdapter(new SelfToStoreAdapter(this, dataBeans));
		}
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activityDialog != null) {
					activityDialog.dismiss();
				}
			}
		});
		sureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activityDialog.dismiss();
			}
		});
		activityDialog.setContentView(view);
		activityDialog.show();
	}

	/**
	 * 显示时尚管家描述dialog
	 * @param dataBeans
	 */
	private void showFashionDialog(List<FashionInfoData.DataBean> dataBeans) {
		// Same shared dialog and layout as the self-pickup dialog, with the fashion adapter and
		// title.
		if (activityDialog == null) {
			activityDialog = new CommonDialog(this);
		}
		View view = View.inflate(this, R.layout.dailog_goodsdetail_activityandservice2, null);
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		TextView sureText = (TextView) view.findViewById(R.id.tv_sure);
		ImageView closeIcon = (ImageView) view.findViewById(R.id.img_close);
		ListView listView = (ListView) view.findViewById(R.id.lv_service_activity);
		if (dataBeans != null && dataBeans.size() > 0) {
			titleText.setText("时尚官家服务");
			listView.setAdapter(new FashionServiceAdapter(this, dataBeans));
		}
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activityDialog != null) {
					activityDialog.dismiss();
				}
			}
		});
		sureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activityDialog.dismiss();
			}
		});
		activityDialog.setContentView(view);
		activityDialog.show();
	}

	/**
	 * 显示活动和服务dialog
	 * @param type "0"为活动说明，其它为服务说明
	 */
	private void showActivityServiceDialog(String type) {
		// Type "0" lists goodsInfo's promotions, and tapping a row opens its spec_url. Any other
		// type lists serviceInfoList, which stays empty until the service-info response arrives.
		if (activityDialog == null) {
			activityDialog = new CommonDialog(this);
		}
		View view = View.inflate(this, R.layout.dailog_goodsdetail_activityandservice, null);
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		TextView sureText = (TextView) view.findViewById(R.id.tv_sure);
		ImageView closeIcon = (ImageView) view.findViewById(R.id.img_close);
		ListView listView = (ListView) view.findViewById(R.id.lv_service_activity);
		if ("0".equals(type)) {
			titleText.setText("活动说明");
			listView.setAdapter(new PromoteExplainAdapter(this, goodsInfo.getPromote()));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
					new UrlOnClickListener().handlerUrlData(goodsInfo.getPromote().get(position).getSpec_url(),
							"活动详情");
				}
			});
		} else { // 服务说明
			titleText.setText("服务说明");
			listView.setAdapter(new ServiceInfoAdapter(this, serviceInfoList));
		}
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activityDialog != null) {
					activityDialog.dismiss();
				}
			}
		});
		sureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activityDialog.dismiss();
			}
		});
		activityDialog.setContentView(view);
		activityDialog.show();
	}

	/**
	 * Builds a fresh chat parameter body describing the current product (title, thumbnail, rank
	 * price, product id and a detail URL built from the intent's original id) so the chat window
	 * can show the item.
	 */
	private void buildChatParams() {
		chatParams = new ChatParamsBody();
		String sku_title = goodsDetailData.getGoods_info().getSku_title();

		Log.i("DD", sku_title);
		String thumb = goodsDetailData.getGoods_info().getThumb();
		String rank_price = goodsDetailData.getUser_price_info().getRank_price();
		String product_id = goodsDetailData.getGoods_info().getProduct_id();
		String product_url = ApiEndpoints.HOST + "good/detail/" + getIntent().getStringExtra("id");

		Logger.logError("url*****", product_url);

		chatParams.startPageTitle = sku_title; // 会话页面页面标题
		chatParams.startPageUrl = thumb; // 会话页面URL地址
		chatParams.matchstr = "";
		chatParams.erpParam = "";
		chatParams.clickurltoshow_type = 0;

		chatParams.itemparams.clicktoshow_type = 1;
		chatParams.itemparams.appgoodsinfo_type = 3;
		chatParams.itemparams.clientgoodsinfo_type = 1;
		chatParams.itemparams.itemparam = "";
		chatParams.itemparams.goods_id = product_id;// 发送商品信息ID
		chatParams.itemparams.goods_name = sku_title;// 发送商品名称
		chatParams.itemparams.goods_price = "¥" + rank_price;// 发送商品价格
		chatParams.itemparams.goods_image = thumb;// 发送商品主图URL
		chatParams.itemparams.goods_url = product_url;// 发送商品详情URL
		chatParams.itemparams.goods_showurl = thumb;// 发送商品主图URL

	}

	private void collectGoods() {
		LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
			@Override
			public void onLogin(boolean isLogin) {
				// Nothing happens when the user is not logged in or no id is known.
				if (isLogin && id != null) {
					// The selected icon state stands in for "already a favourite", so no request
					// is sent a second time.
					if (collectIcon.isSelected()) {// 已收藏
						LoadingDialogUtil.showToast(GoodsDetailActivity.this, "您已经收藏了");
					} else {
						RequestApi.addGoodCollect(goodsInfo.getProduct_id(), new RequestListener() {
							@Override
							public void onRequestStart(int requestType) {

							}

							@Override
							public void onRequestSuccess(int requestType, int status, Result<?> result) {
								if ("ok".equals(result.getResult_code())) {
									LoadingDialogUtil.showToast(GoodsDetailActivity.this, "收藏成功");
									collectIcon.setSelected(true);// 更改图标状态
									collectNewIcon.setSelected(true);
								}
							}

							@Override
							public void onRequestError(int requestType, Throwable error) {
								LoadingDialogUtil.showToast(GoodsDetailActivity.this, "收藏失败");
							}
						});

					}
				}
			}
		});

	}

	/**
	 * Sends the map to the cart manager. On success it refreshes the badge, and then either starts
	 * checkout (buy-now) through the cart presenter, whose reply type 1001 opens order clearing,
	 * or shows a toast.
	 */
	private void addToShoppingCart(Map<String, String> add) {

		AddToShoppingCarManager.addShoppingCar(this, add,
				new AddToShoppingCarManager.ResultCallBack() {
					@Override
					public void getResult(boolean result) {
						Logger.logInfo("lyy", "  result " + result);
						if (result) {
							refreshBadgeCount();
							if (buyNowPending) { // 立即购买时，添加购物车成功后获取购物车数据进入结算
								LoadingDialog.show();
								// The presenter is told the user is logged in, since the buy-now
								// path already checked login.
								shoppingCartPresenter.setLoginState("true");
								shoppingCartPresenter.getShoppingCarInfo();
							} else {
								LoadingDialogUtil.showToast(GoodsDetailActivity.this, "已加入购物袋");
							}
						} else { // 添加失败。
							LoadingDialogUtil.showToast(GoodsDetailActivity.this, "添加失败");
						}
					}
				});

	}

	/**
	 * Inflates the service dialog view once and wires its buttons to this activity. Each call
	 * refreshes the store fields (address, coordinates, hours, title, id, phone) that the
	 * location, booking and phone buttons read later.
	 */
	private void showServiceDialog() {
		if (serviceView == null) {
			serviceView = View.inflate(this, R.layout.dailog_service_goods_detail, null);
			flagshipServiceLayout = (RelativeLayout) serviceView.findViewById(R.id.rl_flagship_service);
			storeServiceLayout = (LinearLayout) serviceView.findViewById(R.id.ll_store_service);
			flagshipNameText = (TextView) serviceView.findViewById(R.id.tv_flagsihp_name_service);
			storeAddressText = (TextView) serviceView.findViewById(R.id.tv_store_address_service);
			storeNameText = (TextView) serviceView.findViewById(R.id.tv_store_name_service);
			distanceText = (TextView) serviceView.findViewById(R.id.tv_distance_service);
			bookServiceIcon = (ImageView) serviceView.findViewById(R.id.iv_book_service);
			locationIcon = (ImageView) serviceView.findViewById(R.id.iv_location_service);
			telIcon = (ImageView) serviceView.findViewById(R.id.iv_tel_service);
			cancelServiceText = (TextView) serviceView.findViewById(R.id.tv_cancle_service);
			customerServiceIcon = (ImageView) serviceView.findViewById(R.id.iv_custome_service);

			flagshipServiceLayout.setOnClickListener(this);
			storeServiceLayout.setOnClickListener(this);
			bookServiceIcon.setOnClickListener(this);
			locationIcon.setOnClickListener(this);
			telIcon.setOnClickListener(this);
			cancelServiceText.setOnClickListener(this);
			customerServiceIcon.setOnClickListener(this);
		}
		if (goodsInfo != null) {
			if (goodsInfo.getMbpage_title() != null) {
				flagshipNameText.setText(goodsInfo.getMbpage_title());
			} else {
				flagshipServiceLayout.setVisibility(View.GONE);
			}
			GoodsDetailData.GoodsInfoBean.StoreInfoBean store_info = goodsInfo.getStore_info();
			if (store_info != null) {
				String away_from = store_info.getAway_from();
				String is_bespeak = store_info.getIs_bespeak();
				storeNameText.setText(goodsInfo.getStore_info().getTitle());
				address = store_info.getAddress();
				location_lng = store_info.getLocation_lng();
				location_lag = store_info.getLocation_lag();
				business_hours = store_info.getBusiness_hours();
				store_title = store_info.getTitle();
				store_id = store_info.getStore_id();
				// Missing coordinates, phone or booking flags switch the matching icon to its
				// disabled image and make it unclickable.
				if (!"".equals(location_lag) && !"".equals(location_lng)) {
					locationIcon.setBackgroundResource(R.mipmap.service_location_can_select);
				} else {
					locationIcon.setBackgroundResource(R.mipmap.service_location_cant_select);
					locationIcon.setClickable(false);
				}
				storeTel = store_info.getStore_tel();
				if (storeTel != null && !"".equals(storeTel)) {
					telIcon.setBackgroundResource(R.mipmap.service_telphone_can_select);
				} else {
					telIcon.setBackgroundResource(R.mipmap.service_telphone_cant_select);
					telIcon.setClickable(false);
				}
				storeAddressText.setText(address);
				// Distance is rounded to two decimals with a US symbol set so the dot survives
				// parsing. Example: "3.14159" shows "【 3.14 km】" and "2.50" shows "【 2.5 km】". "0"
				// or "" shows the city name instead.
				if (!"0".equals(away_from) && !"".equals(away_from)) {
					DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
					double km = Double.parseDouble(df.format(Double.parseDouble(away_from)));
					String from_Distance = String.valueOf(km);
					distanceText.setText("【 " + from_Distance + " km】");
				} else {
					distanceText.setText(store_info.getCity_name());
				}
				if ("1".equals(is_bespeak)) {
					bookServiceIcon.setBackgroundResource(R.mipmap.service_book_can_select);
				} else {
					bookServiceIcon.setBackgroundResource(R.mipmap.service_book_cant_select);
					bookServiceIcon.setClickable(false);
				}

			}
			if (customerServiceDialog == null) {
				customerServiceDialog = new Dialog(this, R.style.StyleLogoutDialog);
			}
			customerServiceDialog.setContentView(serviceView);
			Window window = customerServiceDialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wl.gravity = Gravity.CENTER;
			window.setAttributes(wl);
			if (!customerServiceDialog.isShowing()) {
			}
		}
	}

	/**
	 * Inflates the store dialog view once, then rebuilds its contents from storeDetailData on
	 * every call. A city pick requests that city's stores, which calls this method again through
	 * message 3.
	 */
	private void showStoreSelectDialog() {
		if (storeSelectView == null) {
			// 初始化控件
			storeSelectView = View.inflate(this, R.layout.dialog_selcet_send_tore_goods_detail, null);
			goodsThumbView = (ImageView) storeSelectView.findViewById(R.id.iv_goods_thumb_goods_detail_store);
			ImageView closeImageView = (ImageView) storeSelectView.findViewById(R.id.iv_close_goods_detail_store);
			goodsPriceText = (TextView) storeSelectView.findViewById(R.id.tv_select_info_price_store);
			goodsNameText = (TextView) storeSelectView.findViewById(R.id.tv_product_name_store);
			sizeColorText = (TextView) storeSelectView.findViewById(R.id.tv_select_info_size_color_store);
			closeImageView.setOnClickListener(this);

			cityListLayout = (LinearLayout) storeSelectView
					.findViewById(R.id.ll_select_city_list_goods_detail_content);
			storeListLayout = (LinearLayout) storeSelectView
					.findViewById(R.id.ll_select_store_list_goods_detail_content);
			citySelectTab = (LinearLayout) storeSelectView.findViewById(R.id.ll_select_city_goods_detail);
			storeSelectTab = (LinearLayout) storeSelectView.findViewById(R.id.ll_select_store_goods_detail);
			citySelectTab.setOnClickListener(this);
			storeSelectTab.setOnClickListener(this);
			cityArrowView = (ImageView) storeSelectView.findViewById(R.id.iv_select_city_arrow);
			storeArrowView = (ImageView) storeSelectView.findViewById(R.id.iv_select_store_arrow);

			cityArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.common_up));

			cityListView = (ListView) storeSelectView.findViewById(R.id.lv_allcity_store_detail);

			selectedCityText = (TextView) storeSelectView.findViewById(R.id.tv_selected_city);
			selectedStoreArrowText = (TextView) storeSelectView.findViewById(R.id.tv_selected_store_arrow);
			quickIndexBar = (QuickIndexBar) storeSelectView.findViewById(R.id.qucick_indexbar_city_goods_detail);
			// 设置监听。
			quickIndexBar.setOnLetterChangedListener(new LetterChangeListener());

			storeListView = (ListView) storeSelectView.findViewById(R.id.lv_store_goods_detail);
			TextView commitStore = (TextView) storeSelectView
					.findViewById(R.id.tv_commit_goods_detail_store);
			commitStore.setOnClickListener(this);
		}

		// The city list is rebuilt in letter-group order. Example: groups A with two cities and B
		// with one give three rows and letters [A, B].
		cityLetters.clear();
		citySorts = new ArrayList<>();
		List<GoodsDetailStoreData.ScreencityBean> screencityBeans = storeDetailData.getScreencity();
		for (int i = 0; i < screencityBeans.size(); i++) {
			GoodsDetailStoreData.ScreencityBean screencityBean = screencityBeans.get(i);
			String first_name = screencityBean.getFirst_name();
			cityLetters.add(first_name);

			List<GoodsDetailStoreData.ScreencityBean.CityBean> cityBeans = screencityBean.getCitybean();
			for (int j = 0; j < cityBeans.size(); j++) {
				GoodsDetailStoreData.ScreencityBean.CityBean cityBean = cityBeans.get(j);
				String city_id = cityBean.getCity_id();
				String region_name = cityBean.getRegion_name();
				citySorts.add(new CitySort(first_name, city_id, region_name));
			}
		}

		cityAdapter = new CityListAdapter();
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				for (int i = 0; i < citySorts.size(); i++) {
					citySorts.get(i).setIsChecked(false);
				}
				citySorts.get(position).setIsChecked(true);
				String region_id = citySorts.get(position).getRegion_id();
				Log.e("SelcetCity", "city----" + citySorts.get(position).getRegion_name()
						+ "------region_id-----" + region_id);
				cityLetters.clear();
				requestProductStoreList(id, region_id);

				cityAdapter.notifyDataSetChanged();
				selectedCityText.setText(citySorts.get(position).getRegion_name());

				cityArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.common_down));
				storeSelectTab.performClick();
				storeArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.common_up));

			}

		});
		quickIndexBar.setLETTERS(cityLetters.toArray(new String[cityLetters.size()]));
		// 刷新界面
		ImageLoader.getInstance().displayImage(storeDetailData.getProduct_info().getThumb(),
				goodsThumbView);
		goodsNameText.setText(storeDetailData.getProduct_info().getSku_title());
		// Price line uses the mobile price unless it is empty, multiplied by the current quantity.
		// Example: "¥ 899 * 1".
		if (TextUtils.isEmpty(storeDetailData.getProduct_info().getMobile_price())) {
			goodsPriceText.setText("¥ " + storeDetailData.getProduct_info().getProduct_price() + " * "
					+ selectedQty);
		} else {
			goodsPriceText.setText("¥ " + storeDetailData.getProduct_info().getMobile_price() + " * "
					+ selectedQty);
		}

		sizeColorText.setText(colorNewText.getText().toString().trim());

		storeList = (ArrayList<GoodsDetailStoreData.StoreListBean>) storeDetailData.getStore_list();
		for (int i = 0; i < storeList.size(); i++) {
			Logger.logError("storeListBeans", "---" + i + storeList.get(i).getTitle()
					+ storeList.get(i).getStore_id());
		}
		Logger.logError("goodsDetailStoreAdapter", "goodsDetailStoreAdapter");

		storeListAdapter = new GoodsStoreAdapter(this, storeList);
		storeListView.setAdapter(storeListAdapter);
		storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				for (int i = 0; i < storeList.size(); i++) {
					storeList.get(i).setIsSelected(false);
				}
				storeList.get(position).setIsSelected(true);
				selectedStoreName = storeList.get(position).getTitle();
				nearlistShopText.setText(selectedStoreName);
				selectedStoreId = storeList.get(position).getStore_id();
				nearbyStoreId = selectedStoreId;
				seller_id = storeList.get(position).getSeller_id();
				Logger.logError("selectedStore_id", selectedStoreId + selectedStoreName);

				selectedStoreArrowText.setText(storeList.get(position).getTitle());
				storeListAdapter.notifyDataSetChanged();

			}
		});

		// One dialog instance is reused, pinned to the bottom at full width.
		if (storeDialog == null) {
			storeDialog = new Dialog(this, R.style.StyleLogoutDialog);
		}
		storeDialog.setContentView(storeSelectView);
		Window window = storeDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);

		storeDialog.show();
	}

	@Override
	public void onChatMsg(boolean isSend, String msg, String url, String adminId, String msgType,
			long msgTime) {

	}

	@Override
	public void onUnReadMsg(String unreadTotol, String unreadChat, String unReadEmail, String unReadSMS,
			int total_unread_msgs) {

	}

	@Override
	public void onClickMatchedStr(String str, String xnLink) {

	}

	@Override
	public void onClickUrlorEmailorNumber(int type, String str) {

	}

	/**
	 * Tapping the product card inside chat opens the newer detail screen for the current id.
	 */
	@Override
	public void onClickShowGoods(int type, int clientgoodsinfo_type, String goods_id, String goods_name,
			String goods_price, String goods_image, String goods_url, String goods_showurl) {
		Intent intent = new Intent(this, NewGoodDetailsActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	@Override
	public void onError(int errorType) {

	}

	/**
	 * App-indexing view action for this page; onStop ends the same action.
	 */
	public Action buildIndexAction() {
		Thing object = new Thing.Builder()
				.setName("GoodsDetail Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.build();
		return new Action.Builder("http://schema.org/ViewAction")
				.setObject(object)
				.setActionStatus("http://schema.org/CompletedActionStatus")
				.build();
	}

	/**
	 * Builds the same view action as buildIndexAction; onStart starts indexing with it.
	 */
	public Action buildIndexActionAgain() {
		Thing object = new Thing.Builder()
				.setName("GoodsDetail Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.build();
		return new Action.Builder("http://schema.org/ViewAction")
				.setObject(object)
				.setActionStatus("http://schema.org/CompletedActionStatus")
				.build();
	}

	/**
	 * Pops up the member price list under the given view, one row per rank label, with the user's
	 * own rank shown in white. The rank name is matched against rankList at the same index, since
	 * both arrays were built from it in message 1.
	 */
	public void showPopupWindow(View view) {

		// 一个自定义的布局，作为显示的内容
		LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_vipprice_produce,
				null);

		LinearLayout priceLayout = (LinearLayout) contentView.findViewById(R.id.ll_price_content);

		priceLayout.removeAllViews();
		String rankName2 = goodsDetailData.getUser_price_info().getRank_name();
		if (rankLabels != null && rankLabels.length > 0) {
			for (int i = 0; i < rankLabels.length; i++) {
				View rankView1 = View.inflate(this, R.layout.popup_vipprice_produce_item, null);
				TextView rankText1 = (TextView) rankView1.findViewById(R.id.tv_price_level1);
				if (rankName2 != null && rankName2.equals(rankList.get(i).getRank_name())) {
					rankText1.setTextColor(getResources().getColor(R.color.white));
				}
				rankText1.setText(rankLabels[i]);
				priceLayout.addView(rankView1);

			}
		}

		vipPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		vipPopup.setFocusable(true);
		// A non-null background lets the focusable popup close on outside touches and the back
		// key.
		vipPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
		// 显示的位置为:屏幕的宽度的一半-弹出框的宽度的一半
		int right01 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2
				- vipPopup.getWidth() / 2;
		vipPopup.showAsDropDown(view, right01, 0);

		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vipPopup.dismiss();
				vipPopup = null;
			}
		});
	}

	/**
	 * Animates eventContentLayout's height over 450 ms between 0 and the measured maxHeight. It
	 * collapses when arrowExpanded is false and expands otherwise; AnimationEndListener rotates
	 * the arrow and flips the flag.
	 */
	private void toggleEventContent() {
		ValueAnimator animator;
		if (!arrowExpanded) {
			animator = ValueAnimator.ofInt(maxHeight, 0);
		} else {
			animator = ValueAnimator.ofInt(0, maxHeight);
		}
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				eventContentLayout.getLayoutParams().height = value;
				eventContentLayout.requestLayout();
			}
		});
		animator.setDuration(450L);
		animator.addListener(new AnimationEndListener());
		animator.start();
	}

	/**
	 * Inflates the SKU dialog once, wiring watchers that keep selectedQty, selectedNum and the
	 * page's selected-info text in step with the dialog's views. Each call refreshes it from
	 * skuData and shows it if not already visible, so an attribute click updates the open dialog
	 * in place.
	 */
	private void showSkuDialog() {
		if (skuDialogView == null) {
			// 初始化控件
			skuDialogView = View.inflate(this, R.layout.dialog_selcet_color_size_goods_detail, null);
			colorSizeLayout = (LinearLayout) skuDialogView.findViewById(R.id.ll_color_size_detail);
			skuThumbView = (ImageView) skuDialogView.findViewById(R.id.iv_goods_thumb_goods_detail_sku);
			skuNameText = (TextView) skuDialogView.findViewById(R.id.tv_product_name_sku);
			skuPriceText = (TextView) skuDialogView.findViewById(R.id.tv_select_info_price_sku);
			skuNumInfoText = (TextView) skuDialogView.findViewById(R.id.tv_select_info_num_sku);
			skuSizeColorText = (TextView) skuDialogView.findViewById(R.id.tv_select_info_size_color_sku);
			addShoppingSkuText = (TextView) skuDialogView.findViewById(R.id.tv_add_shopping_goods_detail_sku);
			selectSkuStoreText = (TextView) skuDialogView.findViewById(R.id.tv_select_sku_store);

			addShoppingSkuText.setOnClickListener(this);
			skuNumInfoText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selectedQty = skuNumInfoText.getText().toString().trim();
				}

			});

			skuSizeColorText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Every change to the attribute summary is copied straight to the page's
					// selected-info row.
					selectedInfoText.setText("已选： " + skuSizeColorText.getText());
				}
			});

			ImageView closeNumDialog = (ImageView) skuDialogView.findViewById(R.id.iv_close_goods_detail_sku);
			closeNumDialog.setOnClickListener(this);

			minusIcon = (ImageView) skuDialogView.findViewById(R.id.iv_minus_sku);
			skuNumText = (TextView) skuDialogView.findViewById(R.id.tv_select_num_sku);
			plusIcon = (ImageView) skuDialogView.findViewById(R.id.iv_plus_sku);

			skuNumText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Parses the displayed quantity into selectedNum; the text is only ever set
					// from integers in this class. The minus icon disables at 1 and the plus icon
					// at maxPurchaseNum.
					selectedNum = Integer.parseInt(skuNumText.getText().toString().trim());
					if (selectedNum <= 1) {
						minusIcon.setBackgroundResource(R.mipmap.minus_cant_select);
					} else {
						minusIcon.setBackgroundResource(R.mipmap.minus_can_select);
					}
					if (selectedNum < maxPurchaseNum) {
						plusIcon.setBackgroundResource(R.mipmap.add_can_select);
					} else {
						plusIcon.setBackgroundResource(R.mipmap.add_cant_selet);
					}
				}
			});

			minusIcon.setOnClickListener(this);

			plusIcon.setOnClickListener(this);

			sendShopSkuText = (TextView) skuDialogView.findViewById(R.id.tv_send_shop_sku);

		}
		if (skuData != null) {

			// 刷新界面
			ImageLoader.getInstance().displayImage(skuData.getGood_info().getThumb(), skuThumbView);
			skuNameText.setText(skuData.getGood_info().getSku_title());
			if (skuData.getGood_info().getShow_price() != null) {
				skuPriceText.setText("¥ " + skuData.getGood_info().getShow_price());
			} else {
				skuPriceText.setText("¥ " + productPrice);
			}

			// 颜色 尺码
			if (skuData.getSku() != null) {
				List<GoodsDetailSkuData.SkuBean.CurrentBean> currents = skuData.getSku().getCurrent();
				// Attributes are joined as name:value pairs separated by two spaces. Example:
				// "颜色:红  尺码:M".
				StringBuilder sb = new StringBuilder();
				if (currents != null && currents.size() > 0) {
					for (int i = 0; i < currents.size(); i++) {
						String str = currents.get(i).getAttr_name() + ":"
								+ currents.get(i).getAttr_val();
						if (i == currents.size() - 1) {
							sb.append(str);
						} else {
							sb.append(str + "  ");
						}
					}
					skuSizeColorText.setText(sb.toString());
				}
			}
			maxPurchaseNum = Integer.parseInt(skuData.getProduct_number()); // 取出最大购货数量

			// Status "1" is on sale: zero stock shows a sold-out, unclickable button, otherwise
			// the label follows addMode. Status "2" shows taken off the shelf.
			if (goodsStatus.equals("1")) {

				if (maxPurchaseNum == 0) {
					addShoppingSkuText.setClickable(false);
					addShoppingSkuText.setText("售罄");
					addShoppingSkuText.setBackgroundResource(R.drawable.textview_border_black_background);
					addShoppingSkuText.setTextColor(getResources().getColor(R.color.white));
				} else {
					addShoppingSkuText.setClickable(true);
					addShoppingSkuText.setBackgroundResource(R.drawable.textview_border);
					addShoppingSkuText.setTextColor(getResources().getColor(R.color.white));
					if (addMode.equals("1")) {
						addShoppingSkuText.setText("确定");
					} else if (addMode.equals("0")) {
						addShoppingSkuText.setText("加入购物车");
					}

				}

			} else if (goodsStatus.equals("2")) { // 商品已下架

				addShoppingSkuText.setClickable(false);
				addShoppingSkuText.setText("商品已下架");
				addShoppingSkuText.setBackgroundResource(R.drawable.textview_border_black_background);
				addShoppingSkuText.setTextColor(getResources().getColor(R.color.white));
			} else if (goodsStatus.equals("0")) {

			}
			Logger.logError("product_num", "--------" + maxPurchaseNum);

			if (maxPurchaseNum >= 2) {
				plusIcon.setBackgroundResource(R.mipmap.add_can_select);
			} else {
				plusIcon.setBackgroundResource(R.mipmap.add_can_select);

			}

			if (selectedNum <= 1) {
				minusIcon.setBackgroundResource(R.mipmap.minus_cant_select);
			}
			// Attribute grids are rebuilt from scratch each refresh.
			colorSizeLayout.removeAllViews();

			if (skuData.getSku() != null) {
				skuAllList = skuData.getSku().getAll();
			}

			// Each attribute group is built by buildSkuGroupView, which also resets the quantity
			// to 1.
			if (skuAllList != null && skuAllList.size() > 0) {

				for (int j = 0; j < skuAllList.size(); j++) {
					List<GoodsDetailSkuData.SkuBean.AllBean.AttrValBean> attrValBeans = skuAllList
							.get(j).getAttr_val();
					View appInfoView = buildSkuGroupView(skuAllList, attrValBeans, j);
					colorSizeLayout.addView(appInfoView);
				}
			} else {

				colorSizeLayout.setVisibility(View.GONE);
			}
			if (sendShopText.getText().toString().trim() != null) {
				sendShopText.getText().toString().trim();
				sendShopSkuText.setText(sendShopText.getText().toString().trim());
			} else {
				sendShopSkuText.setText(skuData.getGood_info().getStore_info().getTitle());
			}

		}
		if (skuDialog == null) {
			skuDialog = new Dialog(this, R.style.StyleLogoutDialog);
		}
		// The same dialog instance is reused at full width along the bottom.
		skuDialog.setContentView(skuDialogView);

		Window window = skuDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		if (!skuDialog.isShowing()) {
			skuDialog.show();
		}
	}

	/**
	 * Builds one attribute group: a label plus a grid of values. Tapping a value switches the id
	 * field to that variant, or back to the intent's id when the value reports "0", and
	 * re-requests SKU data so the dialog refreshes.
	 */
	private View buildSkuGroupView(final List<GoodsDetailSkuData.SkuBean.AllBean> skuAllList,
			final List<GoodsDetailSkuData.SkuBean.AllBean.AttrValBean> attrBeans, final int j) {
		View groupView = View.inflate(this, R.layout.commodity_activity_goods_detail_color_size_view, null);
		TextView attrName = (TextView) groupView.findViewById(R.id.tv_attr_name_goods_detail);
		Logger.logInfo("lyy", " textview name  id " + skuAllList.get(j).getAttr_name());

		attrName.setText(skuAllList.get(j).getAttr_name());
		CustomGridView gridView = (CustomGridView) groupView.findViewById(R.id.gridview_color_size_goods_detail);
		final GoodsFilterAdapter adapter = new GoodsFilterAdapter(this, attrBeans);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				GoodsDetailActivity.this.id = "" + attrBeans.get(position).getIs();
				Logger.logInfo("lyy", " id  " + GoodsDetailActivity.this.id);

				if (!GoodsDetailActivity.this.id.equals("0")) {
					Logger.logInfo("lyy", " id 非0 " + GoodsDetailActivity.this.id);

					requestSkuDetail(GoodsDetailActivity.this.id, mtoken, longitude, latitude);
					adapter.notifyDataSetChanged();
				} else {
					GoodsDetailActivity.this.id = getIntent().getStringExtra("id");
					Logger.logInfo("lyy", " id 等于0 重新获值  " + GoodsDetailActivity.this.id);
					requestSkuDetail(GoodsDetailActivity.this.id, mtoken, longitude, latitude);
					adapter.notifyDataSetChanged();
				}
			}
		});

		// Building a group resets the quantity to 1, so any attribute change restarts the count.
		skuNumText.setText("1");
		skuNumInfoText.setText(skuNumText.getText().toString().trim());
		selectedQty = skuNumText.getText().toString().trim();
		selectedNum = 1;
		adapter.notifyDataSetChanged();

		return groupView;
	}

	/**
	 * Releases the location client, stops the banner's auto-rotation, clears the shared fragment
	 * cache and unregisters the user-state receiver registered in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;

		}
		if (null != bannerPager) {
			bannerPager.stopRound();
		}
		GoodsDetailFragmentFactory.fragmentCache.clear();
		unregisterReceiver(userStateReceiver);
	}

	/**
	 * The location client is released at pause; startLocationClient is called only from onCreate.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;

		}
		GoodsDetailFragmentFactory.fragmentCache.clear();
	}

	/**
	 * Pending handler messages are dropped, so responses posted after the page stops do not touch
	 * its views.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		AppIndex.AppIndexApi.end(googleApiClient, buildIndexAction());
		handler.removeCallbacksAndMessages(null);
		googleApiClient.disconnect();
	}

	/**
	 * Continuous high-accuracy location with address lookup, active Wi-Fi scanning, mock locations
	 * disabled and a fix every 2000 ms.
	 */
	private void startLocationClient() {
		locationClient = new AMapLocationClient(FifthAveApplication.getContext());
		locationClient.setLocationListener(locationListener);
		locationOption = new AMapLocationClientOption();
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationOption.setNeedAddress(true);
		locationOption.setOnceLocation(false);
		locationOption.setWifiActiveScan(true);
		locationOption.setMockEnable(false);
		locationOption.setInterval(2000L);
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
	}

	/**
	 * Inflates the phone dialog once and shows storeTel, as filled by showServiceDialog. The call
	 * button asks for CALL_PHONE and closes the dialog right after making the request.
	 */
	private void showPhoneDialog() {

		if (phoneView == null) {
			phoneView = View.inflate(this, R.layout.dailog_service_phone, null);

			phoneNumText = (TextView) phoneView.findViewById(R.id.tv_service_phone_num);
			cancelCallText = (TextView) phoneView.findViewById(R.id.tv_cancle_service_phone);
			callText = (TextView) phoneView.findViewById(R.id.tv_calls_service_phone);

			callText.setTextColor(getResources().getColor(R.color.textview_select));
			cancelCallText.setTextColor(getResources().getColor(R.color.textview_select));
			callText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PermissionHelper.requestPermission(new PermissionListener() {
						@Override
						public void onPermissionGranted(PermissionGrantedResponse response) {
							Logger.logDebug("zhangsan", "授权");
							callServicePhone();
						}

						@Override
						public void onPermissionDenied(PermissionDeniedResponse response) {
							LoadingDialogUtil.showToast(GoodsDetailActivity.this,
									"请你设置打电话权限：路径：设置-->应用-->示例商城-->权限-->打电话");
						}

						@Override
						public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
							Logger.logDebug("zhangsan", "ok");
							token.continuePermissionRequest();
						}
					}, Manifest.permission.CALL_PHONE);

					phoneDialog.dismiss();
				}
			});
			cancelCallText.setOnClickListener(this);
		}

		phoneNumText.setText(storeTel);
		if (phoneDialog == null) {
			phoneDialog = new Dialog(this, R.style.StyleLogoutDialog);
		}
		phoneDialog.setContentView(phoneView);
		Window window = phoneDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		if (!phoneDialog.isShowing()) {
			phoneDialog.show();
		}
	}

	/**
	 * ACTION_CALL needs CALL_PHONE, so the permission is checked again before starting the call.
	 */
	private void callServicePhone() {
		String serviceNum = phoneNumText.getText().toString().trim();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceNum));
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Horizontal list with a 20 px gap after each item.
	 */
	private void setupActivityRecycler(RecyclerView recyclerView) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDraw(c, parent, state);
			}

			@Override
			public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDrawOver(c, parent, state);
			}

			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
					RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				outRect.set(0, 0, 20, 0);
			}
		});
	}

	/**
	 * Shows the full-screen list of member ranks, sorted by RankPriceComparator. A failure while
	 * sorting or binding leaves the list empty but the dialog still opens.
	 */
	private void showCardRankDialog() {
		if (rankDialog == null) {
			rankDialog = new Dialog(this, R.style.StyleLogoutDialog);
		}
		View rankView = View.inflate(this, R.layout.goodsdetail_cardrankdialog, null);

		TextView sureText = (TextView) rankView.findViewById(R.id.tv_sure_showcardrank);
		ListView rankListView = (ListView) rankView.findViewById(R.id.lv_showcardrank);
		try {
			List<GoodsDetailData.RankBean> rankBeans = goodsDetailData.getRankbean();
			Collections.sort(rankBeans, new RankPriceComparator());
			rankListView.setAdapter(new RankListAdapter(rankBeans));
		} catch (Exception e) {
			e.printStackTrace();
		}
		sureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rankDialog != null) {
					rankDialog.dismiss();
				}
			}
		});
		rankDialog.setContentView(rankView);
		Window window = rankDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		rankDialog.show();
	}

	// 按等级id降序排列
	class RankPriceComparator implements Comparator {

		/**
		 * Compares rank ids as strings, second against first, so ids come out in descending string
		 * order. Example: "1","2","3" become 3, 2, 1, while "9" sorts before "10".
		 */
		@Override
		public int compare(Object o1, Object o2) {
			GoodsDetailData.RankBean rank1 = (GoodsDetailData.RankBean) o1;
			GoodsDetailData.RankBean rank2 = (GoodsDetailData.RankBean) o2;
			return rank2.getRank_id().compareTo(rank1.getRank_id());
		}
	}

	/**
	 * Rank rows as "name： ¥ price"; the user's current rank, with current == 1, is shown in gold.
	 */
	class RankListAdapter extends BaseAdapter {

		private List<GoodsDetailData.RankBean> showCardRankBeans;

		public RankListAdapter(List<GoodsDetailData.RankBean> showCardRankBeans) {
			this.showCardRankBeans = showCardRankBeans;
		}

		@Override
		public int getCount() {
			return showCardRankBeans == null ? 0 : showCardRankBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return showCardRankBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RankViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(GoodsDetailActivity.this, R.layout.showcardview, null);
				holder = new RankViewHolder();
				holder.rankNameText1 = (TextView) convertView.findViewById(R.id.tv_showcardrank);
				convertView.setTag(holder);
			} else {
				holder = (RankViewHolder) convertView.getTag();
			}
			GoodsDetailData.RankBean showCardRankBean = showCardRankBeans.get(position);
			int current = showCardRankBean.getCurrent();
			holder.rankNameText1.setText(showCardRankBean.getRank_name() + "： ¥ "
					+ showCardRankBean.getRank_price());
			if (current == 1) {
				holder.rankNameText1.setTextColor(getResources().getColor(R.color.golden));
			} else {
				holder.rankNameText1.setTextColor(getResources().getColor(R.color.textview_six));
			}
			return convertView;
		}

		class RankViewHolder {
			TextView rankNameText1;

		}
	}

	/**
	 * Service name and description rows. The literal two-character sequence backslash-n in
	 * descriptions becomes a real line break.
	 */
	class ServiceInfoAdapter extends BaseAdapter {

		private Context mContext;
		private List<GoodsDetailServiceInfoData> serviceInfoList;

		public ServiceInfoAdapter(Context context, List<GoodsDetailServiceInfoData> serviceInfoList) {
			this.mContext = context;
			this.serviceInfoList = serviceInfoList;
		}

		@Override
		public int getCount() {
			return serviceInfoList == null ? 0 : serviceInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return serviceInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ServiceInfoViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_service, null);
				holder = new ServiceInfoViewHolder();
				holder.serviceExplairText = (TextView) convertView.findViewById(R.id.tv_service_explanation);
				holder.serviceDiscripText = (TextView) convertView.findViewById(R.id.tv_service_discrip);
				convertView.setTag(holder);
			} else {
				holder = (ServiceInfoViewHolder) convertView.getTag();
			}
			GoodsDetailServiceInfoData data = serviceInfoList.get(position);
			holder.serviceExplairText.setText(data.getName());
			String desc = data.getDesc().replace("\\n", "\r\n");
			Logger.logInfo("wyb", "replace_desc----" + desc);
			holder.serviceDiscripText.setText(desc);
			return convertView;
		}

		class ServiceInfoViewHolder {
			TextView serviceExplairText;
			TextView serviceDiscripText;
		}
	}

	/**
	 * One row per promotion, showing its type name and title.
	 */
	class PromoteExplainAdapter extends BaseAdapter {
		private List<GoodsDetailData.GoodsInfoBean.PromoteBean> infoBeans = new ArrayList<>();
		private Context mContext;

		public PromoteExplainAdapter(Context mContext,
				List<GoodsDetailData.GoodsInfoBean.PromoteBean> promoteBeans) {
			this.mContext = mContext;
			infoBeans = promoteBeans;
		}

		@Override
		public int getCount() {
			return infoBeans == null ? 0 : infoBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return infoBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PromoteExplainViewHolder promoteViewHolder;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_activity_explanation, null);
				promoteViewHolder = new PromoteExplainViewHolder();
				promoteViewHolder.typeText = (TextView) convertView.findViewById(R.id.tv_activity_explanation);
				promoteViewHolder.contentText = (TextView) convertView
						.findViewById(R.id.tv_content_activity_explanation);
				convertView.setTag(promoteViewHolder);
			} else {
				promoteViewHolder = (PromoteExplainViewHolder) convertView.getTag();
			}
			GoodsDetailData.GoodsInfoBean.PromoteBean promoteBean = infoBeans.get(position);
			String typeStr = promoteBean.getType_name();
			promoteViewHolder.typeText.setText(typeStr);
			promoteViewHolder.contentText.setText(promoteBean.getPromote_title());
			return convertView;
		}

		class PromoteExplainViewHolder {
			TextView typeText;
			TextView contentText;
		}
	}

	/**
	 * String list with an icon per row: type "0" shows the service icon, anything else a dot. The
	 * view type depends on the adapter, not the position.
	 */
	static class SupportAdapter extends BaseAdapter {
		public static final int TYPE_SERVICE = 0;
		public static final int TYPE_DOT = 1;
		private List<String> items = new ArrayList<>();
		private Context mContext;
		private String type;

		public SupportAdapter(Context mContext, String type) {
			this.mContext = mContext;
			this.type = type;
		}

		@Override
		public int getItemViewType(int position) {
			return "0".equals(type) ? TYPE_SERVICE : TYPE_DOT;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SupportViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_goodsdetail_support, null);
				holder = new SupportViewHolder();
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_item_goodsdetailsupport);
				holder.indicatorImage = (ImageView) convertView.findViewById(R.id.img_item_goodsdetailsupport);
				convertView.setTag(holder);
			} else {
				holder = (SupportViewHolder) convertView.getTag();
			}
			holder.titleText.setText(items.get(position));
			if (getItemViewType(position) == TYPE_SERVICE) {
				holder.indicatorImage.setImageResource(R.mipmap.goodsdetail_service);
			} else if (getItemViewType(position) == TYPE_DOT) {
				holder.indicatorImage.setImageResource(R.mipmap.black_dot_normal);
			}
			return convertView;
		}

		public void setItems(List<String> list) {
			this.items = list;
			notifyDataSetChanged();
		}

		class SupportViewHolder {
			TextView titleText;
			ImageView indicatorImage;
		}
	}

	/**
	 * Name/description rows for the fashion dialog; the list must be non-null.
	 */
	class FashionServiceAdapter extends BaseAdapter {
		Context mContext;
		List<FashionInfoData.DataBean> dataBeans;

		public FashionServiceAdapter(Context context, List<FashionInfoData.DataBean> dataBeans) {
			this.mContext = context;
			this.dataBeans = dataBeans;
		}

		@Override
		public int getCount() {
			return dataBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return dataBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FashionViewHolder holder;
			if (convertView == null) {
				holder = new FashionViewHolder();
				convertView = View.inflate(mContext, R.layout.item_goodsdetail_fashion, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_fashion_name);
				holder.descText = (TextView) convertView.findViewById(R.id.tv_fashion_desc);
				convertView.setTag(holder);
			} else {
				holder = (FashionViewHolder) convertView.getTag();
			}
			holder.titleText.setText(dataBeans.get(position).getName());
			holder.descText.setText(dataBeans.get(position).getDesc());
			return convertView;
		}

		class FashionViewHolder {
			TextView titleText;
			TextView descText;
		}
	}

	/**
	 * Same row layout as the fashion adapter, used for self-pickup descriptions.
	 */
	class SelfToStoreAdapter extends BaseAdapter {
		Context mContext;
		List<SelfToStoreData.DataBean> dataBeans;

		public SelfToStoreAdapter(Context context, List<SelfToStoreData.DataBean> dataBeans) {
			this.mContext = context;
			this.dataBeans = dataBeans;
		}

		@Override
		public int getCount() {
			return dataBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return dataBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SelfToStoreViewHolder holder;
			if (convertView == null) {
				holder = new SelfToStoreViewHolder();
				convertView = View.inflate(mContext, R.layout.item_goodsdetail_fashion, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_fashion_name);
				holder.descText = (TextView) convertView.findViewById(R.id.tv_fashion_desc);
				convertView.setTag(holder);
			} else {
				holder = (SelfToStoreViewHolder) convertView.getTag();
			}
			holder.titleText.setText(dataBeans.get(position).getName());
			holder.descText.setText(dataBeans.get(position).getDesc());
			return convertView;
		}

		class SelfToStoreViewHolder {
			TextView titleText;
			TextView descText;
		}
	}

	private class LetterChangeListener implements QuickIndexBar.OnLetterChangedListener {

		@Override
		public void onLetterChanged(String letter) {
			// Jumps the city list to the first city whose first letter matches the touched letter.
			for (int i = 0; i < citySorts.size(); i++) {
				if (TextUtils.equals(letter, String.valueOf(citySorts.get(i).getFirstletter()))) {
					cityListView.setSelection(i); // 按首字母定位
					break;
				}
			}
		}

		@Override
		public void onNoLetterSelected() {
		}

	}

	/**
	 * Lists citySorts with a check mark on the chosen city and a letter header above the first
	 * city of each letter.
	 */
	private class CityListAdapter extends BaseAdapter {
		@Override
		public Object getItem(int position) {
			return getCity(position);
		}

		@Override
		public int getCount() {
			return citySorts.size();
		}

		public CitySort getCity(int position) {
			return citySorts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CitySort city = getCity(position);
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(GoodsDetailActivity.this, R.layout.item_brand_names, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(city.getRegion_name());
			if (city.isChecked()) {
				holder.radioView.setBackgroundResource(R.mipmap.brand_classify_select);
				holder.nameView.setTextColor(getResources().getColor(R.color.textview_select));
			} else {
				holder.radioView.setBackgroundResource(0);
				holder.nameView
						.setTextColor(getResources().getColor(R.color.operation_ItemTextColor));
			}

			// 首字母与上一项相同则不显示
			String currentSection = String.valueOf(city.getFirstletter());
			// Example: letters A, A, B show headers on rows 0 and 2 only.
			if (position != 0
					&& TextUtils.equals(currentSection, String.valueOf(getCity(position - 1).getFirstletter()))) {
				currentSection = null;
			}

			holder.indexView.setVisibility(currentSection == null ? View.GONE : View.VISIBLE);
			holder.indexView.setText(currentSection);

			return convertView;
		}

		public class ViewHolder {
			public final ImageView radioView;
			public final TextView indexView;
			public final TextView nameView;
			public final View rootView;

			public ViewHolder(View rootView) {
				radioView = (ImageView) rootView.findViewById(R.id.iv_brand_select);
				indexView = (TextView) rootView.findViewById(R.id.tv_index_brand);
				nameView = (TextView) rootView.findViewById(R.id.tv_name_brand);
				this.rootView = rootView;
			}
		}

	}

	/**
	 * Starts a 300 ms 180° arrow rotation with each height animation and flips arrowExpanded when
	 * it ends, so the next toggle runs the other way.
	 */
	class AnimationEndListener implements Animator.AnimatorListener {
		@Override
		public void onAnimationStart(Animator animation) {
			com.nineoldandroids.view.ViewPropertyAnimator.animate(eventArrowIcon).rotationBy(180.0F).setDuration(300L).start();

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			arrowExpanded = !arrowExpanded;

		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

	}

	/**
	 * Gallery pages built from galleryList; each page gets a new image view that is removed when
	 * the pager destroys it.
	 */
	class GalleryPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return galleryList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView pageView = new ImageView(GoodsDetailActivity.this);
			ImageLoader.getInstance().displayImage(galleryList.get(position).getFilepath(), pageView,
					DisplayOptions.displayOptionsExif);
			((ViewPager) container).addView(pageView);
			return pageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
