/*
 * Full-screen pager over the image URLs passed in the imgs extra. Each page is an ImageView loaded
 * through ImageLoader, and a position counter sits above the pager. Tapping any image finishes the
 * activity.
 */
package com.telveno.android.presenter.activity.commodity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

import java.util.ArrayList;

/**
 * 评论图片浏览: 左右翻看 "imgs" 中的网络图片, 点图片返回.
 */
public class PhotoScanActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_scan);
		final ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
		final TextView indexView = (TextView) findViewById(R.id.tv_index_photo_scan);
		ViewPager pager = (ViewPager) findViewById(R.id.vp_photo_scan);
		// A missing extra is treated as an empty list, so the pager shows nothing and the counter
		// reads 0/0.
		final int count = imgs == null ? 0 : imgs.size();
		// The counter is 1-based: the first of three images shows 1/3.
		indexView.setText((count > 0 ? 1 : 0) + "/" + count);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Pages are the ImageViews themselves, so an identity comparison matches a view to
				// its page.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(PhotoScanActivity.this);
				ImageLoader.getInstance().displayImage(imgs.get(position), imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// The view must be added to the container here; destroyItem removes it again when
				// the pager drops the page.
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Converts the 0-based position, so position 2 of 3 shows 3/3.
				indexView.setText((position + 1) + "/" + count);
			}
		});
	}
}
