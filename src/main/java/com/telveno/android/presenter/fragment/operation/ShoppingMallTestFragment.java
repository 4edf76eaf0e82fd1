/*
 * Runs a shopping-mall screen: onCreateView starts a category request, and its reply makes the
 * handler build one tab title and one child page per category, then bind the tab strip to the
 * ViewPager. The sort, brand, classification and screen buttons act only when the visible page is
 * a BrandDefaultTestFragment. They either show a sort popup under the condition bar or ask
 * MainActivity to open its filter drawer. The chosen sort row goes back to that page as a field
 * and direction. Pages call the public methods to toggle the go-to-top button, the condition bar,
 * app-bar scrolling and the filter label colors. pagerAdapter stays null until the first
 * successful category reply, and selectSortTab and the go-to-top click return early until then.
 */
package com.telveno.android.presenter.fragment.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.data.operation.ShopMallCataData;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.model.operation.ShopMallCataListParser;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;
import com.telveno.android.viewadapter.operation.ShoppingMallTestAdapter;
import com.telveno.android.viewadapter.operation.SortAdapter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ShoppingMallTestFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,RequestListener {

	/**
	 * Sort popup, created anew by each showBrandPopup call; the backdrop click and a row choice
	 * both dismiss whichever instance was created last.
	 */
	private PopupWindow popupWindow;

	private RelativeLayout searchLayout;

	private ImageView scanCodeIcon;

	private ImageView shoppingBagIcon;

	private ViewPager viewPager;

	private MagicIndicator magicIndicator;

	private CommonNavigator commonNavigator;

	private RelativeLayout comprehensiveLayout;

	private RelativeLayout brandLayout;

	private RelativeLayout classificationLayout;

	private RelativeLayout screenLayout;

	private TextView comprehensiveText;

	private ImageView comprehensiveIcon;

	private TextView brandText;

	private TextView classificationText;

	private TextView screenText;

	private ImageView screenIcon;

	private ImageView goTopImage;

	private TranslateAnimation showGoTopAnimation;

	private TranslateAnimation hideGoTopAnimation;

	private LinearLayout conditionLayout;

	private AppBarLayout appBarLayout;

	private ShoppingMallTestAdapter pagerAdapter;

	/**
	 * Indices used by selectSortTab; values 1 to 3 are also passed to
	 * MainActivity.showScreenDrawer as its index argument.
	 */
	private static final int SORT_COMPREHENSIVE = 0;
	private static final int SORT_BRAND = 1;
	private static final int SORT_CLASSIFICATION = 2;
	private static final int SORT_SCREEN = 3;

	/**
	 * Labels of the six sort rows; onItemClick maps row positions 0 to 5 onto a sort field and
	 * direction in this same order, so reordering this array means reordering that switch too.
	 */
	private String[] sortItems = {"综合","销量优先", "价格从低到高", "价格从高到低", "新品优先", "人气优先"};

	/**
	 * Starts empty and is replaced only by a non-null, non-empty list from a successful reply, so
	 * an empty reply keeps the previous list and the tabs are rebuilt from it.
	 */
	private List<ShopMallCataData> cataList = new ArrayList<>();

	/**
	 * Starts true so that the first hideGoTop call runs its body; showGoTop does nothing until a
	 * hide has happened.
	 */
	private boolean goTopVisible = true;

	/**
	 * Starts false, so the first showCondition call sets the bar visible even if the layout
	 * already shows it.
	 */
	private boolean conditionVisible = false;

	private ArrayList<Fragment> fragments = new ArrayList<>();

	/**
	 * Refreshed from pagerAdapter.getCurrentFragment() each time a handler needs the visible page;
	 * it is not updated on page swipes.
	 */
	private Fragment currentFragment;

	/**
	 * Inflated only on the first onCreateView and reused after that, so later calls look up views
	 * and set listeners again on the same view tree.
	 */
	private View mView;

	/**
	 * Brand id that means no brand is chosen, compared in updateFilterTextColors.
	 */
	private static final int DEFAULT_INT = 0;

	/**
	 * Category id whose page is ShoppingMallHomeTestFragment instead of a brand list.
	 */
	private static final String HOME_CATA_ID = "0";

	private static final String CODE_4 = "4";

	private static final String CODE_14 = "14";

	private static final String CODE_107 = "107";

	private static final String CODE_138 = "138";

	private static final String CODE_165 = "165";

	private static final String CODE_143 = "143";

	private static final String CODE_213 = "213";

	private static final String CODE_182 = "182";

	private static final String CODE_187 = "187";

	private static final String CODE_190 = "190";

	private static final String CODE_198 = "198";

	private static final String CODE_204 = "204";

	/**
	 * Created on the first cart-count callback and reused on later starts.
	 */
	private BadgeView badgeView;

	// Builds the category tabs and pages once the category list has arrived
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// onRequestSuccess sends message 0 after a category reply; titles and the fragments
			// list are rebuilt each time, but the adapter is created on the first message only.
			switch (msg.what){
				case 0:
					initMagicIndicator();
					initFragments();
					if(pagerAdapter==null){
						pagerAdapter = new ShoppingMallTestAdapter(
								getChildFragmentManager(), cataList, fragments);
						viewPager.setAdapter(pagerAdapter);
					}
					break;
			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if (mView == null) {
			mView = View.inflate(getActivity(),R.layout.operation_fragment_shopping_mall_test, null);
		}
		// initViews must run before initListener, which sets listeners on the views it looks up;
		// initData then starts the request whose reply builds the pages.
		initViews();
		initListener();
		initData();
		return mView;
	}


	@Override
	public void onStart() {
		super.onStart();
		// Refreshes the cart badge on every start: a count of 12 shows "9+", 3 shows "3", and 0
		// hides the badge.
		AppUtil.getCartCount(getActivity(), new AppUtil.CartNumCallback() {
			@Override
			public void onCartCount(int count) {
				if (badgeView == null) {
					badgeView = new BadgeView(getActivity(),shoppingBagIcon);
					badgeView.setTextSize(Float.parseFloat("10"));
				}
				if (count != 0) {
					if (count > 9) {
						badgeView.setText("9+");
					} else {
						badgeView.setText(count + "");
					}
					badgeView.show();
				} else {
					badgeView.hide();
				}
			}
		});
	}

	private void initData() {
		// The dialog shown here is hidden in both onRequestSuccess and onRequestError.
		LoadingDialog.show();
		// Request id 0 is the only id handled in onRequestSuccess; the parser produces the
		// category list that is read there as the result data.
		RequestManager.getInstance().request(
                0, "post",
                "rpcfiveshop/catalist",
                RequestParameterFactory.getInstance().signedCommonParams(), new ShopMallCataListParser(), ShoppingMallTestFragment.this);
	}

	private void initListener() {
		goTopImage.setOnClickListener(this);
		scanCodeIcon.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		comprehensiveLayout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		classificationLayout.setOnClickListener(this);
		screenLayout.setOnClickListener(this);
		shoppingBagIcon.setOnClickListener(this);
	}

	private void initViews() {
		scanCodeIcon = (ImageView) mView.findViewById(R.id.iv_scan_code);
		shoppingBagIcon = (ImageView) mView.findViewById(R.id.iv_shopping_bag);
		appBarLayout = (AppBarLayout) mView.findViewById(R.id.appbar);
		viewPager = (ViewPager) mView.findViewById(R.id.vp_shopping_mall);
		searchLayout = (RelativeLayout) mView.findViewById(R.id.rl_search);
		conditionLayout = (LinearLayout) mView.findViewById(R.id.ll_condition);
		magicIndicator = (MagicIndicator) mView.findViewById(R.id.magic_indicator);
		comprehensiveLayout = (RelativeLayout) mView.findViewById(R.id.rl_comprehensive);
		brandLayout = (RelativeLayout) mView.findViewById(R.id.rl_brand);
		classificationLayout = (RelativeLayout) mView.findViewById(R.id.rl_classification);
		screenLayout = (RelativeLayout) mView.findViewById(R.id.rl_screen);
		comprehensiveText = (TextView) mView.findViewById(R.id.tv_comprehensive);
		comprehensiveIcon = (ImageView) mView.findViewById(R.id.iv_comprehensive);
		brandText = (TextView) mView.findViewById(R.id.tv_brand);
		classificationText = (TextView) mView.findViewById(R.id.tv_classification);
		screenText = (TextView) mView.findViewById(R.id.tv_screen);
		screenIcon = (ImageView) mView.findViewById(R.id.iv_screen);
		goTopImage = (ImageView) mView.findViewById(R.id.iv_go_top_img);
		initGoTopAnimation();
		// Sets the search bar background alpha to 63 on the 0 to 255 scale.
		searchLayout.getBackground().setAlpha(63);
	}

	/**
	 * Shows the sort rows in a full-screen popup anchored under the condition bar. A row tap
	 * reaches onItemClick and a tap on the translucent backdrop (rl_layout) reaches onClick. The
	 * adapter also receives the current page's list data.
	 */
	public void showBrandPopup(BrandDefaultListData data) {
		final View view = View.inflate(getActivity(),R.layout.layout_popupwindow, null);
		final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
		final MyListView listView = (MyListView) view.findViewById(R.id.mlv_list);
		layout.getBackground().setAlpha(150);
		SortAdapter adapter = new SortAdapter(getActivity(), sortItems,data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		layout.setOnClickListener(this);
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.MATCH_PARENT;
		popupWindow = new PopupWindow(view, width, height, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		popupWindow.showAsDropDown(conditionLayout);
	}

	@Override
	public void onRequestStart(int requestId) {

	}

	@Override
	public void onRequestSuccess(int requestId, int responseCode,
                                 Result<?> result) {
		// The loading dialog is hidden for any request id and any result code.
		LoadingDialog.hide();
		switch (requestId) {
			case 0:
				// Only an "ok" result code leads to a rebuild; any other code leaves the tabs and
				// pages as they were.
				if ("ok".equals(result.getResult_code())) {
					List<ShopMallCataData> cataDataList = (List<ShopMallCataData>) result.getData();
					if (cataDataList != null && cataDataList.size() > 0) {
						cataList = cataDataList;
					}
					// The rebuild runs through the handler even when the reply list was empty, in
					// which case it uses the previous cataList.
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
				break;
		}
	}

	@Override
	public void onRequestError(int requestId, Throwable error) {
		LoadingDialog.hide();
	}

	private void initMagicIndicator() {
		// The navigator is created once, but a new adapter is set on every rebuild, and it reads
		// cataList at the moment each title is drawn.
		if (commonNavigator == null) {
			commonNavigator = new CommonNavigator(getActivity());
		}
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return cataList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int position) {
				// A colour-transition title blends from grey to black as its page becomes selected
				// during swipes.
				SimplePagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
				simplePagerTitleView.setText(cataList.get(position).getCata_name());
				simplePagerTitleView.setTextSize(15);
				simplePagerTitleView.setMinWidth(DimenUtils.getDimen(R.dimen.size120));
				// position is captured per title, so each title jumps the pager to its own index.
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewPager.setCurrentItem(position);
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(1);
				indicator.setColors(Color.parseColor("#000000"));
				indicator.setLineHeight(4);
				return indicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		// Binds the indicator to the pager so the underline and title colours follow swipes as
		// well as title taps.
		ViewPagerHelper.bind(magicIndicator, viewPager);
	}

	/**
	 * Both animations move the button vertically by size110 over 500 ms. Show slides up from that
	 * offset to its place, hide slides down by it, and fillAfter keeps the end position. The hide
	 * animation starts at once, so the button begins offset.
	 */
	private void initGoTopAnimation() {
		showGoTopAnimation = new TranslateAnimation(0, 0, DimenUtils.getDimen(R.dimen.size110),
                0);
		showGoTopAnimation.setDuration(500);
		showGoTopAnimation.setFillAfter(true);
		hideGoTopAnimation = new TranslateAnimation(0, 0,
				0, DimenUtils.getDimen(R.dimen.size110));
		hideGoTopAnimation.setDuration(500);
		hideGoTopAnimation.setFillAfter(true);
		goTopImage.startAnimation(hideGoTopAnimation);
	}

	public void showGoTop() {
		// Repeated calls do nothing until hideGoTop has run, which avoids restarting the slide-in
		// animation.
		if (!goTopVisible) {
			goTopVisible = true;
			goTopImage.setVisibility(View.VISIBLE);
			goTopImage.setClickable(true);
			goTopImage.startAnimation(showGoTopAnimation);
		}
	}

	public void hideGoTop() {
		if (goTopVisible) {
			goTopImage.setVisibility(View.GONE);
			goTopVisible = false;
			// Clickability is cleared along with visibility so the hidden button takes no taps.
			goTopImage.setClickable(false);
			goTopImage.startAnimation(hideGoTopAnimation);
		}
	}

	// Highlights the filter labels that differ from the original category / no brand state
	public void updateFilterTextColors(BrandDefaultListData data, boolean isBrandLabelSelected) {
		// Reads the category saved as original_cata_id, with "" when none is stored. Example:
		// stored "12", data catid "12", brand 0, label not selected gives grey (#999999) on all
		// three labels and the screen_one icon. Brand 5 instead makes the screen and brand labels
		// dark (#333333) and leaves classification grey.
		String originalCataId = PrefUtil.getString(getActivity(), "original_cata_id", "");
		if(!originalCataId.equals(data.getCatid()) || data.getBrand_id()!=DEFAULT_INT || isBrandLabelSelected){
			screenText.setTextColor(Color.parseColor("#333333"));
			screenIcon.setImageResource(R.mipmap.brand_default_screen_two);
		}else if(originalCataId.equals(data.getCatid()) && data.getBrand_id()==DEFAULT_INT && !isBrandLabelSelected){
			screenText.setTextColor(Color.parseColor("#999999"));
			screenIcon.setImageResource(R.mipmap.brand_default_screen_one);
		}
		if(!originalCataId.equals(data.getCatid())){
			classificationText.setTextColor(Color.parseColor("#333333"));
		}else {
			classificationText.setTextColor(Color.parseColor("#999999"));
		}
		if(data.getBrand_id()!=DEFAULT_INT){
			brandText.setTextColor(Color.parseColor("#333333"));
		}else {
			brandText.setTextColor(Color.parseColor("#999999"));
		}
	}

	public void showCondition() {
		if (!conditionVisible) {
			conditionVisible = true;
			conditionLayout.setVisibility(View.VISIBLE);
		}

	}

	public void hideCondition() {
		if (conditionVisible) {
			conditionVisible = false;
			conditionLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Changes the scroll flags of the AppBarLayout's second child, which must exist.
	 * SCROLL_FLAG_SCROLL lets it scroll away with the content, and 0 keeps it fixed.
	 */
	public void setAppBarScrollable(boolean isScrollable) {
		if (isScrollable) {
			AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appBarLayout
					.getChildAt(1).getLayoutParams();
			params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
		} else {
			AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appBarLayout
					.getChildAt(1).getLayoutParams();
			params.setScrollFlags(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens a customer-service chat; a non-zero return from startChat shows a failure toast.
		case R.id.iv_customer_service:
			ChatParamsBody chatParamsBody = new ChatParamsBody();
			int result = Ntalker.getInstance().startChat(getActivity(),
					"YOUR_NTALKER_SETTING_ID", null, null, null, chatParamsBody, false);
			if (result != 0) {
				ToastUtil2.showLongToast(getActivity(),"打开聊窗失败,请重新打开");
			}
			break;
		case R.id.rl_comprehensive:
			selectSortTab(SORT_COMPREHENSIVE);
			break;
		case R.id.rl_brand:
			selectSortTab(SORT_BRAND);
			break;
		case R.id.rl_classification:
			selectSortTab(SORT_CLASSIFICATION);
			break;
		case R.id.rl_screen:
			selectSortTab(SORT_SCREEN);
			break;
		case R.id.iv_go_top_img:
			if (pagerAdapter == null) {
				break;
			}
			currentFragment = pagerAdapter.getCurrentFragment();
			if (currentFragment != null) {
				// Both page types scroll their list to the top and expand the app bar so the
				// header is shown again; other page types are ignored.
				if (currentFragment instanceof BrandDefaultTestFragment) {
					((BrandDefaultTestFragment) currentFragment).scrollToTop();
					appBarLayout.setExpanded(true);
				} else if (currentFragment instanceof ShoppingMallHomeTestFragment) {
					((ShoppingMallHomeTestFragment) currentFragment).scrollToTop();
					appBarLayout.setExpanded(true);
				}
			}
			break;
		case R.id.rl_layout:
			// Backdrop tap: on a brand page whose current item is below 2, the condition bar is
			// hidden and the list scrolls to the top before the popup closes.
			currentFragment = pagerAdapter.getCurrentFragment();
			if (currentFragment != null) {
				if (currentFragment instanceof BrandDefaultTestFragment) {
					if(((BrandDefaultTestFragment) currentFragment).getCurrentItem()<2){
						hideCondition();
						((BrandDefaultTestFragment) currentFragment).scrollToTop();
					}
				}
			}
			popupWindow.dismiss();
			break;
		case R.id.iv_scan_code:
			scanCode();
			break;
		case R.id.rl_search:
			startActivity(new Intent(getActivity(), SearchActivity2Fragmnet.class));
			break;
			case R.id.iv_shopping_bag:
				startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
				break;
		default:
			break;
		}
	}

	/**
	 * Asks for the camera permission through PermissionHelper. Granted opens CaptureActivity with
	 * who=search, and denied shows a toast and opens this app's system settings page. When a
	 * rationale is due, the request continues so the system dialog still appears.
	 */
	private void scanCode() {
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intent intent = new Intent(getContext(),
                        CaptureActivity.class);
                intent.putExtra("who", "search");
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                LoadingDialogUtil.showToast(getActivity(),"为了您能正常使用示例商城，需要获取以下信息，否则无法正常使用。\n设置路径：设置-->应用-->示例商城-->权限-->摄像头");
                Intent mIntent = new Intent();
                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                mIntent.setData(Uri.fromParts("package",getActivity().getPackageName(), null));
                startActivity(mIntent);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest rationale, PermissionToken token) {
                token.continuePermissionRequest();
            }
        },"android.permission.CAMERA");
	}

	/**
	 * Builds one page per category in cataList order, so page i belongs to category i. The home
	 * category id gets the home page; every other id gets a brand list for that id.
	 */
	private void initFragments() {
		// Cleared first so a rebuild replaces the pages instead of adding a second set.
		fragments.clear();
		for (int i = 0; i < cataList.size(); i++) {
			if (cataList.get(i).getCata_id().equals(HOME_CATA_ID)) {
				fragments.add(new ShoppingMallHomeTestFragment());
			} else {
				fragments.add(BrandDefaultTestFragment.newInstance(cataList.get(i).getCata_id()));
			}
		}

	}

	/**
	 * Passes new list data to the visible page only if it is a brand page; on the home page
	 * nothing happens. pagerAdapter must already exist.
	 */
	public void updateBrandData(BrandDefaultListData data) {
		currentFragment = pagerAdapter.getCurrentFragment();
		if (currentFragment != null) {
			if (currentFragment instanceof BrandDefaultTestFragment) {
				((BrandDefaultTestFragment) currentFragment)
						.applyListData(data);
			}
		}
	}

	/**
	 * Does nothing before the adapter exists or when the visible page is the home page. Index 0
	 * opens the sort popup, and 1 to 3 open MainActivity's filter drawer with that page's data and
	 * sort models.
	 */
	private void selectSortTab(int index) {
		if (pagerAdapter == null) {
			return;
		}
		currentFragment = pagerAdapter.getCurrentFragment();
		if (currentFragment != null) {
			if (currentFragment instanceof BrandDefaultTestFragment) {
				BrandDefaultListData listData = ((BrandDefaultTestFragment) currentFragment).getListData();
				List<SortModel> sortModels = ((BrandDefaultTestFragment) currentFragment).getSortModels();
				switch (index) {
				case SORT_COMPREHENSIVE:
					showBrandPopup(listData);
					break;
				case SORT_BRAND:
					openMainFilter(listData, sortModels, SORT_BRAND);
					break;
				case SORT_CLASSIFICATION:
					openMainFilter(listData, sortModels, SORT_CLASSIFICATION);
					break;
				case SORT_SCREEN:
					openMainFilter(listData, sortModels, SORT_SCREEN);
					break;
				default:
					break;
				}
			}
		}
	}

	private void openMainFilter(BrandDefaultListData data, List<SortModel> sortModels,int index) {
		// Looks up MainActivity through AppManager; if none is found, nothing opens.
		Activity activity = AppManager.findActivity(MainActivity.class);
		if (activity != null) {
			((MainActivity) activity).showScreenDrawer(data, sortModels, index, false, true, false, false,false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String sort = "";
		String order = "";
		popupWindow.dismiss();
		// Example: position 2 sets the label to "价格" with the ascending icon and sorts by
		// product_price ASC, while position 3 uses the same field with DESC and the descending
		// icon.
		switch (position) {
			case 0:
				comprehensiveText.setText("综合");
				comprehensiveIcon.setImageResource(R.mipmap.comprehensive_down);
				sort = "add_time";
				order = "DESC";
				break;
			case 1:
				comprehensiveText.setText("销量");
				comprehensiveIcon.setImageResource(R.mipmap.comprehensive_down);
				sort = "salesnum";
				order = "DESC";
				break;
			case 2:
				comprehensiveText.setText("价格");
				comprehensiveIcon.setImageResource(R.mipmap.order_asc);
				sort = "product_price";
				order = "ASC";
				break;
			case 3:
				comprehensiveText.setText("价格");
				comprehensiveIcon.setImageResource(R.mipmap.order_desc);
				sort = "product_price";
				order = "DESC";
				break;
			case 4:
				comprehensiveText.setText("新品");
				comprehensiveIcon.setImageResource(R.mipmap.comprehensive_down);
				sort = "inputtime";
				order = "DESC";
				break;
			case 5:
				sort = "super_number";
				order = "DESC";
				comprehensiveText.setText("人气");
				comprehensiveIcon.setImageResource(R.mipmap.comprehensive_down);
				break;
			default:
				break;
		}
		// The row position is forwarded with the field and direction; only brand pages receive it.
		currentFragment = pagerAdapter.getCurrentFragment();
		if (currentFragment != null) {
			if (currentFragment instanceof BrandDefaultTestFragment) {
				((BrandDefaultTestFragment) currentFragment).setSortOrder(sort, order, position);
			}
		}
	}

	/**
	 * Lets a page set the sort label and icon directly, outside the popup path.
	 */
	public void setSortText(String text, int drawable) {
		comprehensiveText.setText(text);
		comprehensiveIcon.setImageResource(drawable);
	}

}
