/*
 * Shows an article as alternating photo and text rows in a ListView, where each PhotoModel yields
 * a photo row followed by a text row for its caption. setPhotos appends models and rebuilds the
 * row-type sequence, and getView dispatches on that type. Both row builders map a row back to its
 * model with position / 2.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.indexsearch.ImageLabelView;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 图文类详情界面
 */
public class PhotoArticleAdapter extends ViewTypeAdapter {
    private static final int TYPE_PHOTO = 0;// 图片
    private static final int TYPE_TEXT = 1;// 文字
    private List<PhotoModel> photoList = new ArrayList<PhotoModel>();//图片list

    @Override
    protected int getViewTypeNum() {
        return 2;//图片和文字
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)) {
            case TYPE_PHOTO:
                convertView = getPhotoView(position, convertView, parent);
                break;
            case TYPE_TEXT:
                convertView = getTextView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    private View getPhotoView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PhotoViewHolder();
            viewHolder.photoItemView = new ImageLabelView(parent.getContext());
            convertView = viewHolder.photoItemView.getView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }
        // Rows 2k and 2k+1 belong to model k, so rows 4 and 5 both read photoList.get(2).
        position = position / 2;

        PhotoModel photoModel = photoList.get(position);
        String path = photoModel.getOriginalPath();
        if (!path.startsWith("http")){
            path = "file://"+path;
        }
        // The screen width is passed for both dimensions, together with the model's labels.
        viewHolder.photoItemView.bindImage(DeviceInfo.getScreenWidth(), DeviceInfo.getScreenWidth(), photoModel.getLables(), path);
        return convertView;
    }

    private View getTextView(int position, View convertView, ViewGroup parent) {
        TextViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new TextViewHolder();
            View textItemView = View.inflate(parent.getContext(), R.layout.item_artivledetail_textvie, null);
            viewHolder.textView = (TextView) textItemView;
            convertView = textItemView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextViewHolder) convertView.getTag();
        }

        position = position / 2;
        String articleText = StringUtil.nullToEmpty(photoList.get(position).getArticle());
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
        // A view inflated with a null parent may have no LayoutParams yet, so a match-parent,
        // wrap-content set is created.
        if (layoutParams == null){
            layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        }
        // Empty text still takes a row but is reduced to the size10 dimension as a spacer;
        // non-empty text wraps its content. Height is set on every bind so a recycled row does not
        // keep the other case's height.
        if ("".equals(articleText)) {
            layoutParams.height = DimenUtils.getDimensionPx(R.dimen.size10);
        } else {
            layoutParams.height = AbsListView.LayoutParams.WRAP_CONTENT;
        }
        convertView.setLayoutParams(layoutParams);
        viewHolder.textView.setText(articleText);

        return convertView;
    }

    /**
     * 刷新图片和文字
     */
    public void setPhotos(List<PhotoModel> photos) {
        // Null or empty input returns without notifying. Otherwise models are appended, not
        // replaced, and reset is called before the loop registers a photo type and a text type for
        // every model, old and new, keeping the types in step with photoList.
        if (photos == null || photos.size() <= 0) {
            return;
        }
        this.photoList.addAll(photos);
        reset();
        for (PhotoModel model : photoList) {
            addViewType(TYPE_PHOTO);
            addViewType(TYPE_TEXT);
        }
        notifyDataSetChanged();
    }

    class PhotoViewHolder {
        public ImageLabelView photoItemView;
    }

    class TextViewHolder {
        public TextView textView;
    }
}
