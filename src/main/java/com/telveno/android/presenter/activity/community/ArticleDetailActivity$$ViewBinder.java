/*
 * Wires the nine view fields of ArticleDetailActivity to views in the inflated layout and detaches
 * them again. bind looks up each view by resource id, casts it into the matching field and
 * installs a listener on the six clickable views that forwards clicks to the activity's single
 * onClick. unbind clears every field, so the fields are only usable between the two calls.
 */
package com.telveno.android.presenter.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Generic over subclasses of the activity, so the same binder serves any T that inherits these
 * fields.
 */
public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent from source,
   * so binding stops at that view rather than leaving a null field. The local view variable is
   * reused for each clickable view, so one lookup feeds both the field and the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_article_detail, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back_article_detail, "field 'ivBack'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. All six
    // listeners forward to the same target.onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener here: the avatar, title and list views are bound only as fields.
    target.circleImg = finder.castView(finder.findRequiredView(source, R.id.civ_article_detail, "field 'circleImg'"), R.id.civ_article_detail, "field 'circleImg'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title_article_detail, "field 'mTvTitle'"), R.id.tv_title_article_detail, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_more_article_detail, "field 'ivMore' and method 'onClick'");
    target.ivMore = finder.castView(view, R.id.iv_more_article_detail, "field 'ivMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPLv = finder.castView(finder.findRequiredView(source, R.id.plv_publisher_detail, "field 'mPLv'"), R.id.plv_publisher_detail, "field 'mPLv'");
    view = finder.findRequiredView(source, R.id.tv_article_detail_content, "field 'tvArticle' and method 'onClick'");
    target.tvArticle = finder.castView(view, R.id.tv_article_detail_content, "field 'tvArticle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_articledetail_liked, "field 'mIvLiked' and method 'onClick'");
    target.mIvLiked = finder.castView(view, R.id.iv_articledetail_liked, "field 'mIvLiked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_articledetail_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_articledetail_collect, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_articledetail_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_articledetail_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields set in bind, releasing the view references. After this, the
   * activity's request callbacks see mPLv as null.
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
