/*
 * Shows a non-editable list preview of the photo entries passed in the Intent under "data", lets
 * the user set a title, and publishes the article through ArticlePublisher after a confirmation
 * dialog. Intent extras are copied into fields in initData and read later by the dialog listeners.
 * initUI must run before initData because initData fills the adapter and the title input. When
 * publishing reports success, showSubmitResult picks one of two follow-up dialogs. Which dialog
 * appears, and which screen follows it, depends on whether product_id is non-empty and on
 * publish_type.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.telveno.android.R;
import com.telveno.android.chat.ArticlePublisher;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.dialog.MyAlertDialog;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.commodity.CommentsReviewsListActivity;
import com.telveno.android.presenter.activity.member.FashionerHomeActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.viewadapter.community.PhotoArticleAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class PreViewArticleActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView previewList;
    private View nextButton;
    private View backButton;
    private PhotoArticleAdapter previewAdapter;
    private EditText titleInput;
    private List<PhotoModel> photoList;
    private String publishStatus = "1";
    private String articleTitle;
    private String id, mId;
    private Dialog mDialog;
    private String product_id="";
    private String mTitle,publishType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view_article);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initUI();
        initData();
    }

    /**
     * Reads every extra once at startup; getStringExtra returns null for a missing key, so
     * product_id, publishType and mTitle may be null from here on.
     */
    private void initData() {
        id = getIntent().getStringExtra("id");
        product_id=getIntent().getStringExtra("product_id");
        publishType=getIntent().getStringExtra("publish_type");
        Logger.logInfo("preview","product_id-----"+product_id+"    mPublish_type"+publishType);
        // Unchecked cast of the serialized list; photoList is null when no "data" extra was sent,
        // and the same reference is later handed to ArticlePublisher.
        photoList = (List<PhotoModel>) getIntent().getSerializableExtra("data");
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        previewAdapter.setPhotos(photoList);
        // emptyIfNull turns a null title into "", so the input keeps its layout text unless a
        // non-empty title was passed.
        if (!"".equals(StringUtil.emptyIfNull(mTitle))){
            titleInput.setText(mTitle);
        }
    }

    private void initUI() {
        previewList = (PullToRefreshListView) findViewById(R.id.plv_preview_detail);
        nextButton = findViewById(R.id.tv_pre_next);
        backButton = findViewById(R.id.iv_back);
        titleInput = (EditText)findViewById(R.id.et_input_title);
        // Pull-to-refresh is turned off because the list only displays the photos already held in
        // memory.
        previewList.setMode(PullToRefreshBase.Mode.DISABLED);
        PullToRefreshUtil.initListView(previewList);
        previewAdapter = new PhotoArticleAdapter();
        previewList.setAdapter(previewAdapter);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pre_next:
                showPublishConfirm();
                break;
        }
    }

    public void showPublishConfirm() {
        // Trimming means a title of only spaces counts as empty, so the toast shows and no confirm
        // dialog opens.
        String title = titleInput.getText().toString().trim();
        if("".equals(title)){
            LoadingDialogUtil.showToast(PreViewArticleActivity.this, "请输入标题");
            return;
        }else{
            // The title goes into a field so the anonymous listener below can read it when the
            // user confirms.
            articleTitle = title;
        }
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("真的决定发布内容了?");
        dialog.setPositiveButton("坚定不移", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Publishing starts only on the positive button, and it sends the fixed
                // publishStatus "1" and mId, which is read from the "id" extra.
                ArticlePublisher.publish(photoList, articleTitle, publishStatus,
                        mId, product_id, new ArticlePublisher.PublishCallback() {
                            @Override
                            public void onPublished() {
                                Logger.logInfo("preview","需要传递product_id---"+product_id);
                                // The field values are passed as arguments, and inside
                                // showSubmitResult the parameters with the same names shadow the
                                // fields.
                                showSubmitResult(product_id,publishType);
                            }
                        });
                // The dialog is dismissed as soon as the publish call is made, without waiting for
                // the callback.
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("三思而后行", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    public void showSubmitResult(final String product_id, final String publishType){
        final MyAlertDialog dialog = new MyAlertDialog(PreViewArticleActivity.this);
        // A non-empty product_id takes the review branch. A null or empty one takes the
        // community-submission branch below.
        if(!"".equals(StringUtil.emptyIfNull(product_id))){
            dialog.setTitle("您已点评成功");
            dialog.setPositiveButton("已经知晓", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Only this exact publish_type opens the goods detail page, passing product_id
                    // as "id". Any other value, including null, goes to the review list.
                    if("publish_type_reviews_goodsdetial".equals(publishType)){
                        startActivity(new Intent(PreViewArticleActivity.this, NewGoodDetailsActivity.class).putExtra("id",product_id));
                    }else{
                        // An existing review list is reused by finishing the activities above it
                        // in AppManager. A new one is started only when none is found.
                        if(AppManager.findActivity(CommentsReviewsListActivity.class) == null){
                            startActivity(new Intent(PreViewArticleActivity.this, CommentsReviewsListActivity.class).putExtra("product_id",product_id));
                        }else{
                            AppManager.getInstance().finishActivitiesAbove(CommentsReviewsListActivity.class);
                        }
                    }
                    // This preview closes itself after the navigation in both branches.
                    finish();
                }
            });
        }else{
            dialog.setTitle("您的内容提交已成功,通过审核后会在我们社区里展示");
            dialog.setPositiveButton("已经知晓", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Same reuse-or-start rule as the review list, applied to
                    // FashionerHomeActivity.
                    if (AppManager.findActivity(FashionerHomeActivity.class) == null) {
                        startActivity(new Intent(PreViewArticleActivity.this, FashionerHomeActivity.class));
                    } else {
                        AppManager.getInstance().finishActivitiesAbove(FashionerHomeActivity.class);
                    }
                    finish();
                }
            });
        }

        // Only the confirm button is shown, so the user can leave the result dialog only through
        // its listener.
        dialog.hideCancelBtn();
        dialog.show();
    }
}
