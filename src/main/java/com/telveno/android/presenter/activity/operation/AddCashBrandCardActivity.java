/*
 * Collects a bank, a card type and a card number for a withdrawal card and hands them to
 * VerifyPhoneNumberActivity. onCreate finds the views, wires the listeners and then reads the
 * intent extras. Only when the "states" extra is "1" are the name, ID number and phone shown and
 * the bank list requested; otherwise a full-screen dialog either sends the user to
 * NewIdentificationActivity or closes the screen. The bank list arrives through the
 * RequestListener callbacks into mBankListData, which the bank wheel dialog reads. The two wheel
 * dialogs write bankName and cardType, and the submit click checks those fields and the card
 * number before starting the next screen.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.component.wheelview.adpter.BankListWheelAdapter;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.BankListData;
import com.telveno.android.model.operation.BankListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.webnative.app.UrlManager;

import java.util.List;

/**
 * Acts both as the click listener for its own views and as the callback for the bank list request,
 * so both paths meet in this instance's fields.
 */
public class AddCashBrandCardActivity extends BaseActivity implements View.OnClickListener,RequestListener {

    /**
     * Request type handed to RequestManager and echoed back to onRequestSuccess, where the switch
     * uses it to pick the handler.
     */
    private static final int BANK_LIST_REQUEST = 0x00;

    //返回按钮
    private ImageView backButton;
    //帮助按钮
    private ImageView helpButton;
    //选择银行卡布局
    private RelativeLayout selectBrandLayout;
    //选择银行卡文本
    private TextView selectBrandText;
    //选择存卡类型布局
    private RelativeLayout cardTypeLayout;
    //选择存卡类型文本
    private TextView cardTypeText;
    //银行卡号输入框
    private EditText cardNumberEdit;
    //姓名文本
    private  TextView nameText;
    //提示图标
    private ImageView tipIcon;
    //实名认证号码文本
    private  TextView verifyCodeText;
    //绑定手机号文本
    private  TextView phoneText;
    //提交按钮
    private TextView commitButton;
    //实名认证弹框
    private Dialog realNameDialog;
    //信息填写提示弹框
    private Dialog tipDialog;
    //选择银行卡滚轮弹框
    private Dialog brandDialog;
    //选择卡类型滚轮弹框
    private Dialog cardTypeDialog;
    //分享赚钱帮助
    private  String ruleLink;
    //实名认证状态
    private String state;
    //实名认证的姓名
    private  String realName;
    //实名认证的号码
    private  String cardNumber;
    //绑定的手机号
    private  String mobilePhone;
    //银行列表
    private List<BankListData> mBankListData;
    //选中的银行
    private String bankName;
    //选中的卡类型(储蓄卡  信用卡)
    private String cardType;

    /**
     * initData must run last, because it writes into the views that initViews found and may show a
     * dialog or start a request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cash_brand);
        initViews();
        initListener();
        initData();
    }

    /**
     * Any missing extra is null, and a null or non-"1" state takes the real-name dialog branch.
     */
    private void initData() {
        ruleLink = getIntent().getStringExtra("rule_link");
        state = getIntent().getStringExtra("states");
        realName = getIntent().getStringExtra("real_name");
        cardNumber = getIntent().getStringExtra("card_number");
        mobilePhone = getIntent().getStringExtra("mobile_phone");
        if ("1".equals(state)){
            nameText.setText(realName);
            verifyCodeText.setText(cardNumber);
            phoneText.setText(mobilePhone);
            requestBankList();
        }else {
            showRealNameDialog();
        }
    }

    /*
    * 请求银行列表
    * */
    private void requestBankList() {
        // The loading dialog shown here is hidden by onRequestSuccess or onRequestError, whichever
        // the request ends in.
        LoadingDialog.show();
        // Posts the signed common parameters; BankListParser turns the reply into the Result whose
        // data onRequestSuccess casts to a list of BankListData.
        RequestManager.getInstance().request(BANK_LIST_REQUEST,"post", "rpccps/banktype_list", RequestParameterFactory.getInstance().signedCommonParams(),new BankListParser(), this);
     }

    private void initListener() {
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        selectBrandLayout.setOnClickListener(this);
        cardTypeLayout.setOnClickListener(this);
        tipIcon.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // Regroups the card number into blocks of four separated by spaces while the user types,
        // and moves the cursor so it stays after the edited character.
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, final int start, int before, int count) {
                // A cleared field leaves nothing to regroup, so the rebuild and the cursor logic
                // are skipped.
                if (s == null || s.length() == 0) return;
                StringBuilder builder = new StringBuilder();
                // Rebuilds the text from scratch. Spaces at indices 4, 9, 14 and 19 are kept and
                // other spaces are dropped; whenever the result reaches 5, 10, 15 or 20 characters
                // and the last one is not a space, a space is inserted before it. Example: typing
                // a fifth digit into "6222" gives s = "62220"; index 4 holds '0' and is kept, the
                // length becomes 5, so a space goes in front and the builder becomes "6222 0".
                // Past 20 characters no further spaces are added.
                for (int i = 0; i < s.length(); i++) {
                    // 分隔位置上的字符保留，其余位置跳过空格
                    if (i == 4 || i == 9 || i == 14 || i == 19 || s.charAt(i) != ' ') {
                        builder.append(s.charAt(i));
                        if (builder.length() == 5 || builder.length() == 10 || builder.length() == 15 || builder.length() == 20) {
                            if (builder.charAt(builder.length() - 1) != ' ') {
                                builder.insert(builder.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText below fires onTextChanged again, and on that pass the builder equals the
                // text, so this check is what ends the recursion.
                if (!builder.toString().equals(s.toString())) {
                    // The new cursor position starts just after the changed character. In the
                    // example start is 4 and before is 0, so index is 5; builder.charAt(4) is the
                    // inserted space, so index becomes 6, right after the '0'.
                    int index = start + 1;
                    // A separator now sits at the edit position: when typing, the cursor skips
                    // past it, and when deleting, it moves back one.
                    if (start < builder.length() && builder.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            cardNumberEdit.setText(builder.subSequence(0, builder.length() - 1));
                            index--;
                        }
                    }else if (before == 1){
                        index--;
                    }
                    //重新赋值
                    cardNumberEdit.setText(builder.toString());
                    // Clamped to the new length, since setSelection with a position past the end
                    // of the text throws.
                    cardNumberEdit.setSelection(Math.min(index, builder.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        helpButton = (ImageView) findViewById(R.id.iv_help);
        selectBrandLayout = (RelativeLayout) findViewById(R.id.rl_select_brand);
        selectBrandText = (TextView) findViewById(R.id.tv_select_brand);
        cardTypeLayout = (RelativeLayout) findViewById(R.id.rl_card_type);
        cardTypeText = (TextView) findViewById(R.id.tv_card_type);
        cardNumberEdit = (EditText) findViewById(R.id.et_card_number);
        nameText = (TextView) findViewById(R.id.tv_name);
        tipIcon = (ImageView) findViewById(R.id.iv_icon);
        verifyCodeText = (TextView) findViewById(R.id.tv_code);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        commitButton = (TextView) findViewById(R.id.tv_commit);
    }

    /**
     * Dispatches by view id; the six views registered in initListener all route here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_help:
                // Opens the rule link from the intent in the app's web view with a fixed title.
                UrlManager.getInstance().handlerUrlDataWebView(ruleLink, "分享赚钱规则说明");
                break;
            case R.id.rl_select_brand:
                showBrandDialog();
                break;
            case R.id.rl_card_type:
                showCardTypeDialog();
                break;
            case R.id.iv_icon:
                showTipDialog();
                break;
            case R.id.tv_commit:
                // The checks run in this order and only the first failing one shows a toast;
                // bankName and cardType are set only by the wheel dialogs.
                if (TextUtils.isEmpty(bankName)){
                    LoadingDialogUtil.showToast(FifthAveApplication.getContext(), "请选择银行卡");
                }else if (TextUtils.isEmpty(cardType)){
                    LoadingDialogUtil.showToast(FifthAveApplication.getContext(), "请选存卡类型");
                }else if (TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())){
                    LoadingDialogUtil.showToast(FifthAveApplication.getContext(), "请填写银行卡号");
                }else {
                    Intent intent = new Intent(AddCashBrandCardActivity.this,VerifyPhoneNumberActivity.class);
                    intent.putExtra("rule_link", ruleLink);
                    intent.putExtra("bank_name", bankName);
                    // trim strips only the ends, so the grouping spaces inserted by the text
                    // watcher stay in the number passed on.
                    intent.putExtra("card_number", cardNumberEdit.getText().toString().trim());
                    // "储蓄卡", the first entry of the type wheel, maps to "0" and every other value
                    // maps to "1"; cardType is non-empty here because of the check above.
                    intent.putExtra("card_type", cardType.equals("储蓄卡")?"0":"1");
                    intent.putExtra("mobile_phone", mobilePhone);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /*
    *实名认证弹框
    * */
    private void showRealNameDialog() {
        // The layout is inflated anew on each call while the Dialog is created once and reused, so
        // the listeners set below always belong to the current view.
        View view = View.inflate(this, R.layout.add_cash_brand_card_real_name_dialog, null);
        if (realNameDialog == null){
            realNameDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView commitText = (TextView) view.findViewById(R.id.tv_commit);
        realNameDialog.setContentView(view);
        Window window = realNameDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A full-screen window, so the outer layout covers the whole screen and catches taps
        // outside the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        realNameDialog.show();
        // Tapping the backdrop and tapping cancel both close this screen as well, so the form
        // cannot be used without the "1" state.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realNameDialog.dismiss();
                AddCashBrandCardActivity.this.finish();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realNameDialog.dismiss();
                AddCashBrandCardActivity.this.finish();
            }
        });
        // Confirming opens NewIdentificationActivity and finishes this screen, so it does not stay
        // in the back stack behind it.
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realNameDialog.dismiss();
                AddCashBrandCardActivity.this.startActivity(new Intent(AddCashBrandCardActivity.this, NewIdentificationActivity.class));
                AddCashBrandCardActivity.this.finish();
            }
        });
    }

    /*
    *信息填写提示弹框
    * */
    private void showTipDialog() {
        // Follows the same reuse pattern as the real-name dialog, but here both the backdrop and
        // cancel only dismiss the dialog.
        View view = View.inflate(this, R.layout.add_cash_brand_card_tip_dialog, null);
        if (tipDialog == null){
            tipDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        tipDialog.setContentView(view);
        Window window = tipDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        tipDialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
    }

    /*
    *选择银行卡弹框
    * */
    private void showBrandDialog() {
        // 银行列表尚未加载成功时不弹框
        if (mBankListData == null || mBankListData.isEmpty()) return;
        // Preselects the first bank to match setCurrentItem(0) below, so confirming without
        // scrolling picks it. The field is set as soon as the dialog opens, even if the user then
        // cancels.
        bankName = mBankListData.get(0).getBank_name();
        View view = View.inflate(this, R.layout.add_cash_brand_card_selelct_brand_dialog, null);
        if (brandDialog == null){
            brandDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        }
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView commitText = (TextView) view.findViewById(R.id.tv_commit);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wv_view);
        // The adapter is built from mBankListData, so each wheel index equals a list position.
        BankListWheelAdapter wheelAdapter = new BankListWheelAdapter(this,mBankListData);
        wheelAdapter.setTextColor(Color.BLACK);
        wheelAdapter.setTextSize(16);
        wheelView.setViewAdapter(wheelAdapter);
        // 添加滚动结束监听
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Reads the settled wheel index and looks up the same position in mBankListData.
                int n_index = wheelView.getCurrentItem();
                bankName = mBankListData.get(n_index).getBank_name();
            }
        });
        wheelView.setCurrentItem(0);
        // Shows seven rows of the wheel at once.
        wheelView.setVisibleItems(7);
        brandDialog.setContentView(view);
        Window window = brandDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A bottom-anchored, content-height window with the dialog animation, unlike the
        // full-screen info dialogs.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogAnimation);
        brandDialog.show();
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandDialog.dismiss();
            }
        });
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandDialog.dismiss();
                // Only confirm copies bankName into the label; cancel leaves the label unchanged.
                if (!TextUtils.isEmpty(bankName)){
                    selectBrandText.setText(bankName);
                }
            }
        });
    }

    /*
    *选择存卡类型弹框
    * */
    private void showCardTypeDialog() {
        // Reset to the first item each time the dialog opens, matching setCurrentItem(0) below.
        cardType = "储蓄卡";
        // Reuses the bank wheel layout; only the adapter and the item source differ.
        View view = View.inflate(this, R.layout.add_cash_brand_card_selelct_brand_dialog, null);
        if (cardTypeDialog == null){
            cardTypeDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        }
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView commitText = (TextView) view.findViewById(R.id.tv_commit);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wv_view);
        // Declared final so the scroll listener can index it; its first entry is the value the
        // submit click maps to "0".
        final String[] items = new String[]{"储蓄卡", "信用卡"};
        ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<String>(this, items);
        wheelAdapter.setTextColor(Color.BLACK);
        wheelAdapter.setTextSize(16);
        wheelView.setViewAdapter(wheelAdapter);
        // 添加滚动结束监听
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int n_index = wheelView.getCurrentItem();
                cardType = items[n_index];
            }
        });
        wheelView.setCurrentItem(0);
        wheelView.setVisibleItems(7);
        cardTypeDialog.setContentView(view);
        Window window = cardTypeDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogAnimation);
        cardTypeDialog.show();
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardTypeDialog.dismiss();
            }
        });
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardTypeDialog.dismiss();
                if (!TextUtils.isEmpty(cardType)){
                    cardTypeText.setText(cardType);
                }
            }
        });
    }

    /**
     * Left empty because requestBankList shows the loading dialog itself.
     */
    @Override
    public void onRequestStart(int requestType) {

    }

    @Override
    public void onRequestSuccess(int requestType, int what, Result<?> mResult) {
        // Hidden before the switch so that every response, ok or not, clears the loading state.
        LoadingDialog.hide();
        switch (requestType) {
            case BANK_LIST_REQUEST:
                // On any code other than "ok", mBankListData keeps its old value, which is null if
                // no list has loaded, and showBrandDialog then returns without showing anything.
                if ("ok".equals(mResult.getResult_code())){
                    // An unchecked cast that relies on BankListParser putting a List of
                    // BankListData into the result data.
                    mBankListData = (List<BankListData>) mResult.getData();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestError(int requestType, Throwable error) {
        // Errors only clear the loading dialog; no message is shown and the bank list stays as it
        // was.
        LoadingDialog.hide();
    }
}
