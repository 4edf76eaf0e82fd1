/*
 * Exercises following and the publisher pages around it by signing in, opening a publisher's
 * screens with ids in their intents and reading the counts and lists they show. The main test
 * follows publisher 3, then reads the follow back from her home's counter, from her article, from
 * her follower list and from her user page's fans. It also checks her shop popup, her lives tab
 * and another user's home and badge, and finally signs in as her to see her rejected article. The
 * second test walks the view tree with the recursive labels helper to find a picture's tag row and
 * check each tag's width.
 */
package com.telveno.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.component.customview.LabelView;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.CommunityFollowListActivity;
import com.telveno.android.presenter.activity.community.CommunityMyPublishActivity;
import com.telveno.android.presenter.activity.community.CommunityPublisherHomeActivity;
import com.telveno.android.presenter.activity.member.UserFansActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J29: following a publisher from their home: the follower count, the follow list and the user's fans (the users following her, users.json) then count the signed-in user. */
public class FollowTest extends AppTest {

    /**
     * Reads a text view's text by id, so several fields can be joined into one compared string.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void followAPublisherAndAppearAmongTheirFollowers() throws Exception {
        signIn();
        Activity home = launch(CommunityPublisherHomeActivity.class,
                new Intent(app, CommunityPublisherHomeActivity.class).putExtra("publisher_id", "3"));
        // One follower before the click; the follow must raise the same counter to two while the
        // screen stays open.
        assertEquals("1人已关注", text(home, R.id.fashionhall_member_num));
        // The publisher block is the follow control; its result arrives after settle(), as a toast
        // and a new count.
        home.findViewById(R.id.publisher_rel).performClick();
        settle();
        screenshot(home, "j29-publisher-home");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2人已关注", text(home, R.id.fashionhall_member_num));
        // Article 3 is hers, and its detail must now show the followed state for the same user.
        assertTrue(Views.hasText(launch(ArticleDetailActivity.class, new Intent(app, ArticleDetailActivity.class).putExtra(ArticleDetailActivity.ARTICLE_ID, "3")).getWindow().getDecorView(), "已关注"));  // her post

        home.findViewById(R.id.fashionhall_2publisherlist).performClick();
        Activity followers = follow();
        assertTrue(followers instanceof CommunityFollowListActivity);
        assertEquals("TA被关注(2)", text(followers, R.id.fashionhall_focused_title));
        assertTrue(Views.hasText(followers.getWindow().getDecorView(), "Lin Yue"));
        // Her list shows who follows her, so the signed-in follower is there and she herself is
        // not.
        assertFalse(Views.hasText(followers.getWindow().getDecorView(), "Zhao Min"));  // among her followers, not herself
        home.findViewById(R.id.fashionhall_publisher_search).performClick();  // her shops: the flagship opens its own screen
        // The shop list lives in a popup window, not a dialog, so it is reached through the
        // application's latest popup.
        android.widget.ListView shops = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.community_popwindow_lv);
        // The clicked row's view is built by the adapter, because the item click listener may read
        // it; position and id are both 0, the first shop.
        shops.performItemClick(shops.getAdapter().getView(0, null, shops), 0, 0);
        // Only the started intent is checked; the flagship screen itself is never launched.
        assertEquals(FlagShipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity user = launch(CommunityArticlePublicerActivity.class,
                new Intent(app, CommunityArticlePublicerActivity.class).putExtra("user_id", "3"));
        // Fans count, collect count and whether the description is shown are joined, so one
        // assertion covers all three.
        assertEquals("2|0|false", text(user, R.id.tv_fans_count_publicer_head) + "|" + text(user, R.id.tv_collect_count_publicer_head) + "|"
                + user.findViewById(R.id.tv_publicer_des_publicer_head).isShown());  // she collects nothing, describes herself nowhere
        user.findViewById(R.id.ll_fans_publicer_head).performClick();
        Activity fans = follow();
        assertTrue(fans instanceof UserFansActivity);
        screenshot(fans, "j29-fans");
        assertTrue(Views.hasText(fans.getWindow().getDecorView(), "Lin Yue"));

        // The lives tab loads after the tap, hence settle() before looking for the replay label of
        // her finished show.
        tap(user.getWindow().getDecorView(), "直播");  // the publisher's lives, under their type: her one show is over
        settle();
        assertTrue(Views.hasText(user.getWindow().getDecorView(), "回放"));
        Activity lin = launch(CommunityArticlePublicerActivity.class, new Intent(app, CommunityArticlePublicerActivity.class).putExtra("user_id", "1"));
        assertTrue(Views.hasText(lin.getWindow().getDecorView(), "Autumn Layering Guide"));  // another's home opens on its articles
        // The level badge is checked through the resource its background drawable was made from,
        // since the image itself cannot be compared.
        assertEquals(R.mipmap.user_level_03, shadowOf(lin.findViewById(R.id.iv_user_level_publicer).getBackground()).getCreatedFromResId());  // her rank's badge (users.json: 3)

        signIn("13800000003", "zm123456");  // her own 我的专辑: under 未通过 her rejected article
        Activity album = launch(CommunityMyPublishActivity.class);
        ((TabLayout) album.findViewById(R.id.tabl_community_article)).getTabAt(2).select();
        settle();
        assertTrue(Views.hasText(album.getWindow().getDecorView(), "How to Care for Cashmere"));
    }

    @Test
    public void aPublishersArticlePictureShowsEachTagWhole() throws Exception {
        Activity lin = launch(CommunityArticlePublicerActivity.class, new Intent(app, CommunityArticlePublicerActivity.class).putExtra("user_id", "1"));
        settle();
        // The signed-out user opens publisher 1's home, whose first article picture carries two
        // tags.
        LabelView tags = labels(lin.getWindow().getDecorView());  // Autumn Layering Guide's picture: 羊毛大衣 and 羊绒衫, of different lengths
        assertEquals(2, tags.getChildCount());
        for (int i = 0; i < tags.getChildCount(); i++) {
            // A tag narrower than its measured width would be clipped. For example, a tag
            // measuring 120 but laid out at 90 would fail here, so each tag is shown whole
            // whatever its length.
            assertEquals(tags.getChildAt(i).getMeasuredWidth(), tags.getChildAt(i).getWidth());
        }
    }

    /**
     * Depth-first search for the first LabelView with more than one child, so a tag row with a
     * single tag is skipped. It returns null when the tree has none.
     */
    private static LabelView labels(View v) {
        if (v instanceof LabelView && ((LabelView) v).getChildCount() > 1) return (LabelView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                LabelView found = labels(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
