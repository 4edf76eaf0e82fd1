/*
 * Shows one expert's detail page. onCreate reads the expert id from the launching intent, checks
 * connectivity and posts a detail request, and the parsed result arrives in onRequestSuccess. That
 * callback stores it in expertDetailData and posts to the main-thread handler, which sets the
 * title and builds the RecyclerView adapter. The stored data then feeds the copy and phone actions
 * of the consultation dialog, the adapter's copy callback and the appointment screen. Until a
 * successful response arrives expertDetailData is null, and the paths that check for it do
 * nothing.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleExpertDetailData;
import com.telveno.android.model.operation.OverseaModuleExpertDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.ExpertDetailAdapter;
import com.nineoldandroids.view.ViewHelper;

/**
 * The activity implements the click, request and adapter copy callbacks itself, so this one object
 * is registered as the listener for the views, the network request and the adapter.
 */
public class OverseaModuleExpertDetailActivity extends BaseActivity implements View.OnClickListener, RequestListener, ExpertDetailAdapter.OnWechatCopyListener {
    /**
     * The handler is created in a field initializer while the activity is constructed on the main
     * thread, so handleMessage runs on the main thread and may touch views; onRequestSuccess
     * reaches the views only by posting here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_VIEWS:
                    // Relies on expertDetailData and its expert info being set, since
                    // onRequestSuccess posts this message only after storing the parsed data.
                    mTvTitle.setText(expertDetailData.getExpert_info().getExpert_name());
                    // A fresh adapter wrapping the whole detail object is built for each message,
                    // and the copy listener is registered on it once it is attached.
                    expertDetailAdapter = new ExpertDetailAdapter(OverseaModuleExpertDetailActivity.this, expertDetailData);
                    mRecyclerView.setAdapter(expertDetailAdapter);
                    expertDetailAdapter.setOnWechatCopyListener(OverseaModuleExpertDetailActivity.this);
                    break;
                default:
                    break;

            }

        }
    };
    private static final int MSG_UPDATE_VIEWS = 0;
    /**
     * Package and launcher activity of the messaging app that the copy dialog's confirm button
     * opens through an explicit component.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_LAUNCHER_ACTIVITY = "com.tencent.mm.ui.LauncherUI";
    private RelativeLayout rlTitleNormal;
    private ImageView ivBackNormal;
    private RecyclerView mRecyclerView;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private RelativeLayout rlTitleScroll;
    private ImageView ivBackScroll;
    private LinearLayoutManager layoutManager;
    private TextView tvService;
    private TextView tvAppointment;

    /**
     * Id taken from the expert_id extra and sent as the detail request's id; getStringExtra gives
     * null when the extra is absent.
     */
    private String expertId;
    /**
     * Null until a request succeeds with result code ok; the dialogs, the copy actions and the
     * appointment button read from it.
     */
    private OverseaModuleExpertDetailData expertDetailData;
    private ExpertDetailAdapter expertDetailAdapter;
    /**
     * Each of these dialogs is created on first use and reused afterwards, with its content view
     * replaced every time it is shown.
     */
    private Dialog consultationDialog;
    private Dialog weixinDialog;
    private Dialog phoneDialog;
    private TextView tvConnection;
    private RelativeLayout layoutNoConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_expert_detail);
        expertId = getIntent().getStringExtra("expert_id");
        // Views are found first because the listeners and checkNetwork, which initData calls, use
        // the fields these methods fill.
        initViews();
        initListener();
        initNetworkViews();
        initData();
    }

    /**
     * @see 初始化数据
     */
    private void initData() {
        // With no network only the no-connection layout is shown and no request is sent; tapping
        // tv_connection retries through this same method.
        if (!checkNetwork()) {
            return;
        }
        // The loading dialog is hidden again in both onRequestSuccess and onRequestError.
        LoadingDialog.show();
        // Request type 0 is the value onRequestSuccess checks. The parsed result comes back to
        // this activity through RequestListener.
        RequestManager
                .getInstance()
                .request(0, "post", "http://service.example", "ovsexpert/detail", RequestParameterFactory.getInstance().withId(expertId), new OverseaModuleExpertDetailParser(), this);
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
     * @see 检查网络
     */
    private boolean checkNetwork() {
        // Toggles the no-connection layout as a side effect, so callers only need the returned
        // flag.
        if (NetworkUtils.isNetworkAvailable(this)) {
            layoutNoConnection.setVisibility(View.GONE);
            return true;
        } else {
            layoutNoConnection.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * @see 初始化监听器
     */
    private void initListener() {
        // Both back buttons, on the normal and the scrolling title bar, finish the activity.
        ivBackScroll.setOnClickListener(this);
        ivBackNormal.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvAppointment.setOnClickListener(this);
    }

    /**
     * @see 初始化视图
     */
    private void initViews() {
        rlTitleNormal = (RelativeLayout) findViewById(R.id.rl_title_normal);
        ivBackNormal = (ImageView) findViewById(R.id.iv_back_normal);
        rlTitleScroll = (RelativeLayout) findViewById(R.id.rl_title_scroll);
        ivBackScroll = (ImageView) findViewById(R.id.iv_back_scroll);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        tvService = (TextView) findViewById(R.id.tv_service);
        tvAppointment = (TextView) findViewById(R.id.tv_appointment);
        layoutManager = new LinearLayoutManager(OverseaModuleExpertDetailActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // the scrolling title bar fades in as the header scrolls away
        ViewHelper.setAlpha(rlTitleScroll, 0);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // getChildAt(0) is the first attached child, which is the header only while
                // position 0 is the first visible item; that is checked below.
                View headerView = mRecyclerView.getChildAt(0);
                if (headerView == null) {
                    return;
                }
                int top = headerView.getTop();
                // The bar fades in over the first 300 pixels of scroll: top -150 gives alpha 0.5
                // and top -300 gives 1.0.
                float alpha = Math.abs(top) / (float) 300;
                int position = layoutManager.findFirstVisibleItemPosition();
                // Once the header has scrolled out (first visible position above 0) the alpha is
                // no longer updated, so the bar keeps the last value set.
                if (position == 0 && top <= 0) {
                    ViewHelper.setAlpha(rlTitleScroll, alpha);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_scroll:
                finish();
                break;
            case R.id.iv_back_normal:
                finish();
                break;
            case R.id.tv_service:
                showConsultationDialog();
                break;
            case R.id.tv_appointment:
                // The tap is ignored until detail data with expert info has loaded.
                if (expertDetailData == null || expertDetailData.getExpert_info() == null) {
                    return;
                }
                Intent intent = new Intent(OverseaModuleExpertDetailActivity.this, OverseaModuleExpertAppointmentActivity.class);
                intent.putExtra("expert_name", expertDetailData.getExpert_info().getExpert_name());
                // The numeric id is passed as a string by concatenating it with an empty string.
                intent.putExtra("expert_id", "" + expertDetailData.getExpert_info().getId());
                startActivity(intent);
                break;
            // Retry from the no-connection view; initData checks the network again before sending.
            case R.id.tv_connection:
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens at request start; initData already showed the loading dialog.
     */
    @Override
    public void onRequestStart(int requestType) {

    }

    @Override
    public void onRequestSuccess(int requestType, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        // Type 0 is the only request this screen sends. A result code other than ok only hides the
        // loading dialog and leaves the page without data.
        if (requestType == 0) {
            if ("ok".equals(result.getResult_code())) {
                // Stored before the message is posted, so handleMessage sees the data.
                expertDetailData = (OverseaModuleExpertDetailData) result.getData();
                Message message = new Message();
                message.what = MSG_UPDATE_VIEWS;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable t) {
        // On failure only the loading dialog is hidden; expertDetailData keeps whatever it held
        // before.
        LoadingDialog.hide();
    }

    /**
     * @see 显示咨询弹窗
     */
    private void showConsultationDialog() {
        //1.得到布局
        View view = View.inflate(OverseaModuleExpertDetailActivity.this, R.layout.oversea_module_service_project_detail_consultation_dailog, null);
        // The dialog is reused, but the view inflated above is new on each call, so the listeners
        // below always bind to the widgets now on screen.
        if (consultationDialog == null) {
            consultationDialog = new Dialog(OverseaModuleExpertDetailActivity.this, R.style.MyDialogStyle);
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        // This local shadows the tvService field, so the chat listener below goes on the dialog's
        // button, not the page's.
        TextView tvService = (TextView) view.findViewById(R.id.tv_service);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        //设置背景透明度
        relativeLayout.getBackground().setAlpha(53);
        //2.弹出框绑定布局
        consultationDialog.setContentView(view);
        // The window is sized after setContentView and before show so the dialog fills the screen
        // and its translucent background, at alpha 53 of 255, covers the page.
        Window window = consultationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        //3.显示弹出框
        consultationDialog.show();
        // 复制微信号
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying does nothing until detail data has loaded.
                if (expertDetailData == null) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Concatenating with an empty string turns the value into text, so a null number
                // would be copied as the text null.
                cmb.setText(expertDetailData.getOnline_info().getService_wx() + "");
                // 显示是否进入微信的弹窗
                showWeixinDialog("海外服务微信号已复制");
                // The copy dialog is shown first and this dialog closed afterwards, leaving only
                // the copy dialog on screen.
                consultationDialog.dismiss();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog closes first; showPhoneDialog then returns without showing anything
                // if no data has loaded.
                consultationDialog.dismiss();
                // 显示是否拨打电话的弹窗
                showPhoneDialog();
            }
        });
        // 联系客服
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                chatParamsBody.itemparams.clicktoshow_type = 0;
                int errValue = Ntalker.getInstance().startChat(OverseaModuleExpertDetailActivity.this, "YOUR_NTALKER_SETTING_ID", null, null, null, chatParamsBody);
                // Any non-zero return from startChat is treated as failure and shows a toast
                // asking the user to open the chat again.
                if (errValue != 0) {
                    ToastUtil2.showToast(OverseaModuleExpertDetailActivity.this, "打开聊窗失败,请重新打开");
                }
                // The consultation dialog closes whether or not the chat window opened.
                consultationDialog.dismiss();
            }
        });

        //设置监听器
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultationDialog.dismiss();
            }
        });
    }

    /**
     * @param title
     * @see 显示微信的弹窗
     */
    private void showWeixinDialog(String title) {
        //1.得到布局
        View view = View.inflate(OverseaModuleExpertDetailActivity.this, R.layout.to_weixin_dailog, null);
        if (weixinDialog == null) {
            weixinDialog = new Dialog(OverseaModuleExpertDetailActivity.this, R.style.MyDialogStyle);
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_true = (TextView) view.findViewById(R.id.tv_sure);
        //设置背景透明度
        relativeLayout.getBackground().setAlpha(53);
        // The caller's text becomes the title; both copy paths pass the same message.
        tv_title.setText(title);
        tv_cancel.setTextColor(Color.parseColor("#333333"));
        tv_true.setTextColor(Color.parseColor("#339fff"));
        //2.弹出框绑定布局
        weixinDialog.setContentView(view);
        Window window = weixinDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        //3.显示弹出框
        weixinDialog.show();
        //事件监听
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinDialog.dismiss();
            }
        });
        //事件监听
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // An explicit component targets the messaging app's launcher activity, and
                // NEW_TASK starts it in its own task.
                ComponentName cmp = new ComponentName(WECHAT_PACKAGE, WECHAT_LAUNCHER_ACTIVITY);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                // If the app is not installed the exception is swallowed and the dialog still
                // closes below.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // the messaging app is not installed on this device
                }
                weixinDialog.dismiss();
            }
        });
    }

    /**
     * @see 显示电话的弹窗
     */
    private void showPhoneDialog() {
        //1.得到布局
        if (expertDetailData == null) {
            // Returns before anything is built while no data has loaded, so tapping phone at that
            // point only closes the consultation dialog.
            return;
        }
        View view = View.inflate(OverseaModuleExpertDetailActivity.this, R.layout.oversea_module_service_project_detail_service_phone_dailog, null);
        if (phoneDialog == null) {
            phoneDialog = new Dialog(OverseaModuleExpertDetailActivity.this, R.style.MyDialogStyle);
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_true);
        //设置背景透明度
        relativeLayout.getBackground().setAlpha(53);
        // The service number becomes the dialog title, turned into text by concatenation.
        tvTitle.setText(expertDetailData.getOnline_info().getService_phone() + "");
        //2.弹出框绑定布局
        phoneDialog.setContentView(view);
        Window window = phoneDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        //3.显示弹出框
        phoneDialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + expertDetailData.getOnline_info().getService_phone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                phoneDialog.dismiss();
            }
        });
    }

    @Override
    public void onWechatCopy() {
        // Called from the adapter's copy control. It copies the same value as the consultation
        // dialog path but has no dialog to close. It reads expertDetailData without a check,
        // because the handler builds the adapter only after that field has been set.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(expertDetailData.getOnline_info().getService_wx() + "");
        showWeixinDialog("海外服务微信号已复制");
    }
}
