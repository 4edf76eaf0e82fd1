/*
 * Generated ButterKnife binder for MyBookFunctionListAdapter.ViewHolder. bind looks up each of
 * seven views by id in the source view, casts it to the type of its field and assigns it directly
 * to the holder's package-private field. unbind sets the same fields back to null.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.telveno.android.R;

public class MyBookFunctionListAdapter$ViewHolder$$ViewBinder<T extends MyBookFunctionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws when the id is missing from the inflated row, and the quoted
        // field text is used in that error message.
        view = finder.findRequiredView(source, R.id.img_bookfunction, "field 'imgBookfunction'");
        // castView casts to the declared type of the field, here a RoundImageView, and fails with
        // the same field text if the types do not match.
        target.imgBookfunction = finder.castView(view, R.id.img_bookfunction, "field 'imgBookfunction'");
        view = finder.findRequiredView(source, R.id.tv_title_bookfunction, "field 'tvTitleBookfunction'");
        target.tvTitleBookfunction = finder.castView(view, R.id.tv_title_bookfunction, "field 'tvTitleBookfunction'");
        view = finder.findRequiredView(source, R.id.tv_descrip_bookfunction, "field 'tvDescripBookfunction'");
        target.tvDescripBookfunction = finder.castView(view, R.id.tv_descrip_bookfunction, "field 'tvDescripBookfunction'");
        view = finder.findRequiredView(source, R.id.tv_time_bookfunction, "field 'tvTimeBookfunction'");
        target.tvTimeBookfunction = finder.castView(view, R.id.tv_time_bookfunction, "field 'tvTimeBookfunction'");
        view = finder.findRequiredView(source, R.id.tv_prompt_mybookfunction, "field 'tvPromptMybookfunction'");
        target.tvPromptMybookfunction = finder.castView(view, R.id.tv_prompt_mybookfunction, "field 'tvPromptMybookfunction'");
        // Each id here has to match the @Bind annotation on the holder field it fills, or the
        // holder binds the wrong view.
        view = finder.findRequiredView(source, R.id.tv_choisenunber_mybookfunction, "field 'tvChoisenunberMybookfunction'");
        target.tvChoisenunberMybookfunction = finder.castView(view, R.id.tv_choisenunber_mybookfunction, "field 'tvChoisenunberMybookfunction'");
        view = finder.findRequiredView(source, R.id.tv_money_mybookfunction, "field 'tvMoneyMybookfunction'");
        target.tvMoneyMybookfunction = finder.castView(view, R.id.tv_money_mybookfunction, "field 'tvMoneyMybookfunction'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets a holder stop referring to its row's views after unbinding.
        target.imgBookfunction = null;
        target.tvTitleBookfunction = null;
        target.tvDescripBookfunction = null;
        target.tvTimeBookfunction = null;
        target.tvPromptMybookfunction = null;
        target.tvChoisenunberMybookfunction = null;
        target.tvMoneyMybookfunction = null;
    }
}
