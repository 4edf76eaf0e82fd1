package com.telveno.android.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.ViewPager;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.*;
import com.telveno.android.presenter.activity.member.*;
import com.telveno.android.presenter.fragment.operation.HomeCommunityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScratchTest extends AppTest {
    void open(String name, Class<? extends Activity> c, String... extras) throws Exception {
        Intent i = new Intent(app, c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        try {
            Activity a = launch(c, i);
            screenshot(a, name);
        } catch (Throwable t) {
            System.out.println("FAILED " + name + ": " + t);
            Throwable c2 = t; while (c2.getCause() != null) c2 = c2.getCause();
            for (StackTraceElement e : c2.getStackTrace()) if (e.getClassName().startsWith("com.tel")) System.out.println("   at " + e);
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.tel")) System.out.println("   AT " + e);
        }
    }
    @Test
    public void j25() throws Exception {
        signIn();
        open("a-artdetail", ArticleDetailActivity.class, ArticleDetailActivity.ARTICLE_ID, "1");
        open("a-cartdetail", CommunityArticleDetailActivity.class, CommunityArticleDetailActivity.ARTICLE_ID, "1");
        open("a-goodsdetail", CommunityGoodsDetailActicity.class, CommunityGoodsDetailActicity.GOODS_ARTICLE_ID, "1");
        open("a-publicer", CommunityArticlePublicerActivity.class, "user_id", "1");
        open("a-video", VideoDetailActivity.class, VideoDetailActivity.ID, "1");
        open("a-hotvideo", CommunityHotVideoActivity.class);
        open("a-subscribe", VideoSubscribeListActivity.class);
        open("a-regist", RegistZhiBoActivity.class);
        open("a-publishlive", PublishLiveActivity.class);
        open("a-mylive", MyLiveListActivity.class);
        open("a-pubhome", CommunityPublisherHomeActivity.class, "publisher_id", "1");
        open("a-follow", CommunityFollowListActivity.class, "publisher_id", "1", "liked", "3");
        open("a-fans", UserFansActivity.class, "user_id", "1");
        open("a-funcdetail", MyFunctionDetailActivity.class, MyFunctionDetailActivity.ID, "1");
        open("a-funcorders", FunctionOrdersListActivity.class);
        open("a-funcorderdetail", FunctionOrdersDetailActivity.class, FunctionOrdersDetailActivity.EXTRA_ORDER_ID, "1");
        open("a-bookfuncs", MyBookFunctionsListActivity.class);
        open("a-bookfuncdetail", MyBookFunctionDetailActivity.class, MyBookFunctionDetailActivity.ID, "1");
        open("a-publish", CommunityPublishActivity.class);
        open("a-fashioner", FashionerHomeActivity.class, "user_id", "1");
    }
}
