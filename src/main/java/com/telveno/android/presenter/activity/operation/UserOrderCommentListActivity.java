/*
 * Shows the comments for one order, taken from the order_id intent extra, which is 0 if absent.
 * The request is sent from onResume rather than onCreate, so the list reloads every time the
 * screen comes to the foreground. A successful response replaces commentsList with the server's
 * list and posts to the main-thread handler, which sets a new adapter on the ListView. Without a
 * network the list is hidden, and a no-connection view offers a retry that runs the same request.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CommentListData;
import com.telveno.android.model.operation.CommentListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.CommentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserOrderCommentListActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_COMMENTS:
                    // A new adapter is built per response because onRequestSuccess swaps
                    // commentsList for a new list object rather than filling the old one.
                    commentListAdapter = new CommentListAdapter(UserOrderCommentListActivity.this, commentsList);
                    listView.setAdapter(commentListAdapter);
                    break;
                default:
                    break;

            }

        }
    };
    private static final int MSG_UPDATE_COMMENTS = 0;
    private ImageView mIvBack;
    private int orderId;
    private ListView listView;
    private List<CommentListData.Comments_list> commentsList = new ArrayList<>();
    private CommentListAdapter commentListAdapter;
    private TextView tvConnection;
    private RelativeLayout layoutNoConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_comment_list);
        orderId = getIntent().getIntExtra("order_id", 0);
        initViews();
        initListener();
        initNetworkViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate has found the views that checkNetwork needs, and again on each
        // return to this screen.
        initData();
    }

    /**
     * @see 检查网络
     */
    private boolean checkNetwork() {
        // Shows exactly one of the list and the no-connection view on each call.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            listView.setVisibility(View.GONE);
            layoutNoConnection.setVisibility(View.VISIBLE);
            return false;
        } else {
            listView.setVisibility(View.VISIBLE);
            layoutNoConnection.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * @see 初始化视图
     */
    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        listView = (ListView) findViewById(R.id.lv_list);
    }

    /**
     * @see 初始化监听器
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    /**
     * @see 初始化网络Views
     */
    private void initNetworkViews() {
        layoutNoConnection = (RelativeLayout) findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) findViewById(R.id.tv_connection);
        tvConnection.setOnClickListener(this);
    }

    /**
     * @see 初始化数据
     */
    private void initData() {
        // Offline, no request is sent; tapping tv_connection runs this method again.
        if (!checkNetwork()) {
            return;
        }
        LoadingDialog.show();
        RequestManager
                .getInstance()
                .request(0, "post", "http://service.example", "ucenter/order_comment_products", RequestParameterFactory
                        .getInstance().withOrderIdInt(orderId), new CommentListParser(), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();

        } else if (v.getId() == R.id.tv_connection) {
            initData();

        }
    }

    @Override
    public void onRequestStart(int requestType) {

    }

    @Override
    public void onRequestSuccess(int requestType, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        if (requestType == 0) {
            // Only result code ok with a non-null data object updates the list; otherwise the
            // previous list stays and only the loading dialog closes.
            if ("ok".equals(result.getResult_code())) {
                CommentListData commentListData = (CommentListData) result.getData();
                if (commentListData != null) {
                    commentsList = commentListData.getComments_list();
                    Message message = new Message();
                    message.what = MSG_UPDATE_COMMENTS;
                    handler.sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable t) {
        // On failure only the loading dialog is hidden, and the list keeps its previous contents.
        LoadingDialog.hide();
    }
}
