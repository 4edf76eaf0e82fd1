/*
 * Shows the invite-friends reward page: the user's avatar, name, ticket total, rule details and a
 * list of rewards. This data is loaded from rpccoupon/get_invite_userinfo in onCreate and again in
 * each onResume. Sharing uses the share fields of the loaded inviteData, and a completed share
 * requests rpccoupon/get_cash_coupon. Depending on that response's status, the page then shows a
 * full-screen dialog with the amount or a toast. Both requests report to this activity and are
 * told apart by their request-type constants. The reward list is refreshed through a Handler that
 * creates the adapter once and afterwards only notifies it.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.InviteFriendsData;
import com.telveno.android.data.member.InviteFriendsData.Reward;
import com.telveno.android.data.member.ShareFriendsData;
import com.telveno.android.model.member.InviteFriendsParser;
import com.telveno.android.model.member.ShareFriendsParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.member.InviteRewardAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 好朋友有奖
 * 
 */
public class InviteFriendsActivity extends BaseActivity implements OnClickListener, OnItemClickListener,
		RequestListener {

	private RelativeLayout backLayout; // 返回键
	private CircleImageView ivHead; // 头像
	private TextView tvUsername; // 用户昵称
	private UrlImageView ivDetails; // 活动详情
	private TextView tvTotalPrice; // 金额总数
	private MyListView lvList; // 券的列表
	private TextView tvShare; // 分享
	
	/**
	 * Request types that route responses in onRequestSuccess.
	 */
	private static final int REQUEST_INVITE_INFO = 0;
	private static final int REQUEST_SHARE_REWARD = 1;
	private InviteFriendsData inviteData;
	/**
	 * This list instance is shared with rewardAdapter. It is cleared and refilled in place so the
	 * adapter keeps seeing the same list.
	 */
	private List<Reward> rewards = new ArrayList<Reward>();
	private InviteRewardAdapter rewardAdapter;
	private Dialog shareSuccessDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);

		initViews();

		initListener();

		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the page data on every resume, including the one that follows onCreate.
		initData();
	}

	private void initData() {
		// The loading dialog is shown here rather than in onRequestStart, which is empty. It is
		// hidden in onRequestSuccess or onRequestError.
		LoadingDialog.show();
		RequestManager.getInstance().request(REQUEST_INVITE_INFO, "post",
				"rpccoupon/get_invite_userinfo", RequestParameterFactory.getInstance().signedCommonParams(),
				new InviteFriendsParser(), this);
	}

	private void requestShareReward() {
		LoadingDialog.show();
		RequestManager.getInstance().request(REQUEST_SHARE_REWARD, "post",
				"rpccoupon/get_cash_coupon",
				RequestParameterFactory.getInstance().signedCommonParams(), new ShareFriendsParser(),
				this);
	}

	private void initListener() {
		tvShare.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		ivHead = (CircleImageView) findViewById(R.id.iv_head_friends);
		tvUsername = (TextView) findViewById(R.id.tv_username_friends);
		ivDetails = (UrlImageView) findViewById(R.id.iv_details);
		tvTotalPrice = (TextView) findViewById(R.id.tv_price_all);
		lvList = (MyListView) findViewById(R.id.lv_list);
		tvShare = (TextView) findViewById(R.id.tv_share);
		// Any row opens UserCouponActivity, whatever its position.
		lvList.setOnItemClickListener(this);
		lvList.setFocusable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_share: // 分享

			shareInvite();

			break;
        case R.id.tv_cancel : // 取消对话框
        	// The tv_cancel listener is set only in showShareSuccessDialog, which creates the
        	// dialog first, so the dialog exists whenever this case runs.
        	shareSuccessDialog.dismiss();
            break;
		default:
			break;
		}
	}
	/**
	 * 页面分享
	 */
	private void shareInvite() {
		// Sharing does nothing until the first info response has stored inviteData.
		if (inviteData == null || inviteData.getUserinfo() == null) {
			return;
		}
		String share_title = inviteData.getUserinfo().getShare_title();
		String share_description = inviteData.getUserinfo().getShare_description();
		String share_url = inviteData.getUserinfo().getShare_url();
		String imgUrl = inviteData.getUserinfo().getShare_img();
		ShareDialog.showShareDialogWithDescriptionAndListener(this, share_description, share_title, imgUrl, share_url, new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				// Only a completed share requests the reward. An error shows a toast, and a cancel
				// does nothing.
				requestShareReward();
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				LoadingDialogUtil.showToast(FifthAveApplication.getContext(), "分享失败");

			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {

			}
		});
	}


	@Override
	public void onRequestStart(int requestType) {

	}

	@Override
	public void onRequestSuccess(int requestType, int status, Result<?> data) {
		// The loading dialog is hidden up front for both request types, before the result code is
		// checked.
		LoadingDialog.hide();
		switch (requestType) {
		case REQUEST_INVITE_INFO: // 好友邀请
			// A result code other than "ok" is ignored without a message.
			if ("ok".equals(data.getResult_code())) {
				inviteData = (InviteFriendsData) data.getData();
				ImageLoader.getInstance().displayImage(inviteData.getUserinfo().getAvatar(), ivHead,DisplayOptions.displayOptionsBasic);
				tvUsername.setText(inviteData.getUserinfo().getUsername());
				tvTotalPrice.setText("" + inviteData.getUserinfo().getTotal_ticket());
				ivDetails.setUrl(inviteData.getUserinfo().getRule_detail());
				ivDetails.setData("活动详情");
				// When the response has no reward list, the list is left empty after the clear.
				rewards.clear();
				if (inviteData.getReward() != null) {
					rewards.addAll(inviteData.getReward());
				}
				handler.sendEmptyMessage(0);
			}
			break;
		case REQUEST_SHARE_REWARD: // 分享得奖励
			if ("ok".equals(data.getResult_code())) {
				ShareFriendsData sharedData = (ShareFriendsData) data.getData();
				// Status 0 opens the dialog with the credited amount; any other status shows only
				// a "share succeeded" toast.
				if (sharedData.getSataus() == 0) {
					showShareSuccessDialog(sharedData.getAmount());
				} else {
					LoadingDialogUtil.showToast(this, "分享成功");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestError(int requestType, Throwable error) {
		LoadingDialog.hide();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, UserCouponActivity.class));
	}

	/**
	 * The first message creates the adapter and attaches it; later messages only notify it that
	 * rewards changed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (rewardAdapter == null) {
				rewardAdapter = new InviteRewardAdapter(InviteFriendsActivity.this, rewards);
				lvList.setAdapter(rewardAdapter);
			} else {
				rewardAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * @param amount 分享成功之后获得到账的红包
	 */
	private void showShareSuccessDialog(int amount) {
		// A fresh view is inflated on each call while the Dialog instance is reused. The dialog
		// fills the screen and shows the amount twice, for example "¥5" and "¥5现金已经到账".
		View shareSuccessRootView = View.inflate(this, R.layout.dialog_share_success, null);
		if (shareSuccessDialog == null) {
			shareSuccessDialog = new Dialog(this, R.style.MyDialogStyle);
		}
		TextView tvSharedAmount = (TextView) shareSuccessRootView.findViewById(R.id.tv_share_amount);
		TextView tvShareInfo = (TextView) shareSuccessRootView.findViewById(R.id.tv_share_amount_info);
		TextView tvCancel = (TextView) shareSuccessRootView.findViewById(R.id.tv_cancel);
		tvSharedAmount.setText("¥" + amount);
		tvShareInfo.setText("¥" + amount + "现金已经到账");
		tvCancel.setOnClickListener(this);
		shareSuccessDialog.setContentView(shareSuccessRootView);
		
		Window dialogWindow = shareSuccessDialog.getWindow();
		
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		shareSuccessDialog.show();
	}
	@Override
	public void onDestroy() {
		// The share dialog is dismissed before super.onDestroy if it is still showing, and the
		// loading dialog is hidden afterwards.
		if (shareSuccessDialog != null && shareSuccessDialog.isShowing()) {
			shareSuccessDialog.dismiss();
		}
		super.onDestroy();
		LoadingDialog.hide();
	}

}
