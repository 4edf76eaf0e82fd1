/*
 * Binds a user's bookings to list rows showing the store image, brand and store titles, clerk name
 * and a formatted time span, then shows or hides action buttons according to the booking's status
 * code. Every action button on a row gets its own listener from bindActionListener, and each one
 * branches on the clicked view's id: some start other screens, the adjust button asks the hosting
 * activity to show its dialog, and cancel calls the ApiClient. Adjust and cancel leave the booking
 * id or row position as extras on the hosting activity's own intent.
 */
package com.telveno.android.viewadapter.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.UserBookingBean;
import com.telveno.android.config.ApiClient;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.presenter.activity.member.UserComplaintActivity;
import com.telveno.android.presenter.activity.member.UsersBookingActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserBookingAdapter extends BaseAdapter {

	/**
	 * Kept by reference from the caller; a null list counts as zero rows.
	 */
	private List<UserBookingBean> bookings;
	private Activity mContext;
	/**
	 * One client, built from the activity context, reused for every cancel click.
	 */
	private ApiClient bookingApi;

	public UserBookingAdapter(Activity context, List<UserBookingBean> bookings) {
		this.mContext = context;
		this.bookings = bookings;
		bookingApi = new ApiClient(context);
	}

	@Override
	public int getCount() {
		return bookings == null ? 0 : bookings.size();
	}

	@Override
	public Object getItem(int position) {
		return bookings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BookingHolder holder = null;
		if (convertView == null) {
			holder = new BookingHolder();
			convertView = View.inflate(mContext, R.layout.member_activity_user_booking_item, null);
			holder.storeImage = (ImageView) convertView
					.findViewById(R.id.iv_user_center_book_storeImg);
			holder.brandNameText = (TextView) convertView.findViewById(R.id.tv_booking_brand_name);
			holder.storeDescText = (TextView) convertView
					.findViewById(R.id.iv_booking_store_desc);
			holder.startTimeText = (TextView) convertView
					.findViewById(R.id.tv_user_booking_start_time);
			holder.clerkNameText = (TextView) convertView
					.findViewById(R.id.tv_booking_clerk_name);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_user_booking_state);
			holder.resultMsgText = (TextView) convertView.findViewById(R.id.tv_user_booking_result_msg);
			holder.adjustButton = (TextView)convertView.findViewById( R.id.tv_booking_adjustment);
			holder.deleteButton = (TextView)convertView.findViewById( R.id.tv_booking_delete);
			holder.againButton = (TextView)convertView.findViewById( R.id.tv_booking_again);
			holder.cancelButton = (TextView)convertView.findViewById( R.id.tv_booking_cancel);
			holder.evaluateButton = (TextView)convertView.findViewById( R.id.tv_booking_evaluate);

			holder.complaintButton = (TextView)convertView.findViewById( R.id.tv_booking_user_complaint);
			convertView.setTag(holder);
		} else {
			holder = (BookingHolder) convertView.getTag();
		}
		
		UserBookingBean bean = bookings.get(position);
		String s_status = bean.getStatus();
		// The id string has to parse as an int; a null or non-numeric id throws before any field
		// of the row is bound.
		final int booking_id = Integer.parseInt(bean.getId());
		final String store_id = bean.getStore_id();
		
		/*日期转换*/
		String booking_start_time = bean.getBooking_start_time();
		String booking_end_time = bean.getBooking_end_time();
		// Times are epoch seconds, scaled by 1000 to milliseconds for Date; the start shows date
		// and clock, the end only the clock, joined by a hyphen. Example: a start of 60 and an end
		// of 3660 are 60000 and 3660000 ms, one hour apart. If either value is null, the text
		// keeps what the recycled row last showed.
		if(booking_start_time != null && booking_end_time != null){
			Long times_start = Long.parseLong(booking_start_time)*1000;
			Long times_end = Long.parseLong(booking_end_time)*1000;
			String date_day = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(times_start));
			String date_end = new SimpleDateFormat("HH:mm").format(new Date(times_end));
			holder.startTimeText.setText( date_day+"-"+date_end);
		}
		
		holder.brandNameText.setText( bean.getMbpage_title());
		holder.storeDescText.setText( bean.getStore_title() );
		holder.clerkNameText.setText( bean.getDispatch_username() );
		// Listeners are rebound on each call so that a recycled row acts on this booking's ids and
		// position.
		bindActionListener(holder.adjustButton, booking_id, store_id, position);
		bindActionListener(holder.againButton, booking_id, store_id, position);
		bindActionListener(holder.deleteButton, booking_id, store_id, position);
		bindActionListener(holder.cancelButton, booking_id, store_id, position);
		bindActionListener(holder.complaintButton, booking_id, store_id, position);
		
		ImageLoader.getInstance().displayImage(bean.getStore_thumb(), holder.storeImage, DisplayOptions.displayOptionsBasic);
		holder.storeImage.setTag( position );
		// A null status throws NullPointerException here. Status 2 and 3 clear the state texts.
		// For any status outside 1 to 5, all views keep whatever the reused view last showed.
		switch( s_status ){
		case "1":
			holder.stateText.setText( "预约提交中" );
			holder.resultMsgText.setText( "请稍后" );
			holder.evaluateButton.setVisibility( View.GONE );
			holder.againButton.setVisibility( View.GONE );
			holder.cancelButton.setVisibility( View.VISIBLE );
			holder.adjustButton.setVisibility( View.VISIBLE );
			break;
		case "2":
			holder.stateText.setText( "" );
			holder.resultMsgText.setText( "" );
			holder.cancelButton.setVisibility( View.GONE );
			holder.adjustButton.setVisibility( View.GONE );
			holder.evaluateButton.setVisibility( View.VISIBLE );
			holder.againButton.setVisibility( View.VISIBLE );
			break;
		case "3":
			holder.stateText.setText( "" );
			holder.resultMsgText.setText( "" );
			holder.cancelButton.setVisibility( View.GONE );
			holder.adjustButton.setVisibility( View.GONE );
			holder.evaluateButton.setVisibility( View.VISIBLE );
			holder.againButton.setVisibility( View.VISIBLE );
			break;
		case "4":
			holder.stateText.setText( "预约失败" );
			holder.resultMsgText.setText( "预约已取消" );
			holder.evaluateButton.setVisibility( View.GONE );
			holder.cancelButton.setVisibility( View.GONE );
			holder.adjustButton.setVisibility( View.GONE );
			holder.againButton.setVisibility( View.VISIBLE );
			break;
		// The delete and complaint buttons are never toggled by any case, so they keep whatever
		// visibility the layout or the last bind gave them.
		case "5":
			holder.stateText.setText( "预约失败" );
			holder.resultMsgText.setText( "时间过期" );
			holder.adjustButton.setVisibility( View.GONE );
			holder.cancelButton.setVisibility( View.GONE );

			holder.againButton.setVisibility( View.GONE );
			holder.adjustButton.setVisibility( View.GONE );
			holder.evaluateButton.setVisibility( View.GONE );
			break;
		}
		return convertView;
	}
	
	//按钮监听事件绑定
	public void bindActionListener( View view, final int booking_id, final String store_id, final int position ){
		// The switch reads the clicked view's id, so the same code serves any of the row's
		// buttons; an id outside these cases does nothing.
		view.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_booking_user_complaint:
					mContext.startActivity( new Intent(mContext, UserComplaintActivity.class) );
					break;
				// Casting mContext means this button works only when the adapter was built with a
				// UsersBookingActivity; any other activity throws ClassCastException.
				case R.id.tv_booking_adjustment://调整时间
					((UsersBookingActivity)mContext).showArriveDialog();
					// The booking id is left as an extra under "booking_id" on the host activity's
					// intent, where the host can read it.
					mContext.getIntent().putExtra( "booking_id", booking_id);
					break;
				case R.id.tv_booking_delete://删除
					break;
				case R.id.tv_booking_again://再次预约
					// The store id is forwarded under "store_id" to the store detail screen.
					Intent intent_again = new Intent(mContext, StoreDetailActivity.class);
					intent_again.putExtra( "store_id", store_id);
					mContext.startActivity( intent_again );
					break;
				case R.id.tv_booking_cancel://取消预约
					// Starts the cancel through the client with the booking id, then records this
					// row's position under "position" on the host intent.
					bookingApi.loadByPage(booking_id);
					mContext.getIntent().putExtra( "position", position);
					break;
				case R.id.tv_booking_evaluate://去评价
					break;
				}
				
			}
		});
	};

	/**
	 * Per-row cache of child views, stored as the row view's tag.
	 */
	class BookingHolder {
		ImageView storeImage;
		TextView brandNameText;
		TextView storeDescText;
		TextView startTimeText;
		TextView clerkNameText;
		TextView stateText;
		TextView resultMsgText;
		TextView adjustButton;
		TextView deleteButton;
		TextView againButton;
		TextView cancelButton;
		TextView evaluateButton;
		TextView complaintButton;
	}

}
