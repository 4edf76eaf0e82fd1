/*
 * Shows a panel of seven sort options (composite, time up, time down, price down, price up, sales,
 * popularity) and applies the one the user taps. Each row's container is registered with this
 * fragment as its click handler. A tap does four things: it writes the sort key and direction as
 * "sort" and "order" extras on the host activity's Intent, updates a label and arrow icon that
 * live in the host activity's layout, swaps a fresh ClassifyDefaultFragment into
 * fl_classify_content, and recolours all rows so only the chosen one is highlighted. The extras
 * are set before the swap is committed, so they are already in place when the new fragment is
 * added.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;

/**
 * 分类列表排序页面
 */
public class ClassifyOrderFragment extends Fragment implements View.OnClickListener {
    /**
     * One container, label and arrow icon per sort option; onClick restyles all seven of each on
     * every tap.
     */
    private LinearLayout llSynthesize, llTimeUp, llTimeDown, llPriceDown, llPriceUp, llSellUp, llPeople;
    private TextView tvSynthesize, tvTimeUp, tvTimeDown, tvPriceDown, tvPriceUp, tvSellUp, tvPeople;
    private ImageView ivSynthesize, ivTimeUp, ivTimeDown, ivPriceDown, ivPriceUp, ivSellUp, ivPeople;
    /**
     * These two views belong to the host activity's layout, not this fragment's; they show the
     * current choice outside the panel.
     */
    private ImageView ivSortIcon;
    private TextView tvPublishTime;

    /**
     * Inflates the panel, looks up its rows and the activity-level header views, and registers
     * this fragment as the click handler for every row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied against the container.
        View view = inflater.inflate(R.layout.commodity_fragment_classify_sort, null);

        //初始化控件
        llSynthesize = (LinearLayout) view.findViewById(R.id.ll_synthesize);//综合
        llTimeUp = (LinearLayout) view.findViewById(R.id.ll_time_up);//时间向上
        llTimeDown = (LinearLayout) view.findViewById(R.id.ll_time_down);//时间向下
        llPriceDown = (LinearLayout) view.findViewById(R.id.ll_price_down);//价格向下
        llPriceUp = (LinearLayout) view.findViewById(R.id.ll_price_up);//价格向上
        llSellUp = (LinearLayout) view.findViewById(R.id.ll_sell_up);//热销
        llPeople = (LinearLayout) view.findViewById(R.id.ll_people);//人气

        tvSynthesize = (TextView) view.findViewById(R.id.tv_synthesize);//综合
        tvTimeUp = (TextView) view.findViewById(R.id.tv_time_up);//时间向上
        tvTimeDown = (TextView) view.findViewById(R.id.tv_time_down);//时间向下
        tvPriceDown = (TextView) view.findViewById(R.id.tv_price_down);//价格向下
        tvPriceUp = (TextView) view.findViewById(R.id.tv_price_up);//价格向上
        tvPeople = (TextView) view.findViewById(R.id.tv_people);//人气
        tvSellUp = (TextView) view.findViewById(R.id.tv_sell_up);//热销

        ivSynthesize = (ImageView) view.findViewById(R.id.iv_synthesize);//综合
        ivTimeUp = (ImageView) view.findViewById(R.id.iv_time_up);//时间向上
        ivTimeDown = (ImageView) view.findViewById(R.id.iv_time_down);//时间向下
        ivPriceDown = (ImageView) view.findViewById(R.id.iv_price_down);//价格向下
        ivPriceUp = (ImageView) view.findViewById(R.id.iv_price_up);//价格向上
        ivPeople = (ImageView) view.findViewById(R.id.iv_people);//人气
        ivSellUp = (ImageView) view.findViewById(R.id.iv_sell_up);//热销

        // These lookups search the activity's view hierarchy, so the activity's layout must
        // already be set and contain these ids when this fragment's view is created; most click
        // branches call methods on them without checks.
        tvPublishTime = (TextView) getActivity().findViewById(R.id.tv_publish_time);//排序选择按钮
        ivSortIcon = (ImageView) getActivity().findViewById(R.id.iv_sort_icon);//排序选择按钮

        //点击监听
        llSynthesize.setOnClickListener(this);
        llTimeUp.setOnClickListener(this);
        llTimeDown.setOnClickListener(this);
        llPriceUp.setOnClickListener(this);
        llPriceDown.setOnClickListener(this);
        llPeople.setOnClickListener(this);
        llSellUp.setOnClickListener(this);
        return view;
    }

    /**
     * Dispatches on the tapped row's id; ids outside the seven rows fall through without any
     * effect besides creating an unused fragment instance.
     */
    @Override
    public void onClick(View view) {
        // A new listing fragment is built for every tap, so each sort change starts from a freshly
        // created instance rather than reusing the old one.
        ClassifyDefaultFragment classifyDefaultFragment = new ClassifyDefaultFragment();
        switch (view.getId()) {
            case R.id.ll_synthesize:
                // Composite uses the same key and direction as time-down (inputtime, DESC); the
                // two differ only in the header text and in hiding the arrow icon.
                getActivity().getIntent().putExtra("sort", "inputtime");
                getActivity().getIntent().putExtra("order", "DESC");
                tvPublishTime.setText("综合");

                // GONE also removes the icon's space, so the header shows only the word for the
                // composite option.
                ivSortIcon.setVisibility(View.GONE);

                // The earlier instance under the same tag in fl_classify_content is removed before
                // this one is added. The commit is asynchronous and runs after this method returns.
                showClassifyDefaultFragment(classifyDefaultFragment);

                //初始化
                tvTimeUp.setTextColor(getResources().getColor(R.color.textview_normal));
                // In every branch each of the seven labels is set exactly once: textview_select
                // for the tapped row, textview_normal for the rest, so the previous highlight is
                // cleared without tracking which row it was.
                tvSynthesize.setTextColor(getResources().getColor(R.color.textview_select));
                tvTimeDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPriceUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPriceDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSellUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPeople.setTextColor(getResources().getColor(R.color.textview_normal));

                // Icons are reset to their row's own arrow shape: the composite, time-up and
                // price-up rows use order_up_*, the others order_down_*; only the tapped row gets
                // the _select variant.
                ivTimeUp.setBackgroundResource(R.mipmap.order_up_normal);
                ivSynthesize.setBackgroundResource(R.mipmap.order_up_select);
                ivPriceUp.setBackgroundResource(R.mipmap.order_up_normal);
                ivSellUp.setBackgroundResource(R.mipmap.order_down_normal);
                ivPeople.setBackgroundResource(R.mipmap.order_down_normal);
                ivPriceDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeDown.setBackgroundResource(R.mipmap.order_down_normal);
                break;
            case R.id.ll_time_up:
                // Time-up is the ascending variant of the same inputtime key used by composite and
                // time-down.
                getActivity().getIntent().putExtra("sort", "inputtime");
                getActivity().getIntent().putExtra("order", "ASC");
                // Only this branch skips the label update when the header label was not found; the
                // icon calls below still run unguarded.
                if (tvPublishTime != null) {
                    tvPublishTime.setText("发布时间");
                }
                // The header arrow is made visible again because a previous composite tap may have
                // set it to GONE.
                ivSortIcon.setVisibility(View.VISIBLE);
                ivSortIcon.setBackgroundResource(R.mipmap.order_up_select);

                showClassifyDefaultFragment(classifyDefaultFragment);

                //初始化
                tvTimeUp.setTextColor(getResources().getColor(R.color.textview_select));
                tvSynthesize.setTextColor(getResources().getColor(R.color.textview_normal));
                tvTimeDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPriceUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPriceDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSellUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPeople.setTextColor(getResources().getColor(R.color.textview_normal));

                ivTimeUp.setBackgroundResource(R.mipmap.order_up_select);
                ivSynthesize.setBackgroundResource(R.mipmap.order_up_normal);
                ivPriceUp.setBackgroundResource(R.mipmap.order_up_normal);
                ivSellUp.setBackgroundResource(R.mipmap.order_down_normal);
                ivPeople.setBackgroundResource(R.mipmap.order_down_normal);
                ivPriceDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeDown.setBackgroundResource(R.mipmap.order_down_normal);
                break;
            case R.id.ll_time_down:
                // Same extras as composite; the header label and a visible down arrow are what
                // distinguish it.
                getActivity().getIntent().putExtra("sort", "inputtime");
                getActivity().getIntent().putExtra("order", "DESC");
                tvPublishTime.setText("发布时间");

                ivSortIcon.setVisibility(View.VISIBLE);
                ivSortIcon.setBackgroundResource(R.mipmap.order_down_select);

                showClassifyDefaultFragment(classifyDefaultFragment);

                //初始化
                tvTimeUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSynthesize.setTextColor(getResources().getColor(R.color.textview_normal));
                tvTimeDown.setTextColor(getResources().getColor(R.color.textview_select));
                tvPriceUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPriceDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSellUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPeople.setTextColor(getResources().getColor(R.color.textview_normal));

                // Statement order inside this block does not matter, since each icon is assigned
                // once; here the time rows are set first and last.
                ivTimeDown.setBackgroundResource(R.mipmap.order_down_select);
                ivSynthesize.setBackgroundResource(R.mipmap.order_up_normal);
                ivPriceUp.setBackgroundResource(R.mipmap.order_up_normal);
                ivSellUp.setBackgroundResource(R.mipmap.order_down_normal);
                ivPeople.setBackgroundResource(R.mipmap.order_down_normal);
                ivPriceDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeUp.setBackgroundResource(R.mipmap.order_up_normal);
                break;
            case R.id.ll_sell_up:
                // Sales sets "order" to an empty string instead of removing it, so an ASC or DESC
                // left by an earlier tap is overwritten.
                getActivity().getIntent().putExtra("sort", "salesnum");
                getActivity().getIntent().putExtra("order", "");
                tvPublishTime.setText("销量");

                ivSortIcon.setVisibility(View.VISIBLE);
                // The header still shows a down arrow for sales, even though no direction is
                // written to the extras.
                ivSortIcon.setBackgroundResource(R.mipmap.order_down_select);

                showClassifyDefaultFragment(classifyDefaultFragment);

                //初始化
                tvPriceDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSynthesize.setTextColor(getResources().getColor(R.color.textview_normal));
                tvTimeDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvTimeUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPriceUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSellUp.setTextColor(getResources().getColor(R.color.textview_select));
                tvPeople.setTextColor(getResources().getColor(R.color.textview_normal));

                ivPriceUp.setBackgroundResource(R.mipmap.order_up_normal);
                ivSynthesize.setBackgroundResource(R.mipmap.order_up_normal);
                ivSellUp.setBackgroundResource(R.mipmap.order_down_select);
                ivPeople.setBackgroundResource(R.mipmap.order_down_normal);
                ivPriceDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeUp.setBackgroundResource(R.mipmap.order_up_normal);
                break;
            case R.id.ll_price_down:
                // Both price branches set the same header text, so the header arrow image is the
                // only thing that shows the direction.
                getActivity().getIntent().putExtra("sort", "product_price");
                getActivity().getIntent().putExtra("order", "DESC");
                tvPublishTime.setText("价格");

                ivSortIcon.setVisibility(View.VISIBLE);
                ivSortIcon.setBackgroundResource(R.mipmap.order_down_select);

                showClassifyDefaultFragment(classifyDefaultFragment);

                //初始化
                tvPriceDown.setTextColor(getResources().getColor(R.color.textview_select));
                tvTimeDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSynthesize.setTextColor(getResources().getColor(R.color.textview_normal));
                tvTimeUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPriceUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSellUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPeople.setTextColor(getResources().getColor(R.color.textview_normal));

                ivPriceUp.setBackgroundResource(R.mipmap.order_up_normal);
                ivSynthesize.setBackgroundResource(R.mipmap.order_up_normal);
                ivSellUp.setBackgroundResource(R.mipmap.order_down_normal);
                ivPeople.setBackgroundResource(R.mipmap.order_down_normal);
                ivPriceDown.setBackgroundResource(R.mipmap.order_down_select);
                ivTimeDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeUp.setBackgroundResource(R.mipmap.order_up_normal);
                break;
            case R.id.ll_price_up:
                // Price-up mirrors price-down, changing only the direction extra and the header
                // and row arrows to the up variants.
                getActivity().getIntent().putExtra("sort", "product_price");
                getActivity().getIntent().putExtra("order", "ASC");
                tvPublishTime.setText("价格");

                ivSortIcon.setVisibility(View.VISIBLE);
                ivSortIcon.setBackgroundResource(R.mipmap.order_up_select);

                showClassifyDefaultFragment(classifyDefaultFragment);

                //初始化
                tvPriceUp.setTextColor(getResources().getColor(R.color.textview_select));
                tvTimeDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSynthesize.setTextColor(getResources().getColor(R.color.textview_normal));
                tvTimeUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPriceDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSellUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPeople.setTextColor(getResources().getColor(R.color.textview_normal));

                ivSynthesize.setBackgroundResource(R.mipmap.order_up_normal);
                ivPriceUp.setBackgroundResource(R.mipmap.order_up_select);
                ivSellUp.setBackgroundResource(R.mipmap.order_down_normal);
                ivPeople.setBackgroundResource(R.mipmap.order_down_normal);
                ivPriceDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeUp.setBackgroundResource(R.mipmap.order_up_normal);
                break;
            case R.id.ll_people:
                // Popularity follows the sales pattern: super_number as the key and an empty
                // "order" value.
                getActivity().getIntent().putExtra("sort", "super_number");
                getActivity().getIntent().putExtra("order", "");
                tvPublishTime.setText("人气");

                ivSortIcon.setVisibility(View.VISIBLE);
                ivSortIcon.setBackgroundResource(R.mipmap.order_down_select);

                showClassifyDefaultFragment(classifyDefaultFragment);

                //初始化
                tvPriceDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSynthesize.setTextColor(getResources().getColor(R.color.textview_normal));
                tvTimeDown.setTextColor(getResources().getColor(R.color.textview_normal));
                tvTimeUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPriceUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvSellUp.setTextColor(getResources().getColor(R.color.textview_normal));
                tvPeople.setTextColor(getResources().getColor(R.color.textview_select));

                ivSynthesize.setBackgroundResource(R.mipmap.order_up_normal);
                ivPriceUp.setBackgroundResource(R.mipmap.order_up_normal);
                ivSellUp.setBackgroundResource(R.mipmap.order_down_normal);
                ivPeople.setBackgroundResource(R.mipmap.order_down_select);
                ivPriceDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeDown.setBackgroundResource(R.mipmap.order_down_normal);
                ivTimeUp.setBackgroundResource(R.mipmap.order_up_normal);
                break;
        }
    }

    /**
     * Replaces whatever listing fragment is under the shared tag with the given one in a single
     * transaction, so the old list and the new one are never both attached after the commit runs.
     */
    private void showClassifyDefaultFragment(ClassifyDefaultFragment classifyDefaultFragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Running queued transactions first lets the tag lookup below see a fragment added by a
        // previous tap whose commit has not executed yet; without it, two quick taps could each
        // find no previous instance and leave two listing fragments in the container. This call
        // must run on the main thread, as click handlers do.
        fragmentManager.executePendingTransactions();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag here and the one passed to add below must stay identical, or the old instance is
        // never found and removed.
        Fragment previous = fragmentManager.findFragmentByTag("classifyDefaultFragment");
        if (previous != null) {
            transaction.remove(previous);
        }
        // Remove and add share one transaction, so the container changes from the old listing to
        // the new one in a single step.
        transaction.add(R.id.fl_classify_content, classifyDefaultFragment, "classifyDefaultFragment").commit();
    }
}
