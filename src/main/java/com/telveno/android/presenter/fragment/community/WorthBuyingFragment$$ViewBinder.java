/*
 * Binds the list view and parent layout of a WorthBuyingFragment to its fields by id, with no
 * click listeners. unbind nulls both fields, and the fragment's request callbacks check mPlv for
 * null.
 */
package com.telveno.android.presenter.fragment.community;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telveno.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WorthBuyingFragment$$ViewBinder<T extends WorthBuyingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPlv = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.plv_public_refresh_listview, "field 'mPlv'"), R.id.plv_public_refresh_listview, "field 'mPlv'");
        target.linearParent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_parent, "field 'linearParent'"), R.id.linear_parent, "field 'linearParent'");
    }

    /**
     * ButterKnife.unbind runs this from the fragment's onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.mPlv = null;
        target.linearParent = null;
    }
}
