/*
 * Connects the detail activity's fields to the views in its layout and sends their clicks to it.
 * bind finds each required view by id, casts it to the field's type and stores it on the target.
 * Six of the nine views also get a debouncing click listener that forwards to the target's single
 * onClick, which tells them apart by view id. unbind sets the same nine fields back to null, so
 * the target no longer holds the views.
 */
package com.telveno.android.presenter.activity.community;

import android.view.View;

import butterknife.ButterKnife;

import com.telveno.android.R;

public class CommunityGoodsDetailActicity$$ViewBinder<T extends com.telveno.android.presenter.activity.community.CommunityGoodsDetailActicity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the target's layout is set, because findRequiredView fails when an id is
   * missing; the quoted description is the text that failure reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup, so each listener must be attached right after
    // its own lookup and before view is reassigned.
    view = finder.findRequiredView(source, R.id.iv_back_goods_detail, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back_goods_detail, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Views bound without a listener, such as this avatar, the title and the list, are only stored
    // on the target.
    view = finder.findRequiredView(source, R.id.civ_goods_detail, "field 'circleImg'");
    target.circleImg = finder.castView(view, R.id.civ_goods_detail, "field 'circleImg'");
    view = finder.findRequiredView(source, R.id.tv_title_goods_detail, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_goods_detail, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_more_goods_detail, "field 'ivMore' and method 'onClick'");
    target.ivMore = finder.castView(view, R.id.iv_more_goods_detail, "field 'ivMore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.plv_goods_detail, "field 'mPLv'");
    target.mPLv = finder.castView(view, R.id.plv_goods_detail, "field 'mPLv'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail_content, "field 'tvArticle' and method 'onClick'");
    target.tvArticle = finder.castView(view, R.id.tv_goods_detail_content, "field 'tvArticle'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goodsdetail_liked, "field 'mIvLiked' and method 'onClick'");
    target.mIvLiked = finder.castView(view, R.id.iv_goodsdetail_liked, "field 'mIvLiked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goodsdetail_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_goodsdetail_collect, "field 'mIvCollect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goodsdetail_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_goodsdetail_share, "field 'ivShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears every field that bind set; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.circleImg = null;
    target.mTvTitle = null;
    target.ivMore = null;
    target.mPLv = null;
    target.tvArticle = null;
    target.mIvLiked = null;
    target.mIvCollect = null;
    target.ivShare = null;
  }
}
