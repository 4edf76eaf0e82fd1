/*
 * Shows the available cash-out styles in a ListView. Each row gets an icon chosen by the style's
 * type code, a title, an optional extra-earnings ratio written as a whole percent, and a subtitle.
 * Inflated views are reused through a holder kept in the view's tag, so every field is set again
 * on each getView call.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.CashIndexData;

import java.text.DecimalFormat;
import java.util.List;

public class CashIndexAdapter extends BaseAdapter {

    private Context context;
    /**
     * A null or empty list yields no rows.
     */
    private List<CashIndexData.Cash_style_list> styleList;

    public CashIndexAdapter(Context context, List<CashIndexData.Cash_style_list> cash_style_list) {
        this.context = context;
        styleList = cash_style_list;
    }

    @Override
    public int getCount() {
        if (styleList != null && styleList.size() > 0) {
            return styleList.size();
        } else {
            return 0;
        }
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
        CashIndexViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (CashIndexViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_cash_index_adapter, null);
            viewHolder = new CashIndexViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.ratioText = (TextView) convertView.findViewById(R.id.tv_ratio);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(viewHolder);
        }
        // Type "0" and type "1" each map to their own icon. No other type sets an icon here.
        if ("0".equals(styleList.get(position).getType())) {
            viewHolder.icon.setImageResource(R.mipmap.cash_index_lux);
        } else if ("1".equals(styleList.get(position).getType())) {
            viewHolder.icon.setImageResource(R.mipmap.cash_index_band_card);
        }
        viewHolder.title.setText(styleList.get(position).getTitle());
        // A null or empty ratio hides the ratio line. Otherwise the line is shown with its prefix
        // and the value formatted by formatRatio.
        if (!TextUtils.isEmpty(styleList.get(position).getRatio())) {
            viewHolder.ratioText.setVisibility(View.VISIBLE);
            viewHolder.ratioText.setText("额外收益+" + formatRatio(styleList.get(position).getRatio()));
        } else {
            viewHolder.ratioText.setVisibility(View.GONE);
        }
        viewHolder.descText.setText(styleList.get(position).getSubtitle());
        return convertView;
    }

    /**
     * 利率百分比格式化
     *
     * @param ratio 利率
     * @return 格式化后的百分比
     */
    private String formatRatio(String ratio) {
        // The ratio is parsed as a fraction. Double.valueOf throws NumberFormatException on text
        // that is not a number.
        Double aDouble = Double.valueOf(ratio);
        // The "0%" pattern multiplies by 100 and rounds to a whole number, so "0.05" becomes "5%"
        // and "0.057" becomes "6%".
        DecimalFormat decimalFormat = new DecimalFormat("0%");
        return decimalFormat.format(aDouble);
    }

    private class CashIndexViewHolder {
        ImageView icon;
        TextView title;
        TextView ratioText;
        TextView descText;
    }

}
