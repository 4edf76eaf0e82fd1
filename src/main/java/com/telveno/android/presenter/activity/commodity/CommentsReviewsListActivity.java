/*
 * Shows a product's reviews in a pull-to-refresh list and lets the user open PhotoPickActivity to
 * publish a review for that product. initUI binds the views, hides the empty-state layout and
 * requests page "1". Pull-down and onRestart both reset nextPage to "1" and reload, while pull-up
 * requests the page named by the last response. loadReviews fills the product header and stores
 * the next-page token. It then either passes the items to the adapter or, for an empty first page,
 * swaps the list for the empty-state layout whose button opens the same publish screen.
 */
package com.telveno.android.presenter.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.CommentsDpData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.PhotoPickActivity;
import com.telveno.android.viewadapter.commodity.CommentsDpAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists reviews for the product in the "product_id" extra. Paging uses nextPage. When the first page
 * carries no reviews, the list is hidden and an empty-state layout is shown instead.
 */
public class CommentsReviewsListActivity extends BaseActivity {
    private ImageButton backButton;
    private ImageButton rightButton;
    private TextView titleText;
    private ImageView productThumb;
    private TextView productTitle;
    private TextView writeCommentText;
    private RelativeLayout productLayout;
    private PullToRefreshListView mPlv;
    private CommentsDpAdapter commentsAdapter;
    private LinearLayout noReviewsLayout;
    private Button backToMainButton;

    private String product_id;
    private List<CommentsDpData.ListBean> list;
    /**
     * Token for the next page, overwritten by every successful response. A null or empty value
     * stops pull-up from sending requests.
     */
    private String nextPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        initUI();
    }

    public void initUI() {

        product_id = getIntent().getStringExtra("product_id");

        backButton = (ImageButton) findViewById(R.id.img_comments_back_public_refresh_listview);
        productThumb = (ImageView) findViewById(R.id.iv_comments_product_thumb);
        titleText = (TextView) findViewById(R.id.tv_title_comments_refresh_listview);
        productTitle = (TextView) findViewById(R.id.tv_comments_title);
        writeCommentText = (TextView) findViewById(R.id.tv_comments_write_dp);
        backToMainButton = (Button) findViewById(R.id.bt_comments_back_main);
        productLayout = (RelativeLayout) findViewById(R.id.rl_comments_product);
        noReviewsLayout = (LinearLayout) findViewById(R.id.ll_noreviewslist);

        //默认隐藏无评论的布局,当列表数据为空的时候显示出来
        noReviewsLayout.setVisibility(View.GONE);

        // Opens the photo picker in review-publishing mode for this product. The empty-state
        // button in loadReviews builds the same intent.
        writeCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CommentsReviewsListActivity.this,PhotoPickActivity.class).putExtra("publish_type",
                        "publish_type_reviews").putExtra("product_id", product_id));
            }
        });

        mPlv = (PullToRefreshListView) findViewById(R.id.plv_comments_public_refresh_listview);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadReviews(product_id, nextPage);

        commentsAdapter = new CommentsDpAdapter(this);
        PullToRefreshUtil.init(mPlv);

        // BOTH enables both gestures: pull-down reloads from page "1" and pull-up loads the page
        // named in nextPage.
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);

        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With page "1" the response counts as a refresh, so the adapter replaces its
                // items, and an empty result can bring up the empty-state layout.
                nextPage = "1";
                loadReviews(product_id, nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.logInfo("devlog", "重新请求了数据");
                // Example: after a response naming page "2", pull-up requests page 2. When the
                // server names no further page, pull-up only shows the no-more-pages state.
                if (nextPage != null && !"".equals(nextPage)) {
                    loadReviews(product_id, nextPage);
                } else {
                    PullToRefreshUtil.noMorePages(mPlv);
                }
            }
        });

        mPlv.setAdapter(commentsAdapter);
    }

    /**
     * Runs when the activity returns after being stopped, for example after the publish screen.
     * Reloading from page "1" replaces the list with the server's current first page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        nextPage = "1";
        loadReviews(product_id, nextPage);
    }

    /**
     * The final page parameter decides between refresh and append, because the nextPage field is
     * replaced by the response before the items reach the adapter. product_id is final because the
     * empty-state click listener captures it.
     */
    public void loadReviews(final String product_id, final String page) {
        RequestApi.articleDpList(product_id, page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                LoadingDialog.hide();
                // Stops the refresh indicator before the result code is checked, so it also ends
                // for non-"ok" results.
                mPlv.onRefreshComplete();
                if ("ok".equals(result.getResult_code())) {
                    CommentsDpData data = (CommentsDpData) result.getData();
                    if (data != null) {
                        // page "1" means a fresh load instead of appending
                        boolean isRefresh = false;
                        if ("1".equals(page)) {
                            isRefresh = true;
                        }
                        // Stored before the items are handled, so even an empty page moves the
                        // next pull-up on to the token the server returned.
                        nextPage = StringUtil.toSafeString(data.getNext_page());
                        productTitle.setText(data.getProduct_info().getTitle());
                        ImageLoader.getInstance().displayImage(data.getProduct_info().getThumb(), productThumb,
                                DisplayOptions.displayOptionsBasic
                        );
                        // list still holds the previous response's items. It is emptied here, and
                        // only when non-empty, before being reassigned below.
                        if (list != null && list.size() > 0) {
                            list.clear();
                        }
                        // Only page 1 with no items hides the list and shows the empty-state
                        // layout. A later page with no items leaves the shown reviews in place.
                        if(data.getList() != null && data.getList().size() > 0){
                            // Showing the list and hiding the empty-state layout here undoes an
                            // earlier empty first page, for example when a reload after onRestart
                            // returns items.
                            mPlv.setVisibility(View.VISIBLE);
                            noReviewsLayout.setVisibility(View.GONE);
                            list = data.getList();
                            Logger.logInfo("devlog", "isRefresh*****" + isRefresh);
                            commentsAdapter.replaceData(list, isRefresh);
                        }else if(isRefresh){
                            // A later page with no items leaves the shown reviews in place. Only a
                            // refresh with no items reaches this branch.
                            noReviewsLayout.setVisibility(View.VISIBLE);
                            //设置按钮跳转的监听
                            backToMainButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(CommentsReviewsListActivity.this,PhotoPickActivity.class).putExtra("publish_type",
                                            "publish_type_reviews").putExtra("product_id", product_id));
                                }
                            });
                            // Hiding the list leaves only the empty-state layout visible until a
                            // later response with items shows the list again.
                            mPlv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                // On failure neither the list nor nextPage changes, so a later pull-up requests
                // the same page again.
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
            }
        });

    }
}
