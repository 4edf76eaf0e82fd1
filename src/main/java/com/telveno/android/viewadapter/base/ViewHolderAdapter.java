/*
 * Base adapter that keeps rows in a private list and binds each row through a ViewHolder.
 * Subclasses supply the layout id, fill a holder from one item in bindView, and feed data in
 * through setData.
 */
package com.telveno.android.viewadapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 */
public abstract class ViewHolderAdapter<T> extends BaseAdapter {

    private List<T> dataList = new ArrayList<>();

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row gets a holder that inflates getLayoutId() and tags its view with itself;
            // recycled rows reuse that tag.
            holder = new ViewHolder(parent.getContext(), convertView, parent, getLayoutId());
            convertView = holder.getItemView();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, dataList.get(position));

        return convertView;
    }

    /**
     * 设置要绑定一个新的view
     * @param holder view试图的holder
     * @param item   对应的Item
     */
    protected abstract void bindView(ViewHolder holder, T item);


    /**
     * isRefresh true replaces the contents and false appends to them; a null list leaves the data
     * unchanged but still notifies. For example, with 3 rows, adding a list of 2 with false gives
     * 5 rows, while true gives 2.
     */
    protected void setData(List<T> datas, boolean isRefresh) {
        if (isRefresh) {
            this.dataList.clear();
        }
        if (datas != null) {
            this.dataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取布局id
     * @return 布局id
     */
    protected abstract int getLayoutId();


}
