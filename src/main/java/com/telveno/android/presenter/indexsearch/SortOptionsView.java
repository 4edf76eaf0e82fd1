/*
 * Builds the sort options panel for the search screen and keeps it in step with the hosting
 * IndexSearchActivity. getView inflates the panel, binds its seven option rows, looks up the sort
 * title and icon in the activity's own layout, and marks the option that matches the activity's
 * current sort field and order. A click stores a new field and order through setSort, updates that
 * title and icon, and resets every option's text and icon so that only the chosen one is
 * highlighted. getView must run before any click, because onClick uses the fields it assigns, and
 * the activity must be an IndexSearchActivity or the casts throw.
 */
package com.telveno.android.presenter.indexsearch;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.search.IndexSearchActivity;
import com.telveno.android.presenter.fragment.commodity.ClassifyDefaultFragment;

/**
 * 排序点击后的View
 */
public class SortOptionsView implements View.OnClickListener {

    /**
     * The seven options each have a layout that takes clicks, a text whose selected state marks
     * the choice, and an icon whose background switches between normal and select artwork.
     */
    private LinearLayout synthesizeLayout;
    private LinearLayout timeUpLayout;
    private LinearLayout timeDownLayout;
    private LinearLayout priceUpLayout;
    private LinearLayout priceDownLayout;
    private LinearLayout salesLayout;
    private LinearLayout peopleLayout;
    private TextView timeUpText;
    private TextView timeDownText;
    private TextView priceDownText;
    private TextView priceUpText;
    private TextView peopleText;
    private TextView salesText;
    private TextView synthesizeText;
    private ImageView synthesizeIcon;
    private ImageView timeUpIcon;
    private ImageView timeDownIcon;
    private ImageView priceDownIcon;
    private ImageView priceUpIcon;
    private ImageView peopleIcon;
    private ImageView salesIcon;
    /**
     * These two come from the activity's layout rather than the panel, so they show the active
     * sort outside the panel.
     */
    private ImageView sortIcon;
    private TextView sortTitle;
    private final Activity mActivity;
    private LinearLayout sortRoot;

    public SortOptionsView(Activity activity){
        this.mActivity = activity;
    }

    /**
     * Each call inflates a new panel and rebinds every panel field to it, so the fields refer to
     * the view returned most recently.
     */
    public View getView() {
        View mView = View.inflate(mActivity, R.layout.indexsearch_sort, null);

        synthesizeLayout = (LinearLayout) mView.findViewById(R.id.ll_synthesize);
        timeUpLayout = (LinearLayout) mView.findViewById(R.id.ll_time_up);
        timeDownLayout = (LinearLayout) mView.findViewById(R.id.ll_time_down);
        priceDownLayout = (LinearLayout) mView.findViewById(R.id.ll_price_down);
        priceUpLayout = (LinearLayout) mView.findViewById(R.id.ll_price_up);
        salesLayout = (LinearLayout) mView.findViewById(R.id.ll_sell_up);
        peopleLayout = (LinearLayout) mView.findViewById(R.id.ll_people);
        timeUpText = (TextView) mView.findViewById(R.id.tv_time_up);
        timeDownText = (TextView) mView.findViewById(R.id.tv_time_down);
        priceDownText = (TextView) mView.findViewById(R.id.tv_price_down);
        priceUpText = (TextView) mView.findViewById(R.id.tv_price_up);
        peopleText = (TextView) mView.findViewById(R.id.tv_people);
        salesText = (TextView) mView.findViewById(R.id.tv_sell_up);
        synthesizeText = (TextView) mView.findViewById(R.id.tv_synthesize);

        // Every option text is activated once here; which option is chosen is shown only through
        // setSelected.
        synthesizeText.setActivated(true);
        timeUpText.setActivated(true);
        timeDownText.setActivated(true);
        priceDownText.setActivated(true);
        priceUpText.setActivated(true);
        peopleText.setActivated(true);
        salesText.setActivated(true);

        synthesizeIcon = (ImageView) mView.findViewById(R.id.iv_synthesize);
        timeUpIcon = (ImageView) mView.findViewById(R.id.iv_time_up);
        timeDownIcon = (ImageView) mView.findViewById(R.id.iv_time_down);
        priceDownIcon = (ImageView) mView.findViewById(R.id.iv_price_down);
        priceUpIcon = (ImageView) mView.findViewById(R.id.iv_price_up);
        peopleIcon = (ImageView) mView.findViewById(R.id.iv_people);
        salesIcon = (ImageView) mView.findViewById(R.id.iv_sell_up);
        // Looked up on the activity rather than on mView, so they depend on the activity's layout
        // having these ids.
        sortTitle = (TextView) mActivity.findViewById(R.id.btn_indexsearch_sort);
        sortIcon = (ImageView) mActivity.findViewById(R.id.iv_sort_icon);

        //注册点击事件
        synthesizeLayout.setOnClickListener(this);
        // All seven rows share this object as listener, and onClick tells them apart by view id.
        timeUpLayout.setOnClickListener(this);
        timeDownLayout.setOnClickListener(this);
        priceUpLayout.setOnClickListener(this);
        priceDownLayout.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        salesLayout.setOnClickListener(this);

        /* 每次弹出的,各个控件都要根据状态设置*/
        String sortField = ((IndexSearchActivity)mActivity).getSortField();
        String sortOrder = ((IndexSearchActivity)mActivity).getSortOrder();

        // A freshly inflated panel starts with nothing selected, so only the matching option is
        // marked below and the others keep the layout's default images. A field that matches no
        // branch leaves every option unselected.
        if ("inputtime".equals(sortField)) {        //inputtime是按发布时间排序

            // The stored values map back to the option that set them in onClick: inputtime with
            // ASC means time up, with DESC time down, and with any other order, such as the empty
            // order the synthesize option stores, synthesize.
            if ("ASC".equals(sortOrder)) {        //ASC升序
                timeUpText.setSelected(true);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_select);

            } else if ("DESC".equals(sortOrder)) {    //DESC降序
                timeDownText.setSelected(true);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_select);

            } else {
                synthesizeText.setSelected(true);
                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_select);
            }

        } else if ("product_price".equals(sortField)) {        //product_price是按价格排序

            // For product_price, ASC marks price up and any other order marks price down.
            if ("ASC".equals(sortOrder)) {
                priceUpText.setSelected(true);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_select);

            } else {
                priceDownText.setSelected(true);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_select);

            }

        } else if ("super_number".equals(sortField)) {        //super_number是按人气排序
            // super_number and salesnum have no order check, since their options store an empty
            // order.
            peopleText.setSelected(true);
            peopleIcon.setBackgroundResource(R.mipmap.order_down_select);

        } else if ("salesnum".equals(sortField)) {        //salesnum是按销量排序
            salesText.setSelected(true);
            salesIcon.setBackgroundResource(R.mipmap.order_down_select);
        }
        return mView;
    }


    @Override
    public void onClick(View v) {
        new ClassifyDefaultFragment();
        // Each case calls setSort first, then updates the activity's title and icon, then sets the
        // selected state of every text and the background of every icon, so the previous choice is
        // cleared whatever it was.
        switch (v.getId()) {

            // Synthesize stores inputtime with an empty order, which getView reads back as
            // synthesize, and it hides the header icon so the title alone names the option.
            case R.id.ll_synthesize:        //综合

                ((IndexSearchActivity) mActivity).setSort("inputtime", "");
                sortTitle.setText("综合");
                sortIcon.setVisibility(View.GONE);

                timeUpText.setSelected(false);
                timeDownText.setSelected(false);
                priceUpText.setSelected(false);
                priceDownText.setSelected(false);
                salesText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(true);

                // Icons are reset by kind: upward icons return to order_up_normal and downward
                // ones to order_down_normal, and only the chosen row gets its select artwork.
                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_select);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                salesIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                break;

            // Time up stores inputtime with ASC, which getView reads back as time up.
            case R.id.ll_time_up://发布时间升序
                ((IndexSearchActivity) mActivity).setSort("inputtime", "ASC");
                if (sortTitle != null) {
                    sortTitle.setText("发布时间");
                }
                // The header icon is made visible here and in every later case, since an earlier
                // synthesize click may have hidden it.
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_up_select);

                // Only the chosen row's text is set to true; the same seven calls repeat in every
                // case with a different row selected.
                timeUpText.setSelected(true);
                timeDownText.setSelected(false);
                priceUpText.setSelected(false);
                priceDownText.setSelected(false);
                salesText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_select);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                salesIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                break;

            // Time down stores inputtime with DESC, and the header shows the downward select
            // artwork.
            case R.id.ll_time_down: //发布时间降序
                ((IndexSearchActivity) mActivity).setSort("inputtime", "DESC");
                sortTitle.setText("发布时间");
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_down_select);

                timeUpText.setSelected(false);
                timeDownText.setSelected(true);
                priceUpText.setSelected(false);
                priceDownText.setSelected(false);
                salesText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);

                // Only timeDownIcon gets select artwork here; the other six return to their normal
                // images.
                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_select);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                salesIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;

            // Sales stores salesnum with an empty order, matching the getView branch that selects
            // sales by field alone.
            case R.id.ll_sell_up:   //销量
                ((IndexSearchActivity) mActivity).setSort("salesnum", "");
                sortTitle.setText("销量");
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_up_select);
                priceDownText.setSelected(false);
                timeDownText.setSelected(false);
                timeUpText.setSelected(false);
                priceUpText.setSelected(false);
                salesText.setSelected(true);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                salesIcon.setBackgroundResource(R.mipmap.order_down_select);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;

            // Price down stores product_price with DESC; getView marks price down for any
            // product_price order other than ASC.
            case R.id.ll_price_down:        //价格降序

                ((IndexSearchActivity) mActivity).setSort("product_price", "DESC");
                sortTitle.setText("价格");
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_down_select);
                priceDownText.setSelected(true);
                timeDownText.setSelected(false);
                timeUpText.setSelected(false);
                priceUpText.setSelected(false);
                salesText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                salesIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_select);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;

            // Price up stores product_price with ASC, the only order getView reads back as price
            // up.
            case R.id.ll_price_up:  //价格升序

                ((IndexSearchActivity) mActivity).setSort("product_price", "ASC");
                sortTitle.setText("价格");
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_up_select);
                priceUpText.setSelected(true);
                timeDownText.setSelected(false);
                timeUpText.setSelected(false);
                priceDownText.setSelected(false);
                salesText.setSelected(false);
                peopleText.setSelected(false);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_select);
                salesIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;

            // People stores super_number with an empty order, and like sales it is selected in
            // getView by field alone.
            case R.id.ll_people:    //人气

                ((IndexSearchActivity) mActivity).setSort("super_number", "");
                sortTitle.setText("人气");
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_up_select);
                priceDownText.setSelected(false);
                timeDownText.setSelected(false);
                timeUpText.setSelected(false);
                priceUpText.setSelected(false);
                salesText.setSelected(false);
                peopleText.setSelected(true);
                synthesizeText.setSelected(false);

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                salesIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_select);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;
        }
    }
}
