/*
 * Lists the user's bank cards in a ListView for choosing where to cash out. Each card shows as
 * bank name, the last four digits of the card number and the card type. The card whose id matches
 * the selected id passed at construction gets a check icon. One extra row after the cards offers
 * adding a new card, and rows are recycled through a holder kept in each view's tag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.CashBrandCardListData;

import java.util.List;

public class CashBrandCardAdapter extends BaseAdapter {

    private Context context;
    private List<CashBrandCardListData.CashBrandList> cardList;
    /**
     * Compared with each card's id to decide which row shows the check icon. It never changes
     * after construction.
     */
    private String selectedId;

    public CashBrandCardAdapter(Context context, List<CashBrandCardListData.CashBrandList> cashBrandList, String selectedId) {
        this.context = context;
        cardList = cashBrandList;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        // 末尾多一行用于添加新卡
        if (cardList != null && cardList.size() > 0) {
            // Position size() is the add-card row. For example, 2 cards give a count of 3:
            // positions 0 and 1 are cards and position 2 is the add row. A null or empty list
            // gives zero rows, so no add row appears either.
            return cardList.size() + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CashCardViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (CashCardViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_cash_brand_card_list_adapter, null);
            viewHolder = new CashCardViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHolder);
        }
        // The add row hides the check icon because it is not a card that can be selected.
        if (position == cardList.size()) {
            viewHolder.nameText.setText("+ 添加新卡提现");
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            // Only the last four characters of the card number are shown, so a number ending in
            // 5678 displays as 5678.
            viewHolder.nameText.setText(cardList.get(position).getBank_name() + " (尾号" + cardList.get(position).getCard_number().
                    substring(cardList.get(position).getCard_number().length() - 4) + ") " + cardList.get(position).getCard_type_name());
            // Both branches set the icon's visibility, so a recycled row never keeps the previous
            // card's check mark.
            if (selectedId.equals(cardList.get(position).getId())) {
                viewHolder.icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.icon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class CashCardViewHolder {
        ImageView icon;
        TextView nameText;
    }
}
