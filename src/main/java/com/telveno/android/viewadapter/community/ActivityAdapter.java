/*
 * Supplies rows for a community activity list, one per ActivityListData.ListBean held in an
 * in-memory list that only updateItems fills or clears. getView reuses recycled rows through a
 * tagged ViewHolder, fills publisher, image, title, status, address, like and comment fields, and
 * stores the bean, publisher or user id as view tags. Shared click listeners read those tags back:
 * follow and like pass a login check, call RequestApi, and on an "ok" result change the bean or
 * publisher in place and call notifyDataSetChanged so getView redraws from the new values.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.ActivityListData;
import com.telveno.android.data.operation.PubliserEntity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**社区-活动列表下的适配器
 */
public class ActivityAdapter extends BaseAdapter {

	/**
	 * Backing list for every adapter method; it starts empty, is never reassigned, and its entries
	 * are changed in place by the like and follow callbacks.
	 */
	private ArrayList<ActivityListData.ListBean> beans = new ArrayList<ActivityListData.ListBean>();

	/**
	 * Used to inflate rows, read resources, show toasts and start activities; the share and
	 * publisher listeners cast it to Activity, so it must be one for those clicks to work.
	 */
	private Context mContext;

	public ActivityAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever updateItems clears and refills the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means no recycled row, so item_function_list is inflated and a new
		// ViewHolder bound to it; otherwise the holder stored as the tag earlier is reused and the
		// id lookups are skipped.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_function_list, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ActivityListData.ListBean bean = beans.get(position);

		// 发布人信息
		PubliserEntity publiser = bean.getPubliser();
		// When publiser is null, the name, rank, follow label and avatar are cleared and the
		// follow button loses its publisher and listener.
		if (publiser != null) {
			viewHolder.tvUsername.setText(publiser.getNickname()); // 发布人
			viewHolder.tvDescrip.setText(publiser.getTitle_rank()); // 简单的信息
			// Any is_fans other than 0 shows the followed state; text, color and selection are set
			// in both branches so a recycled row cannot keep the previous publisher's look.
			if (publiser.getIs_fans() == 0) {
				// 显示加关注按钮，点击进行关注操作
				viewHolder.tvIsliked.setText("+ 关注");
				viewHolder.tvIsliked.setTextColor(mContext.getResources().getColor(R.color.textview_normal));
				viewHolder.tvIsliked.setSelected(false);
			} else {
				// 显示已关注按钮，点击取消关注
				viewHolder.tvIsliked.setText("已关注");
				viewHolder.tvIsliked.setTextColor(mContext.getResources().getColor(R.color.textview_nine));
				viewHolder.tvIsliked.setSelected(true);
			}
			ImageLoader.getInstance().displayImage(publiser.getUrl(), viewHolder.circleImg, DisplayOptions.DEFAULT_OPTIONS);
			// The tag carries this publisher to followClickListener, which reads it at click time,
			// so one listener instance serves every row.
			viewHolder.tvIsliked.setTag(publiser);
			viewHolder.tvIsliked.setOnClickListener(followClickListener);
		} else {
			viewHolder.tvUsername.setText("");
			viewHolder.tvDescrip.setText("");
			viewHolder.tvIsliked.setText("");
			ImageLoader.getInstance().displayImage(null, viewHolder.circleImg, DisplayOptions.DEFAULT_OPTIONS);
			viewHolder.tvIsliked.setTag(null);
			// Removing the listener keeps a null tag from reaching handleFollowClick, which calls
			// getIs_fans on the publisher without a null check.
			viewHolder.tvIsliked.setOnClickListener(null);
		}

		String thumb = bean.getThumb();
		// Non-empty thumbs containing an underscore go to DimenUtils.loadScaledImage with a target
		// width of the screen width minus R.dimen.size20 in pixels, e.g. 1080 - 40 = 1040 if
		// size20 were 40px; all others get the fixed height below.
		if (!"".equals(StringUtil.nullToEmpty(thumb)) && thumb.contains("_")) {
			DimenUtils.loadScaledImage(thumb, viewHolder.imgFuncitonList ,DeviceInfo.getScreenWidth() - DimenUtils.getDimenPixels(R.dimen.size20));
			ImageLoader.getInstance().displayImage(thumb, viewHolder.imgFuncitonList, DisplayOptions.DEFAULT_OPTIONS);
		} else {
			// getDimension returns pixels as a float and the cast truncates it; the height is set
			// explicitly because a recycled view keeps whatever layout params it last had.
			int height = (int) mContext.getResources().getDimension(R.dimen.size560);
			ViewGroup.LayoutParams layoutParams = viewHolder.imgFuncitonList.getLayoutParams();
			layoutParams.height = height;
			viewHolder.imgFuncitonList.setLayoutParams(layoutParams);
			ImageLoader.getInstance().displayImage(thumb, viewHolder.imgFuncitonList, DisplayOptions.DEFAULT_OPTIONS);
		}
		// Only is_show_enroll == 1 selects imgActivity; setting the state in both branches stops
		// recycling from carrying it over.
		if (bean.getIs_show_enroll() == 1) {
			viewHolder.imgActivity.setSelected(true);
		} else {
			viewHolder.imgActivity.setSelected(false);
		}
		viewHolder.tvFunctiontitle.setText(bean.getTitle());
		viewHolder.tvStatus.setText(bean.getOffline_name());
		viewHolder.tvFunctionDescrip.setText(bean.getActivity_address());
		viewHolder.tvGoodsZan.setText(bean.getLiked_total());
		viewHolder.tvIcon.setText(bean.getComments_count());
		// Only "1" shows as liked, so null or any other value shows as not liked.
		if (!"1".equals(bean.getIs_liked())) {
			viewHolder.imgGoodsZan.setSelected(false);
		} else {
			viewHolder.imgGoodsZan.setSelected(true);
		}

		// 点赞
		viewHolder.linearZan.setTag(bean);
		// The bean tag lets zanClickListener find this row's data; that listener takes child 0 of
		// this layout as the view to animate.
		viewHolder.linearZan.setOnClickListener(zanClickListener);

		// 分享
		viewHolder.imgShareGoods.setTag(bean);
		viewHolder.imgShareGoods.setOnClickListener(shareClickListener);

		// 发布人
		viewHolder.linearPublisher.setTag(bean.getUser_id());
		// Only the user id is tagged; publisherClickListener casts the tag to String, so
		// getUser_id must yield a String or null.
		viewHolder.linearPublisher.setOnClickListener(publisherClickListener);

		return convertView;
	}

	/**
	 * Holds one row's views so recycled rows skip the lookups; the constructor fills all fifteen
	 * fields through ButterKnife.bind.
	 */
	static class ViewHolder {

		@Bind(R.id.circleimg_item_functionlist)
		CircleImageView circleImg;

		@Bind(R.id.tv_username_functionlist)
		TextView tvUsername;

		@Bind(R.id.linear_publisher)
		LinearLayout linearPublisher;

		@Bind(R.id.tv_descrip)
		TextView tvDescrip;

		@Bind(R.id.tv_isliked)
		TextView tvIsliked;

		@Bind(R.id.img_activity)
		ImageView imgActivity;

		@Bind(R.id.tv_functiontitle)
		TextView tvFunctiontitle;

		@Bind(R.id.img_funciton_list)
		ImageView imgFuncitonList;

		@Bind(R.id.tv_status_functinlist)
		TextView tvStatus;

		@Bind(R.id.tv_function_address)
		TextView tvFunctionDescrip;

		@Bind(R.id.img_goods_zan)
		ImageView imgGoodsZan;

		@Bind(R.id.tv_goods_zan)
		TextView tvGoodsZan;

		@Bind(R.id.tv_activity_icon)
		TextView tvIcon;

		@Bind(R.id.img_share_goods)
		ImageView imgShareGoods;

		@Bind(R.id.linear_zan)
		LinearLayout linearZan;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 关注单击事件处理
	 */
	private View.OnClickListener followClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final PubliserEntity publiser = (PubliserEntity) v.getTag();
			handleFollowClick(publiser);
		}
	};

	/**
	 * 点赞单击事件
	 */
	private View.OnClickListener zanClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The cast requires the clicked view to be a LinearLayout, and its first child is what
			// the like callbacks animate on success.
			final View img = ((LinearLayout) v).getChildAt(0); // 第一个子视图，用于播放点赞动画
			final ActivityListData.ListBean bean = (ActivityListData.ListBean) v.getTag();
			handleZanClick(bean, img);
		}
	};

	/**
	 * 分享单击事件
	 */
	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final ActivityListData.ListBean bean = (ActivityListData.ListBean) v.getTag();
			if (bean != null) {
				// The cast throws ClassCastException when the adapter was built with a
				// non-Activity context; a null tag skips the dialog.
				ShareDialog.showShareDialogWithoutDescription((Activity)mContext,
						bean.getShare_title(), bean.getShare_image(), bean.getShare_link());
			}
		}
	};

	/**
	 * 发布人单击事件
	 */
	private View.OnClickListener publisherClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String userId = (String) v.getTag();
			// A null tag opens nothing; a non-null id is passed on as the user_id extra.
			if (userId != null) {
				Intent intent = new Intent((Activity)mContext, CommunityArticlePublicerActivity.class);
				intent.putExtra("user_id", StringUtil.nullToEmpty(userId));
				mContext.startActivity(intent);
			}
		}
	};

	/**
	 * 关注单击事件处理
	 * @param publiser
	 */
	private void handleFollowClick(final PubliserEntity publiser) {
		// checkLogin answers through the callback; when not logged in it shows a toast and opens
		// LoginActivity without sending a request, otherwise is_fans == 1 unfollows and any other
		// value follows.
		LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
			@Override
			public void onLogin(boolean isLogined) {
				if (isLogined) {
					if (1 == publiser.getIs_fans()) {
						unfollow(publiser);
					} else {
						follow(publiser);
					}
				} else {
					ToastUtil2.showCenterToast(mContext, "请先登录");
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
				}
			}
		});
	}

	private void follow(final PubliserEntity publiser) {
		RequestApi.addFans(publiser.getUser_id(), new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
				// Only result code "ok" updates the publisher held by the bean and redraws; the
				// server message is toasted either way, and a request error only closes the
				// loading dialog.
				if ("ok".equals(result.getResult_code())) {
					publiser.setIs_fans(1);
					notifyDataSetChanged();
				}
				ToastUtil2.showCenterToast(mContext, result.getResult_msg());
				LoadingDialog.hide();
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				LoadingDialog.hide();
			}
		});
	}

	private void unfollow(final PubliserEntity publiser) {
		RequestApi.deleteFans(publiser.getUser_id(), new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
				if ("ok".equals(result.getResult_code())) {
					// Same flow as follow, with is_fans reset to 0 so getView shows the "+ 关注"
					// label again.
					publiser.setIs_fans(0);
					notifyDataSetChanged();
				}
				ToastUtil2.showCenterToast(mContext, result.getResult_msg());
				LoadingDialog.hide();
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				LoadingDialog.hide();
			}
		});
	}

	/**
	 * 点赞单击事件处理
	 * @param bean
	 * @param img
	 */
	private void handleZanClick(final ActivityListData.ListBean bean, final View img) {
		LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
			@Override
			public void onLogin(boolean isLogined) {
				if (isLogined) {
					// Null or any value other than "1" sends addZan, matching the unliked icon
					// getView shows for those values.
					if ("1".equals(bean.getIs_liked())){ // 取消点赞
						cancelZan(bean, img);
					} else { // 添加点赞
						addZan(bean, img);
					}
				} else {
					ToastUtil2.showCenterToast(mContext, "请先登录");
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
				}
			}
		});
	}

	/**
	 * 取消点赞
	 * @param bean
	 * @param img
	 */
	private void cancelZan(final ActivityListData.ListBean bean, final View img) {
		RequestApi.cancelActivityLiked(bean.getId(), new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
				// The dialog is hidden before the result is checked, so it closes on both
				// outcomes.
				LoadingDialog.hide();
				if ("ok".equals(result.getResult_code())) {
					Animation zoomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zan);
					img.startAnimation(zoomAnimation);
					ToastUtil2.showCenterToast(mContext, "取消点赞成功");
					bean.setIs_liked("0");
					// liked_total must hold a decimal integer or parseInt throws; "12" becomes 11
					// and is stored back as "11".
					int number = Integer.parseInt(bean.getLiked_total()) - 1;
					bean.setLiked_total(number + "");
					notifyDataSetChanged();
				} else {
					ToastUtil2.showCenterToast(mContext, StringUtil.nullToEmpty(result.getResult_msg()));
				}
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				ToastUtil2.showCenterToast(mContext, "取消点赞失败");
				LoadingDialog.hide();
			}
		});
	}

	/**
	 * 添加点赞
	 * @param bean
	 * @param img
	 */
	private void addZan(final ActivityListData.ListBean bean, final View img) {
		RequestApi.addActivityLikedByBook(bean.getId(), new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
				LoadingDialog.hide();
				if ("ok".equals(result.getResult_code())) {
					Animation zoomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zan);
					img.startAnimation(zoomAnimation);
					ToastUtil2.showCenterToast(mContext, "添加点赞成功");
					bean.setIs_liked("1");
					// Mirrors cancelZan: "12" becomes 13 and is stored as "13", with is_liked
					// already "1" so the redraw selects the icon.
					int number = Integer.parseInt(bean.getLiked_total()) + 1;
					bean.setLiked_total(number + "");
					notifyDataSetChanged();
				} else {
					// Unlike cancelZan, a non-ok result shows a fixed failure message rather than
					// the server's.
					ToastUtil2.showCenterToast(mContext, "添加点赞失败");
				}
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				ToastUtil2.showCenterToast(mContext, "添加点赞失败");
				LoadingDialog.hide();
			}
		});
	}

	/**
	 * 更新列表项
	 * @param items
	 * @param forceClear
	 */
	public void updateItems(List<ActivityListData.ListBean> items, boolean forceClear) {
		// Clearing notifies at once, so forceClear with no new items leaves an empty list; with
		// items, a second notify follows the append.
		if (forceClear) { // 如果强制清除，则清空列表
			beans.clear();
			notifyDataSetChanged();
		}

		// Null or empty items add nothing; without forceClear they also skip notifyDataSetChanged.
		if (items != null && items.size() > 0) {
			// Items are appended after the existing ones with no duplicate check, and the list
			// holds the caller's bean objects, which the like and follow callbacks later change.
			beans.addAll(items);
			notifyDataSetChanged();
		}
	}
}
