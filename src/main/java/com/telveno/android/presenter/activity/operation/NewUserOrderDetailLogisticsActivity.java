/*
 * Shows how one order is split into shipments: a count for the header and the list of shipping
 * entries both arrive as Intent extras, and the list is handed to ShippingInfoAdapter for display.
 * The service button opens a chat through the Ntalker SDK and shows a toast when the chat cannot
 * start. Views are found first, then listeners are attached, then the extras are read and shown.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.operation.UserOrderDetailData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.ShippingInfoAdapter;

import java.util.List;

public class NewUserOrderDetailLogisticsActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mIvBack;
    private TextView logisticsInfoText, serviceButton;
    private MyListView listView;
    private ScrollView scrollView;
    private List<UserOrderDetailData.Shipping_info_mult> shippingInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_order_detail_logistics);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        logisticsInfoText = (TextView) findViewById(R.id.tv_logistics_info);
        listView = (MyListView) findViewById(R.id.mlv_list);
        serviceButton = (TextView) findViewById(R.id.tv_service);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // The header count comes from its own extra, defaulting to 0, and is not taken from the
        // list's size; with 3 the header reads 共分3个时段送达.
        int shippingInfoNum = intent.getIntExtra("shipping_info_num", 0);
        // Unchecked cast: the sender must put a Serializable list of Shipping_info_mult under this
        // key; if the extra is absent the list is null and null is what the adapter receives.
        shippingInfoList = (List<UserOrderDetailData.Shipping_info_mult>) intent.getSerializableExtra("shipping_info_mult");
        logisticsInfoText.setText("共分" + shippingInfoNum + "个时段送达");
        listView.setAdapter(new ShippingInfoAdapter(NewUserOrderDetailLogisticsActivity.this, shippingInfoList));
        //滚动到顶部
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_service:  //联系客服
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                // Starts the chat with an empty ChatParamsBody and null for the remaining
                // arguments; any non-zero return code is treated as a failure to open the window
                // and reported with a toast.
                int startChat = Ntalker.getInstance().startChat(NewUserOrderDetailLogisticsActivity.this, "YOUR_NTALKER_SETTING_ID", null,
                        null, null, chatParamsBody);
                if (startChat != 0) {
                    ToastUtil2.showToast(NewUserOrderDetailLogisticsActivity.this, "打开聊窗失败,请重新打开");
                }
                break;
            default:
                break;
        }
    }
}
