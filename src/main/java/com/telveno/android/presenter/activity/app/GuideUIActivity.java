/*
 * Shows a full-screen, swipeable run of five guide images; tapping the last image records that the
 * guide was seen and opens MainActivity. onCreate inflates the layout, hides the navigation bar
 * when one is present, and then calls init, which attaches GuidePagerAdapter to the pager. The
 * adapter builds one page per entry of guideImages. Because the page count and the last-page check
 * both read that array's length, the array alone decides how many pages exist and which page
 * exits.
 */
package com.telveno.android.presenter.activity.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.presenter.activity.operation.MainActivity;

/**
 * 引导页面
 *
 */
public class GuideUIActivity extends BaseActivity {
    /**
     * Set once in onCreate before init runs, and read by init to decide whether to reserve space
     * below the pager.
     */
    private boolean hasNavBar;
    private int[] guideImages = new int[]{
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3,
            R.mipmap.guide4,
            R.mipmap.guide5
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the framework rejects it, so the
        // view is inflated and flagged first and only then set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getLayoutInflater();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_guide_ui, null);
        hasNavBar = DimenUtils.hasNavBar(this);
        if (hasNavBar) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(view);
        init();
    }

    // 初始化view
    private void init() {

        // 判断是否有虚拟按键
        if (hasNavBar) {
            ViewPager vpFunGuide = (ViewPager) findViewById(R.id.vp_guide_bg);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vpFunGuide.getLayoutParams();
            // Raises the pager's bottom edge by the navigation bar height, so the images end above
            // the area the bar occupies.
            lp.bottomMargin = DimenUtils.getNavBarHeight(this);
            vpFunGuide.setLayoutParams(lp);
        }

        // ViewPager切换
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide_bg);
        viewPager.setAdapter(new GuidePagerAdapter());
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough to match them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(GuideUIActivity.this, R.layout.activity_guide, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_guide);
            iv.setImageResource(guideImages[position]);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 点击最后一页进入主页面
                    if (position == guideImages.length - 1) {
                        // Stores false under "firstlaunch" before leaving. finish() takes the
                        // guide off the back stack, so Back from MainActivity does not return
                        // here.
                        PrefUtil.putBoolean2(GuideUIActivity.this, "firstlaunch", false);
                        startActivity(new Intent(GuideUIActivity.this, MainActivity.class));
                        finish();
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The key object is the view added in instantiateItem, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }

    }
}
