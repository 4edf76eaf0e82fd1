/*
 * Lets the user compose a community event: photos in a horizontal list backed by an adapter, plus
 * title, quota, fee, shipping fee and detail fields. Start and end time come from one picker
 * activity and the address from another, both through startActivityForResult, and the results are
 * kept in fields. Publishing reads every input, checks the photo count, then the required fields
 * in a fixed order. On success it fills an EventBean and a comma-joined image URL string and opens
 * a preview for a result. A RESULT_OK from the preview closes this screen, and both the back key
 * and the back button lead to a confirmation dialog.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telveno.android.R;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.HorizontalListView;
import com.telveno.android.component.dialog.MyAlertDialog;
import com.telveno.android.data.community.EventBean;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.community.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnClickListener lets the back, publish, time and address views share one onClick
 * switch keyed on view id.
 */
public class CommunityPublishEventActivity extends BaseActivity implements OnClickListener {

	/**
	 * These request codes, with REQUEST_PREVIEW, are how onActivityResult tells which launched
	 * screen is answering.
	 */
	private static final int REQUEST_SELECT_TIME = 1000;
	private static final int REQUEST_SELECT_ADDRESS = 1001;
	/**
	 * Read in initData and in onNewIntent as a serializable List<PhotoModel>; an absent or empty
	 * list leaves the adapter untouched.
	 */
	public static final String EXTRA_PHOTOS = "photos";
	public static final int MODE_NORMAL = 0;
	public static final int MODE_SELECT = 1;
	public static final int MODE_PREVIEW = 2;
	public static final int REQUEST_PREVIEW = 1002;
	private View editDefaultLayout;
	private HorizontalListView photoListView;
	/**
	 * 图片条目adapter
	 */
	private PhotoGridAdapter photoAdapter;
	private View backButton;
	private Dialog exitDialog;

	private View publishButton;
	/**
	 * 标题
	 */
	private EditText titleEdit;
	/**
	 * 名额
	 */
	private EditText quotaEdit;
	/**
	 * 活动费用
	 */
	private EditText feeEdit;
	/**
	 * 运费
	 */
	private EditText transFeeEdit;
	/**
	 * 活动详情
	 */
	private EditText introduceEdit;
	/**
	 * 时间
	 */
	private TextView timeText;
	/**
	 * 地点
	 */
	private TextView addressText;
	/**
	 * 不限名额开关
	 */
	private ToggleButton quotaToggle;

	private LinearLayout quotaLayout;
	/**
	 * 时间布局
	 */
	private LinearLayout timeLayout;
	/**
	 * 地点布局
	 */
	private LinearLayout addressLayout;
	/**
	 * 删除名额
	 */
	private ImageView quotaClearIcon;
	/**
	 * 删除标题
	 */
	private ImageView titleClearIcon;

	private Dialog unusedDialog;

	private int pickCount = 0;
	/**
	 * Rebuilt by buildImageUrls from each selected photo's getUrlImg and sent to the preview as
	 * the "images" extra, so it matches the photos of the last successful build.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	// 不限名额开关的开关状态(默认不打开)
	private boolean quotaUnlimited = false;

	/**
	 * 标题
	 */
	private String mTitle;
	/**
	 * 名额
	 */
	private String quota;
	/**
	 * 活动费用
	 */
	private String feeAmount;
	/**
	 * 运费
	 */
	private String shippingFee;
	/**
	 * 活动详情
	 */
	private String detail;

	private boolean unusedFlag;
	// 第一次加载的
	private boolean isFirst = true;
	// 活动开始时间
	private String startTime;
	// 活动结束时间
	private String endTime;
	private String unusedField;
	private String eventStart;
	private String eventEnd;
	// 活动地点
	private String address;
	// 活动详细地址
	private String addressDetail;
	// 拼接图片地址
	private String imagesUrl;
	// 省
	private String province;
	private String unusedProvince;
	// 市
	private String city;
	// 区
	private String district;
	// 地址所选择的区的编号
	private String addressDistrict;

	List<String> selectedPhotos = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_publish_event);
		// initUI must run first: initData calls setAdapter on photoListView, which stays null
		// until initUI looks it up.
		initUI();
		initData();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would keep returning the launch intent and photos delivered
		// here would be ignored.
		setIntent(intent);
		List<PhotoModel> photos = (List<PhotoModel>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
		if (photos != null && photos.size() > 0) {
			// Passes false where initData passes true for the same photos extra, so a repeat
			// delivery and a first load reach the adapter differently.
			photoAdapter.setPhotos(photos, false);
		}
	}

	private void initUI() {
		photoListView = (HorizontalListView) findViewById(R.id.hlv_crop_photo_publish_event);
		backButton = findViewById(R.id.iv_back_publish_event);
		editDefaultLayout = findViewById(R.id.ll_edit_photo_default_publish_event);
		publishButton = findViewById(R.id.tv_publish_event);
		titleEdit = (EditText) findViewById(R.id.et_title_publish_event);
		quotaClearIcon = (ImageView) findViewById(R.id.iv_delete_quota);
		titleClearIcon = (ImageView) findViewById(R.id.iv_delete_title);
		// The quota clear listener below is attached before quotaEdit is assigned; this works
		// because the field is read only when the icon is clicked.
		titleClearIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				titleEdit.setText("");
			}
		});
		quotaClearIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				quotaEdit.setText("");
			}
		});
		quotaEdit = (EditText) findViewById(R.id.et_quota_publish_event);
		feeEdit = (EditText) findViewById(R.id.et_fee_publish_event);
		transFeeEdit = (EditText) findViewById(R.id.et_trans_fee_publish_event);
		introduceEdit = (EditText) findViewById(R.id.et_introduce_publish_event);
		timeText = (TextView) findViewById(R.id.tv_time_publish_event);
		addressText = (TextView) findViewById(R.id.tv_address_publish_event);
		quotaToggle = (ToggleButton) findViewById(R.id.mTogBtn_quota_publish_event);
		quotaLayout = (LinearLayout) findViewById(R.id.ll_quota_publish_event);
		timeLayout = (LinearLayout) findViewById(R.id.ll_time_publish_event);
		addressLayout = (LinearLayout) findViewById(R.id.ll_address_publish_event);
		// 添加开关打开的监听事件
		quotaToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A checked toggle means no quota limit, so the quota input row is hidden;
				// unchecking shows it again and brings back the required-quota rule.
				if (isChecked) {
					// 不限名额布局--隐藏
					quotaUnlimited = true;
					quotaLayout.setVisibility(View.GONE);
				} else {
					// 不限名额布局--显示
					quotaUnlimited = false;
					quotaLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		addressLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);

		photoListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each adapter item is dispatched by its original path: "+" opens the photo
				// picker, "-" flips delete mode, and any other item is removed in delete mode or
				// selected otherwise.
				String originalPath = ((PhotoModel) photoAdapter.getItem(position)).getOriginalPath();
				if ("+".equals(originalPath)) {
					// 跳转到选择图片页面
					Intent intent = new Intent(CommunityPublishEventActivity.this, PhotoPickActivity.class);
					intent.putExtra("publish_type", "publish_type_event");
					// There is no request code, so onActivityResult never sees this launch; the
					// only other photo input in this class is EXTRA_PHOTOS in onNewIntent.
					startActivity(intent);

				} else if ("-".equals(originalPath)) {
					if (photoAdapter.isDeleteMode()) {
						photoAdapter.setDeleteMode(false);
					} else {
						photoAdapter.setDeleteMode(true);
					}
				} else {
					if (photoAdapter.isDeleteMode()) {
						photoAdapter.removePhoto(position);
					} else {
						photoAdapter.setSelectedIndex(position);

					}
				}
			}
		});
		photoListView.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so nothing further handles it.
				return true;
			}
		});
		publishButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		photoAdapter = new PhotoGridAdapter();
		photoListView.setAdapter(photoAdapter);
		List<PhotoModel> photos = (List<PhotoModel>) getIntent().getSerializableExtra(EXTRA_PHOTOS);

		if (photos != null && photos.size() > 0) {
			photoAdapter.setPhotos(photos, true);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back_publish_event:
			showExitDialog();
			break;
		case R.id.tv_publish_event:
			submitEvent();
			break;
		case R.id.ll_time_publish_event:
			// The current start and end go to the picker so it can show the previous choice; both
			// are null on the first visit.
			intent = new Intent(CommunityPublishEventActivity.this, CommunityPublishEventSelectTimeActivity.class);
			intent.putExtra(CommunityPublishEventSelectTimeActivity.EXTRA_EVENT_TIME_START, startTime);
			intent.putExtra(CommunityPublishEventSelectTimeActivity.EXTRA_EVENT_TIME_END, endTime);
			startActivityForResult(intent, REQUEST_SELECT_TIME);
			break;
		case R.id.ll_address_publish_event:
			intent = new Intent(CommunityPublishEventActivity.this, CommunityPublishEventSelectAdressActivity.class);
			// Address, detail and district code are sent back so the address picker opens with the
			// last result.
			intent.putExtra(CommunityPublishEventSelectAdressActivity.EXTRA_ADDRESS, address);
			intent.putExtra(CommunityPublishEventSelectAdressActivity.EXTRA_DETAIL, addressDetail);
			intent.putExtra(CommunityPublishEventSelectAdressActivity.EXTRA_CODE, addressDistrict);
			startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
			break;
		}
	}

	/**
	 * 校验输入并跳转到活动预览
	 */
	private void submitEvent() {
		mTitle = titleEdit.getText().toString().trim();
		quota = quotaEdit.getText().toString().trim();
		eventStart = startTime;
		eventEnd = endTime;
		timeText.getText().toString().trim();
		feeAmount = feeEdit.getText().toString().trim();
		shippingFee = transFeeEdit.getText().toString().trim();
		detail = introduceEdit.getText().toString().trim();
		// This local list hides the selectedPhotos field; all checks below use the adapter's
		// current selection.
		List<PhotoModel> selectedPhotos = photoAdapter.getSelectedPhotos();

		// The limit is checked before anything else. With 6 photos only the dialog appears and no
		// other field is checked; with 5 the checks go on.
		if (selectedPhotos.size() > 5) {
			showPhotoLimitDialog();
		} else {
			if (selectedPhotos != null && selectedPhotos.size() > 0) {
				// imagesUrl and imagePaths are rebuilt only when photos exist; with none, the
				// toast below stops the submit first.
				imagesUrl = buildImageUrls(selectedPhotos);
				isFirst = false;
			}
			// The first failing check shows its toast and stops. The order is photos, title, quota
			// (only when limited), start time, address, detail. End time and fees are optional.
			if (selectedPhotos == null || selectedPhotos.size() == 0) {
				LoadingDialogUtil.showToast(CommunityPublishEventActivity.this, "图片不能为空");
			} else if (TextUtils.isEmpty(mTitle)) {
				LoadingDialogUtil.showToast(CommunityPublishEventActivity.this, "标题不能为空");
			} else if (!quotaUnlimited && TextUtils.isEmpty(quota)) {
				LoadingDialogUtil.showToast(CommunityPublishEventActivity.this, "名额限制不能为空");
			} else if (TextUtils.isEmpty(startTime)) {
				LoadingDialogUtil.showToast(CommunityPublishEventActivity.this, "活动开始时间不能为空");
			} else if (TextUtils.isEmpty(address)) {
				LoadingDialogUtil.showToast(CommunityPublishEventActivity.this, "活动地址不能为空");
			} else if (TextUtils.isEmpty(detail)) {
				LoadingDialogUtil.showToast(CommunityPublishEventActivity.this, "活动详情不能为空");
			} else {
				EventBean eventInfo = new EventBean();
				eventInfo.setTitle(mTitle);
				eventInfo.setNumber(quota);
				eventInfo.setStart_time(eventStart);
				eventInfo.setEnd_time(endTime);
				eventInfo.setActivity_province(province);
				eventInfo.setActivity_city(city);
				eventInfo.setActivity_district(district);
				eventInfo.setActivity_address(address);
				eventInfo.setActiviy_address_detail(addressDetail);
				eventInfo.setActivity_detail(detail);
				// 判断线上或者线下活动
				if ("线上活动".equals(address)) {
					eventInfo.setIs_offline("0");
				} else {
					eventInfo.setIs_offline("1");
				}
				// Empty fee fields are sent as "0.00", so the bean always carries a price string.
				// Typed text is passed as entered, without numeric parsing.
				if (TextUtils.isEmpty(feeAmount)) {
					eventInfo.setActivity_price("0.00");
				} else {
					eventInfo.setActivity_price(feeAmount);
				}
				if (TextUtils.isEmpty(shippingFee)) {
					eventInfo.setShipping_fee("0.00");
				} else {
					eventInfo.setShipping_fee(shippingFee);
				}
				eventInfo.setImages_url(imagesUrl);
				Intent intent = new Intent(CommunityPublishEventActivity.this, PreViewEventActivity.class);
				intent.putExtra("images", imagePaths);
				intent.putExtra("info", eventInfo);
				// Opened for a result; a RESULT_OK with a data intent from the preview finishes
				// this activity in onActivityResult.
				startActivityForResult(intent, REQUEST_PREVIEW);
			}
		}
	}

	/**
	 * 返回图片的imageUrl拼接
	 */
	private String buildImageUrls(List<PhotoModel> selectedPhotos) {
		// Example: URLs a, b, c give "a,b,c" and a single URL gives "a", because a comma follows
		// every element but the last. imagePaths is cleared first so repeated submits do not pile
		// up entries.
		String imagesUrl = null;
		StringBuilder sb = new StringBuilder();
		imagePaths.clear();
		for (int i = 0; i < selectedPhotos.size(); i++) {
			imagePaths.add(selectedPhotos.get(i).getUrlImg());// imagePaths数组中添加图片地址
		}
		for (int i = 0; i < imagePaths.size(); i++) {
			// 使用StringBuilder拼接图片数组
			if (i == imagePaths.size() - 1) {
				sb.append(imagePaths.get(i));
			} else {
				sb.append(imagePaths.get(i) + ",");
			}
		}
		// trim only strips whitespace at the two ends of the joined string, not around the commas.
		imagesUrl = sb.toString().trim();
		Logger.logError("images_url", "---------images_url------" + imagesUrl);
		return imagesUrl;
	}

	private void checkPhotoCount() {
		List<PhotoModel> photos = photoAdapter.getSelectedPhotos();
		if (photos.size() > 5) {
		}
	}

	/**
	 * A one-button alert whose only action dismisses it; the form keeps its contents.
	 */
	private void showPhotoLimitDialog() {
		final MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("图片最多不能超过 5 张!");
		dialog.setPositiveButton("已经知晓", new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.hideCancelBtn();
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result with a null data intent is ignored, and the super call is made only inside
		// this branch.
		if (data != null) {
			switch (requestCode) {
			case REQUEST_SELECT_TIME:
				if (data != null && resultCode == Activity.RESULT_OK) {
					String event_time_start = data.getStringExtra(CommunityPublishEventSelectTimeActivity.EXTRA_EVENT_TIME_START);
					String event_time_end = data.getStringExtra(CommunityPublishEventSelectTimeActivity.EXTRA_EVENT_TIME_END);
					startTime = event_time_start;
					endTime = event_time_end;
					// Example: start "S" with an empty end shows "S", and with end "E" shows "S ——
					// E". An empty start still overwrites the fields but leaves the label
					// unchanged.
					if (!TextUtils.isEmpty(startTime)) {
						String eventTimeStr;
						if (TextUtils.isEmpty(endTime)) {
							eventTimeStr = startTime + "";
						} else {
							eventTimeStr = startTime + " —— " + endTime;
						}
						timeText.setText(eventTimeStr);
					}
					Logger.logError("event_time", "event_start-----" + event_time_start + "----event_end------" + event_time_end);
				}
				break;
			case REQUEST_SELECT_ADDRESS:
				if (data != null && resultCode == Activity.RESULT_OK) {
					String event_address = data.getStringExtra(CommunityPublishEventSelectAdressActivity.EXTRA_ADDRESS);
					String event_address_provice = data.getStringExtra(CommunityPublishEventSelectAdressActivity.EXTRA_PROVINCE);
					String event_address_city = data.getStringExtra(CommunityPublishEventSelectAdressActivity.EXTRA_CITY);
					String event_address_distance = data.getStringExtra(CommunityPublishEventSelectAdressActivity.EXTRA_DISTANCE);
					String event_address_detail = data.getStringExtra(CommunityPublishEventSelectAdressActivity.EXTRA_DETAIL);
					String event_address_code = data.getStringExtra(CommunityPublishEventSelectAdressActivity.EXTRA_CODE);
					// The ids for province, city and district go into the EventBean. The matching
					// names read above only go to the log.
					province = data.getStringExtra(CommunityPublishEventSelectAdressActivity.EXTRA_PROVINCE_ID);
					city = data.getStringExtra(CommunityPublishEventSelectAdressActivity.EXTRA_CITY_ID);
					district = data.getStringExtra(CommunityPublishEventSelectAdressActivity.EXTRA_DISTANCE_ID);
					address = event_address;
					addressDistrict = event_address_code;
					addressDetail = event_address_detail;
					// The label is updated only for a non-empty address, but address is
					// overwritten either way, so an empty result makes submitEvent fail on the
					// address check.
					if (!TextUtils.isEmpty(address)) {
						addressText.setText(address);
					}
					Logger.logError("event_address", "event_address-----" + event_address);
					Logger.logError("event_address", "event_address_provice-----" + event_address_provice);
					Logger.logError("event_address", "event_address_city-----" + event_address_city);
					Logger.logError("event_address", "event_address_distance-----" + event_address_distance);
					Logger.logError("event_address", "event_address_detail-----" + event_address_detail);
					Logger.logError("event_address", "event_address_detail-----" + province);
					Logger.logError("event_address", "event_address_detail-----" + city);
					Logger.logError("event_address", "event_address_detail-----" + district);
				}
				break;
			case REQUEST_PREVIEW:
				if (data != null && resultCode == Activity.RESULT_OK) {
					// Reached when the preview reports success, closing the form after publishing.
					finish();
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 返回事件监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back-key event (repeat count 0) is routed to the back button's click,
		// which opens the exit dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			backButton.performClick();
			return false;
		}
		return false;
	}

	private void showExitDialog() {
		// The layout is inflated again on every call, while the Dialog is created once and reused;
		// setContentView swaps in the fresh view each time.
		View view = View.inflate(this, R.layout.common_dailog, null);
		if (exitDialog == null) {
			exitDialog = new Dialog(this, R.style.MyDialogStyle);
		}
		TextView tv_tip_title = (TextView) view.findViewById(R.id.tv_tip_title);
		LinearLayout ll_info = (LinearLayout) view.findViewById(R.id.ll_info);
		TextView tv_tip_info = (TextView) view.findViewById(R.id.tv_tip_info);
		TextView tv_common_cancel = (TextView) view.findViewById(R.id.tv_common_cancel);
		TextView tv_common_sure = (TextView) view.findViewById(R.id.tv_common_sure);
		exitDialog.setContentView(view);
		Window window = exitDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The window fills the screen, with content centered.
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;

		window.setAttributes(lp);
		exitDialog.show();
		// Texts and visibility are set after show(); they apply to the view just installed.
		ll_info.setVisibility(View.GONE);
		tv_tip_info.setVisibility(View.GONE);
		tv_tip_title.setText("确定取消发布活动~");
		tv_common_cancel.setText("取消");
		tv_common_sure.setText("确定");
		tv_common_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
			}

		});
		tv_common_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming closes the whole activity and leaves the dialog tied to it.
				CommunityPublishEventActivity.this.finish();

			}
		});
	}
}
