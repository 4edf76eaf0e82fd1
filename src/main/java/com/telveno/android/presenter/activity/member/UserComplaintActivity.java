/*
 * Shows the user complaint screen. onCreate sets the layout and then initUI looks up the phone,
 * email and content fields and the commit view, and makes this activity the click listener of the
 * back layout. onClick dispatches on the clicked view's id, finishing the activity for the back
 * layout and doing nothing for any other id.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.ViewUtil;

/**
 * 个人中心-用户投诉页面
 *
 */
public class UserComplaintActivity extends BaseActivity implements View.OnClickListener {

    //提交投诉按钮
    private TextView commitView;

    //返回上页面按钮
    private RelativeLayout backLayout;

    //电话号码输入框
    private EditText telEdit;
    //邮件输入框
    private EditText emailEdit;
    //投诉内容输入框
    private EditText contentEdit;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initUI runs, because findViewById searches it;
        // without it every lookup returns null and setOnClickListener would throw.
        setContentView(R.layout.activity_user_complaint);
        initUI();
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        commitView = (TextView) findViewById(R.id.tv_cimmit_complaint);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        telEdit = (EditText)findViewById(R.id.et_complaint_tel);
        emailEdit = (EditText)findViewById(R.id.et_complaint_email);
        contentEdit = (EditText)findViewById(R.id.et_complaint_content);
        backLayout.setOnClickListener(this);
        ViewUtil.expandTouchArea(backLayout,25,25,25,25);
    }


    /**
     * 点击事件监听器
     * @param v 各种控件
     */
    @Override
    public void onClick(View v) {
        // Only rl_back is handled, and it is the only view given this listener in initUI.
        switch (v.getId()) {
            case R.id.rl_back://返回上页面按钮
                finish();
                break;
            default:
                break;
        }
    }



}
