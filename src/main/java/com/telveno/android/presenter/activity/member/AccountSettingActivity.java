/*
 * Shows the signed-in user's account details and lets the user edit the avatar, nickname, sex,
 * birthday, email, phone, address and real-name status, change the password, or log out. onStart
 * builds an ApiClient and loads the account, and the RequestCallback methods take replies tagged
 * with a requestId that onRequestSuccess2 routes to JSON handlers, which refill the rows or reload
 * after a change. Edits are picked in bottom dialogs whose buttons all report to the shared
 * onClick, which reads pending values held in fields (sex, newNickname, birthday) and passes them
 * to ApiClient.submitProfile. Child screens for binding, addresses, real-name checks and the
 * camera, gallery and crop chain report back through onActivityResult, which first runs
 * selectHeadIcon and then reloads or updates by request code. A successful logout clears stored
 * tokens and cookies, broadcasts the user change and finishes.
 */
package com.telveno.android.presenter.activity.member;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.config.ApiClient;
import com.telveno.android.net.CosUploader;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StorageHelper;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.component.wheelview.adpter.NumericWheelAdapter;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.trade.RealNameAuthenticationActivity;
import com.telveno.android.presenter.fragment.member.UserCenterFragment;
import com.telveno.android.webnative.app.CookieData;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户账户设置页面
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    /**
     * Log tag used when submitSex logs the chosen sex.
     */
    private static final String TAG = "----AccountSetting";

    /**
     * Request codes for child screens: onActivityResult reloads the account for 101 and 103, and
     * checks the returned extras for 102. Real-name authentication uses the literal 107 instead.
     */
    private static final int REQUEST_BIND_EMAIL = 101;
    private static final int REQUEST_BIND_MOBILE = 102;
    private static final int REQUEST_ADDRESS = 103;

    private CircleImageView headImage;
    private TextView nickTextView, birthdayTextView, sexTextView, realNameTextView;
    private TextView addressTextView, emailTextView, phoneTextView, logoutTextView;
    private RelativeLayout backLayout;
    private RelativeLayout nickLayout, passwordLayout, birthdayLayout, sexLayout;
    private RelativeLayout addressLayout, emailLayout, phoneLayout, realNameLayout;
    private LinearLayout logoutLayout;
    private Dialog logoutDialog;
    /**
     * Replaced with a new ApiClient on every onStart; all submit, load and logout calls go through
     * whichever instance is current.
     */
    private ApiClient accountPresenter;

    public static final int RESULT_LOGOUT = 1000;
    /**
     * Last name returned by the real-name screen (request 107); it is only used to fill
     * realNameTextView.
     */
    private String real_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_account_setting);
        initUI();
    }

    /**
     * Binds every row and caches its TextView; every clickable view shares this activity as its
     * listener, so onClick can dispatch by view id.
     */
    private void initUI() {
        backgroundImage = (ImageView) findViewById(R.id.iv_account_setting_bg);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_user_birthday);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_user_address);
        nickLayout = (RelativeLayout) findViewById(R.id.rl_user_nick);

        sexLayout = (RelativeLayout) findViewById(R.id.rl_user_sex);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_user_change_password);
        emailLayout = (RelativeLayout) findViewById(R.id.rl_user_email);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_user_phone);
        realNameLayout = (RelativeLayout) findViewById(R.id.rl_user_real_name);
        logoutLayout = (LinearLayout) findViewById(R.id.line_user_logout);

        nickTextView = (TextView) findViewById(R.id.tv_user_nick);
        birthdayTextView = (TextView) findViewById(R.id.tv_user_birthday);
        sexTextView = (TextView) findViewById(R.id.tv_user_sex);
        addressTextView = (TextView) findViewById(R.id.tv_user_address);
        emailTextView = (TextView) findViewById(R.id.tv_user_email);
        phoneTextView = (TextView) findViewById(R.id.tv_user_phonenum);
        realNameTextView = (TextView) findViewById(R.id.tv_user_real_name2);
        logoutTextView = (TextView) findViewById(R.id.tv_user_logout);
        headImage = (CircleImageView) findViewById(R.id.iv_head_account);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);

        // Placeholder until the real-name screen returns a name; handleUserInfo never touches this
        // row.
        realNameTextView.setText("未认证");

        headImage.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        // Both the container and its label open the same logout dialog, matched by two case labels
        // in onClick.
        logoutTextView.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);

        // Enlarges the back button's hit area by 25 on each side through ViewUtil.
        ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
        // Loads the page background from the app's assets with the universal image loader; the
        // backgroundImage field is declared further down.
        ImageLoader.getInstance().displayImage("assets://img/user_setting_background.png", backgroundImage, DisplayOptions.displayOptionsExif);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every onStart also refreshes the rows when the user returns from child
        // screens that report no result, such as the email, phone or password screens.
        loadUserInfo();
    }

    /**
     * 刷新用户信息
     */
    private void loadUserInfo() {
        // Built here rather than in onCreate, so any earlier accountPresenter is dropped each time
        // the activity restarts.
        accountPresenter = new ApiClient(this);
        accountPresenter.loadAccount();
    }

    @Override
    public void onClick(View v) {
        // One handler covers the page rows and the buttons inside the nickname, sex, birthday,
        // avatar and logout dialogs. The dialog fields it dismisses are set by the matching show
        // methods, so a dialog button id can only arrive after its dialog has been built.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_nickDialog_cancle:
                nickDialog.dismiss();
                break;
            case R.id.tv_nickDialog_commit:
                submitNickname();
                break;
            case R.id.rl_user_birthday:
                showBirthDialog();
                break;
            case R.id.iv_change_nick_clean:
                nickEditText.setText("");
                break;
            case R.id.tv_sexDialog_cancle:
                sexDialog.dismiss();
                break;
            case R.id.tv_sexDialog_commit:
                submitSex();
                break;
            case R.id.iv_head_account:
                showHeadDialog();
                break;
            case R.id.rl_user_nick:
                showNickDialog();
                break;
            case R.id.rl_user_change_password:
                openChangePassword();
                break;
            case R.id.rl_user_email:
                // email and mobilePhone stay null until handleUserInfo has parsed an account
                // reply, and null sends the user to the bind screen.
                openEmail(email);
                break;
            case R.id.rl_user_phone:
                openPhone(mobilePhone);
                break;
            case R.id.rl_user_real_name:
                // onActivityResult handles request code 107 and shows the returned real_name.
                startActivityForResult(new Intent(this,RealNameAuthenticationActivity.class),107);
                break;
            case R.id.rl_user_sex:
                showSexDialog();
                break;
            case R.id.rl_user_address:
                openAddressManager();
                break;
            case R.id.line_user_logout:
            case R.id.tv_user_logout:
                showLogoutDialog();
                break;
            case R.id.tv_choiceCamera: // 拍照
                // The permission is requested through PermissionHelper with Dexter listeners. The
                // camera opens only from onPermissionGranted, and a denial just shows a toast with
                // the settings path.
                PermissionHelper.requestPermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        Logger.logDebug("testuser", "授权");
                        ImageUtil.openCamera(AccountSettingActivity.this);

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        LoadingDialogUtil.showToast(AccountSettingActivity.this, "请你设置相机权限：路径：设置-->应用-->示例应用-->权限-->相机");
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest r, PermissionToken token) {
                        Logger.logDebug("testuser", "ok");

                        // Continuing the token lets the system prompt appear instead of leaving
                        // the request pending when a rationale would be shown.
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.CAMERA);

                // Dismissed straight away, without waiting for the permission answer, because the
                // listener handles the outcome on its own.
                headDialog.dismiss();
                break;
            case R.id.tv_choicePhotoBook: // 相册
                // The gallery path opens directly, with no runtime permission request.
                ImageUtil.openGallery(this);
                headDialog.dismiss();
                break;
            case R.id.tv_choiceCancll: // 取消
                headDialog.dismiss();
                break;
            case R.id.tv_logout_cancel:
                logoutDialog.dismiss();
                break;
            case R.id.tv_birthDialog_cancle:
                birthDialog.dismiss();
                break;
            case R.id.tv_birthDialog_commit:
                // birthday already holds a formatted date even if no wheel was turned, because
                // createBirthPicker runs the scroll listener once; only the third submitProfile
                // argument is set.
                accountPresenter.submitProfile(null, null, birthday, null);
                birthDialog.dismiss();
                break;
        }
    }

    /**
     * 上传头像
     */
    public void uploadHeadImage() {
        // Resolves the cropped image's file path from ImageUtil.cropUri, which the crop step
        // filled; a null path ends the upload with a toast.
        String photoPath = StorageHelper.getPathFromUri(this, ImageUtil.cropUri);
        if (photoPath == null) {
            LoadingDialogUtil.showToast(this, "图片选择失败，请重新选择");
            return;
        } else {
            CosUploader.uploadFile(this, photoPath, new CosUploader.UploadCallback() {
                @Override
                public void onUploadStateChange(ITask.TaskState state) {
                }

                @Override
                public void onUploadProgress(long totalSize, long sendSize) {
                }

                // Only a success with a non-null url leads to a server call; the hosted url is
                // handed to ApiClient.submitComment.
                @Override
                public void onUploadSucceed2(FileInfo result, String url) {
                    if (url != null) {
                        accountPresenter.submitComment(url);
                    }
                }

                @Override
                public void onUploadFailed(int errorCode, String errorMsg) {
                }
            });
        }
    }

    /**
     * 打开地址管理界面
     */
    private void openAddressManager() {
        // AddressManagerActivity gets a nested bundle under USER_CENTER_BUNDLE with userCenter set
        // to true. REQUEST_ADDRESS makes onActivityResult reload the account on return, whatever
        // the result code.
        Bundle bundle = new Bundle();
        bundle.putBoolean("userCenter", true);
        startActivityForResult(new Intent(this, AddressManagerActivity.class).putExtra("USER_CENTER_BUNDLE", bundle), REQUEST_ADDRESS);
    }

    /**
     * 设置性别dialog
     */
    private Dialog sexDialog;
    private TextView sexCancelView, sexCommitView;

    /**
     * Each call inflates a fresh picker and a new Dialog, so the pending sex is reset to the first
     * item every time the dialog opens.
     */
    private void showSexDialog() {
        View sexPickView = getSexPickView();

        sexDialog = new Dialog(AccountSettingActivity.this, R.style.StyleBotoomoutDialog);
        sexDialog.setContentView(sexPickView);
        Window sex_window = sexDialog.getWindow();
        WindowManager.LayoutParams sex_wl = sex_window.getAttributes();
        // 以下这两句是为了保证按钮可以水平满屏
        sex_wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        sex_wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        sex_wl.gravity = Gravity.BOTTOM;
        // 设置窗口出现和隐藏的动画
        sex_window.setAttributes(sex_wl);
        sex_window.setWindowAnimations(R.style.dialogAnimation);
        sexDialog.show();
        // The buttons are looked up after show(); both report to onClick, which dismisses on
        // cancel or calls submitSex on commit.
        sexCancelView = (TextView) sexPickView.findViewById(R.id.tv_sexDialog_cancle);
        sexCommitView = (TextView) sexPickView.findViewById(R.id.tv_sexDialog_commit);
        sexCancelView.setOnClickListener(this);
        sexCommitView.setOnClickListener(this);
    }

    /**
     * 将新的昵称提交到服务器
     */
    private void submitNickname() {
        // newNickname is trimmed text kept current by the dialog's TextWatcher. Only the first
        // submitProfile argument is set, so an empty field submits an empty string.
        nickDialog.dismiss();
        accountPresenter.submitProfile(newNickname, null, null, null);
    }

    /**
     * 打开邮箱
     */
    private void openEmail(String email) {
        // A null or empty address means nothing is bound yet, so the bind screen opens for a
        // result. Otherwise the bound address goes under the extra key email to the display
        // screen, which is started without a result.
        if (email == null || email.equals("")) {
            startActivityForResult(new Intent(this, UserBindEmailActivity.class), REQUEST_BIND_EMAIL);
        } else {
            Bundle emailBundle = new Bundle();
            emailBundle.putString("email", email);
            startActivity(new Intent(this, UserEmailActivity.class).putExtras(emailBundle));
        }
    }

    /**
     * 打开手机
     */
    private void openPhone(String phone) {
        // Same split as openEmail, with the number passed under the key Tel, and
        // REQUEST_BIND_MOBILE leading to handleBindResult.
        if (phone == null || phone.equals("")) {
            startActivityForResult(new Intent(this, UserBindMobileActivity.class), REQUEST_BIND_MOBILE);
        } else {
            Bundle phoneBundle = new Bundle();
            phoneBundle.putString("Tel", phone);
            startActivity(new Intent(this, UserMobileActivity.class).putExtras(phoneBundle));
        }
    }

    /**
     * 性别提交
     */
    private void submitSex() {

        // Maps the wheel label to the code that handleUserInfo reads back: 男士 → 1, 女士 → 2, and an
        // empty string → 0; any other text also leaves 0. For example, a scroll that stops on
        // index 1 sets sex to 女士 and submits "2".
        int playerLayoutId = 0;
        if (sex != null) {
            Log.i(TAG, sex);
            switch (sex.trim()) {
                case "男士":
                    playerLayoutId = 1;
                    break;
                case "":
                    playerLayoutId = 0;
                    break;
                case "女士":
                    playerLayoutId = 2;
                    break;
            }
            sexDialog.dismiss();
            accountPresenter.submitProfile(null, String.valueOf(playerLayoutId), null, null);
        }
    }

    /**
     * 退出登录提示框
     */
    private void showLogoutDialog() {
        // The dialog object is kept and reused, but a new layout is inflated and set on each call,
        // so the button listeners are attached to fresh views every time.
        View view = View.inflate(this, R.layout.user_center_logout_dailog, null);
        if (logoutDialog == null) {
            logoutDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        TextView cancleTv = (TextView) view.findViewById(R.id.tv_logout_cancel);
        TextView sureTv = (TextView) view.findViewById(R.id.tv_order_logout_sure);
        logoutDialog.setContentView(view);
        Window dialogWindow = logoutDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full-screen window with the layout centered.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        logoutDialog.show();
        cancleTv.setOnClickListener(this);
        // Confirm is handled here rather than in onClick; the dialog closes right after the logout
        // call is issued.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountPresenter.logout();
                logoutDialog.dismiss();
            }
        });
    }

    /**
     * 获取性别 WheelView
     */
    private String sex = "男士";
    private View sexPickView;
    private WheelView sexWheel;

    /**
     * Builds the two-item wheel; the scroll listener copies the label under the current item into
     * sex each time scrolling stops.
     */
    private View getSexPickView() {
        sexPickView = View.inflate(this, R.layout.dailog_set_sex, null);
        sexWheel = (WheelView) sexPickView.findViewById(R.id.sex);
        final String[] sexItems = new String[]{"男士", "女士"};
        ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<String>(this, sexItems);
        wheelAdapter.setTextColor(Color.BLACK);
        wheelAdapter.setTextSize(16);
        sexWheel.setViewAdapter(wheelAdapter);
        sexWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                sex = sexItems[sexWheel.getCurrentItem()];
            }
        });
        sexWheel.setVisibleItems(7);
        sexWheel.setCurrentItem(0);
        sex = sexItems[0];  // 确定 with the wheel not turned takes the sex shown
        return sexPickView;
    }

    /**
     * 修改密码
     */
    private void openChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));

    }

    /**
     * 更改昵称的dialog
     */
    private String newNickname;
    private TextView nickCommitView, nickCancelView;
    private EditText nickEditText;
    private ImageView nickClearView;
    private Dialog nickDialog;

    /**
     * Like the sex dialog, each call builds new views. Here the window fills the screen and is
     * anchored to the bottom.
     */
    private void showNickDialog() {
        View nickView = View.inflate(this, R.layout.dailog_set_nick, null);
        nickDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        nickDialog.setContentView(nickView);
        Window nickWindow = nickDialog.getWindow();
        WindowManager.LayoutParams nick_wl = nickWindow.getAttributes();
        nick_wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        nick_wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        nick_wl.gravity = Gravity.BOTTOM;
        nickWindow.setAttributes(nick_wl);
        nickWindow.setWindowAnimations(R.style.dialogAnimation);
        nickDialog.show();

        nickCancelView = (TextView) nickView.findViewById(R.id.tv_nickDialog_cancle);
        nickCommitView = (TextView) nickView.findViewById(R.id.tv_nickDialog_commit);
        nickEditText = (EditText) nickView.findViewById(R.id.et_user_change_nick);
        nickClearView = (ImageView) nickView.findViewById(R.id.iv_change_nick_clean);
        nickEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming here means leading and trailing spaces never reach the server.
                newNickname = nickEditText.getText().toString().trim();
            }
        });
        // Seeded once, so a commit without any edit still sends whatever text the layout starts
        // with.
        newNickname = nickEditText.getText().toString().trim();

        // The edit field has no case in onClick, so its clicks match nothing in the switch.
        nickEditText.setOnClickListener(this);
        nickClearView.setOnClickListener(this);
        nickCancelView.setOnClickListener(this);
        nickCommitView.setOnClickListener(this);
    }


    /**
     * 显示生日选择的 dialog
     */
    private Dialog birthDialog;
    private TextView birthCancelView;
    private TextView birthCommitView;
    private WheelView yearWheel, monthWheel, dayWheel;
    /**
     * Birth date in yyyy-MM-dd form, built by birthWheelListener; the birthday commit button
     * submits it.
     */
    private String birthday;

    /**
     * The picker is built before the dialog, so birthday is already filled when the window shows.
     */
    private void showBirthDialog() {
        View view = createBirthPicker();

        birthDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        birthDialog.setContentView(view);
        Window birth_window = birthDialog.getWindow();

        WindowManager.LayoutParams birth_wl = birth_window.getAttributes();
        birth_wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        birth_wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        birth_wl.gravity = Gravity.BOTTOM;
        birth_window.setAttributes(birth_wl);
        birth_window.setWindowAnimations(R.style.dialogAnimation);
        birthDialog.show();

        birthCancelView = (TextView) view.findViewById(R.id.tv_birthDialog_cancle);
        birthCommitView = (TextView) view.findViewById(R.id.tv_birthDialog_commit);

        birthCancelView.setOnClickListener(this);
        birthCommitView.setOnClickListener(this);
    }


    /**
     * Initial wheel positions. Only createBirthPicker reads them, so every opening starts at
     * 1996-01-01.
     */
    private int defaultBirthYear = 1996;
    private int selectedMonthIndex = 0;
    private int selectedDay = 1;

    /**
     * Holds the most recently inflated date picker layout.
     */
    View view = null;

    /**
     * 创建生日选择控件
     *
     * @return View
     */
    private View createBirthPicker() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int initialYear = defaultBirthYear;
        int initialMonth = (selectedMonthIndex + 1);
        int initialDay = selectedDay;

        view = View.inflate(this, R.layout.wheel_date_picker, null);

        yearWheel = (WheelView) view.findViewById(R.id.year);
        // The year wheel runs from 1950 to the current year, so an item index is year − 1950.
        // Cyclic scrolling wraps from the last year back to 1950.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, 1950, currentYear);
        yearAdapter.setLabel("");
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(birthWheelListener);

        monthWheel = (WheelView) view.findViewById(R.id.month);
        // Months 1–12 are shown with two digits, so the item index + 1 is the month.
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel("");
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(birthWheelListener);

        dayWheel = (WheelView) view.findViewById(R.id.day);
        // dayWheel must be found first because updateDayWheel sets its adapter; the first day
        // count comes from the starting year and month.
        updateDayWheel(initialYear, initialMonth);
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(birthWheelListener);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        // Converts the start values to item indexes: 1996 → 46, month 1 → 0, day 1 → 0.
        yearWheel.setCurrentItem(initialYear - 1950);
        monthWheel.setCurrentItem(initialMonth - 1);
        dayWheel.setCurrentItem(initialDay - 1);
        birthWheelListener.onScrollingFinished(yearWheel);  // 确定 with no wheel turned takes the date shown

        return view;
    }

    /**
     * 滚动生日 WheelView 的监听器
     */
    OnWheelScrollListener birthWheelListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Runs after any of the three wheels stops. It needs yearWheel, monthWheel and
            // dayWheel already assigned by createBirthPicker.
            int yearIndex = yearWheel.getCurrentItem();
            int year = yearIndex + 1950;
            int month = monthWheel.getCurrentItem() + 1;
            // The day adapter is rebuilt for the new month, and an index past its end is pulled
            // back to the last day. For example, in February 1997 a day index of 30 (the 31st)
            // becomes 27, the 28th.
            updateDayWheel(year, month);
            int maxDays = daysInMonth(year, month);
            if (dayWheel.getCurrentItem() >= maxDays) {
                dayWheel.setCurrentItem(maxDays - 1);
            }

            // Builds yyyy-MM-dd with zero padding below 10. For example, indexes 46, 0 and 4 give
            // 1996-01-05, while month index 11 gives 12 with no padding.
            birthday = "" + (yearWheel.getCurrentItem() + 1950) + "-"
                    + ((monthWheel.getCurrentItem() + 1) < 10 ? ("0" + (monthWheel.getCurrentItem() + 1)) : (monthWheel.getCurrentItem() + 1))
                    + "-" + ((dayWheel.getCurrentItem() + 1) < 10 ? ("0" + (dayWheel.getCurrentItem() + 1)) : (dayWheel.getCurrentItem() + 1));
        }
    };

    /**
     * 返回某一月份多少日
     */

    private int daysInMonth(int year, int month) {

        // Any year divisible by 4 counts as a leap year here, so February 1996 has 29 days and
        // February 1997 has 28.
        boolean leapYear = (year % 4) == 0;
        // Months 4, 6, 9 and 11 fall to the default of 30, and so does any value outside 1–12.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return leapYear ? 29 : 28;
            default:
                return 30;
        }

    }

    /**
     * 按照年月刷新天数
     */
    private void updateDayWheel(int year, int month) {
        // A new adapter replaces the old one on each call, offering days 1 to maxNum with two
        // digits; clamping the current item is left to the caller.
        int maxNum = daysInMonth(year, month);
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1, maxNum, "%02d");
        dayAdapter.setLabel("");
        dayWheel.setViewAdapter(dayAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // selectHeadIcon runs first for every result, so the avatar codes 5001–5003 are handled
        // there and match nothing in the switch below.
        super.onActivityResult(requestCode, resultCode, data);
        selectHeadIcon(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BIND_EMAIL:
                accountPresenter.loadAccount();
                break;
            case REQUEST_BIND_MOBILE:
                // Unlike the email case, the phone bind reloads only if the returned extras report
                // ok.
                handleBindResult(data);
                break;
            case REQUEST_ADDRESS:
                accountPresenter.loadAccount();
                break;
            case 107:
               // A null Intent, such as backing out without a result, leaves the row as it was.
               if (data != null) {
                    real_name = data.getStringExtra("real_name");
                    data.getStringExtra("card_number");
                    // An empty name resets the row to the 未认证 placeholder.
                    if (!real_name.equals("")) {
                        realNameTextView.setText(real_name);
                    } else {
                        realNameTextView.setText("未认证");
                    }
                }
                break;
        }
    }


    /*
    * 显示设置头像 dialog
    * */
    private Dialog headDialog;

    /**
     * Each call builds a new dialog with camera, gallery and cancel choices, whose clicks onClick
     * dispatches.
     */
    public void showHeadDialog() {
        View headimgView = View.inflate(this, R.layout.member_activity_accountsetting_choice_headimg, null);
        headDialog = new Dialog(AccountSettingActivity.this, R.style.StyleBotoomoutDialog);
        headDialog.setContentView(headimgView);
        Window head_window = headDialog.getWindow();
        WindowManager.LayoutParams lp2 = head_window.getAttributes();
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp2.gravity = Gravity.BOTTOM;
        head_window.setAttributes(lp2);
        head_window.setWindowAnimations(R.style.dialogAnimation);

        headDialog.show();

        TextView choiceCamera = (TextView) headimgView.findViewById(R.id.tv_choiceCamera);//拍照
        TextView choicePhotoBook = (TextView) headimgView.findViewById(R.id.tv_choicePhotoBook);//相册
        TextView choiceCancll = (TextView) headimgView.findViewById(R.id.tv_choiceCancll);//取消
        choiceCamera.setOnClickListener(this);
        choicePhotoBook.setOnClickListener(this);
        choiceCancll.setOnClickListener(this);

        // Each choice's hit area is enlarged through ViewUtil by 25, 25, 150 and 150.
        ViewUtil.expandTouchArea(choiceCamera, 25, 25, 150, 150);
        ViewUtil.expandTouchArea(choicePhotoBook, 25, 25, 150, 150);
        ViewUtil.expandTouchArea(choiceCancll, 25, 25, 150, 150);
    }

    @Override
    public void onRequestStart(int requestId) {
        // One shared loading indicator covers every request; each success and error path hides it
        // again.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestId, int resultCode, String result) {
        LoadingDialog.hide();
        Logger.logInfo("REE", result);
        // A null body is ignored beyond hiding the loader. Dispatch by requestId: 0 refreshes the
        // rows, 1 and 2 share the ok-then-reload handler, 3 completes logout and 4 shows the new
        // avatar.
        if (result != null) {
            switch (requestId) {
                case 0:
                    handleUserInfo(result); // 处理用户信息
                    break;
                case 1:
                    handleSimpleResult(result); // 处理修改个人信息
                    break;
                case 2:
                    handleSimpleResult(result);
                    break;
                case 3:
                    handleLogoutResult(result);
                    break;
                case 4:
                    handleAvatarResult(result);
                    break;
            }
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        // Errors only hide the loader, without any message.
        LoadingDialog.hide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding on stop keeps the loading indicator from staying up while another screen is in
        // front.
        LoadingDialog.hide();
    }

    /**
     * Filled by handleUserInfo; openEmail and openPhone treat null or empty as not bound.
     */
    private String email;
    private String mobilePhone;
    private String nickname;

    /**
     * Compared against requestCode in selectHeadIcon to drive the camera or gallery → crop →
     * upload chain.
     */
    private static final int REQUEST_CODE_FOR_CAMERA = 5001; // 打开相机的请求码
    private static final int REQUEST_CODE_FOR_GALLERY = 5002; // 打开相册的请求码
    private static final int REQUEST_CODE_FOR_CROP = 5003; // 裁剪图片的请求码

    private ImageView backgroundImage;

    /**
     * 处理拍照、相册和裁剪头像的返回结果
     */
    private void selectHeadIcon(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop screen stops the chain here; the outer switch in
        // onActivityResult still runs.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FOR_CAMERA: // 相机
                // The camera case crops ImageUtil.captureUri, while the gallery case crops the URI
                // in the returned Intent; either step is skipped if its URI is null.
                if (ImageUtil.captureUri != null) {
                    ImageUtil.cropImageWithPermission(this, ImageUtil.captureUri);
                }
                break;

            case REQUEST_CODE_FOR_GALLERY: // 相册
                if (data != null && data.getData() != null) {
                    ImageUtil.cropImageWithPermission(this, data.getData());
                }
                break;

            case REQUEST_CODE_FOR_CROP: // 裁减图片

                // After cropping, uploadHeadImage reads ImageUtil.cropUri itself.
                if (ImageUtil.cropUri != null) {
                    uploadHeadImage();
                }
                break;
        }
    }

    /**
     * 处理用户账户信息
     */
    private void handleUserInfo(String userInfo) {
        LoadingDialog.hide();
        JSONObject obj;
        try {
            obj = new JSONObject(userInfo);

            // Only a result_code of ok updates the page. A missing key throws JSONException, which
            // is caught and printed, so email, nickname and mobilePhone may already be stored
            // before a later missing key stops the view updates.
            if (obj.getString("result_code").equals("ok")) {

                JSONObject userObj = obj.getJSONObject("data");
                String imgUrl = userObj.getString("avatar");
                // This local shadows the sex field, so the pending wheel choice is left alone.
                String sex = userObj.getString("sex");
                email = userObj.getString("email");

                nickname = userObj.getString("nickname");
                mobilePhone = userObj.getString("mobile_phone");
                String birthdayStr = userObj.getString("birthday");

                Logger.logInfo("tst", " imgUrl  avatar " + imgUrl);
                // The server value 0000-00-00 means no birthday has been set.
                if (birthdayStr.equals("0000-00-00".trim())) {
                    birthdayTextView.setText("未设置生日");
                } else {
                    birthdayTextView.setText(birthdayStr);
                }

                if (email.equals("") || email == null) {
                    emailTextView.setText("未绑定");
                } else {
                    emailTextView.setText(email);
                }

                if (mobilePhone.equals("".trim()) || mobilePhone == null) {
                    phoneTextView.setText("未绑定");
                } else {
                    phoneTextView.setText(mobilePhone);
                }

                ImageLoader.getInstance().displayImage(imgUrl, headImage, DisplayOptions.displayOptionsBasic);
                nickTextView.setText(nickname);
                addressTextView.setText(userObj.getString("address_detail"));

                String sexStr = "";
                // Reverse of submitSex: 1 → 男士, 2 → 女士, and 0 or any other code → an empty label.
                switch (sex) {
                    case "0":
                        sexStr = "";
                        break;
                    case "1":
                        sexStr = "男士";
                        break;
                    case "2":
                        sexStr = "女士";
                        break;
                }

                sexTextView.setText(sexStr);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for requestIds 1 and 2: an ok result reloads the account so the rows show the saved
     * value, and result_msg is shown as a toast in both cases.
     */
    private void handleSimpleResult(String result) {
        try {
            JSONObject json = new JSONObject(result);

            String resultCode = json.getString("result_code");
            String resultMsg = json.getString("result_msg");

            if (resultCode.equals("ok")) {
                accountPresenter.loadAccount();
            }

            LoadingDialogUtil.showToast(this, resultMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理绑定的结果
     */
    private void handleBindResult(Intent data) {
        // Reads result_msg from the returned extras; only the value ok triggers a reload.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String bindStr = bundle.getString("result_msg");
            if (bindStr.equals("ok")) {
                accountPresenter.loadAccount();
            }
        }
    }

    /**
     * 处理修改头像的结果
     */
    private void handleAvatarResult(String result) {
        try {
            JSONObject json = new JSONObject(result);

            String resultCode = json.getString("result_code");
            String resultMsg = json.getString("result_msg");

            // On ok, the avatar url from data is loaded straight into headImage without a full
            // account reload; result_msg is shown either way.
            if (resultCode.equals("ok")) {
                JSONObject dataObj = json.getJSONObject("data");
                String avatar = dataObj.getString("avatar");

                LoadingDialogUtil.showToast(this, resultMsg);
                Logger.logInfo("tst", " avatar " + avatar);
                ImageLoader.getInstance().displayImage(avatar, headImage, DisplayOptions.displayOptionsBasic);
            } else {
                LoadingDialogUtil.showToast(this, resultMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理退出账户的结果
     */
    private void handleLogoutResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String resultCode = json.getString("result_code");
            String resultMsg = json.getString("result_msg");

            // Any result_code other than ok leaves the user signed in, with no message.
            if (resultCode.equals("ok")) {
                LoadingDialogUtil.showToast(AccountSettingActivity.this, resultMsg);

                Intent intent = new Intent();
                // Broadcasts userchange with userState false to announce the logout.
                intent.setAction("com.telveno.android.userchange");
                intent.putExtra("userState", false);
                sendBroadcast(intent);

                // Clears the push alias, empties the stored token and cookie preferences, then
                // removes cookies through CookieData.
                AppUtil.clearJPushAlias(AccountSettingActivity.this);
                PrefUtil.putString(AccountSettingActivity.this, "mtoken", "");
                PrefUtil.putString(FifthAveApplication.getContext(), "cookies", "");
                PrefUtil.putString(FifthAveApplication.getContext(), "cookies_mtoken", "");
                CookieData.removeCookie(AccountSettingActivity.this);
                // Sets UserCenterFragment.sLoginRequired and returns LoginActivity.RESULT_BACK to
                // the caller before finishing.
                UserCenterFragment.sLoginRequired = true;
                setResult(LoginActivity.RESULT_BACK);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
