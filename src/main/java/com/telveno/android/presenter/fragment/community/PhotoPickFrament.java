/*
 * Previews the photos picked so far in a swipeable pager with a zoom-out transition behind which
 * sits a blurred backdrop. The backdrop starts as a blurred bundled asset image. On each page
 * selection it is replaced by a blurred copy of the photo at that index in the host
 * PhotoPickActivity's selected list, loaded from its original path. notifyDataSetChanged refreshes
 * the pager and the "n/total" counter, which stays visible only while there is at least one page.
 */
package com.telveno.android.presenter.fragment.community;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.component.customview.ViewPagerCompat;
import com.telveno.android.component.customview.ZoomOutPageTransformer;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.community.PhotoPickActivity;
import com.telveno.android.viewadapter.community.PhotoScanAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.qiujuer.genius.blur.StackBlur;

/**
 * Description：选取照片时的预览
 */
public class PhotoPickFrament extends Fragment {

    private ViewPagerCompat viewPager;
    private TextView positionText;
    private PhotoScanAdapter adapter;
    private ImageView backgroundView;
    private Bitmap lastBitmap;
    private Bitmap tempBitmap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_photo_pick,null);
        viewPager = (ViewPagerCompat) view.findViewById(R.id.vp_fragment_photo_pick);
        positionText = (TextView) view.findViewById(R.id.tv_position);
        // The cast requires the counter's parent to be a RelativeLayout. The counter is moved up
        // by the size420 bottom margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) positionText.getLayoutParams();
        layoutParams.bottomMargin = DimenUtils.getDimen(R.dimen.size420);
        positionText.setLayoutParams(layoutParams);
        backgroundView = (ImageView) view.findViewById(R.id.iv_bg_photo_pick);

        // Hidden until notifyDataSetChanged finds at least one page.
        positionText.setVisibility(View.GONE);

        // Leaves a 20-pixel gap between neighbouring pages.
        viewPager.setPageMargin(20);

        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);

        adapter = new PhotoScanAdapter();

        viewPager.setAdapter(adapter);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        viewPager.setOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 0 of 5 pages shows "1/5".
                positionText.setText((position+1)+"/"+adapter.getCount());

                // The pager position is used as an index into the host's selected-photo list, so
                // the host must be a PhotoPickActivity.
                PhotoModel photoModel = ((PhotoPickActivity)getActivity()).getSelectedPhotos().get(position);
                if(photoModel != null){
                    Bitmap bitmap = ImageUtil.loadCompressedBitmap(photoModel.getOriginalPath());
                    // The photo is decoded and blurred with radius 25 on the listener's thread at
                    // every page change.
                    bitmap = StackBlur.blur(bitmap,25,true);

                    backgroundView.setImageBitmap(bitmap);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //得到本地图片
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync("assets://img/updateversion_bg.png");
        bitmap = ImageUtil.recompressBitmap(bitmap);
        bitmap = StackBlur.blur(bitmap,100,true);

        backgroundView.setImageBitmap(bitmap);

        return view;
    }

    /**
     * Every resume clears the host activity's albumLoaded flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((PhotoPickActivity)getActivity()).albumLoaded = false;
    }

    /**
     * Does nothing until onCreateView has created the adapter.
     */
    public void notifyDataSetChanged(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
            if (adapter.getCount() > 0) {
                positionText.setVisibility(View.VISIBLE);
            } else{
                positionText.setVisibility(View.GONE);
            }
            // The counter is based on the current item: item 2 of 4 pages shows "3/4". With no
            // pages the text reads "1/0" but stays hidden.
            positionText.setText((viewPager.getCurrentItem()+1)+"/"+adapter.getCount());
        }
    }
}
