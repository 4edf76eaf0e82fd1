/*
 * Binds the tab strip and the view pager of FunctionOrdersTabFragment's layout into mTabLayout and
 * mViewPager, and sets both fields back to null on unbind.
 */
package com.telveno.android.presenter.fragment.community;

import android.view.View;

import butterknife.ButterKnife;

import com.telveno.android.R;

/**
 * butterknife插入的代码
 */
public class FunctionOrdersTabFragment$$ViewBinder<T extends FunctionOrdersTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout missing either id fails at bind time rather than
    // later with a null field.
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
