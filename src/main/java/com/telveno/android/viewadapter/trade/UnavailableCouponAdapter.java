/*
 * Lists coupons that cannot be used, taken from the unavailable list inside a DisCouponData.
 * Tapping a row's limit text or limit image opens a details dialog. getView fills each recycled
 * row through a holder kept as the view tag and turns second-based timestamps into a dotted date
 * range. The dialog and its child views are adapter fields rebuilt on every getView call, so a tap
 * shows the dialog from the latest call and fills it with the tapped row's values.
 */
package com.telveno.android.viewadapter.trade;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.trade.DisCouponData;
import com.telveno.android.util.DateUtils2;

import java.util.Date;
import java.util.List;

public class UnavailableCouponAdapter extends BaseAdapter{

	Context context;
	UnavailableCouponViewHolder holder;
	DisCouponData couponData;
    private final List<DisCouponData.DataBean.UnavailableBean> unavailable;

    /**
     * Reads the unavailable list once, so getData() must return non-null at construction; getCount
     * then uses that list's size.
     */
    public UnavailableCouponAdapter(Context context, DisCouponData couponData) {
        this.context = context;
        this.couponData = couponData;
        unavailable = this.couponData.getData().getUnavailable();
    }

    @Override
	public int getCount() {
        return unavailable.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the coupon bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView  = View.inflate(context, R.layout.item_fragment_not_available_discoun_coupon, null);
			holder = new UnavailableCouponViewHolder();
			holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.rl_discountcoupon_not);
			holder.rightUseImage = (ImageView) convertView.findViewById(R.id.iv_discountcoupon_not_rightuse);
			holder.priceLimitImage = (ImageView) convertView.findViewById(R.id.iv_discountcoupon_not_price_limit);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_discountcoupon_not_price);
			holder.priceLimitText = (TextView) convertView.findViewById(R.id.tv_discountcoupon_not_price_limit);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_discountcoupon_not_data);
			convertView.setTag(holder);
		} else {
			holder = (UnavailableCouponViewHolder) convertView.getTag();
		}

        final String priceValue = unavailable.get(position).getPar_value();// 面值
		holder.priceText.setText(priceValue);

        final String get_time = unavailable.get(position).getGet_time();// 领取时间
        String expired_time = unavailable.get(position).getExpired_time();// 失效时间

        // Times are seconds, multiplied by 1000 for Date's milliseconds; e.g. "1500000000" becomes
        // 1500000000000. A non-numeric string makes parseLong throw.
        final String expiredText = DateUtils2.formatDotDate(new Date(Long.parseLong(expired_time) * 1000));
        final String getText = DateUtils2.formatDotDate(new Date(Long.parseLong(get_time) * 1000));
        holder.dateText.setText(getText + " - " + expiredText);

        String min_amount = unavailable.get(position).getMin_amount();// 最小金额
		// Only the exact string "0.00" counts as no threshold. For example, "50.00" shows
		// 满50.00元可用, while "0" would show 满0元可用.
		if(min_amount.equals("0.00")){
			holder.priceLimitText.setText("无");
		}else{
            holder.priceLimitText.setText("满" + min_amount + "元可用");
		}
		// Each call replaces the shared dialog and its views. The listeners below read these
		// fields when clicked, so they use whichever dialog the most recent getView built.
		view = View.inflate(context, R.layout.dialog_discouncoupon_details, null);
		yesButton = (TextView) view.findViewById(R.id.tv_discoun_details_yes);
		detailPriceView = (TextView) view.findViewById(R.id.tv_discoun_details_price);
		detailDateView = (TextView) view.findViewById(R.id.tv_discoun_details_data);
		detailLimitView = (TextView) view.findViewById(R.id.tv_discoun_details_limit);
		detailNumberView = (TextView) view.findViewById(R.id.tv_discoun_details_number);
		detailBrandView = (TextView) view.findViewById(R.id.tv_discoun_details_brand);
		detailDialog = new AlertDialog.Builder(context).create();
		detailDialog.setView(view);

		// The listener captures position and the formatted price and date strings. At click time
		// it re-reads the serial number, rule text and minimum amount from the list for that
		// position.
		holder.priceLimitText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				detailDialog.show();
				detailNumberView.setText("编号：" + unavailable.get(position).getSerial_number());
				detailPriceView.setText(priceValue);
                String rule_info = unavailable.get(position).getRule_info();

                detailBrandView.setText(rule_info);
                detailDateView.setText("有效期：" + getText + " - " + expiredText);
                if (unavailable.get(position).getMin_amount().equals("0.00")) {
                    detailLimitView.setText("金额限制：无");
                } else {
                    detailLimitView.setText("金额限制：满" + unavailable.get(position).getMin_amount() + "元可用");
                }
            }
		});

		// Repeats the text listener's work, so tapping either the limit text or the limit image
		// opens the same details.
		holder.priceLimitImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                detailDialog.show();
                detailNumberView.setText("编号：" + unavailable.get(position).getSerial_number());
                detailPriceView.setText(priceValue);
                String rule_info = unavailable.get(position).getRule_info();

                detailBrandView.setText(rule_info);
                detailDateView.setText("有效期：" + getText + " - " + expiredText);
                if (unavailable.get(position).getMin_amount().equals("0.00")) {
                    detailLimitView.setText("金额限制：无");
                } else {
                    detailLimitView.setText("金额限制：满" + unavailable.get(position).getMin_amount() + "元可用");
                }
            }
		});

		// The confirm button only dismisses the dialog. It is bound again on every call because
		// the dialog is rebuilt each time.
		yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				detailDialog.dismiss();
			}
		});
		return convertView;
	}

	private View view;
	private TextView yesButton;
	private TextView detailPriceView;
	private TextView detailDateView;
	private TextView detailLimitView;
	private TextView detailNumberView;
	private TextView detailBrandView;
	private AlertDialog detailDialog;

	/**
	 * Caches the six child views looked up when a row is first inflated.
	 */
	class UnavailableCouponViewHolder{
		RelativeLayout itemContainer;
		ImageView rightUseImage;
		ImageView priceLimitImage;
		TextView priceText;
		TextView priceLimitText;
		TextView dateText;
	}



}
