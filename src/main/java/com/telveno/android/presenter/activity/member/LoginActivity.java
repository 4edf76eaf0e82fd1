/*
 * Handles member login: username and password go to "rpcuser/login", and WeChat, QQ and Weibo
 * logins go through ThirdPartyLogin. The activity is the RequestListener for both of its own
 * requests and tells them apart by the what code: 0 is login and 1 is a picture check-code fetch.
 * A successful login saves the LoginBean through AppUtil and finishes with a result code that
 * depends on whether the intent marked a cart entry. Back handling depends on the global
 * GlobleContants.IS_USER_CENTER_TO_LOGIN, which onDestroy clears. onActivityResult forwards to
 * UMShareAPI so that third-party login callbacks can complete.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.component.PicCheckCodeView;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.LoginBean;
import com.telveno.android.data.member.PicCheckCodeBean;
import com.telveno.android.data.trade.dao.ShoppingDao;
import com.telveno.android.model.member.GetPicCheckCodeParser;
import com.telveno.android.model.member.LoginParser;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ThirdPartyLogin;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;
import com.telveno.android.presenter.fragment.member.UserCenterFragment;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.CheckCodeUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.ViewUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		RequestListener {
	private static final String TAG = LoginActivity.class.getSimpleName();
	private RelativeLayout backLayout;
	//返回时的结果码
	public static int RESULT_BACK=1000;
	//登录成功的结果码
	public static int RESULT_LOGGED_IN=1001;
	private TextView loginButton;
	private TextView registButton;
	private TextView forgetPasswordView;
	private EditText usernameInput;
	private EditText passwordInput;
	private TextView showPasswordToggle;
	private EditText checkCodeInput;
	private TextView changeCodeView;
	private PicCheckCodeView checkCodeView;
	// 微信登录图标
	private ImageView wxLoginIcon;
	// 微博登录图标
	private ImageView weiboLoginIcon;
	// qq登录图标
	private ImageView qqLoginIcon;
	private LinearLayout checkCodeLayout;
	private LoginBean loginBean;
	private ShoppingDao shoppingDao;
	/**
	 * 判断是否从购物车界面跳转到登录界面,默认值为false 不是
	 */
	boolean isCartLogin=false;
	public static int resultDefault=0;
	/**
	 * Tracks the password toggle. Each click of showPasswordToggle flips it and changes the
	 * transformation method and the label to match.
	 */
	private boolean passwordVisible=true;
	/**
	 * 密码
	 */
	private String password; /**功能*/
	/**
	 * Sent as the uses value when fetching a check code. This class never changes it from "".
	 */
	private String uses ="";
	/**用户名*/
	private String username;
	/**
	 * 验证码
	 */
	private String checkCode;
	/**
	 * Static, so a value read from the intent lasts beyond this activity instance.
	 */
	private static boolean isLogout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_activity_login);
		shoppingDao = new ShoppingDao(LoginActivity.this);
		initUI();
		readIntentFlags();
		// Gives the check-code view fixed starting digits until a case-1 response in
		// onRequestSuccess replaces them.
		int[] checkNum=CheckCodeUtil.toDigits("0000");
		checkCodeView.setCheckNum(checkNum);

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs each time the screen becomes visible, including returns from the register and
		// forgotten-password screens, so earlier input and cached credentials are wiped.
		usernameInput.setText("");
		passwordInput.setText("");

		username=null;
		password=null;

		// 不显示登录验证码
		checkCodeLayout.setVisibility(View.GONE);
	}

	/**
	 * 读取意图中的购物车登录标识和退出登录标识
	 */
	private void readIntentFlags() {
		// The two flags come from separate optional bundles. A missing bundle leaves that flag at
		// its current value.
		Bundle args = getIntent().getBundleExtra("entryCart");
		if (args!=null) {
			isCartLogin= args.getBoolean("isCartLogin");
		}
		args=getIntent().getBundleExtra("AccountSetting");
		if (args!=null) {
			isLogout= args.getBoolean("isLogout");
		}
	}

	private void initUI() {
		checkCodeLayout = (LinearLayout) findViewById(R.id.ll_check_code_login);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		loginButton = (TextView) findViewById(R.id.tv_login);
		registButton = (TextView) findViewById(R.id.tv_regist);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password_login);
		usernameInput = (EditText) findViewById(R.id.et_username_login);
		passwordInput = (EditText) findViewById(R.id.et_password_login);
		showPasswordToggle = (TextView) findViewById(R.id.tv_show_password_login);
		checkCodeInput = (EditText) findViewById(R.id.et_checkPicCode_login);
		changeCodeView = (TextView) findViewById(R.id.tv_change_login);
		checkCodeView = (PicCheckCodeView) findViewById(R.id.iv_checkPicCode_login);
		wxLoginIcon= (ImageView) findViewById(R.id.iv_login_wx);
		weiboLoginIcon= (ImageView) findViewById(R.id.iv_login_xl);
		qqLoginIcon= (ImageView) findViewById(R.id.iv_login_qq);

		wxLoginIcon.setOnClickListener(this);
		qqLoginIcon.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		registButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		weiboLoginIcon.setOnClickListener(this);
		showPasswordToggle.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		changeCodeView.setOnClickListener(this);

		// Each input hides its hint while focused and gets it back on blur (see bindHintToggle).
		bindHintToggle(usernameInput);
		bindHintToggle(passwordInput);
		bindHintToggle(checkCodeInput);
		checkCodeInput.requestFocus();
		passwordInput.requestFocus();
		checkCodeInput.requestFocus();

		// Enlarges the back control's touch area by the given amount on each side so it is easier
		// to hit.
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			Logger.logError("navlog", "back");

			// If the user center opened this screen, the back control moves MainActivity, found
			// through AppManager, to its home tab. Otherwise it flags UserCenterFragment as
			// needing login and returns RESULT_BACK to the caller.
			if(GlobleContants.IS_USER_CENTER_TO_LOGIN){
				MainActivity act1 = (MainActivity) AppManager
						.findActivity(MainActivity.class);
				act1.showHomeTab();
				finish();
			}else{
				UserCenterFragment.sLoginRequired=true;
				setResult(LoginActivity.RESULT_BACK);
				finish();
			}
			break;
		case R.id.tv_login:
		/*验证非空*/
			username = usernameInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();

			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				ToastUtil2.showLongToast(this, "用户名和密码不能为空");
				break;
			}

			checkCode = checkCodeInput.getText().toString().trim();
			if (checkCode == null) {
				ToastUtil2.showLongToast(this, "请输入验证码");
			}
			// The check code may be an empty string, and it is sent as it is.
			login(username, password, checkCode);
			break;
		case R.id.tv_show_password_login:
			password = passwordInput.getText().toString().trim();
			if(!passwordVisible){
				// Shows the password as plain text. The other branch masks it again and also sets
				// the password input type.
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordVisible = true;
				showPasswordToggle.setText("隐藏");
			}else {
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordVisible = false;
				showPasswordToggle.setText("显示");
			}
			break;

		case R.id.tv_change_login:
			// Uses the username captured by the last login click. After onStart clears it, that
			// value is null until the next login click.
			fetchCheckCode(username, uses);
			break;
		case R.id.tv_forget_password_login:
			Intent intent3 = new Intent(this, FindBackPasswordActivity.class);
			startActivity(intent3);
			break;
		case R.id.tv_regist:
			Intent intent2 = new Intent(this, RegistActivity.class);
			// Request code 100. onActivityResult passes every result on to UMShareAPI, with no
			// handling specific to this code.
			startActivityForResult(intent2,100);
			break;
		case R.id.iv_login_qq:
			loginQq();
			break;
		case R.id.iv_login_wx:
			loginWeixin();
			Toast.makeText(LoginActivity.this, "正在使用微信登录,请稍候", Toast.LENGTH_SHORT).show();
			break;
		case R.id.iv_login_xl:
			loginWeibo();
			Toast.makeText(LoginActivity.this, "正在使用微博登录,请稍候", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	/*返回到上个界面*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same routing as the back control, except that UserCenterFragment.sLoginRequired is not
		// set here. Returning true consumes the key so the default finish does not run as well.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(GlobleContants.IS_USER_CENTER_TO_LOGIN){
				MainActivity act1 = (MainActivity) AppManager
						.findActivity(MainActivity.class);
				act1.showHomeTab();
				finish();
			}else{
				setResult(LoginActivity.RESULT_BACK);
				finish();
			}

			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, event);

	}

	private void loginWeixin(){
		ThirdPartyLogin.loginWithPlatform(LoginActivity.this,SHARE_MEDIA.WEIXIN);
	}

	private void loginQq(){
		Toast.makeText(LoginActivity.this, "正在使用QQ登录,请稍候", Toast.LENGTH_SHORT).show();
		ThirdPartyLogin.loginWithPlatform(LoginActivity.this,SHARE_MEDIA.QQ);
	}

	private void loginWeibo(){
		ThirdPartyLogin.loginWithPlatform(LoginActivity.this,SHARE_MEDIA.SINA);
	}

	private void login(String username, String password, String checkCode) {
		RequestParameterFactory factory = RequestParameterFactory.getInstance();
		// Request id 0 sends the response to handleLoginResult through onRequestSuccess.
		RequestManager.getInstance().request(0,
				"post", "rpcuser/login",
				factory.withLoginCheckCode(username, password, checkCode),
				new LoginParser(), this);
	}

	private void fetchCheckCode(String username, String uses) {
		RequestParameterFactory factory = RequestParameterFactory.getInstance();

		// Request id 1 sends the response to the check-code branch of onRequestSuccess.
		RequestManager.getInstance().request(1,
				"get", "rpcuser/gencheckcode",
				factory.withUses(username, uses),
				new GetPicCheckCodeParser(), this);
	}

	/**
	 * 绑定提示文字的切换
	 * 
	 * @param view
	 */
	private void bindHintToggle(View view) {
		// On focus, the current hint is stored in the view's tag and cleared. On blur, it is
		// restored from the tag. This assumes the view has a hint and gains focus before it loses
		// it.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText et = (EditText) v;
				if (hasFocus) {
					et.setTag(et.getHint().toString());
					et.setHint("");
				} else {
					et.setHint(et.getTag().toString());
				}
			}
		});
	}

	@Override
	public void onRequestStart(int what) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess(int what, int position, Result<?> result) {
		// Hides the dialog before dispatching on what, for both request ids.
		LoadingDialog.hide();

		switch (what) {
		case 0: {
			handleLoginResult(result);
			break;
		}
		case 1: {
			// On "ok", the server's check-code value is turned into digits and given to
			// checkCodeView in place of the starting digits.
			if(result!=null&&result.getResult_code().equals("ok")){
				PicCheckCodeBean data=(PicCheckCodeBean)result.getData();
				int[] checkNum=CheckCodeUtil.toDigits(data.getCheck_code_m());
				checkCodeView.setCheckNum(checkNum);
				checkCodeView.invaliChenkNum();
				
			}
           
			break;
		}

		default:
			break;
		}
	}

	/**
	 * 处理登录返回的操作
	 *
	 * @param result
	 */
	public void handleLoginResult(Result<?> result) {
		// A null result is ignored with no message. A result that is not "ok" shows the server's
		// message and keeps the screen open.
		if (result != null) {
			loginBean = (LoginBean) result.getData();
			if (result.getResult_code().equals("ok")) {
				Logger.logInfo("loginlog", "login 1");
				/*保存登录信息*/
				AppUtil.saveLogin(this, loginBean);
				if (isCartLogin) {
					Logger.logInfo("loginlog", "login 2");
					/* 来源于购物车界面的登录请求 */
					Intent intent = new Intent(this, ShoppingCartActivity.class);
					// A cart entry finishes with code 98. Any other entry finishes with
					// RESULT_LOGGED_IN and a MainActivity intent that carries "tag" set to true.
					setResult(98, intent);
					this.finish();
				} else {
					Logger.logInfo("loginlog", "login 3");
					Intent intent = new Intent(this, MainActivity.class).putExtra("tag", true);
					setResult(RESULT_LOGGED_IN, intent);
					finish();
				}
			} else {
				LoadingDialogUtil.showToast(this, result.getResult_msg());
			}
		}
	}

	@Override
	public void onRequestError(int what, Throwable error) {
		LoadingDialog.hide();
		// Shared by both request ids, so a failed check-code fetch shows the same network message
		// as a failed login.
		ToastUtil2.showLongToast(this, "网络异常,请稍后重试");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hides the loading dialog when the screen stops mid-request, so it does not stay shown
		// over other screens.
		LoadingDialog.hide();
	}

	/**
	 * 将返回结果交给友盟第三方登录处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the global flag so that later login screens default to the RESULT_BACK path
		// unless it is set again.
		GlobleContants.IS_USER_CENTER_TO_LOGIN = false;
	}
}
