/*
 * Template base screen for trade pages: onCreate inflates a shared frame with a back button, an
 * optional right button, a title and a content area, then fills each piece by calling abstract
 * hooks that subclasses implement. The order is fixed: initUI binds views, then the title and
 * background are applied, the right button is styled and shown or hidden, the content view from
 * createContentView is added, onContentAdded runs, and initData comes last. Clicks on the two
 * header buttons come back to this class's onClick, which finishes the activity or forwards to
 * onRightButtonClick.
 */
package com.telveno.android.presenter.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.DimenUtils;

/**
 * 交易模块基类
 */
public abstract class PublicBaseActivity extends BaseActivity implements View.OnClickListener {

    //返回按钮
    ImageButton backButton;

    //右边的按钮
    ImageButton rightButton;

    //标题
    TextView mTvTitle;

    //内容区域
    FrameLayout contentFrame;

    LinearLayout linearLayout;

    RelativeLayout titleLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_base);
        // initUI must run before anything below, because every view field it assigns is used in
        // the following steps and stays null until then.
        initUI();

        //标题
        String title = getTitleText();
        mTvTitle.setText(title);

        //布局背景
        int background = getLayoutBackgroundRes();
        // A background resource id of 0 means the subclass wants none, so the layout keeps
        // whatever the XML gives it.
        if (background!=0){
            linearLayout.setBackgroundResource(background);
        }

        //右边按钮
        if (getRightButtonRes()!=0){
            rightButton.setBackgroundResource(getRightButtonRes());
        }
        if (isRightButtonVisible()){
            rightButton.setVisibility(View.VISIBLE);
        }else {
            rightButton.setVisibility(View.GONE);
        }

        //正文
        View content = createContentView();
        DimenUtils.adjustForStatusBar(content);
        contentFrame.addView(content);
        // onContentAdded runs after the view is inside contentFrame and before initData, so a
        // subclass can look up views in its content here and rely on them when loading data.
        onContentAdded();
        //数据
        initData();
    }


    /**
     * 初始化UI
     */
    protected void initUI() {
        this.backButton = (ImageButton) findViewById(R.id.ib_back_publicbase);
        this.rightButton = (ImageButton)findViewById(R.id.ib_right_publicbase);
        this.mTvTitle = (TextView) findViewById(R.id.tv_title_publicbase);
        this.contentFrame = (FrameLayout)findViewById(R.id.fl_publicbase);
        this.linearLayout = (LinearLayout) findViewById(R.id.linear);

        //注册点击事件
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);



    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Only the two header buttons register this listener in this class; any other id falls to
        // the default case and does nothing.
        switch (v.getId()){
            case R.id.ib_back_publicbase:
                finish();
                break;
            case R.id.ib_right_publicbase:
                onRightButtonClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    //标题文字
    public abstract String getTitleText();
    //布局背景
    public abstract int getLayoutBackgroundRes();
    //右键的按钮图片
    public abstract int getRightButtonRes();
    //右键按钮是否显示
    public abstract boolean isRightButtonVisible();
    //右键点击事件处理
    public abstract void onRightButtonClick();
    //加载初始化数据
    public abstract void initData();
    //正文加载
    public abstract View createContentView();
    //正文已加载
    public abstract void onContentAdded();
}
