/*
 * Shows the user's questions as a paged list with pull-to-refresh and automatic load-more.
 * nextPage is the page cursor: "1" means the next response replaces the list, and an empty value
 * means there are no more pages. The view creation, refresh, load-more and retry paths all go
 * through loadData, which sends request code 0. onRequestSuccess merges each page into
 * questionList, takes the next cursor from the server and posts MSG_UPDATE_LIST. The handler then
 * creates or notifies the adapter and closes whichever indicator the isRefreshing and isLoadMore
 * flags show is open. An empty first page shows emptyLayout instead of the list.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleMyQuestionData;
import com.telveno.android.model.operation.OverseaModuleMyQuestionParser;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleQuestionActivity;
import com.telveno.android.viewadapter.operation.QuestionListAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的留言
 */
public class OverseaModuleMyServiceQuestionFragment extends Fragment
		implements View.OnClickListener,RequestListener {


	protected boolean isLoaded;
	private View mView;
	private RecyclerView mRecyclerView;
	private LinearLayoutManager layoutManager; //线性布局管理器
	private TextView selectText;					//去提问文本	
	private LinearLayout emptyLayout;				//空白提示框
	private QuestionListAdapter questionAdapter;    //列表数据适配器

	private static final int MSG_UPDATE_LIST = 0; 	//更新列表数据
	private RelativeLayout noConnectionLayout;		//断网提示
	private TextView connectionText;				//重新加载断网提示

	private boolean isPrepared;
	private TwinklingRefreshLayout refreshLayout;	//刷新布局
	private CustomHeaderView headerView;			//刷新头部布局
	private CustomFooterView footerView;			//刷新尾部布局

	/**
	 * Set from the server's next_page after each non-empty page. onLoadMore stops sending requests
	 * once it is empty.
	 */
	private String nextPage = "1";					//下一页

	/**
	 * Passed to the adapter when it is created. Later pages are cleared from or added to this
	 * list, and then notifyDataSetChanged is called.
	 */
	private List<OverseaModuleMyQuestionData.QuestionList> questionList = new ArrayList<>();	//列表数据

	/**
	 * Set by onRefresh and cleared once the refresh indicator is closed, in the handler, the
	 * success path or the error path.
	 */
	private boolean isRefreshing = false;	//下拉状态
	/**
	 * Set by onLoadMore only when a request is actually sent, and cleared once the load-more
	 * indicator is closed.
	 */
	private boolean isLoadMore = false;     //上拉状态
	//消息处理
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_LIST:
					// The first update creates the adapter and attaches it; later updates only
					// notify it, since it was given questionList.
					if(questionAdapter == null){
						questionAdapter = new QuestionListAdapter(getActivity(),questionList);
						mRecyclerView.setAdapter(questionAdapter);
					}else{
						questionAdapter.notifyDataSetChanged();
					}
					// Indicators are closed here, after the list has changed, rather than when the
					// response arrives.
					if(isRefreshing){
						isRefreshing = false;
						refreshLayout.finishRefreshing();
					}
					if(isLoadMore){
						isLoadMore = false;
						refreshLayout.finishLoadmore();
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if (mView == null) {
			mView = View.inflate(getActivity(), R.layout.operation_fragment_oversea_module_my_service_question, null);
		}
		findViews();
		initNoConnectionView();
		initListener();
		// Resetting the cursor makes a recreated view start again from the first page.
		nextPage = "1";
		// Only the first load and the retry button show the spinner; pull gestures call
		// loadData(false) because the layout draws its own indicator.
		loadData(true);
		return mView;
	}


	/**
	 * 断网提示监听器
	 */
	private void initNoConnectionView() {
		noConnectionLayout = (RelativeLayout) mView
				.findViewById(R.id.layout_no_connection);
		connectionText = (TextView) mView.findViewById(R.id.tv_connection);
		connectionText.setOnClickListener(this);
	}

	/**
	 * 刷新断网提示
	 */
	private boolean updateNetworkView() {
		boolean hasNetwork = false;

		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			refreshLayout.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
		} else {
			refreshLayout.setVisibility(View.VISIBLE);
			noConnectionLayout.setVisibility(View.GONE);
			hasNetwork = true;
		}
		return hasNetwork;
	}

	/**
	 * 加载数据
	 */
	private void loadData(boolean isShowLoad) {

		if (updateNetworkView()) {
			if (isShowLoad) {
				// 显示加载浮层
				LoadingDialog.show();
			}

			// Type "3" and the current cursor are sent as the page parameters; request code 0 is
			// the only case handled in onRequestSuccess.
			RequestManager.getInstance().request(0, "post", "http://api.shop.example",
					"overseas/overseas_center",
					// 封装post参数
					RequestParameterFactory.getInstance().withTypePage("3", nextPage),
					// 指定Parser解析哪个类的子类
					new OverseaModuleMyQuestionParser(), this);
		}
	}


	/**
	 * 控件监听器
	 */
	private void initListener() {
		selectText.setOnClickListener(this);

	}

	/**
	 * 查找控件
	 */
	private void findViews() {
		emptyLayout = (LinearLayout) mView.findViewById(R.id.ll_layout_empty);
		selectText = (TextView) mView.findViewById(R.id.tv_to_select);
		mRecyclerView = (RecyclerView)mView.findViewById(R.id.rv_recycler);
		refreshLayout = (TwinklingRefreshLayout)mView.findViewById(R.id.refreshLayout);
		// With overscroll height 0 and auto load-more on, reaching the bottom calls onLoadMore
		// without an extra pull.
		refreshLayout.setOverScrollHeight(0);
		refreshLayout.setAutoLoadMore(true);
		//设置头布局以及尾布局的样式监听
		headerView = new CustomHeaderView(getActivity());
		footerView = new CustomFooterView(getActivity());
		refreshLayout.setHeaderView(headerView);
		refreshLayout.setBottomView(footerView);
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		//刷新的监听器
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout layout) {
				// A refresh resets the cursor so the response replaces the list, and it also
				// clears the footer's "all loaded" state.
				nextPage = "1";
				isRefreshing = true;
				footerView.onResetLoadMore();
				loadData(false);
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout layout) {
				// An empty cursor means the last page was reached, so the indicator is closed
				// without sending a request.
				if(TextUtils.isEmpty(nextPage)){
					footerView.onLoadMoreNothing("所有数据已加载完毕");
					refreshLayout.finishLoadmore();
				}else{
					isLoadMore = true;
					loadData(false);
				}
			}
		});

	}

	/**
	 * 对外提供实例
	 */
	public static OverseaModuleMyServiceQuestionFragment newInstance() {
		Bundle args = new Bundle();
		OverseaModuleMyServiceQuestionFragment fragment = new OverseaModuleMyServiceQuestionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onRequestStart(int requestCode) {

	}

	@Override
	public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
		//隐藏加载浮层
		LoadingDialog.hide();
		switch (requestCode){
			case 0:
				if ("ok".equals(result.getResult_code())){
					OverseaModuleMyQuestionData questionData =(OverseaModuleMyQuestionData) result.getData();
					if(questionData != null){
						List<OverseaModuleMyQuestionData.QuestionList> list = questionData.getList();
						//当网络返回数据不为空时，对列表进行数据更新
						if(list != null && list.size() > 0){
							emptyLayout.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.VISIBLE);
							// A page that arrives after the cursor has become empty is dropped;
							// only the load-more indicator is closed.
							if(TextUtils.isEmpty(nextPage)){
								if(isLoadMore){
									isLoadMore = false;
									refreshLayout.finishLoadmore();
								}
								return ;
							}
							// Clearing on page "1" makes a refresh replace the list. For example,
							// after two pages a refresh sets nextPage to "1", so the list is
							// cleared and then filled with page 1 alone.
							if("1".equals(nextPage) && questionList != null){
								questionList.clear();
							}
							questionList.addAll(list);
							// The cursor moves on only after the page is added; an empty next_page
							// ends paging.
							nextPage = questionData.getNext_page();
							Message msg = new Message();
							msg.what = MSG_UPDATE_LIST;
							handler.sendMessage(msg);
							// The break skips the indicator-closing block below, because the
							// handler closes the indicators after the adapter update.
							break;
						}else{
							// An empty page during load-more keeps the current list on screen; an
							// empty first load or refresh shows the empty layout.
							if(!isLoadMore){
								emptyLayout.setVisibility(View.VISIBLE);
								refreshLayout.setVisibility(View.GONE);
							}
						}
					}
				}
				// 无数据或请求不成功时结束刷新
				if(isRefreshing){
					isRefreshing = false;
					refreshLayout.finishRefreshing();
				}
				if(isLoadMore){
					isLoadMore = false;
					refreshLayout.finishLoadmore();
				}
				break;
			default:

				break;
		}
	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
		//隐藏加载浮层
		LoadingDialog.hide();
		// On failure nextPage is unchanged, so the next load-more or retry asks for the same page
		// again.
		if(isRefreshing){
			isRefreshing = false;
			refreshLayout.finishRefreshing();
		}
		if(isLoadMore){
			isLoadMore = false;
			refreshLayout.finishLoadmore();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 去提问
			case R.id.tv_to_select:
				// Without a stored "mtoken", the user goes to a login screen chosen by
				// "is_fast_login", which defaults to fast login; otherwise the question form
				// opens.
				if(TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication
						.getContext(), "mtoken", ""))){
					// “是否已经看过快速登陆界面”判断用户进入登陆界面或快速登陆界面
					if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
						startActivity(new Intent(getActivity(), FastLoginActivity.class));
					} else {
						startActivity(new Intent(getActivity(), AccountPasswordLoginActivity.class));
					}
				}else{
					startActivity(new Intent(getActivity(),OverseaModuleQuestionActivity.class));
				}

				break;
			// The retry shows the spinner and keeps the current cursor, so it repeats the page
			// that failed to load.
			case R.id.tv_connection:
				loadData(true);
				break;
			default:
				break;
		}
	}

}
