/*
 * Gathers static helpers for reading the server address, checking login state and cart counts,
 * checking whether a service runs, saving a login and binding push aliases. Server calls build
 * their URL from the manifest host via getServerHost, post the common parameters from
 * RequestParameterFactory, and answer through the small callback interfaces declared here.
 * getCartCount chains them: a login-state request first, then a remote cart request for a
 * logged-in user, adding local ShoppingDao rows to either result. saveLogin writes token and
 * cookie values through PrefUtil, broadcasts the change, then fetches user info and binds the push
 * alias from it.
 */
package com.telveno.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.LoginBean;
import com.telveno.android.data.member.UserBean;
import com.telveno.android.data.trade.dao.ShoppingDao;
import com.telveno.android.data.trade.db.DBManager;
import com.telveno.android.model.trade.GetLoginStateParser;
import com.telveno.android.model.trade.ShoppingCarGoodsNumParser;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.webnative.app.CookieData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App 公用方法
 *
 */
public class AppUtil {
	private static final String TAG = "APPUtil";

	/**
	 * Holds the last host read from meta-data; getServerHost writes it but returns its own local
	 * result, so a failed read returns null even after an earlier success.
	 */
	private static String mServerHost;
	private static final String META_NAME_SERVER = "app.server";

	public static String getServerHost(Application ApplicationContext){
		String serverHost = null;
		PackageManager pack = ApplicationContext.getPackageManager();
		String host;
		try {
			// Reads the "app.server" entry from the application's manifest meta-data; a missing
			// package lands in the catch and yields a null host.
			ApplicationInfo app = pack.getApplicationInfo(ApplicationContext.getPackageName(), PackageManager.GET_META_DATA);
			host = app.metaData.getString(META_NAME_SERVER);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			host = null;
		}
		if (host != null) {
			mServerHost = host;
			Logger.logInfo(TAG, "[meta-data] ServerHost=" + mServerHost);
			serverHost = mServerHost;
		} else {
			Log.e(TAG, "Reading server host from AndroidManifest.xml failed.");
		}
		return serverHost;
	}

	/**
	 * 获取登陆状态
	 * @param mContext:当前Context
	 * @param mCallBack：回调方法
	 */
	public static void checkCartGoodsNum(final Context mContext,
			final LoginStateCallback mCallBack) {
		// Posts to the UserIsLogin endpoint and passes the parsed state string to mCallBack; a
		// failed request reports "false".
		Application data = FifthAveApplication.getInstance();
		String ServerHost = AppUtil.getServerHost(data);
		String postUrl = ServerHost+File.separator+ApiEndpoints.UserIsLogin;
		String mtoken = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "");
		// The loading dialog is shown before the branch, and each of the three exits (success,
		// failure, null token) hides it right after calling back.
		LoadingDialog.show();
		if(mtoken!=null) {
			AsyncHttpClient  httpClient = new AsyncHttpClient();
			httpClient.post(postUrl, RequestParameterFactory.getInstance().commonOnlyB(),new TextHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					String strState = GetLoginStateParser.getUserLoginState(responseString);
					mCallBack.callBackString(strState);
					LoadingDialog.hide();
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					mCallBack.callBackString("false");
					LoadingDialog.hide();
				}
			});
		}else{
			mCallBack.callBackString("false");
			LoadingDialog.hide();
		}
	}

	/**
	 * Delegates to checkCartGoodsNum, which is the method that performs the login-state request.
	 */
	public static void checkLoginState(Context context, LoginStateCallback callback) {
		checkCartGoodsNum(context, callback);
	}

	/**
	 * Receives the login state as text; getCartCount treats only the exact string "true" as logged
	 * in.
	 */
	public interface LoginStateCallback{
		public void callBackString(String state);
	}

	/**
	 * Posts to the ShopCheckCartHave endpoint and reports the parser's count; a failed request
	 * reports 0, so the caller still gets exactly one callback.
	 */
	private static void fetchCartGoodsNum(final Activity activity,final CartGoodsCallback callback){
		String postUrl = AppUtil.getServerHost(FifthAveApplication.getInstance())+File.separator+ ApiEndpoints.ShopCheckCartHave;
		AsyncHttpClient  httpClient = new AsyncHttpClient();
		httpClient.post(postUrl, RequestParameterFactory.getInstance().commonOnlyB(),new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				int cartGoodsNum = ShoppingCarGoodsNumParser.shoppingCarIsEmpty(responseString);
				callback.onCartGoodsNum(cartGoodsNum);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callback.onCartGoodsNum(0);
			}
		});
	}

	/**
	 * Sums remote and local cart counts: logged in with 2 remote items and 3 local rows gives 5,
	 * logged out with 3 local rows gives 3. The database is opened first because the DAO is
	 * queried inside the callbacks.
	 */
	public static void getCartCount(final Activity context,final CartNumCallback callback){
		final  ShoppingDao dao = new ShoppingDao(context);
		DBManager.getInstance().openDB(context);
		checkCartGoodsNum(context, new LoginStateCallback() {
			@Override
			public void callBackString(String loginState) {
				// A null state produces no onCartCount call at all.
				if(loginState !=null){
					if(loginState.equals("true".trim())){
						fetchCartGoodsNum(context, new CartGoodsCallback() {
							@Override
							public void onCartGoodsNum(int cartNum) {
								// A null or empty local list adds nothing, so the result is just
								// cartNum.
								List<Map<String, String>> list = dao.selectAllShopping();
								if (list != null && list.size() > 0) {
									callback.onCartCount(list.size() + cartNum);
								}else {
									callback.onCartCount(0+cartNum);
								}
							}
						});
					}else{
						List<Map<String, String>> list = dao.selectAllShopping();
						if (list != null && list.size() > 0) {
							callback.onCartCount(list.size());
						}else {
							callback.onCartCount(0);
						}
					}
				}
			}
		});
	}

	public interface CartNumCallback{
		void onCartCount(int count);
	}
	public interface CartGoodsCallback{
		void onCartGoodsNum(int num);
	}

	/**
	 * 判断服务是否开启
	 */
	public static boolean isServiceRunning(Context context,String ServiceName) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 30 running services are examined, and ServiceName must equal the
		// component's fully qualified class name to match.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(30);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(ServiceName)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * 保存登录用户
	 * @param login  用户登录数据
	 */
	public static void saveLogin(Activity activity,LoginBean login) {
		// Null arguments return before anything is stored, broadcast or requested.
		if(activity == null || login == null){
			return;
		}
		String mtoken = login.getMtoken();
		String username = login.getUsername();
		PrefUtil.putString(FifthAveApplication.getContext(), "userName", username);
		PrefUtil.putString(FifthAveApplication.getContext(), "mtoken", mtoken);
		// The token is Base64-decoded and passed to DesUtils; the result must be JSON holding "cn"
		// and "cv", which become a "cn=cv" style cookie stored beside an "mtoken=" cookie before
		// CookieData.init is called.
		String cookis = DesUtils.decryptBase64ToString("YOUR_KEY", new String(Base64.decode(mtoken, Base64.DEFAULT)));
		String cookisname = null;
		try {
			JSONObject object = new JSONObject(cookis);
			String cn = object.getString("cn");
			String cv = object.getString("cv");
			cookisname = cn+"="+cv;
			String cookies_mtoken = "mtoken="+mtoken;
			PrefUtil.putString(FifthAveApplication.getContext(),"cookies",cookisname);
			PrefUtil.putString(FifthAveApplication.getContext(),"cookies_mtoken",cookies_mtoken);
			CookieData.init(activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.logInfo("qxv","login 4");
		//发送登录改变的广播action
		Intent intent = new Intent();
		intent.setAction("com.telveno.android.userchange");
		// Receivers of this action learn that the user changed; userState true marks a login.
		intent.putExtra("userState", true);//用户改变状态
		activity.sendBroadcast(intent);
		ToastUtil2.showLongToast(activity, "登录成功");
		//获取用户信息
		RequestListener listener = new RequestListener() {

			@Override
			public void onRequestSuccess(int requestCode, int status, Result<?> result) {
				// Only an "ok" result code binds the alias, using the MainActivity instance
				// AppManager finds; setJPushAlias returns quietly if that lookup gives null.
				if("ok".equals(result.getResult_code())){
					UserBean mUserBean = (UserBean) result.getData();
					Logger.logInfo("qxv","login 5");
					//执行推送绑定
					AppUtil.setJPushAlias(AppManager.findActivity(MainActivity.class), mUserBean);
				}
			}

			@Override
			public void onRequestStart(int requestCode) {
			}

			@Override
			public void onRequestError(int requestCode, Throwable e) {

			}
		};
		//异步获取用户信息
		RequestApi.userInfo(listener);
	}

	////////////////////////////////////设置，取消别名相关/////////////////////////////////////////////
	public static void setJPushAlias(Activity activity,UserBean userBean) {
		// Returns when there is no activity, user or user id, since the user id is what becomes
		// the alias.
		if(activity == null || userBean == null || userBean.getId() == null){
			return;
		}
		JPushInterface.setAlias(activity, userBean.getId(), new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				String logs = "code:" + code + "  alias:" + alias + "  tags:" + ((null == tags) ? "" : tags.toString());
				Logger.logDebug("jpush",logs);
				// Code 0 logs success, 6002 is passed over without a further log, and 1011 and
				// every other code log a device-binding error line.
				switch (code) {
					case 0:
						logs = "设置别名成功";
						Logger.logDebug("jpush", logs);
						break;
					case 6002:
						break;
					case 1011:
						logs = "设备未绑定错误";
						Logger.logInfo("jpush", logs);
						break;
					default:
						logs = "Failed with errorCode = " + code;
						logs = "设备未绑定错误"+logs;
						Logger.logInfo("jpush", logs);
				}
			}
		});
	}

	public static void clearJPushAlias(Activity activity) {
		// Sets an empty alias through the same interface; only code 0 gets a log line beyond the
		// general one.
		JPushInterface.setAlias(activity, "", new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				String logs = "code:" + code + "  alias:" + alias + "  tags:" + ((null == tags) ? "" : tags.toString());
				Logger.logDebug("jpush",logs);
				switch (code) {
					case 0:
						logs = "取消别名成功";
						Logger.logDebug("jpush", logs);
						break;
				}
			}
		});
	}

}
