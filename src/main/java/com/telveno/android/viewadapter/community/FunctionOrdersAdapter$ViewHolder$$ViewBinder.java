/*
 * Wires the eight views of one order row into the matching FunctionOrdersAdapter.ViewHolder fields
 * by resource id. bind looks up each view in the source row and then casts it to the declared type
 * of its field. unbind clears those same fields, so the holder stops referring to the row's views.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.telveno.android.R;

public class FunctionOrdersAdapter$ViewHolder$$ViewBinder<T extends FunctionOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout has no view with the id, and the quoted field name
   * appears in that error. castView throws if the view is not of the field's type. Either failure
   * stops binding part way, leaving the fields that follow unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item_funtino_orders, "field 'img'");
    target.img = finder.castView(view, R.id.img_item_funtino_orders, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_nickname_item_function_orders, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.tv_nickname_item_function_orders, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.tv_booknum_item_function_orders, "field 'bookNum'");
    target.bookNum = finder.castView(view, R.id.tv_booknum_item_function_orders, "field 'bookNum'");
    view = finder.findRequiredView(source, R.id.tv_allnum_item_function_orders, "field 'allNum'");
    target.allNum = finder.castView(view, R.id.tv_allnum_item_function_orders, "field 'allNum'");
    view = finder.findRequiredView(source, R.id.tv_detail_item_function_orders, "field 'detail'");
    target.detail = finder.castView(view, R.id.tv_detail_item_function_orders, "field 'detail'");
    view = finder.findRequiredView(source, R.id.tv_surplus_item_function_orders, "field 'surplus'");
    target.surplus = finder.castView(view, R.id.tv_surplus_item_function_orders, "field 'surplus'");
    view = finder.findRequiredView(source, R.id.tv_status_item_function_orders, "field 'status'");
    target.status = finder.castView(view, R.id.tv_status_item_function_orders, "field 'status'");
    view = finder.findRequiredView(source, R.id.tv_time_item_function_orders, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time_item_function_orders, "field 'time'");
  }

  /**
   * Clears exactly the eight fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.nickName = null;
    target.bookNum = null;
    target.allNum = null;
    target.detail = null;
    target.surplus = null;
    target.status = null;
    target.time = null;
  }
}
