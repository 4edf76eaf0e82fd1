/*
 * Connects the activity's view fields to views in its inflated layout and sends clicks on nine of
 * those views to the activity's one onClick handler. bind looks up each id through the finder,
 * casts the view to the field's type and stores it on the target. For a view that is also
 * clickable, it reuses that one lookup result to attach a debouncing listener. unbind clears every
 * field that bind set, so activity code that runs after unbinding finds those fields null. Every
 * lookup is required, so bind only works once the layout holding all these ids has been set.
 */
package com.telveno.android.presenter.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customlistview.NoScrollListview;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.RoundViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Generic over T so a subclass of the activity can reuse the same bindings; the target's fields
 * must be at least package-visible for the direct assignments below to compile.
 */
public class MyFunctionDetailActivity$$ViewBinder<T extends MyFunctionDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch variable, reused for each view that needs both a field and a click listener, so
        // the id is looked up only once for the pair.
        View view;
        // findRequiredView throws when the id is missing from the layout. The description string
        // names both the field and the method, so the error message shows what needed the view.
        view = (View) finder.findRequiredView(source, R.id.iv_back_myfunction_detail, "field 'ivBack' and method 'onClick'");
        // castView checks that the found view really is the field's type and fails with a message
        // naming the field if it is not.
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_myfunction_detail, "field 'ivBack'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after the
        // previous one and only then calls doClick, so a fast double tap does not start the same
        // action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view is routed to the same target.onClick, which switches on the
                // view id; a new clickable view also needs a matching case there.
                target.onClick(v);
            }
        });
        // Views without a listener use the one-line form: look up, cast and assign in a single
        // statement.
        target.ivBackbg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_backbg_myfunction_detail, "field 'ivBackbg'"), R.id.iv_backbg_myfunction_detail, "field 'ivBackbg'");
        target.tvTitleTop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitleTop'"), R.id.tv_title, "field 'tvTitleTop'");
        view = (View) finder.findRequiredView(source, R.id.iv_myfunction_detail, "field 'iv' and method 'onClick'");
        target.iv = (ImageView) finder.castView(view, R.id.iv_myfunction_detail, "field 'iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.relBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_back, "field 'relBack'"), R.id.rel_back, "field 'relBack'");
        // RoundViewPager and CirclePageIndicator are custom widget types, so the cast only
        // succeeds if the layout declares these exact classes for the ids.
        target.slidingview = (RoundViewPager) finder.castView((View) finder.findRequiredView(source, R.id.slidingview_myfunction_detail, "field 'slidingview'"), R.id.slidingview_myfunction_detail, "field 'slidingview'");
        target.indicator = (CirclePageIndicator) finder.castView((View) finder.findRequiredView(source, R.id.indicator_myfunction_detail, "field 'indicator'"), R.id.indicator_myfunction_detail, "field 'indicator'");
        target.relround = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relround_myfunction_detail, "field 'relround'"), R.id.relround_myfunction_detail, "field 'relround'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_event_detail, "field 'tvTitle'"), R.id.tv_title_event_detail, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_event_share, "field 'ivEventShare' and method 'onClick'");
        target.ivEventShare = (ImageView) finder.castView(view, R.id.iv_event_share, "field 'ivEventShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvEnrolNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_enrol_num_quota_detail, "field 'tvEnrolNum'"), R.id.tv_enrol_num_quota_detail, "field 'tvEnrolNum'");
        target.tvPriceErvey = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_ervey_event_detail, "field 'tvPriceErvey'"), R.id.tv_price_ervey_event_detail, "field 'tvPriceErvey'");
        target.tvEnrolNumEventDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_enrol_num_event_detail, "field 'tvEnrolNumEventDetail'"), R.id.tv_enrol_num_event_detail, "field 'tvEnrolNumEventDetail'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_myfunciton_detail, "field 'tvTime'"), R.id.tv_time_myfunciton_detail, "field 'tvTime'");
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_myfunciton_detail, "field 'tvAddress'"), R.id.tv_address_myfunciton_detail, "field 'tvAddress'");
        target.imgCirle = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_cirle_myfunction_detail, "field 'imgCirle'"), R.id.img_cirle_myfunction_detail, "field 'imgCirle'");
        target.tvUsername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username_myfunciton_detail, "field 'tvUsername'"), R.id.tv_username_myfunciton_detail, "field 'tvUsername'");
        target.tvUsergrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_usergrade_myfunciton_detail, "field 'tvUsergrade'"), R.id.tv_usergrade_myfunciton_detail, "field 'tvUsergrade'");
        view = (View) finder.findRequiredView(source, R.id.tv_like_myfunciton_detail, "field 'tvLike' and method 'onClick'");
        target.tvLike = (TextView) finder.castView(view, R.id.tv_like_myfunciton_detail, "field 'tvLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content_detail, "field 'tvContent'"), R.id.tv_content_detail, "field 'tvContent'");
        // The RecyclerView that the activity sets up as a horizontal strip of users who liked the
        // event.
        target.rcvRepor = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_report_detail, "field 'rcvRepor'"), R.id.rcv_report_detail, "field 'rcvRepor'");
        target.ivZan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'"), R.id.iv_zan, "field 'ivZan'");
        target.tvZanNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum'"), R.id.tv_zan_num, "field 'tvZanNum'");
        view = (View) finder.findRequiredView(source, R.id.ll_report_detail_like_more, "field 'llReport' and method 'onClick'");
        target.llReport = (LinearLayout) finder.castView(view, R.id.ll_report_detail_like_more, "field 'llReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lv = (NoScrollListview) finder.castView((View) finder.findRequiredView(source, R.id.lv_myfunction_detail, "field 'lv'"), R.id.lv_myfunction_detail, "field 'lv'");
        // The pull-to-refresh wrapper; the activity reaches the inner ScrollView through
        // getRefreshableView for scroll tracking.
        target.srollv = (PullToRefreshScrollView) finder.castView((View) finder.findRequiredView(source, R.id.srollv_myfunction_detail, "field 'srollv'"), R.id.srollv_myfunction_detail, "field 'srollv'");
        target.imgZan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_zan, "field 'imgZan'"), R.id.img_zan, "field 'imgZan'");
        target.tv_zan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zan_myfunction_detail, "field 'tv_zan'"), R.id.tv_zan_myfunction_detail, "field 'tv_zan'");
        view = (View) finder.findRequiredView(source, R.id.linear_zan, "field 'linearZan' and method 'onClick'");
        target.linearZan = (LinearLayout) finder.castView(view, R.id.linear_zan, "field 'linearZan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on this view open a chat through the activity's onClick, which uses organiser
        // details loaded later.
        view = (View) finder.findRequiredView(source, R.id.tv_custerm_service, "field 'tvCustermService' and method 'onClick'");
        target.tvCustermService = (TextView) finder.castView(view, R.id.tv_custerm_service, "field 'tvCustermService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The join button; the activity may later turn off its clickability, but the listener
        // stays attached.
        view = (View) finder.findRequiredView(source, R.id.tv_join_functionorder_detail_hasornot, "field 'tvJoin' and method 'onClick'");
        target.tvJoin = (TextView) finder.castView(view, R.id.tv_join_functionorder_detail_hasornot, "field 'tvJoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linearBottem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_bottem_myfunction_detail, "field 'linearBottem'"), R.id.linear_bottem_myfunction_detail, "field 'linearBottem'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_comments, "field 'tvNoComments' and method 'onClick'");
        target.tvNoComments = (TextView) finder.castView(view, R.id.tv_no_comments, "field 'tvNoComments'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields are bound in the same order they are declared in the activity; the last one is
        // the empty-comments container.
        target.llNoGoods = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_goods, "field 'llNoGoods'"), R.id.ll_no_goods, "field 'llNoGoods'");
    }

    @Override
    public void unbind(T target) {
        // unbind only nulls the fields and leaves the click listeners on the views; the activity's
        // network callbacks check llNoGoods for null to detect this state.
        target.ivBack = null;
        target.ivBackbg = null;
        target.tvTitleTop = null;
        target.iv = null;
        target.relBack = null;
        target.slidingview = null;
        target.indicator = null;
        target.relround = null;
        target.tvTitle = null;
        target.ivEventShare = null;
        target.tvEnrolNum = null;
        target.tvPriceErvey = null;
        target.tvEnrolNumEventDetail = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.imgCirle = null;
        target.tvUsername = null;
        target.tvUsergrade = null;
        target.tvLike = null;
        target.tvContent = null;
        target.rcvRepor = null;
        target.ivZan = null;
        target.tvZanNum = null;
        target.llReport = null;
        target.lv = null;
        target.srollv = null;
        target.imgZan = null;
        target.tv_zan = null;
        target.linearZan = null;
        target.tvCustermService = null;
        target.tvJoin = null;
        target.linearBottem = null;
        target.tvNoComments = null;
        target.llNoGoods = null;
    }
}
