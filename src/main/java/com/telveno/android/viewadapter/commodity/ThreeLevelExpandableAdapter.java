/*
 * Builds a three-level expandable list: subclasses supply the first-level groups and second-level
 * children through the usual BaseExpandableListAdapter methods, and the third-level cells through
 * the abstract hooks. For each second-level child, getChildView builds a nested ExpandableListView
 * whose SecondLevelAdapter shows one header row and one row holding a grid of all that child's
 * cells. The nested list measures itself at full content height so it can sit inside the outer
 * list, and grid clicks go to the listener passed to the constructor.
 */
package com.telveno.android.viewadapter.commodity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CustomGridView;

public abstract class ThreeLevelExpandableAdapter extends BaseExpandableListAdapter {

    public static final String TAG = "ThreeLevelExpandableAdapter";

    public Context mContext;

    /**
     * May be null; the grid then gets no item-click listener.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public ThreeLevelExpandableAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super();
        this.mContext = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A new adapter and nested list are built on every call and convertView is not reused, so
        // each child row gets its own fresh views.
        SecondLevelAdapter adapter = new SecondLevelAdapter(groupPosition, childPosition);
        ExpandableListView listView = new FullHeightListView(mContext);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
        int count = adapter.getGroupCount();
        // The second level has one group, so this expands it and the grid shows without a tap.
        for (int i = 0; i < count; i++) {
            listView.expandGroup(i);
        }
        return listView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获得每组Grid里的Cell数目
     * @param group
     * @param child
     * @return
     */
    public abstract int getProductCount(int group, int child);

    /**
     * 取得指定Cell的View
     *
     * @param group
     * @param child
     * @param cell
     * @param convertView
     * @param parent
     * @return
     */
    public abstract View getGridCellView(int group, int child, int cell, View convertView, ViewGroup parent);


    public abstract Object getCellItem(int group, int child, int cell);

    public abstract View getGroupHeaderView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent);

    class SecondLevelAdapter extends BaseExpandableListAdapter {

        private int groupIndex;
        private int childIndex;

        /**
         * 构造函数
         *
         * @param group the first level index
         * @param child the second level index
         */
        public SecondLevelAdapter(int group, int child) {
            super();
            groupIndex = group;
            childIndex = child;
        }

        @Override
        public int getGroupCount() {
            return 1;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Qualified with the outer instance because this class declares its own getChild; the
            // header row's data is the outer child at groupIndex, childIndex.
            return ThreeLevelExpandableAdapter.this.getChild(groupIndex, childIndex);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // childPosition is passed as the cell index; the single child row has position 0.
            return getCellItem(groupIndex, childIndex, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Header drawing is delegated with the stored indices; groupPosition here is always 0.
            return getGroupHeaderView(groupIndex, childIndex, isExpanded, convertView, parent);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // Only a new view is set up; a passed-in convertView is returned unchanged, keeping
            // the grid, adapter and height it was built with.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_three_level_grid, null);
                CustomGridView gridView = (CustomGridView) convertView.findViewById(R.id.gridview);
                gridView.setNumColumns(columnCount);
                gridView.setGravity(Gravity.CENTER);
                gridView.setHorizontalSpacing(10);
                GridCellAdapter gridCellAdapeter = new GridCellAdapter();
                gridView.setAdapter(gridCellAdapeter);
                int count = getProductCount(groupIndex, childIndex);
                // The grid is sized by hand: 7 cells over 3 columns give ceil(7/3) = 3 rows, and
                // at density 2.0 the height is 40 * 2.0 * 3 = 240 px.
                int rowCount = (int) Math.ceil((double) count / (double) columnCount);
                int height = (int) (40 * mContext.getResources().getDisplayMetrics().density * rowCount);
                // getLayoutParams is non-null here because the grid is a child inside the inflated
                // layout.
                gridView.getLayoutParams().height = height;
                if (itemClickListener != null) {
                    gridView.setOnItemClickListener(itemClickListener);
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Declared after its use but initialized when the adapter is constructed, before any
         * getChildView call.
         */
        private int columnCount = 3;

        /**
         * Every call forwards to the outer hooks with the fixed groupIndex and childIndex, so the
         * grid only shows that one child's cells.
         */
        private class GridCellAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return getProductCount(groupIndex, childIndex);
            }

            @Override
            public Object getItem(int position) {
                return getCellItem(groupIndex, childIndex, position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getGridCellView(groupIndex, childIndex, position, convertView, parent);
            }
        }
    }

    private class FullHeightListView extends ExpandableListView {

        public FullHeightListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with AT_MOST and a huge size lets the list take its full content height
            // instead of scrolling inside the outer row; shifting by 2 keeps the size within the
            // 30 bits MeasureSpec leaves for it.
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }

    }
}
