/*
 * Shows a group-buy product page: it fetches the product detail for the "id" intent extra, then
 * fills a custom list, a bottom bar and per-group countdowns, and drives the buy flow through
 * several dialogs. Network replies arrive through the RequestCallback methods, which store parsed
 * data in fields and post a Message whose what equals the request code, so the view work runs in
 * the handler. The right bottom button fetches SKU data and shows the SKU dialog; its confirm
 * button checks the login, then asks the server whether a group can be joined before opening the
 * order screen. A CountDownTimer with a 1000 ms interval shrinks the countdown list shown by the
 * list adapter.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CollageGoodDetailInfoData;
import com.telveno.android.data.operation.CollageGoodDetailSkuData;
import com.telveno.android.data.operation.CountDownTimerInfo;
import com.telveno.android.model.operation.CollageGoodDetailInfoParser;
import com.telveno.android.model.operation.CollageGoodDetailSkuInfoParser;
import com.telveno.android.presenter.activity.Test.CollageGoodDetailListView;
import com.telveno.android.presenter.activity.Test.PinchImageView;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.operation.CollageDetailAdapter;
import com.telveno.android.viewadapter.operation.SkuAttrsAdapter;
import com.telveno.android.viewadapter.operation.ZoomSizeImageViewPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团商品详情
 */
public class CollageGoodDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback,
        RequestListener, CollageGoodDetailListView.OnImageClickListener,
        CollageDetailAdapter.CollageDetailAdapterListener {
    /**
     * 请求-获取商品详情信息
     */
    private static final int REQUEST_DETAIL = 0;

    /**
     * 消息-展示规格图信息
     */
    private static final int MSG_EXPLAIN_IMAGE = 1;
    /**
     * 请求-获取商品规格详情
     */
    private static final int REQUEST_SKU_DETAIL = 2;
    /**
     * 请求-检查是否可拼团详情
     */
    private static final int REQUEST_CHECK_GROUP = 3;
    /**
     * 返回按钮
     */
    private ImageView mIvBack;
    /**
     * 分享按钮
     */
    private ImageView shareButton;
    /**
     * 拼团商品ID
     */
    private String mId;
    /**
     * 拼团商品详情ListView
     */
    private CollageGoodDetailListView listView;
    /**
     * 拼团商品详情信息
     */
    private CollageGoodDetailInfoData detailInfo;
    /**
     * 拼团商品详情ListView适配器
     */
    private CollageDetailAdapter adapter;
    /**
     * 商品规格信息
     */
    private CollageGoodDetailSkuData skuData;
    /**
     * 底部布局
     */
    private LinearLayout bottomLayout;
    /**
     * 底部左侧显示文本
     */
    private TextView bottomLeftText;
    /**
     * 底部右侧显示文本
     */
    private TextView bottomRightText;
    /**
     * 展示大商品图Dialog
     */
    private Dialog productPictureDialog;
    /**
     * 展示SKU尺码信息Dialog
     */
    private Dialog sizeImageDialog;
    /**
     * 展示SKU商品信息Dialog
     */
    private CommonDialog skuDialog;
    /**
     * SKU商品Dialog的View
     */
    private View skuDialogView;
    /**
     * 已选商品规格文本
     */
    private StringBuilder selectedSkuText;
    /**
     * 当前选定商品数量
     */
    private int selectedQuantity = 1;
    /**
     * 尺码规格图详情链接地址
     */
    private String explainImageUrl;
    /**
     * 无网络连接显示布局
     */
    private RelativeLayout noConnectionLayout;
    /**
     * 连接失败重新获取Text
     */
    private TextView retryText;
    /**
     * 倒计时信息列表
     */
    private List<CountDownTimerInfo> countDownList = new ArrayList<>();
    /**
     * 已结束的倒计时信息列表
     */
    private List<CountDownTimerInfo> finishedCountDownList = new ArrayList<>();
    /**
     * 倒计时计时器
     */
    private CountDownTimer timer;

    /**
     * 检查是否可拼团Dialog
     */
    private Dialog checkGroupDialog;
    /**
     * 当前商品是否可继续拼团
     */
    private boolean canGroup = true;
    /**
     * 是否等待发起拼团
     */
    private boolean pendingGroupBuy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_good_detail);
        // Views must be looked up before listeners are attached and before initData, since
        // checkNetworkAndShow toggles listView, bottomLayout and noConnectionLayout.
        initViews();
        initListener();
        initNoConnectionViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The timer's ticks call updateCountDown, which touches detailInfo and the adapter;
        // cancelling here stops them once the screen is gone. timer stays null when the detail had
        // no open groups.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        // The casts assume the ids in activity_collage_good_detail belong to these view types; a
        // mismatch throws ClassCastException here.
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        listView = (CollageGoodDetailListView) findViewById(R.id.lv_list);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        bottomLeftText = (TextView) findViewById(R.id.tv_bottom_left);
        bottomRightText = (TextView) findViewById(R.id.tv_bottom_right);
    }

    /**
     * 初始化Listener
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        bottomLeftText.setOnClickListener(this);
        bottomRightText.setOnClickListener(this);
        // Clicks on the list's header image arrive in onImageClick.
        listView.setOnImageClickListener(this);
    }

    /**
     * 初始化无网络连接布局
     */
    private void initNoConnectionViews() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        retryText = (TextView) findViewById(R.id.tv_connection);
        retryText.setOnClickListener(this);
    }

    /**
     * 校验网络连接状态，并展示相应布局
     *
     * @return true-有网络连接，false-无网络
     */
    private boolean checkNetworkAndShow() {
        boolean hasConnection = true;
        // Only the list, the bottom bar and the no-connection layout are switched; the retry text
        // inside that layout calls initData again, which repeats this check.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // 无网络连接
            listView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            hasConnection = false;
        } else {
            // 有网络连接
            listView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
        }
        return hasConnection;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Each call, a retry included, resets mId from the intent, replacing any SKU id set by
        // onAttrSelected. Without a connection no request is sent and the loading dialog is never
        // shown.
        mId = getIntent().getStringExtra("id");
        if (checkNetworkAndShow()) {
            requestDetail();
        }
    }

    /**
     * 请求商品详细信息
     */
    private void requestDetail() {
        // The loading dialog is hidden in onRequestSuccess, onRequestSuccess2 or onRequestError,
        // whichever this request reaches.
        LoadingDialog.show();
        // The parsed CollageGoodDetailInfoData comes back in onRequestSuccess under
        // REQUEST_DETAIL.
        RequestManager.getInstance().request(REQUEST_DETAIL, "post", "http://api.shop.example",
                "fightgroups/detail", RequestParameterFactory.getInstance().withIdOnly(mId),
                new CollageGoodDetailInfoParser(), this);
    }

    /**
     * 请求商品规格信息
     */
    private void requestSkuDetail() {
        LoadingDialog.show();
        // Uses the current mId, which onAttrSelected may have replaced with a SKU number; the
        // reply reaches onRequestSuccess under REQUEST_SKU_DETAIL and then showSkuDialog.
        RequestManager.getInstance().request(REQUEST_SKU_DETAIL, "post", "http://api.shop.example",
                "fightgroups/detailsku", RequestParameterFactory.getInstance().withIdOnly(mId),
                new CollageGoodDetailSkuInfoParser(), this);
    }

    /**
     * 检查是否可拼团
     */
    private void checkCanGroup() {
        LoadingDialog.show();
        // No parser is passed here, and REQUEST_CHECK_GROUP is handled only in onRequestSuccess2,
        // which reads the raw JSON text.
        RequestManager.getInstance().request(REQUEST_CHECK_GROUP, "post", "http://api.shop.example",
                "fightgroups/checkcangroup", RequestParameterFactory.getInstance()
                        .withIdOnly(mId), this);
    }

    /**
     * Built with the default constructor while the activity is created, so it runs the view work
     * on that thread's looper after the request callback returns. Message codes share one space:
     * REQUEST_DETAIL, MSG_EXPLAIN_IMAGE and REQUEST_SKU_DETAIL must stay distinct or the switch
     * would send them to the wrong branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_DETAIL:
                    if (detailInfo != null) {
                        listView.setHeaderImage(detailInfo.getProduct_info().getProduct_thumb());
                        // Called on every detail delivery; it fills countDownList before the
                        // adapter is built, so the adapter receives the filled list.
                        startCountDown();

                        // The adapter is created only on the first delivery, with the current
                        // detailInfo and countDownList; later deliveries reuse it.
                        if (adapter == null) {
                            adapter = new CollageDetailAdapter(CollageGoodDetailActivity.this, detailInfo,
                                    countDownList);
                            listView.setAdapter(adapter);
                        }
                        // 更新数据显示
                        bottomLeftText.setText("单买价：¥ " + detailInfo.getProduct_info().getProduct_price());
                        // A remaining group count of zero marks the product as sold out and sets
                        // canGroup to false, which makes a click on the right button return early;
                        // any other count shows the group price and enables the button. Example:
                        // fightgroups_number 0 shows 已抢完.
                        if (detailInfo.getProduct_info().getFightgroups_number() == 0) {
                            bottomRightText.setText("已抢完");
                            bottomRightText.setBackgroundColor(Color.parseColor("#cccccc"));
                            canGroup = false;
                        } else {
                            bottomRightText.setText("¥ " + detailInfo.getProduct_info().getFightgroups_price() + " 去拼团");
                            bottomRightText.setBackgroundColor(Color.parseColor("#ff5f6d"));
                            canGroup = true;
                        }
                        // The listener is set on each delivery, after the adapter exists, so
                        // explain, explain-image and SKU refresh clicks from the list reach this
                        // activity.
                        adapter.setListener(CollageGoodDetailActivity.this);
                    }
                    break;
                // Posted by onExplainImageClick after it stores the URL in explainImageUrl, which
                // this branch reads.
                case MSG_EXPLAIN_IMAGE:
                    showExplainImageDialog(explainImageUrl);
                    break;
                // skuData was stored by onRequestSuccess just before this message was sent.
                case REQUEST_SKU_DETAIL:
                    showSkuDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestStart(int requestType) {
    }

    @Override
    public void onRequestSuccess2(int requestType, int statusCode, String result) {
        // Hides the loading dialog before parsing, so it closes even when the JSON is malformed.
        LoadingDialog.hide();
        switch (requestType) {
            case REQUEST_CHECK_GROUP:
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException when a key is missing, so a reply without
                    // result_code or result_msg ends in the catch block with no dialog and no
                    // navigation. The value of result_msg is not kept.
                    String result_code = object.getString("result_code");
                    object.getString("result_msg");
                    // On "ok" the order screen gets the current mId and an empty user_id; any
                    // other code expects a data object with title and msg for the explanation
                    // dialog.
                    if ("ok".equals(result_code)) {
                        // 可以拼团
                        Intent intent = new Intent(this, CollageOrderConfirmActivity.class);
                        intent.putExtra("id", mId);
                        intent.putExtra("user_id", "");
                        startActivity(intent);
                    } else {
                        // 不可拼团
                        JSONObject dataObject = object.getJSONObject("data");
                        showCheckGroupDialog(dataObject.getString("title"), dataObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestType, int statusCode, Result<?> result) {
        // A result is taken only when result_code is "ok" and the data is non-null; otherwise the
        // field keeps its old value and nothing is posted, so the screen stays as it was.
        LoadingDialog.hide();
        switch (requestType) {
            case REQUEST_DETAIL:
                if ("ok".equals(result.getResult_code())) {
                    // The cast matches the parser given in requestDetail; REQUEST_SKU_DETAIL casts
                    // to the SKU type of requestSkuDetail's parser the same way.
                    CollageGoodDetailInfoData data = (CollageGoodDetailInfoData) result.getData();
                    if (data != null) {
                        detailInfo = data;
                        Message msg = new Message();
                        msg.what = REQUEST_DETAIL;
                        handler.sendMessage(msg);
                    }
                }
                break;
            case REQUEST_SKU_DETAIL:
                if ("ok".equals(result.getResult_code())) {
                    CollageGoodDetailSkuData data = (CollageGoodDetailSkuData) result.getData();
                    if (data != null) {
                        skuData = data;
                        Message msg = new Message();
                        msg.what = REQUEST_SKU_DETAIL;
                        handler.sendMessage(msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable ex) {
        // Errors only close the loading dialog; no message is shown and the no-connection layout
        // is not switched on, so a failed first detail request leaves the list without an adapter.
        LoadingDialog.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Share and the single-buy button both need detailInfo, so they do nothing until
                // the detail request has succeeded.
                if (detailInfo != null) {
                    ShareDialog.showShareDialog(CollageGoodDetailActivity.this, detailInfo.getShare_content(),
                            detailInfo.getShare_title(), detailInfo.getShare_image(), detailInfo.getShare_url());
                }
                break;
            case R.id.tv_bottom_left:
                if (detailInfo != null) {
                    Intent intent = new Intent(CollageGoodDetailActivity.this, NewGoodDetailsActivity.class);
                    // Concatenating with an empty string turns the product id into a String extra.
                    intent.putExtra("id", "" + detailInfo.getProduct_info().getProduct_id());
                    startActivity(intent);
                }
                break;
            case R.id.tv_bottom_right:
                // canGroup is false once the detail reports zero remaining groups; the click is
                // then ignored.
                if (!canGroup) {
                    return;
                }
                // pendingGroupBuy marks this SKU request as part of the buy flow, so the SKU
                // dialog's confirm button goes on to the login and group check; onSkuRefresh
                // clears it.
                pendingGroupBuy = true;
                requestSkuDetail();
                break;
            case R.id.tv_connection:
                // 重新获取数据
                initData();
                break;
        }
    }

    /**
     * 商品列表大图点击事件
     */
    @Override
    public void onImageClick() {
        // 查看大商品图
        if (detailInfo != null) {
            // The image URL lives in detailInfo, so the picture opens only after the detail has
            // loaded.
            showProductPictureDialog();
        }
    }

    /**
     * 展示大商品图
     */
    private void showProductPictureDialog() {
        // The layout is inflated anew on each call while the Dialog object is reused, so each
        // opening shows a fresh PinchImageView with no zoom left over.
        View view = View.inflate(this, R.layout.item_zoom_pic_dialog, null);
        if (productPictureDialog == null) {
            productPictureDialog = new Dialog(CollageGoodDetailActivity.this, R.style.MyDialogStyle);
        }

        PinchImageView imageView = (PinchImageView) view.findViewById(R.id.piv_view);
        ImageLoader.getInstance().displayImage(detailInfo.getProduct_info().getProduct_thumb(), imageView,
                DisplayOptions.zoomPicOptions);

        productPictureDialog.setContentView(view);
        // MATCH_PARENT in both directions with center gravity makes the dialog window fill the
        // screen; each dialog method below repeats this window setup.
        Window dialogWindow = productPictureDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        productPictureDialog.show();
        // The listener is attached after show(); a tap on the image closes the picture.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productPictureDialog.dismiss();
            }
        });
    }

    @Override
    public void onExplainClick(int type, String title, String des) {
        showExplainDialog(type, title, des);
    }

    @Override
    public void onExplainImageClick(String imgUrl) {
        // The URL goes into a field because the Message carries only the code; the handler reads
        // explainImageUrl when it shows the dialog, so a second click before the message is
        // handled overwrites it.
        explainImageUrl = imgUrl;
        Message msg = new Message();
        msg.what = MSG_EXPLAIN_IMAGE;
        handler.sendMessage(msg);
    }

    @Override
    public void onSkuRefresh() {
        // Clearing pendingGroupBuy turns the SKU dialog opened by this refresh into a pure
        // selection dialog: its confirm button only closes it.
        pendingGroupBuy = false;
        requestSkuDetail();
    }

    /**
     * 弹出说明文字Dialog
     *
     * @param type  提示说明的类型
     * @param title 弹出框标题
     * @param des   弹出框详情描述
     */
    private void showExplainDialog(int type, String title, String des) {
        View view = View.inflate(this, R.layout.new_good_detail_explain_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        TextView desText = (TextView) view.findViewById(R.id.tv_content);
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.iv_image);
        TextView commitText = (TextView) view.findViewById(R.id.tv_commit);

        // Types 0 to 3 each pick one of four icons; any other type leaves the title, text and icon
        // at the layout's defaults.
        switch (type) {
            case 0:
                titleText.setText(title);
                desText.setText(des);
                imageView.setImageResource(R.mipmap.new_good_detail_explain_one);
                break;
            case 1:
                titleText.setText(title);
                desText.setText(des);
                imageView.setImageResource(R.mipmap.new_good_detail_explain_two);
                break;
            case 2:
                titleText.setText(title);
                desText.setText(des);
                imageView.setImageResource(R.mipmap.new_good_detail_explain_three);
                break;
            case 3:
                titleText.setText(title);
                desText.setText(des);
                imageView.setImageResource(R.mipmap.new_good_detail_explain_four);
                break;
        }

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();

        // A tap on the outer layout or on the confirm text closes the dialog; a new Dialog is
        // built on each call, so nothing carries over.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 弹出说明图片Dialog
     *
     * @param imageUrl 尺码规格图链接地址
     */
    private void showExplainImageDialog(String imageUrl) {
        View view = View.inflate(this, R.layout.item_new_good_detail_explain_image_zoom, null);
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);

        PinchImageView imageView = (PinchImageView) view.findViewById(R.id.piv_view);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        // Unlike the product picture, the URL comes from the argument, which the handler fills
        // from explainImageUrl.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, DisplayOptions.explainImageOptions);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 展示商品Sku规格Dialog
     */
    private void showSkuDialog() {
        // The CommonDialog and its view are built once and reused; the inner views are looked up
        // again and every listener and the list adapter are set anew on each call, replacing the
        // earlier ones.
        if (skuDialog == null) {
            skuDialog = new CommonDialog(this);
        }
        if (skuDialogView == null) {
            skuDialogView = View.inflate(CollageGoodDetailActivity.this, R.layout.new_good_detail_color_and_size_dialog,
                    null);
        }

        ImageView imageView = (ImageView) skuDialogView.findViewById(R.id.iv_image);
        TextView nameText = (TextView) skuDialogView.findViewById(R.id.tv_name);
        TextView priceText = (TextView) skuDialogView.findViewById(R.id.tv_price);
        TextView colorText = (TextView) skuDialogView.findViewById(R.id.tv_color_and_size);
        ImageView closeImage = (ImageView) skuDialogView.findViewById(R.id.iv_back);
        ListView listView = (ListView) skuDialogView.findViewById(R.id.lv_list);
        TextView commitText = (TextView) skuDialogView.findViewById(R.id.tv_commit);
        RelativeLayout relativeLayout = (RelativeLayout) skuDialogView.findViewById(R.id.rl_layout);

        ImageLoader.getInstance().displayImage(skuData.getGood_info().getThumb(), imageView);
        nameText.setText(skuData.getGood_info().getProduct_name());
        // The price line always shows quantity 1, whatever selectedQuantity holds.
        priceText.setText("¥ " + skuData.getGood_info().getFightgroups_price() + " * 1");
        // selectedSkuText is rebuilt only when SKU data exists; with no SKU it keeps its previous
        // text. Example: current attributes color=red and size=M give "color:red size:M " with a
        // trailing space.
        if (skuData.getSku() != null) {
            selectedSkuText = new StringBuilder();
            for (int i = 0; i < skuData.getSku().getCurrent().size(); i++) {
                String child = skuData.getSku().getCurrent().get(i).getAttr_name();
                String attr = skuData.getSku().getCurrent().get(i).getAttr_val();
                selectedSkuText.append(child + ":" + attr + " ");
            }
            colorText.setText(selectedSkuText.toString());
        }

        // The adapter gets the SKU tree, the values "1" and 1 and the size-guide images; its
        // callbacks feed mId, selectedQuantity and the size-guide dialog.
        SkuAttrsAdapter skuSelectAdapter = new SkuAttrsAdapter(this, skuData.getSku(), "1", 1,
                skuData.getCata_thumb_new());
        listView.setAdapter(skuSelectAdapter);
        skuSelectAdapter.setSkuListener(new SkuAttrsAdapter.SkuListener() {
            @Override
            public void onAttrSelected(String skuSn) {
                mId = skuSn;
                requestSkuDetail();
            }

            @Override
            public void onNumberChanged(int quantity) {
                selectedQuantity = quantity;
            }

            @Override
            public void onSizeGuideClick() {
                showSizeImageDialog();
            }
        });

        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the buy flow goes further; with pendingGroupBuy false the confirm button
                // just closes the dialog. A non-empty "mtoken" preference counts as logged in.
                if (pendingGroupBuy) {
                    String token = PrefUtil.getString(CollageGoodDetailActivity.this, "mtoken", "");
                    if (!TextUtils.isEmpty(token)) {
                        // 已登录
                        checkCanGroup();
                    } else {
                        // 未登录，唤起app登录页面
                        // 用户登录方式
                        boolean isUserFastLogin = PrefUtil.getBoolean(CollageGoodDetailActivity.this,
                                "is_fast_login", true);
                        // The "is_fast_login" preference, true by default, picks which login
                        // screen opens; the group check is not started on this path.
                        if (isUserFastLogin) {
                            // 快速登录
                            startActivity(new Intent(CollageGoodDetailActivity.this, FastLoginActivity.class));
                        } else {
                            // 账号密码登录
                            startActivity(new Intent(CollageGoodDetailActivity.this,
                                    AccountPasswordLoginActivity.class));
                        }
                    }
                }
                // Dismissing runs the dismiss listener below, which sends the chosen SKU text to
                // the list adapter.
                skuDialog.dismiss();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuDialog.dismiss();
            }
        });
        skuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The summary is sent only when SKU data, a non-empty selection text and the list
                // adapter all exist. Example: text "color:red size:M " and quantity 2 give "已选:
                // color:red size:M  数量:2".
                if (skuData == null || skuData.getSku() == null) {
                    return;
                } else {
                    if (TextUtils.isEmpty(selectedSkuText) || adapter == null) {
                        return;
                    } else {
                        adapter.updateSelectedSku("已选: " + selectedSkuText.toString() + " 数量:" + selectedQuantity);
                    }
                }
            }
        });
        // A tap on the outer layout closes the dialog, as the close icon does.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuDialog.dismiss();
            }
        });

        // The same view is set again on the reused dialog each time before it is shown.
        skuDialog.setContentView(skuDialogView);
        skuDialog.show();
    }

    /**
     * 展示各尺码规格标准图
     */
    private void showSizeImageDialog() {
        // The dialog is reused, but its pager view and images are rebuilt on every call from
        // skuData.getCata_thumb_new(), which must be non-null here.
        if (sizeImageDialog == null) {
            sizeImageDialog = new Dialog(CollageGoodDetailActivity.this, R.style.MyDialogStyle);
        }

        View view = View.inflate(CollageGoodDetailActivity.this, R.layout.new_good_detail_size_image_dialog, null);
        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_pager);
        final TextView limitText = (TextView) view.findViewById(R.id.tv_limit);
        // File.separator serves as the slash in the page counter; with three images the first view
        // shows "1/3".
        limitText.setText("1" + File.separator + skuData.getCata_thumb_new().size());
        // One PinchImageView per image is created here and handed to the pager adapter, so the
        // page listener can reset the zoom of all of them.
        final List<PinchImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < skuData.getCata_thumb_new().size(); i++) {
            PinchImageView imageView = new PinchImageView(CollageGoodDetailActivity.this);
            imageViews.add(imageView);
        }
        // This local adapter shadows the list adapter field; inside this method adapter means the
        // pager adapter.
        ZoomSizeImageViewPagerAdapter adapter = new ZoomSizeImageViewPagerAdapter(this, skuData.getCata_thumb_new(),
                imageViews);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        adapter.setListener(new ZoomSizeImageViewPagerAdapter.PageTapListener() {
            @Override
            public void onImageTap() {
                sizeImageDialog.dismiss();
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 重置各图片的缩放状态
                for (int i = 0; i < imageViews.size(); i++) {
                    PinchImageView imageView = imageViews.get(i);
                    imageView.reset();
                }
                // position is zero-based, so it is shifted by one: selecting position 1 of 3 shows
                // "2/3".
                limitText.setText(position + 1 + File.separator + skuData.getCata_thumb_new().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        sizeImageDialog.setContentView(view);
        Window dialogWindow = sizeImageDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        sizeImageDialog.show();

    }

    /**
     * 展示是否可拼团Dialog
     *
     * @param title   标题
     * @param message 描述
     */
    private void showCheckGroupDialog(String title, String message) {
        // As with the product picture dialog, the Dialog object is reused while its content view
        // is inflated anew on each call.
        View view = View.inflate(CollageGoodDetailActivity.this, R.layout.check_is_can_collage_dailog, null);
        if (checkGroupDialog == null) {
            checkGroupDialog = new Dialog(CollageGoodDetailActivity.this, R.style.MyDialogStyle);
        }

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        TextView desText = (TextView) view.findViewById(R.id.tv_des);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView sureText = (TextView) view.findViewById(R.id.tv_sure);

        titleText.setText(title);
        desText.setText(message);
        // Drawable alpha runs from 0 to 255; this sets the outer layout's background to 53 of 255.
        relativeLayout.getBackground().setAlpha(53);

        checkGroupDialog.setContentView(view);
        Window dialogWindow = checkGroupDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        checkGroupDialog.show();
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkGroupDialog.dismiss();
                // 回到拼团首页
                CollageActivity homeActivity = (CollageActivity) AppManager.findActivity(CollageActivity.class);
                homeActivity.selectHomeTab();
                startActivity(new Intent(CollageGoodDetailActivity.this, CollageActivity.class));
                finish();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkGroupDialog.dismiss();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkGroupDialog.dismiss();
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Without open groups no timer is created, so timer stays null and onDestroy skips the
        // cancel.
        if (detailInfo.getOpengroups_info() == null || detailInfo.getOpengroups_info().size() == 0) {
            return;
        }

        for (int i = 0; i < detailInfo.getOpengroups_info().size(); i++) {
            // 添加各个需要倒计时的开团信息
            CountDownTimerInfo info = new CountDownTimerInfo();
            // end_time is read as Unix seconds, the current time is cut to whole seconds, and the
            // difference is turned into milliseconds. Example: an end_time 90 seconds ahead gives
            // 90000, shown as 00:01:30. A non-numeric end_time throws NumberFormatException.
            long lastTimeMillis = (Long.parseLong(detailInfo.getOpengroups_info().get(i).getEnd_time()) - System
                    .currentTimeMillis() / 1000) * 1000;
            info.setLastTimeMillis(lastTimeMillis);
            info.setHour(formatHour(lastTimeMillis));
            info.setMinute(formatMinute(lastTimeMillis));
            info.setSecond(formatSecond(lastTimeMillis));
            // Entries are added in the same order as getOpengroups_info(), so index i in both
            // lists refers to one group; updateCountDown relies on that.
            countDownList.add(info);
        }
        // The duration passed is Long.MAX_VALUE with a 1000 ms interval; every onTick calls
        // updateCountDown and onFinish does nothing, so stopping is left to the cancel in
        // onDestroy.
        timer = new CountDownTimer(Long.MAX_VALUE, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                updateCountDown();
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    /**
     * 刷新倒计时
     */
    private void updateCountDown() {
        // The loop runs from the end so that removing group i from getOpengroups_info() does not
        // shift the indices still to be visited, keeping them aligned with countDownList. An entry
        // with under 2000 ms left counts as finished.
        for (int i = countDownList.size() - 1; i >= 0; i--) {
            if (countDownList.get(i).getLastTimeMillis() - 1000 < 1000) {
                detailInfo.getOpengroups_info().remove(i);
                finishedCountDownList.add(countDownList.get(i));
            } else {
                countDownList.get(i).setLastTimeMillis(countDownList.get(i).getLastTimeMillis() - 1000);
                // The stored time drops by 1000 first, and the text is then formatted from one
                // second less again. Example: 5000 becomes 4000 and shows 00:00:03.
                countDownList.get(i).setHour(formatHour(countDownList.get(i).getLastTimeMillis() - 1000));
                countDownList.get(i).setMinute(formatMinute(countDownList.get(i).getLastTimeMillis() - 1000));
                countDownList.get(i).setSecond(formatSecond(countDownList.get(i).getLastTimeMillis() - 1000));
            }
        }
        // Finished entries leave countDownList only after the loop, so the indices used inside it
        // stay valid; the scratch list is then emptied for the next tick.
        countDownList.removeAll(finishedCountDownList);
        finishedCountDownList.clear();
        // While groups remain, the adapter gets the new times and the shortened group list; once
        // the last one ends it is given the whole detail again.
        if (detailInfo.getOpengroups_info().size() > 0) {
            adapter.updateGroupCountDown(countDownList, detailInfo.getOpengroups_info());
        } else {
            adapter.updateDetail(detailInfo);
        }
    }

    /**
     * Each formatter pads its value to two digits with a leading zero. Example for 3725000 ms, or
     * 3725 s: the hour is 3725 / 3600 = 1, giving "01"; the minute is 3725 / 60 % 60 = 2, giving
     * "02"; the second is 3725 % 60 = 5, giving "05".
     */
    private String formatSecond(long lastTimeMillis) {
        return lastTimeMillis / 1000 % 60 >= 10 ? lastTimeMillis / 1000 % 60 + "" : "0"
                + lastTimeMillis / 1000 % 60;
    }

    /**
     * Minutes wrap at 60 because whole hours are counted by formatHour.
     */
    private String formatMinute(long lastTimeMillis) {
        return lastTimeMillis / 1000 / 60 % 60 >= 10 ? lastTimeMillis / 1000 / 60 % 60 + "" : "0"
                + lastTimeMillis / 1000 / 60 % 60;
    }

    /**
     * Hours are not wrapped at 24, so 100 hours show as "100".
     */
    private String formatHour(long lastTimeMillis) {
        return lastTimeMillis / 1000 / 3600 >= 10 ? lastTimeMillis / 1000 / 3600 + "" : "0" + lastTimeMillis
                / 1000 / 3600;
    }
}
