/*
 * Wires the single thumbnail field of TalentAdapter.MyAdapter.ViewHolder. bind looks up the
 * required image view by its id in the row and casts it to the field's type, and unbind clears the
 * field again.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;

import com.telveno.android.R;

public class TalentAdapter$MyAdapter$ViewHolder$$ViewBinder<T extends TalentAdapter.MyAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
			@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
				View view;
		view = finder.findRequiredView(source, R.id.img_item_talentadapter_articlelist, "field 'img'");
		target.img = finder.castView(view, R.id.img_item_talentadapter_articlelist, "field 'img'");
	}

			@Override public void unbind(T target) {
				target.img = null;
	}
		}
