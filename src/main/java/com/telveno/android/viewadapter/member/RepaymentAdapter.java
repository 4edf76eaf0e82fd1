/*
 * Shows instalment repayment rows from one of two lists, chosen by a type string fixed at
 * construction. getCount and getView both branch on that type, so one adapter instance shows only
 * pending or only finished repayments. Each row shows the goods name, the instalment as current
 * over total, a due-time line and the amount.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.FiveLousRepaymentData;

import java.util.List;

public class RepaymentAdapter extends BaseAdapter {
    private Context context;
    private List<FiveLousRepaymentData.StayRepayment> stayRepayments;
    private List<FiveLousRepaymentData.AlreadyRepayment> alreadyRepayments;
    /**
     * "0" selects the pending list; any other value, null included, selects the finished list.
     */
    private String type;

    public RepaymentAdapter(Context context, List<FiveLousRepaymentData.StayRepayment> stayRepayments, List<FiveLousRepaymentData.AlreadyRepayment> alreadyRepayments, String type) {
        this.context = context;
        this.stayRepayments = stayRepayments;
        this.alreadyRepayments = alreadyRepayments;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null selected list gives zero rows; the other list is not consulted.
        int size = 0;
        if ("0".equals(type)) {
            if (stayRepayments != null) {
                size = stayRepayments.size();
            }
        } else {
            if (alreadyRepayments != null) {
                size = alreadyRepayments.size();
            }
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RepaymentHolder repaymentHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_five_lous_repayment, null);
            repaymentHolder = new RepaymentHolder();
            repaymentHolder.goodsNameText = (TextView) convertView.findViewById(R.id.tv_good_name);
            repaymentHolder.installmentText = (TextView) convertView.findViewById(R.id.tv_fenqi);
            repaymentHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            repaymentHolder.flagImage = (ImageView) convertView.findViewById(R.id.iv_flag);
            repaymentHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(repaymentHolder);
        } else {
            repaymentHolder = (RepaymentHolder) convertView.getTag();
        }
        if ("0".equals(type)) {
            repaymentHolder.goodsNameText.setText(stayRepayments.get(position).getGoods_name());
            // Formats the instalment as "[current/total期]", so instalment 2 of 12 gives "[2/12期]".
            repaymentHolder.installmentText.setText("[" + stayRepayments.get(position).getCurrent_fenqi() + "/" + stayRepayments.get(position).getNum_fenqi() + "期]");
            repaymentHolder.timeText.setText(stayRepayments.get(position).getLast_repayment_time() + "前还款");
            repaymentHolder.priceText.setText(stayRepayments.get(position).getCurrent_money()+"元");
        } else {
            // Finished rows use the same layout and the same text formats as pending rows.
            repaymentHolder.goodsNameText.setText(alreadyRepayments.get(position).getGoods_name());
            repaymentHolder.installmentText.setText("[" + alreadyRepayments.get(position).getCurrent_fenqi() + "/" + alreadyRepayments.get(position).getNum_fenqi() + "期]");
            repaymentHolder.timeText.setText(alreadyRepayments.get(position).getLast_repayment_time() + "前还款");
            repaymentHolder.priceText.setText(alreadyRepayments.get(position).getCurrent_money()+"元");
        }
        return convertView;
    }

    private class RepaymentHolder {
        TextView goodsNameText;
        TextView installmentText;
        TextView timeText;
        ImageView flagImage;
        TextView priceText;
    }
}
