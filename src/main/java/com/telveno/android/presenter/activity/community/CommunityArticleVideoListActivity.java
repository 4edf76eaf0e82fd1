/*
 * Switches between an article list and a video list inside one container, using two tabs styled as
 * a segmented control. Each fragment is created and added under a fixed tag on its first
 * selection. After that, a selection hides both known fragments and shows the chosen one. onCreate
 * first looks the fragments up by those tags, so fragments the manager already holds are reused
 * instead of being added again. initUI ends by clicking the article tab, so the article list is
 * the one shown when the screen opens.
 */
package com.telveno.android.presenter.activity.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.commodity.GoodsDetailArticleListFragment;
import com.telveno.android.presenter.fragment.commodity.GoodsDetailVideoListFragment;

/**
 * 全部文章/视频
 */
public class CommunityArticleVideoListActivity extends BaseActivity implements OnClickListener {
    private GoodsDetailArticleListFragment articleFragment; // 文章列表fragment
    private GoodsDetailVideoListFragment videoFragment; // 视频列表fragment
    private TextView articleTab; // 文章
    private TextView videoTab; //视频
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_article_list);
        // These tags must match the ones passed to addFragment in onClick; otherwise restored
        // fragments would not be found and duplicates would be added.
        articleFragment = (GoodsDetailArticleListFragment) getSupportFragmentManager().findFragmentByTag("goodsDetailArticleListFragment");
        videoFragment = (GoodsDetailVideoListFragment) getSupportFragmentManager().findFragmentByTag("goodsDetailVideoListFragment");
        /* 获取上一个页面传入的id */
        String id = getIntent().getStringExtra("id");
        getIntent().putExtra("id", id);
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        articleTab = (TextView)findViewById(R.id.tv_article_article_list);
        videoTab = (TextView)findViewById(R.id.tv_video_article_list);
        /* 返回 */
        ((RelativeLayout) findViewById(R.id.rl_back)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        articleTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        //默认文章被选中
        articleTab.setTextColor(getResources().getColor(R.color.white));
        articleTab.setBackgroundResource(R.drawable.textview_border_black_background_left_corner);
        videoTab.setTextColor(getResources().getColor(R.color.black));
        videoTab.setBackgroundResource(0);
        articleTab.performClick();

    }

    /**
     * 添加一个fragment
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // The tag given here is the one onCreate uses with findFragmentByTag.
        trans.add(R.id.rl_content_maybe_like, fragment, tag);
        // commitAllowingStateLoss commits even after the activity state has been saved, at the
        // cost of the change being dropped if the state is restored.
        trans.commitAllowingStateLoss();
    }

    /**
     * 删除一个fragment
     */
    public void removeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.remove(fragment);
        trans.commitAllowingStateLoss();
    }

    /**
     * 显示一个fragment
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Both known fragments are hidden before the target is shown, so exactly one list is
        // visible. A fragment not yet created is null and skipped.
        if (articleFragment != null) {
            trans.hide(articleFragment);
        }
        if (videoFragment != null) {
            trans.hide(videoFragment);
        }

        trans.show(fragment);
        trans.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_article_article_list:
                articleTab.setTextColor(getResources().getColor(R.color.white));
                articleTab.setBackgroundResource(R.drawable.textview_border_black_background_left_corner);
                videoTab.setTextColor(getResources().getColor(R.color.black));
                videoTab.setBackgroundResource(0);
                //文章
                if (articleFragment != null){
                    showFragment(articleFragment);
                }else{
                    // First selection: the fragment is created, added in one transaction and shown
                    // in a second. Both are committed in order on the same manager.
                    articleFragment = new GoodsDetailArticleListFragment();
                    addFragment(articleFragment, "goodsDetailArticleListFragment");
                    showFragment(articleFragment);
                }
                break;
            case R.id.tv_video_article_list:
                videoTab.setTextColor(getResources().getColor(R.color.white));
                // The selected video tab uses the right-corner drawable, and the selected article
                // tab uses the left-corner one. The unselected tab has no background.
                videoTab.setBackgroundResource(R.drawable.textview_border_black_background_right_corner);
                articleTab.setTextColor(getResources().getColor(R.color.black));
                articleTab.setBackgroundResource(0);
                if (videoFragment != null){
                    showFragment(videoFragment);
                }else{
                    videoFragment =  new GoodsDetailVideoListFragment();
                    addFragment(videoFragment, "goodsDetailVideoListFragment");
                    showFragment(videoFragment);
                }
                break;
            default:
                break;
        }
    }

}
