/*
 * Lists a user's gift cards, one row per UserGiftCard, showing the card number and its price
 * behind a ¥ sign, and reuses recycled rows through a view holder stored in the row tag.
 */
package com.telveno.android.viewadapter.member;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.UserGiftCard;

import java.util.List;

public class UserGiftCardAdapter extends BaseAdapter{

	private List<UserGiftCard> giftCardList;
	private Activity mContext;
	
	public UserGiftCardAdapter(Activity context,List<UserGiftCard> giftCardList){
		this.mContext=context;
		this.giftCardList=giftCardList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView and getItem are asked only for positions that
		// exist.
		return giftCardList==null?0:giftCardList.size();
	}

	@Override
	public Object getItem(int position) {
		return giftCardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UserGiftCardViewHolder viewHolder;
		if(null==view){
			viewHolder=new UserGiftCardViewHolder();
			// The static View.inflate is reached through the null reference; the row is built
			// without a parent, and its two text views are cached in the holder.
			view=view.inflate(mContext, R.layout.member_activity_user_giftcards_record_item, null);
			viewHolder.cardSn=(TextView) view.findViewById(R.id.tv_gift_card_sn);
			viewHolder.cardPrice=(TextView) view.findViewById(R.id.tv_gift_card_price);

			view.setTag(viewHolder);
		}else{
			viewHolder=(UserGiftCardViewHolder) view.getTag();
		}
		UserGiftCard userGiftCard=giftCardList.get(position);
		viewHolder.cardSn.setText(userGiftCard.getGiftcard_sn());
		// The price string is prefixed with ¥ as given, e.g. "50" shows as ¥50.
		viewHolder.cardPrice.setText("¥"+userGiftCard.getGc_price());

		return view;
	}
	
	class UserGiftCardViewHolder{
		TextView cardSn;
		TextView cardPrice;
	}

}
