/*
 * Plays one video full screen, resuming at the position and play state the calling screen passed
 * in, and returns the position and play state when the user leaves. initViews wires the listeners
 * and initData sets the video URI. When the player is prepared, the listener seeks to the passed
 * position, starts playback if it was playing, shows the controller, and only then enables the
 * seek bar and the video view. While the controller is showing, the shared Handler refreshes the
 * seek bar and times every 50 ms, and after HIDE_DELAY_MS it slides the controller off screen, but
 * only if the video is playing. Natural completion returns RESULT_COVER; the back button, the
 * fullscreen toggle and the back key all go through goBack, which returns RESULT_PLAYING or
 * RESULT_STOPPED with the position under "seek".
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Formatter;
import java.util.Locale;

/**
 * 全屏视频播放
 */
public class FullscreenVideoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra keys: the seek value (milliseconds) and the playing flag are read in
	 * onPrepared, and the URL and background image in initData.
	 */
	public static final String EXTRA_VIDEO_SEEK = "VIDEO_SEEK";
	public static final  String EXTRA_IS_PLAYING = "isplaying";
	public static final  String EXTRA_VIDEO_URL = "videourl";
	public static final String EXTRA_VIDEO_BG_URL = "video_bg_url";

	private VideoView videoView;
	private ImageView playButton;
	private SeekBar seekBar;
	private TextView durationText;
	private TextView currentTimeText;
	private ImageView fullscreenButton;
	private ImageView backButton;
	private RelativeLayout controllerLayout;

	private StringBuilder formatBuilder;

	private Formatter formatter;
	/**
	 * True between show and hide; the progress loop keeps running only while it is set, and it
	 * does not follow the slide animation itself.
	 */
	private boolean controllerShowing = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_video);

		initViews();
		initData();
	}

	/**
	 * Filled from the intent only once the player is prepared, not in onCreate.
	 */
	private int seekPosition;
	private boolean wasPlaying;

	// 视频地址
	private String videoUrl;
	private ImageView bgImage;
	private String bgUrl;

	/**
	 * Both animators are created on first use and reused on later calls.
	 */
	private ObjectAnimator hideAnimator;
	private ObjectAnimator showAnimator;

	private void initViews() {// 初始化页面，添加事件监听
		videoView = (VideoView) findViewById(R.id.vv_fullscreen_video);// 视频播放控件
		playButton = (ImageView) findViewById(R.id.start);// 播放图片状态
		seekBar = (SeekBar) findViewById(R.id.mediacontroller_progress);// 滑动条
		fullscreenButton = (ImageView) findViewById(R.id.toggle_fullscreen);// 全屏图片切换
		backButton = (ImageView) findViewById(R.id.iv_fullVideo_back);// 返回
		controllerLayout = (RelativeLayout)findViewById(R.id.rl_media_controll);
		bgImage = (ImageView)findViewById(R.id.iv_bg);

		// 滑动条事件
		if (seekBar != null) {
			if (seekBar instanceof SeekBar) {
				seekBar.setOnSeekBarChangeListener(seekBarListener);
				// Kept disabled until onPrepared enables it, so the user cannot drag before the
				// video is prepared.
				seekBar.setEnabled(false);
			}
			// Progress is kept in thousandths of the duration, so a position of 30000 ms in a
			// 120000 ms video gives 250.
			seekBar.setMax(1000);
		}
		videoView.setEnabled(false);// 视频播放是否有效;
		durationText = (TextView) findViewById(R.id.time);// 时间（总）
		currentTimeText = (TextView) findViewById(R.id.time_current);// 时间展示
		formatBuilder = new StringBuilder();
		// The formatter appends into formatBuilder, which is why formatTime clears the builder
		// before each use.
		formatter = new Formatter(formatBuilder, Locale.getDefault());

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				Intent intent = getIntent();
				// Without extras the video starts at 0 and stays paused, with the play button
				// visible.
				seekPosition = intent.getIntExtra(EXTRA_VIDEO_SEEK, 0);
				wasPlaying = intent.getBooleanExtra(EXTRA_IS_PLAYING, false);
				videoView.seekTo(seekPosition);
				updateProgress();
				if (wasPlaying) 
					videoView.start();
				// This checks the player's real state after start(), not the flag, before hiding
				// the play button and the cover image.
				if(videoView.isPlaying()){
					playButton.setVisibility(View.INVISIBLE);
					bgImage.setVisibility(View.GONE);
				}else{
					playButton.setVisibility(View.VISIBLE);
				}
				show();
				seekBar.setEnabled(true);
				videoView.setEnabled(true);

			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// An empty intent is returned, so no position comes back when the video ends.
				Intent intent = new Intent();
				setResult(VideoDetailActivity.RESULT_COVER,intent);
				videoView.stopPlayback();
				finish();
			}
		});
		
		fullscreenButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		videoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// ACTION_UP hides the cover image and toggles playback; ACTION_CANCEL only stops
				// the progress loop. Returning true consumes every event, so the VideoView's own
				// onTouchEvent is not called.
				switch (event.getAction()){
					case MotionEvent.ACTION_UP:
						if (bgImage != null && bgImage.getVisibility() != View.GONE){
							bgImage.setVisibility(View.GONE);
						}
						togglePlayPause();
						break;
					case MotionEvent.ACTION_CANCEL:
						hide();
						break;
				}
				return true;
			}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
		bgUrl = intent.getStringExtra(EXTRA_VIDEO_BG_URL);
		ImageLoader.getInstance().displayImage(bgUrl, bgImage, DisplayOptions.displayOptionsExif);
		videoView.setVideoURI(Uri.parse(videoUrl));
		videoView.requestFocus();
	}

	public void togglePlayPause() {
		if (videoView.isPlaying()) {
			videoView.pause();
		} else {
			videoView.start();
		}
		show();
	}
	/**
	 * Shows the controller with the default 3000 ms auto-hide.
	 */
	public void show() {
		show(HIDE_DELAY_MS);
	}
	/**
	 * Slides the controller back to translationY 0 over 500 ms and fixes the play button once the
	 * slide ends. It then starts the progress loop and, unless timeout is 0, restarts the hide
	 * countdown.
	 */
	public void show(final int timeout) {
		if (showAnimator == null){
			showAnimator = ObjectAnimator.ofFloat(controllerLayout,"translationY",0);
			showAnimator.setDuration(500);
			showAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					if (videoView.isPlaying()){
						playButton.setVisibility(View.INVISIBLE);
					}else {
						playButton.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
		}

		// The progress is refreshed once only on the hidden-to-shown change; repeated calls rely
		// on the loop.
		if (!controllerShowing) {
			updateProgress();

			controllerShowing = true;
		}
		if (videoView.isPlaying()){
			showAnimator.start();
		}else{
			showAnimator.start();
		}
		mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
		if (timeout != 0) {
			// Any pending hide is dropped first, so each call restarts the countdown instead of
			// stacking hides.
			mHandler.removeMessages(MSG_HIDE_CONTROLLER);
			Message msg = mHandler.obtainMessage(MSG_HIDE_CONTROLLER);
			mHandler.sendMessageDelayed(msg, timeout);
		}
	}

	public boolean isShowing() {
		return controllerShowing;
	}

	/**
	 * Only stops the progress loop; the slide off screen comes solely from MSG_HIDE_CONTROLLER.
	 */
	public void hide() {
		if (controllerShowing) {
			try {
				mHandler.removeMessages(MSG_UPDATE_PROGRESS);
			} catch (IllegalArgumentException e) {
			}
			controllerShowing = false;
		}
	}

	/**
	 * While true, updateProgress returns early and the loop stops, so the thumb the user drags is
	 * not overwritten.
	 */
	private boolean userSeeking;// 拖动状态
	private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStartTrackingTouch(SeekBar bar) {
			// A one-hour timeout keeps the controller up for the whole drag.
			show(60 * 60 * 1000);
			userSeeking = true;
			mHandler.removeMessages(MSG_UPDATE_PROGRESS);
		}

		public void onProgressChanged(SeekBar bar, int progress,boolean fromuser) {
			if (!fromuser) {
				return;
			}
			// Computed in long: duration 120000 ms and progress 250 give 30000000 / 1000 = 30000
			// ms. In int, duration × 1000 would overflow past about 2147483 ms of video.
			long newposition = ((long) videoView.getDuration() * progress) / 1000L;
			// The player seeks on every change during the drag. The current-time label is set here
			// because updateProgress is skipped while seeking.
			videoView.seekTo((int) newposition);
			// ProgressBar当前时间
			if (currentTimeText != null)
				currentTimeText.setText(formatTime((int) newposition));
		}

		/**
		 * 停止拖动seek bar
		 */
		public void onStopTrackingTouch(SeekBar bar) {
			// The flag is cleared before updateProgress, which would otherwise return early. The
			// hide countdown and loop are then restarted.
			userSeeking = false;
			updateProgress();
			show(HIDE_DELAY_MS);
			mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
		}
	};


	private static final int MSG_HIDE_CONTROLLER = 1;
	private static final int MSG_UPDATE_PROGRESS = 2;

	private static final int HIDE_DELAY_MS = 3000;
	/**
	 * Created on the thread that builds the activity, so messages run on the main thread where the
	 * views can be touched.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_HIDE_CONTROLLER:
				// A paused video keeps its controller on screen.
				if (videoView.isPlaying()){
					if (hideAnimator == null){
						// Moving by the full screen height puts the layout below the screen; show
						// animates it back to 0.
						hideAnimator = ObjectAnimator.ofFloat(controllerLayout,"translationY", DeviceInfo.getScreenHeight());
						hideAnimator.setDuration(500);
					}
					hideAnimator.start();
				}
				break;
			case MSG_UPDATE_PROGRESS:
				updateProgress();
				// The update is re-posted every 50 ms only while all three conditions hold. Once
				// one fails, the loop stops until show or onStopTrackingTouch posts again.
				if (!userSeeking && controllerShowing && videoView.isPlaying()) {
					msg = obtainMessage(MSG_UPDATE_PROGRESS);
					sendMessageDelayed(msg, 50);
				}
				break;
			}
		}
	};

	/**
	 * Converts milliseconds to text with hours only when nonzero: 3725000 ms gives 3725 s and
	 * "1:02:05", while 65000 ms gives "01:05".
	 */
	private String formatTime(int timeMs) {
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes,seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
	}
	/**
	 * Returns the current position in ms, or 0 without touching the views while the user is
	 * seeking.
	 */
	private int updateProgress() {
		if (videoView == null || userSeeking)
			return 0;
		int position = videoView.getCurrentPosition();
		int duration = videoView.getDuration();
		if (seekBar != null) {
			// A non-positive duration would make the division meaningless or divide by zero, so
			// the primary progress is left unchanged.
			if (duration > 0) {
				// 使用长型避免在长视频的时候溢出
				long pos = 1000L * position / duration;
				seekBar.setProgress((int) pos);
			}
			int percent = videoView.getBufferPercentage();
			// The buffer percentage (0–100) is scaled by 10 to match the 0–1000 range of the bar.
			seekBar.setSecondaryProgress(percent * 10);
		}
		if (durationText != null)
			durationText.setText(formatTime(duration));
		if (currentTimeText != null)
			currentTimeText.setText(formatTime(position));
		return position;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		show(HIDE_DELAY_MS);
		// Returning false leaves the trackball event unconsumed for further handling.
		return false;
	}

	private void togglePlayback() {
		if (videoView.isPlaying())
			videoView.pause();
		else
			videoView.start();
	}

	@Override
	public void onClick(View view) {
		// Both the back icon and the fullscreen toggle leave through goBack.
		switch (view.getId()){
			case R.id.iv_fullVideo_back:
				goBack();
				break;
			case R.id.toggle_fullscreen:
				goBack();
				break;
		}

	}

	private void goBack(){
		Intent intent = new Intent();
		// The position is read here, before stopPlayback below, under the key "seek" rather than
		// EXTRA_VIDEO_SEEK.
		intent.putExtra("seek", videoView.getCurrentPosition());
		Logger.logDebug("video", "fullscreen" + videoView.getCurrentPosition() + ":" + videoView.getDuration());
		if (videoView.isPlaying()) {
			setResult(VideoDetailActivity.RESULT_PLAYING, intent);
		} else {
			setResult(VideoDetailActivity.RESULT_STOPPED, intent);
		}
		videoView.stopPlayback();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			// Returning true stops the default back handling from also running after goBack has
			// set the result.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
