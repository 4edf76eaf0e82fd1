/*
 * Collects the invoice choice for an order and returns it to the calling screen through setResult
 * with code RESULT_INVOICE and intent extras. initData reads the seller and overseas hints and the
 * caller's previous invoice values from the launching intent. The back arrow and the hardware back
 * key both return those previous values unchanged. The "no invoice" and "good detail" tabs toggle
 * needInvoice, and the person and company controls toggle clientType and which remark rows show.
 * submitInvoice validates the fields and returns client type 0 with empty strings, type 2 with
 * only a remark, or type 1 with the head, taxpayer number and remark.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 填写订单时候的发票信息
 */

public class OrderInvoiceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;  //返回键
    private TextView tvHelp;    //帮助
    private RelativeLayout rlSellerHint;   //商家开票提示
    private TextView tvSellerHint;

    private ImageView ivPerson; //个人
    private TextView tvPerson;
    private ImageView ivCompany;//公司
    private TextView tvCompany;

    private RelativeLayout rlRemarksTop; //第一行备注
    private EditText etRemarksTop;

    private RelativeLayout rlRemarksMiddle; //第二行备注
    private EditText etRemarksMiddle;

    private RelativeLayout rlRemarksBottom; //第三行备注
    private EditText etRemarksBottom;

    private TextView tvInvoiceDes;  //发票信息说明

    private TextView tvNoInvoice;   //无发票
    private TextView tvGoodDetail;  //商品详情

    private RelativeLayout rlGoodDetailTip; //商品详情提醒

    private TextView tvCommit;  //确定

    private String sellerInvoiceHint;//商家开票提示
    private String overseasInvoiceHint;//海淘商品发票信息

    /**
     * 2 means person and 1 means company, the same codes as the invoice_client_type extra.
     */
    private int clientType = 2; //默认客户为个人
    /**
     * While false, submitInvoice returns client type 0 with empty fields, whatever clientType
     * holds.
     */
    private boolean needInvoice = false;//默认不需要发票

    /**
     * This field and the next two hold the values the caller passed in; they are returned
     * unchanged when the user leaves with back.
     */
    private String invoiceHeadContent;  //发票抬头
    private String invoiceTaxpayerNumber;//纳税人识别号
    private String invoiceRemark;       //发票备注
    /**
     * Result code used by setResult on every exit path.
     */
    public static final int RESULT_INVOICE = 5;

    /**
     * The caller's previous client type, or 0 when the extra is absent.
     */
    private int invoiceClientType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_invoice);
        findViews();
        initListener();
        initData();
    }

    private void findViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        tvHelp = (TextView) findViewById(R.id.tv_help);
        rlSellerHint = (RelativeLayout) findViewById(R.id.rl_seller_hint);
        tvSellerHint = (TextView) findViewById(R.id.tv_seller_hint);

        ivPerson = (ImageView) findViewById(R.id.iv_person);
        tvPerson = (TextView) findViewById(R.id.tv_person);
        ivCompany = (ImageView) findViewById(R.id.iv_company);
        tvCompany = (TextView) findViewById(R.id.tv_company);

        rlRemarksTop = (RelativeLayout) findViewById(R.id.rl_remarks_top);
        etRemarksTop = (EditText) findViewById(R.id.et_remarks_top);

        rlRemarksMiddle = (RelativeLayout) findViewById(R.id.rl_remarks_middle);
        etRemarksMiddle = (EditText) findViewById(R.id.et_remarks_middle);

        rlRemarksBottom = (RelativeLayout) findViewById(R.id.rl_remarks_bottom);
        etRemarksBottom = (EditText) findViewById(R.id.et_remarks_bottom);

        tvInvoiceDes = (TextView) findViewById(R.id.tv_invoice_des);

        tvNoInvoice = (TextView) findViewById(R.id.tv_no_invoice);
        tvGoodDetail = (TextView) findViewById(R.id.tv_good_detail);

        rlGoodDetailTip = (RelativeLayout) findViewById(R.id.rl_good_detail_tip);

        tvCommit = (TextView) findViewById(R.id.tv_commit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Returns the caller's original values, so leaving without confirming keeps the
                // earlier choice.
                Intent intent = new Intent();
                intent.putExtra("invoice_client_type", invoiceClientType);
                intent.putExtra("invoice_head_content", invoiceHeadContent);
                intent.putExtra("invoice_taxpayer_number", invoiceTaxpayerNumber);
                intent.putExtra("invoice_remark", invoiceRemark);
                setResult(RESULT_INVOICE, intent);
                finish();
                break;
            case R.id.tv_commit:
                submitInvoice();
                break;
            case R.id.iv_person:
                selectClientType(false);
                break;
            case R.id.tv_person:
                selectClientType(false);
                break;
            case R.id.iv_company:
                selectClientType(true);
                break;
            case R.id.tv_company:
                selectClientType(true);
                break;
            case R.id.tv_no_invoice:
                selectInvoiceMode(false);
                break;
            case R.id.tv_good_detail:
                selectInvoiceMode(true);
                break;
        }
    }

    /**
     * 判断纳税人识别号是否符合要求
     */
    private boolean isValidTaxNumber(String input) {
        // Needs one or more ASCII letters or digits and nothing else; an empty string fails.
        // Called only after the length check passes.
        return input.matches("^[A-Za-z0-9]+$");
    }

    /**
     * 点击《确定》时候的提交信息
     */
    private void submitInvoice() {
        if (needInvoice) {
            // Person invoice: the top field is returned as the remark, and the head and taxpayer
            // extras are not set.
            if (clientType == 2) {
                //只传递两项，一个fp_client,一个备注
                Intent intent = new Intent();
                intent.putExtra("invoice_client_type", clientType);
                intent.putExtra("invoice_remark", etRemarksTop.getText().toString().trim());
                setResult(RESULT_INVOICE, intent);
                finish();
            } else if (clientType == 1) {
                //需要传递发票客户类型、抬头、纳税人识别号、备注信息
                if (TextUtils.isEmpty(etRemarksTop.getText().toString().trim())) {
                    ToastUtil.show(OrderInvoiceActivity.this, "请输入单位名称");
                } else {
                    // The taxpayer number is optional, but if given it must be 15, 18 or 20
                    // characters of letters or digits; e.g. "91110108ABCD12345X" (18 characters)
                    // passes, while "123-456" fails on length.
                    if (!TextUtils.isEmpty(etRemarksMiddle.getText().toString().trim())) {
                        //如果输入了纳税人识别号,校验纳税人识别号
                        String middle = etRemarksMiddle.getText().toString().trim();
                        if (middle.length() == 15 || middle.length() == 18 || middle.length() == 20) {
                            //校验是否纯数字或者字母
                            if (!isValidTaxNumber(middle)) {
                                ToastUtil.show(OrderInvoiceActivity.this, "请输入正确的纳税人识别号");
                                return;
                            }
                        } else {
                            ToastUtil.show(OrderInvoiceActivity.this, "请输入正确的纳税人识别号");
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("invoice_client_type", clientType);
                    intent.putExtra("invoice_head_content", etRemarksTop.getText().toString().trim());
                    // Sent even when blank, because the validation above is skipped for an empty
                    // field.
                    intent.putExtra("invoice_taxpayer_number", etRemarksMiddle.getText().toString().trim());
                    intent.putExtra("invoice_remark", etRemarksBottom.getText().toString().trim());
                    setResult(RESULT_INVOICE, intent);
                    finish();
                }
            }
        } else {
            //无发票
            Intent intent = new Intent();
            // 发票客户类型  0 不开发票 1 公司 2 个人
            intent.putExtra("invoice_client_type", 0);
            // The text extras are set to empty strings here, not left out.
            intent.putExtra("invoice_head_content", "");
            intent.putExtra("invoice_taxpayer_number", "");
            intent.putExtra("invoice_remark", "");
            setResult(RESULT_INVOICE, intent);
            finish();
        }

    }

    /**
     * 选择发票详情模式
     */
    private void selectInvoiceMode(boolean needInvoice) {
        // Besides the flag, swaps the two tabs' backgrounds and text colours, and shows the tip
        // row only when an invoice is wanted.
        if (needInvoice) {
            tvNoInvoice.setBackgroundResource(R.drawable.order_invoice_normal);
            tvGoodDetail.setBackgroundResource(R.drawable.order_invoice_select);
            tvNoInvoice.setTextColor(Color.parseColor("#999999"));
            tvGoodDetail.setTextColor(Color.parseColor("#9b885f"));

            rlGoodDetailTip.setVisibility(View.VISIBLE);
            OrderInvoiceActivity.this.needInvoice = true;
        } else {
            tvNoInvoice.setBackgroundResource(R.drawable.order_invoice_select);
            tvGoodDetail.setBackgroundResource(R.drawable.order_invoice_normal);
            tvNoInvoice.setTextColor(Color.parseColor("#9b885f"));
            tvGoodDetail.setTextColor(Color.parseColor("#999999"));
            rlGoodDetailTip.setVisibility(View.GONE);
            OrderInvoiceActivity.this.needInvoice = false;
        }
    }

    /**
     * 切换发票类型
     */
    private void selectClientType(boolean isCompany) {
        // Switching type clears all three text fields, so anything typed for the other type is
        // lost; the middle and bottom rows show only for a company.
        if (isCompany) {
            ivPerson.setImageResource(R.mipmap.checkbox_false);
            ivCompany.setImageResource(R.mipmap.checkbox_true);

            rlRemarksMiddle.setVisibility(View.VISIBLE);
            rlRemarksBottom.setVisibility(View.VISIBLE);

            OrderInvoiceActivity.this.clientType = 1;

            etRemarksTop.setHint("请输入开票单位名称");
            etRemarksTop.setText("");
            etRemarksMiddle.setText("");
            etRemarksBottom.setText("");
        } else {
            ivPerson.setImageResource(R.mipmap.checkbox_true);
            ivCompany.setImageResource(R.mipmap.checkbox_false);

            rlRemarksMiddle.setVisibility(View.GONE);
            rlRemarksBottom.setVisibility(View.GONE);

            OrderInvoiceActivity.this.clientType = 2;

            // For a person, the top field is the remark input.
            etRemarksTop.setHint("备注信息");
            etRemarksTop.setText("");
            etRemarksMiddle.setText("");
            etRemarksBottom.setText("");
        }
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        ivPerson.setOnClickListener(this);
        tvPerson.setOnClickListener(this);
        ivCompany.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvNoInvoice.setOnClickListener(this);
        tvGoodDetail.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    private void initData() {
        sellerInvoiceHint = getIntent().getStringExtra("seller_invoice_hint");
        overseasInvoiceHint = getIntent().getStringExtra("overseas_invoice_hint");
        invoiceClientType = getIntent().getIntExtra("invoice_client_type",0);
        invoiceHeadContent = getIntent().getStringExtra("invoice_head_content");
        invoiceTaxpayerNumber = getIntent().getStringExtra("invoice_taxpayer_number");
        invoiceRemark = getIntent().getStringExtra("invoice_remark");

        // The seller hint row is hidden when the hint is null or empty.
        if (TextUtils.isEmpty(sellerInvoiceHint)) {
            rlSellerHint.setVisibility(View.GONE);
        } else {
            rlSellerHint.setVisibility(View.VISIBLE);
            tvSellerHint.setText(sellerInvoiceHint);
        }
        tvInvoiceDes.setText(overseasInvoiceHint);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same original values as the back arrow and consumes
        // the event; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("invoice_client_type", invoiceClientType);
            intent.putExtra("invoice_head_content", invoiceHeadContent);
            intent.putExtra("invoice_taxpayer_number", invoiceTaxpayerNumber);
            intent.putExtra("invoice_remark", invoiceRemark);
            setResult(RESULT_INVOICE, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
