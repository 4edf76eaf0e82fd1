/*
 * Shows member experience reports in two tabbed, two-column pull-to-refresh grids, one sorted
 * "new" and one "recommend". Both tabs load from the same endpoint and differ only in sort value
 * and request code: 0 for new, 1 for recommend. Each response is routed by that code into the
 * tab's state: its accumulated list, its next-page token and the index where the latest page
 * starts. Pulling down clears a tab's list and requests page "1". Pulling up requests the stored
 * next page, or shows "no more data" when there is none. Tab clicks only swap which grid is
 * visible and restyle the two tab labels.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberReportListData;
import com.telveno.android.model.member.MemberReportAllParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.ExperienceReportAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 *会员体验报告
 */
public class MemberExperienceReportActivity extends BaseActivity implements View.OnClickListener,RequestListener
{
    private TextView newTab;//最新TAB 
    private TextView choiceTab;//精选TAB
    private GridView newGridView;
    private GridView choiceGridView;
    private PullToRefreshGridView newRefreshGrid;
    private PullToRefreshGridView choiceRefreshGrid;
    private ExperienceReportAdapter newAdapter;
    private ExperienceReportAdapter choiceAdapter;
    private RelativeLayout backLayout;//返回键
    /**
     * Holds every page loaded so far for the new tab, and is cleared on pull-down. The adapter
     * built in onRequestSuccess is handed this same list.
     */
    private ArrayList<MemberReportListData.ReportBean> newReports=new ArrayList<>();
    private ArrayList<MemberReportListData.ReportBean> choiceReports=new ArrayList<>();
    /**
     * The most recent page received, kept only so the index where it starts can be worked out.
     */
    private ArrayList<MemberReportListData.ReportBean> newPageList;
    private ArrayList<MemberReportListData.ReportBean> choicePageList;
    /**
     * Index in newReports of the first item of the latest page, used to scroll the grid to it.
     */
    private int newPosition;
    private int choicePosition;
    /**
     * Next-page token from the last non-empty response. It stays "" until then, so a pull-up
     * before any data arrives only shows "no more data".
     */
    private String newNextPage="";
    private String choiceNextPage="";
    /**
     * Sent as the sort value; it is the only request field that differs between the two tabs.
     */
    private String newSortType="new"; //最新传值
    private String recommendSortType ="recommend";//精选传值


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_activity_member_experience_report);
        // initData sends both first-page requests, then initUI binds the grids and listeners that
        // the response handlers write into.
        initData();
        initUI();
    }

    /**
     * 获取数据，最新与精选
     */
    private void initData(){
        // The first load passes an empty page string, while pull-down passes "1".
        requestNewReports("", newSortType);
        requestChoiceReports("", recommendSortType);
    }
    //精选数据
    private void requestChoiceReports(String page, String sortType) {
        RequestManager manager=RequestManager.getInstance();
        RequestParams params=RequestParameterFactory.getInstance().withSortPage(page, sortType);
        // Request code 1 makes onRequestSuccess and onRequestError handle the reply as
        // recommend-tab data.
        manager.request(1,"post", ApiEndpoints.MemberExperienceReport, params,new MemberReportAllParser(),this);

    }
//最新数据
    private void requestNewReports(String page, String sortType) {
        RequestManager manager=RequestManager.getInstance();
        RequestParams params=RequestParameterFactory.getInstance().withSortPage(page, sortType);
        // Request code 0 routes the reply to the new-tab branch in the response handlers.
        manager.request(0,"post", ApiEndpoints.MemberExperienceReport, params,new MemberReportAllParser(),this);

    }

    private void initUI(){
        backLayout= (RelativeLayout) findViewById(R.id.rl_back);
        choiceTab= (TextView) findViewById(R.id.tv_choice_experience_report);
        newTab= (TextView) findViewById(R.id.tv_new_experience_report);
        choiceRefreshGrid= (PullToRefreshGridView) findViewById(R.id.pull_to_gridView_choice);
        newRefreshGrid= (PullToRefreshGridView) findViewById(R.id.pull_to_gridView_new);
        //监听
        backLayout.setOnClickListener(this);
        choiceTab.setOnClickListener(this);
        newTab.setOnClickListener(this);

        //精选GridView
        choiceGridView=choiceRefreshGrid.getRefreshableView();
        choiceRefreshGrid.getRefreshableView().setNumColumns(2);
        choiceRefreshGrid.getRefreshableView().setVerticalSpacing(20);
        choiceRefreshGrid.getRefreshableView().setHorizontalSpacing(20);
        choiceRefreshGrid.getRefreshableView().setGravity(Gravity.CENTER);
        // BOTH enables pull-down and pull-up, so both OnRefreshListener2 callbacks fire.
        choiceRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        //最新GridView
        newGridView=newRefreshGrid.getRefreshableView();
        newRefreshGrid.getRefreshableView().setNumColumns(2);
        newRefreshGrid.getRefreshableView().setVerticalSpacing(20);
        newRefreshGrid.getRefreshableView().setHorizontalSpacing(20);
        newRefreshGrid.getRefreshableView().setGravity(Gravity.CENTER);
        newRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        // The recommend grid is shown first and the new grid stays hidden until its tab is
        // clicked.
        choiceRefreshGrid.setVisibility(View.VISIBLE);
        newRefreshGrid.setVisibility(View.GONE);

        choiceRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 清空集合中的数据
                choiceReports.clear();
                // 加载第一页的数据
                requestChoiceReports("1", recommendSortType);
                LoadingDialog.show();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // null, "" and "0" all mean there is no further page. For example, a stored token
                // "3" requests page "3".
                if (choiceNextPage != null && !"0".equals(choiceNextPage) && !"".equals(choiceNextPage)) {
                    // 加载下一页的数据
                    requestChoiceReports(choiceNextPage, recommendSortType);
                } else {
                    // 处理掉刷新的头部 或 脚步
                    PullToRefreshUtil.showNoMoreData(choiceRefreshGrid);
                    // No request is sent on this path, so the footer must be closed here or it
                    // would keep spinning.
                    choiceRefreshGrid.onRefreshComplete();
                }
            }

        });

        newRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 清空集合中的数据
                newReports.clear();
                // 加载第一页的数据
                requestNewReports("1", newSortType);
                LoadingDialog.show();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (newNextPage != null && !"0".equals(newNextPage) && !"".equals(newNextPage)) {
                    // 加载下一页的数据
                    requestNewReports(newNextPage, newSortType);
                } else {
                    // 处理掉刷新的头部 或 脚步
                    PullToRefreshUtil.showNoMoreData(newRefreshGrid);
                    newRefreshGrid.onRefreshComplete();
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
    // Switching tabs sends no request; each grid keeps its own data and scroll state.
    switch (v.getId()){
        case R.id.rl_back :
            finish();
            break;
        case R.id.tv_choice_experience_report:
            // 精选按钮
            choiceTab.setBackgroundResource(R.mipmap.underline);
            choiceTab.setTextColor(getResources().getColor(R.color.textview_select));
            newTab.setTextColor(getResources().getColor(R.color.textview_normal));
            // Resource 0 clears the underline background from the tab that is no longer selected.
            newTab.setBackgroundResource(0);
            // 显示精选
            choiceRefreshGrid.setVisibility(View.VISIBLE);
            newRefreshGrid.setVisibility(View.GONE);

            break;
        case R.id.tv_new_experience_report:
            // 最新按钮
            newTab.setBackgroundResource(R.mipmap.underline);
            newTab.setTextColor(getResources().getColor(R.color.textview_select));
            choiceTab.setTextColor(getResources().getColor(R.color.textview_normal));
            choiceTab.setBackgroundResource(0);
            // 显示最新
            newRefreshGrid.setVisibility(View.VISIBLE);
            choiceRefreshGrid.setVisibility(View.GONE);
            break;
    }
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Shown for every request; hidden when a response or an error arrives or when the activity
        // stops.
        LoadingDialog.show();
    }


    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
        switch (requestCode){
            case 0://最新
                // The handler expects the parsed data to be a MemberReportListData.
                MemberReportListData newData= (MemberReportListData) result.getData();
                // A null or empty page leaves the list and the next-page token unchanged, but the
                // refresh still completes below.
                if(newData!=null && newData.getList().size()>0){
                    newNextPage=newData.getNext_page();
                    newPageList= (ArrayList<MemberReportListData.ReportBean>) newData.getList();
                    newReports.addAll(newPageList);
                    // Start index of the new page. With 20 items shown and a 10-item page, the
                    // list grows to 30 and newPosition is 20. A first page of 10 gives 10 - 10 =
                    // 0.
                    newPosition = newReports.size() - newPageList.size();
                    // A fresh adapter over the same accumulated list is set on each response,
                    // which redraws the whole grid.
                    newAdapter=new ExperienceReportAdapter(this,newReports);
                    newGridView.setAdapter(newAdapter);
                    // Position 0 selects the top of the grid; otherwise the grid selects one past
                    // the new page's start, for example 21 in the case above.
                    if (newPosition == 0) {
                        newGridView.setSelection(newPosition);
                    } else {

                        newGridView.setSelection(newPosition + 1);
                    }
                    newAdapter.notifyDataSetChanged();
                }
                // Runs whether or not data arrived, so the pull header or footer always closes.
                newRefreshGrid.onRefreshComplete();
                LoadingDialog.hide();
                break;
            case 1://精选
                MemberReportListData chocieData= (MemberReportListData) result.getData();
                if(chocieData!=null && chocieData.getList().size()>0){
                    // The token is stored only when the page has items; pull-up uses it next.
                    choiceNextPage=chocieData.getNext_page();

                    choicePageList= (ArrayList<MemberReportListData.ReportBean>) chocieData.getList();
                    choiceReports.addAll(choicePageList);
                    // Same start-index arithmetic as the new tab, worked out after the page is
                    // appended.
                    choicePosition = choiceReports.size() - choicePageList.size();
                    // 设置适配器对象
                    choiceAdapter = new ExperienceReportAdapter(this,choiceReports);
                    choiceGridView.setAdapter(choiceAdapter);
                    if (choicePosition == 0) {
                        choiceGridView.setSelection(choicePosition);
                    } else {

                        choiceGridView.setSelection(choicePosition + 1);
                    }
                    choiceAdapter.notifyDataSetChanged();
                }
                // Closes the recommend grid's refresh indicator for both empty and non-empty
                // replies.
                choiceRefreshGrid.onRefreshComplete();
                LoadingDialog.hide();

                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Any request code other than 0 is treated as a recommend-tab request.
        if (requestCode == 0) {
            newRefreshGrid.onRefreshComplete();
        } else {
            choiceRefreshGrid.onRefreshComplete();
        }
        LoadingDialog.hide();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Hides the dialog in case a request is still pending when the activity stops.
        LoadingDialog.hide();
    }
}
