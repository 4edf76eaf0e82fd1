/*
 * Shows the personal-centre screen: it loads the user's service summary on every resume, then
 * fills the avatar, the name or sign-in prompt, the order badge and the customer-service rows.
 * onCreateView binds views and listeners, and onResume calls initData. initData checks the network
 * and sends request code 0. onRequestSuccess stores the parsed data in serviceData and posts
 * MSG_INIT_VIEW, so initView runs through the handler. serviceData stays null until the first "ok"
 * response, and the phone and VIP rows ignore taps until then. Entries that need an account check
 * for a non-empty "mtoken" preference; without one they send the user to goLogin.
 */
package com.telveno.android.presenter.fragment.operation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.customview.DropZoomScrollView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleMyServiceData;
import com.telveno.android.model.operation.OverseaModuleMyServiceParser;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.AccountSettingActivity;
import com.telveno.android.presenter.activity.member.RegistActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleMyServiceActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleOrderActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人中心
 */
public class OverseaModuleMyServiceFragment extends Fragment implements View.OnClickListener,RequestListener {


	/**
	 * Inflated only when null and then kept, so a recreated view reuses the same hierarchy and
	 * findViews simply re-reads the same children.
	 */
	private View mView;
	private DropZoomScrollView scrollView;			//伸缩头部
	private CircleImageView avatarImage;			//头像
	private LinearLayout noLoginLayout;				//未登陆提示
	private TextView loginText;						//登陆
	private TextView registText;					//注册
	private TextView userNameText;					//用户名
	private LinearLayout appointmentServiceLayout;	//预约服务
	private ImageView appointmentServiceIcon;		//预约服务图标
	private LinearLayout assessmentServiceLayout;	//障碍体检服务
	private ImageView assessmentServiceIcon;		//障碍体检图标
	private LinearLayout myQuestionLayout;			//我的留言
	private ImageView myQuestionIcon;				//我的留言图标
	private RelativeLayout orderLayout; 			//海外直邮订单
	private TextView orderText; 					//海外直邮订单文字
	private RelativeLayout phoneLayout;				//客服电话
	private RelativeLayout vipLayout;				//VIP客服
	private TextView phoneText;						//客服电话号码
	private TextView vipText;						//VIP客服微信号
	private TextView timeText;						//服务时间文字
	private RelativeLayout noConnectionLayout;		//断网提示
	private TextView connectionText;				//重新加载断网提示
	/**
	 * Created on first use and reused; showCallDialog replaces its content view and listeners on
	 * each call.
	 */
	private Dialog callDialog;				//呼叫客服提示框
	/**
	 * Created on first use and reused like callDialog; each showWeixinDialog call gives it a fresh
	 * content view.
	 */
	private Dialog weixinDialog;				//复制微信号提示框
	/**
	 * Attached to orderText the first time initView runs and reused afterwards, so repeated
	 * refreshes show or hide one badge instead of adding new ones.
	 */
	private BadgeView orderBadge;

	/**
	 * Null until a response with result code "ok" arrives; a failed or non-"ok" response keeps the
	 * previous value.
	 */
	private OverseaModuleMyServiceData serviceData;		//服务数据
	
    /**
     * The only message code sent to the handler; onRequestSuccess sends it once the data is
     * stored.
     */
    private static final int MSG_INIT_VIEW=0;		//初始化界面
    
    //跳转微信所需的相关字段
    private static final String wechatPackageName = "com.tencent.mm";
    /**
     * Paired with wechatPackageName as an explicit component, so the VIP dialog's confirm button
     * opens that package's launcher activity directly.
     */
    private static final String wechatLauncherActivity = "com.tencent.mm.ui.LauncherUI";
	
    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, so initView
     * runs on that thread's queue instead of inside the network callback.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
			case MSG_INIT_VIEW:
				initView();
				break;
			default:
				break;
            }
        };
    };
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
		if (mView == null) {
			mView = View.inflate(getActivity(), R.layout.fragment_oversea_module_my_service, null);
		}
		// The order matters: initListener uses fields set by findViews, and updateNetworkView
		// later needs noConnectionLayout from initNoConnectionView.
		findViews();
		initNoConnectionView();
		initListener();
		return mView;
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// Reloading on every resume lets the header reflect sign-in or account changes made in
    	// activities opened from this screen.
    	initData();
    }
    
    /**
     * 查找控件
     */
    private void findViews() {
		scrollView = (DropZoomScrollView) mView.findViewById(R.id.scroll_view);
		avatarImage = (CircleImageView) mView.findViewById(R.id.iv_user_head);
		noLoginLayout = (LinearLayout) mView.findViewById(R.id.ll_no_login);
		userNameText = (TextView) mView.findViewById(R.id.tv_user_name);
		loginText = (TextView) mView.findViewById(R.id.tv_login);
		registText = (TextView) mView.findViewById(R.id.tv_regist);
		appointmentServiceLayout = (LinearLayout) mView.findViewById(R.id.ll_appointment_service);
		appointmentServiceIcon = (ImageView) mView.findViewById(R.id.iv_appointment_service);
		assessmentServiceLayout = (LinearLayout) mView.findViewById(R.id.ll_assessment_service);
		assessmentServiceIcon = (ImageView) mView.findViewById(R.id.iv_assessment_service);
		myQuestionLayout = (LinearLayout) mView.findViewById(R.id.ll_my_question);
		myQuestionIcon = (ImageView) mView.findViewById(R.id.iv_my_question);
		orderLayout = (RelativeLayout) mView.findViewById(R.id.rl_oversea_module_order);
		orderText = (TextView) mView.findViewById(R.id.tv_oversea_module_order);
		phoneLayout = (RelativeLayout) mView.findViewById(R.id.rl_oversea_module_phone);
		vipLayout = (RelativeLayout) mView.findViewById(R.id.rl_oversea_module_vip);
		phoneText = (TextView) mView.findViewById(R.id.tv_oversea_module_phone);
		vipText = (TextView) mView.findViewById(R.id.tv_oversea_module_vip);
		timeText = (TextView) mView.findViewById(R.id.tv_time);

		scrollView.setmScaleTimes(1.25f);
    }
    
    /**
	 * 控件监听器
	 */
	private void initListener() {
		avatarImage.setOnClickListener(this);
		loginText.setOnClickListener(this);
		registText.setOnClickListener(this);
		userNameText.setOnClickListener(this);
		appointmentServiceLayout.setOnClickListener(this);
		assessmentServiceLayout.setOnClickListener(this);
		myQuestionLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		vipLayout.setOnClickListener(this);	
	}

    /**
	 * 断网提示监听器
	 */
	private void initNoConnectionView() {
		noConnectionLayout = (RelativeLayout) mView
				.findViewById(R.id.layout_no_connection);
		connectionText = (TextView) mView.findViewById(R.id.tv_connection);
		connectionText.setOnClickListener(this);
	}

	/**
	 * 刷新断网提示
	 */
	private boolean updateNetworkView() {
		boolean hasNetwork = false;

		// With no network the content is hidden and the retry layout is shown; tapping
		// tv_connection calls initData again.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			scrollView.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
		} else {
			scrollView.setVisibility(View.VISIBLE);
			noConnectionLayout.setVisibility(View.GONE);
			hasNetwork = true;
		}
		return hasNetwork;
	}
	
	/**
	 * Sends nothing while offline. Request code 0 matches the only handled case in
	 * onRequestSuccess, and both callbacks hide the loading dialog that is shown here.
	 */
	private void initData(){
		if (updateNetworkView()) {
			LoadingDialog.show();
			// Sends only the signed common parameters, with no paging, because the whole summary
			// arrives in one response.
			RequestManager.getInstance().request(0, "post", "http://api.shop.example",
					"ovsucenter/index",
					// 封装post参数
					   RequestParameterFactory.getInstance().signedCommonParams(), 
					// 指定Parser解析哪个类的子类
					new OverseaModuleMyServiceParser(), this);
		}
	}

    /**
	 * 对外提供实例
	 */
	public static OverseaModuleMyServiceFragment newInstance() {
		// The arguments bundle is empty; it is attached only so the fragment has a non-null
		// arguments object.
		Bundle args = new Bundle();
		OverseaModuleMyServiceFragment fragment = new OverseaModuleMyServiceFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * 控件点击监听器
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
    	case R.id.tv_login:
    		goLogin();
    		break;
    	// A non-empty "mtoken" preference counts as signed in; the order and service rows below
    	// repeat the same test.
    	case R.id.iv_user_head: //点击头像，如果已经登陆，进入账户设置界面，否则进入登陆界面
    		if(!TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication
    				.getContext(), "mtoken", ""))){
    			startActivity(new Intent(getActivity(),AccountSettingActivity.class));
    		}else{
    			goLogin();
    		}
    		break;
    	// No token check here. The name is made visible only when user_id is not "0".
    	case R.id.tv_user_name:
    		startActivity(new Intent(getActivity(),AccountSettingActivity.class));
			break;
    	case R.id.rl_oversea_module_order: //海外直邮订单
			if(!TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication
    				.getContext(), "mtoken", ""))){
    			startActivity(new Intent(getActivity(),OverseaModuleOrderActivity.class));
    		}else{
    			goLogin();
    		}
			break;
    	// Retry from the offline layout; this runs the same network check and request as onResume.
    	case R.id.tv_connection:
    		initData();
    		break;
    	case R.id.tv_regist:
    		startActivity(new Intent(getActivity(),RegistActivity.class));
    		break;
    	case R.id.ll_appointment_service: //预约服务
    		if(!TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication
    				.getContext(), "mtoken", ""))){
    			// The three service rows open the same activity and differ only in the "position"
    			// extra: 0 for appointment, 1 for assessment and 2 for questions.
    			Intent serviceIntent = new Intent(getActivity(),OverseaModuleMyServiceActivity.class);
    			serviceIntent.putExtra("position", 0);
       			startActivity(serviceIntent);
    		}else{
    			goLogin();
    		}
    		break;
    	case R.id.ll_assessment_service: //障碍体检服务
    		if(!TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication
    				.getContext(), "mtoken", ""))){
    			Intent serviceIntent = new Intent(getActivity(),OverseaModuleMyServiceActivity.class);
    			serviceIntent.putExtra("position", 1);
       			startActivity(serviceIntent);
    		}else{
    			goLogin();
    		}
    		break;
    	case R.id.ll_my_question: //我的留言
    		if(!TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication
    				.getContext(), "mtoken", ""))){
    			Intent serviceIntent = new Intent(getActivity(),OverseaModuleMyServiceActivity.class);
    			serviceIntent.putExtra("position", 2);
       			startActivity(serviceIntent);
    		}else{
    			goLogin();
    		}
    		break;
    	case R.id.rl_oversea_module_phone: //客服电话
    		// Ignores taps until the first successful load, because the dialog reads the phone
    		// number from serviceData.
    		if (serviceData == null) {
    			break; //数据尚未加载
    		}
    		showCallDialog();
    		break;
    	case R.id.rl_oversea_module_vip: //VIP客服
    		if (serviceData == null) {
    			break; //数据尚未加载
    		}
    		// Copies the service_wx value, which is not the service_wx_info text shown in vipText.
    		// The dialog then offers to open the messaging app.
    		ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    		cmb.setText(serviceData.getService_wx());
    		showWeixinDialog("客服微信号复制成功");
    		break;
		default:
			break;
		}
	}
	
	/**
	 * 判断用户进入哪个界面
	 */
	private void goLogin() {
		// “是否已经看过快速登陆界面”判断用户进入登陆界面或快速登陆界面
		if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
			// The preference defaults to true, so a user for whom "is_fast_login" was never
			// written goes to the fast-login screen.
			startActivity(new Intent(getActivity(), FastLoginActivity.class));
		} else {
			startActivity(new Intent(getActivity(), AccountPasswordLoginActivity.class));
		}
	}
	
	/**
	 * 显示呼叫弹框
	 */
    private void showCallDialog(){
		// A new content view is inflated on every call while the dialog object is reused, so the
		// listeners below are bound to the fresh buttons each time.
		View v_view = View.inflate(getActivity(), R.layout.to_weixin_dailog, null);
		if (callDialog == null) {
			callDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
		}
		RelativeLayout layout = (RelativeLayout) v_view.findViewById(R.id.rl_layout);
		TextView cancel = (TextView) v_view.findViewById(R.id.tv_cancel);
		TextView title = (TextView) v_view.findViewById(R.id.tv_title);
		TextView sure = (TextView) v_view.findViewById(R.id.tv_sure);
		
		// An alpha of 53 out of 255 leaves the background about 21% opaque, which dims the screen
		// behind the box.
		layout.getBackground().setAlpha(53);
		title.setText(serviceData.getService_phone());
		cancel.setText("取消");
		sure.setText("呼叫");
		
		callDialog.setContentView(v_view);
		// 设置Dialog的大小 ，在此是充满全屏
		Window dialogWindow = callDialog.getWindow();
		// Both dimensions are set to MATCH_PARENT, so the dialog window covers the screen and its
		// translucent layout acts as the backdrop.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		callDialog.show();
		
		//取消键监听器
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
			}
		});
		
		//确认键监听器
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到呼叫手机界面
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceData.getService_phone()));
				// ACTION_DIAL only opens the dialer with the "tel:" number filled in and does not
				// place the call.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(intent);
				callDialog.dismiss();
			}
		});
	}
    
	/**
	 * 显示跳转到微信提示
	 * @param strNum	复制微信号成功或复制微信号
	 */
	private void showWeixinDialog(String strNum){
		// Reuses the call dialog's layout; only the title comes from the caller, and the button
		// labels keep the layout's own text.
		View v_view = View.inflate(getActivity(), R.layout.to_weixin_dailog, null);
		if (weixinDialog == null) {
			weixinDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
		}
		RelativeLayout layout = (RelativeLayout) v_view.findViewById(R.id.rl_layout);
		TextView cancel = (TextView) v_view.findViewById(R.id.tv_cancel);
		TextView title = (TextView) v_view.findViewById(R.id.tv_title);
		TextView sure = (TextView) v_view.findViewById(R.id.tv_sure);
		
		layout.getBackground().setAlpha(53);
		title.setText(strNum);
		
		weixinDialog.setContentView(v_view);
		// 设置Dialog的大小 ，在此是充满全屏
		Window dialogWindow = weixinDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		weixinDialog.show();
		
		//取消键监听器
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weixinDialog.dismiss();
			}
		});
		
		//确认键监听器
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到微信界面
				Intent intent = new Intent();
				// ACTION_MAIN with CATEGORY_LAUNCHER on this explicit component starts the app as
				// the home screen would; NEW_TASK puts it in its own task.
				ComponentName cmp=new ComponentName(wechatPackageName,wechatLauncherActivity);
				intent.setAction(Intent.ACTION_MAIN);  
		  		intent.addCategory(Intent.CATEGORY_LAUNCHER);  
		  		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		  		intent.setComponent(cmp);
		  		
		  		// If the package or activity is missing, ActivityNotFoundException is swallowed
		  		// and the dialog is still dismissed.
		  		try {
		  			startActivity(intent);
		  		} catch (ActivityNotFoundException e) {
		  			// the messaging app is not installed on this device
		  		}
				weixinDialog.dismiss();
			}
		});
	}
	
	/**
	 * 初始化控件数据
	 */
    private void initView(){
    	// Does nothing before the first successful load, so the layout keeps its default contents.
    	if(serviceData != null){
    		if(!TextUtils.isEmpty(serviceData.getAvatar())){
    			ImageLoader.getInstance().displayImage(serviceData.getAvatar(), avatarImage,DisplayOptions.AVATAR_OPTIONS);
	        }
    		
    		// User id "0" is treated as signed out: the login and register prompt replaces the
    		// name.
    		if(serviceData.getUser_id().equals("0")){ //用户ID为0时显示登陆提示
    			noLoginLayout.setVisibility(View.VISIBLE);
    			userNameText.setVisibility(View.GONE);
    		}else{
    			noLoginLayout.setVisibility(View.GONE);
    			userNameText.setVisibility(View.VISIBLE);
    			// The nickname is preferred; the username is used when the nickname is null or
    			// empty.
    			userNameText.setText(TextUtils.isEmpty(serviceData.getNickname()) ? 
    					serviceData.getUsername() : serviceData.getNickname());
    		}
    		
    		if (orderBadge==null){
    			orderBadge = new BadgeView(getActivity(), orderText);
    			orderBadge.setTextColor(Color.RED);
    			orderBadge.setWidth(DimenUtils.getDimen(R.dimen.size20));
    			orderBadge.setHeight(DimenUtils.getDimen(R.dimen.size20));
    			orderBadge.setBadgeMargin(DimenUtils.getDimen(R.dimen.size20));
    		}

    		// Any total other than "0" shows a dot badge. For example, "3" shows the dot, "0"
    		// hides it, and a null total also shows it because "0".equals(null) is false.
    		if (!"0".equals(serviceData.getOvs_order_total())){
    			orderBadge.setText("●");//有订单时显示徽标
    			orderBadge.show();
    		} else {
    			orderBadge.hide();
    		}
			phoneText.setText(serviceData.getService_phone());
			vipText.setText(serviceData.getService_wx_info());
			timeText.setText(serviceData.getService_time());
    	}
    	
	}

	@Override
	public void onRequestStart(int requestCode) {

	}

	@Override
	public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
		// Hidden before the result code is checked, so the spinner also closes for non-"ok"
		// responses.
		LoadingDialog.hide();
		switch (requestCode){
			case 0:
				// A non-"ok" result leaves serviceData and the screen as they were.
				if ("ok".equals(result.getResult_code())){
					serviceData = (OverseaModuleMyServiceData) result.getData();
					Message msg = new Message();
					msg.what = MSG_INIT_VIEW;
					handler.sendMessage(msg);
				}
				break;
			default:

				break;
		}
	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
		// On failure only the spinner is closed; earlier data stays on screen and the next resume
		// tries again.
		LoadingDialog.hide();
	}
}
