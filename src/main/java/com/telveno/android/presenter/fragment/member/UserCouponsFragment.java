/*
 * Shows one kind of user coupon, chosen by the "index" argument. Each coupon is drawn as a card
 * view inflated into a LinearLayout inside a PullToRefreshScrollView. onStart requests page 1
 * through ServerPoster.postPage, with the index as coupon type. parseCoupons clears the container
 * for page 1, appends one card per coupon and records next_page from the response, where 0 means
 * no further page. Pulling down reloads page 1. Pulling up loads next_page, or only closes the
 * footer when next_page is 0. A placeholder view is added only when a response has no coupons and
 * the container is empty.
 */
package com.telveno.android.presenter.fragment.member;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.config.ServerPoster;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCouponsFragment extends Fragment {
    private Activity mActivity;
    private LinearLayout couponsContainer;
    private LinearLayout unusedContainer;
    private PullToRefreshScrollView refreshScroll;
    private TextView emptyTitleView;
    private int index;
    private ServerPoster fetcher;
    SpannableString nameSpannable = null;
    /**
     * Starts at 1 and is overwritten by each ok response that has a "next_page" key. Zero marks
     * the last page.
     */
    private int next_page = 1;//下一页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = View.inflate(mActivity, R.layout.member_fragment_user_coupons, null);
        bindViews(view);
        initData();
        return view;
    }

    private void initData() {
        fetcher = new ServerPoster();
        index = getArguments().getInt("index");
        // refreshScroll must already be bound by bindViews, since setupRefresh configures it.
        setupRefresh();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the page reloads page 1 and rebuilds the whole
        // list.
        loadCoupons(index, 1);
    }

    private void bindViews(View view) {
        couponsContainer = (LinearLayout) view.findViewById(R.id.ll_user_coupons_list);
        refreshScroll = (PullToRefreshScrollView) view.findViewById(R.id.user_coupons_mRefreshScroll);
    }

    /**
     * Placeholder added to the list when a page returns no coupons and none are shown. Its button
     * closes the host Activity.
     */
    public View createEmptyView() {
        //加载空的页面
        View emptyView = View.inflate(mActivity, R.layout.base_empty_view, null);
        ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.iv_empty_img);
        TextView tvEmptyTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        TextView tvEmptyContent = (TextView) emptyView.findViewById(R.id.tv_empty_desc);
        TextView tvEmptyBack = (TextView) emptyView.findViewById(R.id.tv_empty_back_main);

        //获取一个背景图片
        Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.user_center_conpous_empty);
        //空数据展示文本
        tvEmptyTitle.setText("暂无优惠券");
        tvEmptyContent.setText("您的卡包暂无优惠券哦，快去主页看看吧~");
        tvEmptyBack.setText("返回主页");
        emptyImg.setBackgroundDrawable(drawable);
        //返回按钮的点击事件
        tvEmptyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        return emptyView;
    }

    private void setupRefresh() {
        // 设置上拉，和下拉
        refreshScroll.setMode(PullToRefreshBase.Mode.BOTH);
        // 获取下拉刷新的头部的相关对象
        ILoadingLayout startLabels = refreshScroll.getLoadingLayoutProxy(true, true);
        // This label is replaced right away by the time stamp set below.
        startLabels.setLastUpdatedLabel("正在下拉刷新");
        startLabels.setRefreshingLabel("正在加载中......");
        // 更新刷新效果
        startLabels.setLastUpdatedLabel("" + new SimpleDateFormat("yyyy年MM月dd HH:mm:ss").format(new Date()));
        // 是否正在刷新如果是false
        if (refreshScroll.isRefreshing() == false) {
            // 设置刷新刷新接口
            refreshScroll
                    .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                        @Override
                        public void onPullDownToRefresh(
                                PullToRefreshBase<ScrollView> refreshView) {
                            loadCoupons(index, 1);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                            // No request is sent on the last page, so nothing else would end the
                            // refresh. The posted Runnable closes the footer after 1000 ms.
                            if (next_page == 0) {
                                refreshScroll.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshScroll.onRefreshComplete();
                                    }
                                }, 1000);
                            } else {
                                loadCoupons(index, next_page);
                            }
                        }
                    });
        }
    }

    //根据type获取相应的优惠卷
    private void loadCoupons(int type, final int page) {
        // The type is passed straight to postPage, 0 for usable and 1 for unusable. Any other
        // value sends nothing.
        switch (type) {
            case 0: //可用优惠券
                fetcher.postPage(mActivity, 0, page, new ServerPoster.ResponseCallback() {
                    @Override
                    public void callBackString(String response) {
                        // page is captured as final so the parser knows whether to replace or
                        // append.
                        parseCoupons(response, page);
                    }
                });
                break;
            case 1: //不可用优惠券
                fetcher.postPage(mActivity, 1, page, new ServerPoster.ResponseCallback() {
                    @Override
                    public void callBackString(String response) {
                        parseCoupons(response, page);
                    }
                });
                break;
        }
    }

    private void parseCoupons(String response, int page) {
        // The refresh indicator is closed before parsing, so it also ends when the response fails
        // to parse.
        if (refreshScroll.isRefreshing()) {
            refreshScroll.onRefreshComplete();
        }
        // Page 1 replaces the list and later pages append. A pull-down therefore clears the cards
        // first, while a pull-up with next_page 2 adds below the existing ones.
        if (page == 1) {
            couponsContainer.removeAllViews();//清空之前的数据
        }
        try {
            JSONObject jObject = new JSONObject(response);
            // Both keys are required. If either is missing, getString throws, control jumps to the
            // outer catch, and the container keeps whatever it held, which is already empty for
            // page 1.
            String result = jObject.getString("result_code");
            String message = jObject.getString("result_msg");
            if (result.equals("ok")) {
                JSONObject data = jObject.getJSONObject("data");
                //可用和不可用的优惠卷
                int coupons_status = data.getInt("coupons_status");
                //优惠券列表
                JSONArray my_coupons = data.getJSONArray("my_coupons");
                // A separate try lets a response without "next_page" keep the previous value and
                // still render its coupons. For example, "3" sets next_page to 3, and an empty
                // string sets it to 0.
                try {
                    String next_page1 = data.getString("next_page");
                    if (next_page1 != null && !next_page1.equals("")) {
                        next_page = Integer.parseInt(next_page1);
                    } else {
                        next_page = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty page after earlier pages adds nothing. Only an empty container gets the
                // placeholder.
                if (my_coupons != null && my_coupons.length() > 0) {
                    int len = my_coupons.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = my_coupons.getJSONObject(i);
                        //优惠券类型
                        String seller_id = obj.getString("seller_id");
                        //优惠券需要的消费金额
                        String min_amount = obj.getString("min_amount");
                        //优惠券使用的状态
                        String status = obj.getString("status");
                        String type_name = obj.getString("type_name");
                        String serial_number = obj.getString("serial_number");
                        String get_time = obj.getString("get_time");
                        String expired_time = obj.getString("expired_time");
                        //定义数据格式
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        //取出实际时间
                        Long stamp_startTime = Long.parseLong(get_time) * 1000;
                        Long stamp_endTime = Long.parseLong(expired_time) * 1000;
                        // 转换为时间格式字符串
                        String start_time = simpleDateFormat.format(new Date(stamp_startTime));
                        String end_time = simpleDateFormat.format(new Date(stamp_endTime));
                        String rule_info = obj.getString("rule_info");

                        View item;
                        // The card layout follows the fragment's index, not the coupon's own
                        // status field.
                        if (index == 0) {
                            //可用的优惠券在这里展示
                            item = View.inflate(mActivity, R.layout.member_fragment_user_coupon_item, null);
                        } else {
                            //不可用的优惠券在这里展示
                            item = View.inflate(mActivity, R.layout.member_fragment_user_coupon_useless_item, null);
                        }
                        LinearLayout coupons_background = (LinearLayout) item.findViewById(R.id.ll_user_coupons_background);
                        final LinearLayout coupons_apply = (LinearLayout) item.findViewById(R.id.ll_coupons_apply);
                        TextView tv_type = (TextView) item.findViewById(R.id.tv_ticket_type);
                        TextView tv_type_desc = (TextView) item.findViewById(R.id.tv_ticket_type_desc);
                        TextView tv_par_value = (TextView) item.findViewById(R.id.tv_poupons_par_value);
                        TextView tv_type_name = (TextView) item.findViewById(R.id.user_coupons_type_name);
                        TextView tv_brand = (TextView) item.findViewById(R.id.tv_ticket_brand);
                        TextView tv_vip = (TextView) item.findViewById(R.id.tv_ticket_vip);
                        TextView tv_min_amount = (TextView) item.findViewById(R.id.tv_coupons_include);
                        TextView tv_time = (TextView) item.findViewById(R.id.tv_ticket_time);
                        TextView tv_serial = (TextView) item.findViewById(R.id.tv_ticket_number);
                        TextView tv_rule_info = (TextView) item.findViewById(R.id.tv_ticket_include);
                        ImageView iv_status = (ImageView) item.findViewById(R.id.iv_coupons_use_state);
                        final ImageView iv_is_use = (ImageView) item.findViewById(R.id.iv_ticket_isuse);
                        ViewUtil.expandTouchArea(iv_is_use, 25, 25, 25, 25);
                        Resources resources = mActivity.getResources();
                        // A seller_id of "0" marks a cash coupon, which shows the VIP label. Any
                        // other id is a merchant coupon, which shows the brand label instead.
                        if (seller_id.equals("0")) {
                            tv_type.setText("现金券");
                            tv_vip.setVisibility(View.VISIBLE);
                            tv_brand.setVisibility(View.GONE);
                        } else {
                            tv_type.setText("商家券");
                            tv_vip.setVisibility(View.GONE);
                            tv_brand.setVisibility(View.VISIBLE);
                        }
                        //根据不同的使用情况，设置使用状态的图片
                        switch (status) {
                            case "0":
                                iv_status.setVisibility(View.GONE);
                                break;
                            case "1":
                                iv_status.setBackgroundDrawable(resources.getDrawable(R.mipmap.use_center_conpous_use));
                                break;
                            case "2":
                                iv_status.setBackgroundDrawable(resources.getDrawable(R.mipmap.use_center_conpus_obsolete));
                                break;
                        }
                        // Built from the two formatted dates as "有效期：start至end".
                        tv_time.setText("有效期：" + start_time + "至" + end_time);
                        tv_par_value.setText(obj.getString("par_value"));
                        tv_min_amount.setText("订单金额满" + min_amount + "可用");
                        // Long type names are shown in a smaller font; see setAdaptiveText.
                        setAdaptiveText(tv_type_name, type_name);
                        tv_serial.setText(serial_number);
                        tv_rule_info.setText(rule_info);
                        iv_is_use.setOnClickListener(new View.OnClickListener() {
                            // Each card has its own counter. The first click hides the description
                            // area, the second shows it, and so on by parity.
                            int clickCount = 0;
                            @Override
                            public void onClick(View v) {
                                // 每次点击切换说明区域的显示与隐藏
                                if (clickCount % 2 == 0) {
                                    coupons_apply.setVisibility(View.GONE);
                                } else {
                                    coupons_apply.setVisibility(View.VISIBLE);
                                }
                                clickCount++;
                            }
                        });
                        couponsContainer.addView(item);
                    }
                } else if (couponsContainer.getChildCount() == 0) {
                    couponsContainer.addView(createEmptyView());
                }
            } else {
                // A non-ok result shows result_msg as a toast and adds no cards.
                LoadingDialogUtil.showToast(mActivity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after every response, parsed or not, since the catch blocks do not return.
        LoadingDialog.hide();
    }


    /**
     * The font size is chosen by the character count of text. Up to 10 characters keeps the
     * layout's size, 11 or 12 sets 12, and 13 or more sets 10. For example, a 12-character name is
     * shown at size 12.
     */
    public void setAdaptiveText(TextView textView, String text) {
        char[] charArray = text.toCharArray();
        int charLen = charArray.length;
        if (charLen > 10) {
            if (charLen < 13) {
                textView.setTextSize(12);
            } else if (charLen >= 13) {
                textView.setTextSize(10);
            }
        }
        textView.setText(text);
    }
}
