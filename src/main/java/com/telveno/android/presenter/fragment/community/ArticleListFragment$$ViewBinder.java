/*
 * Connects ArticleListFragment's pull-to-refresh list and parent layout fields to the inflated
 * view. bind finds each view by id, requires it to exist and casts it to its field type. unbind
 * clears both fields.
 */
package com.telveno.android.presenter.fragment.community;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telveno.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ArticleListFragment$$ViewBinder<T extends ArticleListFragment> implements ButterKnife.ViewBinder<T> {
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
        // ArticleListFragment's callbacks return early once mPlv is null, so responses arriving
        // after onDestroy touch no views.
        target.mPlv = null;
        target.linearParent = null;


    }
}
