/*
 * Reads image paths and folder names from the media store's external images, newest first, and
 * groups them into albums. getAlbums scans every image once; getPhotosByAlbum queries again,
 * filtered by folder name.
 */
package com.telveno.android.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telveno.android.data.community.AlbumModel;
import com.telveno.android.data.community.PhotoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读取本机图片, 按相册(所在文件夹)分组, 新的在前.
 */
public class AlbumLoader {

	/**
	 * Order matters: index 0 is the file path and index 1 the folder name, as both methods read
	 * them.
	 */
	private static final String[] COLUMNS = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

	private Context context;

	public AlbumLoader(Context context) {
		this.context = context;
	}

	public List<AlbumModel> getAlbums() {
		// LinkedHashMap keeps albums in the order their first row appears, so the album holding
		// the newest image comes first.
		Map<String, List<String>> albums = new LinkedHashMap<String, List<String>>();
		Cursor cursor = query(null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucket = cursor.getString(1);
				if (!albums.containsKey(bucket)) {
					albums.put(bucket, new ArrayList<String>());
				}
				albums.get(bucket).add(cursor.getString(0));
			}
			cursor.close();
		}
		List<AlbumModel> result = new ArrayList<AlbumModel>();
		for (Map.Entry<String, List<String>> entry : albums.entrySet()) {
			// The cover is the first path, which is the album's newest image under the DATE_ADDED
			// DESC order; a list is only created when a path is added, so get(0) always finds one.
			result.add(new AlbumModel(entry.getKey(), entry.getValue().size(), entry.getValue().get(0)));
		}
		return result;
	}

	public List<PhotoModel> getPhotosByAlbum(String name) {
		List<PhotoModel> photos = new ArrayList<PhotoModel>();
		Cursor cursor = query(MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[] { name });
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Each photo starts unselected.
				photos.add(new PhotoModel(cursor.getString(0), false));
			}
			cursor.close();
		}
		return photos;
	}

	private Cursor query(String selection, String[] args) {
		return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS, selection, args,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
	}
}
