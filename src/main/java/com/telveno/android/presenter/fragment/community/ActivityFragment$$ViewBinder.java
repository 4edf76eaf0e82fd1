/*
 * Connects the two view fields of ActivityFragment to its inflated layout. bind looks up the
 * pull-to-refresh list and the parent layout by id in the source view, requires both to exist and
 * casts each one to its field's type. unbind sets both fields back to null.
 */
package com.telveno.android.presenter.fragment.community;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telveno.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.plv_public_refresh_listview, "field 'mPlv'");
        target.mPlv = (PullToRefreshListView) finder.castView(view, R.id.plv_public_refresh_listview, "field 'mPlv'");
        view = (View) finder.findRequiredView(source, R.id.linear_parent, "field 'linearParent'");
        target.linearParent = (LinearLayout) finder.castView(view, R.id.linear_parent, "field 'linearParent'");


    }

    @Override
    public void unbind(T target) {
        // The fragment's request callbacks test mPlv for null, so clearing it here makes any
        // response that arrives after unbinding return early.
        target.mPlv = null;
        target.linearParent = null;


    }
}
