/*
 * Builds a full-screen, bottom-anchored dialog that collects a phone number and an SMS code and
 * submits a subscription for the id given to show(). The constructor inflates the layout and wires
 * the buttons once. show() stores the id, sets the caption and creates a fresh countdown, which
 * the get-code button starts only after the server accepts the code request. Confirming sends the
 * subscription request and closes the dialog, and closing the dialog cancels the countdown and
 * resets the get-code button.
 */
package com.telveno.android.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.blurimagview.BlurImageView;
import com.telveno.android.data.app.Result;

public class SubscribeDialog {
    private Activity mContext;
    private Dialog privilegeDialog;
    private View privilegeDescView;
    private EditText community_subscribe_phone_number;
    private EditText community_subscribe_security_code;
    private Button community_subscribe_get_code;
    private Button community_subscribe_sure;
    private Button community_subscribe_cancle;
    private BlurImageView bluimg_coummunity_subscribe;
    /**
     * Replaced on every show(), so each showing counts down afresh.
     */
    private TimeCount time;
    private TextView community_subscribe_tv2;
    /**
     * Stays null until setSubscribeCallBack receives a non-null listener; without one, a
     * successful subscription only shows a toast.
     */
    private SubscribeCall mSubscribeCall;

    public SubscribeDialog(Activity mContext){
        this.mContext = mContext;
        init();
    }

    /**
     * Subscription target set by show(); a null id passed there keeps the previous value, and
     * while it is null both the get-code and confirm buttons do nothing.
     */
    private String mId;
    /**
     * Called only from the constructor; every findViewById below depends on privilegeDescView
     * having been inflated first.
     */
    private void init() {
        //1.创建
        if (privilegeDialog==null)
            privilegeDialog = new Dialog(mContext,R.style.StyleCustomDialog2);
        if (privilegeDescView ==null)
            privilegeDescView = View.inflate(mContext, R.layout.dailog_activity_community_subscribe, null);

        //模糊图片显示
        bluimg_coummunity_subscribe = (BlurImageView) privilegeDescView.findViewById(R.id.bluimg_coummunity_subscribe);
        bluimg_coummunity_subscribe.setBlurFactor(25);// 模糊程度
        bluimg_coummunity_subscribe.setAlpha(0.8F);//透明度
        bluimg_coummunity_subscribe.setBlurImageByUrl("assets://img/usercenter_background.png");//图片url


        community_subscribe_phone_number = (EditText) privilegeDescView.findViewById(R.id.community_subscribe_phone_number);
        community_subscribe_security_code = (EditText) privilegeDescView.findViewById(R.id.community_subscribe_security_code);
        community_subscribe_get_code = (Button) privilegeDescView.findViewById(R.id.community_subscribe_get_code);
        community_subscribe_sure = (Button) privilegeDescView.findViewById(R.id.community_subscribe_sure);
        community_subscribe_cancle = (Button) privilegeDescView.findViewById(R.id.community_subscribe_cancle);
        community_subscribe_tv2 = (TextView) privilegeDescView.findViewById(R.id.community_subscribe_tv2);

        community_subscribe_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               /** 获取验证码 */
                if (mId!=null){
                    String phone = community_subscribe_phone_number.getText().toString().trim();
                    // Checks run in order: an empty number gives one toast, a non-empty number
                    // failing StringUtil.isMobileNumber gives another, and only a number that
                    // passes both triggers the code request.
                    if (!TextUtils.isEmpty(phone)&&!phone.equals("")){
                        if (StringUtil.isMobileNumber(phone)){
                            getPhoneCheckedCode(phone);
                        }else{
                            ToastUtil2.showShortToast(mContext, "手机号有误,请重新输入!");
                        }
                    }else{
                        ToastUtil2.showShortToast(mContext, "手机号不能为空");
                    }
                }
            }
        });


        // Dismisses only once the inputs pass validation and the subscribe request is sent.
        // The subscribe result reaches the listener later.
        community_subscribe_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               /** 确认预约 */
                if(mId!=null){
                    security(mId);
                }
            }
        });

        community_subscribe_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               /** 取消*/

                if (privilegeDialog!=null)
                    privilegeDialog.dismiss();
            }
        });

        //2.设置显示,弹框显示
        privilegeDialog.setContentView(privilegeDescView);
        // Cancelling alone would leave the button unclickable with a stale count, so onFinish is
        // called directly to restore its text and clickability.
        privilegeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (time != null) {
                    time.cancel();
                    time.onFinish();
                }
            }
        });
        // The window attributes make the dialog fill the screen with bottom gravity.
        Window window = privilegeDialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width= WindowManager.LayoutParams.MATCH_PARENT;
        attr.height=WindowManager.LayoutParams.MATCH_PARENT;
        attr.gravity = Gravity.BOTTOM;
        window.setAttributes(attr);
    }


    /**校验输入并提交预约*/
    private void security(String id) {

        //给服务器发送验证
        if (id!=null){
            String phone = community_subscribe_phone_number.getText().toString().trim();
            String smscode = community_subscribe_security_code.getEditableText().toString().trim();
            // Only emptiness is checked on confirm; the phone format is checked only by the
            // get-code handler.
            if (!TextUtils.isEmpty(phone)&&!phone.equals("")){
                if (!TextUtils.isEmpty(smscode)&&!smscode.equals("")){
                    // The request is asynchronous, and the dismiss that follows also runs the
                    // onDismiss countdown reset before any response arrives.
                    vedioecurity(phone,smscode,id);
                    if (privilegeDialog!=null)
                        privilegeDialog.dismiss();
                }else{
                    ToastUtil2.showShortToast(mContext, "请输入验证码 ");
                }
            }else{
                ToastUtil2.showShortToast(mContext, "请输入手机号");
            }
        }
    }

    /**
     *  预约关注接口
     * @param to_tel:手机号
     * @param smscode :验证码
     * @param id:视频id
     */
    private void vedioecurity(String to_tel, String smscode, String id){
        RequestApi.subscribeVideo(to_tel, smscode, id, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }
            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> msg) {
                /**
                 * 把注册状态返回
                 */
                if ("ok".equals(msg.getResult_code())&&mSubscribeCall!=null){
                    // Reached only on an "ok" result with a listener set, so the listener only
                    // ever receives true; other results and network errors produce just a toast.
                    mSubscribeCall.subscribeCall(true);
                }
                // The server's message is shown whatever the result code.
                LoadingDialogUtil.showToast(mContext, msg.getResult_msg());
            }
            @Override
            public void onRequestError(int requestCode, Throwable e) {

                LoadingDialogUtil.showToast(mContext, "网络错误");
            }
        });
    }

    /**发送验证码 */
    private void getPhoneCheckedCode(String code) {
        // The argument is the trimmed phone number from the get-code handler; the countdown starts
        // only when the server answers "ok", so a failed request leaves the button clickable.
        RequestApi.getPhoneCode(code, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }
            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> msg) {
                LoadingDialog.hide();
                ToastUtil2.showShortToast(mContext, msg.getResult_msg());
                if (msg.getResult_code().equals("ok")) {
                    //开始倒计时
                    time.start();
                }
            }
            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialog.hide();
                ToastUtil2.showShortToast(mContext, "网络错误");
            }
        });
    }
    public void show(String id,String text){
        if (text!=null){
            // The caption is wrapped in square brackets, e.g. "abc" becomes "[abc]"; a null text
            // keeps the previous caption.
            community_subscribe_tv2.setText("["+text+"]");
        }

        if (id!=null){
            mId = id;
        }
        /**倒计时*/
        time = new TimeCount(59000, 1000);
        // The TimeCount built just above runs 59000 ms in 1000 ms steps, about 59 ticks, before
        // onFinish re-enables the button.
        privilegeDialog.show();

    }
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            community_subscribe_get_code.setText("重新验证");
            community_subscribe_get_code.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on every tick, keeping the button disabled until
            // onFinish or the dismiss handler restores it.
            community_subscribe_get_code.setClickable(false);
            // Integer division turns the remaining milliseconds into whole seconds, e.g. 42700
            // becomes 42, so the label reads "重新获取42".
            community_subscribe_get_code.setText("重新获取" + millisUntilFinished / 1000);
        }
    }
    public interface SubscribeCall{
        public void subscribeCall(boolean focus);
    }
    public void setSubscribeCallBack(SubscribeCall subscribeCallBack){
        // A null argument is ignored, so an existing listener cannot be cleared through this
        // method.
        if (subscribeCallBack!=null){
            mSubscribeCall = subscribeCallBack;
        }
    }

}
