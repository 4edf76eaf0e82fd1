/*
 * Shows experience articles as grid cells, each with a thumbnail, the publisher's avatar, a title,
 * the publisher's nickname and a like count. Every cell's views carry tags, so one shared click
 * handler can tell which row or which view was tapped. Tapping the cell root opens the article
 * detail screen for the article at the tagged position. Tapping the like count first checks login.
 * If logged in, it sends a like request and adds one to the shown count when the request succeeds;
 * if not, it opens the login screen.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsDetailArticleData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Comment:
 * 经验文章
 * 
 *
 */
public class ArticleReportAdapter extends BaseAdapter implements OnClickListener {
	
	private Context context;
	
	/**
	 * May be null, in which case getCount reports zero rows. The adapter keeps the caller's list
	 * by reference.
	 */
	List<GoodsDetailArticleData.ArticleBean> list;  //用来保存数据的集合list;
	
	private String report_id;
	
	public ArticleReportAdapter(Context context,List<GoodsDetailArticleData.ArticleBean> list){
		
		this.context = context;
		
		this.list = list;
		
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder holder;
		// Views are inflated and looked up only when no recycled cell is given. A recycled cell
		// brings back its holder through the view tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gradview_activity_experience_report, null);
			holder =new ReportViewHolder();
			holder.layoutRoot= (LinearLayout) convertView.findViewById(R.id.ll_report_list);
			holder.thumbImage =  (RoundImageView) convertView.findViewById(R.id.riv_report_list);
			holder.headImage =(RoundImageView) convertView.findViewById(R.id.report_head_list);
			holder.pointThreeMarker = (TextView) convertView.findViewById(R.id.tv_point_three);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_report_title_list);
			holder.neckText = (TextView) convertView.findViewById(R.id.tv_neck_list);
			holder.likeCountText = (TextView) convertView.findViewById(R.id.tv_zan_num_list);
			convertView.setTag(holder);
	} else {
			holder = (ReportViewHolder) convertView.getTag();
	}
		GoodsDetailArticleData.ArticleBean articleBean = list.get(position);
		// Both images load asynchronously through the shared image loader with the basic display
		// options. Each article is expected to carry thumb info and a publisher object.
		ImageLoader.getInstance().displayImage(articleBean.getThumb_info().getThumb(), holder.thumbImage, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(articleBean.getPubliser().getUrl(), holder.headImage, DisplayOptions.displayOptionsBasic);
        holder.titleText.setText(articleBean.getThumb_info().getContent());
        // Passing the nickname through safeString gives the length check further down real text to
        // measure, and the nickname view gets the same text.
        String nickname = StringUtil.safeString(articleBean.getPubliser().getNickname());
        holder.neckText.setText(nickname);
        holder.likeCountText.setText(articleBean.getLiked_count());
        //赞
        String is_liked = articleBean.getIs_liked();
        // Only the exact string "1" counts as liked, and the selected state drives the like view's
        // drawable state. Both branches are needed because a recycled cell would otherwise keep
        // the previous row's selection.
        if ("1".equals(is_liked)) {
    		holder.likeCountText.setSelected(true);
		}else{
			holder.likeCountText.setSelected(false);
		}
        //点击到详情
        report_id = articleBean.getId();
        
		// The row root is tagged with its list position and the like view with the article id.
		// onClick therefore reads a different kind of tag depending on which view was tapped.
		holder.layoutRoot.setTag(position);
		holder.layoutRoot.setOnClickListener(this);
		holder.likeCountText.setOnClickListener(this);
		holder.likeCountText.setTag(articleBean.getId());
        // Nicknames longer than six characters show the ellipsis marker. For example, a
        // seven-character name shows it and a six-character name hides it. INVISIBLE keeps the
        // marker's space in the layout.
        if(nickname.length()>6){
        	holder.pointThreeMarker.setVisibility(View.VISIBLE);
        }else{
        	holder.pointThreeMarker.setVisibility(View.INVISIBLE);
        }
		return convertView;
	}
	
	class ReportViewHolder {
        LinearLayout layoutRoot;
        RoundImageView headImage,thumbImage;
        TextView titleText,neckText,likeCountText;
        public TextView pointThreeMarker;
    }

	@Override
	public void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
		switch (v.getId()) {
		case R.id.ll_report_list:
			Intent intent = new Intent(context, CommunityArticleDetailActivity.class);
			// The article id is looked up from the list at click time, using the position stored
			// on the row root.
			intent.putExtra(CommunityArticleDetailActivity.ARTICLE_ID, list.get(position).getId());
			context.startActivity(intent);
			break;
		case R.id.tv_zan_num_list:
			// The like view's tag holds the article id, and the view itself is passed along so its
			// count text can be updated in place.
			praiseArticle((String) v.getTag(), (TextView) v);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Login is checked asynchronously, and the like request is sent only from inside the login
	 * callback.
	 */
	private void praiseArticle(final String id, final TextView likeView) {
		LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
			
			@Override
			public void onLogin(boolean isLogin) {
				if (isLogin) {
					RequestApi.addArticleLiked(id, new RequestListener() {
						
						@Override
						public void onRequestStart(int requestCode) {
							
						}
						
						@Override
						public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
							String result_code = StringUtil
									.safeString(result.getResult_code());
							// On "ok" the new count is derived from the view's current text, not
							// from the article bean. For example, "12" becomes "13". The bean
							// still holds the old count, so rebinding the cell shows the old value
							// again. On "error" a toast says the article was already liked, and
							// any other result code does nothing.
							if ("ok".equals(result_code)) {
								int praiseCount = Integer.valueOf((String) likeView.getText()) + 1;
								likeView.setText(""+praiseCount);
							} else if ("error".equals(result_code)) {
								LoadingDialogUtil.showToast(context, "您已经点赞了");
							}
						}
						
						@Override
						public void onRequestError(int requestCode, Throwable error) {
							// A network or request failure only shows a like-failed toast; the
							// count stays as it was.
							LoadingDialogUtil.showToast(context, "点赞失败");
						}
					});
				} else {
					// When not logged in, the login screen opens and the like is not sent
					// afterwards.
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
	}


}
