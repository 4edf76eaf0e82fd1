/*
 * Shows member rank privileges as a cover flow of rank cards above a list of the selected rank's
 * privileges. One request fetches all ranks. onRequestSuccess walks levels 1 to 5 in order, skips
 * absent ones, and appends to three parallel lists: levelDescList (card data), privilegesByLevel
 * (list rows) and levelNumbers (fixed level index). Because of this, cover-flow position i indexes
 * all three. Selecting a card sets the title from levelNumbers and loads that level's privileges
 * into the list adapter. The "level" intent extra chooses the card selected first, and the share
 * icon opens the points record screen.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.coverflow.FancyCoverFlow;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberRightsData;
import com.telveno.android.model.member.UserMenberRankRightsParser;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.Logger;
import com.telveno.android.viewadapter.member.MemberLevelCoverFlowAdapter;
import com.telveno.android.viewadapter.member.MemberRightsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @className UserMemberRightsActivity
 * @class 会员特权界面
 */

public class UserMemberRightsActivity extends BaseActivity implements View.OnClickListener,
        RequestListener {

    private RelativeLayout backLayout;
    private TextView levelTitleText;
    private ImageView shareImage;
    private FancyCoverFlow levelCoverFlow;
    private ListView rightsListView;
    private MemberRightsAdapter rightsAdapter;
    /**
     * Each levelN field keeps the last privilege list read for that level; the list shown comes
     * from privilegesByLevel.
     */
    private List<MemberRightsData.PrivilegeBean> level1Privileges;
    private List<MemberRightsData.PrivilegeBean> level2Privileges;
    private List<MemberRightsData.PrivilegeBean> level3Privileges;
    private List<MemberRightsData.PrivilegeBean> level4Privileges;
    private List<MemberRightsData.PrivilegeBean> level5Privileges;
    /**
     * One entry per level present in the response, in level order, read by cover-flow position.
     */
    private List<List<MemberRightsData.PrivilegeBean>> privilegesByLevel = new ArrayList<>();
    /**
     * Index i holds the level number minus one for cover-flow position i, in step with
     * privilegesByLevel.
     */
    private List<Integer> levelNumbers = new ArrayList<>();
    /**
     * Passed to setSelection, so it is a card position, not a level number. For example, with
     * level1 absent, 1 selects position 1, which is level3.
     */
    private int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_member_rights);
        // Without the extra, the default 0 selects the first card.
        level = getIntent().getIntExtra("level", 0);
        initUI();
        initData();
    }

    private void initData() {
        requestRights();
    }

    private void requestRights() {
        // Request id 0; the parser builds the MemberRightsData read in onRequestSuccess.
        RequestManager.getInstance().request(0, "post",
                ApiEndpoints.UcenterRankPrivilege,
                RequestParameterFactory.getInstance().commonOnlyO(),
                new UserMenberRankRightsParser(), this);
    }

    private void initUI() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        levelTitleText = (TextView) findViewById(R.id.tv_member_rights_level);
        shareImage = (ImageView) findViewById(R.id.iv_share_member_rights);
        backLayout.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        levelCoverFlow = (FancyCoverFlow) findViewById(R.id.fcf_member_rights);
        rightsListView = (ListView) findViewById(R.id.lv_member_rights);

        // These display settings are applied once, before any adapter is attached. The spacing
        // uses the size10 dimension converted to whole pixels.
        levelCoverFlow.setUnselectedAlpha(1.0f);
        levelCoverFlow.setUnselectedSaturation(0.0f);
        levelCoverFlow.setUnselectedScale(0.5f);
        levelCoverFlow.setSpacing((int) getResources().getDimension(R.dimen.size10));
        levelCoverFlow.setMaxRotation(0);
        levelCoverFlow.setScaleDownGravity(0.5f);
        levelCoverFlow.setActionDistance(Integer.MAX_VALUE);

        rightsAdapter = new MemberRightsAdapter(this);
        rightsListView.setAdapter(rightsAdapter);
    }

    @Override
    public void onRequestStart(int requestId) {

    }
    /**
     * Declared here but used only by onRequestSuccess. It is filled by appending and is never
     * cleared.
     */
    List<MemberRightsData.LevelDesBean> levelDescList = new ArrayList<>();
    @Override
    public void onRequestSuccess(int requestId, int listSize, Result<?> result) {
        // With null data nothing is added, no adapter is attached and the screen stays empty.
        MemberRightsData rightsData = (MemberRightsData) result.getData();
        if (rightsData != null) {
            MemberRightsData.Level1Bean level1 = rightsData.getLevel1();
            MemberRightsData.Level2Bean level2 = rightsData.getLevel2();
            MemberRightsData.Level3Bean level3 = rightsData.getLevel3();
            MemberRightsData.Level4Bean level4 = rightsData.getLevel4();
            MemberRightsData.Level5Bean level5 = rightsData.getLevel5();

            // Rank names are only written to the log, as a debugging aid.
            if (level1 != null) Logger.logError("UserMemberRightsActivity", level1.getRank_name());
            if (level2 != null) Logger.logError("UserMemberRightsActivity", level2.getRank_name());
            if (level3 != null) Logger.logError("UserMemberRightsActivity", level3.getRank_name());
            if (level4 != null) Logger.logError("UserMemberRightsActivity", level4.getRank_name());
            if (level5 != null) Logger.logError("UserMemberRightsActivity", level5.getRank_name());

            // Each present level appends to levelDescList, privilegesByLevel and levelNumbers
            // together. Keeping those three appends paired is what lets one position index all
            // three lists.
            if (level1 != null) {
                String images = level1.getImages();
                String points = level1.getPoints();
                String rank_name = level1.getRank_name();
                MemberRightsData.LevelDesBean levelDesBean = new MemberRightsData.LevelDesBean(points, images, rank_name);
                levelDescList.add(levelDesBean);
                level1Privileges = level1.getPrivilege();
                privilegesByLevel.add(level1Privileges);
                // levelNumbers stores the level minus one: 0 for level1 through 4 for level5.
                levelNumbers.add(0);
            }
            if (level2 != null) {
                String images = level2.getImages();
                String points = level2.getPoints();
                String rank_name = level2.getRank_name();
                MemberRightsData.LevelDesBean levelDesBean = new MemberRightsData.LevelDesBean(points, images, rank_name);
                levelDescList.add(levelDesBean);
                level2Privileges = level2.getPrivilege();
                privilegesByLevel.add(level2Privileges);
                levelNumbers.add(1);
            }
            if (level3!=null) {
                String images = level3.getImages();
                String points = level3.getPoints();
                String rank_name = level3.getRank_name();
                MemberRightsData.LevelDesBean levelDesBean = new MemberRightsData.LevelDesBean(points, images, rank_name);
                levelDescList.add(levelDesBean);
                level3Privileges = level3.getPrivilege();
                privilegesByLevel.add(level3Privileges);
                levelNumbers.add(2);
            }
            if (level4 !=null) {
                String images = level4.getImages();
                String points = level4.getPoints();
                String rank_name = level4.getRank_name();
                MemberRightsData.LevelDesBean levelDesBean = new MemberRightsData.LevelDesBean(points, images, rank_name);
                levelDescList.add(levelDesBean);
                level4Privileges = level4.getPrivilege();
                privilegesByLevel.add(level4Privileges);
                levelNumbers.add(3);
            }
            if (level5 != null) {
                String images = level5.getImages();
                String points = level5.getPoints();
                String rank_name = level5.getRank_name();
                MemberRightsData.LevelDesBean levelDesBean = new MemberRightsData.LevelDesBean(points, images, rank_name);
                levelDescList.add(levelDesBean);
                level5Privileges = level5.getPrivilege();
                privilegesByLevel.add(level5Privileges);
                levelNumbers.add(4);
            }

            // Logs each card's points value for debugging.
            for (int i = 0; i < levelDescList.size(); i++) {
                Logger.logError("UserMemberRightsActivity",levelDescList.get(i).getPoints());
            }

            // The adapter and selection listener are attached only when at least one level
            // arrived.
            if (levelDescList != null && levelDescList.size() > 0) {
                MemberLevelCoverFlowAdapter levelAdapter = new MemberLevelCoverFlowAdapter(this, levelDescList);
                levelCoverFlow.setAdapter(levelAdapter);
                // The listener is attached right after this, and on each selection it refreshes
                // both the title and the privilege list.
                levelCoverFlow.setSelection(level);
                levelCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        showLevelTitle(position);
                        // Example: with level1 absent, position 0 shows level2's privileges. The
                        // true flag is passed on every switch.
                        List<MemberRightsData.PrivilegeBean> privilegeBeanList = privilegesByLevel.get(position);
                        rightsAdapter.setData(privilegeBeanList, true);
                        Logger.logError("UserMemberRightsActivity", "-----------------------------"+position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Issued after the adapter is attached so the cover flow lays out the cards.
                levelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Titles are fixed by the level number (0 to 4) at the position, not by the server's rank_name.
     * Any other level gets the generic title.
     */
    private void showLevelTitle(int position) {
        // Example: with level1 absent, position 0 holds 1 and shows "银卡会员权益". A position beyond
        // the list throws IndexOutOfBoundsException.
        switch (levelNumbers.get(position)) {
            case 0:
                levelTitleText.setText("红卡会员权益");
                break;
            case 1:
                levelTitleText.setText("银卡会员权益");
                break;
            case 2:
                levelTitleText.setText("金卡会员权益");
                break;
            case 3:
                levelTitleText.setText("钻石卡会员权益");
                break;
            case 4:
                levelTitleText.setText("皇冠卡会员权益");
                break;
            default:
                levelTitleText.setText("会员权益");
                break;
        }
    }

    private void readPrivileges(List<MemberRightsData.PrivilegeBean> privilegeBeanList) {
        for (int i = 0; i < privilegeBeanList.size(); i++) {
            MemberRightsData.PrivilegeBean privilegeBean = privilegeBeanList.get(i);
            String image = privilegeBean.getImages();
            String name = privilegeBean.getPrivilege_name();
            List<MemberRightsData.PrivilegeBean.ExplainBean> explainBeanList = privilegeBean.getExplain();
            for (int j = 0; j < explainBeanList.size(); j++) {
                MemberRightsData.PrivilegeBean.ExplainBean explainBean = explainBeanList.get(j);
                String explainName = explainBean.getName();
                String explainSpecial = explainBean.getSpecial();
            }
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the share icon starts UserMemberPointsRecordActivity.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_share_member_rights:
                startActivity(new Intent(this, UserMemberPointsRecordActivity.class));
                break;
            default:
                break;
        }
    }
}
