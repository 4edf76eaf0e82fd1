/*
 * Binds the views of FunctionOrdersListActivity for ButterKnife. bind looks up four required views
 * by id and stores them in the activity's fields. The back button and both tab labels get
 * listeners that forward clicks to the activity's onClick, while the frame layout is only stored.
 * unbind clears the same four fields.
 */
package com.telveno.android.presenter.activity.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telveno.android.R;

public class FunctionOrdersListActivity$$ViewBinder<T extends com.telveno.android.presenter.activity.community.FunctionOrdersListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: the binding fails if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.ib_back_function, "field 'ibBackFunction' and method 'onClick'");
    target.ibBackFunction = finder.castView(view, R.id.ib_back_function, "field 'ibBackFunction'");
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_function_orders, "field 'tvFunctionOrders' and method 'onClick'");
    target.tvFunctionOrders = finder.castView(view, R.id.tv_function_orders, "field 'tvFunctionOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_function, "field 'tvMyFunction' and method 'onClick'");
    target.tvMyFunction = finder.castView(view, R.id.tv_my_function, "field 'tvMyFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_function_orderslist, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.fl_function_orderslist, "field 'mFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared so the activity no longer holds its views after unbinding.
    target.ibBackFunction = null;
    target.tvFunctionOrders = null;
    target.tvMyFunction = null;
    target.mFrameLayout = null;
  }
}
