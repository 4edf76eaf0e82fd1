/*
 * Lists the goods the user has collected in a pull-to-refresh list that loads pages through
 * ApiClient.loadDetail. parseGoodsResponse ends any running refresh animation, returns the goods
 * beans and records the next page number, where 1 stands for no further page. onRequestSuccess2
 * appends the beans to goodsList, rebuilds the adapter, scrolls to the first new row and attaches
 * the empty placeholder through showEmptyView. A pull-down clears goodsList and asks for page 1; a
 * pull-up asks for next_page or just closes the spinner.
 */
package com.telveno.android.presenter.activity.member;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.config.ApiClient;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.member.CollectionGoodsBean;
import com.telveno.android.model.member.UserCollectionGoodsParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.CollectionGoodsAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心--收藏商品界面
 */
public class UserCollectGoodsActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    private PullToRefreshListView mListView;
    private CollectionGoodsAdapter goodsAdapter;
    private ApiClient accountPresenter;
    /**
     * This is the page to ask for on the next pull-up. parseGoodsResponse sets it to 1 when the
     * server gives none, and onPullUpToRefresh treats 1 as the end of the list. It starts at 0,
     * which initData sends as the first page.
     */
    private int next_page;
    private String next_url;
    private ImageView iv_back;
    /**
     * Holds every page loaded so far; each response builds a new adapter over this same list.
     */
    private List<CollectionGoodsBean> goodsList = new ArrayList<CollectionGoodsBean>();
    private String TAG = "UserCollectGoodsActivity";
    private View emptyView;//空界面的布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_all_collect);
    }

    /**
     * Inflates a fresh empty layout on every call and makes it the list's empty view. Its
     * back-to-home button only finishes this activity.
     */
    private void showEmptyView(){
        emptyView=View.inflate(this, R.layout.base_empty_view, null);

        //初始化空界面控件
        ImageView ivCart=(ImageView)emptyView.findViewById(R.id.iv_empty_img);
        TextView tvLoginTitle=(TextView)emptyView.findViewById(R.id.tv_empty_title);
        TextView tvLoginDesc=(TextView)emptyView.findViewById(R.id.tv_empty_desc);
        TextView tvCartGo=(TextView)emptyView.findViewById(R.id.tv_empty_back_main);
        Drawable top = getResources().getDrawable(R.mipmap.user_center_collection_goods);

        tvLoginTitle.setText("暂无收藏商品");
        tvLoginDesc.setText("您还没有收藏的商品哦，去首页看看");
        tvCartGo.setText("返回首页");

        ivCart.setBackgroundDrawable(top);
        emptyView.findViewById(R.id.tv_empty_back_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setEmptyView(emptyView);
    }
    private void setupPullToRefresh() {
        //设置刷新的模式
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Because the proxy covers both ends, the labels apply to the header and the footer. The
        // second setLastUpdatedLabel overwrites the first with the current time.
        ILoadingLayout refreshView = mListView.getLoadingLayoutProxy(true, true);
        refreshView.setLastUpdatedLabel("正在下拉刷新");
        refreshView.setRefreshingLabel("正在加载中......");
        String time = new SimpleDateFormat("yyyy年MM月dd HH:mm:ss").format(new Date());
        refreshView.setLastUpdatedLabel(time + "");
        // The listener is installed only if no refresh is running at this moment.
        if (!mListView.isRefreshing()) {
            mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    //刷新
                    accountPresenter.loadDetail(String.valueOf(1));
                    // The list is emptied as soon as loadDetail returns, not when page 1 arrives.
                    // The adapter is notified so the old rows vanish at once.
                    goodsList.clear();
                    if (goodsAdapter != null) {
                        goodsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // next_page of 1 marks the end, so instead of sending a request the footer
                    // spinner is closed after 1000 ms.
                    if (next_page == 1) {
                        //没有下一页数据，1秒后关闭刷新
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 1000);
                    } else {
                        //加载更多
                        accountPresenter.loadDetail(String.valueOf(next_page));
                    }
                }
            });
        }
    }

    private void initData() {
        //返回按钮监听事件
        iv_back.setOnClickListener(this);
        //设置按钮点击的下划线效果
        ViewUtil.btt_underline_interaction(iv_back,25,25,25,25);
        accountPresenter = new ApiClient(this);
        // accountPresenter is created just before its first use. The refresh listeners call it
        // too, so they rely on this method having run.
        accountPresenter.loadDetail(String.valueOf(next_page));
    }

    @Override
    public void onRequestStart(int requestType) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestType, int statusCode,
                                  String responseString) {
        LoadingDialog.hide();
        // A null body makes parseGoodsResponse return null; nothing is then appended and position
        // stays 0.
        List<CollectionGoodsBean> goodses = parseGoodsResponse(responseString);
        int position=0;
        if (goodses != null) {
            goodsList.addAll(goodses);
            // position is the index of the first new bean. With 10 rows shown and 10 more
            // received, 20 - 10 = 10, and setSelection(11) follows.
            position=goodsList.size()-goodses.size();
        }
        // A new adapter is set on every response instead of notifying the old one, which resets
        // the scroll; setSelection below picks a row again.
        goodsAdapter = new CollectionGoodsAdapter(this, goodsList);
        mListView.setAdapter(goodsAdapter);
        //设置默认选中的位置
        ListView  listView=mListView.getRefreshableView();
        listView.setSelection(position + 1);

        showEmptyView();

    }

    @Override
    public void onRequestError(int requestType, Throwable error) {
        LoadingDialog.hide();
        // Ends the refresh animation so a failed pull does not leave the spinner turning.
        // goodsList keeps its rows, except that a pull-down has already cleared it.
        if (mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    /**
     * The beans come from UserCollectionGoodsParser; the body is parsed again here only to read
     * the paging fields under data.
     */
    private List<CollectionGoodsBean> parseGoodsResponse(String response) {
        List<CollectionGoodsBean> goodses = null;
        if (mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
        if (response != null) {
            goodses = UserCollectionGoodsParser.getCollectionGoodsData(response);
            try {
                JSONObject obj = new JSONObject(response);
                String result_code = obj.getString("result_code");
                if (result_code.equals("ok")) {
                    JSONObject objData = obj.getJSONObject("data");
                    if (objData != null) {
                        //获取下一页的页码
                        String nextPage = objData.getString("next_page");
                        // For a JSON null, getString returns the text "null", so isNull is checked
                        // too. "3" gives next_page 3, while null or "" gives 1. A missing
                        // next_page key throws to the catch below, so next_url is not read either.
                        if (nextPage != null && !nextPage.equals("") && !objData.isNull("next_page")) {
                            //Integer.parseInt(nextPage)会抛异常
                            next_page = Integer.parseInt(nextPage);
                        } else {
                            next_page = 1;
                        }
                        next_url = objData.getString("next_url");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return goodses;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {//其它控件的点击事件

            default:
                break;
        }
    }
}
