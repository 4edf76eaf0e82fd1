/*
 * Fetches the user's points from the integral endpoint and shows them as points, experience, a
 * progress bar and one of three level tiers. onStart sends the request and fills in the name and
 * avatar from the UserBean passed in the launching Intent, so both are refreshed whenever the
 * screen comes back to the foreground. The reply goes through onRequestSuccess2 to parseIntegral,
 * which passes the points to showLevel. initUI keeps each tier label's original background and
 * text colour so that showLevel can reset all three before it highlights the current one.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.member.UserBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人积分界面（根据服务器返回积分显示相应头衔级别，展示相关信息）
 */
public class UserIntegralActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    
    private RelativeLayout backLayout;
    private CircleImageView avatarView;
    private TextView usernameText;
    private TextView integralText;
    private TextView experienceText;
    private ProgressBar levelProgressBar;
    private ImageView levelRegisterIcon;
    private ImageView levelGoldIcon;
    private ImageView levelDiamondsIcon;
    private ImageView arriveRegisterIcon;
    private ImageView arriveGoldIcon;
    private ImageView arriveDiamondsIcon;
    private TextView registerText;
    private TextView goldText;
    private TextView diamondsText;
    private TextView explainText;
    private String  userName;
    private String avatarUrl;
    /**
     * Original backgrounds of the three tier labels in register, gold, diamonds order; showLevel
     * indexes them in the same order.
     */
    private Drawable[] labelBackgrounds;
    private ColorStateList[] labelColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_integral);
        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every onStart, so coming back from the explain screen reloads the points.
        requestIntegral();
        // Requires a Serializable UserBean under UserInfo in the Intent extras; without the extras
        // or that key, this throws.
        UserBean bean = (UserBean) getIntent().getExtras().getSerializable("UserInfo");
        userName = bean.getNickname();
        avatarUrl = bean.getAvatar();

        //头像加载
        ImageLoader.getInstance().displayImage(avatarUrl,
                avatarView,DisplayOptions.displayOptionsBasic);
        //刷新姓名
        usernameText.setText(userName);
    }

    private void initUI() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        arriveRegisterIcon = (ImageView) findViewById(R.id.iv_arrive_register);
        arriveGoldIcon = (ImageView) findViewById(R.id.iv_arrive_gold);
        arriveDiamondsIcon = (ImageView) findViewById(R.id.arrive_diamonds);
        levelRegisterIcon = (ImageView) findViewById(R.id.iv_level_register);
        levelGoldIcon = (ImageView) findViewById(R.id.iv_level_gold);
        levelDiamondsIcon = (ImageView) findViewById(R.id.iv_level_diamonds);
        levelProgressBar = (ProgressBar) findViewById(R.id.bar_user_integral_level);
        registerText = (TextView) findViewById(R.id.tv_register);
        goldText = (TextView) findViewById(R.id.tv_gold);
        diamondsText = (TextView) findViewById(R.id.tv_diamonds);
        integralText = (TextView) findViewById(R.id.tv_user_integral);
        experienceText = (TextView) findViewById(R.id.tv_user_experence);
        usernameText = (TextView) findViewById(R.id.tv_integral_username);
        avatarView = (CircleImageView) findViewById(R.id.iv_user_head);
        explainText = (TextView) findViewById(R.id.tv_explain);
        // Captured before any highlight is applied, so these hold the labels' unselected look from
        // the layout.
        labelBackgrounds = new Drawable[]{registerText.getBackground(), goldText.getBackground(), diamondsText.getBackground()};
        labelColors = new ColorStateList[]{registerText.getTextColors(), goldText.getTextColors(), diamondsText.getTextColors()};

        backLayout.setOnClickListener(this);
        explainText.setOnClickListener(this);

        // 设置按钮与边缘的距离
        ViewUtil.setPadding(backLayout, 25, 25, 25, 25);
    }


    /**
     * 请求获取整个页面数据
     */
    public void requestIntegral() {
        // 发送请求获取个人积分
        RequestManager manager = RequestManager.getInstance();
        // Only the common parameters are sent, and the reply comes back to this activity with
        // request id 0.
        RequestParams params = RequestParameterFactory.getInstance()
                .commonOnly();
        manager.requestText(0, "get",
                ApiEndpoints.UcenterIntegral, params, this);
    }

    @Override
    public void onRequestStart(int what) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int what, int code, String data) {
        LoadingDialog.hide();
        if (data != null) {
            switch (what) {
                case 0:
                    parseIntegral(data);
                    break;
            }
            // Logs the raw body for every non-null reply, whatever the request id.
            Log.i("userIntegral", "requestData:" + data);
        }
    }

    @Override
    public void onRequestError(int what, Throwable error) {
        LoadingDialog.hide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    /**
     * 解析个人的积分结果
     */
    public void parseIntegral(String result) {
        try {
            JSONObject jObject = new JSONObject(result);
            String resultCode = jObject.getString("result_code");
            // Any other result_code leaves the screen as it was; a missing key or a non-integer
            // points value throws and is only printed.
            if (resultCode.equals("ok")) {
                JSONObject dataObject = jObject.getJSONObject("data");
                int integralNum = dataObject.getInt("points");
                showLevel(integralNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示级别，更新界面
     */
    public void showLevel(int integralNum){
        Resources res = getResources();
        Drawable arriveDrawable = res.getDrawable(R.mipmap.user_center_integral_not_arrive);
        Drawable notArriveDrawable = res.getDrawable(R.mipmap.user_center_integral_arrive);
        Drawable levelBackGround = res.getDrawable(R.mipmap.user_center_integral_level_background);

        //设置积分,经验值
        integralText.setText(integralNum + "积分");
        // Points and experience show the same number.
        experienceText.setText(integralNum + "经验值");

        //设置进度条的进度为积分数
        levelProgressBar.setProgress(integralNum);

        TextView[] labels = {registerText, goldText, diamondsText};
        // Resets all three labels to their saved look first; without this, a label highlighted by
        // an earlier call would stay white after the tier changes.
        for (int i = 0; i < labels.length; i++) {
            labels[i].setBackgroundDrawable(labelBackgrounds[i]);
            labels[i].setTextColor(labelColors[i]);
        }

        // Tiers are 0 to 9999 first, 10000 to 29999 second and anything else third; e.g. 15000
        // points picks the gold branch, while 30000 and any negative count fall to the last
        // branch.
        if (integralNum >= 0 && integralNum <10000){
            // Each branch makes exactly one arrive marker visible; the current tier's icon gets
            // notArriveDrawable and the other two get arriveDrawable.
            arriveRegisterIcon.setVisibility(View.VISIBLE);
            arriveGoldIcon.setVisibility(View.GONE);
            arriveDiamondsIcon.setVisibility(View.GONE);
            levelRegisterIcon.setBackgroundDrawable(notArriveDrawable);
            levelGoldIcon.setBackgroundDrawable(arriveDrawable);
            levelDiamondsIcon.setBackgroundDrawable(arriveDrawable);
            // Only the current tier's label gets the shared level background and white text.
            registerText.setBackgroundDrawable(levelBackGround);
            registerText.setTextColor(Color.WHITE);
        }else if (integralNum >= 10000 && integralNum <30000){
            arriveRegisterIcon.setVisibility(View.GONE);
            arriveGoldIcon.setVisibility(View.VISIBLE);
            arriveDiamondsIcon.setVisibility(View.GONE);
            levelRegisterIcon.setBackgroundDrawable(arriveDrawable);
            levelGoldIcon.setBackgroundDrawable(notArriveDrawable);
            levelDiamondsIcon.setBackgroundDrawable(arriveDrawable);
            goldText.setBackgroundDrawable(levelBackGround);
            goldText.setTextColor(Color.WHITE);
        }else {
            arriveRegisterIcon.setVisibility(View.GONE);
            arriveGoldIcon.setVisibility(View.GONE);
            arriveDiamondsIcon.setVisibility(View.VISIBLE);
            levelRegisterIcon.setBackgroundDrawable(arriveDrawable);
            levelGoldIcon.setBackgroundDrawable(arriveDrawable);
            levelDiamondsIcon.setBackgroundDrawable(notArriveDrawable);
            diamondsText.setBackgroundDrawable(levelBackGround);
            diamondsText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_explain :
                Intent intent = new Intent(UserIntegralActivity.this, UserIntegralExplainActivity.class);
                startActivity(intent);
                break;
        }

    }

}
