/*
 * Feeds a ListView with order rows, each showing the publisher's avatar and nickname, join count,
 * total amount, title, places, status and join time. The caller loads data through updateData,
 * either replacing the list or appending to it. getView reuses recycled row views through a
 * ViewHolder kept in the view's tag.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.community.FunctionOrdersData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FunctionOrdersAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Public and mutable, so callers can change it directly; they must then call
	 * notifyDataSetChanged themselves.
	 */
	public List<FunctionOrdersData.ListBean> items = new ArrayList<FunctionOrdersData.ListBean>();
	public FunctionOrdersAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row id is just the position, so ids shift whenever items are inserted or removed.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder vh;
		// A recycled row already carries its holder in its tag. Only a new row is inflated and
		// bound, which saves repeating the view lookups.
		if (view == null) {
			view = View.inflate(mContext, R.layout.item_function_orders, null);
			vh = new ViewHolder(view);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		FunctionOrdersData.ListBean data = items.get(i);
		// The publisher is used without a null check, so an item with no publisher throws in the
		// next line.
		FunctionOrdersData.ListBean.PubliserBean puliser = data.getPubliser();
		ImageLoader.getInstance().displayImage(puliser.getUrl(), vh.img, DisplayOptions.displayOptionsBasic);
		vh.nickName.setText(puliser.getNickname());
		vh.bookNum.setText("预约:  "+data.getJoin_number()+"人");
		vh.allNum.setText("总计:  ¥"+data.getOrder_amount_total());
		vh.detail.setText(data.getTitle());
		// Shows join count over total, e.g. 3 joined of 10 gives "3/10".
		vh.surplus.setText("剩余名额:  "+data.getJoin_number()+"/"+data.getNumber());
		vh.status.setText(data.getShow_status());
		String timeStamp = data.getAdd_time();
		// A null or empty timestamp shows only the label. Any other text must parse as a long, or
		// parseLong throws NumberFormatException.
		if ( !"".equals(StringUtil.nullToEmpty(timeStamp))) {
			long time = Long.parseLong(timeStamp);
			String date = DateUtils2.formatBoxedTimestamp(time, "yyyy/MM/dd");
			String time2 = DateUtils2.formatBoxedTimestamp(time, "HH:mm");
			vh.time.setText("报名时间:  "+date+", "+time2);
		} else {
			vh.time.setText("报名时间:  ");
		}

		return view;
	}

	/**
	 * With refresh true the list is replaced; with false the new items are appended, as when
	 * loading further pages.
	 */
	public void updateData(List<FunctionOrdersData.ListBean> newItems, boolean refresh) {
		if (refresh) {
			items.clear();	
		}
		// Null or empty input adds nothing; the change is notified either way, as a refresh may have cleared the list.
		if (newItems != null && newItems.size() > 0) {
			items.addAll(newItems);
		}
		notifyDataSetChanged();
	}
	/**
	 * Holds the row's views so they are looked up once per inflated row rather than on every
	 * getView.
	 */
	static class ViewHolder {
		@Bind(R.id.img_item_funtino_orders)
		CircleImageView img;
		@Bind(R.id.tv_nickname_item_function_orders)
		TextView nickName;
		@Bind(R.id.tv_booknum_item_function_orders)
		TextView bookNum;
		@Bind(R.id.tv_allnum_item_function_orders)
		TextView allNum;
		@Bind(R.id.tv_detail_item_function_orders)
		TextView detail;
		@Bind(R.id.tv_surplus_item_function_orders)
		TextView surplus;
		@Bind(R.id.tv_status_item_function_orders)
		TextView status;
		@Bind(R.id.tv_time_item_function_orders)
		TextView time;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
