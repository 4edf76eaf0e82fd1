/*
 * Tests for the article detail screens. One signed-in run likes, collects, comments on and replies
 * within article 3 and shares it. It then checks a goods post and the community article detail,
 * and finally reopens article 3 to see the like and the collect come back selected. The order
 * matters: the reply dialog found on the first comment tap is reused for the reply, and the final
 * checks rest on the like and collect made at the start. A second test collects an article id the
 * server lacks.
 */
package com.telveno.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityGoodsDetailActicity;
import com.telveno.android.presenter.activity.community.CommunityLikeListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25: an article post's detail: like, collect, comment and share (to the Umeng stand-in); likes and collects stay in the stand-in. */
public class ArticlePostTest extends AppTest {

    /**
     * Each call launches a fresh screen with the id under ARTICLE_ID, so what it shows comes from
     * loading and not from an earlier activity.
     */
    private ArticleDetailActivity article(String id) {
        return launch(ArticleDetailActivity.class, new Intent(app, ArticleDetailActivity.class).putExtra(ArticleDetailActivity.ARTICLE_ID, id));
    }

    @Test
    public void likeCollectCommentAndShareAnArticle() throws Exception {
        signIn();
        ArticleDetailActivity detail = article("3");
        // It starts unliked, so the click below adds a like rather than taking one back.
        assertFalse(detail.findViewById(R.id.iv_articledetail_liked).isSelected());
        detail.findViewById(R.id.iv_articledetail_liked).performClick();
        settle();
        // The likers' list opens as its own screen for the same id. Its count of 2 is one earlier
        // like plus the one just made.
        View likers = launch(CommunityLikeListActivity.class, new Intent(app, CommunityLikeListActivity.class).putExtra("id", "3")).getWindow().getDecorView();
        assertTrue(Views.hasText(likers, "TA被点赞 (2)") && Views.hasText(likers, "Lin Yu") && !Views.hasText(likers, "Zhao M"));  // Chen Hao's like (users.json) and hers
        detail.findViewById(R.id.iv_articledetail_collect).performClick();
        settle();
        assertTrue(detail.findViewById(R.id.iv_articledetail_collect).isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // Tapping the content opens the reply dialog, which is kept in reply and aimed at a
        // comment later.
        detail.findViewById(R.id.tv_article_detail_content).performClick();
        settle();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("Lovely layers");
        reply.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        PullToRefreshListView list = detail.findViewById(R.id.plv_publisher_detail);
        assertTrue(Views.listHasText(list.getRefreshableView(), "Lovely layers"));
        assertTrue(Views.listHasText(list.getRefreshableView(), "羊绒衫"));  // the goods its picture tags
        assertFalse(Views.listHasText(list.getRefreshableView(), "每一款都想要"));  // a comment on another article
        assertFalse(Views.listHasText(list.getRefreshableView(), ": 原来羊绒"));  // the seeded comment is a top-level one
        View row = null;
        // Because row starts null, the condition holds on the first pass; the loop builds row i
        // from the adapter until it finds the first one holding 原来羊绒.
        for (int i = 0; row == null || !Views.hasText(row, "原来羊绒"); i++) row = list.getRefreshableView().getAdapter().getView(i, null, list);
        row.findViewById(R.id.tv_comment_reply).performClick();  // a reply to it names its writer
        settle();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("Thank you");
        reply.findViewById(R.id.tv_send).performClick();
        settle();
        // The posted reply shows as 回复, the writer's name followed by "...", then the text.
        assertTrue(Views.listHasText(list.getRefreshableView(), "回复Zhao M...: Thank you"));
        screenshot(detail, "j25-article-detail");

        detail.findViewById(R.id.iv_articledetail_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_um_wechat).performClick();
        // Picking a share target closes the share dialog.
        assertFalse(share.isShowing());

        Activity goodsPost = launch(CommunityGoodsDetailActicity.class, new Intent(app, CommunityGoodsDetailActicity.class).putExtra(CommunityGoodsDetailActicity.GOODS_ARTICLE_ID, "1"));
        assertTrue(goodsPost.findViewById(R.id.img_collect_goodsdetail).isSelected());  // its goods she collected (users.json) show so
        goodsPost.findViewById(R.id.linecollect).performClick();  // a goods post's goods collected says so
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        android.widget.ListView posts = ((PullToRefreshListView) goodsPost.findViewById(R.id.plv_goods_detail)).getRefreshableView();
        View related = null;
        // Rows are built one by one until one holds line_realted_goodsarticle; a null result keeps
        // the loop going.
        for (int i = 0; related == null; i++) related = posts.getAdapter().getView(i, null, posts).findViewById(R.id.line_realted_goodsarticle);
        related.performClick();  // its first related post is another
        // The started intent carries id 2, so the related post opened is a different one from this
        // post, 1.
        assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra(CommunityGoodsDetailActicity.GOODS_ARTICLE_ID));

        View other = launch(CommunityArticleDetailActivity.class, new Intent(app, CommunityArticleDetailActivity.class).putExtra(CommunityArticleDetailActivity.ARTICLE_ID, "3")).getWindow().getDecorView();
        assertTrue(Views.hasText(other, "保养") && !Views.hasText(other, "穿搭"));  // its own type, as its publisher's home lists it
        // This is a new screen, so both selected states must come from loading, which shows the
        // like and the collect were kept.
        ArticleDetailActivity again = article("3");
        assertTrue(again.findViewById(R.id.iv_articledetail_liked).isSelected());
        assertTrue(again.findViewById(R.id.iv_articledetail_collect).isSelected());
    }

    @Test
    public void collectingAnArticleSinceRemovedLeavesItsScreenUp() throws Exception {  // its detail answers 内容不存在
        signIn();
        ArticleDetailActivity gone = article("999");
        gone.findViewById(R.id.iv_articledetail_collect).performClick();
        settle();
        // After collecting an id the server doesn't have, the collect icon stays unselected.
        assertFalse(gone.findViewById(R.id.iv_articledetail_collect).isSelected());
    }
}
