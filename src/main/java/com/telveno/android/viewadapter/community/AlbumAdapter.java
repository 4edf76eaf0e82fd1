/*
 * Feeds album rows to a list view: each row shows an album's most recent image loaded from local
 * storage, its name and its picture count. setAlbums fills the backing list and triggers a redraw,
 * and getView reuses row views through a holder kept on the view.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.community.AlbumModel;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    private List<AlbumModel> albums = new ArrayList<>();

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new row is built through ViewHolder from item_album. A recycled row is expected to
        // carry its holder in its tag, so that tag must hold a ViewHolder.
        if (convertView == null) {
            vh = new ViewHolder(parent.getContext(), convertView, parent, R.layout.item_album);
            convertView = vh.getItemView();
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // 获取到UI控件 并设置内容 :图片  相册名   相册中图片张数
        AlbumModel albumModel = albums.get(position);
        if (albumModel != null) {
            ImageLoader.getInstance().displayImage("file://" + albumModel.getRecent(), (ImageView) vh.findView(R.id.riv_img), DisplayOptions.displayOptionsBasic);
            vh.setText2(R.id.tv_item_album_name, albumModel.getName());
            vh.setText2(R.id.tv_item_album_number, albumModel.getCount() + "张");
        }

        return convertView;
    }

    /**
     * state true replaces the rows and false appends; for example, two albums followed by
     * setAlbums(three albums, false) gives five rows. A null list changes nothing and skips the
     * redraw.
     */
    public void setAlbums(List<AlbumModel> albums, boolean state) {
        if (albums != null) {
            if (state) {
                this.albums.clear();
            }
            this.albums.addAll(albums);
            notifyDataSetChanged();
        }
    }

}
