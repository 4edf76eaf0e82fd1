/*
 * Shows a grid whose first cell is a fixed entry, labelled by albumLabel, followed by one cell per
 * photo; a checked photo shows its pick number. The view type of each cell comes from the
 * ViewTypeAdapter base, which this class fills through reset, addViewType and addViewTypes with
 * one TYPE_CAMERA followed by one TYPE_PHOTO per photo. setPhotos and addFirstPhoto rebuild those
 * types each time the photos change, and every notifyDataSetChanged renumbers the checked photos
 * from 1 in list order.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * 相册和相机图片获取适配器
 */

public class PhotoPickAdapter extends ViewTypeAdapter {
    /**
     * These constants are also the values handed to the base class, and getViewTypeNum reports
     * exactly these two kinds.
     */
    private static final int TYPE_CAMERA = 0;//相机图片
    private static final int TYPE_PHOTO = 1;//相册图片
    private List<PhotoModel> photos = new LinkedList<PhotoModel>();
    private boolean albumLabel = true;// true:相册  false：相机

    {
        // The entry cell at position 0 has its type before any album is loaded.
        addViewType(TYPE_CAMERA);
    }

    @Override
    public int getCount() {
        // The extra cell is the entry at position 0, so the photo at list index i appears at
        // position i + 1.
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no model and returns null; every other position is shifted down by one.
        return position == 0 ? null : photos.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected int getViewTypeNum() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_CAMERA:
                convertView = bindCameraItem(position, convertView, parent);
                break;
            case TYPE_PHOTO:
                convertView = bindPhotoItem(position, convertView, parent);
                break;
        }
        return convertView;
    }

    private View bindPhotoItem(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(parent.getContext(), convertView, parent,
                    R.layout.item_photo_pick);
            convertView = viewHolder.getItemView();
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The index is offset by one because position 0 is the entry cell.
        PhotoModel photo = photos.get(position - 1);
        TextView numberView = (TextView) viewHolder.findView(R.id.tv_number);
        if (photo.isChecked()) {
            numberView.setVisibility(View.VISIBLE);
            // The number comes from setPosition in notifyDataSetChanged, so it shows pick order;
            // e.g. checked photos at list indexes 2 and 5 show 1 and 2.
            numberView.setText(photo.getPosition() + "");
        } else {
            numberView.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage("file://" + photo.getOriginalPath(),
                (ImageView) viewHolder.findView(R.id.riv_item_photo), DisplayOptions.displayOptionsBasic);

        return convertView;
    }


    private View bindCameraItem(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(parent.getContext(), convertView, parent,
                    R.layout.item_photo_pick_one);
            convertView = viewHolder.getItemView();
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The label is read at bind time; setAlbumLabel does not notify, so a change shows only
        // after the next refresh.
        if (albumLabel) {
            viewHolder.setText2(R.id.tv_camera, "相册");
        } else {
            viewHolder.setText2(R.id.tv_camera, "相机");
        }
        return convertView;
    }

    /**
     * 显示相册图片
     */
    public void setPhotos(List<PhotoModel> photos, String albumName, boolean isCleaning) {
        if (photos != null) {
            if (isCleaning) {
                this.photos.clear();
            }
            // The types are rebuilt on every call: first the entry type, then TYPE_PHOTO repeated
            // for the whole list, not just the added photos; e.g. 3 kept plus 2 new gives 5 photo
            // types.
            reset();
            this.addViewType(TYPE_CAMERA);
            this.photos.addAll(photos);
            this.addViewTypes(TYPE_PHOTO, this.photos.size());
            notifyDataSetChanged();
        }
    }

    /**
     * 在首位添加一张图片
     */
    public void addFirstPhoto(PhotoModel photo, boolean isCleaning) {
        if (photo != null) {
            if (isCleaning) {
                this.photos.clear();
            }
            reset();
            // Inserted at index 0, so the new photo appears at position 1, right after the entry
            // cell.
            this.photos.add(0, photo);
            this.addViewType(TYPE_CAMERA);
            this.addViewTypes(TYPE_PHOTO, this.photos.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Checked photos are numbered 1, 2, 3 and so on in list order; unchecked ones keep
        // whatever position value they had before.
        int num = 1;
        for (PhotoModel photo : photos) {
            if (photo.isChecked()) {
                photo.setPosition(num++);
            }
        }
    }

    public void setAlbumLabel(boolean albumLabel) {
        this.albumLabel = albumLabel;
    }
}
