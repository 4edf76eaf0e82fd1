/*
 * Full-screen pager over a set of images, letting the user page through them and delete any of
 * them. The intent supplies parallel lists of content URIs and file paths; onCreate decodes each
 * URI into a Bitmap, and the adapter shows one ImageView per bitmap. Deleting drops the current
 * page's entry from all three lists and refreshes the pager and the "n/total" counter. Leaving by
 * the back arrow, the back key or deleting the last image sets RESULT_OK, with the launching
 * intent as the result.
 */
package com.telveno.android.presenter.activity.member;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity {

    /**
     * Index of the last page reported by onPageSelected; the counter text after a deletion is
     * built from it.
     */
    private int currentIndex = 0;
    private ArrayList<String> filePaths = new ArrayList<>();
    private ArrayList<Integer> indexList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        ImageButton ib_delete = (ImageButton) findViewById(R.id.ib_delete);
        ImageView backView = (ImageView) findViewById(R.id.iv_back_photo_view);
        TextView tv = (TextView) findViewById(R.id.tv);
        //传过来的uri集合
        final ArrayList<Uri> imgUriList = getIntent().getParcelableArrayListExtra("imgUriList");
        //Bitmap集合
        final ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        // A URI that fails to decode gets a null entry, so bitmaps stays the same length as
        // imgUriList and filePaths. Deletion removes the same index from all three lists.
        for (int i = 0; i < imgUriList.size(); i++) {
            try {
                // Every image is decoded in full before the pager is built, so memory grows with
                // the number and size of the images.
                bitmaps.add(MediaStore.Images.Media.getBitmap(this.getContentResolver(), imgUriList.get(i)));
            } catch (IOException e) {
                e.printStackTrace();
                bitmaps.add(null);
            }
        }
        filePaths = getIntent().getStringArrayListExtra("filePaths");
        // The counter starts on page 1 of the decoded count, for example "1/3" for three URIs;
        // with an empty list it reads "1/0".
        tv.setText(1 + "/" + bitmaps.size());

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow writes the current count and both remaining lists into the
                // launching intent before returning it.
                getIntent().putExtra("img_size", bitmaps.size());
                getIntent().putStringArrayListExtra("filePaths", filePaths);
                getIntent().putParcelableArrayListExtra("imgUriList", imgUriList);
                PhotoViewActivity.this.setResult(RESULT_OK, getIntent());
                PhotoViewActivity.this.finish();
            }
        });
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return bitmaps.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setImageBitmap(bitmaps.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager discard and rebuild every page on
                // notifyDataSetChanged, so pages after a removed index show the shifted bitmaps.
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        viewpager.setAdapter(adapter);

        //点击进行删除动作
        ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果都没图片了，可以return了
                if (bitmaps.size() <= 0) {
                    PhotoViewActivity.this.setResult(RESULT_OK, getIntent());
                    PhotoViewActivity.this.finish();
                    return;
                }
                // The pager's current item, not currentIndex, picks the entry to remove, so the
                // three lists lose the same index.
                int item = viewpager.getCurrentItem();
                Log.e("----", item + "==" + bitmaps.size());
                bitmaps.remove(item);
                imgUriList.remove(item);
                filePaths.remove(item);
                if (bitmaps.size() <= 0) {
                    getIntent().putExtra("img_size", bitmaps.size());
                    PhotoViewActivity.this.setResult(RESULT_OK, getIntent());
                    PhotoViewActivity.this.finish();
                    PhotoViewActivity.this.finish();
                } else {
                    getIntent().putExtra("img_size", bitmaps.size());
                    PhotoViewActivity.this.setResult(RESULT_OK, getIntent());
                    adapter.notifyDataSetChanged();
                    // currentIndex still holds the page that was showing; deleting page 2 of 3
                    // leaves "2/2", and onPageSelected updates it if the pager moves.
                    tv.setText(currentIndex + 1 + "/" + bitmaps.size());
                }
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the counter adds one.
                tv.setText(position + 1 + "/" + bitmaps.size());
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /** The back key returns the same result as the back arrow. */
    @Override
    public void onBackPressed() {
        findViewById(R.id.iv_back_photo_view).performClick();
    }
}
