/*
 * Lays out a grid of at most nine recommended brands, in which the first eight positions show
 * brand names and the ninth shows a separate load-more cell. getItemViewType splits positions into
 * those two kinds and getViewTypeCount declares two, so recycled views are only handed back to a
 * position of the same kind. getView then inflates or reuses the layout for that kind and, for
 * brand cells, styles the label by the brand's checked flag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.BrandDefaultListData;

import java.util.List;

public class BrandGridAdapter extends BaseAdapter{

	private Context context;
	private List<BrandDefaultListData.BrandsInfoBean.Recomment_brand> brandList;
	
	public BrandGridAdapter(Context context,List<BrandDefaultListData.BrandsInfoBean.Recomment_brand> brandList){
		this.context = context;
		this.brandList = brandList;
	}
	
	@Override
	public int getCount() {
		// Caps the count at nine: 12 brands give 9 cells and 4 give 4. brandList must not be null,
		// as its size is read without a check.
		int count = 0;
		if (brandList.size()<=9) {
			count = brandList.size();
		}else {
			count = 9;
		}
		return count;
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
     * 返回当前列表项类型，有两种类型(普通与加载更多)
     */  
    @Override  
    public int getItemViewType(int position) {  
        //加载更多在最后  
        int result = 0;  
        // Positions 0 to 7 are brand cells and position 8 is the load-more cell, so with the
        // nine-cell cap a list of nine or more brands shows eight names followed by load-more.
        if(position < 8)  
        {  
            result = 0;  
        }else  
        {  
            result = 1;  
        }  
        return result;  
    }  

    /** 
     * 告诉ListView 现在有几种类型
     */  
    @Override  
    public int getViewTypeCount() {  
        return 2;  
    }  
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 得到当前条目的类型
        LoadMoreHolder loadHolder;
        BrandViewHolder normalHolder;
		// Each case can cast the recycled view's tag to its own holder type because the grid only
		// recycles views between positions of the same declared type.
		switch (getItemViewType(position)) {
		case 0://普通条目
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_screen_fragment_grid_view_adapter, null);
				normalHolder = new BrandViewHolder();
				normalHolder.itemText = (TextView) convertView.findViewById(R.id.tv_des);
				convertView.setTag(normalHolder);
			}else{
				normalHolder = (BrandViewHolder) convertView.getTag();
			}
			normalHolder.itemText.setText(brandList.get(position).getBrand_name());
			
			if (brandList.get(position).isChecked()) {
				normalHolder.itemText.setTextColor(Color.parseColor("#9b885f"));
				normalHolder.itemText.setBackgroundResource(R.mipmap.filter_selected);
			}else{
				normalHolder.itemText.setTextColor(Color.parseColor("#333333"));
				normalHolder.itemText.setBackgroundResource(R.drawable.textview_border_gray_2);
			}
			break;
		// The load-more cell has no data to bind; its holder only marks the view as already
		// inflated.
		case 1://加载更多条目
			if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_screen_fragment_grid_view_adapter_load_more, null);
                
                loadHolder = new LoadMoreHolder();
                    convertView.setTag(loadHolder);
            }else{
                loadHolder = (LoadMoreHolder) convertView.getTag();
            }
			break;

		default:
			break;
		}
		return convertView;
	}

	/**
	 * 加载更多
	 */
	private class LoadMoreHolder{
		
	} 
	private class BrandViewHolder{
		TextView itemText;
	}
	

}
