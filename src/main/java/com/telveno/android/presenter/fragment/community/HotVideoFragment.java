/*
 * Shows hot videos of one type, given to newInstance as typeid, in a pull-to-refresh list that
 * loads page by page. The first page is requested once, when the content view is first built.
 * Pulling down restarts at count "0" and page "1"; pulling up sends the count and page the last
 * response returned. Each response with data replaces videoCount and nextPage and passes its list
 * to VideoAdapter. An empty adapter shows the base fragment's empty view, whose back action moves
 * the host activity to page 0.
 */
package com.telveno.android.presenter.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityHotVideoByTypeIdData;
import com.telveno.android.presenter.activity.community.CommunityHotVideoActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.fragment.app.BaseFragment;
import com.telveno.android.viewadapter.community.VideoAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HotVideoFragment extends BaseFragment {

	private static final String ARG_TYPE_ID = "typeid";

	private PullToRefreshListView mPlv;
	private View mRootView;
	private VideoAdapter adapter;
	private String typeId; //视频类型id
	/**
	 * Sent with each request and replaced by the response's vcount; a pull-down resets it to "0".
	 */
	private String videoCount = "0"; //视频数量
	/**
	 * "1" is the first page; null or empty means nothing is left, which also leads to pull-up
	 * being switched off.
	 */
	private String nextPage =  "1"; // 请求下一页数据
	private View.OnClickListener emptyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The cast requires the host activity to be CommunityHotVideoActivity when the empty
			// view is tapped.
			CommunityHotVideoActivity activity = (CommunityHotVideoActivity) getActivity();
			activity.selectPage(0);
		}
	};
	
	/**
	 * 工厂业务方法
	 */
	public static HotVideoFragment newInstance(String typeid) {
		HotVideoFragment fragment = new HotVideoFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TYPE_ID, typeid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		typeId = bundle.getString(ARG_TYPE_ID);
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
									 ViewGroup container, Bundle savedInstanceState) {
		// UI setup and the first load run only when the root view is first inflated, so a
		// recreated view reuses the existing list without a new request.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.pager_community_hot_video, null);
			mPlv = (PullToRefreshListView) mRootView.findViewById(R.id.plv_community_hot_video);
			initUI();
			initData();
		}
		return mRootView;
	}

	private void initUI() {
		PullToRefreshUtil.init(mPlv);
		mPlv.setMode(PullToRefreshBase.Mode.BOTH);
		mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				videoCount = "0";
				nextPage =  "1";
				// Restores pull-up, which the no-more-data branch below turns off.
				mPlv.setMode(PullToRefreshBase.Mode.BOTH);
				loadVideos(typeId, videoCount, nextPage);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (nextPage == null || "".equals(nextPage)) {
					LoadingDialogUtil.showToast(HotVideoFragment.this.getContext(), DimenUtils.getString(R.string.noMorecontent));
					// After a toast and a 1000 ms delay, the refresh state ends and the mode drops
					// to PULL_FROM_START, blocking further pull-ups until a pull-down sets
					// Mode.BOTH again.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mPlv.onRefreshComplete();
							mPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}, 1000);
					return;
				}
				loadVideos(typeId, videoCount, nextPage);
			}
		});
		adapter = new VideoAdapter(getActivity());
		mPlv.setAdapter(adapter);
	}


	private void initData() {
		/**
		 * 短视频条目点击事件
		 */
		mPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Each row item is cast to VlistEntity, and its id becomes the "id" extra for
				// VideoDetailActivity.
				CommunityHotVideoByTypeIdData.VlistEntity entity = (CommunityHotVideoByTypeIdData.VlistEntity) parent.getItemAtPosition(position);
				String videoId = entity.getId();
				Intent intent = new Intent(getActivity(),VideoDetailActivity.class);
				intent.putExtra("id",videoId);
				getActivity().startActivity(intent);
			}
		});
		loadVideos(typeId, videoCount, nextPage);
	}
	
	private void loadVideos(String typeId, final String count, final String page) {
		RequestApi.hotVideoByTypeId(typeId, count, page, new RequestListener() {
			@Override
			public void onRequestStart(int requestType) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestType, int responseCode, Result<?> response) {
				// A null payload leaves the adapter, videoCount and nextPage unchanged; only the
				// empty view is updated.
				CommunityHotVideoByTypeIdData data = (CommunityHotVideoByTypeIdData) response.getData();
				if (data != null) {
					boolean refresh = false;
					if ("1".equals(page)) {
						refresh = true;
					}
					// Example: a reply to page "1" with vcount "20" and next_page "2" stores both
					// values. The next pull-up then asks for count "20" and page "2", and that
					// reply's list goes to the adapter with refresh false.
					videoCount = StringUtil.toSafeString(data.getVcount());
					nextPage = StringUtil.toSafeString(data.getNext_page());
					adapter.updateVideos(data.getVlist(), refresh);
				}
				// The empty view follows the adapter's total count, not this response's list.
				if (adapter.getCount() > 0) {
					showEmptyView(false);
				} else {
					showEmptyView(true);
					setEmptyBackListener(emptyClickListener);
				}
				LoadingDialog.hide();
				mPlv.onRefreshComplete();
			}
			
			@Override
			public void onRequestError(int requestType, Throwable error) {
				LoadingDialog.hide();
				mPlv.onRefreshComplete();
				// On failure the paging fields stay as they were, so a later pull-up retries the
				// same page.
				if (adapter.getCount() > 0) {
					showEmptyView(false);
				} else {
					showEmptyView(true);
					setEmptyBackListener(emptyClickListener);
				}
			}
		});
	}
}
