/*
 * ListView adapter for the available coupons held in a DisCouponData.DataBean. Each row shows the
 * face value, a minimum-amount line and a date range built from timestamps in seconds, and the row
 * at selectedPosition is marked as chosen. Every getView call also builds a details dialog, which
 * opens when the row's limit text is tapped. The fields viewHolder, detailsDialog and the detail
 * text views are overwritten on each call, so they always hold the objects from the latest row
 * drawn. appendAvailable grows the same list in place and redraws.
 */
package com.telveno.android.viewadapter.trade;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.trade.DisCouponData;
import com.telveno.android.util.DateUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * 可使用优惠券列表适配
 */
public class DiscountCouponAdapter extends BaseAdapter {
	Context context;
	TextView headerText;
	ListView listView;
	LinearLayout container;
	DisCouponData.DataBean couponData;
	/**
	 * This is the same list object returned by the bean, so appendAvailable also changes the
	 * bean's list.
	 */
	private List<DisCouponData.DataBean.AvailableBean> available;
	private String par_value = null,get_time = null,expired_time = null,min_amount = null,rule_info = null,serial_number = null;
	private TextView yesButton;
	private AlertDialog detailsDialog;
	private TextView detailPriceText,detailDateText,detailLimitText,detailBrandText,detailNumberText;
	private View view;
	private CouponViewHolder viewHolder;
    ArrayList<JSONArray> jsonList;
	/**
	 * The value -1 marks no row, because positions start at 0.
	 */
	private int selectedPosition =  -1;
	private int index;
	private String is_geted;
	private String source;
	private String used_time;
	private String type_name;
	private String status;
	private String max_amount;



	public DiscountCouponAdapter(Context context,DisCouponData.DataBean cou,ListView listView,
                                  LinearLayout container, TextView headertext) {
		this.context = context;

        couponData = cou;

        this.listView = listView;
		this.container = container;
		this.headerText = headertext;
        // getCount calls size() on this list, so a null list from the bean makes it throw.
        available = cou.getAvailable();
	}

	public void appendAvailable(List<DisCouponData.DataBean.AvailableBean> available1){

        // The new items are added to the end of the existing list, then the ListView is asked to
        // redraw.
        available.addAll(available1);
		notifyDataSetChanged();
	}



	/**
	 * This does not call notifyDataSetChanged, so the mark moves only when rows are next drawn.
	 */
	public void setSelectedPosition(int currentPoistion){
		this.selectedPosition = currentPoistion;
	}
	@Override
	public int getCount() {
		return available.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the boxed position, not the coupon bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
        // New rows cache their views in a holder stored as the view tag, and recycled rows read
        // the holder back.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_fragment_usable_discoun_coupon, null);
            viewHolder = new CouponViewHolder();
            viewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_discountcoupon);
            viewHolder.useMarkImage = (ImageView) view.findViewById(R.id.iv_discountcoupon_rightuse);
            viewHolder.limitIcon = (ImageView) view.findViewById(R.id.iv_discountcoupon_price_limit);
            viewHolder.priceText = (TextView) view.findViewById(R.id.tv_discountcoupon_price);
            viewHolder.limitText = (TextView) view.findViewById(R.id.tv_discountcoupon_price_limit);
            viewHolder.dateText = (TextView) view.findViewById(R.id.tv_discountcoupon_data);
            view.setTag(viewHolder);
        } else {
        	viewHolder = (CouponViewHolder) convertView.getTag();
            view = convertView;
        }
			// The row's values are copied into fields and read by the code below.
			par_value = available.get(position).getPar_value();
			min_amount = available.get(position).getMin_amount();
			get_time = available.get(position).getGet_time();
			expired_time = available.get(position).getExpired_time();
			rule_info = available.get(position).getRule_info();
			serial_number = available.get(position).getSerial_number();

        // Every row is set explicitly, selected and pressed with the mark visible only when it
        // matches selectedPosition. A recycled view would otherwise keep the previous row's state.
        if (position%2==0) {
            if (selectedPosition == position) {
                view.setSelected(true);
                view.setPressed(true);
                viewHolder.useMarkImage.setVisibility(View.VISIBLE);
            } else {
                view.setSelected(false);
                view.setPressed(false);
                viewHolder.useMarkImage.setVisibility(View.INVISIBLE);
            }
        }else {
            if (selectedPosition == position) {
                view.setSelected(true);
                view.setPressed(true);
                viewHolder.useMarkImage.setVisibility(View.VISIBLE);
            } else {
                view.setSelected(false);
                view.setPressed(false);
                viewHolder.useMarkImage.setVisibility(View.INVISIBLE);
            }
        }
		viewHolder.priceText.setText(par_value);
			// Only the strings "0.0" and "0.00" show "无". Any other value is printed as "满X元可用", e.g.
			// "100" gives "满100元可用".
			if (min_amount.equals("0.0") || min_amount.equals("0.00")){
				viewHolder.limitText.setText("无");
			}else {
				viewHolder.limitText.setText("满" + min_amount + "元可用");
			}
		// The timestamps are strings in seconds and are multiplied by 1000 for Date, so
		// "1500000000" becomes 1500000000000 ms. A null or non-numeric value throws
		// NumberFormatException.
		String endDate = DateUtils2.formatDotDate(new Date(Long.parseLong(expired_time) * 1000));
		String startDate = DateUtils2.formatDotDate(new Date(Long.parseLong(get_time) * 1000));
		viewHolder.dateText.setText(startDate+" - "+endDate);

		// A new dialog layout and AlertDialog are created for every row drawn, replacing the
		// previous ones held in the fields.
		this.view = View.inflate(context, R.layout.dialog_discouncoupon_details, null);
		yesButton = (TextView) this.view.findViewById(R.id.tv_discoun_details_yes);
		detailPriceText = (TextView) this.view.findViewById(R.id.tv_discoun_details_price);
		detailDateText = (TextView) this.view.findViewById(R.id.tv_discoun_details_data);
        detailLimitText = (TextView) this.view.findViewById(R.id.tv_discoun_details_limit);
		detailNumberText = (TextView) this.view.findViewById(R.id.tv_discoun_details_number);
        detailBrandText = (TextView) this.view.findViewById(R.id.tv_discoun_details_brand);

		detailsDialog = new AlertDialog.Builder(context).create();
		detailsDialog.setView(this.view);

        viewHolder.limitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsDialog.show();
                detailPriceText.setText(available.get(position).getPar_value());
                detailDateText.setText("有效期："+startDate+" - "+endDate);
				detailNumberText.setText("编号："+available.get(position).getSerial_number());
				detailBrandText.setText("除品牌："+available.get(position).getRule_info());
                if (available.get(position).getMin_amount().equals("0.00")){
                    detailLimitText.setText("金额限制：无");
                }else {
                    detailLimitText.setText("金额限制：满" + available.get(position).getMin_amount() + "元可用");
                }
            }
        });

        // This dialog shows the rule info without a prefix. It treats "0.0" and "0.00" as having no
        // amount limit.
        viewHolder.limitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its text views are read from the fields at click time, so the
                // dialog built by the latest getView call is shown and filled with this row's
                // data. startDate and endDate are the values captured from this call.
                detailsDialog.show();
                detailPriceText.setText(available.get(position).getPar_value());
                detailDateText.setText("有效期："+startDate+" - "+endDate);
				detailNumberText.setText("编号："+available.get(position).getSerial_number());
				detailBrandText.setText(available.get(position).getRule_info());
                if (available.get(position).getMin_amount().equals("0.0") || available.get(position).getMin_amount().equals("0.00")){
                    detailLimitText.setText("金额限制："+"无");
                }else {
					// Here the text has no "满" prefix, so "50" gives "金额限制：50元可用".
					detailLimitText.setText("金额限制："+available.get(position).getMin_amount()+"元可用");
                }
            }
        });

			// The confirm text only closes the dialog.
			yesButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					detailsDialog.dismiss();
				}
			});


			// This returns the row view, not the dialog layout stored in this.view.
			return view;
	}


	class CouponViewHolder {
		RelativeLayout rootLayout;
		ImageView useMarkImage,limitIcon;
		TextView priceText,limitText,dateText;
	}
}
