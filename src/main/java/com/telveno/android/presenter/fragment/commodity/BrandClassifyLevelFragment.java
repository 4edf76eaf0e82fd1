/*
 * Builds the brand filter cascade: for each category in the "all_cate" list carried by the host
 * activity's intent, it inflates one level view with the category name, a grid of that category's
 * children and a row that shows or hides the grid. Picking a child in any grid stores its id in
 * selectedChildId, empties the container and rebuilds every level through showLevels, so only
 * children whose id matches the pick show as checked. The same click writes the chosen id into the
 * activity intent as "cata_id", sets the price, inputtime, attr and page extras to empty strings,
 * and puts a new BrandClassifyDefaultFragment in place of the tagged filter and list fragments.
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

import java.util.ArrayList;

/**
 * Description: 筛选中的品牌级联
 */
public class BrandClassifyLevelFragment extends Fragment {
    /**
     * Holds one level view per category; it is emptied and refilled on every grid pick.
     */
    private LinearLayout levelContainer;
    /**
     * Overwritten by each createLevelView call, so after a build it refers to the last category's
     * toggle row; each row gets its listener while this field still points at it.
     */
    private LinearLayout expandRightLayout;
    /**
     * Captured once in onCreateView; every rebuild rereads "all_cate" from this same bundle.
     */
    private Bundle extras;
    /**
     * Id of the child last picked in any grid; null until the first pick, and while null every
     * child is built unchecked.
     */
    private String selectedChildId;
    private Intent intent;
    /**
     * Reassigned for each category inside showLevels, so after a build it holds the last
     * category's children.
     */
    private ArrayList<BrandDetailCate.Children> childrenList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.commodity_fragment_brand_classify_level, null);
        // The host activity's intent must carry extras holding "all_cate" before this view is
        // created; showLevels reads them through the extras field.
        intent = getActivity().getIntent();
        extras = intent.getExtras();
        levelContainer = (LinearLayout) rootView.findViewById(R.id.ll_level_brand_classify);
        //显示级联
        showLevels();
        return rootView;
    }

    /**
     * 展示品牌级联
     */
    private void showLevels() {
        //所有品牌分类
        ArrayList<BrandDetailCate> allCate = (ArrayList<BrandDetailCate>) extras.getSerializable("all_cate");
        // A missing "all_cate" entry or an empty list leaves the container with no level views.
        if (allCate != null) {
            for (int i = 0; i < allCate.size(); i++) {
                // This list object is handed to createLevelView, whose adapter and grid click
                // listener keep using it, so the check flags set below land on the data the grid
                // shows.
                childrenList = (ArrayList<BrandDetailCate.Children>) allCate.get(i).getChildrenList();
                //创建级联父布局
                View levelView = createLevelView(allCate, childrenList, i);
                levelContainer.addView(levelView);

                Log.e("BrandClassifyLe", "---pid----" + allCate.get(i).getPid());
                Log.e("BrandClassifyLe", "---name----" + allCate.get(i).getPname());
                for (int j = 0; j < childrenList.size(); j++) {
                    Log.e("BrandClassifyLe", "---childrenids----" + childrenList.get(j).getChildren_id());
                    Log.e("BrandClassifyLe", "---childrennames----" + childrenList.get(j).getChildren_name());

                    //判断被选中项
                    if (childrenList.get(j).getChildren_id().equals(selectedChildId)) {
                        childrenList.get(j).setIsChecked(true);
                    }
                }
            }
        }

    }

    /**
     * 创建级联父布局
     */

    private View createLevelView(ArrayList<BrandDetailCate> rootCate, final ArrayList<BrandDetailCate.Children> children, int i) {

        View levelView = View.inflate(getActivity(), R.layout.commodity_fragment_brandclassify_level_view, null);

        final CustomGridView gridView = (CustomGridView) levelView.findViewById(R.id.gridview_brand_level);
        expandRightLayout = (LinearLayout) levelView.findViewById(R.id.ll_expand_right_brand_level);
        final ImageView expandRightIcon = (ImageView) levelView.findViewById(R.id.expand_right_brand_level);
        TextView levelNameView = (TextView) levelView.findViewById(R.id.tv_brand_level_name);
        // i indexes rootCate, so the level title is the name of the category whose children were
        // passed in.
        levelNameView.setText(rootCate.get(i).getPname());

        // Every flag is reset from selectedChildId before the adapter is built, which clears
        // checks left from an earlier pick; with selectedChildId "12", only a child whose id is
        // "12" ends up true.
        for (int j = 0; j < children.size(); j++) {
            if (selectedChildId != null && selectedChildId.equals(children.get(j).getChildren_id())) {
                children.get(j).setIsChecked(true);
            } else {
                children.get(j).setIsChecked(false);
            }
        }

        // Each level gets its own listener with its own counter; a rebuild after a grid pick
        // creates fresh listeners, so counting restarts at 0.
        expandRightLayout.setOnClickListener(new View.OnClickListener() {
            int tapCount = 0;
            @Override
            public void onClick(View view) {
                //记录点击的次数
                if (tapCount % 2 == 0) {
                    gridView.setVisibility(View.VISIBLE);
                    expandRightIcon.setBackgroundResource(R.mipmap.common_up);
                } else {
                    gridView.setVisibility(View.GONE);
                    expandRightIcon.setBackgroundResource(R.mipmap.common_down);
                }
                tapCount++;
                Log.e("flag", "----------" + tapCount);
            }
        });
        final BrandLevelAdapter adapter = new BrandLevelAdapter(getActivity(), children);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Here i is the tapped grid position, shadowing the outer category index; every
                // child of this level is unchecked before only the tapped one is checked.
                for (int j = 0; j < children.size(); j++) {
                    children.get(j).setIsChecked(false);
                }
                children.get(i).setIsChecked(true);
                // Stored before the rebuild so that showLevels and createLevelView mark this child
                // checked in the freshly built level views.
                selectedChildId = children.get(i).getChildren_id();
                adapter.notifyDataSetChanged();
                // The whole cascade is rebuilt, which also resets each level's shown or hidden
                // grid to whatever the inflated layout gives.
                levelContainer.removeAllViews();
                showLevels();

                //替换数据
                getActivity().getIntent().putExtra("cata_id", children.get(i).getChildren_id());
                // The intent extras are rewritten before the new list fragment is added below, so
                // that fragment is added after the intent already carries the new "cata_id" and
                // the emptied values.
                getActivity().getIntent().putExtra("price", "");
                getActivity().getIntent().putExtra("inputtime", "");
                getActivity().getIntent().putExtra("attr", "");
                getActivity().getIntent().putExtra("page", "");
                // Each tagged fragment is removed in its own committed transaction ahead of the
                // add, so no earlier filter or list fragment stays under those tags.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("classifyFilterFragment") != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("classifyFilterFragment")).commit();
                }

                if (getActivity().getSupportFragmentManager().findFragmentByTag("brandClassifyDefaultFragment") != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("brandClassifyDefaultFragment")).commit();
                }

                // A new instance is added under the "brandClassifyDefaultFragment" tag on every
                // pick.
                BrandClassifyDefaultFragment brandClassifyDefaultFragment = new BrandClassifyDefaultFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_classify_content_brand, brandClassifyDefaultFragment, "brandClassifyDefaultFragment")
                        .commit();

            }
        });
        // The adapter shares the children list with the click listener, so notifyDataSetChanged
        // shows flags changed in either place.
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return levelView;
    }
}
