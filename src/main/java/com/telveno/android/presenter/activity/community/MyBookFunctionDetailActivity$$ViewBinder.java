/*
 * Wires the detail screen's layout to a MyBookFunctionDetailActivity: bind looks up each view id
 * in the source through the ButterKnife Finder, casts it to the field's type and stores it on the
 * target. For ten of the views it also attaches a listener that forwards the click to the target's
 * single onClick, which then branches on the view id. Every lookup uses findRequiredView, so
 * binding fails with the quoted description if the source lacks an id or holds a view of a
 * different class. unbind clears every field that bind set, so bind must run before the activity
 * touches any of them.
 */
package com.telveno.android.presenter.activity.community;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telveno.android.R;
import com.telveno.android.component.customview.CountDownTimerView_FunctionOrderDetail;
import com.telveno.android.component.customview.RoundImageView;

/**
 * T may be the activity or any subclass of it; bind writes straight into the target's
 * package-visible fields, so the field names here have to match the declarations exactly.
 */
public class MyBookFunctionDetailActivity$$ViewBinder<T extends MyBookFunctionDetailActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the raw View for each clickable entry, because the listener has to be set on the
        // View after the cast to the field type. The variable is reused for each clickable view in
        // turn.
        View view;
        // The description names both the field and the method, so a missing view reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.ib_back_function_orders_detail,
            "field 'ibBackFunctionOrdersDetail' and method 'onClick'");
        // castView checks the found view against the field's class and fails with the given
        // description instead of a bare ClassCastException.
        target.ibBackFunctionOrdersDetail = finder.<ImageButton>castView(view,
            R.id.ib_back_function_orders_detail, "field 'ibBackFunctionOrdersDetail'");
        // A DebouncingOnClickListener drops clicks that arrive before the previous debounced click
        // has been handled, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view goes to this one onClick, where a switch on v.getId() picks
                // the action; tv_book_functionorder_detail has no case there and does nothing.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_book_functionorder_detail,
            "field 'tvBook' and method 'onClick'");
        target.tvBook = finder.<TextView>castView(view, R.id.tv_book_functionorder_detail, "field 'tvBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in a single nested expression; no
        // temporary View is needed because no listener is attached.
        target.tvCheck = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_check_functionorder_detail, "field 'tvCheck'"),
            R.id.tv_check_functionorder_detail, "field 'tvCheck'");
        target.tvPay = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_pay_functionorder_detail, "field 'tvPay'"),
            R.id.tv_pay_functionorder_detail, "field 'tvPay'");
        target.tvJoin = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_join_functionorder_detail, "field 'tvJoin'"),
            R.id.tv_join_functionorder_detail, "field 'tvJoin'");
        target.tvAssess = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_assess_functionorder_detail, "field 'tvAssess'"),
            R.id.tv_assess_functionorder_detail, "field 'tvAssess'");
        target.progressBar = finder.<ProgressBar>castView(finder
                .<View>findRequiredView(source, R.id.progress_function_orders_detail,
                    "field 'progressBar'"), R.id.progress_function_orders_detail,
            "field 'progressBar'");
        target.imgBook = finder.<ImageView>castView(
            finder.<View>findRequiredView(source, R.id.img_book_function_orders_detail, "field 'imgBook'"),
            R.id.img_book_function_orders_detail, "field 'imgBook'");
        target.imgCheck = finder.<ImageView>castView(
            finder.<View>findRequiredView(source, R.id.img_check_function_orders_detail, "field 'imgCheck'"),
            R.id.img_check_function_orders_detail, "field 'imgCheck'");
        target.imgPay = finder.<ImageView>castView(
            finder.<View>findRequiredView(source, R.id.img_pay_function_orders_detail, "field 'imgPay'"),
            R.id.img_pay_function_orders_detail, "field 'imgPay'");
        target.imgJoin = finder.<ImageView>castView(
            finder.<View>findRequiredView(source, R.id.img_join_function_orders_detail, "field 'imgJoin'"),
            R.id.img_join_function_orders_detail, "field 'imgJoin'");
        target.imgAssess = finder.<ImageView>castView(
            finder.<View>findRequiredView(source, R.id.img_assess_function_orders_detail, "field 'imgAssess'"),
            R.id.img_assess_function_orders_detail, "field 'imgAssess'");
        target.tvStatudsDescrile = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_statuds_descrile, "field 'tvStatudsDescrile'"),
            R.id.tv_statuds_descrile, "field 'tvStatudsDescrile'");
        // The countdown is a custom view class; if the layout declares a different class at this
        // id, the cast fails during binding rather than later when setTime is called.
        target.mCdt = finder.<CountDownTimerView_FunctionOrderDetail>castView(
            finder.<View>findRequiredView(source, R.id.cdt_function_order_detail, "field 'mCdt'"),
            R.id.cdt_function_order_detail, "field 'mCdt'");
        target.tvStatusDetail = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_status_detail, "field 'tvStatusDetail'"),
            R.id.tv_status_detail, "field 'tvStatusDetail'");
        // The goods thumbnail must be a RoundImageView, because the activity's field has that type
        // and ImageLoader draws into it.
        target.imgGoods = finder.<RoundImageView>castView(
            finder.<View>findRequiredView(source, R.id.img_functionorder_detail, "field 'imgGoods'"),
            R.id.img_functionorder_detail, "field 'imgGoods'");
        target.tvTitle = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_title_functionorder_detail, "field 'tvTitle'"),
            R.id.tv_title_functionorder_detail, "field 'tvTitle'");
        target.tvDescrip = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_descrip_functionorder_detail, "field 'tvDescrip'"),
            R.id.tv_descrip_functionorder_detail, "field 'tvDescrip'");
        target.tvPrice = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_price_functionorder_detail, "field 'tvPrice'"),
            R.id.tv_price_functionorder_detail, "field 'tvPrice'");
        target.tvTime =
            finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_time, "field 'tvTime'"),
                R.id.tv_time, "field 'tvTime'");
        target.tvPrice2join = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_price2join, "field 'tvPrice2join'"),
            R.id.tv_price2join, "field 'tvPrice2join'");
        target.tvPrice2shipment = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_price2shipment, "field 'tvPrice2shipment'"),
            R.id.tv_price2shipment, "field 'tvPrice2shipment'");
        target.tvPrice2pay = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_price2pay, "field 'tvPrice2pay'"),
            R.id.tv_price2pay, "field 'tvPrice2pay'");
        target.tvOrderSn = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_order_sn, "field 'tvOrderSn'"),
            R.id.tv_order_sn, "field 'tvOrderSn'");
        target.tvUsername = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_username, "field 'tvUsername'"),
            R.id.tv_username, "field 'tvUsername'");
        target.tvMobilephone = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_mobilephone_funcitonorder_detail,
                "field 'tvMobilephone'"), R.id.tv_mobilephone_funcitonorder_detail,
            "field 'tvMobilephone'");
        target.tvAddrdss = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_addrdss_funcitonorder_detail, "field 'tvAddrdss'"),
            R.id.tv_addrdss_funcitonorder_detail, "field 'tvAddrdss'");
        target.tvRemark = finder.<TextView>castView(
            finder.<View>findRequiredView(source, R.id.tv_remark_funcitonorder_detail, "field 'tvRemark'"),
            R.id.tv_remark_funcitonorder_detail, "field 'tvRemark'");
        // This call button and tvCallCustomer both forward to onClick, and both open the same call
        // dialog there.
        view = finder.findRequiredView(source, R.id.tv_call_funshion_pepole,
            "field 'tvCallFunshionPepole' and method 'onClick'");
        target.tvCallFunshionPepole =
            finder.<TextView>castView(view, R.id.tv_call_funshion_pepole, "field 'tvCallFunshionPepole'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view and tvSureJoin send opposite join answers ("0" and "1") through the confirm
        // dialog in onClick.
        view = finder.findRequiredView(source, R.id.tv_join_functionorder_detail_hasornot,
            "field 'tvJoinHasOrnot' and method 'onClick'");
        target.tvJoinHasOrnot = finder.<TextView>castView(view, R.id.tv_join_functionorder_detail_hasornot,
            "field 'tvJoinHasOrnot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sure_join,
            "field 'tvSureJoin' and method 'onClick'");
        target.tvSureJoin = finder.<TextView>castView(view, R.id.tv_sure_join, "field 'tvSureJoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linearBottemJoinOrNot = finder.<LinearLayout>castView(
            finder.<View>findRequiredView(source, R.id.linear_bottem_functionorder_detail,
                "field 'linearBottemJoinOrNot'"), R.id.linear_bottem_functionorder_detail,
            "field 'linearBottemJoinOrNot'");
        target.tvYes =
            finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_yes, "field 'tvYes'"),
                R.id.tv_yes, "field 'tvYes'");
        // tvNo is clickable and opens the payment screen, while tvYes just above is bound without
        // a listener and only shows the total.
        view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onClick'");
        target.tvNo = finder.<TextView>castView(view, R.id.tv_no, "field 'tvNo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linearBottemPay = finder.<LinearLayout>castView(
            finder.<View>findRequiredView(source, R.id.linear_bottem_checkandcomment, "field 'linearBottemPay'"),
            R.id.linear_bottem_checkandcomment, "field 'linearBottemPay'");
        // The comment button starts the comment screen; a RESULT_OK from that screen makes the
        // activity reload the detail.
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = finder.<TextView>castView(view, R.id.tv_comment, "field 'tvComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linearBottemComment = finder.<LinearLayout>castView(
            finder.<View>findRequiredView(source, R.id.linear_bottem_comment, "field 'linearBottemComment'"),
            R.id.linear_bottem_comment, "field 'linearBottemComment'");
        view = finder.findRequiredView(source, R.id.tv_call_customer_book,
            "field 'tvCallCustomer' and method 'onClick'");
        target.tvCallCustomer = finder.<TextView>castView(view, R.id.tv_call_customer_book, "field 'tvCallCustomer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sure_hasjoin,
            "field 'tvSureHasjoin' and method 'onClick'");
        target.tvSureHasjoin = finder.<TextView>castView(view, R.id.tv_sure_hasjoin, "field 'tvSureHasjoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linearBottemHasjoin = finder.<LinearLayout>castView(
            finder.<View>findRequiredView(source, R.id.linear_bottem_hasjoin, "field 'linearBottemHasjoin'"),
            R.id.linear_bottem_hasjoin, "field 'linearBottemHasjoin'");
        target.scroll = finder.<ScrollView>castView(
            finder.<View>findRequiredView(source, R.id.scroll_mybook_functiondetail, "field 'scroll'"),
            R.id.scroll_mybook_functiondetail, "field 'scroll'");
        // The field name tv_cancel_book uses underscores, unlike its neighbours; the generated
        // name must match the activity's field exactly.
        view = finder.findRequiredView(source, R.id.tv_cancel_book,
            "field 'tv_cancel_book' and method 'onClick'");
        target.tv_cancel_book = finder.<TextView>castView(view, R.id.tv_cancel_book, "field 'tv_cancel_book'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ibBackFunctionOrdersDetail = null;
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
        target.tvStatudsDescrile = null;
        target.mCdt = null;
        target.tvStatusDetail = null;
        target.imgGoods = null;
        target.tvTitle = null;
        target.tvDescrip = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.tvPrice2join = null;
        target.tvPrice2shipment = null;
        target.tvPrice2pay = null;
        target.tvOrderSn = null;
        target.tvUsername = null;
        target.tvMobilephone = null;
        target.tvAddrdss = null;
        target.tvRemark = null;
        target.tvCallFunshionPepole = null;
        target.tvJoinHasOrnot = null;
        target.tvSureJoin = null;
        target.linearBottemJoinOrNot = null;
        target.tvYes = null;
        target.tvNo = null;
        target.linearBottemPay = null;
        target.tvComment = null;
        target.linearBottemComment = null;
        target.tvCallCustomer = null;
        target.tvSureHasjoin = null;
        target.linearBottemHasjoin = null;
        target.scroll = null;
        target.tv_cancel_book = null;
    }
}
