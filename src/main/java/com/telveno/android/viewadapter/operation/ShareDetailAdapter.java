/*
 * Builds an earnings screen as one list: a summary row at position 0, a separator row at position
 * 1, and one activity row per share entry after that. getItemViewType maps positions to those
 * three kinds and getViewTypeCount declares three, so each recycled row only returns to a row of
 * the same kind. The summary figures come from shareInfo and the activity rows from shareList,
 * offset by the two fixed rows.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.ShareInfoDetailData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.ShareDetialInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShareDetailAdapter extends BaseAdapter{

	private Context context;
	private ShareInfoDetailData shareInfo;
	private List<ShareInfoDetailData.ShareList> shareList;
	
	public ShareDetailAdapter(Context context,ShareInfoDetailData shareInfo,List<ShareInfoDetailData.ShareList> shareList){
		this.context = context;
		this.shareInfo = shareInfo;
		this.shareList = shareList;
	}
	
	/**
	 * The two fixed rows are always counted: 3 entries give 5 rows, while a null or empty list
	 * gives 2, the summary and separator alone.
	 */
	@Override
	public int getCount() {
		if (shareList != null && shareList.size()>0) {
			return shareList.size()+2;
		}
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/** 
     * 返回当前列表项类型，有三种类型(收益情况、分隔条目与活动信息)
     */
    @Override  
    public int getItemViewType(int position) {  
        // Position 0 is type 0, position 1 is type 1, and every later position is type 2.
        int result = 0;  
        if(position == 0)
        {
            result = 0;
        }else if (1 == position) {
            result = 1;
        }else {
        	result = 2;
		}

        return result;  
    } 
    
    /** 
     * 告诉ListView 现在有几种类型
     */  
    @Override  
    public int getViewTypeCount() {  
        return 3;  
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmptyHolder emptyHolder;
		ActHolder actHolder;
		PriceHolder  priceHolder;

		switch (getItemViewType(position)) {
		case 1:
			boolean hasEntries = shareList != null && shareList.size()>0;
			// The cast to EmptyHolder holds because only views built for type 1 are recycled into
			// this case.
			if (convertView == null || ((EmptyHolder) convertView.getTag()).hasEntries != hasEntries) {
				// The separator layout is chosen by whether the list has entries. A recycled
				// separator inflated for the other state is inflated again.
				if (hasEntries) {
					convertView = View.inflate(context, R.layout.item_share_info_detail_type4, null);
				}else{
					convertView = View.inflate(context, R.layout.item_share_info_detail_type2, null);
				}
				emptyHolder = new EmptyHolder();
				emptyHolder.hasEntries = hasEntries;
				convertView.setTag(emptyHolder);
			}else{
				emptyHolder = (EmptyHolder) convertView.getTag();
			}
			break;
		case 0:
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_share_info_detail_type1, null);
				priceHolder = new PriceHolder();
				priceHolder.detailPriceView = (TextView) convertView.findViewById(R.id.tv_detail_price);
				priceHolder.cumulativePriceView = (TextView) convertView.findViewById(R.id.tv_cumulative_price);
				priceHolder.nonPriceView = (TextView) convertView.findViewById(R.id.tv_non_price);
				convertView.setTag(priceHolder);
			}else{
				priceHolder = (PriceHolder) convertView.getTag();
			}
			// The amounts are shown as returned by shareInfo; the total gets a currency sign
			// prefix and the uncollected total is set inside a fixed label.
			priceHolder.cumulativePriceView.setText("¥"+shareInfo.getAmount_total());
			priceHolder.nonPriceView.setText("未到账收益"+shareInfo.getNot_amount_total()+"元");
			// A new listener is set on each bind, replacing the one from the view's previous use;
			// it starts ShareDetialInfoActivity from whatever activity AppManager reports as
			// current rather than from the adapter's context.
			priceHolder.detailPriceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppManager.getInstance().getCurrentActivity()
							.startActivity(new Intent(AppManager.getInstance().getCurrentActivity(), ShareDetialInfoActivity.class));
				}
			});
			break;
		case 2:
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_share_info_detail_type3, null);
				actHolder = new ActHolder();
				actHolder.titleView = (TextView) convertView.findViewById(R.id.tv_act_title);
				actHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img_url);
				convertView.setTag(actHolder);
			}else{
				actHolder = (ActHolder) convertView.getTag();
			}
			// Subtracts the two fixed rows, so position 2 shows entry 0 and position 4 entry 2;
			// this case is reached only when shareList has entries, since otherwise getCount stops
			// at 2.
			actHolder.titleView.setText(shareList.get(position-2).getAct_title());
			ImageLoader.getInstance().displayImage(shareList.get(position-2).getImg_url(), actHolder.imageView,DisplayOptions.displayOptionsBasic);
			break;


		default:
			break;
		}
		
		return convertView;
	}

	//Type 2:一条信息
	private class ActHolder{
		TextView titleView;
		ImageView imageView;
	}
	
	//Type 1:空
	private class EmptyHolder{
		boolean hasEntries;
		
	}
	
	//Type 0:收益情况
	private class PriceHolder{
		TextView cumulativePriceView;
		TextView nonPriceView;
		TextView detailPriceView;
	}
}
