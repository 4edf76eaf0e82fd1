/*
 * Connects FunctionOrdersDetailActivity's view fields to the views of its inflated layout, and
 * wires six of those views' clicks to the activity's single onClick method. bind looks up every
 * view by resource id, casts it to the field's declared type and stores it on the target. unbind
 * later sets those same fields back to null. The activity reaches these through ButterKnife.bind
 * in onCreate and ButterKnife.unbind in onDestroy, so the fields are usable only between those two
 * calls.
 */
package com.telveno.android.presenter.activity.community;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telveno.android.R;
import com.telveno.android.component.customview.CountDownTimerView_FunctionOrderDetail;
import com.telveno.android.component.customview.RoundImageView;

/**
 * Typed on T extends FunctionOrdersDetailActivity, so the same binder serves the activity and any
 * subclass. It assigns the target's package-private fields directly, which works only because it
 * sits in the same package.
 */
public class FunctionOrdersDetailActivity$$ViewBinder<T extends FunctionOrdersDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local holds each found view in turn and is overwritten before every lookup.
        // Each click listener below is therefore attached to the view found just above it.
        View view;
        // findRequiredView throws, naming the description text, if the id is absent from the
        // source. A layout missing any of these ids stops binding at that lookup and leaves the
        // later fields unset. The description also notes that this view drives onClick.
        view = finder.findRequiredView(source, R.id.ib_back_function_orders_detail, "field 'imgBack' and method 'onClick'");
        // castView casts to the field's declared type. If the layout puts a different widget under
        // this id, it fails here with a message naming the field, rather than later at the first
        // use.
        target.imgBack = (ImageButton) finder.castView(view, R.id.ib_back_function_orders_detail, "field 'imgBack'");
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
        // target.onClick. There the activity switches on the view id to decide what to do.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; passing it through is what lets the shared onClick tell
                // the back button from the other clickable views.
                target.onClick(p0);
            }
        });
        // tvBook gets a forwarding listener like the back button, but the activity's onClick has
        // no case for its id, so a tap on it reaches onClick and does nothing.
        view = finder.findRequiredView(source, R.id.tv_book_functionorder_detail, "field 'tvBook' and method 'onClick'");
        target.tvBook = (TextView) finder.castView(view, R.id.tv_book_functionorder_detail, "field 'tvBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on, views without a listener are bound only for reading and updating by the
        // activity: colours, text and visibility.
        view = finder.findRequiredView(source, R.id.tv_check_functionorder_detail, "field 'tvCheck'");
        target.tvCheck = (TextView) finder.castView(view, R.id.tv_check_functionorder_detail, "field 'tvCheck'");
        view = finder.findRequiredView(source, R.id.tv_pay_functionorder_detail, "field 'tvPay'");
        target.tvPay = (TextView) finder.castView(view, R.id.tv_pay_functionorder_detail, "field 'tvPay'");
        view = finder.findRequiredView(source, R.id.tv_join_functionorder_detail, "field 'tvJoin'");
        target.tvJoin = (TextView) finder.castView(view, R.id.tv_join_functionorder_detail, "field 'tvJoin'");
        view = finder.findRequiredView(source, R.id.tv_assess_functionorder_detail, "field 'tvAssess'");
        target.tvAssess = (TextView) finder.castView(view, R.id.tv_assess_functionorder_detail, "field 'tvAssess'");
        view = finder.findRequiredView(source, R.id.progress_function_orders_detail, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_function_orders_detail, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.img_book_function_orders_detail, "field 'imgBook'");
        target.imgBook = (ImageView) finder.castView(view, R.id.img_book_function_orders_detail, "field 'imgBook'");
        view = finder.findRequiredView(source, R.id.img_check_function_orders_detail, "field 'imgCheck'");
        target.imgCheck = (ImageView) finder.castView(view, R.id.img_check_function_orders_detail, "field 'imgCheck'");
        view = finder.findRequiredView(source, R.id.img_pay_function_orders_detail, "field 'imgPay'");
        target.imgPay = (ImageView) finder.castView(view, R.id.img_pay_function_orders_detail, "field 'imgPay'");
        view = finder.findRequiredView(source, R.id.img_join_function_orders_detail, "field 'imgJoin'");
        target.imgJoin = (ImageView) finder.castView(view, R.id.img_join_function_orders_detail, "field 'imgJoin'");
        view = finder.findRequiredView(source, R.id.img_assess_function_orders_detail, "field 'imgAssess'");
        target.imgAssess = (ImageView) finder.castView(view, R.id.img_assess_function_orders_detail, "field 'imgAssess'");
        // The countdown is a custom view type, so the layout must declare exactly this class or a
        // subclass under this id, or the cast fails.
        view = finder.findRequiredView(source, R.id.cdt_function_order_detail, "field 'mCdt'");
        target.mCdt = (CountDownTimerView_FunctionOrderDetail) finder.castView(view, R.id.cdt_function_order_detail, "field 'mCdt'");
        view = finder.findRequiredView(source, R.id.tv_statuds_descrile, "field 'tvStatudsDescrile'");
        target.tvStatudsDescrile = (TextView) finder.castView(view, R.id.tv_statuds_descrile, "field 'tvStatudsDescrile'");
        // The call button is one of the six views given a listener, together with back, book,
        // join, yes and no.
        view = finder.findRequiredView(source, R.id.tv_call_funshion_pepole, "field 'tvCall' and method 'onClick'");
        target.tvCall = (TextView) finder.castView(view, R.id.tv_call_funshion_pepole, "field 'tvCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_bottem_functionorder_detail, "field 'linearBottem'");
        target.linearBottem = (LinearLayout) finder.castView(view, R.id.linear_bottem_functionorder_detail, "field 'linearBottem'");
        view = finder.findRequiredView(source, R.id.tv_join_functionorder_detail_hasornot, "field 'tvJoinHasOrnot' and method 'onClick'");
        target.tvJoinHasOrnot = (TextView) finder.castView(view, R.id.tv_join_functionorder_detail_hasornot, "field 'tvJoinHasOrnot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tvAllNum'");
        target.tvAllNum = (TextView) finder.castView(view, R.id.tv_all_num, "field 'tvAllNum'");
        view = finder.findRequiredView(source, R.id.liner_allnum, "field 'linerAllnum'");
        target.linerAllnum = (LinearLayout) finder.castView(view, R.id.liner_allnum, "field 'linerAllnum'");
        view = finder.findRequiredView(source, R.id.tv_hasjoinnum, "field 'tvHasjoinnum'");
        target.tvHasjoinnum = (TextView) finder.castView(view, R.id.tv_hasjoinnum, "field 'tvHasjoinnum'");
        view = finder.findRequiredView(source, R.id.liner_hasjoinnum, "field 'linerHasjoinnum'");
        target.linerHasjoinnum = (LinearLayout) finder.castView(view, R.id.liner_hasjoinnum, "field 'linerHasjoinnum'");
        view = finder.findRequiredView(source, R.id.tv_waitjoinnum, "field 'tvWaitjoinnum'");
        target.tvWaitjoinnum = (TextView) finder.castView(view, R.id.tv_waitjoinnum, "field 'tvWaitjoinnum'");
        view = finder.findRequiredView(source, R.id.liner_waitjoinnum, "field 'linerWaitjoinnum'");
        target.linerWaitjoinnum = (LinearLayout) finder.castView(view, R.id.liner_waitjoinnum, "field 'linerWaitjoinnum'");
        view = finder.findRequiredView(source, R.id.tv_waitpaynum, "field 'tvWaitpaynum'");
        target.tvWaitpaynum = (TextView) finder.castView(view, R.id.tv_waitpaynum, "field 'tvWaitpaynum'");
        view = finder.findRequiredView(source, R.id.liner_waitpaynum, "field 'linerWaitpaynum'");
        target.linerWaitpaynum = (LinearLayout) finder.castView(view, R.id.liner_waitpaynum, "field 'linerWaitpaynum'");
        // imgGoods must be a RoundImageView in the layout, because the activity calls
        // setBorderRadiusByPx on it.
        view = finder.findRequiredView(source, R.id.img_functionorder_detail, "field 'imgGoods'");
        target.imgGoods = (RoundImageView) finder.castView(view, R.id.img_functionorder_detail, "field 'imgGoods'");
        view = finder.findRequiredView(source, R.id.tv_title_functionorder_detail, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title_functionorder_detail, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_descrip_functionorder_detail, "field 'tvDescrip'");
        target.tvDescrip = (TextView) finder.castView(view, R.id.tv_descrip_functionorder_detail, "field 'tvDescrip'");
        view = finder.findRequiredView(source, R.id.tv_price_functionorder_detail, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price_functionorder_detail, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_price2join, "field 'tvPrice2join'");
        target.tvPrice2join = (TextView) finder.castView(view, R.id.tv_price2join, "field 'tvPrice2join'");
        view = finder.findRequiredView(source, R.id.tv_price2shipment, "field 'tvPrice2shipment'");
        target.tvPrice2shipment = (TextView) finder.castView(view, R.id.tv_price2shipment, "field 'tvPrice2shipment'");
        view = finder.findRequiredView(source, R.id.tv_price2pay, "field 'tvPrice2pay'");
        target.tvPrice2pay = (TextView) finder.castView(view, R.id.tv_price2pay, "field 'tvPrice2pay'");
        view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'tvOrderSn'");
        target.tvOrderSn = (TextView) finder.castView(view, R.id.tv_order_sn, "field 'tvOrderSn'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_mobilephone_funcitonorder_detail, "field 'tvMobilephone'");
        target.tvMobilephone = (TextView) finder.castView(view, R.id.tv_mobilephone_funcitonorder_detail, "field 'tvMobilephone'");
        view = finder.findRequiredView(source, R.id.tv_addrdss_funcitonorder_detail, "field 'tvAddrdss'");
        target.tvAddrdss = (TextView) finder.castView(view, R.id.tv_addrdss_funcitonorder_detail, "field 'tvAddrdss'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_remark_funcitonorder_detail, "field 'tvRemark'");
        target.tvRemark = (TextView) finder.castView(view, R.id.tv_remark_funcitonorder_detail, "field 'tvRemark'");
        view = finder.findRequiredView(source, R.id.linear01_function_order_detail, "field 'linear01FunctionOrderDetail'");
        target.linear01FunctionOrderDetail = (LinearLayout) finder.castView(view, R.id.linear01_function_order_detail, "field 'linear01FunctionOrderDetail'");
        // tvYes and tvNo get identical forwarding. What a tap does is decided in the activity from
        // its stored order stage, not from anything set here.
        view = finder.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onClick'");
        target.tvYes = (TextView) finder.castView(view, R.id.tv_yes, "field 'tvYes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onClick'");
        target.tvNo = (TextView) finder.castView(view, R.id.tv_no, "field 'tvNo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_bottem_checkandcomment, "field 'linearBottemCheckandcomment'");
        target.linearBottemCheckandcomment = (LinearLayout) finder.castView(view, R.id.linear_bottem_checkandcomment, "field 'linearBottemCheckandcomment'");
        // linearBotterm is bound as a RelativeLayout despite its name, so the layout must use that
        // class under this id.
        view = finder.findRequiredView(source, R.id.linear_botterm, "field 'linearBotterm'");
        target.linearBotterm = (RelativeLayout) finder.castView(view, R.id.linear_botterm, "field 'linearBotterm'");
    }

    /**
     * Clears the view references that bind assigned, so the activity stops holding onto its view
     * tree. The click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        // Fields are nulled in the order bind assigned them. After this, any activity code that
        // still touches a bound view gets a NullPointerException.
        target.imgBack = null;
        target.tvBook = null;
        target.tvCheck = null;
        target.tvPay = null;
        target.tvJoin = null;
        target.tvAssess = null;
        target.progressBar = null;
        target.imgBook = null;
        target.imgCheck = null;
        target.imgPay = null;
        target.imgJoin = null;
        target.imgAssess = null;
        target.mCdt = null;
        target.tvStatudsDescrile = null;
        target.tvCall = null;
        target.linearBottem = null;
        target.tvJoinHasOrnot = null;
        target.tvAllNum = null;
        target.linerAllnum = null;
        target.tvHasjoinnum = null;
        target.linerHasjoinnum = null;
        target.tvWaitjoinnum = null;
        target.linerWaitjoinnum = null;
        target.tvWaitpaynum = null;
        target.linerWaitpaynum = null;
        target.imgGoods = null;
        target.tvTitle = null;
        target.tvDescrip = null;
        target.tvPrice = null;
        target.tvPrice2join = null;
        target.tvPrice2shipment = null;
        target.tvPrice2pay = null;
        target.tvOrderSn = null;
        target.tvUsername = null;
        target.tvMobilephone = null;
        target.tvAddrdss = null;
        target.tvTime = null;
        target.tvRemark = null;
        target.linear01FunctionOrderDetail = null;
        target.tvYes = null;
        target.tvNo = null;
        target.linearBottemCheckandcomment = null;
        target.linearBotterm = null;
    }
}
