/*
 * Runs a store search page. On create it reads the "keywords" extra into the input and requests
 * the first page of stores into a pull-to-refresh list. Clicking or typing in the input swaps
 * between that list and a tip container. Non-empty text posts a 200 ms debounced message to
 * searchHandler, which requests suggestions for currentInput and rebuilds both tip adapters. The
 * button's label decides whether it closes the page or stores the keyword in SearchDao history and
 * opens IndexSearchActivity2. The nextPage field is shared by the pull handlers and the store
 * response.
 */
package com.telveno.android.presenter.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.KeyboardUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.StoreListData;
import com.telveno.android.data.search.TipSearchData2;
import com.telveno.android.data.trade.SearchInfo;
import com.telveno.android.data.trade.dao.SearchDao;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.search.SearchTipAdapter;
import com.telveno.android.viewadapter.search.SearchOtherTipAdapter;
import com.telveno.android.viewadapter.search.StoreListAdapter;
import com.telveno.android.net.callback.RequestListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜词二级联想页面
 */
public class SearchShoppeActivity extends BaseActivity implements View.OnClickListener{

	private ListView storeTipList;
	private ListView otherTipList;
	private PopupWindow popupWindow;
	private SearchTipAdapter storeTipAdapter;
	private LinearLayout topLayout;
	/**
	 * Set from searchDao.isExist just before a history write and read only right after it.
	 */
	private boolean keywordExists;
	private LinearLayout tipContainer;
	private EditText searchInput;
	private SearchOtherTipAdapter otherTipAdapter;
	private SearchDao searchDao;
	private ImageButton backButton;
	private RelativeLayout homeSearchLayout;
	private Button cancelButton;
	private PullToRefreshListView searchListView;
	private String keyword;
	private StoreListAdapter searchListAdapter;
	private View searchLine;
	/**
	 * The message code for debounced input. It is not 1, so searchHandler treats these messages as
	 * tip-suggestion requests.
	 */
	private int searchMessageWhat = 1000;
	/**
	 * Holds the latest input text, updated on input clicks and on each text change, and is the
	 * query sent by loadTipSuggestions.
	 */
	private String currentInput;
	/**
	 * Holds the page to request next, as text. "1" means a refresh, each successful store response
	 * overwrites it, and null or empty means there are no more pages.
	 */
	private String nextPage = "1";
	private List<TipSearchData2.StoreInfoBean> storeTips = new ArrayList<TipSearchData2.StoreInfoBean>();//商家的热词信息
	private List<TipSearchData2.OtherInfoBean> otherTips = new ArrayList<TipSearchData2.OtherInfoBean>();//其它热词信息
	/**
	 * Passed to the tip adapters, to history inserts and as the "type" extra. Nothing in this
	 * class reassigns it.
	 */
	private String searchType = "";
	/**
	 * Holds the last non-empty page of stores received.
	 */
	private List<StoreListData.StoreListBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_shoppe);
		// initView must run first because the extra is written into searchInput. It picks
		// visibility while the input is still empty, so the store list stays shown even when a
		// keyword fills the input.
		initView();
		keyword = getIntent().getStringExtra("keywords");
		if(keyword != null){
			searchInput.setText(keyword);
			currentInput = keyword;
		}
		// Runs even when the extra is absent, in which case the request carries a null goods name.
		loadStores(nextPage,keyword);
	}

	private void initView() {

		//设置输入框默认弹输入法
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard so it appears as the page opens.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		
		searchDao = new SearchDao(this);
		tipContainer = (LinearLayout) findViewById(R.id.ll_search_shoppe);
		storeTipList = (ListView) findViewById(R.id.Nlv_serarch_tip1);
		otherTipList = (ListView) findViewById(R.id.Nlv_serarch_tip2);
		topLayout = (LinearLayout) findViewById(R.id.ll_search_top);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		homeSearchLayout = (RelativeLayout) findViewById(R.id.rl_home_search);
		searchInput = (EditText) findViewById(R.id.et_search_input);
		cancelButton = (Button) findViewById(R.id.btn_search_cancel);
		searchLine = findViewById(R.id.view_search_line);
		searchListView = (PullToRefreshListView)findViewById(R.id.lv_search_shoppe);
		backButton.setOnClickListener(this);

		searchListAdapter = new StoreListAdapter(SearchShoppeActivity.this);
		if ( searchInput.getText().toString().trim().equals("")){
			tipContainer.setVisibility(View.GONE);
			searchListView.setVisibility(View.VISIBLE);
		}
		else{
			tipContainer.setVisibility(View.VISIBLE);
			searchListView.setVisibility(View.GONE);
		}

		// BOTH enables pull-down, which reloads page 1, and pull-up, which loads nextPage.
		searchListView.setMode(PullToRefreshBase.Mode.BOTH);

		searchListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to "1" makes loadStores pass isRefresh true for the response.
				nextPage = "1";
				loadStores(nextPage,keyword);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				Logger.logInfo("wangyb","重新请求了数据");
				// An empty or null page from the last response means the end was reached, so no
				// request is made.
				if(nextPage == null || "".equals(nextPage)){
					PullToRefreshUtil.onNoMoreData(searchListView);

				}else{
					loadStores(nextPage,keyword);
				}

			}
		});
		searchListView.setAdapter(searchListAdapter);
		
		cancelButton.setOnClickListener(this);
		searchInput.setOnClickListener(this);
		
	}

	/**
	 * 请求商家数据
	 * @param nextPage
	 * @param goodsName
     */
	private void loadStores(final String nextPage, String goodsName) {

		// The nextPage parameter is final because the callback compares it, not the field, to
		// decide isRefresh. For example, a request for "1" gives isRefresh true and a request for
		// "2" gives false.
		RequestApi.storeList(nextPage, goodsName, new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
				LoadingDialog.hide();
				String result_code = result.getResult_code();
				if ("ok".equals(result_code)) {
					StoreListData data = (StoreListData) result.getData();
					Logger.logInfo("lyy","isRefresh**** *  data  "+data+" list ");
					if(data != null){
						boolean isRefresh = "1".equals(nextPage) ? true : false;
						// Next_page is turned into text by concatenation and normalized before it
						// is stored for the next pull-up.
						SearchShoppeActivity.this.nextPage = StringUtil.normalize(data.getNext_page()+"");
						Logger.logInfo("lyy","isRefresh*****"+isRefresh+" list ");
						// A missing or empty store list leaves the adapter unchanged.
						if(data.getStore_list() != null && data.getStore_list().size() > 0) {
							list = data.getStore_list();
							searchListAdapter.updateStores(list,isRefresh);
						}
					}
				}
				// Reached for both ok and non-ok result codes, so the refresh indicator always
				// stops after a response.
				searchListView.onRefreshComplete();
			}

			@Override
			public void onRequestError(int requestCode, Throwable e) {
				LoadingDialog.hide();
				// Also ends the refresh on failure so the list can be pulled again.
				searchListView.onRefreshComplete();
			}
		});

	}


	//处理搜索热词连想
	private Handler searchHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Logger.logInfo("lc", "msg.what-----" + msg.what);
			if (msg.what == 1) {// 跳转接口
				String goodsName = searchInput.getText().toString();
				// Blank or whitespace-only input only shows a toast. Nothing is written to history
				// and no page opens.
				if (TextUtils.isEmpty(StringUtil.normalize(goodsName))) {
					ToastUtil2.showCenterToast(SearchShoppeActivity.this, "请输入要搜索的内容");
				} else {
					// Existing rows with this name are cleared before the insert, so the keyword
					// ends up with a single entry.
					keywordExists = searchDao.isExist(goodsName);
					if(keywordExists){
						List<SearchInfo> searchInfos = searchDao.queryName(goodsName);
						for (SearchInfo searchInfo : searchInfos) {
							String goods_name = searchInfo.getGoods_name();
							searchDao.cleargoodsName(goods_name);
						}
						//存入数据库
						searchDao.insert("", goodsName, "");
					}else{
						//存入数据库
						searchDao.insert("", goodsName, "");
					}
					
					// The intent is built from the activity AppManager reports as current.
					Intent intent = new Intent(AppManager.getInstance().currentActivity(), IndexSearchActivity2.class);
					intent.putExtra("keyword", goodsName);
					intent.putExtra("type", "");
					startActivity(intent);
				}
			} else {// 跳转二级联动
				loadTipSuggestions();
			}
		}
		
	};

	@Override
	public void onClick(View v) {
	   switch (v.getId()) {
		   case R.id.et_search_input :
			   Message message = Message.obtain();
			   message.what = searchMessageWhat;
			   currentInput = searchInput.getText().toString();
			   if (currentInput.length() > 0) {//输入框内容不为空
				   tipContainer.setVisibility(View.VISIBLE);
				   searchListView.setVisibility(View.GONE);
				   cancelButton.setText("搜索");
				   // Removing the pending message first means only the last change within 200 ms
				   // triggers a request. Typing "a" then "b" quickly queues one message for "a",
				   // replaces it with one for "ab", and sends a single request.
				   searchHandler.removeMessages(searchMessageWhat);
				   searchHandler.sendMessageDelayed(message, 200L);
			   }else{//输入框内容为空
				   tipContainer.setVisibility(View.GONE);
				   searchListView.setVisibility(View.VISIBLE);
				   cancelButton.setText("取消");
			   }
			   
			   // Text changes are watched only after the input has been clicked.
			   searchInput.addTextChangedListener(new SearchTextWatcher());
			   break;
		   case R.id.btn_search_cancel :
			   // The label is the state. "取消" closes the page, and any other label, which the code
			   // sets to "搜索", runs a search.
			   if(cancelButton.getText().equals("取消")){
				   finish();
			   }else{
				   String goodsName = searchInput.getText().toString();
				   // Updates history the same way as the handler path, but records searchType with
				   // the keyword.
				   keywordExists = searchDao.isExist(goodsName);
				   if(keywordExists){
					   List<SearchInfo> searchInfos = searchDao.queryName(goodsName);
					   if (searchInfos.size() >= 1) {
						   searchDao.cleargoodsName(goodsName);
					   }
					   //存入数据库
					   searchDao.insert(searchType, goodsName, "");
				   }else{
					   //存入数据库
					   searchDao.insert(searchType, goodsName, "");
				   }
				   
				   Intent intent = new Intent(this, IndexSearchActivity2.class);
				   Logger.logError("lyy"," KEYWORD goodsName  "+goodsName);
				   intent.putExtra("keyword", goodsName);
				   intent.putExtra("type", searchType);
				   startActivity(intent);
			   }
			   break;
		   case R.id.ib_back:
			   finish();
			   break;
	   }
	}

	/**
	 * 请求连想数据
	 */
	private RequestListener tipRequestCallback;

	private void loadTipSuggestions() {
		if (tipRequestCallback == null) {
			tipRequestCallback = new RequestListener() {

				@Override
				public void onRequestStart(int requestCode) {
					LoadingDialog.show();
				}

				@Override
				public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
					//解析UI
					LoadingDialog.hide();
					// Both lists are cleared so each response replaces the earlier tips. A section
					// missing from the response leaves its list empty.
					storeTips.clear();
					otherTips.clear();
					if (storeTips != null && result.getData() != null && ((TipSearchData2)result.getData()).getStore_info() != null) {
						storeTips.addAll(((TipSearchData2)result.getData()).getStore_info());
						if (popupWindow != null && !popupWindow.isShowing()) {
						}
						// A new adapter is built for each response rather than reusing the
						// previous one.
						storeTipAdapter = new SearchTipAdapter(SearchShoppeActivity.this, searchType, searchDao, storeTips);
						storeTipList.setAdapter(storeTipAdapter);
						storeTipAdapter.notifyDataSetChanged();
					}
					if (otherTips != null && result.getData() != null && ((TipSearchData2)result.getData()).getOther_info() != null) {
						otherTips.addAll(((TipSearchData2)result.getData()).getOther_info());
						if (popupWindow != null && !popupWindow.isShowing()) {
						}
						// The other-tips adapter receives the store tips as well as its own list.
						otherTipAdapter = new SearchOtherTipAdapter(SearchShoppeActivity.this, searchType, searchDao, storeTips, otherTips);
						otherTipList.setAdapter(otherTipAdapter);
						otherTipAdapter.notifyDataSetChanged();
					}

					onTipsLoaded();
				}

				@Override
				public void onRequestError(int requestCode, Throwable e) {
					LoadingDialog.hide();
					onTipsLoaded();
				}

			};
		}
		
		// Sends currentInput as it is when the handler fires, so the query reflects the latest
		// text.
		RequestApi.tipSearchKey(currentInput, tipRequestCallback);

	}

	private void onTipsLoaded() {}

	@NonNull
	private void initPopupWindow() {
		popupWindow = new PopupWindow(this);
		popupWindow.setBackgroundDrawable(null);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		View contentView = View.inflate(this, R.layout.search_tip2, null);
		storeTipList = (ListView) contentView.findViewById(R.id.Nlv_serarch_tip1);
		otherTipList = (ListView) contentView.findViewById(R.id.Nlv_serarch_tip2);
		storeTipAdapter = new SearchTipAdapter(this, searchType, searchDao, storeTips);
		otherTipAdapter = new SearchOtherTipAdapter(this, searchType, searchDao, storeTips, otherTips);
		storeTipList.setAdapter(storeTipAdapter);
		otherTipList.setAdapter(otherTipAdapter);
		popupWindow.setContentView(contentView);
		popupWindow.setAnimationStyle(R.style.popwin_anim_search_style);
		popupWindow.dismiss();

		KeyboardUtil.observeSoftKeyboard(this, new KeyboardUtil.KeyboardListener() {
			@Override
			public void onKeyboardChanged(int softKeybardHeight, boolean visible) {
				if (visible) {
					// Logs the space left between the search line and the keyboard. A 1920 screen,
					// a line top of 200, a keyboard of 800 and a status bar of 60 give
					// 1920-200-800-60-4 = 856.
					Logger.logInfo("lyy","  softKeybardHeight  "+softKeybardHeight + "  hieght  "+(DeviceInfo.getScreenHeight()-searchLine.getTop()-softKeybardHeight- DeviceInfo.getStatusBarHeight(SearchShoppeActivity.this) -4));
				}
			}
		});
	}
	/**
	 * Repeats the click handler's logic on every edit, so the label, visibility and debounce
	 * follow the text as it is typed.
	 */
	class SearchTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			Message message = Message.obtain();
			message.what = searchMessageWhat;
			currentInput = s.toString();
			// Text of only spaces has a length above zero, so it takes the else branch. The label
			// becomes "搜索" and a suggestion request is queued.
			if (currentInput.length() <= 0 && searchInput.getText().toString().trim().equals("") ) {
				cancelButton.setText("取消");
				tipContainer.setVisibility(View.GONE);
				searchListView.setVisibility(View.VISIBLE);
			}else{
				cancelButton.setText("搜索");
				searchHandler.removeMessages(searchMessageWhat);
				searchHandler.sendMessageDelayed(message, 200L);
				tipContainer.setVisibility(View.VISIBLE);
				searchListView.setVisibility(View.GONE);
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
         // Runs after onTextChanged and decides visibility on the trimmed text. Space-only input
         // therefore shows the store list again, while the label set just before stays "搜索".
         if ( searchInput.getText().toString().trim().equals("")){
			 tipContainer.setVisibility(View.GONE);
			 searchListView.setVisibility(View.VISIBLE);
		 }
		else{
			 tipContainer.setVisibility(View.VISIBLE);
			 searchListView.setVisibility(View.GONE);
		 }

		}
	}
}
