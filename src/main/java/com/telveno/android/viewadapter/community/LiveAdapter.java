/*
 * Backs a ListView of live and replay entries held in liveList, which updateLives fills by
 * appending each batch with status "1" entries first. getView picks one of two layouts per row
 * from the entry's vid: without a vid the row shows subscriber count, avatar, start time and
 * subscribe and share buttons; with one it shows a viewer count and a "直播" or "回放" section title
 * where the status changes from the row above. The subscribe and share buttons carry their row
 * position as a tag and share two listeners. Subscribing needs a login and either opens
 * SubscribeDialog or sends a cancel request, then rebinds through notifyDataSetChanged.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.dialog.SubscribeDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.LiveVideoData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends BaseAdapter {

	/**
	 * Positions in getView, the button tags and subscribe all index this list.
	 */
	private List<LiveVideoData.ListEntity> liveList =  new ArrayList<LiveVideoData.ListEntity>();

	/**
	 * Cast to Activity for the share and subscribe dialogs, so those buttons need an Activity
	 * context.
	 */
	private final Context mContext;

	public LiveAdapter(Context context){
		mContext = context;
	}

	@Override
	public int getCount() {
		return liveList.size();
	}

	@Override
	public Object getItem(int position) {
		return liveList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LiveViewHolder viewHolder;
		// Child views are looked up once per inflated row and kept in its tag; a recycled row
		// keeps whatever the previous binding set unless it is overwritten below.
		if (convertView == null){
			viewHolder = new LiveViewHolder();
			convertView = View.inflate(mContext, R.layout.item_live,null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_live_bg);
			viewHolder.startTime = (TextView) convertView.findViewById(R.id.tv_live_time);
			viewHolder.peopleCount = (TextView) convertView.findViewById(R.id.tv_live_people_number);
			viewHolder.typeTag = (TextView) convertView.findViewById(R.id.tv_item_live_type);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_item_live_title);
			viewHolder.publisher = (TextView) convertView.findViewById(R.id.tv_item_live_publiser);
			viewHolder.liveTitle = (TextView) convertView.findViewById(R.id.tv_live_title);
			viewHolder.divider = convertView.findViewById(R.id.view_live_divider);
			viewHolder.liveOrReplayIcon = (ImageView) convertView.findViewById(R.id.iv_live_or_rep);
			viewHolder.subscriberLayout = convertView.findViewById(R.id.view_live_subscriber);
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.fashionhall_home_point);
			viewHolder.fashionhall_start_or_no = (TextView) convertView.findViewById(R.id.fashionhall_start_or_no);
			viewHolder.fashionhall_nick_name = (TextView) convertView.findViewById(R.id.fashionhall_nick_name);
			viewHolder.subscribeButton = (TextView) convertView.findViewById(R.id.fashionhall_home_ding);
			viewHolder.shareButton = convertView.findViewById(R.id.fashionhall_home_share);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (LiveViewHolder) convertView.getTag();
		}

		LiveVideoData.ListEntity live = liveList.get(position);
		String start_time = live.getStart_time();
		if (live != null){
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(live.getShow_thumb()),
					viewHolder.image, DisplayOptions.DEFAULT_OPTIONS);
			if (StringUtil.isNotEmpty(start_time)) {
				// Only the part before the first dot is parsed, e.g. "12345.678" gives 12345; a
				// part that is not a number makes Long.valueOf throw NumberFormatException.
				String[] split = start_time.split("\\.");
				if (split.length > 0) {
					String time = split[0];
					String liveTime = DateUtils2.formatTime(Long.valueOf(time));
					viewHolder.startTime.setText(liveTime);
				}
			} else {
				viewHolder.startTime.setText("");
			}
			viewHolder.typeTag.setText(live.getShow_tag_name());
			viewHolder.publisher.setText(live.getNickname());
			viewHolder.titleText.setText(live.getShow_title());
		}
		// Only the last row, at position count minus one, hides its divider.
		if (position >= getCount()-1){
			viewHolder.divider.setVisibility(View.GONE);
		}else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		//没有vid时显示订阅、分享相关，隐藏直播相关
		if ("".equals(StringUtil.nullToEmpty(live.getVid()))){
			viewHolder.liveTitle.setVisibility(View.GONE);
			viewHolder.subscriberLayout.setVisibility(View.VISIBLE);

			viewHolder.liveOrReplayIcon.setVisibility(View.GONE);

			// Rows without a vid show subscribers rather than viewers in the count field.
			viewHolder.peopleCount.setText(live.getSubscribe_count() + " 人已订阅");

			ImageLoader.getInstance()
					.displayImage(live.getAvatar(), viewHolder.avatar, DisplayOptions.DEFAULT_OPTIONS);
			viewHolder.fashionhall_nick_name.setText(live.getNickname());
			//时间戳转时间
			if(StringUtil.isNotEmpty(start_time)){
				// Same integer-part parsing as above, formatted by formatStartTime for the
				// subscriber header.
				String[] split = start_time.split("\\.");
				if (split.length > 0) {
					String time = split[0];
					viewHolder.fashionhall_start_or_no.setText(DateUtils2.formatStartTime(Long.valueOf(time)));
				}
			}
			// "1" marks the current user as subscribed; any other value, null included, shows the
			// subscribe label.
			if ("1".equals(live.getUser_subscribe())){
				viewHolder.subscribeButton.setText("已订阅");
			}else {
				viewHolder.subscribeButton.setText("订阅");
			}

			// Both buttons take the row position as tag because one listener instance serves every
			// row.
			viewHolder.subscribeButton.setTag(position);
			viewHolder.subscribeButton.setOnClickListener(subscribeClickListener);
			viewHolder.shareButton.setTag(position);
			viewHolder.shareButton.setOnClickListener(shareClickListener);

		}else {
			viewHolder.subscriberLayout.setVisibility(View.GONE);
			viewHolder.liveOrReplayIcon.setVisibility(View.VISIBLE);

			///当前直播/回放列表状态，直播为1
			String status = live.getStatus();
			// A section title shows at row 0 and wherever status differs from the row above;
			// statuses 1,1,0,0 show titles on rows 0 and 2. A null status hides it except on row
			// 0.
			if (position == 0){
				viewHolder.liveTitle.setVisibility(View.VISIBLE);
			}else {
				if (status != null){
					String preStatus = liveList.get(position - 1).getStatus();
					if (status.equals(preStatus)){
						viewHolder.liveTitle.setVisibility(View.GONE);
					}else {
						viewHolder.liveTitle.setVisibility(View.VISIBLE);
					}
				}else {
					viewHolder.liveTitle.setVisibility(View.GONE);
				}
			}

			// Status "1" means live with a watching count; any other value, including null, is
			// shown as a replay with a watched count.
			if ("1".equals(status)){
				viewHolder.peopleCount.setText(live.getWatching_count() + " 人正在观看");
				viewHolder.liveTitle.setText("直播");
				viewHolder.liveOrReplayIcon.setSelected(true);
			}else {
				viewHolder.peopleCount.setText(live.getWatched_count() + " 人已观看");
				viewHolder.liveOrReplayIcon.setSelected(false);
				viewHolder.liveTitle.setText("回放");
			}
		}

		return convertView;
	}

	class LiveViewHolder{
		ImageView image;
		public TextView startTime;
		public TextView peopleCount;
		public TextView typeTag;
		public TextView titleText;
		public TextView publisher;
		public View divider;
		public TextView liveTitle;
		public ImageView liveOrReplayIcon;
		public View subscriberLayout;
		public CircleImageView avatar;
		public TextView fashionhall_start_or_no;
		public TextView fashionhall_nick_name;
		public TextView subscribeButton;
		public View shareButton;
	}

	/**
	 * Each batch is reordered so status "1" entries come before the rest, keeping the order within
	 * each group. Batches are appended, so after paging a live row can follow a replay and gets
	 * its own title again. A null or empty batch adds nothing and notifies only when a refresh cleared the list.
	 */
	public void updateLives(List<LiveVideoData.ListEntity> newlist, boolean isRefresh){
		if (isRefresh){
			liveList.clear();
			notifyDataSetChanged();
		}
		List<LiveVideoData.ListEntity> live = new ArrayList<>();
		List<LiveVideoData.ListEntity> replay = new ArrayList<>();
		if (newlist !=null && newlist.size() > 0){
			for (LiveVideoData.ListEntity entity:newlist) {
				String status = entity.getStatus();
				if ("1".equals(status)){
					live.add(entity);
				}else {
					replay.add(entity);
				}
			}
			liveList.addAll(live);
			liveList.addAll(replay);
			notifyDataSetChanged();
		}

	}

	private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// The tag is the Integer set in getView, unboxed here.
			final int position = (int) v.getTag();
			// Login is checked through a callback: when logged in subscribe runs, otherwise
			// LoginActivity is started.
			LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
				@Override
				public void onLogin(boolean login) {
					if (login){
						subscribe(position);
					}else {
						if (mContext != null) {
							mContext.startActivity(new Intent(mContext, LoginActivity.class));
						}
					}
				}
			});

		}
	};

	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			LiveVideoData.ListEntity entity = liveList.get(position);
			// Share title, image and url come straight from the entity at the tagged position.
			ShareDialog.showSimpleShareDialog((Activity)mContext,entity.getShare_title(),
					entity.getShare_img(),entity.getShare_url());
		}
	};

	/**
	 * Toggles the row's subscription. An entry marked "1" goes to unsubscribe; otherwise
	 * SubscribeDialog opens with the entry's id and title, and only a true result marks it "1" and
	 * rebinds. The entity is captured rather than the position, so the callback updates that
	 * object wherever it sits by then.
	 */
	private void subscribe(int position){
		if (mContext != null && liveList != null){
			final LiveVideoData.ListEntity entity = liveList.get(position);
			if ("1".equals(entity.getUser_subscribe())){
				unsubscribe(position);
			}else {
				SubscribeDialog subscribeDialog = new SubscribeDialog((Activity)mContext);
				subscribeDialog.setSubscribeCallBack(new SubscribeDialog.SubscribeCall() {
					@Override
					public void subscribeCall(boolean status) {
						if (status){
							entity.setUser_subscribe("1");
							notifyDataSetChanged();
						}
					}
				});
				subscribeDialog.show(entity.getId(),entity.getShow_title());
			}
		}
	}

	private void unsubscribe(int position){
		if (liveList != null){
			final LiveVideoData.ListEntity entity = liveList.get(position);
			String subscribe_id = entity.getId();
			// Cancels by entity id; on result code "ok" the entry flips to "0" and rows rebind.
			// The server's message is toasted whatever the code, and a request error toasts a
			// fixed message.
			RequestApi.cancelVideoSubscribe(subscribe_id, new RequestListener() {

				@Override
				public void onRequestStart(final int requestCode) { }

				@Override
				public void onRequestSuccess(final int requestCode, final int requestTag,
											 final Result<?> result) {
					if ("ok".equals(result.getResult_code())){
						entity.setUser_subscribe("0");
						notifyDataSetChanged();
					}
					LoadingDialogUtil.showToast(mContext, result.getResult_msg());
				}

				@Override
				public void onRequestError(final int requestCode, final Throwable error) {
					LoadingDialogUtil.showToast(mContext, "网络错误");
				}
			});
		}
	}
}
