/*
 * Feeds a list view with saved articles: each row shows title, content, thumbnail and publisher,
 * opens the article detail screen when its image is tapped, and carries a checkbox that flips the
 * article's isCheck field. The public flag field decides, for every row, whether that checkbox is
 * shown; a caller that changes it needs a refresh so getView runs again. Rows reuse inflated views
 * through an ArticleHolder kept in the view's tag, so getView sets each field on every call.
 */
package com.telveno.android.viewadapter.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.member.CollectionArticleBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.util.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectionArticleAdapter extends BaseAdapter {

/**
 * The caller's list is kept by reference, so later changes to it appear after
 * notifyDataSetChanged; a null list counts as zero rows.
 */
private List<CollectionArticleBean> article_list;
	
	private Activity mContext;
	public boolean flag;
	
	public CollectionArticleAdapter(Activity context, List<CollectionArticleBean> datas){
		this.mContext = context;
		this.article_list = datas;
	}

	@Override
	public int getCount() {
		return article_list == null ? 0 : article_list.size();
	}

	@Override
	public Object getItem(int position) {
		return article_list.get( position );
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		// The holder caches the looked-up child views so a recycled row skips the findViewById
		// calls.
		ArticleHolder holder = null;
		if( convertView == null ){
			holder = new ArticleHolder();
			convertView = View.inflate(mContext, R.layout.member_activity_collection_article_item, null);
			holder.articleImage = (ImageView) convertView.findViewById( R.id.iv_usecenter_collection_article );
			holder.publisherAvatar = (CircleImageView) convertView.findViewById( R.id.civ_publicer_article_header );
			holder.titleText = (TextView) convertView.findViewById( R.id.tv_collection_article_title );
			holder.publisherNameText = (TextView) convertView.findViewById( R.id.tv_publice_nickname_article );
			holder.descText = (TextView) convertView.findViewById( R.id.tv_collection_article_desc );
			holder.checkBox = (CheckBox) convertView.findViewById( R.id.checkbox_collection_article );
			convertView.setTag(holder);
		}else{
			holder = (ArticleHolder) convertView.getTag();
		}
		// A null entry leaves a recycled row showing whatever it last displayed, including its old
		// click listeners.
		final CollectionArticleBean article = article_list.get( position );		
		if( article != null ){
			holder.titleText.setText( article.getTitle() );
			holder.descText.setText( article.getContent() );
			ImageLoader.getInstance().displayImage(article.getThumb(), holder.articleImage, DisplayOptions.displayOptionsBasic);
			// With no publisher, the name and avatar are cleared so the reused view shows nothing stale.
			if( article.getPubliser() != null ){
				holder.publisherNameText.setText( article.getPubliser().getNickname() );
				ImageLoader.getInstance().displayImage(article.getPubliser().getUrl(), holder.publisherAvatar, DisplayOptions.displayOptionsBasic);
			}else{
				holder.publisherNameText.setText( "" );
				ImageLoader.getInstance().displayImage(null, holder.publisherAvatar, DisplayOptions.displayOptionsBasic);
			}
			
			// The list is read again at click time, so the id sent is that of whatever article
			// sits at this position then, not necessarily the bean bound here.
			holder.articleImage.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String article_id= article_list.get(position).getArticle_id();
					Intent intent = new Intent(mContext, CommunityArticleDetailActivity.class );
					intent.putExtra( CommunityArticleDetailActivity.ARTICLE_ID, article_id);
					mContext.startActivity( intent );
				}
			} );
			// The project helper is asked to enlarge the checkbox's touch area, passing 25 for
			// each side.
			ViewUtil.expandTouchArea( holder.checkBox, 25, 25, 25, 25);
			if(flag){
				holder.checkBox.setVisibility(View.VISIBLE);
			}else{
				holder.checkBox.setVisibility(View.GONE);
			}
			// The checked state comes from the bean on every bind, so a recycled checkbox cannot
			// carry over another row's tick.
			holder.checkBox.setChecked(article.isCheck);
			// A click writes only to the bean, while the CheckBox toggles its own checked state;
			// the two stay in step because both start from isCheck at bind time.
			holder.checkBox.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(article.isCheck){
						article.isCheck = false;
					}else{
						article.isCheck = true;
					}
				}
			} );
		}
		return convertView;
	}
	
	/**
	 * Per-row cache of child views, stored as the row view's tag.
	 */
	class ArticleHolder{
		ImageView articleImage;
		CircleImageView publisherAvatar;
		TextView titleText;
		TextView publisherNameText;
		TextView descText;
		CheckBox checkBox;
	}

}
