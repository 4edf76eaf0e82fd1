/*
 * Shows one applicant's profile read-only. It reads a serialized CommunityFashionPublicerData from
 * the intent's "bundle" extra and copies its fields into text views and the round avatar view,
 * over a blurred background. The only interaction is the back row, which finishes the screen.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.community.CommunityFashionPublicerData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.qiujuer.genius.blur.StackBlur;

/**
 * 达人介绍页
 */
public class FashionerIntroduceActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private static String TAG = "FashionerIntroduceActivity";
    private TextView tv_nickname_fashioner_introduce;
    private TextView tv_realname_fashioner_introduce;
    private TextView tv_phone_fashioner_introduce;
    private TextView tv_idcard_fashioner_introduce;
    private TextView tv_honor_fashioner_introduce;
    private TextView tv_introduce_fashioner_introduce;
    private CircleImageView civ_head_fashioner_introduce;

    /**
     * Set once in onCreate from the intent; initUI reads from it.
     */
    private CommunityFashionPublicerData communityFashionPublicerData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_fashioner_introduce);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // When the extra holds no data, initUI is skipped entirely. In that case no views are
        // bound, the back row gets no listener and the layout shows its defaults.
        communityFashionPublicerData = (CommunityFashionPublicerData) bundle.getSerializable("communityFashionPublicerData");
        if (communityFashionPublicerData != null) {
            initUI();
        }
    }

    private void initUI() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);

        civ_head_fashioner_introduce =(CircleImageView)findViewById(R.id.civ_head_fashioner_introduce);
        tv_nickname_fashioner_introduce =(TextView)findViewById(R.id.tv_nickname_fashioner_introduce);
        tv_realname_fashioner_introduce =(TextView)findViewById(R.id.tv_realname_fashioner_introduce);
        tv_phone_fashioner_introduce =(TextView)findViewById(R.id.tv_phone_fashioner_introduce);
        tv_idcard_fashioner_introduce =(TextView)findViewById(R.id.tv_idcard_fashioner_introduce);
        tv_honor_fashioner_introduce =(TextView)findViewById(R.id.tv_honor_fashioner_introduce);
        tv_introduce_fashioner_introduce =(TextView)findViewById(R.id.tv_introduce_fashioner_introduce);
        //加上个模糊背景
        View bg = findViewById(R.id.sv_bg);
        // The asset is loaded synchronously, so the bitmap exists before it is recompressed and
        // blurred with radius 20. The result is wrapped in a drawable and set as the scroll
        // container background.
        Bitmap source = ImageUtil.recompressBitmap(ImageLoader.getInstance().loadImageSync("assets://img/updateversion_bg.png"));
        Bitmap blur = StackBlur.blur(source, 20, true);
        BitmapDrawable bd = new BitmapDrawable(blur);
        bg.setBackgroundDrawable(bd);

        backLayout.setOnClickListener(this);
        CommunityFashionPublicerData.UserInfoBean user_info = communityFashionPublicerData.getUser_info();
        // Text and avatar are filled only when both user_info and its socialer object are present.
        // Otherwise every view keeps its layout text, even though avatar, nickname and phone come
        // from user_info alone.
        if (user_info != null) {
            CommunityFashionPublicerData.UserInfoBean.SocialerBean socialer = user_info.getSocialer();
            if (socialer != null) {
                String real_name = socialer.getReal_name();
                String title_rank = socialer.getTitle_rank();
                String user_describe = socialer.getUser_describe();
                String identity_card = socialer.getIdentity_card();

                String avatar = user_info.getAvatar();
                String nickname = user_info.getNickname();
                String mobile_phone = user_info.getMobile_phone();

                tv_introduce_fashioner_introduce.setText(user_describe);
                tv_honor_fashioner_introduce.setText(title_rank);
                tv_realname_fashioner_introduce.setText(real_name);
                tv_idcard_fashioner_introduce.setText(identity_card);

                tv_nickname_fashioner_introduce.setText(nickname);
                tv_phone_fashioner_introduce.setText(mobile_phone);
                ImageLoader.getInstance().displayImage(avatar, civ_head_fashioner_introduce, DisplayOptions.DEFAULT_OPTIONS);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
