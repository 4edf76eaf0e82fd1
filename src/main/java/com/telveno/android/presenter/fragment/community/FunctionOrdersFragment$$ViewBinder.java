/*
 * Binds the order list's empty-state layout into FunctionOrdersFragment's linearEnpty field, and
 * sets the field back to null on unbind.
 */
package com.telveno.android.presenter.fragment.community;

import android.view.View;

import butterknife.ButterKnife;

import com.telveno.android.R;

/**
 * butterknife插入的代码
 */
public class FunctionOrdersFragment$$ViewBinder<T extends FunctionOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id fails when the fragment binds.
    view = finder.findRequiredView(source, R.id.linear_enpty_function_orderlist, "field 'linearEnpty'");
    target.linearEnpty = finder.castView(view, R.id.linear_enpty_function_orderlist, "field 'linearEnpty'");
  }

  @Override public void unbind(T target) {
    target.linearEnpty = null;
  }
}
