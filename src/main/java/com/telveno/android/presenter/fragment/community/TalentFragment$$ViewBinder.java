/*
 * Wires the views of a TalentFragment layout to its fields. bind looks up each required view in
 * source by id and casts it into the matching target field. Four of the five views also get a
 * debouncing click listener that forwards to target.onClick. unbind clears the same five fields,
 * so bind must run before the fields are read. findRequiredView and castView name the quoted field
 * when a view is missing or has the wrong type.
 */
package com.telveno.android.presenter.fragment.community;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telveno.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TalentFragment$$ViewBinder<T extends TalentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so the same view reference gets both the field
        // assignment and the listener.
        View view;
        view = finder.findRequiredView(source, R.id.img_back_public_refresh_listview, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageButton) finder.castView(view, R.id.img_back_public_refresh_listview, "field 'imgBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_refresh_listview, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title_refresh_listview, "field 'tvTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_right_public_refresh_listview, "field 'imgRight' and method 'onClick'");
        target.imgRight = (ImageButton) finder.castView(view, R.id.img_right_public_refresh_listview, "field 'imgRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list view is only assigned to its field, with no click listener.
        target.mPlv = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.plv_public_refresh_listview, "field 'mPlv'"), R.id.plv_public_refresh_listview, "field 'mPlv'");
        view = finder.findRequiredView(source, R.id.linear_parent, "field 'linearParent' and method 'onClick'");
        target.linearParent = (LinearLayout) finder.castView(view, R.id.linear_parent, "field 'linearParent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls every field that bind set; the listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgRight = null;
        target.mPlv = null;
        target.linearParent = null;
    }
}
