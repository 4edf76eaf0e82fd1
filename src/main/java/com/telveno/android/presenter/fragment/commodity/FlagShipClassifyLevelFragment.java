/*
 * Shows the brand's category tree as expandable groups of child categories and lets the user pick
 * one child. All category data comes from the "all_cate" extra, and the current choice is kept in
 * the activity intent's "selectId" extra. Each tap rebuilds every group from that extra. A pick
 * then writes the new "cata_id", blanks the price, sort, order, attr, sort_name and page extras,
 * and stores an empty attribute map. Finally it swaps in FlagShipClassifyDefaultFragment.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.commodity.BrandDetailCate;
import com.telveno.android.viewadapter.commodity.BrandLevelAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 品牌分类的级别选择
 */
public class FlagShipClassifyLevelFragment extends Fragment{

    private Intent intent;
    private Bundle extras;
    private LinearLayout levelContainer, expandLayout;
    private ArrayList<BrandDetailCate.Children> children;
    //记录当前的cata_id
    private String selectedId;

    //筛选属性的键值对
    private Map<String, String> selectedAttrs = new LinkedHashMap<>();
    /**
     * This key matches FlagShipClassifyFilterFragment's constant, so the empty map stored here
     * means the filter screen opens with no attribute choices.
     */
    public static final String SELECTED_ATTR_KEY = "seleterattr";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.commodity_fragment_brand_classify_level, null);
        //获取intent
        intent = getActivity().getIntent();
        //获取传递的Bundle
        extras = intent.getExtras();
        levelContainer = (LinearLayout) view.findViewById(R.id.ll_level_brand_classify);
        addLevelViews();
        return view;
    }


    private void addLevelViews() {
        // If "all_cate" is missing, no groups are added.
        ArrayList<BrandDetailCate> all_cate = (ArrayList<BrandDetailCate>) extras.getSerializable("all_cate");
        if (all_cate != null) {
            for (int i = 0; i < all_cate.size(); i++) {
                children = (ArrayList<BrandDetailCate.Children>) all_cate.get(i).getChildrenList();

                View attrView = createLevelView(all_cate, children, i);
                levelContainer.addView(attrView);

                Log.e("BrandClassifyLe", "---pid----" + all_cate.get(i).getPid());
                Log.e("BrandClassifyLe", "---name----" + all_cate.get(i).getPname());
                for (int j = 0; j < children.size(); j++) {
                    Log.e("BrandClassifyLe", "---childrenids----" + children.get(j).getChildren_id());
                    Log.e("BrandClassifyLe", "---childrennames----" + children.get(j).getChildren_name());
                    // createLevelView has already set the checks from the intent's "selectId", so
                    // this loop only re-marks children matching that same id.
                    if (children.get(j).getChildren_id().equals(selectedId)) {
                        children.get(j).setIsChecked(true);
                    }
                }
            }
        }
    }

    private View createLevelView(final ArrayList<BrandDetailCate> all_cate, final ArrayList<BrandDetailCate.Children> childrenList, final int position) {
        View view = View.inflate(getActivity(), R.layout.commodity_fragment_brandclassify_level_view, null);
        final CustomGridView gridView = (CustomGridView) view.findViewById(R.id.gridview_brand_level);
        // The field is overwritten for each group, but the listener is attached to this group's
        // own layout.
        expandLayout = (LinearLayout) view.findViewById(R.id.ll_expand_right_brand_level);
        final ImageView expandIcon = (ImageView) view.findViewById(R.id.expand_right_brand_level);
        TextView levelName = (TextView) view.findViewById(R.id.tv_brand_level_name);
        levelName.setText(all_cate.get(position).getPname());

        //获取初始选中的Id,设置选中状态
        selectedId = getActivity().getIntent().getStringExtra("selectId");
        for (int j = 0; j < childrenList.size(); j++) {
            if (selectedId != null && selectedId.equals(childrenList.get(j).getChildren_id())) {
                childrenList.get(j).setIsChecked(true);
            } else {
                childrenList.get(j).setIsChecked(false);
            }
        }
        expandLayout.setOnClickListener(new View.OnClickListener() {
            // tapCount counts clicks. An even count shows the grid and an odd count hides it.
            int tapCount = 0;

            @Override
            public void onClick(View v) {

                if (tapCount % 2 == 0) {
                    gridView.setVisibility(View.VISIBLE);
                    expandIcon.setBackgroundResource(R.mipmap.common_up);
                } else {
                    gridView.setVisibility(View.GONE);
                    expandIcon.setBackgroundResource(R.mipmap.common_down);
                }
                tapCount++;
                Log.e("flag", "----------" + tapCount);
            }
        });

        final BrandLevelAdapter adapter = new BrandLevelAdapter(getActivity(), childrenList);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // Clearing the whole group first makes the selection single within the group.
                for (int j = 0; j < childrenList.size(); j++) {
                    childrenList.get(j).setIsChecked(false);
                }
                childrenList.get(i).setIsChecked(true);
                selectedId = childrenList.get(i).getChildren_id();
                getActivity().getIntent().putExtra("selectId", selectedId);
                adapter.notifyDataSetChanged();
                // Every group is rebuilt so that checks in other groups follow the new "selectId".
                levelContainer.removeAllViews();
                addLevelViews();

                if (getActivity() != null) {
                    // A new category makes the old filters meaningless, so the following extras
                    // are blanked. The filter screen reads "" price as "全部".
                    getActivity().getIntent().putExtra("cata_id", childrenList.get(i).getChildren_id());
                    //把price置为空
                    getActivity().getIntent().putExtra("price", "");

                    //清空其他筛选条件
                    getActivity().getIntent().putExtra("sort", "");
                    getActivity().getIntent().putExtra("order", "");
                    getActivity().getIntent().putExtra("attr", "");
                    getActivity().getIntent().putExtra("sort_name", "");
                    getActivity().getIntent().putExtra("page", "");
                    // The map is never filled in this class, so the stored map is always empty.
                    selectedAttrs.clear();
                    //筛选条件的键值对
                    Log.e("attrs",selectedAttrs.size()+"-------------------level");
                    getActivity().getIntent().putExtra(SELECTED_ATTR_KEY, (Serializable) selectedAttrs);
                }
                //进行页面切换
                FlagShipClassifyDefaultFragment defaultFragment = new FlagShipClassifyDefaultFragment();
                // This replaces the level screen in the same container the filter screen uses.
                getFragmentManager().beginTransaction().replace(R.id.fl_flagship_classify_content,defaultFragment,"flagShipClassifyDefaultFragment").commit();
            }
        });
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }


}
