package com.telveno.android.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.operation.OverseaActivity;
import com.telveno.android.presenter.activity.operation.OverseaClassifyDefaultActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleAppointmentActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleCountryDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleExpertAppointmentActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleInforemationDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleNewServiceProjectDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleOrderActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleQuestionActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleQuestionListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J13: the oversea module: home cases and categories, a country, a service project booked, a question asked, and the booking among the user's orders, opened. */
public class OverseaModuleTest extends AppTest {

    /** The module's page, shown as its bottom icon shows it. */
    private View page(OverseaModuleActivity module, int index) {
        module.selectPage(index);
        settle();
        return module.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
    }

    private static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void browseAndBookAService() throws Exception {
        Activity oversea = launch(OverseaActivity.class);
        String shop = texts(oversea);  // 海外购 (the mall's 海外 icon): a banner's goods and its brand, a country block's projects and name, the best seller first of the top three
        assertTrue(shop, shop.contains("|Silk Scarf|Maison Aurel|") && shop.contains("|意大利投资移民|Italy|") && shop.contains("|Maison Aurel|Cashmere Sweater|¥1899.00|"));
        assertTrue(oversea.findViewById(R.id.tv_fashioning_title2).getHeight() > 0);  // the cover flow's lines under its pictures
        oversea.findViewById(R.id.iv_oversea_brand_world).performClick();  // the banner under the slides opens its link: 海外购's goods
        Activity goods = follow();
        assertTrue(goods instanceof OverseaClassifyDefaultActivity);
        assertEquals("海外购", ((TextView) goods.findViewById(R.id.tv_title)).getText().toString());  // its title names the list: all of 海外购's goods
        goods.findViewById(R.id.rl_screen).performClick();  // its filter: the ways of delivery and the price ranges, none chosen yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(goods, "j13-oversea-filter");  // drawing the screen lets the drawer finish sliding in
        assertTrue(texts(goods), texts(goods).contains("|配送方式|全部|门店自提|快递配送|价格|全部|0-1000|"));
        oversea.findViewById(R.id.iv_oversea_top100).performClick();  // 专家推荐: the expert's page
        assertTrue(follow().getIntent().getStringExtra("url").endsWith("ovsexpert/page?id=1"));
        oversea.findViewById(R.id.iv_fashioning_more).performClick();  // 海外资讯's More: its articles' page
        String popular = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        assertTrue(popular, new String(new java.net.URL(popular).openStream().readAllBytes(), "UTF-8").contains("法国留学签证办理指南"));
        oversea.findViewById(R.id.iv_fashion_more).performClick();  // 潮流大师's More: the editor picks' page
        String trend = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        assertTrue(trend, new String(new java.net.URL(trend).openStream().readAllBytes(), "UTF-8").contains("羊绒衫外搭一件羊毛大衣"));
        String guest = texts(page(launch(OverseaModuleActivity.class), 3));  // a guest's 我的服务: asked there to sign in (no login page pushed), with the service's contacts
        assertTrue(guest, guest.startsWith("登录|注册|") && guest.contains("|13800000000|") && shadowOf(app).getNextStartedActivity() == null);
        signIn();
        OverseaModuleActivity module = launch(OverseaModuleActivity.class);
        screenshot(module, "j13-oversea-home");
        page(module, 3).findViewById(R.id.ll_appointment_service).performClick();  // 我的预约, none yet: its 去预约 opens the service projects, titled
        assertTrue(tap(follow().getWindow().getDecorView(), "去预约"));
        Activity all = follow();
        screenshot(all, "j13-projects-all");
        assertEquals("服务项目", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView home = page(module, 0).findViewById(R.id.rv_recycler);
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        settle();
        screenshot(module, "j13-oversea-cases");
        assertTrue(tap(home, "移民"));  // a hot category: its projects
        Activity projects = follow();
        assertEquals(2, projects.getIntent().getIntExtra("parent_id", 0));
        projects.findViewById(R.id.tv_title).performClick();  // its category list and its filter drawer on grounds of their own, over the projects
        assertNotNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.mlv_list).getBackground());
        assertNotNull(projects.findViewById(R.id.right_drawer).getBackground());
        assertTrue(tap(home, "王先生一家意大利投资移民获批"));  // a user's case
        Activity article = follow();
        assertTrue(article instanceof OverseaModuleInforemationDetailActivity);
        assertTrue(texts(article).startsWith("王先生一家意大利投资移民获批|"));

        assertTrue(tap(page(module, 2), "France"));
        Activity country = follow();
        assertTrue(country instanceof OverseaModuleCountryDetailActivity);
        assertEquals("2", country.getIntent().getStringExtra("c_id"));
        assertEquals(View.GONE, country.findViewById(R.id.rl_suspension_bar).getVisibility());  // its title bar and back button free
        country.findViewById(R.id.iv_like).performClick();  // liked: her like counted, and said
        settle();
        assertEquals("点赞成功 1", ShadowToast.getTextOfLatestToast() + " " + ((TextView) country.findViewById(R.id.tv_liked)).getText());

        // a service project, booked for the first offered time
        assertTrue(tap(page(module, 1), "法国留学申请"));
        Activity project = follow();
        screenshot(project, "j13-project");
        project.findViewById(R.id.iv_collection_normal).performClick();  // one she has collected
        settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(tap(project.getWindow().getDecorView(), "立即预约"));
        Activity booking = follow();
        assertTrue(booking instanceof OverseaModuleAppointmentActivity);
        ((EditText) booking.findViewById(R.id.et_name)).setText("  ");  // a blank name first: refused
        ((EditText) booking.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) booking.findViewById(R.id.et_code)).setText("123456");
        booking.findViewById(R.id.rl_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        booking.findViewById(R.id.tv_commit).performClick();
        settle();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) booking.findViewById(R.id.et_name)).setText("Lin Yue");
        booking.findViewById(R.id.tv_commit).performClick();
        settle();
        assertTrue(booking.isFinishing());

        // a category's questions, of any country
        Activity questions = launch(OverseaModuleQuestionListActivity.class, new Intent(app, OverseaModuleQuestionListActivity.class).putExtra("cata_id", "1").putExtra("country_id", "0"));
        assertTrue(texts(questions), texts(questions).startsWith("问答|提问|留学 : |全部|留学申请要提前多久准备?|"));

        // a question, filed under a service type (the wheel moved two down to 置业) and a country that has it
        Activity question = launch(OverseaModuleQuestionActivity.class);
        ((EditText) question.findViewById(R.id.et_content)).setText("海外置业可以贷款吗?");
        question.findViewById(R.id.rl_layout_country).performClick();
        settle();
        View types = ShadowDialog.getLatestDialog().findViewById(R.id.arrive_date);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            types.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, types.getHeight() * 11 / 14f, 0));  // a tap two rows below the middle
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertEquals("置业 : Japan", ((TextView) question.findViewById(R.id.tv_country)).getText().toString());
        question.findViewById(R.id.tv_commit).performClick();
        settle();
        assertTrue(question.isFinishing());
        page(module, 3).findViewById(R.id.ll_my_question).performClick();  // 我的问答: the question asked, first
        assertTrue(texts(follow()).startsWith("预约|评估|提问|海外置业可以贷款吗?|"));

        assertTrue(tap(page(module, 3), "海外直邮订单"));
        Activity orders = follow();
        assertTrue(orders instanceof OverseaModuleOrderActivity);
        assertTrue(texts(orders), texts(orders).startsWith("订单列表|法国留学申请|待确认|"));
        screenshot(orders, "j13-orders");
        assertTrue(tap(orders.getWindow().getDecorView(), "法国留学申请"));
        Activity detail = follow();
        assertTrue(texts(detail), texts(detail).contains("|投资人：|Lin Yue |"));
        screenshot(detail, "j13-order-detail");
        page(module, 3).findViewById(R.id.ll_appointment_service).performClick();  // 我的预约: the booking, its values labelled
        assertTrue(tap(follow().getWindow().getDecorView(), "法国留学申请"));
        Activity booked = follow();
        assertTrue(texts(booked), texts(booked).startsWith("预约详情|") && texts(booked).contains("|姓名：|Lin Yue|手机号：|138****0001|"));
    }

    @Test
    public void theProjectsTitleTappedBeforeTheListArrivesDoesNotCrash() throws Exception {
        OverseaModuleActivity module = launch(OverseaModuleActivity.class);
        module.selectPage(1);  // 服务项目 shown: its list asked for
        View projects = module.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();
        projects.findViewById(R.id.tv_title).performClick();  // its title tapped at once, before the stand-in answers
        assertNull(shadowOf(app).getLatestPopupWindow());
        settle();
        projects.findViewById(R.id.tv_title).performClick();  // once the list is there, the title opens its categories
        assertNotNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.mlv_list));
    }

    /** Both booking forms, a service project's and an expert's, send the SMS code to a 199 number, and each one's back icon closes it. */
    @Test
    public void aBookingFormTakesA199Number() throws Exception {
        for (Activity booking : new Activity[]{
                launch(OverseaModuleAppointmentActivity.class, new Intent(app, OverseaModuleAppointmentActivity.class).putExtra("project_id", 1)),
                launch(OverseaModuleExpertAppointmentActivity.class, new Intent(app, OverseaModuleExpertAppointmentActivity.class).putExtra("expert_id", "1"))}) {
            ((EditText) booking.findViewById(R.id.et_phone)).setText("19912345678");
            booking.findViewById(R.id.tv_code).performClick();
            waitUntil("the code's countdown", () -> ((TextView) booking.findViewById(R.id.tv_code)).getText().toString().startsWith("重新获取("));  // the code sent
            booking.findViewById(R.id.iv_back).performClick();
            assertTrue(booking.isFinishing());
        }
    }

    /** A service project opened offline: its share icon waits for the project, and back online its retry text loads it. */
    @Test
    public void aProjectOpenedOfflineLoadsOnRetry() throws Exception {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Activity project = launch(OverseaModuleNewServiceProjectDetailActivity.class, new Intent(app, OverseaModuleNewServiceProjectDetailActivity.class).putExtra("project_id", 2));
        project.findViewById(R.id.iv_share_normal).performClick();
        shadowOf(network).setActiveNetworkInfo(online);
        project.findViewById(R.id.tv_connection).performClick();
        waitUntil("the project", () -> texts(project).contains("法国留学申请"));
    }
}
