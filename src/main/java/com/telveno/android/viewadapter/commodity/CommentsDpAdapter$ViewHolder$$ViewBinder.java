/*
 * Fills the view fields of a CommentsDpAdapter.ViewHolder from one inflated article row and clears
 * them again. bind looks up each id inside the given source view, casts the result to the field's
 * type and stores it on the target. unbind sets the same fields back to null. The holder's
 * thumbView is not touched here; the adapter creates it itself.
 */
package com.telveno.android.viewadapter.commodity;

import android.view.View;

import butterknife.ButterKnife;

import com.telveno.android.R;

/**
 * T is limited to CommentsDpAdapter.ViewHolder so the fields assigned below exist on the target.
 */
public class CommentsDpAdapter$ViewHolder$$ViewBinder<T extends com.telveno.android.viewadapter.commodity.CommentsDpAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * With ButterKnife's Finder, findRequiredView fails with an error if the id is not found under
   * source, and castView fails if the view is not of the field's type. The quoted text names the
   * field in that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored on the target before the next
    // lookup replaces it.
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
    // This container is the view the adapter's like listener receives; its first child is the icon
    // it animates.
    view = finder.findRequiredView(source, R.id.linear_zan_goodslist, "field 'linearZan'");
    target.linearZan = finder.castView(view, R.id.linear_zan_goodslist, "field 'linearZan'");
    view = finder.findRequiredView(source, R.id.tv_article_see, "field 'tvArticleSee'");
    target.tvArticleSee = finder.castView(view, R.id.tv_article_see, "field 'tvArticleSee'");
    view = finder.findRequiredView(source, R.id.tv_article_icon, "field 'tvArticleIcon'");
    target.tvArticleIcon = finder.castView(view, R.id.tv_article_icon, "field 'tvArticleIcon'");
    view = finder.findRequiredView(source, R.id.img_share_article, "field 'imgShareArticle'");
    target.imgShareArticle = finder.castView(view, R.id.img_share_article, "field 'imgShareArticle'");
    // The publisher container gets the row's user id as its tag in the adapter, which opens the
    // publisher page on click.
    view = finder.findRequiredView(source, R.id.linear_publisher, "field 'linearPublisher'");
    target.linearPublisher = finder.castView(view, R.id.linear_publisher, "field 'linearPublisher'");
  }

  /**
   * Clears each of the 14 fields that bind set, so the holder no longer holds the row's views.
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
  }
}
