/*
 * Builds the category navigation list for the search screen from data held by the hosting
 * IndexSearchActivity2. The constructor takes the top-level names and the child category tree from
 * that activity, and getView inflates a container and fills it with one row per category. With no
 * child categories each row is a plain clickable name; otherwise rows that have children get a
 * toggleable grid of second-level items. Every selection goes through selectClickListener, which
 * reads an int category id from the clicked view's tag and passes it to the activity's
 * setCategoryFilter. The activity's current category id decides which "all" text or grid item is
 * drawn as selected.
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
import com.telveno.android.data.search.IndexSearchData2;
import com.telveno.android.presenter.activity.search.IndexSearchActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类模块的列表信息的View
 */
public class ClassifyLevelView {

    /**
     * The initial empty lists are replaced in the constructor by the lists the activity returns.
     */
    private List<IndexSearchData2.CatNameEntity> catNames = new ArrayList<>();//一级导航
    private List<IndexSearchData2.ChildCateEntity.ChildCategoryEntity.ChildEntity> childCategories = new ArrayList<>();//二级导航
    private Activity activity;
    private View mView;
    /**
     * These three fields are reassigned for every row built in buildLevels, so afterwards they
     * refer to the last row's views.
     */
    private TextView nameText;
    private TextView allText;
    private GridView gridView;
    private ExpandableListView expandListView;
    private LinearLayout levelContainer;

    /**
     * The activity must be an IndexSearchActivity2, since this cast and those in the listeners
     * throw ClassCastException otherwise. The lists are read once here, so getView renders
     * whatever the activity returned at construction.
     */
    public ClassifyLevelView(Activity activity) {
        this.activity = activity;

        catNames = ((IndexSearchActivity2) activity).getCatNames();
        childCategories = ((IndexSearchActivity2) activity).getChildCategories();
    }

    /**
     * Each call inflates a fresh layout and rebuilds every row, so rows are never shared with a
     * view returned earlier.
     */
    public View getView() {
        mView = View.inflate(activity, R.layout.commodity_fragment_classify_level, null);

        levelContainer = (LinearLayout) mView.findViewById(R.id.ll_total_class_level);
        buildLevels();

        return mView;
    }

    //创建一级二级等导航
    private void buildLevels() {
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // The selected id is read once per build, so a later change in the activity only shows in
        // the "all" texts after getView runs again.
        int cagegory_id = ((IndexSearchActivity2) activity).getCategoryId();

        // The empty check picks the data source: with no child categories the rows come from
        // catNames, otherwise from childCategories and catNames is not used.
        if (childCategories.size() < 1) {        //只是一级导航
            for (IndexSearchData2.CatNameEntity entity : catNames) {
                View v = View.inflate(activity, R.layout.indexsearch_classify_level_total, null);
                nameText = (TextView) v.findViewById(R.id.tv_filter_name);
                allText = (TextView) v.findViewById(R.id.tv_indexSearch_all);   //点击选中整个分类
                gridView = (GridView) v.findViewById(R.id.gv_indexsearch_classsfity);

                View clickedL = v.findViewById(R.id.ll_indexsearch_level_one);
                View expandRight = v.findViewById(R.id.expand_right_filter);
                View levelTwoRl = v.findViewById(R.id.rl_level_two);

                // A first-level-only row hides the arrow, the level-two area and the grid, and a
                // click on its name selects the id stored as its tag.
                expandRight.setVisibility(View.GONE);
                clickedL.setTag(Integer.valueOf(entity.getCat_id()));
                clickedL.setOnClickListener(selectClickListener);

                nameText.setText(entity.getName());
                levelTwoRl.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                levelContainer.addView(v, contentParams);
            }
        } else {        //一、二级导航都有
            for (IndexSearchData2.ChildCateEntity.ChildCategoryEntity.ChildEntity entity : childCategories) {
                final View v = View.inflate(activity, R.layout.indexsearch_classify_level_total, null);
                nameText = (TextView) v.findViewById(R.id.tv_filter_name);
                nameText.setActivated(true);    //设置分类名字为激活状态
                allText = (TextView) v.findViewById(R.id.tv_indexSearch_all);   //点击选中整个分类
                gridView = (GridView) v.findViewById(R.id.gv_indexsearch_classsfity);

                final View clickedL = v.findViewById(R.id.ll_indexsearch_level_one);
                final View levelTwoL = v.findViewById(R.id.indexsearch_classfity_level_two);
                View expandRight = v.findViewById(R.id.expand_right_filter);  //右边展开的箭头
                View allPic = v.findViewById(R.id.iv_indexsearch_all);  //一级导航分类名字旁边勾选的图标

                //2级导航的数据
                List<IndexSearchData2.ChildCateEntity.ChildCategoryEntity.ChildEntity> cate = entity.getChild();

                // An entry whose child list is null or empty behaves like a first-level-only row,
                // and its name row selects its own id directly.
                if (cate == null || cate.size() < 1) {//只是有一级导航
                    clickedL.setTag(entity.getId());
                    clickedL.setOnClickListener(selectClickListener);

                    nameText.setText(entity.getName());
                    expandRight.setVisibility(View.GONE);
                    levelTwoL.setVisibility(View.GONE);
                } else {
                    // With children, the name row's tag is the level-two layout instead of an id,
                    // so toggleClickListener shows or hides it, while the "all" text carries the
                    // id that selects the whole category.
                    clickedL.setTag(levelTwoL);
                    clickedL.setOnClickListener(toggleClickListener);

                    allText.setTag(entity.getId());
                    allText.setOnClickListener(selectClickListener);
                    // For example, if the activity's category id is 12 and this entry's id is 12,
                    // the check icon shows and the "all" text is selected; any other id hides the
                    // icon.
                    if (cagegory_id == (int) allText.getTag()) {
                        allPic.setVisibility(View.VISIBLE);
                        allText.setSelected(true);
                    } else {
                        allPic.setVisibility(View.GONE);
                        allText.setSelected(false);
                    }
                    nameText.setText(entity.getName());

                    // Each row gets its own adapter over that entry's children.
                    gridView.setAdapter(new ChildCategoryAdapter(cate));
                }
                levelContainer.addView(v, contentParams);
            }
        }
    }

    //控制二级导航布局显隐的点击事件
    View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be a View, as set in buildLevels for rows with children; each click
            // flips it between GONE and VISIBLE.
            View layout = (View) v.getTag();
            if (layout.getVisibility() == View.GONE) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    };

    //选中分类的点击事件
    View.OnClickListener selectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be a non-null Integer category id, because the cast unboxes it; name
            // rows, "all" texts and grid items all store one.
            int category_id = (int) v.getTag();
            ((IndexSearchActivity2) activity).setCategoryFilter(category_id);
        }
    };

    /**
     * 二级导航的GridView适配器
     */
    class ChildCategoryAdapter extends BaseAdapter {
        /**
         * getCount treats a null list as empty, so getItem and getView are never asked for a
         * position in that case.
         */
        private final List<IndexSearchData2.ChildCateEntity.ChildCategoryEntity.ChildEntity> children;

        public ChildCategoryAdapter(List<IndexSearchData2.ChildCateEntity.ChildCategoryEntity.ChildEntity> children) {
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
            ViewHolder viewHolder = null;
            // The current id is read on every bind, so selection marks follow the activity's state
            // whenever the grid redraws.
            int cagegory_id = ((IndexSearchActivity2) activity).getCategoryId();

            // A recycled convertView already carries its ViewHolder in its tag, which avoids
            // repeating the view lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.indexsearch_classfity_two_item, null);
                viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_level_2second_gv);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_second_gridview_item);
                viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_second_select_gridview_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //配置控件
            viewHolder.itemLayout.setOnClickListener(selectClickListener);
            // The item's id goes into its layout tag for selectClickListener. Both branches below
            // set the icon and the selection, so a recycled view never keeps another item's state,
            // and INVISIBLE keeps the icon's space in the layout.
            int id = children.get(position).getId();

            viewHolder.itemLayout.setTag(id);
            if (cagegory_id == id) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                viewHolder.nameText.setSelected(true);
            } else {
                viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
                viewHolder.nameText.setSelected(false);
            }
            viewHolder.nameText.setText(children.get(position).getName());

            return convertView;
        }

        class ViewHolder {
            LinearLayout itemLayout;
            TextView nameText;
            ImageView selectedIcon;
        }

    }

}
