/*
 * Builds the scrolling detail page for one community video as a single list of typed rows. The
 * rows are a description row, then optional brand, product and related-video sections each led by
 * a title row, then a comment title, a liked-users header and one row per comment. setVideoDetail,
 * addComments and setLikedList store data and call rebuildItems, which lays out the row types in
 * that order and records where each section starts. getView dispatches on row type, and each bind
 * method turns a list position into a data index using those recorded positions. Like and collect
 * requests update flags on the stored detail and refresh the list when the server answers "ok".
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.FlowLayout;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.component.customview.TitleLinearLayout;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityVedioLikedListData;
import com.telveno.android.data.community.CommunityVideoDetailData;
import com.telveno.android.data.operation.VideoCommentsData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.commodity.BrandClassifyActivity;
import com.telveno.android.presenter.activity.community.CommunityPublisherHomeActivity;
import com.telveno.android.presenter.activity.community.CommunityVedioLikeListActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.operation.HomeCommunityActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情适配器
 */
public class VideoDetailAdapter extends ViewTypeAdapter implements View.OnClickListener{
	/**
	 * Row-type codes passed to addViewType in rebuildItems and matched in getView's switch.
	 */
	private static final int TYPE_COMMENT = 6;
	private static final int TYPE_COMMENT_HEADER = 7;
	private static final int TYPE_COMMENT_EDIT = 8;
	private final int TYPE_NO = -1;
	private final int TYPE_DESC = 0;
	private final int TYPE_TITLE = 1;
	private final int TYPE_PRODUCT = 2;
	private final int TYPE_RELATED_VIDEOS = 3;
	private final int TYPE_NO_GOODS = 4;
	private final int TYPE_BRAND = 5;
	private View.OnClickListener productClickListener;
	private View.OnClickListener collectClickListener;
	/**
	 * Created on the first bind of the description row and reused after that; it reads videoDetail
	 * when clicked, so it always opens the publisher currently stored.
	 */
	private View.OnClickListener publisherClickListener;
	private View.OnClickListener moreLikeClickListener;
	/** 相关商品index */
	private int goodsPosition;
	/**
	 * Position of the brand section's title row; the brand list row sits at the next position.
	 */
	private int brandPosition;
	/** 相关视频index */
	private int relatedVideosPosition;


	@Override
	protected int getViewTypeNum() {
		return 10;
	}

	private final Context mContext;
	private CommunityVideoDetailData videoDetail;
	/**
	 * Set on every rebuild because the comment title row is always added; commentsPosition is two
	 * past it, after the liked-users header.
	 */
	private int commentTitlePosition;
	private  int commentsPosition;
	/**
	 * Last non-null data given to setLikedList; read by the comment header row.
	 */
	private CommunityVedioLikedListData likedList;

	/**
	 * The context inflates rows and starts activities; the liked-list "more" link also casts it to
	 * Activity.
	 */
	public VideoDetailAdapter(Context context){
		mContext = context;
	}

	@Override
	public Object getItem(int position) {
		// Rows are bound straight from videoDetail and comments, so no item object is exposed per
		// position.
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A type not matched by any case falls through and convertView is returned unchanged,
		// which may be null.
		switch (getItemViewType(position)){
			case TYPE_DESC:
				convertView = bindDescItem(position, convertView, parent);
				break;
			case TYPE_TITLE:
				convertView = bindRelatedTitle(position, convertView, parent);
				break;
			case TYPE_PRODUCT:
				convertView = bindProductList(position, convertView, parent);
				break;
			case TYPE_RELATED_VIDEOS:
				convertView = bindRelatedVideos(position, convertView, parent);
				break;
			case TYPE_NO_GOODS:
				convertView = bindNoGoods(position, convertView, parent);
				break;
			case TYPE_BRAND:
				convertView = bindBrandList(position, convertView, parent);
				break;
			case TYPE_COMMENT:
				convertView = bindCommentItem(position, convertView, parent);
				break;
			case TYPE_COMMENT_HEADER:
				convertView = bindCommentHeader(position, convertView, parent);
				break;
			case TYPE_COMMENT_EDIT:
				convertView = bindCommentEdit(position, convertView, parent);
				break;
		}
		return convertView;
	}

	private View bindDescItem(int position, View convertView, ViewGroup parent) {
		VideoDetailHolder holder;
		if(convertView == null){
			holder = new VideoDetailHolder();
			convertView = View.inflate(mContext, R.layout.item_community_videodetail_desc, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_videodetail_title);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_videodetail_arror);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_videodetail_time);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_videodetail_name);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_videodetail_desc);
			holder.typeLayout = (FlowLayout) convertView.findViewById(R.id.fl_videodetail_type);
			holder.publishButton = (TextView) convertView.findViewById(R.id.tv_commit_publish_video);

			convertView.setTag(holder);
		}else{
			holder = (VideoDetailHolder) convertView.getTag();
		}

		// videoDetail is non-null here, because rebuildItems adds no rows while it is null.
		CommunityVideoDetailData.VideoEntity video = videoDetail.getVideo();
		if(video != null){
			holder.tvTitle.setText(StringUtil.safeString(video.getTitle()));

			// 视频类型列表
			if(holder.typeLayout.getChildCount() <= 0){
				// The chip is added only when the layout is empty, so rebinding a recycled row
				// adds no duplicate; a recycled row also keeps the type name it first showed.
				TextView typeText = (TextView) View.inflate(mContext, R.layout.item_videodetail_flowlayout, null);
				typeText.setText(StringUtil.safeString(video.getType_name()));
				typeText.setLayoutParams(new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder.typeLayout.addView(typeText);
			}

			video.getViews();
		}

		// 视频制作人信息
		CommunityVideoDetailData.PublisherEntity publisher = videoDetail.getPublisher();
		if(publisher != null){
			holder.nameText.setText(StringUtil.safeString(publisher.getNickname()));
			// Built once and shared across binds instead of allocating a listener per bind.
			if(publisherClickListener == null){
				publisherClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, CommunityPublisherHomeActivity.class);
						intent.putExtra("publisher_id", videoDetail.getPublisher().getSuid());
						mContext.startActivity(intent);
					}
				};
			}
			holder.nameText.setOnClickListener(publisherClickListener);
		}

		// Handled by this adapter's onClick under tv_commit_publish_video.
		holder.publishButton.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_video:
				// The tag is the related video's id set in bindRelatedVideos, or null when that
				// list entry was null.
				String videoId = (String) v.getTag();
				Intent intent = new Intent(v.getContext(), VideoDetailActivity.class);
				intent.putExtra("id", videoId);
				v.getContext().startActivity(intent);

				// Closes the activity AppManager reports as current, so the new detail page takes
				// its place rather than stacking on top of it.
				AppManager.getInstance().currentActivity().finish();

				break;
			case R.id.tv_commit_publish_video:			// 投稿
				Activity activity = null;
				if(AppManager.findActivity(MainActivity.class) == null){
					// No main screen to switch: the community home is opened on its own, on the
					// same page.
					mContext.startActivity(new Intent(mContext, HomeCommunityActivity.class).putExtra("type", "0"));
					break;
				}else{
					// When MainActivity exists, everything above it is finished so it is in front,
					// and then its community tab is shown with type "0".
					AppManager.getInstance().finishActivitiesAbove(MainActivity.class);
					activity = AppManager.findActivity(MainActivity.class);
				}
				((MainActivity)activity).showCommunityTab("0", true);
				break;
		}
	}

	/**
	 * Views of the description row, looked up once when it is inflated and kept as the row's tag.
	 */
	static class VideoDetailHolder{
		public TextView tvTitle;
		public ImageView arrowImage;
		public TextView tvTime;
		public TextView nameText;
		public TextView descText;
		public FlowLayout typeLayout;
		public ImageView likeIcon;
		public TextView countText;
		public ImageView collectIcon;
		public ImageView shareIcon;
		public TextView publishButton;
	}

	/**
	 * One title row type serves all four sections; the view is built in code with its holder
	 * stored in its tag.
	 */
	private View bindRelatedTitle(int position, View convertView, ViewGroup parent) {
		TitleHolder titleHolder;
		if(convertView == null){
			titleHolder = new TitleHolder();
			TitleLinearLayout titleView = new TitleLinearLayout(mContext);
			titleView.setIvStart(R.drawable.shape_rect_orenge);
			titleHolder.titleView = titleView;
			titleView.setTag(titleHolder);
			convertView = titleView;
		}else{
			titleHolder = (TitleHolder) convertView.getTag();
		}

		// 标题
		if(position == goodsPosition){
			titleHolder.titleView.setTitle("相关商品");
			titleHolder.titleView.hideMoreImg();
		}else if(position == relatedVideosPosition){
			titleHolder.titleView.setTitle("相关视频");
			titleHolder.titleView.hideMoreImg();
		}else if(position == brandPosition){
			titleHolder.titleView.setTitle("相关品牌");
			titleHolder.titleView.hideMoreImg();
		}else if(position == commentTitlePosition){
			titleHolder.titleView.setTitle("热门评论");
			titleHolder.titleView.hideMoreImg();
		}

		return convertView;
	}

	class TitleHolder{
		public TitleLinearLayout titleView;
	}

	/**
	 * The product adapter is created only when the row is first inflated, from the product list
	 * held at that moment; a recycled row is returned as it is.
	 */
	private View bindProductList(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.view_list);
			RecyclerView listView = (RecyclerView) holder.findView(R.id.hlv);
			setupHorizontalList(parent.getContext(), listView);
			ProductAdapter adapter = new ProductAdapter(videoDetail.getProduct());
			listView.setAdapter(adapter);
			convertView = holder.getItemView();
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	/**
	 * Inflates the no-goods layout and hides its text view on every bind.
	 */
	private View bindNoGoods(int position, View convertView, ViewGroup parent) {
		NoGoodsHolder holder;
		if(convertView == null){
			holder = new NoGoodsHolder();
			convertView = View.inflate(mContext, R.layout.item_no_goods, null);
			holder.emptyText = (TextView) convertView.findViewById(R.id.tv_no);
			convertView.setTag(holder);
		}else{
			holder = (NoGoodsHolder) convertView.getTag();
		}
		holder.emptyText.setVisibility(View.GONE);
		return convertView;
	}

	static class NoGoodsHolder {
		public TextView emptyText;
	}

	private View bindRelatedVideos(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.item_video);
			convertView = holder.getItemView();
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		List<CommunityVideoDetailData.RelationVediosEntity> list = videoDetail.getRelation_vedios();
		// When the related list is null the row is returned without rebinding.
		if(list != null){
			// Related-video rows follow their title row, so the index is the offset past the
			// title: with relatedVideosPosition 3, position 5 reads entry 1.
			CommunityVideoDetailData.RelationVediosEntity video = list.get(position - relatedVideosPosition - 1);
			if(video == null){
				holder.findView(R.id.rl_video).setTag(null);
			}else{
				ImageLoader.getInstance().displayImage(video.getThumb(), (ImageView) holder.findView(R.id.iv_video), DisplayOptions.displayOptionsBasic);
				holder.setText2(R.id.tv_video_title, video.getTitle());
				// Shows the view count followed by 次播放.
				holder.setText2(R.id.tv_video_price, video.getViews() + "次播放");
				holder.findView(R.id.rl_video).setTag(video.getId());
			}
			// Clicks on the card reach onClick, which reads the video id back from this tag.
			holder.findView(R.id.rl_video).setOnClickListener(this);
		}
		return convertView;
	}

	/**
	 * As with products, the brand adapter and its click listener are set only on first inflation,
	 * and the listener keeps the brand list from that moment.
	 */
	private View bindBrandList(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.view_list);
			RecyclerView listView = (RecyclerView) holder.findView(R.id.hlv);

			setupHorizontalList(parent.getContext(), listView);
			final List<CommunityVideoDetailData.BrandListEntity> brandList = videoDetail.getBrand_list();
			BrandVideoAdapter adapter = new BrandVideoAdapter(brandList);
			listView.setAdapter(adapter);
			adapter.setItemClickListener(new BrandVideoAdapter.BrandItemClickListener() {
				@Override
				public void onItemClick(View itemView, int position) {
					// This position is the item index inside the horizontal brand list, not the
					// outer row position; the brand page gets that brand's id and name.
					final Activity currentActivity = AppManager.getInstance().currentActivity();
					CommunityVideoDetailData.BrandListEntity brand = brandList.get(position);
					Intent intent = new Intent(currentActivity, BrandClassifyActivity.class);
					intent.putExtra("brand_id", brand.getBrand_id());
					intent.putExtra("brand_name", brand.getBrand_name());
					currentActivity.startActivity(intent);
				}
			});
			convertView = holder.getItemView();
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}


	private View bindCommentHeader(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.item_video_comment_title);

			RecyclerView userLikeList = (RecyclerView) holder.findView(R.id.rcv_article_detail_zanlist);
			setupHorizontalList(parent.getContext(), userLikeList);
			UserLikedAdapter adapter = new UserLikedAdapter(mContext);
			// The adapter is kept in the RecyclerView's tag so later binds can fetch it and push
			// new liked users without a holder field.
			userLikeList.setTag(adapter);
			userLikeList.setAdapter(adapter);

			convertView = holder.getItemView();
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Until liked data arrives, the list and count keep whatever they showed before.
		if(likedList != null){
			if(likedList.getList() != null){
				RecyclerView userLikeList = (RecyclerView) holder.findView(R.id.rcv_article_detail_zanlist);
				UserLikedAdapter adapter = (UserLikedAdapter) userLikeList.getTag();
				adapter.setUserLikedList(likedList.getList());
			}

			// The count is passed through safeString before it is shown.
			holder.setText2(R.id.tv_zan_num, StringUtil.safeString(likedList.getCount()));
		}

		// A new listener is set on each bind; it opens the liked-users list for the video id, or
		// an empty id when no video is present.
		holder.findView(R.id.ll_report_detail_like_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the adapter's context to be an Activity.
				Intent intent = new Intent((Activity)mContext, CommunityVedioLikeListActivity.class);
				intent.putExtra("id", videoDetail.getVideo() != null ? videoDetail.getVideo().getId() : "");
				mContext.startActivity(intent);
			}
		});


		return convertView;
	}

	private View bindCommentItem(int position, View convertView, ViewGroup parent) {
		CommentItemHolder holder;
		if(convertView == null) {
			holder = new CommentItemHolder();
			convertView = View.inflate(mContext,R.layout.operation_activity_member_experience_detail_comments_item, null);
			holder.avatarImage = (RoundImageView) convertView.findViewById(R.id.riv_user_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.replyText = (TextView) convertView.findViewById(R.id.tv_comment_reply);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_reply_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_reply_content);

			convertView.setTag(holder);
		}else{
			holder = (CommentItemHolder) convertView.getTag();
		}

		// Comment rows start at commentsPosition: with commentsPosition 9, position 10 reads
		// comments index 1.
		final VideoCommentsData.ListEntity comment = comments.get(position - commentsPosition);
		ImageLoader.getInstance().displayImage(StringUtil.safeString(comment.getAvatar()), holder.avatarImage, DisplayOptions.displayOptionsBasic);

		// Null or empty names show 匿名; names over six characters keep the first six plus "...", so
		// an eight-character name shows six characters and the ellipsis.
		String nickname = "匿名";
		if(comment.getUsername() != null && !"".equals(comment.getUsername())){
			nickname = comment.getUsername();
			if(nickname.length() > 6){
				nickname = nickname.substring(0, 6) + "...";
			}
		}

		holder.nameText.setText(nickname);
		// add_time must be a decimal string; Long.valueOf throws NumberFormatException on anything
		// else, null included.
		String date = DateUtils2.formatRelativeDateTime(Long.valueOf(comment.getAdd_time()));
		holder.timeText.setText(date);

		// 回复对象
		if(comment.getP_id() == null || "0".equals(comment.getP_id())){
			// A null or "0" p_id is treated as a top-level comment and shows only its content.
			holder.contentText.setText(StringUtil.safeString(comment.getContent()));
		}else{
			// Otherwise the content is prefixed with 回复 and this comment's own username, shortened
			// to six characters the same way.
			String toNickname = StringUtil.safeString(comment.getUsername());
			toNickname = toNickname.length() > 6 ? toNickname.substring(0, 6) + "..." : toNickname;
			// 用户输入先转义再拼入HTML
			holder.contentText.setText(Html.fromHtml("回复<font color='#9b885f'><b>"  + TextUtils.htmlEncode(toNickname) + "</b></font>: " + TextUtils.htmlEncode(StringUtil.safeString(comment.getContent()))));
		}

		// The comment is captured as final so the listener replies to the comment bound at this
		// time.
		holder.replyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reply goes to the screen only when the current activity is a
				// VideoDetailActivity; otherwise the click does nothing.
				Activity activity = AppManager.getInstance().currentActivity();
				if(activity instanceof VideoDetailActivity){
					((VideoDetailActivity)activity).startReply(comment);
				}

			}
		});

		return convertView;
	}

	class CommentItemHolder{
		RoundImageView avatarImage;
		TextView nameText, replyText, timeText, contentText;
	}

	/**
	 * Inflates the comment-edit layout; no comment data is bound to it.
	 */
	private View bindCommentEdit(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder(parent.getContext(), convertView, parent, R.layout.item_video_comment_edit);
			convertView = holder.getItemView();
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.findView(R.id.btn_video_comment_cancel);
		return convertView;
	}

	/**
	 * Rebuilds the whole row list after reset(); each section start is read from getCount() just
	 * before its title is added, which relies on getCount() being the number of rows added so far.
	 * Nothing happens while videoDetail is null.
	 */
	private void rebuildItems(){
		if(videoDetail != null){
			reset();

			// 视频信息
			if(videoDetail.getVideo() != null){
				addViewType(TYPE_DESC);
			}

			// 相关品牌
			if(videoDetail != null && videoDetail.getBrand_list() != null && videoDetail.getBrand_list().size() > 0){
				// Sections are added in the order brands, products, related videos, so the title
				// rows appear in that order too.
				brandPosition = getCount();
				addViewType(TYPE_TITLE);
				addViewType(TYPE_BRAND);
			}

			// 商品列表
			if(videoDetail != null && videoDetail.getProduct() != null && videoDetail.getProduct().size() > 0){
				goodsPosition = getCount();
				addViewType(TYPE_TITLE);
				addViewType(TYPE_PRODUCT);
			}

			// 相关视频
			if(videoDetail != null && videoDetail.getRelation_vedios() != null && videoDetail.getRelation_vedios().size() > 0){
				relatedVideosPosition = getCount();
				addViewType(TYPE_TITLE);
				addViewTypes(TYPE_RELATED_VIDEOS, videoDetail.getRelation_vedios().size());
			}

			// 评论
			commentTitlePosition = getCount();
			addViewType(TYPE_TITLE);
			addViewType(TYPE_COMMENT_HEADER);
			// Recorded even with no comments; no comment rows then exist to read it.
			commentsPosition = getCount();
			if(comments != null && comments.size() > 0){
				addViewTypes(TYPE_COMMENT, comments.size());
			}
		}
	}

	public void setVideoDetail(CommunityVideoDetailData videoDetail){
		// A null argument is ignored, so the previous detail and rows stay.
		if(videoDetail != null){
			this.videoDetail = videoDetail;
			rebuildItems();
			notifyDataSetChanged();
		}
	}

	/**
	 * Comments in display order; it starts empty so rebuildItems can read it before addComments is
	 * ever called.
	 */
	private List<VideoCommentsData.ListEntity> comments = new ArrayList<>();
	/**
	 * With clear false the new comments go after the existing ones with no duplicate check; rows
	 * appear only once a video detail is set.
	 */
	public void addComments(List<VideoCommentsData.ListEntity> comments, boolean clear){
		// When comments is null, the backing list is still cleared and the rows are rebuilt
		// and refreshed.
		if(clear){
			this.comments.clear();
		}
		if(comments != null){
			this.comments.addAll(comments);
		}
		rebuildItems();
		notifyDataSetChanged();
	}

	/**
	 * 设置点赞视频用户头像列表
	 */
	public void setLikedList(CommunityVedioLikedListData likedList){
		// Null is ignored and the last liked list stays shown.
		if(likedList != null){
			this.likedList = likedList;
			rebuildItems();
			notifyDataSetChanged();
		}
	}


	/**
	 * Called only when a list row is first inflated, so each RecyclerView gets exactly one
	 * decoration.
	 */
	private void setupHorizontalList(Context context, RecyclerView listView){
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		listView.setLayoutManager(layoutManager);

		listView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDraw(c, parent, state);
			}

			@Override
			public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDrawOver(c, parent, state);
			}

			// 每项右侧留出间距
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// Rect values are in pixels, so the gap is 12 px and not scaled by screen density.
				outRect.set(0, 0, 12, 0);
			}
		});
	}


	/**
	 * Any is_like other than "1", null included, is treated as not liked and sends a like request.
	 */
	private void toggleLike(){
		if(videoDetail != null){
			if("1".equals(videoDetail.getIs_like())){
				unlikeVideo();
			}else{
				likeVideo();
			}
		}
	}

	private void likeVideo(){
		// Without braces this if guards the whole request call, so no request is sent when the
		// video is missing.
		if(videoDetail.getVideo() != null)
		RequestApi.videoAddLiked(videoDetail.getVideo().getId(), new RequestListener() {

			@Override
			public void onRequestStart(int requestCode) {

			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> httpContent) {
				// Only an "ok" result sets the flag and refreshes; other results and errors leave
				// is_like as it was.
				if("ok".equals(httpContent.getResult_code())){
					videoDetail.setIs_like("1");
					notifyDataSetChanged();
				}
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {

			}
		});
	}

	private void unlikeVideo(){
		// Same guard as likeVideo: no video, no request.
		if(videoDetail.getVideo() != null)
		RequestApi.videoDeleteLiked(videoDetail.getVideo().getId(), new RequestListener() {

			@Override
			public void onRequestStart(int requestCode) {

			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> httpContent) {
				// Only "ok" clears the flag to "0"; failures keep the liked state.
				if("ok".equals(httpContent.getResult_code())){
					videoDetail.setIs_like("0");
					notifyDataSetChanged();
				}
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {

			}
		});
	}

	/**
	 * A detail already marked "1" only shows a toast; otherwise a collect request is sent.
	 */
	private void collectVideo(){
		if(videoDetail != null){
			if("1".equals(videoDetail.getIs_collect())){
				ToastUtil2.showCenterToast(FifthAveApplication.getContext(), "已添加收藏");
			}else{
				if(videoDetail.getVideo() != null){
					RequestApi.videoCollect(videoDetail.getVideo().getId(), new RequestListener() {

						@Override
						public void onRequestStart(int requestCode) {

						}

						@Override
						public void onRequestSuccess(int requestCode, int resultCode,
								Result<?> httpContent) {
							if("ok".equals(httpContent.getResult_code())){
								// Setting "1" here makes a later call just show the toast instead
								// of sending another request.
								videoDetail.setIs_collect("1");
								notifyDataSetChanged();
							}
						}

						@Override
						public void onRequestError(int requestCode, Throwable error) {

						}
					});
				}
			}

		}
	}

}
