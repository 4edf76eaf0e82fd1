/*
 * Lets the user pick one of six sort options and passes the choice to a content fragment through
 * the host activity's intent. onCreateView binds each option's row, label and arrow icon from this
 * fragment's layout. It also binds a summary label and a sort icon from the activity's own layout.
 * Each click writes a "sort" key and an "order" value into the activity intent, updates the
 * activity's label and icon, and puts a new FlagShipClassifyDefaultFragment into the activity's
 * content container. It then restyles all six options. No state is kept beyond the bound views,
 * and the last pair written stays on the intent.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;

/**
 * Registered as the click listener of all six option rows, so one onClick dispatches every option
 * by view id.
 */
public class FlagShipClassifyOrderFragment extends Fragment implements View.OnClickListener {

    /**
     * Clickable rows, one per sort option, each paired with a label in the TextView group and an
     * arrow in the ImageView group below.
     */
    private LinearLayout timeUpLayout;
    private LinearLayout timeDownLayout;
    private LinearLayout priceDownLayout;
    private LinearLayout priceUpLayout;
    private LinearLayout peopleLayout;
    private LinearLayout sellUpLayout;

    private TextView timeUpText;
    private TextView timeDownText;
    private TextView priceDownText;
    private TextView priceUpText;
    private TextView peopleText;
    private TextView sellUpText;

    private ImageView timeUpIcon;
    private ImageView timeDownIcon;
    private ImageView priceDownIcon;
    private ImageView priceUpIcon;
    private ImageView peopleIcon;
    private ImageView sellUpIcon;

    /**
     * These come from the host activity's layout rather than this fragment's, and show the current
     * choice outside this panel.
     */
    private TextView orderText;
    private ImageView sortIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the fragment manager itself adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.commodity_fragment_classify_sort, null);

        timeUpLayout = (LinearLayout) view.findViewById(R.id.ll_time_up);
        timeDownLayout = (LinearLayout) view.findViewById(R.id.ll_time_down);
        priceDownLayout = (LinearLayout) view.findViewById(R.id.ll_price_down);
        priceUpLayout = (LinearLayout) view.findViewById(R.id.ll_price_up);
        sellUpLayout= (LinearLayout) view.findViewById(R.id.ll_sell_up);
        peopleLayout = (LinearLayout) view.findViewById(R.id.ll_people);

        timeUpText = (TextView) view.findViewById(R.id.tv_time_up);
        timeDownText= (TextView) view.findViewById(R.id.tv_time_down);
        priceDownText = (TextView) view.findViewById(R.id.tv_price_down);
        priceUpText = (TextView) view.findViewById(R.id.tv_price_up);
        peopleText = (TextView) view.findViewById(R.id.tv_people);
        sellUpText = (TextView) view.findViewById(R.id.tv_sell_up);

        timeUpIcon = (ImageView) view.findViewById(R.id.iv_time_up);
        timeDownIcon = (ImageView) view.findViewById(R.id.iv_time_down);
        priceDownIcon = (ImageView) view.findViewById(R.id.iv_price_down);
        priceUpIcon = (ImageView) view.findViewById(R.id.iv_price_up);
        peopleIcon = (ImageView) view.findViewById(R.id.iv_people);
        sellUpIcon = (ImageView) view.findViewById(R.id.iv_sell_up);

        // Looked up on the activity, so they are found only if the activity's layout already holds
        // these ids; otherwise the fields are null.
        orderText = (TextView) getActivity().findViewById(R.id.tv_flagship_order);
        sortIcon = (ImageView) getActivity().findViewById(R.id.iv_sort_icon_brand_flagship);

        // All six rows share this fragment as listener, and onClick tells them apart by view id.
        timeUpLayout.setOnClickListener(this);
        timeDownLayout.setOnClickListener(this);
        priceUpLayout.setOnClickListener(this);
        priceDownLayout.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        sellUpLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {

        // Built before the switch, so every handled case swaps in a fresh instance rather than
        // reusing the one already shown.
        FlagShipClassifyDefaultFragment flagShipClassifyDefaultFragment = new FlagShipClassifyDefaultFragment();

        switch (v.getId()) {
            // Sort by "inputtime" ascending. putExtra overwrites earlier values under the same
            // keys, so the intent holds only the latest choice.
            case R.id.ll_time_up:
                //给意图设置数据
                getActivity().getIntent().putExtra("sort", "inputtime");
                getActivity().getIntent().putExtra("order", "ASC");

                // The summary label is updated only when the activity layout provided it.
                if (orderText != null) {
                    orderText.setText("发布时间");
                }

                // The activity's sort icon mirrors the arrow of the chosen option, order_up_select
                // here for an ascending sort.
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_up_select);

                // The extras are written before this commit, so the new sort pair is already on
                // the intent by the time the transaction runs.
                getFragmentManager().beginTransaction().replace(R.id.fl_flagship_classify_content, flagShipClassifyDefaultFragment)
                        .commit();

                // Every case resets all six labels and all six icons, not only the one chosen
                // before, so the panel needs no record of the last choice and exactly one option
                // ends up highlighted.
                timeUpText.setTextColor(getResources().getColor(R.color.textview_select));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));

                // Resting icons differ by option: the two ascending options use order_up_normal
                // and the other four use order_down_normal.
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_select);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);

                break;

            // Sort by "inputtime" descending, with the same steps as the ascending case but the
            // down arrow.
            case R.id.ll_time_down:

                getActivity().getIntent().putExtra("sort", "inputtime");
                getActivity().getIntent().putExtra("order", "DESC");

                orderText.setText("发布时间");
                sortIcon.setVisibility(View.VISIBLE);

                sortIcon.setBackgroundResource(R.mipmap.order_down_select);

                // This replacement carries the tag "flagShipClassifyDefaultFragment", so the
                // instance can be looked up with findFragmentByTag.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fl_flagship_classify_content, flagShipClassifyDefaultFragment, "flagShipClassifyDefaultFragment")
                        .commit();

                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_select));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));

                timeDownIcon.setBackgroundResource(R.mipmap.order_down_select);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                break;

            // Sort by "salesnum". The order extra is written as a blank string, which overwrites
            // any ASC or DESC left by an earlier choice.
            case R.id.ll_sell_up:

                getActivity().getIntent().putExtra("sort", "salesnum");
                getActivity().getIntent().putExtra("order", "");

                orderText.setText("销量");
                sortIcon.setVisibility(View.VISIBLE);

                // Sales and popularity have one option each, and both show the down arrow on the
                // activity's icon.
                sortIcon.setBackgroundResource(R.mipmap.order_down_select);
                getFragmentManager().beginTransaction()
                        .replace(R.id.fl_flagship_classify_content, flagShipClassifyDefaultFragment, "flagShipClassifyDefaultFragment")
                        .commit();

                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_select));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));

                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_select);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                break;

            // Sort by "product_price" descending.
            case R.id.ll_price_down:

                getActivity().getIntent().putExtra("sort", "product_price");
                getActivity().getIntent().putExtra("order", "DESC");

                orderText.setText("价格");
                sortIcon.setVisibility(View.VISIBLE);

                sortIcon.setBackgroundResource(R.mipmap.order_down_select);

                getFragmentManager().beginTransaction()
                        .replace(R.id.fl_flagship_classify_content, flagShipClassifyDefaultFragment, "flagShipClassifyDefaultFragment")
                        .commit();

                priceDownText.setTextColor(getResources().getColor(R.color.textview_select));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));

                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_select);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                break;

            // Sort by "product_price" ascending; price and time are the only keys offered in both
            // directions.
            case R.id.ll_price_up:

                getActivity().getIntent().putExtra("sort", "product_price");
                getActivity().getIntent().putExtra("order", "ASC");

                orderText.setText("价格");
                sortIcon.setVisibility(View.VISIBLE);

                sortIcon.setBackgroundResource(R.mipmap.order_up_select);

                getFragmentManager().beginTransaction().replace(R.id.fl_flagship_classify_content, flagShipClassifyDefaultFragment)
                        .commit();

                priceUpText.setTextColor(getResources().getColor(R.color.textview_select));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));

                priceUpIcon.setBackgroundResource(R.mipmap.order_up_select);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                break;

            // Sort by "super_number" with a blank order, in the same way as the sales case.
            case R.id.ll_people:

                getActivity().getIntent().putExtra("sort", "super_number");
                getActivity().getIntent().putExtra("order", "");

                orderText.setText("人气");
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setBackgroundResource(R.mipmap.order_down_select);

                getFragmentManager().beginTransaction()
                        .replace(R.id.fl_flagship_classify_content, flagShipClassifyDefaultFragment, "flagShipClassifyDefaultFragment")
                        .commit();

                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_select));

                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_select);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);

                break;

            // Ids other than the six rows change nothing, and the fragment built above is never
            // committed.
            default:
                break;
        }
    }

}
