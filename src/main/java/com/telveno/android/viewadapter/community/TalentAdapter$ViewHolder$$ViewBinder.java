/*
 * Fills the seven view fields of TalentAdapter.ViewHolder from a talent row and clears them again.
 * bind asks the finder for each required view by id, then casts it to the declared field type;
 * unbind sets each field back to null.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;

import com.telveno.android.R;

public class TalentAdapter$ViewHolder$$ViewBinder<T extends TalentAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
			@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
				View view;
		// Each lookup uses findRequiredView, so a row layout lacking any of these ids fails during
		// bind, and the quoted field name appears in the error.
		view = finder.findRequiredView(source, R.id.circleimg_item_talent, "field 'circleimg'");
		// castView converts the found view to the field's declared type, here CircleImageView.
		target.circleimg = finder.castView(view, R.id.circleimg_item_talent, "field 'circleimg'");
		view = finder.findRequiredView(source, R.id.nickname_item_talent, "field 'nickname'");
		target.nickname = finder.castView(view, R.id.nickname_item_talent, "field 'nickname'");
		view = finder.findRequiredView(source, R.id.titlerank_item_talent, "field 'titlerank'");
		target.titlerank = finder.castView(view, R.id.titlerank_item_talent, "field 'titlerank'");
		view = finder.findRequiredView(source, R.id.articleliked_item_talent, "field 'articleliked'");
		target.articleliked = finder.castView(view, R.id.articleliked_item_talent, "field 'articleliked'");
		view = finder.findRequiredView(source, R.id.liked_item_talent, "field 'liked'");
		target.liked = finder.castView(view, R.id.liked_item_talent, "field 'liked'");
		view = finder.findRequiredView(source, R.id.isliked_item_talent, "field 'isliked'");
		target.isliked = finder.castView(view, R.id.isliked_item_talent, "field 'isliked'");
		view = finder.findRequiredView(source, R.id.gridview_item_talent, "field 'gridview'");
		target.gridview = finder.castView(view, R.id.gridview_item_talent, "field 'gridview'");
	}

			@Override public void unbind(T target) {
				// After unbind, the holder no longer references the row's views.
				target.circleimg = null;
				target.nickname = null;
				target.titlerank = null;
				target.articleliked = null;
				target.liked = null;
				target.isliked = null;
				target.gridview = null;
	}
		}
