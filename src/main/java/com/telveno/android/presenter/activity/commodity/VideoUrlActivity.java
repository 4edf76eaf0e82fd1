/*
 * Plays the video at the video_url extra in a VideoView with standard media controls, shows the
 * tilte extra as the title, and finishes when the back icon is tapped.
 */
package com.telveno.android.presenter.activity.commodity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 播放旗舰店介绍视频: 地址在 "video_url", 标题在 "tilte".
 */
public class VideoUrlActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_url);
		((TextView) findViewById(R.id.tv_title_video_url)).setText(getIntent().getStringExtra("tilte"));
		findViewById(R.id.iv_back_video_url).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String url = getIntent().getStringExtra("video_url");
		// Without a URL, the title and back button still work but no playback starts.
		if (url != null) {
			VideoView videoView = (VideoView) findViewById(R.id.vv_video_url);
			// The MediaController supplies play, pause and seek controls over the video.
			videoView.setMediaController(new MediaController(this));
			videoView.setVideoURI(Uri.parse(url));
			videoView.start();
		}
	}
}
