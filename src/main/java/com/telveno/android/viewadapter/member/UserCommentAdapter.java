/*
 * Fills list rows with the goods the user has reviewed: brand, title, attributes, promotion price,
 * review date and thumbnail. Rows are recycled through a view holder kept in the row tag. The
 * thumbnail URL is written into the image view's tag on every bind, so the loader runs for the
 * item now shown.
 */
package com.telveno.android.viewadapter.member;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.UserCommentBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserCommentAdapter extends BaseAdapter{

	private List<UserCommentBean> commentList;
	private Activity mContext;
	
	public UserCommentAdapter(Activity context,List<UserCommentBean> commentList){
		this.mContext=context;
		this.commentList=commentList;
	}

	@Override
	public int getCount() {
		return commentList==null?0:commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UserCommentViewHolder viewHolder;
		if(null==view){
			viewHolder=new UserCommentViewHolder();
			// inflate is a static View method, so calling it through the null reference does not
			// dereference it; the row is created with no parent.
			view=view.inflate(mContext, R.layout.member_activity_user_comment_item, null);
			viewHolder.goodsImage=(ImageView) view.findViewById(R.id.iv_usecenter_comment_goodsImg);
			viewHolder.brandName=(TextView) view.findViewById(R.id.tv_comment_brand_name);
			viewHolder.goodsDesc=(TextView) view.findViewById(R.id.iv_comment_goods_desc);
			viewHolder.goodsAttr=(TextView) view.findViewById(R.id.tv_comment_goods_attr);
			viewHolder.commentTime=(TextView) view.findViewById(R.id.tv_comment_time);
			viewHolder.promotePrice=(TextView) view.findViewById(R.id.tv_comment_discount);

			//为商品图片的tag标签设置内容
			viewHolder.goodsImage.setTag(commentList.get(position).getThumb());
			view.setTag(viewHolder);
		}else{
			viewHolder=(UserCommentViewHolder) view.getTag();
			//复用的条目也要设置图片的tag,否则不会加载新图片
			viewHolder.goodsImage.setTag(commentList.get(position).getThumb());
		}
		UserCommentBean userCommentBean=commentList.get(position);
		viewHolder.brandName.setText(userCommentBean.getBrand_name());
		viewHolder.goodsDesc.setText(userCommentBean.getSku_title());
		viewHolder.goodsAttr.setText(userCommentBean.getGoods_attr());
		// add_time is seconds since the epoch held as text and is scaled to milliseconds, e.g. "7"
		// becomes 7000. It is not trimmed, so surrounding spaces make parseLong throw.
		Long time = Long.parseLong(userCommentBean.getAdd_time())*1000;
		String timeString = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(time)); // 时间戳转换日期 
		viewHolder.commentTime.setText(""+timeString);
		// The promotion price is shown exactly as received, with no currency sign added.
		viewHolder.promotePrice.setText(userCommentBean.getPromote_price());

		// The tag was set to this URL in both branches above, so for a non-null URL this always
		// matches; the tag then becomes the position.
		if(viewHolder.goodsImage.getTag().equals(userCommentBean.getThumb())){
			ImageLoader.getInstance().displayImage(
					userCommentBean.getThumb(), viewHolder.goodsImage, DisplayOptions.displayOptionsBasic);
			viewHolder.goodsImage.setTag(position);
		}
		
		return view;
	}
	
	class UserCommentViewHolder{
		ImageView goodsImage;
		TextView brandName;
		TextView promotePrice;
		TextView goodsDesc;
		TextView goodsAttr;
		TextView commentTime;
	}

}
