/*
 * Shows the payment-success screen for the order number passed in the intent. On create it asks
 * the server for success info (request 0), which supplies the order id, share text and message; a
 * full-screen success popup appears the first time the window gains focus. Sharing through the
 * share dialog triggers a coupon request (request 1), and its amount is shown in a second popup.
 * setWindowAlpha dims the window while a popup is up and restores it when the popup closes.
 * initView must run first because it sets inflater and order_sn, which the request and popup setup
 * read.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.UserOrderDetailsActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能：</b>支付成功之后返回的界面<br>
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener,RequestCallback {

	private Button but_check_success;// 查看订单按钮
	private TextView tv_indent, paySuccessText;// 提交订单成功文字
	private Button  bur_return_success;// 返回主页按钮
	private String order_sn;// 订单编号
	/**
	 * Filled from the coupon response and shown in the share popup.
	 */
	private String amount;// 积分
	private ImageView iv_pay_succees;// 分享成功图片按钮
	private RelativeLayout rl_back;
	/**
	 * Stays 0 until the success-info response arrives, so "check order" tapped earlier sends 0.
	 */
	private int orderId;// 订单id

	//分享内容
	private String share_content;//分享文案
	private String share_title;//分享的标题
	private String share_image;//分享的图片Url
	private String share_url;//分享链接
	private View sharePopupView;// 分享popup
	private PopupWindow sharePopup;// 分享成功popup
	private PopupWindow successPopup;// 支付成功popup
	private LayoutInflater inflater;
	private View view;// popup中id


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_share_success);
		initView();
		requestSuccessInfo();
		initSuccessPopup();
		initUI();
	}

	/**
	 * 1 means the success popup has not been shown yet.
	 */
	private int popupState = 1;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// showAtLocation needs an attached window, which is why the popup waits for focus
			// instead of onCreate. The popup takes focus when shown; when the window regains focus
			// later, popupState is 2, so the popup is dismissed and full opacity is restored.
			if (popupState == 1) {
				successPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
				popupState += popupState;
			} else {
				setWindowAlpha(1f);
				successPopup.dismiss();
			}
		}
	}

	private boolean pendingFlag;
	/**
	 * A non-null background lets the focusable popup react to outside touches and the back key.
	 */
	private void initUI() {
		sharePopupView = inflater.inflate(R.layout.success_share_ritual, null);

		sharePopup = new PopupWindow(sharePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.update();
		sharePopup.setBackgroundDrawable(new BitmapDrawable());

		// 找到分享成功popup中的id
		paySuccessText = (TextView) sharePopupView.findViewById(R.id.tv_pay_success);
		Button but_share_succees = (Button) sharePopupView.findViewById(R.id.but_success);
		ImageView iv_share_succees = (ImageView) sharePopupView.findViewById(R.id.iv_share_succees);
		setWindowAlpha(0.3f);

		// A tap anywhere on the full-screen popup closes it and undoes the dimming.
		sharePopupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharePopup.dismiss();
				setWindowAlpha(1f);
			}
		});
	}

	/**
	 * 支付成功弹出popup
	 */
	private void initSuccessPopup() {
		view = inflater.inflate(R.layout.pay_success_one, null);

		successPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView tv_share_success = (TextView) findViewById(R.id.tv_share_success);
		successPopup.setFocusable(true);
		successPopup.setOutsideTouchable(true);
		successPopup.update();
		successPopup.setBackgroundDrawable(new BitmapDrawable());
		// The dimming set here lasts until the popup is tapped or the window regains focus.
		setWindowAlpha(0.3f);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				successPopup.dismiss();
				setWindowAlpha(1f);
			}
		});
	}

	private void initView() {
		tv_indent = (TextView) findViewById(R.id.tv_indent);// 提交订单成功及返利积分
		but_check_success = (Button) findViewById(R.id.but_check_success);// 查看订单id
		bur_return_success = (Button) findViewById(R.id.bur_return_success);// 继续购物返回主页
		iv_pay_succees = (ImageView) findViewById(R.id.iv_pay_succees);// 分享有礼
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		iv_pay_succees.setOnClickListener(this);

		bur_return_success.setOnClickListener(this);
		// 查看订单详情
		but_check_success.setOnClickListener(this);
		//返回按钮
		rl_back.setOnClickListener(this);
		// 上个界面传递过来的订单编号
		Intent intent = getIntent();
		order_sn = intent.getStringExtra("order_sn");

	}

	@Override
	public void onClick(View v) {
		// "Check order" sends order_sn and orderId to the details screen and then finishes this
		// one.
		switch (v.getId()) {
		case R.id.rl_back:// 返回按钮
			finish();
			break;
		case R.id.but_check_success:// 查看订单
			Intent intent = new Intent(this, UserOrderDetailsActivity.class);
			intent.putExtra("order_sn", order_sn);
			intent.putExtra("order_id", orderId);
			startActivity(intent);
			finish();
			break;
		case R.id.bur_return_success:// 返回首页
			startActivity(new Intent(this, MainActivity.class));
			// 结束当前页面
			finish();
			break;

		case R.id.iv_pay_succees:// 分享有礼
			// Toasts use the application context because the listener may fire after this activity
			// is gone. A successful share requests the coupon for this order.
			ShareDialog.showShareDialogWithListener(this, share_content, share_title, share_image, share_url,new UMShareListener() {
				@Override
				public void onStart(SHARE_MEDIA share_media) {
				}

				@Override
				public void onResult(SHARE_MEDIA share_media) {
					LoadingDialogUtil.showToast(FifthAveApplication.getContext(), "分享成功");
					requestShareCoupon(order_sn);
				}

				@Override
				public void onError(SHARE_MEDIA share_media, Throwable throwable) {
					LoadingDialogUtil.showToast(FifthAveApplication.getContext(), "分享失败");
				}

				@Override
				public void onCancel(SHARE_MEDIA share_media) {

				}
			});
			break;

		case R.id.iv_share_succees:// 分享成功popup然后关掉
			sharePopup.dismiss();
			setWindowAlpha(1f);
			break;

		default:
			break;
		}

	}

	/**
	 * 请求数据
	 */
	public void requestSuccessInfo() {
		// Its reply arrives in onRequestSuccess2 as request code 0.
		RequestManager.getInstance().requestText(0, "post",
				"rpcshop/paysuccess", RequestParameterFactory.getInstance().withOrderSnD(order_sn), this);
	}
	/**
	 * 请求数据分享
	 */
	public void requestShareCoupon(String order_sn) {
		// Its reply arrives in onRequestSuccess2 as request code 1.
		RequestManager.getInstance().requestText(1, "post",
				"rpccoupon/ordershare_coupon", RequestParameterFactory.getInstance().withOrderSnE(order_sn), this);
	}

	@Override
	public void onRequestStart(int requestCode) {
	}

	@Override
	public void onRequestSuccess2(int requestCode, int responseCode, String result) {
		try {
			switch (requestCode) {
			case 0:// 支付成功数据
				JSONObject jsonObject = new JSONObject(result);
				String code = jsonObject.getString("result_code");
				if (code.equals("ok")) {
					jsonObject = jsonObject.getJSONObject("data");
					orderId = jsonObject.getInt("order_id");//获取订单id
					JSONObject shareInfo = jsonObject.getJSONObject("share_info");
					share_title = shareInfo.getString("share_title");//区分是否有分享内容
					if (share_title !=null){
						share_content = shareInfo.getString("share_content");//分享文案
						share_image = shareInfo.getString("share_image");//分享的图片Url
						share_url = shareInfo.getString("share_url");//分享链接
					}
					// Builds two-colour HTML: success_msg in grey followed by share_content in
					// gold. For example "Paid" and "Share for points" appear as one line.
					tv_indent.setText(Html.fromHtml("<font color='#999999'>" + jsonObject.getString("success_msg") +
							"</font><font color='#9b885f'>" +share_content + "</font>"));//订单提交成功文字拼接上分享文案
				}
				break;
			case 1:// 分享成功图片
				JSONObject jsonObject1 = new JSONObject(result);
				String code1 = jsonObject1.getString("result_code");
				if (code1.equals("ok")) {
					jsonObject1 = jsonObject1.getJSONObject("data");
					amount = jsonObject1.getString("amount");// 返利积分
					Logger.logInfo("DATA", result);

					setWindowAlpha(0.3f);

					// The popup is only shown while the activity isn't finishing, since it needs a
					// live window.
					if (!isFinishing() ) {
						sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
					}
					paySuccessText.setText(amount);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
	}

	/**
	 * Changes the whole activity window's opacity: 0.3 behind a popup and 1 to restore it.
	 */
	public void setWindowAlpha(float alpha) {
		//管理应用窗口的方式
		WindowManager.LayoutParams params = getWindow().getAttributes();
		//透明度
		params.alpha = alpha;
		getWindow().setAttributes(params);
	}
}
