/*
 * Shows a paged list of flagship stores for the keyword passed in the intent and lets the user
 * search again from the same screen. Pull-down reloads page "1"; pull-up requests the page number
 * the server returned last. Typing switches between the store list and the result layout and
 * schedules a tip request 200 ms later through searchHandler. The tip results fill two list views
 * from the shared storeInfos and otherInfos lists. Submitting a keyword writes it to SearchDao
 * history and opens IndexSearchActivity2 with the keyword and searchType.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.KeyboardUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.search.SearchFlagShipData;
import com.telveno.android.data.search.TipSearchData2;
import com.telveno.android.data.trade.SearchInfo;
import com.telveno.android.data.trade.dao.SearchDao;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.viewadapter.search.SearchTipAdapter;
import com.telveno.android.viewadapter.search.SearchOtherTipAdapter;
import com.telveno.android.viewadapter.search.FlagshipAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchFlagshipStoreActivity extends BaseActivity implements View.OnClickListener{
	
	private PullToRefreshListView flagshipListView;
	private FlagshipAdapter flagshipAdapter;
	private FlagshipAdapter spareFlagshipAdapter;
	/**
	 * Page to request next. It starts at "1" and is replaced by the server's next_page after each
	 * successful response; null or empty means no further pages, so pull-up stops requesting.
	 */
	private String nextPage = "1";
	private RelativeLayout homeSearchLayout;
	private ImageButton backButton;
	private EditText searchInput;
	private Button cancelButton;
	private boolean keywordExists;
	private SearchDao searchDao;
	/**
	 * Empty type that is passed to history inserts, the tip adapters and the search intent.
	 */
	private String searchType = "";
	private LinearLayout flagshipResultLayout;
	/**
	 * Holds only the most recent non-empty page of stores, not the whole list shown.
	 */
	private List<SearchFlagShipData.MbpageListBean> list;
	private RequestListener tipCallback;
	/**
	 * Current query text for requestTipData; it is set in onCreate, on input clicks and on every
	 * text change.
	 */
	private String searchText;
	private PopupWindow tipPopupWindow;
	private ListView tipListView1;
	private ListView tipListView2;
	private SearchTipAdapter storeTipAdapter;
	private SearchOtherTipAdapter otherTipAdapter;
	private LinearLayout topLayout;
	private View searchLineView;
	/**
	 * Keyword from the launching intent. Every page request uses it, even after the user edits the
	 * input, so the store list does not follow typing.
	 */
	private String keyword;

	/**
	 * What-code for the delayed tip messages. It is not 1, so handleMessage sends it to
	 * requestTipData rather than to the submit branch.
	 */
	private int searchMessageWhat = 1000;
	/**
	 * A Handler built with no Looper argument binds to the thread that creates the activity, so
	 * handleMessage runs on the UI thread and can touch views.
	 */
	private Handler searchHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Logger.logInfo("dev_z", "msg.what-----"+msg.what);
			// what == 1 treats the current input as a submitted search; any other code, including
			// searchMessageWhat, requests tips.
			if (msg.what==1) {//搜索
				String goodsName = searchInput.getText().toString();
				// Empty input only shows a toast; nothing is written to history and no screen is
				// opened.
				if(TextUtils.isEmpty(StringUtil.safeString(goodsName))){
					ToastUtil2.showCenterToast(SearchFlagshipStoreActivity.this, "请输入要搜索的内容");
				}else{
					// Each stored record with this name is passed to cleargoodsName before the
					// insert. Both branches end in the same insert with an empty type.
					keywordExists = searchDao.isExist(goodsName);
					
					if(keywordExists){
						List<SearchInfo> infos = searchDao.queryName(goodsName);
						for (SearchInfo searchInfo : infos) {
							String goodsname = searchInfo.getGoods_name();
							searchDao.cleargoodsName(goodsname);
						}
						searchDao.insert("", goodsName, "");
					}else{
						searchDao.insert("", goodsName, "");
					}
					
					// The search screen is started from whichever activity AppManager reports as
					// current.
					Intent intent = new Intent(AppManager.getInstance().
							currentActivity(),IndexSearchActivity2.class);
					intent.putExtra("keyword", goodsName);
					intent.putExtra("type", "");
					startActivity(intent);
				}
				
			}else{//请求语义相关推荐数据
				requestTipData();
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_flagship_store);
		
		// Views must exist before the extra is applied, because setText below needs searchInput.
		initView();
		keyword = getIntent().getStringExtra("keyword");
		// Without an extra the input stays as laid out and searchText is left unset, but the first
		// page is still requested, with a null keyword.
		if(keyword != null){
			searchInput.setText(keyword);
			searchText = keyword;
		}
		requestFlagshipData(nextPage, keyword);
		
	}

	private void initView() {
		// Hides the soft keyboard as the screen opens.
		InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
		searchDao = new SearchDao(this);
		
		flagshipResultLayout = (LinearLayout) findViewById(R.id.ll_search_flagship);
		//本地语义相关推荐数据
		tipListView1 = (ListView) findViewById(R.id.Nlv_serarch_tip1);
		tipListView2 = (ListView) findViewById(R.id.Nlv_serarch_tip2);
		
		topLayout = (LinearLayout) findViewById(R.id.ll_search_top);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		homeSearchLayout = (RelativeLayout) findViewById(R.id.rl_home_search);
		searchInput = (EditText) findViewById(R.id.et_search_input);
		//隐藏键盘
		m.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		cancelButton = (Button) findViewById(R.id.btn_search_cancel);
		//分割线
		searchLineView = findViewById(R.id.view_search_line);
		
		flagshipListView = (PullToRefreshListView) findViewById(R.id.lv_search_flagship);
		backButton.setOnClickListener(this);
		
		flagshipAdapter = new FlagshipAdapter(this);
		// Empty input shows the store list and hides the result layout, and non-empty input does
		// the reverse. onClick and afterTextChanged apply the same rule.
		if(searchInput.getText().toString().trim().equals("")){
			flagshipResultLayout.setVisibility(View.GONE);
			flagshipListView.setVisibility(View.VISIBLE);
		}else{
			flagshipResultLayout.setVisibility(View.VISIBLE);
			flagshipListView.setVisibility(View.GONE);
		}
		
		// 设置Listview可以上拉下拉刷新
		flagshipListView.setMode(PullToRefreshBase.Mode.BOTH);
		flagshipListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to "1" makes the success callback treat the response as a refresh
				// rather than an appended page.
				nextPage="1";
				requestFlagshipData(nextPage,keyword);// 下拉刷新
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉
				Logger.logInfo("dev_x", "重新请求了数据");
				// 判断是否还有下一页，没有则不再获取
				if (nextPage == null || "".equals(nextPage)) {
					PullToRefreshUtil.showNoMoreData(flagshipListView);
					return;
				}
				requestFlagshipData(nextPage,keyword);
			}
		});
		flagshipListView.setAdapter(flagshipAdapter);
		final ListView refreshableView = flagshipListView.getRefreshableView();
		flagshipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The cast assumes every row comes from FlagshipAdapter; pid, brand_id and title
				// are forwarded to the flagship detail screen.
				SearchFlagShipData.MbpageListBean mbpage =(SearchFlagShipData.MbpageListBean)parent.getItemAtPosition(position);
				String flagshipId = mbpage.getPid();
				String brand_id = mbpage.getBrand_id();
				String flagship_name = mbpage.getTitle();

				Intent toFlagshipDetailIntent = new Intent(
						SearchFlagshipStoreActivity.this, FlagShipActivity.class)
						.putExtra("pid", flagshipId).putExtra("brand_id", brand_id)
								.putExtra("flagship_name", flagship_name);
				// Started for a result with request code 105.
				startActivityForResult(toFlagshipDetailIntent, 105);
				
			}
		});
		
		cancelButton.setOnClickListener(this);
		searchInput.setOnClickListener(this);
	}

	/**
	 * The final parameter shadows the field, so the callback sees the page it actually asked for.
	 * For example, requesting "1" gives isRefresh true, and a next_page of "2" sets the field to
	 * "2". The next pull-up then asks for "2" with isRefresh false.
	 */
	private void requestFlagshipData(final String nextPage, String keyword) {
		RequestApi.searchMbPageList(nextPage, keyword, new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestCode, int flag,
					Result<?> result) {
				LoadingDialog.hide();
				// If the result code is not "ok" or the data is null, both the adapter and
				// nextPage are left unchanged.
				if("ok".equals(result.getResult_code())){
					SearchFlagShipData flagShipData = (SearchFlagShipData) result
							.getData();
					Logger.logInfo("dev_y", "isRefresh**** *  data  "+ String.valueOf(flagShipData) +" list ");
					
					if(flagShipData != null){
						boolean isRefresh = "1".equals(nextPage) ? true : false;
						SearchFlagshipStoreActivity.this.nextPage = StringUtil.safeString(flagShipData
								.getNext_page());
						Logger.logInfo("dev_y", "isRefresh*****"+ isRefresh+" list ");
						// An empty page leaves the adapter untouched, but nextPage has already
						// been updated above.
						if(flagShipData.getMbpage_list() != null && flagShipData.getMbpage_list().size() > 0){
							
							list = flagShipData.getMbpage_list();
							
							flagshipAdapter.addItems(list, isRefresh);
						}
					}
				}
				// Called on every success path and on error so the pull indicator always stops.
				flagshipListView.onRefreshComplete();
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				LoadingDialog.hide();
				flagshipListView.onRefreshComplete();
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back: {//返回
			finish();
			break;
		}
		case R.id.et_search_input:{//搜索输入框
			// Keeps the list or result visibility in line with the trimmed input when the field is
			// tapped.
			if(!searchInput.getText().toString().trim().equals("")){
				
				flagshipResultLayout.setVisibility(View.VISIBLE);
				flagshipListView.setVisibility(View.GONE);
			}else{
				flagshipResultLayout.setVisibility(View.GONE);
				flagshipListView.setVisibility(View.VISIBLE);
			}
			// If the field already has text, a tap schedules a tip request; any pending one is
			// removed first, so only one request fires 200 ms later.
			Message message2 = Message.obtain();
			message2.what=searchMessageWhat;
			
			searchText = searchInput.getText().toString();
			if(searchText.length()>0){
				cancelButton.setText("搜索");
				searchHandler.removeMessages(searchMessageWhat);
				searchHandler.sendMessageDelayed(message2, 200);
			}else{
				cancelButton.setText("取消");
			}
			searchInput.addTextChangedListener(new SearchTextWatcher());
		    break;
		}
		case R.id.btn_search_cancel:{//取消按钮
			// The button text acts as its mode. "取消" closes the screen, and any other text submits
			// the current input.
			if(cancelButton.getText().equals("取消")){
				finish();
			}else{
				// Unlike the handler branch, this path calls cleargoodsName once with the typed
				// name when at least one record exists, and it stores searchType rather than an
				// empty type.
				String goodsName = searchInput.getText().toString();
				keywordExists = searchDao.isExist(goodsName);
				
				if(keywordExists){
					List<SearchInfo> infos = searchDao.queryName(goodsName);
					if(infos.size()>=1){
						searchDao.cleargoodsName(goodsName);
					}
					searchDao.insert(searchType, goodsName, "");
				}else{
					searchDao.insert(searchType, goodsName, "");
				}
				
				Intent intent = new Intent(this,
						IndexSearchActivity2.class);
				Logger.logError("dev_y"," KEYWORD " +"goodsName  "+ goodsName);
				intent.putExtra("keyword", goodsName);
				intent.putExtra("type", searchType);
				startActivity(intent);
			}
		    break;
		}
		}
	}
	
	/**
	 * Lists shared by reference with the tip adapters, and both adapters receive storeInfos. They
	 * are cleared and refilled on every tip response.
	 */
	private List<TipSearchData2.StoreInfoBean> storeInfos = new ArrayList<TipSearchData2.StoreInfoBean>();
	private List<TipSearchData2.OtherInfoBean> otherInfos = new ArrayList<TipSearchData2.OtherInfoBean>();
	/**
	 * 请求搜索语义相关推荐数据
	 */
	private void requestTipData() {
		// The listener is created on the first request and reused for every later one.
		if(tipCallback == null){
			tipCallback = new RequestListener() {
				@Override
				public void onRequestStart(int requestCode) {
					LoadingDialog.show();
				}

				@Override
				public void onRequestSuccess(int requestCode, int flag, Result<?> result) {
					LoadingDialog.hide();
					// Clearing before the null checks means a response without data leaves both
					// tip lists empty.
					storeInfos.clear();
					otherInfos.clear();

					// Store tips are copied into storeInfos, and a new adapter is set on the first
					// tip list each time.
					if(storeInfos != null && result.getData() != null && ((TipSearchData2)result.getData()).getStore_info() != null ){
						storeInfos.addAll(((TipSearchData2)result.getData()).getStore_info());
						storeTipAdapter = new SearchTipAdapter(SearchFlagshipStoreActivity.this,searchType,searchDao,storeInfos);
				    	tipListView1.setAdapter(storeTipAdapter);
				    	storeTipAdapter.notifyDataSetChanged();
					}
					
					if(otherInfos != null && result.getData() != null && ((TipSearchData2)result.getData()).getOther_info() != null ){
						otherInfos.addAll(((TipSearchData2)result.getData()).getOther_info());
						if(tipPopupWindow != null && !tipPopupWindow.isShowing()){
						}
				    	// The second adapter gets both lists, so it sees the store tips copied
				    	// above as well as the other tips.
				    	otherTipAdapter = new SearchOtherTipAdapter(SearchFlagshipStoreActivity.this,searchType,searchDao,storeInfos,otherInfos);
				    	tipListView2.setAdapter(otherTipAdapter);
				    	otherTipAdapter.notifyDataSetChanged();
					}
					
					onTipRequestFinished();
				}

				@Override
				public void onRequestError(int requestCode, Throwable error) {
					LoadingDialog.hide();
					onTipRequestFinished();
				}
			};
		}
		// Sends whatever searchText holds when the delayed message runs, which is the text at the
		// last keystroke.
		RequestApi.tipSearchKey(searchText,tipCallback);
	}

	private void onTipRequestFinished() {
	}
	/**
	 * 初始化搜索提示弹窗
	 */
	@NonNull
	private void initTipPopup() {
		tipPopupWindow = new PopupWindow(SearchFlagshipStoreActivity.this);
		tipPopupWindow.setBackgroundDrawable(null);
		tipPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		tipPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		tipPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		View contentView = View.inflate(SearchFlagshipStoreActivity.this, R.layout.search_tip2, null);
		
		tipListView1 = (ListView) contentView.findViewById(R.id.Nlv_serarch_tip1);
		tipListView2 = (ListView) contentView.findViewById(R.id.Nlv_serarch_tip2);

		storeTipAdapter = new SearchTipAdapter(SearchFlagshipStoreActivity.this,searchType,searchDao,storeInfos);
		otherTipAdapter = new SearchOtherTipAdapter(SearchFlagshipStoreActivity.this,searchType,searchDao,storeInfos,otherInfos);
		tipListView1.setAdapter(storeTipAdapter);
		tipListView2.setAdapter(otherTipAdapter);

		tipPopupWindow.setContentView(contentView);
		tipPopupWindow.setAnimationStyle(R.style.popwin_anim_search_style);
		tipPopupWindow.dismiss();
		KeyboardUtil.setKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
			@Override
			public void onKeyboardChanged(int _keyboardHeight, boolean _show) {
				if (_show) {
					//键盘展开
					int height = DeviceInfo.getScreenHeight() - searchLineView.getTop() - _keyboardHeight - DeviceInfo.getStatusBarHeight(SearchFlagshipStoreActivity.this) - 4;
					tipPopupWindow.setHeight(height);
				} else {
					//键盘隐藏
					tipPopupWindow.dismiss();
				}
			}
		});
	}
	
	/**
	 * 输入框文字改变监听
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
			message.what=searchMessageWhat;//200毫秒后请求数据
			
			searchText = s.toString();
			// Emptied input shows the store list, sets the button back to "取消" and schedules no
			// tip request.
			if(searchText.length()<=0 && searchInput.getText().toString().trim().equals("")){
				flagshipResultLayout.setVisibility(View.GONE);
				flagshipListView.setVisibility(View.VISIBLE);
				cancelButton.setText("取消");
			}else{
				flagshipResultLayout.setVisibility(View.VISIBLE);
				flagshipListView.setVisibility(View.GONE);
				cancelButton.setText("搜索");
				// Typing "abc" quickly posts three messages, and each one removes the one before
				// it. Only one requestTipData call runs, 200 ms after the last key.
				searchHandler.removeMessages(searchMessageWhat);//删除上一次请求，防止请求过多，关键字错乱
				searchHandler.sendMessageDelayed(message, 200);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Rechecks using trimmed text. For "  ", onTextChanged sees length 2, so it shows the
			// result layout and schedules tips. This check then finds nothing after trimming and
			// shows the store list again.
			if(!searchInput.getText().toString().trim().equals("")){
				flagshipResultLayout.setVisibility(View.VISIBLE);
				flagshipListView.setVisibility(View.GONE);
			}else{
				flagshipResultLayout.setVisibility(View.GONE);
				flagshipListView.setVisibility(View.VISIBLE);
			}
			
		}
		
	}
	
}
