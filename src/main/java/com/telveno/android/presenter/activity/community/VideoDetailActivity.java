/*
 * Shows one community video with an inline player, a paged comment list, like, collect and share
 * actions, and a brand picker. initData reads the video id from the intent and fires three
 * independent requests: video detail, comment page "1" and liked users. The detail response fills
 * the cover, video URI, like and collect state and watched count, and hands the detail to the
 * comment adapter. The player controls run on mHandler: show() slides the controller in, starts a
 * 50 ms progress loop and schedules a fade. Fullscreen is a round trip through
 * startActivityForResult, and onActivityResult restores position and play state. mReplyToId links
 * startReply, sendComment and keyboard closing.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customview.KeyboardWatcher;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.AbstractWheelTextAdapter;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityVedioLikedListData;
import com.telveno.android.data.community.CommunityVideoDetailData;
import com.telveno.android.data.community.CommunityVideoDetailData.BrandListEntity;
import com.telveno.android.data.community.CommunityVideoDetailData.VideoEntity;
import com.telveno.android.data.operation.VideoCommentsData;
import com.telveno.android.data.operation.VideoCommentsData.ListEntity;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.commodity.BrandClassifyActivity;
import com.telveno.android.viewadapter.community.VideoDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * One onClick switch on view id handles the taps of every view registered in initViews, and the
 * keyboard callbacks drive reply mode.
 */
public class VideoDetailActivity extends BaseActivity implements OnClickListener, KeyboardWatcher.OnKeyboardToggleListener {
    /**
     * Intent extra key for the video id read in initData.
     */
    public static final String ID = "id";
    private VideoView mVideoView;
    private PullToRefreshListView mPlv;

    private TextView mWatchedCountView;
    private TextView mEnterBrandView;

    private ImageView mLikeButton;
    private ImageView mCollectButton;
    private ImageView mShareButton;

    private ImageView mBackButton;
    private ImageView mHomeButton;

    private TextView mShareView;
    private TextView mSendButton;
    private EditText mEditText;

    /**
     * Set from the detail response and passed to the fullscreen screen, so it stays null until
     * that response arrives or when it carries no video.
     */
    private String mVideoUrl;

    /**
     * Video id from the intent, used for the detail, comment and comment-post requests;
     * loadComments sends nothing while it is null.
     */
    private String mVid;
    private VideoDetailAdapter mCommentAdapter;

    /**
     * Next-page token from the latest comments response; null, "0" or "" means there are no more
     * pages.
     */
    private String mNextPage;
    /**
     * Id of the comment being answered; startReply sets it, onKeyboardClosed clears it to "", and
     * sendComment sends whatever it holds.
     */
    private String mReplyToId;
    private KeyboardWatcher mKeyboardWatcher;

    /**
     * Null until the detail request succeeds; the like, collect and share handlers check for null
     * before using it.
     */
    private CommunityVideoDetailData mVideoDetail;
    private View mBrandSelectorView;
    /**
     * Brand the wheel points at; the adapter constructor presets it to the first brand, scrolling
     * updates it, and the dialog's confirm button reads it.
     */
    private BrandListEntity mSelectedBrand;
    private ImageView mCoverImage;
    private String mCoverUrl;


    /**
     * Milliseconds the controls stay before the fade message fires.
     */
    private static final int DEFAULT_SHOW_TIMEOUT = 3000;

    /**
     * Shared by formatTime, which clears the builder before each format, so each call returns only
     * its own text.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * Message codes for mHandler; the numeric values also appear as literals in removeMessages
     * calls below.
     */
    private static final int MSG_FADE_CONTROLS = 1;
    private static final int MSG_UPDATE_PROGRESS = 2;
    private ImageView mPlayButton;
    private SeekBar mSeekBar;

    private TextView mDurationView;
    private TextView mCurrentTimeView;
    /**
     * Both animators are built on first use and then reused.
     */
    private ObjectAnimator mHideAnimator;
    private ObjectAnimator mShowAnimator;
    private ImageView mFullscreenToggle;
    private RelativeLayout mControllerLayout;

    /**
     * Result codes the fullscreen screen returns; onActivityResult resumes play for
     * RESULT_PLAYING, shows the cover for RESULT_COVER, and shows the play button for any other
     * code.
     */
    public static final int RESULT_PLAYING = 1000;
    public static final int RESULT_STOPPED = 1001;
    /**
     * Extra key carrying the playback position in milliseconds back from fullscreen.
     */
    public static final String EXTRA_SEEK_POSITION = "seek";
    public static final int RESULT_COVER = 1002;

 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.activity_video_detail);

        // The watcher's close callback resets the input from reply mode back to comment mode.
        mKeyboardWatcher = new KeyboardWatcher(this);
        mKeyboardWatcher.setListener(this);
        
        // Views and the adapter must exist before initData, because its response callbacks write
        // to them.
        initViews();
        initData();
    }

    private void initViews() {
        mEditText = (EditText) findViewById(R.id.tv_video_detail_content);
        mSendButton = (TextView) findViewById(R.id.tv_send_msg);
        mVideoView = (VideoView) findViewById(R.id.vv_video_detail);
        mPlv = (PullToRefreshListView) findViewById(R.id.plv_video_detail);
        mBackButton = (ImageView) findViewById(R.id.iv_videodetail_back);
        mEnterBrandView = (TextView) findViewById(R.id.tv_enter_brand);
        mShareView = (TextView) findViewById(R.id.tv_videodetail_share);
        mHomeButton = (ImageView) findViewById(R.id.iv_go_video_home);
        mCoverImage = (ImageView) findViewById(R.id.iv_bg);

        PullToRefreshUtil.init(mPlv);
        // Only pulling from the end loads more; the pull-down callback below does nothing.
        mPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //add a footer layout
        mPlv.getRefreshableView().addFooterView(View.inflate(this, R.layout.item_articlelist_mark, null));
        // The adapter holds the comments plus the detail and liked-user data set later by the
        // response callbacks.
        mCommentAdapter = new VideoDetailAdapter(this);
        mPlv.setAdapter(mCommentAdapter);

        mVideoView.setOnClickListener(this);
        mEnterBrandView.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        mHomeButton.setOnClickListener(this);
        mSendButton.setOnClickListener(this);

        mWatchedCountView = (TextView) findViewById(R.id.tv_watched);
        mLikeButton = (ImageView) findViewById(R.id.iv_videodetail_zan);
        mCollectButton = (ImageView) findViewById(R.id.iv_video_detail_collect);
        mShareButton = (ImageView) findViewById(R.id.iv_video_detail_share);
        mLikeButton.setOnClickListener(this);
        mCollectButton.setOnClickListener(this);
        mShareButton.setOnClickListener(this);
        
        
        mPlayButton = (ImageView) findViewById(R.id.start);
        mSeekBar = (SeekBar) findViewById(R.id.mediacontroller_progress);
        mFullscreenToggle = (ImageView) findViewById(R.id.toggle_fullscreen);
        mFullscreenToggle.setSelected(true);
        mControllerLayout = (RelativeLayout) findViewById(R.id.rl_media_controll);

        // Disabled until the video is prepared.
        if (mSeekBar != null) {
            if (mSeekBar instanceof SeekBar) {
                mSeekBar.setOnSeekBarChangeListener(mSeekBarListener);
                mSeekBar.setEnabled(false);
            }
            // A max of 1000 makes progress a thousandth of the duration, e.g. 30000 ms of 120000
            // ms maps to 250.
            mSeekBar.setMax(1000);
        }
        
        // Stays disabled until onPrepared enables it along with the seek bar.
        mVideoView.setEnabled(false);
        mDurationView = (TextView) findViewById(R.id.time);
        mCurrentTimeView = (TextView) findViewById(R.id.time_current);
        mFormatBuilder = new StringBuilder();
        // The formatter writes into mFormatBuilder using the device's default locale.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Preparing starts once setVideoURI runs in the detail callback; when it finishes, the
        // controls are shown and seeking is enabled.
        mVideoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Logger.logDebug("video", mSeekPosition + ":" + mVideoView.getDuration());
                show();
                mSeekBar.setEnabled(true);
                mVideoView.setEnabled(true);
            }
        });

        // At the end of playback the cover returns and the video rewinds to 0, and updateProgress
        // then shows a 0 bar before show() runs. Because the player is no longer playing, the show
        // animation ends with the play button visible.
        mVideoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mCoverImage.setVisibility(View.VISIBLE);
                mSeekPosition = 0;
                mVideoView.seekTo(mSeekPosition);
                
                updateProgress();
                show();

            }
        });
        
        mFullscreenToggle.setOnClickListener(this);
        
        // A finger lift hides the cover and toggles play or pause, while a cancelled gesture stops
        // the progress loop through hide(). Returning true consumes every touch event on the video
        // view.
        mVideoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (mCoverImage != null && mCoverImage.getVisibility() != View.GONE) {
                        mCoverImage.setVisibility(View.GONE);
                    }
                    togglePlayPause();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    hide();
                    break;
                default:
                    break;
                }
                return true;
            }
        });
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A token such as "2" loads that page; null, "0" or "" shows the no-more-data
                // state instead.
                if (mNextPage != null && !"0".equals(mNextPage) && !"".equals(mNextPage)) {
                    loadComments(mVid, mNextPage);
                } else {
                    PullToRefreshUtil.showNoMoreData(mPlv);
                }


            }
        });
    }

    private void initData() {
        mVid = getIntent().getStringExtra(ID);
        // With the is_comment extra, the list keeps scrolling to the bottom as items are added.
        boolean type_comment = getIntent().getBooleanExtra("is_comment", false);
        if (type_comment) {
            mPlv.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }
        RequestApi.videoDetail(mVid, new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestSuccess(int requestId, int code, Result<?> result) {
                // onDestroy nulls mVideoView, so a response arriving after the screen is destroyed
                // returns here without touching views.
                if (mVideoView == null) {
                    return;
                }
                mVideoDetail = (CommunityVideoDetailData) result.getData();
                if (mVideoDetail != null) {
                    List<BrandListEntity> brand_list = mVideoDetail.getBrand_list();
                    // The brand entry shows only when at least one brand exists, and otherwise
                    // stays invisible while keeping its space.
                    if (brand_list != null && brand_list.size() > 0) {
                        mEnterBrandView.setVisibility(View.VISIBLE);
                    } else {
                        mEnterBrandView.setVisibility(View.INVISIBLE);
                    }
                    CommunityVideoDetailData.VideoEntity video = mVideoDetail.getVideo();
                    mCoverUrl = video != null ? video.getThumb() : null;
                    ImageLoader.getInstance().displayImage(mCoverUrl, mCoverImage, DisplayOptions.displayOptionsExif);

                    mVideoUrl = video != null ? video.getUrl() : null;
                    // The URI is set only when a URL exists, so without one onPrepared never fires
                    // and the controls stay disabled.
                    if (mVideoUrl != null) {
                        mVideoView.setVideoURI(Uri.parse(mVideoUrl));
                    }
                    mVideoView.requestFocus();
                     
                    // The adapter gets the whole detail object alongside the comments it already
                    // holds.
                    mCommentAdapter.setVideoDetail(mVideoDetail);
                    // Only "1" counts as liked; any other value, including null, leaves the button
                    // unselected.
                    if ("1".equals(mVideoDetail.getIs_like())) {
                        mLikeButton.setSelected(true);
                    } else {
                        mLikeButton.setSelected(false);
                    }

                    if ("1".equals(mVideoDetail.getIs_collect())) {
                        mCollectButton.setSelected(true);
                    } else {
                        mCollectButton.setSelected(false);
                    }
                    VideoEntity video1 = mVideoDetail.getVideo();
                    if (video1 != null) {
                        String views = video1.getViews();
                        if (views == null) {
                            views = "0";
                        }
                        // A null view count is shown as "0".
                        mWatchedCountView.setText(views + "人已观看");
                    }
                }
                
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {

            }
        });
        // These two requests run at once with the detail request and do not wait for it.
        loadComments(mVid, "1");

        loadLikedUsers(mVid);
    }


 

    @Override
    public void onClick(View v) {
        // Tap targets are the ones registered in initViews; an unknown id does nothing.
        switch (v.getId()) {
            case R.id.vv_video_detail:
                mVideoView.start();
                break;
            case R.id.iv_videodetail_back:
                finish();
                break;
            case R.id.tv_enter_brand:
                showBrandDialog();
                break;
            case R.id.tv_videodetail_share:
                // Sharing needs both the detail and its video entity, so a tap before the detail
                // loads does nothing.
                if (mVideoDetail != null) {
                    VideoEntity video = mVideoDetail.getVideo();
                    if (video != null) {
                        ShareDialog.showShareDialogWithoutDescription(this, video.getShare_title(), video.getShare_img(), video.getShare_url());
                    }
                }
                break;
            case R.id.iv_go_video_home:
                // Finishes the activities stacked above CommunityHomeActivity, which returns the
                // user to it.
                AppManager.getInstance().finishActivitiesAbove(CommunityHomeActivity.class);
                
                break;
            case R.id.iv_videodetail_zan:
                toggleLike();
                break;
            case R.id.iv_video_detail_collect:
                toggleCollect();
                break;
            case R.id.iv_video_detail_share:
                if (mVideoDetail != null) {
                    VideoEntity video = mVideoDetail.getVideo();
                    if (video != null) {
                        ShareDialog.showShareDialogWithoutDescription((Activity) v.getContext(), video.getShare_title(), video.getShare_img(), video.getShare_url());
                    }
                }
                break;
            case R.id.tv_send_msg:
                // Jumps to the last list item before posting.
                mPlv.getRefreshableView().setSelection(mCommentAdapter.getCount()-1);
                sendComment();
                break;
            case R.id.toggle_fullscreen:
                
                // The fullscreen screen gets the URL, cover, playing flag and current position;
                // its result returns through onActivityResult, which does not check request code
                // 100.
                Intent fullscrennIntent = new Intent(this, FullscreenVideoActivity.class);
                fullscrennIntent.putExtra("videourl", mVideoUrl);
                fullscrennIntent.putExtra("video_bg_url", mCoverUrl);
                if (mVideoView.isPlaying()) {
                    fullscrennIntent.putExtra("isplaying", true);
                } else {
                    fullscrennIntent.putExtra("isplaying", false);
                }
                fullscrennIntent.putExtra("VIDEO_SEEK", mVideoView.getCurrentPosition());
                startActivityForResult(fullscrennIntent, 100);
                
                break;
            default:
                break;
        }
    }

    /**
     * Uses the cached is_like flag to choose a request; the local flag flips only after the server
     * replies "ok".
     */
    private void toggleLike() {
        if (mVideoDetail == null) {
            return;
        }

        if ("1".equals(mVideoDetail.getIs_like())) {
            unlike();
        } else {
            like();

        }
    }

     
    /**
     * On "ok" it marks the cache and button as liked and reloads the liked users so the adapter's
     * list matches. The server message is toasted on success and failure alike, and network errors
     * are ignored.
     */
    private void like() {
        RequestApi.videoAddLiked(mVideoDetail.getVideo().getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {
            }

            @Override
            public void onRequestSuccess(int requestId, int code, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    mVideoDetail.setIs_like("1");
                    mLikeButton.setSelected(true);
                    loadLikedUsers(mVideoDetail.getVideo().getId());
                }
                LoadingDialogUtil.showToast(VideoDetailActivity.this, result.getResult_msg());
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {

            }
        });
    }

    /**
     * Mirrors like(): on "ok" it clears the flag to "0", unselects the button and reloads liked
     * users. Nothing is sent when the detail has no video entity.
     */
    private void unlike() {
        if (mVideoDetail.getVideo() != null) {
            RequestApi.videoDeleteLiked(mVideoDetail.getVideo().getId(), new RequestListener() {
                @Override
                public void onRequestStart(int requestId) {

                }

                @Override
                public void onRequestSuccess(int requestId, int code, Result<?> result) {
                    if ("ok".equals(result.getResult_code())) {
                        mVideoDetail.setIs_like("0");
                        mLikeButton.setSelected(false);
                        loadLikedUsers(mVideoDetail.getVideo().getId());
                    }
                    LoadingDialogUtil.showToast(VideoDetailActivity.this, result.getResult_msg());
                }

                @Override
                public void onRequestError(int requestId, Throwable error) {

                }
            });
        }
    }

    /**
     * Collecting works one way: when already collected it only shows a toast and sends no request
     * to undo it.
     */
    private void toggleCollect() {
        if (mVideoDetail == null) {
            return;
        }
        if ("1".equals(mVideoDetail.getIs_collect())) {
            ToastUtil2.showCenterToast(FifthAveApplication.getContext(), "已添加收藏");
        } else {
            if (mVideoDetail.getVideo() != null) {
                RequestApi.videoCollect(mVideoDetail.getVideo().getId(), new RequestListener() {
                    @Override
                    public void onRequestStart(int requestId) {

                    }

                    @Override
                    public void onRequestSuccess(int requestId, int code, Result<?> result) {
                        if ("ok".equals(result.getResult_code())) {
                            mVideoDetail.setIs_collect("1");
                            mCollectButton.setSelected(true);
                        }
                        LoadingDialogUtil.showToast(VideoDetailActivity.this, result.getResult_msg());
                    }

                    @Override
                    public void onRequestError(int requestId, Throwable error) {

                    }
                });
            }

        }
    }

    /**
     * Switches the input to reply mode for the given comment by setting the reply label and hint,
     * focusing the field, opening the keyboard and recording the comment id. A null comment
     * changes nothing.
     */
    public void startReply(ListEntity list) {
        if (list != null) {
        	mSendButton.setText("回复");
        	mEditText.setHint("写回复...");
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);

            mReplyToId = list.getId();
        }

    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {

    }

    @Override
    public void onKeyboardClosed() {
    	mSendButton.setText("确定");
    	mEditText.setHint("写评论...");
        // The reply target lasts only while the keyboard stays open; after it closes, the next
        // send carries an empty reply id.
        mReplyToId = "";
    }

    /**
     * Trimmed empty input shows a toast and sends nothing. With "ok", it clears the field and
     * reloads page "1", which replaces the list. Other result codes only hide the keyboard.
     */
    private void sendComment() {
        String content = mEditText.getText().toString().trim();
        if ("".equals(content)) {
            LoadingDialogUtil.showToast(FifthAveApplication.getContext(),"输入不能为空");
            return;
        }
        RequestApi.addVideoComments(mVid, content, mReplyToId, new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestSuccess(int requestId, int code, Result<?> result) {
                String result_code = result.getResult_code();
                // The callback can arrive after the screen is gone, so the keyboard and reload
                // steps run only while AppManager still finds a VideoDetailActivity.
                final Activity findActivity = AppManager.findActivity(VideoDetailActivity.class);
                if (findActivity != null) {
                    InputMethodManager imm = (InputMethodManager) findActivity.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(findActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if ("ok".equals(result_code)) {
                    mEditText.setText("");

                    if (findActivity != null) {
                        loadComments(mVid, "1");
                    }
                    return;
                }
               
                
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                // A failed post only hides the keyboard and keeps the typed text for another try.
                final Activity findActivity = AppManager.findActivity(VideoDetailActivity.class);
                if (findActivity != null) {
                    InputMethodManager imm = (InputMethodManager) findActivity.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(findActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });
    }

    /**
     * Builds a full-width dialog anchored to the bottom. Cancel dismisses it; confirm opens
     * BrandClassifyActivity with the selected brand's id and formatted name when one is set, and
     * dismisses it either way.
     */
    private void showBrandDialog() {
        View view = getSexPickView();
        final Dialog dialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        LayoutParams atr = win.getAttributes();
        atr.width = LayoutParams.MATCH_PARENT;
        atr.height = LayoutParams.WRAP_CONTENT;
        atr.gravity = Gravity.BOTTOM;
        win.setAttributes(atr);
        win.setWindowAnimations(R.style.dialogAnimation);

        TextView cancle = (TextView) view.findViewById(R.id.tv_videodetail_cancle);
        TextView commit = (TextView) view.findViewById(R.id.tv_videodetail_commit);
        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSelectedBrand != null) {
                    Intent intent = new Intent(VideoDetailActivity.this, BrandClassifyActivity.class);
                    intent.putExtra("brand_id", mSelectedBrand.getBrand_id());
                    intent.putExtra("brand_name", StringUtil.formatText(mSelectedBrand.getBrand_name()));
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Inflates the brand wheel from the cached detail's brand list. The adapter presets
     * mSelectedBrand to the first brand, so confirming without scrolling picks it.
     */
    private View getSexPickView() {
        mBrandSelectorView = View.inflate(this, R.layout.dailog_set_brand, null);
        WheelView wv = (WheelView) mBrandSelectorView.findViewById(R.id.wv_videodetail);

        final BrandWheelAdapter adapter = new BrandWheelAdapter(this, mVideoDetail.getBrand_list());
        adapter.setTextColor(Color.BLACK);
        adapter.setTextSize(DimenUtils.getDimen(R.dimen.size20));

        wv.setViewAdapter(adapter);
        wv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The wheel index maps into the same list the adapter shows, so the two stay
                // aligned.
                mSelectedBrand = mVideoDetail.getBrand_list().get(wheel.getCurrentItem());
            }
        });
        // Shows six rows at once and starts on item 0, matching the preset selection.
        wv.setVisibleItems(6);
        wv.setCurrentItem(0);
        return mBrandSelectorView;
    }


    /**
     * An inner class, so its constructor can write the activity's mSelectedBrand directly.
     */
    class BrandWheelAdapter extends AbstractWheelTextAdapter {

        private List<BrandListEntity> items;

        public BrandWheelAdapter(Context context, List<BrandListEntity> items) {
            super(context);
            this.items = items;
            // An empty or null list leaves the selection unchanged.
            if (items != null && items.size() > 0) {
                mSelectedBrand = items.get(0);
            }
        }

        @Override
        protected CharSequence getItemText(int index) {
            String brand_name = items.get(index).getBrand_name();
            return StringUtil.formatText(brand_name);
        }

        @Override
        public int getItemsCount() {
            // A null list shows an empty wheel instead of failing.
            return items == null ? 0 : items.size();
        }
    }
 
    /**
     * Holds the last position in ms taken from a fullscreen result, and completion resets it to 0;
     * onPrepared logs it.
     */
    private int mSeekPosition = 1;

    /**
     * Any result that carries data seeks first, with 0 when the extra is missing; the result code
     * then picks the state. A cancelled return with no data falls to the last branch and shows the
     * play button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            mSeekPosition = data.getIntExtra(EXTRA_SEEK_POSITION, 0);
            
            mVideoView.seekTo(mSeekPosition);
        }
        if (resultCode == RESULT_PLAYING) {
            mVideoView.start();
            mPlayButton.setVisibility(View.INVISIBLE);
        } else if (resultCode == RESULT_COVER){
            mCoverImage.setVisibility(View.VISIBLE);
        } else {
            mPlayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls show() after toggling, so every toggle brings the controls back and restarts the fade
     * timer.
     */
    public void togglePlayPause() {
        if (this.mVideoView.isPlaying()) {
            this.mVideoView.pause();
        } else {
            this.mVideoView.start();
        }
        show();
    }

    public void show() {
        show(DEFAULT_SHOW_TIMEOUT);
    }

    

    /**
     * On first use it builds a 500 ms slide to translationY 0, and when the slide ends the play
     * button is hidden while playing and shown otherwise. If the controls were marked hidden it
     * refreshes progress once. It then starts the progress loop and, for a non-zero timeout,
     * replaces any pending fade; show(3000) fades three seconds later, while seeking passes an
     * hour.
     */
    public void show(int timeout) {
        if (mShowAnimator == null) {
            mShowAnimator= ObjectAnimator.ofFloat(mControllerLayout, "translationY", 0f);
            mShowAnimator.setDuration(500L);
            mShowAnimator.addListener(new Animator.AnimatorListener() {
                
                @Override
                public void onAnimationStart(Animator animation) {
               }
                
                @Override
                public void onAnimationRepeat(Animator animation) {
                    
                }
                
                @Override
                public void onAnimationEnd(Animator animation) {
                   if (mVideoView != null && mVideoView.isPlaying()) {
                       mPlayButton.setVisibility(View.INVISIBLE);
                   } else {
                       mPlayButton.setVisibility(View.VISIBLE);
                   }
                }
                
                @Override
                public void onAnimationCancel(Animator animation) {
                    
                }
            });
         }
        if (!mControlsShowing) {
            updateProgress();
            mControlsShowing = true;
        }
        if (this.mVideoView.isPlaying()) {
            mShowAnimator.start();
        } else {
            mShowAnimator.start();
        }
        // This starts the progress loop. The loop repeats only while the
        // conditions in the handler hold.
        mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        if (timeout != 0) {
            // Removing the pending fade first means repeated taps keep postponing it instead of
            // piling up fades.
            mHandler.removeMessages(1);
            Message msg = mHandler.obtainMessage(MSG_FADE_CONTROLS);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean isShowing() {
        return this.mControlsShowing;
    }

    /**
     * Stops the progress loop and clears the showing flag; it does not animate the controller
     * away.
     */
    public void hide() {
        if (this.mControlsShowing) {
            try {
                mHandler.removeMessages(MSG_UPDATE_PROGRESS);
            } catch (IllegalArgumentException e) {
            }

            this.mControlsShowing = false;
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds: 3725000 ms gives 1 h 2 min 5 s, or
     * "1:02:05". Without hours it drops that field, so 125000 ms gives "02:05".
     */
    private String formatTime(int timeMs) {
        int seconds = timeMs / 1000;
        int totalSeconds = seconds;
        seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        totalSeconds = totalSeconds / 3600;
        this.mFormatBuilder.setLength(0);
        if (totalSeconds > 0)
            return this.mFormatter.format("%d:%02d:%02d", new Object[] { Integer.valueOf(totalSeconds), Integer.valueOf(minutes), Integer.valueOf(seconds) }).toString();
        return this.mFormatter.format("%02d:%02d", new Object[] { Integer.valueOf(minutes), Integer.valueOf(seconds) }).toString();
    }

    /**
     * Skipped while the user drags, so the loop does not fight the thumb, and then returns 0;
     * otherwise it updates the bar, buffer mark and both time labels and returns the position in
     * ms.
     */
    private int updateProgress() {
        int position = 0;
        int duration = 0;
        int i;
        if ((this.mVideoView != null) && (!this.mIsSeeking)) {
            i = this.mVideoView.getCurrentPosition();
            position = i;
            duration = this.mVideoView.getDuration();
            if (this.mSeekBar != null) {
                // Before the video is prepared the duration is not positive, so this check avoids
                // dividing by zero.
                if (duration > 0) {
                    // Multiplying in long keeps position times 1000 from overflowing int for
                    // positions past about 35 minutes.
                    long t = position * 1000L / duration;
                    this.mSeekBar.setProgress((int) t);
                }
                int percent = this.mVideoView.getBufferPercentage();
                // Buffer percent runs 0 to 100, so times 10 matches the bar's max of 1000.
                this.mSeekBar.setSecondaryProgress(percent * 10);
            }
            if (this.mDurationView != null)
                this.mDurationView.setText(formatTime(duration));
            if (this.mCurrentTimeView != null)
                this.mCurrentTimeView.setText(formatTime(position));
            i = position;
        } else {
            i = position;
        }
        return i;
    }

    /**
     * True while the user holds the seek thumb; it pauses updateProgress and the progress loop.
     */
    private boolean mIsSeeking;
    private final SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Keeps the controls up for an hour while dragging and stops the progress loop, since
            // value 2 is MSG_UPDATE_PROGRESS.
            VideoDetailActivity.this.show(3600000);

            VideoDetailActivity.this.mIsSeeking = true;

            VideoDetailActivity.this.mHandler.removeMessages(2);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (fromuser) {
                // Reverses the bar mapping, e.g. progress 250 of a 120000 ms video seeks to 30000
                // ms; only user drags seek, not calls to setProgress.
                long newposition = (long) VideoDetailActivity.this.mVideoView.getDuration() * progress / 1000L;
                VideoDetailActivity.this.mVideoView.seekTo((int) newposition);
                if (VideoDetailActivity.this.mCurrentTimeView != null)
                    VideoDetailActivity.this.mCurrentTimeView.setText(formatTime((int) newposition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Clears the flag before updateProgress so the refresh is not skipped, then restores
            // the normal timeout and restarts the loop.
            VideoDetailActivity.this.mIsSeeking = false;
            updateProgress();

            VideoDetailActivity.this.show(DEFAULT_SHOW_TIMEOUT);

            VideoDetailActivity.this.mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }
    };
    /**
     * Tracks whether show() has run since the last hide(); the fade message slides the controller
     * away without clearing it.
     */
    private boolean mControlsShowing = false;


    /**
     * Returning false leaves the trackball event unconsumed after showing the controls.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(DEFAULT_SHOW_TIMEOUT);
        return false;
    }

    /**
     * Posts from show, the seek listener and its own loop all run on the main thread, so they
     * share fields without locking.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
          switch(msg.what) {
          // A fade slides the controller down by the screen height, but only while playing, so
          // paused controls stay visible.
          case MSG_FADE_CONTROLS:
              if (mVideoView.isPlaying()) {
                  if (mHideAnimator == null) {
                      mHideAnimator = ObjectAnimator.ofFloat(mControllerLayout, "translationY",
                              DeviceInfo.getScreenHeight());
                      mHideAnimator.setDuration(500L);
                  }
                  mHideAnimator.start();
              }
              break;
          case MSG_UPDATE_PROGRESS:
              updateProgress();
              // The loop repeats every 50 ms only while no drag is in progress, the controls are
              // marked shown and the video plays; it ends when any of these fails, and show()
              // restarts it.
              if (!VideoDetailActivity.this.mIsSeeking && VideoDetailActivity.this.mControlsShowing && VideoDetailActivity.this.mVideoView.isPlaying()) {
                  msg = obtainMessage(MSG_UPDATE_PROGRESS);
                  sendMessageDelayed(msg, 50L);
              }
              break;
        };
      }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing with the screen keeps playback from running behind other activities.
        mVideoView.pause();
        Logger.logDebug("appmanage", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logDebug("appmanage", "onStop");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logDebug("appmanage", "onDestroy");
        // Pending messages are cleared before the handler is nulled, so none run afterwards.
        // Nulling mVideoView also makes a late detail response return early.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mVideoView.stopPlayback();
        mVideoView = null;
    }

    /**
     * Always requests page "1" and passes the result to the adapter; an empty result and errors
     * leave the adapter unchanged.
     */
    private void loadLikedUsers(String id) {
        RequestApi.videoLikedList(id, "1", new RequestListener() {
    
            @Override
            public void onRequestStart(int requestId) {
                
            }
    
            @Override
            public void onRequestSuccess(int requestId, int code, Result<?> result) {
                CommunityVedioLikedListData data = (CommunityVedioLikedListData) result.getData();
                if (data != null) {
                    mCommentAdapter.setLikedList(data);
                }
            }
    
            @Override
            public void onRequestError(int requestId, Throwable error) {
                
            }
        });
    }

    /**
     * The type argument is the page token: "1" replaces the list and any other page appends. Both
     * result paths end the pull-to-refresh state so the indicator stops, and a null id sends
     * nothing.
     */
    public void loadComments(String id, final String type) {
        if (id != null) {
            RequestApi.videoComments(id, type, new RequestListener() {
                @Override
                public void onRequestStart(int requestId) {

                }

                @Override
                public void onRequestSuccess(int requestId, int code, Result<?> result) {
                    VideoCommentsData data = (VideoCommentsData) result.getData();
                    if (data != null) {
                        // The token is stored even when the list is null, so the next pull-up
                        // follows the server's latest answer.
                        mNextPage = data.getNext_page();
                    }
                    if (data != null && data.getList() != null) {
                        if ("1".equals(type)) {
                            mCommentAdapter.addComments(data.getList(), true);
                        } else {
                            mCommentAdapter.addComments(data.getList(), false);
                        }
                    }
                    mPlv.onRefreshComplete();
                }

                @Override
                public void onRequestError(int requestId, Throwable error) {
                    mPlv.onRefreshComplete();
                }
            });
        }
    }

}
