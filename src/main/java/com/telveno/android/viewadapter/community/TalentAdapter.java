/*
 * Lists talent users. Each row shows an avatar, nickname, title, like and fan counts, a follow
 * button, and a grid of article thumbnails fed by a nested MyAdapter. Tapping the avatar opens
 * that user's article page, tapping a thumbnail opens the article, and tapping follow first goes
 * through LoginChecker: a logged-in user triggers an addFans or deleteFans request, and otherwise
 * a login screen opens. A successful request edits the row's ListBean in place and calls
 * notifyDataSetChanged, so the list redraws from the changed bean.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.NoScrollGridView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.TalentData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TalentAdapter extends BaseAdapter{

	/**
	 * Filled through setTalents; getView reads its rows from this list by position.
	 */
	public List<TalentData.ListBean> talents = new ArrayList<TalentData.ListBean>();
	private Context mContext;

	public TalentAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return talents == null ? 0 : talents.size();
	}

	@Override
	public Object getItem(int position) {
		return talents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows inflate item_talent and keep a ButterKnife-bound holder in their tag, while
		// recycled rows reuse it. Every field below must therefore be set on each bind to
		// overwrite the previous row's values.
		if (convertView == null){
			convertView = View.inflate(mContext, R.layout.item_talent, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		TalentData.ListBean listBean = talents.get(position);

		// 设置用户头像
		String avatar = listBean.getAvatar();
		ImageLoader.getInstance().displayImage(avatar,holder.circleimg, DisplayOptions.displayOptionsBasic);
		// 设置传递的参数
		holder.circleimg.setTag(listBean.getSuid());
		// The avatar's tag holds the user's suid, which avatarClickListener reads back as a String
		// to open that user's page.
		holder.circleimg.setOnClickListener(avatarClickListener);
		// 设置昵称
		holder.nickname.setText(listBean.getNickname());

		// An empty or null title_rank shows the fallback text 尚无称号 instead.
		String title_rank = "";
		// 设置称号
		if ("".equals(StringUtil.nullToEmpty(listBean.getTitle_rank()))) {
			title_rank = "尚无称号";
		}else{
			title_rank = StringUtil.nullToEmpty(listBean.getTitle_rank());
		}
		holder.titlerank.setText(title_rank);
		// 设置是否关注
		if (listBean.getIs_fans() == 0){   // 0:"+ 关注"  1:"已关注"
			holder.isliked.setText("+ 关注");
		}else{
			holder.isliked.setText("已关注");
		}
		// 设置点赞数
		holder.articleliked.setText(listBean.getArticle_liked() + " 赞");
		// 设置粉丝数
		holder.liked.setText(listBean.getLiked() + " 粉丝");

		// 点击关注
		holder.isliked.setTag(listBean);
		// The follow button's tag holds the whole bean, so followClickListener gets the row's
		// current is_fans and counts.
		holder.isliked.setOnClickListener(followClickListener);

		// 设置图片
		List<TalentData.ListBean.ArticleListBean> articleList = listBean.getArticle_list();
		// A fresh MyAdapter is made on each bind, so a recycled grid never shows the previous
		// row's thumbnails. Rows without articles hide the grid.
		if(articleList != null && articleList.size()>0){
			holder.gridview.setVisibility(View.VISIBLE);
			final MyAdapter adapter = new MyAdapter(mContext);
			adapter.setArticles(articleList);
			holder.gridview.setAdapter(adapter);
		}else{
			holder.gridview.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Opens CommunityArticlePublicerActivity for the user id in the avatar tag. mContext must be
	 * an Activity for the cast, and a null tag does nothing.
	 */
	private View.OnClickListener avatarClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			String pickedUserId = (String) v.getTag();
			if(pickedUserId != null){
				Class<?> c = CommunityArticlePublicerActivity.class;
				Intent intent = new Intent((Activity)mContext, c);
				intent.putExtra("user_id",StringUtil.nullToEmpty(pickedUserId));
				mContext.startActivity(intent);
			}
		}
	};

	private View.OnClickListener followClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			TalentData.ListBean listBean = (TalentData.ListBean) v.getTag();

			toggleFollow(listBean);
		}
	};

	/**
	 * Runs the follow toggle behind a login check. When login succeeds, is_fans 1 sends unfollow
	 * and any other value sends follow.
	 */
	private void toggleFollow(final TalentData.ListBean talent) {
		LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
			@Override
			public void onLogin(boolean success) {
				if (success){
					if (!"".equals(StringUtil.nullToEmpty(talent.getIs_fans() + ""))){
						if (1 == talent.getIs_fans()){
							unfollow(talent);
						}else{
							follow(talent);
						}
					}

				}else{
					// 提示请先登录
					ToastUtil2.showCenterToast(mContext,"请先登录");
					// 登录
					boolean is_fast_login = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
					// Without a login, the user is sent to FastLoginActivity, or to
					// AccountPasswordLoginActivity when the saved is_fast_login flag is false; the
					// flag defaults to true.
					if (is_fast_login){
						mContext.startActivity(new Intent(mContext, FastLoginActivity.class));
					}else {
						mContext.startActivity(new Intent(mContext, AccountPasswordLoginActivity.class));
					}
				}
			}
		});
	}

	/**
	 * Sends addFans for the talent's suid, with a loading dialog shown from the start of the
	 * request until the reply. Only the result code ok marks the bean as followed and adds one to
	 * liked, for example 12 becomes 13. A liked value that is not a whole number stays as it was,
	 * while is_fans still changes. The server message is toasted for any reply, and a failed
	 * request only hides the dialog.
	 */
	private void follow(final TalentData.ListBean talent) {
		RequestApi.addFans(talent.getSuid(), new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestCode, int responseCode, Result<?> response) {
				if ("ok".equals(response.getResult_code())){
					talent.setIs_fans(1);
					// 添加粉丝数
					String liked = talent.getLiked();
					try {
						long likedCount = Long.parseLong(liked);
						long newLikedCount = likedCount + 1;
						talent.setLiked(newLikedCount + "");
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					notifyDataSetChanged();
				}
				ToastUtil2.showCenterToast(mContext,response.getResult_msg());
				LoadingDialog.hide();
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				LoadingDialog.hide();
			}
		});

	}

	/**
	 * Mirrors follow through deleteFans: ok sets is_fans to 0 and lowers liked by one without
	 * going below zero, so 5 becomes 4 and 0 stays 0.
	 */
	private void unfollow(final TalentData.ListBean talent) {
		RequestApi.deleteFans(talent.getSuid(), new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestCode, int responseCode, Result<?> response) {
				if ("ok".equals(response.getResult_code())){
					talent.setIs_fans(0);
					// 删除粉丝数
					String liked = talent.getLiked();
					try {
						long newLikedCount ;
						if (Long.parseLong(liked) > 0){
							 newLikedCount = Long.parseLong(liked) - 1;
						}else {
							 newLikedCount = 0 ;
						}
						talent.setLiked(newLikedCount + "");
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					notifyDataSetChanged();
				}
				ToastUtil2.showCenterToast(mContext,response.getResult_msg());
				LoadingDialog.hide();
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				LoadingDialog.hide();
			}
		});
	}

	/**
	 * Holder for one talent row; the constructor binds every annotated field to its view in the
	 * row through ButterKnife.
	 */
	static class ViewHolder{
		@Bind(R.id.circleimg_item_talent)
		CircleImageView circleimg;
		@Bind(R.id.nickname_item_talent)
		TextView nickname;
		@Bind(R.id.titlerank_item_talent)
		TextView titlerank;
		@Bind(R.id.articleliked_item_talent)
		TextView articleliked;
		@Bind(R.id.liked_item_talent)
		TextView liked;
		@Bind(R.id.isliked_item_talent)
		TextView isliked;
		@Bind(R.id.gridview_item_talent)
		NoScrollGridView gridview;

		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}

	/**
	 * isClear replaces the rows, otherwise new rows are appended. A null or empty list after a
	 * clear leaves the list empty.
	 */
	public void setTalents(List<TalentData.ListBean> list, boolean isClear) {
		// Clearing first lets a refresh replace the rows. The redraw below runs even when nothing
		// was added.
		if (isClear){
			talents.clear();
		}
		if (list != null && list.size() > 0){
			this.talents.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Adapter for one row's article thumbnail grid: it shows each article's thumbnail and opens
	 * the article detail screen when one is tapped.
	 */
	static class MyAdapter extends BaseAdapter{
		private Context mContext;
		private List<TalentData.ListBean.ArticleListBean> articles = new ArrayList<>();

		public MyAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return articles == null ? 0 : articles.size();
		}

		@Override
		public Object getItem(int position) {
			return articles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null){
				convertView = View.inflate(mContext, R.layout.item_talentadapter_arciclelist, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			TalentData.ListBean.ArticleListBean articleListBean = articles.get(position);

			// getThumb_info must not be null for any article, since its thumbnail is read from it
			// directly.
			String thumb = articleListBean.getThumb_info().getThumb();

			// An article without a thumbnail hides the image but still gets the id tag and click
			// listener.
			if ("".equals(StringUtil.nullToEmpty(thumb))){
				holder.img.setVisibility(View.GONE);
			}else{
				holder.img.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(thumb, holder.img, DisplayOptions.displayOptionsBasic);
			}
			holder.img.setTag(articleListBean.getId());
			holder.img.setOnClickListener(articleClickListener);
			return convertView;
		}

		/**
		 * A null list keeps the current articles, while a non-null list is stored as given, not
		 * copied. The grid is redrawn in both cases.
		 */
		private void setArticles(List<TalentData.ListBean.ArticleListBean> list){
			if (list != null){
				articles = list;
			}
			notifyDataSetChanged();
		}

		/**
		 * Reads the article id from the image tag and opens ArticleDetailActivity with it under
		 * ARTICLE_ID. A null or empty id is ignored.
		 */
		public View.OnClickListener articleClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = (String) v.getTag();
				if (!"".equals(StringUtil.nullToEmpty(id))){
					Intent intent = new Intent(mContext, ArticleDetailActivity.class);
					intent.putExtra(ArticleDetailActivity.ARTICLE_ID,id);
					mContext.startActivity(intent);
				}
			}
		};

		/**
		 * Holder for one thumbnail cell, bound through ButterKnife to its single image view.
		 */
		static class ViewHolder{
			@Bind(R.id.img_item_talentadapter_articlelist)
			ImageView img;

			ViewHolder(View view){
				ButterKnife.bind(this,view);
			}
		}
	}
}
