/*
 * Base for adapters whose row count and per-row view type are built up by calls. Each addViewType
 * or addViewTypes call appends positions, records the type at each new position and raises the
 * count. reset empties both so the rows can be rebuilt, and subclasses report the number of
 * distinct types.
 */
package com.telveno.android.viewadapter.base;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 多类型适配器的父类
 */
public abstract class ViewTypeAdapter extends BaseAdapter {

    private int mCount = 0;
    private int viewTypeCount = 1;
    private Map<Integer, Integer> itemViewTypes = new HashMap<>();

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The value is reread from getViewTypeNum on every call. Each type passed to addViewType
        // must lie in 0 to that value minus 1, as BaseAdapter requires.
        return updateViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions added since the last reset have an entry in the map.
        return itemViewTypes.get(position);
    }

    /**
     * 获取当前的类型数
     */
    private int updateViewTypeCount() {
        viewTypeCount = getViewTypeNum();

        return viewTypeCount;
    }

    /**
     * 添加View的类型列表
     * 通过视图类型的序号进行标识（应该是从0，1，2开始）
     */
    protected void addViewType(int viewType) {
        itemViewTypes.put(mCount, viewType);
        mCount++;
    }

    /**
     * 添加以个视图类型可以重复添加
     */
    protected void addViewTypes(int viewType, int viewSize) {
        // For example, with a count of 2, a call with type 5 and size 3 stores type 5 at positions
        // 2, 3 and 4, and the count becomes 5.
        for (int i = 0; i < viewSize; i++) {
            itemViewTypes.put(mCount, viewType);
            mCount++;
        }
    }

    /**
     * 重置
     */
    protected void reset() {
        // No change notification is sent here; the caller must call notifyDataSetChanged after
        // rebuilding.
        mCount = 0;
        itemViewTypes.clear();
    }

    /**
     * 获取类型的count， 不能小于1
     */
    protected abstract int getViewTypeNum();

}
