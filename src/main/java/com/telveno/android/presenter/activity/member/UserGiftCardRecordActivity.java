/*
 * Shows the gift cards the user has activated in a pull-to-refresh list. onCreate builds the
 * views, sends the first load through ApiClient, and then wires both pull directions to send the
 * same load again. Each reply arrives in onRequestSuccess2, which stops the refresh spinner, turns
 * the JSON into UserGiftCard records with parseRecords, and replaces the list adapter, with a
 * prepared empty view attached for when the list has no rows.
 */
package com.telveno.android.presenter.activity.member;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.config.ApiClient;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.member.UserGiftCard;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.UserGiftCardAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGiftCardRecordActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    private RelativeLayout backLayout;
    private PullToRefreshListView recordListView;
    private Button activateButton;
    private UserGiftCardAdapter recordAdapter;
    private ApiClient presenter;
    private View emptyView;
    private FrameLayout recordContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gift_card_record);
        initUI();
        // The list is requested as soon as the presenter exists, before the pull-to-refresh
        // listener and the empty view are set up.
        presenter = new ApiClient(this);
        presenter.loadProfile();
        initRefresh();
        initEmptyView();
    }

    /**
     * 初始化空数据状态布局
     */
    private void initEmptyView() {
        // Inflated without a parent; it is only attached to the list when onRequestSuccess2 passes
        // it to setEmptyView.
        emptyView = View.inflate(this, R.layout.base_empty_view, null);
        Drawable drawable = getResources().getDrawable(R.mipmap.user_center_giftcard_empty);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_img);
        emptyImage.setBackgroundDrawable(drawable);
        TextView emptyTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        emptyTitle.setText("暂无礼品卡激活记录");
        TextView emptyDesc = (TextView) emptyView.findViewById(R.id.tv_empty_desc);
        emptyDesc.setText("您还没有激活过的礼品卡哦~");
        TextView emptyBack = (TextView) emptyView.findViewById(R.id.tv_empty_back_main);
        emptyBack.setText("去激活");
        emptyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The go-activate button just closes this screen, returning to whichever screen
                // opened it.
                finish();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        recordListView = (PullToRefreshListView) findViewById(R.id.lv_activation_recode);
        activateButton = (Button) findViewById(R.id.bt_activation_gift_card);
        recordContainer = (FrameLayout) findViewById(R.id.fl_gift_record);

        backLayout.setOnClickListener(this);
        activateButton.setOnClickListener(this);

        // 设置按钮与边缘的距离
        ViewUtil.setPadding(backLayout, 25, 25, 25, 25);
    }

    private void initRefresh() {
        // 默认两种模式都可以触发
        recordListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 上下拉刷新时的标签
        ILoadingLayout startLabe = recordListView
                .getLoadingLayoutProxy(true, true);
        startLabe.setLastUpdatedLabel("正在下拉刷新");
        startLabe.setRefreshingLabel("正在加载中......");
        // Replaces the label set two lines above, so the last-updated text is the time this screen
        // was built; nothing shown here updates it after a refresh.
        startLabe.setLastUpdatedLabel("" + new SimpleDateFormat("yyyy年MM月dd HH:mm")
                .format(new Date()));

        if (!recordListView.isRefreshing()) {
            recordListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Both directions reload the whole list with the same call; there is no
                    // paging, so pulling up fetches the same records again.
                    presenter.loadProfile();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    presenter.loadProfile();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the back area and the activate button end this screen.
            case R.id.rl_back:
                finish();
            case R.id.bt_activation_gift_card:
                finish();
                break;

        }
    }

    @Override
    public void onRequestStart(int what) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int what, int code, String data) {
        LoadingDialog.hide();
        // Stops the header and footer spinner.
        recordListView.onRefreshComplete();
        // The spinner was already stopped above even when data is null, so a pull ends either way;
        // a null body leaves the old list in place.
        if (data != null) {
            switch (what) {
                case 0: {//已经激活过的礼品卡记录
                    List<UserGiftCard> list = parseRecords(data);
                    // A new adapter is built on every reply, so a refresh replaces the rows on
                    // screen rather than adding to them.
                    recordAdapter = new UserGiftCardAdapter(this, list);
                    recordListView.setAdapter(recordAdapter);
                    recordListView.setEmptyView(emptyView);
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestError(int what, Throwable error) {
        LoadingDialog.hide();
        // Ends the refresh animation on failure too, so the header or footer does not keep
        // spinning.
        recordListView.onRefreshComplete();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    /**
     * 解析请求数据
     */
    private List<UserGiftCard> parseRecords(String data) {
        // Stays null unless result_code is ok and data.list is an array, so callers get null in
        // those cases.
        List<UserGiftCard> records = null;
        try {
            JSONObject jObject = new JSONObject(data);
            // 结果码
            String result_code = jObject.getString("result_code");

            // Read before the ok check, so a reply without data throws and yields null even when
            // the code is not ok.
            JSONObject dataObject = jObject.getJSONObject("data");

            if (!result_code.equals("ok")) {
                return null;
            }

            JSONArray listArray = dataObject.getJSONArray("list");
            records = new ArrayList<UserGiftCard>(listArray.length());
            // Each entry must have all six string fields; if one is missing, JSONException ends
            // the loop and the records parsed so far are returned, e.g. a bad third entry gives a
            // list of two.
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject recordObject = listArray.getJSONObject(i);
                UserGiftCard record = new UserGiftCard();
                record.setActivating_time(recordObject.getString("activating_time"));
                record.setAdd_ip(recordObject.getString("add_ip"));
                record.setAdd_time(recordObject.getString("add_time"));
                record.setAdd_user(recordObject.getString("add_user"));
                record.setGc_price(recordObject.getString("gc_price"));
                record.setGiftcard_sn(recordObject.getString("giftcard_sn"));

                records.add(record);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return records;
    }

}
