/*
 * Wraps one inflated list item view and caches its child views by resource id, so repeated lookups
 * on a recycled row skip findViewById. The holder sets itself as the item view's tag, which lets
 * adapters recover it from a convertView. The text, visibility and child-view helpers all go
 * through the same cache.
 */
package com.telveno.android.viewadapter.base;

import android.content.Context;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * view试图的holder
 */
public class ViewHolder {
    /**
     * item view
     */
    private View itemView;

    /**
     * 子vie试图的cache
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    private LinearLayout headerLayout;

    /**
     * 附加的tag数据
     */
    private Object tag;

    /**
     * convertView is not used. A new view is always inflated from layoutId with attachToRoot
     * false, so parent only supplies layout params.
     */
    public ViewHolder(Context context, View convertView, ViewGroup parent, int layoutId) {
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // ViewHolderAdapter reads this tag back when a row is recycled.
        itemView.setTag(this);
    }

    /**
     * 获取当前的item view
     * @return view
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * 获取当前view的tag
     * @return tag
     */
    public Object getTag() {
        return tag;
    }

    /**
     * 设置当前view的tag
     */
    public void setTag(Object tag) {
        // This tag is separate from the item view's own tag, so setting it does not replace the
        // holder stored on the view.
        this.tag = tag;
    }

    /**
     * 查找子试图
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        // A null result from findViewById is cached too, but the cache's get returns null for it,
        // so a missing id is searched again on every call. The cast is unchecked: asking for the
        // wrong T fails with a ClassCastException at the caller.
        View v = viewCache.get(resId);
        if (v == null) {
            v = itemView.findViewById(resId);
            viewCache.put(resId, v);
        }
        return (T) v;
    }

    /**
     * 设置文本
     */
    public void setText2(int resId, String text) {
        // Ids that are missing or do not belong to a TextView are ignored without error.
        View v = findView(resId);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    /**
     * 设置富文本
     */

    public void setSpannedText(int resId, Spanned text) {
        View v = findView(resId);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    public View getChildView(int id) {
        return findView(id);
    }


    public void setVisible(int id, Boolean visible) {
        // false uses GONE, so the view also gives up its layout space. A null Boolean throws on
        // unboxing.
        View view = findView(id);
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
