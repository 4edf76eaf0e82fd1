/*
 * Lists the coupons that cannot be applied to the current cart. onCreateView inflates the layout
 * and calls loadCoupons. That method reads delivery and payment details from the arguments bundle,
 * sends request code 1 to the cart coupon endpoint with them, and binds the list and empty-state
 * views. When the response for code 1 arrives, parseCoupons decodes it with Gson. It then either
 * fills the list through UnavailableCouponAdapter or shows the empty-state image and texts. The
 * request start and error callbacks do nothing.
 */
package com.telveno.android.presenter.fragment.trade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.data.trade.DisCouponData;
import com.telveno.android.viewadapter.trade.UnavailableCouponAdapter;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;

/**
 * 优惠券中不可用优惠券的实现
 *
 */
public class NotAvailableDiscounCouponFragment extends Fragment implements RequestCallback{

    //优惠券信息
    private String data;
    private JSONArray couponArray;
    private JSONArray couponList;

    //列表展示view
    private ListView couponListView;
    //没有不可用优惠券时显示的控件
    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptyDesc;
    //布局
    private View view;

    private UnavailableCouponAdapter couponAdapter;
    //用于接收传值
    private Bundle arguments;
    /**
     * Fields from here down are copied out of the arguments bundle in loadCoupons and forwarded to
     * requestCoupons.
     */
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
        view = inflater.inflate(R.layout.fragment_not_available_discoun_coupon, container, false);
        loadCoupons();
        return view;
    }

    /**
     * Must run after view is inflated, because it looks up children of view. getArguments must be
     * non-null, since every key is read from it without a check. Missing int keys read as 0 and
     * missing string keys as null, per Bundle defaults.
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

        // The views are bound after the request is issued, and parseCoupons touches them, so a
        // response must not be handled before this block finishes. The empty-state views start
        // hidden and only parseCoupons shows them.
        couponListView = (ListView) view.findViewById(R.id.lv_notavilable_coupon);
        emptyImage = (ImageView) view.findViewById(R.id.iv_usable_img);
        emptyTitle = (TextView) view.findViewById(R.id.tv_usable_title);
        emptyDesc = (TextView) view.findViewById(R.id.tv_usable_desc);
        emptyImage.setVisibility(View.GONE);
        emptyTitle.setVisibility(View.GONE);
        emptyDesc.setVisibility(View.GONE);
    }

    /**
     * 请求优惠券信息
     */
    public void requestCoupons(String delivery_sn,int delivery_time_type_id,int delivery_type_id,String bonus_id,int delivery_address_id,String receiver_detail,int payment_id){
        // Request code 1 is the code onRequestSuccess2 routes to parseCoupons. The seven values go
        // to withRefundPending in the same order this method takes them.
        RequestManager.getInstance().requestText(1, "post",
                "rpcshop/getcartcoupons", RequestParameterFactory
                        .getInstance().withRefundPending(delivery_sn,delivery_time_type_id,delivery_type_id,bonus_id,delivery_address_id,receiver_detail,payment_id), this);
    }

    /**
     * The empty state is shown when data is missing, or when its unavailable list is null or has
     * no entries; the list view is hidden in that case. For example, a response whose unavailable
     * list is [] takes the empty branch. Otherwise the adapter receives the whole decoded
     * response, not just the unavailable list.
     */
    private void parseCoupons(String result) {
        DisCouponData disCouponData = new Gson().fromJson(result, DisCouponData.class);
        //取到不可用优惠券列表的数据
        DisCouponData.DataBean data = disCouponData.getData();
        if(data != null){
            List<DisCouponData.DataBean.UnavailableBean> unavailableList = data.getUnavailable();
            if(unavailableList == null || unavailableList.size() == 0){
                emptyImage.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                emptyDesc.setVisibility(View.VISIBLE);
                couponListView.setVisibility(View.GONE);
            }else{
                couponAdapter = new UnavailableCouponAdapter(getActivity(),disCouponData);
                couponListView.setAdapter(couponAdapter);
            }
        }else{
            emptyImage.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.VISIBLE);
            emptyDesc.setVisibility(View.VISIBLE);
            couponListView.setVisibility(View.GONE);
        }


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
        // A null body is ignored, so neither the list nor the empty state is updated.
        if (result != null) {
            switch (requstCode) {
                //不可用优惠券列表展示数据
                case 1:
                    parseCoupons(result);
                    break;
            }
        }
    }

    @Override
    public void onRequestError(int requstCode, Throwable error) {

    }
}
