/*
 * Builds the category-filter view for the index search from lists held by IndexSearchActivity.
 * With no child categories, each top-level cat name becomes a plain row that selects its cat_id on
 * tap. Otherwise each child category becomes a block. A childless block's header selects it
 * directly. A block with children has a header that toggles a grid of those children, plus an
 * "all" entry that selects the parent id. Every selection goes through setClassifyId on the
 * activity, and rows mark the entry equal to getClassifyId.
 */
package com.telveno.android.presenter.indexsearch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.search.IndexSearchData;
import com.telveno.android.presenter.activity.search.IndexSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPanel {

    private View mView;
    private Activity activity;
    /**
     * Replaced in the constructor by the activity's list, so the initial empty list applies only
     * before then.
     */
    private List<IndexSearchData.CatNameEntity> catNames = new ArrayList<>();
    /**
     * Must not be null once the constructor sets it, because buildViews calls size() on it.
     */
    private List<IndexSearchData.ChildCateEntity.ChildCategoryEntity.ChildEntity> childEntities = new ArrayList<>();
    /**
     * Receives one inflated block per category in buildViews.
     */
    private LinearLayout levelContainer;
    /**
     * This field and the three below are reassigned for each block, so after buildViews they hold
     * only the last block's views.
     */
    private TextView filterNameText;
    private GridView classifyGrid;
    private ExpandableListView expandList;
    private TextView allText;

    /**
     * The host must be an IndexSearchActivity. The category lists are fetched once, so later
     * changes in the activity need a new panel.
     */
    public ClassifyPanel(Activity activity) {
        this.activity = activity;
        this.catNames = ((IndexSearchActivity) activity).getCatNames();
        this.childEntities = ((IndexSearchActivity) activity).getChildCategories();
    }

    /**
     * Each call inflates a fresh layout and appends newly built blocks to it.
     */
    public View getView() {
        mView = View.inflate(activity, R.layout.commodity_fragment_classify_level, null);
        levelContainer = (LinearLayout) mView.findViewById(R.id.ll_total_class_level);
        buildViews();
        return mView;
    }

    /**
     * The clicked header's tag must be the View to show or hide, which buildViews sets to the
     * block's level-two view. Any visibility other than GONE, including INVISIBLE, becomes GONE.
     */
    View.OnClickListener levelTwoToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View target = (View) v.getTag();
            int visibility = target.getVisibility();
            if (visibility == View.GONE) {
                target.setVisibility(View.VISIBLE);
            } else {
                target.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The tag must be a boxed Integer. A null or non-Integer tag throws when unboxed. The id is
     * handed to the activity, which holds the selection.
     */
    View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            IndexSearchActivity indexSearchActivity = (IndexSearchActivity) activity;
            indexSearchActivity.setClassifyId(tag);
        }
    };

    private void buildViews() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        final IndexSearchActivity indexSearchActivity = (IndexSearchActivity) this.activity;
        // Read once here, so the "all" ticks reflect the selection at build time. Grid cells
        // re-read it in CategoryAdapter.getView.
        int classifyId = indexSearchActivity.getClassifyId();
        View totalLevelView;
        // With no child categories, the panel falls back to flat rows built from catNames.
        if (childEntities.size() < 1) {
            for (IndexSearchData.CatNameEntity catName : catNames) {
                totalLevelView = View.inflate(activity, R.layout.indexsearch_classify_level_total, null);
                filterNameText = (TextView) totalLevelView.findViewById(R.id.tv_filter_name);
                allText = (TextView) totalLevelView.findViewById(R.id.tv_indexSearch_all);
                classifyGrid = (GridView) totalLevelView.findViewById(R.id.gv_indexsearch_classsfity);

                View level_one = totalLevelView.findViewById(R.id.ll_indexsearch_level_one);
                View expand = totalLevelView.findViewById(R.id.expand_right_filter);
                View level_two = totalLevelView.findViewById(R.id.rl_level_two);
                expand.setVisibility(View.GONE);
                // An Integer tag from cat_id, the form categoryClickListener unboxes.
                level_one.setTag(Integer.valueOf(catName.getCat_id()));
                level_one.setOnClickListener(categoryClickListener);
                filterNameText.setText(catName.getName());
                // Flat rows have no second level, so the arrow, the level-two area and the grid
                // are all hidden.
                level_two.setVisibility(View.GONE);
                classifyGrid.setVisibility(View.GONE);
                levelContainer.addView(totalLevelView, layoutParams);
            }
        } else {
            for (IndexSearchData.ChildCateEntity.ChildCategoryEntity.ChildEntity childEntity : childEntities) {

                totalLevelView = View.inflate(activity, R.layout.indexsearch_classify_level_total, null);
                filterNameText = (TextView) totalLevelView.findViewById(R.id.tv_filter_name);
                filterNameText.setActivated(true);
                allText = (TextView) totalLevelView.findViewById(R.id.tv_indexSearch_all);
                classifyGrid = (GridView) totalLevelView.findViewById(R.id.gv_indexsearch_classsfity);

                View level_one = totalLevelView.findViewById(R.id.ll_indexsearch_level_one);
                // The level-two view here is indexsearch_classfity_level_two, a different id from
                // the flat branch's rl_level_two.
                View level_two = totalLevelView.findViewById(R.id.indexsearch_classfity_level_two);
                View expand = totalLevelView.findViewById(R.id.expand_right_filter);
                View allIcon = totalLevelView.findViewById(R.id.iv_indexsearch_all);

                List<IndexSearchData.ChildCateEntity.ChildCategoryEntity.ChildEntity> child = childEntity.getChild();
                // A child with no children of its own is a leaf. Its header selects its id
                // directly, and the expander and level-two view are hidden.
                if (child == null || child.size() < 1) {
                    level_one.setTag(childEntity.getId());
                    level_one.setOnClickListener(categoryClickListener);
                    filterNameText.setText(childEntity.getName());
                    expand.setVisibility(View.GONE);
                    level_two.setVisibility(View.GONE);
                } else {
                    // A parent's header tag is its level-two view, which levelTwoToggleListener
                    // flips. That view's starting visibility comes from the layout.
                    level_one.setTag(level_two);
                    level_one.setOnClickListener(levelTwoToggleListener);
                    // The "all" entry selects the parent's own id, so picking it filters by the
                    // whole parent category.
                    allText.setTag(childEntity.getId());
                    allText.setOnClickListener(categoryClickListener);
                    // Ticks "all" when the stored id equals the parent id. For example, classifyId
                    // 5 with parent id 5 shows the icon and marks the text selected.
                    if (classifyId == (int) allText.getTag()) {
                        allIcon.setVisibility(View.VISIBLE);
                        allText.setSelected(true);
                    } else {
                        allIcon.setVisibility(View.GONE);
                        allText.setSelected(false);
                    }
                    filterNameText.setText(childEntity.getName());
                    // Each block gets its own adapter over that parent's children.
                    classifyGrid.setAdapter(new CategoryAdapter(child));
                }
                levelContainer.addView(totalLevelView, layoutParams);
            }
        }
    }

    /**
     * Feeds one parent's children to its grid. Each cell selects its child's id when tapped.
     */
    class CategoryAdapter extends BaseAdapter {

        private final List<IndexSearchData.ChildCateEntity.ChildCategoryEntity.ChildEntity> children;

        public CategoryAdapter(List<IndexSearchData.ChildCateEntity.ChildCategoryEntity.ChildEntity> children) {
            this.children = children;
        }

        @Override
        public int getCount() {
            return children == null ? 0 : children.size();
        }

        @Override
        public Object getItem(int position) {
            return children.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder holder = null;
            // Read on every bind, so a redrawn grid reflects the latest selection in the activity.
            int classifyId = ((IndexSearchActivity) activity).getClassifyId();
            if (convertView == null) {
                holder = new CategoryViewHolder();
                convertView = View.inflate(activity, R.layout.indexsearch_classfity_two_item, null);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_level_2second_gv);
                holder.itemText = (TextView) convertView.findViewById(R.id.tv_second_gridview_item);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_second_select_gridview_item);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            // The listener and tag are reset on every bind, because a recycled cell still carries
            // the previous child's tag.
            holder.itemLayout.setOnClickListener(categoryClickListener);
            int tag = children.get(position).getId();
            holder.itemLayout.setTag(tag);
            if (classifyId == tag) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.itemText.setSelected(true);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked
                // cells keep the same layout.
                holder.checkIcon.setVisibility(View.INVISIBLE);
                holder.itemText.setSelected(false);
            }
            holder.itemText.setText(children.get(position).getName());
            return convertView;
        }

        /**
         * Caches a cell's views so that a recycled convertView skips findViewById.
         */
        class CategoryViewHolder {
            LinearLayout itemLayout;
            TextView itemText;
            ImageView checkIcon;

        }
    }

}
