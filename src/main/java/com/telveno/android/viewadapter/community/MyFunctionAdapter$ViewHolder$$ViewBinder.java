/*
 * Generated ButterKnife binder for MyFunctionAdapter.ViewHolder. bind finds each of eight required
 * views by id, casts it and writes it into the matching holder field. unbind nulls all of those
 * fields again.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.telveno.android.R;

public class MyFunctionAdapter$ViewHolder$$ViewBinder<T extends MyFunctionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The quoted field text appears in the exception that findRequiredView throws when the row
        // layout lacks this id.
        view = finder.findRequiredView(source, R.id.img_item_myfunction, "field 'img'");
        target.img = finder.castView(view, R.id.img_item_myfunction, "field 'img'");
        view = finder.findRequiredView(source, R.id.tv_title_item_myfunction, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title_item_myfunction, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_type_item_myfunction, "field 'type'");
        target.type = finder.castView(view, R.id.tv_type_item_myfunction, "field 'type'");
        view = finder.findRequiredView(source, R.id.tv_detail_item_myfunction, "field 'detail'");
        target.detail = finder.castView(view, R.id.tv_detail_item_myfunction, "field 'detail'");
        view = finder.findRequiredView(source, R.id.tvb_number_item_myfunction, "field 'bookNum'");
        target.bookNum = finder.castView(view, R.id.tvb_number_item_myfunction, "field 'bookNum'");
        view = finder.findRequiredView(source, R.id.tvb_joinnumber_item_myfunction, "field 'joinNum'");
        target.joinNum = finder.castView(view, R.id.tvb_joinnumber_item_myfunction, "field 'joinNum'");
        view = finder.findRequiredView(source, R.id.tv_status_item_myfunction, "field 'status'");
        target.status = finder.castView(view, R.id.tv_status_item_myfunction, "field 'status'");
        // The end-activity text view is bound like the rest, and MyFunctionAdapter later shows or
        // hides it by list type.
        view = finder.findRequiredView(source, R.id.tv_like_myfunciton_detail, "field 'tvLikeMyfuncitonDetail'");
        target.tvLikeMyfuncitonDetail = finder.castView(view, R.id.tv_like_myfunciton_detail, "field 'tvLikeMyfuncitonDetail'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls each field that bind filled, so the holder no longer refers to the row's
        // views.
        target.img = null;
        target.title = null;
        target.type = null;
        target.detail = null;
        target.bookNum = null;
        target.joinNum = null;
        target.status = null;
        target.tvLikeMyfuncitonDetail = null;
    }
}
