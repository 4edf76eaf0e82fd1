/*
 * Drives the sort drop-down of the index search screen. getView inflates the option panel, marks
 * the option that matches the sort field and order held by the activity, and makes this object the
 * click handler of each of the seven options. The activity passed in must be an
 * IndexSearchActivity2, since both methods cast it. A click hands a field and order pair to the
 * activity through setSortFilter, rewrites the sort label and arrow in the activity's own layout,
 * and resets every option so that only the clicked one is selected. getView has to run before any
 * click, because it assigns all the widget fields.
 */
package com.telveno.android.presenter.indexsearch;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.search.IndexSearchActivity2;
import com.telveno.android.presenter.fragment.commodity.ClassifyDefaultFragment;

/**
 *
 *  排序
 */
public class IndexSearchSortPanel implements View.OnClickListener {

    /**
     * The host screen supplies the current sort through getSortField and getSortOrder, takes new
     * values through setSortFilter, and owns the label and arrow views that sit outside the panel.
     */
    private final Activity mActivity;

    private LinearLayout timeUpLayout;
    private LinearLayout timeDownLayout;
    private LinearLayout priceUpLayout;
    private LinearLayout priceDownLayout;
    private LinearLayout sellUpLayout;
    private LinearLayout peopleLayout;
    private LinearLayout synthesizeLayout;

    private TextView timeUpText;
    private TextView timeDownText;
    private TextView priceUpText;
    private TextView priceDownText;
    private TextView sellUpText;
    private TextView peopleText;
    private TextView synthesizeText;

    private ImageView timeUpIcon;
    private ImageView timeDownIcon;
    private ImageView priceUpIcon;
    private ImageView priceDownIcon;
    private ImageView sellUpIcon;
    private ImageView peopleIcon;
    private ImageView synthesizeIcon;

    //排序label
    private TextView sortLabel;
    //排序icon
    private ImageView sortIcon;

    public IndexSearchSortPanel(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Each call inflates a fresh panel and reassigns every field, so later clicks only update the
     * widgets of the most recently returned view.
     */
    public View getView(){
        View rootView = View.inflate(mActivity, R.layout.indexsearch_sort, null);

        synthesizeLayout = (LinearLayout) rootView.findViewById(R.id.ll_synthesize);
        timeUpLayout = (LinearLayout) rootView.findViewById(R.id.ll_time_up);
        timeDownLayout = (LinearLayout) rootView.findViewById(R.id.ll_time_down);
        priceUpLayout = (LinearLayout) rootView.findViewById(R.id.ll_price_up);
        priceDownLayout = (LinearLayout) rootView.findViewById(R.id.ll_price_down);
        sellUpLayout = (LinearLayout) rootView.findViewById(R.id.ll_sell_up);
        peopleLayout = (LinearLayout) rootView.findViewById(R.id.ll_people);
        timeUpText = (TextView) rootView.findViewById(R.id.tv_time_up);
        timeDownText = (TextView) rootView.findViewById(R.id.tv_time_down);
        priceUpText = (TextView) rootView.findViewById(R.id.tv_price_up);
        priceDownText = (TextView) rootView.findViewById(R.id.tv_price_down);
        peopleText = (TextView) rootView.findViewById(R.id.tv_people);
        sellUpText = (TextView) rootView.findViewById(R.id.tv_sell_up);
        synthesizeText = (TextView) rootView.findViewById(R.id.tv_synthesize);
        // Every option text is put in the activated state; which option is chosen is shown
        // separately with setSelected below.
        synthesizeText.setActivated(true);
        timeUpText.setActivated(true);
        timeDownText.setActivated(true);
        priceUpText.setActivated(true);
        priceDownText.setActivated(true);
        peopleText.setActivated(true);
        sellUpText.setActivated(true);

        synthesizeIcon = (ImageView) rootView.findViewById(R.id.iv_synthesize);
        timeUpIcon = (ImageView) rootView.findViewById(R.id.iv_time_up);
        timeDownIcon = (ImageView) rootView.findViewById(R.id.iv_time_down);
        priceUpIcon = (ImageView) rootView.findViewById(R.id.iv_price_up);
        priceDownIcon = (ImageView) rootView.findViewById(R.id.iv_price_down);
        peopleIcon = (ImageView) rootView.findViewById(R.id.iv_people);
        sellUpIcon = (ImageView) rootView.findViewById(R.id.iv_sell_up);

        // These two views come from the activity's content view, not from rootView, so they must
        // exist in the activity layout when getView runs.
        sortLabel = (TextView) mActivity.findViewById(R.id.btn_indexsearch_sort);
        sortIcon = (ImageView) mActivity.findViewById(R.id.iv_sort_icon);

        // One listener serves all seven options; onClick tells them apart by view id.
        synthesizeLayout.setOnClickListener(this);
        timeUpLayout.setOnClickListener(this);
        timeDownLayout.setOnClickListener(this);
        priceUpLayout.setOnClickListener(this);
        priceDownLayout.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        sellUpLayout.setOnClickListener(this);

        // 得到 排序规则

        String sortField = ((IndexSearchActivity2) mActivity).getSortField();
        // Field and order are read from the activity on every call, so the marking reflects the
        // last setSortFilter call, including one made by onClick.
        String sortOrder = ((IndexSearchActivity2) mActivity).getSortOrder();

        // 时间
        if ("inputtime".equals(sortField)) {
            // For the time field, ASC marks the upward time option and DESC the downward one. Any
            // other order, such as the empty order written by the combined option, marks the
            // combined option, so field "inputtime" with order "" reopens with the combined option
            // selected.
            if ("ASC".equals(sortOrder)) {
                timeUpText.setSelected(true);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_select);
            } else if("DESC".equals(sortOrder)){
                timeDownText.setSelected(true);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_select);
            } else {
                synthesizeText.setSelected(true);
                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_select);

            }
            // 价格
        } else if ("product_price".equals(sortField)) {
            // Only ASC selects the upward price option; DESC or any other order falls through to
            // the downward one.
            if ("ASC".equals(sortOrder)) {
                priceUpText.setSelected(true);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_select);
            } else {
                priceDownText.setSelected(true);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_select);
            }
            // 人气
        }  else if ("super_number".equals(sortField)) {
            // Popularity and sales ignore the order value, which matches onClick storing an empty
            // order for both.
            peopleText.setSelected(true);
            peopleIcon.setBackgroundResource(R.mipmap.order_down_select);
            // 销量
        }  else if ("salesnum".equals(sortField)) {
            sellUpText.setSelected(true);
            sellUpIcon.setBackgroundResource(R.mipmap.order_down_select);
        }

        // With any other field, no option is marked here and the layout's default states remain.
        return rootView;
    }

    @Override
    public void onClick(View v) {
        new ClassifyDefaultFragment();

        // Each case follows one pattern. It stores the field and order, updates the activity's
        // label and arrow, sets selected on exactly one of the seven texts and clears the rest. It
        // then gives the clicked option its highlighted arrow while every other arrow goes back to
        // its normal image. Options whose arrow points up (combined, time up, price up) reset to
        // order_up_normal; the others reset to order_down_normal.
        switch (v.getId()) {
            case R.id.ll_synthesize:
                ((IndexSearchActivity2)mActivity).setSortFilter("inputtime", "");
                //设置label  重置排列按钮
                sortLabel.setText("综合");
                // The combined option shows no direction, so the arrow next to the label is
                // hidden; every other case makes it visible again.
                sortIcon.setVisibility(View.GONE);

                // All seven texts are written in every case, not only the one selected before, so
                // the result does not depend on the previous selection.
                timeUpText.setSelected(false);
                timeDownText.setSelected(false);
                priceUpText.setSelected(false);
                priceDownText.setSelected(false);
                sellUpText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(true);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_select);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                break;
            case R.id.ll_time_up:
                ((IndexSearchActivity2)mActivity).setSortFilter("inputtime", "ASC");
                //设置label
                if (sortLabel != null) {
                    sortLabel.setText("发布时间");
                }
                // Time ascending: the label arrow points up, matching the "ASC" order passed to
                // the activity.
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_up_select);
                timeUpText.setSelected(true);
                timeDownText.setSelected(false);
                priceUpText.setSelected(false);
                priceDownText.setSelected(false);
                sellUpText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);
                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_select);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                break;
            case R.id.ll_time_down:
                ((IndexSearchActivity2)mActivity).setSortFilter("inputtime", "DESC");

                //设置label
                sortLabel.setText("发布时间");
                // Time descending pairs the "DESC" order with a downward arrow. Here timeUpIcon is
                // reset at the end of the case instead of near the start.
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_down_select);

                timeUpText.setSelected(false);
                timeDownText.setSelected(true);
                priceUpText.setSelected(false);
                priceDownText.setSelected(false);
                sellUpText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_select);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;
            case R.id.ll_sell_up: // 销量
                ((IndexSearchActivity2)mActivity).setSortFilter("salesnum", "");

                //设置label
                sortLabel.setText("销量");
                // Sales passes an empty order; getView restores this option from the field
                // "salesnum" alone.
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_up_select);

                priceDownText.setSelected(false);
                timeDownText.setSelected(false);
                timeUpText.setSelected(false);
                priceUpText.setSelected(false);
                sellUpText.setSelected(true);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_select);

                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;
            case R.id.ll_price_down: //价格

                ((IndexSearchActivity2)mActivity).setSortFilter("product_price", "DESC");
                //设置label
                sortLabel.setText("价格");
                // Price descending and price ascending share the label text; only the arrow image
                // and the order passed to the activity differ.
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_down_select);

                priceDownText.setSelected(true);
                timeDownText.setSelected(false);
                timeUpText.setSelected(false);
                priceUpText.setSelected(false);
                sellUpText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);

                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_select);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                break;
            case R.id.ll_price_up:
                ((IndexSearchActivity2)mActivity).setSortFilter("product_price", "ASC");
                //设置label
                sortLabel.setText("价格");
                // Mirrors the descending price case, using "ASC" and the upward images.
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_up_select);

                priceUpText.setSelected(true);
                timeDownText.setSelected(false);
                timeUpText.setSelected(false);
                priceDownText.setSelected(false);
                sellUpText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_select);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);

                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                break;
            case R.id.ll_people: // 人气
                ((IndexSearchActivity2)mActivity).setSortFilter("super_number", "");
                //设置label
                sortLabel.setText("人气");
                // Popularity passes "super_number" with an empty order, which getView again maps
                // by field alone.
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_up_select);

                priceDownText.setSelected(false);
                timeDownText.setSelected(false);
                timeUpText.setSelected(false);
                priceUpText.setSelected(false);
                sellUpText.setSelected(false);
                peopleText.setSelected(true);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);

                peopleIcon.setBackgroundResource(R.mipmap.order_down_select);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;

        }

    }

}
