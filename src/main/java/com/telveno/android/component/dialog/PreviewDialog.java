/*
 * Shows a preview card for a scheduled live video: thumbnail, host avatar and name, follower
 * count, title, start time with a countdown, and subscribe and follow buttons. The host must be a
 * LiveVideoActivity, which is finished on Back and is asked to toggle follow on a follow tap. A
 * subscribe tap first goes through LoginChecker. If the user is logged in, handlerSubcribe either
 * cancels an existing subscription through RequestApi or opens SubscribeDialog; if not, it opens a
 * login screen. mData's subscribe and like flags are kept in step with the button labels, and
 * later taps branch on those flags.
 */
package com.telveno.android.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.LiveVideoDetailData;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PreviewDialog extends Dialog {
    private Context mContext;
    private LiveVideoDetailData mData;
    private ImageView iv_preview;
    private ImageView fashionhall_home_point;
    private TextView fashionhall_nick_name;
    private TextView fashionhall_start_or_no;
    private TextView fashionhall_home_share;
    private TextView tv_preview_title;
    private TextView tv_preiview_starttime;
    private TextView tv_preview_distance_start;
    private TextView tv_preview_subscribe;
    private long lastBackPressTime = 0;
    /**
     * Follow taps go to the host's toggleFollow, so mContext must be a LiveVideoActivity; the host
     * is expected to report the outcome back through setLikeState.
     */
    private View.OnClickListener mLikeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mContext != null) {
                ((LiveVideoActivity) mContext).toggleFollow();
            }
        }
    };

    public PreviewDialog(Context context, int theme, LiveVideoDetailData data) {
        // The window style is always R.style.dialogfixsize, whatever theme is passed in.
        super(context, R.style.dialogfixsize);

        init(context, data);
    }

    public PreviewDialog(Context context, LiveVideoDetailData data) {
        this(context, 0, data);
    }

    private void init(Context context, final LiveVideoDetailData data) {
        // With null data the dialog gets no content view, listeners or key handling.
        if (data != null) {
            this.mData = data;
            this.mContext = context;

            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            Rect rect = new Rect();
            // 获取整个Activity的DecorView(根视图)
            View view = window.getDecorView();
            //  获取可视部分
            view.getWindowVisibleDisplayFrame(rect);

            // Width is forced to the full screen width; the height is left as the window's current
            // attribute.
            lp.width = DeviceInfo.getScreenWidth();

            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
            setContentView(R.layout.dialog_preview);

            iv_preview = (ImageView) findViewById(R.id.iv_preview);
            fashionhall_home_point = (ImageView) findViewById(R.id.fashionhall_home_point);
            fashionhall_nick_name = (TextView) findViewById(R.id.fashionhall_nick_name);
            fashionhall_start_or_no = (TextView) findViewById(R.id.fashionhall_start_or_no);
            fashionhall_home_share = (TextView) findViewById(R.id.fashionhall_home_share);
            tv_preview_title = (TextView) findViewById(R.id.tv_preview_title);
            tv_preiview_starttime = (TextView) findViewById(R.id.tv_preiview_starttime);
            tv_preview_distance_start = (TextView) findViewById(R.id.tv_preview_distance_start);
            tv_preview_subscribe = (TextView) findViewById(R.id.tv_preview_subscribe);

            // An outside tap does nothing, so Back is the only way out besides the buttons.
            setCanceledOnTouchOutside(false);
            setOnKeyListener(new OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back closes the dialog and finishes the host activity together.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        PreviewDialog.this.dismiss();
                        ((Activity) mContext).finish();
                    }
                    // Every key event is consumed, so only Back has any effect while the preview
                    // is open.
                    return true;
                }
            });
            //预览界面背景图
            ImageLoader.getInstance().displayImage(mData.getShow_thumb(), iv_preview, DisplayOptions.DEFAULT_OPTIONS);
            ImageLoader.getInstance().displayImage(mData.getAvatar(), fashionhall_home_point, DisplayOptions.DEFAULT_OPTIONS);
            fashionhall_nick_name.setText(mData.getNickname());
            // The follower count is shown with a fixed suffix, e.g. 12 becomes "12人已关注".
            fashionhall_start_or_no.setText(mData.getLikes_num() + "人已关注");

            //直播标题
            tv_preview_title.setText(mData.getShow_title());

            //直播时间
            String start_time = mData.getStart_time();
            if (StringUtil.isNotEmpty(start_time)) {
                // The start time keeps only the part before the first dot, e.g. "123.45" gives
                // "123", which is then both formatted and parsed as a Long for the countdown.
                String[] split_start_time = start_time.split("\\.");
                // The guard matters because a string such as "." splits into an empty array, since
                // trailing empty parts are dropped.
                if (split_start_time.length > 0) {
                    String s = split_start_time[0];
                    // The label and the formatted time get two colors and bold text through HTML
                    // font tags, joined by three spaces.
                    tv_preiview_starttime.setText(Html.fromHtml("<font color='#ffaa00'><b>开播时间" + "   " + "</b></font>" + "<font color='" + "#999999'>" + "<b>" + DateUtils2.formatTimestampString(s + "", null) + "</b></font>"));
                    tv_preview_distance_start.setText(DateUtils2.formatCountdown(Long.valueOf(s)));
                }
            }

            //判断是否已订阅
            String user_subscribe = mData.getUser_subscribe();
            // Only "1" counts as subscribed; null or any other value shows the plain subscribe
            // label.
            if ("1".equals(user_subscribe)) {
                tv_preview_subscribe.setText("已订阅");
            } else {
                tv_preview_subscribe.setText("订阅");
            }
            //立即订阅
            tv_preview_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
                        @Override
                        public void onLogin(boolean success) {
                            // A logged-in user goes on to subscribe or unsubscribe; otherwise a
                            // login screen is opened and the tap is not repeated afterwards.
                            if (success) {
                                handlerSubcribe();
                            } else {
                                if (mContext != null) {
                                    // Fast login is the default when the preference was never
                                    // saved.
                                    boolean isFastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);//默认有效
                                    if (isFastLogin) {//快捷登录
                                        mContext.startActivity(new Intent(mContext, FastLoginActivity.class));
                                    } else {            //登录
                                        mContext.startActivity(new Intent(mContext, AccountPasswordLoginActivity.class));
                                    }
                                }
                            }
                        }
                    });
                }
            });

            //关注
            if ("1".equals(mData.getUser_liked())) {
                setLikeState(true);
            } else {
                setLikeState(false);
            }
            fashionhall_home_share.setOnClickListener(mLikeListener);
        }
    }

    /**
     * 关注的状态
     */
    public void setLikeState(boolean like_or_dislike) {
        // Keeps the button label and mData's user_liked flag in step; it is public so the host can
        // call it after toggleFollow.
        if (like_or_dislike) {
            fashionhall_home_share.setText("已关注");
            mData.setUser_liked("1");
        } else {
            fashionhall_home_share.setText("关注");
            mData.setUser_liked("0");
        }
    }

    private void handlerSubcribe() {
        // Returns early when there is no host or no data, for example when the dialog was built
        // with null data.
        if (mContext == null || mData == null) {
            return;
        }

        // The current subscribe flag picks the action, so the same button both subscribes and
        // unsubscribes.
        if ("1".equals(mData.getUser_subscribe())) {
            cancleSubscribe();
        } else {
            //开启订阅预约对话框
            SubscribeDialog dialog = new SubscribeDialog((Activity) mContext);
            dialog.setSubscribeCallBack(new SubscribeDialog.SubscribeCall() {
                @Override
                public void subscribeCall(boolean success) {
                    // A failed subscription leaves both the flag and the label unchanged.
                    if (success) {
                        // update UI
                        mData.setUser_subscribe("1");
                        tv_preview_subscribe.setText("已订阅");
                    }
                }
            });
            // The video id and title go to SubscribeDialog, which does the booking and reports
            // back through the callback above.
            dialog.show(mData.getId(), mData.getShow_title());
        }
    }

    private void cancleSubscribe() {
        // Sends the cancel request for this video's id; the UI changes only once the server
        // answers.
        RequestApi.cancelVideoSubscribe(mData.getId(), new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> result) {
                // The flag and label are reset only when the result code is "ok", but the server's
                // message is shown as a toast either way.
                if ("ok".equals(result.getResult_code())) {
                    mData.setUser_subscribe("0");
                    tv_preview_subscribe.setText("订阅");
                }
                LoadingDialogUtil.showToast(mContext, result.getResult_msg());
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                // Network errors show a toast and keep the subscribed state.
                LoadingDialogUtil.showToast(mContext, "网络错误");
            }
        });
    }
}
