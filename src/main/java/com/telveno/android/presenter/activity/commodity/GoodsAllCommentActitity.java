/*
 * Shows a product's comments page by page. onCreate reads the product id, requests page 1 and sets
 * up a list that reacts only to pull-up, and each pull-up requests the page named by nextPage.
 * Each successful response updates nextPage, the title count and the three grade bars, then
 * appends its page to allComments and resets the adapter over the whole list. Success and error
 * both end the pull state and hide the loading dialog.
 */
package com.telveno.android.presenter.activity.commodity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsDetailCommentData;
import com.telveno.android.model.commodity.GoodsDetailCommentParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.commodity.GoodsCommentAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 全部评论
 */
public class GoodsAllCommentActitity extends BaseActivity implements RequestListener {
    private RelativeLayout rlBack;//返回
    private TextView titleText;//全部评论的标题
    private RatingBar expressRating;//物流的评价
    private RatingBar goodsRating;//商品的评价
    private RatingBar serviceRating;//服务的评价
    private ListView commentListView;//评论列表
    private TextView expressText;//物流的数值
    private TextView goodsText;//商品的数值
    private TextView serviceText;//服务的数值
    private PullToRefreshListView commentList;//评论列表
    private GoodsCommentAdapter commentAdapter;//列表适配器
    /**
     * pageComments holds only the latest response page, while allComments keeps every page loaded
     * so far and backs the adapter.
     */
    private ArrayList<GoodsDetailCommentData.CommentsListBean> pageComments = new ArrayList<>();//存储列表数据
    private ArrayList<GoodsDetailCommentData.CommentsListBean> allComments = new ArrayList<>();
    private String id;//商品id
    /**
     * Sent as the page parameter; after each successful response it is replaced by the server's
     * next_page value.
     */
    private String nextPage = "1";//商品评论的下一页标识
    private int pageStartIndex;//当前页第一条的下标位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_activity_all_comment);


        id = getIntent().getStringExtra("id");
        Logger.logError("id", "------商品id-----" + id);
        // onRequestSuccess writes to the views looked up below, so they must be assigned before
        // its first call.
        loadComments(id, nextPage);

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        titleText = (TextView) findViewById(R.id.tv_title_goods_all_comment);
        expressRating = (RatingBar) findViewById(R.id.rb_star_express_all_comment);
        goodsRating = (RatingBar) findViewById(R.id.rb_star_goods_all_comment);
        serviceRating = (RatingBar) findViewById(R.id.rb_star_service_all_comment);
        expressText = (TextView) findViewById(R.id.tv_star_express_all_comment);
        goodsText = (TextView) findViewById(R.id.tv_star_goods_all_comment);
        serviceText = (TextView) findViewById(R.id.tv_star_service_all_comment);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commentList = (PullToRefreshListView) findViewById(R.id.pull_to_gridView_comment);
        PullToRefreshUtil.initLabels(commentList);
        commentListView = commentList.getRefreshableView();
        //设置该listview的模式
        commentList.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        //刷新模式的监听
        commentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A null, 0 or blank page marker means no further pages; the list shows the
                // no-more-data label and the pull state is released without sending a request.
                if (nextPage == null || "0".equals(nextPage) || "".equals(nextPage)) {
                    PullToRefreshUtil.showNoMoreData(commentList);
                    commentList.onRefreshComplete();
                } else {
                    loadComments(id, nextPage);

                }
            }
        });

    }

    private void loadComments(String id, String nextPage) {
        RequestManager requestManager = RequestManager.getInstance();
        RequestParameterFactory factory = RequestParameterFactory.getInstance();
        // Id and page are packed by the shared parameter factory; the reply is parsed by
        // GoodsDetailCommentParser and delivered to this activity's callbacks with tag 0.
        RequestParams params = factory.withGoodsPage(id, nextPage);
        requestManager.request(0, "post", ApiEndpoints.GoodCommentList, params, new GoodsDetailCommentParser(), this);

    }

    @Override
    public void onRequestStart(int tag) {
        // Shown for every request, both the first page and each pull-up load.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int tag, int statusCode, Result<?> result) {
        // Any result code other than ok only logs the error code and leaves the list and nextPage
        // as they were.
        if ("ok".equals(result.getResult_code())) {
            GoodsDetailCommentData goodsDetailCommentData = (GoodsDetailCommentData) result.getData();
            if (goodsDetailCommentData != null) {

                nextPage = goodsDetailCommentData.getNext_page();

                //评论总数
                String count1 = goodsDetailCommentData.getCount();
                // count must be a decimal integer string, since Integer.parseInt throws on
                // anything else; above 99 a plus sign follows the number, so 150 shows as ( 150+ )
                // and 42 as ( 42 ).
                int i = Integer.parseInt(count1);

                if (i > 99) {
                    titleText.setText("全部评价( " + i + "+ )");
                } else {
                    titleText.setText("全部评价( " + i + " )");
                }

                GoodsDetailCommentData.GradeBean grade = goodsDetailCommentData.getGrade();
                if (grade != null) {

                    // Each grade becomes one string that sets the rating bar through
                    // Float.parseFloat and is also shown as text, so a grade of 4.5 gives 4.5
                    // stars and the label 4.5.
                    String expressd = String.valueOf(grade.getExpress_grade());
                    String goodsd = String.valueOf(grade.getGoods_grade());
                    String serviced = String.valueOf(grade.getService_grade());
                    expressRating.setRating(Float.parseFloat(expressd));
                    goodsRating.setRating(Float.parseFloat(goodsd));
                    serviceRating.setRating(Float.parseFloat(serviced));

                    expressText.setText(expressd);
                    goodsText.setText(goodsd);
                    serviceText.setText(serviced);
                }


                pageComments = (ArrayList<GoodsDetailCommentData.CommentsListBean>) goodsDetailCommentData.getComments_list();
                String count = goodsDetailCommentData.getCount();
                Logger.logError("goodsDetailCommentActivity", "评论数：" + count);
                //评论列表
                if (pageComments != null && pageComments.size() != 0) {

                    //获取到数据列表
                    allComments.addAll(pageComments);
                    //设置适配器
                    commentAdapter = new GoodsCommentAdapter(GoodsAllCommentActitity.this, allComments);
                    // A new adapter over the full accumulated list is set for every page, so
                    // earlier pages stay in the list after each load.
                    commentListView.setAdapter(commentAdapter);
                    //当前页的为第一个的下标位置
                    pageStartIndex = allComments.size() - pageComments.size();
                    // pageStartIndex is the position of the first new comment: a first page of 10
                    // gives 0 and the list selects 0, and a second page of 10 makes 20 in all,
                    // index 10, and the list selects 11.
                    if (pageStartIndex == 0) {
                        //代表第一页
                        commentListView.setSelection(pageStartIndex);
                    } else {
                        //代表第N页不是第一页
                        commentListView.setSelection(pageStartIndex + 1);
                    }

                    commentAdapter.notifyDataSetChanged();
                }
            }

        } else {
            Logger.logError("goodsDetailCommentData", "" + result.getError_code());

        }
        // Runs after every response, including empty pages and non-ok codes, so the pull indicator
        // and loading dialog are released.
        commentList.onRefreshComplete();
        LoadingDialog.hide();
    }

    @Override
    public void onRequestError(int tag, Throwable error) {
        // nextPage keeps its value on error, so the next pull-up asks for the same page again.
        commentList.onRefreshComplete();
        LoadingDialog.hide();
    }
}
