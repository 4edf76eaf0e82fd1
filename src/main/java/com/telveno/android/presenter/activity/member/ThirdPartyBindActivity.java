/*
 * Binds a third-party account to a phone number verified by an SMS code. The account is identified
 * by the provider name, uid and profile extras from the launching Intent. The user enters a phone
 * and requests a code through RequestApi.thirdPartyBindCode; on success, a 59-second countdown
 * blocks the get-code button. The user then submits phone and code through RequestApi.bindPhone.
 * Both calls use the provider fields filled in initData, and the phone and verifyCode fields are
 * re-read from the inputs on each click before use. Server replies are mapped by their type value
 * to prompt dialogs, a conflict dialog offering the login screen, or a success dialog that logs
 * the third-party user in and closes this screen.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ThirdPartyLogin;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CommitBindData;
import com.telveno.android.data.operation.ThirdPartyBindCodeData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 第三方未绑定页面
 */
public class ThirdPartyBindActivity extends BaseActivity implements OnClickListener{

	private EditText phoneEditText;//手机号输入框
	private EditText codeEditText;//验证码输入框
	private TextView getCodeButton;//获取验证码
	private TextView commitButton;//提交
	private RelativeLayout backView;//返回
	private TextView nicknameView;//昵称
	private CircleImageView avatarView;//头像

	private Dialog bindSuccessDialog;//绑定成功
	private Dialog bindConflictDialog;//手机号已被别人绑定

	/**
	 * Created in initViews and started only after a code is sent; cancelled in onDestroy so its
	 * callbacks stop updating the button once the screen is gone.
	 */
	private VerifyCountDownTimer countDownTimer;//验证码倒计时

	/**
	 *第三方登录参数
	 */
	private String providerName;
	/**
	 * Filled from Intent extras in initData; a missing extra stays null and is passed along as is
	 * to the requests and the login call.
	 */
	private String mUid;
	private String nickName;
	private String email;
	private String avatar;

	private String phone;
	private String verifyCode;
	/**
	 * Token taken from a successful bind response.
	 */
	private String mToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_third_part_bind);

		// initViews must run first, because initData writes into nicknameView and avatarView,
		// which are null until they are found there.
		initViews();
		initData();

	}

	@Override
	protected void onDestroy() {
		// The timer keeps calling back into getCodeButton on its own schedule, so it is cancelled
		// before the activity is torn down.
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	private void initData() {
		Intent intent = getIntent();
		//第三方登录参数
		mUid = intent.getStringExtra("uid");
		nickName = intent.getStringExtra("nickName");
		providerName = intent.getStringExtra("provider_name");
		email = intent.getStringExtra("email");
		avatar = intent.getStringExtra("avatar");

		nicknameView.setText(nickName);
		ImageLoader.getInstance().displayImage(avatar, avatarView, DisplayOptions.displayOptionsBasic);
	}

	private void initViews() {

		// 59000 ms in total with 1000 ms ticks, so the get-code button stays unclickable for about
		// 59 seconds after a code is sent.
		countDownTimer = new VerifyCountDownTimer(59000, 1000);

		backView = (RelativeLayout) findViewById(R.id.rl_back);
		phoneEditText = (EditText) findViewById(R.id.et_number_bind);
		getCodeButton = (TextView) findViewById(R.id.tv_get_code_bind);
		codeEditText = (EditText) findViewById(R.id.et_input_code_bind);
		commitButton = (TextView) findViewById(R.id.tv_commit_bind);

		nicknameView = (TextView) findViewById(R.id.tv_nickname_bind);
		avatarView = (CircleImageView) findViewById(R.id.iv_head_bind);

		getCodeButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back://返回
			finish();
			break;
		case R.id.tv_get_code_bind://获取验证码
				// The phone is re-read here, and a code is requested only for a number that passes
				// isValidPhone.
				phone = phoneEditText.getText().toString().trim();
				if(isValidPhone(phone)) {
					requestVerifyCode(providerName, mUid, phone);
				}else{
					showPromptDialog("亲，请填写正确的手机号码");
				}

			break;
		case R.id.tv_commit_bind://提交按钮
				// checkBindInput fills phone and verifyCode, which commitBind then sends, so it
				// must run first.
				if(checkBindInput()) {
					commitBind();
				}
			break;
		default:
			break;
		}
	}

	/**
	 * 检查输入是否正确
	 */
	private boolean checkBindInput() {
		// Checks run in order and stop at the first failure, so only one prompt appears. The code
		// is only checked for emptiness here; whether it is correct is decided by the server.
		boolean isValid = false;
		phone = phoneEditText.getText().toString().trim();
		verifyCode = codeEditText.getText().toString().trim();

		if(!isValidPhone(phone)){
			showPromptDialog("亲，请填写正确的手机号码");
		}else if(TextUtils.isEmpty(verifyCode)){
			showPromptDialog("亲，请填写正确的验证码");
		}else{
			isValid = true;
		}

		return isValid;
	}

	private Dialog promptDialog;
	/**
	 * 显示提示对话框
	 */
	private void showPromptDialog(String content) {
		// Each call builds a fresh dialog from the layout; touches outside do not close it, but
		// its OK button does.
		promptDialog = new Dialog(this,R.style.loading_dialog);
		promptDialog.setCanceledOnTouchOutside(false);
		promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = View.inflate(this,R.layout.dialog_prompt_radio_bind_one, null);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_bind_content);
		TextView tv_commit = (TextView) view.findViewById(R.id.tv_bind_commit);
		tv_content.setText(content);
		tv_commit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				promptDialog.dismiss();
			}
		});

		promptDialog.setContentView(view);
		promptDialog.show();
	}

	/**
	 * 显示绑定成功
	 */
	private void showBindSuccessDialog(String title, String content) {
		bindSuccessDialog = new Dialog(this,R.style.loading_dialog);
		bindSuccessDialog.setCanceledOnTouchOutside(false);
		bindSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = View.inflate(this, R.layout.dialog_prompt_radio_bind_two, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_bind_title);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_bind_content);
		TextView tv_commit = (TextView) view.findViewById(R.id.tv_bind_commit);
		tv_title.setText(title);
		tv_content.setText(content);
		tv_commit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转登录
				ThirdPartyLogin.loginThirdPartyUser(AppManager.findActivity(LoginActivity.class), mUid, nickName, providerName, email, avatar);
				bindSuccessDialog.dismiss();
				finish();
			}
		});

		bindSuccessDialog.setContentView(view);
		bindSuccessDialog.show();
	}


	private void showConflictDialog(String title, String content) {
		bindConflictDialog = new Dialog(this,R.style.loading_dialog);
		bindConflictDialog.setCanceledOnTouchOutside(false);
		bindConflictDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = View.inflate(this, R.layout.dialog_prompt_radio_bind_three, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_bind_title);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_bind_content);
		TextView tv_change = (TextView) view.findViewById(R.id.tv_bind_change);
		TextView tv_login = (TextView) view.findViewById(R.id.tv_bind_login);
		tv_title.setText(title);
		tv_content.setText(content);

		// The change option only closes the dialog so another phone can be entered; the login
		// option opens LoginActivity and finishes this screen.
		tv_change.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bindConflictDialog.dismiss();
			}
		});

		tv_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转登录页
				Intent intent = new Intent(ThirdPartyBindActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});

		bindConflictDialog.setContentView(view);
		bindConflictDialog.show();
	}

	/**
	 * 提交验证
	 */
	private void commitBind(){
		RequestApi.bindPhone(providerName,mUid,phone,verifyCode,email,avatar, new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {

			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
				// Any result_code other than "ok" is read as a failure whose data carries a type;
				// "2", "3" and "4" pick a prompt or the conflict dialog, and any other type shows
				// nothing.
				if(result.getResult_code().equals("ok")) {
					CommitBindData commitBindData = (CommitBindData) result.getData();
					// The token is stored before the success dialog appears.
					mToken = commitBindData.getMtoken();
					showBindSuccessDialog("绑定成功", "您的账号和手机号都可以快速登录啦");
				}else{
					CommitBindData commitBindData = (CommitBindData) result.getData();
					String type = commitBindData.getType();
					if("2".equals(type)){
						showPromptDialog("亲，请填写正确的手机号码");
					}else if("3".equals(type)){
						showPromptDialog("亲，请填写正确的验证码");
					}else if("4".equals(type)){
						showConflictDialog("获取验证码失败", "已有账号绑定的此账号，请换另一手机号绑定或者此手机号登录!");
					}

				}
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				// Any request failure shows the same generic retry prompt, whatever the error.
				showPromptDialog("网络异常，请稍后重试");
			}
		});
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifyCode(String providerName,String uid,String phoneNumber){

		RequestApi.thirdPartyBindCode(providerName,uid,phoneNumber, new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {

			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
				if(result.getResult_code().equals("ok")) {
					// The countdown starts only once the server accepts the request, so a rejected
					// number leaves the button clickable.
					countDownTimer.start();
					showPromptDialog("验证码发送成功");
				}else{
					// Here type "1" maps to the phone prompt and "4" to the conflict dialog; other
					// types show nothing.
					ThirdPartyBindCodeData bindCodeData = (ThirdPartyBindCodeData) result.getData();

					String type = bindCodeData.getType();
					if("1".equals(type)){//手机号码有误
						showPromptDialog("亲，请填写正确的手机号码");
					}else if("4".equals(type)){//手机号码已被绑定
						showConflictDialog("获取验证码失败", "已有账号绑定的此账号，请换另一手机号绑定或者此手机号登录!");
					}
				}
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				showPromptDialog("网络异常，请稍后重试");
			}
		});
	}

	 /**
	  * An inner class, so onTick and onFinish can reach the enclosing activity's getCodeButton.
	  */
	 class VerifyCountDownTimer extends CountDownTimer {
	     /**
	      * 第一个参数是总时长，毫秒为单位
	      * 参数二是间隔时间，也是毫秒为单位
	      */
	     public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
	         super(millisInFuture, countDownInterval);
	     }
	     @Override
	     public void onTick(long millisUntilFinished) {
	    	 // Each tick keeps the button unclickable and shows whole seconds left by integer
	    	 // division; for example, 42500 ms left shows 42.
	    	 getCodeButton.setClickable(false);
	    	 getCodeButton.setText("重新获取"+millisUntilFinished/1000);
	     }

	     @Override
	     public void onFinish() {
	    	 // When time runs out, the button gets new text and becomes clickable again.
	    	 getCodeButton.setText("重新验证");
	    	 getCodeButton.setClickable(true);
	     }
	 }

	 /**
	  * 验证手机号
	  */
	public static boolean isValidPhone(String value) {
		// Null or empty input fails before any matching.
		if (TextUtils.isEmpty(value)) return false;
		// matches requires the whole string to fit: exactly 11 digits, the first 1 and the second
		// one of 3 to 9. For example, 13812345678 passes, 12812345678 fails on the second digit,
		// and a 10-digit number fails on length.
		return value.matches("[1][3456789]\\d{9}");
	}




}
