/*
 * Lists the coupons usable for the current cart and lets the user pick one. loadCoupons reads
 * delivery and payment details from the arguments, sends request code 1, and binds the list,
 * confirm button and empty-state views. The response goes to showAvailableCoupons, which either
 * fills a DiscountCouponAdapter or shows the empty state. It then wires item clicks to store the
 * chosen coupon's serial number, type name and face value in fields. Confirm puts those values
 * into the activity result with code 101 and sends request code 2 with the serial number; a
 * successful reply to that request finishes the current activity.
 */
package com.telveno.android.presenter.fragment.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.trade.DisCouponData;
import com.telveno.android.viewadapter.trade.DiscountCouponAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 优惠券中可用优惠券的实现
 *
 */
public class UsableDiscounCouponFragment extends Fragment implements RequestCallback {

    //优惠券信息
    private JSONArray couponArray;
    private JSONArray couponList;
    //可用优惠券list列表
    private List<DisCouponData.DataBean.AvailableBean> availableList;
    private List<DisCouponData.DataBean.UnavailableBean> unavailableList;

    boolean flag = false;

    //列表适配器
    private DiscountCouponAdapter couponAdapter;

    private String is_geted;
    private String expired_time;
    private String get_time;
    private String max_amount;
    private String min_amount;
    private String source;
    private String status;
    private String used_time;

    //列表展示view
    private ListView couponListView;
    //没有可用优惠券时显示的控件
    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptyDesc;
    //点击确认使用按钮
    private TextView confirmButton;
    //可用优惠券区域的布局
    private LinearLayout usableLayout;
    //布局
    private View view;
    //list集合
    private ArrayList<JSONArray> couponArrayList;

    /**
     * serial_number, type_name and par_value are set only by a list item click, from
     * availableList. The confirm button treats a non-null type_name as proof that a coupon was
     * picked.
     */
    private String serial_number;

    private String type_name;

    private String par_value;

    //用于接收传值
    private Bundle arguments;
    private String deliverySn;
    private String receiverName;
    private int deliveryTimeTypeId;
    private int delivery_type_id;
    private int delivery_address_id;
    private String receiver_detail;
    private String deliveryNote;
    private int paymentId;
    private String bonusId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        couponArrayList = new ArrayList<JSONArray>();
        view = inflater.inflate(R.layout.fragment_usable_discoun_coupon, container, false);
        loadCoupons();
        return view;
    }

    /**
     * Same preconditions as any loadCoupons here: view must already be inflated, and getArguments
     * must be non-null. Absent int keys arrive as 0 and absent strings as null.
     */
    public void loadCoupons(){

        //读取传入参数
        arguments = getArguments();
        deliverySn = arguments.getString("delivery_sn");

        deliveryTimeTypeId = arguments.getInt("delivery_time_type_id");
        delivery_type_id = arguments.getInt("delivery_type_id");
        bonusId = arguments.getString("bonus_id");
        delivery_address_id = arguments.getInt("delivery_address_id");
        receiver_detail = arguments.getString("receiver_detail");
        paymentId = arguments.getInt("payment_id");

        requestCoupons(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, delivery_address_id, receiver_detail, paymentId);
        confirmButton = (TextView) view.findViewById(R.id.tv_usable_main);
        usableLayout = (LinearLayout) view.findViewById(R.id.ll1_usable);
        couponListView = (ListView) view.findViewById(R.id.lv_usable_coupon);
        emptyImage = (ImageView) view.findViewById(R.id.iv_usable_img);
        emptyTitle = (TextView) view.findViewById(R.id.tv_usable_title);
        emptyDesc = (TextView) view.findViewById(R.id.tv_usable_desc);
        // The usable area and the empty state both start hidden. showAvailableCoupons reveals one
        // of them once a non-null response arrives.
        usableLayout.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        emptyTitle.setVisibility(View.GONE);
        emptyDesc.setVisibility(View.GONE);

    }

    /**
     * 请求优惠券信息
     */
    public void requestCoupons(String delivery_sn,int delivery_time_type_id,int delivery_type_id,String bonus_id,int delivery_address_id,String receiver_detail,int payment_id){

        // Request code 1 is routed by onRequestSuccess2 to showAvailableCoupons.
        RequestManager.getInstance().requestText(1, "post",
                "rpcshop/getcartcoupons", RequestParameterFactory
                        .getInstance().withRefundPending(delivery_sn,delivery_time_type_id,delivery_type_id,bonus_id,delivery_address_id,receiver_detail, payment_id), this);

    }
    /**
     * Request code 2 posts only the serial number to the same endpoint as the list request.
     * onRequestSuccess2 finishes the current activity when any non-null body comes back for it.
     */
    public void selectCoupon(String serial_number){
        RequestManager.getInstance().requestText(2, "post",
                "rpcshop/getcartcoupons", RequestParameterFactory
                        .getInstance().withSerialNumber(serial_number), this);
    }
    /**
     * 显示优惠券信息
     */
    private void showAvailableCoupons(String avaInformation) {
        // The listeners attached after this block are set up whichever branch runs here.
        if(avaInformation != null){
            DisCouponData disCouponData = new Gson().fromJson(avaInformation, DisCouponData.class);
            //取到可用优惠券列表的数据
            DisCouponData.DataBean data = disCouponData.getData();
            if(data != null){
                availableList = data.getAvailable();
                if(availableList != null && availableList.size() != 0){
                    // Besides the data, the adapter receives the list view, the usable layout and
                    // the confirm button.
                    couponAdapter = new DiscountCouponAdapter(getActivity(),data, couponListView, usableLayout, confirmButton);
                    couponListView.setAdapter(couponAdapter);
                    usableLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyTitle.setVisibility(View.VISIBLE);
                    emptyDesc.setVisibility(View.VISIBLE);
                    couponListView.setVisibility(View.GONE);
                    usableLayout.setVisibility(View.GONE);
                }
            }else{
                emptyImage.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                emptyDesc.setVisibility(View.VISIBLE);
                couponListView.setVisibility(View.GONE);
                usableLayout.setVisibility(View.GONE);

            }
        }
        couponListView.getCheckedItemPosition();

        // Position i is used directly as an index into availableList, so the rows must appear in
        // availableList order.
        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the selected position and then invalidating the data makes every row
                // redraw, so the adapter can mark the chosen row.
                couponAdapter.setSelectedPosition(i);
                couponAdapter.notifyDataSetInvalidated();
                //点击列表获取优惠券的序列号、优惠券的名称、优惠券的面值
                serial_number = availableList.get(i).getSerial_number();
                type_name = availableList.get(i).getType_name();
                par_value = availableList.get(i).getPar_value();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type_name stays null until a row is clicked, so a null value means nothing is
                // selected and a toast asks the user to choose.
                if (type_name != null) {
                    Intent intent = new Intent();
                    intent.putExtra("type_name", type_name);
                    intent.putExtra("par_value", par_value);
                    intent.putExtra("serial_number",serial_number);
                    // Result code 101 and its three extras are set before request 2 is sent. They
                    // are therefore already in place when that request's success closes the
                    // activity.
                    getActivity().setResult(101, intent);
                    selectCoupon(serial_number);
                }else{
                    LoadingDialogUtil.showToast(getActivity(), "请选择优惠劵");
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRequestStart(int requstCode) {

    }

    @Override
    public void onRequestSuccess2(int requstCode, int resultCode, String result) {
        if (result != null) {
            switch (requstCode) {
                //可用优惠券列表展示数据
                case 1:
                    showAvailableCoupons(result);
                    break;
                //选择优惠券成功后关闭当前界面
                case 2:
                    // Closes the activity that AppManager reports as current rather than calling
                    // getActivity(). If that activity was started for a result, it returns the
                    // result set on confirm.
                    AppManager.getInstance().currentActivity().finish();
                    break;

            }
        }
    }

    @Override
    public void onRequestError(int requstCode, Throwable error) {

    }

}
