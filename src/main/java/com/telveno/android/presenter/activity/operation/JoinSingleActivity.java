/*
 * Shows the order total and the amount still needed for free shipping, both taken as integer
 * intent extras, and requests price ranges from the "rpcshop/ship_free" endpoint. The activity is
 * its own request listener: a successful response stores the parsed JoinSingleData and posts
 * MSG_UPDATE_UI, and the handler then builds one indicator title and one JoinSingleFragment per
 * price range and binds them to the ViewPager. addAmount updates exact BigDecimal running totals
 * and both labels, while mOrderAmount keeps an int copy of the total.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.JoinSingleData;
import com.telveno.android.model.operation.JoinSingleParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.JoinSingleFragment;
import com.telveno.android.viewadapter.operation.JoinSingleAdapter;
import com.telveno.android.webnative.app.UrlManager;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class JoinSingleActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    private ImageView mImgBack;
    private TextView mTvRule;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private TextView mTvBack;
    /**
     * Integer order total from the intent. It is passed to each fragment and sent as the request's
     * amount.
     */
    private int mOrderAmount;
    private int mDiffPrice;
    /**
     * Exact running totals, seeded from the int extras, so addAmount can add fractional amounts
     * without rounding.
     */
    private BigDecimal mOrderAmountExact;
    private BigDecimal mDiffPriceExact;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TextView mTvSumPrice;
    private TextView mTvOther;
    private JoinSingleData mJoinSingleData;
    /**
     * The only what-code that the handler acts on.
     */
    private static final int MSG_UPDATE_UI = 0;
    private CommonNavigator mCommonNavigator;
    private JoinSingleAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_single);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Both extras default to 0 when the intent does not carry them.
        mOrderAmount = intent.getIntExtra("order_amount", 0);
        mDiffPrice = intent.getIntExtra("diff_price", 0);
        mOrderAmountExact = new BigDecimal(mOrderAmount);
        mDiffPriceExact = new BigDecimal(mDiffPrice);
        mTvSumPrice.setText("合计 ¥ " + mOrderAmount );
        mTvOther.setText("再买" + mDiffPrice + "元免运费");
        LoadingDialog.show();
        // Request code 0 matches the only case in onRequestSuccess. The order amount goes as a
        // string and the other two parameters as empty strings.
        RequestManager.getInstance().request(0, "post", "rpcshop/ship_free", RequestParameterFactory.getInstance().withOrderAmountPrice(mOrderAmount + "", "", ""), new JoinSingleParser(), this);

    }

    private void initListener() {
        mImgBack.setOnClickListener(this);
        mTvRule.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.iv_back);
        mTvRule = (TextView) findViewById(R.id.tv_rule);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvSumPrice = (TextView) findViewById(R.id.tv_sum_price);
        mTvOther = (TextView) findViewById(R.id.tv_other);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                UrlManager.getInstance().handlerUrlDataWebView("http://m.store.example/help/question/89", "运费规则");
                break;
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * A Handler created with no Looper binds to the thread that builds the activity, so UI setup
     * in handleMessage runs on that thread's looper.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_UI:
                    // The field stays null when the result code was not "ok", but the message is
                    // still posted, so this check skips building the pages.
                    if (mJoinSingleData == null) {
                        break;
                    }
                    initMagicIndicator();
                    initFragments();
                    // Only the first message creates the adapter. Later messages rebuild the
                    // indicator and add fragments to mFragments but keep the existing adapter.
                    if (mAdapter == null) {
                        mAdapter = new JoinSingleAdapter(getSupportFragmentManager(), mJoinSingleData.getPrice_between(), mFragments);
                        mViewPager.setAdapter(mAdapter);
                    }
                    break;
            }
        }
    };

    private void initFragments() {

        // Adds one fragment per price range in list order, so fragment i lines up with indicator
        // title i. Each fragment gets the current int order amount and that range's id.
        for (int i = 0; i < mJoinSingleData.getPrice_between().size(); i++) {
            mFragments.add(JoinSingleFragment.newInstance(mOrderAmount,mJoinSingleData.getPrice_between().get(i).getId()));
        }
    }

    private void initMagicIndicator() {
        // The navigator is reused across calls, but a new adapter is set on it each time.
        if (mCommonNavigator == null) {
            mCommonNavigator = new CommonNavigator(this);
        }
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count equals the number of price ranges, the same count used for
                // fragments.
                return mJoinSingleData.getPrice_between().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title is inflated from its own layout, and its text is the range's name at
                // the same position.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(JoinSingleActivity.this);
                commonPagerTitleView.setContentView(R.layout.join_single_pager_title_layout);
                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                titleText.setText(mJoinSingleData.getPrice_between().get(position).getName());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    // Selected title: gold text and border
                    @Override
                    public void onSelected(int i, int i1) {
                        titleText.setTextColor(Color.parseColor("#9b885f"));
                        titleText.setBackgroundResource(R.drawable.textview_border_gold_1px_radio);
                    }

                    // Deselected title: gray text and border
                    @Override
                    public void onDeselected(int i, int i1) {
                        titleText.setTextColor(Color.parseColor("#333333"));
                        titleText.setBackgroundResource(R.drawable.textview_border_gray);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the page with the same index.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#000000"));
                indicator.setLineHeight(0);
                return indicator;
            }
        });
        // bind keeps the indicator's selection in step with pager scrolling and page changes.
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int loader, Result<?> result) {
        // The dialog is hidden before the result code is checked, so it also closes on a non-"ok"
        // response.
        LoadingDialog.hide();
        switch (requestCode) {
            case 0:
                if ("ok".equals(result.getResult_code())) {
                    mJoinSingleData = (JoinSingleData) result.getData();
                }
                Message msg = new Message();
                msg.what = MSG_UPDATE_UI;
                handler.sendMessage(msg);
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable e) {
        // Only the dialog is hidden, so no pages are built after a failed request.
        LoadingDialog.hide();
    }

    // Adds the given amount to the order total and lowers the gap to free shipping
    public void addAmount(String amount){
        // amount must be a decimal string, or BigDecimal throws NumberFormatException. The running
        // sums are kept exactly, and mOrderAmount holds the total's truncated value.
        BigDecimal a = new BigDecimal(amount);
        mOrderAmountExact = mOrderAmountExact.add(a);
        mDiffPriceExact = mDiffPriceExact.subtract(a);
        // intValue drops the fractional part, so a total of 112.5 leaves mOrderAmount at 112.
        mOrderAmount = mOrderAmountExact.intValue();
        // toPlainString prints the exact decimal without exponent notation. Starting from 100 and
        // 20, addAmount("12.5") shows a total of 112.5 and a remaining 7.5.
        mTvSumPrice.setText("合计 ¥ " + mOrderAmountExact.toPlainString() );
        // Continuing the example, a further addAmount("10") makes the remainder -2.5. Its sign is
        // negative, so the label switches to the free-shipping text.
        if (mDiffPriceExact.signum() <= 0) {
            mTvOther.setText("已免运费");
        }else {
            mTvOther.setText("再买" + mDiffPriceExact.toPlainString() + "元免运费");
        }
    }
}
