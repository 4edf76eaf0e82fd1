/*
 * Lets the user build a photo selection, either from device albums or from a camera preview. Both
 * are hosted in one content area inside a sliding drawer with three heights. A photo grid collects
 * picks into selectedPhotos, and its first cell switches between picker and camera mode. setMode
 * swaps the fragment and toolbar icons and sets the drawer height. A draft id loads earlier photos
 * and offers to continue editing them. The next button sends the selection to the crop screen.
 */
package com.telveno.android.presenter.activity.community;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.AlbumLoader;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.component.customview.SlidingDrawer;
import com.telveno.android.component.dialog.MyAlertDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.AlbumModel;
import com.telveno.android.data.community.CommunityArticleDetailData;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.community.CameraFragment;
import com.telveno.android.presenter.fragment.community.PhotoPickFrament;
import com.telveno.android.viewadapter.community.AlbumAdapter;
import com.telveno.android.viewadapter.community.PhotoPickAdapter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.blur.StackBlur;

/**
 * 拍照界面
 */
public class PhotoPickActivity extends BaseActivity implements View.OnClickListener {
    private SlidingDrawer slidingDrawer; // 可拉动的布局
    private View contentView;// slidingDrawer初始时显示的布局
    private View closeView;// 关闭按钮
    private TextView nextView;// 下一步
    /**
     * The mode constants are passed to setMode; MODE_PICKER is the starting value of captureMode.
     */
    public final static int MODE_CAMERA = 0;// 拍照模式
    public final static int MODE_PICKER = 1;// 选择图片
    public final static int MODE_FULL = 2;// 选择全局的照片
    /**
     * setDrawerState treats any value other than 0 and 2 as the half-open height.
     */
    private int drawerState = 0; // slidingDrawer的状态: 0关闭 1半展开 2全部展开
    private int captureMode = MODE_PICKER;// 用于判断当前是哪个模式
    private View allPhotoView;// 全部照片按钮
    private AlbumAdapter albumAdapter;// 分类
    private PopupWindow albumPopup;// 分类的弹出框

    /**
     * The first grid cell toggles the mode only while this is false, and clicking it sets the flag
     * to true. Unless something resets this public flag, that cell acts once per activity
     * instance.
     */
    public boolean albumLoaded = false;

    /**
     * Created lazily on the first camera permission grant, so it stays null after a denial. That
     * is why the flash, grid and switch handlers check it for null.
     */
    private CameraFragment cameraFragment;
    /**
     * Created lazily on the first switch into picker mode, and reused after that.
     */
    private PhotoPickFrament photoFragment;

    private ImageView switchCameraView;// 切换摄像头按钮
    private ImageView flashlightView;// 打开闪光灯按钮
    private ImageView gridToggleView;// 是否打开网格按钮
    private GridView photoGrid;
    private PhotoPickAdapter photoAdapter;
    private View topView;
    private TextView photoCountView;// 图片张数

    /**
     * 选中的图片
     */
    private List<PhotoModel> selectedPhotos = new ArrayList<PhotoModel>();
    private View drawerArrowView;


    private String product_id = "";
    /**
     * 1 means the camera grid overlay is shown, 0 means it is hidden; toggleGrid flips it and
     * swaps the icon.
     */
    private int gridState = 1;

    private ListView albumListView;
    private String publishType;
    /**
     * Cycles off, on, auto, off through toggleFlash, and is kept in step with the camera fragment
     * and the flash icon.
     */
    private String flashMode = "off";
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pick);
        // The three extras are read before initUI and are later forwarded unchanged to the crop
        // screen. getStringExtra gives null when an extra is missing, which overwrites the empty
        // default of product_id.
        publishType = getIntent().getStringExtra("publish_type");
        product_id = getIntent().getStringExtra("product_id");
        id = getIntent().getStringExtra("id");//上个页面传值过来的id
        initUI();
    }

    private void initUI() {
        slidingDrawer = (SlidingDrawer) findViewById(R.id.sd_photo_pick);
        topView = findViewById(R.id.view_photo_pick_top);
        photoCountView = (TextView) findViewById(R.id.tv_photo_pick_number);
        switchCameraView = (ImageView) findViewById(R.id.iv_photo_pick_switch);
        flashlightView = (ImageView) findViewById(R.id.iv_photo_pick_flashligth);
        gridToggleView = (ImageView) findViewById(R.id.iv_photo_pick_grid);
        nextView = (TextView) findViewById(R.id.tv_photo_pick_next);
        closeView = findViewById(R.id.iv_photo_pick_close);
        allPhotoView = findViewById(R.id.tv_all_photo);
        contentView = findViewById(R.id.layout_photo_pick_content);
        drawerArrowView = findViewById(R.id.iv_up_down);

        // 初始化照片加载
        initGrid();
        //初始化点击事件
        switchCameraView.setOnClickListener(this);
        // Every toolbar control goes to the single onClick switch below.
        flashlightView.setOnClickListener(this);
        gridToggleView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        allPhotoView.setOnClickListener(this);
        //加载草稿
        String draftsid = getIntent().getStringExtra("draftsid");
            // loadDraft does nothing when the extra is absent, so this call is safe without a
            // draft id.
            loadDraft(draftsid);

        // 初始化相册分类框
        initAlbumPopup();


        // 监听绑定slidingDrawer
        slidingDrawer.setHanlderOnclickListener(new SlidingDrawer.OnHandlerClickListener() {

            @Override
            public void onClick() {
                // From fully open, the handle falls back to closed in camera mode or half open in
                // picker mode. From any other state it opens fully.
                if (drawerState == 2) {
                    if (captureMode == MODE_CAMERA) {
                        setDrawerState(0);
                    } else {
                        setDrawerState(1);
                    }
                } else {
                    setDrawerState(2);
                }
            }
        });
    }

    private void loadDraft(String draftsid) {
        if (draftsid != null) {
            // Nothing is done on request start or error, so a failed load simply shows no draft
            // dialog.
            RequestApi.articleDetail(draftsid, new RequestListener() {

                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int responseCode, Result<?> data) {
                    // Each image entry becomes a checked PhotoModel whose original path and URL
                    // are both the entry's thumb, carrying its tags and text. It is added to the
                    // shared selection, and the fragment is refreshed if it exists. After the
                    // loop, the draft's title and id are offered in the draft dialog.
                    CommunityArticleDetailData detailData = (CommunityArticleDetailData) data.getData();
                    if (detailData != null) {
                        List<CommunityArticleDetailData.ImageTextEntity> image_text = detailData.getImage_text();
                        for (CommunityArticleDetailData.ImageTextEntity imageTextEntity : image_text) {
                            PhotoModel photoModel = new PhotoModel();
                            photoModel.setChecked(true);
                            photoModel.setOriginalPath(imageTextEntity.getThumb());
                            photoModel.setUrlImg(imageTextEntity.getThumb());
                            photoModel.setLables(imageTextEntity.getImg_tags());
                            photoModel.setArticle(imageTextEntity.getContent());
                            selectedPhotos.add(photoModel);
                            if (photoFragment != null) {
                                photoFragment.notifyDataSetChanged();
                            }
                        }
                        showDraftDialog(detailData.getTitle(), detailData.getId());
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable e) {

                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 默认进入相册模式
        setMode(MODE_PICKER);
        photoAdapter.setAlbumLabel(false);
    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermission() {
        // The camera fragment is only placed in the content area when the permission is granted; a
        // denial leaves the current fragment in place.
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Logger.d("PhotoPickActivity", "onPermissionGranted");
                if (cameraFragment == null) {
                    cameraFragment = new CameraFragment();
                }
                replaceFragment(cameraFragment, "CameraFragment");//将这个添加在当前的activity上
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                showPermissionDeniedDialog();
                Logger.d("PhotoPickActivity", "onPermissionDenied");
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                // Continues the request straight away instead of showing an explanation first.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA);

    }

    /**
     * 展示权限被拒绝的dialog
     */
    public void showPermissionDeniedDialog() {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("请在设置中,允许 \"示例应用\" 访问您的相册");
        // Opens this app's details page in system settings, built from a package URI of this app's
        // own package name.
        dialog.setPositiveButton("前往设置", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 初始化照片加载
     */
    private void initGrid() {
        photoGrid = (GridView) findViewById(R.id.gv_photo_pick);
        photoAdapter = new PhotoPickAdapter();
        // The adapter is created here, so initGrid must run before onStart, which uses
        // photoAdapter.
        photoGrid.setAdapter(photoAdapter);

        AlbumLoader albumLoader = new AlbumLoader(this);
        List<AlbumModel> albums = albumLoader.getAlbums();
        for (AlbumModel albumModel : albums) {
            List<PhotoModel> photos = albumLoader.getPhotosByAlbum(albumModel.getName());
            for (PhotoModel photoModel : photos) {
            }
            // setPhotos is called once per album, in the loader's order, with false as the last
            // flag; how the sets combine is up to the adapter.
            photoAdapter.setPhotos(albumLoader.getPhotosByAlbum(albumModel.getName()), albumModel.getName(), false);//相册分类时更新adapter中的集合photos,传递photo集合
        }

        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long itemId) {
                // Position 0 is the mode-switch cell, not a photo, so only later positions are
                // treated as pickable photos.
                if (postion == 0) {
                    if (!albumLoaded) {
                        toggleAlbum();
                    }
                    albumLoaded = true;
                } else {
                    PhotoModel photoModel = (PhotoModel) photoAdapter.getItem(postion);
                    if (photoModel != null) {
                        // Tapping a photo flips its checked state and its membership in
                        // selectedPhotos. For example, picking two photos and then unpicking one
                        // leaves the count text at "1". remove relies on PhotoModel's equals to
                        // find the entry.
                        if (photoModel.isChecked()) {
                            photoModel.setChecked(false);
                            selectedPhotos.remove(photoModel);
                        } else {
                            photoModel.setChecked(true);
                            selectedPhotos.add(photoModel);
                        }
                        photoCountView.setText("" + selectedPhotos.size());
                        // Both the grid and the picker fragment are refreshed so that the two
                        // views show the same check state.
                        photoAdapter.notifyDataSetChanged();
                        if (photoFragment != null) {
                            photoFragment.notifyDataSetChanged();
                        }
                    }
                }

            }
        });

    }

    /**
     * 返回view的高度
     *
     * @return
     */
    public int getTopViewHeight() {
        // The measured height is 0 until the top view has been laid out, and 0 when it was not
        // found.
        return topView != null ? topView.getMeasuredHeight() : 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo_pick_switch:// 切换摄像头
                if (cameraFragment != null) {
                    cameraFragment.switchCamera();
                }
                break;
            case R.id.iv_photo_pick_close: {
                // Closing simply finishes the activity, without keeping the selection.
                finish();
            }
            break;
            case R.id.iv_photo_pick_flashligth: {// 打开或者关闭
                toggleFlash();
            }
            break;
            case R.id.iv_photo_pick_grid: {// 是否显示网格
                toggleGrid();
            }
            break;
            case R.id.tv_all_photo: {// 照片分类
                onAllPhotoClick();
            }
            break;
            case R.id.tv_photo_pick_next: {// 进入裁剪页面
                goToCrop();
            }
            break;
            default:
                break;
        }
    }

    private void onAllPhotoClick() {
        // The album list opens as a dropdown under the top view while the drawer drops to half
        // height.
        showAlbumPopup();
        setDrawerState(1);
    }

    private void goToCrop() {
        // An empty selection stops here with a hint dialog instead of opening the crop screen.
        if (selectedPhotos.size() < 1) {
            showSelectHintDialog();
        } else {
            Intent i = new Intent(this, CropPhotoActivity.class);

            // The selection list is sent as a Serializable extra, so every PhotoModel in it must
            // also be Serializable for the intent to be written.
            i.putExtra("photos", (Serializable) selectedPhotos);
            i.putExtra("publish_type", publishType);
            i.putExtra("product_id", product_id);
            i.putExtra("id", id);
            startActivity(i);
            // The picker finishes once the crop screen is started, so going back does not return
            // here.
            finish();
        }
    }

    private void showSelectHintDialog() {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("请至少选择1张图片");
        dialog.setPositiveButton("确认", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the confirm button is shown, so the dialog acts as a plain notice.
        dialog.hideCancelBtn();
        dialog.show();
    }

    private void toggleGrid() {
        // Does nothing without a camera fragment, which is the case when camera permission was
        // never granted.
        if (cameraFragment != null) {
            if (gridState == 0) {// 切换网格的开关状态
                gridToggleView.setImageResource(R.mipmap.grid_open);
                gridState = 1;
                cameraFragment.setPreviewVisible(true);
            } else {
                gridToggleView.setImageResource(R.mipmap.grid_close);
                gridState = 0;
                cameraFragment.setPreviewVisible(false);
            }
        }
    }

    // "on" 闪光灯打开 "off"闪光灯关闭 "auto" 自动闪光灯
    private void toggleFlash() {
        // 相机权限被拒绝时没有相机页面
        if (cameraFragment == null) {
            return;
        }
        // Each call moves one step along the cycle and updates the fragment, the icon and
        // flashMode together. An unknown flashMode value matches no branch and changes nothing.
        if ("off".equals(flashMode)) {
            cameraFragment.setFlashMode("on");// 打开闪光灯
            flashlightView.setImageResource(R.mipmap.flashlight_open);
            flashMode = "on";
        } else if ("on".equals(flashMode)) {
            cameraFragment.setFlashMode("auto");// 设置自动闪光灯
            flashlightView.setImageResource(R.mipmap.flashlight_close_auto);
            flashMode = "auto";
        } else if ("auto".equals(flashMode)) {
            cameraFragment.setFlashMode("off");// 关闭闪光灯
            flashlightView.setImageResource(R.mipmap.flashlight_close);
            flashMode = "off";
        }
    }

    /**
     * 设置slidingDrawer的模式
     *
     * @param drawerState
     */
    public void setDrawerState(int drawerState) {
        // Full height is the screen height minus the status bar and the top view. For example,
        // 1920 - 60 - 120 = 1740 pixels. Closed and half use fixed dimensions, and the arrow is
        // marked selected only when the drawer is fully open.
        this.drawerState = drawerState;// 0关闭slidingDrawer 1半展开 2 slidingDrawer全部展开的模式
        ViewGroup.LayoutParams params = slidingDrawer.getLayoutParams();
        switch (this.drawerState) {
            case 2:
                params.height = DeviceInfo.getScreenHeight() - DeviceInfo.getStatusBarHeight(PhotoPickActivity.this)
                        - getTopViewHeight();
                drawerArrowView.setSelected(true);
                break;
            case 0:
                params.height = DimenUtils.getDimen(R.dimen.size220);
                drawerArrowView.setSelected(false);
                break;
            default:
                params.height = DimenUtils.getDimen(R.dimen.size400);
                drawerArrowView.setSelected(false);
                break;
        }
        // The new height only takes effect once the layout params are set back on the drawer.
        slidingDrawer.setLayoutParams(params);//重新设置slidingdrawer的params
    }

    /**
     * 切换相册模式
     */
    private void toggleAlbum() {
        // Camera mode pairs with albumLabel true, and picker mode pairs with albumLabel false,
        // matching the call in onStart.
        if (captureMode == MODE_CAMERA) {
            setMode(MODE_PICKER);
            photoAdapter.setAlbumLabel(false);
        } else {
            setMode(MODE_CAMERA);
            photoAdapter.setAlbumLabel(true);
        }
    }

    /**
     * 设置不同的模式
     *
     * @param captureMode 0 拍照模式 1 照片模式
     */
    private void setMode(int captureMode) {
        // The mode is stored before the switch, so setDrawerState and the drawer handle read the
        // new value.
        this.captureMode = captureMode;//类内的模式变量
        switch (this.captureMode) {
            case MODE_CAMERA:
                flashlightView.setVisibility(View.VISIBLE);
                gridToggleView.setVisibility(View.VISIBLE);
                switchCameraView.setVisibility(View.VISIBLE);
                allPhotoView.setVisibility(View.GONE);
                // The drawer closes before the permission request, and the camera fragment only
                // appears once permission is granted.
                setDrawerState(0);
                requestCameraPermission();
                break;
            case MODE_FULL:
                // Full mode only changes which icons are visible; it leaves the drawer height and
                // the hosted fragment as they are.
                flashlightView.setVisibility(View.GONE);
                gridToggleView.setVisibility(View.GONE);
                switchCameraView.setVisibility(View.GONE);
                allPhotoView.setVisibility(View.VISIBLE);
                break;
            default:
                // Picker mode and any unknown mode value both land here.
                flashlightView.setVisibility(View.GONE);
                gridToggleView.setVisibility(View.GONE);
                switchCameraView.setVisibility(View.GONE);
                allPhotoView.setVisibility(View.VISIBLE);
                if (photoFragment == null) {
                    photoFragment = new PhotoPickFrament();
                }
                setDrawerState(1);//拉起到下面的位置上
                replaceFragment(photoFragment, "PhotoPickFrament");//将这个添加在当前的activity上
                break;
        }
    }

    public void replaceFragment(Fragment fragment, String tag) {
        // replace swaps out whatever fragment is in the content area, so only one of camera or
        // picker is shown at a time. commit schedules the change rather than applying it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_photo_pick_content, fragment, tag).commit();
    }

    public List<PhotoModel> getSelectedPhotos() {
        // Returns the list itself, not a copy, so callers' changes affect the selection that is
        // sent onward.
        return selectedPhotos;
    }

    /**
     * 添加拍摄的照片
     *
     * @param originalPath
     */
    public void addTakenPhoto(String originalPath) {
        // A null path is ignored. The photo is added to the front of the grid unchecked and is not
        // added to selectedPhotos.
        if (originalPath != null) {
            PhotoModel model = new PhotoModel();
            model.setOriginalPath(originalPath);
            model.setChecked(false);
            photoAdapter.addFirstPhoto(model, false);
        }
    }

    /**
     * 显示草稿弹框
     *
     * @param title
     * @param id
     */
    private void showDraftDialog(final String title, final String id) {
        final MyAlertDialog alertDialog = new MyAlertDialog(PhotoPickActivity.this);
        alertDialog.setTitle("上次编辑的草稿还没有发布，是否继续编辑");
        alertDialog.setPositiveButton("重新来过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting over clears the draft photos from the selection, then refreshes the
                // fragment so it drops their checks.
                selectedPhotos.clear();//清空所有参数
                if (photoFragment != null) {
                    photoFragment.notifyDataSetChanged();
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeButton("继续编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(PhotoPickActivity.this, EditPhotoActivity.class);
                // Continuing sends the loaded draft photos, title and article id to the edit
                // screen, then finishes this picker.
                intent.putExtra("photos", (Serializable) selectedPhotos);
                intent.putExtra("title", title);
                intent.putExtra("article_id", id);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * 初始化相册分类框
     */
    private void initAlbumPopup() {
        albumPopup = new PopupWindow(this);
        // Focusable lets the popup take touches and the back key so that it can be dismissed.
        albumPopup.setFocusable(true);
        albumPopup.setBackgroundDrawable(null);
        albumPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 全屏显示
        albumPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View rootView = View.inflate(this, R.layout.popwindow_alumn, null);
        albumListView = (ListView) rootView.findViewById(R.id.lv);

        // The popup background is an asset image loaded synchronously, recompressed and then
        // blurred, and it replaces the null background set above.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync("assets://img/updateversion_bg.png");

        bitmap = ImageUtil.recompressBitmap(bitmap);// 压缩图片
        bitmap = StackBlur.blur(bitmap, 40, true);// 设置模糊

        albumPopup.setBackgroundDrawable(new BitmapDrawable(bitmap));// 设置背景图片
        albumAdapter = new AlbumAdapter();
        albumListView.setAdapter(albumAdapter);
        albumPopup.setContentView(rootView);
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                // The popup closes first. The tapped album's photos are then loaded fresh and
                // passed to the grid with the flag set to true.
                albumPopup.dismiss();
                AlbumLoader albumLoader = new AlbumLoader(PhotoPickActivity.this);

                photoAdapter.setPhotos(
                        albumLoader.getPhotosByAlbum(((AlbumModel) albumAdapter.getItem(position)).getName()),
                        ((AlbumModel) albumAdapter.getItem(position)).getName(), true);
            }
        });
    }

    /**
     * 显示相册框
     */
    private void showAlbumPopup() {
        AlbumLoader albumLoader = new AlbumLoader(this);
        // Albums are reloaded from the device each time, so the list reflects the current state of
        // the gallery.
        List<AlbumModel> albums = albumLoader.getAlbums();
        albumAdapter.setAlbums(albums, true);
        albumPopup.showAsDropDown(topView, 0, 0);
    }

}
