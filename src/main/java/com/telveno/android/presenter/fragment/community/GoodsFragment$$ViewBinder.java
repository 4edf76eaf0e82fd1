/*
 * Copies the views of a GoodsFragment layout into the fragment's fields and clears them again.
 * bind looks up each required id in the source and casts the view into its field. unbind sets the
 * same two fields back to null.
 */
package com.telveno.android.presenter.fragment.community;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telveno.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_public_refresh_listview, "field 'mPlv'");
    target.mPlv = finder.castView(view, R.id.plv_public_refresh_listview, "field 'mPlv'");
    view = finder.findRequiredView(source, R.id.linear_parent, "field 'linearParent'");
    target.linearParent = finder.castView(view, R.id.linear_parent, "field 'linearParent'");
  }

  @Override public void unbind(T target) {
    target.mPlv = null;
    target.linearParent = null;
  }
}
