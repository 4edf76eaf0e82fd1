/*
 * Binds MyFunctionTabFragment's mTabLayout and mViewPager to the views with ids
 * tab_function_orders and vp_function_orders, and unbind sets both fields back to null.
 * findRequiredView fails at bind time when a layout lacks either id, naming the field in the
 * message.
 */
package com.telveno.android.presenter.fragment.community;

import android.view.View;

import butterknife.ButterKnife;

import com.telveno.android.R;

public class MyFunctionTabFragment$$ViewBinder<T extends MyFunctionTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_function_orders, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_function_orders, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_function_orders, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_function_orders, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
