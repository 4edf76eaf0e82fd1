/*
 * Handles the brand list's sort menu: seven option rows, each with a label and an icon, share one
 * click handler. A click removes the list fragment tagged "brandClassifyDefaultFragment", writes a
 * "sort" field and an "order" value into the host activity's intent, updates the activity's sort
 * title and arrow, adds a new BrandClassifyDefaultFragment to fl_classify_content_brand, and then
 * restyles all rows so only the clicked one uses the selected color and selected icon. The title
 * and arrow views are looked up in the activity's own layout, so that layout has to be in place
 * when onCreateView runs.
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
 * Description: 品牌商品排序
 */
public class BrandClassifyOrderFragment extends Fragment implements View.OnClickListener {

    /**
     * Clickable rows, one per sort option; each is registered with this fragment's onClick in
     * onCreateView.
     */
    private LinearLayout synthesizeLayout, timeUpLayout, timeDownLayout, priceDownLayout, priceUpLayout, sellUpLayout, peopleLayout;
    /**
     * Option labels; each click gives the clicked label textview_select and the other six
     * textview_normal.
     */
    private TextView synthesizeText, timeUpText, timeDownText, priceDownText, priceUpText, peopleText,sellUpText;
    /**
     * Option icons; synthesizeIcon, timeUpIcon and priceUpIcon switch between order_up_normal and
     * order_up_select, while the other four switch between order_down_normal and
     * order_down_select.
     */
    private ImageView synthesizeIcon, timeUpIcon, timeDownIcon, priceDownIcon, priceUpIcon, peopleIcon,sellUpIcon;

    /**
     * Sort title that sits in the activity's layout, outside this fragment; each click sets it to
     * the text of the chosen option.
     */
    private TextView sortTitleView;
    /**
     * Arrow next to the activity's sort title: hidden for the synthesize row, shown with an up or
     * down icon for every other row.
     */
    private ImageView sortIconView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.commodity_fragment_classify_sort, null);
        // All 21 option views, seven rows with a label and an icon each, come from this fragment's
        // inflated layout.
        synthesizeLayout = (LinearLayout) rootView.findViewById(R.id.ll_synthesize);
        timeUpLayout = (LinearLayout) rootView.findViewById(R.id.ll_time_up);
        timeDownLayout = (LinearLayout) rootView.findViewById(R.id.ll_time_down);
        priceDownLayout = (LinearLayout) rootView.findViewById(R.id.ll_price_down);
        priceUpLayout = (LinearLayout) rootView.findViewById(R.id.ll_price_up);
        sellUpLayout = (LinearLayout) rootView.findViewById(R.id.ll_sell_up);
        peopleLayout = (LinearLayout) rootView.findViewById(R.id.ll_people);
        synthesizeText = (TextView) rootView.findViewById(R.id.tv_synthesize);
        timeUpText = (TextView) rootView.findViewById(R.id.tv_time_up);
        timeDownText = (TextView) rootView.findViewById(R.id.tv_time_down);
        priceDownText = (TextView) rootView.findViewById(R.id.tv_price_down);
        priceUpText = (TextView) rootView.findViewById(R.id.tv_price_up);
        peopleText = (TextView) rootView.findViewById(R.id.tv_people);
        sellUpText = (TextView)rootView.findViewById(R.id.tv_sell_up);
        synthesizeIcon = (ImageView) rootView.findViewById(R.id.iv_synthesize);
        timeUpIcon = (ImageView) rootView.findViewById(R.id.iv_time_up);
        timeDownIcon = (ImageView) rootView.findViewById(R.id.iv_time_down);
        priceDownIcon = (ImageView) rootView.findViewById(R.id.iv_price_down);
        priceUpIcon = (ImageView) rootView.findViewById(R.id.iv_price_up);
        peopleIcon = (ImageView) rootView.findViewById(R.id.iv_people);
        sellUpIcon = (ImageView)rootView.findViewById(R.id.iv_sell_up);
        // These two lookups search the activity's view hierarchy rather than rootView; if the
        // activity has no view with these ids, findViewById returns null and the fields stay null.
        sortTitleView = (TextView) getActivity().findViewById(R.id.tv_publish_time_brand);
        sortIconView = (ImageView) getActivity().findViewById(R.id.iv_sort_icon_brand);

        // Only these seven rows use this listener, and the switch in onClick has a case for each
        // of their ids.
        synthesizeLayout.setOnClickListener(this);
        timeUpLayout.setOnClickListener(this);
        timeDownLayout.setOnClickListener(this);
        priceUpLayout.setOnClickListener(this);
        priceDownLayout.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        sellUpLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // A new list fragment is created on every click, before the switch, and added by whichever
        // case matches.
        BrandClassifyDefaultFragment brandClassifyDefaultFragment = new BrandClassifyDefaultFragment();
        // The list fragment from a previous pick is removed in its own transaction, committed
        // before the add in the chosen case, so the two never coexist under this tag.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("brandClassifyDefaultFragment") != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("brandClassifyDefaultFragment")).commit();
        }
        switch (view.getId()) {
            // The synthesize row and the time-down row both send sort "inputtime" with order
            // "DESC"; they differ only in the header text and the arrow.
            case R.id.ll_synthesize:
                getActivity().getIntent().putExtra("sort", "inputtime");
                getActivity().getIntent().putExtra("order", "DESC");
                // For this row the header shows its fixed label and no arrow at all.
                sortTitleView.setText("综合");
                sortIconView.setVisibility(View.GONE);
                // add, not replace: the tab fragments in the container stay; the list fragment of
                // an earlier click was removed above.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_classify_content_brand, brandClassifyDefaultFragment, "brandClassifyDefaultFragment")
                        .commit();
                // Styling runs after the add is committed; all seven labels and icons are set on
                // every click, which clears whatever the previous pick highlighted.
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                synthesizeText.setTextColor(getResources().getColor(R.color.textview_select));
                // Selected synthesize shows order_up_select, and each of the other six icons goes
                // back to its normal variant.
                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_select);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                break;
            case R.id.ll_time_up:
                // Ascending publish time; the extras are written before the add below, so the
                // intent already carries the new sort and order when the new list fragment is
                // added.
                getActivity().getIntent().putExtra("sort", "inputtime");
                getActivity().getIntent().putExtra("order", "ASC");
                // The title is only set when the activity supplied a title view.
                if (sortTitleView != null) {
                    sortTitleView.setText("发布时间");
                }
                // The header arrow mirrors the direction: an up icon for ascending.
                sortIconView.setVisibility(View.VISIBLE);
                sortIconView.setBackgroundResource(R.mipmap.order_up_select);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_classify_content_brand, brandClassifyDefaultFragment, "brandClassifyDefaultFragment")
                        .commit();
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                // Only timeUpText takes the selected color in this case.
                timeUpText.setTextColor(getResources().getColor(R.color.textview_select));
                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));
                synthesizeText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                // timeUpIcon switches to its selected up arrow; every other icon falls back to its
                // normal state.
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_select);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                break;
            case R.id.ll_time_down:
                // Descending publish time: the same extras as the synthesize row, but the header
                // reads "发布时间" and shows a down arrow.
                getActivity().getIntent().putExtra("sort", "inputtime");
                getActivity().getIntent().putExtra("order", "DESC");
                sortTitleView.setText("发布时间");
                sortIconView.setVisibility(View.VISIBLE);
                sortIconView.setBackgroundResource(R.mipmap.order_down_select);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_classify_content_brand, brandClassifyDefaultFragment, "brandClassifyDefaultFragment")
                        .commit();
                // timeDownText is the one label given the selected color here.
                timeDownText.setTextColor(getResources().getColor(R.color.textview_select));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));
                synthesizeText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                // timeDownIcon switches to order_down_select while the rest return to their normal
                // icons.
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_select);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                break;
            case R.id.ll_sell_up:
                // The sell row sends sort "salesnum" with an empty "order" string, so no direction
                // travels in the intent.
                getActivity().getIntent().putExtra("sort", "salesnum");
                getActivity().getIntent().putExtra("order", "");
                sortTitleView.setText("销量");
                sortIconView.setVisibility(View.VISIBLE);
                // The header still gets the down arrow even though order is empty.
                sortIconView.setBackgroundResource(R.mipmap.order_down_select);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_classify_content_brand, brandClassifyDefaultFragment, "brandClassifyDefaultFragment")
                        .commit();

                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                // sellUpText is selected here and the other six labels are normal.
                sellUpText.setTextColor(getResources().getColor(R.color.textview_select));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));
                synthesizeText.setTextColor(getResources().getColor(R.color.textview_normal));

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                // sellUpIcon switches to order_down_select.
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_select);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;
            case R.id.ll_price_down:
                // Price descending: sort "product_price" with order "DESC" and a down arrow in the
                // header.
                getActivity().getIntent().putExtra("sort", "product_price");
                getActivity().getIntent().putExtra("order", "DESC");
                sortTitleView.setText("价格");
                sortIconView.setVisibility(View.VISIBLE);
                sortIconView.setBackgroundResource(R.mipmap.order_down_select);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_classify_content_brand, brandClassifyDefaultFragment, "brandClassifyDefaultFragment")
                        .commit();

                // priceDownText takes the selected color here.
                priceDownText.setTextColor(getResources().getColor(R.color.textview_select));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));
                synthesizeText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                // priceDownIcon switches to its selected down arrow.
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_select);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;
            case R.id.ll_price_up:
                // Price ascending: the same sort field as the price-down row with order "ASC" and
                // an up arrow; both price rows set the header text to "价格".
                getActivity().getIntent().putExtra("sort", "product_price");
                getActivity().getIntent().putExtra("order", "ASC");
                sortTitleView.setText("价格");
                sortIconView.setVisibility(View.VISIBLE);
                sortIconView.setBackgroundResource(R.mipmap.order_up_select);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_classify_content_brand, brandClassifyDefaultFragment, "brandClassifyDefaultFragment")
                        .commit();

                // priceUpText is the selected label here.
                priceUpText.setTextColor(getResources().getColor(R.color.textview_select));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                peopleText.setTextColor(getResources().getColor(R.color.textview_normal));
                synthesizeText.setTextColor(getResources().getColor(R.color.textview_normal));

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                // priceUpIcon switches to order_up_select.
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_select);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                peopleIcon.setBackgroundResource(R.mipmap.order_down_normal);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;
            case R.id.ll_people:
                // The people row sends sort "super_number" with an empty order, handled like the
                // sell row apart from which label and icon are selected.
                getActivity().getIntent().putExtra("sort", "super_number");
                getActivity().getIntent().putExtra("order", "");
                sortTitleView.setText("人气");
                sortIconView.setVisibility(View.VISIBLE);
                // As with the sell row, the header shows the down arrow while order is empty.
                sortIconView.setBackgroundResource(R.mipmap.order_down_select);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_classify_content_brand, brandClassifyDefaultFragment, "brandClassifyDefaultFragment")
                        .commit();

                priceDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeDownText.setTextColor(getResources().getColor(R.color.textview_normal));
                timeUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                priceUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                sellUpText.setTextColor(getResources().getColor(R.color.textview_normal));
                // peopleText is the selected label here.
                peopleText.setTextColor(getResources().getColor(R.color.textview_select));
                synthesizeText.setTextColor(getResources().getColor(R.color.textview_normal));

                synthesizeIcon.setBackgroundResource(R.mipmap.order_up_normal);
                priceUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                sellUpIcon.setBackgroundResource(R.mipmap.order_down_normal);
                // peopleIcon switches to order_down_select while the rest return to their normal
                // icons.
                peopleIcon.setBackgroundResource(R.mipmap.order_down_select);
                priceDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeDownIcon.setBackgroundResource(R.mipmap.order_down_normal);
                timeUpIcon.setBackgroundResource(R.mipmap.order_up_normal);
                break;

        }
    }
}
