/*
 * Shows the member's QR code screen: the header with avatar, name and a rank line comes from a
 * serializable object passed in the launching intent, while the QR image itself is fetched from
 * the server. onCreate binds views in initUI, which also starts the QR request, then loadUserInfo
 * fills the header. The request reports back through the RequestCallback methods, which show and
 * hide the shared LoadingDialog and hand the response text to showQRCode. Both the avatar and the
 * QR image are loaded through ImageLoader with the basic display options.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.CreateQRImage;
import com.telveno.android.data.member.MemberShipCardData;
import com.telveno.android.data.member.UserBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQRCodeActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

	 private CircleImageView avatarView;
	 private TextView usernameView;
	 private TextView memberRankView;
	 private ImageView qrCodeImageView;
	 private CreateQRImage qrImageCreator;
	 private RelativeLayout backLayout;

    private UserBean userInfo;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_my_qrcode);
		// initUI must run first, because loadUserInfo and the request callbacks both write into
		// the view fields it assigns.
		initUI();
		loadUserInfo();
	}

	private void loadUserInfo(){

		// The intent must carry extras, and "type" decides which class was stored under
		// "UserInfo": 1 means a MemberShipCardData.UserInfoBean, and any other value, including a
		// missing key read as 0, means a UserBean; a mismatch fails at the cast.
		int type = getIntent().getExtras().getInt("type");
		if (type == 1) {
			Bundle bundle = getIntent().getExtras();
			MemberShipCardData.UserInfoBean	data = (MemberShipCardData.UserInfoBean) bundle.getSerializable("UserInfo");
			String usernameStr = data.getUser_name();
			String headUrl = data.getAvatar();
			ImageLoader.getInstance().displayImage(headUrl, avatarView,DisplayOptions.displayOptionsBasic);
			usernameView.setText(usernameStr);
			// This branch has no rank to show, so the line is cleared rather than left with its
			// layout text.
			memberRankView.setText("");
		}else {
			Bundle bundle = getIntent().getExtras();
			// Only this branch keeps the bean in userInfo; after the type 1 branch the field stays
			// null.
			userInfo = (UserBean) bundle.getSerializable("UserInfo");
			String usernameStr = userInfo.getUsername();
			String membberRankStr = userInfo.getNickname();
			String headUrl = userInfo.getAvatar();
			ImageLoader.getInstance().displayImage(headUrl, avatarView,DisplayOptions.displayOptionsBasic);
			usernameView.setText(usernameStr);
			memberRankView.setText(membberRankStr);
		}
	}
	private void initUI(){
		avatarView = (CircleImageView) findViewById(R.id.iv_userhead_img);
		usernameView = (TextView) findViewById(R.id.tv_myQRcode_username);
		memberRankView = (TextView) findViewById(R.id.tv_myQRcode_memberRank);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		qrCodeImageView = (ImageView) findViewById(R.id.iv_myQRcodeImg);
		backLayout.setOnClickListener(this);
		// Grows the back button's hit area by 25 on each side, so taps just outside it still close
		// the screen.
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
		requestQRCode();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}

	}

	   /**
     * 获取二维码接口
     */
    public void requestQRCode() {
        RequestManager      manager = RequestManager.getInstance();
        RequestParams       params  = RequestParameterFactory.getInstance().withTokenOnly();
        // Request code 0 is the only one this activity sends, so the callbacks do not branch on
        // it; the parameters carry just the token.
        manager.requestText(0, "get", ApiEndpoints.UcenterUserQrCode, params, this);
    }

	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess2(int requestCode, int returnCode, String data) {
		Log.i("QRCode", "data:"+data);
		 LoadingDialog.hide();
            showQRCode(data);
	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
		LoadingDialog.hide();
	}

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the dialog if the screen stops while the request is still pending.
        LoadingDialog.hide();
    }

    public void showQRCode(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String resultCode = jsonObject.getString("result_code");
				// The data object is read before result_code is checked, so a response without it
				// throws into the catch and leaves the QR view empty, as does any result other
				// than "ok".
				JSONObject dataObj = jsonObject.getJSONObject("data");
                if (resultCode.equals("ok")) {
					String uri = dataObj.getString("qr");
					ImageLoader.getInstance().displayImage(uri, qrCodeImageView,DisplayOptions.displayOptionsBasic);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

}
