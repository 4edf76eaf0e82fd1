/*
 * Shows the user's pending store bookings in a pull-to-refresh list, and lets an arrival time be
 * chosen from two wheels in a bottom dialog. onStart resets to page 1 with an empty list, builds a
 * new ApiClient and requests the first page. Responses reach the RequestCallback methods, which
 * dispatch on request type: 0 is a list page for showBookings, and 1 or 2 is an action result for
 * handleCancelResult. The fields page, loadingMore and bookingList are shared by the refresh
 * listener, parseBookings and showBookings, and together decide whether a page replaces the list
 * or extends it. initDates must run before the wheel dialog is built, because the wheels read
 * dateOptions and timeSlots.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.config.ApiClient;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.data.member.UserBookingBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.UserBookingAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心之待预约界面
 */
public class UsersBookingActivity extends BaseActivity implements OnClickListener,
		RequestCallback {

	private RelativeLayout backLayout;//返回按钮
	private PullToRefreshListView bookingListView;
	/**
	 * Page number for the next request; parseBookings sets it from next_page, and 1 also means no
	 * further page is known.
	 */
	private int page = 1;
	/**
	 * True only while a pull-up page is in flight, so showBookings appends instead of clearing;
	 * reset on success and on error.
	 */
	private boolean loadingMore = false;
	/**
	 * The empty-state view currently added to bookingContainer, or null while the list is shown.
	 */
	private View shownEmptyView;
	private List<UserBookingBean> bookingList = new ArrayList<UserBookingBean>();
	/**
	 * Replaced on every onStart; the refresh listener, handleCancelResult and submitArriveTime all
	 * read this field, so they use the latest instance.
	 */
	private ApiClient bookingRequester;
	private FrameLayout bookingContainer;
	
	/**
	 * Seven date labels filled by initDates, with tomorrow first.
	 */
	private String dateOptions[] = new String [7];
	private String[]  timeSlots;
	private WheelView  dateWheel;
	private WheelView  timeWheel;
	private Dialog     arriveDialog;
	private View       arriveDialogView;
	private String selectedDate;//yyyy年MM月dd日
	private String selectedTime;//10:00-12:00
	private TextView   arriveCancelView;
	private TextView   arriveCommitView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_users_booking);
		initUI();
		initDates();
	}
	
    public void initDates(){
    	
    	/**********************************************************/
    	//从明天起的七天日期
    	Calendar c = Calendar.getInstance();
    	for(int i = 0;i<7;i++){
        	SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        	// The Calendar moves forward one day before each format, so entry 0 is tomorrow and
        	// entry 6 is seven days ahead; started on day d, the wheel offers d+1 through d+7, and
        	// Calendar handles month and year ends.
        	c.add(Calendar.DATE, 1);
        	dateOptions[i] = formatter.format(c.getTime());
        }
    	/**********************************************************/
    	
    	/**********************************************************/
    	//时间选择器
        String arriveTime_1 = "10:00-12:00";
        String arriveTime_2 = "12:00-14:00";
        String arriveTime_3 = "14:00-16:00";
        String arriveTime_4 = "16:00-18:00";
        String arriveTime_5 = "18:00-20:00";
        String arriveTime_6 = "20:00-22:00";   
        
        //时间选择器
        timeSlots = new String[]{arriveTime_1,arriveTime_2,
        		                arriveTime_3,arriveTime_4,
        		                arriveTime_5,arriveTime_6};
        /**********************************************************/
        
        //初始化预约时间
        selectedDate = dateOptions[0];
        // These defaults match the wheels' initial item 0, so committing without scrolling submits
        // tomorrow's 10:00-12:00 slot.
        selectedTime = timeSlots[0];
    }
    
	/**
	 * Built anew for each empty result; its button only closes this screen.
	 */
	public View createEmptyView() {
		
		//布局空的布局
		View emptyView = View.inflate(this, R.layout.base_empty_view, null);
		ImageView emptyImgView = (ImageView) emptyView.findViewById(R.id.iv_empty_img);
		TextView emptyTitleView = (TextView) emptyView.findViewById(R.id.tv_empty_title);
		TextView emptyDescView = (TextView) emptyView.findViewById(R.id.tv_empty_desc);
		TextView goBtView = (TextView) emptyView.findViewById(R.id.tv_empty_back_main);

		Drawable emptyDrawabl = getResources().getDrawable(R.mipmap.user_booking_empty);
		emptyTitleView.setText("暂无待预约门店");
		emptyDescView.setText("你还没有相关预约哦，快去首页看看吧~");
		goBtView.setText("返回首页");
		emptyImgView.setBackgroundDrawable(emptyDrawabl);
		
		goBtView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				finish();
			}
		});
		return emptyView;
	}
	
	/**
	 * 设置dialog中滑轮的滚动的效果
	 */
	private View createWheelView() {

		// Each call inflates a new dialog view and rebinds dateWheel and timeWheel to it, so the
		// listeners below always read the wheels of the dialog being shown.
		arriveDialogView = View.inflate(UsersBookingActivity.this, R.layout.dailog_set_arrive_time, null);

		//日期滑轮
		dateWheel = (WheelView) arriveDialogView.findViewById(R.id.arrive_date);
		ArrayWheelAdapter<String> wheelViewDateAadapter = new ArrayWheelAdapter<String>(UsersBookingActivity.this,
				dateOptions);
		wheelViewDateAadapter.setTextColor(Color.BLACK);
		wheelViewDateAadapter.setTextSize(16);
		dateWheel.setViewAdapter(wheelViewDateAadapter);
		dateWheel.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// The selection is copied only when a scroll settles; until then the previous
				// value stays, which is entry 0 at first.
				selectedDate = dateOptions[dateWheel.getCurrentItem()];
			}
		});
		dateWheel.setVisibleItems(7);// 设置显示行数
		dateWheel.setCurrentItem(0);

		//时间滑轮
		timeWheel = (WheelView) arriveDialogView.findViewById(R.id.arrive_time);
		ArrayWheelAdapter<String> wheelViewTimeAadapter = new ArrayWheelAdapter<String>(UsersBookingActivity.this,
				timeSlots);
		wheelViewTimeAadapter.setTextColor(Color.BLACK);
		wheelViewTimeAadapter.setTextSize(16);
		timeWheel.setViewAdapter(wheelViewTimeAadapter);
		timeWheel.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				selectedTime = timeSlots[timeWheel.getCurrentItem()];
			}
		});
		timeWheel.setVisibleItems(7);// 设置显示行数
		timeWheel.setCurrentItem(0);

		return arriveDialogView;
	}
	
	/**
	 * 显示预约时间
	 */
	public void showArriveDialog() {
		//显示滑轮
		View wheelView = createWheelView();
		// A new Dialog is created on every call; bottom gravity, full width and wrap-content
		// height place it as a sheet along the bottom of the screen.
		arriveDialog = new Dialog(UsersBookingActivity.this, R.style.StyleBotoomoutDialog);
		arriveDialog.setContentView(wheelView);
		Window window = arriveDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.dialogAnimation);//设置动画
		arriveDialog.show();
		//弹出框按钮
		arriveCancelView = (TextView)wheelView.findViewById(R.id.tv_arriveDialog_cancle);
		arriveCommitView = (TextView)wheelView.findViewById(R.id.tv_arriveDialog_commit);
		// Both buttons route to onClick, which tells them apart by view id.
		arriveCancelView.setOnClickListener(this);
		arriveCommitView.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible again, so returning here always
		// reloads from page 1 and drops the earlier pages.
		setupRefresh();
		page = 1;
		bookingList.clear();
		loadBookings();
	}

	private void initUI(){
		backLayout = (RelativeLayout)findViewById(R.id.rl_back);
		backLayout.setOnClickListener(this);
		bookingContainer = (FrameLayout) findViewById(R.id.fl_user_booking);
		bookingListView = (PullToRefreshListView)findViewById(R.id.pulltorefresh_booking_listview);
		//调整位置
		ViewUtil.setPadding(backLayout,25,25,25,25);
	}
	
	private void setupRefresh(){
		// BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
		bookingListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout proxy = bookingListView.getLoadingLayoutProxy(true, true);
		proxy.setLastUpdatedLabel("正在下拉刷新");
		proxy.setRefreshingLabel("正在加载中......");
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd HH:mm:ss");
        String date = format.format(new Date());
        // Overwrites the label set above with the time of this setup call.
        proxy.setLastUpdatedLabel(""+date);
        
        //刷新
        if(!bookingListView.isRefreshing()){
        	
        // The listener is attached only if no refresh is running at the moment onStart calls this.
        bookingListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down asks for page 1 and empties the list right away.
				bookingRequester.loadBanner(String.valueOf(1));
				bookingList.clear();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// page 1 here means the last response gave no next_page, so nothing more is
				// fetched: the refresh spinner is just closed after one second, with no request.
				if(page == 1){
					bookingListView.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							bookingListView.onRefreshComplete();
						}
					}, 1000);
				}else{
					// Marks the request as an append, so showBookings keeps the rows already
					// loaded.
					loadingMore = true;
					bookingRequester.loadBanner(String.valueOf(page));
				}
			}
		});
        }
	}
	
	private void loadBookings(){
		bookingRequester = new ApiClient(UsersBookingActivity.this);
		bookingRequester.loadBanner(String.valueOf(page));
	}
	
	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess2(int requestType, int statusCode, String responseContent) {
		LoadingDialog.hide();
		// A finished request ends any running pull-to-refresh animation before the body is
		// handled.
		if(bookingListView.isRefreshing()){
			bookingListView.onRefreshComplete();
		}
		if(responseContent != null){
			switch (requestType) {
			// Type 0 is a list page; types 1 and 2 are action results that share
			// handleCancelResult.
			case 0:
				showBookings(responseContent);
				break;
			case 1:
			case 2:
				handleCancelResult(responseContent);
				break;
			default:
				break;
			}
		}
		// Runs on the first success while the "position" extra is present and scrolls to it,
		// overriding the row chosen in showBookings once.
		if (getIntent().hasExtra("position")) {
			int position2 = getIntent().getIntExtra("position", 0);
			getIntent().removeExtra("position");
			ListView lv = bookingListView.getRefreshableView();
		    lv.setSelection(position2);
		}
	}

	@Override
	public void onRequestError(int requestType, Throwable error) {
		LoadingDialog.hide();
		// Clearing loadingMore here keeps a failed pull-up from making the next page-1 result
		// append to the old rows.
		loadingMore = false;
		if(bookingListView.isRefreshing()){
			bookingListView.onRefreshComplete();
		}
		LoadingDialogUtil.showToast(UsersBookingActivity.this, "加载失败，请稍后重试");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hides the loading indicator so that one still showing from a pending request is not left
		// once this screen stops.
		LoadingDialog.hide();
	}
	
	private List<UserBookingBean> parseBookings(String jsonStr) {
		// Returns null when the input is null, result_code is not ok, or parsing fails before the
		// array is read; a JSONException while reading rows returns the rows parsed so far,
		// because bookings is already assigned.
		List<UserBookingBean> bookings = null;
		try {
			if (jsonStr != null) {
				JSONObject jsonObj = new JSONObject(jsonStr);
				String result_code = jsonObj.getString("result_code");
				if (result_code.equals("ok")) {
					JSONObject dataObject = jsonObj.getJSONObject("data");
					if (dataObject != null) {
						JSONArray bookingArray = dataObject.getJSONArray("list");
						try {
							// A missing next_page throws and is caught here, leaving page
							// unchanged; an empty one resets page to 1; for example, next_page "3"
							// makes the next pull-up request page 3.
							String nextPage = dataObject.getString("next_page");
							if(nextPage != null && !nextPage.equals("")){
								page = Integer.parseInt(nextPage);
							}else{
								page =1;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						int length = bookingArray.length();
						bookings = new ArrayList<UserBookingBean>(length);
						if (bookingArray != null && length > 0) {
							for (int i = 0; i < length; i++) {
								// Every field is read with getString, so a row missing any of
								// these keys ends the loop at that row.
								JSONObject object = bookingArray.getJSONObject(i);
								// 包装成对象进行返回
								UserBookingBean booking = new UserBookingBean();								
								booking.setAdd_time(object.getString("add_time"));
								booking.setBooking_end_time(object.getString("booking_end_time"));
								booking.setBooking_start_time(object.getString("booking_start_time"));
								booking.setCustomer_name(object.getString("customer_name"));
								booking.setCustomer_phone(object.getString("customer_phone"));
								booking.setMbpage_title(object.getString("mbpage_title"));
								booking.setStatus(object.getString("status"));
								booking.setStore_tel(object.getString("store_tel"));
								booking.setStore_thumb(object.getString("store_thumb"));
								booking.setStore_title(object.getString("store_title"));
								booking.setSeller_id(object.getString("seller_id"));
								booking.setStore_id(object.getString("store_id"));	
								booking.setId(object.getString("id"));
								booking.setDispatch_username(object.getString("dispatch_username"));
								bookings.add(booking);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bookings;

	}

	private void showBookings(String jsonStr) {
		List<UserBookingBean> currentList = null;
		int originNewsSize = 0;
		UserBookingAdapter adapter = null;
		if (jsonStr != null) {
			if (bookingListView.isRefreshing()) {
				bookingListView.onRefreshComplete();
			}
			currentList = parseBookings(jsonStr);
			if (currentList != null) {
				// page already holds the response's next_page here, so the list is cleared only
				// when the response carried no next page and was not a pull-up page.
				if (page == 1 && !loadingMore) {
					bookingList.clear();
				}
				loadingMore = false;
				bookingList.addAll(currentList);
				// originNewsSize is the row count before this batch: with 10 rows kept and 10 new
				// ones, the size becomes 20 and row 10 is selected, scrolling to the first new
				// row; after a clear it is 0.
				originNewsSize = bookingList.size() - currentList.size();
			}
			// When parseBookings returns null, bookingList is left as it was and shown again.
			if (bookingList != null && bookingList.size() != 0) {
				if (shownEmptyView != null) {
					bookingContainer.removeView(shownEmptyView);
					shownEmptyView = null;
				}
				// A new adapter is set on each result instead of notifying an existing one.
				adapter = new UserBookingAdapter(this, bookingList);
				bookingListView.setAdapter(adapter);
				ListView lv = bookingListView.getRefreshableView();
			    lv.setSelection(originNewsSize);
			    
			} else {
				// The old empty view is removed before a fresh one is added, so at most one sits
				// in the container.
				if (shownEmptyView != null) {
					bookingContainer.removeView(shownEmptyView);
				}
				shownEmptyView = createEmptyView();
				bookingContainer.addView(shownEmptyView);
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * On success, shows result_msg, clears the list and reloads page 1; on failure, only shows
	 * result_msg. Missing keys throw and are caught without any message.
	 */
	public void handleCancelResult(String jsonStr) {
		try {
			Logger.logError("json----cancel", "json:" + jsonStr);
			JSONObject jsonObj = new JSONObject(jsonStr);
			String result_code = jsonObj.getString("result_code");
			String result_msg = jsonObj.getString("result_msg");
			if (result_code.equals("ok")) {
				// 弹出提示,强制刷新到第一页,并刷新列表
				LoadingDialogUtil.showToast(UsersBookingActivity.this, result_msg);
				bookingList.clear();
				bookingRequester.loadBanner(String.valueOf(1));
			} else {
				LoadingDialogUtil.showToast(UsersBookingActivity.this, result_msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
		// After finish(), control continues into the cancel case, which also dismisses the arrive
		// dialog if it is showing.
		case R.id.tv_arriveDialog_cancle:
			//取消弹出框
			if(arriveDialog != null && arriveDialog.isShowing()){
				arriveDialog.dismiss();
			}
			break;
		case R.id.tv_arriveDialog_commit:
			//提交预约时间并关闭弹出框
			submitArriveTime();
			arriveDialog.dismiss();
			break;
		}
	}

	
	private void submitArriveTime() {
		//时间服务
		int booking_id = getIntent().getIntExtra("booking_id", 0);
		// A slot such as 10:00-12:00 splits into 10:00 and 12:00, and each is joined to the chosen
		// date so both strings match the pattern below.
		String times[] = selectedTime.split("-");
		String startTime = selectedDate + " " + times[0];
		String endTime = selectedDate + " " + times[1];
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		    
		try {
			Date d1 = format.parse(startTime);
			Date d2 = format.parse(endTime);
			// Parsing uses the device's default time zone; the milliseconds are divided down to
			// whole seconds since the epoch before sending.
			long start = (d1.getTime())/1000;
			long end =  (d2.getTime())/1000;	
			//请求数据
			bookingRequester.loadRange(booking_id, start, end);
			Log.i("arriveTime", "booking_id:"+booking_id+"  start:"+start+"   endTime:"+end);
		} catch (ParseException e) {
			// On a parse failure nothing is sent; only the stack trace is printed.
			e.printStackTrace();
		}
	}
}
