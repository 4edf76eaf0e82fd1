/*
 * Lists live shows of one type, given to newInstance as typeid, in a pull-to-refresh list paged by
 * a next-page string. Views and listeners are built once, while initData runs in every onStart, so
 * each start reloads page one and re-enables pulling both ways. Pulling down does the same reset;
 * pulling up requests the page the last response named, or shows a toast when none is left.
 * Responses go to LiveAdapter, and tapping an item opens LiveVideoActivity with the show id. An
 * empty adapter shows the base fragment's empty view, whose back action finishes the host
 * activity.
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
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.LiveVideoData;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.fragment.app.BaseFragment;
import com.telveno.android.viewadapter.community.LiveAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 直播列表视频
 *
 */
public class LiveVideoFragment extends BaseFragment {

	private static final String ARG_TYPE_ID = "typeid";
	public static final String FIRST_PAGE = "1";
	private PullToRefreshListView mPlv;
	private View mRootView;
	private LiveAdapter adapter;
	private String typeId;
	/**
	 * Next page to request; null or empty means the last page has already been loaded.
	 */
	private String nextPage = FIRST_PAGE;


	public static final String EMPTY_TAG = null;
	private View.OnClickListener emptyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getActivity().finish();
		}
	};
	
	/**
	 * 工厂业务方法
	 */
	public static LiveVideoFragment newInstance(String typeid) {
		LiveVideoFragment fragment = new LiveVideoFragment();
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
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.pager_community_hot_video, null);
			mPlv = (PullToRefreshListView) mRootView.findViewById(R.id.plv_community_hot_video);
			// Only views and listeners are set up here; loading is left to onStart.
			initUI();
		}
		return mRootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Because this runs on every start, returning to the fragment always fetches page one
		// again.
		initData();
	}

	private void initUI() {
		PullToRefreshUtil.init(mPlv);
		mPlv.setMode(PullToRefreshBase.Mode.BOTH);
		mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				nextPage = FIRST_PAGE;//刷新时第一页从1开始
				mPlv.setMode(PullToRefreshBase.Mode.BOTH);
				loadLiveVideos(typeId, nextPage);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (nextPage == null || "".equals(nextPage)) {
					LoadingDialogUtil.showToast(LiveVideoFragment.this.getContext(), DimenUtils.getString(R.string.noMorecontent));
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mPlv.onRefreshComplete();
							// After a toast and a 1000 ms delay, pull-up is turned off until a
							// pull-down or the next onStart restores Mode.BOTH.
							mPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}, 1000);
					return;
				}
				loadLiveVideos(typeId, nextPage);
			}
		});
		adapter = new LiveAdapter(getActivity());
		mPlv.setAdapter(adapter);
		mPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {
                LiveVideoData.ListEntity entity = (LiveVideoData.ListEntity) parent.getItemAtPosition(position);
                // The id goes through StringUtil.toSafeString before being put in the "id" extra
                // and logged under the "livelog" tag.
                String liveId = StringUtil.toSafeString(entity.getId());
				Intent intent = new Intent(getActivity(), LiveVideoActivity.class);
				intent.putExtra("id", liveId);
				Logger.d("livelog", liveId);
                getActivity().startActivity(intent);
			}
		});
		
	}

	private void initData() {
		nextPage = FIRST_PAGE;
		// Resetting the mode undoes a PULL_FROM_START left by an earlier run that reached the last
		// page.
		mPlv.setMode(PullToRefreshBase.Mode.BOTH);
		loadLiveVideos(typeId, nextPage);
	}
	
	private void loadLiveVideos(String typeId, final String page) {
		RequestApi.liveShowList(typeId, page, new RequestListener() {
			// No loading dialog is shown when these requests start.
			@Override
			public void onRequestStart(int requestType) {
				
			}
			
			@Override
			public void onRequestSuccess(int requestType, int responseCode,
					Result<?> response) {
                LiveVideoData liveVideoData = (LiveVideoData) response.getData();
				if (liveVideoData != null) {
					boolean refresh = false;
					// The literal "1" equals FIRST_PAGE, so only first-page replies are flagged as
					// refreshes. Example: a reply to page "1" with next_page "2" stores "2", and
					// the next pull-up sends "2" with refresh false.
					if ("1".equals(page)) {
						refresh = true;
					}
                    nextPage = StringUtil.toSafeString(liveVideoData.getNext_page());
                    adapter.updateLives(liveVideoData.getList(), refresh);
				}
				// The empty view is chosen from the adapter's total count; a null payload changes
				// only this.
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
				// On failure nextPage is unchanged, so the next pull-up asks for the same page
				// again.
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
