/*
 * Keeps a grid of picked photos that always ends with two marker entries whose paths are "+" and
 * "-", drawn as add and minus icons. setPhotos inserts new photos before those markers.
 * removePhoto and setSelectedIndex move the selection, and saveLabels writes a LabelView's labels
 * onto the selected photo. getView highlights the selected photo and shows delete badges while
 * delete mode is on, and getSelectedPhotos returns everything except the two markers.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.component.customview.LabelView;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片列表适配器，末尾固定为“+”和“-”两项
 */

public class PhotoGridAdapter extends BaseAdapter {

    /**
     * The last two entries are the "+" and "-" markers; both the constructor and a cleaning
     * setPhotos create them again.
     */
    private List<PhotoModel> photos = new LinkedList<PhotoModel>();
    /**
     * Position in photos of the highlighted entry; getView compares it with each row's position,
     * and saveLabels writes to the entry at this index.
     */
    private int selectedIndex = 0;
    private boolean deleteMode = false;// 是否处于删除模式

    public PhotoGridAdapter() {
        PhotoModel plusPhoto = new PhotoModel();
        plusPhoto.setOriginalPath("+");
        plusPhoto.setChecked(false);
        photos.add(plusPhoto);

        PhotoModel pPhoto = new PhotoModel();
        pPhoto.setOriginalPath("-");
        pPhoto.setChecked(false);
        photos.add(pPhoto);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(parent.getContext(), convertView, parent,
                    R.layout.item_photo_crop);
            convertView = viewHolder.getItemView();
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageView photoView = (ImageView) viewHolder.findView(R.id.iv_item_photo);
        String path = photos.get(position).getOriginalPath();
        View selectedView = viewHolder.findView(R.id.iv_item_bg);
        View deleteView = viewHolder.findView(R.id.iv_delete);
        // Cancels any pending load for this recycled ImageView, so an older photo cannot land on
        // top of a marker icon set just below.
        ImageLoader.getInstance().cancelDisplayTask(photoView);
        if ("+".equals(path)) {
            photoView.setImageResource(R.mipmap.add_white);
            selectedView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        } else if ("-".equals(path)) {
            selectedView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            photoView.setImageResource(R.mipmap.minus_white);
      } else {
            if (deleteMode) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
            if (selectedIndex == position) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }
            if (!path.startsWith("http")) {
                path = "file://" + path;
            }
            ImageLoader.getInstance().displayImage(path, (ImageView)viewHolder.findView(R.id.iv_item_photo), DisplayOptions.displayOptionsBasic);
        }
        return convertView;
    }

    /**
     * 设置显示的图片，新图片插在末尾的“+”和“-”之前
     */
    public void setPhotos(List<PhotoModel> photos, boolean isCleaning) {
        // A null list is ignored entirely, even with isCleaning true, and no refresh happens.
        if (photos != null) {
            if (isCleaning) {
                this.photos.clear();
                PhotoModel plusPhoto = new PhotoModel();
                plusPhoto.setOriginalPath("+");
                plusPhoto.setChecked(false);
                this.photos.add(plusPhoto);

                PhotoModel pPhoto = new PhotoModel();
                pPhoto.setOriginalPath("-");
                pPhoto.setChecked(false);
                this.photos.add(pPhoto);
            }
            // Inserting at size - 2 keeps the markers last; e.g. with one photo plus the two
            // markers the size is 3, so new photos go in at index 1, just before "+".
            this.photos.addAll(this.photos.size() - 2, photos);
            notifyDataSetChanged();
        }
    }

    /**
     * 保存标签数据.
     */
    public void saveLabels(LabelView labelView) {
        // Replaces rather than merges: the selected photo's label list is created if missing,
        // cleared, and then filled with the LabelView's current labels.
        List<ImgTagsData> labels = labelView.getLableDataList();
        if (photos.get(selectedIndex).getLables() == null) {
            photos.get(selectedIndex).setLables(new ArrayList<ImgTagsData>());
        }
        photos.get(selectedIndex).getLables().clear();
        photos.get(selectedIndex).getLables().addAll(labels);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * 删除图片
     */
    public void removePhoto(int position) {
        // After the removal the selection moves to the previous entry, or stays at 0 when the
        // first entry was removed; e.g. removing index 2 selects index 1.
        photos.remove(position);
        if (position == 0) {
            selectedIndex = 0;
        } else {
            selectedIndex = position - 1;
        }
        notifyDataSetChanged();
    }

    public List<PhotoModel> getSelectedPhotos() {
        ArrayList<PhotoModel> plusPhoto = new ArrayList<PhotoModel>();
        // subList(0, size - 2) leaves out the two markers; the returned list is new but holds the
        // same PhotoModel objects as the adapter.
        plusPhoto.addAll(photos.subList(0, photos.size() - 2));
        return plusPhoto;
    }

}
