/*
 * Lets the user redeem a secret code, either typed into the edit field or received as the
 * ScanCodeWebUrl launch extra. Both paths go through requestWithCode, which posts the code to the
 * UcenterSecretCode endpoint with request type 0 and this activity as callback. onRequestStart
 * shows the loading indicator, and onRequestSuccess2 or onRequestError hides it. A successful
 * response is parsed by handleResponse, which either hands a returned link to UrlManager and
 * closes the screen, or shows the message in a full-screen dialog. The scan icon asks for camera
 * permission and, once it is granted, replaces this screen with the capture screen.
 */
package com.telveno.android.presenter.activity.member;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.webnative.app.UrlManager;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.loopj.android.http.RequestParams;
import com.zxing.android.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心之口令码界面
 */
public class UserSecretCodeActivity extends BaseActivity implements OnClickListener, RequestCallback{

	private RelativeLayout backLayout;//返回按钮
	private EditText secretCodeEdit;
	private TextView commitButton;
	private ImageView scanCodeView;
	/**
	 * Created by the first result dialog and reused after that; each showing gets a freshly
	 * inflated content view.
	 */
	private Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_secret_code);
		initUI();
		//处理传入的扫码地址
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// A launch carrying this extra submits it at once as the code, without using the input
			// field.
			String ScanCodeWebUrl = bundle.getString("ScanCodeWebUrl");
			if(ScanCodeWebUrl != null){
				requestWithCode(ScanCodeWebUrl);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initUI(){
		backLayout = (RelativeLayout)findViewById(R.id.rl_back);
		secretCodeEdit = (EditText)findViewById(R.id.et_5lux_secret);
		commitButton = (TextView)findViewById(R.id.tv_secrect_commit);
		scanCodeView = (ImageView)findViewById(R.id.iv_scan_code);
		
		backLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		scanCodeView.setOnClickListener(this);
		
		ViewUtil.setPadding(backLayout, 25, 25, 25, 25);
		ViewUtil.setPadding(scanCodeView, 25, 25, 25, 25);
		
		//说明文字全角转半角
		TextView desc2View = (TextView)findViewById(R.id.tv_secret_desc2);
		TextView desc1View = (TextView)findViewById(R.id.tv_secret_desc1);
		// The two description texts come from the layout and are normalised with toHalfWidth once,
		// when the screen is built.
		String desc2 = desc2View.getText().toString();
		String desc1 = desc1View.getText().toString();
		desc2View.setText(toHalfWidth(desc2));
		desc1View.setText(toHalfWidth(desc1));
	}
	
	private void requestWithCode(String code){
		RequestManager requestManager = RequestManager.getInstance();
		RequestParams params = RequestParameterFactory.getInstance().withCode(code);
		// This activity is passed as the callback, and its onRequestSuccess2 does not check the
		// request type, since this is the only request the screen makes.
		requestManager.requestText(0, "post", ApiEndpoints.UcenterSecretCode, params, this);
	}
	
	private void onCommitInput() {
		String secret = secretCodeEdit.getText().toString();
		// TextUtils.isEmpty already rejects null and the empty string; input made only of spaces
		// still passes and is sent unchanged.
		if(!TextUtils.isEmpty(secret) && !secret.equals("")){
			requestWithCode(secret);
		}else{
			LoadingDialogUtil.showToast(this, "请输入口令码，或者扫一扫");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.iv_scan_code:
			PermissionHelper.requestPermission(new PermissionListener() {
				
				@Override
				public void onPermissionGranted(PermissionGrantedResponse response) {
					Logger.logDebug("HomeFragment", "onPermissionGranted");
					Intent it = new Intent(UserSecretCodeActivity.this, CaptureActivity.class);
					// The capture screen gets who=password, and this screen finishes, so it does
					// not stay on the back stack beneath the scanner.
					it.putExtra("who", "password");
					startActivity(it);
					finish();
					
				}
				
				@Override
				public void onPermissionDenied(PermissionDeniedResponse response) {
					Logger.logDebug("HomeFragment", "onPermissionDenied");
					// On denial the user sees a toast and is taken to this app's system settings
					// page, where the camera permission can be turned on by hand.
					LoadingDialogUtil.showToast(UserSecretCodeActivity.this, "为了您能正常使用示例商城，需要获取以下信息，否则无法正常使用。\n设置路径：设置-->应用-->示例商城-->权限-->摄像头");
					Intent intent = new Intent();  
			        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);  
			        intent.setData(Uri.fromParts("package", getPackageName(), null));  
			        startActivity(intent);  
				}
				
				@Override
				public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
					// No rationale is shown; the request just continues, so the system prompt
					// appears again.
					token.continuePermissionRequest();
				}
			}, Manifest.permission.CAMERA);
			
			break;
		case R.id.tv_secrect_commit:
			onCommitInput();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();
	}

	private void showScanResultDialog(String message) {
		View view = View.inflate(this, R.layout.user_center_scan_sure_dailog, null);
		if(mDialog == null){
			mDialog = new Dialog(this, R.style.MyDialogStyle);
		}
		TextView resultTv = (TextView) view.findViewById(R.id.tv_scan_resultMessage);
		TextView sureTv = (TextView) view.findViewById(R.id.tv_scan_sure);
		resultTv.setText(message);
		mDialog.setContentView(view);
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// MATCH_PARENT in both dimensions with centre gravity makes the dialog cover the whole
		// window.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; 
		lp.height = WindowManager.LayoutParams.MATCH_PARENT; 
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		mDialog.show();
		// The second setOnClickListener replaces this one, so tapping the confirm text only
		// dismisses the dialog.
		sureTv.setOnClickListener(this);
		sureTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}
	
	@Override
	public void onRequestSuccess2(int requestType, int statusCode, String responseContent) {
		LoadingDialog.hide();
		handleResponse(responseContent);
		// The input is cleared after every successful response, whatever result_code it carried.
		secretCodeEdit.setText("");
	}

	@Override
	public void onRequestError(int requestType, Throwable error) {
		// A failure only hides the loading indicator; no message is shown and the typed code is
		// kept.
		LoadingDialog.hide();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the loading indicator in case the screen is destroyed while a request started in
		// onRequestStart is still pending.
		LoadingDialog.hide();
	}

	/**
	 * 解析口令码结果：is_url为1时打开return_info，否则弹出result_msg
	 */
	protected void handleResponse(String jsonStr) {
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// getString throws JSONException when a key is missing, which lands in the catch below
			// and shows nothing; a result_code other than ok is also ignored without any message.
			String result_code = jsonObj.getString("result_code");
			String result_msg = jsonObj.getString("result_msg");
			if (result_code.equals("ok") ) {
				JSONObject data = jsonObj.getJSONObject("data");
				if(data != null){
					String jumpItem = data.getString("return_info");
					int is_url = data.getInt("is_url");
					// is_url 1 means return_info is a link for UrlManager to open, after which
					// this screen closes; any other value shows result_msg, not return_info.
					if(is_url == 1 ){
						UrlManager.getInstance().handlerUrlDataWebView(jumpItem,"");
						finish();
					}else{
						showScanResultDialog(result_msg);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//全角转半角
	public static String toHalfWidth(String QJstr){   
	    // Works on a char array, so each char maps one to one and the length is kept; a null
	    // argument throws here.
	    char[] cs = QJstr.toCharArray();
	    for (int j = 0; j < cs.length; j++){   
	     // 12288 is U+3000, the ideographic space, which becomes an ASCII space (32).
	     if (cs[j] == 12288) {   
	      cs[j] = (char) 32;   
	     } else if (cs[j] > 65280 && cs[j] < 65375) {   
	      cs[j] = (char) (cs[j] - 65248);   
	     }   
	    }   
	    return new String(cs);  
	}

}
