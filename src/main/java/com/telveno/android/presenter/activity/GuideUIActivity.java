/*
 * Full-screen first-run guide: a ViewPager shows four images, a row of normal dots marks the
 * pages, and a red dot slides along the row in step with scrolling. The start button is shown on
 * the last page and opens MainActivity. initGuidePages fills guidePages and the dot row before the
 * adapter is set, because the adapter reads the list size.
 */
package com.telveno.android.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideUIActivity extends Activity implements View.OnClickListener{
	private List<ImageView> guidePages;
	private LinearLayout pointsLayout;
	private ImageView redPointView;
	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Remove notification bar
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature above must come before setContentView, because Android rejects
		// window features once content has been added.
		setContentView(R.layout.activity_guide_ui);
		init();
	}

	/**
	 * Initialization
	 */
	private void init(){
		ViewPager viewpager_guide_bg = (ViewPager) findViewById(R.id.vp_guide_bg);
		pointsLayout = (LinearLayout) findViewById(R.id.ll_guide_points);
		redPointView = (ImageView) findViewById(R.id.iv_guide_redPoint);
		startButton = (Button) findViewById(R.id.bt_guide_start);
		startButton.setOnClickListener(this);
		// Initialize background picture of viewpager
		initGuidePages();
		// The adapter is set after initGuidePages so that getCount sees all four pages.
		viewpager_guide_bg.setAdapter(new GuideAdapter());
		viewpager_guide_bg.setOnPageChangeListener(new GuidePageChangeListener());
	}

	/**
	 * Initialize background picture of viewpager
	 */
	private void initGuidePages(){
		int datas[] = {
				R.mipmap.guide1,
				R.mipmap.guide2,
				R.mipmap.guide3,
				R.mipmap.guide4
		};
		guidePages = new ArrayList<ImageView>();
		for (int i = 0; i < datas.length; i++) {
			ImageView image = new ImageView(getApplicationContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(datas[i]);
			guidePages.add(image);
			//Initialize points and their positions
			ImageView point = new ImageView(getApplicationContext());
			point.setBackgroundResource(R.drawable.point_nomal);
			// Each dot is 10dp square, and every dot after the first has a 10dp left margin, so
			// dot starts are 20dp apart; that is the step the red dot moves per page.
			int size = DisplayUtils.dpToPx(getApplicationContext(), 10);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			if (i != 0) {
				params.leftMargin = size;
			}
			point.setLayoutParams(params);
			pointsLayout.addView(point);
		}
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(GuideUIActivity.this,MainActivity.class));
		// Finished so that pressing back in MainActivity does not return to the guide.
		finish();
	}

	class GuideAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return guidePages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The pages are the same ImageView objects kept in guidePages, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are never rebuilt: the stored view is added here and removed again in
			// destroyItem.
			ImageView image = guidePages.get(position);
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			System.out.println("position:" + position + ":positionOffset:"+ positionOffset + ":positionOffsetPixels:"+ positionOffsetPixels);
			// The red dot's offset is (position + fraction) times 20dp; for example, halfway from
			// page 1 to page 2 gives 1.5 × 20 = 30dp, matching the dot spacing.
			float leftMarigin = (position + positionOffset) * DisplayUtils.dpToPx(getApplicationContext(), 20);
			// This cast requires the red dot's parent to be a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)redPointView.getLayoutParams();
			params.leftMargin = (int) leftMarigin;
			redPointView.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int position) {
			// The start button shows only on the last page, index 3 of four; INVISIBLE keeps its
			// space in the layout on the other pages.
			if (position == guidePages.size() - 1) {
				startButton.setVisibility(View.VISIBLE);
			} else {
				startButton.setVisibility(View.INVISIBLE);
			}
		}
	}

}
