/*
 * Lists the user's own videos in three tabs, one CommunityMyVideoFragment per review status, paged
 * by a ViewPager through CommunityMyVideoAdapter. The delete icon switches every fragment held by
 * the fragment manager into selection mode and swaps the toolbar icon for the complete text and
 * the bottom bar; the complete text switches them back. The bottom bar's clear and delete actions
 * find the fragment of the current page through a tag built from index and open a confirmation
 * dialog. On confirm they call RequestApi, and on an "ok" result code they reload that fragment.
 * init must run after setContentView because every step looks up views.
 */
package com.telveno.android.presenter.activity.community;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityHotVideoTypeListData;
import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.community.CommunityMyVideoFragment;
import com.telveno.android.viewadapter.community.CommunityMyVideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区视频----我的视频
 */
public class CommunityMyVideoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * deleteButton, completeText, bottomBar, clearText, deleteText and editMode are public;
	 * switchEditMode toggles the first three between the browse and edit layouts.
	 */
	private ImageButton backButton; public ImageButton deleteButton;
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	public TextView completeText;
	public LinearLayout bottomBar;
	public TextView clearText;
	public TextView deleteText;
	private CommunityMyVideoAdapter adapter;
	private FragmentManager fragmentManager;
	private CommonDialog clearDialog;
	private CommonDialog deleteDialog;
	private CommunityMyVideoFragment currentFragment;
	/**
	 * Position of the selected page, kept by onPageSelected; it starts at 0, the pager's first
	 * page, and is the suffix of the fragment tag looked up by the clear and delete actions.
	 */
	private int index;
	private List<CommunityHotVideoTypeListData.VideotypeEntity> videoTypes = new ArrayList<>();
	private List<CommunityMyVideoStatusData> statusList = new ArrayList<>();
	/**
	 * Ids collected by getSelectedIds on the last delete tap.
	 */
	private List<String> selectedIds;
	/**
	 * Set together with the adapters' selection mode on each delete or complete tap.
	 */
	public boolean editMode =false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_my_video);
		init();
	}

	private void init() {
		initUI();
		initListener();
		// initData runs last because it hands the status list to the adapter created in initUI.
		initData();
	}

	private void initUI() {

		backButton = (ImageButton) findViewById(R.id.ib_back_toolbar);
		deleteButton = (ImageButton) findViewById(R.id.ib_delete_community_myvideo);
		completeText = (TextView) findViewById(R.id.tv_complete);
		completeText.setVisibility(View.GONE);
		bottomBar = (LinearLayout) findViewById(R.id.linear_community_myvideo);
		bottomBar.setVisibility(View.GONE);
		clearText = (TextView) findViewById(R.id.tv_clear_community_myvideo);
		deleteText = (TextView) findViewById(R.id.tv_delete_community_myvideo);
		mTabLayout = (TabLayout) findViewById(R.id.tabl_community_myvideo);
		mViewPager = (ViewPager) findViewById(R.id.vp_community_myvideo);

		fragmentManager = getSupportFragmentManager();
		adapter = new CommunityMyVideoAdapter(fragmentManager,this);
		mViewPager.setAdapter(adapter);
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);
		mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		// With three pages and a limit of two on each side, every page stays alive, so the loops
		// over getFragments and findFragmentByTag can reach all three fragments.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				index = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void initListener() {
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		completeText.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		clearText.setOnClickListener(this);
	}

	private void initData() {

		// Clearing first keeps a repeated call from adding a second set of statuses.
		if (statusList != null && statusList.size() > 0) {
			statusList.clear();
		}
		// Each entry pairs a tab label with a status code; the list order is codes 2, 1, 3, not
		// numeric order.
		statusList.add(new CommunityMyVideoStatusData("已审核", "2"));
		statusList.add(new CommunityMyVideoStatusData("审核中", "1"));
		statusList.add(new CommunityMyVideoStatusData("未通过", "3"));
		adapter.setStatusList(statusList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_back_toolbar:
				finish();
				break;
			case R.id.ib_delete_community_myvideo:
				// Each fragment the manager returns is cast to CommunityMyVideoFragment, so the
				// manager must hold only pager pages for the cast to succeed.
				List<Fragment> fragments = fragmentManager.getFragments();
				for (int i=0;i<fragments.size();i++){
					CommunityMyVideoFragment fragment = (CommunityMyVideoFragment) fragments.get(i);
					// These values are the same on every pass, so the toolbar is switched once per
					// tap in effect; an empty fragment list leaves both editMode and the toolbar
					// unchanged.
					editMode =true;
					fragment.adapter.setSelectMode(true);
					switchEditMode(true);
				}
				break;
			case R.id.tv_complete:
				List<Fragment> fragments2 = fragmentManager.getFragments();
				for (int i=0;i<fragments2.size();i++){
					CommunityMyVideoFragment fragment = (CommunityMyVideoFragment) fragments2.get(i);
					editMode =false;
					fragment.adapter.setSelectMode(false);
					switchEditMode(false);
				}

				break;
			case R.id.tv_clear_community_myvideo:
				// The tag is "android:switcher:" plus a fixed number plus ":" plus the current
				// page index, e.g. index 1 looks up the second tab's fragment.
				currentFragment = (CommunityMyVideoFragment) fragmentManager.findFragmentByTag("android:switcher:2131558733:"+index);
				// The status of the visible tab decides which videos the server clears.
				String status = currentFragment.status;
				Logger.logInfo("devlog","要清除的status---"+status);
				showClearDialog(status);
				break;
			case R.id.tv_delete_community_myvideo:
				currentFragment = (CommunityMyVideoFragment) fragmentManager.findFragmentByTag("android:switcher:2131558733:"+index);
				// Returns an empty list when the fragment's adapter is not in selection mode.
				selectedIds = getSelectedIds(currentFragment);
				final String ids ;

				// Each id is followed by a comma, e.g. ids "a" and "b" give "a,b,".
				StringBuilder sb = new StringBuilder();
				for (int i=0;i<selectedIds.size();i++){
					sb.append(selectedIds.get(i)+",");
				}

				ids = sb.toString();
				Logger.logInfo("devlog","要删除的ids---"+ids);
				Logger.logInfo("devlog","ids--"+selectedIds.toString()+"index--"+index);
				// With nothing checked, a toast is shown and no dialog opens.
				if (selectedIds != null && selectedIds.size()>0){
					showDeleteDialog(currentFragment,ids);
				}else{
					ToastUtil2.showShortToast(this,"请先选中您要删除的视频");
				}

				break;
		}
	}

	/**
	 * 清除dialog
	 */
	private void showClearDialog(final String status) {
		final CommunityMyVideoFragment targetFragment = currentFragment;
		// One dialog is created and reused, but a fresh content view is inflated on every call, so
		// the confirm listener always holds the status passed this time.
		if (clearDialog == null) {
			clearDialog = new CommonDialog(this);
		}
		View view = View.inflate(this, R.layout.dialog_get_video, null);
		TextView local_video = (TextView) view.findViewById(R.id.tv_local_video);
		// The get-video layout is reused: its first text becomes cancel, its second becomes
		// confirm, and its third is hidden.
		local_video.setText("取消");
		TextView camera_video = (TextView) view.findViewById(R.id.tv_camera_video);
		camera_video.setText("确认清空");
		TextView cancelGetVideo = (TextView) view.findViewById(R.id.tv_cancel_get_video);
		cancelGetVideo.setVisibility(View.GONE);

		camera_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 /**
				 * 清除视频接口
				 */
				RequestApi.truncateVideo(status, new RequestListener() {
					@Override
					public void onRequestStart(int requestCode) {

					}

					@Override
					public void onRequestSuccess(int requestCode, int what, Result<?> result) {
						// The server message is shown whatever the result code.
						ToastUtil2.showShortToast(CommunityMyVideoActivity.this,result.getResult_msg());
						if ("ok".equals(result.getResult_code())){
							// This uses the fragment captured when the dialog opened, so the
							// reload goes to the tab the status was taken from.
							targetFragment.loadVideos(status,"1");
						}
					}

					@Override
					public void onRequestError(int requestCode, Throwable error) {

					}
				});
				// The dialog closes right after the request is sent, without waiting for the
				// response.
				clearDialog.dismiss();
			}
		});
		local_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearDialog.dismiss();
			}
		});
		clearDialog.setContentView(view);
		clearDialog.show();
	}

	/**
	 * The parameter shadows the field, so the callback reloads the fragment passed in even if the
	 * field is reassigned before the response arrives.
	 */
	private void showDeleteDialog(final CommunityMyVideoFragment currentFragment,final String ids) {
		if (deleteDialog== null){
			deleteDialog = new CommonDialog(this);
		}

		View view = View.inflate(this, R.layout.dialog_get_video, null);
		TextView local_video = (TextView) view.findViewById(R.id.tv_local_video);
		local_video.setText("取消");
		TextView camera_video = (TextView) view.findViewById(R.id.tv_camera_video);
		camera_video.setText("确认删除");
		TextView cancelGetVideo = (TextView) view.findViewById(R.id.tv_cancel_get_video);
		cancelGetVideo.setVisibility(View.GONE);

		camera_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Logger.logInfo("devlog","接受的ids---"+ids);

				RequestApi.deleteVideo(ids, new RequestListener() {
					@Override
					public void onRequestStart(int requestCode) {

					}

					@Override
					public void onRequestSuccess(int requestCode, int what, Result<?> result) {

						ToastUtil2.showShortToast(CommunityMyVideoActivity.this,result.getResult_msg());
						if ("ok".equals(result.getResult_code())){
							Logger.logInfo("devlog","删除视频成功,重新刷新数据");
							// Reloads with the fragment's own status, the same arguments the clear
							// action uses.
							currentFragment.loadVideos(currentFragment.status,"1");
						}
					}

					@Override
					public void onRequestError(int requestCode, Throwable error) {

					}
				});
				deleteDialog.dismiss();
			}
		});
		local_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		deleteDialog.setContentView(view);
		deleteDialog.show();
	}


	/**
	 * Collects, in list order, the ids of the checked videos in the fragment adapter's list; it
	 * returns an empty list when the adapter's flag is false or the list is null or empty.
	 */
	public List<String> getSelectedIds(CommunityMyVideoFragment fragment) {
		List<String> ids = new ArrayList<>();
		if(fragment.adapter.flag){
			//选中状态
			Logger.logInfo("devlog","fragment.lists---"+fragment.adapter.videos.toString());
			if (fragment.adapter.videos != null && fragment.adapter.videos.size() > 0) {
				for (int cur = 0; cur < fragment.adapter.videos.size(); cur++) {
					if (fragment.adapter.videos.get(cur).isCheck()) {
						ids.add(fragment.adapter.videos.get(cur).getId());
					}
				}
			}
			Logger.logInfo("devlog","选中的视频id--"+ids.toString());
		}
		return ids;
	}

	/**
	 * 切换编辑
	 */
	public void switchEditMode(boolean b) {
		// false shows the delete icon and hides the complete text and bottom bar; true does the
		// reverse.
		if (!b){
			//不处于编辑模式-可编辑
			deleteButton.setVisibility(View.VISIBLE);
			completeText.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
		}else{
			deleteButton.setVisibility(View.GONE);
			completeText.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
		}
	}
}
