/*
 * Hosts three tabs of the user's published albums, one per review status ("1", "0", "4"), in a
 * TabLayout bound to a ViewPager. The trash and complete buttons switch select mode on every
 * attached page fragment at once. Clear and delete act only on the page whose index the pager last
 * reported. Clear sends every id on that page and delete sends only the checked ids, both as one
 * comma-terminated string through deleteArticles; on an "ok" reply that same page reloads its
 * first page for its status. initUI must run before initData, because initData hands the status
 * list to the pager adapter that initUI creates.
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
import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.community.CommunityMyPublisherFragment;
import com.telveno.android.viewadapter.community.CommunityMyPublishAdapter;

import java.util.ArrayList;
import java.util.List;

/*****
 * 我的发布activity
 * 
 */

public class CommunityMyPublishActivity extends BaseActivity implements
		View.OnClickListener {
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private FragmentManager fragmentManager;
	private CommunityMyPublishAdapter pagerAdapter;
	private List<Fragment> fragments;
	private ImageButton backButton;
	private ImageButton deleteButton;
	private LinearLayout articleLayout;
	private TextView completeButton;
	private TextView deleteTextView;
	private TextView clearTextView;
	private CommonDialog deleteDialog;
	private CommonDialog clearDialog;
	/**
	 * Index of the selected pager page. It starts at 0 and changes only in onPageSelected.
	 */
	private int index;
	/**
	 * Set by the last clear or delete lookup. Dialog callbacks reload the fragment this field
	 * pointed to when the dialog opened.
	 */
	private CommunityMyPublisherFragment currentFragment;
	private List<String> checkedIds;
	/**
	 * Tab definitions as label/status pairs; their order here is the tab order.
	 */
	private List<CommunityMyVideoStatusData> statusList = new ArrayList<CommunityMyVideoStatusData>();
	
	/**
	 * True between a trash tap and a complete tap, set alongside each fragment's adapter select
	 * mode.
	 */
	public boolean editMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_my_publish);
		init();
	}

	private void init() {
		initUI();
		initListener();
		initData();
	}

	private void initUI() {
		backButton = (ImageButton) findViewById(R.id.ib_back_article);
		deleteButton = (ImageButton) findViewById(R.id.ib_delete_article);

		TextView title = (TextView) findViewById(R.id.tv_title_article);
		title.setText("我的专辑");

		completeButton = (TextView) findViewById(R.id.tv_complete_article);
		// Starts in the non-edit state: complete button and delete/clear bar hidden, while the
		// trash button keeps its layout visibility.
		completeButton.setVisibility(View.GONE);
		articleLayout = (LinearLayout) findViewById(R.id.linear_community_article);
		articleLayout.setVisibility(View.GONE);
		clearTextView = (TextView) findViewById(R.id.tv_clear_community_article);
		deleteTextView = (TextView) findViewById(R.id.tv_delete_community_article);
		mTabLayout = (TabLayout) findViewById(R.id.tabl_community_article);
		mViewPager = (ViewPager) findViewById(R.id.vp_community_article);
		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new CommunityMyPublishAdapter(fragmentManager,
				CommunityMyPublishActivity.this);

		mViewPager.setAdapter(pagerAdapter);

		// setupWithViewPager builds the tabs from the pager adapter, so the tab titles come from
		// pagerAdapter.
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);
		mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		/** 滑动取值 */
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Recorded so that clear and delete know which page's fragment to act on.
				index = position;

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void initListener() {
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		deleteTextView.setOnClickListener(this);
		clearTextView.setOnClickListener(this);
	}

	private void initData() {
		// Clearing first keeps the list at exactly three entries if initData runs again.
		if (statusList != null && statusList.size() > 0) {
			statusList.clear();
		}
		statusList.add(new CommunityMyVideoStatusData("已审核", "1"));
		statusList.add(new CommunityMyVideoStatusData("审核中", "0"));
		statusList.add(new CommunityMyVideoStatusData("未通过", "4"));
		pagerAdapter.setVideoStatusList(statusList);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back_article:
			finish();
			break;
		// 删除按钮
		case R.id.ib_delete_article:
			// Every fragment the manager holds is cast to CommunityMyPublisherFragment and put in
			// select mode, so all tabs enter edit mode together. If none are attached, editMode
			// and the toolbar keep their state.
			fragments = fragmentManager.getFragments();
			for (int i = 0; i < fragments.size(); i++) {
				CommunityMyPublisherFragment fragment = (CommunityMyPublisherFragment) fragments
						.get(i);
				editMode = true;
				fragment.adapter.setSelectMode(true);
				setEditMode(true);
			}

			break;
		// 完成按钮
		case R.id.tv_complete_article:
			fragments = fragmentManager.getFragments();
			for (int i = 0; i < fragments.size(); i++) {
				CommunityMyPublisherFragment fragment = (CommunityMyPublisherFragment) fragments
						.get(i);
				editMode = false;
				fragment.adapter.setSelectMode(false);
				setEditMode(false);
			}
			break;
		// 清空按钮
		case R.id.tv_clear_community_article:
			// ViewPager中当前页fragment的tag
			String tag = "android:switcher:2131558724:" + index;
			// The tag ends with the selected index, so index 2 looks up the third page's fragment.
			// The fixed prefix must match the tags the pager adapter gives its pages.
			currentFragment = (CommunityMyPublisherFragment) fragmentManager
					.findFragmentByTag(tag);
			// 清空对应列表下的所有条目
			final String status = currentFragment.status;
			Logger.logInfo("devlog", "要清空的专辑status---" + status);
			List<String> ids = new ArrayList<String>();;
			// Every id on the page is collected, checked or not, and joined with a trailing comma,
			// so ids 7 and 9 give "7,9,".
			for (int i = 0; i < currentFragment.adapter.articles.size(); i++) {
				ids.add(currentFragment.adapter.articles.get(i).getId());
			}
			// 给传递过去的ids加，
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ids.size(); i++) {
				sb.append(ids.get(i) + ",");
			}
			final String sclearall = sb.toString();
			Logger.logInfo("devlog", "要删除的sclearall---" + sclearall.toString());
			showClearDialog(sclearall, status);
			break;
		// 删除按钮
		case R.id.tv_delete_community_article:
			String tag1 = "android:switcher:2131558724:" + index;
			currentFragment = (CommunityMyPublisherFragment) fragmentManager
					.findFragmentByTag(tag1);
			// Unlike clear, only checked rows count here, and an empty result shows a toast
			// instead of the dialog.
			checkedIds = getCheckedIds(currentFragment);
			Logger.logInfo("devlog", "fragment.status---"
					+ currentFragment.status + "--index--" + index);
			// 给传递过去的ids加，
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < checkedIds.size(); i++) {
				builder.append(checkedIds.get(i) + ",");
			}
			final String ids1 = builder.toString();
			Logger.logInfo("devlog", "要删除的ids---" + checkedIds.toString());
			if (checkedIds != null && checkedIds.size() > 0) {
				showDeleteDialog(ids1,currentFragment.status);
			} else {
				ToastUtil2.showShortToast(this, "请先选中您要删除的专辑");
			}
			break;
		}
	}

	/****
	 * 获取对应fragment界面下选中的条目的id
	 * 
	 * @param fragment
	 * 
	 * @return
	 */
	public List<String> getCheckedIds(CommunityMyPublisherFragment fragment) {
		List<String> checkedIds = new ArrayList<String>();
		// Returns an empty list when the adapter's flag is false, without looking at any rows.
		if (fragment.adapter.flag) {
			Logger.logInfo("devlog",
					"fragment.lists---" + fragment.adapter.articles.toString());
			if (fragment.adapter.articles != null
					&& fragment.adapter.articles.size() > 0) {
				for (int i = 0; i < fragment.adapter.articles.size(); i++) {
					if (fragment.adapter.articles.get(i).isCheck()) {
						checkedIds.add(fragment.adapter.articles.get(i).getId());
					}
				}
			}
			Logger.logInfo("devlog", "选中的专辑id--" + checkedIds.toString());
		}
		return checkedIds;
	}

	/*****
	 * 显示清除弹框
	 */
	private void showClearDialog(final String allIds, final String status) {
		// status comes from the caller rather than from fragment, so the reload uses the status
		// that was read when the dialog opened.
		final CommunityMyPublisherFragment fragment = currentFragment;
		if (clearDialog == null) {
			clearDialog = new CommonDialog(this);
		}
		View dialogView = View.inflate(this, R.layout.dialog_get_video, null);

		TextView tv_local_video = (TextView) dialogView
				.findViewById(R.id.tv_local_video);
		tv_local_video.setText("取消");
		TextView tv_camera_video = (TextView) dialogView
				.findViewById(R.id.tv_camera_video);
		tv_camera_video.setText("确认清空");
		TextView tv_cancel_get_video = (TextView) dialogView
				.findViewById(R.id.tv_cancel_get_video);
		tv_cancel_get_video.setVisibility(View.GONE);
		tv_camera_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clear uses the same deleteArticles call as delete, just with every id on the
				// page. The dialog closes as soon as the request is sent.
				RequestApi.deleteArticles(allIds, new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
						
					}

					@Override
					public void onRequestSuccess(int requestCode,
							int responseCode, Result<?> result) {
						Logger.logInfo("devlog",
								"result" + result.getResult_msg());
						// The server message is toasted for any code. Only "ok" reloads page "1"
						// for that status, and a failed request leaves the list unchanged.
						ToastUtil2.showShortToast(
								CommunityMyPublishActivity.this,
								result.getResult_msg());
						if ("ok".equals(result.getResult_code())) {
							fragment.loadArticles(status,"1");
							Logger.logInfo("devlog", "执行了");
						}
					}

					@Override
					public void onRequestError(int requestCode, Throwable error) {
						
					}
				});
				clearDialog.dismiss();
			}
		});
		tv_local_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearDialog.dismiss();
			}
		});
		clearDialog.setContentView(dialogView);
		clearDialog.show();

	}

	private void showDeleteDialog(final String ids,final String status) {
		final CommunityMyPublisherFragment fragment = currentFragment;
		if (deleteDialog == null) {
			deleteDialog = new CommonDialog(this);
		}
		// The content view is inflated again on every open while the dialog object itself is
		// reused.
		View dialogView = View.inflate(this, R.layout.dialog_get_video, null);

		TextView tv_local_video = (TextView) dialogView
				.findViewById(R.id.tv_local_video);
		tv_local_video.setText("取消");
		TextView tv_camera_video = (TextView) dialogView
				.findViewById(R.id.tv_camera_video);
		tv_camera_video.setText("确认删除");
		TextView tv_cancel_get_video = (TextView) dialogView
				.findViewById(R.id.tv_cancel_get_video);
		tv_cancel_get_video.setVisibility(View.GONE);
		tv_camera_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.logInfo("devlog", "接受的ids---" + ids);
				RequestApi.deleteArticles(ids, new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
						
					}

					@Override
					public void onRequestSuccess(int requestCode,
							int responseCode, Result<?> result) {
						Logger.logInfo("devlog",
								"result" + result.getResult_msg());
						ToastUtil2.showShortToast(
								CommunityMyPublishActivity.this,
								result.getResult_msg());
						if ("ok".equals(result.getResult_code())) {
							// Reloads page "1" of the page the delete started from, using the
							// fragment captured when the dialog opened.
							fragment.loadArticles(status,"1");
							Logger.logInfo("devlog", "执行了");
						}

					}

					@Override
					public void onRequestError(int requestCode, Throwable error) {
						
					}
				});
				deleteDialog.dismiss();
			}
		});
		tv_local_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		deleteDialog.setContentView(dialogView);
		deleteDialog.show();

	}

	/**
	 * Only toggles the toolbar views; each fragment's select mode and editMode are set by onClick.
	 * The loops in onClick call this once per fragment, with the same result each time.
	 */
	public void setEditMode(boolean isEdit) {
		if (!isEdit) {
			deleteButton.setVisibility(View.VISIBLE);
			completeButton.setVisibility(View.GONE);
			articleLayout.setVisibility(View.GONE);

		} else {
			deleteButton.setVisibility(View.GONE);
			completeButton.setVisibility(View.VISIBLE);
			articleLayout.setVisibility(View.VISIBLE);
		}

	}
	

}
