/*
 * Pages through the photos currently selected in PhotoPickActivity, one image per page. It keeps
 * no list of its own: each count and page build asks AppManager for the live PhotoPickActivity and
 * reads its selected photos, so the pager follows that activity's list. Each page view is its own
 * key object, added in instantiateItem and removed in destroyItem.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.PhotoPickActivity;
import com.telveno.android.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PhotoScanAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        // The count is 0 when the activity is not found or has no list; otherwise it is the list
        // size.
        int count = 0;
        Activity findActivity = AppManager.findActivity(PhotoPickActivity.class);
        if (findActivity != null) {
            PhotoPickActivity photoPickActivity = (PhotoPickActivity) findActivity;
            List<PhotoModel> selectedPhotos = photoPickActivity.getSelectedPhotos();
            if (selectedPhotos == null) {
                count = 0;
            } else {
                count = selectedPhotos.size();
            }
        }
        return count;
    }

    /**
     * 用于删除立刻刷新
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds all
        // pages and a removed photo leaves the pager at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view returned by instantiateItem is also its key, so identity comparison is enough.
        return view == object;
    }

    //初始化
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.item_photo, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);

        Activity findActivity = AppManager.findActivity(PhotoPickActivity.class);
        Logger.logDebug("asmith", "instantiateItem:");
        if (findActivity != null) {
            // position must lie within the selected list, which is read again here rather than
            // cached. If the activity is not found, the page stays without an image.
            PhotoModel photoModel = ((PhotoPickActivity) findActivity).getSelectedPhotos().get(position);
            if (photoModel != null) {
                // The original path is loaded as a file URI, so the full picture is shown rather
                // than a thumbnail.
                ImageLoader.getInstance().displayImage("file://" + photoModel.getOriginalPath(), imageView, DisplayOptions.displayOptionsBasic);
            }
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        Logger.logDebug("asmith", "destroyItem:");
    }

}
