/*
 * Wires the article row holder's view fields to the inflated row layout and clears them again.
 * bind resolves each of the fifteen ids against the row view and casts the result into the
 * matching holder field. unbind nulls those same fields. bind must run before the holder's views
 * are used.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.presenter.activity.Test.TagImageView;

// Generated code from Butter Knife. Do not modify!
public class ArticleAdapter$ViewHolder$$ViewBinder<T extends ArticleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a findRequiredView and castView pair for one id, so a layout that lacks one of
   * these ids fails here instead of leaving a null field. The quoted "field '...'" text is the
   * description ButterKnife reports in that failure. thumbView gets no lookup here; getView
   * creates it and adds it by hand.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleimg_item_articlelist, "field 'circleimg'");
    target.circleimg = finder.castView(view, R.id.circleimg_item_articlelist, "field 'circleimg'");
    view = finder.findRequiredView(source, R.id.tv_username_articlelist, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username_articlelist, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_userrank_articlelist, "field 'tvUserrank'");
    target.tvUserrank = finder.castView(view, R.id.tv_userrank_articlelist, "field 'tvUserrank'");
    view = finder.findRequiredView(source, R.id.tv_isfollowed_articlelist, "field 'tvIsfollowed'");
    target.tvIsfollowed = finder.castView(view, R.id.tv_isfollowed_articlelist, "field 'tvIsfollowed'");
    view = finder.findRequiredView(source, R.id.fl_thumb_article, "field 'flThumb'");
    target.flThumb = finder.castView(view, R.id.fl_thumb_article, "field 'flThumb'");
    view = finder.findRequiredView(source, R.id.tv_articletitle, "field 'tvArticletitle'");
    target.tvArticletitle = finder.castView(view, R.id.tv_articletitle, "field 'tvArticletitle'");
    view = finder.findRequiredView(source, R.id.tv_article_content, "field 'tvArticleContent'");
    target.tvArticleContent = finder.castView(view, R.id.tv_article_content, "field 'tvArticleContent'");
    view = finder.findRequiredView(source, R.id.img_article_zan, "field 'imgArticleZan'");
    target.imgArticleZan = finder.castView(view, R.id.img_article_zan, "field 'imgArticleZan'");
    view = finder.findRequiredView(source, R.id.tv_article_zan, "field 'tvArticleZan'");
    target.tvArticleZan = finder.castView(view, R.id.tv_article_zan, "field 'tvArticleZan'");
    view = finder.findRequiredView(source, R.id.linear_zan_goodslist, "field 'linearZan'");
    target.linearZan = finder.castView(view, R.id.linear_zan_goodslist, "field 'linearZan'");
    view = finder.findRequiredView(source, R.id.tv_article_see, "field 'tvArticleSee'");
    target.tvArticleSee = finder.castView(view, R.id.tv_article_see, "field 'tvArticleSee'");
    view = finder.findRequiredView(source, R.id.tv_article_icon, "field 'tvArticleIcon'");
    target.tvArticleIcon = finder.castView(view, R.id.tv_article_icon, "field 'tvArticleIcon'");
    view = finder.findRequiredView(source, R.id.img_share_article, "field 'imgShareArticle'");
    target.imgShareArticle = finder.castView(view, R.id.img_share_article, "field 'imgShareArticle'");
    view = finder.findRequiredView(source, R.id.linear_publisher, "field 'linearPublisher'");
    target.linearPublisher = finder.castView(view, R.id.linear_publisher, "field 'linearPublisher'");
    view = finder.findRequiredView(source, R.id.tagImageView, "field 'tagImageView'");
    target.tagImageView = finder.castView(view, R.id.tagImageView, "field 'tagImageView'");
  }

  /**
   * Drops the holder's references to all fifteen views that bind set, so the holder no longer
   * keeps the row's view tree reachable. thumbView is not touched because bind never set it.
   */
  @Override public void unbind(T target) {
    target.circleimg = null;
    target.tvUsername = null;
    target.tvUserrank = null;
    target.tvIsfollowed = null;
    target.flThumb = null;
    target.tvArticletitle = null;
    target.tvArticleContent = null;
    target.imgArticleZan = null;
    target.tvArticleZan = null;
    target.linearZan = null;
    target.tvArticleSee = null;
    target.tvArticleIcon = null;
    target.imgShareArticle = null;
    target.linearPublisher = null;
    target.tagImageView = null;
  }
}
