/*
 * Shows one group-buy detail screen for the "id" intent extra, loads it over the network and
 * drives its buttons from the returned status. initData sends a detail request and a
 * recommendation request; onRequestSuccess gets both replies by request code, stores the data in
 * fields and posts a message to the handler, which then binds views or rebuilds the list adapter.
 * bindData, the countdown, the join button and the check-can-group request all read collageDetail,
 * so they act only after the detail reply has arrived. A payment flag read from preferences
 * changes back navigation and is cleared when the activity is destroyed.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CollageCollageDetailData;
import com.telveno.android.data.operation.CollageCollageDetailRecommendData;
import com.telveno.android.model.operation.CollageCollageDetailParser;
import com.telveno.android.model.operation.CollageCollageDetailRecommendParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.operation.CollageAvatarAdapter;
import com.telveno.android.viewadapter.operation.CollageRecommendAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollageCollageDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback, RequestListener {

    /**
     * These codes serve both as request codes and as handler message codes: MSG_SHARE tags the
     * detail request and its bind step, MSG_RECOMMEND_REFRESH tags the recommendation request and
     * its adapter step, so a reply and its UI step share one switch value.
     */
    private static final int MSG_SHARE = 0;
    private static final int MSG_RECOMMEND_REFRESH = 1;
    private ImageView mIvBack;
    private ImageView ivShare;
    private ScrollView scrollView;
    private ImageView ivProduct;
    private TextView mTvTitle;
    private TextView mTvDes;
    private TextView tvCollagePrice;
    private TextView tvNormalPrice;
    private TextView tvCollageStatus;
    private MyGridView gridView;
    private RelativeLayout rlTimer;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvJoinCollage;
    private MyListView listView;
    private TextView tvOpenCollageTime;
    private TextView tvHomeCollage;
    private TextView tvMyCollage;
    private RelativeLayout layoutNoConnection;
    private TextView tvConnection;

    private String mId;
    private CountDownTimer countDownTimer;
    private List<CollageCollageDetailRecommendData> recommendList = new ArrayList<>();
    /**
     * Read from the "is_pay_success" preference on every initData call; when true, both the back
     * icon and the back key open CollageActivity instead of just finishing.
     */
    private boolean isPaySuccess = false;
    private Dialog dialog;
    private CollageCollageDetailData collageDetail;
    private CollageRecommendAdapter recommendAdapter;
    /**
     * Comes from the "is_show_share_dialog" extra and is cleared after the first bind, so reloads
     * triggered by retry or by the countdown ending do not reopen the share dialog.
     */
    private boolean showShareOnLoad;
    /**
     * Must stay different from 0 and 1; its reply is a plain string and arrives in
     * onRequestSuccess2, not in the parsed-result path.
     */
    private static final int REQUEST_CHECK_GROUP = 2;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, so view changes posted from the request callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHARE:
                    bindData();
                    if (showShareOnLoad) {
                        showShareOnLoad = false;
                        ShareDialog.showShareDialog(CollageCollageDetailActivity.this, collageDetail.getShare_content(), collageDetail.getShare_title(), collageDetail.getShare_image(), collageDetail.getShare_url());
                    }
                    break;
                case MSG_RECOMMEND_REFRESH:
                    // A new adapter is built because the reply replaces recommendList with a new
                    // list object, so an old adapter would still point at the previous list.
                    recommendAdapter = new CollageRecommendAdapter(CollageCollageDetailActivity.this, recommendList);
                    listView.setAdapter(recommendAdapter);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before listeners are attached, and the no-connection views
        // before initData, because checkNetworkState toggles layoutNoConnection.
        setContentView(R.layout.activity_collage_collage_detail);
        initViews();
        initListener();
        initNoConnectionView();
        initData();
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        ivProduct = (ImageView) findViewById(R.id.iv_image);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        tvCollagePrice = (TextView) findViewById(R.id.tv_price_collage);
        tvNormalPrice = (TextView) findViewById(R.id.tv_price_normal);
        tvCollageStatus = (TextView) findViewById(R.id.tv_collage_status);
        gridView = (MyGridView) findViewById(R.id.mgv_view);
        rlTimer = (RelativeLayout) findViewById(R.id.rl_timer);
        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvMinute = (TextView) findViewById(R.id.tv_minute);
        tvSecond = (TextView) findViewById(R.id.tv_second);
        tvJoinCollage = (TextView) findViewById(R.id.tv_join_collage);
        listView = (MyListView) findViewById(R.id.mlv_list);
        tvOpenCollageTime = (TextView) findViewById(R.id.tv_open_collage_time);
        tvHomeCollage = (TextView) findViewById(R.id.tv_home_collage);
        tvMyCollage = (TextView) findViewById(R.id.tv_my_collage);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvJoinCollage.setOnClickListener(this);
        tvHomeCollage.setOnClickListener(this);
        tvMyCollage.setOnClickListener(this);
    }

    private void initNoConnectionView() {
        layoutNoConnection = (RelativeLayout) findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) findViewById(R.id.tv_connection);
        tvConnection.setOnClickListener(this);
    }

    /**
     * Returns true only when connected, showing the content; otherwise it shows the no-connection
     * layout, whose retry text calls initData again.
     */
    private boolean checkNetworkState() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            scrollView.setVisibility(View.GONE);
            layoutNoConnection.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            layoutNoConnection.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void initData() {
        // initData also runs on retry and when the countdown ends, so it rereads the extras and
        // the preference each time before sending both requests.
        mId = getIntent().getStringExtra("id");
        showShareOnLoad = getIntent().getBooleanExtra("is_show_share_dialog", false);
        isPaySuccess = PrefUtil.getBoolean(this, "is_pay_success", false);
        if (!checkNetworkState()) return;
        // Each request shows the loading dialog, and each success or error callback hides it.
        requestJoinedGroups();
        requestRecommendGroups();
    }

    private void requestRecommendGroups() {
        LoadingDialog.show();
        RequestManager.getInstance().sendParsedRequest(MSG_RECOMMEND_REFRESH, "post", "http://api.restful.example", "fightgroups/recommendgroups", RequestParameterFactory.getInstance().withIdOnly(mId), new CollageCollageDetailRecommendParser(), this);
    }

    private void requestJoinedGroups() {
        LoadingDialog.show();
        RequestManager.getInstance().sendParsedRequest(MSG_SHARE, "post", "http://api.restful.example", "fightgroups/joinedgroups", RequestParameterFactory.getInstance().withIdOnly(mId), new CollageCollageDetailParser(), this);
    }

    private void requestCheckCanGroup() {
        LoadingDialog.show();
        // Uses the fightgroups id from the loaded detail rather than mId, so this may only run
        // after the detail reply has set collageDetail.
        RequestManager.getInstance().sendStringRequest(REQUEST_CHECK_GROUP, "post", "http://api.restful.example", "fightgroups/checkcangroup",
                RequestParameterFactory.getInstance()
                        .withIdOnly(collageDetail.getFightgroups_id())
                , this);
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess2(int requestCode, int statusCode, String result) {
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_CHECK_GROUP:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result_code = jsonObject.getString("result_code");
                    jsonObject.getString("result_msg");
                    // On "ok" the order confirmation screen opens; any other code shows the
                    // server's data.title and data.msg in the check dialog.
                    if ("ok".equals(result_code)) {
                        Intent intent = new Intent(this, CollageOrderConfirmActivity.class);
                        intent.putExtra("id", collageDetail.getFightgroups_id());
                        // The user id of the first avatar in the list is passed as a string by
                        // prefixing it with an empty string.
                        intent.putExtra("user_id", "" + collageDetail.getUsers_avatars().get(0).getUser_id());
                        startActivity(intent);
                    } else {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String title = dataObject.getString("title");
                        String msg = dataObject.getString("msg");
                        showCheckDialog(title, msg);
                    }
                } catch (JSONException e) {
                    // A reply that fails to parse is only printed; no screen or dialog opens, and
                    // the loading dialog has already been hidden.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, int statusCode, final Result<?> data) {
        LoadingDialog.hide();
        switch (requestCode) {
            case MSG_SHARE:
                // Replies that are not "ok", or that carry null data, leave collageDetail and the
                // screen as they were.
                if ("ok".equals(data.getResult_code())) {
                    CollageCollageDetailData collageDetailData = (CollageCollageDetailData) data.getData();
                    if (collageDetailData != null) {
                        collageDetail = collageDetailData;
                        Message message = new Message();
                        message.what = MSG_SHARE;
                        handler.sendMessage(message);
                    }
                }
                break;
            case MSG_RECOMMEND_REFRESH:
                if ("ok".equals(data.getResult_code())) {
                    List<CollageCollageDetailRecommendData> recommendData = (List<CollageCollageDetailRecommendData>) data.getData();
                    // An empty or null list keeps the previous recommendList and skips the
                    // refresh, so earlier entries stay visible.
                    if (recommendData != null && recommendData.size() > 0) {
                        recommendList = recommendData;
                        Message message = new Message();
                        message.what = MSG_RECOMMEND_REFRESH;
                        handler.sendMessage(message);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable exception) {
        LoadingDialog.hide();
    }

    private void bindData() {
        ImageLoader.getInstance().displayImage(collageDetail.getProduct_thumb(), ivProduct, DisplayOptions.DEFAULT);

        mTvTitle.setText(collageDetail.getBrand_name() + collageDetail.getProduct_name());
        // When have_group is "0" only the group size is shown; otherwise the count already grouped
        // is appended, e.g. 3 and "5" give both numbers.
        if ("0".equals(collageDetail.getHave_group())) {
            mTvDes.setText(collageDetail.getGroups_number() + "人团");
        } else {
            mTvDes.setText(collageDetail.getGroups_number() + "人团 已团" + collageDetail.getHave_group() + "件");
        }
        tvCollagePrice.setText("¥ " + collageDetail.getFightgroups_price());
        tvNormalPrice.setText("单买价¥ " + collageDetail.getProduct_price());

        setupAvatarGrid();

        // Status "0" and "2" show the timer and start the countdown; "1" and "3" hide it. Any
        // other value leaves the button text and icon unchanged, though the status text below is
        // still set.
        if ("0".equals(collageDetail.getStatus_num())) {
            tvJoinCollage.setText("立即参团");
            tvCollageStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collage_wait, 0, 0, 0);
            rlTimer.setVisibility(View.VISIBLE);
            startCountDown();
        } else if ("1".equals(collageDetail.getStatus_num())) {
            tvJoinCollage.setText("我也开个团");
            tvCollageStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collage_error, 0, 0, 0);
            rlTimer.setVisibility(View.GONE);
        } else if ("2".equals(collageDetail.getStatus_num())) {
            tvJoinCollage.setText("邀请好友参团");
            tvCollageStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collage_wait, 0, 0, 0);
            rlTimer.setVisibility(View.VISIBLE);
            startCountDown();
        } else if ("3".equals(collageDetail.getStatus_num())) {
            tvJoinCollage.setText("再开一团");
            tvCollageStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collage_success, 0, 0, 0);
            rlTimer.setVisibility(View.GONE);
        }
        tvCollageStatus.setText(collageDetail.getStatus_info());
        // add_time is turned into a string before formatting, because the date helper takes a
        // string timestamp.
        tvOpenCollageTime.setText("开团时间：" + DateUtils2.formatTimestampString(collageDetail.getAdd_time() + "", "yyyy-MM-dd HH:mm:ss"));
    }

    private void setupAvatarGrid() {
        // One column per group member, and the grid width grows with the member count: for 3
        // members the grid has 3 columns and is three size108 dimensions wide.
        int groupCount = collageDetail.getGroups_number();
        gridView.setNumColumns(groupCount);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        params.width = groupCount * DimenUtils.getDimen(R.dimen.size108);
        gridView.setLayoutParams(params);
        // The adapter gets the slot count as well as the avatar list, so it can fill slots that do
        // not yet have a member.
        CollageAvatarAdapter adapter = new CollageAvatarAdapter(this, groupCount, collageDetail.getUsers_avatars());
        gridView.setAdapter(adapter);
    }

    // Counts down to the group's end time, which is given in seconds since the epoch
    private void startCountDown() {
        // The timer is built only once per activity instance; later binds, such as after a reload,
        // keep the timer that is already running.
        if (countDownTimer == null) {
            // end_time is in epoch seconds, so the current time is turned into seconds before
            // subtracting. The extra 1000 ms offsets the 1000 subtracted in onTick. Example: with
            // 3725 s left the duration is 3,726,000 ms, and the first tick shows 01:02:05.
            countDownTimer = new CountDownTimer((Long.parseLong(collageDetail.getEnd_time()) - System.currentTimeMillis() / 1000) * 1000 + 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each field is left-padded to two digits. Hours are not taken modulo 24, so
                    // 30 hours left shows "30".
                    if ((millisUntilFinished - 1000) / 1000 % 60 >= 10) {
                        tvSecond.setText((millisUntilFinished - 1000) / 1000 % 60 + "");
                    } else {
                        tvSecond.setText("0" + (millisUntilFinished - 1000) / 1000 % 60);
                    }

                    if ((millisUntilFinished - 1000) / 1000 / 60 % 60 >= 10) {
                        tvMinute.setText((millisUntilFinished - 1000) / 1000 / 60 % 60 + "");
                    } else {
                        tvMinute.setText("0" + (millisUntilFinished - 1000) / 1000 / 60 % 60);
                    }

                    if ((millisUntilFinished - 1000) / 1000 / 3600 >= 10) {
                        tvHour.setText((millisUntilFinished - 1000) / 1000 / 3600 + "");
                    } else {
                        tvHour.setText("0" + (millisUntilFinished - 1000) / 1000 / 3600);
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out the detail is fetched again, so the status and button
                    // reflect the server's new state.
                    initData();
                }
            };
            countDownTimer.start();
        }
    }

    private void showCheckDialog(String title, String msg) {
        View view = View.inflate(this, R.layout.check_is_can_collage_dailog, null);
        // A single Dialog is reused, but a fresh view is inflated on each call and set as its
        // content, so the listeners below always belong to the current view.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.MyDialogStyle);
        }

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvDes = (TextView) view.findViewById(R.id.tv_des);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvTitle.setText(title);
        tvDes.setText(msg);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The window fills the screen, so the outer rl_layout covers everything around the box,
        // and a tap there dismisses the dialog like cancel does.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        dialog.show();

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming switches the existing CollageActivity to its home tab, brings it
                // forward and closes this screen.
                dialog.dismiss();
                ((CollageActivity) AppManager.findActivity(CollageActivity.class)).selectHomeTab();
                Intent intent = new Intent(CollageCollageDetailActivity.this, CollageActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // After a successful payment, going back opens CollageActivity with
                // currentPosition "0" instead of just returning to the previous screen.
                if (isPaySuccess) {
                    Intent intent = new Intent(this, CollageActivity.class);
                    intent.putExtra("currentPosition", "0");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_home_collage:
                ((CollageActivity) AppManager.findActivity(CollageActivity.class)).selectHomeTab();
                startActivity(new Intent(this, CollageActivity.class));
                finish();
                break;
            case R.id.tv_my_collage:
                ((CollageActivity) AppManager.findActivity(CollageActivity.class)).selectMyTab();
                startActivity(new Intent(this, CollageActivity.class));
                finish();
                break;
            case R.id.iv_share:
                // Before the detail has loaded there is nothing to share, so the tap does nothing.
                if (collageDetail != null)
                    ShareDialog.showShareDialog(this, collageDetail.getShare_content(), collageDetail.getShare_title(), collageDetail.getShare_image(), collageDetail.getShare_url());
                break;
            case R.id.tv_join_collage:
                // The join button's action depends on the same status_num that set its label in
                // bindData.
                onJoinCollageClick();
                break;
            case R.id.tv_connection:
                // The retry text reruns the whole load, including the network check.
                initData();
                break;
        }
    }

    private void onJoinCollageClick() {
        // collageDetail must already be loaded. A tap before the first response is ignored.
        if (collageDetail == null) return;
        // Status "0" needs a login: an empty "mtoken" opens fast login by default, or password
        // login when "is_fast_login" is false. A logged-in user goes through the server's
        // check-can-group request.
        if ("0".equals(collageDetail.getStatus_num())) {
            if (TextUtils.isEmpty(PrefUtil.getString(this, "mtoken", ""))) {
                if (PrefUtil.getBoolean(this, "is_fast_login", true)) {
                    startActivity(new Intent(this, FastLoginActivity.class));
                } else {
                    startActivity(new Intent(this, AccountPasswordLoginActivity.class));
                }
            } else {
                requestCheckCanGroup();
            }
        } else if ("1".equals(collageDetail.getStatus_num())) {
            ((CollageActivity) AppManager.findActivity(CollageActivity.class)).selectHomeTab();
            startActivity(new Intent(this, CollageActivity.class));
            finish();
        } else if ("2".equals(collageDetail.getStatus_num())) {
            if (collageDetail != null) {
                ShareDialog.showShareDialog(this, collageDetail.getShare_content(), collageDetail.getShare_title(), collageDetail.getShare_image(), collageDetail.getShare_url());
            }
        } else if ("3".equals(collageDetail.getStatus_num())) {
            ((CollageActivity) AppManager.findActivity(CollageActivity.class)).selectHomeTab();
            startActivity(new Intent(this, CollageActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back icon: after a successful payment, the back key opens CollageActivity on
        // position "0" and consumes the event; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPaySuccess) {
            Intent intent = new Intent(this, CollageActivity.class);
            intent.putExtra("currentPosition", "0");
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks and keeps onFinish from calling initData on a
        // destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The payment flag is reset here, so it applies only to the detail screen opened right
        // after paying.
        PrefUtil.putBoolean2(this, "is_pay_success", false);
    }
}
